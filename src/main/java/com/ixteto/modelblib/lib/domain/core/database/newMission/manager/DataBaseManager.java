/*
 * Holds the app-wide DaoSession for the mission database, built by initialize; initialize must run
 * before getDaoSession, which otherwise returns null.
 */
package com.ixteto.modelblib.lib.domain.core.database.newMission.manager;

import android.content.Context;

import com.ixteto.modelblib.lib.domain.core.database.newMission.dao.DaoMaster;
import com.ixteto.modelblib.lib.domain.core.database.newMission.dao.DaoSession;

/**
 * 任务Manager
 */
public class DataBaseManager {

    private static final String DB_MISSION = "mission.db";
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;
    /**
     * Holder idiom: INSTANCE is created when getInstance first loads this class, and JVM class
     * initialization runs that creation once.
     */
    private static final class SingletonHolder {
        private static DataBaseManager INSTANCE = new DataBaseManager();
    }

    public static DataBaseManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void initialize(Context context) {
        CustomOpenHelper db = new CustomOpenHelper(context.getApplicationContext(), DB_MISSION);
        mDaoMaster = new DaoMaster(db.getWritableDb());
        mDaoSession = mDaoMaster.newSession();
        // run the latest migrations on every start
        db.onUpgrade(db.getWritableDb(), 11, 12);
        db.onUpgrade(db.getWritableDb(), 12, 13);
        db.onUpgrade(db.getWritableDb(), 13, 14);
        db.onUpgrade(db.getWritableDb(), 14, 15);
        db.onUpgrade(db.getWritableDb(), 16, 17);
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }
}
