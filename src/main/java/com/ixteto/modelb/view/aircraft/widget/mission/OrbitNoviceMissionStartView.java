/*
 * Builds the pre-start panel for an orbit mission: a title bar with a back area, and a content
 * area with a shooting-interval field, a set button, a how-to link and a flight-direction drop
 * list. The panel is built once from the constructor, so every callback reads the listener field
 * when it fires and setListener may be called afterward. Both the set button and clickBtnA
 * range-check the interval, report it through onShootDistanceChange and then call onStartConfirm;
 * clickBtnB posts onBackConfirm. onAttachedToWindow shows or hides the interval item by media
 * mode, and getAdvaceDataBean reads the chosen direction back.
 */
package com.ixteto.modelb.view.aircraft.widget.mission;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.modelb.R;
import com.ixteto.modelb.util.AdvancedItemEnum;
import com.ixteto.modelb.util.ToastUtils;
import com.ixteto.modelb.view.aircraft.adpater.MissionDropViewAdapter;
import com.ixteto.modelb.widget.MissionDropSelectView;
import com.ixteto.modelb.widget.MissionEditorActionListener;
import com.ixteto.modelb.widget.MissionLimitInputFilter;
import com.ixteto.modelblib.lib.domain.model.map.data.MissionConstant;
import com.ixteto.modelblib.lib.domain.model.mission.bean.OrbitAdvanceDataBean;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.ScreenUtils;
import com.ixteto.util.log.IxtetoLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 环绕任务开始前view
 */
public class OrbitNoviceMissionStartView extends FrameLayout {
    private LayoutInflater inflater;
    private FrameLayout titleContainer;
    private FrameLayout contentContainer;

    private OrbitNoviceMissionStartListener orbitNoviceMissionStartListener;

    //拍摄间隔输入框
    private EditText intervalDistance;
    //飞行方向下滑列表
    private MissionDropSelectView flightDirectionDropSelectView;

    public void setListener(OrbitNoviceMissionStartListener orbitNoviceMissionStartListener) {
        this.orbitNoviceMissionStartListener = orbitNoviceMissionStartListener;
    }

    public interface OrbitNoviceMissionStartListener {
        //start
        void onStartConfirm();
        //back
        void onBackConfirm();

        //change clock wise info
        void onClockWiseChange(int clockWise);

        void onShootDistanceChange(int distance);

        MediaMode getCurrentMediaMode();

        void onHowToCommandClick();
    }

    public OrbitNoviceMissionStartView(Context context) {
        super(context);
        initView(context);
    }

    public OrbitNoviceMissionStartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public OrbitNoviceMissionStartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        inflater = LayoutInflater.from(context);
        // With a null parent the inflated root gets no layout params from the layout file, so
        // addView gives it FrameLayout's default of match_parent in both directions.
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.common_mission_not_bottom, null);
        titleContainer = rootView.findViewById(R.id.title_container);
        contentContainer = rootView.findViewById(R.id.content_container);
        addView(rootView);
        // Runs inside the constructor, before any setListener call, so the listeners wired here
        // must look the field up at click time rather than capture its value.
        showOrbitNoviceMissionStartView();
    }

    private void showOrbitNoviceMissionStartView() {
        // Emptying both containers first keeps a second build from stacking a duplicate title and
        // content.
        clearView();

        View titleBackWithStart = inflater.inflate(R.layout.common_title_back_with_b, null);
        titleBackWithStart.findViewById(R.id.back_click_area).setOnClickListener(v -> {
            if (orbitNoviceMissionStartListener != null) {
                orbitNoviceMissionStartListener.onBackConfirm();
            }
        });
        View contentSplineRadio = inflater.inflate(R.layout.orbit_novice_mission_start_content, null);

        TextView itemEditText2Unit = contentSplineRadio.findViewById(R.id.tv_unit_text);
        TextView tv_edit_text_name = contentSplineRadio.findViewById(R.id.tv_edit_text_name);
        tv_edit_text_name.setText(R.string.orbit_interval);
        itemEditText2Unit.setText("\u00B0");

        //拍摄间隔输入框，限制输入范围
        MissionEditorActionListener editorActionListener = new MissionEditorActionListener(MissionConstant.getOrbitIntervalDistanceLimitMin(), MissionConstant.getOrbitIntervalDistanceDefault(),
                MissionConstant.getOrbitIntervalDistanceLimitMax(), distance -> {
            // Receives the distance produced by the editor action listener, which was built with
            // the interval minimum, default and maximum, and forwards it unchanged.
            orbitNoviceMissionStartListener.onShootDistanceChange(distance);
        });
        MissionLimitInputFilter limitInputFilter = new MissionLimitInputFilter(MissionConstant.getOrbitIntervalDistanceLimitMin(), MissionConstant.getOrbitIntervalDistanceLimitMax(), color -> {
            // The filter reports a color for the typed value, and that color is applied to the
            // field's text. intervalDistance is assigned a few lines below, before any input can
            // reach this lambda.
            intervalDistance.setTextColor(color);
        });
        intervalDistance = contentSplineRadio.findViewById(R.id.item_edit_text);
        // setFilters replaces any filters declared in the layout, so only the range filter applies
        // to this field.
        intervalDistance.setFilters(new InputFilter[]{limitInputFilter});
        intervalDistance.setOnEditorActionListener(editorActionListener);
        // The field starts from the orbit shooting-distance default, the same value the start
        // paths fall back to when parsing fails.
        intervalDistance.setText(MissionConstant.getOrbitShootingDistanceDefault() + "");
        intervalDistance.setOnFocusChangeListener((v, hasFocus) -> {
            // Losing focus closes the soft keyboard for this field.
            if (!hasFocus) ScreenUtils.hideSoftInput(v);
        });

        //确认设置
        contentSplineRadio.findViewById(R.id.set_btn).setOnClickListener(v -> {
            // Outside video mode, an out-of-range value stops here with a toast and no start. Any
            // exception, such as NumberFormatException from empty text or from text like 12a,
            // sends the shooting-distance default instead, and the start still proceeds. In video
            // mode no distance is sent before onStartConfirm.
            if (orbitNoviceMissionStartListener != null) {
                try {
                    // This call is inside the try, so an exception from getCurrentMediaMode also
                    // takes the default-distance path.
                    if (orbitNoviceMissionStartListener.getCurrentMediaMode() != MediaMode.VIDEO) {
                        int interval = Integer.parseInt(intervalDistance.getText().toString());
                        if (intervalOutOfRange(interval)) {
                            return;
                        }
                        // Parses the same text a second time, giving the same value as interval.
                        orbitNoviceMissionStartListener.onShootDistanceChange(Integer.parseInt(intervalDistance.getText().toString()));
                    }
                } catch (Exception e) {
                    IxtetoLog.debug_i("Tag_Orbit", "start mission shoot distance error : " + intervalDistance.getText());
                    orbitNoviceMissionStartListener.onShootDistanceChange(MissionConstant.getOrbitShootingDistanceDefault());
                }

                orbitNoviceMissionStartListener.onStartConfirm();
            }
        });

        contentSplineRadio.findViewById(R.id.orbit_remote_tip_link_tv).setOnClickListener(v -> {
            if (orbitNoviceMissionStartListener != null) {
                orbitNoviceMissionStartListener.onHowToCommandClick();
            }
        });

        flightDirectionDropSelectView = contentSplineRadio.findViewById(R.id.orbit_direction_drop_view);
        List<String> stringList = new ArrayList<>();
        stringList.add(ResourcesUtils.getString(R.string.orbit_direction_clockwise));
        stringList.add(ResourcesUtils.getString(R.string.orbit_direction_anticlockwise));

        List<Integer> imgList = new ArrayList<>();
        imgList.add(R.drawable.selector_orbit_indicate_cw);
        imgList.add(R.drawable.selector_orbit_indicate_ccw);

        flightDirectionDropSelectView.setDatas(stringList);
        flightDirectionDropSelectView.setImgData(imgList);
        flightDirectionDropSelectView.notifyDataChange(AdvancedItemEnum.ORBIT_FLIGHT_DIRECTION);
        flightDirectionDropSelectView.setOnItemClickListener(new MissionDropViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (orbitNoviceMissionStartListener != null) {

                    // Position follows the order of stringList: 0 is the entry from
                    // orbit_direction_clockwise and 1 is the entry from
                    // orbit_direction_anticlockwise; any other position sends nothing.
                    switch (position) {
                        case 0:
                            orbitNoviceMissionStartListener.onClockWiseChange(0);
                            break;
                        case 1:
                            orbitNoviceMissionStartListener.onClockWiseChange(1);
                            break;
                    }
                }
            }
        });
        titleContainer.addView(titleBackWithStart);
        contentContainer.addView(contentSplineRadio);
    }

    /**
     * 根据当前拍摄模式显示或隐藏拍摄间隔输入项。
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Visibility is only adjusted when a listener is already set at attach time; otherwise the
        // interval item keeps its visibility from the layout.
        if (orbitNoviceMissionStartListener == null) return;

        if (orbitNoviceMissionStartListener.getCurrentMediaMode() == MediaMode.VIDEO) {
            // Relies on the content layout containing radius_edit_text_item; contentContainer was
            // already filled by the constructor.
            View viewById = contentContainer.findViewById(R.id.radius_edit_text_item);
            viewById.setVisibility(GONE);//隐藏内容部分
        } else {
            View viewById = contentContainer.findViewById(R.id.radius_edit_text_item);
            viewById.setVisibility(VISIBLE);
        }
    }

    private void clearView() {
        titleContainer.removeAllViews();
        contentContainer.removeAllViews();
    }

    /** Both bounds inclusive; outside them the toast names the min and max. */
    private boolean intervalOutOfRange(int interval) {
        // For example, with a minimum of 5 and a maximum of 10, the values 5 and 10 pass, while 4
        // and 11 return true and show the toast.
        if (interval < MissionConstant.getOrbitIntervalDistanceLimitMin() || interval > MissionConstant.getOrbitIntervalDistanceLimitMax()) {
            IxtetoLog.debug_i("Tag_Orbit", "start mission shoot distance error : " + intervalDistance.getText());
            ToastUtils.showToast(getContext().getString(R.string.take_photo_interval, MissionConstant.getOrbitIntervalDistanceLimitMin() + "", MissionConstant.getOrbitIntervalDistanceLimitMax() + ""));
            return true;
        }
        return false;
    }

    public void clickBtnA() {
        // Posting through the view's handler queues the start on the UI thread. getHandler comes
        // from the window attachment, so this expects the view to be attached.
        getHandler().post(() -> {
            if (orbitNoviceMissionStartListener != null) {
                try {
                    // Unlike the set button, this path also sends the interval in video mode; as
                    // there, the range is checked only outside video mode, where the item shows.
                    // Only unparsable text falls back to the default.
                    int interval = Integer.parseInt(intervalDistance.getText().toString());
                    if (orbitNoviceMissionStartListener.getCurrentMediaMode() != MediaMode.VIDEO && intervalOutOfRange(interval)) {
                        return;
                    }
                    orbitNoviceMissionStartListener.onShootDistanceChange(interval);
                } catch (Exception e) {
                    IxtetoLog.debug_i("Tag_Orbit", "start mission shoot distance error : " + intervalDistance.getText());
                    orbitNoviceMissionStartListener.onShootDistanceChange(MissionConstant.getOrbitShootingDistanceDefault());
                }
                // Reached after a sent interval or after the default fallback; only the
                // out-of-range return skips the start.
                orbitNoviceMissionStartListener.onStartConfirm();
            }
        });
    }

    public void clickBtnB() {
        // Posted like clickBtnA, so the back action runs from the UI thread's message queue rather
        // than inside the caller's frame.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (orbitNoviceMissionStartListener != null) {
                    orbitNoviceMissionStartListener.onBackConfirm();
                }
            }
        });
    }

    /**
     * 获取飞行方向设置
     */
    public OrbitAdvanceDataBean getAdvaceDataBean() {
        OrbitAdvanceDataBean orbitAdvanceDataBean = new OrbitAdvanceDataBean();
        // getCurSelect gives the drop list's selected index in the order of stringList; 0 and 1
        // are copied as the direction, and any other index leaves the direction unset by this
        // method.
        int currentSelectStatus = flightDirectionDropSelectView.getCurSelect();
        switch (currentSelectStatus) {
            case 0:
                orbitAdvanceDataBean.setFlightDirection(0);
                break;
            case 1:
                orbitAdvanceDataBean.setFlightDirection(1);
                break;
        }

        return orbitAdvanceDataBean;
    }
}
