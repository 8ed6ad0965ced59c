/*
 * A full-screen popup that records a voice clip into an MP3 file, plays it back, and then keeps or
 * deletes it. One state field drives the main button: NORMAL starts recording, RECORDING stops it,
 * RECORD_STOP and PLAY_STOP start playback, and PLAYING stops it. Each start or stop method sets
 * the state, changes the button icon and hint text, and starts or cancels a CountDownTimer whose
 * ticks show elapsed seconds. Save only closes the popup; cancel and the exit icon also delete the
 * current file. exitRecord stops any running recording or playback before dismissing.
 */
package com.ixteto.modelb.view.aircraft.widget.megaphone;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.engine.MegaphoneStateType;
import com.ixteto.modelb.view.aircraft.utils.MegaphoneFileUtils;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.ScreenUtils;
import com.ixteto.util.log.IxtetoLog;
import com.lebanban.mp3library.MP3Recorder;

import java.io.File;
import java.io.IOException;

public class MegaphoneAudioRecodePopWindow extends PopupWindow implements View.OnClickListener {
    private static final String TAG = MegaphoneAudioRecodePopWindow.class.getSimpleName();
    private final Context mContext;
    private ImageView ivAudioRecord;
    private MegaphoneStateType stateType = MegaphoneStateType.NORMAL;
    private MediaPlayer mediaPlayer;
    private MP3Recorder mRecorder;
    private IxtetoTextView tvRecordTime;
    private IxtetoTextView tvAudioRecordWarn;
    private IxtetoTextView tvReplayRecording;
    /**
     * Recording limit in milliseconds for the countdown below. When it runs out, onFinish stops
     * the recording without a click.
     */
    private final long maxTime = 60 * 1000 * 1000;
    private final CountDownTimer mCountDownTimer = new CountDownTimer(maxTime, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Elapsed seconds are the limit minus the time left, divided by 1000 and truncated;
            // 2,500 ms into a recording shows 2.
            long totalS = (maxTime - millisUntilFinished) / 1000;
            tvRecordTime.setText(ResourcesUtils.getString(R.string.megaphone_time, totalS));

        }

        @Override
        public void onFinish() {
            stopRecord();
        }
    };
    private CountDownTimer mPlayTimer;
    private File curFile;

    public MegaphoneAudioRecodePopWindow(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public MegaphoneAudioRecodePopWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public MegaphoneAudioRecodePopWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        // Inflated without a parent, so the root's own layout sizes are not applied; the popup
        // size is set explicitly further down.
        ViewGroup relative = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.popupwindow_megaphone_audio_recode, null);
        ivAudioRecord = relative.findViewById(R.id.iv_audio_record);
        ImageView iv_audio_recode_exit = relative.findViewById(R.id.iv_audio_recode_exit);
        tvRecordTime = relative.findViewById(R.id.tv_audio_record_time);
        tvRecordTime.setText(ResourcesUtils.getString(R.string.megaphone_time, 0));
        tvAudioRecordWarn = relative.findViewById(R.id.tv_audio_record_warn);
        tvReplayRecording = relative.findViewById(R.id.tv_replay_recording);
        IxtetoTextView tvCancel = relative.findViewById(R.id.tv_audio_record_cancel);
        IxtetoTextView tvSave = relative.findViewById(R.id.tv_audio_record_save);
        ivAudioRecord.setOnClickListener(this);
        iv_audio_recode_exit.setOnClickListener(this);
        tvReplayRecording.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        // With outside touches ignored and the size set to the real screen, the popup covers the
        // display until a button reaches exitRecord.
        this.setOutsideTouchable(false);
        setContentView(relative);
        setBackgroundDrawable(null);
        this.setWidth(ScreenUtils.getScreenRealWidth());
        this.setHeight(ScreenUtils.getScreenRealHeight());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_audio_record:
                switch (stateType) {
                    case NORMAL:
                        startRecording();
                        break;
                    case RECORDING:
                        stopRecord();
                        break;
                    case RECORD_STOP:
                        startPlaying();
                        break;
                    case PLAYING:
                        stopPlay();
                        break;
                    case PLAY_STOP:
                        startPlaying();
                        break;
                }
                break;
            case R.id.tv_audio_record_cancel:
                // Cancel deletes the clip before closing; save below closes and keeps the file.
                MegaphoneFileUtils.deleteMp3File(curFile);
                exitRecord();
                break;
            case R.id.tv_audio_record_save:
                exitRecord();
                break;
            case R.id.tv_replay_recording:
                // Re-record first stops whichever recorder or player is running, along with its
                // timer. It then deletes the old file and starts a new recording into a fresh
                // file.
                switch (stateType) {
                    case RECORDING:
                        stopRecord();
                        break;
                    case PLAYING:
                        stopPlay();
                        break;
                    default:
                        break;
                }
                MegaphoneFileUtils.deleteMp3File(curFile);
                startRecording();
                break;
            case R.id.iv_audio_recode_exit:
                MegaphoneFileUtils.deleteMp3File(curFile);
                exitRecord();
                break;
            default:
                break;
        }
    }

    private void startRecording() {
        stateType = MegaphoneStateType.RECORDING;
        ivAudioRecord.setImageDrawable(ResourcesUtils.getDrawable(R.mipmap.megaphone_icon_stop_red));
        tvAudioRecordWarn.setText(ResourcesUtils.getString(R.string.megaphone_record_pause_or));
        tvReplayRecording.setVisibility(View.VISIBLE);
        // Each recording gets a new file from MegaphoneFileUtils. The recorder is only created and
        // started when a file is returned.
        curFile = MegaphoneFileUtils.newMp3File();
        if (null != curFile) {
            IxtetoLog.d(TAG, "path=" + curFile.getAbsolutePath());
            mRecorder = new MP3Recorder(curFile,false);
            try {
                mRecorder.start();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // start() on the shared timer restarts the count from zero each time a recording begins.
        mCountDownTimer.start();
    }

    private void stopRecord() {
        stateType = MegaphoneStateType.RECORD_STOP;
        ivAudioRecord.setImageDrawable(ResourcesUtils.getDrawable(R.mipmap.megaphone_icon_play_red));
        tvAudioRecordWarn.setText(ResourcesUtils.getString(R.string.megaphone_click_audiotion_or));
        // Stops the recorder created by the latest startRecording; curFile is the file playback
        // will read.
        mRecorder.stop();
        mCountDownTimer.cancel();
    }

    private void startPlaying() {
        stateType = MegaphoneStateType.PLAYING;
        ivAudioRecord.setImageDrawable(ResourcesUtils.getDrawable(R.mipmap.megaphone_icon_pause_red));
        tvAudioRecordWarn.setText(ResourcesUtils.getString(R.string.megaphone_play_pause_or));
        // A new MediaPlayer is created for every playback and prepared synchronously from curFile,
        // so its duration is known before the timer is built.
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(curFile.getPath());
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The play timer runs for the clip's duration; for a 12,000 ms clip with 9,000 ms left it
        // shows 3 seconds. onFinish moves the state to PLAY_STOP when that time is up.
        final long time = mediaPlayer.getDuration();
        mPlayTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long totalS = (time - millisUntilFinished) / 1000;
                tvRecordTime.setText(ResourcesUtils.getString(R.string.megaphone_time, totalS));
            }

            @Override
            public void onFinish() {
                stopPlay();
            }
        };
        mPlayTimer.start();
    }

    private void stopPlay() {
        stateType = MegaphoneStateType.PLAY_STOP;
        ivAudioRecord.setImageDrawable(ResourcesUtils.getDrawable(R.mipmap.megaphone_icon_play_red));
        tvAudioRecordWarn.setText(ResourcesUtils.getString(R.string.megaphone_click_audiotion_or));
        // The player is only stopped here. The next startPlaying creates a new one instead of
        // reusing it.
        mediaPlayer.stop();
        mPlayTimer.cancel();
    }

    private void exitRecord() {
        // Only the active state's resources are stopped: a recording is ended with its timer, or
        // playback's timer is cancelled and the player stopped and released. In the other states
        // only the dismiss runs.
        if (stateType == MegaphoneStateType.RECORDING) {
            mRecorder.stop();
            mCountDownTimer.cancel();
        }
        if (stateType == MegaphoneStateType.PLAYING) {
            if (mPlayTimer != null) {
                mPlayTimer.cancel();
            }
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();
            }
        }
        dismiss();
    }
}
