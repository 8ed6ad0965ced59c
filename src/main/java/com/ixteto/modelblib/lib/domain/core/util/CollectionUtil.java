package com.ixteto.modelblib.lib.domain.core.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Null-safe checks and mapping over collections.
 */
public final class CollectionUtil {

    private CollectionUtil() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static boolean isNotEmpty(Map<?, ?> map) {
        return !isEmpty(map);
    }

    /** Size of the collection, 0 for null. */
    public static int size(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    /** Maps each element in order; a null list gives an empty list. */
    public static <T, R> List<R> transform(Collection<T> source, Function<? super T, ? extends R> function) {
        List<R> result = new ArrayList<>();
        if (source == null) {
            return result;
        }
        for (T t : source) {
            result.add(function.apply(t));
        }
        return result;
    }
}
