/*
 * Holds one public count, leftSum, which callers write directly.
 */
package com.ixteto.internal.sdk.camera.media;

public class PhotoSumImpl {

    public int leftSum;
}
