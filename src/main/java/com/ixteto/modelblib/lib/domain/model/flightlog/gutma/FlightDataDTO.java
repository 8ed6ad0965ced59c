/*
 * Groups an aircraft description, a project label and an app description into the flight data
 * section; a field left null is absent from Gson's JSON output.
 */
package com.ixteto.modelblib.lib.domain.model.flightlog.gutma;

public class FlightDataDTO {

    private AircraftDTO aircraft;
    private String project;
    private AppDTO app;

    public AircraftDTO getAircraft() {
        return aircraft;
    }

    public void setAircraft(AircraftDTO aircraft) {
        this.aircraft = aircraft;
    }

    public void setApp(AppDTO app) {
        this.app = app;
    }

    public AppDTO getApp() {
        return app;
    }

    public String getProject() {
        return project;
    }

    public void setProject(String project) {
        this.project = project;
    }
}
