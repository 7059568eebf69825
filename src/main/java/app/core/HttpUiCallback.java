/*
 * Turns failed responses and request errors from an HttpCacheTask into UI: a toast, a confirm
 * dialog, an error-page action or a maintenance H5 page, leaving onSuccess to subclasses.
 * onResponse picks the form from the server's ErrorInfo type. onError picks it from this
 * callback's errorType field, which a non-401 ErrorCodeException without a ButtonBinder switches
 * to ERROR_PAGE for later calls. Error-page buttons call retry(), which restarts the bound task
 * and clears the error display.
 */
package app.core;

import android.content.Intent;
import android.text.TextUtils;

public
abstract
class HttpUiCallback<T> implements ResultCallback<T>
{
    /**
     * Form used by onError for ordinary failures; starts as the constructor's value (DEFAULT by
     * default) and can become ERROR_PAGE inside onError.
     */
    private ErrorInfo.ErrorType errorType;
    /**
     * When null, error-page actions go to the activity itself; otherwise they go to this binder.
     */
    private ButtonBinder errorPageHandler;
    /**
     * Set by HttpCacheTask when it was unset; while it stays null, retry() does nothing.
     */
    private HttpCacheTask task;

    public HttpUiCallback()
    {
        this(ErrorInfo.ErrorType.DEFAULT, null);
    }

    public HttpUiCallback(ErrorInfo.ErrorType errorType, ButtonBinder errorPageHandler)
    {
        this.errorPageHandler = errorPageHandler;
        this.errorType = errorType;
    }

    public void setTask(HttpCacheTask task)
    {
        this.task = task;
    }

    public HttpCacheTask getTask()
    {
        return task;
    }

    @Override
    public void onResponse(final BaseActivity context, ErrorInfo errorInfo)
    {
        // A missing ErrorInfo still yields a fixed toast message instead of an exception.
        if(errorInfo == null)
        {
            ToastHelper.showToast(context, "系统数据异常");
            return;
        }
        // Types outside these branches, and SYS_MAINTAIN while LockerManager reports a pending
        // lock, produce no UI at all.
        if(errorInfo.getErrorType() == ErrorInfo.ErrorType.DEFAULT)
        {
            ToastHelper.showDefaultToast(context, errorInfo.getContent());
        }
        else if(errorInfo.getErrorType() == ErrorInfo.ErrorType.CONFIRM)
        {
            MessageDialog.Builder builder = new MessageDialog.Builder();
            // The dialog falls back to a fixed button label when the server sends none.
            builder.withContext(context)
                    .withMessage(errorInfo.getContent())
                    .withPositiveText(TextUtils.isEmpty(errorInfo.getButtonText()) ? "知道了" : errorInfo.getButtonText());
            builder.create().show();
        }
        else if(errorInfo.getErrorType() == ErrorInfo.ErrorType.ERROR_PAGE)
        {
            // The secondary action's button calls retry() on this callback.
            ReloadClickListener clickListener = new ReloadClickListener(this);
            if(errorPageHandler == null)
            {
                context.setSecondaryAction(errorInfo.getContent(), clickListener);
            }
            else
            {
                errorPageHandler.setSecondaryAction(errorInfo.getContent(), clickListener);
            }
        }
        else if(errorInfo.getErrorType() == ErrorInfo.ErrorType.SYS_MAINTAIN && !LockerManager.getInstance().isLockPending())
        {
            //打开挂牌h5页面
            if(!StringUtils.isEmpty(errorInfo.getContent()) && !(MuApplication.getInstance().getCurrentActivity() instanceof H5PlusActivity))
            {
                // Opens H5PlusActivity with the content, adding the title when present; empty
                // content, or an H5PlusActivity already current, leads to the toast in the else
                // branch instead.
                Intent intent = new Intent(context, H5PlusActivity.class);
                intent.putExtra("content_data", errorInfo.getContent());
                if(!StringUtils.isEmpty(errorInfo.getTitle()))
                {
                    intent.putExtra("title", errorInfo.getTitle());
                }
                context.startActivity(intent);
            }
            else
            {
                ToastHelper.showToast(context,"挂牌数据异常");
            }
        }
    }

    /**
     * Cached data is ignored unless a subclass overrides this.
     */
    @Override
    public void onResult(BaseActivity context, T rawData)
    {

    }

    @Override
    public void onError(final BaseActivity context, Throwable error)
    {
        String message;
        // Built up front, but only the error-page paths below attach it.
        RetryClickListener clickListener = new RetryClickListener(this);
        if(error instanceof ErrorCodeException)
        {
            int errorCode = ((ErrorCodeException) error).getErrorCode();
            // A 401 keeps a fixed session message and falls through to the errorType display
            // below.
            if(errorCode == 401)
            {
                message = "会话超时，请重新登录";
            }
            else
            {
                // When the activity is not valid, the error page gets a null message.
                if(StringUtils.isActivityValid(context))
                {
                    message = error.getMessage();
                }
                else
                {
                    message = null;
                }
                // Without a binder, the activity shows the action and errorType becomes
                // ERROR_PAGE, so every later onError call from this callback also ends on the
                // error page.
                if(errorPageHandler == null)
                {
                    errorType = ErrorInfo.ErrorType.ERROR_PAGE;
                    context.setPrimaryAction(message, clickListener);
                }
                else
                {
                    errorPageHandler.setPrimaryAction(message, clickListener);
                }
                // Returning here keeps this case out of the errorType switch below.
                return;
            }
        }
        else
        {
            // Other throwables show their own message, or a fixed fallback text when the activity
            // is not valid.
            if(StringUtils.isActivityValid(context))
            {
                message = error.getMessage();
            }
            else
            {
                message = "数据处理异常";
            }
        }
        // Example: an UnknownHostException with the default errorType shows its message as a
        // toast. After an earlier 500 ErrorCodeException without a binder, the same exception
        // shows on the error page instead.
        if(errorType == ErrorInfo.ErrorType.DEFAULT)
        {
            ToastHelper.showDefaultToast(context, message);
        }
        else if(errorType == ErrorInfo.ErrorType.CONFIRM)
        {
            MessageDialog.Builder builder = new MessageDialog.Builder();
            builder.withContext(context)
                    .withMessage(message)
                    .withPositiveText("知道了");
            builder.create().show();
        }
        else if(errorType == ErrorInfo.ErrorType.ERROR_PAGE)
        {
            if(errorPageHandler == null)
            {
                context.setPrimaryAction(message, clickListener);
            }
            else
            {
                errorPageHandler.setPrimaryAction(message, clickListener);
            }
        }
    }
    /**
     * restart() throws IllegalStateException unless the task has finished, and it only posts the
     * restart. So showContent and dismiss2 run before the task starts again.
     */
    public void retry()
    {
        if(task != null)
        {
            task.restart();
            BaseActivity context = task.getContext();
            if(context != null)
            {
                context.showContent();
            }
            if(errorPageHandler == null)
            {
                if(context != null)
                {
                    context.dismiss2();
                }
            }
            else
            {
                errorPageHandler.dismiss2();
            }
        }
    }
}
