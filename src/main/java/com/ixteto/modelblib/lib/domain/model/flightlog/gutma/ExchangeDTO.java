/*
 * Pairs the message payload with an exchange type label; the converter sets the label to
 * flight_logging and the message to the full logging submission.
 */
package com.ixteto.modelblib.lib.domain.model.flightlog.gutma;

public class ExchangeDTO {

    private MessageDTO message;
    private String exchange_type;

    public String getExchange_type() {
        return exchange_type;
    }

    public void setExchange_type(String exchange_type) {
        this.exchange_type = exchange_type;
    }

    public MessageDTO getMessage() {
        return message;
    }

    public void setMessage(MessageDTO message) {
        this.message = message;
    }
}
