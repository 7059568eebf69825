/*
 * Click handler bound to one address entity: on each click it asks the adapter for its registered
 * edit listener and passes that listener the entity.
 */
package app.core;

import android.view.View;

import com.obverix.muapp.model.mycenter.addressManage.pojo.AddressList;
import com.obverix.muapp.ui.mycenter.address.adapter.AddressListAdapter;

public class AddressEntityClickListener implements View.OnClickListener {
    final AddressListAdapter adapter;
    final AddressList.AddressEntity entity;

    public AddressEntityClickListener(AddressListAdapter adapter, AddressList.AddressEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        // The listener is looked up when the click happens, not when this object is built, so it
        // is whatever the adapter holds at tap time.
        AddressListAdapter.getListener(adapter).onEditClick(entity);
    }
}
