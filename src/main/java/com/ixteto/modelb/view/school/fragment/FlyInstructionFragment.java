/*
 * Shows the instruction documents for the current product in a three-column pull-to-refresh grid
 * and lets the user download each one, or open it as a PDF once it is downloaded. A pull-down asks
 * the inherited mRequestManager for the list. The results come back through the
 * SchoolInstructionUi callbacks: showSchoolInstruction fills the adapter, notifyDownloadState
 * redraws items as downloads progress, and hideLoadingView, showFailedView and showTaskFailed stop
 * the refresh animation and set the status text. The one text_loadfail view serves as both the
 * empty-list note and the failure note, and its wording is whatever the last callback set.
 */
package com.ixteto.modelb.view.school.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.ixteto.common.error.IxtetoError;
import com.ixteto.modelb.R;
import com.ixteto.modelb.util.ToastUtils;
import com.ixteto.modelb.view.school.adapter.FlyInstructionAdapter;
import com.ixteto.modelb.widget.NotificationDialog;
import com.ixteto.modelblib.lib.domain.core.exception.ExceptionType;
import com.ixteto.modelblib.lib.domain.model.base.download.DownloadHelper;
import com.ixteto.modelblib.lib.domain.model.base.download.FileDownloadState;
import com.ixteto.modelblib.lib.domain.model.school.bean.DownStateSchoolCommon;
import com.ixteto.modelblib.lib.domain.model.school.bean.enums.SchoolItemType;
import com.ixteto.modelblib.lib.presenter.school.SchoolPresenter;
import com.ixteto.tools.network.NetworkUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 产品使用说明.
 */
public class FlyInstructionFragment extends ProductSwitchableFragment<SchoolPresenter.SchoolInstructionCallBack>
        implements SchoolPresenter.SchoolInstructionUi {

    private boolean permissionFlag = true;

    private PullToRefreshGridView mGridView;
    private FlyInstructionAdapter scaAdapter;
    private TextView text_loadfail;
    private TextView text_null_list;

    public static FlyInstructionFragment createFragment() {
        return new FlyInstructionFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without a parent, and the fragment container attaches the returned
        // root itself.
        View rootView = View.inflate(getActivity(), R.layout.fragment_school_instruction, null);
        mGridView = rootView.findViewById(R.id.grid_school_common_data);
        text_loadfail = rootView.findViewById(R.id.text_loadfail);
        text_null_list = rootView.findViewById(R.id.text_null_list);
        // initViews uses the fields found above, so it must run after these lookups.
        initViews();
        return rootView;
    }

    private void initViews() {
        // The white selector replaces the grid's default pressed highlight.
        mGridView.getRefreshableView().setNumColumns(3);
        mGridView.getRefreshableView().setSelector(new ColorDrawable(Color.WHITE));
        // Only pulling down from the top is enabled, so the pull-up callback below is left empty.
        mGridView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mGridView.setOnRefreshListener(
                new PullToRefreshBase.OnRefreshListener2<GridView>() {
                    @Override
                    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                        // The request manager can still be null before the presenter is attached,
                        // and then a pull fetches nothing.
                        if (mRequestManager != null) {
                            mRequestManager.fetchInstructions();
                        }
                    }

                    @Override
                    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                    }

                });


        scaAdapter = new FlyInstructionAdapter(getActivity());
        // The adapter starts with an empty list, so the grid has data to bind before the first
        // fetch returns.
        scaAdapter.setListData(new ArrayList<>());


        mGridView.setAdapter(scaAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is read through the parent's adapter, so position matches what the grid
                // itself displays.
                DownStateSchoolCommon data = (DownStateSchoolCommon) parent.getAdapter().getItem(position);
                if (data != null) {
                    // A finished download opens the saved file, and any other state hands the item
                    // to DownloadHelper.
                    if (FileDownloadState.DOWN_SUCCESS == data.getCurrentState()) {
                        openInstruction(data.getLocalPath());
                    } else {
                        // When only mobile data is available, the user must confirm before the
                        // download starts.
                        if (NetworkUtils.isOnlyMobileNet()) {
                            doMobileNetRequireNotify(data);
                        } else {
                            DownloadHelper.startDownloadFile(data);
                        }
                    }
                }
            }
        });
    }

    /**
     * Both buttons dismiss the dialog, but only OK starts the download, so cancelling leaves the
     * item as it was.
     */
    private void doMobileNetRequireNotify(DownStateSchoolCommon data) {

        NotificationDialog dialog = new NotificationDialog(getActivity());
        dialog.setContent(R.string.school_network_tip);
        dialog.setOkClickListener(R.string.school_next, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadHelper.startDownloadFile(data);
                dialog.dismissDialog();
            }
        });

        dialog.setCancelClickListener(R.string.school_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismissDialog();
            }
        });

        dialog.showDialog();
    }

    @Override
    public void onDestroy() {
        // Any refresh animation still running is stopped before the fragment is torn down.
        mGridView.onRefreshComplete();
        super.onDestroy();
    }

    /**
     * Every message, whatever its what value, puts the grid into its refreshing state.
     */
    private final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (mGridView != null) {
                mGridView.setRefreshing();
            }
        }
    };

    @Override
    public void populateUi() {

    }

    @Override
    public void startListRefresh() {
        mGridView.getRefreshableView().setSelection(0);
        // Scrolls to the first item, then shows the pull-down indicator 200 ms later through the
        // handler.
        handler.sendEmptyMessageDelayed(0, 200);
    }

    @Override
    public void onFailed(IxtetoError product) {

    }

    @Override
    public void showSchoolInstruction(List<DownStateSchoolCommon> commons) {
        scaAdapter.setListData(commons);
        // The note appears only when the new list is empty, and it keeps the text set by the last
        // status callback.
        text_loadfail.setVisibility(isListEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void notifyDownloadState() {
        // download events come on the downloader's thread: the grid is redrawn on the UI thread
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mGridView.post(this::notifyDownloadState);
            return;
        }
        // keep the grid in place while the items are redrawn
        float orignX = mGridView.getX();
        float orignY = mGridView.getY();
        scaAdapter.notifyDataSetChanged();
        mGridView.setX(orignX);
        mGridView.setY(orignY);
    }

    @Override
    public void openInstruction(String localPath) {
        openPdf(localPath);
    }

    @Override
    public void showLoadingView() {
        text_loadfail.setVisibility(View.GONE);
    }

    @Override
    public void hideLoadingView() {
        // This callback sets the empty-list wording, and showFailedView sets the failure wording;
        // both show the note only when the grid has no items.
        mGridView.onRefreshComplete();
        text_loadfail.setText(R.string.school_null_list);
        text_loadfail.setVisibility(isListEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showFailedView() {
        text_loadfail.setText(R.string.loadfilelistfail);
        text_loadfail.setVisibility(isListEmpty() ? View.VISIBLE : View.GONE);
        mGridView.onRefreshComplete();
    }

    private void openPdf(String path) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The local path becomes a file URI typed as application/pdf for an external viewer.
            // When no app can handle it, startActivity throws and a toast is shown instead.
            Uri uri = Uri.fromFile(new File(path));
            intent.setDataAndType(uri, "application/pdf");
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast(getString(R.string.school_open_pdf_error));
        }
    }

    @Override
    public SchoolItemType getType() {
        return SchoolItemType.INSTRUCTION;
    }

    @Override
    public void showTaskFailed(ExceptionType type) {
        // NO_WIFI asks the presenter for instructions that are already loaded. NO_DISK_INSTRUCTION
        // clears the grid and always shows the failure text. Other types are ignored.
        if (ExceptionType.NO_WIFI == type) {
            mRequestManager.getLoadedInstruction();
        } else if (ExceptionType.NO_DISK_INSTRUCTION == type) {
            text_loadfail.setText(R.string.loadfilelistfail);
            scaAdapter.resetData();
            text_loadfail.setVisibility(View.VISIBLE);
            mGridView.onRefreshComplete();
        }
    }

    private boolean isListEmpty() {
        // Counts the items the adapter holds, not the list that was last passed in.
        return scaAdapter.getCount() == 0;
    }

    @Override
    public void resetUiData4Switch() {
        // The base reset runs first. The null check covers a product switch that happens before
        // onCreateView has created the adapter.
        super.resetUiData4Switch();
        if (null != scaAdapter) {
            scaAdapter.resetData();
        }
    }

    private void checkPermission() {

    }
}
