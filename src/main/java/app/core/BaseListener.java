/*
 * Overridable hooks typed by a ViewDataBinding; by default everything is handled and begin/finish
 * do nothing.
 */
package app.core;

public abstract class BaseListener<T extends ViewDataBinding>{
    public boolean shouldHandle(T binding){
        return true;
    }

    public void onBegin(T binding){

    }

    public void onFinish(T binding){

    }
}
