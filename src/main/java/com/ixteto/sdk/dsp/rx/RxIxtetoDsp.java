/*
 * Declares no members. It serves as the common supertype that RxEvoDsp extends.
 */
package com.ixteto.sdk.dsp.rx;

public interface RxIxtetoDsp {

}
