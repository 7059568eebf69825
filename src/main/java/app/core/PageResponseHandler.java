/*
 * Receives MsgApi results for a MessageListFragment and updates that fragment's fields directly.
 * onSuccess and onResult both cast the result to MessageListBean and route it to appendPage. Both
 * failure callbacks stop the fragment's refresh indicator after the base handling.
 */
package app.core;

class PageResponseHandler extends TaskUiCallback{

    final MessageListFragment fragment;

    PageResponseHandler(MessageListFragment messageListFragment) {
        this.fragment = messageListFragment;
    }

    @Override
    public void onSuccess(BaseActivity activity, Object obj) {
        appendPage(activity, (MessageListBean) obj);
    }

    @Override
    public void onResult(BaseActivity activity, Object obj) {
        onNextPage(activity,(MessageListBean) obj);
    }

    public void appendPage(BaseActivity activity, MessageListBean mData) {

        // A null list and an empty list both take the else branch. A non-empty list passes the
        // current page plus one to setPageSize, hides the loading state and refreshes adapter2.
        if (mData.getMessageList() != null && mData.getMessageList().size() != 0) {

            fragment.setPageSize(fragment.getCurrentPage() + 1);
            fragment.dismiss2();
            fragment.onDataLoaded(mData.getMessageList());
            fragment.adapter2.notifyDataSetChanged();

        } else {
            // With no messages on page 1, the empty layout is shown; on any later page a toast
            // says the last page was reached.
            if (fragment.getCurrentPage() == 1 && fragment.mEmptyView != null) {
                fragment.pullRefresh.setEmptyView(fragment.mEmptyView);
            } else {
                ToastHelper.showToast(fragment.getActivity(), "最后一页");
            }
            // The null or empty list is still handed to onDataLoaded.
            fragment.onDataLoaded(mData.getMessageList());
        }
    }

    @Override
    public void onResponse(BaseActivity activity, ErrorInfo errorResult) {
        super.onResponse(activity,errorResult);
        fragment.finishRefreshing();
    }

    @Override
    public void onError(BaseActivity activity, Throwable e) {
        super.onError(activity,e);
        fragment.finishRefreshing();
    }

    public void onNextPage(BaseActivity activity, MessageListBean msgs) {
        // Base onResult runs before the page is appended.
        super.onResult(activity,msgs);
        appendPage(activity, msgs);
    }
}
