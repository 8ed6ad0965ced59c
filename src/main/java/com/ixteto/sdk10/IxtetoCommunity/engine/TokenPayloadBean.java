package com.ixteto.sdk10.IxtetoCommunity.engine;

/**
 * Payload of the login token: who it was issued to and, in seconds, from when it is valid.
 */
public class TokenPayloadBean {
    private String sub;
    private long nbf;

    public long getNbf() {
        return nbf;
    }

    @Override
    public String toString() {
        return "TokenPayloadBean{sub='" + sub + "', nbf=" + nbf + "}";
    }
}
