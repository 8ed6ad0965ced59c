/*
 * Holds two flags, registering and logged in. The presenter creates one instance and passes it to
 * both reducers, so both read and change the same values. Both flags start false and change only
 * through their setters.
 */
package com.ixteto.modelblib.lib.presenter.personalcenter;

import com.ixteto.modelblib.lib.presenter.state.ApplicationState;

public class PersonalCenterStateManager {

    private boolean   isRegistering;

    private boolean   isLogin;

    private final ApplicationState applicationState;

    public PersonalCenterStateManager(ApplicationState applicationState){
        this.applicationState = applicationState;
    }

    public boolean isRegistering() {
        return isRegistering;
    }

    public void setRegistering(boolean registering) {
        isRegistering = registering;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }



}
