/*
 * Provides the screen where a user picks a Google account, enters a title, description and privacy
 * status, and creates a YouTube live event. The chosen account name is kept in mChosenAccountName.
 * It is restored from the saved-instance bundle or, on a fresh start, from default shared
 * preferences, and then applied to an OAuth2 credential. Tapping the button checks the network,
 * the account and the title, and requires the record-audio permission. It then runs
 * CreateLiveEventTask, which sets the shared Youtube_Entity_LiveCreate's start time and calls
 * YoutubeApi.createLiveEvent off the main thread. On success the result is handed to the live
 * service for RTMP upload and the host activity switches content.
 */
package com.ixteto.modelb.view.youtube.fragment;

import android.Manifest;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.ixteto.modelb.R;
import com.ixteto.modelb.util.ToastUtils;
import com.ixteto.modelb.view.aircraft.utils.PermissionUtils;
import com.ixteto.modelb.view.flightlog.fragment.IxtetoBaseFragment;
import com.ixteto.modelb.view.youtube.activity.Youtube_Activity_Main;
import com.ixteto.modelb.view.youtube.entity.Youtube_Entity_LiveCreate;
import com.ixteto.modelb.view.youtube.entity.Youtube_EventData;
import com.ixteto.modelb.view.youtube.entity.Youtube_Params;
import com.ixteto.modelb.view.youtube.utils.YoutubeApi;
import com.ixteto.modelb.view.youtube.utils.YoutubeServiceUtils;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.util.log.LocallogSave;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.client.util.DateTime;
import com.google.api.client.util.ExponentialBackOff;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.YouTubeScopes;

import java.util.Arrays;

/**
 * Registers itself as the title field's TextWatcher to keep the length counter and button state
 * current.
 */
public class Youtube_Fragment_Create_QuickLive extends IxtetoBaseFragment implements TextWatcher {
    final HttpTransport transport;
    final JsonFactory jsonFactory;
    /**
     * The same key is used for the saved-instance bundle and for shared preferences.
     */
    private final String ACCOUNT_KEY = "accountName";
    private final String[] SCOPES = {"profile", YouTubeScopes.YOUTUBE};
    private TextView txt_account;
    private TextView mTipTv;
    private EditText et_live_title;
    private EditText et_live_description;
    private RadioGroup rg_privacystatus;
    /**
     * One entity lasts for the fragment's lifetime: the UI writes title, description and privacy
     * into it, and each task run overwrites its start time.
     */
    private Youtube_Entity_LiveCreate mYoutubeCellLiveCreate;
    private Button btn_ok;
    private final String PRIVACY_STATUS_PUBLIC = "public";
    private final String PRIVACY_STATUS_UNLISTED = "unlisted";
    private final String PRIVACY_STATUS_PRIVATE = "private";
    /**
     * Google account credential
     */
    private GoogleAccountCredential credential;
    private String mChosenAccountName;
    /**
     * Request codes that onActivityResult tells apart.
     */
    private final int REQUEST_ACCOUNT_PICKER = 0;
    private final int REQUEST_AUTHORIZATION = 1;

    /**
     * The credential is not built here but by getCredential in onCreateView, so chooseAccount and
     * the task depend on onCreateView having run first.
     */
    public Youtube_Fragment_Create_QuickLive() {
        // Initialize the HTTP transport, JSON factory and live event settings.
        transport = AndroidHttp.newCompatibleTransport();
        jsonFactory = new GsonFactory();
        mYoutubeCellLiveCreate = new Youtube_Entity_LiveCreate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.z_youtube_fragment_create_quicklive, container, false);
        getScreenAdapter(1920, 1080).adapterViewW(view);

        // initView must run first, because getCredential writes the account label.
        initView(view);
        getCredential(savedInstanceState);
        return view;
    }

    private void getCredential(Bundle savedInstanceState) {
        // A fresh credential is built each time the view is created; its account is set only when
        // GET_ACCOUNTS is granted and a name was found.
        credential = GoogleAccountCredential.usingOAuth2(getActivity().getApplicationContext(),
                Arrays.asList(SCOPES));
        // set exponential backoff policy
        credential.setBackOff(new ExponentialBackOff());

        if (hasGetAccountPermission()) {
            // After recreation the bundle value wins, even when it is null, and shared preferences
            // are not read.
            if (savedInstanceState != null) {
                mChosenAccountName = savedInstanceState.getString(ACCOUNT_KEY);
            } else {

                loadAccount();
            }

            if (null != mChosenAccountName) {
                credential.setSelectedAccountName(mChosenAccountName);
            }
        }


        // Without the permission or a stored name, the label shows the login text, and tapping it
        // opens the chooser.
        txt_account.setText(mChosenAccountName == null ? getResources().getString(R.string.youtube_login) : mChosenAccountName);
    }



    public GoogleAccountCredential getGoogleAccountCredential() {
        return credential;
    }


    private void initView(View view) {
        txt_account = view.findViewById(R.id.txt_account);
        txt_account.setTextColor(getResources().getColor(R.color.blue_text));
        txt_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chooseAccount();
            }
        });


        mTipTv = view.findViewById(R.id.id_title_tip_tv);


        et_live_title = view.findViewById(R.id.et_live_title);
        et_live_description = view.findViewById(R.id.et_live_description);

        rg_privacystatus = view.findViewById(R.id.rg_privacystatus);
        // Maps each radio button to the privacy string stored in the entity; any other id leaves
        // it unchanged.
        rg_privacystatus.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {

                    case R.id.rb_private:
                        mYoutubeCellLiveCreate.setPrivacyStatus(PRIVACY_STATUS_PRIVATE);
                        break;
                    case R.id.rb_public:
                        mYoutubeCellLiveCreate.setPrivacyStatus(PRIVACY_STATUS_PUBLIC);
                        break;
                    case R.id.rb_unlisted:
                        mYoutubeCellLiveCreate.setPrivacyStatus(PRIVACY_STATUS_UNLISTED);
                        break;
                    default:
                        break;
                }
            }
        });
        // The listener is attached before this call, so checking the public button also stores
        // "public" as the default privacy.
        rg_privacystatus.check(R.id.rb_public);
        btn_ok = view.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The network check runs first and short-circuits, so with no connection the
                // account chooser is not shown and no title is read.
                if (isNetAvailable() && isCreateLiveEventEnable()) {
                    createLiveEvent();
                }
            }
        });

        //监视标题的输入
        et_live_title.addTextChangedListener(this);
    }

    /**
     * Check whether the device is connected, and show a toast if it is not.
     */
    private boolean isNetAvailable() {
        ConnectivityManager connMgr = (ConnectivityManager)
                getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

        // Counts as connected only when an active network exists and is both available and
        // connected; with no active network the result is false and the toast is shown.
        boolean netBool = networkInfo != null && networkInfo.isAvailable() &&
                networkInfo.isConnected();
        if (!netBool) {
            ToastUtils.showToast(getResources().getString(R.string.activate_confirm_account_no_connection));
        }
        return netBool;
    }

    /**
     * Returns true only when there is an account and a trimmed title of 1 to 100 characters, and
     * only then copies the title and description into the entity; a missing account opens the
     * chooser instead. For example, "  Live  " becomes "Live" (4 characters) and passes, while a
     * 101-character title fails with no message. The description is stored untrimmed.
     */
    private boolean isCreateLiveEventEnable() {
        if (mChosenAccountName == null) {
            chooseAccount();
            return false;
        }

        String title = et_live_title.getText().toString().trim();
        if (title.length() == 0) {
            return false;
        } else if (title.length() > 100) {
            return false;
        }

        mYoutubeCellLiveCreate.setLiveTitle(title);
        mYoutubeCellLiveCreate.setLiveDescription(et_live_description.getText().toString());

        return true;
    }

    private void createLiveEvent() {
        // The account is checked again because the task needs a selected account on the
        // credential.
        if (mChosenAccountName == null) {
            return;
        }
        // Without RECORD_AUDIO nothing is created: the permission is requested with request code
        // 101, and the user must tap the button again afterward.
        boolean hasRecordAudioPermission = hasRecordAudioPermission();
        if (hasRecordAudioPermission) {
            new CreateLiveEventTask().execute();
        } else {

            PermissionUtils.requestPermissionIxteto(getActivity(), Manifest.permission.RECORD_AUDIO, 101, "RECORD_AUDIO",
                    R.string.youtube_no_record_audio_permission, R.string.youtube_toset_record_audio_permission);
        }

    }


    /**
     * Let the user pick an account, or request the GET_ACCOUNTS permission
     * first if it has not been granted.
     */
    private void chooseAccount() {
        // The picker result comes back under REQUEST_ACCOUNT_PICKER; without GET_ACCOUNTS the
        // permission is requested instead and no picker is shown.
        if (hasGetAccountPermission()) {
            try {
                startActivityForResult(credential.newChooseAccountIntent(), REQUEST_ACCOUNT_PICKER);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            requestGetAccountPermission();
        }
    }

    /**
     * Load the user's account name from shared preferences, if it exists.
     */
    private void loadAccount() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplication());
        mChosenAccountName = sp.getString(ACCOUNT_KEY, null);
    }


    /**
     * Save the user's account name to shared preferences.
     */
    private void saveAccount() {
        SharedPreferences sp =
                PreferenceManager.getDefaultSharedPreferences(getActivity().getApplication());
        sp.edit().putString(ACCOUNT_KEY, mChosenAccountName).apply();
    }

    private void showAccount() {
        txt_account.setText(mChosenAccountName);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_ACCOUNT_PICKER:
                // A cancelled pick or a null name leaves the previous account in place; a valid
                // name is applied to the credential, saved and shown.
                if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
                    String accountName = data.getExtras().getString(AccountManager.KEY_ACCOUNT_NAME);
                    if (accountName != null) {
                        mChosenAccountName = accountName;
                        credential.setSelectedAccountName(accountName);
                        saveAccount();
                        showAccount();
                    }
                }
                break;
            case REQUEST_AUTHORIZATION:
                // A declined authorization reopens the account chooser; an accepted one does
                // nothing more, so the user taps create again to retry.
                if (resultCode != Activity.RESULT_OK) {
                    chooseAccount();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in getCredential when the fragment is recreated.
        outState.putString(ACCOUNT_KEY, mChosenAccountName);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Runs before every change to the title text.
        hideNavigationBar();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The trimmed title is counted, so "ab " shows "2/100". The button is enabled for any
        // non-empty trimmed title, including one over 100 characters, which
        // isCreateLiveEventEnable then turns down on click.
        String title = et_live_title.getText().toString().trim();
        int length = title.length();
        String tipTxt = length + "/100";
        mTipTv.setText(tipTxt);

        if (!TextUtils.isEmpty(title)) {
            btn_ok.setEnabled(true);
            btn_ok.setBackgroundResource(R.drawable.shape_start_bg_blue);
        } else {

            btn_ok.setEnabled(false);
            btn_ok.setBackgroundResource(R.drawable.shape_start_bg_enable);
        }
    }


    /**
     * An asynchronous task that handles the YouTube Data API call.
     * Placing the API calls in their own task ensures the UI stays responsive.
     */
    private class CreateLiveEventTask extends AsyncTask<Void, Void, Youtube_EventData> {
        @Override
        protected void onPreExecute() {
            // Disabling the button keeps a second tap from starting another task while this one
            // runs.
            btn_ok.setEnabled(false);
            btn_ok.setText(getResources().getString(R.string.youtube_creating));
        }

        @Override
        protected Youtube_EventData doInBackground(Void... params) {
            // A new client is built for each run, using the credential's selected account and the
            // root address from Youtube_Params.
            YouTube youtube =
                    new YouTube.Builder(transport, jsonFactory, credential)
                            .setApplicationName(Youtube_Params.APP_NAME)
                            .setRootUrl(Youtube_Params.rootUrl())
                            .build();
            try {
                // The start time is set here, just before the request, to now plus five seconds.
                mYoutubeCellLiveCreate.setScheduledStartTime(System.currentTimeMillis());
                return YoutubeApi.createLiveEvent(youtube, mYoutubeCellLiveCreate);
            } catch (UserRecoverableAuthIOException e) {
                startAuthActivityForResult(e);
            } catch (Exception e) {
                // Any other error is logged and also ends in a null result.
                LocallogSave.writeNecessaryLog("youtube", e.toString(), true, true);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Youtube_EventData output) {
            // UI work is skipped when the fragment is no longer attached.
            if (isAdded() && !isDetached()) {
                // A missing result, a missing RTMP URL or a missing live service count as failure.
                // The button and its text are restored.
                if (output == null || output.getRtmpUrl() == null
                        || YoutubeServiceUtils.getInstance().getYoutubeLiveService() == null) {
                    btn_ok.setEnabled(true);
                    btn_ok.setText(ResourcesUtils.getString(R.string.youtube_create));
                    ToastUtils.showToast(ResourcesUtils.getString(R.string.youtube_create_failed));
                } else {
                    btn_ok.setText(getResources().getString(R.string.youtube_create_succ));
                    // Before the upload starts, the snippet's description and start time are
                    // overwritten with the field's current, untrimmed text and the entity's Date.
                    // If the host is not Youtube_Activity_Main, only the button text changes.
                    if (getActivity() != null && getActivity() instanceof Youtube_Activity_Main) {
                        output.getEvent().getSnippet().setDescription(et_live_description.getText().toString());
                        output.getEvent().getSnippet().setScheduledStartTime(
                                new DateTime(mYoutubeCellLiveCreate.getScheduledStartTime_Date()));
                        // The audio flag passed here is read from the permission state at this
                        // moment.
                        YoutubeServiceUtils.getInstance().getYoutubeLiveService().startRtmpUpload(output, 1,hasRecordAudioPermission());
                        ((Youtube_Activity_Main) getActivity()).switchFragmentContent(1);
                    }
                }
            }
        }
    }

    private void requestGetAccountPermission() {

        // Request code 100 keeps this apart from the record-audio request.
        PermissionUtils.requestPermissionIxteto(getActivity(), Manifest.permission.GET_ACCOUNTS, 100, "GET_ACCOUNTS",
                R.string.youtube_no_getaccount_permission, R.string.youtube_toget_getaccount_permission);
    }

    /**
     * Returns true only when GET_ACCOUNTS is granted; getCredential and chooseAccount rely on it.
     */
    private boolean hasGetAccountPermission() {
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.GET_ACCOUNTS)
                != PackageManager.PERMISSION_GRANTED) {
            return false;
        } else {
            return true;
        }
    }

    private boolean hasRecordAudioPermission() {
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * A missing activity for the consent intent is caught, and the task's null result still
     * reports failure.
     */
    private void startAuthActivityForResult(final UserRecoverableAuthIOException e) {
        try {
            startActivityForResult(e.getIntent(), REQUEST_AUTHORIZATION);
        } catch (ActivityNotFoundException e1) {
            e.printStackTrace();
        }
    }

}
