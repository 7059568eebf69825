/*
 * Safe-boot screen without a title bar. It first shows SafeBootFragment in the frame container and
 * swaps in SafeBootErrorFragment when onReplaceFragment is invoked through the fragment listener
 * interface.
 */
package app.core;

import com.zl.fqbao.R;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

public class SafeBootActivity extends FragmentActivity implements SafeBootFragment.ReplaceFragmentListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This must come before setContentView, because Android rejects window features requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 去除title
        setContentView(R.layout.activity_safe_boot);
        getSupportFragmentManager().beginTransaction().replace(R.id.frame, createErrorFragment()).commit();
    }


    /**
     * 关键步骤：创建SafeBootFragment
     */
    private Fragment createErrorFragment() {
        return new SafeBootFragment();
    }


    @Override
    public void onReplaceFragment() {
        getSupportFragmentManager().beginTransaction().replace(R.id.frame, new SafeBootErrorFragment()).commit();
    }


    /**
     * The empty override swallows back presses, so the user can leave only through the fragments'
     * own actions.
     */
    @Override
    public void onBackPressed() {
        //  禁用物理返回键
    }

}
