/*
 * Runnable that drives the resend-code countdown shown on the login screen's getcode view. Each
 * run while the count is above zero decrements it, shows the new count and posts itself again one
 * second later.
 */
package app.core;

import com.obverix.muapp.ui.login.activity.NormalLoginActivity;

public class LoginCountdownTask implements Runnable {
   final NormalLoginActivity activity;
   
   public LoginCountdownTask (NormalLoginActivity activity) {
      this.activity = activity;
   }
   
   @Override
   public void run () {
      // Example: a count of 60 becomes 59 and the label shows 59 in the brackets; once a run finds
      // 0, the loop stops.
      if (NormalLoginActivity.getCountdown(this.activity) != 0 ) {
         activity.getcode.setTextColor(0xFFA6A6A6);
         NormalLoginActivity.decrementCountdown(this.activity);
         this.activity.getcode.setText((new StringBuilder()).append("重新发送（").append(
               NormalLoginActivity.getCountdown(this.activity)).append("）").toString());
         this.activity.handler.postDelayed(this, 1000L);
      }
      else {
         // Resets the count to 60 for the next send and restores the label text and its active
         // color.
         NormalLoginActivity.setCountdown(this.activity, 60);
         this.activity.getcode.setText("重新发送");
         this.activity.getcode.setTextColor(0xFF007AFF);
      }
   }
}
