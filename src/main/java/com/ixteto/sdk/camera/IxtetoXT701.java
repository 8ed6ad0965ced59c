package com.ixteto.sdk.camera;

import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.CallbackWithTwoParams;
import com.ixteto.common.camera.XT701.XT701CameraInfo;
import com.ixteto.common.camera.XT701.XT701ParameterRangeManager;
import com.ixteto.common.camera.base.MMCState;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.base.MotionDelayShot;
import com.ixteto.common.camera.base.MotionPhotoInfo;
import com.ixteto.common.camera.base.PhotoFormat;
import com.ixteto.common.camera.base.RawFormat;
import com.ixteto.common.camera.base.SettingEvent;
import com.ixteto.common.camera.media.AntiFlicker;
import com.ixteto.common.camera.media.AutoExposureLockState;
import com.ixteto.common.camera.media.CameraISO;
import com.ixteto.common.camera.media.ColorStyle;
import com.ixteto.common.camera.media.DeFogParam;
import com.ixteto.common.camera.media.ExposureCompensation;
import com.ixteto.common.camera.media.ExposureMode;
import com.ixteto.common.camera.media.FlashCardStatus;
import com.ixteto.common.camera.media.ImageRoiParam;
import com.ixteto.common.camera.media.LensFocusMode;
import com.ixteto.common.camera.media.LensFocusStatus;
import com.ixteto.common.camera.media.PhotoAEBCount;
import com.ixteto.common.camera.media.PhotoAspectRatio;
import com.ixteto.common.camera.media.PhotoBurstCount;
import com.ixteto.common.camera.media.PhotoStyle;
import com.ixteto.common.camera.media.PhotoStyleType;
import com.ixteto.common.camera.media.PhotoTimelapseInterval;
import com.ixteto.common.camera.media.SaveLocation;
import com.ixteto.common.camera.media.ShutterMode;
import com.ixteto.common.camera.media.ShutterSpeed;
import com.ixteto.common.camera.media.SkylinePositionData;
import com.ixteto.common.camera.media.SpotMeteringArea;
import com.ixteto.common.camera.media.VideoEncodeFormat;
import com.ixteto.common.camera.media.VideoEncoderConfiguration;
import com.ixteto.common.camera.media.VideoFormat;
import com.ixteto.common.camera.media.VideoResolutionAndFps;
import com.ixteto.common.camera.media.VideoRotation;
import com.ixteto.common.camera.media.VideoSnapshotTimelapseInterval;
import com.ixteto.common.camera.media.VideoStandard;
import com.ixteto.common.camera.media.VideoSum;
import com.ixteto.common.camera.media.WhiteBalance;
import com.ixteto.common.camera.xb015.PIVMode;
import com.ixteto.sdk.camera.rx.RxIxtetoXT701;

import java.util.List;

/**
 * XT701部分的摄像机API
 */

public interface IxtetoXT701 extends IxtetoBaseCamera {
    /**
     * 获取参数范围管理器
     */
    public XT701ParameterRangeManager getParameterRangeManager();

    /**
     * 获取飞机路标的位置
     * @param px
     * @param py
     * @param callback
     */
    public void getSkylinePositionData(int px, int py, CallbackWithOneParam<SkylinePositionData> callback);

    /**
     * 设置自动聚焦成功和失败的监听器
     * @param listener 监听
     */
    public void setAutoFocusStateListener(CallbackWithTwoParams<LensFocusStatus, List<SpotMeteringArea>> listener);

    /**
     * 带聚焦拍照
     * @param callback
     */
    public void startTakePhotoWithFocus( CallbackWithNoParam callback);

    /**
     * 切换到上一次的拍照模式
     * @param callback
     */
    public void switchToPreviousPhotoMode(CallbackWithOneParam<MediaMode> callback);
    /**
     * 设置自动聚焦中心成功和失败的监听器
     * @param listener 监听
     */
    public void setAFCenterListener(CallbackWithOneParam<Boolean> listener);

    /**
     * 是否打开3D降噪
     * @param enable true打开，false关闭
     * @param callback
     */
    public void set3DNoiseReductionEnable(boolean enable, CallbackWithNoParam callback);

    /**
     * 获取当前延迟拍照的间隔参数
     */
    public void getMotionDelayShotInterval(CallbackWithOneParam<Integer> callback);

    /**
     * 设置当前延迟拍照的间隔参数
     */
    public void setMotionDelayShotInterval(int interval, CallbackWithNoParam callback);

    /**
     * 获取当前延迟拍照的持续时间 参数
     */
    public void getMotionDelayShotDuration(CallbackWithOneParam<Integer> callback);

    /**
     * 设置当前延迟拍照的持续时间 参数
     */
    public void setMotionDelayShotDuration(int duration, CallbackWithNoParam callback);

    /**
     * 获取当前延迟拍照是否保持原始照片
     */
    public void getMotionDelayShotKeepPhoto(CallbackWithOneParam<MotionPhotoInfo> callback);

    /**
     * 设置当前延迟拍照是否保持原始照片
     */
    public void setMotionDelayShotKeepPhoto(RawFormat rawFormat, CallbackWithNoParam callback);

    /**
     * 设置延迟拍照的监听
     */
    public void setMotionDelayShotListener(CallbackWithOneParam<MotionDelayShot> callback);

    /**
     * 设置风格，同时设置风格的对比度、锐度、饱和度
     */
    public void setPhotoStyle(int value, int value2, int value3, CallbackWithNoParam callback);

    /**
     * 设置风格模式，不含对比度、锐度、饱和度的设置。
     */
    public void setPhotoStyle(PhotoStyleType styleType, CallbackWithNoParam callback);

    /**
     * 获取当前拍摄风格的设置
     */
    public void getPhotoStyle(CallbackWithOneParam<PhotoStyle> callback);


    /**
     * 是否显示字幕
     */
    public void setVideoSubtitleEnable(boolean enable, CallbackWithNoParam callback);

    /**
     * 是否显示字幕
     */
    public void isSubtitleEnable(CallbackWithOneParam<Boolean> callback);


    /**
     * 获取视频数量
     */
    public void getVideoSum(CallbackWithOneParam<VideoSum> callback);

    /**
     * 设置此相机的视频格式
     */
    public void setVideoFormat(VideoFormat videoFormat, CallbackWithNoParam callback);

    /**
     * 获取视频格式
     */
    public void getVideoFormat(CallbackWithOneParam<VideoFormat> callback);

    /**
     * 设置视频制式
     */
    public void setVideoStandard(VideoStandard standard, CallbackWithNoParam callback);

    /**
     * 获取视频制式
     */
    public void getVideoStandard(CallbackWithOneParam<VideoStandard> callback);

    /**
     * 打开或关闭追踪模式
     */
    public void setTrackingModeEnable(boolean enable, CallbackWithNoParam callback);

    /**
     * 获取存储介质状态
     */
    public void getFMCStatus(CallbackWithOneParam<FlashCardStatus> callback);

    /**
     * 设置FMC状态监听
     */
    public void setFlashMemoryCardStateListener(CallbackWithOneParam<MMCState> callback);

    /**
     * 格式化存储卡
     */
    public void formatFlashMemoryCard(CallbackWithNoParam callback);

    /**
     * 设置曝光改变监听
     */
    public void setPhotoExposureListener(CallbackWithOneParam<Boolean> callback);

    /**
     * 设置参数改变监听
     */
    public void setSettingChangedListener(CallbackWithOneParam<SettingEvent> callback);

    /**
     * 设置白平衡
     */
    public void setWhiteBalance(WhiteBalance whiteBalance, CallbackWithNoParam callback);

    /**
     * 获取白平衡
     */
    public void getWhiteBalance(CallbackWithOneParam<WhiteBalance> callback);

    /**
     * 设置曝光
     */
    public void setExposure(ExposureCompensation exposure, CallbackWithNoParam callback);

    /**
     * 获取曝光
     */
    public void getExposure(CallbackWithOneParam<ExposureCompensation> callback);

    /**
     * 设置ISO
     */
    public void setISO(CameraISO iso, CallbackWithNoParam callback);

    /**
     * 获取ISO
     */
    public void getISO(CallbackWithOneParam<CameraISO> callback);

    /**
     * 设置快门
     */
    public void setShutter(ShutterSpeed shutter, CallbackWithNoParam callback);

    /**
     * 获取快门
     */
    public void getShutter(CallbackWithOneParam<ShutterSpeed> callback);

    /**
     * 设置快门模式
     */
    public void setShutterMode(ShutterMode shutterMode, CallbackWithNoParam callback);

    /**
     * 获取快门模式
     */
    public void getShutterMode(CallbackWithOneParam<ShutterMode> callback);

    /**
     * 设置录像中拍照模式
     */
    public void setPIVMode(PIVMode pivMode, CallbackWithNoParam callback);

    /**
     * 获取录像中拍照模式
     */
    public void getPIVMode(CallbackWithOneParam<PIVMode> callback);

    /**
     * 获取数码变焦比例
     */
    public void getDigitalZoomScale(CallbackWithOneParam<Integer> callback);

    /**
     * 获取相机支持信息的监听
     */
    public void setInfoListener(CallbackWithOneParam<XT701CameraInfo> callback);

    /**
     * 获取剩余可拍照片数
     */
    public void getLeftPhotoSum(CallbackWithOneParam<Integer> callback);

    /**
     * 设置视频编码格式
     */
    public void setVideoEncodeFormat(VideoEncodeFormat encodeFormat, CallbackWithNoParam callback);

    /**
     * 获取视频编码格式
     */
    public void getVideoEncodeFormat(CallbackWithOneParam<VideoEncodeFormat> callback);

    /**
     * 设置视频编码器
     */
    public void setVideoEncoder(VideoEncodeFormat encodeFormat, CallbackWithNoParam callback);

    /**
     * 获取视频编码配置
     */
    public void getVideoEncoderConfiguration(CallbackWithOneParam<VideoEncoderConfiguration> callback);

    /**
     * 设置视频分辨率和帧率
     */
    public void setVideoResolutionAndFrameRate(VideoResolutionAndFps resolutionAndFps, CallbackWithNoParam callback);

    /**
     * 获取视频分辨率和帧率
     */
    public void getVideoResolutionAndFrameRate(CallbackWithOneParam<VideoResolutionAndFps> callback);

    /**
     * 设置录像中自动拍照的间隔
     */
    public void setAutoPIVTimelapseInterval(VideoSnapshotTimelapseInterval interval, CallbackWithNoParam callback);

    /**
     * 获取曝光模式
     */
    public void getExposureMode(CallbackWithOneParam<ExposureMode> callback);

    /**
     * 设置曝光模式
     */
    public void setExposureMode(ExposureMode exposureMode, CallbackWithNoParam callback);

    /**
     * 设置图片长宽比
     */
    public void setAspectRatio(PhotoAspectRatio aspectRatio, CallbackWithNoParam callback);

    /**
     * 获取图片长宽比
     */
    public void getAspectRatio(CallbackWithOneParam<PhotoAspectRatio> callback);

    /**
     * 获取照片保存位置
     */
    public void getAlbumLocation(CallbackWithOneParam<SaveLocation> callback);

    /**
     * 设置照片保存位置
     */
    public void setAlbumSaveLocation(SaveLocation location, CallbackWithNoParam callback);


    /**
     * 获取去雾参数
     */
    public void getDeFogParams(CallbackWithOneParam<DeFogParam> callback);

    /**
     * 设置去雾开关
     */
    public void setDeFogEnable(boolean enable, CallbackWithNoParam callback);

    /**
     * 设置去雾强度
     */
    public void setDeFogStrength(int strength, CallbackWithNoParam callback);

    /**
     * 设置HDR是否使能。
     */
    public void setHDREnable(boolean enable, CallbackWithNoParam callback);

    /**
     * 获取HDR是否使能。
     */
    public void getHDREnable(CallbackWithOneParam<Boolean> callback);


    /**
     * 设置聚焦模式
     */
    public void setFocusMode(LensFocusMode focusMode, CallbackWithNoParam callback);

    /**
     * 获取聚焦模式
     */
    public void getFocusMode(CallbackWithOneParam<LensFocusMode> callback);

    /**
     * 手动聚焦，设置聚焦位置
     */
    public void setFocusDistance(int distance, CallbackWithNoParam callback);

    /**
     * 获取当前聚焦的位置
     */
    public void getFocusDistance(CallbackWithOneParam<Integer> callback);

    /**
     * 设置手动对焦区域
     */
    public void setFocusMFSpotArea(int x, int y, CallbackWithNoParam callback);

    /**
     * 获取当前手动对焦区域
     */
    public void getFocusMFSpotArea(CallbackWithOneParam<SpotMeteringArea> callback);


    /**
     * 获取自动聚焦区域
     */
    public void getFocusAFSpotArea(CallbackWithOneParam<SpotMeteringArea> callback);

    /**
     * MF 手动聚焦辅助
     */
    public void setMFAssistFocusEnable(boolean enable, CallbackWithNoParam callback);

    /**
     * 获取手动聚焦辅助是否开启
     */
    public void getMFAssistFocusEnable(CallbackWithOneParam<Boolean> callback);

    /**
     * AF 自动聚焦辅助
     */
    public void setAFAssistFocusEnable(boolean enable, CallbackWithNoParam callback);

    /**
     * 获取自动聚焦辅助是否开启
     */
    public void getAFAssistFocusEnable(CallbackWithOneParam<Boolean> callback);

    /**
     * 设置测光区域
     */
    public void setSpotMeteringArea(int x, int y, CallbackWithNoParam callback);

    /**
     * 获取测光区域
     */
    public void getSpotMeteringArea(CallbackWithOneParam<SpotMeteringArea> callback);

    /**
     * 设置拍照格式
     */
    public void setPhotoFormat(PhotoFormat photoFormat, CallbackWithNoParam callback);

    /**
     * 获取拍照格式
     */
    public void getPhotoFormat(CallbackWithOneParam<PhotoFormat> callback);

    /**
     * 设置AEB次数
     */
    public void setPhotoAEBCount(PhotoAEBCount count, CallbackWithNoParam callback);


    /**
     * 获取AEB次数
     */
    public void getPhotoAEBCount(CallbackWithOneParam<PhotoAEBCount> callback);


    /**
     * 设置照片连拍模式
     */
    public void setPhotoBurstCount(PhotoBurstCount count, CallbackWithNoParam callback);

    /**
     * 获取连拍模式次数
     */
    public void getPhotoBurstCount(CallbackWithOneParam<PhotoBurstCount> callback);


    /**
     * 设置延时拍摄间隔
     */
    public void setPhotoTimelapseInterval(PhotoTimelapseInterval interval, CallbackWithNoParam callback);

    /**
     * 获取照片延时
     */
    public void getPhotoTimelapseInterval(CallbackWithOneParam<PhotoTimelapseInterval> callback);

    /**
     * 设置抗闪烁频率
     */
    public void setAntiFlicker(AntiFlicker antiFlicker, CallbackWithNoParam callback);

    /**
     * 获取抗闪烁频率
     */
    public void getAntiFlicker(CallbackWithOneParam<AntiFlicker> callback);


    /**
     * 设置自动曝光锁定状态
     */
    public void setAutoExposureLockState(AutoExposureLockState state, CallbackWithNoParam callback);

    /**
     * 自动曝光锁定状态查询
     */
    public void getAutoExposureLockState(CallbackWithOneParam<AutoExposureLockState> callback);


    /**
     * 设置色彩
     */
    public void setColorStyle(ColorStyle colorStyle, CallbackWithNoParam callback);

    /**
     * 获取当前色彩
     */
    public void getColorStyle(CallbackWithOneParam<ColorStyle> callback);

    /**
     * 自动聚焦
     * 触摸屏触摸聚焦。
     */
    public void setPhotoAutoFocusMeter(int positionX, int positionY, CallbackWithNoParam callback);


    /**
     * 设置直方图监听
     */
    public void setHistogramListener(CallbackWithOneParam<int[]> callback);

    /**
     * 获取直方图是否开启
     */
    public void isHistogramStatusEnable(CallbackWithOneParam<Boolean> callback);

    /**
     * 背光补偿开关
     */
    public void setImageRoiEnable(boolean enable, CallbackWithNoParam callback);

    /**
     * 背光补偿参数
     */
    public void getImageRoiParams(CallbackWithOneParam<ImageRoiParam> callback);


    /**
     * 背光补偿选择区域
     */
    public void setImageRoiArea(int x, int y, CallbackWithNoParam callback);

    /**
     * 背光补偿强度
     */
    public void setImageRoiStrength(int strength, CallbackWithNoParam callback);


    /**
     * 设置视图旋转角度
     */
    public void setVideoRotation(VideoRotation rotation, CallbackWithNoParam callback);

    /**
     * 获取视图旋转角度
     */
    public void getVideoRotation(CallbackWithOneParam<VideoRotation> callback);

    /**
     * 获取Rx接口
     */
    @Override
    public RxIxtetoXT701 toRx();

}
