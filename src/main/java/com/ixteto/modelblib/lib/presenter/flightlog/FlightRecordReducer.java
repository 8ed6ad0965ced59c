/*
 * Forwards three remote account logins to the IxtetoCommunityManager singleton and sends each
 * outcome back to a sync view. Every login method registers its own listener, and its onStart does
 * nothing. The success and failure callbacks each log a line and post a Runnable to the UI thread.
 * Inside that Runnable, getUis picks the first view in the set it was given, and that view
 * receives the matching success or failure call followed by hideLoadingView. The view is looked up
 * when the Runnable runs, not when the login starts, so the set's contents at that moment decide
 * who gets the result.
 */
package com.ixteto.modelblib.lib.presenter.flightlog;

import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.sdk10.IxtetoCommunity.IxtetoCommunityManager;
import com.ixteto.sdk10.IxtetoCommunity.engine.IxtetoCommunityRequest;
import com.ixteto.sdk10.IxtetoCommunity.enums.IxtetoErrorReson;
import com.ixteto.util.log.IxtetoLog;

import java.util.Iterator;
import java.util.Set;

/**
 * Runs the AirData, Evtalix and DroneLogBook logins and reports each result to one sync UI. Every
 * login ends in exactly one success or failure call, and both outcomes also hide the loading view.
 */
public class FlightRecordReducer {

    private ApplicationState applicationState;

    /**
     * The set handed in by the sync presenter; only the first element in iteration order is ever
     * notified.
     */
    private Set<FlightRecordSyncPresenter.FlightRecordSyncUi> mUis;

    public FlightRecordReducer(ApplicationState applicationState, Set<FlightRecordSyncPresenter.FlightRecordSyncUi> uis) {
        mUis = uis;
        this.applicationState = applicationState;
    }

    /**
     * Starts the AirData auth with the token as given and returns at once; the result arrives
     * later through the listener.
     */
    public void loginAirDataByUserToken(String userTken) {
        IxtetoCommunityManager.instance().doAuthAirData(userTken, new IxtetoCommunityRequest.IIxtetoCommunityListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess() {
                IxtetoLog.d("xyz", "airdata login success");
                // The view is called on the UI thread through ThreadUtils, never directly from the
                // listener callback.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        FlightRecordSyncPresenter.FlightRecordSyncUi flightRecordSyncUi = getUis();
                        // Null when the set is empty, in which case the result is dropped and the
                        // loading view is not hidden.
                        if (flightRecordSyncUi != null) {
                            flightRecordSyncUi.loginAirDataSuccess();
                            // hideLoadingView always follows the result call, so the view sees the
                            // outcome before the loading view goes away.
                            flightRecordSyncUi.hideLoadingView();
                        }
                    }
                });
            }

            @Override
            public void onFailure(IxtetoErrorReson ixtetoErrorReson) {
                // The error reason is neither logged nor passed on, so the view only learns that
                // the login failed.
                IxtetoLog.d("xyz", "airdata login onFailure");
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        FlightRecordSyncPresenter.FlightRecordSyncUi flightRecordSyncUi = getUis();
                        if (flightRecordSyncUi != null) {
                            flightRecordSyncUi.loginAirDataFail();
                            flightRecordSyncUi.hideLoadingView();
                        }
                    }
                });
            }
        });
    }

    /**
     * Same flow as the AirData login, but it calls doAuthEvtalix and reports through the Evtalix
     * view methods.
     */
    public void loginEvtalixByUserToken(String userTken) {
        IxtetoCommunityManager.instance().doAuthEvtalix(userTken, new IxtetoCommunityRequest.IIxtetoCommunityListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess() {
                IxtetoLog.d("xyz", "evtalix login success");
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        FlightRecordSyncPresenter.FlightRecordSyncUi flightRecordSyncUi = getUis();
                        if (flightRecordSyncUi != null) {
                            flightRecordSyncUi.loginEvtalixSuccess();
                            flightRecordSyncUi.hideLoadingView();
                        }
                    }
                });
            }

            @Override
            public void onFailure(IxtetoErrorReson ixtetoErrorReson) {
                IxtetoLog.d("xyz", "evtalix login onFailure");
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        FlightRecordSyncPresenter.FlightRecordSyncUi flightRecordSyncUi = getUis();
                        if (flightRecordSyncUi != null) {
                            flightRecordSyncUi.loginEvtalixFail();
                            flightRecordSyncUi.hideLoadingView();
                        }
                    }
                });
            }
        });
    }

    /**
     * Forwards the email, the plain password and its MD5 form together to doAuthDronelogBook; none
     * of them is checked or derived here.
     */
    public void loginDroneLogBookByEmailAndMD5Pwd(String email, String pwd, String md5Pwd) {
        IxtetoCommunityManager.instance().doAuthDronelogBook(email, pwd, md5Pwd, new IxtetoCommunityRequest.IIxtetoCommunityListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess() {
                IxtetoLog.d("xyz", "DroneLogBook login success");
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        FlightRecordSyncPresenter.FlightRecordSyncUi flightRecordSyncUi = getUis();
                        if (flightRecordSyncUi != null) {
                            flightRecordSyncUi.loginDroneLogBookSuccess();
                            flightRecordSyncUi.hideLoadingView();
                        }
                    }
                });
            }

            @Override
            public void onFailure(IxtetoErrorReson ixtetoErrorReson) {
                IxtetoLog.d("xyz", "DroneLogBook login onFailure");
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        FlightRecordSyncPresenter.FlightRecordSyncUi flightRecordSyncUi = getUis();
                        if (flightRecordSyncUi != null) {
                            flightRecordSyncUi.loginDroneLogBookFail();
                            flightRecordSyncUi.hideLoadingView();
                        }
                    }
                });
            }
        });
    }

    /**
     * Returns the first element the iterator yields, or null for an empty set. The loop body
     * returns at once, so it never runs more than one pass. With several views registered, the
     * set's iteration order decides which one is chosen.
     */
    private FlightRecordSyncPresenter.FlightRecordSyncUi getUis() {
        Iterator<FlightRecordSyncPresenter.FlightRecordSyncUi> ui = mUis.iterator();
        while (ui.hasNext()) {
            return ui.next();
        }
        return null;
    }
}
