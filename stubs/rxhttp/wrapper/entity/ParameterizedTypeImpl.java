// Stand-in for RxHttp's ParameterizedTypeImpl (rxhttp.wrapper.entity.ParameterizedTypeImpl), which no registry
// here serves. get builds the type raw<args...>, e.g. BaseBean<User> or List<User>, through Gson's TypeToken.
package rxhttp.wrapper.entity;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public final class ParameterizedTypeImpl {

    private ParameterizedTypeImpl() {
    }

    /** rawType must be a class with as many type parameters as actualTypeArguments has entries. */
    public static Type get(Type rawType, Type... actualTypeArguments) {
        return TypeToken.getParameterized(rawType, actualTypeArguments).getType();
    }
}
