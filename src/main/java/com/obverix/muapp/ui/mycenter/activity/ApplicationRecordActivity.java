/*
 * Shows the application-record page with three clickable quota rows. initContentView sets the
 * layout and binds the rows through ViewInjector, onCreate sets the title, and onClickView answers
 * a tap on a row with a short toast.
 */
package com.obverix.muapp.ui.mycenter.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zl.fqbao.R;

import common.BaseActivity;
import common.ViewInjector;

public class ApplicationRecordActivity extends BaseActivity {

    /**
     * Package-visible so the binder in the same package can assign them; they are null until
     * binding and again after unbind.
     */
    LinearLayout mLoopLimit;
    LinearLayout mSouthernAirlines;
    LinearLayout mContractPhone;

    @Override
    public final String getPageName() {
        return "ApplicationRecordActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar.title.setText("申请记录");
    }

    @Override
    protected final void initContentView() {
        setContentView(R.layout.activity_application_record);
        // Binding follows setContentView so the row ids looked up by the binder are in the
        // inflated hierarchy.
        ViewInjector.bind(this);
    }

    public void onClickView(View view) {
        // Any id other than the three rows falls through and does nothing.
        switch (view.getId()){
            //循环额度
            case R.id.mc_loop_limit:
                Toast.makeText(this,"点击了循环额度",Toast.LENGTH_SHORT).show();
                break;
            //南航专项额度
            case R.id.mc_southern_airlines:
                Toast.makeText(this,"点击了南航专项额度",Toast.LENGTH_SHORT).show();
                break;
            //合约机专项额度
            case R.id.mc_contract_phone:
                Toast.makeText(this,"点击了合约机专项额度",Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
