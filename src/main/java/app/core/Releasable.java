/*
 * Contract for objects that drop held resources when release is called.
 */
package app.core;

/**
 * 释放
 */
public interface Releasable {
    void release();
}
