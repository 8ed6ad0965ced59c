/*
 * Lists camera edit panels, each with an int code, and offers a lookup from an int to a panel.
 */
package com.ixteto.modelblib.lib.presenter.state;

public enum  CameraEditType {
    /**
     * The codes run from 1 for POI to 7 for COMMON_SETTING, and UNKNOWN uses -1.
     */
    POI(1),POI_EDIT(2),TRACK(3),GIMBAL(4),SETTING(5),QUICK_TASK(6),COMMON_SETTING(7),UNKNOWN(-1);

    private int value;

    CameraEditType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * This is an instance method, so it needs a constant to call it on. The lookup takes 0 through
     * 6: find(0) gives POI, whose value is 1, and find(6) gives COMMON_SETTING, whose value is 7.
     * Any other input, including 7 and -1, gives UNKNOWN.
     */
    public CameraEditType find(int value){
        CameraEditType messageType;
        switch (value) {
            case 0:
                messageType = POI;
                break;
            case 1:
                messageType = POI_EDIT;
                break;
            case 2:
                messageType = TRACK;
                break;
            case 3:
                messageType = GIMBAL;
                break;
            case 4:
                messageType = SETTING;
                break;
            case 5:
                messageType = QUICK_TASK;
                break;
            case 6:
                messageType = COMMON_SETTING;
                break;
            default:
                messageType = UNKNOWN;
                break;
        }
        return  messageType;
    }
}
