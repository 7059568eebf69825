/*
 * Fills the consuming screen's hot-keyword text from a HotWordResponse: the success and the result
 * callbacks both cast their result and end in onBannerLoaded, which writes the default word into
 * the owner's hotKeywordText.
 */
package app.core;

class ConsumingBannerCallback extends EmptyCallback {

    final ConsumingFragment owner;

    ConsumingBannerCallback(ConsumingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(BaseActivity context, Object result) {
        onBannerLoaded(context, (HotWordResponse)result);
    }

    @Override
    public void onResult(BaseActivity context, Object result) {
        onBannerRefreshed(context, (HotWordResponse)result);
    }

    public void onBannerLoaded(BaseActivity context, HotWordResponse result) {
        // A null response or an empty default word leaves whatever text was shown before
        // unchanged.
        if (result == null || StringUtils.isEmpty(result.getDefaultWord())) {
            return;
        }

        // 获取文字，设置
        owner.hotKeywordText.setText(result.getDefaultWord());
    }

    public void onBannerRefreshed(BaseActivity context, HotWordResponse result) {
        onBannerLoaded(context, result);
    }
}
