/*
 * Links a length-limited text field to a live count label, fills it with the stored self ID, and
 * sends save through a trim check before storing, sending and notifying. Nothing is stored or sent
 * unless save finds non-blank text, and closing by cancel never reaches the listener.
 */
package com.ixteto.modelb.view.notify;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ixteto.IxtetoNet2.rid.RemoteIdManager;
import com.ixteto.IxtetoNet2.rid.data.DescriptionType;
import com.ixteto.modelb.databinding.SettingDialogPurposeBinding;
import com.ixteto.modelblib.util.SharedPreferencesStore;

/**
 * US Remote ID self ID: the operator types the flight's purpose. Save stores it (setting_config /
 * SP_SELF_ID, which self-checking shows), sends it to the aircraft as the text self ID and hands it
 * to the dismiss listener; cancel closes without a change.
 */
public class PurposeDialog extends DialogFragment {

    /** The Remote ID self-ID message carries at most 23 characters of text. */
    private static final int MAX_LENGTH = 23;

    /**
     * Called only from save, with the trimmed text, just before the dialog closes.
     */
    public interface OnDismissListener {
        void onDismiss(String text);
    }

    private SettingDialogPurposeBinding binding;
    private OnDismissListener onDismissListener;

    public void setOnDismissListener(OnDismissListener listener) {
        this.onDismissListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = SettingDialogPurposeBinding.inflate(inflater, container, false);
        // Also cuts text set in code, so stored text longer than the limit is shortened when it is
        // shown.
        binding.purpose.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        binding.purpose.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher is added before the prefill below, so that setText also runs this
                // and the counter is right at once; a stored "survey" shows 6/23.
                binding.length.setText(s.length() + "/" + MAX_LENGTH);
            }
        });
        binding.purpose.setText(SharedPreferencesStore.getString("setting_config", "SP_SELF_ID"));
        binding.cancel.setOnClickListener(v -> dismiss());
        binding.save.setOnClickListener(v -> save());
        return binding.getRoot();
    }

    private void save() {
        Editable editable = binding.purpose.getText();
        // Trimmed so spaces alone count as empty; blank input returns early and leaves the dialog
        // open with nothing saved or sent.
        String text = editable == null ? "" : editable.toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        SharedPreferencesStore.saveString("setting_config", "SP_SELF_ID", text);
        RemoteIdManager.getInstance().setSelfID(DescriptionType.TextDescription, text, null);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(text);
        }
        dismiss();
    }
}
