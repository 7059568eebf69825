/*
 * Type token for a plain String result that keeps a reference to an ApiRequest2 task.
 */
package app.core;

class StringCallback extends TypeReference<String> {

    final ApiRequest2 task;

    StringCallback(ApiRequest2 task) {
        this.task = task;
    }
}
