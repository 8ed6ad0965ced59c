package com.ixteto.modelb.view.nfz

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.ixteto.modelb.R

/**
 * Tells the user that a new temporary no-fly zone (geofence) was brought in. AppActivityManager
 * shows it on the resumed screen when an NfzNotify is posted.
 */
class TmpNoFlyZoneDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.note)
            .setMessage(R.string.common_text_import_new_geofence)
            .setPositiveButton(R.string.button_ok, null)
            .create()
    }
}
