/*
 * Wraps a view for the over-scroll decorator adapter interface, reporting it as always at both its
 * absolute start and its absolute end.
 */
package com.ixteto.modelb.overscroll.adapters;

import android.view.View;

public class StaticOverScrollDecorAdapter implements IOverScrollDecoratorAdapter {

    private final View mView;

    public StaticOverScrollDecorAdapter(View view) {
        mView = view;
    }

    @Override
    public View getView() {
        return mView;
    }

    @Override
    public boolean isInAbsoluteStart() {
        return true;
    }

    @Override
    public boolean isInAbsoluteEnd() {
        return true;
    }
}
