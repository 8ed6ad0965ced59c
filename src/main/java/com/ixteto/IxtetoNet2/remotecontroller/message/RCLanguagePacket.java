/*
 * Reads or sets the controller language. A new packet is a type 4 query, and setLanguage turns it
 * into a type 3 write that carries the language value. parseData stores the reported language for
 * type 4 replies, or the success flag for type 3.
 */
package com.ixteto.IxtetoNet2.remotecontroller.message;

import com.ixteto.common.remotecontroller.RemoteControllerLanguage;

import org.json.JSONArray;

public class RCLanguagePacket extends RCMsgPacket {
    private RemoteControllerLanguage language;

    private boolean isSucc = false;

    public RCLanguagePacket() {
        setType(4);
    }

    public void setLanguage(RemoteControllerLanguage language) {
        this.language = language;
        setType(3);
        addData(language.getValue());
    }

    public RemoteControllerLanguage getLanguage() {
        return language;
    }

    public boolean isSetLanguageSucc() {
        return isSucc;
    }


    @Override
    public void parseData(int type, JSONArray data) throws Exception {
        // Null or empty replies are skipped, so isSucc stays false and language keeps its previous
        // value.
        if ((data != null) && (data.length() != 0)) {
            switch (type) {
                case 4:
                    // Only an exact match with ENGLISH's value gives ENGLISH; any other code,
                    // known or not, maps to CHINESE.
                    language = data.getInt(0) == RemoteControllerLanguage.ENGLISH.getValue() ? RemoteControllerLanguage.ENGLISH : RemoteControllerLanguage.CHINESE;
                    break;

                case 3:
                    isSucc = isResultSucc(data);
                    break;
            }
        }
    }
}
