package app.core;

import com.obverix.muapp.ui.login.activity.NormalLoginActivity;

public class LoginCheckCallback extends TaskUiCallback<BindingResponse> {
   final NormalLoginActivity activity;
   
   public LoginCheckCallback (NormalLoginActivity activity) {
      this.activity = activity;
   }
   
   @Override
   public void onSuccess(BaseActivity activity, BindingResponse result) {
      // A null isBound counts as not bound and starts the countdown almost at once; a bound result
      // asks for an image code first.
      if (result.isBound() == null ||  !result.isBound()) {
         this.activity.handler.postDelayed(this.activity.countdownTask, 1L);
         return;
      }
      
      (new ImageCodeDialog(this.activity)).show();
      this.activity.handler.postDelayed(this.activity.resetTask, 1000L);
   }
}
