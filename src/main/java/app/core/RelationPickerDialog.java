/*
 * Shows a one-wheel picker for either family relations or social relations, preselects a requested
 * entry and reports the confirmed string through OnSelectListener. Each select call dismisses any
 * open dialog, creates a new one, fills wheel 1 with the chosen list and tags the dialog "1" or
 * "2". onConfirm reads that tag to pick the list, wheel and listener method, then closes the
 * dialog.
 */
package app.core;

import com.zl.fqbao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 关系选择对话框
 */
public class RelationPickerDialog extends WheelPicker implements BasePopup.OnConfirmListener {

    private OnSelectListener listener;
    private WheelView relationWheel;
    private WheelView friendWheel;
    /**
     * Entry order here is both the wheel order and the index that onConfirm reads back.
     */
    private List<String> relationTypes = new ArrayList<>();
    private List<String> socialTypes = new ArrayList<>();

    public RelationPickerDialog(BaseActivity activity, OnSelectListener listener) {
        super(activity);
        this.listener = listener;

        initRelationTypes();
        initSocialTypes();
    }


    private void initRelationTypes() {
        relationTypes.add("父母");
        relationTypes.add("配偶");
        relationTypes.add("子女");
        relationTypes.add("兄弟");
        relationTypes.add("姐妹");
    }

    private void initSocialTypes() {
        socialTypes.add("朋友");
        socialTypes.add("同学");
        socialTypes.add("同事");
    }


    public void selectParent() {
        String msg = "父母";
        selectRelation(msg);
    }

    public void selectRelation(String msg) {
        dismissDialog();
        createDialog();
        int index = indexOfItem(relationTypes, msg);
        showRelationWheel(index);
    }

    /**
     * Returns the position of the first entry equal to msg, or 0 when nothing matches. Example:
     * the second relation gives 1, while an unknown or null msg gives 0, so the first entry is
     * preselected.
     */
    private int indexOfItem(List<String> list, String msg) {
        int index = 0;
        for (int i = 0; i < list.size(); i++) {
            String s = list.get(i);
            if (s.equals(msg)) {
                index = i;
                break;
            }
        }
        return index;
    }


    public void selectFriend() {
        String msg = "朋友";
        selectSocial(msg);
    }

    public void selectSocial(String msg) {
        dismissDialog();
        createDialog();
        int index = indexOfItem(socialTypes, msg);
        showFriendWheel(index);
    }


    private void showRelationWheel(int index) {
        showWheel1Only();
        relationWheel = getWheel1();
        relationWheel.setViewAdapter(new StringWheelAdapter(context, R.layout.wheel_text, relationTypes));
        relationWheel.setCurrentItem(index, false);
        relationWheel.setCyclic(false);
        relationWheel.setVisibleItems(4);
        // Both pickers use wheel 1 and this instance as the confirm listener, so onConfirm can
        // tell them apart only by this tag.
        getDialog().setTag("1");
        getDialog().setOnConfirmListener(this);
        getDialog().show();
    }


    private void showFriendWheel(int index) {
        showWheel1Only();
        friendWheel = getWheel1();
        friendWheel.setViewAdapter(new StringWheelAdapter(context, R.layout.wheel_text, socialTypes));
        friendWheel.setCurrentItem(index, false);
        friendWheel.setCyclic(false);
        friendWheel.setVisibleItems(4);
        // Tag "2" makes onConfirm read friendWheel and socialTypes.
        getDialog().setTag("2");
        getDialog().setOnConfirmListener(this);
        getDialog().show();
    }


    @Override
    public void onConfirm(BasePopup dialog) {
        // A tag other than "1" or "2" calls no listener but still dismisses, and a null tag makes
        // the string switch throw NullPointerException.
        String tag = (String) dialog.getTag();
        switch (tag) {
            case "1":
                // relationWheel was assigned when the tag "1" dialog was shown, so it matches the
                // wheel being confirmed.
                listener.onRelationSelected(relationTypes.get(relationWheel.getCurrentItem()));
                break;
            case "2":
                listener.onSocialSelected(socialTypes.get(friendWheel.getCurrentItem()));
                break;
        }
        dialog.dismiss();
    }

    public interface OnSelectListener {
        /**
         * Receives the selected display string itself, not an index.
         */
        void onRelationSelected(String relationId);

        void onSocialSelected(String socialId);
    }
}
