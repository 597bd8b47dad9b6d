package com.braredor.common.utils;

import java.util.Collection;
import java.util.Map;

/**
 * Null and emptiness checks for any object.
 */
public class Utils {

    /** True for null, and for an empty string, collection or map. */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        }
        // Any other object is never empty, including zero-length arrays. A string of spaces is not
        // empty either.
        return false;
    }
}
