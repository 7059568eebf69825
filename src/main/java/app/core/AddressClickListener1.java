/*
 * Adapts the DebouncedClickListener2 hook to the add-address screen. Each onDebouncedClick is
 * passed, with the same view, to the activity's onClickView, so that activity alone decides what
 * the click does.
 */
package app.core;

import android.view.View;

import com.obverix.muapp.ui.mycenter.address.activity.AddressManageAddAddressActivity;
import com.obverix.muapp.ui.mycenter.address.activity.AddressManageAddAddressActivity$$ViewBinder;

public class AddressClickListener1 extends DebouncedClickListener2 {
   final AddressManageAddAddressActivity$$ViewBinder binder;
      final AddressManageAddAddressActivity activity;
      
      /**
       * Both references are fixed at construction; only the activity takes part in handling
       * clicks.
       */
      public AddressClickListener1 (AddressManageAddAddressActivity$$ViewBinder binder,AddressManageAddAddressActivity activity) {
         this.binder = binder;
         this.activity = activity;
      }
      
      @Override
      public void onDebouncedClick(View view) {
         // Passes the clicked view through unchanged so the activity can tell which bound view
         // fired.
         activity.onClickView(view);
      }
}
