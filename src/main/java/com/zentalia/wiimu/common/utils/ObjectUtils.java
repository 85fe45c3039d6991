package com.zentalia.wiimu.common.utils;

import java.util.Objects;

/**
 * @Desc 对象工具类
 */
public final class ObjectUtils
{
    
    /**
     * 判断数据类是否为空
     *
     * @param obj     对象
     * @param message 异常信息描述
     * @param <T>     对象类型
     * @return 对象
     */
    public static <T> T requireNonNull(T obj, String message)
    {
        // The argument is returned as-is after the check, so a caller can validate and assign in
        // one expression.
        Objects.requireNonNull(obj, message);
        return obj;
    }
    
    /**
     * 获取对象的字符串值或者默认值
     */
    
    public static String toStringOrDefault(Object obj, String defaultValue)
    {
        // A null object yields the default, and the default itself may also be null.
        return (obj != null) ? obj.toString() : defaultValue;
    }
    
}
