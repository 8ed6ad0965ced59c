// Stand-in for GroupedRecyclerViewAdapter's com.donkingliang.groupedadapter.holder.BaseViewHolder (not served by Maven Central).
package com.donkingliang.groupedadapter.holder;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** A holder that caches child views by id. */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T get(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }

    public BaseViewHolder setText(int id, CharSequence text) {
        View view = get(id);
        // A view that is not a TextView is skipped here without error; the library's holder casts
        // the found view to TextView instead.
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
        return this;
    }

    public BaseViewHolder setText(int id, int stringRes) {
        View view = get(id);
        if (view instanceof TextView) {
            ((TextView) view).setText(stringRes);
        }
        return this;
    }

    public BaseViewHolder setTextColor(int id, int color) {
        View view = get(id);
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        }
        return this;
    }

    public BaseViewHolder setImageResource(int id, int resId) {
        View view = get(id);
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(resId);
        }
        return this;
    }

    public BaseViewHolder setBackgroundColor(int id, int color) {
        get(id).setBackgroundColor(color);
        return this;
    }

    public BaseViewHolder setBackgroundRes(int id, int backgroundRes) {
        get(id).setBackgroundResource(backgroundRes);
        return this;
    }

    public BaseViewHolder setVisible(int id, int visible) {
        get(id).setVisibility(visible);
        return this;
    }
}
