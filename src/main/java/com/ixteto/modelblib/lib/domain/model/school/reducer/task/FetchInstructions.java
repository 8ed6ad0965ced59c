/*
 * Requests the instruction list from the data source and passes it to the instruction screen. When
 * the no-argument constructor is used, init must supply the request config, data source and UI set
 * before the task runs.
 */
package com.ixteto.modelblib.lib.domain.model.school.reducer.task;

import com.ixteto.modelblib.lib.domain.model.school.bean.DownStateSchoolCommon;
import com.ixteto.modelblib.lib.domain.model.school.reducer.data.SchDataSource;
import com.ixteto.modelblib.lib.presenter.school.SchoolPresenter;

import io.reactivex.Observable;

import java.util.List;
import java.util.Set;

public class FetchInstructions extends SchBaseTask<SchoolPresenter.SchoolInstructionUi,List<DownStateSchoolCommon>>{


    public FetchInstructions() {
    }

    public FetchInstructions(SchDataSource dataSource, Set<SchoolPresenter.SchoolUi> unmodifiableUis) {
        super(dataSource,unmodifiableUis);
    }

    @Override
    protected SchoolPresenter.SchoolInstructionUi findUi() {
        // Picks the first SchoolInstructionUi in the set; with none, onNext, onComplete and
        // onError leave every UI untouched.
        for (SchoolPresenter.SchoolUi ui:mUnmodifiableUis){
            if (ui instanceof SchoolPresenter.SchoolInstructionUi){
                return  (SchoolPresenter.SchoolInstructionUi)ui;
            }
        }
        return null;
    }

    @Override
    public Observable generateObservable() {
        return dataSource.fetchSchInstructions(requestConfig);
    }

    @Override
    public void onNext(List<DownStateSchoolCommon> value) {
        SchoolPresenter.SchoolInstructionUi ui = findUi();
        if (ui!=null){
            ui.showSchoolInstruction(value);
        }
    }
}
