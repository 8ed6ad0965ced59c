/*
 * Keeps a shared list of tags in which each tag appears once, and add returns false for a tag
 * already present. All methods lock on the class.
 */
package com.ixteto.modelb.view.aircraft.widget;

import java.util.ArrayList;
import java.util.List;

public class ToastBeanView {

    private static volatile List<String> list = new ArrayList<>();

    public static synchronized void remove(String tag) {
        list.remove(tag);
    }

    public static synchronized boolean add(String tag) {
        if (list.contains(tag)) return false;
        list.add(tag);
        return true;
    }

    public static synchronized void clear() {
        list.clear();
    }


}
