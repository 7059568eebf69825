/*
 * Dispatches each action name to a same-named method on the concrete subclass through reflection.
 * execute hands off to executeAction, which looks the method up in a per-instance cache, or finds
 * it with getDeclaredMethod and caches it on first use. It then invokes the method with the
 * caller's context and args and returns the result's toString, or null. Lookup and invocation
 * failures become ErrorCodeException2 with CODE_10005 or CODE_10007. init, onReset and onDestroy
 * do nothing here.
 */
package app.core;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class BasePlugin implements JsPlugin{
    /**
     * Maps an action name to its resolved method. An entry is added only after getDeclaredMethod
     * succeeds, so an unknown action is looked up again on every call.
     */
    private Map<String, Method> mInnerClassMethods = new HashMap<>();
    private static final String TAG = "MuBasePlugin";

    @Override
    public String execute(String action, PluginContext ctx, JSONArray args) throws ErrorCodeException2 {
        return executeAction(action, ctx, args);
    }

    @Override
    public void init(PluginContext ctx) {
    }

    @Override
    public void onReset(PluginContext ctx) {

    }

    public void onDestroy(PluginContext ctx) {

    }

    private String executeAction(String action, PluginContext ctx, JSONArray args) throws ErrorCodeException2 {
        Object ret = null;
        String returnStr = null;
        Method method = mInnerClassMethods.get(action);
        if (method != null) {
            try {
                ret = method.invoke(this, new Object[] { ctx, args });
                if (null != ret) {
                    // A void method, or one returning null, gives a null result.
                    returnStr = ret.toString();
                }
            } catch (IllegalAccessException e) {
                throw new ErrorCodeException2(JsResult.CODE_10005, "not found the " + action + " function");
            } catch (IllegalArgumentException e) {
                throw new ErrorCodeException2(JsResult.CODE_10005, "not found the " + action + " function");
            } catch (InvocationTargetException e) {
                // The action's own exception is unwrapped and attached as the cause, still under
                // CODE_10005.
                throw new ErrorCodeException2(JsResult.CODE_10005, "not found the " + action + " function", e.getCause());
            } catch (Throwable e) {
                throw new ErrorCodeException2(JsResult.CODE_10007, "invoke " + action + " error!", e);
            }
        } else {
            try {
                // getDeclaredMethod sees only methods declared on the runtime class itself, not
                // inherited ones, and needs exactly (PluginContext, JSONArray) parameters. A
                // private method is found, but invoke then throws IllegalAccessException.
                method = this.getClass().getDeclaredMethod(action,
                        new Class[] { PluginContext.class, JSONArray.class });
                // The method is cached before it is invoked, so it stays cached even if this first
                // call throws.
                mInnerClassMethods.put(action, method);
                ret = method.invoke(this, new Object[] { ctx, args });
                if (null != ret) {
                    returnStr = ret.toString();
                }
            } catch (NoSuchMethodException e) {
                throw new ErrorCodeException2(JsResult.CODE_10005, "not found the " + action + " function");
            } catch (IllegalAccessException e) {
                throw new ErrorCodeException2(JsResult.CODE_10005, "not found the " + action + " function");
            } catch (IllegalArgumentException e) {
                throw new ErrorCodeException2(JsResult.CODE_10005, "not found the " + action + " function");
            } catch (InvocationTargetException e) {
                throw new ErrorCodeException2(JsResult.CODE_10005, "not found the " + action + " function", e.getCause());
            } catch (Throwable e) {
                throw new ErrorCodeException2(JsResult.CODE_10007, "invoke " + action + " error!", e);
            }
        }
        return returnStr;
    }
}
