/*
 * Hosts a collapsible profile form of five sections, each a fragment in its own container and
 * hidden at start. Tapping a header shows that section alone or hides it again, and flips the
 * header icons. The fragments push each edited value into a private field through their listener
 * interfaces, while the static setters fill info and the saved unmasked values. On save,
 * validateInput checks and unmasks the held values, and submitInfo copies the non-empty ones onto
 * info before sending it.
 */
package com.obverix.muapp.ui.mycenter.userinfo.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obverix.muapp.ui.mycenter.userinfo.fragment.BaseInfCompanyFragment;
import com.obverix.muapp.ui.mycenter.userinfo.fragment.BaseInfContactsFragment;
import com.obverix.muapp.ui.mycenter.userinfo.fragment.BaseInfHomeFragment;
import com.obverix.muapp.ui.mycenter.userinfo.fragment.BaseInfPersonFragment;
import com.obverix.muapp.ui.mycenter.userinfo.fragment.BaseInfSchoolFragment;
import com.zl.fqbao.R;

import java.util.ArrayList;
import java.util.List;

import app.core.BaseActivity;
import app.core.BaseInfLoadCallback;
import app.core.BindingUtils;
import app.core.ProductInfo;
import app.core.ProfileRequests;
import app.core.ProfileResponse;
import app.core.SaveSuccessCallback;
import app.core.StringCounter;
import app.core.StringUtils;

/**
 * Acts as the listener for all five fragments: every field declared after the static accessors is
 * written by a fragment callback and read only by validateInput and submitInfo.
 */
public class UserInfoBaseInfActivity extends BaseActivity implements  BaseInfPersonFragment.PersonFragmentInfoListener, BaseInfSchoolFragment.SchoolFragmentInfoListener,
        BaseInfCompanyFragment.CompanyInfoListener, BaseInfContactsFragment.ContactsFragmentInfoListener, BaseInfHomeFragment.HomeFragmentInfoListener
{

    private FragmentManager mFragmentManager;

    private Fragment schoolFragment ;

    private Fragment companyFragment ;

    private Fragment contactsFragment ;

    private Fragment homeFragment ;

    private Fragment personFragment ;


    /**
     * Both lists are filled in initFragments and iterated by showFragment to collapse every
     * section before expanding one; their orders differ, and nothing pairs them by index.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<ImageView> imageViews = new ArrayList<>();
    @Bind(R.id.user_base_inf_save)
    Button mUserBaseInfSave;
    @Bind(R.id.user_base_inf_company_img)
    ImageView mUserBaseInfCompanyImg;
    @Bind(R.id.user_base_inf_school_img)
    ImageView mUserBaseInfSchoolImg;
    @Bind(R.id.user_base_inf_home_img)
    ImageView mUserBaseInfHomeImg;
    @Bind(R.id.user_base_inf_contacts_img)
    ImageView mUserBaseInfContactsImg;
    @Bind(R.id.user_base_inf_person_img)
    ImageView mUserBaseInfPersonImg;

    /**
     * One handler serves all six clickable views: headers toggle their section, and save submits
     * only when validateInput returns true, so a failing check shows a toast and sends nothing.
     */
    @OnClick
    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.user_base_inf_person:
                toggleFragment(personFragment, mUserBaseInfPersonImg);
                break;
            case R.id.user_base_inf_school:
                toggleFragment(schoolFragment, mUserBaseInfSchoolImg);
                break;
            case R.id.user_base_inf_home:
                toggleFragment(homeFragment, mUserBaseInfHomeImg);
                break;
            case R.id.user_base_inf_company:
                toggleFragment(companyFragment, mUserBaseInfCompanyImg);
                break;
            case R.id.user_base_inf_contacts:
                toggleFragment(contactsFragment, mUserBaseInfContactsImg);
                break;
            case R.id.user_base_inf_save:
                if (validateInput()) {
                    submitInfo();
                }
                break;
        }
    }

    /**
     * Chooses by the fragment's current visibility: a second tap on an open header collapses it,
     * and a tap on a closed one expands it and closes any other.
     */
    private void toggleFragment(Fragment fragment, ImageView img) {
        if (fragment.isVisible()) {
            hideFragment(fragment, img);
        } else {
            showFragment(fragment, img);
        }
    }

    /**
     * Checks fields in a fixed order and stops at the first failure with a toast. A null field
     * means its fragment never reported a value and is skipped. companyName is checked whenever it
     * is non-null, so an empty string fails.
     */
    private boolean validateInput() {
        if (companyName != null) {
            // Example: "ABCDEF" has 0 Chinese characters and length 6, so it is rejected;
            // "ABCDEFG" (length 7) or four Chinese characters pass, matching the toast's rule of
            // more than 6 characters or 3 Chinese characters.
            int chinese = StringUtils.getChineseCharCount(companyName);
            int size = companyName.length();
            if (chinese <= 3 && size <= 6)
            {
                showToast("公司名称必须大于6个字符或3个汉字");
                return false;
            }
        }
        if (contactsName != null && contactsName.length() > 0) {
            if (!StringUtils.isAllChinese(contactsName))
            {
                showToast("联系人姓名请输入汉字");
                return false;
            }
        }
        if (contactsPhone != null && contactsPhone.length() > 0) {
            // A masked number such as "123****7890" (length 11, exactly four asterisks at indexes
            // 3 to 6) is swapped for savedContactsPhone instead of being checked as a phone
            // number; any other non-empty text must pass isValidPhone.
            if (contactsPhone.length() == 11 && StringCounter.countOccurrences(contactsPhone, "*") == 4 && "****".equals(contactsPhone.substring(3, 7))) {
                contactsPhone = savedContactsPhone;
            } else if (!StringUtils.isValidPhone(contactsPhone)) {
                showToast("联系人手机号码请输入正确的手机号码");
                return false;
            }
        }
        if (contactNameSecond != null && contactNameSecond.length() > 0) {
            if (!StringUtils.isAllChinese(contactNameSecond))
            {
                showToast("联系人姓名请输入汉字");
                return false;
            }
        }
        if (contactMobileSecond != null && contactMobileSecond.length() > 0) {
            // Same masking rule as the first contact, but the restored value comes from
            // savedPhone.
            if (contactMobileSecond.length() == 11 && StringCounter.countOccurrences(contactMobileSecond, "*") == 4 && "****".equals(contactMobileSecond.substring(3, 7))) {
                contactMobileSecond = savedPhone;
            } else if (!StringUtils.isValidPhone(contactMobileSecond)) {
                showToast("联系人手机号码请输入正确的手机号码");
                return false;
            }
        }
        // A company phone of 4 characters or fewer, including an empty string, is rejected here;
        // this also keeps the substring below from starting before index 0.
        if (companyTel != null && companyTel.length() <= 4) {
            showToast("公司电话号码请输入正确的电话号码");
            return false;
        }

        if (companyTel != null) {
            // Counts as masked when there are exactly four asterisks and they are the last four
            // characters: "0101****" is replaced by savedCompanyTel, while "01****01" is kept as
            // typed.
            if (StringCounter.countOccurrences(companyTel, "*") == 4 && "****".equals(companyTel.substring(companyTel.length() - 4, companyTel.length()))) {
                companyTel = savedCompanyTel;
            }

        }


        if (liveAddress != null) {
            // A value made only of asterisks, such as "******", counts as the masked address and
            // is replaced by savedHomeTel; an empty string also matches, since zero asterisks
            // equals length zero.
            if (StringCounter.countOccurrences(liveAddress, "*") == liveAddress.length()) {
                liveAddress = savedHomeTel;
            }
        }

        if (companyAddress != null) {
            // Same rule as liveAddress, restored from savedTel; an empty string is replaced as well.
            if (StringCounter.countOccurrences(companyAddress, "*") == companyAddress.length()) {
                companyAddress = savedTel;
            }
        }
        return true;
    }

    /**
     * Copies held values onto info one by one: strings only when non-empty and areas only when
     * non-null. A section the user never touched therefore keeps whatever info already holds. The
     * request goes out with SaveSuccessCallback, and this method does not wait for or inspect its
     * result.
     */
    private void submitInfo() {
        if (!TextUtils.isEmpty(companyAddress)) {
            info.setCompanyAddress(companyAddress);
        }

        // companyArea comes from saveCompanyAddress and fills the company fields; the area name is
        // taken from getCountryName.
        if (companyArea != null) {
            info.setCompanyProvinceName(companyArea.getProvinceName());
            info.setCompanyProvinceCode(companyArea.getProvinceCode());

            info.setCompanyCityName(companyArea.getCityName());
            info.setCompanyCityCode(companyArea.getCityCode());

            info.setCompanyAreaName(companyArea.getCountryName());
            info.setCompanyAreaCode(companyArea.getAreaCode());
        }
        if (!TextUtils.isEmpty(companyName)) {
            info.setCompanyName(companyName);
        }

        if (!TextUtils.isEmpty(companySize)) {
            info.setCompanySize(companySize);
        }

        if (!TextUtils.isEmpty(companyTel)) {
            info.setCompanyTel(companyTel);
        }

        if (!TextUtils.isEmpty(contactsPhone)) {
            info.setContactMobile(contactsPhone);
        }

        if (!TextUtils.isEmpty(contactMobileSecond)) {
            info.setContactMobileSecond(contactMobileSecond);
        }

        if (!TextUtils.isEmpty(contactsName)) {
            info.setContactName(contactsName);
        }
        if (!TextUtils.isEmpty(contactNameSecond)) {
            info.setContactNameSecond(contactNameSecond);
        }

        if (!TextUtils.isEmpty(degree)) {
            info.setDegree(degree);
        }

        if (!TextUtils.isEmpty(houseStatus)) {
            info.setHouseStatus(houseStatus);
        }

        if (!TextUtils.isEmpty(companyIndustry)) {
            info.setIndustry(companyIndustry);
        }

        if (!TextUtils.isEmpty(liveAddress)) {
            info.setLiveAddress(liveAddress);
        }

        // liveArea comes from onAreaSelected and fills the live-address fields.
        if (liveArea != null) {
            info.setLiveProvinceName(liveArea.getProvinceName());
            info.setLiveProvinceCode(liveArea.getProvinceCode());

            info.setLiveCityName(liveArea.getCityName());
            info.setLiveCityCode(liveArea.getCityCode());

            info.setLiveAreaName(liveArea.getCountryName());
            info.setLiveAreaCode(liveArea.getAreaCode());
        }

        if (!TextUtils.isEmpty(marriage)) {
            info.setMarriage(marriage);
        }

        if (!TextUtils.isEmpty(position)) {
            info.setPosition(position);
        }

        if (!TextUtils.isEmpty(relation)) {
            info.setRelation(relation);
        }

        if (!TextUtils.isEmpty(relationSecond)) {
            info.setRelationSecond(relationSecond);
        }
        // The school area carries only province and city; no area-level name or code is written
        // for it.
        if (schoolAddress != null) {
            info.setSchoolProvinceName(schoolAddress.getProvinceName());
            info.setSchoolProvinceCode(schoolAddress.getProvinceCode());

            info.setSchoolCityName(schoolAddress.getCityName());
            info.setSchoolCityCode(schoolAddress.getCityCode());
        }

        if (!TextUtils.isEmpty(schoolCode)) {
            info.setSchoolCode(schoolCode);
        }

        if (!TextUtils.isEmpty(schoolName)) {
            info.setSchoolName(schoolName);
        }

        if (!TextUtils.isEmpty(graduateYear)) {
            info.setGraduateYear(graduateYear);
        }

        if (!TextUtils.isEmpty(wageIncome)) {
            info.setWageIncome(wageIncome);
        }
        ProfileRequests.submitProfile(this, info, new SaveSuccessCallback(this));
    }

    /**
     * Skipped once the activity is finishing. commitAllowingStateLoss lets the hide go through
     * even after the activity's state has been saved, and the change is then not kept in that
     * saved state.
     */
    private void hideFragment(Fragment fragment, ImageView img) {
        if (isFinishing()) return;
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        fragmentTransaction.hide(fragment).commitAllowingStateLoss();
        img.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.base_inf_close));
    }

    private void showFragment(Fragment fragment, ImageView img) {
        if (!isFinishing()) {
            FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
            // Every section, the target included, is hidden and the target then shown in the same
            // transaction, so at most one section is open afterwards.
            for (Fragment section : fragments) {
                fragmentTransaction.hide(section);
            }
            fragmentTransaction.show(fragment).commitAllowingStateLoss();
        }

        // The icons are updated even when the transaction was skipped because the activity is
        // finishing: all go to the closed drawable, then the tapped header's icon goes to open.
        for (ImageView imageView: imageViews) {
            imageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.base_inf_close));
        }
        img.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.base_inf_open));
    }


    @Override
    public String getPageName() {
        return "UserInfoBaseInfActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the profile fetch starts before the layout exists. BindingUtils.bind must
        // fill the icon fields before initFragments copies them into imageViews, and
        // mFragmentManager must be set before addFragmentsToContainer uses it.
        super.onCreate(savedInstanceState);
        registerListeners();
        setContentView(R.layout.activity_user_base_inf);
        setTitle("基础信息");

        getTitleBar().setLeftAreaVisible(true);
        BindingUtils.bind(this);
        mFragmentManager = getSupportFragmentManager();
        initFragments();
    }

    private void registerListeners() {
        // Starts the profile fetch; the result is handled by BaseInfLoadCallback, which is given
        // this activity.
        ProfileRequests.fetchProfile(this, new BaseInfLoadCallback(this));
    }


    /**
     * Each fragment is cast to its concrete class to reach its refresh method, so a field holding
     * another fragment type would throw ClassCastException; nothing runs once the activity is
     * finishing.
     */
    private void refreshFragments() {
        if(isFinishing())return;
        ((BaseInfCompanyFragment)companyFragment).reloadUserInfo();
        ((BaseInfContactsFragment)contactsFragment).refreshContacts();
        ((BaseInfHomeFragment)homeFragment).refreshInfo();
        ((BaseInfPersonFragment)personFragment).refreshInfo();
        ((BaseInfSchoolFragment)schoolFragment).refreshInfo();
    }

    /**
     * Creates fresh fragments on every onCreate. fragments lists them as person, school, company,
     * contacts, home, and showFragment uses that list to collapse them.
     */
    private void initFragments() {
        schoolFragment = new BaseInfSchoolFragment();
        companyFragment = new BaseInfCompanyFragment();
        contactsFragment = new BaseInfContactsFragment();
        homeFragment = new BaseInfHomeFragment();
        personFragment = new BaseInfPersonFragment();

        fragments.add(personFragment);
        fragments.add(schoolFragment);
        fragments.add(companyFragment);
        fragments.add(contactsFragment);
        fragments.add(homeFragment);
        //imageViews add
        imageViews.add(mUserBaseInfCompanyImg);
        imageViews.add(mUserBaseInfSchoolImg);
        imageViews.add(mUserBaseInfContactsImg);
        imageViews.add(mUserBaseInfPersonImg);
        imageViews.add(mUserBaseInfHomeImg);

        //add fragment to container
        addFragmentsToContainer();
    }

    /**
     * Adds each fragment to its own detail container and hides them all in one commit, so every
     * section starts collapsed.
     */
    private void addFragmentsToContainer() {
        if (isFinishing()) return;
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.user_base_inf_school_detail, schoolFragment);
        fragmentTransaction.add(R.id.user_base_inf_company_detail, companyFragment);
        fragmentTransaction.add(R.id.user_base_inf_contacts_detail, contactsFragment);
        fragmentTransaction.add(R.id.user_base_inf_home_detail, homeFragment);
        fragmentTransaction.add(R.id.user_base_inf_person_detail, personFragment);
        for (Fragment fragment : fragments) {
            fragmentTransaction.hide(fragment);
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void initLayout() {

    }

    /**
     * The empty body does not call super, so the fragment manager's state is not written to
     * outState; on recreation onCreate restores no old fragments and adds a fresh set without
     * duplicates.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }


    /**
     * Unmasked values supplied through the static setters, which validateInput substitutes for
     * masked input: savedContactsPhone and savedPhone for the two contact phones, savedCompanyTel
     * for the company phone, savedHomeTel for liveAddress and savedTel for companyAddress.
     */
    private String savedTel;
    private String savedPhone;
    private String savedContactsPhone;

    private String savedHomeTel;
    private String savedCompanyTel;

    /**
     * The profile sent by submitInfo. It is set through setInfo or created empty by
     * getOrCreateInfo, and submitInfo writes to it directly, so one of these must have run before
     * save.
     */
    private ProfileResponse.ProfileInfo info;

    // Static accessors for the activity's private state.
    public static String setSavedContactsPhone(UserInfoBaseInfActivity activity, String value) {
        activity.savedContactsPhone = value;
        return value;
    }

    public static String setSavedPhone(UserInfoBaseInfActivity activity, String value) {
        activity.savedPhone = value;
        return value;
    }

    /**
     * Exposes the private refreshFragments to code outside the class.
     */
    public static void refreshAllFragments(UserInfoBaseInfActivity activity) {
        activity.refreshFragments();
    }

    /**
     * Used to restore the masked address-detail text held in companyAddress.
     */
    public static String setSavedTel(UserInfoBaseInfActivity activity, String value) {
        activity.savedTel = value;
        return value;
    }

    /**
     * Replaces info as a whole; values held from fragment callbacks are not applied to it until
     * submitInfo runs.
     */
    public static ProfileResponse.ProfileInfo setInfo(UserInfoBaseInfActivity activity, ProfileResponse.ProfileInfo value) {
        activity.info = value;
        return value;
    }

    public static String setSavedCompanyTel(UserInfoBaseInfActivity activity, String value) {
        activity.savedCompanyTel = value;
        return value;
    }

    public static ProfileResponse.ProfileInfo getInfo(UserInfoBaseInfActivity activity) {
        return activity.info;
    }

    public static String setSavedHomeTel(UserInfoBaseInfActivity activity, String value) {
        activity.savedHomeTel = value;
        return value;
    }

    /**
     * Creates an empty profile the first time it is needed and returns the same instance
     * afterwards, so later callers share the object that submitInfo fills.
     */
    public ProfileResponse.ProfileInfo getOrCreateInfo() {
        if (info == null) {
            info = new ProfileResponse.ProfileInfo();
        }
        return info;
    }

    //person Fragment segment
    private String marriage;


    /**
     * Fragment callbacks only store the latest value; nothing is checked or sent until save is
     * tapped.
     */
    @Override
    public void onMaritalStatusSelected(String status) {
        marriage = status;
    }

    private String degree;

    @Override
    public void onEducationSelected(String education) {
        degree = education;
    }

    //school Fragment segment
    private ProductInfo schoolAddress;
    /**
     * The school area arrives through onAreaSelected2, kept apart from onAreaSelected, which
     * stores the live-address area.
     */
    @Override
    public void onAreaSelected2(ProductInfo productInfo) {
        schoolAddress = productInfo;
    }
    private String schoolName;
    private String schoolCode;

    /**
     * Name and code are stored together, so they stay a matching pair until the next selection.
     */
    @Override
    public void onSchoolSelected(String name, String schoolId) {
        schoolName = name;
        schoolCode = schoolId;
    }

    private String graduateYear;

    @Override
    public void onGraduationSelected(String graduation) {
        graduateYear = graduation;
    }

    private String companyName;
    @Override
    public void saveCompanyName(String text) {
        companyName = text;
    }
    private String companyIndustry;
    @Override
    public void saveCompanyType(String text) {
        companyIndustry = text;
    }
    private ProductInfo companyArea;
    @Override
    public void saveCompanyAddress(ProductInfo productInfo) {
        companyArea = productInfo;
    }
    private String companyAddress;
    @Override
    public void saveAddressDetail(String text) {
        companyAddress = text;
    }
    private String companyTel;
    @Override
    public void saveCompanyPhone(String text) {
        companyTel = text;
    }
    private String companySize;

    @Override
    public void saveCompanySize(String text) {
        companySize = text;
    }
    private String position; //职位
    @Override
    public void saveCompanyJob(String text) {
        position = text;
    }
    private String wageIncome;
    @Override
    public void saveCompanySalary(String text) {
        wageIncome = text;
    }
    private String relation;
    @Override
    public void setFirstRelation(String text) {
        relation = text;
    }

    private String contactsName;
    @Override
    public void setFirstName(String text) {
        contactsName = text;
    }

    private String contactsPhone;
    @Override
    public void setFirstPhone(String text) {
        // May hold the masked form of the saved number; validateInput swaps it back before submit.
        contactsPhone = text;
    }

    private String relationSecond;
    @Override
    public void setSecondRelation(String text) {
        relationSecond = text;
    }

    private String contactNameSecond;
    @Override
    public void setSecondName(String text) {
        contactNameSecond = text;
    }

    private String contactMobileSecond;
    @Override
    public void setSecondPhone(String text) {
        contactMobileSecond = text;
    }
    private String houseStatus;
    @Override
    public void onTypeChanged(String houseType) {
        houseStatus = houseType;
    }
    private ProductInfo liveArea;
    /**
     * Stored as chosen; submitInfo copies the province, city and area names and codes from it into
     * the live fields.
     */
    @Override
    public void onAreaSelected(ProductInfo productInfo) {
        liveArea = productInfo;
    }
    private String liveAddress;
    @Override
    public void onDetailAddressChanged(String value) {
        liveAddress = value;
    }
}
