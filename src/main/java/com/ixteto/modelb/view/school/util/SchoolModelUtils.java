/*
 * Static helpers for the school section. They hold the server address and the local download
 * folder, and track the current product group with a single change listener. They also parse the
 * downloadable-file JSON into SchoolCommonBean items, list the file names present in a folder, and
 * format byte counts. Each parsed item's local path is placed under the fixed download folder, so
 * its file name can be checked against the set returned for that folder. The product group and its
 * listener are plain static fields shared by every caller.
 */
package com.ixteto.modelb.view.school.util;

import android.content.Context;
import android.net.Uri;

import com.ixteto.internal.sdk.util.IxtetoDirPathUtils;
import com.ixteto.modelblib.lib.domain.model.school.bean.SchoolCommonBean;

import java.io.File;
import java.math.BigDecimal;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SchoolModelUtils {

    private static final String testAddress = "http://192.168.1.101";
    private static final String formalAddress = "https://app.vendor.example";
    public static final String urlAddress = formalAddress;

    /**
     * Computed once when the class loads. Each parsed item's local path is this folder plus its
     * file name.
     */
    private static final String path = IxtetoDirPathUtils.getAppDir() + "/modelb/School";
    public static String countryCode = "CN";
    public static String SCHOOL_SP_NAME = "school_data";
    public static String SCHOOL_JSON_DATA = "school_json_data";
    private static final int STOREUNIT = 1024;

    private static String productGroup = "2";

    public static String getProductGroup() {
        return productGroup;
    }

    /**
     * The group is stored first, then the listener is notified synchronously on the caller's
     * thread. Only one listener is kept, so registering another replaces it.
     */
    public static void setProductGroup(String group) {
        productGroup = group;
        if (mChangeListener != null) {
            mChangeListener.onChange(group);
        }
    }

    /**
     * Expects an object with an integer "total-items" and a "data" array whose first element holds
     * the item array under its own "data" key; only that first element is read. Items are appended
     * to the caller's list, and that same list is returned. A missing key or wrong type throws
     * JSONException, which is caught and printed: items added before it remain and later ones are
     * lost.
     */
    public static List<SchoolCommonBean> JsonParser(String json, List<SchoolCommonBean> mSchoolDatas) {
        try {
            JSONObject jObject = new JSONObject(json);
            // The value is discarded, but the call still throws when the key is absent or not an
            // integer, which ends the parse before any item is added.
            jObject.getInt("total-items");
            JSONArray dataJsonArr = jObject.getJSONArray("data");
            JSONArray jarr = dataJsonArr.getJSONObject(0).getJSONArray("data");
            int leng = jarr.length();
            for (int i = 0; i < leng; i++) {
                SchoolCommonBean item = new SchoolCommonBean();
                JSONObject obj = jarr.getJSONObject(i);
                item.setVersion(obj.getString("version"));
                item.setFileSize(obj.getString("file-size"));
                item.setType(obj.getString("type"));
                item.setLanguage(obj.getString("language"));
                item.setSummaryZh(obj.getString("summary_zh"));
                item.setSummaryEN(obj.getString("summary_en"));
                item.setMd5(obj.getString("md5"));
                String downUrl = obj.getString("downurl");
                item.setUrl(downUrl);
                // Takes the text after the last '/', percent-decodes it, then keeps only
                // File.getName so any '/' produced by decoding drops the leading part. For
                // example, "a%2Fb.mp4" becomes "a/b.mp4" and then "b.mp4".
                String filenName = new File(Uri.decode(downUrl.substring(downUrl.lastIndexOf("/") + 1))).getName();
                // Skipping "." and ".." keeps every local path from resolving to the download
                // folder itself or its parent.
                if (".".equals(filenName) || "..".equals(filenName)) {
                    continue;
                }
                item.setFilename(filenName);
                item.setLocalPath(path + File.separator + filenName);
                mSchoolDatas.add(item);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return mSchoolDatas;
    }

    public static String getLocalLanguage(Context paramContext) {
        return paramContext.getResources().getConfiguration().locale.getLanguage();
    }

    private static productGroupChange mChangeListener;

    public static void setOnProductGroupChangeListener(productGroupChange changeListener) {
        mChangeListener = changeListener;
    }

    public interface productGroupChange {
        void onChange(String group);
    }

    /**
     * Returns the bare names of direct entries, files and subfolders alike, without recursing into
     * them.
     */
    public static HashSet<String> getLocalFileName(String path) {
        HashSet<String> hashSet = new HashSet<String>();
        File file = new File(path);
        File[] files = file.listFiles();
        // listFiles() returns null for a missing or unreadable directory
        if (files == null) {
            return hashSet;
        }
        for (File f : files) {
            String fileName = f.getName();
            hashSet.add(fileName);
        }
        return hashSet;
    }


    /**
     * Divides by 1024 until the value drops below one unit, then prints the previous step rounded
     * half-up to two decimals. Example: 1536 gives 1.5, which is not below 1, and then about
     * 0.0015, which is, so the result is "1.50 KB". Values under 1024 print as the raw double, as
     * in "512.0 Byte".
     */
    public static String getFormatSize(double size) {
        double mSize = size / STOREUNIT;
        if (mSize < 1) {
            return size + " Byte";
        }
        mSize = mSize / STOREUNIT;
        if (mSize < 1) {
            // Going through Double.toString gives the BigDecimal the shortest decimal form of the
            // double, so rounding works on those digits rather than the exact binary value.
            BigDecimal fileSizeLong = new BigDecimal(Double.toString(size / STOREUNIT));
            BigDecimal result = fileSizeLong.setScale(2, BigDecimal.ROUND_HALF_UP);
            return result.toPlainString() + " KB";
        }
        mSize = mSize / STOREUNIT;
        if (mSize < 1) {
            BigDecimal fileSizeLong = new BigDecimal(Double.toString(size / STOREUNIT / STOREUNIT));
            BigDecimal result = fileSizeLong.setScale(2, BigDecimal.ROUND_HALF_UP);
            return result.toPlainString() + " MB";
        }
        mSize = mSize / STOREUNIT;
        if (mSize < 1) {
            BigDecimal fileSizeLong = new BigDecimal(Double.toString(size / STOREUNIT / STOREUNIT / STOREUNIT));
            BigDecimal result = fileSizeLong.setScale(2, BigDecimal.ROUND_HALF_UP);
            return result.toPlainString() + " GB";
        } else {
            // mSize has already been divided by 1024 four times here, so it holds the TB value
            // directly.
            BigDecimal fileSizeLong = new BigDecimal(mSize);
            BigDecimal result = fileSizeLong.setScale(2, BigDecimal.ROUND_HALF_UP);
            return result.toPlainString() + " TB";
        }
    }
}
