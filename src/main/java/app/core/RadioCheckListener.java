/*
 * Maps the checked radio button in MainActivity's group to a tab index (home 0, consuming 1,
 * credit life 2, my center 3) and asks showFragment to switch. Ids outside these four are ignored.
 * Fragment switches caused by checkRadioButton and onNewIntent also come through here.
 */
package app.core;

import android.widget.RadioGroup;

import com.zl.fqbao.R;

class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    final MainActivity activity;

    RadioCheckListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            case R.id.main_radio_home:
                activity.showFragment(0);
                break;
            case R.id.main_radio_consuming:
                activity.showFragment(1);
                break;
            case R.id.main_radio_credit_life:
                activity.showFragment(2);
                break;
            case R.id.main_radio_my_center:
                activity.showFragment(3);
                break;
            default:
                break;
        }
    }
}
