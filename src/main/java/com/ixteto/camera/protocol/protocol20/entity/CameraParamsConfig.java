/*
 * Collects the string names used in protocol messages. Constants prefixed param_ hold parameter
 * keys and constants prefixed method_ hold command names, all as public static final String
 * literals that other code reads directly. Because they are compile-time constants, Java copies
 * their values into every class that uses them, so changing a value means recompiling those
 * classes. The class keeps no state and has no methods. Several constants share one value, so a
 * value alone does not tell which constant produced it.
 */
package com.ixteto.camera.protocol.protocol20.entity;

/**
 * The prefix, not the position in the file, separates the two groups. A few method_ names sit
 * inside the param_ run, and param_ names follow the method_ run near the end, so search by prefix
 * when adding or looking up an entry. Before adding a constant, check that its value is not
 * already present, because duplicate values compile without any warning.
 */
public class CameraParamsConfig {

    /**
     * Each value is the exact text of a key, and a String that differs in case or spelling is a
     * different String, so match keys through these constants rather than retyped literals.
     */
    public static final String param_X = "X";
    public static final String param_Y = "Y";
    public static final String param_Status = "Status";
    public static final String param_ImageMode = "ImageMode";
    /**
     * This value, like those of param_Hue and param_Brightness, starts with a lowercase letter,
     * unlike neighbours such as Saturation and Contrast; keep the case exactly as written.
     */
    public static final String param_Action = "action";
    public static final String param_Hue = "hue";
    public static final String param_Saturation = "Saturation";
    public static final String param_Sharpness = "Sharpness";
    public static final String param_Brightness = "brightness";
    public static final String param_Contrast = "Contrast";
    /**
     * param_SetShutter_Type holds the same text, Type, so both constants yield equal Strings and
     * an equals check cannot tell which one was used.
     */
    public static final String param_Type = "Type";
    public static final String param_PicType = "PicType";
    public static final String param_Xmp = "Xmp";
    public static final String param_Encoding = "Encoding";
    public static final String param_PlaybackFramerate = "PlaybackFramerate";
    public static final String param_VideoFramerate = "VideoFramerate";
    /**
     * param_FileFormat below holds the same value, FileFormat, so the two constants can be used
     * interchangeably wherever only the String matters.
     */
    public static final String param_keyFileFormat = "FileFormat";
    public static final String param_Profile = "Profile";
    public static final String param_Rotation = "Rotation";
    /**
     * The value is spelled Hight, not Height, so anything that builds or matches this key must use
     * that exact text; refer to the constant instead of retyping the word.
     */
    public static final String param_Height = "Hight";
    public static final String param_Width = "Width";
    public static final String param_GovLength = "GovLength";
    public static final String param_Quality = "Quality";
    /**
     * A Set-style name carries the param_ prefix here, as it does for param_SetDehazeSetting and
     * param_SetImageRoiSetting; the prefix, not the text, places a constant in its group.
     */
    public static final String param_SetProduceParameters = "SetProduceParameters";
    public static final String param_FileFormat = "FileFormat";
    /**
     * param_Mode further down also holds Mode, so these two constants produce equal Strings
     * despite their different names.
     */
    public static final String param_focus_mode = "Mode";
    public static final String param_MaxRecordTime = "MaxRecordTime";
    public static final String param_RecordTone = "RecordTone";
    public static final String param_CaptureTone = "CaptureTone";
    public static final String param_PromptTone = "PromptTone";
    public static final String param_Lum = "Lum";
    public static final String param_Resolution = "Resolution";
    /**
     * The constant name adds Camera, but the key is just Pattern; other names are also longer than
     * their keys, such as param_LiveDir holding Dir and param_AF_Meter_Mode holding AFMeter.
     */
    public static final String param_CameraPattern = "Pattern";
    public static final String param_EnableHDR = "EnableHDR";
    public static final String param_SkyCond = "SkyCond";
    public static final String param_Style = "Style";
    public static final String param_Gain = "Gain";
    public static final String param_Exposure = "Exposure";
    /**
     * These four keys share the Region stem and end in X, Y, W and H; the LimitTemp keys below use
     * the same four endings, so keep each set of four complete.
     */
    public static final String param_RegionX = "RegionX";
    public static final String param_RegionY = "RegionY";
    public static final String param_RegionW = "RegionW";
    public static final String param_RegionH = "RegionH";
    public static final String param_Strength = "Strength";
    public static final String param_ComposeVideo = "ComposeVideo";
    public static final String param_Emit = "Emit";
    public static final String param_Locked = "Locked";
    public static final String param_LockState = "LockState";
    public static final String param_Mode = "Mode";
    public static final String param_SpotMeter = "SpotMeter";
    public static final String param_LimitTempX = "LimitTempX";
    public static final String param_LimitTempY = "LimitTempY";
    public static final String param_LimitTempW = "LimitTempW";
    public static final String param_LimitTempH = "LimitTempH";
    public static final String param_Emissivity = "Emissivity";
    public static final String param_AirTemp = "AirTemp";
    public static final String param_Humidity = "Humidity";
    public static final String param_SubjectDistance = "SubjectDistance";
    public static final String param_HotThred = "HotThred";
    public static final String param_ColdThred = "ColdThred";
    public static final String param_TempMode = "TempMode";
    public static final String param_MicVolume = "MicVolume";
    public static final String param_Enable = "Enable";
    public static final String param_Enable3DNR = "Enable3DNR";
    public static final String param_AntiFlicker = "AntiFlicker";
    public static final String param_Shutter = "Shutter";
    public static final String param_RectX = "RectX";
    public static final String param_RectY = "RectY";
    public static final String param_SSID = "SSID";
    public static final String param_Password = "Password";
    public static final String param_TotalAngle = "TotalAngle";
    public static final String param_Interval = "Interval";
    public static final String param_RollingAngle = "RollingAngle";
    public static final String param_RollingDirection = "RollingDirection";
    public static final String param_Gear = "Gear";
    public static final String param_Disable = "Disable";
    public static final String param_Color = "Color";
    public static final String param_FocusFirst = "FocusFirst";
    public static final String param_ISO = "ISO";
    public static final String param_IrisValue = "IrisValue";
    /**
     * The key is only ObjectDistance; the MF_Meter_Mode part of the name does not appear in the
     * value.
     */
    public static final String param_MF_Meter_Mode_ObjectDistance = "ObjectDistance";
    public static final String param_FactoryMode = "FactoryMode";
    public static final String param_GPSMapDatum = "GPSMapDatum";
    public static final String param_StorageType = "StorageType";
    /**
     * method_SetDehazeSetting holds the same text, SetDehazeSetting, so one String serves as both
     * a parameter key and a command name, and comparing values cannot separate the two uses.
     */
    public static final String param_SetDehazeSetting = "SetDehazeSetting";
    /**
     * These two keys are camelCase with a lowercase first letter, unlike most keys here; keep the
     * exact case.
     */
    public static final String param_encryptionTxt = "encryptionTxt";
    public static final String param_hashKey = "hashKey";
    /**
     * Two method_ names placed inside the param_ run; method_GetCameraGear further down is
     * another, so scanning only the method_ block misses them.
     */
    public static final String method_GetDeviceInformation = "GetDeviceInformation";
    public static final String method_GetDeviceStatus = "GetDeviceStatus";
    public static final String param_TimeZone = "TimeZone";
    public static final String param_DateTime = "DateTime";
    /**
     * The key is the short Dir, not the constant name.
     */
    public static final String param_LiveDir = "Dir";
    public static final String param_SlideCmd = "SlideCmd";
    public static final String param_TouchX = "TouchX";
    public static final String param_TouchY = "TouchY";
    public static final String param_ZoomValue = "ZoomValue";
    public static final String param_SetImageRoiSetting = "SetImageRoiSetting";
    public static final String param_PanoramaModeSettings = "PanoramaModeSettings";
    public static final String param_TaskName = "TaskName";
    public static final String param_Band = "Band";
    public static final String param_SetShutter_Type = "Type";
    public static final String param_ColorTemperature = "ColorTemperature";
    /**
     * Here the value is longer than the name: the key reads CameraTempUnit while the constant is
     * param_TempUnit.
     */
    public static final String param_TempUnit = "CameraTempUnit";
    public static final String param_TargetType = "TargetType";
    /**
     * The values drop the IrPosition part of the names and are just DeltaX and DeltaY.
     */
    public static final String param_IrPosition_DeltaX = "DeltaX";
    public static final String param_IrPosition_DeltaY = "DeltaY";
    public static final String param_AFAssistFocusEnable = "AFAssistFocusEnable";
    public static final String param_MFAssistFocusEnable = "MFAssistFocusEnable";
    public static final String param_MFSpotArea = "MFSpotArea";
    /**
     * Both keys are shorter than their constant names, AFMeter and SpotArea; the related
     * MFSpotArea key above is a separate value.
     */
    public static final String param_AF_Meter_Mode = "AFMeter";
    public static final String param_AF_Meter_Mode_SpotArea = "SpotArea";
    public static final String param_AEBMode = "AEBMode";
    public static final String param_BurstMode = "BurstMode";
    public static final String param_TimelapseMode = "TimelapseMode";
    public static final String param_CaptureStep = "CaptureStep";
    /**
     * A command name declared among parameter keys; it belongs with the method_ group by prefix.
     */
    public static final String method_GetCameraGear = "GetCameraGear";

    /**
     * From here on the constants are command names. A command's value usually matches the constant
     * name after method_, but not always: method_StartFormatFMC holds StartFormatMMC and
     * method_getCalibrationFormat holds GetImageFormat.
     */
    public static final String method_StopTracking = "StopTracking";
    public static final String method_GetWhiteBalance = "GetWhiteBalance";
    public static final String method_GetImageColor = "GetImageColor";
    /**
     * Many Set names have a Get counterpart with the same stem declared elsewhere in this block,
     * such as SetWhiteBalance and GetWhiteBalance; the file order does not keep pairs together.
     */
    public static final String method_SetWhiteBalance = "SetWhiteBalance";
    public static final String method_SetImageColor = "SetImageColor";
    public static final String method_StartRecording = "StartRecording";
    public static final String method_SetUserTaskName = "SetUserTaskName";
    public static final String method_SetWiFiConfiguration = "SetWiFiConfiguration";
    public static final String method_SetImageExposure = "SetImageExposure";
    public static final String method_SetImageStyle = "SetImageStyle";
    public static final String method_GetImageExposure = "GetImageExposure";
    public static final String method_SetSystemDateAndTime = "SetSystemDateAndTime";
    public static final String method_SetZoomFactor = "SetZoomFactor";
    public static final String method_GetZoomFactor = "GetZoomFactor";
    public static final String method_GetVideoSourceConfiguration = "GetVideoSourceConfiguration";
    public static final String method_SetAudioSourceConfiguration = "SetAudioSourceConfiguration";
    public static final String method_GetImageStyle = "GetImageStyle";
    public static final String method_GetImageMode = "GetImageMode";
    public static final String method_SetImageMode = "SetImageMode";
    public static final String method_SetImageISO = "SetImageISO";
    public static final String method_GetImageISO = "GetImageISO";
    public static final String method_GetUserTaskName = "GetUserTaskName";
    public static final String method_SetVideoSourceConfiguration = "SetVideoSourceConfiguration";
    public static final String method_GetIrColor = "GetIrColor";
    public static final String method_GetIrPosition = "GetIrPosition";
    public static final String method_SetIrPosition = "SetIrPosition";
    public static final String method_GetCameraMode = "GetCameraMode";
    public static final String method_StopRecording = "StopRecording";
    public static final String method_SetRecordingSettings = "SetRecordingSettings";
    public static final String method_GetRecordingSettings = "GetRecordingSettings";
    public static final String method_GetVideoEncoderConfiguration = "GetVideoEncoderConfiguration";
    public static final String method_SetPipBlenderRatio = "SetPipBlenderRatio";
    public static final String method_GetPipBlenderRatio = "GetPipBlenderRatio";
    public static final String method_GetSecondSettings = "GetSecondSettings";
    public static final String method_GetShutter = "GetShutter";
    public static final String method_SetPipBlenderBase = "SetPipBlenderBase";
    public static final String method_GetAELock = "GetAELock";
    public static final String method_SetIrNr = "SetIrNr";
    public static final String method_SetPipPosition = "SetPipPosition";
    public static final String method_GetPipPosition = "GetPipPosition";
    public static final String method_GetImageRoiSetting = "GetImageRoiSetting";
    public static final String method_SetIrContrast = "SetIrContrast";
    public static final String method_SetIrColor = "SetIrColor";
    public static final String method_SetRadiometrySettings = "SetRadiometrySettings";
    public static final String method_GetIRColorPalette = "GetIRColorPalette";
    public static final String method_GetGPSMapDatum = "GetGPSMapDatum";
    public static final String method_SetIrIsoTherm = "SetIrIsoTherm";
    public static final String method_SetIRColorPalette = "SetIRColorPalette";
    public static final String method_StartTakePhotos = "StartTakePhotos";
    public static final String method_GetIrImageMode = "GetIrImageMode";
    public static final String method_ResetIrImageSettings = "ResetIrImageSettings";
    public static final String method_GetIrContrast = "GetIrContrast";
    public static final String method_SetGPSMapDatum = "SetGPSMapDatum";
    public static final String method_GetIrNr = "GetIrNr";
    public static final String method_StartTakePanoramaPhoto = "StartTakePanoramaPhoto";
    public static final String method_GetMMCStatus = "GetMMCStatus";
    public static final String method_GetHDRSetting = "GetHDRSetting";
    public static final String method_GetAllSettings = "GetAllSettings";
    public static final String method_SetIrImageMode = "SetIrImageMode";
    public static final String method_SetISOMode = "SetISOMode";
    public static final String method_GetIrGain = "GetIrGain";
    public static final String method_GetLocationMeter = "GetLocationMeter";
    public static final String method_StopTakePhotos = "StopTakePhotos";
    public static final String method_SetStorageType = "SetStorageType";
    public static final String method_SetIrLum = "SetIrLum";
    /**
     * This value is separate from SetShutterSpeed on the next line; the two differ only by the
     * Speed suffix, and GetShutter and GetShutterSpeed are likewise two separate values.
     */
    public static final String method_SetShutter = "SetShutter";
    public static final String method_SetShutterSpeed = "SetShutterSpeed";
    public static final String method_GetShutterSpeed = "GetShutterSpeed";
    public static final String method_StartMotionDelayShot = "StartMotionDelayShot";
    public static final String method_SetVideoEncoderConfiguration = "SetVideoEncoderConfiguration";
    public static final String method_SetIrFlushShutter = "SetIrFlushShutter";
    public static final String method_SetLocationMeter = "SetLocationMeter";
    public static final String method_StopTakePanoramaPhoto = "StopTakePanoramaPhoto";
    public static final String method_GetSystemDateAndTime = "GetSystemDateAndTime";
    public static final String method_SetHDRSetting = "SetHDRSetting";
    public static final String method_GetIRIS = "GetIRIS";
    public static final String method_GetHistogramSettings = "GetHistogramSettings";
    public static final String method_SetCameraMode = "SetCameraMode";
    public static final String method_StartFactoryReset = "StartFactoryReset";
    /**
     * The constant name reads FMC while the value reads StartFormatMMC; search by the value when
     * tracing this command, and note that StartFormatSDCard is a separate command.
     */
    public static final String method_StartFormatFMC = "StartFormatMMC";
    public static final String method_StartFormatSDCard = "StartFormatSDCard";
    public static final String method_ResumeMotionDelayShot = "ResumeMotionDelayShot";
    public static final String method_StopMotionDelayShot = "StopMotionDelayShot";
    public static final String method_SetHistogramSettings = "SetHistogramSettings";
    public static final String method_GetSystemStatus = "GetSystemStatus";
    public static final String method_GetIrTempAlarm = "GetIrTempAlarm";
    public static final String method_SetMSXSettings = "SetMSXSettings";
    public static final String method_GetMSXSettings = "GetMSXSettings";
    public static final String method_GetVideoSourceConfigurationOptions = "GetVideoSourceConfigurationOptions";
    public static final String method_SetPanoramaAttr = "SetPanoramaAttr";
    public static final String method_SetPhotoTakingSettings = "SetPhotoTakingSettings";
    public static final String method_SetIrTempAttr = "SetIrTempAttr";
    public static final String method_GetIrTempAttr = "GetIrTempAttr";
    public static final String method_GetRadiometrySettings = "GetRadiometrySettings";
    public static final String method_PauseMotionDelayShot = "PauseMotionDelayShot";
    public static final String method_GetPipBlenderBase = "GetPipBlenderBase";
    public static final String method_SetIrTempEmit = "SetIrTempEmit";
    public static final String method_SetCameraPattern = "SetCameraPattern";
    /**
     * The names say LiveDirection, but both values read LiveScreenDir.
     */
    public static final String method_SetLiveDirection = "SetLiveScreenDir";
    public static final String method_GetLiveDirection = "GetLiveScreenDir";
    public static final String method_GetTrackStatus = "GetTrackStatus";
    public static final String method_GetDisplayMode = "GetDisplayMode";
    public static final String method_SetAELock = "SetAELock";
    public static final String method_SetGoalArea = "SetGoalArea";
    public static final String method_SetIrEnhance = "SetIrEnhance";
    public static final String method_GetISOMode = "GetISOMode";
    public static final String method_GetPictureInVideoStatus = "GetPictureInVideoStatus";
    public static final String method_GetIrIsoTherm = "GetIrIsoTherm";
    /**
     * Both calibration-format constants start with a lowercase get or set in their names, but
     * their values are GetImageFormat and SetImageFormat, with no Calibration in them.
     */
    public static final String method_getCalibrationFormat = "GetImageFormat";
    public static final String method_GetIrEnhance = "GetIrEnhance";
    public static final String method_GetPanoramaAttr = "GetPanoramaAttr";
    public static final String method_GetDehazeSetting = "GetDehazeSetting";
    public static final String method_SetDehazeSetting = "SetDehazeSetting";
    public static final String method_GetPhotoTakingSettings = "GetPhotoTakingSettings";
    public static final String method_SetZoomSlide = "SetZoomSlide";
    public static final String method_SetFileNamingMode = "SetFileNamingMode";
    public static final String method_setCalibrationFormat = "SetImageFormat";
    public static final String method_SetMotionDelayShotInterval = "SetMotionDelayShotInterval";
    public static final String method_GetMotionDelayShotInterval = "GetMotionDelayShotInterval";
    public static final String method_SetMotionDelayShotDuration = "SetMotionDelayShotDuration";
    public static final String method_GetMotionDelayShotDuration = "GetMotionDelayShotDuration";
    public static final String method_SetMotionDelayShotKeepPhoto = "SetMotionDelayShotKeepPhoto";
    public static final String method_GetMotionDelayShotKeepPhoto = "GetMotionDelayShotKeepPhoto";
    public static final String method_SetIrGain = "SetIrGain";
    public static final String method_SetIrTempAlarm = "SetIrTempAlarm";
    public static final String method_StartEncryption = "StartEncryption";
    public static final String method_GetIrTempEmit = "GetIrTempEmit";
    public static final String method_GetIrLum = "GetIrLum";
    public static final String method_SetFocus = "SetFocus";
    /**
     * These four constants use upper-case names. The night pair holds SetSuperNightSetting and
     * GetSuperNightSetting, so the values add Super and Setting beyond the constant names.
     */
    public static final String method_SET_PANO_SNAP_SETTING = "SetPanoSnapSetting";
    public static final String method_GET_PANO_SNAP_SETTING = "GetPanoSnapSetting";
    public static final String method_SET_CAMERA_NIGHT = "SetSuperNightSetting";
    public static final String method_GET_CAMERA_NIGHT = "GetSuperNightSetting";
    public static final String method_GetFocus = "GetFocus";
    public static final String method_SetGimbalLockState = "SetGimbalLockState";
    public static final String method_SetDisplayMode = "SetDisplayMode";
    public static final String method_SetIRIS = "SetIRIS";
    public static final String method_SetCameraGear = "SetCameraGear";
    public static final String method_StartDecryption = "StartDecryption";
    public static final String method_GetStorageType = "GetStorageType";
    public static final String method_SetTrackPattern = "SetTrackPattern";
    /**
     * The param_ keys start again here, after the command names, so param_ entries sit in two
     * places in the file.
     */
    public static final String param_AutoSnapshot = "AutoSnapshot";
    public static final String param_NumPhotosPerSecond = "NumPhotosPerSecond";
    public static final String param_NumPhotosAtOnce = "NumPhotosAtOnce";
    public static final String param_KeepPhoto = "KeepPhoto";
    public static final String param_DelayMin = "DelayMin";
    public static final String param_PicWidth = "PicWidth";
    public static final String param_PicHeight = "PicHeight";
    public static final String param_Duration = "Duration";
    public static final String param_NumPhotosOnce = "NumPhotosOnce";
    public static final String param_StartX = "StartX";
    public static final String param_StartY = "StartY";
    public static final String param_DelaySeconds = "DelaySeconds";
    public static final String param_VideoStandard = "VideoStandard";
    public static final String param_Framerate = "Framerate";
    public static final String param_StreamId = "StreamId";
    public static final String param_SpeakerVolume = "SpeakerVolume";
    public static final String param_EnableSubtitle = "EnableSubtitle";
    public static final String param_Bitrate = "Bitrate";
    public static final String param_BitrateType = "BitrateType";
    public static final String param_EnableAudio = "EnableAudio";
    /**
     * These keys add a Settings suffix to AEBMode, BurstMode and TimelapseMode above, and each
     * suffixed form is a separate key from its shorter one.
     */
    public static final String param_AEBModeSettings = "AEBModeSettings";
    public static final String param_BurstModeSettings = "BurstModeSettings";
    public static final String param_TimelapseModeSettings = "TimelapseModeSettings";
    public static final String param_EnableSpeaker = "EnableSpeaker";
    public static final String param_DelayShotModeSettings = "DelayShotModeSettings";
    public static final String param_EnableSubtitleSn = "EnableSubtitleSn";
    public static final String param_SingleModeSettings = "SingleModeSettings";//单拍模式
    public static final String param_LoopRecordSettings = "LoopRecordSettings";//循环录影
    public static final String param_MotionDelayShotModeSettings = "MotionDelayShotModeSettings";// 运动定时拍摄
    public static final String param_SlowMotionRecordSettings = "SlowMotionRecordSettings";//慢动作录影
    //Display Mode
    public static final String param_DisplayMode = "DisplayMode";//显示模式

    /**
     * Declared apart from the other method_ names; GetMMCStatus and GetSystemStatus are separate
     * commands with different values.
     */
    public static final String method_GetSDCardStatus = "GetSDCardStatus";

    /**
     * Separate from GetAllSettings, which is a different value.
     */
    public static final String method_GetMainSettings = "GetMainSettings";

}
