/*
 * Callback contract through which a view receives the events currently assigned to three custom
 * buttons.
 */
package com.ixteto.modelb.view.aircraft.widget.remote;

import com.ixteto.modelblib.lib.presenter.remoteControl.RemoteControlEvents;

public interface CustomButtonEvent {

    void setCustomEvent(RemoteControlEvents eventA, RemoteControlEvents eventB,RemoteControlEvents eventC);

}
