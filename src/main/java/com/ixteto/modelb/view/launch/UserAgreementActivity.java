/*
 * Gate between the launch screen and the rest of the app. If the agreement flag is already stored,
 * it forwards at once without showing a layout. Otherwise it shows the agreement: agree stores the
 * flag and forwards, disagree only shows a note, and tapping a link opens the detail page.
 * Forwarding goes to the guide or to home, depending on the guide preference.
 */
package com.ixteto.modelb.view.launch;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.autelhome.IxtetoHomeActivity;
import com.ixteto.modelb.view.personalcenter.userinfo.widget.UserAgreementPageView;
import com.ixteto.modelb.widget.NotificationDialog;
import com.ixteto.modelblib.util.SharedPreferencesStore;

public class UserAgreementActivity extends FragmentActivity {

    private TextView disAgreeTv;

    private TextView agreeTv;

    NotificationDialog dialog;

    private UserAgreementPageView userAgreementPageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launch screen opens this gate on every start. Once the agreement is stored, it goes
        // straight on to the guide or home.
        if (SharedPreferencesStore.getBoolean("setting_config", "sp_user_agreement", false)) {
            goOn();
            return;
        }
        setContentView(R.layout.activity_user_agreement);

        disAgreeTv = findViewById(R.id.disAgree);
        agreeTv = findViewById(R.id.agree);
        userAgreementPageView = findViewById(R.id.userView);
        disAgreeTv.setOnClickListener(v->{
            // Disagreeing only explains; the user stays on this screen.
            showNotKnowDialog();
        });
        agreeTv.setOnClickListener(v->{
            // The flag is saved before forwarding, so the next launch skips this screen.
            SharedPreferencesStore.saveBoolean("setting_config", "sp_user_agreement", true);
            goOn();
        });
        // The page view supplies the address and title, which are passed as extras to the detail
        // screen.
        userAgreementPageView.setOnUserAgreementViewListener((url, title) -> {
            Intent intent = new Intent(UserAgreementActivity.this, UserAgreeMentDetailActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            startActivity(intent);
        });

    }

    private void goOn() {
        // The preference defaults to true, so a fresh install opens the guide with productType 1
        // and First set; only a stored false goes straight to home.
        boolean isLunch = SharedPreferencesStore.getBoolean("setting_config", "sp_setting_guide_not_show", true);
        Log.d("Explorer", "isLunch " + isLunch);
        if(isLunch){
            Intent intent = new Intent(UserAgreementActivity.this, GuideActivity.class);
            intent.putExtra("productType", 1);
            intent.putExtra("First", true);
            startActivity(intent);
        } else {
            Intent intent = new Intent(UserAgreementActivity.this, IxtetoHomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        // Finishing on either path keeps the gate out of the back stack.
        finish();
    }

    private void showNotKnowDialog() {
        // Returning while a dialog is showing keeps repeated taps from stacking dialogs.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new NotificationDialog(this, R.layout.common_dialog_notification_one_button);
        dialog.setTitle(R.string.note);
        dialog.setTitleType(NotificationDialog.NotificationDialogType.Note);
        dialog.setContent(R.string.user_agree_ment_not_agree);
        // OK only dismisses the note; nothing else happens.
        dialog.setOkClickListener(R.string.button_ok, v -> {
            dialog.dismissDialog();
        });
        dialog.showDialog();
        dialog.setOnDismissListener(dialogInterface -> {

        });
    }
}
