/*
 * Sends list item clicks to the fragment's onItemSelected with the adapter position, which counts
 * any header views.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
  final BaseListFragment list;

  ItemClickListener(BaseListFragment list) {
    this.list = list;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    list.onItemSelected(position);
  }
}
