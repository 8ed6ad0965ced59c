/*
 * Declares storage of instruction entries that are filed under a language string.
 */
package com.ixteto.modelblib.lib.domain.model.school.reducer.data.db;

import com.ixteto.modelblib.lib.domain.core.database.table.BaseTable;
import com.ixteto.modelblib.lib.domain.model.school.bean.DownStateSchoolCommon;

import java.util.List;

/**
 * The school instructions kept on the phone, per language.
 */
public interface InstructionTable extends BaseTable {

    /**
     * Stores the list under the given language; the boolean reports whether the save succeeded.
     */
    boolean saveInstructions(List<DownStateSchoolCommon> downStateSchoolCommons, String language);

    /**
     * Reads back the list that was saved under the same language string.
     */
    List<DownStateSchoolCommon> getInstructions(String language);
}
