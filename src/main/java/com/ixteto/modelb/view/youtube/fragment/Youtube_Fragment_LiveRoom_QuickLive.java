/*
 * Shows one YouTube live broadcast's title, description, start time and watch link, and drives a
 * single button that starts or ends that broadcast. The fragment registers as a status listener on
 * the live service in initData and removes itself in onDestroy; each status callback stores the
 * broadcast id and switches the layout between loading, created and running states. A click reads
 * the service's current status: a running broadcast asks for confirmation and then ends it, and
 * any other status starts it. Both paths build a YouTube client from the shared credential off the
 * UI thread, call YoutubeApi with the stored id, and report back on the main thread through a
 * dialog and, on failure, a toast.
 */
package com.ixteto.modelb.view.youtube.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.flightlog.fragment.IxtetoBaseFragment;
import com.ixteto.modelb.view.youtube.activity.Youtube_Activity_Main;
import com.ixteto.modelb.view.youtube.entity.Youtube_EventData;
import com.ixteto.modelb.view.youtube.entity.Youtube_Params;
import com.ixteto.modelb.view.youtube.events.Events;
import com.ixteto.modelb.view.youtube.interfaces.YoutubeLivingStatusListener;
import com.ixteto.modelb.view.youtube.utils.YoutubeApi;
import com.ixteto.modelb.view.youtube.utils.YoutubeServiceUtils;
import com.ixteto.modelb.view.youtube.utils.YoutubeUtils;
import com.ixteto.modelb.view.youtube.widget.YoutubeExitDialog;
import com.ixteto.modelb.view.youtube.widget.YoutubeStatusDialog;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.util.log.IxtetoLog;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.client.util.ExponentialBackOff;
import com.google.api.services.youtube.YouTube;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

public class Youtube_Fragment_LiveRoom_QuickLive extends IxtetoBaseFragment implements YoutubeLivingStatusListener {

    /**
     * Single start/finish button; it stays invisible until a status callback with status 2 or 3
     * shows it, so it cannot be clicked before then.
     */
    private Button btn_ok;
    //视频标题 描述 开始时间
    private TextView tv_liveroom_title, tv_liveroom_sum, tv_liveroom_starttime;
    //加载动画
    private LinearLayout layout_loading;
    //live状态
    private TextView txt_loading_info;
    private ProgressBar pro_loading;
    //分享时
    private LinearLayout layout_url_share;
    /**
     * Holds the watch URI from the latest event data; its text is both displayed and used as the
     * share payload.
     */
    private TextView txt_url_share;
    private Button btn_share_liveurl;

    //网络验证
    final HttpTransport transport = AndroidHttp.newCompatibleTransport();
    /**
     * The transport and JSON factory are created once per fragment and reused by every YouTube
     * client built in startLiveEvent and endEventTask.
     */
    final JsonFactory jsonFactory = new GsonFactory();
    /**
     * OAuth scopes, passed as a two-element list when getCredential has to build a credential
     * itself.
     */
    private final String[] SCOPES = {
            "profile",
            "https://www.googleapis.com/auth/youtube"
    };
    /**
     * Taken from the hosting activity in initData when possible; otherwise built lazily on the
     * worker thread by getCredential the first time a start or end request needs it, then reused.
     */
    private GoogleAccountCredential credential;

    //当前直播ID
    private String broadcastId;
    /**
     * Preference key under which getCredential looks up the selected account name.
     */
    private final String ACCOUNT_KEY = "accountName";

    int i = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are wired before initData registers this fragment as a status listener, so they
        // exist before any callback writes to them.
        View view = inflater.inflate(R.layout.z_youtube_fragment_liveroom_quicklive,container,false);
        getScreenAdapter(1920,1080).adapterViewW(view);
        initViews(view);
        initData();
        return view;
    }

    private void initViews(View view) {
        tv_liveroom_title = view.findViewById(R.id.tv_liveroom_title);
        tv_liveroom_sum = view.findViewById(R.id.tv_liveroom_sum);
        tv_liveroom_starttime = view.findViewById(R.id.tv_liveroom_starttime);

        layout_loading = view.findViewById(R.id.layout_loading);
        txt_loading_info = view.findViewById(R.id.txt_loading_info);
        pro_loading = view.findViewById(R.id.pro_loading);

        layout_url_share = view.findViewById(R.id.layout_url_share);
        txt_url_share = view.findViewById(R.id.txt_url_share);
        btn_share_liveurl = view.findViewById(R.id.btn_share_liveurl);
        // Sends the watch link through the system chooser; a blank link, as before any event data
        // arrives, does nothing.
        btn_share_liveurl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(txt_url_share.getText().toString().trim().length()>0){
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, txt_url_share.getText().toString());
                    startActivity(Intent.createChooser(shareIntent, ""));
                }
            }
        });
        btn_ok = view.findViewById(R.id.btn_ok);
        btn_ok.setVisibility(View.INVISIBLE);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no live service the click is ignored; otherwise the service's status picks
                // the action, so any status other than 3, including 2, starts the broadcast.
                if(YoutubeServiceUtils.getInstance().getYoutubeLiveService()==null) return;
                // 3: live is running
                if(YoutubeServiceUtils.getInstance().getYoutubeLiveService().getLiveStatus() == 3){
                    endLiveEvent();
                }else{
                    startLiveEvent();
                }
            }
        });
    }

    private void initData() {
        // The credential is reused only when hosted by Youtube_Activity_Main; in any other host it
        // stays null and is built later on demand.
        if(getActivity()!=null && getActivity() instanceof Youtube_Activity_Main){
            credential = ((Youtube_Activity_Main)getActivity()).getGoogleAccountCredential();
        }
        // The listener is registered only if the service already exists when the view is created.
        if(YoutubeServiceUtils.getInstance().getYoutubeLiveService()!=null){
            YoutubeServiceUtils.getInstance().getYoutubeLiveService().addYoutubeLivingStatusListener(this);
        }
    }
    //开始直播
    private void startLiveEvent() {
        // Shows a progress dialog, then runs the network call off the UI thread; the dialog is
        // hidden on both the success and the failure path.
        if(YoutubeServiceUtils.getInstance().getYoutubeLiveService()==null) return;
        final YoutubeStatusDialog dialog = new YoutubeStatusDialog(getContext())
                .setMessage(getContext().getResources().getString(R.string.youtube_loading))
                .showDialog();

        ThreadUtils.runOnNonUIThread(new Runnable() {
            @Override
            public void run() {
                try{
                    if(credential == null){
                        credential = getCredential();
                    }

                    // A fresh client is built for each request from the shared transport, JSON
                    // factory and credential.
                    YouTube youTube = new YouTube.Builder(transport, jsonFactory, credential)
                            .setApplicationName(Youtube_Params.APP_NAME)
                            .setRootUrl(Youtube_Params.rootUrl())
                            .build();
                    // broadcastId is the value stored by the most recent status callback that
                    // carried event data.
                    YoutubeApi.startEvent(youTube,broadcastId);

                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Status 3 is set on the live service before the top bar is refreshed,
                            // so the next click sees a running broadcast and routes to
                            // endLiveEvent.
                            YoutubeServiceUtils.getInstance().getYoutubeLiveService().setLiveStatus(3);
                            if(getActivity()!=null && getActivity() instanceof Youtube_Activity_Main){
                                ((Youtube_Activity_Main)getActivity()).updataUI_TopBar_Menu();
                            }
                            dialog.hide();
                        }
                    });
                }catch (Exception e){
                    // Any exception from credential setup, client building or the API call lands
                    // here; it is logged and shown as a toast, and the service status is left
                    // unchanged.
                    e.printStackTrace();
                    IxtetoLog.debug_i("youtube",e.getMessage());
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.hide();
                            Toast.makeText(getActivity(),R.string.youtube_error,Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        });
    }

    /**
     * Builds an OAuth2 credential for the two scopes with exponential back-off and selects the
     * account name saved under ACCOUNT_KEY in default shared preferences; if no name is saved,
     * null is passed as the selected account. It also assigns the field, so the callers' own
     * assignment stores the same object.
     */
    private GoogleAccountCredential getCredential(){
        credential = GoogleAccountCredential.usingOAuth2(getActivity().getApplicationContext(), Arrays.asList(SCOPES));
        credential.setBackOff(new ExponentialBackOff());

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(
                getActivity().getApplication());
        String accountName = sharedPreferences.getString(ACCOUNT_KEY, null);
        credential.setSelectedAccountName(accountName);
        return credential;
    }

    //结束直播
    private void endLiveEvent() {
        // Asks for confirmation first; only the OK callback hides the dialog and starts
        // endEventTask.
        final YoutubeExitDialog dialog = new YoutubeExitDialog(getContext())
                .setMessage(getResources().getString(R.string.youtube_makesure_exit)).showDialog();
        dialog.setOnMenuClickListener(new YoutubeExitDialog.OnMenuClickListener() {
            @Override public void onOKclick() {
                dialog.hide();
                endEventTask();
                i++;
            }
        });
    }

    /**
     * Called by the live service with the current event data, a time value and the status; the
     * time argument is not read here. The isAdded check stops view and resource access once the
     * fragment is detached.
     */
    @Override
    public void onYoutubeLivingStatus(Youtube_EventData data, int time, int liveStatus) {
        if(!isAdded()) return;
        if(data!=null){
            // Null data keeps the previous texts and id, so a status-only update changes just the
            // layout below.
            broadcastId = data.getId();
            tv_liveroom_title.setText(data.getTitle());
            tv_liveroom_sum.setText(data.getDescription());
            tv_liveroom_starttime.setText(data.getStartTime());
            txt_url_share.setText(data.getWatchUri());
        }
        // 1: loading, 2: created, 3: running
        switch (liveStatus){
            // Example: status 2 shows the share row and a blue start button, status 1 hides the
            // button and shows the loader, and a value outside 1 to 3 matches no case and leaves
            // the views as they were.
            case 2:
                layout_loading.setVisibility(View.GONE);
                layout_url_share.setVisibility(View.VISIBLE);
                btn_ok.setVisibility(View.VISIBLE);
                btn_ok.setBackgroundResource(R.drawable.shape_start_bg_blue);
                btn_ok.setText(getResources().getString(R.string.youtube_start));
                break;
            case 1:
                layout_loading.setVisibility(View.VISIBLE);
                layout_url_share.setVisibility(View.GONE);
                btn_ok.setVisibility(View.INVISIBLE);
                break;
            case 3:
                layout_loading.setVisibility(View.GONE);
                layout_url_share.setVisibility(View.VISIBLE);
                btn_ok.setVisibility(View.VISIBLE);
                btn_ok.setBackgroundResource(R.drawable.shape_bg_red);
                // The label is the finish text, then the formatted live duration when event data is
                // present, then a trailing bullet, and it is rebuilt on every status callback.
                btn_ok.setText(getResources().getString(R.string.youtube_finish)+" "+(data!=null ? YoutubeUtils.toTime(data.getLiveDuration())+" " : "")+"\u2022");
                break;
        }
    }

    /**
     * Ends the broadcast through an RxJava Observable: the API call runs on the io scheduler and
     * its outcome, as a boolean, is delivered on the main thread.
     */
    public void endEventTask(){
        final YoutubeStatusDialog dialog = new YoutubeStatusDialog(getContext())
                .setMessage(getContext().getResources().getString(R.string.youtube_ending)).showDialog();
        Observable<Boolean> observable = Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                // Exceptions inside the try are caught and emitted as false, so the error consumer
                // below only sees failures outside this block.
                boolean flag = false;
                try{
                    if(credential == null){
                        credential = getCredential();
                    }
                    YouTube youTube = new YouTube.Builder(transport, jsonFactory, credential)
                            .setApplicationName(Youtube_Params.APP_NAME)
                            .setRootUrl(Youtube_Params.rootUrl())
                            .build();
                    YoutubeApi.endEvent(youTube,broadcastId);
                    flag = true;
                }catch (Exception e){
                    e.printStackTrace();
                    flag = false;
                }
                // Exactly one value is emitted per subscription, either true after endEvent
                // returns or false after a caught exception.
                emitter.onNext(flag);
            }
        });
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>(){
                    @Override public void accept(Boolean aBoolean) throws Exception {
                        // On success the live service is unbound and a CloseYoutubeEvent is posted
                        // on the default EventBus; on false only the dialog closes and an error
                        // toast is shown.
                        if(aBoolean){
                            dialog.hide();
                            YoutubeServiceUtils.getInstance().unBindYoutubeLiveService();
                            EventBus.getDefault().post(new Events.CloseYoutubeEvent());
                        }else{
                            dialog.hide();
                            Toast.makeText(getActivity(),R.string.youtube_error,Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override public void accept(Throwable throwable) throws Exception {
                        dialog.hide();
                        Toast.makeText(getActivity(),R.string.youtube_error,Toast.LENGTH_LONG).show();
                    }
                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where no live service is present when the fragment is
        // destroyed.
        if(YoutubeServiceUtils.getInstance().getYoutubeLiveService() != null){
            YoutubeServiceUtils.getInstance().getYoutubeLiveService().removeYoutubeLivingStatusListener(this);
        }
    }
}
