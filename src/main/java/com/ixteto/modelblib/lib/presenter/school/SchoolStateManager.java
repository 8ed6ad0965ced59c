/*
 * Holds the school section's in-memory state for the presenter: the chosen product, the selected
 * item, the FQA tab, a file type string, and cached lists of videos, instructions, hot FAQs and
 * guides. The product type defers to the application-wide state and falls back to the locally
 * chosen product only when that is UNKNOWN. resetData clears the cached lists and resets the tab
 * and the item type, but keeps the chosen product and the file type.
 */
package com.ixteto.modelblib.lib.presenter.school;

import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.modelblib.lib.domain.model.school.bean.DownStateSchoolCommon;
import com.ixteto.modelblib.lib.domain.model.school.bean.HotFaqTypeItem;
import com.ixteto.modelblib.lib.domain.model.school.bean.NewGuideItem;
import com.ixteto.modelblib.lib.domain.model.school.bean.SchoolVideo;
import com.ixteto.modelblib.lib.domain.model.school.bean.enums.SchoolFQAType;
import com.ixteto.modelblib.lib.domain.model.school.bean.enums.SchoolItemType;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.modelblib.lib.presenter.state.SchoolState;

import java.util.List;

public class SchoolStateManager implements SchoolState {
    private final ApplicationState applicationState;
    private IxtetoProductType selectedProduct = IxtetoProductType.X_STAR;
    private SchoolItemType schoolItemType = SchoolItemType.COMMON;
    private String fileType = "7";
    private SchoolFQAType fqaType = SchoolFQAType.GUIDE;

    public SchoolStateManager(ApplicationState applicationState) {
        this.applicationState = applicationState;
    }

    @Override
    public IxtetoProductType getProductType() {
        IxtetoProductType productType = applicationState.getProductType();
        // Example: the app state reports UNKNOWN and nothing was chosen, so X_STAR is returned.
        // Once the app reports a concrete product, that value wins and the local choice is
        // ignored.
        if (productType == IxtetoProductType.UNKNOWN) {
            return selectedProduct;
        }else {
            return productType;
        }
    }

    @Override
    public boolean setProductType(IxtetoProductType productType) {
        // Always stores the value and returns true, even for the same product or one the getter
        // will ignore. The presenter treats true as a product switch and resets its fragments.
        this.selectedProduct = productType;
        return true;
    }

    @Override
    public SchoolItemType getSchoolItemType() {
        return schoolItemType;
    }

    @Override
    public void setSchoolItemType(SchoolItemType schoolItemType) {
        this.schoolItemType = schoolItemType;
    }

    @Override
    public String getFileType() {
        return fileType;
    }

    @Override
    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    @Override
    public List<SchoolVideo> getSchoolVideos() {
        return videos;
    }

    @Override
    public void setSchoolVideos(List<SchoolVideo> videos) {
        this.videos = videos;
    }

    @Override
    public List<DownStateSchoolCommon> getSchoolInstructions() {
        return instructions;
    }

    @Override
    public void setSchoolInstructions(List<DownStateSchoolCommon> instructions) {
        this.instructions = instructions;
    }

    @Override
    public List<HotFaqTypeItem> getSchoolHotFQAs() {
        return topicFQAs;
    }

    @Override
    public void setSchoolHotFQAs(List<HotFaqTypeItem> faqs) {
        this.topicFQAs = faqs;
    }

    @Override
    public List<NewGuideItem> getSchoolNewGuides() {
        return guideFQAs;
    }

    @Override
    public void setSchoolNewGuides(List<NewGuideItem> guides) {
        this.guideFQAs = guides;
    }

    private List<SchoolVideo> videos;
    private List<DownStateSchoolCommon> instructions;
    private List<HotFaqTypeItem> topicFQAs;
    private List<NewGuideItem> guideFQAs;

    /**
     * These accessors read and write the same videos field as getSchoolVideos and setSchoolVideos.
     */
    public List<SchoolVideo> getVideos() {
        return videos;
    }

    public void setVideos(List<SchoolVideo> videos) {
        this.videos = videos;
    }

    /**
     * These accessors share the instructions field with getSchoolInstructions and
     * setSchoolInstructions.
     */
    public List<DownStateSchoolCommon> getInstructions() {
        return instructions;
    }

    public void setInstructions(List<DownStateSchoolCommon> instructions) {
        this.instructions = instructions;
    }


    /**
     * The lists are cleared in place rather than replaced, so any caller still holding one of
     * these list objects sees it empty. Null lists stay null.
     */
    private void resetProductResource() {
        fqaType = SchoolFQAType.GUIDE;
        if (guideFQAs != null) {
            guideFQAs.clear();
        }
        if (topicFQAs != null) {
            topicFQAs.clear();
        }
        if (instructions != null) {
            instructions.clear();
        }
        if (videos != null) {
            videos.clear();
        }
    }

    private boolean initAttach = true;

    public void setInitAttach(boolean initAttach) {
        this.initAttach = initAttach;
    }

    @Override
    public void setFQAType(SchoolFQAType type) {
        this.fqaType = type;
    }

    @Override
    public SchoolFQAType getFQAType() {
        return this.fqaType;
    }

    @Override
    public void resetData() {
        // The item type returns to COMMON; selectedProduct and fileType are left as they were.
        resetProductResource();
        setSchoolItemType(SchoolItemType.COMMON);
    }

}
