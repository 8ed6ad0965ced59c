/*
 * Presents a two-button prompt that offers to import a remote ID for one product serial.
 * startActivity puts the serial into the launch intent under "sn". onCreate binds the views with
 * ButterKnife, reads the serial back and fills in fixed texts. Confirm passes the serial to
 * RemoteIdTools and then closes the prompt, while cancel only closes it.
 */
package com.ixteto.modelb.view.notify;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.Dialog.RemoteIdTools;
import com.ixteto.modelblib.view.base.BaseLocaleLanguageActivity;

public class RemoteIdTipActivity extends BaseLocaleLanguageActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_commit)
    TextView tv_commit;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    private String sn;

    public static void startActivity(Context mContext, String productSn) {
        Intent intent = new Intent(mContext, RemoteIdTipActivity.class);
        intent.putExtra("sn", productSn);
        // NEW_TASK lets a context that is not an Activity, such as an application context, start
        // this screen. Android requires the flag in that case.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tips_dialog);
        // Binding must come after setContentView and before any use of the four text fields, which
        // stay null until it runs.
        ButterKnife.bind(this);
        hideNavigationBar();

        // The key must match the "sn" extra written by startActivity. If the extra is absent, sn
        // is null and that null is passed on to the import dialog.
        sn = getIntent().getStringExtra("sn");

        tv_title.setText(R.string.remote_id_import);
        tv_content.setText(R.string.remote_id_import_tips);
        tv_commit.setText(R.string.txt_import);
        tv_cancel.setText(R.string.cancel);

        tv_cancel.setOnClickListener(v -> finish());
        tv_commit.setOnClickListener(v -> {
            RemoteIdTools.startJPRemoteIdDialog(this, sn);
            // Finishing right after the import dialog starts removes this prompt, so going back
            // does not return to it.
            finish();
        });
    }
}
