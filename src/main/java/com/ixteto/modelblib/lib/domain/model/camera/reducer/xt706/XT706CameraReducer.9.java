package com.ixteto.modelblib.lib.domain.model.camera.reducer.xt706;

import android.text.TextUtils;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.media.CameraISO;
import com.ixteto.common.camera.media.ColorStyle;
import com.ixteto.common.camera.media.ExposureCompensation;
import com.ixteto.common.camera.media.ExposureMode;
import com.ixteto.common.camera.media.LensFocusMode;
import com.ixteto.common.camera.media.PhotoTimelapseInterval;
import com.ixteto.common.camera.media.ShutterSpeed;
import com.ixteto.common.camera.media.WhiteBalance;
import com.ixteto.common.camera.media.WhiteBalanceType;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.modelblib.R;
import com.ixteto.modelblib.lib.domain.core.rxrunnable.IOUiRunnable;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdData;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdModeEnum;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraSettingData;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.CameraReducer;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.camera.CameraStateManager;
import com.ixteto.modelblib.lib.presenter.codec.CodecPresenter;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.sdk.camera.IxtetoXT706;
import com.ixteto.sdk.camera.rx.RxIxtetoXT706;

import io.reactivex.Observable;
import java.util.List;

// Command senders that push white balance, ISO, shutter, exposure, focus and colour
// changes to the camera and then refresh the UI.
public class XT706CameraReducer extends CameraReducer<IxtetoXT706> {
	private static final String UNKNOWN = "UNKNOWN";
	private IxtetoXT706 ixtetoCamera;
	private RxIxtetoXT706 rxXt706Camera;
	private WhiteBalance whiteBalance = null;
	protected CameraStateManager mCameraStateManager;
	protected ApplicationState applicationState;

	private void sendCameraWbCmd(CameraCmdData<CameraCmdModeEnum, WhiteBalanceType> cameraCmdData) {
		final CameraCmdModeEnum cameraCmdMode = cameraCmdData.getType();
		final WhiteBalanceType value = cameraCmdData.getValue();
		new IOUiRunnable<Boolean>() {

			@Override
			protected Observable<Boolean> generateObservable() {
				// The request is kept in the field, not a local, and onNext reads
				// whiteBalance.type from that field.
				whiteBalance = new WhiteBalance();
				whiteBalance.type = value;
				if (value == WhiteBalanceType.CUSTOM) {
					// Only CUSTOM carries a colour temperature. Other types are sent with the type
					// alone.
					whiteBalance.colorTemperature = mCameraStateManager.getColorTemperature();
				}
				return rxXt706Camera.setWhiteBalance(whiteBalance);

			}

			@Override
			public void onNext(Boolean success) {
				if (success) {
					List<CameraSettingData> cameraSettingData = XT706ResoureUtil.getCameraWB();
					// Only the first resource entry whose parameter matches value20() is applied.
					// If none matches, the mode entry keeps its old values.
					for (CameraSettingData cameraSettingData1 : cameraSettingData) {
						if (TextUtils.equals(cameraSettingData1.getParameter(), whiteBalance.type.value20())) {
							int index = getModesIndex(CameraCmdModeEnum.CAMERA_WB);
							// This return leaves onNext entirely, so the notifyModeParaUI refresh
							// below is skipped as well. The same holds for every early return in
							// these handlers.
							if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
								return;
							}
							mCameraStateManager.getCameraModesData().get(index).setParameter(whiteBalance.type.value20());
							// Both labels are cleared first, so only a CUSTOM entry shows a
							// temperature label. For example, a temperature of 5600 shows as
							// "5600K".
							mCameraStateManager.getCameraModesData().get(index).setParameterUiStr("");
							mCameraStateManager.getCameraModesData().get(index).setParentParameterUiStr("");
							mCameraStateManager.getCameraModesData().get(index).setParameterUiIcon(cameraSettingData1.getParameterUiIcon());
							if (TextUtils.equals(cameraSettingData1.getParameterUiStr(), ResourcesUtils.getString(R.string.camera_setting_camera_wb_ui_para_parent_CUSTOM))) {
								mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(mCameraStateManager.getColorTemperature() + "K");
							}
							notifyModesUI(index);
							break;
						}
					}

				}
				// For CUSTOM the parameter panel is not refreshed, even after a failure. Every
				// other type refreshes it whether or not the command succeeded.
				if (value != WhiteBalanceType.CUSTOM) {
					notifyModeParaUI(cameraCmdMode, mCameraStateManager.getCameraModeParaData(), false);
				}

			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
			}
		}.execute();
	}

	private void sendCameraISOCmd(CameraCmdData<CameraCmdModeEnum, CameraISO> cameraCmdData) {
		final CameraCmdModeEnum cameraCmdMode = cameraCmdData.getType();
		final CameraISO cameraISO = cameraCmdData.getValue();
		new IOUiRunnable<Boolean>() {

			@Override
			protected Observable<Boolean> generateObservable() {
				return rxXt706Camera.setISO(cameraISO);
			}

			@Override
			public void onNext(Boolean success) {
				if (success) {
					int index = getModesIndex(CameraCmdModeEnum.CAMERA_ISO);
					if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
						return;
					}
					// ISO uses the same string for the stored parameter and the label.
					mCameraStateManager.getCameraModesData().get(index).setParameter(cameraISO.getValue());
					mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(cameraISO.getValue());
					notifyModesUI(index);
				}
				notifyModeParaUI(cameraCmdMode, mCameraStateManager.getCameraModeParaData(), false);

			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
			}
		}.execute();

	}

	private void sendCameraShutterCmd(CameraCmdData<CameraCmdModeEnum, ShutterSpeed> cameraCmdData) {
		final CameraCmdModeEnum cameraCmdMode = cameraCmdData.getType();
		final ShutterSpeed shutterSpeed = cameraCmdData.getValue();
		new IOUiRunnable<Boolean>() {

			@Override
			protected Observable<Boolean> generateObservable() {
				return rxXt706Camera.setShutter(shutterSpeed);
			}

			@Override
			public void onNext(Boolean success) {
				if (success) {
					String shutterSpeedValue;
					// A value containing "s" loses its last character and gets a trailing quote
					// mark, so "2s" becomes 2". Any other value is read as a fraction, so "100"
					// becomes "1/100". The raw value is still stored as the parameter.
					if (shutterSpeed.getValue().contains("s")) {
						shutterSpeedValue = shutterSpeed.getValue().substring(0, shutterSpeed.getValue().length() - 1) + "\"";
					} else {
						shutterSpeedValue = "1/" + shutterSpeed.getValue();
					}
					int index = getModesIndex(CameraCmdModeEnum.CAMERA_SHUTTER);
					mCameraStateManager.getCameraModesData().get(index).setParameter(shutterSpeed.getValue());
					mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(shutterSpeedValue);
					notifyModesUI(index);
					// A successful shutter change also re-reads the timelapse interval and, in
					// TIMELAPSE mode, refreshes the photo-mode entry. A failed read is ignored.
					ixtetoCamera.getPhotoTimelapseInterval(new CallbackWithOneParam<PhotoTimelapseInterval>() {
						@Override
						public void onSuccess(PhotoTimelapseInterval timeLapseInterval) {
							// An UNKNOWN interval leaves the stored time count untouched.
							if (timeLapseInterval == PhotoTimelapseInterval.UNKNOWN) {
								return;
							}
							String numberValue = timeLapseInterval.value20();
							mCameraStateManager.setTimeCount(numberValue);
							if (applicationState.getMediaMode() == MediaMode.TIMELAPSE) {
								// numberValue must parse as an integer here, or Integer.valueOf
								// throws.
								mCameraStateManager.setPhotoAmountPara(Integer.valueOf(numberValue));
								// Edits to the modes list from this callback are posted to the UI
								// thread, as the other handlers make them from onNext.
								ThreadUtils.runOnUiThread(() -> {
									int index = getModesIndex(CameraCmdModeEnum.PHOTO_MODE);
									if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
										return;
									}
									CameraSettingData csd = mCameraStateManager.getCameraModesData().get(index);
									csd.setParentParameterUiStr(numberValue);
									csd.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_timelapse);
									updateCameraPhotoVideoState();
									notifyModesUI(index);
								});
							}
						}

						@Override
						public void onFailure(IxtetoError error) {

						}
					});
				}

				notifyModeParaUI(cameraCmdMode, mCameraStateManager.getCameraModeParaData(), false);
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
			}
		}.execute();
	}

	private void sendCameraEvCmd(CameraCmdData<CameraCmdModeEnum, ExposureCompensation> cameraCmdData) {
		final CameraCmdModeEnum cameraCmdMode = cameraCmdData.getType();
		final ExposureCompensation ev = cameraCmdData.getValue();
		new IOUiRunnable<Boolean>() {
			@Override
			protected Observable<Boolean> generateObservable() {
				return rxXt706Camera.setExposure(ev);
			}

			@Override
			public void onNext(Boolean success) {
				if (success) {
					int index = getModesIndex(CameraCmdModeEnum.CAMERA_EV);
					if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
						return;
					}
					// Exposure compensation uses the same string for the stored parameter and the
					// label.
					mCameraStateManager.getCameraModesData().get(index).setParameter(ev.getValue());
					mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(ev.getValue());
					notifyModesUI(index);
				}
				notifyModeParaUI(cameraCmdMode, mCameraStateManager.getCameraModeParaData(), false);

			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
			}
		}.execute();
	}

	private void sendCameraExposureModeCmd(CameraCmdData<CameraCmdModeEnum, ExposureMode> cameraCmdData) {
		final CameraCmdModeEnum cameraCmdModeEnum = cameraCmdData.getType();
		final ExposureMode exposureMode = cameraCmdData.getValue();
		new IOUiRunnable<Boolean>() {
			@Override
			protected Observable<Boolean> generateObservable() {
				return rxXt706Camera.setExposureMode(exposureMode);
			}

			@Override
			public void onNext(Boolean success) {
				if (success) {
					List<CameraSettingData> cameraExposureMode = XT706ResoureUtil.getCameraExposureMode();
					for (CameraSettingData csd : cameraExposureMode) {
						if (TextUtils.equals(csd.getParameter(), exposureMode.value20())) {
							int index = getModesIndex(CameraCmdModeEnum.CAMERA_EXPOSURE_MODE);
							if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
								// An out-of-range index returns before applicationState and the
								// exposure and HDR UI are updated, even though the camera accepted
								// the mode.
								return;
							}
							mCameraStateManager.getCameraModesData().get(index).setParameter(exposureMode.value20());
							mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(csd.getParameterUiStr());
							notifyModesUI(index);
							break;
						}
					}
					// This notification is sent after any successful change, whichever mode was
					// chosen.
					PresenterManager.instance().notification(NotificationType.EXPOSURE_MODE_IS_MANUAL);
					applicationState.setExposureMode(exposureMode);
					notifyExposureModeUi();
					notifyHdrUI();
				}
				notifyModeParaUI(cameraCmdModeEnum, mCameraStateManager.getCameraModeParaData(), false);
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
			}
		}.execute();
	}

	private void sendCameraAfCmd(CameraCmdData<CameraCmdModeEnum, LensFocusMode> cameraCmdData) {
		final CameraCmdModeEnum cameraCmdMode = cameraCmdData.getType();
		final LensFocusMode focusMode = cameraCmdData.getValue();
		new IOUiRunnable<Boolean>() {
			@Override
			protected Observable<Boolean> generateObservable() {
				return rxXt706Camera.setFocusMode(focusMode);
			}

			@Override
			public void onNext(Boolean success) {
				if (success) {
					int index = getModesIndex(CameraCmdModeEnum.CAMERA_AF);
					if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
						return;
					}
					mCameraStateManager.getCameraModesData().get(index).setParameter(focusMode.value());
					// Continuous autofocus is labelled with the AUTO_FOCUS text. Its stored
					// parameter is still the continuous value.
					if (focusMode == LensFocusMode.AUTO_FOCUS_CONTINUOUS) {
						mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(LensFocusMode.AUTO_FOCUS.value());
					} else {
						mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(focusMode.value());
					}
					notifyModesUI(index);
					applicationState.setLensFocusMode(focusMode);
					PresenterManager.instance().notification(NotificationType.CAMERA_AF_AUTO_FOCUS_OPEN, focusMode);
					// The manual-focus UI is shown only for MANUAL_FOCUS and hidden for every
					// other mode.
					if (focusMode == LensFocusMode.MANUAL_FOCUS) {
						notifyCameraMfUI(true);
					} else {
						notifyCameraMfUI(false);
					}
				}
				// The parameter panel refresh and hideAeLock run after failures too, but not after
				// the early return above.
				notifyModeParaUI(cameraCmdMode, mCameraStateManager.getCameraModeParaData(), false);
				((CodecPresenter) PresenterManager.instance().getPresenter(PresenterManager.PresenterType.CODEC)).getCodecReducer().hideAeLock();
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
			}
		}.execute();
	}

	/**
	 * Reads the current focus distance, stores it in applicationState and shows the manual-focus
	 * UI with it.
	 */
	private void getFocusDistance() {
		new IOUiRunnable<Integer>() {
			@Override
			protected Observable<Integer> generateObservable() {
				return rxXt706Camera.getFocusDistance();
			}

			@Override
			public void onNext(Integer integer) {
				applicationState.setFocusDistance(integer);
				notifyCameraMfUI(true);
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
			}
		}.execute();
	}

	private void sendCameraMfCmd(CameraCmdData<CameraCmdModeEnum, Integer> cameraCmdData) {
		final CameraCmdModeEnum cameraCmdMode = cameraCmdData.getType();
		// Despite its name, this value is sent as the focus distance.
		final Integer focusMode = cameraCmdData.getValue();
		new IOUiRunnable<Boolean>() {
			@Override
			protected Observable<Boolean> generateObservable() {
				return rxXt706Camera.setFocusDistance(focusMode);
			}

			@Override
			public void onNext(Boolean success) {
				if (success) {
					int index = getModesIndex(CameraCmdModeEnum.CAMERA_AF);
					if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
						return;
					}
					// The distance is stored as text in the CAMERA_AF entry, so 120 becomes "120",
					// while the label shows the manual-focus name. This handler never refreshes
					// the parameter panel.
					mCameraStateManager.getCameraModesData().get(index).setParameter(focusMode.toString());
					mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(LensFocusMode.MANUAL_FOCUS.value());
					notifyModesUI(index);
					applicationState.setLensFocusMode(LensFocusMode.MANUAL_FOCUS);
					applicationState.setFocusDistance(focusMode);
					PresenterManager.instance().notification(NotificationType.CAMERA_AF_AUTO_FOCUS_OPEN, LensFocusMode.MANUAL_FOCUS);
				}
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
			}
		}.execute();
	}

	private void sendCameraColorCmd(CameraCmdData<CameraCmdModeEnum, ColorStyle> cameraCmdData) {
		final CameraCmdModeEnum cameraCmdMode = cameraCmdData.getType();
		final ColorStyle colorStyle = cameraCmdData.getValue();
		new IOUiRunnable<Boolean>() {
			@Override
			protected Observable<Boolean> generateObservable() {
				return rxXt706Camera.setColorStyle(colorStyle);
			}

			@Override
			public void onNext(Boolean success) {
				if (success) {
					List<CameraSettingData> cameraColor = XT706ResoureUtil.getCameraColor();
					for (CameraSettingData cameraSettingData : cameraColor) {
						// Colour entries are matched on value10(), not value20() as for white
						// balance and exposure mode.
						if (TextUtils.equals(cameraSettingData.getParameter(), colorStyle.value10())) {
							int index = getModesIndex(CameraCmdModeEnum.CAMERA_COLOR);
							if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
								return;
							}
							mCameraStateManager.getCameraModesData().get(index).setParameter(colorStyle.value10());
							mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(cameraSettingData.getParameterUiStr());
							notifyModesUI(index);
							break;
						}
					}
				}
				notifyModeParaUI(cameraCmdMode, mCameraStateManager.getCameraModeParaData(), false);

			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
			}
		}.execute();
	}

}
