/*
 * Holder of four public result strings plus the ResultType it was built for.
 */
package app.core;

public class ResultInfo {

    final ResultType owner;

    public String code;
    public String message;
    public String data;
    public String extra;

    public ResultInfo(ResultType build) {
        this.owner = build;
    }

}
