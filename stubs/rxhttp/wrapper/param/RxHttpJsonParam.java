// Stand-in for the RxHttpJsonParam class that RxHttp's annotation processor would have generated (not served
// here): a request whose body is one JSON object, written with Gson.
package rxhttp.wrapper.param;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

import rxhttp.wrapper.utils.GsonUtil;

public class RxHttpJsonParam extends RxHttp<RxHttpJsonParam> {

    RxHttpJsonParam(Param param) {
        super(param);
    }

    /** Sets the body's member key to value as Gson writes it (null gives JSON null). */
    public RxHttpJsonParam add(String key, Object value) {
        getParam().jsonObject.add(key, GsonUtil.getGson().toJsonTree(value));
        return this;
    }

    /** Copies every member of the JSON object text into the body. */
    public RxHttpJsonParam addAll(String jsonObject) {
        JsonObject object = JsonParser.parseString(jsonObject).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : object.entrySet()) {
            getParam().jsonObject.add(e.getKey(), e.getValue());
        }
        return this;
    }
}
