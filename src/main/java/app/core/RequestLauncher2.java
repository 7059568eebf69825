package app.core;

import com.obverix.muapp.model.lending.bean.LoanApplyParameters;

/**
 * Starts the requests of the loan's SMS and password steps. Each call builds and starts a new
 * task.
 */
public class RequestLauncher2 {

    /**
     * Sends the loan SMS code to the logged-in user's number.
     */
    public static void startTask(BaseActivity activity, RequestCallback<Void> callback) {
        new ConfigFetchTask(activity, callback).start();
    }

    /**
     * Checks the SMS code typed in so far.
     */
    public static void startQuery(BaseActivity activity, String dynamicCode, RequestCallback<ResultBean> callback) {
        new DynamicCodeTask(activity, callback, dynamicCode).start();
    }

    public static void startLoanApply(BaseActivity activity, LoanApplyParameters parameters, SecretSource passwordSource,
                                      RequestCallback<LoanApplyResponse> callback) {
        new LoanApplyTask(activity, callback, parameters, passwordSource).start();
    }
}
