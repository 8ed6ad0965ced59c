/*
 * Declares the academy service's endpoints as Retrofit calls, each returning an RxJava Observable
 * of the parsed JSON. Three methods share the school/api path and differ only in the action query
 * value. Instructions use their own path and a fileTypes filter. Every call also passes language
 * and aircraft series.
 */
package com.ixteto.modelblib.lib.domain.core.network.service;

import com.ixteto.modelblib.lib.domain.model.school.bean.HotFqaJson;
import com.ixteto.modelblib.lib.domain.model.school.bean.NewGuideJson;
import com.ixteto.modelblib.lib.domain.model.school.bean.SchoolCommonJson;
import com.ixteto.modelblib.lib.domain.model.school.bean.SchoolVideoJson;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The academy service: videos, instruction documents, newcomer guides and FAQs, by language and
 * aircraft series.
 */
public interface SchoolService {

    /**
     * Shares its path with fetchNewbieGuide and fetchSchoolFQAs, so only the action value
     * separates these requests. The response is parsed as SchoolVideoJson.
     */
    @GET("school/api")
    Observable<SchoolVideoJson> fetchSchoolVideos(@Query("action") String action, @Query("language") String language,
                                                 @Query("series") String aircraftSeries);

    /**
     * Here fileTypes replaces action as the filter; language and series are sent exactly as in the
     * other calls.
     */
    @GET("school/instructions")
    Observable<SchoolCommonJson> fetchInstruction(@Query("fileTypes") String fileTypes, @Query("language") String language,
                                                  @Query("series") String aircraftSeries);

    @GET("school/api")
    Observable<NewGuideJson> fetchNewbieGuide(@Query("action") String action, @Query("language") String language,
                                              @Query("series") String aircraftSeries);

    @GET("school/api")
    Observable<HotFqaJson> fetchSchoolFQAs(@Query("action") String action, @Query("language") String language,
                                           @Query("series") String aircraftSeries);
}
