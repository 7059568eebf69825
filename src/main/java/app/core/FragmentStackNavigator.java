/*
 * Keeps a stack of H5Fragment pages inside an SdkActivity, which the context must be. onBundle
 * either adds a LoadingFragment when the bundle's "coder_name" is non-empty, which leaves the
 * stack unchanged, or hides the current top and pushes a new H5Fragment into container 1987.
 * handleEvent pops a given page and reveals the one beneath, and attach removes a loading
 * fragment.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import java.util.Stack;

public class FragmentStackNavigator
  implements BundleCallback
{
  private Context context;
  private Stack<H5Fragment> fragmentStack = new Stack<>();
  
  public FragmentStackNavigator(Context context)
  {
    this.context = context;
  }
  
  private void hideFragment(Fragment fragment)
  {
    // Lifecycle is driven by hand: onPause after hiding here, and onResume after showing below.
    if ((fragment != null) && (!fragment.isHidden()))
    {
      ((SdkActivity)this.context).getSupportFragmentManager().beginTransaction().hide(fragment).commit();
      fragment.onPause();
    }
  }
  
  private void showFragment(Fragment fragment)
  {
    if ((fragment != null) && (!fragment.isVisible()))
    {
      ((SdkActivity)this.context).getSupportFragmentManager().beginTransaction().show(fragment).commit();
      fragment.onResume();
    }
  }
  
  @Override
  public void attach(LoadingFragment loadingFragment)
  {
    ((SdkActivity)this.context).getSupportFragmentManager().beginTransaction().remove(loadingFragment).commitAllowingStateLoss();
  }
  
  @Override
  public boolean handleEvent(H5Fragment fragment)
  {
    // Returns false for a null fragment, one not on the stack, or the last page, leaving that case
    // to the caller.
    if ((fragment != null) && (this.fragmentStack.contains(fragment)))
    {
      if (this.fragmentStack.size() <= 1) {
        return false;
      }
      this.fragmentStack.remove(fragment);
      ((SdkActivity)this.context).getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
      if (!this.fragmentStack.isEmpty()) {
        showFragment((Fragment)this.fragmentStack.peek());
      }
      return true;
    }
    return false;
  }
  
  @Override
  public void onBundle(Bundle bundle)
  {
    if (!TextUtils.isEmpty(bundle.getString("coder_name")))
    {
      LoadingFragment loadingFragment = new LoadingFragment();
      loadingFragment.setArguments(bundle);
      FragmentTransaction transaction = ((SdkActivity)this.context).getSupportFragmentManager().beginTransaction();
      transaction.add(1987, loadingFragment);
      transaction.commit();
      return;
    }
    H5Fragment h5Fragment = new H5Fragment();
    h5Fragment.setArguments(bundle);
    FragmentTransaction transaction = ((SdkActivity)this.context).getSupportFragmentManager().beginTransaction();
    // The hide runs in its own transaction, committed before the transaction that adds the new
    // page.
    if (!this.fragmentStack.isEmpty()) {
      hideFragment((Fragment)this.fragmentStack.peek());
    }
    this.fragmentStack.push(h5Fragment);
    transaction.add(1987, h5Fragment);
    transaction.commit();
  }
}
