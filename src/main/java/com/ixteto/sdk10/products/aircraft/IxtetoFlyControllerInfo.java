package com.ixteto.sdk10.products.aircraft;

/**
 * What the flight controller reports about its serial number binding: SN disable code 1 means
 * the aircraft's serial was unbound (disabled) and the home screen re-checks its firmware.
 */
public class IxtetoFlyControllerInfo {

    private int snDisableCode;

    public int getSNDisableCode() {
        return snDisableCode;
    }

    public void setSNDisableCode(int snDisableCode) {
        this.snDisableCode = snDisableCode;
    }
}
