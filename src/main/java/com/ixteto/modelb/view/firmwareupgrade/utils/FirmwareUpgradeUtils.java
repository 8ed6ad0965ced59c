/*
 * Shared helper for the firmware upgrade flow. It builds local paths under an upgrade directory
 * inside the app directory, checks downloaded packages against an MD5 digest, and unpacks zip
 * packages on one background thread. It also detects whether an unpacked directory has changed by
 * comparing its modification time with a value kept in shared preferences. unCompressFile stores
 * that time through saveTime, and isChanged later reads it. Directory creation uses single-level
 * mkdir, so checkUpgradeDir has to create the upgrade directory before any per-package directory
 * is made. The class also classifies the active network, formats and compares dates, maps statuses
 * and error codes to localized strings, and deletes file trees recursively.
 */
package com.ixteto.modelb.view.firmwareupgrade.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.error.IxtetoErrorCode;
import com.ixteto.internal.sdk.util.IxtetoDirPathUtils;
import com.ixteto.modelb.R;
import com.ixteto.modelb.view.firmwareupgrade.engine.FirmwareUpgradeStatus;
import com.ixteto.modelb.view.firmwareupgrade.interfaces.OnCompressListener;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.modelblib.lib.domain.core.util.NetworkType;
import com.ixteto.util.log.IxtetoLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;

public class FirmwareUpgradeUtils {
    /**
     * Created lazily and then shared by all callers, so every caller sends unpack work to the same
     * single-thread pool.
     */
    private static FirmwareUpgradeUtils instance;

    // TelephonyManager.NETWORK_TYPE_TD_SCDMA
    private static final int NETWORK_TYPE_TD_SCDMA = 17;

    /**
     * Builds the instance, and with it the worker pool, on the first call only; later calls return
     * that same object.
     */
    public static FirmwareUpgradeUtils getInstance() {
        if (instance == null) {
            instance = new FirmwareUpgradeUtils();
        }
        return instance;
    }

    private FirmwareUpgradeUtils() {
        LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
        // One thread with an unbounded queue: unpack jobs run one at a time in the order they were
        // submitted, and queue capacity never causes submission to block or fail.
        pool = new ThreadPoolExecutor(1, 1, 5, TimeUnit.SECONDS, queue);
    }

    /**
     * Resolved once when the class loads. It ends with a separator so that names can be appended
     * directly, as in UPGRADE_FILE_DIR plus a package name.
     */
    private static String UPGRADE_FILE_DIR = IxtetoDirPathUtils.getAppDir() + File.separator
            + "upgrade" + File.separator;

    private ExecutorService pool;

    /**
     * Returns the same directory as getFirmwareUpgradePath.
     */
    public String getUpgradeFileDir() {
        return UPGRADE_FILE_DIR;
    }

    /**
     *  check network type
     *
     * @param mContext context
     * @return NetworkType
     */
    public NetworkType GetNetworkType(Context mContext) {
        // Keeps its initial value for connected network types other than Wi-Fi and mobile, and
        // that value is passed to NetworkType.find on the last line.
        String strNetworkType = "";
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no connectivity service, or with no connected active network below, the result is
        // NO_NETWORK looked up through find, the same lookup the final line uses.
        if (cm == null) {
            return NetworkType.find(NetworkType.NO_NETWORK.getValue());
        }
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                strNetworkType = NetworkType.NETWORK_WIFI.getValue();
            }
            else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                // The subtype name is read only when the numeric subtype matches none of the
                // listed cases.
                String subType           = networkInfo.getSubtypeName();
                int    networktypeInfo = networkInfo.getSubtype();
                switch (networktypeInfo) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:  // 2G
                    case TelephonyManager.NETWORK_TYPE_EDGE:  // 2G
                    case TelephonyManager.NETWORK_TYPE_CDMA:  // 2G
                    case TelephonyManager.NETWORK_TYPE_1xRTT:  // 2G
                    case TelephonyManager.NETWORK_TYPE_IDEN:  // 2G
                        strNetworkType = NetworkType.NETWORK_2G.getValue();
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS: // 3G
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:  // 3G
                    case TelephonyManager.NETWORK_TYPE_EVDO_A: // 3G
                    case TelephonyManager.NETWORK_TYPE_HSDPA: // 3G
                    case TelephonyManager.NETWORK_TYPE_HSPA: // 3G
                    case TelephonyManager.NETWORK_TYPE_HSUPA: // 3G
                    case TelephonyManager.NETWORK_TYPE_HSPAP:  // 3G
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:  // 3G
                    case TelephonyManager.NETWORK_TYPE_EHRPD:  // 3G
                    case NETWORK_TYPE_TD_SCDMA:
                        strNetworkType = NetworkType.NETWORK_3G.getValue();
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:  // 4G
                        strNetworkType = NetworkType.NETWORK_4G.getValue();
                        break;
                    default:
                        // An unlisted subtype named CDMA2000, in any letter case, counts as 3G.
                        // Any other unlisted name is passed to NetworkType.find unchanged.
                        if (subType.equalsIgnoreCase("CDMA2000")) { // CDMA2000
                            strNetworkType = NetworkType.NETWORK_3G.getValue();
                        }
                        else {
                            strNetworkType = subType;
                        }
                        break;
                }
            }
        }
        else {
            return NetworkType.find(NetworkType.NO_NETWORK.getValue());
        }
        return NetworkType.find(strNetworkType);
    }

    /**
     * download save path
     *
     * @param suffix firmware download url
     * @return absolute firmware save path
     */
    public String getFirmwareUpgradeSavePath(String suffix) {
        // Only the text after the last separator is kept, so a URL ending in /fw.zip becomes the
        // upgrade directory, a separator and fw.zip. A string with no separator is used whole.
        String[] splitName = suffix.split(File.separator);
        return UPGRADE_FILE_DIR + File.separator + splitName[splitName.length - 1];
    }

    /**
     * get firmware upgrade dir path
     *
     * @return firmware upgrade dir path
     */
    public String getFirmwareUpgradePath() {
        return UPGRADE_FILE_DIR;
    }

    /**
     * get current date
     *
     * @return yyyy-MM-dd
     */
    public String getDate() {
        Date nowDate = new Date();
        long date = nowDate.getTime();
        // Uses the device's default time zone. Locale.US keeps the digits ASCII, so
        // isDateOneBigger can parse the result with the same pattern.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        return sdf.format(date);
    }

    /**
     * one date bigger anther date or not
     *
     * @param one     param date 1
     * @param another param date 2
     * @return one date bigger anther date
     */
    public boolean isDateOneBigger(String one, String another) {
        // Returns true when one is a later calendar day than another. Equal days give false. If
        // either string fails to parse, the exception is only logged and the result is true.
        boolean isBigger = false;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Date oneDate = null;
        Date anotherDate = null;
        try {
            oneDate = sdf.parse(one);
            anotherDate = sdf.parse(another);
        }
        catch (ParseException e) {
            e.printStackTrace();
        }
        if (oneDate == null || anotherDate == null) {
            isBigger = true;
        }
        else if (Long.compare(oneDate.getTime(), anotherDate.getTime()) > 0) {
            isBigger = true;
        }
        return isBigger;
    }

    /**
     * byte[] 2 hex string
     */
    private String byteArrayToHex(byte[] byteArray) {
        char[] hexadecimalArray = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        // Two uppercase hex characters per byte, so a 16-byte MD5 digest becomes 32 characters.
        char[] hexChars = new char[byteArray.length * 2];
        int i = 0;
        for (byte b : byteArray) {
            // Promotion to int sign-extends a negative byte, and the mask keeps only the high
            // nibble. Byte 0xAB (-85) gives indexes 0xA and then 0xB, written as "AB".
            hexChars[i++] = hexadecimalArray[b >>> 4 & 0x0f];
            hexChars[i++] = hexadecimalArray[b & 0x0f];
        }
        return new String(hexChars);
    }

    /**
     * get file md5 value
     */
    private String fileMD5(String inputFile) {
        // The file is streamed in 256 KiB chunks rather than loaded whole. The DigestInputStream
        // feeds each chunk to MD5 as it is read.
        int bufferSize = 256 * 1024;
        FileInputStream fileInputStream = null;
        DigestInputStream digestInputStream = null;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            fileInputStream = new FileInputStream(inputFile);
            digestInputStream = new DigestInputStream(fileInputStream, md5);
            byte[] buffer = new byte[bufferSize];
            while (digestInputStream.read(buffer) > 0);
            md5 = digestInputStream.getMessageDigest();
            byte[] resultByteArray = md5.digest();
            return byteArrayToHex(resultByteArray);
        }
        catch (NoSuchAlgorithmException | IOException e) {
            // A missing algorithm or any open or read error returns an empty string instead of
            // throwing.
            return "";
        }
        finally {
            // Closes the wrapping stream and then the file stream. Errors while closing are only
            // logged, so they never replace the returned digest.
            if (digestInputStream != null) {
                try {
                    digestInputStream.close();
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * file md5 check
     *
     * @param localFile         local file
     * @param serverMd5         server file md5
     * @param isDeleteCompressed is delete compressed file
     * @return check pass or not
     */
    public boolean md5Check(File localFile, String serverMd5, boolean isDeleteCompressed) {
        // Passes only when localFile is an existing regular file whose MD5 matches serverMd5
        // ignoring case, so a lowercase server digest matches the uppercase hex from fileMD5. A
        // missing file returns false and nothing is deleted.
        if (localFile.exists() && localFile.isFile()) {
            String calculateVersion = fileMD5(localFile.getAbsolutePath());
            if (serverMd5.equalsIgnoreCase(calculateVersion)) {
                return true;
            }
            else if (isDeleteCompressed) { //delete check failed file
                // On a mismatch, with deletion requested, this removes the unpacked directory
                // named after the file and then the file itself. getUncompressDirByPath creates
                // that directory if it is absent, so it may be created and then removed at once.
                deleteFile(new File(getUncompressDirByPath(localFile.getAbsolutePath())));
                deleteFile(localFile);
            }
        }
        return false;
    }

    /**
     * get file name by path
     *
     * @param path file path
     * @return file name
     */
    public String getFileName(String path) {
        String[] splitName = path.split(File.separator);
        // "a/b.zip" gives "b.zip". A bare name with no separator splits into one element and gives
        // an empty string.
        return splitName.length > 1 ? splitName[splitName.length - 1] : "";
    }

    /**
     * get uncompressed path with uncompressed file
     *
     * @param fileName uncompressed file name
     * @return uncompressed file path
     */
    private String getUncompressDirByName(String fileName) {
        // Unlike getUncompressDirByPath, this does not require the zip to exist. mkdir creates
        // only the final level, so the upgrade directory must already exist.
        String zipFileNameNoEx = getFileNameNoEx(fileName);
        File file = new File(UPGRADE_FILE_DIR + zipFileNameNoEx);
        if (!file.exists()) {
            file.mkdir();
        }
        return file.getAbsolutePath();
    }

    /**
     * get uncompressed path with uncompressed file
     *
     * @param path uncompressed file path
     * @return uncompressed path
     */
    public String getUncompressDirByPath(String path) {
        File zipFile = new File(path);
        // Returns an empty string when the zip is missing. Otherwise it returns the directory
        // named after the zip without its extension, creating it first if needed.
        if (zipFile.exists()) {
            String zipFileNameNoEx = getFileNameNoEx(zipFile.getName());
            File file = new File(UPGRADE_FILE_DIR + zipFileNameNoEx);
            if (!file.exists()) {
                file.mkdir();
            }
            return file.getAbsolutePath();
        }
        return "";
    }

    /**
     * get file name with out extension
     *
     * @param filename file name
     * @return file name with out extension
     */
    public String getFileNameNoEx(String filename) {
        if (filename != null && (filename.length() > 0)) {
            // Strips from the last dot: "fw.v2.zip" becomes "fw.v2". A name without a dot is
            // returned unchanged, as are null and empty input.
            int dot = filename.lastIndexOf('.');
            if ((dot > -1) && (dot < (filename.length()))) {
                return filename.substring(0, dot);
            }
        }
        return filename;
    }

    /**
     * uncompress zip file
     *
     * @param path zip file path
     * @param onCompressListener uncompress work listener
     */
    public void unCompressFile(final String path, final OnCompressListener onCompressListener) {
        // The work runs on the pool thread and both callbacks are invoked there. A listener that
        // updates UI must therefore switch threads itself.
        pool.execute(new Runnable() {
            @Override
            public void run() {
                ZipFile zipFile;
                try {
                    zipFile = new ZipFile(path);
                    if (zipFile.isValidZipFile()) {
                        // Extracts into the directory named after the zip without its extension,
                        // creating that directory if it is absent.
                        zipFile.extractAll(getInstance()
                                .getUncompressDirByName(zipFile.getFile()
                                        .getName()));
                        // The time is recorded after extraction and before the success callback. A
                        // later isChanged for the same path then compares against the directory's
                        // time after extraction.
                        saveTime(path);
                        onCompressListener.onCompressSuccessCallback();
                    }
                    else {
                        onCompressListener.onCompressFailCallback("invalid zip file");
                    }
                }
                catch (ZipException e) {
                    // Only ZipException is caught. Its message goes to the failure callback, just
                    // as an invalid archive reports "invalid zip file".
                    e.printStackTrace();
                    onCompressListener.onCompressFailCallback(e.getMessage());
                }
            }
        });
    }

    /**
     * judge zip file changed or not
     *
     * @param path zip file path
     * @return is changed or not
     */
    public boolean isChanged(String path) {
        // Returns false only when the unpacked directory exists and its modification time equals
        // the stored time. A different time deletes the directory and returns true; an absent
        // directory returns true. Because getUncompressDirByPath creates a missing directory when
        // the zip exists, a zip that was never unpacked gets a fresh empty directory whose time
        // normally differs from the stored one, so it is deleted and reported as changed.
        String uncompressDir = getUncompressDirByPath(path);
        File   file          = new File(uncompressDir);
        if (file.exists()) {
            long dirTime = file.lastModified();
            IxtetoLog.e("DEV:isChanged:time:" + dirTime);
            // There is one preferences key for all packages, so only the most recently unpacked
            // package's time is remembered, and checking any other package reports changed.
            long spValue = SharedPreferencesStore.getLong("setting_config",
                    "sp_firmware_uncompress_time");
            IxtetoLog.e("DEV:isChanged:spTime:" + spValue);
            if (Long.compare(dirTime, spValue) != 0) {
                deleteFile(file);
                return true;
            }
            else {
                return false;
            }
        }
        return true;
    }

    /**
     * Stores the unpacked directory's current modification time under the key that isChanged
     * reads. It does nothing if the zip or the directory is missing.
     */
    private void saveTime(String path) {
        String uncompressDir = getUncompressDirByPath(path);
        File   file          = new File(uncompressDir);
        if (file.exists()) {
            long dirTime = file.lastModified();
            IxtetoLog.e("DEV:saveTime:time:" + dirTime);
            SharedPreferencesStore.saveLong("setting_config",
                    "sp_firmware_uncompress_time",
                    dirTime);
        }
    }

    /**
     * according the firmware update status get action string
     *
     * @param status      status
     * @param isDowngrade is downgrade or not
     * @param args        args
     * @return string
     */
    public String getActionString(FirmwareUpgradeStatus status, boolean isDowngrade,
            Object... args) {
        String button = "";
        // NONE and UNCOMPRESSING match no case, so the template stays empty and the method returns
        // an empty string.
        switch (status) {
            case DOWNLOADING:
                button = ResourcesUtils.getString(R.string.firmware_upgrade_downloading);
                break;
            case DOWNLOAD_COMPLETE:
                button = ResourcesUtils.getString(R.string.firmware_upgrade_download_complete);
                break;
            case UPLOADING:
                button = ResourcesUtils.getString(R.string.firmware_upgrade_uploading);
                break;
            case UPLOAD_COMPLETE:
                button = ResourcesUtils.getString(R.string.firmware_upgrade_send_file_success);
                break;
            case IDLE:
                // IDLE is the only status whose text depends on isDowngrade.
                button = ResourcesUtils.getString(isDowngrade ? R.string.firmware_down_grade_new_version
                        : R.string.firmware_upgrade_new_version);
                break;
        }
        // args fill any format specifiers in the chosen resource string.
        return String.format(button, args);
    }

    public void checkUpgradeDir() {
        // mkdir creates only this last level, so the app directory must already exist. This must
        // run before the per-package directories are created.
        File upgradeDir = new File(UPGRADE_FILE_DIR);
        if (!upgradeDir.exists()) {
            upgradeDir.mkdir();
        }
    }

    /**
     * translate firmware upgrade error code to string
     *
     * @param error firmware upgrade error code
     * @return error message
     */
    public String getErrorString(IxtetoError error) {
        String errorString = "";
        // error must not be null. Seven specific codes each map to their own message, and every
        // other code gets the generic send-file error text.
        IxtetoErrorCode ixtetoErrorCode = error.getErrCode();
        switch (ixtetoErrorCode) {
            case FIRMWARE_UPGRADE_FAILED_DRONE_BATTERY_LOW:
                errorString = ResourcesUtils.getString(R.string.firmware_upgrade_drone_battery_low);
                break;
            case FIRMWARE_UPGRADE_FAILED_REMOTE_BATTERY_LOW:
                errorString = ResourcesUtils.getString(R.string.firmware_upgrade_remote_battery_low);
                break;
            case FIRMWARE_UPGRADE_FAILED_MOTOR_NO_CLOSE:
                errorString = ResourcesUtils.getString(R.string.firmware_upgrade_motor_no_close);
                break;
            case FIRMWARE_UPGRADE_FAILED_DISCONNECT:
                errorString = ResourcesUtils.getString(R.string.firmware_upgrade_disconnect);
                break;
            case FIRMWARE_UPGRADE_FAILED_NO_SDCARD:
                errorString = ResourcesUtils.getString(R.string.firmware_upgrade_no_sdcard);
                break;
            case FIRMWARE_UPGRADE_FAILED_SDCARD_ERROR:
                errorString = ResourcesUtils.getString(R.string.firmware_upgrade_sdcard_error);
                break;
            case FIRMWARE_UPGRADE_FAILED_SDCARD_FULL:
                errorString = ResourcesUtils.getString(R.string.firmware_upgrade_sdcard_full);
                break;
            default:
                errorString = ResourcesUtils.getString(R.string.firmware_upgrade_send_file_error);
                break;
        }
        return errorString;
    }

    /**
     * delete file or directory
     */
    public void deleteFile(File file) {
        // Null or missing input does nothing. Directories are emptied depth first by recursing
        // into each child before the directory itself is removed.
        if (file != null && file.exists()) {
            if (file.isFile()) {
                file.delete();
            }
            else if (file.isDirectory()) {
                File files[] = file.listFiles();
                if (files != null && files.length > 0) {
                    for (int i = 0; i < files.length; i++) {
                        deleteFile(files[i]);
                    }
                }
            }
            // A directory is removed only after its children, because delete fails on a directory
            // that still has entries.
            if (file.isDirectory()) {
                file.delete();
            }
        }
    }
}
