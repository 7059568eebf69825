/*
 * Feeds BaseTitleAdapter its row count and each row's text, taken from the name of each
 * AddressEntry. The list is kept by reference, not copied.
 */
package app.core;

import android.content.Context;

import java.util.List;

public class TitleListAdapter
  extends BaseTitleAdapter
{
  private List<SchoolListResult.AddressEntry> items;
  
  public TitleListAdapter(Context context, int resource, List<SchoolListResult.AddressEntry> items)
  {
    super(context, resource);
    this.items = items;
  }
  
  @Override
  protected CharSequence getItemText(int position)
  {
    // A position outside the list throws IndexOutOfBoundsException from List.get.
    return this.items.get(position).getName();
  }
  
  @Override
  public int getCount()
  {
    return this.items.size();
  }
}
