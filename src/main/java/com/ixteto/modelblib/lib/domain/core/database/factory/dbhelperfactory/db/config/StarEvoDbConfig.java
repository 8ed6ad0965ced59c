/*
 * Describes the EVO database with two tables, ScInstructionTable and t_emailcache. It attaches a
 * StarLinkGradeListener to the DbHelper passed to afterCreateDbHelper. initTables builds both
 * tables into one list in order, and the public nested name classes let other code use the same
 * table and column strings.
 */
package com.ixteto.modelblib.lib.domain.core.database.factory.dbhelperfactory.db.config;

import com.ixteto.modelblib.lib.domain.core.database.factory.DatabaseType;
import com.ixteto.modelblib.lib.domain.core.database.factory.dbhelperfactory.db.DbHelper;
import com.ixteto.modelblib.lib.domain.core.database.factory.dbhelperfactory.db.DbTable;
import com.ixteto.modelblib.lib.domain.core.database.factory.dbhelperfactory.db.dbgrade.StarLinkGradeListener;

import java.util.ArrayList;
import java.util.List;

public class StarEvoDbConfig extends DbConfig {

    /**
     * Created once per config, and afterCreateDbHelper attaches this same instance to the helper
     * it receives.
     */
    private final DbHelper.DbHelperListener dbHelperListener = new StarLinkGradeListener();

    public StarEvoDbConfig() {
        super(DatabaseType.EVO);
    }

    @Override
    protected void beforeCreateDbHelper() {

    }

    @Override
    protected void afterCreateDbHelper(DbHelper dbHelper) {
        dbHelper.setDbHelperListener(dbHelperListener);
    }

    @Override
    protected List<DbTable> initTables() {
        List<DbTable> dbTables = new ArrayList<>();
        try {
            DbTable table = new DbTable(SchInstruction.TABLE_NAME);
            // filename is the only column here given the extra true argument. language is added
            // through addVCharKey and taskId as an integer, while the rest are text.
            table.addTextKey(SchInstruction.COLUMN_FILENAME, true);
            table.addTextKey(SchInstruction.COLUMN_URL);
            table.addTextKey(SchInstruction.COLUMN_FILESIZE);
            table.addTextKey(SchInstruction.COLUMN_LOCALPATH);
            table.addVCharKey(SchInstruction.COLUMN_LANGUAGE);
            table.addTextKey(SchInstruction.COLUMN_UPDATE);
            table.addIntegerKey(SchInstruction.COLUMN_TASKID);
            // The first table joins the list before the second is built. If building t_emailcache
            // throws, the returned list holds only ScInstructionTable, and an exception in the
            // first table leaves the list empty.
            table.join2List(dbTables);

            DbTable emailtable = new DbTable(UserEmailInfo.TABLE_NAME);
            // email is a varchar column given the extra true argument, and orderIndex is the only
            // integer column in this table.
            emailtable.addVCharKey(UserEmailInfo.COLUMN_EMAIL, true);
            emailtable.addVCharKey(UserEmailInfo.COLUMN_SPARE1);
            emailtable.addVCharKey(UserEmailInfo.COLUMN_SPARE2);
            emailtable.addIntegerKey(UserEmailInfo.COLUMN_ORDER);
            emailtable.join2List(dbTables);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dbTables;
    }

    /**
     * 各图片信息表
     */
    private static class AlbumItemInfo {

        public static final String TABLE_NAME = "table_albumInfo";

        public static final String SMALL_THUMBNAIL = "s_thumbnail";

        public static final String LARGE_THUMBNAIL = "l_thumbnail";

        public static final String ORIGIN_MEDIA = "origin_media";

        public static final String FILE_SIZE = "fileSize";

        public static final String FILE_TIME_STAMP = "timeStamp";
    }

    /**
     * Names for the instruction table. Its fileSize string matches AlbumItemInfo.FILE_SIZE but
     * belongs to a separate table.
     */
    public static class SchInstruction {
        public static final String TABLE_NAME = "ScInstructionTable";

        public static final String COLUMN_FILENAME = "filename";

        public static final String COLUMN_URL = "url";

        public static final String COLUMN_FILESIZE = "fileSize";

        public static final String COLUMN_LOCALPATH = "localPath";

        public static final String COLUMN_LANGUAGE = "language";

        public static final String COLUMN_UPDATE = "updateTime";

        public static final String COLUMN_TASKID = "taskId";
    }

    public static class UserEmailInfo {
        public static final String TABLE_NAME = "t_emailcache";

        public static final String COLUMN_EMAIL = "email";

        public static final String COLUMN_SPARE1 = "spare1";

        public static final String COLUMN_SPARE2 = "spare2";

        public static final String COLUMN_ORDER = "orderIndex";
    }
}
