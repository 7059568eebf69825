// Stand-in for the Huawei push event receiver (com.huawei.android.pushagent.api.PushEventReceiver),
// the class apps extend; the broadcast dispatch lives in PushReceiver.
package com.huawei.android.pushagent.api;

import com.huawei.android.pushagent.PushReceiver;

public abstract class PushEventReceiver extends PushReceiver {
}
