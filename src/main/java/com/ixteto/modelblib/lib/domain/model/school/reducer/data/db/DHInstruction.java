/*
 * Stores and reads per-language instruction download records in ScInstructionTable through one
 * lazily created instance. saveInstructions replaces every row for a language inside a single
 * transaction. getInstructions maps that language's rows back into DownStateSchoolCommon objects.
 * Both take the helper's read lock around database access, and close() releases the database.
 */
package com.ixteto.modelblib.lib.domain.model.school.reducer.data.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.ixteto.modelblib.lib.domain.core.database.factory.dbhelperfactory.DbHelperTable;
import com.ixteto.modelblib.lib.domain.core.database.factory.dbhelperfactory.db.config.StarEvoDbConfig;
import com.ixteto.modelblib.lib.domain.model.school.bean.DownStateSchoolCommon;

import java.util.ArrayList;
import java.util.List;

public class DHInstruction  extends DbHelperTable implements InstructionTable{
    /**
     * Volatile so that the double-checked locking in instance() never publishes a partly
     * constructed object to another thread.
     */
    private static volatile DHInstruction instructionTable;
    /**
     * Columns read back by getInstructions; language is left out because it only serves as the
     * query filter.
     */
    private final String[] projection = {"filename", "fileSize", "localPath", "updateTime", "url", "taskId"};

    private DHInstruction() {
        super(new StarEvoDbConfig().getDbHelper());
    }

    /**
     * The first call creates the helper under the class lock; later calls return the same object
     * without locking.
     */
    public static InstructionTable instance(){
        if (instructionTable== null) {
            synchronized(DHInstruction.class){
                if (instructionTable == null) {
                    instructionTable = new DHInstruction();
                }
            }
        }
        return instructionTable;
    }

    @Override
    public boolean saveInstructions(List<DownStateSchoolCommon> downStateSchoolCommons, String language) {
        // Tracks whether finally must call endTransaction, since an exception from the lock or
        // open step comes before any transaction has begun.
        boolean transactionStarted = false;
        try {
            dbHelper.readLock();
            checkWriteOpened();
            // The delete and all inserts share this transaction. If any step throws,
            // endTransaction runs without setTransactionSuccessful and the language's earlier rows
            // are kept. An empty list deletes the language's rows and inserts nothing.
            writableDb.beginTransaction();
            transactionStarted = true;
            // replace all rows stored for this language
            writableDb.delete("ScInstructionTable","language= ?",new String[]{language});
            // One ContentValues is reused: every iteration puts the same seven keys, so each
            // insert overwrites all values from the previous row.
            ContentValues cv = new ContentValues();
            for (DownStateSchoolCommon instruction : downStateSchoolCommons) {
                cv.put("filename", instruction.getFilename());
                cv.put("fileSize", instruction.getFileSize());
                cv.put("localPath", instruction.getLocalPath());
                cv.put("updateTime", instruction.getUploadDateTime());
                cv.put("url", instruction.getDownurl());
                cv.put("taskId", instruction.getTaskId());
                cv.put("language", language);
                writableDb.insert("ScInstructionTable", null, cv);
            }
            writableDb.setTransactionSuccessful();
            return true;
        } catch (Exception e) {

                // Any exception yields false, and finally still ends (rolls back) the transaction
                // and releases the lock.
                return false;
        }finally {
            if (transactionStarted) {
                writableDb.endTransaction();
            }
            dbHelper.readUnlock();
        }
    }

    @Override
    public List<DownStateSchoolCommon> getInstructions(String language) {
        Cursor cursor = null;
        List<DownStateSchoolCommon> instructions = new ArrayList<>();
        try {
            dbHelper.readLock();
            // Only the query runs under the lock; the rows are read after it has been released.
            cursor = checkReadOpened().query("ScInstructionTable", projection, "language = ?", new String[]{language}, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            dbHelper.readUnlock();
        }
        // A failed query leaves cursor null, and an empty result has count zero; either way the
        // empty list created above is returned. Otherwise the list is presized to the row count.
        if (cursor != null && cursor.getCount() > 0&&cursor.moveToFirst()) {
            instructions = new ArrayList<>(cursor.getCount());
            do {
                DownStateSchoolCommon schoolKnowledge = new DownStateSchoolCommon();
                schoolKnowledge.setFilename(cursor.getString(cursor
                        .getColumnIndexOrThrow("filename")));
                schoolKnowledge.setFileSize(cursor.getString(cursor
                        .getColumnIndexOrThrow("fileSize")));
                schoolKnowledge
                        .setLocalPath(cursor.getString(cursor
                                .getColumnIndexOrThrow("localPath")));
                schoolKnowledge.setUploadDateTime(cursor.getString(cursor
                        .getColumnIndexOrThrow("updateTime")));
                schoolKnowledge.setDownurl(cursor.getString(cursor
                        .getColumnIndexOrThrow("url")));
                schoolKnowledge.setTaskId(cursor.getInt(cursor
                        .getColumnIndexOrThrow("taskId")));
                instructions.add(schoolKnowledge);
            } while (cursor.moveToNext());
        }
        if (cursor != null){
            cursor.close();
        }
        return instructions;
    }

    @Override
    public void close() {
        closeDb();
    }
}
