/*
 * Base list adapter that keeps its own copy of the rows and answers getCount and getItem from it.
 * Subclasses supply getView and getItemId and read listData directly.
 */
package com.ixteto.modelb.view.school.adapter;

import android.widget.BaseAdapter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ListDataAdapter<T> extends BaseAdapter {
    /**
     * Package-private so that subclasses in this package can index it; it stays null until
     * setListData is called.
     */
    List<T> listData;

    @Override
    public int getCount() {
        return listData == null ? 0 : listData.size();
    }

    @Override
    public Object getItem(int position) {
        return listData == null ? null : listData.get(position);

    }

    public void setListData(List<T> data) {
        // Copying isolates the adapter from later changes to the caller's list; a null argument
        // throws.
        listData = new CopyOnWriteArrayList<>(data);
        notifyDataSetInvalidated();
    }

    public void resetData() {
        if (listData != null) {
            listData.clear();
            notifyDataSetInvalidated();
        }
    }
}
