// Stand-in for jcoord's uk.me.jstott.jcoord.NotDefinedOnUTMGridException (jcoord is not served by Maven Central).
package uk.me.jstott.jcoord;

/** Thrown for a latitude outside the UTM grid (south of 80S or north of 84N). */
public class NotDefinedOnUTMGridException extends RuntimeException {
    public NotDefinedOnUTMGridException(String message) {
        super(message);
    }
}
