// Stand-in for RxHttp's GsonUtil (rxhttp.wrapper.utils.GsonUtil), which no registry here serves: the one Gson
// that parses answers and writes request bodies.
package rxhttp.wrapper.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

public final class GsonUtil {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private GsonUtil() {
    }

    public static Gson getGson() {
        return GSON;
    }

    /** Parses json into type; empty text gives null, malformed text throws JsonSyntaxException. */
    public static <T> T getObject(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
