// Stand-in for the WeChat SDK sign-in messages (com.tencent.mm.sdk.modelmsg.SendAuth).
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public final class SendAuth {

    public static class Req extends BaseReq {
        public String scope;
        public String state;

        @Override
        public int getType() {
            return 1;
        }
    }

    public static class Resp extends BaseResp {
        /** The authorisation code, set only when errCode is ERR_OK. */
        public String code;
        public String state;

        @Override
        public int getType() {
            return 1;
        }
    }
}
