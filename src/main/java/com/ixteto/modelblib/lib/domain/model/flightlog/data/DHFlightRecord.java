/*
 * Stores FlightRecordBean objects in the FlightRecord table, using the database helper inherited
 * from DbHelperTable. Writes copy the bean's getters into ContentValues. Each database call runs
 * between dbHelper.readLock and readUnlock. Exceptions are swallowed, so a failure shows up as
 * false or as an empty list. Every find method goes through queryList, which maps cursor rows back
 * to beans by the column names in projection. save copies the new row id into the bean, and
 * delete(record), update and findRecordById then select rows by that id.
 */
package com.ixteto.modelblib.lib.domain.model.flightlog.data;

import android.content.ContentValues;
import android.database.Cursor;

import com.ixteto.modelblib.lib.domain.core.database.factory.dbhelperfactory.DbHelperTable;
import com.ixteto.modelblib.lib.domain.core.database.factory.dbhelperfactory.db.DbHelper;
import com.ixteto.modelblib.lib.domain.core.database.table.FlightRecordTable;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordBean;

import java.util.ArrayList;
import java.util.List;

public class DHFlightRecord extends DbHelperTable implements FlightRecordTable {
    public DHFlightRecord(DbHelper dbHelper) {
        super(dbHelper);
    }

    @Override
    public boolean save(FlightRecordBean model) {
        // Every column except id is put, so the row id returned by insert becomes the record's id
        // below.
        ContentValues cv = new ContentValues();
        cv.put("flightRecordId", model.getFlightRecordId());
        // The boolean is stored as 1 or 0. The delete and find filters compare it against the
        // strings "1" and "0" so they match what is written here.
        cv.put("isCollect", model.isCollect() ? 1 : 0);
        cv.put("fileName", model.getFileName());
        cv.put("uniqFilename", model.getUniqFilename());
        cv.put("proSn", model.getProSN());
        cv.put("userId", model.getUserId());
        cv.put("createTime", model.getCreateTime());
        cv.put("location", model.getLocation());
        cv.put("distance", model.getDistance());
        cv.put("flightTime", model.getFlightTime());
        // Stays false if insert throws, because the catch block discards the exception.
        boolean result = false;
        try {
            dbHelper.readLock();
            // SQLiteDatabase.insert returns -1 on failure, so only a non-negative row id is copied
            // back, narrowed from long to int.
            long rowId = checkWriteOpened().insert("FlightRecord", null, cv);
            if (rowId >= 0){
                model.setId((int) rowId);
            }
            result = rowId >= 0 ;
        } catch (Exception e) {
        } finally {
            dbHelper.readUnlock();
        }
        return result;
    }


    @Override
    public boolean delete(FlightRecordBean record) {
        int rowId = 0;
        try {
            dbHelper.readLock();
            // Targets the row whose id equals the bean's id, as set by save or queryList. The
            // result is true only when at least one row was removed, and any exception gives
            // false.
            rowId = checkWriteOpened().delete("FlightRecord",
                    "id= ?", new String[]{String.valueOf(record.getId())});
        } catch (Exception e) {
        } finally {
            dbHelper.readUnlock();
        }
        return rowId > 0;
    }

    @Override
    public boolean delete(String userId, boolean isCollect) {
        int rowId = 0;
        try {
            dbHelper.readLock();
            // Both conditions must match, with isCollect turned into "1" or "0" the same way save
            // stores it.
            rowId = checkWriteOpened().delete("FlightRecord",
                    "userId= ? and isCollect=?", new String[]{userId, isCollect ? "1" : "0"});
        } catch (Exception e) {
        } finally {
            dbHelper.readUnlock();
        }
        return rowId > 0;
    }

    @Override
    public boolean delete(String userId) {
        int rowId = 0;
        try {
            dbHelper.readLock();
            // Removes every record of the user, whether collected or not.
            rowId = checkWriteOpened().delete("FlightRecord",
                    "userId= ?", new String[]{userId});
        } catch (Exception e) {
        } finally {
            dbHelper.readUnlock();
        }
        return rowId > 0;
    }

    @Override
    public boolean update(FlightRecordBean pojo) {
        // Rewrites every column except id from the bean. A field still at its default in the bean
        // overwrites the stored value, for example a null string, which the getters turn into "".
        ContentValues cv = new ContentValues();
        cv.put("flightRecordId", pojo.getFlightRecordId());
        cv.put("isCollect", pojo.isCollect() ? 1 : 0);
        cv.put("fileName", pojo.getFileName());
        cv.put("uniqFilename", pojo.getUniqFilename());
        cv.put("proSn", pojo.getProSN());
        cv.put("userId", pojo.getUserId());
        cv.put("createTime", pojo.getCreateTime());
        cv.put("location", pojo.getLocation());
        cv.put("distance", pojo.getDistance());
        cv.put("flightTime", pojo.getFlightTime());
        boolean result = false;
        try {
            dbHelper.readLock();
            // True only if a row with the bean's id existed and was changed. A thrown exception
            // leaves the result false.
            result = checkWriteOpened().update("FlightRecord", cv,
                    "id= ?", new String[]{String.valueOf(pojo.getId())}) > 0;
        } catch (Exception e) {
        } finally {
            dbHelper.readUnlock();
        }
        return result;
    }

    private static String orderByCollectAndCreateTimeDESC = "";
    /**
     * Sorts newest first by createTime.
     */
    private static String orderByCreateTimeDESC = "createTime DESC";

    @Override
    public List<FlightRecordBean> findAllByUserId(String userId) {
        return queryList("userId = ?", new String[]{userId}, null, null, orderByCreateTimeDESC);
    }

    @Override
    public List<FlightRecordBean> findAll(String userId, boolean isCollect) {
        return queryList("userId = ? and isCollect = ?",
                new String[]{userId, isCollect ? "1" : "0"}, null, null, orderByCollectAndCreateTimeDESC);
    }

    @Override
    public List<FlightRecordBean> findAllByFileName(String fileName) {
        return queryList("fileName = ?",
                new String[]{fileName}, null, null, orderByCollectAndCreateTimeDESC);
    }

    @Override
    public List<FlightRecordBean> findAll() {
        return queryList(null, null, null, null, orderByCollectAndCreateTimeDESC);
    }

    @Override
    public List<FlightRecordBean> findRecords(String userId, String proSn) {
        return queryList("userId = ? and proSn =?",
                new String[]{userId, proSn}, null, null, orderByCollectAndCreateTimeDESC);
    }

    @Override
    public List<FlightRecordBean> findRecordsBySNAndTime(String proSn, long createTime) {
        // Matches on serial and exact creation time, the same pair FlightRecordBean.equals
        // compares. The createTime is bound as its decimal string, and no ordering is applied.
        return queryList("proSn = ? and createTime =?",
                new String[]{proSn, String.valueOf(createTime)}, null, null, null);
    }

    @Override
    public FlightRecordBean findRecordById(int id) {
        List<FlightRecordBean> recordsBeanList = queryList("id = ?",
                new String[]{Integer.toString(id)}, null, null, null);
        // Exactly one match is required. No rows or several rows both give null.
        if (recordsBeanList.size() == 1) {
            return recordsBeanList.get(0);
        } else {
            return null;
        }
    }

    /**
     * 查询飞行记录列表
     */
    private List<FlightRecordBean> queryList(String selection, String[] selectionArgs,
                                         String groupBy, String having, String orderBy){
        List<FlightRecordBean> recordsBeanList = new ArrayList<>();
        Cursor cursor = null;

        try {
            dbHelper.readLock();
            // Any exception is printed and leaves cursor null, so the method returns an empty list
            // rather than null.
            cursor = checkReadOpened().query("FlightRecord", projection, selection, selectionArgs, groupBy, having, orderBy);
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            // The lock is released before the rows are read, so the cursor is walked outside it.
            dbHelper.readUnlock();
        }

        // moveToFirst must succeed before the do-while, because the loop body reads the current
        // row before it advances.
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()){
            recordsBeanList = new ArrayList<>(cursor.getCount());
            do{
                FlightRecordBean recordsBean = new FlightRecordBean();
                recordsBean.setId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
                recordsBean.setFileName(cursor.getString(cursor.getColumnIndexOrThrow("fileName")));
                // Any non-zero stored value reads as collected.
                recordsBean.setCollect(cursor.getInt(cursor.getColumnIndexOrThrow("isCollect")) == 0 ? false : true);
                recordsBean.setCreateTime(cursor.getLong(cursor.getColumnIndexOrThrow("createTime")));
                recordsBean.setFlightRecordId(cursor.getString(cursor.getColumnIndexOrThrow("flightRecordId")));
                recordsBean.setProSN(cursor.getString(cursor.getColumnIndexOrThrow("proSn")));
                recordsBean.setUniqFilename(cursor.getString(cursor.getColumnIndexOrThrow("uniqFilename")));
                recordsBean.setUserId(cursor.getString(cursor.getColumnIndexOrThrow("userId")));
                recordsBean.setLocation(cursor.getString(cursor.getColumnIndexOrThrow("location")));
                recordsBean.setDistance(cursor.getFloat(cursor.getColumnIndexOrThrow("distance")));
                recordsBean.setFlightTime(cursor.getInt(cursor.getColumnIndexOrThrow("flightTime")));
                recordsBeanList.add(recordsBean);
            }while(cursor.moveToNext());
        }
        // The cursor is closed only after every row has been copied into a bean.
        if (cursor != null) {
            cursor.close();
        }
        return recordsBeanList;
    }

    /**
     * These are the columns requested by queryList, and each one is read back there by name.
     * Adding a column means changing this array, queryList, and the ContentValues built in save
     * and update.
     */
    String[] projection = {
            "id",
            "flightRecordId",
            "isCollect",
            "fileName",
            "uniqFilename",
            "proSn",
            "userId",
            "createTime",
            "location",
            "distance",
            "flightTime"
    };

    @Override
    public void close() {
        // Delegates to closeDb from DbHelperTable.
        this.closeDb();
    }
}
