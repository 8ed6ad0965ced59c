/*
 * Binds rows from the inherited listData and reuses inflated rows through a ViewHolder stored in
 * the view's tag, so findViewById runs once for each row view. Each row gets its item's title and
 * the same fixed arrow icon; no click listener is set here.
 */
package com.ixteto.modelb.view.school.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixteto.modelb.R;
import com.ixteto.modelblib.lib.domain.model.school.bean.NewGuideItem;

/**
 * The newcomer-guide list of the fly-knowledge tab: one row a guide, its title with an arrow; a
 * tap opens the guide's page.
 */
public class FlyKnowledgeSubAdapter extends ListDataAdapter<NewGuideItem> {
    private final Context context;

    public FlyKnowledgeSubAdapter(Context context) {
        this.context = context;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the ID, so IDs follow positions rather than items when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_school_flyknowledge, null);
            holder = new ViewHolder();
            holder.img_menu = convertView.findViewById(R.id.img_menu);
            holder.text_name = convertView.findViewById(R.id.text_name);
            convertView.setTag(holder);
        } else {
            // A recycled row always carries the holder set when it was inflated.
            holder = (ViewHolder) convertView.getTag();
        }
        NewGuideItem item = listData.get(position);
        holder.text_name.setText(item.getTitle());
        // Set on every bind; every row shows the same icon.
        holder.img_menu.setImageResource(R.mipmap.icon_gray_right);
        return convertView;
    }

    class ViewHolder {
        ImageView img_menu;
        TextView text_name;
    }
}
