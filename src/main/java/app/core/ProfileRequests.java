/*
 * Starts the profile fetch and submit tasks; the fetch passes the activity both as its context and
 * as the session used for cached responses.
 */
package app.core;

public class ProfileRequests {

  public static void fetchProfile(
      BaseActivity context, RequestCallback<ProfileResponse> callback) {
    new FetchProfileTask(context, callback, context).start();
  }

  public static void submitProfile(
      BaseActivity context,
      ProfileResponse.ProfileInfo profileInfo,
      RequestCallback<Void> callback) {
    new SubmitProfileTask(context, callback, profileInfo).start();
  }
}
