/*
 * Converts one recorded flight log file into a JSON flight-logging document and reports the
 * outcome through IFlight2GutmaCallback. It asks the ParserFlightRecordManager singleton to parse
 * the file, picks the parsed entry whose path matches the input, and fills the file, aircraft and
 * profile sections from that entry's header data. Record parsing then runs, and on completion each
 * large record becomes one fixed-width row of the logging table. The DTO tree is wrapped in
 * GutmaFlightLogBean and Gson streams it to a .json file in the flight record folder; failed
 * checks end in onFail, success passes the file's absolute path to onSuccess.
 */
package com.ixteto.modelblib.lib.domain.model.flightlog.gutma;

import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.util.Log;

import com.ixteto.modelblib.R;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightParseBean;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordData;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordOutSideBaseModel;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordOutSideFullModel;
import com.ixteto.modelblib.lib.domain.model.flightlog.interfaces.IFlightRecordParserCallback;
import com.ixteto.modelblib.lib.domain.model.flightlog.manager.ParserFlightRecordManager;
import com.ixteto.modelblib.lib.domain.model.flightlog.utils.FlightLogPathUtils;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.util.log.IxtetoLog;
import com.google.gson.Gson;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * All members are static; each conversion call builds its own DTO tree as local variables, which
 * the parser callback captures.
 */
public class FlightData2GutmaManager {
    private static final String TAG = "FlightData2GutmaManager";
    /**
     * Filler for logging columns a record type does not supply; it is added as an Integer, so Gson
     * writes -1, while rejected coordinates are doubles and come out as -1.0.
     */
    private static final int FLIGHT_NORMAL_VALUE = -1;

    /**
     * Receives the conversion result; a caller may pass null to skip notification, but then no
     * JSON file is written either.
     */
    public interface IFlight2GutmaCallback {
        /**
         * Given the absolute path of the JSON file after it has been written and closed.
         */
        void onSuccess(String gutmaFileResultPath);

        /**
         * Carries no reason; the cause only appears in the log output.
         */
        void onFail();
    }

    /**
     * The path must equal the parsed file's absolute path ignoring case, so a relative path finds
     * no entry and fails; packageInfo supplies the app name and version and must not be null.
     */
    public static void flightdata2Gutma(String ixtetoFlightRecordLog, final PackageInfo packageInfo, final IFlight2GutmaCallback iFlight2GutmaCallback) {
        // A null or empty path fails at once, before any parsing starts.
        if (TextUtils.isEmpty(ixtetoFlightRecordLog)) {
            if (iFlight2GutmaCallback != null) {
                iFlight2GutmaCallback.onFail();
            }
            return;
        }
        IxtetoLog.i(TAG, "parser file : " + ixtetoFlightRecordLog);
        // Must run before the list below is read, since the matching entry is looked up in the
        // result of this parse; the flight_record_all_device string is passed as the second
        // argument.
        ParserFlightRecordManager.getInstance().parserFile(new File(ixtetoFlightRecordLog), ResourcesUtils.getString(R.string.flight_record_all_device));
        ArrayList<FlightParseBean> parseBeanArrayList = ParserFlightRecordManager.getInstance().getFlightParseBeanArrayList();
        FlightParseBean flightParseBean = null;
        // The first entry whose file path equals the input ignoring case wins; null entries are
        // skipped.
        for (FlightParseBean parseBean : parseBeanArrayList) {
            if (parseBean != null && parseBean.getFile().getAbsolutePath().equalsIgnoreCase(ixtetoFlightRecordLog)) {
                flightParseBean = parseBean;
                break;
            }
        }

        // packageInfo is checked only here, so a null one still costs a full file parse before
        // failing.
        if (flightParseBean == null || packageInfo == null) {
            IxtetoLog.i(TAG, "not have flight data !");
            if (iFlight2GutmaCallback != null) {
                iFlight2GutmaCallback.onFail();
            }
            return;
        }
        // The pattern yields a date, a T, a time to the second and a zone offset such as +02:00,
        // or Z at zero offset, formatted in the device's default time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.ENGLISH);
        // Header data supplies the record time, serial numbers and profile values, so nothing can
        // be built without it.
        if (flightParseBean.getFlightRecordHeadData() == null) {
            IxtetoLog.debug_i(TAG, "flight record head is null!");
            if (iFlight2GutmaCallback != null) {
                iFlight2GutmaCallback.onFail();
            }
            return;
        }

        Calendar c = Calendar.getInstance();
        // getFlightAt is read as epoch milliseconds; the formatted string is reused as the file
        // name part, creation_dtg and logging_start_dtg.
        c.setTimeInMillis(flightParseBean.getFlightRecordHeadData().getFlightAt());
        final String recordData = simpleDateFormat.format(c.getTime());
        IxtetoLog.debug_i(TAG, "record data : " + recordData);
        // Math.random() lies in [0, 1); times 900 and truncated it gives 0 to 899, plus 100 gives
        // 100 to 999, so a random value of 0.5 yields 550.
        final int logNumber = (int) (Math.random() * (999 - 100 + 1)) + 100;
        // The name is a prefix, the logging type code, the record time and the random number, e.g.
        // ixteto_1_1_<record time>_550.
        final String filename = "ixteto_1_" + IxtetoDroneEnum.EVO_TWO.value() + "_" + recordData + "_" + logNumber;
        // The generated name is also used for the JSON file on disk, with .json appended.
        final FileDTO file = new FileDTO();
        file.setFilename(filename);
        file.setLogging_type(IxtetoDroneEnum.EVO_TWO.value());
        // replace removes every capital V in the version name, not only a leading one.
        file.setVersion(packageInfo.versionName.replace("V", ""));
        file.setCreation_dtg(recordData);
        final AircraftDTO aircraftDTO = new AircraftDTO();
        final AppDTO appDTO = new AppDTO();
        appDTO.setPlatform(1);
        appDTO.setName(packageInfo.packageName);
        appDTO.setVersion(packageInfo.versionName.replace("V", ""));
        aircraftDTO.setFirmware_version("");
        aircraftDTO.setHardware_version("");
        aircraftDTO.setManufacturer("");
        aircraftDTO.setName("EVO II V3");
        aircraftDTO.setModel("EVO II V3");
        // Only the serial number comes from the record; the other aircraft fields are constants.
        aircraftDTO.setSerial_number(flightParseBean.getFlightRecordHeadData().getAircraftSn());
        aircraftDTO.setManufacturer("Ixteto Robotics");
        final FlightDataDTO flightDataDTO = new FlightDataDTO();
        flightDataDTO.setAircraft(aircraftDTO);
        flightDataDTO.setProject("EVO II V3");
        List<String> flighProfile = ResourcesUtils.getStringArrayAsList(R.array.flight_profile_items);
        final FlightProFileDTO proFileDTO = new FlightProFileDTO();
        proFileDTO.setFlight_profile_fields(flighProfile);
        // Values are added in a fixed order that pairs with flight_profile_fields by position, so
        // reordering either list breaks the mapping.
        List<Object> flight_profile_items = new ArrayList<>();
        flight_profile_items.add(flightParseBean.getFlightRecordHeadData().getFlightAt());
        flight_profile_items.add(flightParseBean.getFlightRecordHeadData().getStartFlyLatitude());
        flight_profile_items.add(flightParseBean.getFlightRecordHeadData().getStartFlyLongitude());
        flight_profile_items.add(flightParseBean.getFlightRecordHeadData().getMaxAltitude());
        flight_profile_items.add(flightParseBean.getFlightRecordHeadData().getFlightTime());
        flight_profile_items.add(flightParseBean.getFlightRecordHeadData().getDistance());
        flight_profile_items.add(flightParseBean.getFlightRecordHeadData().getImageCount());
        flight_profile_items.add(flightParseBean.getFlightRecordHeadData().getAircraftSn());
        flight_profile_items.add(flightParseBean.getFlightRecordHeadData().getBatterySn());
        proFileDTO.setFlight_profile_items(flight_profile_items);
        // Column names for each logging row; the rows built below must follow this resource
        // array's order and length.
        List<String> flightlogkeys = ResourcesUtils.getStringArrayAsList(R.array.flight_logging_keys);

        final FlightLoggingDTO loggingDTO = new FlightLoggingDTO();
        loggingDTO.setFlight_logging_keys(flightlogkeys);
        // An empty list rather than null, so the event key is written as an empty array instead of
        // being left out by Gson.
        List<EventDTO> listEvent = new ArrayList<>();
        loggingDTO.setEvent(listEvent);
        // File, flight data and logging are attached now; profile, message type and the logging
        // rows are added only when parsing completes, so a failed parse produces no document.
        final MessageDTO messageDTO = new MessageDTO();
        messageDTO.setFile(file);
        messageDTO.setFlight_data(flightDataDTO);
        messageDTO.setFlight_logging(loggingDTO);
        IxtetoLog.i(TAG, "start parser file record ");
        // The DTOs above are final locals so the anonymous callback can capture and finish them.
        ParserFlightRecordManager.getInstance().parserFlightRecord(flightParseBean, new IFlightRecordParserCallback() {
            @Override
            public void onParserDataComplete(ArrayList<FlightRecordData> largeRecordsData, ArrayList<FlightRecordData> records) {
                List<List<Object>> listItem = new ArrayList<>();
                // Starts at zero and grows by 0.2 per record, in step with tick_increment_seconds.
                double timeStampSeconds = 0;
                for (FlightRecordData data : largeRecordsData) {
                    // Each row follows flight_logging_keys; fields a record type lacks are filled with -1
                    List<Object> objectList = new ArrayList<>();
                    // Incremented before use, so the first row is stamped 0.2 and the third 0.6,
                    // not 0 and 0.4.
                    timeStampSeconds = timeStampSeconds + 0.2d;
                    objectList.add(timeStampSeconds);
                    // Type 1 rows carry position, attitude, stick and radar values, type 0 rows
                    // carry battery, mode, gimbal, home and settings values, and a record of any
                    // other type gets a row holding only the time offset.
                    if (data.getDataType() == 1) {
                        FlightRecordOutSideBaseModel model = (FlightRecordOutSideBaseModel) data;
                        double lat = model.getDroneLatitude();
                        double lng = model.getDroneLongitude();
                        // A pair that checkLegality rejects is replaced as a whole by -1, -1, so
                        // one coordinate is never kept without the other.
                        if (!IxtetoLatLng.checkLegality(lat, lng)) {
                            lat = -1;
                            lng = -1;
                        }
                        objectList.add(lat);
                        objectList.add(lng);
                        objectList.add(model.getAltitude());
                        objectList.add(model.getxSpeed());
                        objectList.add(model.getySpeed());
                        objectList.add(model.getzSpeed());
                        objectList.add(model.getDronePitch());
                        objectList.add(model.getDroneRoll());
                        objectList.add(model.getDroneYaw());
                        // Four stick channels take row positions 10 to 13, counting the time
                        // offset as position 0.
                        objectList.add(model.getmLeftHorizontal());
                        objectList.add(model.getmLeftVertical());
                        objectList.add(model.getmRightHorizontal());
                        objectList.add(model.getmRightVertical());
                        // Position 14 stays -1 in both record types.
                        objectList.add(FLIGHT_NORMAL_VALUE);
                        // Phone heading sits at position 15 in both branches.
                        objectList.add(model.getPhoneHeading());
                        // These eight positions, 16 to 23, hold journey, home distance, voltage,
                        // electricity, current and vision values in type 0 rows.
                        objectList.add(FLIGHT_NORMAL_VALUE);
                        objectList.add(FLIGHT_NORMAL_VALUE);
                        objectList.add(FLIGHT_NORMAL_VALUE);
                        objectList.add(FLIGHT_NORMAL_VALUE);
                        objectList.add(FLIGHT_NORMAL_VALUE);
                        objectList.add(FLIGHT_NORMAL_VALUE);
                        objectList.add(FLIGHT_NORMAL_VALUE);
                        objectList.add(FLIGHT_NORMAL_VALUE);
                        // Radar timestamp and six radar readings fill positions 24 to 30; type 0
                        // rows leave them at -1.
                        objectList.add(model.getRadarInfoTimeStamp());
                        objectList.add(model.getFrontRadarInfo());
                        objectList.add(model.getRearRadarInfo());
                        objectList.add(model.getLeftRadarInfo());
                        objectList.add(model.getRightRadarInfo());
                        objectList.add(model.getTopRadarInfo());
                        objectList.add(model.getBottomRadarInfo());

                        // Positions 31 to 57 are -1 here; type 0 rows put flight mode, gimbal,
                        // signal, home, satellite, battery and max altitude values there.
                        objectList.add(FLIGHT_NORMAL_VALUE);
                        objectList.add(FLIGHT_NORMAL_VALUE);
                        objectList.add(FLIGHT_NORMAL_VALUE);
                        objectList.add(FLIGHT_NORMAL_VALUE);
                        objectList.add(FLIGHT_NORMAL_VALUE);
                        objectList.add(FLIGHT_NORMAL_VALUE);
                        objectList.add(FLIGHT_NORMAL_VALUE);
                        objectList.add(FLIGHT_NORMAL_VALUE);
                        objectList.add(FLIGHT_NORMAL_VALUE);
                        objectList.add(FLIGHT_NORMAL_VALUE);
                        objectList.add(FLIGHT_NORMAL_VALUE);
                        objectList.add(FLIGHT_NORMAL_VALUE);
                        objectList.add(FLIGHT_NORMAL_VALUE);
                        objectList.add(FLIGHT_NORMAL_VALUE);
                        objectList.add(FLIGHT_NORMAL_VALUE);
                        objectList.add(FLIGHT_NORMAL_VALUE);
                        objectList.add(FLIGHT_NORMAL_VALUE);
                        objectList.add(FLIGHT_NORMAL_VALUE);
                        objectList.add(FLIGHT_NORMAL_VALUE);
                        objectList.add(FLIGHT_NORMAL_VALUE);
                        objectList.add(FLIGHT_NORMAL_VALUE);
                        objectList.add(FLIGHT_NORMAL_VALUE);
                        objectList.add(FLIGHT_NORMAL_VALUE);
                        objectList.add(FLIGHT_NORMAL_VALUE);
                        objectList.add(FLIGHT_NORMAL_VALUE);
                        objectList.add(FLIGHT_NORMAL_VALUE);
                        objectList.add(FLIGHT_NORMAL_VALUE);
                        // An empty list at position 58 in both record types, written as an empty
                        // JSON array.
                        objectList.add(new ArrayList<>());
                        // Positions 59 to 68 stay -1 here and hold settings values in type 0 rows.
                        objectList.add(FLIGHT_NORMAL_VALUE);
                        objectList.add(FLIGHT_NORMAL_VALUE);
                        objectList.add(FLIGHT_NORMAL_VALUE);
                        objectList.add(FLIGHT_NORMAL_VALUE);
                        objectList.add(FLIGHT_NORMAL_VALUE);
                        objectList.add(FLIGHT_NORMAL_VALUE);
                        objectList.add(FLIGHT_NORMAL_VALUE);
                        objectList.add(FLIGHT_NORMAL_VALUE);
                        objectList.add(FLIGHT_NORMAL_VALUE);
                        objectList.add(FLIGHT_NORMAL_VALUE);

                        // Two empty strings close every row at positions 69 and 70, giving 71
                        // entries including the time offset.
                        objectList.add("");
                        objectList.add("");
                    } else if (data.getDataType() == 0) {
                        FlightRecordOutSideFullModel fullModel = (FlightRecordOutSideFullModel) data;
                        // Positions 1 to 14, which hold position, attitude and sticks in type 1
                        // rows, are -1 here.
                        objectList.add(FLIGHT_NORMAL_VALUE);
                        objectList.add(FLIGHT_NORMAL_VALUE);
                        objectList.add(FLIGHT_NORMAL_VALUE);
                        objectList.add(FLIGHT_NORMAL_VALUE);
                        objectList.add(FLIGHT_NORMAL_VALUE);
                        objectList.add(FLIGHT_NORMAL_VALUE);
                        objectList.add(FLIGHT_NORMAL_VALUE);
                        objectList.add(FLIGHT_NORMAL_VALUE);
                        objectList.add(FLIGHT_NORMAL_VALUE);
                        objectList.add(FLIGHT_NORMAL_VALUE);
                        objectList.add(FLIGHT_NORMAL_VALUE);
                        objectList.add(FLIGHT_NORMAL_VALUE);
                        objectList.add(FLIGHT_NORMAL_VALUE);
                        objectList.add(FLIGHT_NORMAL_VALUE);
                        objectList.add(fullModel.getPhoneHeading());
                        // Journey through vision error code fill positions 16 to 23, where type 1
                        // rows have -1.
                        objectList.add(fullModel.getCurrentJourney());
                        objectList.add(fullModel.getDistanceFromHome());
                        objectList.add(fullModel.getCurrentVoltage());
                        objectList.add(fullModel.getCurrentElectricity());
                        objectList.add(fullModel.getCurrentCurrent());
                        objectList.add(fullModel.getVisionWarning());
                        objectList.add(fullModel.getVisionExtWarning());
                        objectList.add(fullModel.getVisionErrorCode());
                        // Positions 24 to 33 are -1, covering type 1's radar columns and the three
                        // filler columns after them.
                        objectList.add(FLIGHT_NORMAL_VALUE);
                        objectList.add(FLIGHT_NORMAL_VALUE);
                        objectList.add(FLIGHT_NORMAL_VALUE);
                        objectList.add(FLIGHT_NORMAL_VALUE);
                        objectList.add(FLIGHT_NORMAL_VALUE);
                        objectList.add(FLIGHT_NORMAL_VALUE);
                        objectList.add(FLIGHT_NORMAL_VALUE);
                        objectList.add(FLIGHT_NORMAL_VALUE);
                        objectList.add(FLIGHT_NORMAL_VALUE);
                        objectList.add(FLIGHT_NORMAL_VALUE);
                        // Flight mode, gimbal angles, GPS level and RC signal take positions 34 to
                        // 39.
                        objectList.add(fullModel.getFlightMode());
                        objectList.add(fullModel.getGimbalPitch());
                        objectList.add(fullModel.getGimbalRoll());
                        objectList.add(fullModel.getGimbalYaw());
                        objectList.add(fullModel.getGpsSignalLevel());
                        objectList.add(fullModel.getRcRSSI());
                        objectList.add(FLIGHT_NORMAL_VALUE);
                        objectList.add(FLIGHT_NORMAL_VALUE);
                        objectList.add(FLIGHT_NORMAL_VALUE);
                        objectList.add(FLIGHT_NORMAL_VALUE);
                        objectList.add(FLIGHT_NORMAL_VALUE);
                        objectList.add(FLIGHT_NORMAL_VALUE);
                        // Remote controller mode state and time left take positions 46 and 47.
                        objectList.add(fullModel.getRcModeState());
                        objectList.add(fullModel.getTimeLeft());
                        double lat = fullModel.getHomeLatitude();
                        double lng = fullModel.getHomeLongitude();
                        // Home coordinates at positions 48 and 49 go through the same check as the
                        // aircraft position and become -1 together.
                        if (!IxtetoLatLng.checkLegality(lat, lng)) {
                            lat = -1;
                            lng = -1;
                        }

                        objectList.add(lat);
                        objectList.add(lng);
                        objectList.add(fullModel.getSatelliteCount());
                        objectList.add(fullModel.getDesignedVolume());
                        objectList.add(fullModel.getFullChargeVolume());
                        objectList.add(fullModel.getBatteryTemperature());
                        objectList.add(fullModel.getRemainPowerPercent());
                        objectList.add(fullModel.getNumberOfDischarge());
                        objectList.add(fullModel.getCellCount());

                        // Max flight altitude ends this block at position 57, just before the
                        // shared empty list.
                        objectList.add(fullModel.getMaxFlightAltitude());
                        objectList.add(new ArrayList<>());
                        objectList.add(fullModel.getGoHomeAltitude());
                        objectList.add(fullModel.getBeginnerModeEnable());
                        objectList.add(fullModel.getLowBatteryWarningThreshold());
                        objectList.add(fullModel.getSeriousBatteryWarningThreshold());
                        objectList.add(fullModel.getMaxFlightRadius());
                        objectList.add(fullModel.getMaxFlightHorizontalSpeed());
                        objectList.add(fullModel.getObstacleAvoidanceEnable());
                        objectList.add(fullModel.getRadarEnable());

                        // Position 67 is -1 in both types; back time takes position 68.
                        objectList.add(FLIGHT_NORMAL_VALUE);
                        objectList.add(fullModel.getBackTime());
                        objectList.add("");
                        objectList.add("");
                    }
                    // Every record adds a row, including types with no branch, so the row count
                    // equals largeRecordsData's size.
                    listItem.add(objectList);
                }
                loggingDTO.setFlight_logging_items(listItem);

                // Fixed table settings; tick_increment_seconds must stay in step with the 0.2
                // added to each row's time offset.
                loggingDTO.setAltitude_system("WGS84");
                loggingDTO.setUom_system("Metric");
                loggingDTO.setTick_increment_modulo("1");
                loggingDTO.setTick_increment_seconds("0.2");
                // Same record-time string as creation_dtg and the file name.
                loggingDTO.setLogging_start_dtg(recordData);

                // Profile and message type are set only here, on the completion path.
                messageDTO.setFlight_profile(proFileDTO);
                messageDTO.setMessage_type("flight_logging_submission");
                // The nesting bean, exchange, message is mirrored by Gson as nested JSON objects.
                ExchangeDTO exchangeDTO = new ExchangeDTO();
                exchangeDTO.setMessage(messageDTO);
                exchangeDTO.setExchange_type("flight_logging");
                GutmaFlightLogBean flightLogBean = new GutmaFlightLogBean();
                flightLogBean.setExchange(exchangeDTO);
                // When no callback is given, the document is built but never written.
                if (iFlight2GutmaCallback != null) {
                    try {
                        // The flight record folder plus the generated name and .json, matching the
                        // name stored in the file section.
                        File file = new File(FlightLogPathUtils.getFlightRecordPath() + "/" + filename + ".json");
                        // An existing file is removed first because createNewFile returns false
                        // when the file already exists; if removal fails, the call ends in onFail
                        // below.
                        if (file.exists()) {
                            file.delete();
                        }
                        boolean result = file.createNewFile();
                        IxtetoLog.debug_i(TAG, "create gutma json file : " + file.getAbsolutePath());
                        if (!result) {
                            iFlight2GutmaCallback.onFail();
                            return;
                        }
                        // FileWriter uses the platform default charset and the buffer holds 256
                        // characters.
                        FileWriter fileWriter = new FileWriter(file);            //创建文件写入对象
                        BufferedWriter bufferWriter = new BufferedWriter(fileWriter, 256);  //创建字符串写入对象
                        try {
                            IxtetoLog.debug_i(TAG, "bean to json writer .");
                            Gson gson = new Gson();                 //创建Gson对象
                            // Gson uses field names as JSON keys, so the DTO fields' snake_case
                            // names are the keys written, and null fields are left out by default.
                            gson.toJson(flightLogBean, bufferWriter);            //以流的方式输出bean
                            // Flushed before close; close in the finally block releases the file
                            // even when serialization throws.
                            bufferWriter.flush();
                        } finally {
                            bufferWriter.close();
                        }

                        IxtetoLog.i(TAG, "write json success");
                        if (iFlight2GutmaCallback != null) {
                            iFlight2GutmaCallback.onSuccess(file.getAbsolutePath());
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        IxtetoLog.debug_i(TAG, "change to gutma error , " + Log.getStackTraceString(e));
                        iFlight2GutmaCallback.onFail();
                    }

                }
            }

            @Override
            public void onParserDataFailed() {
                if (iFlight2GutmaCallback != null) {
                    iFlight2GutmaCallback.onFail();
                }
            }
        });

    }

    /**
     * Shifts a timestamp back by the default zone's raw and daylight offsets, so a Date formatted
     * in local time shows UTC wall-clock time; in a zone at +2 hours without DST the result is
     * 7,200,000 ms earlier.
     */
    public static Date localToUTC(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        calendar.add(Calendar.MILLISECOND, -(calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)));
        return new Date(calendar.getTimeInMillis());
    }
}
