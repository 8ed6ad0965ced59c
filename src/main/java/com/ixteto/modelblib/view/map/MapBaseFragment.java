/*
 * Ties map fragments to the map presenter. The type parameter is bounded by MapBaseRequest and the
 * presenter key is MapSTATE, while the UI, failure and loading callbacks are empty defaults for
 * subclasses to override.
 */
package com.ixteto.modelblib.view.map;

import com.ixteto.common.error.IxtetoError;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.map.MapPresenter;
import com.ixteto.modelblib.view.base.BaseFragment;

public class MapBaseFragment<T extends MapPresenter.MapBaseRequest> extends BaseFragment<T, MapPresenter.MapBaseRequest> {
    @Override
    protected PresenterManager.PresenterType initPresenterID() {
        // Every map fragment shares this key unless a subclass overrides this method.
        return PresenterManager.PresenterType.MapSTATE;
    }

    @Override
    public void populateUi() {

    }

    @Override
    public void onFailed(IxtetoError ixtetoError) {

    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void hideLoadingView() {

    }
}
