/*
 * RecyclerView adapter that shows at most one header, the data rows and at most one footer, each
 * from a layout ID. getItemViewType sorts each adapter position into head, body or foot, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder turns a body position back
 * into a list index before calling the subclass's item binder, while header and footer go to the
 * boolean binder. setListData replaces the contents and refreshes everything.
 */
package com.ixteto.modelblib.view.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class WrapBaseRecyclerAdapter<T> extends RecyclerView.Adapter<SmartViewHolder> {
    private static final int HEAD_TYPE = 1, BODY_TYPE = 2, FOOT_TYPE = 3;
    /**
     * Either 0 or 1; addHeader and addFooter set them and nothing resets them.
     */
    private int headCount = 0;
    private int footCount = 0;
    private int mHeadLayoutId;
    private int mFootLayoutId;
    private final int mLayoutId;
    /**
     * Filled only by setListData, so later changes to the caller's collection are not seen.
     */
    private List<T> listData = new ArrayList<>();

    public WrapBaseRecyclerAdapter(@LayoutRes int layoutId) {
        mLayoutId = layoutId;
    }


    @Override
    public void onBindViewHolder(SmartViewHolder holder, int position) {
        int type = getItemViewType(position);
        switch (type) {
            case HEAD_TYPE:
                onBindViewHolder(holder, true);
                break;
            case FOOT_TYPE:
                onBindViewHolder(holder, false);
                break;
            default:
                // Without a header, a body position equals its list index; with one it is shifted
                // by one, so position 3 binds listData.get(2). The size checks pass null for a
                // position past the data.
                if (headCount == 0) {
                    onBindViewHolder(holder, position < listData.size() ? listData.get(position) : null, position);
                } else {
                    onBindViewHolder(holder, position <= listData.size() ? listData.get(position - 1) : null, position);
                }
        }

    }

    public void addHeader(@LayoutRes int layoutId) {
        // Calling again replaces the layout but the count stays 1, so at most one header is shown.
        this.mHeadLayoutId = layoutId;
        headCount = 1;
    }

    public void addFooter(@LayoutRes int layoutId) {
        this.mFootLayoutId = layoutId;
        footCount = 1;
    }

    private boolean isHead(int pos) {
        return headCount != 0 && pos < headCount;
    }

    private boolean isFoot(int pos) {
        // Every position from body size plus header count onward is foot. For example, a header
        // plus 3 items makes position 4 the footer.
        return footCount != 0 && (pos >= (getBodySize() + headCount));
    }

    public int getHeadCount() {
        return headCount;
    }

    public int getFootCount() {
        return footCount;
    }

    private int getBodySize() {
        return listData.size();
    }

    @Override
    public int getItemCount() {
        // For example, a header, 3 items and a footer give 5, and an empty list with both still
        // shows 2 rows.
        return getBodySize() + headCount + footCount;
    }

    public void setListData(Collection<T> listData) {
        // Passing null throws NullPointerException at addAll after the old data has already been
        // cleared.
        this.listData.clear();
        this.listData.addAll(listData);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHead(position)) {
            return HEAD_TYPE;
        } else if (isFoot(position)) {
            return FOOT_TYPE;
        } else {
            return BODY_TYPE;
        }
    }


    @Override
    public SmartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case HEAD_TYPE:
                // The header and footer layout IDs stay 0 until addHeader or addFooter sets them,
                // but these view types only occur once the counts are 1.
                return new HeadViewHolder(LayoutInflater.from(parent.getContext()).inflate(mHeadLayoutId, parent, false));
            case BODY_TYPE:
                return new SmartViewHolder(LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false));
            case FOOT_TYPE:
                return new FootViewHolder(LayoutInflater.from(parent.getContext()).inflate(mFootLayoutId, parent, false));
            default:
                return new SmartViewHolder(LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false));
        }
    }

    protected abstract void onBindViewHolder(SmartViewHolder holder, T item, int position);

    /**
     * Called with true for the header row and false for the footer row.
     */
    protected abstract void onBindViewHolder(SmartViewHolder holder, boolean isHead);


    /**
     * These add nothing but let a holder's class show which row kind it was created for.
     */
    private static class FootViewHolder extends SmartViewHolder {

        FootViewHolder(View itemView) {
            super(itemView);
        }
    }

    private static class HeadViewHolder extends SmartViewHolder {

        HeadViewHolder(View itemView) {
            super(itemView);
        }
    }


}
