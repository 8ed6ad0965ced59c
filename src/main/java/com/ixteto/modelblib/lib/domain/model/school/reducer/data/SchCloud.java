/*
 * Network side of school data: it issues requests through the school service and reduces each
 * response to the list the caller needs. Every fetch first subscribes to
 * ExceptionCheckUtil.fetchAbleWithError and builds the request only when that emits, so an error
 * there ends the stream with no call made. Videos, guides and FAQs are requested with a fixed
 * action name plus language and product. Instructions are requested by file types and also have
 * their local paths assigned before being returned.
 */
package com.ixteto.modelblib.lib.domain.model.school.reducer.data;

import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.modelblib.lib.domain.core.network.RetrofitApi;
import com.ixteto.modelblib.lib.domain.core.network.service.SchoolService;
import com.ixteto.modelblib.lib.domain.core.util.ExceptionCheckUtil;
import com.ixteto.modelblib.lib.domain.model.school.bean.DownStateSchoolCommon;
import com.ixteto.modelblib.lib.domain.model.school.bean.HotFaqTypeItem;
import com.ixteto.modelblib.lib.domain.model.school.bean.HotFqaJson;
import com.ixteto.modelblib.lib.domain.model.school.bean.NewGuideItem;
import com.ixteto.modelblib.lib.domain.model.school.bean.NewGuideJson;
import com.ixteto.modelblib.lib.domain.model.school.bean.SchoolCommonJson;
import com.ixteto.modelblib.lib.domain.model.school.bean.SchoolVideo;
import com.ixteto.modelblib.lib.domain.model.school.bean.SchoolVideoJson;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

class SchCloud {
    private final SchoolService schoolService;


    /**
     * Action names sent as the first service argument, one per request kind.
     */
    final private String FETCH_SCH_VIDEO = "FetchVideoTutorial";
    final private String FETCH_SCH_GUIDE = "fetchNewbieGuide";
    final private String FETCH_SCH_FAQ = "FetchFAQs";

    public SchCloud() {
        schoolService = RetrofitApi.instance().getSchoolService();
    }

    public Observable<List<SchoolVideo>> fetchSchVideos(final String localLanguage, final IxtetoProductType aircraftSeries) {
        // The emitted Boolean is ignored; it only gates the request, which is built anew for each
        // emission. The product series is sent in its toString form.
        return ExceptionCheckUtil.fetchAbleWithError().flatMap(new Function<Boolean, Observable<List<SchoolVideo>>>() {
            @Override
            public Observable<List<SchoolVideo>> apply(Boolean aBoolean) throws Exception {
                return schoolService.fetchSchoolVideos(FETCH_SCH_VIDEO, localLanguage, aircraftSeries.toString()).map(new Function<SchoolVideoJson, List<SchoolVideo>>() {
                    @Override
                    public List<SchoolVideo> apply(SchoolVideoJson schoolVideoJson) throws Exception {
                        return schoolVideoJson.getVideo_tutorial();
                    }
                });
            }
        });

    }

    /**
     * Unlike the other fetches, this one sends no action name, and the product arrives as an id
     * already converted by the data source.
     */
    public Observable<List<DownStateSchoolCommon>> fetchSchInstructions(final String fileTypes, final String localLanguage, final String aircraftSeries) {
        return ExceptionCheckUtil.fetchAbleWithError().flatMap(new Function<Boolean, Observable<List<DownStateSchoolCommon>>>() {
            @Override
            public Observable<List<DownStateSchoolCommon>> apply(Boolean aBoolean) throws Exception {
                return schoolService.fetchInstruction(fileTypes, localLanguage, aircraftSeries).map(new Function<SchoolCommonJson, List<DownStateSchoolCommon>>() {


                    @Override
                    public List<DownStateSchoolCommon> apply(SchoolCommonJson schoolCommonJson) throws Exception {
                        // Only the first group of the response is used, and null or empty data
                        // yields an empty list; a response with two groups returns the first
                        // group's entries only.
                        int size = schoolCommonJson.data == null ? 0 : schoolCommonJson.data.size();
                        final List<DownStateSchoolCommon> data;
                        if (size == 0) {
                            data = new ArrayList<>();
                        } else {
                            data = schoolCommonJson.data.get(0).data;
                        }
                        // Assigns each entry's local path so the download state checks and
                        // download tasks have a file to work with; entries without downurl keep
                        // whatever path they had.
                        for (DownStateSchoolCommon commonBean : data) {
                            commonBean.initLocalPath();
                        }
                        return data;
                    }
                });
            }
        });

    }

    /**
     * The product is sent as the string passed in by the data source.
     */
    public Observable<List<NewGuideItem>> fetchSchNewGuides(final String localLanguage, final String aircraftSeries) {
        return ExceptionCheckUtil.fetchAbleWithError().flatMap(new Function<Boolean, Observable<List<NewGuideItem>>>() {
            @Override
            public Observable<List<NewGuideItem>> apply(Boolean aBoolean) throws Exception {
                return schoolService.fetchNewbieGuide(FETCH_SCH_GUIDE, localLanguage, aircraftSeries).map(new Function<NewGuideJson, List<NewGuideItem>>() {
                    @Override
                    public List<NewGuideItem> apply(NewGuideJson newGuideJson) throws Exception {
                        return newGuideJson.getGuide();
                    }
                });

            }
        });
    }

    public Observable<List<HotFaqTypeItem>> fetchSchHotFAqs(final String localLanguage, final String aircraftSeries) {
        return ExceptionCheckUtil.fetchAbleWithError().flatMap(new Function<Boolean, Observable<List<HotFaqTypeItem>>>() {
            @Override
            public Observable<List<HotFaqTypeItem>> apply(Boolean aBoolean) throws Exception {
                // The response is reduced to its FAQ list.
                return schoolService.fetchSchoolFQAs(FETCH_SCH_FAQ, localLanguage, aircraftSeries).map(new Function<HotFqaJson, List<HotFaqTypeItem>>() {
                    @Override
                    public List<HotFaqTypeItem> apply(HotFqaJson hotFqaJson) throws Exception {
                        return hotFqaJson.getFaqs();
                    }
                });
            }
        });
    }

    /**
     * Does nothing; the data source calls it alongside the cache's close.
     */
    public void destroy() {

    }
}
