package com.ixteto.modelblib.lib.presenter.setting.dsp;

import com.ixteto.common.dsp.evo.EvoDspInfo;
import com.ixteto.common.dsp.evo.TransferMode;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.modelblib.lib.presenter.setting.AircraftSettingPresenter;

/**
 * Callbacks through which the image-transmission settings screen receives the link state and the
 * transfer mode; error is null on success.
 */
public interface DspSettingUi extends AircraftSettingPresenter.AircraftSettingUi {

    void onEvoSignalStrengthInfo(EvoDspInfo evoSignalStrengthInfo, IxtetoError error);

    void onSetTransferModeResult(TransferMode transferMode, boolean result, IxtetoError error);

    void onGetTransferMode(TransferMode mode, IxtetoError error);
}
