/*
 * The page side of the app's plugin bridge; PluginManager2 loads it into every page the container
 * opens (as one javascript: URL, so it holds no line comments and no percent signs).
 * A call goes to the app as prompt('', 'MuPlugin:' + JSON [plugin, action, sync, args]).
 * A synchronous call's answer is a script giving {status, message}; status 0 is success.
 * An asynchronous call's answer comes later through plus.bridge.callbackFromNative(callbackId,
 * {status, message, keepCallback}), for the callback id ('munacallback' + n) it put first in args.
 */
(function () {
    if (window.muna && window.muna.exec) {
        return;
    }
    var callbacks = {};
    var nextId = 0;

    function call(plugin, action, sync, args) {
        var answer = window.prompt('', 'MuPlugin:' + JSON.stringify([plugin, action, sync, args || []]));
        return answer ? eval(answer) : null;
    }

    window.plus = window.plus || {};
    window.plus.bridge = {
        callbackFromNative: function (callbackId, result) {
            var callback = callbacks[callbackId];
            if (!callback) {
                return;
            }
            if (!result.keepCallback) {
                delete callbacks[callbackId];
            }
            var handler = result.status === 0 ? callback.success : callback.fail;
            if (handler) {
                handler(result.message, result.status);
            }
        }
    };

    window.muna = window.muna || {};
    /* A call answered at once: {status, message}. */
    window.muna.execSync = function (plugin, action, args) {
        return call(plugin, action, true, args);
    };
    /* A call without an answer (a toast, a jump, a beacon). */
    window.muna.exec = function (plugin, action, args) {
        return call(plugin, action, false, args);
    };
    /* A call answered later: success(message) or fail(message, status). */
    window.muna.execCallback = function (plugin, action, args, success, fail) {
        var callbackId = 'munacallback' + (++nextId);
        callbacks[callbackId] = {success: success, fail: fail};
        return call(plugin, action, false, [callbackId].concat(args || []));
    };
    /* The title bar's share button (H5PlusActivity.sharePassive): this page, by its title and address. */
    window.muna.SharePlugin = {
        passiveShare: function () {
            return window.muna.execCallback('SharePlugin', 'share', [{title: document.title, link: location.href}]);
        }
    };
})();
