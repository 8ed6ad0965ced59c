/*
 * Declares the package-private operations a LiveDeck link must provide: connect, disconnect, send
 * a text packet and register a parameter callback.
 */
package com.ixteto.IxtetoNet2.core.connection;

public abstract class IBaseLiveDeck {

    abstract void connect();
    abstract void disconnect();
    abstract boolean sendPacket(String string);
    abstract void setDataCallback(ILiveDeckParamsListener callback);

}
