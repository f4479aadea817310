// Stand-in for RxHttp's AbstractParser (rxhttp.wrapper.parse.AbstractParser), which no registry here serves.
// A parser turns an OkHttp Response into T; convert reads the body and hands it to Gson (GsonUtil).
package rxhttp.wrapper.parse;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;
import rxhttp.wrapper.utils.GsonUtil;

public abstract class AbstractParser<T> {

    /** The type the body is parsed into. */
    protected final Type mType;

    /** For anonymous subclasses such as new BaseParser<User>() {}: T is read from the generic superclass. */
    protected AbstractParser() {
        Type superclass = getClass().getGenericSuperclass();
        mType = superclass instanceof ParameterizedType
                ? ((ParameterizedType) superclass).getActualTypeArguments()[0] : Object.class;
    }

    public AbstractParser(Type type) {
        mType = type;
    }

    public abstract T onParse(Response response) throws IOException;

    /**
     * Reads the whole body and parses it into type with Gson; a String type gets the body text as it is.
     * A malformed body throws Gson's JsonSyntaxException.
     */
    @SuppressWarnings("unchecked")
    protected <R> R convert(Response response, Type type) throws IOException {
        ResponseBody body = response.body();
        String text = body == null ? "" : body.string();
        if (type == String.class) return (R) text;
        R result = GsonUtil.getObject(text, type);
        if (result == null) throw new IOException("Empty response body from " + response.request().url());
        return result;
    }
}
