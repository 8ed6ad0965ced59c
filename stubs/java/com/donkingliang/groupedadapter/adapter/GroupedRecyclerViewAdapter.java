// Stand-in for donkingliang's GroupedRecyclerViewAdapter, com.donkingliang.groupedadapter.adapter (not served by Maven
// Central): a RecyclerView adapter of groups, each with an optional header, its children and an optional footer.
package com.donkingliang.groupedadapter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.groupedadapter.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class GroupedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_HEADER = 0x7f0a0001;
    public static final int TYPE_FOOTER = 0x7f0a0002;
    public static final int TYPE_CHILD = 0x7f0a0003;

    public interface OnHeaderClickListener {
        void onHeaderClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition);
    }

    public interface OnFooterClickListener {
        void onFooterClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition);
    }

    public interface OnChildClickListener {
        void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition);
    }

    /** One group's shape: header, number of children, footer. */
    private static final class GroupStructure {
        final boolean hasHeader;
        final boolean hasFooter;
        final int childrenCount;

        GroupStructure(boolean hasHeader, boolean hasFooter, int childrenCount) {
            this.hasHeader = hasHeader;
            this.hasFooter = hasFooter;
            this.childrenCount = childrenCount;
        }

        int count() {
            return (hasHeader ? 1 : 0) + childrenCount + (hasFooter ? 1 : 0);
        }
    }

    protected Context mContext;
    private final List<GroupStructure> mStructures = new ArrayList<>();
    private boolean isDataChanged = true;
    private int mTempPosition;
    private OnHeaderClickListener mOnHeaderClickListener;
    private OnFooterClickListener mOnFooterClickListener;
    private OnChildClickListener mOnChildClickListener;

    public GroupedRecyclerViewAdapter(Context context) {
        mContext = context;
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                isDataChanged = true;
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                isDataChanged = true;
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                isDataChanged = true;
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                isDataChanged = true;
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                isDataChanged = true;
            }
        });
    }

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public abstract boolean hasHeader(int groupPosition);

    public abstract boolean hasFooter(int groupPosition);

    public abstract int getHeaderLayout(int groupPosition, int viewType);

    public abstract int getFooterLayout(int viewType);

    public abstract int getChildLayout(int groupPosition, int viewType);

    public abstract void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition);

    public int getHeaderViewType(int groupPosition) {
        return TYPE_HEADER;
    }

    public int getFooterViewType(int groupPosition) {
        return TYPE_FOOTER;
    }

    public int getChildViewType(int groupPosition, int childPosition) {
        return TYPE_CHILD;
    }

    private void structureChanged() {
        if (!isDataChanged) {
            return;
        }
        mStructures.clear();
        int groupCount = getGroupCount();
        for (int i = 0; i < groupCount; i++) {
            mStructures.add(new GroupStructure(hasHeader(i), hasFooter(i), getChildrenCount(i)));
        }
        isDataChanged = false;
    }

    @Override
    public int getItemCount() {
        structureChanged();
        int count = 0;
        for (GroupStructure s : mStructures) {
            count += s.count();
        }
        return count;
    }

    /** TYPE_HEADER, TYPE_FOOTER or TYPE_CHILD for an adapter position; -1 if out of range. */
    public int judgeType(int position) {
        structureChanged();
        int itemCount = 0;
        for (GroupStructure s : mStructures) {
            if (s.hasHeader) {
                itemCount += 1;
                if (position < itemCount) {
                    return TYPE_HEADER;
                }
            }
            itemCount += s.childrenCount;
            if (position < itemCount) {
                return TYPE_CHILD;
            }
            if (s.hasFooter) {
                itemCount += 1;
                if (position < itemCount) {
                    return TYPE_FOOTER;
                }
            }
        }
        return -1;
    }

    /** The group holding an adapter position, or -1. */
    public int getGroupPositionForPosition(int position) {
        structureChanged();
        int count = 0;
        for (int i = 0; i < mStructures.size(); i++) {
            count += mStructures.get(i).count();
            if (position < count) {
                return i;
            }
        }
        return -1;
    }

    /** The child index within its group for an adapter position, or -1 for a header, footer or other group. */
    public int getChildPositionForPosition(int groupPosition, int position) {
        structureChanged();
        if (groupPosition < 0 || groupPosition >= mStructures.size()) {
            return -1;
        }
        int start = countGroupRange(0, groupPosition);
        GroupStructure s = mStructures.get(groupPosition);
        int p = position - start - (s.hasHeader ? 1 : 0);
        return (p >= 0 && p < s.childrenCount) ? p : -1;
    }

    /** The adapter position of a group's header, or -1 if it has none. */
    public int getPositionForGroupHeader(int groupPosition) {
        structureChanged();
        if (groupPosition < 0 || groupPosition >= mStructures.size() || !mStructures.get(groupPosition).hasHeader) {
            return -1;
        }
        return countGroupRange(0, groupPosition);
    }

    public int countGroupRange(int start, int count) {
        structureChanged();
        int total = 0;
        for (int i = start; i < start + count && i < mStructures.size(); i++) {
            total += mStructures.get(i).count();
        }
        return total;
    }

    @Override
    public int getItemViewType(int position) {
        mTempPosition = position;
        int groupPosition = getGroupPositionForPosition(position);
        int type = judgeType(position);
        if (type == TYPE_HEADER) {
            return getHeaderViewType(groupPosition);
        } else if (type == TYPE_FOOTER) {
            return getFooterViewType(groupPosition);
        } else if (type == TYPE_CHILD) {
            return getChildViewType(groupPosition, getChildPositionForPosition(groupPosition, position));
        }
        return super.getItemViewType(position);
    }

    /** The layout for the row whose type was asked last (RecyclerView asks the type just before creating the row). */
    private int getLayoutId(int position, int viewType) {
        int type = judgeType(position);
        int groupPosition = getGroupPositionForPosition(position);
        if (type == TYPE_HEADER) {
            return getHeaderLayout(groupPosition, viewType);
        } else if (type == TYPE_FOOTER) {
            return getFooterLayout(viewType);
        } else if (type == TYPE_CHILD) {
            return getChildLayout(groupPosition, viewType);
        }
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(getLayoutId(mTempPosition, viewType), parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = judgeType(position);
        final int groupPosition = getGroupPositionForPosition(position);
        final BaseViewHolder h = (BaseViewHolder) holder;
        if (type == TYPE_HEADER) {
            if (mOnHeaderClickListener != null) {
                holder.itemView.setOnClickListener(v -> {
                    if (mOnHeaderClickListener != null) {
                        mOnHeaderClickListener.onHeaderClick(this, h, groupPosition);
                    }
                });
            }
            onBindHeaderViewHolder(h, groupPosition);
        } else if (type == TYPE_FOOTER) {
            if (mOnFooterClickListener != null) {
                holder.itemView.setOnClickListener(v -> {
                    if (mOnFooterClickListener != null) {
                        mOnFooterClickListener.onFooterClick(this, h, groupPosition);
                    }
                });
            }
            onBindFooterViewHolder(h, groupPosition);
        } else if (type == TYPE_CHILD) {
            final int childPosition = getChildPositionForPosition(groupPosition, position);
            if (mOnChildClickListener != null) {
                holder.itemView.setOnClickListener(v -> {
                    if (mOnChildClickListener != null) {
                        mOnChildClickListener.onChildClick(this, h, groupPosition, childPosition);
                    }
                });
            }
            onBindChildViewHolder(h, groupPosition, childPosition);
        }
    }

    /** Recounts the groups and redraws every row. */
    public void notifyDataChanged() {
        isDataChanged = true;
        notifyDataSetChanged();
    }

    public void setOnHeaderClickListener(OnHeaderClickListener listener) {
        mOnHeaderClickListener = listener;
    }

    public void setOnFooterClickListener(OnFooterClickListener listener) {
        mOnFooterClickListener = listener;
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        mOnChildClickListener = listener;
    }
}
