/*
 * Keeps an ordered list of views plus a single listener that is told when the data changes.
 * setListener clears the list and re-arms the object. onDestroy clears the list, drops the
 * listener and sets a flag, after which addView and notifyDataChange do nothing until setListener
 * is called again.
 */
package com.ixteto.modelb.view.flightlog.widget;

import android.view.View;

import java.util.ArrayList;

public class IxtetoWarnToastAdapter {

    ArrayList<View> data = new ArrayList<>();
    DataChangeListener listener;
    private boolean isDestroy;

    public View getView(int index) {
        // An out-of-range index returns null instead of throwing.
        if (index < 0) return null;
        if (data.size() <= index) return null;
        return data.get(index);
    }

    public synchronized void addView(View view) {
        if (isDestroy) return;
        if (data != null) {
            data.add(view);
        }
    }

    public int getViewIndex(View view) {
        return data.indexOf(view);
    }


    public void setListener(DataChangeListener listener) {
        data.clear();
        isDestroy = false;
        this.listener = listener;
    }

    public synchronized void removeView(View view) {
        data.remove(view);
    }

    public synchronized void notifyDataChange() {
        // The notification is ignored after onDestroy or while no listener is set.
        if (isDestroy) return;
        if (listener == null) return;
        listener.notifiDataChange();
    }

    public void onDestroy() {
        isDestroy = true;
        listener = null;
        data.clear();
    }

    public int getSize() {
        return data.size();
    }

    public interface DataChangeListener {
        void notifiDataChange();
    }

}
