/*
 * Fetches the school video list and delivers it to the common school UI; onNext ignores the result
 * when no SchoolCommonUi is registered.
 */
package com.ixteto.modelblib.lib.domain.model.school.reducer.task;

import com.ixteto.modelblib.lib.domain.model.school.bean.SchoolVideo;
import com.ixteto.modelblib.lib.domain.model.school.reducer.data.SchDataSource;
import com.ixteto.modelblib.lib.presenter.school.SchoolPresenter;

import io.reactivex.Observable;

import java.util.List;
import java.util.Set;

public class FetchVideos extends SchBaseTask<SchoolPresenter.SchoolCommonUi,List<SchoolVideo>>{

    public FetchVideos() {
    }

    public FetchVideos(SchDataSource dataSource, Set<SchoolPresenter.SchoolUi> unmodifiableUis) {
        super(dataSource,unmodifiableUis);
    }

    @Override
    protected SchoolPresenter.SchoolCommonUi findUi() {
        // The set is searched again on each callback instead of caching the match, and the first
        // SchoolCommonUi found wins.
        for (SchoolPresenter.SchoolUi ui:mUnmodifiableUis){
            if (ui instanceof SchoolPresenter.SchoolCommonUi){
                return  (SchoolPresenter.SchoolCommonUi)ui;
            }
        }
        return null;
    }

    @Override
    public Observable generateObservable() {
        return dataSource.fetchSchVideos(requestConfig);
    }

    @Override
    public void onNext(List<SchoolVideo> value) {
        SchoolPresenter.SchoolCommonUi ui = findUi();
        if (ui!=null){
            ui.showSchoolVideoList(value);
        }
    }
}
