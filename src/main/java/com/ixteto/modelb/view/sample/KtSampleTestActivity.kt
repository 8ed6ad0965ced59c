/*
 * Shows the sample layout and, when test is invoked, asks the request manager to fetch sample
 * data; results return through the SampleTestUi callbacks. The notification, failure and error
 * callbacks have empty bodies.
 */
package com.ixteto.modelb.view.sample

import android.os.Bundle
import android.view.View
import com.ixteto.common.album.MediaInfo
import com.ixteto.common.error.IxtetoError
import com.ixteto.modelb.R
import com.ixteto.modelblib.lib.domain.core.exception.SampleException
import com.ixteto.modelblib.lib.presenter.base.NotificationType
import com.ixteto.modelblib.lib.presenter.sample.SamplePresenter
import com.ixteto.modelblib.view.sample.KtSampleBaseActivity

class KtSampleTestActivity: KtSampleBaseActivity<SamplePresenter.SampleTestRequest>(), SamplePresenter.SampleTestUi {

   override fun onCreate(savedInstanceState: Bundle?) {
       super.onCreate(savedInstanceState)
       setContentView(R.layout.activity_sample)
   }

    /**
     * The View parameter fits an onClick handler signature; a null mRequestManager makes the safe
     * call do nothing.
     */
    fun test(view :View){
        mRequestManager?.fetchSampleData()
    }

    override fun sampleDataFetched(mediaInfos: MutableList<MediaInfo>?) {
       var stringBuffer = StringBuffer()
        // The !! makes a null list throw NullPointerException instead of counting as empty; each
        // item's originalMedia is appended with a separator.
        mediaInfos!!.forEach {
            stringBuffer.append(it.originalMedia).append(";   ")
        }
    }

    override fun receiveNotification(type: NotificationType?, ojb: Any?) {
    }

    override fun showFailedView(e: SampleException?) {
    }

    override fun onFailed(ixtetoError: IxtetoError?) {
    }

}
