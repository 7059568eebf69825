/*
 * Handles an avatar upload response: a successful reply is parsed for data.imageId, which is
 * written into the session user's avatar field, then the local image path is announced and the
 * activity's handler is notified.
 */
package app.core;

import com.obverix.muapp.ui.mycenter.userinfo.activity.UserInfoPersonCenterActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports the upload outcome to the activity's handler: message 1 on a failed upload or an
 * unparseable response, message 2 once the avatar id is stored.
 */
public class UploadAvatarCallback extends TypedCallback<String> {
    final UserInfoPersonCenterActivity activity;
    final String imagePath;

    public UploadAvatarCallback(UserInfoPersonCenterActivity activity, String imagePath) {
        this.activity = activity;
        this.imagePath = imagePath;
    }

    @Override
    public void onSuccess(int statusCode, String object) {
        handleUploadResponse(statusCode, (String) object);
    }

    @Override
    public void onFailure(int code, String msg, Throwable throwable) {
        UserInfoPersonCenterActivity.getHandler(activity).sendEmptyMessage(1);
    }

    public void handleUploadResponse(int statusCode, String responseJson) {
        try {
            // For {"data":{"imageId":"abc"}} this reads "abc"; a missing data object or imageId,
            // or unparseable text, throws JSONException and skips the store.
            JSONObject data = new JSONObject(responseJson).getJSONObject("data");
            String imageId = data.getString("imageId");
            AppSession.getInstance().getUserInfo().setAvatarUrl(imageId);
        } catch (JSONException e) {
            e.printStackTrace();
            UserInfoPersonCenterActivity.getHandler(activity).sendEmptyMessage(1);
            // Returning here keeps the image-selected event and message 2 from being sent after a
            // parse failure.
            return;
        }
        AccountEvents.postImageSelected(imagePath);
        UserInfoPersonCenterActivity.getHandler(activity).sendEmptyMessage(2);
    }
}
