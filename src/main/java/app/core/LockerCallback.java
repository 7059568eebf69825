/*
 * The three outcomes a locker flow reports to its caller: cancelled, succeeded or failed.
 */
package app.core;

/**
 * Locker代理的回调
 */
public interface LockerCallback {
    void onCancel();
    void onSuccess();
    void onError();
    
}
