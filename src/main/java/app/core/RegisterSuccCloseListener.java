/*
 * Title-bar area listener that closes the registration-success screen by finishing the activity it
 * was built with.
 */
package app.core;

import android.view.View;

import com.obverix.muapp.ui.login.activity.RegisterSuccActivity;

public class RegisterSuccCloseListener implements TitleBar.AreaClickListener {
   final RegisterSuccActivity activity;
   
   public RegisterSuccCloseListener (RegisterSuccActivity activity) {
      this.activity = activity;
   }
   
   @Override
   public void onClick (View view) {
      this.activity.finish();
   }
}
