/*
 * Runs a full-screen megaphone popup with two modes: live broadcast from the microphone through an
 * MP3Recorder, and playback of stored MP3 files handed to MegaphoneManager. Record-button clicks
 * and list-adapter callbacks never start work themselves; they post a delayed message to a
 * main-looper handler, which later starts the broadcast or sends the file. All paths share the
 * start flag (recording requested), lastPlay (list row last played) and isLoop (resend a finished
 * file). Starting either mode stops the other, and dismissing stops both.
 */
package com.ixteto.modelb.view.aircraft.widget.megaphone;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixteto.IxtetoNet2.aircraft.megaphone.MegaphoneManager;
import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.adpater.MegaphoneLocalVideoAdapter;
import com.ixteto.modelb.view.aircraft.engine.MegaphoneFile;
import com.ixteto.modelb.view.aircraft.engine.MegaphoneStateType;
import com.ixteto.modelb.view.aircraft.utils.MegaphoneFileUtils;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.ScreenUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.lebanban.mp3library.MP3Recorder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

public class MegaphoneMainLeftView extends PopupWindow implements MegaphoneLocalVideoAdapter.ItemOnClick {

    private static final String TAG = MegaphoneMainLeftView.class.getSimpleName();

    private ImageView iv_audio_record;
    private TextView tv_audio_record_tip;
    private TextView tv_warn;
    private MP3Recorder mp3Recorder = new MP3Recorder(null, true);
    private RecyclerView rv_local_list;
    /**
     * Created in the constructor, so each instance's removeAllMessages and sends go through its
     * own handler.
     */
    private LoopHandler mHandler;
    /**
     * Message codes for mHandler; removeAllMessages clears all three, so every new post cancels
     * any pending start of the other mode.
     */
    private final static int LOOP_MSG = 0;
    private final static int PLAY_MSG = 1;
    private final static int START_RECORD_MSG = 2;

    /**
     * -1 only until the first play; it is never reset afterwards, so later stopPlay calls always
     * reset that row to NORMAL.
     */
    private int lastPlay = -1;
    private List<MegaphoneFile> megaphoneFiles;
    private MegaphoneLocalVideoAdapter megaphoneLocalVideoAdapter;
    /**
     * True from the record click until stopRecord, including the 500 ms before the recorder
     * actually starts.
     */
    private boolean start = false;

    private OnVolumeListener listener;
    private boolean isPlayingRecordFileMode = false;
    private boolean isLoop = false;
    /**
     * CountDownTimer works in milliseconds, so this is 60,000,000 ms.
     */
    private final long maxTime = 60 * 1000 * 1000;
    private CountDownTimer mPlayTimer;
    private OnClearRecordFileDateListener mOnClearRecordFileDateListener;
    /**
     * Ticks once a second while recording: started by the record click and cancelled in
     * stopRecord. After 5 ticks l is about 59,995,000, giving 5 elapsed seconds.
     */
    private final CountDownTimer mCountDownTimer = new CountDownTimer(maxTime, 1000) {
        @Override
        public void onTick(long l) {
            long time = (maxTime - l) / 1000;//转化成秒
        }

        @Override
        public void onFinish() {

        }
    };

    public MegaphoneMainLeftView(Context context) {
        super(context);
        // initView must run first because initData sets the adapter on rv_local_list, which
        // initView assigns.
        initView(context);
        initData();
        mHandler = new LoopHandler(Looper.getMainLooper());
    }

    private void initView(Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_megaphone, null);
        FrameLayout fl_bg = inflate.findViewById(R.id.fl_bg);
        // Tapping the dimmed background stops playback and broadcast, then dismiss also runs
        // stopRecord and stopPlay.
        fl_bg.setOnClickListener(view -> {
            exit();
            dismiss();
        });
        TextView tv_volume = inflate.findViewById(R.id.tv_volume);
        SeekBar sb_volume = inflate.findViewById(R.id.sb_volume);
        sb_volume.setMax(100);
        // Reads the stored volume, or 30 when absent. Progress is set before the listener is
        // attached, so construction sends no onVolume call.
        int spVolume = SharedPreferencesStore.getInt("setting_config", "sp_volume", 30);
        sb_volume.setProgress(spVolume);
        tv_volume.setText(ResourcesUtils.getString(R.string.megaphone_volume, spVolume));
        // Each progress change goes straight to the volume listener; this view does not write the
        // value back to preferences.
        sb_volume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                tv_volume.setText(ResourcesUtils.getString(R.string.megaphone_volume, progress));
                setVolume(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        TextView tv_broadcast_tab = inflate.findViewById(R.id.tv_broadcast_tab);
        TextView tv_play_audio_tab = inflate.findViewById(R.id.tv_play_audio_tab);

        ConstraintLayout cl_broadcast = inflate.findViewById(R.id.cl_broadcast);
        View line_local_top = inflate.findViewById(R.id.line_local_top);

        rv_local_list = inflate.findViewById(R.id.rv_local_list);
        rv_local_list.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));

        // Switching tabs only changes visibility and isPlayingRecordFileMode; a running recording
        // or playback continues.
        tv_broadcast_tab.setOnClickListener(view -> {
            tv_broadcast_tab.setBackground(ResourcesUtils.getDrawable(R.drawable.shape_bg_blue_conner_left));
            tv_play_audio_tab.setBackground(null);

            cl_broadcast.setVisibility(View.VISIBLE);
            line_local_top.setVisibility(View.GONE);
            rv_local_list.setVisibility(View.GONE);
            isPlayingRecordFileMode = false;
        });
        tv_play_audio_tab.setOnClickListener(view -> {
            tv_broadcast_tab.setBackground(null);
            tv_play_audio_tab.setBackground(ResourcesUtils.getDrawable(R.drawable.shape_bg_blue_conner_right));
            cl_broadcast.setVisibility(View.GONE);

            line_local_top.setVisibility(View.VISIBLE);
            rv_local_list.setVisibility(View.VISIBLE);
            isPlayingRecordFileMode = true;
        });

        tv_audio_record_tip = inflate.findViewById(R.id.tv_audio_record_tip);
        tv_warn = inflate.findViewById(R.id.tv_warn);
        iv_audio_record = inflate.findViewById(R.id.iv_audio_record);
        // Toggles recording. The recorder starts 500 ms after the click through START_RECORD_MSG,
        // and any pending play or loop message is cleared first.
        iv_audio_record.setOnClickListener(view -> {
            if (start) {
                stopRecord();
            } else {
                start = true;
                stopPlay();//录音开始前必须停止播放文件
                mCountDownTimer.start();
                iv_audio_record.setImageDrawable(ResourcesUtils.getDrawable(R.mipmap.megaphone_icon_stop_red));
                removeAllMessages();
                mHandler.sendEmptyMessageDelayed(START_RECORD_MSG, 500);
                tv_audio_record_tip.setText(ResourcesUtils.getString(R.string.megaphone_click_to_stop_speak));
            }
        });

        TextView tv_exit = inflate.findViewById(R.id.tv_exit);
        tv_exit.setOnClickListener(view -> {
            exit();
            dismiss();
        });

        setOutsideTouchable(true);
        setContentView(inflate);
        setBackgroundDrawable(null);
        setWidth(ScreenUtils.getScreenRealWidth());
        setHeight(ScreenUtils.getScreenRealHeight());
    }

    /**
     * The popup closes first; stopRecord does nothing unless a recording was requested.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        stopRecord();
        stopPlay();
    }

    /**
     * Removing START_RECORD_MSG means a stop within 500 ms of the start click cancels the
     * broadcast before the recorder begins. stopBroadcast is still called in that case.
     */
    public void stopRecord() {
        if (start) {
            start = false;
            mHandler.removeMessages(START_RECORD_MSG);
            mCountDownTimer.cancel();
            iv_audio_record.setImageDrawable(ResourcesUtils.getDrawable(R.mipmap.megaphone_icon_voice_red));
            tv_audio_record_tip.setText(ResourcesUtils.getString(R.string.megaphone_click_to_speak));
            stopBroadcast();
        }
    }

    private void exit() {
        stopPlay();
        stopBroadcast();
        removeAllMessages();
    }

    private void initData() {
        megaphoneFiles = MegaphoneFileUtils.getAllMp3File();
        megaphoneLocalVideoAdapter = new MegaphoneLocalVideoAdapter();
        megaphoneLocalVideoAdapter.updateList(megaphoneFiles);
        megaphoneLocalVideoAdapter.setItemOnClick(this);
        rv_local_list.setAdapter(megaphoneLocalVideoAdapter);
    }

    /**
     * On IOException, stopRecord resets the button and flag, then the warning text shows the
     * failure. A later success hides that warning again.
     */
    private void startBroadcast() {
        try {
            mp3Recorder.start();
            broadcastSuccess();
        } catch (IOException e) {
            e.printStackTrace();
            stopRecord();
            broadcastFail();
        }
    }

    private void stopBroadcast() {
        mp3Recorder.stop();
    }

    private void setVolume(int volume) {
        listener.onVolume(volume);
    }

    public void setOnVolumeListener(OnVolumeListener listener) {
        this.listener = listener;
    }

    private void broadcastFail() {
        tv_warn.setVisibility(View.VISIBLE);
        tv_warn.setText(ResourcesUtils.getString(R.string.megaphone_transfer_failed));
    }

    private void broadcastSuccess() {
        tv_warn.setVisibility(View.GONE);
    }

    /**
     * One flag for the whole list, whatever position is tapped. It applies to the file now playing
     * and is cleared by every stopPlay.
     */
    @Override
    public void loop(int position) {
        isLoop ^= true;
    }

    /**
     * Recording stops first. A NORMAL row stops the previous file, is marked PLAYING and is sent
     * 500 ms later through PLAY_MSG. A tap on the playing row acts as stop. Example: tapping row 2
     * while row 0 plays resets row 0 to NORMAL, then marks row 2.
     */
    @Override
    public void play(int position) {
        stopRecord();
        if (megaphoneFiles.get(position).getPlayState() == MegaphoneStateType.NORMAL) {
            if (lastPlay != -1) {
                stopPlay();
            }
            lastPlay = position;
            megaphoneFiles.get(position).setPlayState(MegaphoneStateType.PLAYING);
            megaphoneLocalVideoAdapter.updateList(megaphoneFiles);
            removeAllMessages();
            mHandler.sendEmptyMessageDelayed(PLAY_MSG, 500);
        } else {
            stopPlay();
        }
    }

    /**
     * Runs on dismiss and before each recording as well, so it must work when nothing plays. It
     * cancels pending messages, passes null to the manager's upload, notifies the clear listener
     * and turns looping off.
     */
    public void stopPlay() {
        removeAllMessages();
        MegaphoneManager.instance().uploadAudioRecoderFile(null);
        mOnClearRecordFileDateListener.onClear();
        isLoop = false;
        megaphoneLocalVideoAdapter.updateLoopStatus(false);

        if (lastPlay != -1) {
            megaphoneFiles.get(lastPlay).setPlayState(MegaphoneStateType.NORMAL);
            megaphoneLocalVideoAdapter.updateList(megaphoneFiles);
        }
    }

    private void removeAllMessages() {
        if (mHandler.hasMessages(LOOP_MSG)) {
            mHandler.removeMessages(LOOP_MSG);
        }
        if (mHandler.hasMessages(PLAY_MSG)) {
            mHandler.removeMessages(PLAY_MSG);
        }
        if (mHandler.hasMessages(START_RECORD_MSG)) {
            mHandler.removeMessages(START_RECORD_MSG);
        }
    }

    /**
     * Called from the handler; it re-marks the row PLAYING so loop replays keep the list state.
     */
    private void startPlay(int position) {
        lastPlay = position;
        megaphoneFiles.get(position).setPlayState(MegaphoneStateType.PLAYING);
        playAudio(position);
    }

    /**
     * A missing file sends nothing and posts no LOOP_MSG, so the row stays PLAYING until stopped.
     * The duration must be "mm:ss": "03:25" gives 3*60000 + 25*1000 = 205,000 ms, and LOOP_MSG
     * fires after 206,000 ms. A value without a colon throws StringIndexOutOfBoundsException,
     * which the catch does not handle.
     */
    private void playAudio(int position) {
        FileInputStream fis;
        File mp3File = new File(megaphoneFiles.get(position).getFilePath());
        if (mp3File.exists()) {
            try {
                fis = new FileInputStream(mp3File);
                MegaphoneManager.instance().uploadAudioRecoderFile(fis);

                String fileDuration = megaphoneFiles.get(position).getFileDuration();//19:54
                int min = Integer.parseInt(fileDuration.substring(0, fileDuration.indexOf(":")));
                int sec = Integer.parseInt(fileDuration.substring(fileDuration.indexOf(":") + 1));
                int duration = min * 60 * 1000 + sec * 1000;

                removeAllMessages();
                mHandler.sendEmptyMessageDelayed(LOOP_MSG, duration + 1000);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    public void setOnClearRecordFileDate(OnClearRecordFileDateListener onClearRecordFileDate) {
        mOnClearRecordFileDateListener = onClearRecordFileDate;
    }

    /**
     * Called on every stopPlay, after the manager's upload has been given null.
     */
    public interface OnClearRecordFileDateListener {
        void onClear();
    }

    /**
     * Bound to the main looper, so list and view updates from these messages run on the UI thread.
     */
    private class LoopHandler extends Handler {
        public LoopHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Fires about one second after the file's length: replays the same row when
                // looping, otherwise returns it to NORMAL.
                case LOOP_MSG:
                    if (isLoop) {
                        startPlay(lastPlay);
                    } else {
                        megaphoneFiles.get(lastPlay).setPlayState(MegaphoneStateType.NORMAL);
                        megaphoneLocalVideoAdapter.updateList(megaphoneFiles);
                    }
                    break;
                case PLAY_MSG:
                    // Uses lastPlay as set by play just before this message was posted.
                    startPlay(lastPlay);
                    break;
                case START_RECORD_MSG:
                    startBroadcast();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Receives the seek bar progress, 0 to 100.
     */
    public interface OnVolumeListener {
        void onVolume(int volume);
    }
}
