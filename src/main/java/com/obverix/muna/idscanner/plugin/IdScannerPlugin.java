/*
 * Scans ID card fronts, ID card backs and bank cards for the web side. Each public entry calls
 * startScan with its card type. startScan registers a ScanResultListener2 on the context's handler
 * and then requests the CAMERA permission with a ScanPermissionCallback carrying that type.
 * ScanCallback.onResult builds a JSON reply per card type, adds the image compressed and
 * Base64-encoded by getImageBase64, and sends it to the callback id. Failures are mapped to error
 * codes by putError.
 */
package com.obverix.muna.idscanner.plugin;

import android.Manifest;
import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;

import app.core.CardScanHelper;
import app.core.FileUtils3;
import app.core.IdCardResult;
import app.core.ImageCompressor;
import app.core.JsErrorPlugin;
import app.core.JsResult;
import app.core.PermissionHelper;
import app.core.PluginContext;
import app.core.ResultHandler;
import app.core.ScanInfo;
import app.core.ScanPermissionCallback;
import app.core.ScanResultListener2;
import app.core.ActivityResultEvent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 身份证扫描
 */
public class IdScannerPlugin extends JsErrorPlugin {

    /**
     * Size limit passed as the first argument to ImageCompressor.compressImage; 1024*256 is
     * 262144.
     */
    private final static  int MAX_SIZE=1024*256;


    /**
     * Plugin-specific error codes 10 to 12 for scanner failures; cancel and unknown cases use
     * JsErrorPlugin.ErrorCode instead, as chosen in putError.
     */
    private enum  ErrorCode{

        INIT_FAILED(10,"初始化失败"),
        CAMERA_NOT_AVAILABLE(11,"摄像头不可用，或用户拒绝授权使用"),
        SCAN_FAILED(12,"扫描失败!");

        private int code;
        private String msg;
        ErrorCode(int code,String msg) {
            this.code=code;
            this.msg=msg;
        }

        public String getMsg(){
            return msg;
        }

        public int getCode(){
            return code;
        }
    }

    /**
     * 身份证正面信息
     */
    public void startScanIdFront(PluginContext pluginContext, JSONArray msg){
        startScan(pluginContext,msg, CardScanHelper.CardType.ID_FRONT);
    }


    /**
     * 身份证反面信息
     */
    public void startScanIdBack(PluginContext pluginContext, JSONArray msg){
        startScan(pluginContext,msg, CardScanHelper.CardType.ID_BACK);
    }

    /**
     * 银行卡信息
     */
    public void startScanBankCard(PluginContext pluginContext, JSONArray msg){
        startScan(pluginContext,msg, CardScanHelper.CardType.BANKCARD);
    }

    private void startScan(PluginContext pluginContext, JSONArray msg,CardScanHelper.CardType cardType){

        ResultHandler handler = pluginContext.getHandler2();

        final String callbackId=msg.optString(0);
        // The listener is registered before the permission request and gets the same callback id
        // that ScanPermissionCallback receives.
        handler.onRejected(new ScanResultListener2(this,pluginContext,callbackId,handler), ActivityResultEvent.onActivityResult);
        Activity activity=pluginContext.getActivity();
        PermissionHelper.request(
                new String[]{Manifest.permission.CAMERA},
                new ScanPermissionCallback(this,cardType,activity,pluginContext,callbackId)
        );
    }



    /**
     * An inner class, so it can call the plugin's putError, getImageBase64 and jsonError; it holds
     * the context and the callback id that every reply is sent to.
     */
    public class ScanCallback implements CardScanHelper.ScanResultCallback {

        PluginContext mWebview;
        String callbackId;

        public ScanCallback(PluginContext webview, String callbackId) {
            super();
            this.mWebview = webview;
            this.callbackId = callbackId;
        }

        @Override
        public void onResult(CardScanHelper.CardType cardType, CardScanHelper.ScanResultCode scanResult, Object result) {


            try {
                // Success branches cast result by card type. A bank card gives ScanInfo with
                // imagePath, cardNo and image. An ID front gives IdCardResult with imagePath,
                // idNo, name and image. An ID back gives only imagePath and image. Every reply is
                // sent with the keep-on flag false.
                if (cardType == CardScanHelper.CardType.BANKCARD && scanResult == CardScanHelper.ScanResultCode.SUCCESS) {
                    ScanInfo info = (ScanInfo) result;
                    JSONObject resultObj = new JSONObject();
                    resultObj.put("imagePath",info.getImagePath());
                    resultObj.put("cardNo", info.getNumber());
                    // When getImageBase64 returns null, org.json's put removes the key, so the
                    // reply then has no image field.
                    resultObj.put("image", getImageBase64(info.getImagePath()));
                    JsResult.sendJson(mWebview, callbackId, resultObj, JsResult.OK, false);
                } else if (cardType == CardScanHelper.CardType.ID_FRONT && scanResult == CardScanHelper.ScanResultCode.SUCCESS) {
                    IdCardResult idcard = (IdCardResult) result;
                    JSONObject resultObj = new JSONObject();
                    resultObj.put("imagePath",idcard.getImagePath());
                    resultObj.put("idNo", idcard.getIdNumber());
                    resultObj.put("name", idcard.getName());
                    resultObj.put("image", getImageBase64(idcard.getImagePath()));
                    JsResult.sendJson(mWebview, callbackId, resultObj, JsResult.OK, false);
                } else if (cardType == CardScanHelper.CardType.ID_BACK && scanResult == CardScanHelper.ScanResultCode.SUCCESS) {
                    IdCardResult idcard = (IdCardResult) result;
                    JSONObject resultObj = new JSONObject();
                    resultObj.put("imagePath",idcard.getImagePath());
                    resultObj.put("image", getImageBase64(idcard.getImagePath()));
                    JsResult.sendJson(mWebview, callbackId, resultObj, JsResult.OK, false);
                } else {
                    JSONObject resultObj = new JSONObject();
                    putError(scanResult, resultObj);
                    JsResult.sendJson(mWebview, callbackId, resultObj, JsResult.ERROR, false);
                }
            } catch (JSONException e) {
                jsonError(mWebview, callbackId);
            }catch (Exception e){
                JSONObject resultObj = new JSONObject();
                try {
                    putError(CardScanHelper.ScanResultCode.UNKNOWN_ERROR, resultObj);
                    JsResult.sendJson(mWebview, callbackId, resultObj, JsResult.ERROR, false);
                } catch (JSONException e1) {
                    jsonError(mWebview, callbackId);
                }
            }
        }

    }

    /**
     * 失败信息转json
     *
     * @param scanResultCode 失败原因
     * @param resultObj      返回结果对象
     */
    private void putError(CardScanHelper.ScanResultCode scanResultCode, JSONObject resultObj)
            throws JSONException {
        // Maps each scanner code to an errCode/errMsg pair. USER_CANCEL gets the shared cancel
        // code; INIT_FAILED, CAMERA_NOT_AVAILABLE and SCAN_FAILED get this plugin's codes 10, 11
        // and 12; everything else gets the shared unknown code.
        if (scanResultCode == CardScanHelper.ScanResultCode.USER_CANCEL) {
            resultObj.put("errCode", JsErrorPlugin.ErrorCode.USER_CANCEL.getCode());
            resultObj.put("errMsg", JsErrorPlugin.ErrorCode.USER_CANCEL.getMsg());
        } else if (scanResultCode == CardScanHelper.ScanResultCode.INIT_FAILED) {
            resultObj.put("errCode", ErrorCode.INIT_FAILED.getCode());
            resultObj.put("errMsg", ErrorCode.INIT_FAILED.getMsg());
        } else if (scanResultCode == CardScanHelper.ScanResultCode.CAMERA_NOT_AVAILABLE) {
            resultObj.put("errCode", ErrorCode.CAMERA_NOT_AVAILABLE.getCode());
            resultObj.put("errMsg", ErrorCode.CAMERA_NOT_AVAILABLE.getMsg());
        }  else if (scanResultCode == CardScanHelper.ScanResultCode.SCAN_FAILED) {
            resultObj.put("errCode", ErrorCode.SCAN_FAILED.getCode());
            resultObj.put("errMsg", ErrorCode.SCAN_FAILED.getMsg());
        } else {
            resultObj.put("errCode", JsErrorPlugin.ErrorCode.UNKNOWN.getCode());
            resultObj.put("errMsg", JsErrorPlugin.ErrorCode.UNKNOWN.getMsg());
        }
    }


    /**
     * 图片压缩 转 Base64
     */
    private String getImageBase64(String imagePath){
        // The compressor returns an output file path. An empty path, or a file whose bytes come
        // back null, makes this method return null.
        String outFilePath = ImageCompressor.compressImage(MAX_SIZE,imagePath);
        if(TextUtils.isEmpty(outFilePath)){
            return null;
        }else{
            byte[] data = FileUtils3.readBytes(outFilePath);
            if(data!=null){
                // Base64.DEFAULT inserts line breaks into long output, so the web side receives a
                // multi-line string.
                String imageBase64= Base64.encodeToString(data,Base64.DEFAULT);
                return imageBase64;
            }
        }
        return null;
    }

}
