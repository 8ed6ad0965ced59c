/*
 * Shows one album item full screen. onCreateView binds the views, reads the arguments Bundle to
 * load the image and set the badges, then registers on the EventBus. The image is loaded with
 * Glide without disk caching and keyed by file size plus file time. It is reloaded when an
 * AblumResponseEvent arrives for the same URL with refresh set. Tapping the image toggles the host
 * preview activity's bars, and tapping the play icon opens video playback with the same URL, time
 * and size. onDestroyView unregisters and unbinds, so every view creation has exactly one matching
 * register and unregister.
 */
package com.ixteto.modelb.view.album.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixteto.IxtetoNet2.ablum.bean.event.AblumResponseEvent;
import com.ixteto.modelb.R;
import com.ixteto.modelb.view.album.activity.AlbumMediaPlay2Activity;
import com.ixteto.modelb.view.album.activity.ModelcAlbumPreviewActivity;
import com.ixteto.modelb.view.album.engine.AlbumConst;
import com.ixteto.modelblib.util.FileUtils;
import com.ixteto.util.log.IxtetoLog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.handmark.pulltorefresh.library.widgets.PinchImageView;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AlbumPreviewFragment extends Fragment {

    private final String TAG = "AlbumPreviewFragment";
    @BindView(R.id.iv_preview_large_thumbnail)
    public PinchImageView iv_preview;
    private Unbinder unbinder;
    @BindView(R.id.iv_album_local)
    ImageView iv_local;
    @BindView(R.id.iv_list_sign)
    ImageView iv_sign;
    @BindView(R.id.iv_video_play)
    ImageView iv_play;
    @BindView(R.id.tv_list_top_encoding_type)
    TextView tv_encoding;
    /**
     * These three fields are filled by initView and later read by refreshPreView, the event
     * handler and the play click listener.
     */
    private String largeUrl;
    private String largeFileTime;
    private long localFileSize;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View parent = inflater.inflate(R.layout.fragment_album_preview, null);
        // The views must be bound before initView, because initView uses every bound view at once.
        unbinder = ButterKnife.bind(this, parent);
        initView();
        // Registration happens after initView, so an event cannot arrive before largeUrl is set.
        EventBus.getDefault().register(this);
        return parent;
    }

    private void refreshPreView() {
        // Loading is skipped when no file time was passed or the fragment is detached, because
        // Glide.with needs a live activity.
        if (largeFileTime != null && getActivity() != null) {
            IxtetoLog.debug_i("zfy_album", "preview image url : " + largeUrl);
            Glide.with(getActivity())
                    .load(largeUrl)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .signature(new ObjectKey(localFileSize + largeFileTime))
                    .into((iv_preview));
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ReceiveAblumResponseEvent(AblumResponseEvent event) {
        IxtetoLog.d(TAG, "ReceiveAblumResponseEvent= source : " + event.source + "  largeUrl : " + largeUrl + " event.refresh=" + event.refresh);
        // Each preview page reacts only to events whose source equals its own largeUrl and whose
        // refresh flag is set. Empty or null sources are ignored.
        if (!TextUtils.isEmpty(event.source) && event.source.equals(largeUrl) && event.refresh) {
            refreshPreView();
            Context context = getContext();
            // Only sources containing "heightThumbnail" are mapped to a local file path and passed
            // to FileUtils.scanFile with the application context.
            if (context != null && event.source.contains("heightThumbnail")) {
                File src = new File(FileUtils.getImageFileLocalPath(event.source));
                FileUtils.scanFile(src, context.getApplicationContext());
            }
        }
    }


    private void initView() {
        Bundle mBundle = getArguments();
        // The fragment must be created with arguments. Any flag that is missing from the Bundle
        // reads as false.
        boolean isHd = mBundle.getBoolean(AlbumConst.ALBUM_PREVIEW_LARGE_IS_HD);
        boolean isRaw = mBundle.getBoolean(AlbumConst.ALBUM_PREVIEW_LARGE_IS_RAW);
        boolean isH265 = mBundle.getBoolean(AlbumConst.ALBUM_PREVIEW_LARGE_IS_H265);
        boolean isLocal = mBundle.getBoolean(AlbumConst.ALBUM_PREVIEW_LARGE_IS_LOCAL);
        boolean isVideo = mBundle.getBoolean(AlbumConst.ALBUM_PREVIEW_LARGE_IS_VIDEO);
        largeUrl = mBundle.getString(AlbumConst.ALBUM_PREVIEW_LARGE_THUMBNAIL_URL);
        largeFileTime = mBundle.getString(AlbumConst.ALBUM_PREVIEW_LARGE_FILE_TIME);
        String playPath = mBundle.getString(AlbumConst.ALBUM_PREVIEW_LARGE_VIDEO_PLAY_URL);
        localFileSize = mBundle.getLong(AlbumConst.ALBUM_PREVIEW_LARGE_FILE_SIZE);

        refreshPreView();
        // The local and play icons use INVISIBLE so they keep their layout space. The sign and
        // encoding views use GONE and collapse.
        iv_local.setVisibility(isLocal ? View.VISIBLE : View.INVISIBLE);
        iv_play.setVisibility(isVideo ? View.VISIBLE : View.INVISIBLE);
        boolean hasSign = isHd || isRaw;
        iv_sign.setVisibility(hasSign ? View.VISIBLE : View.GONE);
        if (hasSign) {
            // When both flags are set the RAW icon wins. For example, isHd=true and isRaw=true
            // shows icon_album_type_raw.
            iv_sign.setImageResource(isRaw ? R.mipmap.icon_album_type_raw : R.mipmap.icon_album_type_hd);
        }
        tv_encoding.setVisibility(isH265 ? View.VISIBLE : View.GONE);

        iv_preview.setOnClickListener(v -> {
            // The instanceof test also rejects null. Only ModelcAlbumPreviewActivity hosts get the
            // toggle, and other hosts ignore the tap.
            if (getActivity() != null && getActivity() instanceof ModelcAlbumPreviewActivity) {
                ModelcAlbumPreviewActivity activity = (ModelcAlbumPreviewActivity) getActivity();
                activity.toggleTopBottomShow();
            }
        });

        iv_play.setOnClickListener(v -> {
            IxtetoLog.debug_i(TAG, "===>>>path: " + playPath);
            Intent intent = new Intent(getActivity(), AlbumMediaPlay2Activity.class);
            // The player receives the play path plus this page's thumbnail URL, file time and
            // size, so it can show the same picture as its default image.
            intent.putExtra(AlbumConst.ALBUM_MEDIA_PLAY_URL, playPath);
            intent.putExtra(AlbumConst.ALBUM_MEDIA_VIDEO_DEFAULT_PICTURE_URL, largeUrl);
            intent.putExtra(AlbumConst.ALBUM_MEDIA_VIDEO_FILE_TIME_STRING, largeFileTime);
            intent.putExtra(AlbumConst.ALBUM_MEDIA_VIDEO_FILE_SIZE, localFileSize);
            getActivity().startActivity(intent);

        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // registered again in onCreateView whenever the view is recreated
        EventBus.getDefault().unregister(this);
        // Unbind runs after unregister. This clears the view fields once no event can reach
        // refreshPreView through this view.
        unbinder.unbind();
    }
}
