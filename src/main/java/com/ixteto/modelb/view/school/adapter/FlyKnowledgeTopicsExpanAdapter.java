/*
 * Feeds an expandable list in which each group is an FAQ category and its children are that
 * category's question titles. setListData copies the caller's list and refreshes the view;
 * resetData empties the copy. Group and child rows use separate layouts but the same holder class.
 */
package com.ixteto.modelb.view.school.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixteto.modelb.R;
import com.ixteto.modelblib.lib.domain.model.school.bean.HotFaqTypeItem;
import com.ixteto.modelblib.lib.domain.model.school.bean.HotFqaItem;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FlyKnowledgeTopicsExpanAdapter extends BaseExpandableListAdapter {
    /**
     * Null until setListData is called; the count methods treat null as empty.
     */
    private List<HotFaqTypeItem> hotFaqTypeItemList;
    private final Context context;

    public FlyKnowledgeTopicsExpanAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        return hotFaqTypeItemList != null ? hotFaqTypeItemList.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group's child count is the size of its questions list, so a group whose questions list
        // is null would throw here.
        return hotFaqTypeItemList != null ? hotFaqTypeItemList.get(groupPosition).questions.size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return hotFaqTypeItemList == null ? null : hotFaqTypeItemList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Always returns null; getChildView reads the question directly from hotFaqTypeItemList.
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every group and child id is 0, and hasStableIds returns false to match.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_school_flyknow_faqs_group, null);
            holder = new ViewHolder();
            holder.img_menu = convertView.findViewById(R.id.img_menu);
            holder.text_name = convertView.findViewById(R.id.text_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // No null check is needed here, because the list only asks for group views while
        // getGroupCount is above zero.
        HotFaqTypeItem item = hotFaqTypeItemList.get(groupPosition);
        holder.text_name.setText(item.faqCategory);
        // The arrow points down when the group is expanded and right when it is collapsed.
        holder.img_menu.setImageResource(isExpanded ? R.mipmap.icon_gray_down : R.mipmap.icon_gray_right);

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_school_flyknow_faqs_child, null);
            holder = new ViewHolder();
            // The child layout's img_menu is looked up for the holder, but getChildView never sets
            // it.
            holder.img_menu = convertView.findViewById(R.id.img_menu);
            holder.text_name = convertView.findViewById(R.id.text_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HotFqaItem item = hotFaqTypeItemList.get(groupPosition).questions.get(childPosition);
        holder.text_name.setText(item.title);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class ViewHolder {
        ImageView img_menu;
        TextView text_name;

    }

    public void setListData(List<HotFaqTypeItem> data) {
        // Copying into a new CopyOnWriteArrayList means later changes to the caller's list do not
        // reach the adapter, and resetData's clear does not touch the caller's list. Passing null
        // throws.
        hotFaqTypeItemList = new CopyOnWriteArrayList<>(data);
        notifyDataSetChanged();
    }

    public void resetData() {
        // If no data was ever set, nothing is cleared and no notification is sent.
        if (hotFaqTypeItemList != null) {
            hotFaqTypeItemList.clear();
            notifyDataSetInvalidated();
        }
    }
}
