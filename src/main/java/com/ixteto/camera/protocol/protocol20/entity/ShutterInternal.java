/*
 * Holds a shutter type as a string with a getter and setter.
 */
package com.ixteto.camera.protocol.protocol20.entity;

public class ShutterInternal {

    private String Type;


    public void setType(String type) {
        Type = type;
    }

    public String getType() {
        return Type;
    }


}
