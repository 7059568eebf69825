/*
 * Title-bar action offered after a mismatched second drawing. It returns the screen to first-input
 * mode, restores the normal prompt, disables the right area and clears the indicator; the next
 * valid drawing then replaces firstPattern.
 */
package app.core;

import com.zl.fqbao.R;
import android.view.View;

class ResetPatternClickListener implements TitleBarView
        .OnTitleAreaClickListener {
    final PatternSettingListener owner;
    
    @Override
    public void onClick(View v) {
        owner.activity.isFirstInput = true;
        owner.activity.tipText.setTextColor(owner.activity.getResources().getColor(R
                .color.muna_locker_text_normal));
        owner.activity.tipText.setText("绘制解锁图案");
        owner.activity.titleBar.setRightAreaValid(false);
        owner.activity.indicator.setPath(null);
    }
    
    ResetPatternClickListener(PatternSettingListener owner) {
        this.owner = owner;
    }
}
