/*
 * Holds the message text and int colour of a visual warning as one public, mutable pair.
 */
package com.ixteto.modelblib.lib.domain.model.codec;

public class VisualWarningNotificationObject {
    public String message;
    public int color;

    public VisualWarningNotificationObject(String message, int color) {
        this.message = message;
        this.color = color;
    }
}
