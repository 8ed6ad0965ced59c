/*
 * Four constant target kinds, declared in order, with no fields or behavior.
 */
package com.ixteto.modelb.view.aircraft.widget.visual.gesture;

public enum GestureTargetType {

    LOCK_TARGET,
    TAKE_PHOTO,
    START_RECORD,
    STOP_RECORD

}
