/*
 * Static helpers that build and start the HTTP tasks for the credit list, the credit summary and
 * the apply detail.
 */
package app.core;

/**
 * Starts http tasks.
 */
public class ServiceTasks {

    public static void requestProfile(final BaseActivity activity, final RequestCallback<CreditList> callback) {
        final PostRequestTask2 task = new PostRequestTask2(activity, callback, activity);
        task.start();
    }

    public static void requestDefault(final BaseActivity activity) {
        // Same as runTask with the progress indicator shown.
        runTask(activity, true);
    }

    public static void runTask(final BaseActivity activity, final boolean showLoading) {
        // just execute, do not worry the result of request
        final HttpUiTask<CreditData> task = new ConfigLoadTask(activity);
        task.setShowProgress(showLoading);
        task.start();
    }

    public static void requestDetail(final BaseActivity activity, final RequestCallback<ApplyInfoHolder> callback) {
        // The activity is passed twice, once to the parent task and once for the cache lookup.
        final DetailRequestTask task = new DetailRequestTask(activity, callback, activity);
        task.start();
    }
}
