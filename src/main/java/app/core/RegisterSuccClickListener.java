/*
 * Forwards each onDebouncedClick from the DebouncedClickListener2 base to RegisterSuccActivity's
 * onClickView with the same view. The registration-success screen alone decides what the click
 * does.
 */
package app.core;

import android.view.View;

import com.obverix.muapp.ui.login.activity.RegisterSuccActivity;
import com.obverix.muapp.ui.login.activity.RegisterSuccActivity$$ViewBinder;

public class RegisterSuccClickListener extends DebouncedClickListener2 {
   final RegisterSuccActivity$$ViewBinder binder;
      final RegisterSuccActivity activity;
      
      /**
       * Holds the binder and the activity fixed for the listener's lifetime.
       */
      public RegisterSuccClickListener (RegisterSuccActivity$$ViewBinder binder,RegisterSuccActivity activity) {
         this.binder = binder;
         this.activity = activity;
      }
      
      @Override
      public void onDebouncedClick(View view) {
         activity.onClickView(view);
      }
}
