/*
 * Single-method listener that receives a ResultInfo.
 */
package app.core;

public interface ResultCallback2 {
    void onResult(ResultInfo resultInfo);
}
