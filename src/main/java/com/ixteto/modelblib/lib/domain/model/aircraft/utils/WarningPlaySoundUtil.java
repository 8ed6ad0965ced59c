/*
 * Plays one of two looping warning tones through a SoundPool built from the application context.
 * The constructor loads both raw sounds once and keeps their sound IDs in a SparseIntArray keyed
 * by resource ID. Each play method first stops the other tone, so a single instance plays at most
 * one of them at a time. A play method also does nothing while its own tone is already running or
 * while the radar-voice preference is off. After releaseSoundPool the pool is null, and every
 * later play or stop call is a no-op.
 */
package com.ixteto.modelblib.lib.domain.model.aircraft.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

import com.ixteto.modelblib.R;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.util.SharedPreferencesStore;

public class WarningPlaySoundUtil {
    private final Context mContext;
    private SoundPool mSoundPool;
    /**
     * Maps a raw resource ID to the sound ID that SoundPool.load returned, and play looks the
     * sound up here.
     */
    private final SparseIntArray sparseIntArray = new SparseIntArray();
    /**
     * The value -1 means this tone is not playing; otherwise it holds the stream ID that play
     * returned and that stop needs.
     */
    private int warning_slow_id = -1;
    private int warning_fast_id = -1;


    public WarningPlaySoundUtil() {
        mContext = IxtetoConfigManager.instance().getAppContext();
        initSoundPool(mContext);
    }

    /**
     * 初始化声音池
     */
    private void initSoundPool(Context mContext) {
        // Creates the pool with room for up to 40 simultaneous streams on the music stream.
        mSoundPool = new SoundPool(40, AudioManager.STREAM_MUSIC, 100);
        sparseIntArray.clear();
        sparseIntArray.put(R.raw.warning_slow, mSoundPool.load(mContext, R.raw.warning_slow, 1));
        sparseIntArray.put(R.raw.warning_high, mSoundPool.load(mContext, R.raw.warning_high, 1));
    }

    /**
     * 播放低频雷达提示音
     */
    public void playWarningSlowSound() {
        // The other tone is stopped before the preference check, so it is silenced even when the
        // preference is off.
        stopWarningFastSound();
        if (SharedPreferencesStore.getBoolean("setting_config", "SP_PLAY_RADAR_VOICE", true)) {
            if (mSoundPool != null && warning_slow_id == -1) {
                // Plays at full volume on both channels with priority 0, loop -1 (repeat until
                // stopped) and normal rate; the stream ID is kept so the tone can be stopped
                // later.
                warning_slow_id = mSoundPool.play(sparseIntArray.get(R.raw.warning_slow), 1, 1, 0, -1, 1);
            }
        }
    }

    /**
     * 停止低频雷达提示音
     */
    private void stopWarningSlowSound() {
        if (mSoundPool != null && warning_slow_id != -1) {
            mSoundPool.stop(warning_slow_id);
            warning_slow_id = -1;
        }
    }

    /**
     * 播放高频雷达提示音
     */
    public void playWarningFastSound() {
        // Mirrors playWarningSlowSound: the slow tone is stopped first, then the fast tone starts
        // only if it is enabled and not already playing.
        stopWarningSlowSound();
        if (SharedPreferencesStore.getBoolean("setting_config", "SP_PLAY_RADAR_VOICE", true)) {
            if (mSoundPool != null && warning_fast_id == -1) {
                warning_fast_id = mSoundPool.play(sparseIntArray.get(R.raw.warning_high), 1, 1, 0, -1, 1);
            }
        }
    }

    /**
     * 停止高频雷达提示音
     */
    private void stopWarningFastSound() {
        if (mSoundPool != null && warning_fast_id != -1) {
            mSoundPool.stop(warning_fast_id);
            warning_fast_id = -1;
        }
    }

    /**
     * 停止所有声音
     */
    public void stopAllSound() {
        stopWarningSlowSound();
        stopWarningFastSound();
    }

    /**
     * 销毁
     */
    public void releaseSoundPool() {
        if (mSoundPool != null) {
            mSoundPool.release();
            // Resets the stream IDs, so later stop calls do not reach a pool that has been freed.
            warning_slow_id = -1;
            warning_fast_id = -1;
            mSoundPool = null;
        }
    }
}
