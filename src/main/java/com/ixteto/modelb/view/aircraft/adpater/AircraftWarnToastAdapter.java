/*
 * Holds an ordered list of toast views for a warning display and tells a single listener when the
 * list changes. setListener empties the list and reopens the adapter. onDestroy closes it, and
 * after that addView and notifyDataChange do nothing until setListener runs again. getView hands
 * out a view with the shared click listener attached and returns null for an index out of range.
 */
package com.ixteto.modelb.view.aircraft.adpater;

import android.view.View;
import android.widget.TextView;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.ToastBeanView;

import java.util.ArrayList;

public class AircraftWarnToastAdapter {


    private final ArrayList<View> data = new ArrayList<>();

    private View.OnClickListener onClickListener;

    private DataChangeListener listener;

    public AircraftWarnToastAdapter() {

    }

    public View getView(int position) {
        if (position < 0) {
            return null;
        }
        if (data.size() <= position) {
            return null;
        }
        // The click listener is attached on each lookup, so a listener set later still reaches
        // views that were added earlier.
        data.get(position).setOnClickListener(onClickListener);
        return data.get(position);
    }

    public synchronized void addView(View view) {
        if (view == null) {
            return;
        }
        if (isDestroy) {
            return;
        }
        data.add(view);
    }

    private boolean isDestroy;

    public int getViewIndex(View view) {
        return data.indexOf(view);
    }

    public void setListener(DataChangeListener listener) {
        // Clearing here means each new listener starts from an empty list.
        data.clear();
        isDestroy = false;
        this.listener = listener;
    }

    public synchronized void removeView(View view) {
        // Before the view is dropped, its trimmed message text is removed from ToastBeanView; a
        // view without that TextView skips this step.
        TextView textView = view.findViewById(R.id.toast_msg_tv);
        if (textView != null) {
            ToastBeanView.remove(textView.getText().toString().trim());
        }
        data.remove(view);
    }

    public synchronized void notifyDataChange() {
        if (isDestroy) {
            return;
        }
        if (listener == null) {
            return;
        }
        listener.notifyDataChange();
    }

    public synchronized void onDestroy() {
        // Clearing the listener as well as the list means any notifyDataChange call after this
        // point returns early.
        isDestroy = true;
        listener = null;
        data.clear();
    }


    public interface DataChangeListener {
        void notifyDataChange();
    }


    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public int getSize() {
        return data.size();
    }
}
