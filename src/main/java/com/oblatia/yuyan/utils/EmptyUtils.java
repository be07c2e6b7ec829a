package com.oblatia.yuyan.utils;

import com.blankj.utilcode.util.ObjectUtils;

public class EmptyUtils {

    /**
     * Null, an empty text, array, collection or map.
     */
    public static boolean isEmpty(Object obj) {
        return ObjectUtils.isEmpty(obj);
    }

    public static boolean isNotEmpty(Object obj) {
        return !isEmpty(obj);
    }
}
