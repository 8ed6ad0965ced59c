/*
 * Binds rows for downloadable instruction files: name, formatted size, upload month, a
 * download-state icon, a progress bar and a failure label. Rows are reused through a holder stored
 * in the view's tag. Each bind resets the failure label, then sets the icon and progress from the
 * item's current state.
 */
package com.ixteto.modelb.view.school.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixteto.modelb.R;
import com.ixteto.modelb.util.FileUtils;
import com.ixteto.modelb.view.school.util.SchoolModelUtils;
import com.ixteto.modelblib.lib.domain.model.school.bean.DownStateSchoolCommon;
import com.ixteto.util.log.IxtetoLog;

public class FlyInstructionAdapter extends ListDataAdapter<DownStateSchoolCommon> {

    private final Context mContext;
    /**
     * Four-digit year, a dot, then a two-digit month.
     */
    private static final  String dateFormat ="yyyy.MM";
    public FlyInstructionAdapter(Context context) {
        mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IxtetoLog.d("dev", "getView`````position``````"+ position);
        // listData comes from ListDataAdapter; rows are requested only when getCount is above
        // zero, which requires a non-null list.
        DownStateSchoolCommon item = listData.get(position);

        ViewInstructionHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_school_instruction, null);
            holder = new ViewInstructionHolder();
            holder.tv_name = convertView.findViewById(R.id.text_name);
            holder.rl_download = convertView.findViewById(R.id.img_download);
            holder.pb_download = convertView.findViewById(R.id.pb_download);
            holder.tv_detail = convertView.findViewById(R.id.text_detail);
            holder.text_time = convertView.findViewById(R.id.text_time);
            holder.tv_false = convertView.findViewById(R.id.tv_false);
            // The progress maximum is set here only when a row is first inflated. A reused row
            // gets a new maximum only in the DOWN_START and DOWN_PAUSE cases.
            holder.pb_download.setMax(item.getMax());
            holder.pb_download.setProgress(0);

            convertView.setTag(holder);
        } else {
            holder = (ViewInstructionHolder) convertView.getTag();
        }

        holder.tv_name.setText(item.getFilename());
        holder.tv_false.setVisibility(View.GONE);
        // The size string is parsed as a double before formatting, so a non-numeric or null size
        // throws instead of binding.
        holder.tv_detail.setText( SchoolModelUtils.getFormatSize(Double.parseDouble(item.getFileSize())));
        // An empty upload time becomes "0", which gives 0 ms. Otherwise the value is taken as
        // seconds and scaled to milliseconds, so "1600" becomes 1600000 ms.
        String time = item.getUploadDateTime().isEmpty() ? "0" : item.getUploadDateTime();
        holder.text_time.setText(FileUtils.timeStamp2Date(Long.valueOf(time) * 1000, dateFormat));
        IxtetoLog.d("dev", "getView`````taskInfo  getStatus    ``````  " +item.getCurrentState() );
        // DOWN_START shows the pause icon with live progress, and DOWN_PAUSE shows the download
        // icon with progress kept. The other three states hide the bar with INVISIBLE, which keeps
        // its space, and DOWN_FAILED also shows the failure label. The default case leaves a
        // reused row's earlier icon and bar in place.
        switch (item.getCurrentState()) {
            case DOWN_START:
                holder.rl_download.setBackgroundResource(R.mipmap.icon_school_pause);
                holder.pb_download.setMax(item.getMax());
                holder.pb_download.setProgress(item.getProgress());
                holder.pb_download.setVisibility(View.VISIBLE);
                break;
            case DOWN_PAUSE:
                holder.rl_download.setBackgroundResource(R.mipmap.icon_school_down);
                holder.pb_download.setMax(item.getMax());
                holder.pb_download.setProgress(item.getProgress());
                holder.pb_download.setVisibility(View.VISIBLE);
                break;
            case DOWN_NEED:
                holder.rl_download.setBackgroundResource(R.mipmap.icon_school_down);
                holder.pb_download.setProgress(0);
                holder.pb_download.setVisibility(View.INVISIBLE);

                break;
            case DOWN_FAILED:
                holder.rl_download.setBackgroundResource(R.mipmap.icon_school_down);
                holder.pb_download.setProgress(0);
                holder.pb_download.setVisibility(View.INVISIBLE);
                holder.tv_false.setVisibility(View.VISIBLE);
                break;
            case DOWN_SUCCESS:
                holder.rl_download.setBackgroundResource(R.mipmap.icon_school_finish);
                holder.pb_download.setProgress(0);
                holder.pb_download.setVisibility(View.INVISIBLE);
                break;
            default:
                break;

        }
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }



    /**
     * Caches the row's child views so a reused row skips findViewById.
     */
    class ViewInstructionHolder {
        TextView tv_name;
        RelativeLayout rl_download;
        ProgressBar pb_download;
        TextView tv_detail;
        TextView text_time;
        TextView tv_false;

    }
}
