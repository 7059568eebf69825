package app.core;

import com.obverix.muapp.ui.login.activity.NormalLoginActivity;

public class LoginCheckCallback extends TaskUiCallback<DeviceResult> {
   final NormalLoginActivity activity;
   
   public LoginCheckCallback (NormalLoginActivity activity) {
      this.activity = activity;
   }
   
   @Override
   public void onSuccess(BaseActivity activity, DeviceResult result) {
      // A null needImageCode counts as false and starts the countdown almost at once; a true value
      // asks for an image code first.
      if (result.needImageCode() == null ||  !result.needImageCode()) {
         this.activity.handler.postDelayed(this.activity.countdownTask, 1L);
         return;
      }
      
      (new ImageCodeDialog(this.activity)).show();
      this.activity.handler.postDelayed(this.activity.resetTask, 1000L);
   }
}
