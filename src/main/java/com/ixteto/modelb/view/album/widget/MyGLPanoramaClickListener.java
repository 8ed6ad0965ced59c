/*
 * Single-method callback that hands a clicked view to its receiver.
 */
package com.ixteto.modelb.view.album.widget;

import android.view.View;

public interface MyGLPanoramaClickListener {
   void onClick(View view);
}
