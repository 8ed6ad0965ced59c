/*
 * Shows a remote ID screen for one product serial, with a purpose field that the user can choose.
 * startRemoteIdActivity refuses empty serials and the literal text "null" before launching.
 * onCreate shows the formatted serial and fills the purpose field from the stored self-ID setting.
 * Clicking the target row opens PurposeDialog, and the text it returns on dismiss is copied into
 * the purpose field.
 */
package com.ixteto.modelb.view.notify;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixteto.modelb.databinding.DialogRemoteIdBinding;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.modelblib.util.StringUtils;
import com.ixteto.modelblib.view.base.BaseLocaleLanguageActivity;

public class USRemoteIdActivity extends BaseLocaleLanguageActivity {

    private DialogRemoteIdBinding binding;

    public static void startRemoteIdActivity(Context mContext, String productSn) {
        // A serial held as the text "null" is treated like a missing one, so no screen starts for
        // it.
        if (TextUtils.isEmpty(productSn) || productSn.equals("null")) return;

        Intent intent = new Intent(mContext, USRemoteIdActivity.class);
        intent.putExtra("sn", productSn);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogRemoteIdBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        hideNavigationBar();

        binding.ivClose.setOnClickListener(v -> finish());

        String sn = getIntent().getStringExtra("sn");
        // Only a non-empty serial goes through formatSN. A null or empty extra is set on the view
        // unchanged.
        if(!TextUtils.isEmpty(sn)){
            sn = StringUtils.formatSN(sn);
        }
        binding.droneSn.setText(sn);

        // Each click creates a new PurposeDialog. Its dismiss callback overwrites whatever purpose
        // text is showing, including the stored value loaded below.
        binding.layoutTarget.setOnClickListener(v -> {
            PurposeDialog dialog = new PurposeDialog();
            dialog.show(this.getSupportFragmentManager(), "PurposeDialog");
            dialog.setOnDismissListener( text -> binding.purpose.setText(text));
        });

        // The stored self-ID is read once at creation and replaces the layout's default text only
        // when it is non-empty.
        String text = SharedPreferencesStore.getString("setting_config", "SP_SELF_ID");
        if(!TextUtils.isEmpty(text)){
            binding.purpose.setText(text);
        }
    }
}
