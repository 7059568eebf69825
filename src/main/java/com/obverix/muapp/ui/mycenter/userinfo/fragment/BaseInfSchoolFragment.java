/*
 * Shows and edits the user's education details: degree, school area, school name and graduation
 * year. On view creation it builds the degree/year, area and school pickers, then fills the labels
 * and stored codes from the host's profile info. The school list depends on the area: loadSchools
 * asks AddressApi for the schools of the stored province and city codes through a
 * SchoolInfoResultHandler, and assignSchools stores the list that selectSchool offers. Every pick
 * is forwarded through SchoolFragmentInfoListener to a host that must be a
 * UserInfoBaseInfActivity.
 */
package com.obverix.muapp.ui.mycenter.userinfo.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obverix.muapp.ui.mycenter.userinfo.activity.UserInfoBaseInfActivity;
import com.zl.fqbao.R;

import java.util.ArrayList;
import java.util.List;

import app.core.AddressApi;
import app.core.AddressPickerDialog;
import app.core.BaseActivity;
import app.core.BaseFragment;
import app.core.BindingUtils;
import app.core.CityPickerDialog;
import app.core.EducationYearPicker;
import app.core.KeyValueItem;
import app.core.ProductInfo;
import app.core.ProfileResponse;
import app.core.SchoolInfoResultHandler;
import app.core.SchoolListResult;
import app.core.ToastHelper;

public class BaseInfSchoolFragment extends BaseFragment implements
        EducationYearPicker.EducationYearListener, AddressPickerDialog.OnPickListener,
        CityPickerDialog.OnItemSelectedListener {
    /**
     * Serves both the degree picker and the graduation year picker; their results arrive in
     * onEducationChosen and onYearChosen.
     */
    private EducationYearPicker educationPresenter;

    /**
     * Holds the degree value from the profile or the last pick and is used to reopen the degree
     * picker at it.
     */
    private String educationId;
    /**
     * Set only from the saved profile; selectGraduation reads the label rather than this field.
     */
    private String graduationTime;
    private CityPickerDialog schoolPresenter;
    /**
     * Code of the shown school. Null or empty means no school is chosen; otherwise the code must
     * parse as an int for selectSchool.
     */
    private String schoolId;

    private AddressPickerDialog areaPresenter;
    /**
     * Province and city codes of the school area, passed to loadSchools and back to the area
     * picker.
     */
    private String areaId;
    private String parentAreaId;
    private SchoolFragmentInfoListener schoolListener;

    // schools data source
    private List<SchoolListResult.AddressEntry> schools = new ArrayList<SchoolListResult.AddressEntry>();

    @Bind(R.id.school_education_select)
    TextView mSchoolEducationSelect;

    @Bind(R.id.school_name_select)
    TextView mSchoolNameSelect;

    @Bind(R.id.school_area_select)
    TextView mSchoolAreaSelect;

    @Bind(R.id.school_graduation_select)
    TextView mSchoolGraduationSelect;

    public interface SchoolFragmentInfoListener {
        void onSchoolSelected(String schoolName, String schoolId);

        void onEducationSelected(String educationId);

        void onGraduationSelected(String graduation);

        void onAreaSelected2(ProductInfo productInfo);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            schoolListener = (SchoolFragmentInfoListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + "must implement SchoolFragmentInfoListener");
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_inf_school,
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

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        educationPresenter = new EducationYearPicker((BaseActivity) getActivity(),
                this);
        areaPresenter = new AddressPickerDialog((BaseActivity) getActivity(),
                this);
        schoolPresenter = new CityPickerDialog((BaseActivity) getActivity(),
                this);

        loadUserInfo();
    }

    public void refreshInfo() {
        loadUserInfo();
    }

    private void loadUserInfo() {
        ProfileResponse.ProfileInfo info = ((UserInfoBaseInfActivity) getActivity())
                .getOrCreateInfo();
        if (info.getDegree() != null) {
            educationId = info.getDegree();
            mSchoolEducationSelect.setText(info.getDegree());
        }
        if (info.getSchoolProvinceName() != null
                && info.getSchoolCityName() != null) {
            // Codes are taken only when both names exist. When the province and city names match,
            // only the province is shown: P and P show P, while P and C show PC.
            areaId = info.getSchoolProvinceCode();
            parentAreaId = info.getSchoolCityCode();
            if (info.getSchoolProvinceName().equals(info.getSchoolCityName())) {
                mSchoolAreaSelect.setText(info.getSchoolProvinceName());
            } else {
                mSchoolAreaSelect
                        .setText(info.getSchoolProvinceName().concat(
                                info.getSchoolCityName()));
            }
        }

        if (info.getSchoolName() != null) {
            mSchoolNameSelect.setText(info.getSchoolName());
            // The name and the code are read together so that the label and schoolId stay in step.
            schoolId = info.getSchoolCode();
        }

        // The school list is fetched only when both area codes are known.
        // Otherwise schools stays empty until an area is picked.
        if (areaId != null && parentAreaId != null) {
            loadSchools();
        }

        if (info.getGraduateYear() != null) {
            graduationTime = info.getGraduateYear();
            mSchoolGraduationSelect.setText(graduationTime);
        }
    }

    private void loadSchools() {
        AddressApi.verifyAddress((BaseActivity) getActivity(),
                areaId,
                parentAreaId,
                new SchoolInfoResultHandler(this));
    }

    /**
     * Replaces the fragment's list with the given one, keeping that same object rather than a
     * copy, and returns it; an empty list makes selectSchool report that the area has no schools.
     */
    public static List<SchoolListResult.AddressEntry> assignSchools(BaseInfSchoolFragment fragment,
            List<SchoolListResult.AddressEntry> schools_) {
        fragment.schools = schools_;
        return schools_;
    }

    @OnClick({
            R.id.school_education, R.id.school_name, R.id.school_area,
            R.id.school_graduation
    })
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.school_education:
                selectEducation();
                break;
            case R.id.school_area:
                selectArea();
                break;
            case R.id.school_name:
                selectSchool();
                break;
            case R.id.school_graduation:
                selectGraduation();
                break;
            default:
                break;
        }
    }

    private void selectEducation() {
        // An empty label opens the degree picker at its default; otherwise it opens at the stored
        // educationId.
        if (TextUtils.isEmpty(mSchoolEducationSelect.getText())) {
            educationPresenter.showDefaultEducation();
        } else if (mSchoolEducationSelect != null) {
            educationPresenter.showEducation(educationId);
        }
    }

    private void selectSchool() {
        if (TextUtils.isEmpty(mSchoolAreaSelect.getText())) {
            // The checks run in order: first no area shown, then an empty school list. Each of
            // these ends with a toast and opens no picker.
            ToastHelper.show(getActivity(), "请选择地区后再选择学校");
        } else if (schools.size() == 0) {
            ToastHelper.show(getActivity(), "您选择的地区无学校，请重新选择");
        } else if (TextUtils.isEmpty(schoolId)) {
            // With no school chosen the full list is shown. Otherwise the picker opens at the
            // stored code, and Integer.valueOf throws NumberFormatException if that code is not a
            // decimal integer.
            schoolPresenter.showCities(schools);
        } else {
            schoolPresenter.showAt(Integer.valueOf(schoolId), schools);
        }
    }

    private void selectArea() {
        if (TextUtils.isEmpty(mSchoolAreaSelect.getText())) {
            areaPresenter.show2();
        } else {
            // The school area tracks only a province and a city, so the third code passed is
            // empty.
            areaPresenter.loadData(1, areaId, parentAreaId, "");
        }
    }

    private void selectGraduation() {
        if (TextUtils.isEmpty(mSchoolGraduationSelect.getText())) {
            // The year picker opens at its default when no year is shown, and otherwise at the
            // shown year text.
            educationPresenter.showDefaultYear();
        } else {
            educationPresenter.showYear(mSchoolGraduationSelect.getText()
                    .toString());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BindingUtils.unbind(this);
    }

    @Override
    public void onEducationChosen(KeyValueItem educationItem) {
        educationId = educationItem.getValue();
        mSchoolEducationSelect.setText(educationItem.getValue());

        schoolListener.onEducationSelected(educationId);
    }

    @Override
    public void onYearChosen(String year) {
        mSchoolGraduationSelect.setText(year);
        schoolListener.onGraduationSelected(year);
    }

    @Override
    public void onPick(String info, ProductInfo area) {
        mSchoolAreaSelect.setText(info);

        // The name is cleared and schools are reloaded only when the city code changes. A null
        // parentAreaId counts as a change. area.getCityCode() must not be null here.
        if (!area.getCityCode().equals(parentAreaId)) {
            mSchoolNameSelect.setText("");
            schoolId = null;

            areaId = area.getProvinceCode();
            parentAreaId = area.getCityCode();

            // On a city change the old school is dropped before the new list is requested, so a
            // stale schoolId is not reused with another area's schools.
            loadSchools();
        }

        // The host is told on every pick, even when the city is unchanged and no reload happens.
        schoolListener.onAreaSelected2(area);
    }

    @Override
    public void onItemSelected(SchoolListResult.AddressEntry item) {
        // The code is stored first, so a later click reopens the picker at this school.
        schoolId = item.getSchoolId();

        schoolListener.onSchoolSelected(item.getName(), item.getSchoolId());

        mSchoolNameSelect.setText(item.getName());
    }
}
