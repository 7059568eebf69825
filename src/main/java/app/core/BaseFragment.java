/*
 * Gives every subclass page a shared frame: onCreateView inflates a layout holding a title bar, a
 * maintenance-hint stub and a content area, and puts the subclass's createContentView result into
 * that area. Loading and error states are drawn over the content area by a single
 * ErrorPageController. Dialogs built with MessageDialog report the positive button back through
 * onDialogPositive. The host activity and context are captured only in onActivityCreated, so
 * toasts, dialogs and page starts depend on that step having run. Clicks go through a delegate to
 * onGeneralClick, and resume and pause are reported to StatService.
 */
package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.baidu.mobstat.StatService;
import com.obverix.muapp.model.sysMaintain.MaintainBean;
import com.zl.fqbao.R;

public abstract class BaseFragment extends Fragment implements
        ButtonBinder, View.OnClickListener {

    protected Context mContext;
    FragmentActivity hostActivity;
    protected View mParent;
    /**
     * Shows a toast on this fragment's host activity when a broadcast finds neither Wi-Fi nor
     * mobile data connected.
     */
    BroadcastReceiver networkReceiver = new NetworkReceiver(this);
    private View rootView;
    private TitleBar titleBar;
    private ViewStub maintainStub;
    private ViewGroup contentArea;
    private View maintainHintView;

    /**
     * Subclasses build their page here; the returned view becomes the only child of the shared
     * content area, and container is always passed as null.
     */
    protected abstract View createContentView(LayoutInflater inflater,
                                           ViewGroup container, Bundle savedInstanceState);

    public TitleBar getTitleBar() {
        return titleBar;
    }

    protected TitleBar showTitleBar() {
        titleBar.setVisibility(View.VISIBLE);
        return titleBar;
    }

    /**
     * Each part is added only when its text is non-empty, so null or empty button text leaves that
     * button out; which and param are handed unchanged to the button listeners.
     */
    public Dialog showAlertDialog(String title, String message,
                                  String positiveButtonText, String negativeButtonText,
                                  final int which, final Object param) {

        MessageDialog.Builder builder = new MessageDialog.Builder(mContext);
        if (!StringUtils.isEmpty(title)) {
            builder.withTitle(title);
        }

        if (!StringUtils.isEmpty(message)) {
            builder.withMessage(message);
        }

        if (!StringUtils.isEmpty(positiveButtonText)) {
            builder.withPositiveText(positiveButtonText).withPositiveButton(
                    new DialogClickListener2(this, which, param));
        }

        if (!StringUtils.isEmpty(negativeButtonText)) {
            builder.withNegativeText(negativeButtonText).withNegativeButton(
                    new DialogClickListener(this, which, param));
        }

        // Any exception from creating or showing the dialog is swallowed, and callers then get
        // null instead of a dialog.
        try {
            Dialog dlg = builder.create();
            dlg.show();
            return dlg;
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Empty hook, called with the dialog's which and param after the positive button has dismissed
     * the dialog.
     */
    public void onDialogPositive(int which, Object param) {

    }

    public void onDialogNegative(int which, Object param) {

    }

    /**
     * The argument named title becomes the positive button's text; no dialog title and no negative
     * button are set.
     */
    public Dialog showConfirmDialog(String message, String title, int which) {
        return showAlertDialog(null, message, title, null, which, null);
    }

    public Dialog showChoiceDialog(String message, String positiveText,
                                   String title, int which) {
        // positiveText labels the positive button and the argument named title labels the negative
        // one; no dialog title is set.
        return showAlertDialog(null, message, positiveText, title, which, null);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        String className = getClass().getName();

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.basefragment_main_layout, null);
        titleBar = (TitleBar) rootView.findViewById(R.id.title_bar);

        maintainStub = (ViewStub) rootView.findViewById(R.id.maintain_hint);
        // Each call builds a new root view, so the cached hint view is cleared and the new stub is
        // inflated on the first maintenance hint.
        maintainHintView = null;

        contentArea = (ViewGroup) rootView
                .findViewById(R.id.content_area);
        mParent = createContentView(inflater, null, savedInstanceState);
        // Clearing first makes the subclass view the only child of the content area.
        contentArea.removeAllViews();
        contentArea.addView(mParent);
        return rootView;
    }

    /**
     * Overlay controller over the content area; it is created in onViewCreated, or lazily by the
     * toggle methods if it is still null.
     */
    private ErrorPageController loadingView = null;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (null != getContentView()) {
            this.loadingView = new ErrorPageController(getContentView());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // hostActivity and mContext stay null until this point, so showAlertDialog, showToast and
        // the page-start helpers need this callback to have run.
        hostActivity = getActivity();
        mContext = hostActivity;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with StatService.onPause in onPause.
        StatService.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    protected View getContentView() {
        return contentArea;
    }

    protected void showToast(String message) {
        // Null or empty messages are dropped without a toast.
        if (!StringUtils.isEmpty(message)) {
            ToastHelper.showMessage(hostActivity, message);
        }
    }

    protected FragmentActivity getHostActivity() {
        return this.hostActivity;
    }

    protected View getParentView() {
        return this.mParent;
    }

    public void showLoading(String message) {
        toggleLoading(true, message);
    }

    /**
     * true shows the message over the content area; false restores the content, which also hides
     * an error view from toggleErrorView because both share one controller.
     */
    protected void toggleLoading(boolean bToggleOn, String message) {
        if (null == loadingView) {
            loadingView = new ErrorPageController(getContentView());
        }
        if (bToggleOn) {
            loadingView.showMessage(message);
        } else {
            loadingView.restore();
        }
    }

    @Override
    public void dismiss2() {
        // Hides any loading or error overlay.
        toggleLoading(false, null);
    }

    @Override
    public void setSecondaryAction(String message,
                                   View.OnClickListener secondaryClickListener) {
        // Behaves exactly like setPrimaryAction: the error view is shown with the given listener.
        toggleErrorView(true, message, secondaryClickListener);
    }

    protected void toggleErrorView(boolean bToogleOn, String message,
                                   View.OnClickListener primaryClickListener) {
        if (null == loadingView) {
            loadingView = new ErrorPageController(getContentView());
        }
        if (bToogleOn) {
            loadingView.showError(message, primaryClickListener);
        } else {
            loadingView.restore();
        }
    }

    @Override
    public void setPrimaryAction(String message,
                                 View.OnClickListener primaryClickListener) {
        toggleErrorView(true, message, primaryClickListener);
    }

    protected void startPageActivity(Class<? extends Activity> activity) {
        startActivity(new Intent(hostActivity, activity));
        // Every page start from this fragment uses the alpha_in/alpha_out transition.
        hostActivity.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }

    protected void startPageActivityWithBundle(
            Class<? extends Activity> activity, Bundle bundle) {
        Intent intent = new Intent(hostActivity, activity);
        // With a null bundle, the activity starts with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        hostActivity.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }

    @Override
    public void onClick(View v) {
        // The delegate is created on the first click and reused; its onGeneralClick override calls
        // this fragment's onGeneralClick.
        ensureGeneralClickListener();
        generalClickListener.onClick(v);
    }

    private GuapaiClickListener generalClickListener;

    private void ensureGeneralClickListener() {
        if (generalClickListener == null) {
            generalClickListener = new GeneralClickDelegate(this);
        }
    }

    public void onGeneralClick(View v) {
    }

    /**
     * Null or empty input does nothing. Codes without info or page content are skipped. Template
     * "00" with outline text shows the inline hint, and otherwise a "B_STARTUP" function id is
     * dispatched to a dialog manager.
     */
    public void showMaintainHints(String... guapaiCodes) {
        if (guapaiCodes == null || guapaiCodes.length == 0) {
            return;
        }
        for (String code : guapaiCodes) {
            MaintainBean.GuapaiInfo info = GuapaiDispatcher.findGuapaiInfo(code);
            if (info != null && info.getPageFieldContent() != null) {
                if ("00".equals(info.getPageTemplateId()) && info.getPageFieldContent().getOutlineText() != null) {
                    // A ViewStub can be inflated only once, so the inflated view is cached and
                    // reused for later codes; each further "00" code shows its hint in the same
                    // view.
                    if (maintainHintView == null) {
                        maintainHintView = maintainStub.inflate();
                    }
                    ((BaseActivity) hostActivity).showMaintainHint(maintainHintView, info);
                } else if ("B_STARTUP".equals(info.getFunId())) {
                    GuapaiDispatcher.dispatch(info, new GuapaiDialogManager(hostActivity));
                }
            }
        }
    }
}
