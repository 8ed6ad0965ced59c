/*
 * Loads the hot FAQ list through the data source and hands it to the knowledge screen registered
 * with the presenter; SchBaseTask handles the loading and failure views.
 */
package com.ixteto.modelblib.lib.domain.model.school.reducer.task;

import com.ixteto.modelblib.lib.domain.model.school.bean.HotFaqTypeItem;
import com.ixteto.modelblib.lib.domain.model.school.reducer.data.SchDataSource;
import com.ixteto.modelblib.lib.presenter.school.SchoolPresenter;

import io.reactivex.Observable;

import java.util.List;
import java.util.Set;

public class FetchFAQs extends SchBaseTask<SchoolPresenter.SchoolKnowledgeUi,List<HotFaqTypeItem>>{


    public FetchFAQs() {
    }

    public FetchFAQs(SchDataSource dataSource, Set<SchoolPresenter.SchoolUi> unmodifiableUis) {
        super(dataSource,unmodifiableUis);
    }

    @Override
    protected SchoolPresenter.SchoolKnowledgeUi findUi() {
        // Returns the first registered UI that is a SchoolKnowledgeUi, in the set's iteration
        // order, or null when none is registered, in which case the result is dropped.
        for (SchoolPresenter.SchoolUi ui:mUnmodifiableUis){
            if (ui instanceof SchoolPresenter.SchoolKnowledgeUi){
                return  (SchoolPresenter.SchoolKnowledgeUi)ui;
            }
        }
        return null;
    }

    @Override
    public Observable generateObservable() {
        return dataSource.fetchSchHotFAqs(requestConfig);
    }

    @Override
    public void onNext(List<HotFaqTypeItem> value) {
        SchoolPresenter.SchoolKnowledgeUi ui = findUi();
        if (ui!=null){
            ui.showSchoolHotFQAs(value);
        }
    }
}
