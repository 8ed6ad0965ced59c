package com.ixteto.modelblib.lib.domain.core.util;

import java.util.Collection;

/**
 * True when a value holds nothing: null, an empty collection or an empty string.
 */
public final class EmptyCheckUtil {

    private EmptyCheckUtil() {
    }

    public static boolean checkEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean checkEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
