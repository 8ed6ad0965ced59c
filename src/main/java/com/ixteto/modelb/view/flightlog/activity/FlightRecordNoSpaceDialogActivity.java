/*
 * Hosts a one-button notification telling the user that flight record storage is full. The layout
 * is first passed through ScreenAdapterUtils with a 1920 by 1080 reference size. Pressing OK calls
 * dismiss on the shared FlightLogGetDataManager and then finishes this activity.
 */
package com.ixteto.modelb.view.flightlog.activity;

import android.os.Bundle;
import android.view.View;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.flightlog.utils.ScreenAdapterUtils;
import com.ixteto.modelb.widget.NotificationDialog;
import com.ixteto.modelblib.lib.domain.model.flightlog.manager.FlightLogGetDataManager;

public class FlightRecordNoSpaceDialogActivity extends IxtetoBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ScreenAdapterUtils.getInstance(this, 1920, 1080).adapterViewW((R.layout.activity_flight_record_no_space)));
        NotificationDialog dialog = new NotificationDialog(FlightRecordNoSpaceDialogActivity.this, R.layout.common_dialog_notification_one_button);
        dialog.setTitle(R.string.flight_record_memory_space_full);
        dialog.setContent(R.string.flight_record_memory_space_full_warn);
        dialog.setOkClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FlightLogGetDataManager.getInstance().dismiss();
                        finish();
                    }
                });
        dialog.show();
    }
}
