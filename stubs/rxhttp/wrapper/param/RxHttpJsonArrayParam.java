// Stand-in for the RxHttpJsonArrayParam class that RxHttp's annotation processor would have generated (not
// served here): a request whose body is one JSON array, written with Gson.
package rxhttp.wrapper.param;

import java.util.List;

import rxhttp.wrapper.utils.GsonUtil;

public class RxHttpJsonArrayParam extends RxHttp<RxHttpJsonArrayParam> {

    RxHttpJsonArrayParam(Param param) {
        super(param);
    }

    /** Appends each element of the list to the body array. */
    public RxHttpJsonArrayParam addAll(List<?> list) {
        for (Object o : list) {
            getParam().jsonArray.add(GsonUtil.getGson().toJsonTree(o));
        }
        return this;
    }
}
