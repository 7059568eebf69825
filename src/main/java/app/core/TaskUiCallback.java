/*
 * UI handling for HttpUiTask outcomes. Server error responses and thrown errors become a toast, a
 * confirm dialog, an error-page action or a maintenance H5 page, while cached and network data
 * both arrive through onResult. onResponse picks the form from the ErrorInfo type. onError uses
 * this callback's errorType field, which a non-401 ErrorCodeException without a ButtonBinder
 * switches to ERROR_PAGE for all later calls. Error-page buttons call retry(), which restarts the
 * task that HttpUiTask bound and clears the error display.
 */
package app.core;

import android.content.Intent;
import android.text.TextUtils;

public
abstract
class TaskUiCallback<T> implements ResultCallback<T>
{
    /**
     * Form used by onError; starts as the constructor's value and can change to ERROR_PAGE inside
     * onError.
     */
    private ErrorInfo.ErrorType errorType;
    /**
     * When null, error-page actions go to the activity; otherwise to this binder.
     */
    private ButtonBinder errorPageHandler;
    /**
     * Set by HttpUiTask when unset; while null, retry() does nothing.
     */
    private HttpUiTask task;

    public TaskUiCallback()
    {
        this(ErrorInfo.ErrorType.DEFAULT, null);
    }

    /**
     * Uses DEFAULT errorType, with error-page actions sent to the given binder.
     */
    public TaskUiCallback(ButtonBinder errorPageHandler)
    {
        this(ErrorInfo.ErrorType.DEFAULT, errorPageHandler);
    }

    public TaskUiCallback(ErrorInfo.ErrorType errorType, ButtonBinder errorPageHandler)
    {
        this.errorPageHandler = errorPageHandler;
        this.errorType = errorType;
    }

    public void setTask(HttpUiTask task)
    {
        this.task = task;
    }

    public HttpUiTask getTask()
    {
        return task;
    }

    @Override
    public void onResponse(final BaseActivity context, ErrorInfo errorInfo)
    {
        // A missing ErrorInfo shows a fixed toast instead of throwing.
        if(errorInfo == null)
        {
            ToastHelper.showToast(context, "系统数据异常");
            return;
        }
        // Types not matched below, and SYS_MAINTAIN while a lock is pending, show nothing.
        if(errorInfo.getErrorType() == ErrorInfo.ErrorType.DEFAULT)
        {
            ToastHelper.showDefaultToast(context, errorInfo.getContent());
        }
        else if(errorInfo.getErrorType() == ErrorInfo.ErrorType.CONFIRM)
        {
            MessageDialog.Builder builder = new MessageDialog.Builder();
            // The button label falls back to a fixed text when the server sends none.
            builder.withContext(context)
                    .withMessage(errorInfo.getContent())
                    .withPositiveText(TextUtils.isEmpty(errorInfo.getButtonText()) ? "知道了" : errorInfo.getButtonText());
            builder.create().show();
        }
        else if(errorInfo.getErrorType() == ErrorInfo.ErrorType.ERROR_PAGE)
        {
            // The secondary action's button calls retry() on this callback.
            ReloadTaskClickListener clickListener = new ReloadTaskClickListener(this);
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
                // Launched only when content is non-empty and the current activity is not already
                // an H5PlusActivity; the title extra is added only when present.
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
     * The network result goes to onResult too, so a subclass that only overrides onResult gets
     * cached and fresh data the same way.
     */
    @Override
    public void onSuccess(BaseActivity context, T data)
    {
        onResult(context, data);
    }

    /**
     * Empty by default, so a subclass that does not override it ignores all successful data.
     */
    @Override
    public void onResult(BaseActivity context, T rawData)
    {

    }

    @Override
    public void onError(final BaseActivity context, Throwable error)
    {
        String message;
        // Created up front; only the error-page paths attach it.
        RetryTaskClickListener clickListener = new RetryTaskClickListener(this);
        if(error instanceof ErrorCodeException)
        {
            int errorCode = ((ErrorCodeException) error).getErrorCode();
            // A 401 keeps a fixed session message and continues to the errorType display below.
            if(errorCode == 401)
            {
                message = "会话超时，请重新登录";
            }
            else
            {
                // An invalid activity gives the error page a null message.
                if(StringUtils.isActivityValid(context))
                {
                    message = error.getMessage();
                }
                else
                {
                    message = null;
                }
                // Without a binder, errorType becomes ERROR_PAGE for good, so later toast or
                // dialog errors from this callback also land on the error page.
                if(errorPageHandler == null)
                {
                    errorType = ErrorInfo.ErrorType.ERROR_PAGE;
                    context.setPrimaryAction(message, clickListener);
                }
                else
                {
                    errorPageHandler.setPrimaryAction(message, clickListener);
                }
                // Returns early so this case skips the errorType switch below.
                return;
            }
        }
        else
        {
            // Other throwables use their own message, or a fixed fallback when the activity is not
            // valid.
            if(StringUtils.isActivityValid(context))
            {
                message = error.getMessage();
            }
            else
            {
                message = "数据处理异常";
            }
        }
        // Example: a JSONException with errorType CONFIRM shows its message in a dialog with a
        // fixed button. After a 404 ErrorCodeException without a binder, the same exception goes
        // to the error page.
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
     * restart() throws unless the task has finished and only posts the restart, so showContent and
     * dismiss2 run first, before the task starts again.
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
