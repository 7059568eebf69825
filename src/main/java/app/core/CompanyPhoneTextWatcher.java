/*
 * Inserts a hyphen into the company phone field as the user types, then saves the hyphen-free
 * value. Flags set in beforeTextChanged and onTextChanged tell afterTextChanged whether the edit
 * was a deletion or a whole-field fill. getPhoneType on the first two characters then places the
 * hyphen at index 3 for type 1 or at index 4 for type 2.
 */
package app.core;

import android.text.Editable;
import android.text.TextWatcher;

import com.obverix.muapp.ui.mycenter.userinfo.fragment.BaseInfCompanyFragment;

public class CompanyPhoneTextWatcher implements TextWatcher {
	final BaseInfCompanyFragment fragment;
	boolean textFilled;
	boolean deleting;

	public CompanyPhoneTextWatcher(BaseInfCompanyFragment fragment) {
		this.fragment = fragment;
		textFilled = false;
		deleting = false;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		if (s.length() > 1) {
			CharSequence substring = s.subSequence(0, 1);
		}

		// One character removed and none added counts as a deletion. afterTextChanged then returns
		// early, leaving the hyphen, the clear button and the saved value untouched.
		if (count == 1 && after == 0) {
			deleting = true;
			return;
		}

		deleting = false;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// True when a single change replaced the whole text with more than five characters, such
		// as pasting 11 characters into an empty field (count 11, length 11).
		if (count > 5 && s.length() == count) {
			textFilled = true;
			return;
		}

		textFilled = false;
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (deleting) {
			return;
		}

		if (s.length() == 4) {
			CharSequence seq = s.subSequence(0, 2);
			int phoneType = BaseInfCompanyFragment.getPhoneType(this.fragment, seq.toString());
			if (phoneType == 2) {
				s.insert(4, "-");
			}
		} else if (s.length() == 3) {
			CharSequence seq = s.subSequence(0, 2);
			int phoneType = BaseInfCompanyFragment.getPhoneType(this.fragment, seq.toString());
			if (phoneType == 1) {
				s.insert(3, "-");
			}
		} else if (textFilled) {
			CharSequence seq = s.subSequence(0, 2);
			int phoneType = BaseInfCompanyFragment.getPhoneType(this.fragment, seq.toString());
			if (phoneType == 1) {
				if (s.charAt(3) != '-') {
					s.insert(3, "-");
				}
			} else if (phoneType == 2) {
				if (s.charAt(4) != '-') {
					s.insert(4, "-");
				}
			}
		}

		BaseInfCompanyFragment.toggleClearButton(this.fragment, this.fragment.mCompanyPhoneEdit, this.fragment.mCompanyPhoneEditDel, s);
		// Hyphens are stripped before saving, so the listener gets only the typed characters.
		BaseInfCompanyFragment.getListener(this.fragment).saveCompanyPhone(this.fragment.mCompanyPhoneEdit.getText().toString().replaceAll("-", ""));
	}
}
