/*
 * Background task that posts to the apply-info URL. It returns the parsed ApplyInfoHolder result
 * to the callback given to the parent constructor.
 */
package app.core;

final class DetailRequestTask extends HttpUiTask<ApplyInfoHolder> {

    final BaseActivity context;

    /**
     * base goes to the parent task and ctx is kept for loadCacheOrNetwork. ServiceTasks passes the
     * same activity for both.
     */
    DetailRequestTask(final BaseActivity base, final RequestCallback<ApplyInfoHolder> callback, final BaseActivity ctx) {
        super(base, callback);
        context = ctx;
    }

    @Override
    protected ApiResult<ApplyInfoHolder> run() {
        return requestDetail();
    }

    protected ApiResult<ApplyInfoHolder> requestDetail() {
        final String infoUrl = ApiUrls.applyInfoUrl;
        final RequestBuilder.Builder<ApplyInfoHolder> builder = new RequestBuilder.Builder<>();
        final RequestBuilder<ApplyInfoHolder> request = builder
                .setResultType(new DetailCallback2(DetailRequestTask.this))
                .setMethod(HttpMethod.POST)
                .setUrl(infoUrl)
                .build();
        // Passes the stored activity to loadCacheOrNetwork instead of calling executeRequest as
        // the other tasks do.
        return request.loadCacheOrNetwork(context);
    }
}
