/*
 * Drives the safety settings: camera-side encryption and decryption with a password hashed against
 * the product serial number, a combined wipe of camera storage and local caches, and forwarding of
 * cipher updates from ApplicationState. Results go to every SafeRequestUi in the shared uis set.
 * initCamera must be called before the camera operations. Without it, encryption, decryption and
 * the SD card format do nothing and report nothing.
 */
package com.ixteto.modelblib.lib.domain.model.setting;

import com.ixteto.IxtetoNet2.ablum.utils.FileUtil;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.internal.sdk.IxtetoBaseApplication;
import com.ixteto.modelblib.lib.domain.core.RecyclableReducer;
import com.ixteto.modelblib.lib.domain.core.rxrunnable.IOUiRunnable;
import com.ixteto.modelblib.lib.domain.model.camera.IxtetoCameraProduct;
import com.ixteto.modelblib.lib.domain.model.setting.bean.CipherBean;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.camera.CameraPresenter;
import com.ixteto.modelblib.lib.presenter.setting.AircraftSettingPresenter;
import com.ixteto.modelblib.lib.presenter.setting.safety.SafeRequestUi;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.sdk.camera.IxtetoBaseCamera;
import com.ixteto.sdk.camera.rx.RxIxtetoBaseCamera;
import com.ixteto.sdk.dsp.rx.RxIxtetoDsp;
import com.ixteto.sdk.product.BaseProduct;
import com.ixteto.sdk.product.Evo2Aircraft;
import com.ixteto.sdk.product.EvoAircraft;
import com.ixteto.sdk.product.XStarAircraft;
import com.ixteto.sdk.product.XStarPremiumAircraft;
import com.ixteto.util.log.IxtetoLog;
import com.bumptech.glide.Glide;
import com.danikula.videocache.ProxyCacheUtils;

import io.reactivex.Observable;

import java.util.Set;

public class SafetyReducer implements RecyclableReducer<BaseProduct> {
    private static final String TAG = "SafetyReducer";
    private final ApplicationState applicationState;
    private final Set<AircraftSettingPresenter.AircraftSettingUi> uis;
    private RxIxtetoDsp rxDsp;
    private BaseProduct baseProduct;
    protected IxtetoBaseCamera ixtetoBaseCamera;
    protected RxIxtetoBaseCamera mRxIxtetoBaseCamera;

    public SafetyReducer(ApplicationState applicationState, Set<AircraftSettingPresenter.AircraftSettingUi> uis) {
        this.applicationState = applicationState;
        this.uis = uis;
    }

    @Override
    public void init(BaseProduct baseProduct) {
        this.baseProduct = baseProduct;
        // Each listed aircraft type is cast to its concrete class to reach its DSP. UNKNOWN clears
        // rxDsp, while any other type keeps the value from an earlier init.
        switch (baseProduct.getType()){
            case PREMIUM:
                this.rxDsp = ((XStarPremiumAircraft) this.baseProduct).getDsp().toRx();
                break;
            case X_STAR:
                this.rxDsp = ((XStarAircraft) this.baseProduct).getDsp().toRx();
                break;
            case EVO:
                this.rxDsp = ((EvoAircraft) this.baseProduct).getDsp().toRx();
                break;
            case EVO_2:
                this.rxDsp = ((Evo2Aircraft) this.baseProduct).getDsp().toRx();
                break;
            case UNKNOWN:
                this.rxDsp = null;
                break;
            default:
                break;
        }
    }

    @Override
    public void destroy() {
    }

    /**
     * Each cipher update reaches every SafeRequestUi in uis; failure callbacks are ignored.
     */
    public void addCipherListener() {
        applicationState.addCipherListener(new CallbackWithOneParam<CipherBean>() {

            @Override
            public void onSuccess(CipherBean result) {
                for (AircraftSettingPresenter.AircraftSettingUi aircraftUi : uis) {
                    if (aircraftUi instanceof SafeRequestUi) {
                        ((SafeRequestUi) aircraftUi).onCipherUpdate(result);
                    }
                }
            }

            @Override
            public void onFailure(IxtetoError error) {

            }
        });
    }

    public void initCamera(IxtetoCameraProduct cameraProduct) {
        this.mRxIxtetoBaseCamera = cameraProduct.ixtetoBaseCamera.toRx();
    }

    /**
     * Sends the hashed password to the camera. On error the UI gets false, the same value a
     * rejected request produces, so the screen cannot tell the two apart.
     */
    public void startEncryption(String encrypt) {
        IxtetoLog.debug_i(TAG,"startEncryption -> ");
        if (this.mRxIxtetoBaseCamera != null) {
            new IOUiRunnable<Boolean>() {
                @Override
                protected Observable<Boolean> generateObservable() {
                    return mRxIxtetoBaseCamera.startEncryption(getMd5Str(encrypt));
                }

                @Override
                public void onNext(Boolean result) {
                    IxtetoLog.debug_i(TAG,"startEncryption -> onNext "+result);
                    for (AircraftSettingPresenter.AircraftSettingUi aircraftUi : uis) {
                        if (aircraftUi instanceof SafeRequestUi) {
                            ((SafeRequestUi) aircraftUi).onStartEncryption(result);
                        }
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    super.onError(throwable);
                    IxtetoLog.debug_i(TAG,"startEncryption -> onError "+throwable.toString());
                    for (AircraftSettingPresenter.AircraftSettingUi aircraftUi : uis) {
                        if (aircraftUi instanceof SafeRequestUi) {
                            ((SafeRequestUi) aircraftUi).onStartEncryption(false);
                        }
                    }

                }
            }.execute();
        }
    }

    /**
     * Same flow as startEncryption, except the camera returns an integer status that is passed on
     * unchanged; -1 is reported on error.
     */
    public void startDecryption(String decrypt) {
        IxtetoLog.debug_i(TAG,"startDecryption -> ");
        if (this.mRxIxtetoBaseCamera != null) {
            new IOUiRunnable<Integer>() {
                @Override
                protected Observable<Integer> generateObservable() {
                    return mRxIxtetoBaseCamera.startDecryption(getMd5Str(decrypt));
                }

                @Override
                public void onNext(Integer result) {
                    IxtetoLog.debug_i(TAG,"startDecryption -> onNext "+result);
                    for (AircraftSettingPresenter.AircraftSettingUi aircraftUi : uis) {
                        if (aircraftUi instanceof SafeRequestUi) {
                            ((SafeRequestUi) aircraftUi).onStartDecryption(result);
                        }
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    super.onError(throwable);
                    IxtetoLog.debug_i(TAG,"startDecryption -> onError "+throwable.toString());
                    for (AircraftSettingPresenter.AircraftSettingUi aircraftUi : uis) {
                        if (aircraftUi instanceof SafeRequestUi) {
                            ((SafeRequestUi) aircraftUi).onStartDecryption(-1);
                        }
                    }
                }
            }.execute();
        }
    }

    // double MD5: md5(md5(value) + product serial number)
    private String getMd5Str(String value) {
        // Both hashes go through ProxyCacheUtils.computeMD5, with the serial number appended as
        // text to the first hash. The result therefore depends on the connected product: the same
        // password hashes differently on another aircraft, or when no serial number is known.
        String md5Str = ProxyCacheUtils.computeMD5(ProxyCacheUtils.computeMD5(value)+applicationState.getProductSn());
        IxtetoLog.debug_i(TAG,"getMd5Str-> sn="+applicationState.getProductSn());
        return md5Str;
    }

    /**
     * Wipes storage in two independent branches. The camera SD card is formatted if initCamera
     * ran, and the flash card if the camera presenter and its general reducer exist; either branch
     * can run without the other.
     */
    public void resetSdcardMmc() {

        if (mRxIxtetoBaseCamera!=null) {
            // Glide's memory cache and the local fmc folder are cleared before the format request
            // is sent, not after it succeeds, so they are gone even if formatting fails.
            Glide.get(IxtetoBaseApplication.getAppContext()).clearMemory();
            FileUtil.delete(FileUtil.BASE_FILE_PATH+ "fmc");
            new IOUiRunnable<Boolean>() {
                @Override
                protected Observable<Boolean> generateObservable() {
                    return mRxIxtetoBaseCamera.formatSDCard();
                }

                @Override
                public void onNext(Boolean result) {

                }

                @Override
                public void onError(Throwable throwable) {
                    super.onError(throwable);
                }
            }.execute();
        }
        // Looked up from PresenterManager at call time; if no camera presenter is registered, the
        // flash card and the local sdcard folder are left untouched.
        CameraPresenter cameraPresenter=(CameraPresenter) PresenterManager.instance().getPresenter(PresenterManager.PresenterType.CAMERA);
        if (cameraPresenter!=null&&cameraPresenter.getCameraGeneralReducer()!=null){
            cameraPresenter.getCameraGeneralReducer().formatFlashCard();
            FileUtil.delete(FileUtil.BASE_FILE_PATH+ "sdcard");
        }
    }
}
