/*
 * Root object handed to Gson; wraps the exchange so the JSON starts with an exchange key.
 */
package com.ixteto.modelblib.lib.domain.model.flightlog.gutma;

public class GutmaFlightLogBean {
    private ExchangeDTO exchange;

    public ExchangeDTO getExchange() {
        return exchange;
    }

    public void setExchange(ExchangeDTO exchange) {
        this.exchange = exchange;
    }
}
