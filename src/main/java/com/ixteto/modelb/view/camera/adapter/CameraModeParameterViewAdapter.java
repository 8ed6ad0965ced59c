/*
 * Shows a list of camera setting entries as fixed-size RecyclerView cells and reports taps on
 * them. The caller passes a list of CameraSettingData to setItemData, and the adapter keeps its
 * own copy. Each entry's view type picks both the layout that onCreateViewHolder inflates and the
 * fixed size that setItemSize gives the cell's rl_mode_parameter_item layout. onBindViewHolder
 * writes the entry's icon, texts, selected state and colours into that cell and tags it with its
 * position. One shared click listener reads that tag, drops taps that come within 500 ms of the
 * last accepted one, and passes the position to the OnItemClickListener set through
 * setOnItemClickListener.
 */
package com.ixteto.modelb.view.camera.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.camera.utils.AutoSettingLayoutSizeUtils;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraSettingData;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraSettingItemType;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.SizeUtils;
import com.ixteto.util.log.IxtetoLog;

import java.util.ArrayList;
import java.util.List;

public class CameraModeParameterViewAdapter extends RecyclerView.Adapter {
    private static final String TAG = "CameraModeParameterViewAdapter";
    /**
     * The width constants are copied from AutoSettingLayoutSizeUtils when the adapter is built and
     * used as cell widths in setItemSize. MIN_HEIGHT_TV_WIDTH is the one exception: it is read
     * directly at the point of use.
     */
    private final int blankMargin = AutoSettingLayoutSizeUtils.BLANK_MARGIN;
    private final int ivTvWidth = AutoSettingLayoutSizeUtils.IV_TV_WIDTH;
    private final int horizontalTv2Width = AutoSettingLayoutSizeUtils.HORIZONTAL_TV2_WIDTH;
    private final int minWidthTvWidth = AutoSettingLayoutSizeUtils.MIN_WIDTH_TV_WIDTH;
    private final int mediumWidthTvWidth = AutoSettingLayoutSizeUtils.MEDIUM_WIDTH_TV_WIDTH;
    private final int maxWidthTvWidth = AutoSettingLayoutSizeUtils.MAX_WIDTH_TV_WIDTH;
    private final int dividerLineWidth = AutoSettingLayoutSizeUtils.AF_DIVIDING_LINE_WIDTH;
    /**
     * The adapter owns this list. setItemData only copies entries into it, so later changes to the
     * caller's list have no effect until setItemData is called again. Positions in every other
     * method index this list.
     */
    private final List<CameraSettingData> itemData = new ArrayList<CameraSettingData>();
    /**
     * This application context is used only to read colours while binding. Inflation and the cell
     * height in onCreateViewHolder use the parent's context instead.
     */
    private final Context context = IxtetoConfigManager.instance().getAppContext();
    private final Resources resources = context.getResources();
    /**
     * Set at the start of every onCreateViewHolder call, before setItemSize runs, because
     * setItemSize reads it as the default cell height. It holds no useful value until the first
     * view holder is created.
     */
    private int modeParameterViewHeight;
    /**
     * Time in milliseconds of the last click that got past the 500 ms debounce. It starts at 0, so
     * the first click is always accepted.
     */
    private long lastTime;

    /**
     * Replaces the whole contents and redraws every cell, which also refreshes the position tags
     * that clicks depend on. A null argument throws from addAll after the old entries have already
     * been cleared, and notifyDataSetChanged is then never reached.
     */
    public void setItemData(List<CameraSettingData> itemData) {
        this.itemData.clear();
        this.itemData.addAll(itemData);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The height is recomputed on each call, so a density or configuration change reaches
        // cells created later. Cells created earlier keep the size they were given.
        Context context = parent.getContext();
        modeParameterViewHeight = (int) ResourcesUtils.getDimension(context, R.dimen.common_45dp);
        // viewType is the int returned by getItemViewType and is mapped back to the enum here.
        // Each case inflates a layout, wraps it in the matching holder class and sizes it, and
        // onBindViewHolder must later expect that same holder class for the type.
        switch (CameraSettingItemType.getItemType(viewType)) {
            // The blank margin cell reuses the plain text holder and binds through the default
            // branch of onBindViewHolder.
            case ITEM_TYPE_BLANK_MARGIN:
                View blankMarginView = LayoutInflater.from(context).inflate(R.layout.item_camera_blank_margin, parent, false);
                TvViewHolder blankMarginViewHolder = new TvViewHolder(blankMarginView);
                setItemSize(blankMarginView, CameraSettingItemType.ITEM_TYPE_BLANK_MARGIN);
                return blankMarginViewHolder;
            case ITEM_TYPE_IV_TV:
                View ivTvView = LayoutInflater.from(context).inflate(R.layout.item_camera_iv_tv, parent, false);
                IvTvViewHolder ivTvViewHolder = new IvTvViewHolder(ivTvView);
                setItemSize(ivTvView, CameraSettingItemType.ITEM_TYPE_IV_TV);
                return ivTvViewHolder;
            case ITEM_TYPE_HORIZONTAL_TV2:
                View horizontalTv2View = LayoutInflater.from(context).inflate(R.layout.item_camera_horizontal_tv2, parent, false);
                HorizontalTv2ViewHolder horizontalTv2ViewHolder = new HorizontalTv2ViewHolder(horizontalTv2View);
                setItemSize(horizontalTv2View, CameraSettingItemType.ITEM_TYPE_HORIZONTAL_TV2);
                return horizontalTv2ViewHolder;
            case ITEM_TYPE_MIN_WIDTH_TV:
                // The four plain text types share one layout and one holder class and differ only
                // in the size setItemSize gives them.
                View minWidthTvView = LayoutInflater.from(context).inflate(R.layout.item_camera_tv, parent, false);
                TvViewHolder minWidthTvViewHolder = new TvViewHolder(minWidthTvView);
                setItemSize(minWidthTvView, CameraSettingItemType.ITEM_TYPE_MIN_WIDTH_TV);
                return minWidthTvViewHolder;
            case ITEM_TYPE_MIN_HEIGHT_TV:
                View minHeightTvView = LayoutInflater.from(context).inflate(R.layout.item_camera_tv, parent, false);
                TvViewHolder minHeightTvViewHolder = new TvViewHolder(minHeightTvView);
                setItemSize(minHeightTvView, CameraSettingItemType.ITEM_TYPE_MIN_HEIGHT_TV);
                return minHeightTvViewHolder;
            case ITEM_TYPE_MEDIUM_WIDTH_TV:
                View mediumWidthTvView = LayoutInflater.from(context).inflate(R.layout.item_camera_tv, parent, false);
                TvViewHolder mediumWidthTvViewHolder = new TvViewHolder(mediumWidthTvView);
                setItemSize(mediumWidthTvView, CameraSettingItemType.ITEM_TYPE_MEDIUM_WIDTH_TV);
                return mediumWidthTvViewHolder;
            case ITEM_TYPE_MAX_WIDTH_TV:
                View maxWidthTvView = LayoutInflater.from(context).inflate(R.layout.item_camera_tv, parent, false);
                TvViewHolder maxWidthTvViewHolder = new TvViewHolder(maxWidthTvView);
                setItemSize(maxWidthTvView, CameraSettingItemType.ITEM_TYPE_MAX_WIDTH_TV);
                return maxWidthTvViewHolder;
            // White balance entries use the same icon and text layout as ITEM_TYPE_IV_TV, but
            // setItemSize gives them the medium text width instead of ivTvWidth.
            case ITEM_TYPE_CAMERA_WB_IV_TV:
                View cameraWBiv_tvView = LayoutInflater.from(context).inflate(R.layout.item_camera_iv_tv, parent, false);
                IvTvViewHolder cameraWBivTvViewHolder = new IvTvViewHolder(cameraWBiv_tvView);
                setItemSize(cameraWBiv_tvView, CameraSettingItemType.ITEM_TYPE_CAMERA_WB_IV_TV);
                return cameraWBivTvViewHolder;
            case ITEM_TYPE_IV_TV_IV:
                View iv_tv_ivView = LayoutInflater.from(context).inflate(R.layout.item_camera_iv_tv_iv, parent, false);
                IvTvIvViewHolder ivTvIvViewHolder = new IvTvIvViewHolder(iv_tv_ivView);
                setItemSize(iv_tv_ivView, CameraSettingItemType.ITEM_TYPE_IV_TV_IV);
                return ivTvIvViewHolder;
            case ITEM_TYPE_HORIZONTAL_TV2_IV:
                View horizontalTV2IVView = LayoutInflater.from(context).inflate(R.layout.item_camera_horizontal_tv2_iv, parent, false);
                HorizontalTv2IvViewHolder horizontalTv2IvViewHolder = new HorizontalTv2IvViewHolder(horizontalTV2IVView);
                setItemSize(horizontalTV2IVView, CameraSettingItemType.ITEM_TYPE_HORIZONTAL_TV2_IV);
                return horizontalTv2IvViewHolder;
            case ITEM_TYPE_HORIZONTAL_TV_IV:
                View horizontalTvIVView = LayoutInflater.from(context).inflate(R.layout.item_camera_horizontal_tv_iv, parent, false);
                HorizontalTvIvViewHolder horizontalTvIvViewHolder = new HorizontalTvIvViewHolder(horizontalTvIVView);
                setItemSize(horizontalTvIVView, CameraSettingItemType.ITEM_TYPE_HORIZONTAL_TV_IV);
                return horizontalTvIvViewHolder;
            case ITEM_TYPE_HORIZONTAL_IV_TV2:
                View horizontalIvTV2View = LayoutInflater.from(context).inflate(R.layout.item_camera_horizontal_iv_tv2, parent, false);
                HorizontalIvTv2ViewHolder horizontalIvTv2ViewHolder = new HorizontalIvTv2ViewHolder(horizontalIvTV2View);
                setItemSize(horizontalIvTV2View, CameraSettingItemType.ITEM_TYPE_HORIZONTAL_IV_TV2);
                return horizontalIvTv2ViewHolder;
            case ITEM_TYPE_DIVIDING_LINE:
                View shortDivider = LayoutInflater.from(context).inflate(R.layout.item_camera_mf_short, parent, false);
                ShortDividerViewHolder shortDividerViewHolder = new ShortDividerViewHolder(shortDivider);
                setItemSize(shortDivider, CameraSettingItemType.ITEM_TYPE_DIVIDING_LINE);
                return shortDividerViewHolder;
            case ITEM_TYPE_DIVIDING_LINE_LONG:
                View longDivider = LayoutInflater.from(context).inflate(R.layout.item_camera_mf_long, parent, false);
                LongDividerViewHolder longDividerViewHolder = new LongDividerViewHolder(longDivider);
                setItemSize(longDivider, CameraSettingItemType.ITEM_TYPE_DIVIDING_LINE_LONG);
                return longDividerViewHolder;
            // Any type without its own case becomes a plain text cell with the minimum width, so
            // it still has a usable size and a TvViewHolder for the default bind branch.
            default:
                View defaultView = LayoutInflater.from(context).inflate(R.layout.item_camera_tv, parent, false);
                TvViewHolder defaultTvViewHolder = new TvViewHolder(defaultView);
                setItemSize(defaultView, CameraSettingItemType.ITEM_TYPE_MIN_WIDTH_TV);
                return defaultTvViewHolder;
        }
    }

    /**
     * Sizes the rl_mode_parameter_item layout inside the inflated view, so every cell layout must
     * contain a view with that id. The height defaults to modeParameterViewHeight, and each case
     * sets the width and, for some types, a new height. Every type passed in by onCreateViewHolder
     * has a case here.
     */
    private void setItemSize(View pView, CameraSettingItemType cameraSettingItemType) {
        RelativeLayout relativeLayout = pView.findViewById(R.id.rl_mode_parameter_item);
        ViewGroup.LayoutParams layoutParams = relativeLayout.getLayoutParams();
        // Set before the switch so every type gets the 45dp height unless its case overrides it.
        layoutParams.height = modeParameterViewHeight;
        switch (cameraSettingItemType) {
            case ITEM_TYPE_BLANK_MARGIN:
                layoutParams.width = blankMargin;
                relativeLayout.setLayoutParams(layoutParams);
                break;
            case ITEM_TYPE_IV_TV:
                layoutParams.width = ivTvWidth;
                relativeLayout.setLayoutParams(layoutParams);
                break;
            case ITEM_TYPE_HORIZONTAL_TV2:
                layoutParams.width = horizontalTv2Width;
                relativeLayout.setLayoutParams(layoutParams);
                break;
            case ITEM_TYPE_MIN_WIDTH_TV:
                layoutParams.width = minWidthTvWidth;
                relativeLayout.setLayoutParams(layoutParams);
                break;
            // The only text cell that also changes height: it uses 22dp instead of the default
            // 45dp, together with its own width constant.
            case ITEM_TYPE_MIN_HEIGHT_TV:
                layoutParams.width = AutoSettingLayoutSizeUtils.MIN_HEIGHT_TV_WIDTH;
                layoutParams.height = (int) ResourcesUtils.getDimension(R.dimen.common_22dp);
                relativeLayout.setLayoutParams(layoutParams);
                break;
            case ITEM_TYPE_MEDIUM_WIDTH_TV:
                layoutParams.width = mediumWidthTvWidth;
                relativeLayout.setLayoutParams(layoutParams);
                break;
            case ITEM_TYPE_MAX_WIDTH_TV:
                layoutParams.width = maxWidthTvWidth;
                relativeLayout.setLayoutParams(layoutParams);
                break;
            // Width is chosen by type, not by layout. The icon and text layout is medium width for
            // white balance but ivTvWidth for ITEM_TYPE_IV_TV. The layouts with a trailing icon
            // and HORIZONTAL_IV_TV2 take the maximum width, except HORIZONTAL_TV_IV, which takes
            // the minimum.
            case ITEM_TYPE_CAMERA_WB_IV_TV:
                layoutParams.width = mediumWidthTvWidth;
                relativeLayout.setLayoutParams(layoutParams);
                break;
            case ITEM_TYPE_IV_TV_IV:
                layoutParams.width = maxWidthTvWidth;
                relativeLayout.setLayoutParams(layoutParams);
                break;
            case ITEM_TYPE_HORIZONTAL_TV2_IV:
                layoutParams.width = maxWidthTvWidth;
                relativeLayout.setLayoutParams(layoutParams);
                break;
            case ITEM_TYPE_HORIZONTAL_TV_IV:
                layoutParams.width = minWidthTvWidth;
                relativeLayout.setLayoutParams(layoutParams);
                break;
            case ITEM_TYPE_HORIZONTAL_IV_TV2:
                layoutParams.width = maxWidthTvWidth;
                relativeLayout.setLayoutParams(layoutParams);
                break;
            // Both divider types get the same 17dp by 36dp box. dividerLineWidth is not used here;
            // the size is converted from dp literals at the time of the call.
            case ITEM_TYPE_DIVIDING_LINE:
            case ITEM_TYPE_DIVIDING_LINE_LONG:
                layoutParams.width = SizeUtils.dp2px(17);
                layoutParams.height = SizeUtils.dp2px(36);
                relativeLayout.setLayoutParams(layoutParams);
                break;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        int imageId = itemData.get(position).getParameterUiIcon();
        boolean selected = itemData.get(position).isSelected();
        String uiStr = itemData.get(position).getItemUiStr();
        String paraUiStr = itemData.get(position).getParameterUiStr();
        String parentParaUiStr = itemData.get(position).getParentParameterUiStr();
        // The type is read again from the entry at this position, the same way onCreateViewHolder
        // received it, so the switch cases line up with the holder classes created there.
        switch (CameraSettingItemType.getItemType(getItemViewType(position))) {
            case ITEM_TYPE_IV_TV:
                if (holder instanceof IvTvViewHolder) {
                    IvTvViewHolder mHolder = (IvTvViewHolder) holder;
                    mHolder.iv_second_item.setImageResource(imageId);
                    mHolder.tv_second_para.setText(paraUiStr);
                    mHolder.itemView.setSelected(selected);
                    {
                        // Text is white when selected and the normal colour otherwise. Both
                        // branches must set the colour, because recycled holders keep whatever
                        // colour an earlier entry left on them.
                        if (selected) {
                            mHolder.tv_second_para.setTextColor(Color.WHITE);
                        } else {
                            mHolder.tv_second_para.setTextColor(resources.getColor(R.color.camera_mode_para_view_text_normal_color));
                        }
                    }

                    // The same listener instance is shared by all cells; only the tag tells them
                    // apart.
                    mHolder.itemView.setOnClickListener(onClickListener);
                    // findViewById also matches the view it is called on. So when
                    // rl_mode_parameter_item is the layout's root, this tag sits on itemView,
                    // which is the view the click listener receives as v.
                    mHolder.itemView.findViewById(R.id.rl_mode_parameter_item).setTag(position);
                }
                break;
            // Two text lines: getItemUiStr goes to the upper label and the parameter string to the
            // second. Both change colour together with the selection.
            case ITEM_TYPE_HORIZONTAL_TV2:
                if (holder instanceof HorizontalTv2ViewHolder) {
                    HorizontalTv2ViewHolder mHolder = (HorizontalTv2ViewHolder) holder;
                    mHolder.tv_ui_second_para.setText(uiStr);
                    mHolder.tv_second_para.setText(paraUiStr);
                    mHolder.itemView.setSelected(selected);
                    {
                        if (selected) {
                            mHolder.tv_ui_second_para.setTextColor(Color.WHITE);
                            mHolder.tv_second_para.setTextColor(Color.WHITE);
                        } else {
                            mHolder.tv_ui_second_para.setTextColor(resources.getColor(R.color.camera_mode_para_view_text_normal_color));
                            mHolder.tv_second_para.setTextColor(resources.getColor(R.color.camera_mode_para_view_text_normal_color));
                        }
                    }
                    mHolder.itemView.setOnClickListener(onClickListener);
                    mHolder.itemView.findViewById(R.id.rl_mode_parameter_item).setTag(position);
                }
                break;
            case ITEM_TYPE_CAMERA_WB_IV_TV:
                if (holder instanceof IvTvViewHolder) {
                    IvTvViewHolder mHolder = (IvTvViewHolder) holder;
                    mHolder.iv_second_item.setImageResource(imageId);
                    mHolder.tv_second_para.setText(paraUiStr);
                    mHolder.itemView.setSelected(selected);
                    {
                        if (selected) {
                            mHolder.tv_second_para.setTextColor(Color.WHITE);
                        } else {
                            mHolder.tv_second_para.setTextColor(resources.getColor(R.color.camera_mode_para_view_text_normal_color));
                        }
                    }

                    mHolder.itemView.setOnClickListener(onClickListener);
                    mHolder.itemView.findViewById(R.id.rl_mode_parameter_item).setTag(position);
                }
                break;
            // The trailing next icon is shown only while the entry is selected. It is set to GONE,
            // not INVISIBLE, so it takes no space when the entry is not selected.
            case ITEM_TYPE_IV_TV_IV:
                if (holder instanceof IvTvIvViewHolder) {
                    IvTvIvViewHolder mHolder = (IvTvIvViewHolder) holder;
                    mHolder.iv_second_item.setImageResource(imageId);
                    mHolder.tv_second_para.setText(paraUiStr);
                    mHolder.itemView.setSelected(selected);
                    {
                        if (selected) {
                            mHolder.tv_second_para.setTextColor(Color.WHITE);
                            mHolder.iv_second_next.setVisibility(View.VISIBLE);
                        } else {
                            mHolder.tv_second_para.setTextColor(resources.getColor(R.color.camera_mode_para_view_text_normal_color));
                            mHolder.iv_second_next.setVisibility(View.GONE);
                        }
                    }

                    mHolder.itemView.setOnClickListener(onClickListener);
                    mHolder.itemView.findViewById(R.id.rl_mode_parameter_item).setTag(position);
                }
                break;
            case ITEM_TYPE_HORIZONTAL_TV2_IV:
                if (holder instanceof HorizontalTv2IvViewHolder) {
                    HorizontalTv2IvViewHolder mHolder = (HorizontalTv2IvViewHolder) holder;
                    mHolder.tv_ui_second_para.setText(uiStr);
                    mHolder.tv_second_para.setText(paraUiStr);
                    mHolder.itemView.setSelected(selected);
                    {
                        if (selected) {
                            mHolder.tv_ui_second_para.setTextColor(Color.WHITE);
                            mHolder.tv_second_para.setTextColor(Color.WHITE);
                            mHolder.iv_second_next.setVisibility(View.VISIBLE);
                        } else {
                            mHolder.tv_ui_second_para.setTextColor(resources.getColor(R.color.camera_mode_para_view_text_normal_color));
                            mHolder.tv_second_para.setTextColor(resources.getColor(R.color.camera_mode_para_view_text_normal_color));
                            mHolder.iv_second_next.setVisibility(View.GONE);
                        }
                    }
                    mHolder.itemView.setOnClickListener(onClickListener);
                    mHolder.itemView.findViewById(R.id.rl_mode_parameter_item).setTag(position);
                }
                break;
            // Like the icon, text and icon layout, but without the leading icon: only the
            // parameter text and the next icon are bound.
            case ITEM_TYPE_HORIZONTAL_TV_IV:
                if (holder instanceof HorizontalTvIvViewHolder) {
                    HorizontalTvIvViewHolder mHolder = (HorizontalTvIvViewHolder) holder;
                    mHolder.tv_second_para.setText(paraUiStr);
                    mHolder.itemView.setSelected(selected);
                    {
                        if (selected) {
                            mHolder.tv_second_para.setTextColor(Color.WHITE);
                            mHolder.iv_second_next.setVisibility(View.VISIBLE);
                        } else {
                            mHolder.tv_second_para.setTextColor(resources.getColor(R.color.camera_mode_para_view_text_normal_color));
                            mHolder.iv_second_next.setVisibility(View.GONE);
                        }
                    }
                    mHolder.itemView.setOnClickListener(onClickListener);
                    mHolder.itemView.findViewById(R.id.rl_mode_parameter_item).setTag(position);
                }
                break;
            // Unlike HORIZONTAL_TV2, the upper label here shows the parent parameter string, not
            // getItemUiStr, and the entry's icon is set as well.
            case ITEM_TYPE_HORIZONTAL_IV_TV2:
                if (holder instanceof HorizontalIvTv2ViewHolder) {
                    HorizontalIvTv2ViewHolder mHolder = (HorizontalIvTv2ViewHolder) holder;
                    mHolder.tv_second_para.setText(paraUiStr);
                    mHolder.tv_ui_second_para.setText(parentParaUiStr);
                    mHolder.itemView.setSelected(selected);
                    mHolder.iv_second_item.setImageResource(imageId);
                    {
                        if (selected) {
                            mHolder.tv_second_para.setTextColor(Color.WHITE);
                            mHolder.tv_ui_second_para.setTextColor(Color.WHITE);
                        } else {
                            mHolder.tv_second_para.setTextColor(resources.getColor(R.color.camera_mode_para_view_text_normal_color));
                            mHolder.tv_ui_second_para.setTextColor(resources.getColor(R.color.camera_mode_para_view_text_normal_color));
                        }
                    }
                    mHolder.itemView.setOnClickListener(onClickListener);
                    mHolder.itemView.findViewById(R.id.rl_mode_parameter_item).setTag(position);
                }
                break;
            // The short divider has no text. Only its line colour reflects selection: C1 when
            // selected, C7 otherwise.
            case ITEM_TYPE_DIVIDING_LINE:
                if (holder instanceof ShortDividerViewHolder) {
                    ShortDividerViewHolder mHolder = (ShortDividerViewHolder) holder;
                    mHolder.itemView.setSelected(selected);
                    {
                        if (selected) {
                            mHolder.dividerView.setBackgroundColor(resources.getColor(R.color.C1));
                        } else {
                            mHolder.dividerView.setBackgroundColor(resources.getColor(R.color.C7));
                        }
                    }
                    mHolder.itemView.setOnClickListener(onClickListener);
                    mHolder.itemView.findViewById(R.id.rl_mode_parameter_item).setTag(position);
                }
                break;
            // The long divider also shows the parameter string below the line, in the same C1 or
            // C7 colour as the line.
            case ITEM_TYPE_DIVIDING_LINE_LONG:
                if (holder instanceof LongDividerViewHolder) {
                    LongDividerViewHolder mHolder = (LongDividerViewHolder) holder;
                    mHolder.valueTv.setText(paraUiStr);
                    mHolder.itemView.setSelected(selected);
                    {
                        if (selected) {
                            mHolder.dividerView.setBackgroundColor(resources.getColor(R.color.C1));
                            mHolder.valueTv.setTextColor(resources.getColor(R.color.C1));
                        } else {
                            mHolder.dividerView.setBackgroundColor(resources.getColor(R.color.C7));
                            mHolder.valueTv.setTextColor(resources.getColor(R.color.C7));
                        }
                    }
                    mHolder.itemView.setOnClickListener(onClickListener);
                    mHolder.itemView.findViewById(R.id.rl_mode_parameter_item).setTag(position);
                }
                break;
            // Covers the blank margin, the four plain text types and any type that is not listed.
            // Only the text and the selected state are set here; the text colour is left as the
            // layout defines it.
            default:
                if (holder instanceof TvViewHolder) {
                    TvViewHolder mHolder = (TvViewHolder) holder;
                    mHolder.tv_second_para.setText(paraUiStr);
                    mHolder.itemView.setSelected(selected);
                    mHolder.itemView.setOnClickListener(onClickListener);
                    mHolder.itemView.findViewById(R.id.rl_mode_parameter_item).setTag(position);
                }
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return itemData.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return itemData.size();
    }

    /**
     * Uses the position that was tagged at bind time, not the holder's current adapter position.
     * The click is logged before the debounce, so dropped clicks still appear in the log. Example:
     * a click accepted at t=1000 sets lastTime to 1000. A click at 1400 gives 400 < 500 and is
     * dropped without changing lastTime. A click at 1500 gives 500, which is not below 500, so it
     * is accepted.
     */
    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int pos = (int) v.getTag();
            IxtetoLog.debug_i(TAG, getClass().getSimpleName() + " onClickListener,pos:" + pos);
            if (System.currentTimeMillis() - lastTime < 500) {
                return;
            }
            // The time is updated even when no listener is registered, so taps made before a
            // listener is set still start a debounce window.
            lastTime = System.currentTimeMillis();
            if (mOnItemClickListener != null) {
                // A negative position is logged with the view id and not forwarded. This check
                // runs only when a listener is present.
                if (pos < 0) {
                    IxtetoLog.debug_i(TAG, "onItemClick:pos<0:" + v.getId());
                    return;
                }
                mOnItemClickListener.onItemClick(v, pos);
            }
        }
    };

    /**
     * Holds the single text view used by the plain text cells, the blank margin cell and the
     * default type.
     */
    private class TvViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_second_para;

        TvViewHolder(View itemView) {
            super(itemView);
            tv_second_para = (TextView) itemView.findViewById(R.id.tv_second_para);
        }
    }

    /**
     * Shared by ITEM_TYPE_IV_TV and ITEM_TYPE_CAMERA_WB_IV_TV, which bind it the same way and
     * differ only in width.
     */
    private class IvTvViewHolder extends RecyclerView.ViewHolder {

        private final ImageView iv_second_item;
        private final TextView tv_second_para;

        IvTvViewHolder(View itemView) {
            super(itemView);
            iv_second_item = (ImageView) itemView.findViewById(R.id.iv_second_item);
            tv_second_para = (TextView) itemView.findViewById(R.id.tv_second_para);
        }
    }

    /**
     * Adds the trailing next icon, whose visibility is toggled by the selected state during
     * binding.
     */
    private class IvTvIvViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iv_second_item;
        private final TextView tv_second_para;
        private final ImageView iv_second_next;

        IvTvIvViewHolder(View itemView) {
            super(itemView);
            iv_second_item = (ImageView) itemView.findViewById(R.id.iv_second_item);
            tv_second_para = (TextView) itemView.findViewById(R.id.tv_second_para);
            iv_second_next = (ImageView) itemView.findViewById(R.id.iv_second_next);
        }
    }

    /**
     * Holds the two stacked text views used by the two-line text type.
     */
    private class HorizontalTv2ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_ui_second_para;
        private final TextView tv_second_para;

        HorizontalTv2ViewHolder(View itemView) {
            super(itemView);
            tv_ui_second_para = (TextView) itemView.findViewById(R.id.tv_ui_second_para);
            tv_second_para = (TextView) itemView.findViewById(R.id.tv_second_para);
        }
    }

    /**
     * Two text lines plus the next icon, shown only when the entry is selected.
     */
    private class HorizontalTv2IvViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_ui_second_para;
        private final TextView tv_second_para;
        private final ImageView iv_second_next;

        HorizontalTv2IvViewHolder(View itemView) {
            super(itemView);
            tv_ui_second_para = (TextView) itemView.findViewById(R.id.tv_ui_second_para);
            tv_second_para = (TextView) itemView.findViewById(R.id.tv_second_para);
            iv_second_next = (ImageView) itemView.findViewById(R.id.iv_second_next);
        }
    }

    /**
     * A single text view plus the next icon; there is no leading icon.
     */
    private class HorizontalTvIvViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_second_para;
        private final ImageView iv_second_next;

        HorizontalTvIvViewHolder(View itemView) {
            super(itemView);
            tv_second_para = (TextView) itemView.findViewById(R.id.tv_second_para);
            iv_second_next = (ImageView) itemView.findViewById(R.id.iv_second_next);
        }
    }

    /**
     * The icon view and two text views; the upper text receives the parent parameter string during
     * binding.
     */
    private class HorizontalIvTv2ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iv_second_item;
        private final TextView tv_second_para;
        private final TextView tv_ui_second_para;

        HorizontalIvTv2ViewHolder(View itemView) {
            super(itemView);
            iv_second_item = (ImageView) itemView.findViewById(R.id.iv_second_item);
            tv_second_para = (TextView) itemView.findViewById(R.id.tv_second_para);
            tv_ui_second_para = (TextView) itemView.findViewById(R.id.tv_ui_second_para);
        }
    }

    /**
     * Only the line view is kept; its background colour carries the selection state.
     */
    private class ShortDividerViewHolder extends RecyclerView.ViewHolder {
        private final View dividerView;

        ShortDividerViewHolder(View itemView) {
            super(itemView);
            dividerView = itemView.findViewById(R.id.rl_mode_parameter_short_divider);
        }
    }

    /**
     * Holds the line view and a value text view, both recoloured together with the selection.
     */
    private class LongDividerViewHolder extends RecyclerView.ViewHolder {
        private final View dividerView;
        private final TextView valueTv;

        LongDividerViewHolder(View itemView) {
            super(itemView);
            dividerView = itemView.findViewById(R.id.rl_mode_parameter_long_divider);
            valueTv = itemView.findViewById(R.id.rl_mode_parameter_value_tv);
        }
    }

    /**
     * May be null or replaced at any time, because onClick reads it at each tap rather than when
     * the cell is bound.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Receives the view that was tapped and the position tagged on it at its last bind, which
     * indexes the list last passed to setItemData.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

}
