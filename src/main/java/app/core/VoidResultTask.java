/*
 * A TypeReference subclass for ApiResult<Void> that holds a RealNameVerifyTask.
 */
package app.core;

class VoidResultTask extends TypeReference<ApiResult<Void>> {
    final RealNameVerifyTask outer;

    VoidResultTask(RealNameVerifyTask outer) {
        this.outer = outer;
    }
}
