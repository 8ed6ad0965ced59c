/*
 * First step of the orbit setup. It fills a shell layout's title container with a title, back and
 * close. It fills the content container with a tip line, a drop-down of three ways to pick the
 * orbit centre, and a confirm bar. Every action goes to one listener, which is checked for null at
 * click time. resetViewBaseConnectState enables or disables confirm, and clickBtnA respects that
 * state.
 */
package com.ixteto.modelb.view.aircraft.widget.mission;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixteto.modelb.R;
import com.ixteto.modelb.util.AdvancedItemEnum;
import com.ixteto.modelb.widget.MissionDropSelectView;
import com.ixteto.modelblib.util.ResourcesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述:环绕(高级)第一步:选择环绕中心的取点方式(0 飞机位置、1 手机位置、2 地图选点),确认后进入参数设置。
 * 标题栏带返回(回到新手流程)和关闭(退出环绕)。
 */
public class OrbitPositionSetView extends FrameLayout {

    public interface OrbitPositionSetViewListener {
        void positionSetWayItemClick(int way);

        void exitClick();

        void positionSetConfirmClick();

        void onBackClick();
    }

    private OrbitPositionSetViewListener listener;
    private final MissionDropSelectView wayView;
    private final TextView tipView;
    private final TextView confirmView;

    public OrbitPositionSetView(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with this as parent so it gets layout params, but not attached. The containers
        // are looked up, then root is added by addView.
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.common_mission_not_bottom, this, false);
        FrameLayout titleContainer = root.findViewById(R.id.title_container);
        FrameLayout contentContainer = root.findViewById(R.id.content_container);
        addView(root);

        View titleView = inflater.inflate(R.layout.common_mission_title_with_close, titleContainer, false);
        ((TextView) titleView.findViewById(R.id.mission_title)).setText(R.string.fly_mode_orbit);
        titleView.findViewById(R.id.mission_btn_close).setOnClickListener(v -> {
            if (listener != null) {
                listener.exitClick();
            }
        });
        titleView.findViewById(R.id.iv_mission_back).setOnClickListener(v -> {
            if (listener != null) {
                listener.onBackClick();
            }
        });
        titleContainer.addView(titleView);

        View contentView = inflater.inflate(R.layout.orbit_position_set_content, contentContainer, false);
        tipView = contentView.findViewById(R.id.orbit_set_position_tip);
        wayView = contentView.findViewById(R.id.mission_drop_select_view);
        // The order of this list sets the index passed to positionSetWayItemClick. Adding or
        // reordering entries changes what each index means to the listener.
        List<String> ways = new ArrayList<>();
        ways.add(ResourcesUtils.getString(R.string.orbit_point_way_aircraft));
        ways.add(ResourcesUtils.getString(R.string.orbit_point_way_phone));
        ways.add(ResourcesUtils.getString(R.string.orbit_point_way_map));
        wayView.setDatas(ways);
        wayView.notifyDataChange(AdvancedItemEnum.ORBIT_FLIGHT_DIRECTION, 0);
        wayView.setOnItemClickListener(position -> {
            if (listener != null) {
                listener.positionSetWayItemClick(position);
            }
        });
        contentContainer.addView(contentView);

        // The confirm bar goes into the content container after the content view, since only the
        // title and content containers are looked up in this shell.
        View bottomView = inflater.inflate(R.layout.common_mission_bottom, contentContainer, false);
        confirmView = bottomView.findViewById(R.id.bottom_title);
        confirmView.setText(R.string.mission_btn_set_a_txt_79);
        confirmView.setOnClickListener(v -> {
            if (listener != null) {
                listener.positionSetConfirmClick();
            }
        });
        contentContainer.addView(bottomView);
    }

    public void setOrbitPositionSetViewListener(OrbitPositionSetViewListener listener) {
        this.listener = listener;
    }

    /**
     * 未连接飞机时不能以飞机位置为中心,确认按钮不可用,并给出提示
     */
    public void resetViewBaseConnectState(boolean isConnect) {
        // Disabling confirm also blocks clickBtnA, which checks isEnabled. Alpha 0.5 greys the
        // button out, and the tip is cleared when connected.
        confirmView.setEnabled(isConnect);
        confirmView.setAlpha(isConnect ? 1f : 0.5f);
        tipView.setText(isConnect ? "" : ResourcesUtils.getString(R.string.orbit_center_can_not_set_until_connect));
    }

    /**
     * 遥控器 A 键等同于点击确认
     */
    public void clickBtnA() {
        // Posted to the view's message queue, so the enabled state and listener are read when the
        // runnable runs, not when the key is pressed.
        post(() -> {
            if (listener != null && confirmView.isEnabled()) {
                listener.positionSetConfirmClick();
            }
        });
    }
}
