/*
 * Lists megaphone audio files under two tabs, flashDates when tabTag is 0 and localDates when it
 * is 1, and lets local entries be played on the phone, renamed, deleted or sent to the aircraft
 * through MegaphoneManager. The adapter reports taps through an ItemOnClick callback, and the
 * handlers share the two lists, tabTag and lastPlay, which is the index of the entry playing on
 * the phone. onResume and the closing of the record popup both reload the local list from storage
 * and return to the local tab. Sending, phone playback and onPause first reset the manager's
 * upload data with null and call the clear listener, so setOnClearRecordFileDate must be called
 * before any of them runs.
 */
package com.ixteto.modelb.view.aircraft.fragment.setting;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixteto.IxtetoNet2.aircraft.megaphone.MegaphoneManager;
import com.ixteto.modelb.R;
import com.ixteto.modelb.overscroll.OverScrollDecoratorHelper;
import com.ixteto.modelb.view.aircraft.adpater.MegaphoneSettingAdapter;
import com.ixteto.modelb.view.aircraft.engine.MegaphoneFile;
import com.ixteto.modelb.view.aircraft.engine.MegaphoneStateType;
import com.ixteto.modelb.view.aircraft.utils.MegaphoneFileUtils;
import com.ixteto.modelb.view.aircraft.widget.ListItemDecoration;
import com.ixteto.modelb.view.aircraft.widget.megaphone.MegaphoneAudioRecodePopWindow;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelb.widget.SettingToast;
import com.ixteto.modelblib.lib.presenter.setting.megaphone.MegaphoneSettingRequest;
import com.ixteto.modelblib.lib.presenter.setting.megaphone.MegaphoneSettingUi;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.modelblib.view.setting.AircraftSettingBaseFragment;
import com.ixteto.util.log.IxtetoLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Handles clicks on the record button and the two tab labels, and closing of the record popup,
 * which triggers a reload of the local files.
 */
public class MegaphoneSettingFragment extends AircraftSettingBaseFragment<MegaphoneSettingRequest> implements MegaphoneSettingUi, View.OnClickListener, PopupWindow.OnDismissListener {

    private static final String TAG = "MegaphoneSettingFragment";

    @BindView(R.id.megaphone_setting_rv)
    RecyclerView liveRecyclerView;
    @BindView(R.id.tv_audio_record)
    IxtetoTextView audioRecodeTv;
    @BindView(R.id.tv_flash_tab)
    IxtetoTextView tvFlashTab;
    @BindView(R.id.tv_local_tab)
    IxtetoTextView tvLocalTab;
    private Unbinder unbinder;
    private MegaphoneSettingAdapter megaphoneSettingAdapter = null;
    private MegaphoneAudioRecodePopWindow popWindow;
    /**
     * Entries shown while tabTag is 0; delete removes both the file on disk and the entry.
     */
    private List<MegaphoneFile> flashDates = new ArrayList<>();
    /**
     * Replaced by a new list on each reload; every adapter position and lastPlay index into this
     * list.
     */
    private List<MegaphoneFile> localDates = new ArrayList<>();
    /**
     * 0 selects the flash list and 1 the local list; it starts at 1 and updataFile sets it back to
     * 1.
     */
    private int tabTag = 1;
    private OnClearRecordFileDateListener mOnClearRecordFileDateListener;
    private MediaPlayer mediaPlayer;
    private CountDownTimer mPlayTimer;
    /**
     * Index in localDates of the entry in PLAYING state, or -1 when nothing plays on the phone.
     */
    private int lastPlay = -1;
    /**
     * What identifies the delayed send request; onDestroy removes any that is still pending.
     */
    private static final int AIR_PLAY_MSG = 0x000;
    private AirPlayHandler mHandler = new AirPlayHandler();
    /**
     * Index captured by airPlay.
     */
    private int pos = -1;
    private MegaphoneManager mMegaphoneManager;

    /**
     * Opens the file of the entry carried in the message and hands the stream to the manager; a
     * null entry or a file no longer on disk sends nothing, and FileNotFoundException is only
     * printed.
     */
    private class AirPlayHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == AIR_PLAY_MSG) {
                // Uses the entry captured when the item was tapped.
                MegaphoneFile file = (MegaphoneFile) msg.obj;
                if (file != null) {
                    // The path is checked at delivery time, so a file deleted during the 200 ms
                    // delay is skipped.
                    File audioFile = new File(file.getFilePath());
                    if (audioFile.exists()) {
                        try {
                            FileInputStream inputStream = new FileInputStream(audioFile);
                            mMegaphoneManager.uploadAudioRecoderFile(inputStream);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_megaphone_setting_layout, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        megaphoneSettingAdapter = new MegaphoneSettingAdapter();
        megaphoneSettingAdapter.setItemOnClick(new MegaphoneSettingAdapter.ItemOnClick() {
            // Ends phone playback, resets the upload data, then queues the chosen entry to be sent
            // 200 ms later.
            @Override
            public void airPlay(int pos) {
                // Sets the playing entry back to NORMAL and releases the player before the send
                // starts.
                stopPlay();
                if (mMegaphoneManager == null) {
                    mMegaphoneManager = MegaphoneManager.instance();
                }
                //上传文件前，先清除当前手机上传文件数据
                mMegaphoneManager.uploadAudioRecoderFile(null);
                mOnClearRecordFileDateListener.onClear();
                MegaphoneSettingFragment.this.pos = pos;
                // Dropping a pending request makes quick taps collapse into one: tapping entries 1
                // then 3 within 200 ms sends only entry 3.
                if (mHandler.hasMessages(AIR_PLAY_MSG)) {
                    mHandler.removeMessages(AIR_PLAY_MSG);
                }
                // The entry is looked up now, so a reload of localDates before delivery does not
                // change which file is sent.
                mHandler.sendMessageDelayed(mHandler.obtainMessage(AIR_PLAY_MSG, localDates.get(pos)), 200);
            }

            @Override
            public void phonePlay(int pos) {
                mMegaphoneManager.uploadAudioRecoderFile(null);
                mOnClearRecordFileDateListener.onClear();
                startPlay(pos);
            }

            @Override
            public void rename(EditText editText, final int pos) {
                IxtetoLog.debug_i("gss", "rename:" + pos);
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                // Places the cursor after the current name.
                editText.setSelection(editText.getText().length());
                editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        IxtetoLog.debug_i("gss", "actionId=" + actionId);
                        // Other actions return false so the field handles them as usual.
                        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
                            InputMethodManager inputMethodManager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (inputMethodManager.isActive()) {
                                inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                            }
                            editText.setFocusable(false);

                            // Renames the file on disk from its current path and old name to the
                            // typed text; the boolean result is only logged.
                            boolean delete = MegaphoneFileUtils.renameMp3File(localDates.get(pos).getFilePath(), localDates.get(pos).getFileName(), editText.getText().toString());

                            IxtetoLog.debug_i("gss", "delete=" + delete);

                            localDates.get(pos).setFileName(editText.getText().toString());

                            editText.setSelection(0);
                            return true;
                        }
                        return false;
                    }
                });
                editText.requestFocus();
                // Runs 300 ms after requestFocus on a Timer thread, so the field already holds
                // focus when the keyboard is requested.
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(editText, 0x002);
                    }
                }, 300);
            }

            @Override
            public void upload(int pos) {
                if (mMegaphoneManager == null) {
                    mMegaphoneManager = MegaphoneManager.instance();
                }
                MegaphoneFile file = localDates.get(pos);
                if (file != null) {
                    File audioFile = new File(file.getFilePath());
                    if (audioFile.exists()) {
                        try {
                            FileInputStream inputStream = new FileInputStream(audioFile);
                            mMegaphoneManager.uploadAudioRecoderFile(inputStream);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void delete(int pos) {
                if (tabTag == 0) {
                    MegaphoneFileUtils.deleteMp3File(flashDates.get(pos).getFilePath());
                    flashDates.remove(pos);
                    megaphoneSettingAdapter.updateList(flashDates, tabTag);
                } else {
                    // Keeps lastPlay pointing at the same entry after the shift: with lastPlay 3,
                    // deleting 1 makes it 2, and deleting 3 stops playback and sets it to -1.
                    if (pos == lastPlay) {
                        stopPlay();
                    } else if (pos < lastPlay) {
                        lastPlay--;
                    }
                    MegaphoneFileUtils.deleteMp3File(localDates.get(pos).getFilePath());
                    localDates.remove(pos);
                    megaphoneSettingAdapter.updateList(localDates, tabTag);
                }
            }
        });
        // The list scrolls vertically.
        liveRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));

        ListItemDecoration decoration = new ListItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        decoration.setLeftSpace((int) ResourcesUtils.getDimension(R.dimen.common_20dp));
        decoration.setRightSpace((int) ResourcesUtils.getDimension(R.dimen.common_20dp));
        // The divider is added only when the LIVE_SWITCH preference under setting_config is true,
        // defaulting to false.
        boolean isShow = SharedPreferencesStore.getBoolean("setting_config", "LIVE_SWITCH", false);
        if (isShow) {
            liveRecyclerView.addItemDecoration(decoration);
        }
        // 0: vertical over-scroll
        OverScrollDecoratorHelper.setUpOverScroll(liveRecyclerView, 0);


        audioRecodeTv.setOnClickListener(this);
        tvFlashTab.setOnClickListener(this);
        tvLocalTab.setOnClickListener(this);
        // Obtained here so that onPause and phonePlay, which do not look it up, have it.
        mMegaphoneManager = MegaphoneManager.instance();
        return rootView;

    }

    @Override
    public void onPause() {
        super.onPause();
        stopPlay();
        //确保界面退出前，将上传文件数据置空
        mMegaphoneManager.uploadAudioRecoderFile(null);
        mOnClearRecordFileDateListener.onClear();
    }

    @Override
    public void onResume() {
        // Reloads the files and attaches the adapter after the list is filled, showing the local
        // tab.
        super.onResume();
        selectedSdcardTab();
        updataFile();
        liveRecyclerView.setAdapter(megaphoneSettingAdapter);
    }

    @Override
    public void showSettingToast(String value) {
        SettingToast.show(value, getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_audio_record) {
            showRecordDialog(v);
        } else if (v.getId() == R.id.tv_upload_audio) {
            uploadAudio();
        } else if (v.getId() == R.id.tv_flash_tab) {
            if (tabTag == 1) {
                tabTag = 0;
                selectedFlashTab();
            }
        } else if (v.getId() == R.id.tv_local_tab) {
            if (tabTag == 0) {
                tabTag = 1;
                selectedSdcardTab();
            }
        }
    }

    /**
     * Highlights the left label and shows flashDates; tabTag must already be 0, as the adapter
     * receives it.
     */
    private void selectedFlashTab() {
        tvFlashTab.setBackground(ResourcesUtils.getDrawable(R.drawable.shape_bg_blue_conner_left));
        tvLocalTab.setBackground(null);
        megaphoneSettingAdapter.updateList(flashDates, tabTag);
    }

    private void selectedSdcardTab() {
        tvLocalTab.setBackground(ResourcesUtils.getDrawable(R.drawable.shape_bg_blue_conner_right));
        tvFlashTab.setBackground(null);
        megaphoneSettingAdapter.updateList(localDates, tabTag);
    }

    /**
     * Builds a new popup on each call and shows it under the clicked view; closing it calls
     * onDismiss.
     */
    private void showRecordDialog(View v) {
        popWindow = new MegaphoneAudioRecodePopWindow(getContext());
        popWindow.setOnDismissListener(this);
        if (popWindow.isShowing()) {
            return;
        }
        popWindow.showAsDropDown(v, 0, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeMessages(AIR_PLAY_MSG);
        if (popWindow != null) {
            popWindow.dismiss();
        }
    }

    @Override
    public void onDismiss() {
        updataFile();
    }

    /**
     * Reads all files from storage into localDates and shows them under the local tab.
     */
    private void updataFile() {
        localDates = MegaphoneFileUtils.getAllMp3File();
        tabTag = 1;
        selectedSdcardTab();
    }

    private void uploadAudio() {
    }

    /**
     * Can be called when nothing plays: the entry is reset only for a valid index and a non-empty
     * list, and the player and timer only when they exist; cancelling the timer stops a later
     * onFinish from running.
     */
    private void stopPlay() {
        if (lastPlay != -1 && localDates != null && localDates.size() != 0) {
            localDates.get(lastPlay).setPlayState(MegaphoneStateType.NORMAL);
            lastPlay = -1;
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (mPlayTimer != null) {
            mPlayTimer.cancel();
        }
    }

    /**
     * Tapping the playing entry stops it; tapping another stops the current one first: with entry
     * 2 playing, tapping 2 stops it, tapping 4 stops 2 and plays 4.
     */
    private void startPlay(int pos) {
        if (lastPlay == pos) {
            stopPlay();
            return;
        }
        if (lastPlay != -1) {
            stopPlay();
        }
        lastPlay = pos;
        localDates.get(pos).setPlayState(MegaphoneStateType.PLAYING);

        // prepare runs synchronously, so start and getDuration follow only once the file is
        // readable.
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(localDates.get(pos).getFilePath());
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
            mediaPlayer.release();
            mediaPlayer = null;
            stopPlay();
            return;
        }

        // The timer lasts the clip's duration in milliseconds; ticks are ignored and onFinish
        // stops playback and resets the entry.
        long currentTime = mediaPlayer.getDuration();
        mPlayTimer = new CountDownTimer(currentTime, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                stopPlay();
            }
        };
        mPlayTimer.start();
    }

    /**
     * Called each time the upload data is reset to null: in airPlay, phonePlay and onPause.
     */
    public interface OnClearRecordFileDateListener {
        public void onClear();
    }

    /**
     * Must be set before the fragment pauses or any entry is played.
     */
    public void setOnClearRecordFileDate(OnClearRecordFileDateListener listener) {
        this.mOnClearRecordFileDateListener = listener;
    }
}
