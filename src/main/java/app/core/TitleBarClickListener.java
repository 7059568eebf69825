/*
 * Routes clicks from TitleBar's three areas, by view id, to the listener set for each.
 */
package app.core;

import android.app.Activity;
import android.view.View;

import com.zl.fqbao.R;

class TitleBarClickListener implements View.OnClickListener {

    final TitleBar owner;

    TitleBarClickListener(TitleBar owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleLeftArea:
                if (owner.leftListener != null) {
                    owner.leftListener.onClick(v);
                } else {
                    if (owner.mContext instanceof Activity) {
                        ((Activity) owner.mContext).finish();
                    }
                }
                break;
            case R.id.titleRightArea:
                if (owner.rightListener != null) {
                    owner.rightListener.onClick(v);
                }
                break;
            case R.id.titleMiddleArea:
                if (owner.middleListener != null) {
                    owner.middleListener.onClick(v);
                }
                break;
        }
    }
}
