// Stand-in for GroupedRecyclerViewAdapter's com.donkingliang.groupedadapter.widget.StickyHeaderLayout (not served by
// Maven Central): a FrameLayout around a RecyclerView that keeps the current group's header pinned at the top.
package com.donkingliang.groupedadapter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;

public class StickyHeaderLayout extends FrameLayout {

    private RecyclerView mRecyclerView;
    private FrameLayout mStickyLayout;
    private final SparseArray<BaseViewHolder> mStickyHolders = new SparseArray<>();
    private int mCurrentStickyGroup = -1;
    private boolean isSticky = true;

    public StickyHeaderLayout(Context context) {
        super(context);
    }

    public StickyHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (mRecyclerView != null || !(child instanceof RecyclerView)) {
            return;
        }
        mRecyclerView = (RecyclerView) child;
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (isSticky) {
                    updateStickyView();
                }
            }
        });
        mStickyLayout = new FrameLayout(getContext());
        super.addView(mStickyLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Turns the pinned header on or off. */
    public void setSticky(boolean sticky) {
        if (isSticky != sticky) {
            isSticky = sticky;
            if (mStickyLayout != null) {
                if (isSticky) {
                    mStickyLayout.setVisibility(VISIBLE);
                    updateStickyView();
                } else {
                    recycle();
                    mStickyLayout.setVisibility(GONE);
                }
            }
        }
    }

    public boolean isSticky() {
        return isSticky;
    }

    private void updateStickyView() {
        if (mRecyclerView == null || !(mRecyclerView.getAdapter() instanceof GroupedRecyclerViewAdapter)) {
            return;
        }
        GroupedRecyclerViewAdapter adapter = (GroupedRecyclerViewAdapter) mRecyclerView.getAdapter();
        int firstPosition = firstVisiblePosition();
        int groupPosition = adapter.getGroupPositionForPosition(firstPosition);
        if (groupPosition != mCurrentStickyGroup) {
            recycle();
            int headerPosition = adapter.getPositionForGroupHeader(groupPosition);
            if (headerPosition >= 0) {
                int viewType = adapter.getItemViewType(headerPosition);
                BaseViewHolder holder = mStickyHolders.get(viewType);
                if (holder == null) {
                    holder = (BaseViewHolder) adapter.onCreateViewHolder(mStickyLayout, viewType);
                    mStickyHolders.put(viewType, holder);
                }
                adapter.onBindViewHolder(holder, headerPosition);
                mStickyLayout.addView(holder.itemView);
            }
            mCurrentStickyGroup = groupPosition;
        }
        // the next group's header pushes the pinned one up
        int offset = 0;
        if (mStickyLayout.getChildCount() > 0) {
            int stickyHeight = mStickyLayout.getChildAt(0).getHeight();
            for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
                View child = mRecyclerView.getChildAt(i);
                int position = mRecyclerView.getChildAdapterPosition(child);
                if (position > firstPosition && adapter.judgeType(position) == GroupedRecyclerViewAdapter.TYPE_HEADER) {
                    if (child.getTop() < stickyHeight) {
                        offset = child.getTop() - stickyHeight;
                    }
                    break;
                }
            }
        }
        mStickyLayout.setTranslationY(offset);
    }

    private int firstVisiblePosition() {
        int first = RecyclerView.NO_POSITION;
        for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
            int position = mRecyclerView.getChildAdapterPosition(mRecyclerView.getChildAt(i));
            if (position != RecyclerView.NO_POSITION && (first == RecyclerView.NO_POSITION || position < first)) {
                first = position;
            }
        }
        return first;
    }

    private void recycle() {
        if (mStickyLayout != null && mStickyLayout.getChildCount() > 0) {
            mStickyLayout.removeAllViews();
        }
        mCurrentStickyGroup = -1;
    }
}
