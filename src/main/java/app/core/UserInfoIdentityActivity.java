/*
 * Shows the signed-in user's name, masked ID number and masked mobile as three key/value rows read
 * from the AppSession user info. bindRows decides for each row whether to hide it or fill it, and
 * each bind method looks up the common_key and common_value children inside its own row. The phone
 * row's image shows a hint toast through PhoneHintClickListener.
 */
package app.core;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zl.fqbao.R;


public class UserInfoIdentityActivity extends BaseActivity {

    @Override
    public String getPageName() {
        return "UserInfoIdentityActivtiy";
    }

    private TextView nameKeyView;
    private TextView mUserName;

    private TextView  idCardKeyView, idCardValueView;

    private TextView  phoneKeyView, phoneValueView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_user_identity);
        setTitle("身份信息");

        // Rows are bound only after setContentView, so the row views exist when findViewById looks
        // for them.
        bindRows();
    }

    private void bindRows() {
        // A row is hidden only when user info exists and the field equals ""; a null nickname or
        // missing user info leaves the row shown, with "" as the value when user info is missing.
        if (hasUserInfo()&&"".equals(AppSession.getInstance().getUserInfo().getNickname())){
           findViewById(R.id.user_info_name).setVisibility(View.GONE);

        }else {
            bindNameRow(findViewById(R.id.user_info_name));
        }
        // The hide test reads getIdCard, while the row itself displays the masked ID.
        if (hasUserInfo()&&"".equals(AppSession.getInstance().getUserInfo().getIdCard())){
            findViewById(R.id.user_info_idCard).setVisibility(View.GONE);
        }else {
            bindIdCardRow(findViewById(R.id.user_info_idCard));

        }
        // The hide test reads getMobile, while the row itself displays the masked mobile.
        if (hasUserInfo()&&"".equals(AppSession.getInstance().getUserInfo().getMobile())){
            findViewById(R.id.user_info_phone).setVisibility(View.GONE);
        }else {
            bindPhoneRow(findViewById(R.id.user_info_phone));

        }

    }

    private boolean hasUserInfo() {
        return AppSession.getInstance().getUserInfo() != null;
    }

    private void bindNameRow(View root) {
        // The lookups run on the row root rather than the activity, because all three rows reuse
        // the same child ids and an activity-wide search could return another row's view.
        nameKeyView = (TextView) root.findViewById(R.id.common_key);
        mUserName = (TextView) root.findViewById(R.id.common_value);
        nameKeyView.setText(getString(R.string.identity_user_name));
        mUserName.setText(AppSession.getInstance().getUserInfo() == null ? "" : AppSession
                .getInstance().getUserInfo().getNickname());

    }

    private void bindIdCardRow(View view) {
        idCardKeyView = (TextView) view.findViewById(R.id.common_key);
        idCardValueView = (TextView) view.findViewById(R.id.common_value);
        idCardKeyView.setText(getString(R.string.identity_user_idcard));
        idCardValueView.setText(AppSession.getInstance().getUserInfo() == null ? "" : AppSession
                .getInstance().getUserInfo().getMaskedIdCard());

    }

    private void bindPhoneRow(View view) {
        phoneKeyView = (TextView) view.findViewById(R.id.common_key);
        phoneValueView = (TextView) view.findViewById(R.id.common_value);
        ImageView imageView = (ImageView) view.findViewById(R.id.image);

        phoneKeyView.setText(getString(R.string.identity_phone));
        phoneValueView.setText(hasUserInfo() ? AppSession.getInstance().getUserInfo().getMaskedMobile() : "");
        // Tapping the image shows the phone hint toast, and a new listener is attached each time
        // the row is bound.
        imageView.setOnClickListener(new PhoneHintClickListener(this));

    }



    @Override
    protected void initLayout() {

    }

}
