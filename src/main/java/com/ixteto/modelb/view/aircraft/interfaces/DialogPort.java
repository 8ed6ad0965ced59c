/*
 * Abstract callback with one method that hands a boolean status to a subclass.
 */
package com.ixteto.modelb.view.aircraft.interfaces;

public abstract class DialogPort {

    /**
     * 点击事件
     * @param status
     */
    public abstract void sendStatus(boolean status);
}
