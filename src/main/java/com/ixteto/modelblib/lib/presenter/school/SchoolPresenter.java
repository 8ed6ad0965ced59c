/*
 * Coordinates the school screens: a main screen that picks the product and the section, plus
 * video, instruction and knowledge screens, each attached as a SchoolUi and given its own
 * callback. User actions on a callback either change SchoolState and repopulate the screen, or ask
 * SchoolReducer for a fetch task. populateUi reads the cached lists in SchoolState and either
 * shows them or tells the screen to start a refresh. Creating each callback also schedules a
 * delayed check on the main looper that populates the screen if nothing else did within 400 ms.
 * Instruction screens also get a download listener on the shared HTTP download manager, so
 * download events redraw them.
 */
package com.ixteto.modelblib.lib.presenter.school;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.downloader.bean.DownloadTask;
import com.ixteto.downloader.bean.HttpDownloadCallback;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.UiDisplay;
import com.ixteto.modelblib.lib.domain.core.exception.ExceptionType;
import com.ixteto.modelblib.lib.domain.core.util.EmptyCheckUtil;
import com.ixteto.modelblib.lib.domain.model.base.download.DownloadHelper;
import com.ixteto.modelblib.lib.domain.model.base.download.FileDownloadState;
import com.ixteto.modelblib.lib.domain.model.school.bean.DownStateSchoolCommon;
import com.ixteto.modelblib.lib.domain.model.school.bean.HotFaqTypeItem;
import com.ixteto.modelblib.lib.domain.model.school.bean.NewGuideItem;
import com.ixteto.modelblib.lib.domain.model.school.bean.SchoolVideo;
import com.ixteto.modelblib.lib.domain.model.school.bean.enums.SchoolFQAType;
import com.ixteto.modelblib.lib.domain.model.school.bean.enums.SchoolItemType;
import com.ixteto.modelblib.lib.domain.model.school.reducer.SchoolReducer;
import com.ixteto.modelblib.lib.domain.model.school.reducer.task.FetchFAQs;
import com.ixteto.modelblib.lib.domain.model.school.reducer.task.FetchInstructions;
import com.ixteto.modelblib.lib.domain.model.school.reducer.task.FetchNewGuides;
import com.ixteto.modelblib.lib.domain.model.school.reducer.task.FetchVideos;
import com.ixteto.modelblib.lib.presenter.base.BaseUiController;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.modelblib.lib.presenter.state.SchoolState;
import com.ixteto.sdk.product.BaseProduct;
import com.ixteto.tools.network.NetworkUtils;

import java.util.Iterator;
import java.util.List;

/**
 * getUis() from BaseUiController supplies the attached screens that the reducer, the delayed check
 * and populateCurrentItemUis all iterate.
 */
public class SchoolPresenter extends BaseUiController<SchoolPresenter.SchoolUi, SchoolPresenter.SchoolCallBack> {
    private final SchoolState schoolState;
    private final SchoolReducer schoolReducer;
    /**
     * The one download listener, bound to the most recently attached instruction screen. It is
     * replaced on each attach and cleared only when its own screen detaches.
     */
    private IxtetoDownloadCallBack ixtetoDownloadCallBack;

    public SchoolPresenter(ApplicationState applicationState) {
        schoolState = new SchoolStateManager(applicationState);
        // The reducer is handed the same state instance and the UI collection from getUis(), so
        // presenter and reducer share one state object.
        schoolReducer = new SchoolReducer(schoolState, getUis());
    }

    /**
     * Arms the fallback check for one screen kind. Clearing the flag first means the check only
     * populates if no populateUi of that kind runs in the next 400 ms. Example: a main screen
     * attaches and the flag goes false; if nothing has populated it by 400 ms, the handler
     * populates the first attached main screen itself. Values other than the four type constants
     * are ignored.
     */
    private void sendCheckMsg(int type) {
        switch (type) {
            case MainType:
                mainPopulateValidate = false;
                handler.sendEmptyMessageDelayed(MainType, 400);
                break;
            case CommonType:
                commonPopulateValidate = false;
                handler.sendEmptyMessageDelayed(CommonType, 400);
                break;
            case InstructionType:
                instructionValidate = false;
                handler.sendEmptyMessageDelayed(InstructionType, 400);
                break;
            case KnowledgeType:
                knowledgeValidate = false;
                handler.sendEmptyMessageDelayed(KnowledgeType, 400);
                break;
        }
    }

    @Override
    protected SchoolCallBack createDataRequests(SchoolUi ui) {
        // Each branch schedules the fallback populate for that kind and returns a callback bound
        // to this ui; a screen of any other kind gets null.
        if (ui instanceof SchoolMainUi) {
            sendCheckMsg(MainType);
            return new SchoolMainCallBack() {
                @Override
                public void chooseProductType(final IxtetoProductType productType) {//过滤产品类型
                    // The product is stored first, so any display reset happens before the main
                    // screen and the current item screen are redrawn.
                    setProductType(productType);
                    populateUi((SchoolMainUi) ui);
                }

                @Override
                public void chooseSchoolItem(final SchoolItemType schoolItemType) {
                    schoolState.setSchoolItemType(schoolItemType);
                    populateUi((SchoolMainUi) ui);
                }
            };
        } else if (ui instanceof SchoolCommonUi) {
            sendCheckMsg(CommonType);
            return new SchoolCommonCallBack() {
                @Override
                public void fetchVideos() {//获取视频列表
                    schoolReducer.createSchTask(FetchVideos.class).sendRequest();
                }
            };
        } else if (ui instanceof SchoolInstructionUi) {
            sendCheckMsg(InstructionType);
            return new SchoolInstructionCallBack() {
                @Override
                public void getLoadedInstruction() {
                    // Same fetch as fetchInstructions, but with the task's disk cache enabled.
                    schoolReducer.createSchTask(FetchInstructions.class).setDiskCache(true).sendRequest();
                }

                @Override
                public void fetchInstructions() {//获取说明书列表
                    schoolReducer.createSchTask(FetchInstructions.class).sendRequest();
                }

                @Override
                public void InstructionClicked(DownStateSchoolCommon downStateSchoolCommon, View view, int position) {
                    // A finished download opens the local file. Any other state hands the item to
                    // DownloadHelper, and its progress then reaches the screen through
                    // IxtetoDownloadCallBack.
                    if (FileDownloadState.DOWN_SUCCESS == downStateSchoolCommon.getCurrentState()) {
                        ((SchoolInstructionUi) ui).openInstruction(downStateSchoolCommon.getLocalPath());
                    } else {
                        DownloadHelper.startDownloadFile(downStateSchoolCommon);
                    }
                }
            };
        } else if (ui instanceof SchoolKnowledgeUi) {
            sendCheckMsg(KnowledgeType);
            return new SchoolKnowledgeCallBack() {
                @Override
                public void fetchHotFAQs() {//获取热点faqs
                    schoolReducer.createSchTask(FetchFAQs.class).sendRequest();
                }

                @Override
                public void fetchNewGuides() {//获取最新指南列表
                    schoolReducer.createSchTask(FetchNewGuides.class).sendRequest();
                }

                @Override
                public void chooseFQAType(final SchoolFQAType fqaType) {//过滤指南或热点faqs
                    // The new tab is stored before populating, so populateUi picks guides or hot
                    // FAQs from the new value.
                    schoolState.setFQAType(fqaType);
                    populateUi((SchoolKnowledgeUi) ui);
                }
            };
        }

        return null;
    }

    @Override
    public void destroy() {
        if (schoolReducer != null) {
            schoolReducer.destroy();
        }
        // resetData clears the cached lists and resets the FQA tab and item type; the chosen
        // product is kept.
        if (schoolState != null) {
            schoolState.resetData();
        }
    }

    private void setProductType(IxtetoProductType productType) {
        // SchoolStateManager returns true on every call, so with it the display resets the school
        // fragments each time a product is chosen, even the same one.
        if (schoolState.setProductType(productType)) {//产品切换判断
            getDisplay().resetSchoolFragments();
        }
    }


    @Override
    protected void populateUi(SchoolUi schoolUi) {
        // Order matters: the item screen types all extend SchoolItemUi, and a ui that implements
        // several of them is populated only as the first type that matches.
        if (schoolUi instanceof SchoolMainUi) {
            populateUi((SchoolMainUi) schoolUi);
        } else if (schoolUi instanceof SchoolCommonUi) {
            populateUi((SchoolCommonUi) schoolUi);
        } else if (schoolUi instanceof SchoolInstructionUi) {
            populateUi((SchoolInstructionUi) schoolUi);
        } else if (schoolUi instanceof SchoolKnowledgeUi) {
            populateUi((SchoolKnowledgeUi) schoolUi);
        }
    }

    private void updateSchoolItem() {
        // When no attached item screen matches the selected item type, the display is asked to
        // show that item instead, for example a section whose screen is not attached yet.
        if (!populateCurrentItemUis()) {//更新当前主题界面内容
            getDisplay().showSchoolItem(schoolState.getSchoolItemType());//显示自己界面，过滤产品类型后
        }
    }

    /**
     * Each populateUi overload sets its flag to true. The delayed handler reads the flags to tell
     * whether a populate happened between sendCheckMsg and the check, then clears them.
     */
    private boolean mainPopulateValidate;
    private boolean commonPopulateValidate;
    private boolean instructionValidate;
    private boolean knowledgeValidate;

    /**
     * Message what-codes for the delayed check, one per screen kind.
     */
    private final int MainType = 1;
    private final int CommonType = 2;
    private final int InstructionType = 3;
    private final int KnowledgeType = 4;

    // 延时检查：若界面在此期间未被填充，则主动填充一次
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Every case follows one pattern. If the flag is still false, no populate ran since
            // sendCheckMsg, so the first attached screen of that kind is populated, which sets the
            // flag to true again. Otherwise the flag is cleared for the next check.
            int i = msg.what;
            switch (i) {
                case MainType:
                    if (!mainPopulateValidate) {
                        Iterator<SchoolUi> iterator = getUis().iterator();
                        while (iterator.hasNext()) {
                            SchoolUi schoolUi = iterator.next();
                            if (schoolUi instanceof SchoolMainUi) {
                                populateUi((SchoolMainUi) schoolUi);
                                // Only the first matching screen is populated.
                                break;
                            }
                        }
                    } else {
                        mainPopulateValidate = false;
                    }
                    break;
                case CommonType:
                    if (!commonPopulateValidate) {
                        Iterator<SchoolUi> iterator = getUis().iterator();
                        while (iterator.hasNext()) {
                            SchoolUi schoolUi = iterator.next();
                            if (schoolUi instanceof SchoolCommonUi) {
                                populateUi((SchoolCommonUi) schoolUi);
                                break;
                            }
                        }
                    } else {
                        commonPopulateValidate = false;
                    }
                    break;
                case InstructionType:
                    if (!instructionValidate) {
                        Iterator<SchoolUi> iterator = getUis().iterator();
                        while (iterator.hasNext()) {
                            SchoolUi schoolUi = iterator.next();
                            if (schoolUi instanceof SchoolInstructionUi) {
                                populateUi((SchoolInstructionUi) schoolUi);
                                break;
                            }
                        }
                    } else {
                        instructionValidate = false;
                    }
                    break;

                case KnowledgeType:
                    if (!knowledgeValidate) {
                        Iterator<SchoolUi> iterator = getUis().iterator();
                        while (iterator.hasNext()) {
                            SchoolUi schoolUi = iterator.next();
                            if (schoolUi instanceof SchoolKnowledgeUi) {
                                populateUi((SchoolKnowledgeUi) schoolUi);
                                break;
                            }
                        }
                    } else {
                        knowledgeValidate = false;
                    }
                    break;
            }
        }
    };

    private void populateUi(SchoolMainUi schoolMainUi) {
        mainPopulateValidate = true;
        // Populating the main screen also cascades to the selected item screen through
        // updateSchoolItem.
        schoolMainUi.showSelectedItem(schoolState.getProductType(), schoolState.getSchoolItemType());//主主题界面显示，根据产品类型
        updateSchoolItem();
    }

    private void populateUi(SchoolCommonUi schoolCommonUi) {
        commonPopulateValidate = true;
        List<SchoolVideo> videos = schoolState.getSchoolVideos();
        // With no cached videos, the screen is asked to start a refresh instead of being shown an
        // empty list.
        if (EmptyCheckUtil.checkEmpty(videos)) {
            schoolCommonUi.startListRefresh();
        } else {
            schoolCommonUi.showSchoolVideoList(videos);
        }
    }

    private void populateUi(SchoolInstructionUi schoolInstructionUi) {
        instructionValidate = true;
        List<DownStateSchoolCommon> instructions = schoolState.getSchoolInstructions();
        // A missing or empty instruction list makes the screen start a refresh instead of showing
        // anything.
        if (EmptyCheckUtil.checkEmpty(instructions)) {//无数据启动fetch
            schoolInstructionUi.startListRefresh();
        } else {
            populateCachedInstructions(schoolInstructionUi, instructions);
        }
    }

    private void populateCachedInstructions(SchoolInstructionUi schoolInstructionUi, List<DownStateSchoolCommon> instructions) {
        // The in-memory list is shown only when online. Offline, a disk-cache instruction fetch is
        // requested instead.
        if (NetworkUtils.isConnectNetwork()) {
            schoolInstructionUi.showSchoolInstruction(instructions);
        } else {
            schoolReducer.createSchTask(FetchInstructions.class).setDiskCache(true).sendRequest();
        }
    }

    private void populateUi(SchoolKnowledgeUi schoolKnowledgeUi) {
        knowledgeValidate = true;
        schoolKnowledgeUi.showFQAType(schoolState.getFQAType());//更新指南或热点
        // Any FQA type other than GUIDE, null included, falls through to the hot FAQ list.
        if (SchoolFQAType.GUIDE == schoolState.getFQAType()) {
            populateNewGuides(schoolKnowledgeUi);
        } else {
            populateHotFqa(schoolKnowledgeUi);
        }
    }

    private void populateHotFqa(SchoolKnowledgeUi schoolKnowledgeUi) {
        List<HotFaqTypeItem> itemList = schoolState.getSchoolHotFQAs();
        // Each FAQ list has its own refresh trigger, so an empty hot FAQ list starts only the hot
        // FAQ refresh.
        if (EmptyCheckUtil.checkEmpty(itemList)) {
            schoolKnowledgeUi.startHotFQARefresh();
        } else {
            schoolKnowledgeUi.showSchoolHotFQAs(itemList);
        }
    }

    private void populateNewGuides(SchoolKnowledgeUi schoolKnowledgeUi) {
        List<NewGuideItem> guideItemList = schoolState.getSchoolNewGuides();
        if (EmptyCheckUtil.checkEmpty(guideItemList)) {
            schoolKnowledgeUi.startNewGuideRefresh();
        } else {
            schoolKnowledgeUi.showSchoolNewGuides(guideItemList);
        }
    }

    private boolean populateCurrentItemUis() {
        // The loop keeps going after a match, so every attached screen of the selected type is
        // populated. The selected item type must not be null, because equals is called on it.
        boolean canPopulate = Boolean.FALSE;
        for (SchoolUi schoolUi : getUis()) {
            if (schoolUi instanceof SchoolItemUi) {
                if (schoolState.getSchoolItemType().equals(((SchoolItemUi) schoolUi).getType())) {//与当前选中类型一致
                    populateUi(schoolUi);
                    canPopulate = Boolean.TRUE;
                }
            }
        }

        return canPopulate;
    }

    @Override
    public void init(BaseProduct baseProduct) {

    }


    @Override
    protected void onUiAttached(SchoolUi schoolUi) {
        if (schoolUi instanceof SchoolInstructionUi) {
            // The previous listener is removed before a new one is registered, so this presenter
            // has at most one listener on the download manager at a time.
            if (ixtetoDownloadCallBack != null) {
                IxtetoConfigManager.instance().getHttpDownloadManager().removeDownloadCallback(ixtetoDownloadCallBack);
            }
            ixtetoDownloadCallBack = new IxtetoDownloadCallBack((SchoolInstructionUi) schoolUi);
            IxtetoConfigManager.instance().getHttpDownloadManager().addDownloadCallback(ixtetoDownloadCallBack);

        }
    }

    @Override
    protected void onUiDetached(SchoolUi schoolUi) {
        if (schoolUi instanceof SchoolInstructionUi) {
            // Only the listener owned by this exact screen is removed. If an older instruction
            // screen detaches after a newer one attached, the newer screen's listener stays
            // registered.
            if (ixtetoDownloadCallBack != null && ixtetoDownloadCallBack.schoolInstructionUi == schoolUi) {
                IxtetoConfigManager.instance().getHttpDownloadManager().removeDownloadCallback(ixtetoDownloadCallBack);
                ixtetoDownloadCallBack = null;
            }
        } else if (schoolUi instanceof SchoolKnowledgeUi) {
            ((SchoolKnowledgeUi) schoolUi).pauseUI();
        }
    }

    /**
     * Drops cached school data and destroys the shared HTTP download manager taken from
     * IxtetoConfigManager.
     */
    protected void onSuspended() {
        schoolState.resetData();
        IxtetoConfigManager.instance().getHttpDownloadManager().destroy();
    }

    public void attachDisplay(UiDisplay uiDisplay) {
        setDisplay(uiDisplay);
    }

    public void detachDisplay(UiDisplay uiDisplay) {
        // Only the display it was given is cleared, so a late detach from an older display does
        // not drop a newer one.
        if (getDisplay() == uiDisplay) {
            setDisplay(null);
        }
    }

    /**
     * A marker type; the callback interfaces below add the actions for each screen kind.
     */
    public interface SchoolCallBack {

    }

    public interface SchoolUi extends BaseUiController.Ui<SchoolCallBack> {
        void showFailedView();
    }

    public interface SchoolMainCallBack extends SchoolCallBack {
        void chooseProductType(IxtetoProductType productType);

        void chooseSchoolItem(SchoolItemType schoolItemType);
    }

    public interface SchoolMainUi extends SchoolUi {
        void showSelectedItem(IxtetoProductType currentProductType, SchoolItemType currentTabItem);
    }

    public interface SchoolCommonCallBack extends SchoolCallBack {
        void fetchVideos();
    }

    public interface SchoolItemUi extends SchoolUi {
        /**
         * populateCurrentItemUis compares this to the selected SchoolItemType to decide which item
         * screens to refresh.
         */
        SchoolItemType getType();

        void showTaskFailed(ExceptionType exceptionType);
    }

    public interface SchoolCommonUi extends SchoolItemUi {
        void startListRefresh();

        void showSchoolVideoList(List<SchoolVideo> videos);
    }

    public interface SchoolInstructionCallBack extends SchoolCallBack {
        void fetchInstructions();

        void getLoadedInstruction();

        /**
         * The screen calls this when a list item is tapped; the presenter opens or downloads the
         * item based on its download state.
         */
        void InstructionClicked(DownStateSchoolCommon downStateSchoolCommon, View view, int position);
    }

    public interface SchoolInstructionUi extends SchoolItemUi {

        void startListRefresh();

        void showSchoolInstruction(List<DownStateSchoolCommon> instructionItemList);

        void openInstruction(String localPath);

        void notifyDownloadState();
    }

    public interface SchoolKnowledgeCallBack extends SchoolCallBack {
        void fetchHotFAQs();

        void fetchNewGuides();

        void chooseFQAType(SchoolFQAType fqaType);
    }

    public interface SchoolKnowledgeUi extends SchoolItemUi {
        void showFQAType(SchoolFQAType schoolFQAType);

        void startHotFQARefresh();

        void startNewGuideRefresh();

        void showSchoolHotFQAs(List<HotFaqTypeItem> itemList);

        void showSchoolNewGuides(List<NewGuideItem> guideItemList);

        void pauseUI();
    }

    /**
     * Turns download events into notifyDownloadState calls on one instruction screen. Progress
     * events are throttled, the other events notify at once, and createdTask does nothing.
     */
    public static class IxtetoDownloadCallBack implements HttpDownloadCallback {

        final SchoolInstructionUi schoolInstructionUi;
        /**
         * Time of the last throttled progress notification, starting at construction.
         */
        private long initTime;
        private final int progressNotifyTime = 1300;

        @Override
        public void createdTask(DownloadTask task, Object tag) {

        }

        @Override
        public void waitting(int id, long fileTotalSize, long fileCurrentSize) {
            schoolInstructionUi.notifyDownloadState();
        }

        @Override
        public void started(int id) {
            schoolInstructionUi.notifyDownloadState();
        }

        @Override
        public void progress(int id, long fileTotalSize, long fileCurrentSize) {
            if (checkUpdateNeed()) {
                schoolInstructionUi.notifyDownloadState();
            }
        }

        /**
         * Notifies only when more than 1300 ms have passed since the last throttled notification
         * or since construction, then restarts the window. Example: built at t=0, progress at 1000
         * is dropped, at 1400 it notifies and sets initTime to 1400, at 2500 it is dropped (1100
         * ms), and at 2800 it notifies. The other event methods never reset the window.
         */
        private boolean checkUpdateNeed() {
            if (System.currentTimeMillis() - initTime > progressNotifyTime) {
                initTime = System.currentTimeMillis();
                return true;
            }
            return false;
        }

        @Override
        public void completed(int id, String filePath) {
            schoolInstructionUi.notifyDownloadState();
        }

        @Override
        public void paused(int id, long fileTotalSize, long fileTotalCurrentSize) {
            schoolInstructionUi.notifyDownloadState();
        }

        @Override
        public void error(int id, Throwable e) {
            schoolInstructionUi.notifyDownloadState();
        }

        public IxtetoDownloadCallBack(SchoolInstructionUi schoolInstructionUi) {
            this.schoolInstructionUi = schoolInstructionUi;
            initTime = System.currentTimeMillis();
        }
    }
}
