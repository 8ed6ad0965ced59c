/*
 * Binds a list of VRSettingBody rows to a RecyclerView and uses each row's id as its view type, so
 * the id picks both the layout and the binding. The adapter keeps the gimbal mode and telemetry
 * state itself and redraws them with notifyDataSetChanged. User choices go out through the request
 * for the gimbal row, and through the listener for the telemetry switch and the adjustment row.
 * The gimbal row only ever shows what showGimbalWorkMode last stored, so resumeGimbalMode undoes a
 * pick by redrawing that stored mode.
 */
package com.ixteto.modelb.view.vr.render;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixteto.common.gimbal.GimbalWorkMode;
import com.ixteto.modelb.R;
import com.ixteto.modelb.view.vr.VRSettingBody;
import com.ixteto.modelb.widget.IxtetoSlidingSwitch;
import com.ixteto.modelblib.lib.presenter.vr.VRSettingDataRequest;

import java.util.List;

/**
 * Rows of the VR settings panel by id: 1 opens the headset adjustment, 2 picks the gimbal mode
 * (stabilized or FPV, sent through the request), 3 switches the telemetry overlay.
 */
public class VRSettingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Gets the user's actions from the arrow row and the telemetry row. It may be null, and then
     * those actions do nothing.
     */
    public interface IStartAdjustListener {
        void showAdjustView();

        void onTelemetryChange(boolean isOn);
    }

    /**
     * View types are the VRSettingBody ids. Any id other than 2 or 3 gets the arrow layout and the
     * arrow binding.
     */
    private static final int TYPE_ARROW = 1;
    private static final int TYPE_GIMBAL = 2;
    private static final int TYPE_SWITCH = 3;

    private final List<VRSettingBody> bodies;
    private final IStartAdjustListener listener;
    private final Context context;
    private VRSettingDataRequest request;
    /**
     * UNKNOWN until the first report, and while it stays UNKNOWN neither radio button is checked.
     */
    private GimbalWorkMode gimbalWorkMode = GimbalWorkMode.UNKNOWN;
    /**
     * Starts on. Only a user toggle changes it, and code-driven switch changes never do.
     */
    private boolean telemetryOn = true;

    public VRSettingAdapter(List<VRSettingBody> bodies, IStartAdjustListener listener, Context context) {
        this.bodies = bodies;
        this.listener = listener;
        this.context = context;
    }

    /** null: the rows send nothing. */
    public void setRequest(VRSettingDataRequest request) {
        this.request = request;
    }

    /** The gimbal mode the aircraft reports. */
    public void showGimbalWorkMode(GimbalWorkMode workMode) {
        gimbalWorkMode = workMode;
        notifyDataSetChanged();
    }

    /** Shows the last reported gimbal mode again (a change was refused). */
    public void resumeGimbalMode() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return bodies.get(position).getId();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout choice matches the switch in onBindViewHolder, so each row's views carry the
        // ids its binding looks up.
        int layout = viewType == TYPE_GIMBAL ? R.layout.item_vr_gimbal
                : viewType == TYPE_SWITCH ? R.layout.item_setting_common_switcher_vr
                : R.layout.item_setting_common_arrow_with_text_vr;
        // An empty anonymous holder is enough because binding finds its views through itemView
        // every time.
        return new RecyclerView.ViewHolder(inflater.inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VRSettingBody body = bodies.get(position);
        View view = holder.itemView;
        switch (body.getId()) {
            case TYPE_GIMBAL: {
                ((TextView) view.findViewById(R.id.tv_title)).setText(body.getTitle());
                RadioButton stabilized = view.findViewById(R.id.rb_left_btn);
                RadioButton fpv = view.findViewById(R.id.rb_right_btn);
                // The listeners are removed before setChecked so that showing the stored mode on a
                // recycled or redrawn row does not send a setGimbalMode request.
                stabilized.setOnCheckedChangeListener(null);
                fpv.setOnCheckedChangeListener(null);
                stabilized.setChecked(gimbalWorkMode == GimbalWorkMode.STABILIZED);
                fpv.setChecked(gimbalWorkMode == GimbalWorkMode.FPV);
                stabilized.setOnCheckedChangeListener((button, checked) -> {
                    // Only a button turning checked sends a mode. A button that is unchecked fires
                    // with checked false and sends nothing.
                    if (checked && request != null) {
                        request.setGimbalMode(GimbalWorkMode.STABILIZED);
                    }
                });
                fpv.setOnCheckedChangeListener((button, checked) -> {
                    if (checked && request != null) {
                        request.setGimbalMode(GimbalWorkMode.FPV);
                    }
                });
                break;
            }
            case TYPE_SWITCH: {
                ((TextView) view.findViewById(R.id.tv_item_switcher_title)).setText(body.getTitle());
                IxtetoSlidingSwitch slidingSwitch = view.findViewById(R.id.tv_item_switcher_state);
                // Detached first so that setState on a recycled row cannot reach a listener left
                // over from its last binding.
                slidingSwitch.setListener(null);
                slidingSwitch.setState(telemetryOn);
                slidingSwitch.setListener((index, open, isSetByCode) -> {
                    // Changes made by code are ignored. Only a user toggle updates telemetryOn and
                    // tells the listener.
                    if (!isSetByCode) {
                        telemetryOn = open;
                        if (listener != null) {
                            listener.onTelemetryChange(open);
                        }
                    }
                });
                break;
            }
            default:
                ((TextView) view.findViewById(R.id.tv_item_arrow_text_title)).setText(body.getTitle());
                // A click anywhere on the row opens the adjustment view.
                view.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.showAdjustView();
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        return bodies.size();
    }
}
