/*
 * Assigns a 16-bit numeric type code to each message exchanged over the link, as implicitly public
 * static final short fields. Codes mostly fall in bands shared by names with the same prefix:
 * 0x00xx for AU_CTRL and similar, 0x01xx for FMU and gimbal, 0x02xx for video, 0x03xx for upgrade
 * and transfer, 0x04xx for buttons and base station, 0x06xx for camera, 0x08xx for link and
 * frequency, 0x09xx for IFLY, and 0x11xx for accessory and remote ID. Many requests sit one below
 * their reply, e.g. command 0x0106 and its ACK 0x0107.
 */
package com.ixteto.IxtetoNet2.constant;

/**
 * Each hex literal is an int that Java narrows to short at compile time, which it allows only
 * while the value fits. The largest here, 0x1118, is well below 0x7FFF; a code above 0x7FFF would
 * need an explicit cast and would read back as negative.
 */
public interface MsgType {
    //设备信息请求
    short AU_UPGRADE_DEVICE_INFO_REQ = 0x0300;
    //设备信息响应
    short AU_UPGRADE_DEVICE_INFO_RESP = 0x0301;
    //升级文件请求发送
    short AU_UPGRADE_SINGLE_REQ = 0x0302;
    /**
     * This has the same value, 0x0302, as AU_UPGRADE_SINGLE_REQ above and AU_DEVICE_STATUS_RESP
     * below. The three cannot appear as separate case labels in one switch, and a received 0x0302
     * can't be told apart by its code alone.
     */
    short AU_UPGRADE_START_REQ = 0x0302;
    short AU_UPGRADE_START_RESP = 0x0303;
    short AU_UPGRADE_START_FORCE_REQ = 0x0311;
    short AU_UPGRADE_DOWNLOAD_DATA = 0x0305;
    short AU_UPGRADE_NOTIFY_PROGRESS = 0x0308;
    short AU_UPGRADE_RETRANSMIT = 0x0310;

    //心跳信息
    short AU_MAV_FMU_HEARTBEAT = 0x0100;
    short AU_MAV_FMU_COMMAND = 0x0106;
    short AU_MAV_FMU_COMMAND_ACK = 0x0107;
    short AU_MAV_FMU_FOLLOW_ME_CURRENT = 0x013A;
    /**
     * Written without a leading zero, 0x124 is the same value as 0x0124.
     */
    short AU_MAV_FMU_ATTITUDE = 0x124;
    short AU_MAV_FMU_LOCAL_POSITION_NED = 0x126;
    short AU_MAV_FMU_HOTPOINT_CURRENT = 0x0138;
    short AU_MAV_FMU_RAW_GPS = 0x0112;
    short AU_MAV_FMU_MISSION_CURRENT = 0x0136;
    short AU_MAV_FMU_HEARTBEAT_EVO_2 = 0x0140;
    short AU_MAV_FMU_WAYPOINT_SETTINGS = 0x013B;
    short AU_MAV_FMU_BAT_DATA = 0x0134;

    short AU_DEVICE_STATUS_RESP = 0x0302;

    //系统参数请求
    short AU_MAV_FMU_PARAM_REQUEST_READ = 0x0108;
    short AU_MAV_FMU_PARAM_VALUE = 0x010B;
    short AU_MAV_FMU_PARAM_SET = 0x010C;

    short AU_MAV_FMU_ACTION_INFO = 0x0154;
    short AU_MAV_FMU_HEIGHT_IMU = 0x0110; // HEIGHT IMU
    short AU_MAV_FMU_MISSION_INFO = 0x0150;
    short AU_MAV_FMU_WAYPOINT_INFO = 0x0152;

    short AU_MAV_FMU_CYLINDER_INFO = 0x0158;
    short AU_MAV_FMU_ORBIT_INFO = 0x0156;
    short AU_MAV_FMU_PANORAMA_INFO = 0x015A;
    short AU_MAV_FMU_GPS_TRACE_INFO = 0x0160;
    short AU_MAV_FMU_GPS_TRACE_OBJECT_DATA = 0x0162;

    short AU_MAV_FMU_ALL_MISSION_DATA = 0x015E;
    short AU_MAV_FMU_BP_CONTINUE_FLY_INFO = 0x016C;
    short AU_MAV_FMU_SET_MOTION_DELAY_INFO = 0x016B;
    short AU_MAV_FMU_SET_TRIPOD_INFO = 0x0169;
    /**
     * This ACK, 0x015F, is one above AU_MAV_FMU_ALL_MISSION_DATA (0x015E), though it is listed
     * last in this block.
     */
    short AU_MAV_FMU_ALL_MISSION_DATA_ACK = 0x015F;

    short AU_MAV_FMU_USER_CALIBRATION = 0x018B;

    short AU_MAV_FMU_RTK_DATA = 0x018A;
    short AU_MAV_FMU_RTK_REPORT_INFO = 0x018C;
    short AU_MAV_FMU_MISSION_STATUS = 0x018D;
    short AU_MAV_FMU_ADSB_VEHICLE = 0x018F;


    // 云台数据定义
    short AU_MAV_GIMBAL_GET_ANGLE = 0x143; // 获取欧拉角
    /**
     * This ACK is two above the get request 0x143, not one as with the FMU command pair.
     */
    short AU_MAV_GIMBAL_GET_ANGLE_ACK = 0x145; // 获取欧拉角ACK
    short AU_MAV_GIMBAL_SET_ANGLE = 0x146; // 设置欧拉角
    short AU_MAV_GIMBAL_SET_ANGLE_SPEED = 0x148; // 设置欧拉角转向速率
    short AU_MAV_GIMBAL_CMD = 0x14A; // 云台控制命令（包括锁定、跟随）
    short AU_MAV_GIMBAL_CMD_ACK = 0x14B; // 云台控制命令ACK

    /**
     * The get and set transfer-mode codes each have a request code one above them, e.g. 0x020E and
     * 0x020F. The lowercase digit in 0x020e does not change its value.
     */
    short AU_VIDEO_GET_TRANSF_MODE = 0x020e;
    short AU_VIDEO_GET_TRANSF_MODE_REQ = 0x020F;
    short AU_VIDEO_SET_TRANSF_MODE = 0x0210;
    short AU_VIDEO_SET_TRANSF_MODE_REQ = 0x0211;

    short AU_VIDEO_PLAY = 0x0200;
    short AU_VIDEO_PLAY_ACK = 0x0201;
    short AU_VIDEO_STOP = 0x0204;
    short AU_VIDEO_STOP_ACK = 0x0205;
    short AU_VIDEO_BANDWIDTH_NOTIFY = 0x0805;
    short AU_VIDEO_RATE_INFO = 0x0808;

    /**
     * These link and frequency codes are not in numeric order. Set request 0x0802 pairs with
     * response 0x0803, listed four lines below.
     */
    short AU_FREQ_SET_REQ = 0x0802;
    short AU_SIGNAL_QUERY_REP = 0x0800;
    short AU_SIGNAL_QUERY_REP1 = 0x0801;
    short AU_PHONE_POWER_SAVE_CTRL_REQ = 0x0815;
    short AU_FREQ_SET_RESP = 0x0803;
    short AU_PHONE_CTRL_MODEM_ELOG_REQ = 0x0823;
    short AU_PHONE_CTRL_FCC_MODE_REQ = 0x0824;
    short AU_PHONE_SET_BAND_MODE_REQ = 0x0812;
    short AU_TRANS_SET_PARAS_REQ = 0x080A;
    short AU_TRANS_INFO_REP = 0x080C;
    short AU_LTE_MODULE_INFO = 0x080E;
    short AU_MATCH_FREQ_STATUS_REPORT = 0x0814;
    short AU_TRANS_SET_COMPLIANCE_FRQ = 0x0817;
    short AU_TRANS_GET_COMPLIANCE_FRQ = 0x0818;

    /**
     * Button and flight-control codes interleave: set-parameters request 0x0402 and response
     * 0x0403 sit just below the flight-control pair 0x0404/0x0405.
     */
    short AU_BUTTON_PHOTO_RECORD_REQ = 0x0400;
    short AU_BUTTON_PHOTO_RECORD_RESP = 0x0401;
    short AU_BUTTON_SET_PARAS_REQ = 0x0402;
    short AU_MAV_FLIGHT_CONTROL = 0x0404;
    short AU_MAV_FLIGHT_CONTROL_ACK = 0x0405;
    short AU_BUTTON_SET_PARAS_RESP = 0x0403;
    short AU_CUSTOM_BUTTON_SET_FUNC = 0x0406;
    short AU_CUSTOM_BUTTON_GET_FUNC = 0x0407;
    short AU_CTRL_MSG_APP_PASSBY_MSG = 0x0039;
    short AU_CTRL_APP_VERSION_INFO = 0x0038;
    short AU_REMOTE_DEVICE_SEQUENCE_SET_FUNC = 0x013F;

    short AU_BASESTATION_STATE_INFO = 0x0421;
    short AU_BASESTATION_LOCATION_INFO = 0x0422;
    short AU_CTRL_GET_LIVEDECK_IP = 0x004A;
    short AU_CTRL_SET_LIVEDECK_IP = 0x0049;
    short AU_CTRL_SET_BASTATION_LOCATION = 0x0426;
    short AU_ACC_HEARTBEAT = 0x1100;
    short AU_ACC_COMMAND = 0x1106;
    short AU_ACC_COMMAND_ACK = 0x1107;
    short AU_TRANS_ACC_VIDIO = 0x1108;
    short AU_ZTE_LOG_TO_REQUEST = 0x0035;
    short AU_ZTE_LOG_TO_STOP = 0x0036;
    short AU_ZTE_LOG_TO_REPORT = 0x0037;
    short AU_CTRL_SYSTEM_DATE_AND_TIME = 0x0016;
    short AU_CTRL_LOG_MANAGE = 0x0004;
    short AU_CTRL_LOG_WRITE = 0x0042;
    short AU_CTRL_CAMERA_PARAM_INFO = 0x0019;
    short AU_CTRL_CAMERA_PARAM_INFO2 = 0x060E;
    short AU_CTRL_AIR_REMOTE_BIND = 0x000A;
    short AU_CTRL_AIRPLANE_GPS_RECORD = 0x0048;
    short AU_CTRL_SYSTEM_TIME_SYNC = 0x004E;
    /**
     * Despite the AU_MAV prefix, factory reset (0x002A) and its ACK (0x002B) sit in the 0x00xx
     * band.
     */
    short AU_MAV_FACTORY_RESET = 0x002A;
    short AU_MAV_FACTORY_RESET_ACK = 0x002B;
    short AU_CAMERA_CONTROL_MSG_REQ = 0x060C;
    short AU_CAMERA_APP_PASS_THOUGH_TRACK = 0x060B;
    short AU_CAMERA_CONTROL_MSG_RESP = 0x060D;

    short AU_MAV_IFLY_COMMAND = 0x0900;
    short AU_MAV_IFLY_COMMAND_ACK = 0x0901;
    short AU_MAV_IFLY_REPORT_SETTINGS = 0x0904;
    /**
     * 0x90C, 0x90D, 0x90B, 0x90E and 0x910 are written without a leading zero but equal 0x090C,
     * 0x090D and so on.
     */
    short AU_MAV_IFLY_REPORT_QOAL_AREA = 0x90C;
    short AU_MAV_IFLY_REPORT_TRACK_AREA = 0x90D;

    short AU_MAV_IFLY_SET_QOAL_AREA = 0x90B;
    short AU_MAV_IFLY_SET_STOP_QOAL_AREA = 0x90E;
    short AU_MAV_IFLY_REPORT_ORBIT_STATUS = 0x090F;
    short AU_MAV_IFLY_REPORT_ORBIT_AREA = 0x910;
    short AU_MAV_IFLY_EVENT = 0x0902;

    short AU_MAV_IFLY_RADAR_INFO = 0x0903;

    short AU_MAV_VISUAL_HEART = 0x0907;
    short AU_TRANSFER_NOTIFY_PROGRESS = 0x0333;
    short AU_TRANSFER_FILE_DATA = 0x0332;
    short AU_CTRL_APP_HEARTBEAT = 0x0014;

    short AU_TRANSFER_FILE_INFO_REQ = 0x0330;
    short AU_TRANSFER_FILE_INFO_RESP = 0x0331;

    short AU_TRANSFER_ADVERT_WINDOW = 0x0335;
    short AU_TRANSFER_NOTIFY_PROGRESS_REQ = 0x0336;

    /**
     * Setup codes here are even, with their ACKs one above, e.g. operator ID 0x110C/0x110D and UAV
     * ID 0x110A/0x110B.
     */
    short AU_OPERTATOR_ID_SETUP = 0x110C;
    short AU_OPERTATOR_ID_ACK = 0x110D;

    short AU_REMOTEID_HEARTBEAT = 0x1109;
    short AU_REMOTEID_UAV_ID_SETUP = 0x110A;
    short AU_REMOTEID_UAV_ID_ACK = 0x110B;

    short AU_RID_DATABLOCK_SETTING = 0x110E;
    short AU_RID_DATABLOCK_SETTING_ACK = 0x110F;
    short AU_RID_DATABLOCK_STATUS_QUERY = 0x1110;
    short AU_RID_DATABLOCK_STATUS_QUERY_ACK = 0x1111;
    short AU_RID_ENABLE_REQ = 0x1114;
    short AU_RID_ENABLE_RESP = 0x1115;
    short AU_RID_ENABLE_STATUS_REQ = 0x1116;
    short AU_RID_ENABLE_STATUS_RESP = 0x1117;
    short AU_SELF_ID_SETUP = 0x1112;
    short AU_SELF_ID_ACK = 0x1113;

    /**
     * 0x1118 is the highest code in the interface.
     */
    short AU_RID_RC_POSITION_NTFY = 0x1118;
}
