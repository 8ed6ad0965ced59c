/*
 * Static helpers for flight records, with no shared mutable state. They cover string keys for
 * request names and bundle extras, map line style constants, record file header parsing, time
 * parsing and formatting, splitting of file URLs, locating images in a record's folder, and
 * formatting flight durations.
 */
package com.ixteto.modelb.view.flightlog.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.ixteto.modelb.R;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordHeadModel;
import com.ixteto.modelblib.lib.domain.model.flightlog.factory.FlightRecordHeadManager;
import com.ixteto.modelblib.lib.domain.model.flightlog.utils.FlightLogPathUtils;

import java.io.File;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FlightRecordTools {

    public static final String QUERY_PRODUCTS = "queryProducts";
    public static final String FETCH_USER_RECORDS_INFO = "fetchUserRecordsInfo";
    public static final String FETCH_FLY_RECORD = "fetchFlyrecord";
    public static final String DOWNLOAD_FLY_RECORD_FILE = "downloadFlyrecordFile";
    public static final String DEL_HISTORIES = "delHistories";
    public static final String MARK_FLYID_FAVORITE = "markFlyidFavorite";
    public static final String UNMARK_FLYID_FAVORITE = "unmarkFlyidFavorite";
    public static final String REQ_UPLOAD_FLY_RECORD = "reqUploadFlyrecordTask";
    public static final String UPLOAD_FLY_RECORD = "uploadFlyRecord";

    public static final String FLIGHT_SN_MAP_KEY = "flightSn";

    public static final int FLIGHT_MAP_LINE_WIDTH = 2;
    public static final int FLIGHT_MAP_BASE_LINE_COLOR_AMAP = R.color.flight_record_no_fly_color_amap;
    public static final int FLIGHT_MAP_BASE_LINE_COLOR_GMAP = R.color.flight_record_no_fly_color_gmap;
    public static final int FLIGHT_MAP_FLY_LINE_COLOR = R.color.flight_record_fly_color;

    public static final double FILE_SIZE_TIME = 1.05;

    private static final long TIME_OUT = 1500000L;
    public static final String USER_DEFAULT = "user_default";
    public static final String FR_HEAD = "IXTETO_FR";
    /**
     * Marker byte count plus the 4-byte version int. The marker is nine ASCII characters, so this
     * is 13.
     */
    public static final int FR_HEAD_SIZE = FR_HEAD.getBytes().length + 4;


    public static final String FILE_DATA_KEY = "FILE_DATA_KEY";
    public static final String BEAN_DATA_KEY = "BEAN_DATA_KEY";
    public static final String POSITION_DATA_KEY = "POSITION_DATA_KEY";

    //flightlog
    public static final String IMAGE_SUFFIX_IOS = ".JPG";
    /**
     * Matches names of the form ixteto_, a date of four, two and two digits, a bracketed
     * hh-mm-ss-mmm time, and an index of one to three digits. The character ranges only loosely
     * bound each field.
     */
    public static final String COMPARE_STRING = "autel_[0-9]{4}-[0,1][0-9]-[0-3][0-9]_\\[[0-2][0-9]-[0-6][0-9]-[0-6][0-9]-[0-9]{3}\\]_[0-9]{1,3}";


    /**
     * Returns 0 for a null or empty string, or for one that does not parse. Locale.US makes
     * parsing independent of the device language. The expected form is date, time, then a zone
     * name, matching the pattern below.
     */
    public static long parseCreateTimeToLong(String createTime) {
        long theTime = 0L;
        try {
            if(!TextUtils.isEmpty(createTime)) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss zzz", Locale.US);
                Date date = sdf.parse(createTime);
                if(null != date) {
                    theTime = date.getTime();
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return theTime;
    }


    /**
     * Expects the marker, a little-endian int version, a little-endian short head size, then that
     * many head bytes. The head bytes and the version go to FlightRecordHeadManager. Returns null
     * when the input is 13 bytes or fewer, when fewer than 2 bytes follow the version, or when the
     * size is negative or larger than what remains.
     */
    public static FlightRecordHeadModel getHeadData(byte[] filecontent) {
        ByteBuffer byteBuffer = ByteBuffer.allocate(filecontent.length);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        // put leaves the position at the end, so the explicit position call below is what starts
        // reading after the marker.
        byteBuffer.put(filecontent);
        FlightRecordHeadModel headModel = null;
        if (filecontent.length > FR_HEAD_SIZE) {

            //1.mark 8字节, version 4字节
            ((Buffer) byteBuffer).position(FR_HEAD.getBytes().length);
            int version = byteBuffer.getInt();
            //2.size 2字节
            if (byteBuffer.remaining() >= 2) {
                short size = byteBuffer.getShort();
                // The size is read as a signed short, so stored values above 32767 come out
                // negative and are rejected here.
                if (size >= 0 && size <= byteBuffer.remaining()) {
                    byte[] data = new byte[size];
                    //3.head
                    byteBuffer.get(data);
                    headModel = FlightRecordHeadManager.getInstance().parserHeadModel(version, data);
                }
            }
        }
        return headModel;
    }

    /**
     * Both ranges are inclusive. Double.compare treats NaN as greater than every number, so a NaN
     * latitude fails the upper bound and is invalid.
     */
    public static boolean isValidPosition(double latitude, double longitude) {
        boolean latAble = Double.compare(latitude, -90.0) >= 0 && Double.compare(latitude, 90.0) <= 0;
        boolean lonAble = Double.compare(longitude, -180.0) >= 0 && Double.compare(longitude, 180.0) <= 0;
        return latAble && lonAble;
    }

    public static String timeToDate(long currentTime) {
        // Formats with the device's default locale, whereas parseCreateTimeToLong parses with
        // Locale.US.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss zzz").format(new Date(currentTime));
    }

    /**
     * Returns four slots. Slot 3 is never set, and all four are null for empty input. For example,
     * "/tmp/fuse_d/a/b.jpg&100 bytes" gives last part "b.jpg&100 bytes". Slot 0 becomes
     * "/a/b.jpg&100", slot 1 becomes "b.jpg&100 bytes" and slot 2 becomes "/a/b.jpg".
     */
    public static String[] filterUrl(String bigUrl) {
        String[] result = new String[4];
        if (!TextUtils.isEmpty(bigUrl)) {

            //clear head
            String s = bigUrl.replace("/tmp/fuse_d", "");

            String[] split = s.split("/");
            if (split.length == 0) {
                return result;
            }
            String lastPart = split[split.length - 1];

            String[] split1 = lastPart.replace("|", "&").split("&");
            result[0] = s.split(lastPart)[0] + lastPart.replace(" bytes", "");
            result[1] = lastPart;
            result[2] = s.split(lastPart)[0] + split1[0];


        }
        return result;

    }

    /**
     * Looks in the folder named fileName under the flight record path. With no image name, it
     * decodes the first entry that File.list returns, and that order is not defined. Returns null
     * when the folder is missing, is empty or the decode fails.
     */
    public static Bitmap getRecordImageBitmap(String fileName, String imageName) {
        fileName = fileName.trim();
        File file = new File(FlightLogPathUtils.getFlightRecordPath() + fileName + "/");
        Bitmap bitmap = null;
        if (file.exists() ) {
            if(null == imageName || imageName.length() == 0 || imageName.equals("")) {
                if (file.listFiles().length > 0) {
                    bitmap = BitmapFactory.decodeFile(FlightLogPathUtils.getFlightRecordPath() + fileName + "/" + file.list()[0]);
                }
            }
            else {
                bitmap = BitmapFactory.decodeFile(FlightLogPathUtils.getFlightRecordPath() + fileName + "/" + imageName.trim());
            }
        }
        return bitmap;
    }
    /**
     * Resolves the same path as getRecordImageBitmap but does not decode it. A named image's path
     * is returned even when that file does not exist.
     */
    public static String getRecordImagePath(String fileName, String imageName) {
        fileName = fileName.trim();
        File file = new File(FlightLogPathUtils.getFlightRecordPath() + fileName + "/");
        String bitmapPath = null;
        if (file.exists() ) {
            if(null == imageName || imageName.length() == 0 || imageName.equals("")) {
                if (file.listFiles().length > 0) {
                    bitmapPath = FlightLogPathUtils.getFlightRecordPath() + fileName + "/" + file.list()[0];
                }
            }
            else {
                bitmapPath = FlightLogPathUtils.getFlightRecordPath() + fileName + "/" + imageName.trim();
            }
        }
        return bitmapPath;
    }

    public static  Bitmap getRecordImageBitmap(String fileName) {
        return getRecordImageBitmap(fileName, null);
    }

    /**
     * Takes seconds. 45 gives "45s", 120 gives "2min" and 125 gives "2m5s". Values below 60,
     * including negatives, keep the "s" form.
     */
    public static String getFlightRecordFlyTime(int flyTime) {

        String result = "";
        if (flyTime >= 60) {
            int min = flyTime / 60;
            int sec = flyTime % 60;
            if(sec == 0) {
                result = min + "min";
            }else {
                result = min + "m" + sec + "s";
            }
        } else {
            result = flyTime + "s";
        }
        return result;
    }

    /**
     * Uses the same 60-second threshold as getFlightRecordFlyTime, so the unit agrees with that
     * format.
     */
    public static String getFlightRecordFlyTimeUnit(int flyTime) {

        String result = "";
        if (flyTime >= 60) {
            result = "min";
        } else {
            result = "sec";
        }
        return result;
    }
}
