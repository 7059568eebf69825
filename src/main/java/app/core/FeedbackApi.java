package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * The feedback requests: the picked images go up first, then the form.
 */
public class FeedbackApi {

    /**
     * Uploads the images as multipart parts in the background; the outcome arrives through the
     * callback. Empty slots (files that had gone) are left out.
     */
    public static void uploadImages(NamedFile[] images, TypedCallback callback) {
        List<NamedFile> files = new ArrayList<NamedFile>();
        for (NamedFile image : images) {
            if (image != null) {
                files.add(image);
            }
        }
        HttpRequestFactory.createRequester().postWithFiles(ApiUrls.feedbackUploadImageUrl, null,
                files.toArray(new NamedFile[files.size()]), callback);
    }

    public static void submit(BaseActivity activity, String contactWay, String imei, String content,
                              String questionType, RequestCallback<Void> callback) {
        new FeedbackSubmitTask(activity, callback, contactWay, imei, content, questionType).start();
    }
}
