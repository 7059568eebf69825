/*
 * Full-screen dialog that lists repayment type descriptions, with a cancel image that dismisses
 * it. The constructor sets up the window and views. setData then supplies the rows and returns the
 * dialog, so a show call can be chained.
 */
package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;

import com.zl.fqbao.R;

import java.util.ArrayList;

public class RepaymentTypeDescDialog extends Dialog {

    private Context mContext;
    private ListView mListView;
    private ImageView cancelImage;
    private RepaymentTypeDescAdapter adapter;

    public RepaymentTypeDescDialog(Context context) {
        super(context);
        init(context);
    }

    private final void init(Context context) {
        mContext = context;
        // Must come before setContentView, since Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(R.drawable.loan_repayment_type_desc_dialog_bg);

        Window win = getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        // Width and height are MATCH_PARENT so the dialog fills the screen instead of wrapping its
        // content.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(params);

        setContentView(R.layout.dialog_repayment_type_desc);

        cancelImage = (ImageView) findViewById(R.id.cancel_image);
        mListView = (ListView) findViewById(R.id.list);

        cancelImage.setOnClickListener(new DialogDismissClickListener(this));
    }

    public RepaymentTypeDescDialog setData(ArrayList<LoanRepaymentTypes.RepaymentTypeDesc> data) {
        // The context is cast to Activity, so the dialog must be built with an Activity context or
        // this throws ClassCastException. Each call also replaces the adapter.
        adapter = new RepaymentTypeDescAdapter((Activity) mContext);
        mListView.setAdapter(adapter);
        adapter.setItems(data);

        return this;
    }

}
