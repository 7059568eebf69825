/*
 * Runs an abstract run() on an executor and routes its outcome back to the main thread, with an
 * optional loading dialog around it. start() must be called on the main thread while the task is
 * PENDING; it marks the task RUNNING, shows the dialog and submits a TaskRunnable. finish marks
 * the task FINISHED, calls onSuccess or onError, then dismisses the dialog. restart() re-queues a
 * finished task by resetting it to PENDING on the main thread.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public abstract class ProgressTask<T> {
	public enum TaskStatus {
		PENDING, RUNNING, FINISHED
	}

	/**
	 * Shared by every task built without its own executor; a cached pool creates threads as
	 * needed, so concurrent tasks do not queue behind each other.
	 */
	private static final Executor defaultExecutor = Executors.newCachedThreadPool(new TaskThreadFactory());

	private Runnable mRunnable;

	private WeakReference<BaseActivity> context;
	private CharSequence progressMessage;
	private Executor mExecutor;
	/**
	 * Package-private so RestartTaskRunnable can reset it to PENDING.
	 */
	TaskStatus status = TaskStatus.PENDING;

	private LoadingDialogManager mProgressDialog;
	//是否使用加载弹窗，默认使用
	private boolean showProgress = true;

	protected abstract T run();

	public ProgressTask(@NonNull BaseActivity context) {
		this(context, null);
	}

	public ProgressTask(@NonNull BaseActivity context, Executor executor) {
		this.context = new WeakReference<>(context);

		if (executor != null) {
			mExecutor = executor;
		} else {
			mExecutor = defaultExecutor;
		}

		this.mRunnable = new TaskRunnable(this);
	}

	private static Handler mainHandler;

	/**
	 * Lazily creates one main-looper Handler shared by all tasks; results, cached data and
	 * restarts are posted through it.
	 */
	protected static Handler getHandler() {
		if (mainHandler == null) {
			synchronized (ProgressTask.class) {
				if (mainHandler == null) {
					mainHandler = new Handler(Looper.getMainLooper());
				}
			}
		}
		return mainHandler;
	}

	//无论是否成功，都执行该方法
	void finish(TaskResult result) {
		// Status becomes FINISHED before the callbacks, so restart() is allowed from onSuccess or
		// onError onward.
		status = TaskStatus.FINISHED;
		if (result.success) {
			onSuccess(result.mData);
		} else {
			onError(result.error);
		}
		dismissProgressDialog();
	}

	public void setShowProgress(boolean showProgress) {
		if (status != TaskStatus.PENDING) {
			throw new IllegalStateException("You cannot invoke this method after running!");
		}
		this.showProgress = showProgress;
	}

	protected void dismissProgressDialog() {
		if (!showProgress)
			return;
		Logger2.debug("ProgressTask", "dismiss progress dialog!");
		// With the activity gone, the dialog is neither dismissed nor cleared.
		if (getContext() != null && mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
	}

	/**
	 * 显示加载动画弹窗
	 */
	protected void showProgressDialog() {
		if (!showProgress)
			return;

		Logger2.debug("ProgressTask", "show progress dialog!");

		BaseActivity context = getContext();
		if (context != null) {
			// A dialog left from an earlier run is dismissed first, so only one is shown per task.
			if (mProgressDialog != null)
				mProgressDialog.dismiss();
			mProgressDialog = new LoadingDialogManager.Builder(context).withMessage(
					TextUtils.isEmpty(progressMessage) ? "请稍等..." : progressMessage).create();
			mProgressDialog.show();
		}
	}

	public void start() {    //开始后立刻弹出进度视图
		if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
			throw new RuntimeException("start must be invoked in ui thread!");
		}

		if (status != TaskStatus.PENDING) {
			throw new IllegalStateException("Cannot start task: the task is already running.");
		}

		status = TaskStatus.RUNNING;
		showProgressDialog();
		mExecutor.execute(mRunnable);
	}

	protected void restart() {   //重新启动
		if (status != TaskStatus.FINISHED) {
			throw new IllegalStateException("Cannot do again task:  the task has not finished.");
		}
		// The reset and start() happen in a posted runnable, so restart() returns before the task
		// starts again, and subclass start() overrides still apply.
		getHandler().post(new RestartTaskRunnable(this));
	}


	/**
	 * Created per run by TaskRunnable; success decides whether mData or error is read.
	 */
	class TaskResult    //执行结果
	{
		T mData;
		boolean success;
		Throwable error;

		TaskResult() {
		}
	}

	protected void onSuccess(T data) {
	}

	protected void onError(Throwable ex) {
	}

	protected BaseActivity getContext() {
		BaseActivity activity = context.get();
		if (activity != null && !activity.isDestroyed()) {
			return activity;
		}
		return null;
	}
}
