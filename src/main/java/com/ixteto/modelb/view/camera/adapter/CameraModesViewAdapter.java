/*
 * Feeds a RecyclerView with camera setting entries, inflating one of two row layouts according to
 * each entry's view type and binding text, icon, selection state, enabled state and colours from
 * each CameraSettingData. setItemData replaces the list contents under a lock that
 * onBindViewHolder also holds, so a bind sees either the old or the new contents, never a
 * half-cleared list. onCreateViewHolder sizes every row from a measured height, and it must call
 * setListener before setItemWidth because the first stores the marker view that the second
 * resizes. Row clicks go through one shared listener that drops clicks arriving within 500 ms of
 * the last accepted one and forwards the position stored in the row's tag.
 */
package com.ixteto.modelb.view.camera.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.media.PhotoStyleType;
import com.ixteto.common.camera.media.WhiteBalanceType;
import com.ixteto.modelb.R;
import com.ixteto.modelb.view.camera.utils.AutoSettingLayoutSizeUtils;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdModeEnum;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraParaSettingTextColor;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraSettingData;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraSettingItemType;
import com.ixteto.modelblib.lib.domain.model.modelchoice.bean.ModuleType;
import com.ixteto.util.log.IxtetoLog;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class CameraModesViewAdapter extends RecyclerView.Adapter {

    /**
     * Copy-on-write list, so getItemCount and getItemViewType can read it without the lock and
     * still get a consistent snapshot; it is also the lock object, so the reference must never be
     * reassigned.
     */
    private List<CameraSettingData> itemData = new CopyOnWriteArrayList<>();
    /**
     * Resolved once when the adapter is constructed, so the config manager must already hold an
     * application context at that point; resources below come from it.
     */
    private final Context context = IxtetoConfigManager.instance().getAppContext();
    private final Resources resources = context.getResources();
    /**
     * Holds only the selected-marker view of the most recently created row; setListener writes it
     * and setItemWidth reads it within the same onCreateViewHolder call, so nothing else should
     * rely on it.
     */
    private TextView tv_item_selected;

    /**
     * Fixed per adapter instance; every row of both layouts gets this same width.
     */
    private final int modesViewItemWidth
            = AutoSettingLayoutSizeUtils.getModesViewItemWidth();

    private final int modesViewItemSelectedBgHeight
            = AutoSettingLayoutSizeUtils.getModesViewItemSelectedBgHeight();

    /**
     * Recomputed from the parent on each onCreateViewHolder and split in setItemWidth, e.g. a
     * height of 120 with a marker height of 20 gives a 100 high content area above a 20 high
     * marker.
     */
    private int modesViewHeight;

    private OnItemClickListener mOnItemClickListener;

    /**
     * Passing null turns clicks into no-ops, because onClick checks for null before forwarding.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Copies the elements into the existing list instead of replacing the reference, keeping the
     * lock object stable; it does not notify the RecyclerView, so the caller must do that, and a
     * null argument throws NullPointerException from addAll after the list is already cleared.
     */
    public void setItemData(List<CameraSettingData> itemData) {
        synchronized (this.itemData) {
            this.itemData.clear();
            this.itemData.addAll(itemData);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        modesViewHeight = AutoSettingLayoutSizeUtils.getHeight(parent.getContext());
        // Only ITEM_TYPE_VERTICAL_TV2 gets the text-only layout; any other view type value falls
        // through to the icon layout.
        if (viewType == CameraSettingItemType.ITEM_TYPE_VERTICAL_TV2.value) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_camera_vertical_tv2, parent, false);
            VerticalTv2ViewHolder verticalTv2ViewHolder = new VerticalTv2ViewHolder(view);

            // Must run before setItemWidth, which reads the marker view stored here.
            setListener(view);
            //修改宽度(高度指定
            setItemWidth(view);

            return verticalTv2ViewHolder;
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_camera_iv_tv2, parent, false);
            IvTv2ViewHolder ivTv2ViewHolder = new IvTv2ViewHolder(view);

            setListener(view);
            setItemWidth(view);
            return ivTv2ViewHolder;
        }
    }

    /**
     * Every row shares one click listener; it tells rows apart only by the tag that
     * onBindViewHolder puts on rl_setting_item.
     */
    private void setListener(View view) {
        RelativeLayout rl_setting_item = (RelativeLayout) view.findViewById(R.id.rl_setting_item);
        rl_setting_item.setOnClickListener(onClickListener);
        tv_item_selected = (TextView) view.findViewById(R.id.tv_item_selected);
    }

    /**
     * Splits the measured height between the content area and the selection marker so the two
     * together fill modesViewHeight.
     */
    private void setItemWidth(View view) {
        LinearLayout llSettingItem = view.findViewById(R.id.ll_setting_item);

        ViewGroup.LayoutParams layoutParams = llSettingItem.getLayoutParams();
        layoutParams.width = modesViewItemWidth;
        layoutParams.height = modesViewHeight - modesViewItemSelectedBgHeight;
        llSettingItem.setLayoutParams(layoutParams);

        // The cast needs the marker's parent to be a RelativeLayout in both row layouts; any other
        // parent throws ClassCastException here.
        RelativeLayout.LayoutParams layoutParams2 =
                (RelativeLayout.LayoutParams) tv_item_selected.getLayoutParams();
        layoutParams2.width = modesViewItemWidth;
        layoutParams2.height = modesViewItemSelectedBgHeight;
        tv_item_selected.setLayoutParams(layoutParams2);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The lock keeps setItemData from clearing the list mid-bind, and the bounds check skips
        // stale positions left over after the list shrank.
        synchronized (itemData) {
            if (position < 0 || position >= itemData.size()) {
                return;
            }

            // Read on every bind, so a locale change takes effect on the next rebind.
            String language = Locale.getDefault().getLanguage();

            // The branch follows the item's view type, and the instanceof check below leaves the
            // row unbound if the holder came from the other layout.
            if (getItemViewType(position) == CameraSettingItemType.ITEM_TYPE_VERTICAL_TV2.value) {
                String itemUiStr = itemData.get(position).getItemUiStr();
                String item = itemData.get(position).getItem();

                String parameterUiStr = itemData.get(position).getParameterUiStr();
                int parameterUiStrColor = itemData.get(position).getParameterUiStrColor();
                int itemUiStrColor = itemData.get(position).getItemUiStrColor();
                boolean isSelected = itemData.get(position).isSelected();
                boolean isEnabled = itemData.get(position).isEnabled();

                if (holder instanceof VerticalTv2ViewHolder) {
                    VerticalTv2ViewHolder verticalHolder = (VerticalTv2ViewHolder) holder;

                    verticalHolder.tv_ui_first_para.setText(itemUiStr);
                    //拍照分辨率 子相机 底下的字符串 自定义 3840_2160(UHD 16:9)
                    if (CameraCmdModeEnum.find(item) == CameraCmdModeEnum.PHOTO_SIZE &&
                            (TextUtils.equals(itemData.get(position).getParentParameterUiStr(), ModuleType.DYNAMICTRACK.value())
                                    || TextUtils.equals(itemData.get(position).getParentParameterUiStr(), ModuleType.DYNAMICTRACK.value()))) {
                        // A photo-size entry whose parent is the DYNAMICTRACK module shows a fixed
                        // resource string here instead of its own parameter text.
                        verticalHolder.tv_first_para.setText(IxtetoConfigManager.instance().getAppContext().getResources().getString(R.string.camera_setting_photo_size_ui_para_parent_3840_2160));
                    } else {
                        verticalHolder.tv_first_para.setText(parameterUiStr);
                    }
                    // Rewritten on every bind, so a recycled row reports its current position when
                    // clicked rather than the one it first showed.
                    verticalHolder.itemView.findViewById(R.id.rl_setting_item).setTag(position);
                    verticalHolder.tv_item_selected.setSelected(isSelected);
                    verticalHolder.itemView.setEnabled(isEnabled);

                    //设置颜色
                    setTextColor(itemUiStrColor, parameterUiStrColor, verticalHolder);

                    //如果是中文选择默认字体
                    if (TextUtils.equals(language, "zh")) {
                        // Applied on every bind while the language is Chinese; other languages
                        // keep the typeface from the layout.
                        verticalHolder.tv_ui_first_para.setTypeface(Typeface.DEFAULT);
                    }
                }
            } else {
                int parameterUiIcon = itemData.get(position).getParameterUiIcon();
                String itemUiStr = itemData.get(position).getItemUiStr();
                String parameterUiStr = itemData.get(position).getParameterUiStr();

                String parameter = itemData.get(position).getParameter();
                String item = itemData.get(position).getItem();

                int parameterUiStrColor = itemData.get(position).getParameterUiStrColor();
                int itemUiStrColor = itemData.get(position).getItemUiStrColor();

                boolean isSelected = itemData.get(position).isSelected();
                boolean isEnabled = itemData.get(position).isEnabled();

                if (holder instanceof IvTv2ViewHolder) {
                    IvTv2ViewHolder ivHolder = (IvTv2ViewHolder) holder;
                    //在拍照模式列表中 选择 单拍、HDR或MFNR的时候 左上角不显示文字(只显示图标)
                    if (TextUtils.equals(item, CameraCmdModeEnum.PHOTO_MODE.value())) {
                        // Example: with item PHOTO_MODE and parameter HDR the corner text is empty
                        // and only the icon shows; any other photo mode shows the parent parameter
                        // text instead.
                        if (TextUtils.equals(parameter, MediaMode.SINGLE.getValue20())
                                || TextUtils.equals(parameter, MediaMode.HDR.getValue20())
                                || TextUtils.equals(parameter, MediaMode.MFNR.getValue20())) {
                            ivHolder.tv_first_para.setText("");
                        } else {
                            ivHolder.tv_first_para.setText(itemData.get(position).getParentParameterUiStr());
                        }
                    } else if (TextUtils.equals(item, CameraCmdModeEnum.CAMERA_WB.value())) {
                        //白平衡的 日光 阴天 白炽灯 荧光灯 自动 不要显示在左上角
                        if (TextUtils.equals(parameter, WhiteBalanceType.AUTO.value20())
                                || TextUtils.equals(parameter, WhiteBalanceType.FLUOROMETER.value20())
                                || TextUtils.equals(parameter, WhiteBalanceType.INCANDESCENT.value20())
                                || TextUtils.equals(parameter, WhiteBalanceType.SUNNY.value20())
                                || TextUtils.equals(parameter, WhiteBalanceType.CLOUDY.value20())) {
                            ivHolder.tv_first_para.setText("");
                        } else {
                            // Any white-balance parameter outside the five preset values shows its
                            // own parameter text in the corner.
                            ivHolder.tv_first_para.setText(itemData.get(position).getParameterUiStr());
                        }
                    } else if (TextUtils.equals(item, CameraCmdModeEnum.CAMERA_STYLE.value())) {
                        //风格的 标准 风景 柔和 不要显示在左上角
                        if (TextUtils.equals(parameter, PhotoStyleType.Standard.value())
                                || TextUtils.equals(parameter, PhotoStyleType.Landscape.value())
                                || TextUtils.equals(parameter, PhotoStyleType.Soft.value())) {
                            ivHolder.tv_first_para.setText("");
                        } else {
                            // Any style outside Standard, Landscape and Soft shows its own
                            // parameter text in the corner.
                            ivHolder.tv_first_para.setText(itemData.get(position).getParameterUiStr());
                        }
                    } else {
                        // Items outside photo mode, white balance and style always show their
                        // parameter text.
                        ivHolder.tv_first_para.setText(parameterUiStr);
                    }
                    // The icon resource comes straight from the data entry, so each entry of the
                    // icon type must carry a drawable id.
                    ivHolder.iv_first_item.setImageResource(parameterUiIcon);
                    ivHolder.tv_ui_first_para.setText(itemUiStr);
                    ivHolder.tv_item_selected.setSelected(isSelected);
                    ivHolder.itemView.findViewById(R.id.rl_setting_item).setTag(position);
                    ivHolder.itemView.setEnabled(isEnabled);

                    //设置颜色
                    setTextColor(itemUiStrColor, parameterUiStrColor, ivHolder);

                    //如果是中文选择默认字体
                    if (TextUtils.equals(language, "zh")) {
                        ivHolder.tv_ui_first_para.setTypeface(Typeface.DEFAULT);
                    }
                }
            }
        }
    }

    /**
     * Both WHITE_50 and WHITE_40 map to the same dimmed white_65 colour with no row background,
     * and any other value gives full white with the selector background; every branch sets every
     * property, so a recycled row never keeps the look of its previous item.
     */
    private void setTextColor(int itemUiStrColor, int parameterUiStrColor, RecyclerView.ViewHolder holder) {
        //设置颜色
        if (holder instanceof VerticalTv2ViewHolder) {
            VerticalTv2ViewHolder verticalHolder = (VerticalTv2ViewHolder) holder;
            if (parameterUiStrColor == CameraParaSettingTextColor.WHITE_50.value()) {
                verticalHolder.tv_first_para.setTextColor(resources.getColor(R.color.white_65));
                verticalHolder.itemView.setBackground(null);
            } else if (parameterUiStrColor == CameraParaSettingTextColor.WHITE_40.value()) {
                verticalHolder.tv_first_para.setTextColor(resources.getColor(R.color.white_65));
                verticalHolder.itemView.setBackground(null);
            } else {
                // Same colour lookup as the other branches, but through the config manager's
                // context rather than the cached resources.
                verticalHolder.tv_first_para.setTextColor(IxtetoConfigManager.instance().getAppContext().getResources().getColor(R.color.white));
                verticalHolder.itemView.setBackground(resources.getDrawable(R.drawable.selector_camera_modes_view_bg_selector));
            }

            // The item label colour is chosen from its own value, independently of the parameter
            // colour above.
            if (itemUiStrColor == CameraParaSettingTextColor.WHITE_40.value()) {
                verticalHolder.tv_ui_first_para.setTextColor(resources.getColor(R.color.white_65));
            } else if (itemUiStrColor == CameraParaSettingTextColor.WHITE_50.value()) {
                verticalHolder.tv_ui_first_para.setTextColor(resources.getColor(R.color.white_65));
            } else {
                verticalHolder.tv_ui_first_para.setTextColor(resources.getColor(R.color.white));
            }
        } else if (holder instanceof IvTv2ViewHolder) {
            IvTv2ViewHolder ivHolder = (IvTv2ViewHolder) holder;
            if (parameterUiStrColor == CameraParaSettingTextColor.WHITE_50.value()) {
                ivHolder.tv_first_para.setTextColor(resources.getColor(R.color.white_65));
                // The icon is dimmed with the same 0.65 opacity as the white_65 text so both read
                // as inactive.
                ivHolder.iv_first_item.setAlpha(0.65f);
                ivHolder.itemView.setBackground(null);
            } else if (parameterUiStrColor == CameraParaSettingTextColor.WHITE_40.value()) {
                ivHolder.tv_first_para.setTextColor(resources.getColor(R.color.white_65));
                ivHolder.iv_first_item.setAlpha(0.65f);
                ivHolder.itemView.setBackground(null);
            } else {
                ivHolder.tv_first_para.setTextColor(IxtetoConfigManager.instance().getAppContext().getResources().getColor(R.color.white));
                // Alpha is restored to full here; without it a recycled row that once showed a
                // dimmed entry would keep a faded icon.
                ivHolder.iv_first_item.setAlpha(1.00f);
                ivHolder.itemView.setBackground(resources.getDrawable(R.drawable.selector_camera_modes_view_bg_selector));
            }

            if (itemUiStrColor == CameraParaSettingTextColor.WHITE_40.value()) {
                ivHolder.tv_ui_first_para.setTextColor(resources.getColor(R.color.white_65));
            } else if (itemUiStrColor == CameraParaSettingTextColor.WHITE_50.value()) {
                ivHolder.tv_ui_first_para.setTextColor(resources.getColor(R.color.white_65));
            } else {
                ivHolder.tv_ui_first_para.setTextColor(resources.getColor(R.color.white));
            }
        }
    }

    /**
     * Falls back to the vertical type for an empty list or an out-of-range position, so callers
     * always get a valid layout choice; reads without the lock, relying on the copy-on-write list.
     */
    @Override
    public int getItemViewType(int position) {
        if (itemData == null || itemData.size() == 0) {
            return CameraSettingItemType.ITEM_TYPE_VERTICAL_TV2.value;
        }

        if (position >= 0 && position < itemData.size()) {
            return itemData.get(position).getViewType();
        }
        return CameraSettingItemType.ITEM_TYPE_VERTICAL_TV2.value;
    }

    @Override
    public int getItemCount() {
        // Reflects the list at call time; since setItemData sends no notification, the count can
        // change before the RecyclerView is told.
        return itemData.size();
    }

    /**
     * 带图标的两个TextView的显示
     */
    public class IvTv2ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Present only in the icon layout, which is why the text-only holder has no such field.
         */
        public final ImageView iv_first_item;
        public final TextView tv_ui_first_para;
        public final TextView tv_first_para;
        public final TextView tv_item_selected;

        /**
         * Looks up each child view once per holder so binds reuse the references.
         */
        IvTv2ViewHolder(View itemView) {
            super(itemView);
            iv_first_item = itemView.findViewById(R.id.iv_first_item);
            tv_ui_first_para = (TextView) itemView.findViewById(R.id.tv_ui_first_para);
            tv_first_para = (TextView) itemView.findViewById(R.id.tv_first_para);
            tv_item_selected = (TextView) itemView.findViewById(R.id.tv_item_selected);

        }

    }

    /**
     * 带两个文字的显示
     */
    public class VerticalTv2ViewHolder extends RecyclerView.ViewHolder {
        public final TextView tv_ui_first_para;
        public final TextView tv_first_para;
        public final TextView tv_item_selected;

        /**
         * Same lookups as the icon holder minus the image view, matching the text-only layout.
         */
        public VerticalTv2ViewHolder(View itemView) {
            super(itemView);
            tv_ui_first_para = (TextView) itemView.findViewById(R.id.tv_ui_first_para);
            tv_first_para = (TextView) itemView.findViewById(R.id.tv_first_para);
            tv_item_selected = (TextView) itemView.findViewById(R.id.tv_item_selected);
        }

    }

    public interface OnItemClickListener {
        /**
         * The position is the value of the tag set on the clicked row during its last bind.
         */
        void onItemClick(View view, int position);
    }

    /**
     * 上次点击的时间
     */
    private long lastTime;

    /**
     * lastTime is shared by every row, so a second click on any row within 500 ms of the last
     * accepted one is dropped; it starts at 0, so the first click is accepted.
     */
    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Example: a click at 1000 ms is accepted, one at 1300 ms is dropped since 300 is
            // under 500, and one at 1600 ms is accepted because lastTime still holds 1000.
            if (System.currentTimeMillis() - lastTime < 500) {
                return;
            }
            // Stamped before the listener check, so the debounce applies even while no listener is
            // set.
            lastTime = System.currentTimeMillis();

            if (mOnItemClickListener != null) {
                IxtetoLog.debug_i("tac_c", getClass().getSimpleName() + "onClickListener ");

                // Needs the integer tag set in onBindViewHolder; unboxing a missing tag throws
                // NullPointerException.
                mOnItemClickListener.onItemClick(view, (Integer) view.getTag());
            }

        }
    };

}
