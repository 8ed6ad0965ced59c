/*
 * Told to show or hide a view.
 */
package com.ixteto.modelb.view.firmwareupgrade.interfaces;

public interface OnViewStateChangeListener {

    void changeViewState(boolean isVisible);

}
