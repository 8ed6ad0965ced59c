/*
 * Chooses between the local cache and the network for each kind of school data, according to the
 * request's disk-cache flag. Every non-null result is copied into the shared SchoolState as a side
 * effect of the returned observable, so nothing runs until the caller subscribes. Instructions get
 * extra handling: cached reads that come back empty turn into an error, and network results are
 * written to the cache before the state is updated. The language comes from the app's current
 * locale on each call.
 */
package com.ixteto.modelblib.lib.domain.model.school.reducer.data;

import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.domain.core.exception.ExceptionType;
import com.ixteto.modelblib.lib.domain.core.exception.RxThrowable;
import com.ixteto.modelblib.lib.domain.core.rxrunnable.RequestConfig;
import com.ixteto.modelblib.lib.domain.core.util.EmptyCheckUtil;
import com.ixteto.modelblib.lib.domain.model.school.bean.DownStateSchoolCommon;
import com.ixteto.modelblib.lib.domain.model.school.bean.HotFaqTypeItem;
import com.ixteto.modelblib.lib.domain.model.school.bean.NewGuideItem;
import com.ixteto.modelblib.lib.domain.model.school.bean.SchoolVideo;
import com.ixteto.modelblib.lib.presenter.state.SchoolState;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

public class SchDataSource {

    /**
     * Shared with the presenter side; every fetch writes its result here.
     */
    private final SchoolState schoolState;

    private final SchCache schCache;
    private final SchCloud schCloud;

    public SchDataSource(SchoolState simAircraftState) {
        this.schoolState = simAircraftState;
        schCache = new SchCache();
        schCloud = new SchCloud();
    }

    /**
     * State is updated in doOnNext, so it changes only when data is actually emitted to a
     * subscriber; a null list leaves the previous value in place.
     */
    public Observable<List<SchoolVideo>> fetchSchVideos(final RequestConfig config) {
        Observable<List<SchoolVideo>> data = config.isDiskCache() ? schCache.fetchSchVideos() :
                schCloud.fetchSchVideos(getLocalLanguage(), schoolState.getProductType());
        return data.doOnNext(new Consumer<List<SchoolVideo>>() {
            @Override
            public void accept(List<SchoolVideo> data) throws Exception {
                if(null == data) return;
                schoolState.setSchoolVideos(data);
            }
        });
    }

    public Observable<List<DownStateSchoolCommon>> fetchSchInstructions(final RequestConfig config) {
        // Read once and captured, so the cache read and the cache save in the same request use the
        // same language code.
        final String localLanguage = getLocalLanguage();
        Observable<List<DownStateSchoolCommon>> data = config.isDiskCache() ? schCache
                .fetchSchInstructions(localLanguage).flatMap(new Function<List<DownStateSchoolCommon>, Observable<List<DownStateSchoolCommon>>>() {
                    @Override
                    public Observable<List<DownStateSchoolCommon>> apply(List<DownStateSchoolCommon> downStateSchoolCommons) throws Exception {
                        // Because the cache keeps only fully downloaded entries, a cache holding
                        // entries of which none is complete also ends here as a
                        // NO_DISK_INSTRUCTION error.
                        if (EmptyCheckUtil.checkEmpty(downStateSchoolCommons)) {
                            return Observable.error(new RxThrowable(ExceptionType.NO_DISK_INSTRUCTION));
                        } else {
                            return Observable.just(downStateSchoolCommons);
                        }
                    }
                }) : schCloud.fetchSchInstructions(schoolState.getFileType(), localLanguage,
                        getProductId(schoolState.getProductType())).doOnNext(new Consumer<List<DownStateSchoolCommon>>() {
                    // Attached before the outer doOnNext, so network results are saved under the
                    // request language before the shared state is updated.
                    @Override
                    public void accept(List<DownStateSchoolCommon> data) throws Exception {
                        if(null == data) return;
                        schCache.saveSchInstructions(data, localLanguage);
                    }
                });
        // Runs for both branches; on the cache branch an empty list never reaches this point
        // because it was already turned into an error.
        return data.doOnNext(new Consumer<List<DownStateSchoolCommon>>() {
            @Override
            public void accept(List<DownStateSchoolCommon> data) throws Exception {
                if(null == data) return;
                schoolState.setSchoolInstructions(data);
            }
        });
    }

    public Observable<List<NewGuideItem>> fetchSchNewGuides(final RequestConfig config) {
        // Guides and FAQs send the product type's string form, whereas instructions send a numeric
        // product id.
        Observable<List<NewGuideItem>> data = config.isDiskCache() ? schCache.fetchSchNewGuides() :
                schCloud.fetchSchNewGuides(getLocalLanguage(), schoolState.getProductType().toString());
        return data.doOnNext(new Consumer<List<NewGuideItem>>() {
            @Override
            public void accept(List<NewGuideItem> data) throws Exception {
                if(null == data) return;
                schoolState.setSchoolNewGuides(data);
            }
        });
    }

    public Observable<List<HotFaqTypeItem>> fetchSchHotFAqs(final RequestConfig config) {
        Observable<List<HotFaqTypeItem>> data = config.isDiskCache() ? schCache.fetchSchHotFAqs() :
                schCloud.fetchSchHotFAqs(getLocalLanguage(), schoolState.getProductType().toString());
        return data.doOnNext(new Consumer<List<HotFaqTypeItem>>() {
            @Override
            public void accept(List<HotFaqTypeItem> data) throws Exception {
                if(null == data) return;
                schoolState.setSchoolHotFQAs(data);
            }
        });
    }


    /**
     * Returns the language code of the app's current locale, such as "en", read fresh on each call
     * so a locale change applies to the next request.
     */
    private String getLocalLanguage() {
        return IxtetoConfigManager.instance().getAppContext().getResources().getConfiguration().locale.getLanguage();
    }

    /**
     * Maps X_STAR and PREMIUM to "2" and every other product type to "1"; only the instruction
     * request uses it.
     */
    private String getProductId(IxtetoProductType aircraftSeries) {
        String prodect_Id = "";
        switch (aircraftSeries) {
            case X_STAR:
            case PREMIUM:
                prodect_Id = "2";
                break;
            default:
                prodect_Id = "1";
                break;
        }
        return prodect_Id;
    }


    /**
     * Closes the cache's table and then the cloud side; fetches made after this use a closed
     * table.
     */
    public void destroy() {
        schCache.close();
        schCloud.destroy();
    }

}
