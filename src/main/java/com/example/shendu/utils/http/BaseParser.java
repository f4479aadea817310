/*
 * RxHttp parser for responses wrapped in a BaseBean envelope: it returns the data field on success
 * and turns a failed envelope into a ParseException.
 */
package com.example.shendu.utils.http;

import com.example.shendu.bean.BaseBean;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Response;

import rxhttp.wrapper.annotation.Parser;
import rxhttp.wrapper.entity.ParameterizedTypeImpl;
import rxhttp.wrapper.exception.ParseException;
import rxhttp.wrapper.parse.AbstractParser;

@Parser(name = "BaseParser")
public class BaseParser<T> extends AbstractParser<T> {

    protected BaseParser() {}

    public BaseParser(Type type) {
        super(type);
    }

    @Override
    public T onParse(Response response) throws IOException {
        // mType is wrapped as BaseBean<mType> so the envelope's data field deserializes as T.
        BaseBean bean = convert(response, ParameterizedTypeImpl.get(BaseBean.class, mType));
        T t = (T) bean.getData();
        // On failure the code becomes the exception's error code as a string, and msg becomes its
        // message.
        if (bean.isSuccess()) return t;
        else throw new ParseException(String.valueOf(bean.getCode()), bean.getMsg(), response);
    }
}
