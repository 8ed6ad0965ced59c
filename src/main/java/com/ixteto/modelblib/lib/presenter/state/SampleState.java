/*
 * Holds the ApplicationState passed to its constructor in a final field and does nothing else with
 * it.
 */
package com.ixteto.modelblib.lib.presenter.state;

/**
 * @desc SampleState
 */

public class SampleState {

    private final ApplicationState mApplicationState;

    public SampleState(ApplicationState applicationState) {
        this.mApplicationState = applicationState;
    }
}
