/*
 * Provides a drop-down picker for DynamicModeObject entries. setDatas makes the first entry
 * current, showUnPressView draws the collapsed row with its name, and a tap on that row only calls
 * listener.onClickView; opening the list is left to showPopItem. showPopItem empties this view and
 * opens a PopupWindow listing all entries, and choosing one stores it as current, rebuilds the
 * collapsed row, closes the popup and reports the choice. Closing the popup any other way also
 * rebuilds the collapsed row.
 */
package com.ixteto.modelb.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ixteto.common.flycontroller.visual.DynamicTrackMode;
import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.adpater.SlidingUpAdapter;
import com.ixteto.modelb.view.aircraft.widget.MissionDropViewListItemDecoration;
import com.ixteto.modelblib.util.ResourcesUtils;

import java.util.List;

public class SlidingUpView extends FrameLayout {

    private Context mContext;
    private View unpressView;
    private View showView;

    private PopupWindow popupWindow;
    private TextView selectTv;

    private OnPressViewShowListener listener;
    /**
     * Current selection: set to the first entry by setDatas and to the picked entry by each popup
     * choice, and shown in the collapsed row.
     */
    private DynamicModeObject  cutSelectDynamicModeObject;

    private List<DynamicModeObject> datas;


    public SlidingUpView(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public SlidingUpView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public SlidingUpView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    /**
     * A non-empty list resets the selection to its first entry, and an empty list keeps the
     * previous one. The list is kept by reference, not copied.
     */
    public void setDatas(List<DynamicModeObject>  datas){
        this.datas = datas;
        if(!datas.isEmpty()) {
            cutSelectDynamicModeObject = this.datas.get(0);
        }
    }

    public DynamicModeObject getCutSelectDynamicModeObject() {
        return cutSelectDynamicModeObject;
    }
    /**
     * 未点击前视图
     */
    public void showUnPressView() {
        // Does nothing until setDatas has run.
        if(datas == null) return;
        removeAllViews();
        // With attachToRoot true, inflate returns this view itself, so unpressView is the
        // SlidingUpView and the click listener below covers its whole area.
        unpressView = LayoutInflater.from(mContext).inflate(R.layout.mission_drop_unpress_view, this, true);
        //设置默认值
        selectTv = unpressView.findViewById(R.id.orbit_position_select_one_tv);
        selectTv.setText(cutSelectDynamicModeObject.name);
        unpressView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    listener.onClickView();
                }
            }
        });
    }

    /**
     * 点击后，showPopWindow
     */
    public void showPopItem(View anchor, int size) {
        removeAllViews();
        showView = LayoutInflater.from(mContext).inflate(R.layout.waypoint_sliding_drop_press_view, null);
        popupWindow = new PopupWindow(showView);
        popupWindow.setWidth((int) ResourcesUtils.getDimension(R.dimen.common_155dp));
        // Height is size rows of mission_btn_A_height: size 3 gives three row heights, and the
        // list scrolls inside if datas has more entries.
        popupWindow.setHeight((int) (size * ResourcesUtils.getDimension(R.dimen.mission_btn_A_height)));
        popupWindow.setOutsideTouchable(true);
        // A non-null background lets setOutsideTouchable dismiss the popup on outside taps on
        // older platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(anchor);
        showView.setBackgroundResource(R.drawable.mission_pop_bg);

        RecyclerView recyclerView = showView.findViewById(R.id.mission_drop_rv);
        recyclerView.addItemDecoration(new MissionDropViewListItemDecoration(mContext, OrientationHelper.VERTICAL));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        SlidingUpAdapter adapter = new SlidingUpAdapter(datas);
        adapter.setOnItemClickListener(new SlidingUpAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(DynamicModeObject view) {
                cutSelectDynamicModeObject = view;
                // The row is rebuilt here and again in the dismiss listener that
                // popupWindow.dismiss() triggers, so it is inflated twice per pick.
                showUnPressView();
                showView.setBackgroundResource(0);
                popupWindow.dismiss();
                //点击弹出窗口中的视图回调
                if(listener!=null){
                    listener.onItemClick(cutSelectDynamicModeObject);
                }
            }
        });
        adapter.setCurSelectDynamicModeObject(cutSelectDynamicModeObject);
        recyclerView.setAdapter(adapter);

        // Covers taps outside the popup, restoring the collapsed row without changing the
        // selection.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                showUnPressView();
                showView.setBackgroundResource(0);
            }
        });

    }

    public void setOnItemClickListener(OnPressViewShowListener listener) {
        this.listener = listener;
    }

    public interface OnPressViewShowListener {
        /**
         * 点击未展开视图时的回调
         */
        void onClickView();

        /**
         * 弹出列表item点击时的回调
         */
        void onItemClick(DynamicModeObject view);
    }

    /**
     * Pairs a track mode with the label shown in the collapsed row.
     */
    public static class DynamicModeObject {
        public DynamicModeObject(DynamicTrackMode dynamicTrackMode, String name) {
            this.dynamicTrackMode = dynamicTrackMode;
            this.name = name;
        }
        public DynamicTrackMode dynamicTrackMode;
        public String name;
    }


}
