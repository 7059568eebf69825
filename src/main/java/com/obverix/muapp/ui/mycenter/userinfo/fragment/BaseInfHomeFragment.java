/*
 * Shows and edits the user's housing details: a housing type, a residence area made of province,
 * city and area codes, and a free-text detail address. On view creation it fills the labels from
 * the host activity's profile info, attaches the text watcher and touch listener, and builds the
 * two pickers. Row clicks hide the keyboard and open a picker, and picker callbacks update the
 * labels and stored codes. Every type, area or detail address change is forwarded through
 * HomeFragmentInfoListener, so the host must be a UserInfoBaseInfActivity that also implements
 * that interface.
 */
package com.obverix.muapp.ui.mycenter.userinfo.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import app.core.AddressPickerDialog;
import app.core.BaseActivity;
import app.core.BaseFragment;
import app.core.BindingUtils;
import app.core.HomeAreaTouchListener;
import app.core.ProductInfo;
import app.core.ProfileResponse;
import app.core.StringUtils;
import app.core.TypePresenter;

import com.obverix.muapp.ui.mycenter.userinfo.activity.UserInfoBaseInfActivity;
import com.zl.fqbao.R;

public class BaseInfHomeFragment extends BaseFragment implements TextWatcher,
        AddressPickerDialog.OnPickListener, TypePresenter.OnTypeSelectedListener {

    private TypePresenter typePresenter;
    private AddressPickerDialog areaPresenter;
    private HomeFragmentInfoListener homeListener;
    /**
     * Province, city and area codes of the current residence, set by loadUserInfo and onPick and
     * passed back to the area picker when it reopens.
     */
    private String areaId;
    private String parentAreaId;
    private String townId;

    @Bind(R.id.home_type_select)
    TextView mHomeTypeSelect;

    @Bind(R.id.home_area_select)
    TextView mHomeAreaSelect;

    @Bind(R.id.home_area_detail_edit)
    public EditText mHomeAreaDetailEdit;

    @Bind(R.id.home_area_detail_edit_del)
    ImageView mHomeAreaDetailEditDel;

    /**
     * Callbacks the host activity receives each time the type, the detail address or the residence
     * area changes here.
     */
    public interface HomeFragmentInfoListener {
        void onTypeChanged(String type);

        void onDetailAddressChanged(String address);

        void onAreaSelected(ProductInfo productInfo);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // If the cast fails, attachment stops at once with a message naming the activity,
            // instead of failing at the first callback.
            homeListener = (HomeFragmentInfoListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + "must implement HomeFragmentInfoListener");
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_inf_home,
                container,
                false);
        BindingUtils.bind(this, view);

        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @OnClick({
            R.id.home_type, R.id.home_area, R.id.home_area_detail_edit_del
    })
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.home_type:
                selectType();
                break;
            case R.id.home_area:
                selectArea();
                break;
            case R.id.home_area_detail_edit_del:
                // Clearing the Editable fires afterTextChanged, which hides this icon and reports
                // an empty address to the host.
                mHomeAreaDetailEdit.getText().clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The text watcher is added only after this first load, so filling in the saved address
        // does not echo it back to the host; later refreshInfo calls that set an address do fire
        // it.
        loadUserInfo();
        addTextWatcher();
        setTouchListener();
        areaPresenter = new AddressPickerDialog((BaseActivity) getActivity(),
                this);
        typePresenter = new TypePresenter((BaseActivity) getActivity(), this);
    }

    public void refreshInfo() {
        loadUserInfo();
    }

    private void loadUserInfo() {
        ProfileResponse.ProfileInfo info = ((UserInfoBaseInfActivity) getActivity())
                .getOrCreateInfo();
        if (info.getHouseStatus() != null) {
            mHomeTypeSelect.setText(info.getHouseStatus());
        }

        if (info.getLiveProvinceName() != null
                && info.getLiveCityName() != null
                && info.getLiveAreaName() != null) {
            // When the province and city names match, the city is left out: province P, city P and
            // area D show PD, while P, C and D show PCD.
            if (info.getLiveProvinceName().equals(info.getLiveCityName())) {
                mHomeAreaSelect
                        .setText(info.getLiveProvinceName().concat(
                                info.getLiveAreaName()));
            } else {
                mHomeAreaSelect.setText(info
                        .getLiveProvinceName().concat(
                                info.getLiveCityName() + info.getLiveAreaName()));
            }

            // Codes are copied only when all three names exist; otherwise any earlier codes are
            // kept.
            areaId = info.getLiveProvinceCode();
            parentAreaId = info.getLiveCityCode();
            townId = info.getLiveAreaCode();
        }

        if (info.getLiveAddress() != null) {
            mHomeAreaDetailEdit.setText(StringUtils.formatPhone(
                    info.getLiveAddress(), 0, 0));
        }
    }

    private void selectType() {
        hideKeyboard();

        if (TextUtils.isEmpty(mHomeTypeSelect.getText())) {
            typePresenter.showAll();
        } else {
            typePresenter.showSelected(mHomeTypeSelect.getText().toString());
        }
    }

    private void selectArea() {
        hideKeyboard();

        // The picker starts fresh only when no area is shown and no area code is held; otherwise
        // it reopens at the stored codes.
        if (TextUtils.isEmpty(mHomeAreaSelect.getText()) && townId == null) {
            areaPresenter.show2();
        } else {
            areaPresenter.loadData(1, areaId, parentAreaId, townId);
        }
    }

    private void addTextWatcher() {
        mHomeAreaDetailEdit.addTextChangedListener(this);
    }

    private void setTouchListener() {
        mHomeAreaDetailEdit
                .setOnTouchListener(new HomeAreaTouchListener(this));
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // A view that is not attached to a window has no token, so in that case the keyboard call
        // is skipped.
        if (mHomeAreaDetailEdit.getWindowToken() != null) {
            imm.hideSoftInputFromWindow(mHomeAreaDetailEdit.getWindowToken(),
                    0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BindingUtils.unbind(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        updateClearIcon(mHomeAreaDetailEdit, mHomeAreaDetailEditDel, s);
        homeListener.onDetailAddressChanged(mHomeAreaDetailEdit.getText()
                .toString());
    }

    private void updateClearIcon(EditText edit, ImageView clearIcon,
            Editable editable) {
        // The icon shows only when there is text and the field has focus. Typing into the focused
        // field shows it, and clearing the field hides it; INVISIBLE keeps its layout space.
        if (editable.length() > 0 && edit.isFocused()) {
            clearIcon.setVisibility(View.VISIBLE);
        } else {
            clearIcon.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPick(String info, ProductInfo area) {
        mHomeAreaSelect.setText(info);

        areaId = area.getProvinceCode();
        parentAreaId = area.getCityCode();
        townId = area.getAreaCode();

        homeListener.onAreaSelected(area);
    }

    @Override
    public void onTypeSelected(String type) {
        mHomeTypeSelect.setText(type);
        homeListener.onTypeChanged(type);
    }
}
