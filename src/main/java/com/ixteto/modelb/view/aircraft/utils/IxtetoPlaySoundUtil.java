/*
 * Plays short camera sounds through a SoundPool. initSoundPool must run first: it creates the pool
 * and maps each raw resource id to its loaded sound id. soundPoolPlay looks a resource id up in
 * that map and plays it only while the app is in the foreground. releaseSoundPool frees the pool.
 * Only one sound plays at a time, because each play stops the stream started by the previous one.
 */
package com.ixteto.modelb.view.aircraft.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

import com.ixteto.modelb.R;

import java.util.List;

public class IxtetoPlaySoundUtil {
    private Context mContext;
    private SoundPool mSoundPool;
    /**
     * Stream id from the last play call, or -1 when nothing has played since creation or the last
     * release.
     */
    private int last_play_id = -1;
    /**
     * Maps a raw resource id to its SoundPool sound id; while it is empty, every play request
     * returns early.
     */
    private final SparseIntArray sparseIntArray = new SparseIntArray();

    public IxtetoPlaySoundUtil(Context context) {
        mContext = context;
    }


    public  void initSoundPool(Context context){

        // Allows up to 40 simultaneous streams on the music audio stream.
        mSoundPool = new SoundPool(40, AudioManager.STREAM_MUSIC, 100);
        //noinspection ResourceType

        sparseIntArray.clear();

        // The map is filled again on every init, so calling initSoundPool twice replaces the old
        // sound ids.
        sparseIntArray.put(R.raw.camera_takephoto_single, mSoundPool.load(context,R.raw.camera_takephoto_single, 1));

        sparseIntArray.put(R.raw.camera_takephoto_three, mSoundPool.load(context,R.raw.camera_takephoto_three, 1));

        sparseIntArray.put(R.raw.camera_takephoto_five, mSoundPool.load(context,R.raw.camera_takephoto_five, 1));

        sparseIntArray.put(R.raw.camera_takephoto_seven, mSoundPool.load(context,R.raw.camera_takephoto_seven, 1));

        sparseIntArray.put(R.raw.camera_takephoto_ten, mSoundPool.load(context,R.raw.camera_takephoto_ten, 1));

        sparseIntArray.put(R.raw.camera_takephoto_fourteen, mSoundPool.load(context,R.raw.camera_takephoto_fourteen, 1));

        sparseIntArray.put(R.raw.camera_record_start, mSoundPool.load(context,R.raw.camera_record_start, 1));

        sparseIntArray.put(R.raw.camera_record_stop, mSoundPool.load(context,R.raw.camera_record_stop, 1));

    }


    /**
     * 声音池播放
     * @param id
     */
    public void soundPoolPlay(int id){
        // Ids not loaded in initSoundPool are ignored; -1 is the lookup default that marks a
        // missing key.
        if(sparseIntArray.get(id, -1) == -1){
            return;
        }

        // Uses the context from the constructor, not the one passed to initSoundPool.
        if(!isForeground(mContext)){
            return;
        }

        if (mSoundPool != null){
            if(last_play_id != -1){
                mSoundPool.stop(last_play_id);
            }
            // Plays at full left and right volume, priority 0, with no loop and at normal rate.
            last_play_id = mSoundPool.play(sparseIntArray.get(id), 1, 1, 0, 0, 1);
        }


    }


    private boolean isForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
        if (list == null || list.size() == 0) {
            return false;
        }
        // only the first process with this app's package name is considered
        for (ActivityManager.RunningAppProcessInfo process : list) {
            if (process.processName.equals(context.getPackageName())) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    public void releaseSoundPool(){
        if (mSoundPool != null){
            mSoundPool.release();
            // Resetting the stream id keeps a later pool from stopping a stream id that belonged
            // to this one.
            last_play_id = -1;
            mSoundPool = null;
        }
    }

}
