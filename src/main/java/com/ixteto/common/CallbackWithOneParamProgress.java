/*
 * One-result callback that can also be handed float progress values through onProgress.
 */
package com.ixteto.common;

public interface CallbackWithOneParamProgress<T> extends CallbackWithOneParam<T> {

    void onProgress(float value);
}
