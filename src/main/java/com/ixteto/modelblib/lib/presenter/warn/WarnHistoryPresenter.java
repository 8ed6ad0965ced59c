/*
 * Keeps a newest-first history of ToastBean entries in one list owned by the presenter and hands
 * each UI a request object for adding to and reading that list. init and destroy do nothing, so
 * the list lives as long as the presenter, and every request object it creates shares it.
 */
package com.ixteto.modelblib.lib.presenter.warn;

import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBean;
import com.ixteto.modelblib.lib.presenter.base.BaseUiController;
import com.ixteto.sdk.product.BaseProduct;

import java.util.ArrayList;

public class WarnHistoryPresenter extends BaseUiController<WarnHistoryPresenter.WarnHistoryUI, WarnHistoryPresenter.WarnHistoryRequest> {

    private final ArrayList<ToastBean> mDataList = new ArrayList<>();


    public interface WarnHistoryUI extends Ui<WarnHistoryRequest>, Ui4WarnToastNotify {

    }

    public interface WarnHistoryRequest {

        void addHistoryData(ToastBean toastBean);

        ArrayList<ToastBean> getHistoryData();
    }


    @Override
    public void init(BaseProduct product) {

    }

    @Override
    public void destroy() {

    }

    @Override
    protected WarnHistoryPresenter.WarnHistoryRequest createDataRequests(final WarnHistoryPresenter.WarnHistoryUI ui) {
        // A null UI gets no request object.
        return ui != null ? new WarnHistoryPresenter.WarnHistoryRequest() {
            @Override
            public void addHistoryData(ToastBean toastBean) {
                // Inserting at index 0 keeps the newest entry first; getHistoryData returns this
                // same list rather than a copy, so a reader sees later additions.
                mDataList.add(0, toastBean);
            }

            @Override
            public ArrayList<ToastBean> getHistoryData() {
                return mDataList;
            }
        } : null;
    }


}
