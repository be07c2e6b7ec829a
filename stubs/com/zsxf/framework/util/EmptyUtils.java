// Stand-in for the maker's client library (com.zsxf.framework): emptiness checks, handed on to utilcodex.
package com.zsxf.framework.util;

import com.blankj.utilcode.util.ObjectUtils;

public class EmptyUtils {

    public static boolean isEmpty(Object obj) {
        return ObjectUtils.isEmpty(obj);
    }

    public static boolean isNotEmpty(Object obj) {
        return !isEmpty(obj);
    }
}
