/*
 * A button-like strip that walks through the download, install and upgrade steps. Callers move it
 * with setState, which stores the state and then restyles the progress bar and the two text views
 * in refreshUi. setProgress fills the bar and, while downloading, prints the percentage in the
 * center text. Clicks on the center and right texts become listener calls that depend on the
 * stored state.
 */
package com.ixteto.modelb.pad.personal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixteto.modelb.R;
import com.ixteto.modelblib.util.ResourcesUtils;

public class DownloadView extends FrameLayout {
    /**
     * The six states are plain int codes. setState accepts any int, but refreshUi only restyles
     * for these values and leaves the views as they were for any other.
     */
    public static final int STATE_DOWNLOAD = 1;
    public static final int STATE_DOWNLOADING = 2;
    public static final int STATE_INSTALL = 3;
    public static final int STATE_UPLOAD = 4;
    public static final int STATE_INSTALLING = 5;
    public static final int STATE_END = 6;


    @BindView(R.id.view_download_pb)
    ProgressBar mProgressBar;
    @BindView(R.id.view_download_center_tv)
    TextView mCenterTv;
    @BindView(R.id.view_download_right_tv)
    TextView mRightTv;

    private int curState = STATE_DOWNLOAD;
    private DownLoadViewListener listener;

    public DownloadView(Context context) {
        super(context);
        initView(context);
    }

    public DownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DownloadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setDownLoadViewListener(DownLoadViewListener listener) {
        this.listener = listener;
    }

    /**
     * The layout is inflated into this view before binding, because the bind step looks up the
     * three fields in the inflated tree.
     */
    private void initView(Context context){
        View root = inflate(context, R.layout.layout_download_view,this);
        ButterKnife.bind(this,root);

        // Center clicks map DOWNLOAD to downloadClick, INSTALL to installClick and DOWNLOADING to
        // cancelClick. In any other state, or with no listener set, the click does nothing.
        mCenterTv.setOnClickListener(view -> {
            if (curState == STATE_DOWNLOAD && listener != null) {
                listener.downloadClick();
            }else if (curState == STATE_INSTALL && listener != null){
                listener.installClick();
            }else if (curState == STATE_DOWNLOADING && listener != null){
                listener.cancelClick(curState);
            }
        });

        // The right text always passes the current state to cancelClick, so the listener has to
        // tell the cancel cases apart by that value.
        mRightTv.setOnClickListener(view -> {
            if (listener != null) {
                listener.cancelClick(curState);
            }
        });
    }

    public void setState(int state){
        curState = state;
        refreshUi();
    }

    public  int getState(){
        return curState;
    }

    /**
     * The text is only written when the state is already DOWNLOADING, so call
     * setState(STATE_DOWNLOADING) first. For progress 42, the center shows the download_progress
     * string formatted with 42, followed by a percent sign.
     */
    public void setProgress(int progress){
        mProgressBar.setProgress(progress);
        if (curState == STATE_DOWNLOADING){
            String  progressTip =  String.format(ResourcesUtils.getString(R.string.download_progress),progress)+"%";
            mCenterTv.setText(progressTip);
        }
    }

    public void setCenterText(String content){
        mCenterTv.setText(content);
    }



    /**
     * Each case sets only some views and leaves the rest as the previous state left them. For
     * example, DOWNLOADING keeps whatever center text was shown until setProgress replaces it, and
     * INSTALLING keeps the bar at its last progress.
     */
    private void refreshUi(){
        switch (curState){
            case STATE_DOWNLOAD:
                mProgressBar.setVisibility(GONE);
                mRightTv.setVisibility(GONE);
                // Resetting to 0 here means a later move to DOWNLOADING starts from an empty bar.
                mProgressBar.setProgress(0);
                mCenterTv.setVisibility(VISIBLE);
                mCenterTv.setTextColor(ResourcesUtils.getColor(R.color.white));
                // 下载
                mCenterTv.setText(R.string.personal_start_download);
                mCenterTv.setClickable(true);
                break;
            case STATE_DOWNLOADING:
                mProgressBar.setVisibility(VISIBLE);
                mCenterTv.setClickable(true);
                mCenterTv.setTextColor(ResourcesUtils.getColor(R.color.C7));
                break;
            case STATE_INSTALL:
                // 安装
                mCenterTv.setText(R.string.personal_start_install);
                mCenterTv.setTextColor(ResourcesUtils.getColor(R.color.white));
                mCenterTv.setClickable(true);
                mRightTv.setVisibility(GONE);
                mProgressBar.setVisibility(VISIBLE);
                // INSTALL and END both set the bar to 100.
                mProgressBar.setProgress(100);
                break;
            case STATE_INSTALLING:
                // 安装中
                mProgressBar.setVisibility(VISIBLE);
                mRightTv.setVisibility(VISIBLE);
                mRightTv.setText(R.string.personal_upgrade_detail);
                mCenterTv.setClickable(false);
                mCenterTv.setTextColor(ResourcesUtils.getColor(R.color.C7));
                break;
            case STATE_UPLOAD:
                mRightTv.setText(R.string.personal_upgrade_detail);
                mProgressBar.setVisibility(VISIBLE);
                mProgressBar.setProgress(0);
                mRightTv.setVisibility(VISIBLE);
                // In UPLOAD, INSTALLING and END the center text is not clickable, so only the
                // right text reacts, and it calls cancelClick.
                mCenterTv.setClickable(false);
                mCenterTv.setTextColor(ResourcesUtils.getColor(R.color.C7));
                break;
            case STATE_END:
                mCenterTv.setText(R.string.personal_end_install);
                mCenterTv.setTextColor(ResourcesUtils.getColor(R.color.white));
                mCenterTv.setClickable(false);
                mRightTv.setVisibility(VISIBLE);
                mRightTv.setText(R.string.personal_upgrade_detail);
                mProgressBar.setVisibility(VISIBLE);
                mProgressBar.setProgress(100);
                break;
        }
    }

    /**
     * Callbacks for the strip's clicks; cancelClick receives the state that was current when the
     * click happened.
     */
    public interface DownLoadViewListener {
        void downloadClick();
        void cancelClick(int curState);
        void installClick();
    }
}
