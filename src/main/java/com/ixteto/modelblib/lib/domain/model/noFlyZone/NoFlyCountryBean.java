package com.ixteto.modelblib.lib.domain.model.noFlyZone;

/**
 * The server's answer naming the countries around a position.
 */
public class NoFlyCountryBean {

    private String[] countrys;

    public String[] getCountrys() {
        return countrys;
    }

    public void setCountrys(String[] countrys) {
        this.countrys = countrys;
    }
}
