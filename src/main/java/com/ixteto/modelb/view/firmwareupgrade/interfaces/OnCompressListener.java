/*
 * Told whether a compression succeeded or failed, with a message.
 */
package com.ixteto.modelb.view.firmwareupgrade.interfaces;

public interface OnCompressListener {

    void onCompressSuccessCallback();

    void onCompressFailCallback(String msg);

}
