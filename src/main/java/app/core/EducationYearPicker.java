/*
 * Shows a one-wheel popup where the user picks either an education level or a year, and reports
 * the choice through EducationYearListener. The constructor fills both option lists once. Each
 * show call closes any showing popup, rebuilds it, selects the matching entry and tags the popup 1
 * for education or 2 for year. onConfirm reads that tag to choose which wheel and list to read, so
 * the tag and the wheel field set by the same show call must stay paired.
 */
package app.core;

import com.zl.fqbao.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 教育时间选择器
 *
 */
public class EducationYearPicker extends WheelPicker implements BasePopup.OnConfirmListener {
    /**
     * Fixed education options in wheel order; each key equals its index, so the wheel position,
     * list index and key agree.
     */
    private List<KeyValueItem> educationLevels = new ArrayList<KeyValueItem>();
    private List<String> years = new ArrayList<String>();
    
    private WheelView educationWheel;
    private WheelView yearWheel;
    private EducationYearListener listener;

    public EducationYearPicker(BaseActivity context, EducationYearListener listener) {
        super(context);
        this.listener = listener;
        initEducationLevels();
        initYears("1985");
    }
    
    private void initEducationLevels() {
    	educationLevels.add(new KeyValueItem(0, "中专、初中及以下"));
    	educationLevels.add(new KeyValueItem(1, "高中"));
    	educationLevels.add(new KeyValueItem(2, "大专"));
    	educationLevels.add(new KeyValueItem(3, "本科"));
    	educationLevels.add(new KeyValueItem(4, "硕士"));
    	educationLevels.add(new KeyValueItem(5, "博士及以上"));
    }

    /**
     * Counts down from the current year (Date.getYear() gives years since 1900, hence the +1900)
     * to start, then reverses, so the list is ascending and index 0 holds start, e.g. 1985.
     */
    private void initYears(String start) {
    	for (int i = new Date().getYear() + 1900; i >= Integer.valueOf(start); i--) {
			years.add(i + "");
		}
    	Collections.reverse(years);
	}
    
    public void showDefaultYear() {
        showYear("1985");
    }
    
    public void showYear(String year) {
        // If a popup is showing, dismissing it clears the cached views, so createDialog inflates a
        // fresh layout for this wheel.
        dismissDialog();
        createDialog();
        int position = indexOfYear(year);
        showYearAt(position);
    }
    
    private void showYearAt(int index) {
        showWheel1Only();
        yearWheel = getWheel1();
        yearWheel.setViewAdapter(new StringWheelAdapter(context, R.layout.wheel_text, years));
        yearWheel.setCurrentItem(index, false);
        yearWheel.setCyclic(false);
        yearWheel.setVisibleItems(4);
        // Tag 2 makes onConfirm read yearWheel against years.
        getDialog().setTag(2);
        getDialog().setOnConfirmListener(this);
        getDialog().show();
	}
    
    /**
     * Linear search on the exact year text; an absent year falls back to index 0, the start year.
     */
    private int indexOfYear(String year) {
		int result = 0;
		for (int i = 0; i < years.size(); i++) {
			if (years.get(i).equals(year)) {
				result = i;
				break;
			}
		}
		return result;
	}

	public void showDefaultEducation() {
        showEducation("中专、初中及以下");
    }

	public void showEducation(String education) {
		dismissDialog();
		createDialog();
		int position = indexOfEducation(education);
		showEducationAt(position);
	}

	private void showEducationAt(int index) {
		showWheel1Only();
		educationWheel = getWheel1();
		educationWheel.setViewAdapter(new OptionWheelAdapter(context, R.layout.wheel_text, educationLevels));
		educationWheel.setCurrentItem(index, false);
		educationWheel.setCyclic(false);
		educationWheel.setVisibleItems(4);
		getDialog().setTag(1);
		getDialog().setOnConfirmListener(this);
		getDialog().show();
	}
	
	private int indexOfEducation(String education) {
		int result = 0;
		for (int i = 0; i < educationLevels.size(); i++) {
			// Matches on getValue(), so "大专" gives index 2.
			if (educationLevels.get(i).getValue().equals(education)) {
				result = i;
				break;
			}
		}
		return result;
	}

    @Override
    public void onConfirm(BasePopup popup) {
        // The tag from the last show call picks the list and wheel; the popup is dismissed
        // afterwards whatever the tag.
        switch ((Integer) popup.getTag()) {
	        case 1:
	        	listener.onEducationChosen(educationLevels.get(educationWheel.getCurrentItem()));
				break;
	        case 2:
	        	listener.onYearChosen(years.get(yearWheel.getCurrentItem()));
				break;
			default:
				break;
		}
        popup.dismiss();
    }
    
    public interface EducationYearListener {
    	void onEducationChosen(KeyValueItem option);
    	void onYearChosen(String year);
    }
}
