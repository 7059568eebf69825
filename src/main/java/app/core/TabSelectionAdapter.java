/*
 * Scroll callback bound to one TabLayout.u2cb and a fixed tab position. On every scroll change it
 * passes that position, then 0.0F, to the two static methods shown.
 */
package app.core;

import android.support.design.widget.TabLayout;

public class TabSelectionAdapter
  extends ScrollHelper.TabCallback
{
  final TabLayout.u2cb tabLayout;
  final int tabPosition;
  
  public TabSelectionAdapter(TabLayout.u2cb tabLayout, int position)
  {
    this.tabLayout = tabLayout;
    this.tabPosition = position;
  }
  
  @Override
  public void onScrollChanged(ScrollHelper helper)
  {
    TabLayout.u2cb.ˊ(this.tabLayout, this.tabPosition);
    TabLayout.u2cb.ˋ(this.tabLayout, 0.0F);
  }
}
