/*
 * Shows the advanced flight-control settings list, where each FlyControlSettingModule's type id
 * picks the row. Ids 11 and 15 are arrow rows that hand off to showExp and showSensitivity. Ids 10
 * and 17 are the front and rear LED switches. Both LED switch views are kept in fields because
 * each switch's command combines its own side with the other switch's current state through
 * getLedLamp. Turning a light off goes through a confirmation dialog before the command is sent.
 * setData and setFlyControlSettingRequest must be called before the first bind.
 */
package com.ixteto.modelb.view.aircraft.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixteto.common.flycontroller.LedPilotLamp;
import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.engine.FlyControlSettingModule;
import com.ixteto.modelb.widget.IxtetoSlidingSwitch;
import com.ixteto.modelb.widget.Dialog.NoticeDialog;
import com.ixteto.modelblib.lib.presenter.setting.flycontrol.FlyControlSettingRequest;

import java.util.List;

/**
 * 高级设置
 */
public class FlyControlSettingAdvanceAdapter2 extends RecyclerView.Adapter<FlyControlSettingAdvanceAdapter2.ViewHolder> {
    /**
     * Must be set through setData before the list asks for its count; there is no empty default.
     */
    private List<FlyControlSettingModule> data;
    private OnFlyControlSettingListener listener;
    private FlyControlSettingRequest flyControlSettingRequest;
    private Context context;
    private NoticeDialog showLedCloseDialog;
    /**
     * The front LED switch (type 10) and the rear one (type 17), captured on bind. Each callback
     * reads the other, so both rows must be bound before either switch reports a change.
     */
    private IxtetoSlidingSwitch ledSwitch;
    private IxtetoSlidingSwitch ledBehindSwitch;

    public FlyControlSettingAdvanceAdapter2(Context context) {
        this.context = context;
    }

    public void setOnFlyControlSettingListener(OnFlyControlSettingListener listener) {
        this.listener = listener;
    }

    /**
     * Only ids 10, 11, 15 and 17 get a holder. 10 and 17 share the switcher layout, and 11 and 15
     * share the arrow layout, told apart by content description.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = null;
        switch (viewType) {
            case 17:
            case 10:
                holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting_common_switcher, parent, false));
                break;
            case 11:
                holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting_common_arrow, parent, false));
                holder.contentView.setContentDescription("exp_view");
                break;
            case 15:
                holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting_common_arrow, parent, false));
                holder.contentView.setContentDescription("sensitivity_view");
                break;
        }
        return holder;
    }

    /**
     * Maps the front and rear flags to a lamp state. For example, (true, false) gives FRONT_ONLY
     * and (false, false) gives ALL_OFF. The four branches cover every combination, so the ALL_ON
     * default is never the result.
     */
    private LedPilotLamp getLedLamp(boolean isFront, boolean isBehind) {
        LedPilotLamp lamp = LedPilotLamp.ALL_ON;

        if (isFront && isBehind) {
            lamp = LedPilotLamp.ALL_ON;
        } else if (isFront && !isBehind) {
            lamp = LedPilotLamp.FRONT_ONLY;
        } else if (!isFront && isBehind) {
            lamp = LedPilotLamp.BACK_ONLY;
        } else if (!isFront && !isBehind) {
            lamp = LedPilotLamp.ALL_OFF;
        }

        return lamp;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The view type is re-read from the data, so the rows are handled by type id, not by
        // position.
        switch (getItemViewType(position)) {
            case 15:
                ((TextView) holder.contentView.findViewById(R.id.tv_item_arrow_title)).setText(data.get(position).getStrTitle());
                holder.contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.showSensitivity();
                        }
                    }
                });
                break;
            case 11:
                ((TextView) holder.contentView.findViewById(R.id.tv_item_arrow_title)).setText(data.get(position).getStrTitle());
                holder.contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.showExp();
                        }
                    }
                });
                break;
            case 10:
                ((TextView) holder.contentView.findViewById(R.id.tv_item_switcher_title)).setText(data.get(position).getStrTitle());
                // Rebinding replaces the stored switch and its listener, so only the latest bound
                // view sends commands.
                ledSwitch = holder.contentView.findViewById(R.id.tv_item_switcher_state);
                ledSwitch.setContentDescription("led_switch");
                ledSwitch.setListener(new IxtetoSlidingSwitch.SlidingSwitchListener() {
                    @Override
                    public void onCheckChanged(int viewId, boolean isCheck, boolean isTouch) {
                        // Changes reported with isTouch true are ignored. Only those with isTouch
                        // false send a command or open the dialog.
                        if (!isTouch) {
                            if (isCheck) {
                                // Turning the front light on is sent at once, combined with the
                                // rear switch's current state.
                                flyControlSettingRequest.setLedPilotLamp(getLedLamp(true, ledBehindSwitch.isOpen()));
                            } else {
                                // Turning it off asks for confirmation first, with false as the
                                // front value to send on confirm.
                                closeLedHint(false, false);
                            }
                        }
                    }
                });
                // Each bind of either LED row asks for the current lamp state again.
                flyControlSettingRequest.fetchLedPilotLamp();
                break;
            case 17:
                ((TextView) holder.contentView.findViewById(R.id.tv_item_switcher_title)).setText(data.get(position).getStrTitle());
                ledBehindSwitch = holder.contentView.findViewById(R.id.tv_item_switcher_state);
                ledBehindSwitch.setContentDescription("led_switch");
                ledBehindSwitch.setListener(new IxtetoSlidingSwitch.SlidingSwitchListener() {
                    @Override
                    public void onCheckChanged(int viewId, boolean isCheck, boolean isTouch) {
                        if (!isTouch) {
                            if (isCheck) {
                                // Turning the rear light on keeps the front switch's state.
                                flyControlSettingRequest.setLedPilotLamp(getLedLamp(ledSwitch.isOpen(), true));
                            } else {
                                // true marks the rear side as the one being turned off.
                                closeLedHint(true, false);
                            }
                        }
                    }
                });
                flyControlSettingRequest.fetchLedPilotLamp();
                break;

        }
    }

    /**
     * behindSwitchOpen picks which side checked replaces. If true, checked is the rear value;
     * otherwise it is the front value. The other side is read from its switch only when the user
     * confirms.
     */
    private void closeLedHint(boolean behindSwitchOpen, final boolean checked) {
        // One dialog is reused across calls. Its listener is replaced on each call, so confirm
        // acts on the latest request.
        if (showLedCloseDialog == null) {
            showLedCloseDialog = new NoticeDialog(context);
        }

        showLedCloseDialog.setDialogListener(new NoticeDialog.DialogListener() {
            @Override
            public void onConfirmClick() {
                if (behindSwitchOpen) {
                    flyControlSettingRequest.setLedPilotLamp(getLedLamp(ledSwitch.isOpen(), checked));
                } else {
                    flyControlSettingRequest.setLedPilotLamp(getLedLamp(checked, ledBehindSwitch.isOpen()));
                }

                showLedCloseDialog.dismiss();
            }
        });

        // The content is set after show, on the same dialog each time.
        showLedCloseDialog.show();
        showLedCloseDialog.setContent(R.string.flycontrol_setting_close_light);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * The type id is returned unchanged, so it must be one of the ids onCreateViewHolder handles.
     */
    @Override
    public int getItemViewType(int position) {
        return data.get(position).getTypeId();
    }

    public void setData(List<FlyControlSettingModule> data) {
        this.data = data;
    }

    public void setFlyControlSettingRequest(FlyControlSettingRequest flyControlSettingRequest) {
        this.flyControlSettingRequest = flyControlSettingRequest;
    }

    /**
     * Moves the front switch to the given state. This does nothing before type 10 has been bound.
     */
    public void showLedView(boolean isShow) {
        if (null != ledSwitch) {
            ledSwitch.setState(isShow);
        }
    }

    public void showLedBehindView(boolean isShow) {
        if (null != ledBehindSwitch) {
            ledBehindSwitch.setState(isShow);
        }
    }

    /**
     * A thin holder that only keeps the item view. Each type finds its own child views during
     * bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View contentView;

        public ViewHolder(View itemView) {
            super(itemView);
            contentView = itemView;
        }
    }

    public interface OnFlyControlSettingListener {
        void showSensitivity();

        void showExp();
    }
}
