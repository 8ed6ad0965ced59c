/*
 * Interface over the academy screens' loaded data. The product and section being shown sit beside
 * one list per kind of content: videos, instructions, hot FAQs and new-user guides. Each list
 * setter hands over a whole list rather than adding items, and resetData is the one call that
 * covers all of it at once.
 */
package com.ixteto.modelblib.lib.presenter.state;

import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.modelblib.lib.domain.model.school.bean.DownStateSchoolCommon;
import com.ixteto.modelblib.lib.domain.model.school.bean.HotFaqTypeItem;
import com.ixteto.modelblib.lib.domain.model.school.bean.NewGuideItem;
import com.ixteto.modelblib.lib.domain.model.school.bean.SchoolVideo;
import com.ixteto.modelblib.lib.domain.model.school.bean.enums.SchoolFQAType;
import com.ixteto.modelblib.lib.domain.model.school.bean.enums.SchoolItemType;
import java.util.List;

/**
 * What the academy screens have loaded, for the current product and section.
 */
public interface SchoolState {

    IxtetoProductType getProductType();

    /**
     * Unlike every other setter here, this returns a boolean, so callers can branch on the outcome
     * of changing the product.
     */
    boolean setProductType(IxtetoProductType productType);

    SchoolItemType getSchoolItemType();

    void setSchoolItemType(SchoolItemType schoolItemType);

    String getFileType();

    void setFileType(String fileType);

    List<SchoolVideo> getSchoolVideos();

    void setSchoolVideos(List<SchoolVideo> videos);

    List<DownStateSchoolCommon> getSchoolInstructions();

    void setSchoolInstructions(List<DownStateSchoolCommon> instructions);

    List<HotFaqTypeItem> getSchoolHotFQAs();

    void setSchoolHotFQAs(List<HotFaqTypeItem> faqs);

    List<NewGuideItem> getSchoolNewGuides();

    void setSchoolNewGuides(List<NewGuideItem> guides);

    void setFQAType(SchoolFQAType type);

    SchoolFQAType getFQAType();

    void resetData();
}
