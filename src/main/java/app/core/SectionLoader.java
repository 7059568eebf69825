package app.core;

/**
 * Loading task entry.<br>
 */
public final class SectionLoader {

    /**
     * load section list
     *
     * @param base     the activity running the task
     * @param callback the task callback on ui-thread
     */
    public static void loadSections(final BaseActivity base, final TaskUiCallback<SectionListResponse2> callback) {
        // base serves both as the running activity and as the task's third argument. Progress is
        // always shown.
        final HttpUiTask<SectionListResponse2> task = new ProductFetchTask(
                base, callback, base);
        task.setShowProgress(true);
        task.start();
    }
}
