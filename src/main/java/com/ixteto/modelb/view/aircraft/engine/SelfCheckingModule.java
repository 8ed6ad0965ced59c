/*
 * Describes one self-check row: its SelfCheckingModuleType, icon and title resource IDs, button
 * text and a color resource. The four-argument constructor sets the icon and the button text and
 * fixes the color to white. The three-argument one takes a color and sets the icon to 0 and the
 * button text to an empty string.
 */
package com.ixteto.modelb.view.aircraft.engine;

import com.ixteto.modelb.R;

/**
 *  * 类描述:自检模块
 */

public class SelfCheckingModule {

    public SelfCheckingModuleType type;
    public int iconID;

    public int  titleID;
    public String btnString;

    public int color;

    public SelfCheckingModule(SelfCheckingModuleType type,int iconID, int titleID,String btnString){
        this.type = type;
        this.iconID = iconID;
        this.titleID = titleID;
        this.btnString = btnString;
        color = R.color.white;
    }

    public SelfCheckingModule(SelfCheckingModuleType type,int titleID,int color){
        this.type = type;
        this.iconID = 0;
        this.titleID = titleID;
        this.btnString = "";
        this.color = color;
    }

    /**
     * Prints all five fields for logging. The enum prints as its constant name, since
     * SelfCheckingModuleType does not override toString.
     */
    @Override
    public String toString() {
        return "SelfCheckingModule{" +
                "type=" + type +
                ", iconID=" + iconID +
                ", titleID=" + titleID +
                ", btnString='" + btnString + '\'' +
                ", color=" + color +
                '}';
    }
}
