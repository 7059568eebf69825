/*
 * Gives the web side synchronous AES and RSA helpers. Each method reads a key from argument 0 and
 * text from argument 1 and calls CryptoUtils or RsaUtil. It returns the outcome at once through
 * JsResult.errorResult with the OK status instead of using a callback.
 */
package com.obverix.muna.jsbridge.plugin;

import app.core.CryptoUtils;
import app.core.Logger2;
import app.core.JsErrorPlugin;
import app.core.JsResult;
import app.core.PluginContext;
import app.core.RsaUtil;

import org.json.JSONArray;

/**
 * 工具类插件
 */
public class UtilsPlugin extends JsErrorPlugin {

    private static final String TAG="UtilsPlugin";


    /**
     * AES加密
     */
    public String aesEncrypt(PluginContext pluginContext, JSONArray args) {
        // Only the method name is logged, not the key or the text.
        Logger2.debug(TAG,"aesEncrypt");
        String key=args.optString(0);
        String text=args.optString(1);
        String resultText = CryptoUtils.encrypt(key,text);
        return JsResult.errorResult(JsResult.OK,resultText);
    }

    /**
     * AES解密
     */
    public String aesDecrypt(PluginContext pluginContext, JSONArray args) {
        Logger2.debug(TAG,"aesDecrypt");
        String key=args.optString(0);
        String text=args.optString(1);
        String resultText = CryptoUtils.decrypt(key,text);
        return JsResult.errorResult(JsResult.OK,resultText);
    }

    /**
     * RSA 加密
     */
    public  String rsaEncrypt(PluginContext pluginContext,JSONArray args){
        Logger2.debug(TAG,"rsaEncrypt");
        String publicKey=args.optString(0);
        String text=args.optString(1);
        // RsaUtil takes the text first and the key second, the reverse of the argument array
        // order, whereas CryptoUtils takes the key first.
        String resultText= RsaUtil.encryptText(text,publicKey);
        return JsResult.errorResult(JsResult.OK,resultText);
    }

    /**
     * RSA解密
     */
    public String rsaDecrypt(PluginContext pluginContext,JSONArray args){
        Logger2.debug(TAG,"rsaDecrypt");
        String privateKey=args.optString(0);
        String cipherText=args.optString(1);
        String resultText= RsaUtil.decryptText(cipherText,privateKey);
        return JsResult.errorResult(JsResult.OK,resultText);
    }
}
