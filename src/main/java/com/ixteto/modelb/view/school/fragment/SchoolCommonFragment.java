/*
 * Shows the common school video list as a two-column pull-to-refresh grid and opens a tapped
 * video's URL in whichever app handles it. The inherited mRequestManager drives the data: a pull
 * from the top asks it to fetch videos. The results come back through the SchoolCommonUi methods,
 * which fill the adapter, end the refresh animation and toggle the empty and failure labels.
 * text_loadFail is shared between the empty-list message and the failure message, so each method
 * that shows it sets its text first. On a mobile-only connection, playback waits for the user to
 * confirm.
 */
package com.ixteto.modelb.view.school.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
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
import com.ixteto.modelb.view.school.adapter.SchoolCommonAdapter;
import com.ixteto.modelb.widget.NotificationDialog;
import com.ixteto.modelblib.lib.domain.core.exception.ExceptionType;
import com.ixteto.modelblib.lib.domain.model.school.bean.SchoolVideo;
import com.ixteto.modelblib.lib.domain.model.school.bean.enums.SchoolItemType;
import com.ixteto.modelblib.lib.presenter.school.SchoolPresenter;
import com.ixteto.tools.network.NetworkUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.List;

public class SchoolCommonFragment extends ProductSwitchableFragment<SchoolPresenter.SchoolCommonCallBack> implements SchoolPresenter.SchoolCommonUi {
    private TextView text_loadFail;
    private TextView text_null_list;
    private PullToRefreshGridView mGridView;
    private SchoolCommonAdapter scaAdapter;
    /**
     * startListRefresh posts to this handler. It puts the grid into its refreshing state when the
     * delayed message arrives, and does nothing if the view was never created.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (mGridView != null) {
                mGridView.setRefreshing();
            }
        }
    };

    public static SchoolCommonFragment createFragment() {
        return new SchoolCommonFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_school_common, null);
        mGridView = (PullToRefreshGridView) view.findViewById(R.id.grid_school_common_data);
        text_loadFail = (TextView) view.findViewById(R.id.text_loadfail);
        text_null_list = (TextView) view.findViewById(R.id.text_null_list);
        initGridView();
        return view;
    }

    /**
     * Called once from onCreateView, after mGridView is bound. The adapter created here is the one
     * every later UI callback reads its count from.
     */
    private void initGridView() {
        mGridView.getRefreshableView().setSelector(R.color.transparent);
        mGridView.getRefreshableView().setNumColumns(2);
        // Only a pull down from the top triggers a refresh, so the pull-up callback below is never
        // reached in this mode and is left empty.
        mGridView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                // The request manager comes from the base class and may be absent, in which case
                // the pull sends no request.
                if (mRequestManager != null) {
                    mRequestManager.fetchVideos();
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {

            }
        });
        scaAdapter = new SchoolCommonAdapter(getActivity());
        mGridView.setAdapter(scaAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each item is cast to SchoolVideo, and a null URL makes the tap do nothing. On a
                // mobile-only connection the user must confirm first; otherwise the video opens at
                // once.
                final String mUrl = ((SchoolVideo) parent.getAdapter().getItem(position)).getUrl();
                if (mUrl != null) {
                    if (NetworkUtils.isOnlyMobileNet()) {
                        doMobileNetRequireNotify(mUrl);
                    } else {
                        openVideo(mUrl);
                    }
                }
            }
        });
    }

    /**
     * The confirm button opens the video and closes the dialog, while cancel only closes it. url
     * is final so both listeners can capture it.
     */
    private void doMobileNetRequireNotify(final String url) {
        final NotificationDialog dialog = new NotificationDialog(getActivity());
        dialog.setContent(R.string.school_network_tip);
        dialog.setOkClickListener(R.string.school_next, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openVideo(url);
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
        // Ends any running refresh animation before the fragment is torn down.
        mGridView.onRefreshComplete();
        super.onDestroy();
    }

    @Override
    public void startListRefresh() {
        // Scrolls back to the first item, then enters the refreshing state 200 ms later through
        // the handler rather than directly.
        mGridView.getRefreshableView().setSelection(0);
        handler.sendEmptyMessageDelayed(0, 200);
    }

    @Override
    public void showSchoolVideoList(List<SchoolVideo> dataList) {
        // Both labels follow the new count: an empty list shows them and any items hide them.
        scaAdapter.setListData(dataList);
        text_null_list.setVisibility(scaAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
        text_loadFail.setVisibility(scaAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLoadingView() {
        // Hides any earlier empty or failure message while a load runs.
        text_loadFail.setVisibility(View.GONE);
    }

    @Override
    public void hideLoadingView() {
        mGridView.onRefreshComplete();
        // Resets the shared label to the empty-list text, so a failure message from an earlier
        // attempt is replaced. The label stays visible only if the adapter is still empty.
        text_loadFail.setText(R.string.school_null_list);
        text_loadFail.setVisibility(scaAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showFailedView() {
        mGridView.onRefreshComplete();
        // Items already loaded stay on screen after a failed reload. The failure text appears only
        // when there is nothing else to show.
        if (scaAdapter.getCount() == 0) {
            text_loadFail.setVisibility(View.VISIBLE);
            text_loadFail.setText(R.string.loadfilelistfail);
        }
    }

    private void openVideo(String url) {
        Uri uri = Uri.parse(url);
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    @Override
    public SchoolItemType getType() {
        // Matches the COMMON case that SchoolFragmentFactory maps to this fragment.
        return SchoolItemType.COMMON;
    }

    @Override
    public void onFailed(IxtetoError error) {
    }

    @Override
    public void showTaskFailed(ExceptionType exceptionType) {
        // Only the no-Wi-Fi case is handled: it shows a toast and ends the refresh animation.
        // Other exception types leave the UI unchanged.
        if (ExceptionType.NO_WIFI == exceptionType) {
            ToastUtils.showToast(getResources().getString(R.string.school_no_internet));
            mGridView.onRefreshComplete();
        }
    }

    @Override
    public void populateUi() {

    }

    @Override
    public void resetUiData4Switch() {
        super.resetUiData4Switch();
        // The adapter is created in onCreateView, so a switch before the view exists finds it null
        // and only the base reset runs.
        if (null != scaAdapter) {
            scaAdapter.resetData();
        }
    }
}
