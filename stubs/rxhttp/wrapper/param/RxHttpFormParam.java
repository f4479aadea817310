// Stand-in for the RxHttpFormParam class that RxHttp's annotation processor would have generated (not served
// here): a form POST, sent as multipart/form-data once a file is added and as a URL-encoded form otherwise.
package rxhttp.wrapper.param;

import java.io.File;

public class RxHttpFormParam extends RxHttp<RxHttpFormParam> {

    RxHttpFormParam(Param param) {
        super(param);
    }

    /** Adds a form field; a null value is sent as empty text. */
    public RxHttpFormParam add(String key, Object value) {
        getParam().pairs.add(new String[]{key, value == null ? null : String.valueOf(value)});
        return this;
    }

    /** Adds the file as a part named key, with the file's name and a content type guessed from it. */
    public RxHttpFormParam addFile(String key, File file) {
        getParam().addFile(key, file);
        return this;
    }
}
