/*
 * Shows a list of strings in a dialog placed against an anchor view and reports the tapped row by
 * index. Each constructor fills a vertical RecyclerView, sizes the popup from the anchor's
 * measured size and creates one DropDownSelectDialog, which showDialog and dismiss then reuse.
 * showDialog does nothing once the weakly held anchor is gone or detached from its window. After
 * showing, it hooks the anchor's detach event so the dialog closes along with the anchor.
 */
package com.ixteto.modelb.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.adpater.AircraftSettingPopCommonAdapter;
import com.ixteto.modelb.view.aircraft.adpater.AircraftWaypointPopAdapter;
import com.ixteto.modelb.view.aircraft.widget.HorizontalDividerItemDecoration;
import com.ixteto.modelblib.util.ResourcesUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class IxtetoDropDownSelectBox {

    private OnSelectBoxItemClickListener mOnItemClickListener;
    private DropDownSelectDialog dialog;
    /**
     * Weak so the box does not keep the anchor from being garbage collected; showDialog checks
     * get() before using it.
     */
    private final WeakReference<View> ref;
    private OnDialogDismissListener onDialogDismissListener;
    /**
     * The detach listener currently on the anchor, kept so showDialog can remove it before adding
     * a new one.
     */
    private View.OnAttachStateChangeListener attachStateListener;

    /**
     * The anchor must already be laid out, since a view's getWidth and getHeight are 0 before
     * layout and the popup size comes from them.
     */
    public IxtetoDropDownSelectBox(Context context, final View anchorView, List<String> dataList, int selectedIndex, int direction) {

        ref = new WeakReference<>(anchorView);

        View contentView = View.inflate(context, R.layout.dialog_setting_selector_common_view, null);
        contentView.setClickable(true);
        // A click on the content view itself, outside rows that handle their own clicks, closes
        // the dialog; dialog is assigned further down, which works because clicks only arrive
        // after construction.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        RecyclerView rvList = contentView.findViewById(R.id.rv_list_pop);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvList.setLayoutManager(linearLayoutManager);
        HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.Builder(context)
                .color(ResourcesUtils.getColor(R.color.aircraft_setting_divider)).build();
        rvList.addItemDecoration(divider);

        final AircraftSettingPopCommonAdapter adapter = new AircraftSettingPopCommonAdapter(dataList, selectedIndex);
        rvList.setAdapter(adapter);

        // direction 1 shows a single row, any other direction up to four rows
        int height = 0;
        // For example, with a 40 px high anchor and six items, direction 3 gives 40 * 4 = 160 and
        // direction 1 gives 40.
        switch (direction) {
            case 1:
                height = anchorView.getHeight();
                break;
            default:
                height = anchorView.getHeight() * (dataList.size() > 4 ? 4 : dataList.size());
                break;
        }

        // The popup is a third as wide as the anchor, e.g. 100 px for a 300 px anchor.
        dialog = new DropDownSelectDialog(context, contentView, anchorView, rvList, direction,
                anchorView.getWidth() / 3, height);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // getWindow can return null, hence the check; the flag keeps this window from taking key
        // input focus.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
        // Rows report their position and it is passed on unchanged; setOnItemSelectListener must
        // be called before a row can be tapped, because the listener is called without a null
        // check.
        adapter.setOnItemClickListener(new AircraftSettingPopCommonAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                mOnItemClickListener.onItemClick(position);
            }

        });

    }

    /**
     * @param width  together with height, the width/height ratio of the popup; used only when both are positive
     * @param height see width
     */
    public IxtetoDropDownSelectBox(Context context, final View anchorView, List<String> dataList, int selectedIndex, int width, int height) {

        ref = new WeakReference<>(anchorView);

        // Waypoint variant: another layout and adapter, a divider in the builder's default colour,
        // direction fixed at 2 and a size computed below.
        View contentView = View.inflate(context, R.layout.dialog_waypoint_selector_common_view, null);
        contentView.setClickable(true);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        RecyclerView rvList = contentView.findViewById(R.id.rv_list_pop);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvList.setLayoutManager(linearLayoutManager);
        HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.Builder(context).build();
        rvList.addItemDecoration(divider);

        final AircraftWaypointPopAdapter adapter = new AircraftWaypointPopAdapter(dataList, selectedIndex);
        rvList.setAdapter(adapter);

        // Each row counts as 1.5 anchor heights, at most four rows, in integer steps: a 41 px
        // anchor with five items gives 41 * 3 / 2 = 61, then 61 * 4 = 244.
        int popHeight = anchorView.getHeight() * 3 / 2 * (dataList.size() > 4 ? 4 : dataList.size());
        // Positive width and height keep their ratio against popHeight, e.g. 16 and 9 with
        // popHeight 244 give (int) (244 * 1.777…) = 433; otherwise the popup is two thirds of the
        // anchor width.
        int popWidth = width > 0 && height > 0 ? (int) (popHeight * ((float) width / height)) :
                anchorView.getWidth() * 2 / 3;
        dialog = new DropDownSelectDialog(context, contentView, anchorView, rvList, 2,
                popWidth , popHeight);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
        adapter.setOnItemClickListener(new AircraftWaypointPopAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                mOnItemClickListener.onItemClick(position);
            }

        });
        // Only this constructor forwards dismissal, so setDialogDismissListener has effect only
        // for boxes built this way; the null check lets that listener be set at any time.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (onDialogDismissListener != null) {
                    onDialogDismissListener.onDialogDismiss();
                }
            }
        });

    }

    /**
     * 显示dialog
     */
    public void showDialog() {

        // 先判断 anchorView 是否还存在
        if (ref == null) {
            return;
        }
        if (ref.get() == null) {
            return;
        }
        // 再判断它是否还在当前窗口
        if (!ref.get().isAttachedToWindow()) {
            return;
        }

        if (dialog != null) {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }

        // 避免 anchorView 从当前窗口移除后  dialog 无法销毁
        ref.get().removeOnAttachStateChangeListener(attachStateListener);
        // The old listener was removed just above, so repeated calls leave one registered; it
        // stays on the anchor after the dialog closes until the next call replaces it.
        attachStateListener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {

            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }
        };
        ref.get().addOnAttachStateChangeListener(attachStateListener);
    }

    /**
     * 隐藏dialog
     */
    public void dismiss() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * 添加item点击事件监听
     */
    public void setOnItemSelectListener(OnSelectBoxItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setDialogDismissListener(OnDialogDismissListener listener) {
        onDialogDismissListener = listener;
    }

    /**
     * The interface of item select list.
     */
    public interface OnSelectBoxItemClickListener {

        void onItemClick(int index);

    }

    public interface OnDialogDismissListener {

        void onDialogDismiss();

    }
}
