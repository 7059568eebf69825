/*
 * Shows the user's avatar and routes taps on it and on three profile rows. A tap from a signed-out
 * user opens login instead; a row tap opens a detail activity, and an avatar tap opens an image
 * picker. The picker receives onActivityResult calls and reports back through onResult, which
 * displays the chosen file and uploads it. Upload toasts are shown through a handler that holds
 * the activity weakly and picks the toast by message code.
 */
package com.obverix.muapp.ui.mycenter.userinfo.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zl.fqbao.R;

import java.lang.ref.WeakReference;

import app.core.ApiUrls;
import app.core.AppSession;
import app.core.BaseActivity;
import app.core.BindingUtils;
import app.core.HttpRequestFactory;
import app.core.ImagePicker;
import app.core.LoginActivity;
import app.core.NamedFile;
import app.core.ToastHelper;
import app.core.UploadAvatarCallback;
import app.core.UserInfoIdentityActivity;

public class UserInfoPersonCenterActivity extends BaseActivity implements ImagePicker.PickerCallback {

    @Bind
    SimpleDraweeView mHeadPortrait;

    private ImagePicker imagePicker;
    private Handler mHandler;

    public UserInfoPersonCenterActivity() {
        super();
        // The handler is created at construction, so getHandler can return it before onCreate; the
        // no-argument Handler constructor ties it to the constructing thread's looper.
        mHandler = new ActivityHandler(this);
    }

    /**
     * Static accessor for the handler; a MESSAGE_UPLOAD_FAILURE or MESSAGE_UPLOAD_SUCCESS message
     * sent to it shows the matching toast.
     */
    public static Handler getHandler(UserInfoPersonCenterActivity activity) {
        return activity.mHandler;
    }

    @Override
    public String getPageName() {
        return "UserInfoPersonCenterActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleBar().setTitle("个人中心");
        getTitleBar().setLeftAreaVisible(true);
        // The URL is the head-image endpoint with the user id as a query parameter, so userId 42
        // gives headImageGetUrl + "?userId=42"; the branch below sets it again when logged in, or
        // otherwise replaces it with a bundled drawable.
        mHeadPortrait.setImageURI(ApiUrls.headImageGetUrl + "?userId=" + AppSession.getInstance().getUserInfo().getUserId());
        if (AppSession.getInstance().isLoggedIn()) {
            mHeadPortrait.setImageURI(ApiUrls.headImageGetUrl + "?userId=" + AppSession.getInstance().getUserInfo().getUserId());
        } else {
            mHeadPortrait.setImageURI(Uri.parse("res:///" + R.drawable.ic_mc_user));
        }
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_personal);
        BindingUtils.bind(this);
    }

    @OnClick
    public void onClickView(View v) {
        Intent mIntent = new Intent();
        // The login check runs before the switch, so for a signed-out user any bound view, the
        // avatar included, only opens login.
        if (!AppSession.getInstance().isLoggedIn()) {
            mIntent.setClass(UserInfoPersonCenterActivity.this, LoginActivity.class);
            startActivity(mIntent);
            return;
        }
        switch (v.getId()) {
            case R.id.user_info_profile_id_info:
                openActivity2(UserInfoIdentityActivity.class);
                break;
            case R.id.user_info_profile_base_info:
                openActivity2(UserInfoBaseInfActivity.class);
                break;
            case R.id.user_info_profile_more_info:
                openActivity2(UserInfoAuthorizeActivity.class);
                break;
            case R.id.user_info_user_img:
                openImagePicker();
                break;
        }
    }

    private void openImagePicker() {
        // Each avatar tap builds a new picker that replaces the earlier one, so only the latest
        // picker receives results.
        imagePicker = new ImagePicker(this);
        imagePicker.showPickDialog();
    }

    private void openActivity2(Class clazz) {
        Intent mIntent = new Intent();
        mIntent.setClass(UserInfoPersonCenterActivity.this, clazz);
        startActivity(mIntent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are forwarded only after a picker exists; before the first avatar tap they are
        // dropped.
        if (imagePicker != null) {
            imagePicker.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onResult(@Nullable String path) {
        // A null path means nothing was chosen and nothing changes; otherwise the local file is
        // shown at once and then uploaded.
        if (path != null) {
            mHeadPortrait.setImageURI(path);
            uploadAvatar(path);
        }
    }

    private void uploadAvatar(String filePath) {
        NamedFile[] uploadFiles = new NamedFile[1];
        // A single file goes under the form field name "images", and the request carries no other
        // parameters (null).
        uploadFiles[0] = new NamedFile("images", filePath);

        HttpRequestFactory.createRequester().postWithFiles(
                ApiUrls.headImageSaveUrl, null, uploadFiles, new UploadAvatarCallback(this, filePath));
    }

    private void showUploadFailure() {
        ToastHelper.show(this, "上传头像失败");
    }

    private void showUploadSuccess() {
        // Picture display is taken care by used Facebook Fresco.
        ToastHelper.show(this, "上传头像成功");
    }

    // here we take advantage of WeakReference to prevent memory leaks
    private static class ActivityHandler extends Handler {

        public static final int MESSAGE_UPLOAD_FAILURE = 1;
        public static final int MESSAGE_UPLOAD_SUCCESS = 2;

        private WeakReference<UserInfoPersonCenterActivity> activityRef;

        public ActivityHandler(UserInfoPersonCenterActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            UserInfoPersonCenterActivity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    case MESSAGE_UPLOAD_FAILURE:
                        activity.showUploadFailure();
                        break;
                    case MESSAGE_UPLOAD_SUCCESS:
                        activity.showUploadSuccess();
                        break;
                }
            }
        }
    }
}
