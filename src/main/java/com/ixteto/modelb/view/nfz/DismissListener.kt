/*
 * Callback contract for reacting when something is dismissed.
 */
package com.ixteto.modelb.view.nfz

interface DismissListener {
    fun onDismiss()
}
