/*
 * Shows a one-off notice screen. It inflates the notice dialog layout, puts one fixed warning
 * string into its content view, and closes the activity when the confirm layout is clicked.
 */
package com.ixteto.modelb.view.notify;

import android.app.Activity;
import android.os.Bundle;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelb.widget.FocusPressLayout;

public class NotifyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_notice);
        // The cast needs the content view in the layout to be an IxtetoTextView. Any other view
        // type throws ClassCastException here.
        IxtetoTextView tv =  (IxtetoTextView)this.findViewById(R.id.id_notice_dialog_content_tv);
        tv.setText(R.string.Global_Alert_JPNUsing5800MWarnning);
        FocusPressLayout focusPressLayout = (FocusPressLayout)this.findViewById(R.id.id_dialog_ensure_fpl);
        focusPressLayout.setOnClickListener(v -> finish());
    }
}
