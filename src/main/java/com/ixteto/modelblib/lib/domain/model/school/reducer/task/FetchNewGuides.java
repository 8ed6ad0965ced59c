/*
 * Fetches new-guide items through the data source and shows them on the knowledge screen.
 * FetchFAQs targets the same UI type, so both tasks update one screen when it is registered.
 */
package com.ixteto.modelblib.lib.domain.model.school.reducer.task;

import com.ixteto.modelblib.lib.domain.model.school.bean.NewGuideItem;
import com.ixteto.modelblib.lib.domain.model.school.reducer.data.SchDataSource;
import com.ixteto.modelblib.lib.presenter.school.SchoolPresenter;

import io.reactivex.Observable;

import java.util.List;
import java.util.Set;

public class FetchNewGuides extends SchBaseTask<SchoolPresenter.SchoolKnowledgeUi,List<NewGuideItem>>{

    public FetchNewGuides() {
    }

    public FetchNewGuides(SchDataSource dataSource, Set<SchoolPresenter.SchoolUi> unmodifiableUis) {
        super(dataSource,unmodifiableUis);
    }

    @Override
    protected SchoolPresenter.SchoolKnowledgeUi findUi() {
        for (SchoolPresenter.SchoolUi ui:mUnmodifiableUis){
            if (ui instanceof SchoolPresenter.SchoolKnowledgeUi){
                return  (SchoolPresenter.SchoolKnowledgeUi)ui;
            }
        }
        return null;
    }

    @Override
    public Observable generateObservable() {
        // requestConfig is the inherited field that init assigns; the two-argument constructor
        // does not set it.
        return dataSource.fetchSchNewGuides(requestConfig);
    }

    @Override
    public void onNext(List<NewGuideItem> value) {
        SchoolPresenter.SchoolKnowledgeUi ui = findUi();
        if (ui!=null){
            ui.showSchoolNewGuides(value);
        }
    }
}
