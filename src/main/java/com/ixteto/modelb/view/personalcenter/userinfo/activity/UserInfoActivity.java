/*
 * Shows and edits the signed-in user's profile (avatar, name, gender, country), all kept under the
 * "setting_config" SharedPreferences store. Name, gender and country edits open child activities
 * for a result, and the returned extras are written back to preferences. onResume and
 * onProgressBarDismiss rebuild the list from those preferences. An avatar comes either from the
 * album, decoded and handed to CutImageViewActivity through a static field, or from the camera,
 * cropped by PhotoUtils into crop_photo.jpg. Both paths end at CODE_RESULT_REQUEST, where the
 * bitmap is inserted into MediaStore and its URI saved. The upload waits for the next onResume
 * through isResultRequest, and notifyModifyPhotoSuccess then swaps in the server's image URL.
 */
package com.ixteto.modelb.view.personalcenter.userinfo.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.ixteto.internal.sdk.util.IxtetoDirPathUtils;
import com.ixteto.modelb.R;
import com.ixteto.modelb.util.FileUtils;
import com.ixteto.modelb.util.ToastUtils;
import com.ixteto.modelb.view.personalcenter.PersonalCenterBaseActivity;
import com.ixteto.modelb.view.personalcenter.userinfo.bean.UserInfoBean;
import com.ixteto.modelb.view.personalcenter.userinfo.enums.UserInfoType;
import com.ixteto.modelb.view.personalcenter.userinfo.utils.PhotoUtils;
import com.ixteto.modelb.view.personalcenter.userinfo.widget.UserInfoView;
import com.ixteto.modelb.widget.NotificationDialog;
import com.ixteto.modelblib.lib.presenter.personalcenter.PersonalCenterPresenter;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.sdk10.IxtetoCommunity.engine.IxtetoCommunityInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Inherited members used here include mRequestManager, contentContainer, ivBack, tvTitle, tvLogout
 * and mDialogProgressBar. The presenter calls back through the UserInfoUi method
 * notifyModifyPhotoSuccess.
 */
public class UserInfoActivity extends PersonalCenterBaseActivity<PersonalCenterPresenter.UserInfoRequest> implements PersonalCenterPresenter.UserInfoUi {

    /**
     * Codes 101 to 103 route the results of the three editor activities in onActivityResult, so
     * they must stay distinct from each other and from 160 to 162.
     */
    private static final int USER_NAME_REQUEST_CODE = 101;
    private static final int USER_GENDER_REQUEST_CODE = 102;
    private static final int USER_COUNTRY_REQUEST_CODE = 103;
    /**
     * The photo-flow codes: the album picker, the camera capture, and CODE_RESULT_REQUEST, which
     * both crop paths share as their final step.
     */
    private static final int CODE_ALBUM_REQUEST = 160;
    private static final int CODE_TAKE_PHOTO_REQUEST = 161;
    private static final int CODE_RESULT_REQUEST = 162;
    /**
     * The camera crop asks PhotoUtils for a 480x480 output at a 1:1 aspect ratio.
     */
    private static final int OUTPUT_X = 480;
    private static final int OUTPUT_Y = 480;
    /**
     * Matched in onRequestPermissionsResult to decide whether to resume the camera flow or the
     * album flow after the system prompt.
     */
    private static final int CAMERA_PERMISSIONS_REQUEST_CODE = 0x03;
    private static final int STORAGE_PERMISSIONS_REQUEST_CODE = 0x04;
    /**
     * Deleted after a successful upload in notifyModifyPhotoSuccess; nothing in this class writes
     * to it.
     */
    private static final String OUTPUT_PATH = IxtetoDirPathUtils.getAppDir() + "/image_tmp.jpg";

    private UserInfoView userInfoView;
    /**
     * Set once a cropped image has been resolved to a file, then consumed and cleared in onResume,
     * so each crop triggers at most one upload.
     */
    private boolean isResultRequest;
    /**
     * The camera writes its full-size capture to photo.jpg, and the system crop writes its result
     * to crop_photo.jpg.
     */
    private File fileUri = new File(IxtetoDirPathUtils.getAppDir() + "/photo.jpg");
    private File fileCropUri = new File(
            IxtetoDirPathUtils.getAppDir() + "/crop_photo.jpg");
    /**
     * The file resolved from the MediaStore URI of the cropped image, and the file that
     * modifyUserPhoto uploads.
     */
    private File imageFile;
    private Uri imageUri;
    /**
     * Also acts as a path marker for CODE_RESULT_REQUEST: null means the
     * album/CutImageViewActivity path, non-null means the camera crop path.
     */
    private Uri cropImageUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();
        userInfoView = new UserInfoView(this);
        // The user info view replaces whatever the base layout placed in contentContainer.
        contentContainer.removeAllViews();
        contentContainer.addView(userInfoView);
        mDialogProgressBar.setText(ResourcesUtils.getString(R.string.personal_center_saving));
        // The saving dialog can't be dismissed by the user; onProgressBarDismiss refreshes the
        // list when it closes.
        mDialogProgressBar.setBarCanCancel(false);
        loadDatas();
    }

    private void loadDatas() {
        userInfoView.notifyUpdateDatas(getUserInfoList());
        tvLogout.setVisibility(View.VISIBLE);
        tvTitle.setText(ResourcesUtils.getString(R.string.personal_center_user_information));
        tvLogout.setText(ResourcesUtils.getString(R.string.personal_center_logout));
    }

    @Override
    protected void setListener() {
        super.setListener();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back first closes the photo-source bottom view if it is open, and finishes the
                // screen only when it isn't.
                if (userInfoView.isBottomViewIsShow()) {
                    userInfoView.hideBottomView();
                } else {
                    finish();
                }
            }
        });
        tvLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userInfoView.isBottomViewIsShow()) {
                    userInfoView.hideBottomView();
                } else {
                    // Logout is likewise blocked while the bottom view is open; a second tap then
                    // reaches the confirmation dialog.
                    clearLoginInfo();
                }
            }
        });
        userInfoView.setOnUserInfoViewListener(new UserInfoView.OnUserInfoViewListener() {
            @Override
            public void onTakeAlbumClick() {
                autoObtainStoragePermission();
            }

            @Override
            public void onTakePhotoClick() {
                autoObtainCameraPermission();
            }

            @Override
            public void onRvListClick(View v) {
                UserInfoType type;
                // The tag is set by UserInfoView. A click whose tag isn't a UserInfoType, or a
                // type with no case below, does nothing.
                if (v.getTag() instanceof UserInfoType) {
                    type = (UserInfoType) v.getTag();
                    Intent intent;
                    switch (type) {
                        case NAME:
                            intent = new Intent(UserInfoActivity.this, NameModifyActivity.class);
                            // The current stored value is passed in so the editor can show it; the
                            // edited value comes back under the same extra key.
                            intent.putExtra("userName", SharedPreferencesStore.getString("setting_config"
                                    , "sp_personal_center_first_name"));
                            startActivityForResult(intent, USER_NAME_REQUEST_CODE);
                            break;
                        case GENDER:
                            intent = new Intent(UserInfoActivity.this, GenderSelectActivity.class);
                            intent.putExtra("userGender", SharedPreferencesStore.getString("setting_config"
                                    , "sp_personal_center_gender"));
                            startActivityForResult(intent, USER_GENDER_REQUEST_CODE);
                            break;
                        case COUNTRY:
                            intent = new Intent(UserInfoActivity.this, CountrySelectActivity.class);
                            intent.putExtra("userCountry", SharedPreferencesStore.getString("setting_config"
                                    , "sp_personal_center_country"));
                            startActivityForResult(intent, USER_COUNTRY_REQUEST_CODE);
                            break;
                    }
                }
            }
        });
    }

    /**
     * Reads every value fresh from preferences, so edits saved in onActivityResult show on the
     * next refresh. Row order: a header row holding image URL, name, country and flag, then name,
     * gender and country rows, each a label with its value.
     */
    private List<UserInfoBean> getUserInfoList() {
        String imageUrl = SharedPreferencesStore.getString("setting_config"
                , "sp_personal_center_image_url");
        String userCountry = SharedPreferencesStore.getString("setting_config"
                , "sp_personal_center_country");
        String userfirstName = SharedPreferencesStore.getString("setting_config"
                , "sp_personal_center_first_name");
        String userGender = SharedPreferencesStore.getString("setting_config"
                , "sp_personal_center_gender");
        int countryFlag = SharedPreferencesStore.getInt("setting_config"
                , "sp_personal_center_country_flag", 0);

        List<UserInfoBean> userInfoBeanList = new ArrayList<>();
        userInfoBeanList.clear();
        // The header row reuses the first name and country that also appear in their own rows
        // below.
        userInfoBeanList.add(new UserInfoBean(imageUrl, userfirstName, userCountry, countryFlag));
        userInfoBeanList.add(new UserInfoBean(ResourcesUtils.getString(R.string.user_name), userfirstName));
        userInfoBeanList.add(new UserInfoBean(ResourcesUtils.getString(R.string.user_gender), userGender));
        userInfoBeanList.add(new UserInfoBean(ResourcesUtils.getString(R.string.user_country), userCountry));
        return userInfoBeanList;
    }

    private void clearLoginInfo() {
        NotificationDialog notificationDialog = new NotificationDialog(this, R.layout.common_dialog_notification_no_title);
        notificationDialog.setContent(ResourcesUtils.getString(R.string.personal_center_logout_dialog_tip_content))
                .setOkClickListener(R.string.sure, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Logout overwrites each profile key with an empty string (and the flag
                        // with 0) rather than removing it, then closes the screen; the image URL
                        // is cleared too.
                        notificationDialog.dismissDialog();
                        SharedPreferencesStore.saveString("setting_config"
                                , "sp_personal_center_ixteto_id", "");
                        SharedPreferencesStore.saveString("setting_config"
                                , "sp_personal_center_name", "");
                        SharedPreferencesStore.saveString("setting_config"
                                , "sp_personal_center_first_name", "");
                        SharedPreferencesStore.saveString("setting_config"
                                , "sp_personal_center_city", "");
                        SharedPreferencesStore.saveString("setting_config"
                                , "sp_personal_center_country", "");
                        SharedPreferencesStore.saveString("setting_config"
                                , "sp_personal_center_province", "");
                        SharedPreferencesStore.saveString("setting_config"
                                , "sp_personal_center_address", "");
                        SharedPreferencesStore.saveString("setting_config"
                                , "sp_personal_center_actcode", "");
                        SharedPreferencesStore.saveString("setting_config"
                                , "sp_personal_center_code", "");
                        SharedPreferencesStore.saveString("setting_config"
                                , "sp_personal_center_gender", "");
                        SharedPreferencesStore.saveString("setting_config"
                                , "sp_personal_center_image_url", "");
                        SharedPreferencesStore.saveInt("setting_config"
                                , "sp_personal_center_country_flag", 0);
                        finish();
                    }
                }).setCancelClickListener(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notificationDialog.dismissDialog();
            }
        });
        notificationDialog.showDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled for codes 101 to 103, 160 and 161, so a cancelled
        // editor or picker leaves preferences unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case USER_NAME_REQUEST_CODE:
                    SharedPreferencesStore.saveString("setting_config"
                            , "sp_personal_center_first_name"
                            , data.getStringExtra("userName"));
                    break;
                case USER_GENDER_REQUEST_CODE:
                    SharedPreferencesStore.saveString("setting_config"
                            , "sp_personal_center_gender"
                            , data.getStringExtra("userGender"));
                    break;
                case USER_COUNTRY_REQUEST_CODE:
                    String userCountry = data.getStringExtra("userCountry");
                    // A missing flag defaults to 0, the same value logout writes.
                    int countryFlag = data.getIntExtra("countryFlag", 0);
                    SharedPreferencesStore.saveString("setting_config"
                            , "sp_personal_center_country", userCountry);
                    SharedPreferencesStore.saveInt("setting_config"
                            , "sp_personal_center_country_flag", countryFlag);
                    break;
                case CODE_ALBUM_REQUEST:
                    try {
                        // Without mounted external storage the album result is dropped silently.
                        if (hasSdcard()) {
                            ContentResolver resolver = getContentResolver();
                            Uri originalUri = data.getData();   //获得图片的uri
                            Bitmap bitmap;
                            try {
                                //使用ContentProvider通过URI获取原始图片
                                bitmap = CutImageViewActivity.getPicFromBytes(CutImageViewActivity.readStream(resolver.openInputStream
                                        (Uri.parse(originalUri.toString()))), null);
                                CutImageViewActivity.myBitmap = bitmap;
                                // Clearing cropImageUri marks the album path, so the
                                // CODE_RESULT_REQUEST handling below reads
                                // CutImageViewActivity.cutBitmap.
                                cropImageUri = null;
                                Intent intent = new Intent(this, CutImageViewActivity.class);
                                startActivityForResult(intent, CODE_RESULT_REQUEST);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case CODE_TAKE_PHOTO_REQUEST:
                    // Camera path: crop the captured image at imageUri into crop_photo.jpg. The
                    // non-null cropImageUri makes the result handling decode that file.
                    cropImageUri = Uri.fromFile(fileCropUri);
                    PhotoUtils.cropImageUri(this, imageUri, cropImageUri, 1, 1, OUTPUT_X,
                            OUTPUT_Y, CODE_RESULT_REQUEST);
                    break;
            }
        }

        // This check sits outside the RESULT_OK test, so it runs for every result code. It reads
        // the crop file for the camera path, or the static CutImageViewActivity.cutBitmap, instead
        // of the returned Intent.
        if (requestCode == CODE_RESULT_REQUEST) {
            Bitmap croppedBitmap;
            if (cropImageUri != null) {
                // The camera path decodes the crop only on RESULT_OK. The album path takes
                // cutBitmap whatever the result code is.
                croppedBitmap = resultCode == Activity.RESULT_OK
                        ? BitmapFactory.decodeFile(fileCropUri.getPath()) : null;
            } else {
                croppedBitmap = CutImageViewActivity.cutBitmap;
            }
            // The static bitmap is cleared after each read so a later crop can't pick up a stale
            // image.
            CutImageViewActivity.cutBitmap = null;
            // insertImage returns a content URI string, or null on failure; a null bitmap or a
            // null URI ends the flow with no message.
            String filePath = croppedBitmap == null ? null : MediaStore.Images.Media.insertImage(
                    getContentResolver(), croppedBitmap, null, null);
            if (null != filePath) {
                Uri cameraUri = Uri.parse(filePath);
                SharedPreferencesStore.saveString("setting_config"
                        , "sp_personal_center_image_url", cameraUri.toString());
                // The stored URI is used at once by the header row. If no file can be resolved,
                // the user sees a toast and nothing is uploaded.
                imageFile = PhotoUtils.uriToFileApiQ(cameraUri, this);
                if (null == imageFile) {
                    ToastUtils.showToast(getString(R.string.wrong_picture));
                } else {
                    // The upload is deferred to onResume, which runs after this callback when the
                    // activity returns to the foreground.
                    isResultRequest = true;
                }
            }
        }
    }

    // 更改用户头像
    private void modifyUserPhoto() {
        try {
            // Sends imageFile through the presenter; success returns through
            // notifyModifyPhotoSuccess. Exceptions are only printed.
            mRequestManager.modifyUserPhoto(imageFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void autoObtainCameraPermission() {
        // Both CAMERA and READ_EXTERNAL_STORAGE are needed; if either is missing, both are
        // requested and the flow resumes in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) !=
                PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) !=
                        PackageManager.PERMISSION_GRANTED) {
            String[] permission = new String[2];
            permission[0] = Manifest.permission.CAMERA;
            permission[1] = Manifest.permission.READ_EXTERNAL_STORAGE;
            ActivityCompat.requestPermissions(this, permission, CAMERA_PERMISSIONS_REQUEST_CODE);
        } else {
            if (hasSdcard()) {
                imageUri = Uri.fromFile(fileUri);
                //通过FileProvider创建一个content类型的Uri
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    imageUri = FileProvider.getUriForFile(this,
                            "com.ixteto.modelb.fileprovider", fileUri);
                }
                PhotoUtils.takePicture(this, imageUri, CODE_TAKE_PHOTO_REQUEST);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case CAMERA_PERMISSIONS_REQUEST_CODE:
                // Only grantResults[0], the CAMERA result, is checked here before the capture
                // starts again. A denial does nothing and shows no message.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (hasSdcard()) {
                        imageUri = Uri.fromFile(fileUri);
                        //通过FileProvider创建一个content类型的Uri
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            imageUri = FileProvider.getUriForFile(this,
                                    "com.ixteto.modelb.fileprovider", fileUri);
                        }
                        PhotoUtils.takePicture(this, imageUri, CODE_TAKE_PHOTO_REQUEST);
                    }
                }
                break;

            case STORAGE_PERMISSIONS_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Once storage is granted the album opens directly; a denial leaves the screen
                    // as it was.
                    PhotoUtils.openPic(this, CODE_ALBUM_REQUEST);
                }
                break;
        }
    }

    private void autoObtainStoragePermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            String[] permission = new String[1];
            permission[0] = Manifest.permission.READ_EXTERNAL_STORAGE;
            ActivityCompat.requestPermissions(this, permission, STORAGE_PERMISSIONS_REQUEST_CODE);
        } else {
            PhotoUtils.openPic(this, CODE_ALBUM_REQUEST);
        }
    }

    /**
     * 检查设备是否存在SDCard的工具方法
     */
    private static boolean hasSdcard() {
        // Only MEDIA_MOUNTED counts; states such as read-only or removed return false.
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            // 有存储的SDCard
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (userInfoView != null) {
            // Refreshes from preferences so values saved in onActivityResult while another
            // activity was in front appear.
            userInfoView.notifyUpdateDatas(getUserInfoList());
        }
        if (isResultRequest) {
            modifyUserPhoto();
            // Cleared after the call so a later resume doesn't upload the same file again.
            isResultRequest = false;
        }
    }

    @Override
    protected void onProgressBarDismiss() {
        super.onProgressBarDismiss();
        // Refreshes the list when the saving dialog closes, whatever the outcome of the request.
        userInfoView.notifyUpdateDatas(getUserInfoList());
    }

    @Override
    public void notifyModifyPhotoSuccess(IxtetoCommunityInfo params, File file) {
        // After a successful upload, the local content URI stored earlier is replaced by the image
        // URL from IxtetoCommunityInfo.
        SharedPreferencesStore.saveString("setting_config"
                , "sp_personal_center_image_url", IxtetoCommunityInfo.instance().getImageUrl());
        userInfoView.notifyUpdateDatas(getUserInfoList());
        FileUtils.deleteFile(new File(OUTPUT_PATH));
    }
}
