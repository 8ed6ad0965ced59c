/*
 * RecyclerView adapter that lists the personal center menu rows and supplies divider margins to
 * HorizontalDividerItemDecoration. setDataList replaces the list and redraws every row. Each bound
 * row takes its left and right icons and its text from the PersonalCenterBean at its position, and
 * stores the bean's type as the row view's tag. One shared click listener forwards the clicked row
 * view to the registered OnItemClickListener, which can tell the rows apart by that tag.
 */
package com.ixteto.modelb.view.personalcenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.HorizontalDividerItemDecoration;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.util.ScreenUtils;

import java.util.List;

public class PersonalCenterAdapter extends RecyclerView.Adapter implements HorizontalDividerItemDecoration.MarginProvider {
    /**
     * setDataList must be called before the RecyclerView asks for the item count, because
     * getItemCount reads this list directly.
     */
    private List<PersonalCenterBean> dataList;
    private final Context context;


    public PersonalCenterAdapter() {
        // Rows are inflated with the application context held by IxtetoConfigManager rather than
        // with the parent view's context.
        this.context = IxtetoConfigManager.instance().getAppContext();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_personal_center_content, parent, false);
        return new CommonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CommonViewHolder) {
            CommonViewHolder commonViewHolder = (CommonViewHolder) holder;
            // The text is set from a string resource id, so the bean stores resource ids rather
            // than ready-made strings.
            commonViewHolder.ivLeft.setImageResource(dataList.get(position).getLeftImgResId());
            commonViewHolder.ivRight.setImageResource(dataList.get(position).getRightImgResId());
            commonViewHolder.tvCenter.setText(dataList.get(position).getContentStrId());
            // The listener receives only the view, not its position, so this tag is how a click is
            // tied back to its entry.
            commonViewHolder.itemView.setTag(dataList.get(position).getType());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the default value, so every row shares one view type and one holder class.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void setDataList(List<PersonalCenterBean> dataList) {
        this.dataList = dataList;
        // Redraws all rows, because no finer change notification is made when the list is swapped.
        notifyDataSetChanged();
    }

    class CommonViewHolder extends RecyclerView.ViewHolder {
        ImageView ivLeft;
        IxtetoTextView tvCenter;
        ImageView ivRight;

        public CommonViewHolder(View view) {
            super(view);
            ivLeft = view.findViewById(R.id.iv_item_left);
            tvCenter = view.findViewById(R.id.tv_item_content);
            ivRight = view.findViewById(R.id.iv_item_right);
            // Every holder shares one listener instance. The field is already set when holders are
            // created, because field initialisers run during adapter construction.
            view.setOnClickListener(onClickListener);
        }
    }

    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clicks are ignored until a listener is registered.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v);
            }
        }
    };

    @Override
    public int dividerLeftMargin(int position, RecyclerView parent) {
        // Every divider starts 70 dp from the left, converted to pixels, and runs to the right
        // edge because the right margin is 0.
        return ScreenUtils.dip2px(70f);
    }

    @Override
    public int dividerRightMargin(int position, RecyclerView parent) {
        return 0;
    }
    //define interface
    public static interface OnItemClickListener {
        void onItemClick(View view);
    }

    private OnItemClickListener mOnItemClickListener;

    /**
     * The listener can be set or replaced at any time, since the shared click listener reads this
     * field on every click.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
