/*
 * Click handler that opens OverflowPaymentActivity only when requireLogin returns true. It passes
 * a flag marking the my-center screen as the origin, along with the overflow amount given at
 * construction.
 */
package app.core;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obverix.muapp.ui.mycenter.MyCenterFragment;

public class OverflowAmountClickListener implements View.OnClickListener{
    final MyCenterFragment fragment;
    final String overflowAmount;
    public OverflowAmountClickListener(MyCenterFragment fragment,String string){
        this.fragment=fragment;
        this.overflowAmount=string;
    }
    @Override
    public void onClick(View view) {
        if(MuApplication.getInstance().requireLogin(fragment.getHostActivity())) {
            Intent intent = new Intent(fragment.getHostActivity(), OverflowPaymentActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isFromMyFragment", true);
            // String concatenation turns a null amount into the text "null" instead of leaving the
            // extra null.
            bundle.putString("overflowAmount", ""+overflowAmount);
            intent.putExtras(bundle);
            fragment.getHostActivity().startActivity(intent);
        }
    }
}
