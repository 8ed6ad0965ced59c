/*
 * Callback that receives the FCC mode and the modem mode together whenever it is invoked. It is
 * registered through ApplicationState's add and remove methods.
 */
package com.ixteto.modelblib.lib.presenter.state;

public interface FccAndModemListener {

    void onChange(int FccMode, int modemMode);
}
