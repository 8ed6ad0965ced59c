/*
 * Base for the school fetch tasks, which share a data source and the presenter's UI set, supplied
 * by constructor or by init. Subclasses choose their target screen through findUi and their
 * request through generateObservable. This class reacts to completion and failure on that same
 * screen.
 */
package com.ixteto.modelblib.lib.domain.model.school.reducer.task;

import com.ixteto.modelblib.lib.domain.core.exception.RxThrowable;
import com.ixteto.modelblib.lib.domain.core.rxrunnable.IOUiRunnable;
import com.ixteto.modelblib.lib.domain.core.rxrunnable.RequestConfig;
import com.ixteto.modelblib.lib.domain.model.school.reducer.data.SchDataSource;
import com.ixteto.modelblib.lib.presenter.school.SchoolPresenter;

import java.util.Set;

public abstract class SchBaseTask<Ui extends SchoolPresenter.SchoolUi, T> extends IOUiRunnable<T> {
    SchDataSource dataSource;
    Set<SchoolPresenter.SchoolUi> mUnmodifiableUis;

    SchBaseTask(SchDataSource dataSource, Set<SchoolPresenter.SchoolUi> unmodifiableUis){
        this.dataSource=dataSource;
        this.mUnmodifiableUis=unmodifiableUis;
    }

    SchBaseTask(){

    }
    public void init(RequestConfig requestConfig, SchDataSource dataSource, Set<SchoolPresenter.SchoolUi> unmodifiableUis){
        this.requestConfig=requestConfig;
        this.dataSource=dataSource;
        this.mUnmodifiableUis=unmodifiableUis;
    }
    @Override
    public void onComplete() {
        // Completion only hides the loading view; each subclass's onNext delivers the data itself.
        Ui ui = findUi();
        if (ui!=null){
            ui.hideLoadingView();
        }
    }
    @Override
    public void onError(Throwable e) {

        Ui ui = findUi();
        if (ui!=null){

            ui.showFailedView();
            // The cast assumes the found UI also implements SchoolItemUi; if it does not, this
            // line throws ClassCastException.
            if (e instanceof RxThrowable){
                ((SchoolPresenter.SchoolItemUi)ui).showTaskFailed(((RxThrowable)e).getType());
            }

        }

    }


    protected abstract Ui findUi();
}
