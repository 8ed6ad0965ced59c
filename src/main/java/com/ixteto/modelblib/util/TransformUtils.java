/*
 * Converts values measured in metres, m/s, square metres and Celsius into the display unit chosen
 * in app settings, converts back from that unit, and formats the results as strings. Each public
 * converter reads the unit flag again through getUnitFlag(), branches on it, and delegates to the
 * primitive converters such as meter2feet, mps2mph and m2mile, which round with BigDecimal. Flag 2
 * means imperial (feet, miles, mph), flag 0 means km/h and flag 1 means m/s; for heights and
 * distances every flag other than 2 is metric. Temperature uses a separate stored setting. File
 * sizes and timestamps are also formatted here.
 */
package com.ixteto.modelblib.util;

import com.ixteto.internal.sdk.camera.flir.TemperatureUnit;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.Date;

public class TransformUtils {
    /**
     * Square feet per square metre, used only by getArea.
     */
    private final static double SqM2SqFT = 10.76391;
    /**
     * Metres per mile; m2mile divides by it.
     */
    private static final double METER2MILE = 1609.344;
    /**
     * Metres per foot; meter2feet divides by it and feet2meter multiplies by it.
     */
    private final static double FEET2METERUNIT = 0.3048;

    public static boolean isEnUnit() {
        final int unitFlag = getUnitFlag();

        if (unitFlag == 2) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * The stored setting is read on every call with no caching, so a change in settings takes
     * effect on the next conversion.
     */
    public static int getUnitFlag() {
        return AppSettingSharedPreferences.getParamUnitSelect();
    }

    /**
     * Reads its own preference key rather than the unit flag, and falls back to the Celsius value
     * when nothing is stored.
     */
    public static boolean isFahrenheit() {
        return TemperatureUnit.find(SharedPreferencesStore.getString("setting_config", "sp_temperature_unit", TemperatureUnit.CELCIUS.getValue()))
                == TemperatureUnit.FAHRENHEIT;
    }

    /**
     * Expects Celsius. For example, 25 becomes 77.0 when Fahrenheit is selected, and 25.04 stays
     * 25.0 otherwise. Any exception yields 0.
     */
    public static double adjustTemperature(double temperature) {
        try {
            if (isFahrenheit()) {
                return centigrade2Fahrenheit(temperature);
            } else {
                return getDouble1String(temperature);
            }

        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 华氏度转摄氏度
     */
    public static double fahrenheit2Centigrade(double temperature) {
        // new BigDecimal(double) keeps the exact binary value, so HALF_DOWN only matters when that
        // value is exactly halfway. For example, 212 becomes 100.0.
        BigDecimal temperatureDecimal = new BigDecimal((temperature - 32) / 1.8);
        return temperatureDecimal.setScale(1, BigDecimal.ROUND_HALF_DOWN).doubleValue();
    }

    /**
     * 摄氏度转华氏度
     */
    public static double centigrade2Fahrenheit(double temperature) {
        // For example, 37.5 becomes 99.5 and 25 becomes 77.0.
        BigDecimal temperatureDecimal = new BigDecimal(temperature * 1.8 + 32);
        return temperatureDecimal.setScale(1, BigDecimal.ROUND_HALF_DOWN).doubleValue();
    }

    public static double getDouble1String(double value) {
        try {
            // String.format uses the default locale, which may write "3,1". Double.parseDouble
            // rejects the comma, so it is replaced first. Any remaining parse failure returns 0.
            String tem = String.format("%.1f", value);
            if (tem.contains(",")) {
                tem = tem.replace(",", ".");
            }

            return Double.parseDouble(tem);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Rounds to one decimal and then truncates toward zero. For example, 3.96 becomes 4.0 and then
     * 4, while -2.7 becomes -2.
     */
    public static int getIntString(double value) {
        return (int) getDouble1String(value);
    }

    /**
     * The symbol follows the unit flag: flag 2 gives ℉ and any other flag gives ℃.
     */
    public static String getTemperatureUnit() {
        if (isEnUnit()) {
            return getFahrenheitUnit();
        } else {
            return getCentigradeUnit();
        }
    }

    public static double doubleFormat(double value) {
        BigDecimal tem = new BigDecimal(value);
        tem = tem.setScale(1, BigDecimal.ROUND_HALF_DOWN);
        return tem.doubleValue();
    }

    public static double doubleFormat(double value, int num) {
        BigDecimal tem = new BigDecimal(value);
        tem = tem.setScale(num, BigDecimal.ROUND_HALF_DOWN);
        return tem.doubleValue();
    }

    /**
     * With flag 2, 10 m becomes 32.8 ft and then "32", because the int cast truncates and does not
     * round.
     */
    public static String getDistanceChangeUnit(double value){
        float f = 0;
        boolean isFlagUnit = 2 == getUnitFlag();

        if (isFlagUnit) {
            f = (float) TransformUtils.meter2feet((float) value, 1);

        } else {
            f = (float) value;
        }

        return String.valueOf((int)f);
    }

    /**
     * At 1000 m and above the result is in miles or kilometres; below that it is in feet or
     * metres, rounded HALF_UP to one decimal. For example, 1500 m gives 1.5 on metric and 1500 /
     * 1609.344 = 0.93, so 0.9, on imperial. The value passes through float, which limits
     * precision.
     */
    public static double getAltitude(double altitude) {
        float f = 0;
        boolean isFlagUnit = 2 == getUnitFlag();

        if (altitude >= 1000) {

            if (isFlagUnit) {
                f = (float) TransformUtils.m2mile((float) altitude);
            } else {
                f = (float) altitude / 1000;
            }

            BigDecimal b = new BigDecimal(f);
            return b.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        } else {
            if (isFlagUnit) {
                f = (float) TransformUtils.meter2feet((float) altitude, 1);

            } else {
                f = (float) altitude;
            }

            BigDecimal b = new BigDecimal(f);
            return b.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        }
    }

    /**
     * Uses the same 1000 m threshold with no decimals. DecimalFormat rounds HALF_EVEN by default,
     * so 2500 m on metric gives 2.5 and then "2".
     */
    public static String getDistanceIntValueChangeUnit(double value) {

        boolean isFlagUnit = 2 == getUnitFlag();

        if (value >= 1000) {
            DecimalFormat df = new DecimalFormat("##0");

            float f = 0;
            if (isFlagUnit) {
                f = (float) TransformUtils.m2mile((float) value);
                return df.format(f);
            } else {
                f = (float) value / 1000;
                return df.format(f);
            }


        } else {
            float f = 0;
            if (isFlagUnit) {
                f = (float) TransformUtils.meter2feet((float) value, 1);
            } else {
                f = (float) value;
            }

            DecimalFormat df = new DecimalFormat("##0");
            return df.format(f);
        }
    }

    /**
     * Input is in m/s. With flag 2, 10 becomes 22.369, then 22.4, then 22. With flag 0 it becomes
     * 36. Any other flag leaves the value in m/s.
     */
    public static int getSpeedInt(double value) {
        int unitFlag = getUnitFlag();

        if (unitFlag == 2) {
            value = TransformUtils.mps2mph(value, 1);
        } else if (unitFlag == 0) {
            value = TransformUtils.mps2kmph(value, 1);
        }

        return (int) Math.round(value);
    }

    public static String getSpeedWithUnit(double value) {
        int unitFlag = getUnitFlag();

        if (unitFlag == 2) {
            value = TransformUtils.mps2mph(value, 1);
        } else if (unitFlag == 0) {
            value = TransformUtils.mps2kmph(value, 1);
        }

        // The suffix comes from a second read of the flag. An unknown flag gives no suffix.
        return (int) Math.round(value) + getSpeedUnitStrEn();

    }

    public static String getSpeed(double value) {
        int unitFlag = getUnitFlag();
        // This pattern uses the default locale's symbols, so the decimal separator may be a comma.
        // For example, 5 m/s with flag 0 gives "18.0".
        DecimalFormat df = new DecimalFormat("##0.0");

        if (unitFlag == 2) {
            value = TransformUtils.mps2mph(value, 1);
        } else if (unitFlag == 0) {
            value = TransformUtils.mps2kmph(value, 1);
        }

        return df.format(value);
    }

    /**
     * Inverse of the display conversion, from mph or km/h back to m/s at one decimal. For example,
     * 36 km/h × 0.2778 = 10.0008, so 10.0.
     */
    public static float getSpeedMetricUnits(float value) {
        int unitFlag = getUnitFlag();

        if (unitFlag == 2) {
            value = (float) TransformUtils.mph2mps(value, 1);
        } else if (unitFlag == 0) {
            value = (float) TransformUtils.kmh2ms(value, 1);
        }

        return value;
    }


    public static double getSpeedDouble(double value) {
        int unitFlag = getUnitFlag();

        if (unitFlag == 2) {
            value = TransformUtils.mps2mph(value, 1);
        } else if (unitFlag == 0) {
            value = TransformUtils.mps2kmph(value, 1);
        }

        return value;
    }


    /**
     * Math.round returns a long, which is widened back to double. For example, 20 mph / 2.2369 =
     * 8.94, which becomes 8.9 and then 9.0.
     */
    public static double getSpeedmps(double value) {
        int unitFlag = getUnitFlag();

        if (unitFlag == 2) {
            value = TransformUtils.mph2mps(value, 1);
        } else if (unitFlag == 0) {
            value = TransformUtils.kmh2ms(value, 1);
        }

        return Math.round(value);
    }

    /**
     * Rounds twice. For example, 100 m becomes 328.1 ft and then 328.
     */
    public static int getHeight(int value) {
        if (isEnUnit()) {
            return (int) Math.round(meter2feet(value, 1));
        } else {
            return (int) Math.round((double) value);
        }

    }

    public static int getHeight(float value) {
        if (isEnUnit()) {// 英制
            return (int) Math.round(meter2feet(value, 1));
        } else {
            return (int) Math.round((double) value);
        }
    }

    /**
     * Keeps two decimals, so 10 m becomes 32.81 ft.
     */
    public static float getHeightFloat(float value) {
        if (isEnUnit()) {// 英制
            return (float) meter2feet(value, 2);

        } else {// 公制
            return value;
        }
    }


    /**
     * Treats the input as feet when the unit is imperial. For example, 100 ft becomes 30.5 m.
     */
    public static float getMeterFromSettingUnit(float value){
        if (isEnUnit()){
            return (float) feet2meter(value,1);
        }
        return value;
    }

    public static String getHeightWithUnit(int height) {
        return getHeight(height) + getHeightUnitStrEn();
    }

    /**
     * The double rounding can move a result up: 100 ft is 30.48 m, then 30.5, then Math.round
     * gives 31.
     */
    public static int getHeightMps(int height) {
        int unitFlag = getUnitFlag();
        if (unitFlag == 2) {

            return (int) Math.round(feet2meter(height, 1));

        } else {
            return height;

        }
    }

    /**
     * Five decimals keep the conversion close to exact, so 100 ft gives 30.48.
     */
    public static float getHeightmDouble(float height) {
        int unitFlag = getUnitFlag();
        if (unitFlag == 2) {
            return (float) feet2meter(height, 5);

        } else {
            return height;

        }
    }

    /**
     * The cast truncates, so 10 m² becomes 107.6391 and then 107.
     */
    public static long getArea(long area) {
        if (isEnUnit()) {
            return (long) (SqM2SqFT * area);
        } else {
            return area;
        }
    }

    public static String getSpeedUnitStrEn() {
        int unitFlag = getUnitFlag();
        switch (unitFlag) {
            case 2:
                return "mph";
            case 0:
                return "km/h";
            case 1:
                return "m/s";
            default:
                return "";
        }
    }

    public static String getHeightUnitStrEn() {
        int unitFlag = getUnitFlag();
        if (unitFlag == 2) {
            return "ft";
        }
        return "m";
    }

    /**
     * Rounds HALF_UP the exact binary value of the quotient. For example, 1 m gives 3.3 with one
     * decimal. When pointNum is 0, intValue returns the same whole number.
     */
    public static double meter2feet(double meter, int pointNum) {

        BigDecimal b = new BigDecimal(meter / FEET2METERUNIT).setScale(pointNum, BigDecimal.ROUND_HALF_UP);
        double f = b.doubleValue();

        if (pointNum == 0) {
            return b.intValue();
        }
        return f;
    }

    /**
     * For example, 10 ft gives 3.048, which becomes 3.0 with one decimal.
     */
    public static double feet2meter(double feet, int pointNum) {

        BigDecimal b = new BigDecimal(feet * FEET2METERUNIT).setScale(pointNum, BigDecimal.ROUND_HALF_UP);
        double f = b.doubleValue();

        if (pointNum == 0) {
            return b.intValue();
        }
        return f;
    }

    /**
     * 2.2369 mph per m/s, which is the divisor here and the multiplier in mps2mph.
     */
    public static double mph2mps(double mph, int pointNum) {
        BigDecimal b = new BigDecimal(mph / 2.2369);
        return b.setScale(pointNum, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static double mps2mph(double mps, int pointNum) {
        double mph = mps * 2.2369;
        BigDecimal b = new BigDecimal(mph);
        mph = b.setScale(pointNum, BigDecimal.ROUND_HALF_UP).doubleValue();
        return mph;
    }


    public static double kmh2ms(double kmh, int pointNum) {

        // 0.2778 is only close to 1/3.6, so a round trip can drift slightly: 36 km/h gives 10.0008
        // here, while mps2kmph uses exactly 3.6.
        double ms = kmh * 0.2778;
        BigDecimal b = new BigDecimal(ms);
        ms = b.setScale(pointNum, BigDecimal.ROUND_HALF_UP).doubleValue();

        return ms;
    }

    public static double mps2kmph(double mps, int pointNum) {
        BigDecimal b = new BigDecimal(mps * 3.6);
        double mph = b.setScale(pointNum, BigDecimal.ROUND_HALF_UP).doubleValue();
        return mph;
    }

    public static double mph2kmph(double mph, int pointNum) {

        double kmph = mph * 1.6093;
        BigDecimal b = new BigDecimal(kmph);
        kmph = b.setScale(pointNum, BigDecimal.ROUND_HALF_UP).doubleValue();
        return kmph;
    }

    public static double kmph2mph(double kmph, int pointNum) {
        double mph = kmph * 0.6214;
        BigDecimal b = new BigDecimal(mph);
        mph = b.setScale(pointNum, BigDecimal.ROUND_HALF_UP).doubleValue();
        return mph;
    }

    /**
     * 获取 短距离 实时更新-- 单位可以更改
     */
    public static String getLittleDistanceNoChangeUnit(double value, int point) {

        boolean isFlagUnit = 2 == getUnitFlag();
        float f = 0;

        DecimalFormat df = null;
        // point == 1 selects two decimals, but the feet branch and the metric branch under 1000 m
        // replace the pattern with one decimal. Two decimals therefore survive only for miles and
        // kilometres. For example, on metric with point 1, 1500 gives "1.50" and 500 gives
        // "500.0".
        if (point == 1) {
            df = new DecimalFormat("##0.00");
        } else {
            df = new DecimalFormat("##0.0");
        }

        if (isFlagUnit) {//当前选择单位是 英制
            f = (float) value;
            // 304 m is about 997 ft, so imperial output switches to miles near 1000 ft. For
            // example, 300 m becomes 984.25 ft, which DecimalFormat's HALF_EVEN prints as "984.2".
            if (f < 304) {
                df = new DecimalFormat("##0.0");
                f = (float) meter2feet(f, 2);
            } else {
                f = (float) m2mile(f);
            }
        } else {//当前选择单位是 公制
            f = (float) value;

            if (f >= 1000) {
                f = f / 1000;
            } else {
                df = new DecimalFormat("##0.0");
            }
        }

        return df.format(f);
    }


    /**
     * 根据距离返回当前单位制下对应的单位
     */
    public static String changeRangeUnitForUnitFlag(double value) {

        String unit;
        boolean isFlagUnit = 2 == getUnitFlag();

        if (isFlagUnit) {//当前选择单位是 英制
            if (value < 304) {
                unit = "ft";
            } else {
                unit = "mi";
            }
        } else {//当前选择单位是 公制
            if (value >= 1000) {
                unit = "km";
            } else {
                unit = "m";
            }
        }

        return unit;
    }

    /**
     * 根据 值 返回对应的单位
     */
    public static String getUnitChangedByDistance(double value) {

        if (value >= 1000) {
            return getUnitKMstrEn();

        } else {
            return getUnitMeterStrEn();
        }
    }

    private static String getUnitKMstrEn() {
        String strUnit;
        final int unitFlag = getUnitFlag();
        if (unitFlag == 2) {
            strUnit = "ft";

        } else {
            strUnit = "m";
        }

        return strUnit;
    }

    /**
     * Returns "ft" for flag 2 and "m" for any other flag.
     */
    public static String getUnitMeterStrEn() {
        String strUnit;
        int unitFlag = getUnitFlag();
        if (unitFlag == 2) {
            strUnit = "ft";

        } else {
            strUnit = "m";
        }

        return strUnit;
    }

    /**
     * No rounding here; callers round or format the result themselves.
     */
    public static double m2mile(double m) {
        return m / METER2MILE;
    }

    public static float getFloatValue(double value, int num) {
        BigDecimal tem = new BigDecimal(value);
        tem = tem.setScale(num, BigDecimal.ROUND_HALF_UP);
        return tem.floatValue();
    }

    /**
     * 转 DecimalFormat
     */
    public static String getDecimalFormatValue(double value, String str) {
        String tem = String.valueOf(value);

        if (tem.contains(",")) {
            tem = tem.replace(",", ".");
        }

        // The pattern is read with the default locale's symbols. For example, 3.14159 with "0.00"
        // gives "3.14".
        DecimalFormat df = new DecimalFormat(str);
        return df.format(Double.parseDouble(tem));
    }


    /**
     * 转换文件大小 B--- GB
     */
    public static String formatData(long fileSize) {

        // Uses binary units and integer division, so 1536 gives "1KB". Two decimals are built by
        // hand: 1572864 becomes 1536, then 150, then "1.50MB". The "0" pad keeps 105 as "1.05" and
        // not "1.5". A negative size falls into the bytes branch.
        String fileSizeString = "";
        if (fileSize < 1024) {
            fileSizeString = fileSize + "B";
        } else if (fileSize < 1048576) {
            fileSize = fileSize / 1024;
            fileSizeString = fileSize + "KB";
        } else if (fileSize < 1073741824) {
            fileSize = fileSize / 1024;
            fileSize = fileSize * 100 / 1024;
            fileSizeString = fileSize / 100 + "." + (fileSize % 100 < 10 ? "0" : "") + (fileSize % 100) + "MB";

        } else {
            fileSize = fileSize / 1024;
            fileSize = fileSize / 1024;
            fileSize = fileSize * 100 / 1024;
            fileSizeString = fileSize / 100 + "." + (fileSize % 100 < 10 ? "0" : "") + (fileSize % 100) + "GB";
        }
        return fileSizeString;
    }

    public static String getTimeData(long Time) {

        long currTimestamp = Time;
        // Millisecond epoch value, formatted with the default locale's date-time style and the
        // default time zone.
        DateFormat format = DateFormat.getDateTimeInstance();
        Date d = new Date(currTimestamp);
        return format.format(d);
    }


    /**
     * Converts to miles or kilometres. Below 1000 it rounds HALF_UP to one decimal. At 1000 and
     * above, the grouped pattern makes 1234.56 into "1,234.6", with separators taken from the
     * default locale.
     */
    public static String getDistanceValueWithKm(double value) {
        String strValue = "";
        if (isEnUnit()) {//英制

            value = m2mile(value);
            if (value < 1000) {
                strValue += String.valueOf(getFloatValue(value, 1));
            } else {
                strValue += new DecimalFormat("##0,000.0").format(value);
            }

        } else {
            value = value / 1000;
            if (value < 1000) {
                strValue += String.valueOf(getFloatValue(value, 1));
            } else {
                strValue += new DecimalFormat("##0,000.0").format(value);
            }
        }



        return strValue;
    }

    /**
     * A positive value that would round to zero is shown as 1, so a short non-zero distance never
     * reads as 0. For example, 0.2 m becomes 0.7 ft and then "1ft", and 0.4 m becomes "1m". Zero
     * stays 0.
     */
    public static String getDistanceValueWithm(double value){

        if (isEnUnit()){//英制
            double val = meter2feet(value, 1);

            if (val > 0 && val < 1) {
                val = 1;
            }

            return String.valueOf(Math.round(val)) + "ft";

        }else {//公制
            long val = Math.round(value);

            if (value > 0 && value < 1) {
                val = 1;
            }

            return String.valueOf(val) + "m";
        }
    }

    public static String getCentigradeUnit(){
        return "℃";
    }

    public static String getFahrenheitUnit(){
        return "℉";
    }

    /**
     * Uses the choice passed in rather than either setting, so callers can pass isFahrenheit()
     * directly.
     */
    public static String getTemperatureUnit(boolean isFahrenheit){
        if (isFahrenheit){
            return getFahrenheitUnit();
        }else {
            return getCentigradeUnit();
        }
    }

    public static String getAngleUnit(){
        return "°";
    }

}
