/*
 * Receives whether a disclaimer was confirmed (true) or closed without confirming (false).
 */
package com.ixteto.modelb.widget.Dialog

interface DisclaimerListener {
    fun onCallBack(isCommit: Boolean)
}
