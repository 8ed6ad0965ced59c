/*
 * Shows two pull-to-refresh lists that share one area: a flat list of newcomer guides and an
 * expandable list of hot FAQ questions grouped by type. Tapping either tab label asks the
 * inherited mRequestManager to choose a type, and the presenter answers through showFQAType, which
 * shows one list and marks its label selected. Each list's pull-down fetches its own data, and
 * results return through showSchoolNewGuides and showSchoolHotFQAs. The presenter can also start a
 * refresh itself through startNewGuideRefresh and startHotFQARefresh, which signal a Handler with
 * one message code per list. Tapping a guide or a question opens its URL in SchoolWebViewActivity,
 * and both lists share the empty-list and failure notes.
 */
package com.ixteto.modelb.view.school.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixteto.common.error.IxtetoError;
import com.ixteto.modelb.R;
import com.ixteto.modelb.util.ToastUtils;
import com.ixteto.modelb.view.school.activity.SchoolWebViewActivity;
import com.ixteto.modelb.view.school.adapter.FlyKnowledgeSubAdapter;
import com.ixteto.modelb.view.school.adapter.FlyKnowledgeTopicsExpanAdapter;
import com.ixteto.modelblib.lib.domain.core.exception.ExceptionType;
import com.ixteto.modelblib.lib.domain.model.school.bean.HotFaqTypeItem;
import com.ixteto.modelblib.lib.domain.model.school.bean.NewGuideItem;
import com.ixteto.modelblib.lib.domain.model.school.bean.enums.SchoolFQAType;
import com.ixteto.modelblib.lib.domain.model.school.bean.enums.SchoolItemType;
import com.ixteto.modelblib.lib.presenter.school.SchoolPresenter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * 飞行常识 选项卡.
 */
public class FlyKnowledgeFragment extends ProductSwitchableFragment<SchoolPresenter.SchoolKnowledgeCallBack>
        implements SchoolPresenter.SchoolKnowledgeUi {

    private PullToRefreshListView list_knowledge_guide;
    private PullToRefreshExpandableListView list_knowledge_topics;

    private FlyKnowledgeSubAdapter flyKnowledgeSubAdapter;
    private FlyKnowledgeTopicsExpanAdapter flyKnowledgeTopicsExpanAdapter;
    private TextView text_newcomercourse;
    private TextView text_hotquestion;
    private TextView text_loadfail;
    private TextView text_null_list;

    public static FlyKnowledgeFragment createFragment() {
        return new FlyKnowledgeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = View.inflate(getActivity(), R.layout.fragment_fly_knowledge_sub, null);
        list_knowledge_guide = rootView.findViewById(R.id.list_knowledge_guide);
        list_knowledge_guide.getRefreshableView().setId(R.id.free_knowledge_guide);
        list_knowledge_guide.getRefreshableView().setHeaderDividersEnabled(false);
        list_knowledge_guide.getRefreshableView().setFooterDividersEnabled(false);
        list_knowledge_topics = rootView.findViewById(R.id.list_knowledge_topics);
        list_knowledge_topics.getRefreshableView().setId(R.id.free_knowledge_topics);
        text_newcomercourse = rootView.findViewById(R.id.text_newcomercourse);
        text_hotquestion = rootView.findViewById(R.id.text_hotquestion);
        text_loadfail = rootView.findViewById(R.id.text_loadfail);
        text_null_list = rootView.findViewById(R.id.text_null_list);

        initView();
        return rootView;
    }

    private void initView() {
        // Both tab labels share one listener, which branches on the id of the clicked view.
        text_newcomercourse.setOnClickListener(onNoContinuousClickListener);
        text_hotquestion.setOnClickListener(onNoContinuousClickListener);
        flyKnowledgeSubAdapter = new FlyKnowledgeSubAdapter(getActivity());
        flyKnowledgeTopicsExpanAdapter = new FlyKnowledgeTopicsExpanAdapter(getActivity());

        // The adapters are set on the inner list views, not on the pull-to-refresh wrappers.
        list_knowledge_guide.getRefreshableView().setAdapter(flyKnowledgeSubAdapter);
        list_knowledge_topics.getRefreshableView().setAdapter(flyKnowledgeTopicsExpanAdapter);

        list_knowledge_guide.setOnRefreshListener(
                new PullToRefreshBase.OnRefreshListener2<ListView>() {
                    @Override
                    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                        // When the presenter is not attached yet, a pull fetches nothing.
                        if (mRequestManager != null) {
                            mRequestManager.fetchNewGuides();
                        }
                    }

                    @Override
                    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                    }
                });

        list_knowledge_topics.setOnRefreshListener(
                new PullToRefreshBase.OnRefreshListener2<ExpandableListView>() {
                    @Override
                    public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {


                        // The topics list fetches hot FAQs, separately from the guide list's
                        // fetch.
                        if (mRequestManager != null) {
                            mRequestManager.fetchHotFAQs();
                        }
                    }

                    @Override
                    public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {

                    }
                });


        list_knowledge_guide.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is read through the parent's adapter, so position stays aligned with
                // any header views the list adds.
                NewGuideItem item = (NewGuideItem) parent.getAdapter().getItem(position);
                startWebView(item.getUrl());
            }
        });

        list_knowledge_topics.getRefreshableView().setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                // The group is looked up by groupPosition, then the question is taken from its
                // questions list by childPosition. Returning false leaves the click unconsumed, so
                // the list's default child-click handling still runs.
                HotFaqTypeItem faqTypeItem = (HotFaqTypeItem) parent.getExpandableListAdapter().getGroup(groupPosition);
                String url = faqTypeItem.questions.get(childPosition).getUrl();
                startWebView(url);
                return false;
            }
        });


    }

    /**
     * These codes tell the handler which list to put into its refreshing state.
     */
    private static final int HANDLE_GUIDE = 1;
    private static final int HANDLE_TOPIC = 2;

    /**
     * Messages with any other code are ignored, and the null checks skip a list whose view has not
     * been created.
     */
    private final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == HANDLE_GUIDE && list_knowledge_guide != null) {
                list_knowledge_guide.setRefreshing();
            } else if (msg.what == HANDLE_TOPIC && list_knowledge_topics != null) {
                list_knowledge_topics.setRefreshing();
            }
        }
    };

    @Override
    public void populateUi() {

    }

    @Override
    public void onFailed(IxtetoError product) {

    }

    @Override
    public void startHotFQARefresh() {
        // Scrolls the topics list to its top, then shows its refresh indicator 20 ms later.
        list_knowledge_topics.getRefreshableView().setSelection(0);
        handler.sendEmptyMessageDelayed(HANDLE_TOPIC, 20);

    }

    @Override
    public void startNewGuideRefresh() {
        // This does the same for the guide list, using its own message code.
        list_knowledge_guide.getRefreshableView().setSelection(0);
        handler.sendEmptyMessageDelayed(HANDLE_GUIDE, 20);

    }

    @Override
    public void showFQAType(SchoolFQAType type) {
        // Only the chosen list is visible afterwards. A value other than these two leaves the
        // views unchanged.
        switch (type) {
            case TOPICS:
                list_knowledge_guide.setVisibility(View.GONE);
                list_knowledge_topics.setVisibility(View.VISIBLE);
                switchButton(R.id.text_hotquestion);
                break;
            case GUIDE:
                list_knowledge_guide.setVisibility(View.VISIBLE);
                list_knowledge_topics.setVisibility(View.GONE);
                switchButton(R.id.text_newcomercourse);
                break;
        }
    }

    @Override
    public void showSchoolHotFQAs(List<HotFaqTypeItem> faqTypeItems) {
        // The refresh animation stops before the data is swapped. Any successful load hides the
        // failure note.
        list_knowledge_topics.onRefreshComplete();
        flyKnowledgeTopicsExpanAdapter.setListData(faqTypeItems);
        text_null_list.setVisibility(flyKnowledgeTopicsExpanAdapter.getGroupCount() == 0 ? View.VISIBLE : View.GONE);
        text_loadfail.setVisibility(View.GONE);
    }

    @Override
    public void showSchoolNewGuides(List<NewGuideItem> guides) {
        list_knowledge_guide.onRefreshComplete();
        flyKnowledgeSubAdapter.setListData(guides);
        // text_null_list is shared, so it reflects whichever list loaded most recently, not
        // necessarily the one on screen.
        text_null_list.setVisibility(flyKnowledgeSubAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
        text_loadfail.setVisibility(View.GONE);
    }

    @Override
    public void pauseUI() {
        // The null checks let the presenter pause the UI before onCreateView has run.
        if (list_knowledge_guide != null) {
            list_knowledge_guide.onRefreshComplete();
        }
        if (list_knowledge_topics != null) {
            list_knowledge_topics.onRefreshComplete();
        }

    }

    @Override
    public void onDestroy() {
        if (list_knowledge_guide != null) {
            list_knowledge_guide.onRefreshComplete();
        }
        if (list_knowledge_topics != null) {
            list_knowledge_topics.onRefreshComplete();
        }
        super.onDestroy();
    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void hideLoadingView() {

    }

    @Override
    public void showFailedView() {
        // The failure note appears only when both lists are empty. For example, with 3 guides
        // loaded and topics failing, no note appears and only the refresh animations stop.
        if (flyKnowledgeSubAdapter.getCount() == 0 && flyKnowledgeTopicsExpanAdapter.getGroupCount() == 0) {
            text_loadfail.setText(R.string.loadfilelistfail);
            text_loadfail.setVisibility(View.VISIBLE);
        }
        list_knowledge_guide.onRefreshComplete();
        list_knowledge_topics.onRefreshComplete();
    }

    private final View.OnClickListener onNoContinuousClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Clicks before the presenter is attached are ignored. Otherwise the choice goes
            // through the presenter, and the screen changes only when the presenter calls
            // showFQAType.
            if (mRequestManager == null) {
                return;
            }
            switch (v.getId()) {
                case R.id.text_newcomercourse:
                    mRequestManager.chooseFQAType(SchoolFQAType.GUIDE);
                    break;
                case R.id.text_hotquestion:
                    mRequestManager.chooseFQAType(SchoolFQAType.TOPICS);
                    break;
            }

        }
    };

    @Override
    public SchoolItemType getType() {
        return SchoolItemType.FLYKNOWLEDGE;
    }

    @Override
    public void showTaskFailed(ExceptionType type) {
        // Only NO_WIFI is handled: it shows a toast and stops both refresh animations. Other types
        // change nothing.
        if (ExceptionType.NO_WIFI == type) {
            ToastUtils.showToast(getResources().getString(R.string.school_no_internet));
            list_knowledge_guide.onRefreshComplete();
            list_knowledge_topics.onRefreshComplete();
        }
    }

    private void startWebView(String url) {
        Intent intent = new Intent(getActivity(), SchoolWebViewActivity.class);
        // The address is passed to the web activity as the string extra named "URL".
        intent.putExtra("URL", url);
        startActivity(intent);
    }

    private void switchButton(int id) {
        // A label is selected only when its own id is passed, so any other id deselects both
        // labels.
        text_newcomercourse.setSelected(R.id.text_newcomercourse == id);
        text_hotquestion.setSelected(R.id.text_hotquestion == id);
    }


    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void resetUiData4Switch() {
        super.resetUiData4Switch();
        // Both adapters are created together in initView, so either both exist or neither does,
        // and the reset is skipped before the views are built.
        if (null != flyKnowledgeSubAdapter && null != flyKnowledgeTopicsExpanAdapter) {
            flyKnowledgeSubAdapter.resetData();
            flyKnowledgeTopicsExpanAdapter.resetData();
        }
    }
}
