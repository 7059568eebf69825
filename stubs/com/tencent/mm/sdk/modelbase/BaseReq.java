// Stand-in for the WeChat SDK request base (com.tencent.mm.sdk.modelbase.BaseReq).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    /** Ties the response to this request; it comes back in BaseResp.transaction. */
    public String transaction;

    /** The command type: 1 auth (SendAuth), 2 message (SendMessageToWX). */
    public abstract int getType();
}
