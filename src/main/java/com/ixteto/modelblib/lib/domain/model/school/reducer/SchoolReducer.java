/*
 * Entry point for school requests. It owns one data source bound to the shared SchoolState and a
 * read-only view of the registered UIs, and passes both to every task. createSchTask returns a
 * TaskConfig; once its disk-cache flag is set and sendRequest is called, it builds the task class
 * by reflection, initialises it and runs it. destroy releases the data source, so it should come
 * after all requests.
 */
package com.ixteto.modelblib.lib.domain.model.school.reducer;

import com.ixteto.modelblib.lib.domain.core.RecyclableReducer;
import com.ixteto.modelblib.lib.domain.core.rxrunnable.RequestConfig;
import com.ixteto.modelblib.lib.domain.model.school.reducer.data.SchDataSource;
import com.ixteto.modelblib.lib.domain.model.school.reducer.task.FetchFAQs;
import com.ixteto.modelblib.lib.domain.model.school.reducer.task.SchBaseTask;
import com.ixteto.modelblib.lib.presenter.school.SchoolPresenter;
import com.ixteto.modelblib.lib.presenter.state.SchoolState;
import com.ixteto.sdk.product.BaseProduct;

import java.util.Collections;
import java.util.Set;

public class SchoolReducer implements RecyclableReducer<BaseProduct> {
    private BaseProduct baseProduct;

    private final SchDataSource schDataSource;

    /**
     * Read-only view over the caller's set, so additions made to the original set are still seen
     * by tasks.
     */
    private final Set<SchoolPresenter.SchoolUi> mUnmodifiableUis;

    public SchoolReducer(SchoolState schoolState, Set<SchoolPresenter.SchoolUi> baseUis) {
        mUnmodifiableUis = Collections.unmodifiableSet(baseUis);
        schDataSource = new SchDataSource(schoolState);
    }

    public FetchFAQs createFetchFAQs() {
        return new FetchFAQs(schDataSource, mUnmodifiableUis);
    }

    public <T extends SchBaseTask> RequestConfig createSchTask(Class<T> tClass) {
        return new TaskConfig<>(tClass);
    }

    @Override
    public void init(BaseProduct value) {

    }

    @Override
    public void destroy() {
        schDataSource.destroy();
    }

    /**
     * Non-static inner class, so each config reaches this reducer's data source and UI set.
     */
    public class TaskConfig<T extends SchBaseTask> implements RequestConfig {

        final Class<T> taskEntity;
        /**
         * False by default, which sends the request to the network unless setDiskCache(true) is
         * called.
         */
        private boolean diskCached;

        public TaskConfig(Class<T> tClass) {
            this.taskEntity = tClass;
        }

        @Override
        public boolean isDiskCache() {
            return diskCached;
        }

        @Override
        public RequestConfig setDiskCache(boolean useDiskCache) {
            this.diskCached = useDiskCache;
            return this;
        }

        @Override
        public void sendRequest() {
            try {
                // Needs an accessible no-arg constructor on the task class; any exception from
                // creation, init or execute is printed and swallowed, so the caller receives no
                // error.
                SchBaseTask schBaseTask = taskEntity.newInstance();
                schBaseTask.init(this, schDataSource, mUnmodifiableUis);
                schBaseTask.execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
