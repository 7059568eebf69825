/*
 * Tracks which snackbar callback is shown: at most one current record and one next record, each
 * holding its callback weakly with a duration. All state is read and changed under mLock. Timeouts
 * are main-looper Handler messages that carry their record, so removing messages by record cancels
 * its timeout. When the current callback reports it is dismissed, the next record is promoted and
 * shown. A timed-out record is dismissed with event 2 only while it is still current or next.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class SnackbarManager {
    private static SnackbarManager instance;
    private SnackbarRecord currentRecord;
    /**
     * MessageHandlerCallback receives the timeout messages that scheduleTimeout posts, on the main
     * thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper(), new MessageHandlerCallback(this));
    private final Object mLock = new Object();
    private SnackbarRecord nextRecord;

    public interface Callback2 {
        void show();

        void dismissWithEvent(int event);
    }

    static class SnackbarRecord {
        private int duration;
        private WeakReference<Callback2> callbackRef;

        /**
         * Compares by identity with the weakly held callback. It returns false for a null argument
         * and also once the callback has been collected.
         */
        boolean isCallback(Callback2 callback) {
            return (callback == null || this.callbackRef.get() != callback) ? false : true;
        }
    }

    // Entry point for the handler callback when a record's timeout message arrives.
    static void onTimeout(SnackbarManager manager, SnackbarRecord record) {
        manager.handleTimeout(record);
    }

    public static SnackbarManager getInstance() {
        if (instance == null) {
            instance = new SnackbarManager();
        }
        return instance;
    }

    private SnackbarManager() {
    }

    /**
     * The current record is checked before the next one; a callback matching neither is ignored.
     * The record stays current until onDismissed is called.
     */
    public void dismiss(Callback2 callback, int event) {
        synchronized (this.mLock) {
            if (isCurrent(callback)) {
                dismissRecord(this.currentRecord, event);
            } else if (isNext(callback)) {
                dismissRecord(this.nextRecord, event);
            }
        }
    }

    /**
     * Only the current callback's report counts; the slot is cleared first so showNext can move
     * next into it.
     */
    public void onDismissed(Callback2 callback) {
        synchronized (this.mLock) {
            if (isCurrent(callback)) {
                this.currentRecord = null;
                if (this.nextRecord != null) {
                    showNext();
                }
            }
        }
    }

    /**
     * Restarts the full duration instead of the time left when it was paused.
     */
    public void resumeTimeout(Callback2 callback) {
        synchronized (this.mLock) {
            if (isCurrent(callback)) {
                scheduleTimeout(this.currentRecord);
            }
        }
    }

    public void restoreTimeout(Callback2 callback) {
        synchronized (this.mLock) {
            if (isCurrent(callback)) {
                scheduleTimeout(this.currentRecord);
            }
        }
    }

    /**
     * Cancels the current record's pending timeout by removing every message whose token is that
     * record.
     */
    public void pauseTimeout(Callback2 callback) {
        synchronized (this.mLock) {
            if (isCurrent(callback)) {
                this.mHandler.removeCallbacksAndMessages(this.currentRecord);
            }
        }
    }

    public boolean isCurrentOrNext(Callback2 callback) {
        boolean z;
        synchronized (this.mLock) {
            z = isCurrent(callback) || isNext(callback);
        }
        return z;
    }

    private void showNext() {
        if (this.nextRecord != null) {
            this.currentRecord = this.nextRecord;
            this.nextRecord = null;
            // If the queued callback has been collected, no snackbar is shown and both slots end
            // up empty.
            Callback2 callback = (Callback2) this.currentRecord.callbackRef.get();
            if (callback != null) {
                callback.show();
            } else {
                this.currentRecord = null;
            }
        }
    }

    /**
     * Returns false without cancelling the timeout when the callback has already been collected.
     */
    private boolean dismissRecord(SnackbarRecord record, int event) {
        Callback2 callback = (Callback2) record.callbackRef.get();
        if (callback == null) {
            return false;
        }
        this.mHandler.removeCallbacksAndMessages(record);
        callback.dismissWithEvent(event);
        return true;
    }

    private boolean isCurrent(Callback2 callback) {
        return this.currentRecord != null && this.currentRecord.isCallback(callback);
    }

    private boolean isNext(Callback2 callback) {
        return this.nextRecord != null && this.nextRecord.isCallback(callback);
    }

    private void scheduleTimeout(SnackbarRecord record) {
        // Duration -2 never times out. A positive duration is used as milliseconds, -1 gives 1500
        // ms, and any other value gives 2750 ms; for example 0 becomes 2750.
        if (record.duration != -2) {
            int durationMs = 2750;
            if (record.duration > 0) {
                durationMs = record.duration;
            } else if (record.duration == -1) {
                durationMs = 1500;
            }
            // Removing earlier messages first keeps at most one pending timeout per record.
            this.mHandler.removeCallbacksAndMessages(record);
            this.mHandler.sendMessageDelayed(Message.obtain(this.mHandler, 0, record), (long) durationMs);
        }
    }

    private void handleTimeout(SnackbarRecord record) {
        synchronized (this.mLock) {
            // A timeout for a record that has already been replaced in both slots is ignored.
            if (this.currentRecord == record || this.nextRecord == record) {
                dismissRecord(record, 2);
            }
        }
    }
}
