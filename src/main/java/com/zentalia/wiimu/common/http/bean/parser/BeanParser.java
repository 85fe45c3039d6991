package com.zentalia.wiimu.common.http.bean.parser;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * Maps a device's reply onto the bean type a callback class declares: the first concrete type
 * argument found walking up its superclasses (e.g. new ResultCallback&lt;RenameModel&gt;() {}).
 * A String bean, or a type left unresolved, gets the body as it came; any other type is read
 * from the body as JSON, and a body that does not fit throws.
 */
public class BeanParser<T> {

    private static final Gson GSON = new Gson();

    @SuppressWarnings("unchecked")
    public T parse(String body, Class<?> callbackClass) {
        Type type = beanType(callbackClass);
        if (type == null || type == String.class || type == Object.class) {
            return (T) body;
        }
        return GSON.fromJson(body, type);
    }

    private static Type beanType(Class<?> cls) {
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) superType).getActualTypeArguments()[0];
                if (!(arg instanceof TypeVariable)) {
                    return arg;
                }
            }
        }
        return null;
    }
}
