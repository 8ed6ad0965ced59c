/*
 * Builds a personal-center panel from several parts: a header with photo, name, country and
 * settings icons; a flight-record area with three FlightRecordView tiles for distance, total time
 * and count; and a list with two fixed rows for flight log and device. Every constructor runs
 * initViews, which binds views, configures the list, wires click handlers and fills static labels
 * and rows before the inflated layout is added. Header taps, the record area and list rows all
 * report through the single OnPersonalCenterViewListener with the clicked view, so the host tells
 * them apart by view. Record values are pushed in from outside through the setters, and
 * setDefaultDatas resets them to zero.
 */
package com.ixteto.modelb.view.personalcenter.userinfo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.HorizontalDividerItemDecoration;
import com.ixteto.modelb.view.personalcenter.FlightRecordView;
import com.ixteto.modelb.view.personalcenter.PersonalCenterAdapter;
import com.ixteto.modelb.view.personalcenter.PersonalCenterBean;
import com.ixteto.modelb.view.personalcenter.userinfo.enums.PersonalCenterType;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelblib.util.ResourcesUtils;

import java.util.ArrayList;
import java.util.List;

public class IxtetoPersonalCenterView extends FrameLayout {

    private static final String TAG = "IxtetoPersonalCenterView";
    private PersonalCenterAdapter adapter;
    private OnPersonalCenterViewListener mOnPersonalCenterViewListener;
    private ImageView ivUserPhoto;
    private IxtetoTextView tvUserName;
    private ImageView ivUserCountry;
    private ImageView ivUserSetting;
    /**
     * The three tiles each take an icon, a caption, a value and a unit, all set separately.
     */
    private FlightRecordView travelDistanceView;
    private FlightRecordView flightTotalTimeView;
    private FlightRecordView flightTimesView;
    private View flightRecordArea;

    public interface OnPersonalCenterViewListener {
        void onPersonalCenterClick(View view);
    }

    public IxtetoPersonalCenterView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public IxtetoPersonalCenterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public IxtetoPersonalCenterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @Override
    protected void onAttachedToWindow() {
        // Adds nothing beyond super; all wiring already happened at construction in initViews.
        super.onAttachedToWindow();
    }


    private void initViews(Context context) {
        // Inflated without a parent and added last through addView without params, so
        // FrameLayout's default match_parent params apply and the content is attached only once
        // fully set up.
        View view = LayoutInflater.from(context).inflate(R.layout.view_personal_center, null);
        ivUserPhoto = view.findViewById(R.id.iv_user_photo);
        tvUserName = view.findViewById(R.id.tv_user_name);
        ivUserCountry = view.findViewById(R.id.iv_user_country);
        ivUserSetting = view.findViewById(R.id.iv_user_setting);
        flightRecordArea = view.findViewById(R.id.view_flight_record);
        travelDistanceView = view.findViewById(R.id.view_fly_distance);
        flightTotalTimeView = view.findViewById(R.id.view_fly_total_times);
        flightTimesView = view.findViewById(R.id.view_fly_times);
        RecyclerView rvPersonalCenterList = view.findViewById(R.id.rv_personal_center);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);

        adapter = new PersonalCenterAdapter();
        rvPersonalCenterList.setLayoutManager(linearLayoutManager);
        rvPersonalCenterList.setAdapter(adapter);
        HorizontalDividerItemDecoration horizontalDividerItemDecoration = new HorizontalDividerItemDecoration
                .Builder(getContext())
                .marginProvider(adapter)
                .size(0)
                .color(ResourcesUtils.getColor(R.color.white_20))
                .build();
        rvPersonalCenterList.addItemDecoration(horizontalDividerItemDecoration);
        //设置监听
        setListeners();
        loadDatas();
        addView(view);
    }

    /**
     * One shared handler serves all header views and the record area; the null check drops taps
     * until a listener is set.
     */
    private View.OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            if (mOnPersonalCenterViewListener != null) {
                mOnPersonalCenterViewListener.onPersonalCenterClick(view);
            }
        }
    };


    /**
     * 设置监听
     */
    private void setListeners() {
        ivUserPhoto.setOnClickListener(clickListener);
        tvUserName.setOnClickListener(clickListener);
        ivUserCountry.setOnClickListener(clickListener);
        ivUserSetting.setOnClickListener(clickListener);
        flightRecordArea.setOnClickListener(clickListener);
        // List rows report through the same callback as the header, passing the row view.
        adapter.setOnItemClickListener(new PersonalCenterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view) {
                if (mOnPersonalCenterViewListener != null) {
                    mOnPersonalCenterViewListener.onPersonalCenterClick(view);
                }
            }
        });
    }

    private void loadDatas() {
        // Only the distance tile gets an explicit width, the common_110dp dimension cast to whole
        // pixels.
        travelDistanceView.setFlyInfoViewWidth((int) ResourcesUtils.getDimension(R.dimen.common_110dp));
        // 飞行距离
        travelDistanceView.setRecordImage(R.mipmap.icon_personal_center_travel_distance);
        travelDistanceView.setInstructionContent(ResourcesUtils.getString(R.string.personal_center_travel_distance));
        // 飞行总时间
        flightTotalTimeView.setRecordImage(R.mipmap.icon_personal_center_flight_total_time);
        flightTotalTimeView.setInstructionContent(ResourcesUtils.getString(R.string.personal_center_flight_total_time));
        // 飞行总次数
        flightTimesView.setRecordImage(R.mipmap.icon_personal_center_flight_times);
        flightTimesView.setInstructionContent(ResourcesUtils.getString(R.string.personal_center_flight_times));

        // Two fixed rows, listed in insertion order: flight log first, then device. Each bean
        // carries a type, a leading icon, a title string and a second icon.
        List<PersonalCenterBean> dataList = new ArrayList<>();
        //FLIGHT_LOG
        PersonalCenterBean myRecord = new PersonalCenterBean(PersonalCenterType.FLIGHT_LOG, R.mipmap.icon_personal_center_flight_record,
                R.string.personal_center_flight_records, R.mipmap.icon_personal_center_more_info);
        //DEVICE
        PersonalCenterBean myEquipment = new PersonalCenterBean(PersonalCenterType.DEVICE, R.mipmap.icon_personal_center_my_equipment,
                R.string.personal_center_my_equipment, R.mipmap.icon_personal_center_more_info);
        dataList.add(myRecord);
        dataList.add(myEquipment);
        adapter.setDataList(dataList);
    }

    /**
     * Exposes the inner view so the host fills it directly; this class never sets its image.
     */
    public ImageView getIvUserCountry() {
        return ivUserCountry;
    }

    /**
     * 初始化飞行数据显示
     */
    public void setDefaultDatas() {
        // Resets the tiles to zero: distance shows 0 m, total time 0 s, and the count shows 0 with
        // an empty unit from setFlightTimes.
        setTravelDistance("0");
        setTravelDistanceUnit("m");
        setFlightTotalTime("0");
        setFlightTotalTimeUnit("s");
        setFlightTimes("0");
    }

    /**
     * 设置飞行距离
     */
    public void setTravelDistance(String distance) {
        // Shows the given string as is; formatting and unit choice stay with the caller, for
        // example setTravelDistance("12.5") followed by setTravelDistanceUnit("km").
        travelDistanceView.setRecordValue(distance);
    }

    /**
     * 设置飞行距离单位
     */
    public void setTravelDistanceUnit(String unit) {
        travelDistanceView.setRecordUnit(unit);
    }

    /**
     * 设置飞行总时长
     */
    public void setFlightTotalTime(String duration) {
        flightTotalTimeView.setRecordValue(duration);
    }

    /**
     * 设置飞行总时长单位
     */
    public void setFlightTotalTimeUnit(String unit) {
        flightTotalTimeView.setRecordUnit(unit);
    }

    /**
     * 设置飞行总次数
     */
    public void setFlightTimes(String times) {
        flightTimesView.setRecordValue(times);
        // A count has no unit, so every count update also clears the unit label.
        flightTimesView.setRecordUnit("");
    }

    /**
     * Like the other getters, this returns the bound view so the host can set the user's photo;
     * this class never does.
     */
    public ImageView getIvUserPhoto() {
        return ivUserPhoto;
    }

    public IxtetoTextView getTvUserName() {
        return tvUserName;
    }

    public void setOnPersonalCenterViewListener(OnPersonalCenterViewListener onPersonalCenterViewListener) {
        this.mOnPersonalCenterViewListener = onPersonalCenterViewListener;
    }
}
