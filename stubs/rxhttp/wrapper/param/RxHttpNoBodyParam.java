// Stand-in for the RxHttpNoBodyParam class that RxHttp's annotation processor would have generated (not served
// here): a GET request whose parameters go into the query string.
package rxhttp.wrapper.param;

public class RxHttpNoBodyParam extends RxHttp<RxHttpNoBodyParam> {

    RxHttpNoBodyParam(Param param) {
        super(param);
    }

    /** Adds key=value to the query string; a null value adds the key alone. */
    public RxHttpNoBodyParam add(String key, Object value) {
        getParam().pairs.add(new String[]{key, value == null ? null : String.valueOf(value)});
        return this;
    }
}
