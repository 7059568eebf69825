/*
 * Starts a PostRequestTask for the auth list, passing the activity both as context and as its
 * third argument.
 */
package app.core;

public class AuthRequests {

  public static void fetchAuthList(BaseActivity context, RequestCallback<AuthListResponse> callback) {
    new PostRequestTask(context, callback, context).start();
  }

}
