/*
 * Keeps one version string per component in a fixed list of 22 slots, each starting as "N/A".
 * Every setter overwrites exactly one hard-coded index, and all 22 slots are covered by the 22
 * setters. The list position, not the order of the setters in the class, decides where a
 * component's version appears to readers of getFirmwareVersionList.
 */
package com.ixteto.modelblib.lib.presenter.setting.general;

import java.util.ArrayList;
import java.util.List;

public class FirmwareVersionStateManager {
    /**
     * Only set() is called on this list, so its size stays 22 and indices 0 to 21 stay valid.
     */
    private final List<String> versionList = new ArrayList<>();

    public FirmwareVersionStateManager(){
        // The slots must be filled here because set() on an empty ArrayList throws
        // IndexOutOfBoundsException.
        for(int i = 0; i < 22; i++){
            versionList.add("N/A"); //默认初始化为"N/A"
        }
    }

    /**
     * Returns the internal list itself, so callers see later setter writes; an add or remove by a
     * caller would shift the index of every following slot.
     */
    public List<String> getFirmwareVersionList(){
        return versionList;
    }

    /**
     * Flight control is slot 1 and camera is slot 0, even though this setter comes first.
     */
    public void setFlightControlVersion(String version) {
        versionList.set(1, version);
    }

    public void setCameraVersion(String version){
        versionList.set(0, version);
    }

    public void setDspVersion(String version){
        versionList.set(2, version);
    }

    public void setRouterVersion(String version){
        versionList.set(3, version);
    }

    public void setGimbalVersion(String version){
        versionList.set(5, version);
    }

    public void setGimbalBootloaderVersion(String version){
        versionList.set(9, version);
    }

    public void setGimbalPitchESCVersion(String version){
        versionList.set(10, version);
    }

    public void setGimbalRollESCVersion(String version){
        versionList.set(11, version);
    }

    public void setGimbalYawESCVersion(String version){
        versionList.set(12, version);
    }

    public void setRcVersion(String version){
        versionList.set(6, version);
    }

    public void setRcDspVersion(String version){
        versionList.set(7, version);
    }

    public void setRepeaterVersion(String version){
        versionList.set(4, version);
    }

    /**
     * TX sits at 16 and RX at 15, so RX comes first in the list.
     */
    public void setRFTXVersion(String version){
        versionList.set(16, version);
    }

    public void setRFRXVersion(String version){
        versionList.set(15, version);
    }

    public void setBatteryVersion(String version){
        versionList.set(8, version);
    }

    public void setOpticalFlowVersion(String version){
        versionList.set(13, version);
    }

    public void setSonarVersion(String version){
        versionList.set(14, version);
    }

    public void setTransferBoardVersion(String version){
        versionList.set(17, version);
    }

    /**
     * The four ESC setters fill the last slots, 18 to 21, in order.
     */
    public void setESCVersion_1(String version){
        versionList.set(18, version);
    }

    public void setESCVersion_2(String version){
        versionList.set(19, version);
    }

    public void setESCVersion_3(String version){
        versionList.set(20, version);
    }

    public void setESCVersion_4(String version){
        versionList.set(21, version);
    }
}
