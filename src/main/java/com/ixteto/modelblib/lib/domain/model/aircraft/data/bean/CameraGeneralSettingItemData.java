/*
 * Describes one row in a camera settings list: a key, a value, an int item type, a flag for
 * spanning the full line and an enable flag. The value is untyped; setProgressValue treats it as a
 * ProgressStep when it is one, and ProgressStep turns a setting value into a slider position.
 */
package com.ixteto.modelblib.lib.domain.model.aircraft.data.bean;

public class CameraGeneralSettingItemData {

    private String settingKey;
    /**
     *  for progress item as ProgressStep
     *  for nomal item as String
     *
     * */
    private Object settingValue;

    private boolean fullLine = false;

    private int itemType;

    private boolean enable;

    /**
     * Both constructors start the item enabled; fullLine stays false unless the four-argument form
     * passes it.
     */
    public CameraGeneralSettingItemData(String settingKey, Object settingValue, int itemType) {
        this.settingKey = settingKey;
        this.settingValue = settingValue;
        this.itemType = itemType;
        this.enable = true;
    }

    public CameraGeneralSettingItemData(String settingKey, Object settingValue, int itemType, boolean fullLine) {
        this.settingKey = settingKey;
        this.settingValue = settingValue;
        this.itemType = itemType;
        this.enable = true;
        this.fullLine = fullLine;
    }

    @Override
    public String toString() {
        return "BottomMoreSettingItemData{" +
                "settingKey='" + settingKey + '\'' +
                ", settingValue='" + settingValue + '\'' +
                '}';
    }

    public String getSettingKey() {
        return settingKey;
    }

    public boolean isFullLine() {
        return fullLine;
    }

    public void setFullLine(boolean fullLine) {
        this.fullLine = fullLine;
    }

    public void setSettingKey(String settingKey) {
        this.settingKey = settingKey;
    }

    public Object getSettingValue() {
        return settingValue;
    }

    public void setSettingValue(Object settingValue) {
        this.settingValue = settingValue;
    }

    /**
     * Does nothing when the value is null or a plain String, so it is safe to call on any item
     * type.
     */
    public void setProgressValue(int value){
        if(null!= settingValue && settingValue instanceof ProgressStep){
            ((ProgressStep)settingValue).setValue(value);
        }
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }


    /**
     * Maps a value between min and max onto a slider position counted in steps from min.
     */
    public static class ProgressStep {
        public int min;
        public int max;
        public int progress;
        public int step;
        public int value;

        @Override
        public String toString(){
            return "ProgressStep{" +
                    "min=" + min +
                    ", max=" + max +
                    ", step=" + step +
                    ", progress=" + progress +
                    ", value=" + value +
                    '}';
        }

        /**
         *
         * @param min min input value
         * @param max max input value
         * @param step step input value
         */
        public ProgressStep(int min,  int max, int step){
            this.min = min;
            this.max = max;
            this.step = step;
        }

        /**
         * Progress uses integer division and is neither clamped to max nor rounded: with min -3
         * and step 1, value 0 gives progress 3; with min 0 and step 5, value 12 gives 2. A step of
         * 0 throws ArithmeticException.
         */
        public void setValue(int value){
            this.progress = (value - min)/step;
            this.value = value;
        }
    }
}
