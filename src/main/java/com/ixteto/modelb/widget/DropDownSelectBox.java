/*
 * Wraps a PopupWindow holding a vertical RecyclerView of strings with one item marked as selected,
 * and forwards item clicks to an OnSelectBoxItemClickListener. The first constructor sizes the
 * popup to a quarter of the real screen width, colors the dividers and sets an animation style.
 * The second takes an explicit width and uses default dividers and a different adapter.
 * showAtLocation also ties dismissal to the parent's detachment, while the showAsDropDown variants
 * simply delegate.
 */
package com.ixteto.modelb.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.adpater.AircraftBindingSettingPopCommonAdapter;
import com.ixteto.modelb.view.aircraft.adpater.AircraftSettingPopCommonAdapter;
import com.ixteto.modelb.view.aircraft.widget.HorizontalDividerItemDecoration;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.ScreenUtils;

import java.util.List;

public class DropDownSelectBox {

    private final PopupWindow popupWindow;
    /**
     * Must be set before the first item click, since the adapter callbacks call it without a null
     * check.
     */
    private OnSelectBoxItemClickListener mOnItemClickListener;
    /**
     * The detach listener added by the latest showAtLocation call, kept so the next call can
     * remove it.
     */
    private View.OnAttachStateChangeListener mDetachListener;

    public DropDownSelectBox(Context context, List<String> mSettingCommonPopList, int curSelectedPosition) {
        View mSettingPopContentView = View.inflate(context, R.layout.popupwindow_setting_selector_common_view, null);
        // For example, a 2400 px wide screen gives a 600 px popup. The height wraps the list.
        int width = ScreenUtils.getScreenRealWidth() / 4;
        popupWindow = new PopupWindow(mSettingPopContentView, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        RecyclerView rvListPop = (RecyclerView) mSettingPopContentView.findViewById(R.id.rv_list_pop);
        // 设置布局管理器
        LinearLayoutManager viewManager = new LinearLayoutManager(context);
        viewManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvListPop.setLayoutManager(viewManager);
        // 设置横向下划线
        rvListPop.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .color(ResourcesUtils.getColor(R.color.aircraft_setting_divider)).build());

        // 设置适配器
        AircraftSettingPopCommonAdapter commonAdapter = new AircraftSettingPopCommonAdapter(mSettingCommonPopList, curSelectedPosition);
        rvListPop.setAdapter(commonAdapter);
        // 动画效果
        popupWindow.setAnimationStyle(R.style.pop_anim_style);
        popupWindow.setBackgroundDrawable(new BitmapDrawable()); //对popupWindow设置背景之后，点击外部popupWindow会自动dismiss掉, 必须
        popupWindow.setOutsideTouchable(true);
        commonAdapter.setOnItemClickListener(position -> mOnItemClickListener.onItemClick(position));
    }

    /**
     * The width is used as given, in pixels, and getPopWidth does not reflect it.
     */
    public DropDownSelectBox(Context context, List<String> mSettingCommonPopList, int curSelectedPosition, int width) {
        View mSettingPopContentView = View.inflate(context, R.layout.popupwindow_setting_selector_common_view, null);
        popupWindow = new PopupWindow(mSettingPopContentView, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        RecyclerView rvListPop = (RecyclerView) mSettingPopContentView.findViewById(R.id.rv_list_pop);
        // 设置布局管理器
        LinearLayoutManager viewManager = new LinearLayoutManager(context);
        viewManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvListPop.setLayoutManager(viewManager);
        // 设置横向下划线
        rvListPop.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context).build());

        // 设置适配器
        AircraftBindingSettingPopCommonAdapter commonAdapter = new AircraftBindingSettingPopCommonAdapter(mSettingCommonPopList, curSelectedPosition);
        rvListPop.setAdapter(commonAdapter);
        popupWindow.setBackgroundDrawable(new BitmapDrawable()); //对popupWindow设置背景之后，点击外部popupWindow会自动dismiss掉, 必须
        popupWindow.setOutsideTouchable(true);
        commonAdapter.setOnItemClickListener(position -> mOnItemClickListener.onItemClick(position));
    }

    /**
     * Recomputes a quarter of the real screen width, matching only the first constructor's width.
     */
    public int getPopWidth() {
        return ScreenUtils.getScreenRealWidth() / 4;
    }

    /**
     * Shows nothing unless the parent is attached. Each call replaces the previous detach listener,
     * which dismisses the popup when the parent leaves the window.
     */
    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (parent.isAttachedToWindow()) {
            popupWindow.showAtLocation(parent, gravity, x, y);
            if (mDetachListener != null) {
                parent.removeOnAttachStateChangeListener(mDetachListener);
            }
            mDetachListener = new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {

                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    // Removing itself first means a later detach of the same view does not call it
                    // again.
                    v.removeOnAttachStateChangeListener(this);
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
            };
            parent.addOnAttachStateChangeListener(mDetachListener);
        }
    }

    /**
     * The showAsDropDown variants neither check attachment nor register a detach listener.
     */
    public void showAsDropDown(View anchor) {
        popupWindow.showAsDropDown(anchor);
    }

    public void showAsDropDown(View anchor, int xOff, int yOff) {
        popupWindow.showAsDropDown(anchor, xOff, yOff);
    }

    public void showAsDropDown(View anchor, int xOff, int yOff, int gravity) {
        popupWindow.showAsDropDown(anchor, xOff, yOff, gravity);
    }

    /**
     * Does nothing when the popup is not showing.
     */
    public void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void setOnItemSelectListener(OnSelectBoxItemClickListener onItemSelectListener) {
        this.mOnItemClickListener = onItemSelectListener;
    }

    public interface OnSelectBoxItemClickListener {
        void onItemClick(int position);
    }
}
