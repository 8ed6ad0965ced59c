/*
 * Local side of school data, backed by the instruction table. Instruction reads happen inside an
 * observable's map step, so the table is queried only on subscription. Each result keeps only
 * entries whose current download state matches the seeded state. Saving and closing pass straight
 * through to the table.
 */
package com.ixteto.modelblib.lib.domain.model.school.reducer.data;

import com.ixteto.modelblib.lib.domain.model.base.download.FileDownloadState;
import com.ixteto.modelblib.lib.domain.model.school.bean.DownStateSchoolCommon;
import com.ixteto.modelblib.lib.domain.model.school.bean.HotFaqTypeItem;
import com.ixteto.modelblib.lib.domain.model.school.bean.NewGuideItem;
import com.ixteto.modelblib.lib.domain.model.school.bean.SchoolVideo;
import com.ixteto.modelblib.lib.domain.model.school.reducer.data.db.DHInstruction;
import com.ixteto.modelblib.lib.domain.model.school.reducer.data.db.InstructionTable;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

class SchCache {

    /**
     * Closed by close, which the data source's destroy calls.
     */
    private final InstructionTable instructionCache;

    public SchCache() {
        instructionCache = DHInstruction.instance();
    }

    public Observable<List<DownStateSchoolCommon>> fetchSchInstructions(final String fileTypes) {
        // The seeded DOWN_SUCCESS acts as the filter: only entries whose file is complete on disk
        // pass. For example, three stored entries with one fully downloaded yield a one-item list;
        // seeding DOWN_ALL instead would keep every entry.
        return Observable.just(FileDownloadState.DOWN_SUCCESS).map(new Function<FileDownloadState, List<DownStateSchoolCommon>>() {
            @Override
            public List<DownStateSchoolCommon> apply(FileDownloadState fileDownloadState) throws Exception {
                List<DownStateSchoolCommon> results = new ArrayList<>();
                List<DownStateSchoolCommon> instructions = instructionCache.getInstructions(fileTypes);
                for (DownStateSchoolCommon commonBean : instructions) {
                    if (fileDownloadState == FileDownloadState.DOWN_ALL || fileDownloadState == commonBean.getCurrentState()) {
                        results.add(commonBean);
                    }
                }
                return results;
            }
        });
    }

    public Observable<List<SchoolVideo>> fetchSchVideos() {
        return null;
    }

    public Observable<List<NewGuideItem>> fetchSchNewGuides() {
        return null;
    }

    public Observable<List<HotFaqTypeItem>> fetchSchHotFAqs() {
        return null;
    }

    /**
     * Called by the data source after each network fetch of instructions, before the shared state
     * is updated.
     */
    public void saveSchInstructions(List<DownStateSchoolCommon> instructions, final String language) {
        instructionCache.saveInstructions(instructions, language);
    }

    public void close(){
        instructionCache.close();
    }
}
