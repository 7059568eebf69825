/*
 * Edits two contacts, each with a relation, a name and a phone number, and reports every change to
 * the host activity through ContactsFragmentInfoListener. onAttach requires the activity to
 * implement that interface. onViewCreated then builds the relation picker, fills the fields from
 * the activity's profile info, and attaches text watchers and touch listeners, in that order.
 * Because the watchers are added after the first fill, the initial values are not sent back to the
 * activity, while a later refreshContacts does send them. The picker reports choices through
 * onRelationSelected and onSocialSelected, which update the label and the listener.
 */
package com.obverix.muapp.ui.mycenter.userinfo.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import app.core.BaseActivity;
import app.core.BaseFragment;
import app.core.BindingUtils;
import app.core.FocusHolder;
import app.core.ProfileResponse;
import app.core.RelationPickerDialog;
import app.core.StringUtils;
import com.obverix.muapp.ui.mycenter.userinfo.activity.UserInfoBaseInfActivity;
import com.zl.fqbao.R;

/**
 * 联系人信息
 */
public class BaseInfContactsFragment extends BaseFragment implements View.OnTouchListener, RelationPickerDialog.OnSelectListener {

    /**
     * Set in onAttach and read by every text watcher and picker callback, so those must only run
     * while the fragment is attached.
     */
    private ContactsFragmentInfoListener infoListener;

    @Bind(R.id.contacts_relation_select_first)
    TextView mContactsRelationSelectFirst;
    @Bind(R.id.contacts_name_edit_first)
    EditText mContactsNameEditFirst;
    @Bind(R.id.contacts_name_edit_del_first)
    ImageView mContactsNameEditDelFirst;
    @Bind(R.id.contacts_phone_edit_first)
    FocusHolder mContactsPhoneEditFirst;

    @Bind(R.id.contacts_relation_select_second)
    TextView mContactsRelationSelectSecond;
    @Bind(R.id.contacts_name_edit_second)
    EditText mContactsNameEditSecond;
    @Bind(R.id.contacts_name_edit_del_second)
    ImageView mContactsNameEditDelSecond;
    @Bind(R.id.contacts_phone_edit_second)
    FocusHolder mContactsPhoneEditSecond;

    @Bind(R.id.contacts_phone_edit_del_first)
    ImageView mContactsPhoneEditDelFirst;
    @Bind(R.id.contacts_phone_edit_del_second)
    ImageView mContactsPhoneEditDelSecond;

    /**
     * Created in onViewCreated; the relation clicks rely on it being non-null by the time the
     * views are clickable.
     */
    private RelationPickerDialog relationPresenter;

    /**
     * One handler serves six ids: the two relation rows open the picker and the four clear buttons
     * empty their own field. Ids not listed here fall to default and do nothing.
     */
    @OnClick({R.id.contacts_relation_first, R.id.contacts_name_edit_del_first, R.id.contacts_phone_edit_del_first,
            R.id.contacts_relation_second, R.id.contacts_name_edit_del_second, R.id.contacts_phone_edit_del_second})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.contacts_relation_first:
                pickFirstRelation();
                break;
            case R.id.contacts_name_edit_del_first:
                clearText(mContactsNameEditFirst);
                break;
            case R.id.contacts_phone_edit_del_first:
                clearText(mContactsPhoneEditFirst);
                break;
            case R.id.contacts_relation_second:
                pickSecondRelation();
                break;
            case R.id.contacts_name_edit_del_second:
                clearText(mContactsNameEditSecond);
                break;
            case R.id.contacts_phone_edit_del_second:
                clearText(mContactsPhoneEditSecond);
                break;
            default:
                break;
        }
    }

    /**
     * Hides the keyboard first so it does not cover the picker. The choice rests only on whether
     * the first label has text yet: empty calls selectParent, otherwise the current label goes to
     * selectRelation. pickSecondRelation follows the same pattern with selectFriend and
     * selectSocial.
     */
    private void pickFirstRelation() {
        hideKeyboard();
        if (TextUtils.isEmpty(mContactsRelationSelectFirst.getText())) {
            relationPresenter.selectParent();
        } else {
            relationPresenter.selectRelation(mContactsRelationSelectFirst.getText().toString());
        }
    }

    private void pickSecondRelation() {
        hideKeyboard();
        if (TextUtils.isEmpty(mContactsRelationSelectSecond.getText())) {
            relationPresenter.selectFriend();
        } else {
            relationPresenter.selectSocial(mContactsRelationSelectSecond.getText().toString());
        }
    }

    /**
     * Clearing the Editable fires the field's text watcher, which sends the empty value to the
     * activity and hides the clear button.
     */
    private void clearText(EditText view) {
        view.getText().clear();
    }

    /**
     * Uses only the window tokens of the first name and first phone fields. A null token means the
     * view is not attached to a window, and the call is skipped for it.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (mContactsNameEditFirst.getWindowToken() != null)
            imm.hideSoftInputFromWindow(mContactsNameEditFirst.getWindowToken(), 0);
        if (mContactsPhoneEditFirst.getWindowToken() != null)
            imm.hideSoftInputFromWindow(mContactsPhoneEditFirst.getWindowToken(), 0);
        if (mContactsNameEditFirst.getWindowToken() != null)
            imm.hideSoftInputFromWindow(mContactsNameEditFirst.getWindowToken(), 0);
        if (mContactsPhoneEditFirst.getWindowToken() != null)
            imm.hideSoftInputFromWindow(mContactsPhoneEditFirst.getWindowToken(), 0);
    }

    /**
     * The clear button shows only while the field has text and has focus. For example, typing one
     * letter into the focused field gives length 1, so VISIBLE; clearing it gives length 0, so
     * INVISIBLE. INVISIBLE keeps the button's layout space.
     */
    private void updateDelButtonVisibility(EditText editText, ImageView delButton, Editable editable) {
        if (editable.length() > 0 && editText.isFocused()) {
            delButton.setVisibility(View.VISIBLE);
        } else {
            delButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Picker callbacks write the chosen relation to the label and pass the same string to the
     * activity. Relation labels have no text watcher, so this is their only path to the listener.
     */
    @Override
    public void onRelationSelected(String relation) {
        mContactsRelationSelectFirst.setText(relation);
        infoListener.setFirstRelation(relation);
    }

    @Override
    public void onSocialSelected(String relation) {
        mContactsRelationSelectSecond.setText(relation);
        infoListener.setSecondRelation(relation);
    }

    /**
     * Fails fast, with a clearer message, when the host activity does not implement
     * ContactsFragmentInfoListener.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            infoListener = (ContactsFragmentInfoListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + "must implement ContactsFragmentInfoListener");
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Binding here fills the view fields before onViewCreated, which reads them straight away.
        View v = inflater.inflate(R.layout.fragment_base_inf_contacts, parent, false);
        BindingUtils.bind(this, v);
        return v;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Order matters: the picker must exist before any relation click. Fields are filled before
        // watchers are added so the prefilled values do not trigger listener calls.
        relationPresenter = new RelationPickerDialog((BaseActivity) getActivity(), this);
        fillContactsFields();
        addTextWatchers();
        setTouchListeners();
    }

    private void addTextWatchers() {
        mContactsNameEditFirst.addTextChangedListener(new ContactsTextWatcher(1));
        mContactsPhoneEditFirst.addTextChangedListener(new ContactsTextWatcher(2));
        mContactsNameEditSecond.addTextChangedListener(new ContactsTextWatcher(3));
        mContactsPhoneEditSecond.addTextChangedListener(new ContactsTextWatcher(4));
    }

    private void setTouchListeners() {
        mContactsNameEditFirst.setOnTouchListener(this);
        mContactsNameEditSecond.setOnTouchListener(this);
        mContactsPhoneEditFirst.setOnTouchListener(this);
        mContactsPhoneEditSecond.setOnTouchListener(this);
    }

    /**
     * Runs after the watchers are attached, so each non-null value it writes fires the watchers
     * and is sent back to the activity.
     */
    public void refreshContacts() {
        fillContactsFields();
    }

    /**
     * The activity must be a UserInfoBaseInfActivity. A null profile value leaves that field's
     * current text untouched rather than clearing it.
     */
    private void fillContactsFields() {
        ProfileResponse.ProfileInfo info = ((UserInfoBaseInfActivity) getActivity()).getOrCreateInfo();
        if (info.getRelation() != null)
            mContactsRelationSelectFirst.setText(info.getRelation());
        if (info.getRelationSecond() != null)
            mContactsRelationSelectSecond.setText(info.getRelationSecond());
        if (info.getContactName() != null)
            mContactsNameEditFirst.setText(info.getContactName());
        if (info.getContactNameSecond() != null)
            mContactsNameEditSecond.setText(info.getContactNameSecond());
        // The format pattern is set before the text is written. Its groups 3, 4 and 4 add up to
        // the length of 11 passed with them.
        if (info.getContactMobile() != null) {
            mContactsPhoneEditFirst.setFormatPattern(11, new int[]{3, 4, 4});
            mContactsPhoneEditFirst.setText(StringUtils.formatPhone(info.getContactMobile(), 3, 4));
        }
        if (info.getContactMobileSecond() != null) {
            mContactsPhoneEditSecond.setFormatPattern(11, new int[]{3, 4, 4});
            mContactsPhoneEditSecond.setText(StringUtils.formatPhone(info.getContactMobileSecond(), 3, 4));
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinding after super nulls the view fields, so nothing may touch them after this.
        super.onDestroyView();
        BindingUtils.unbind(this);
    }

    // Touching a field that shows a masked value ('*') clears it once
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Name fields are masked when their last character is '*'. Phone fields are checked at
        // index 4 and need a length of more than 5, so index 4 always exists; a 6-character text
        // has indices 0 to 5. The listener is then removed, so later touches don't clear what the
        // user types.
        switch (v.getId()) {
            case R.id.contacts_name_edit_first:
                if (!TextUtils.isEmpty(mContactsNameEditFirst.getText()))
                    if (mContactsNameEditFirst.getText().charAt(mContactsNameEditFirst.length() - 1) == '*') {
                        mContactsNameEditFirst.getText().clear();
                        mContactsNameEditFirst.setOnTouchListener(null);
                    }
                break;
            case R.id.contacts_phone_edit_first:
                if (!TextUtils.isEmpty(mContactsPhoneEditFirst.getText()) && mContactsPhoneEditFirst.getText().length() > 5)
                    if (mContactsPhoneEditFirst.getText().charAt(4) == '*') {
                        mContactsPhoneEditFirst.getText().clear();
                        mContactsPhoneEditFirst.setOnTouchListener(null);
                    }
                break;
            case R.id.contacts_name_edit_second:
                if (!TextUtils.isEmpty(mContactsNameEditSecond.getText()))
                    if (mContactsNameEditSecond.getText().charAt(mContactsNameEditSecond.length() - 1) == '*') {
                        mContactsNameEditSecond.getText().clear();
                        mContactsNameEditSecond.setOnTouchListener(null);
                    }
                break;
            case R.id.contacts_phone_edit_second:
                if (!TextUtils.isEmpty(mContactsPhoneEditSecond.getText()) && mContactsPhoneEditSecond.getText().length() > 5)
                    if (mContactsPhoneEditSecond.getText().charAt(4) == '*') {
                        mContactsPhoneEditSecond.getText().clear();
                        mContactsPhoneEditSecond.setOnTouchListener(null);
                    }
                break;
            default:
                break;
        }
        // Returning false leaves the touch unconsumed, so the EditText still gets focus and cursor
        // placement.
        return false;
    }

    /**
     * index picks the field the watcher serves: 1 is first name, 2 is first phone, 3 is second
     * name and 4 is second phone. Any other value makes afterTextChanged do nothing.
     */
    private class ContactsTextWatcher implements TextWatcher {
        private int index;

        public ContactsTextWatcher(int index) {
            this.index = index;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Every change, including a clear, updates the matching clear button and sends the
            // field's full current value to the activity.
            switch (index) {
                case 1:
                    updateDelButtonVisibility(mContactsNameEditFirst, mContactsNameEditDelFirst, s);
                    infoListener.setFirstName(mContactsNameEditFirst.getText().toString());
                    break;
                case 2:
                    updateDelButtonVisibility(mContactsPhoneEditFirst, mContactsPhoneEditDelFirst, s);
                    // The format pattern is set again on every change, with the same 11 and 3, 4,
                    // 4 values used when filling the field.
                    mContactsPhoneEditFirst.setFormatPattern(11, new int[]{3, 4, 4});
                    // The activity receives getPhoneNumber(), not the displayed text with its layout.
                    infoListener.setFirstPhone(mContactsPhoneEditFirst.getPhoneNumber());
                    break;
                case 3:
                    updateDelButtonVisibility(mContactsNameEditSecond, mContactsNameEditDelSecond, s);
                    infoListener.setSecondName(mContactsNameEditSecond.getText().toString());
                    break;
                case 4:
                    updateDelButtonVisibility(mContactsPhoneEditSecond, mContactsPhoneEditDelSecond, s);
                    mContactsPhoneEditSecond.setFormatPattern(11, new int[]{3, 4, 4});
                    infoListener.setSecondPhone(mContactsPhoneEditSecond.getPhoneNumber());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Implemented by the host activity and called on every edit and every relation choice. The
     * phone setters get getPhoneNumber values and the name setters get the full field text.
     */
    public interface ContactsFragmentInfoListener {
        void setFirstRelation(String relation);

        void setFirstPhone(String rawPhone);

        void setFirstName(String name);

        void setSecondPhone(String rawPhone);

        void setSecondName(String name);

        void setSecondRelation(String relation);
    }
}
