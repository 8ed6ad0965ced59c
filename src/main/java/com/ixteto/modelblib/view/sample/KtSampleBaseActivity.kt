/*
 * Binds activities that use the sample data request to the SAMPLE presenter type. It leaves UI
 * population and the loading hooks as no-ops for subclasses to override.
 */
package com.ixteto.modelblib.view.sample

import com.ixteto.modelblib.lib.presenter.base.PresenterManager
import com.ixteto.modelblib.lib.presenter.sample.SamplePresenter
import com.ixteto.modelblib.view.base.KtBaseActivity

abstract class KtSampleBaseActivity<T : SamplePresenter.SampleDataRequest> :
    KtBaseActivity<T, SamplePresenter.SampleDataRequest>() {

    override fun initPresenterID(): PresenterManager.PresenterType {
        return PresenterManager.PresenterType.SAMPLE
    }

    override fun populateUi() {
    }

    override fun showLoadingView() {
    }

    override fun hideLoadingView() {
    }
}
