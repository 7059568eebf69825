/*
 * Base for the maintenance dialogs: it holds the host context, the bound info, an optional click
 * listener and view, and the shared button actions. bind stores the info, then has the subclass
 * build its views and fill them, in that order. confirm either opens the button link or forwards
 * to the listener, and always dismisses. Links open by scheme, either in H5PlusActivity or through
 * JumpRouter.
 */
package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.obverix.muapp.model.sysMaintain.MaintainBean;
import com.zl.fqbao.R;

public abstract class BaseMaintainDialog extends Dialog implements View.OnClickListener {


    private Context mContext;
    private MaintainBean.GuapaiInfo guapaiInfo;
    private GuapaiClickListener listener;
    private View mView;

    protected BaseMaintainDialog(Context context, GuapaiClickListener listener, View view) {
        super(context, R.style.OnBoardDialog);
        mContext = context;
        this.listener = listener;
        this.mView = view;
    }

    /**
     * Null info or null content is ignored, leaving the dialog without views. guapaiInfo is set
     * before initViews so subclasses can read it there.
     */
    public void bind(MaintainBean.GuapaiInfo info) {
        if (null == info || null == info.getPageFieldContent()) {
            return;
        }
        guapaiInfo = info;
        initViews();
        bindContent(info.getPageFieldContent());
    }

    protected abstract void initViews();

    protected abstract void bindContent(@NonNull MaintainBean.GuapaiInfo.GuapaiContent content);

    protected MaintainBean.GuapaiInfo getGuapaiInfo() {
        return guapaiInfo;
    }

    protected Context getHostContext() {
        return mContext;
    }

    /**
     * Requires a successful bind, since it reads guapaiInfo directly.
     */
    protected void openContentLink() {
        openUrl(guapaiInfo.getPageFieldContent().getImgTargetUrl());
    }

    public void confirm() {
        // An abort value of exactly "1" opens the button URL. Anything else, including null, goes
        // to the listener, which is null when the dialog was built through a subclass's
        // context-only constructor.
        if ("1".equals(getGuapaiInfo().getAbort())) {
            openUrl(getGuapaiInfo().getPageFieldContent().getButtonUrl());
            if ("B_CATEGORY".equals(getGuapaiInfo().getFunId())) {// B_CATEGORY also closes the current page
                ((Activity) mContext).finish();
            }
        } else {
            if (listener != null)
                listener.onGeneralClick(mView);
        }
        dismiss();
    }

    private void openUrl(String url) {
        if (TextUtils.isEmpty(url))
            return;

        // http/https open in H5PlusActivity and "obverixApp" goes through JumpRouter,
        // case-insensitively. Any other or null scheme is ignored.
        String schema = Uri.parse(url).getScheme();
        if ("http".equalsIgnoreCase(schema) || "https".equalsIgnoreCase(schema)) {
            Intent intent = new Intent(getContext(), H5PlusActivity.class);
            intent.putExtra("url", url);
            getContext().startActivity(intent);
        }
        if ("obverixApp".equalsIgnoreCase(schema)) {
            JumpRouter.getInstance().jumpSimple((Activity) mContext, url.trim(), true);
        }
    }
}
