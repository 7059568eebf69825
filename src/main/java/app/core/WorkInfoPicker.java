/*
 * Shows a one-wheel popup for choosing a staff size, a job type or a salary range, and reports the
 * pick through WorkInfoListener. The constructor fills the three option lists once. Each show call
 * closes any showing popup, finds the given text's index (0 if absent), and passes the list, wheel
 * and a string tag to setUpWheel. onConfirm switches on that tag ("1" staff, "2" job, "3" salary)
 * to read the current item of the wheel stored by the same show call.
 */
package app.core;

import com.zl.fqbao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 基本工作信息选择器
 *
 */
public class WorkInfoPicker extends WheelPicker implements BasePopup.OnConfirmListener {
    private List<String> jobTypes = new ArrayList<String>();
    private List<String> salaryRanges = new ArrayList<String>();
    private List<String> staffSizes = new ArrayList<String>();
    
    private WheelView staffWheel;
    private WheelView jobWheel;
    private WheelView salaryWheel;
    private WorkInfoListener listener;

    public WorkInfoPicker(BaseActivity context, WorkInfoListener listener) {
        super(context);
        this.listener = listener;
        initStaffSizes();
        initJobTypes();
        initSalaryRanges();
    }
    
    private void initStaffSizes() {
    	// The trailing numbers give each entry's wheel position, which is also its list index.
    	staffSizes.add("10人以下"); // 0
    	staffSizes.add("10-50人"); // 1
    	staffSizes.add("50-100人"); // 2
    	staffSizes.add("100-500人"); // 3
    	staffSizes.add("500人以上"); // 4
    }

    private void initJobTypes() {
        jobTypes.add("一般职工");       // 0
        jobTypes.add("专业技术人员");    // 1
        jobTypes.add("初级管理人员");    // 2
        jobTypes.add("中级管理人员");   // 3
        jobTypes.add("高级管理人员");   // 4
        jobTypes.add("企业负责人");    // 5
    }
    
    private void initSalaryRanges() {
    	salaryRanges.add("3000以下"); // 0
    	salaryRanges.add("3001-4500"); // 1
    	salaryRanges.add("4501-6000"); // 2
    	salaryRanges.add("6001-8000"); // 3
    	salaryRanges.add("8001-10000"); // 4
    	salaryRanges.add("10001-12000"); // 5
    	salaryRanges.add("12001-20000"); // 6
    	salaryRanges.add("20000以上"); // 7
    }
    
    public void showDefaultStaffSize() {
        showStaffSize("3000以下");
    }

    public void showStaffSize(String staffSize) {
        dismissDialog();
        createDialog();
        int position = indexOfOption(staffSize, staffSizes);
        showStaffSizeAt(position);
    }

    private void showStaffSizeAt(int index) {
        // staffWheel, jobWheel and salaryWheel all end up holding the same first wheel; the field
        // is set so onConfirm reads the wheel that the current list is bound to.
        staffWheel = getWheel1();
        setUpWheel(index, "1", staffSizes, staffWheel);
    }
    
    /**
     * Shared search over any option list; returns the first exact match, or 0 when nothing matches
     * or the list is empty.
     */
    private int indexOfOption(String option, List<String> options) {
        int result = 0;
        for (int i = 0; i < options.size(); i++) {
            if (options.get(i).equals(option)) {
                result = i;
                break;
            }
        }
        return result;
    }

    /**
     * Common setup for all three lists. The tag links this wheel to its list in onConfirm, and a
     * tag other than "1" to "3" would make confirmation only dismiss the popup. Selection is set
     * without animation, wrapping is off and four rows are visible.
     */
    private void setUpWheel(int position, String tag, List<String> options, WheelView wheel) {
        showWheel1Only();
        wheel.setViewAdapter(new StringWheelAdapter(context, R.layout.wheel_text, options));
        wheel.setCurrentItem(position, false);
        wheel.setCyclic(false);
        wheel.setVisibleItems(4);
        getDialog().setTag(tag);
        getDialog().setOnConfirmListener(this);
        getDialog().show();
    }
    
    public void showDefaultJobType() {
        showJobType("一般职工");
    }

    public void showJobType(String jobType) {
        dismissDialog();
        createDialog();
        int position = indexOfOption(jobType, jobTypes);
        showJobTypeAt(position);
    }

    private void showJobTypeAt(int index) {
        jobWheel = getWheel1();
        setUpWheel(index, "2", jobTypes, jobWheel);
    }
    
    public void showDefaultSalary() {
        showSalary("3000以下");
    }

    public void showSalary(String salary) {
        dismissDialog();
        createDialog();
        // For example, "6001-8000" gives index 3, so the wheel opens on that range.
        int position = indexOfOption(salary, salaryRanges);
        showSalaryAt(position);
    }

    private void showSalaryAt(int index) {
        salaryWheel = getWheel1();
        setUpWheel(index, "3", salaryRanges, salaryWheel);
    }

    @Override
    public void onConfirm(BasePopup popup) {
    	// Tags are strings here, unlike the integer tags of the education picker; a tag outside
    	// "1" to "3" just falls through to dismissal.
    	switch ((String) popup.getTag()) {
		case "1":
			listener.onStaffSizeChosen(staffSizes.get(staffWheel.getCurrentItem()));
			break;
		case "2":
			listener.onJobTypeChosen(jobTypes.get(jobWheel.getCurrentItem()));
			break;
		case "3":
			listener.onSalaryChosen(salaryRanges.get(salaryWheel.getCurrentItem()));
			break;
		}
        popup.dismiss();
    }

    public interface WorkInfoListener {
        void onStaffSizeChosen(String staffSize);
        void onJobTypeChosen(String jobType);
        void onSalaryChosen(String salary);
    }
}
