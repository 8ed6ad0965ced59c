/*
 * Builds the first screen of a waypoint mission in code. It inflates a shell layout, fills its
 * title slot with a shared title bar whose back icon is hidden, and fills its content slot with
 * the create and load buttons. The close, create and load taps all go to one listener, which is
 * set through the setter.
 */
package com.ixteto.modelb.view.aircraft.widget.mission;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixteto.modelb.R;

/**
 * 类描述:航点任务第一屏:新建航线或载入已保存的航线,标题栏可关闭(退出航点任务)。
 */
public class WaypointCreateOrLoadView extends FrameLayout {

    public interface WaypointCreateOrLoadListener {
        void exitClick();

        void createClick();

        void loadClick();
    }

    private WaypointCreateOrLoadListener listener;

    public WaypointCreateOrLoadView(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without being attached, so the root keeps its own layout params, and then added
        // explicitly; the title and content slots are looked up on it before it is added.
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.waypoint_create_or_load_view, this, false);
        FrameLayout titleContainer = root.findViewById(R.id.title_container);
        FrameLayout contentContainer = root.findViewById(R.id.content_container);
        addView(root);

        View titleView = inflater.inflate(R.layout.common_mission_title_with_close, titleContainer, false);
        ((TextView) titleView.findViewById(R.id.mission_title)).setText(R.string.fly_mode_waypoint);
        // Back is hidden on this first screen, so close is the title bar's only way out.
        titleView.findViewById(R.id.iv_mission_back).setVisibility(GONE);
        titleView.findViewById(R.id.mission_btn_close).setOnClickListener(v -> {
            // Taps made before a listener is set, or after it is set to null, are ignored; the
            // same check guards every button here.
            if (listener != null) {
                listener.exitClick();
            }
        });
        titleContainer.addView(titleView);

        View contentView = inflater.inflate(R.layout.waypoint_create_view_content, contentContainer, false);
        contentView.findViewById(R.id.create_waypoint_btn).setOnClickListener(v -> {
            if (listener != null) {
                listener.createClick();
            }
        });
        contentView.findViewById(R.id.load_waypoint_btn).setOnClickListener(v -> {
            if (listener != null) {
                listener.loadClick();
            }
        });
        contentContainer.addView(contentView);
    }

    public void setWaypointCreateOrLoadListener(WaypointCreateOrLoadListener listener) {
        this.listener = listener;
    }
}
