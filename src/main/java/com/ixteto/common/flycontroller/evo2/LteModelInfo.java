/*
 * Mutable holder for LTE modem state: SIM identity, phone number, signal level, card presence, and
 * NTRIP and MQTT connection statuses. Each field is read and written through a plain getter and
 * setter with no validation. Until set, the strings are null, the integer fields are 0 and card
 * detection is false.
 */
package com.ixteto.common.flycontroller.evo2;

public class LteModelInfo {
    /**
     * cc identification
     **/
    private String CCID;
    /**
     * phone number
     **/
    private String PhoneNumber;
    /**
     * lte signal
     **/
    private int LteSignal;
    /**
     * card detect
     **/
    private boolean CardDetect;
    /**
     * connection status of ntrip
     **/
    private int NtripStatus;
    /**
     * connection status of mqtt
     **/
    private int MqttStatus;

    public String getCCID() {
        return CCID;
    }

    public void setCCID(String CCID) {
        this.CCID = CCID;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public int getLteSignal() {
        return LteSignal;
    }

    public void setLteSignal(int lteSignal) {
        LteSignal = lteSignal;
    }

    public boolean isCardDetect() {
        return CardDetect;
    }

    public void setCardDetect(boolean cardDetect) {
        CardDetect = cardDetect;
    }

    public int getNtripStatus() {
        return NtripStatus;
    }

    public void setNtripStatus(int ntripStatus) {
        NtripStatus = ntripStatus;
    }

    public int getMqttStatus() {
        return MqttStatus;
    }

    public void setMqttStatus(int mqttStatus) {
        MqttStatus = mqttStatus;
    }

    /**
     * Prints every field verbatim, including the CCID and phone number, and shows unset strings as
     * the text null.
     */
    @Override
    public String toString() {
        return "LteModelInfo{" +
                "CCID='" + CCID + '\'' +
                ", PhoneNumber='" + PhoneNumber + '\'' +
                ", LteSignal=" + LteSignal +
                ", CardDetect=" + CardDetect +
                ", NtripStatus=" + NtripStatus +
                ", MqttStatus=" + MqttStatus +
                '}';
    }
}
