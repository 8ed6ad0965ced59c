/*
 * Callback contract for the safety settings screen: it receives cipher state updates and the
 * results of starting encryption or decryption.
 */
package com.ixteto.modelblib.lib.presenter.setting.safety;

import com.ixteto.modelblib.lib.domain.model.setting.bean.CipherBean;
import com.ixteto.modelblib.lib.presenter.setting.AircraftSettingPresenter;

public interface SafeRequestUi extends AircraftSettingPresenter.AircraftSettingUi {

    void onCipherUpdate(CipherBean cipherBean);

    void onStartEncryption(boolean result);

    void onStartDecryption(int status);
}
