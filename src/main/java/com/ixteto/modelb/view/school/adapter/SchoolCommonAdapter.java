/*
 * Binds rows for school videos: a title, a fixed video icon, and a preview image loaded with
 * Glide. Rows are reused through a holder stored in the view's tag.
 */
package com.ixteto.modelb.view.school.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixteto.modelb.R;
import com.ixteto.modelblib.lib.domain.model.school.bean.SchoolVideo;
import com.bumptech.glide.Glide;

public class SchoolCommonAdapter extends ListDataAdapter<SchoolVideo> {

    private final Context mContext;

    public SchoolCommonAdapter(Context context) {
        mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SchoolVideo item = listData.get(position);

        ViewVideoHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_school_common, null);
            holder = new ViewVideoHolder();
            holder.iv_preview = convertView.findViewById(R.id.img_preview);
            holder.tv_name = convertView.findViewById(R.id.text_name);
            holder.iv_download = convertView.findViewById(R.id.img_download);
            convertView.setTag(holder);
        } else {
            holder = (ViewVideoHolder) convertView.getTag();
        }
        holder.tv_name.setText(item.getTitle());
        // Every row shows the same video icon whatever the item is.
        holder.iv_download.setImageResource(R.mipmap.icon_school_video);
        // The preview shows a placeholder until the snapshot loads. Loading into the holder's
        // ImageView replaces any earlier Glide request on that view, so a reused row does not end
        // up with the previous row's image.
        Glide.with(mContext).load(item.getSnapshot_url()).placeholder(R.mipmap.iv_ixteto).into(holder.iv_preview);
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    class ViewVideoHolder {
        ImageView iv_preview;
        TextView tv_name;
        ImageView iv_download;
    }

}
