/*
 * Wraps the Android contacts provider for one Activity: it launches the system contact picker,
 * turns the picker's result into a phone number and name, looks up a name by number, and counts
 * contacts. pickContact starts the picker with REQUEST_PICK_CONTACT, and the host must then pass
 * its onActivityResult arguments to handleActivityResult. That method reports through a
 * ContactCallback, either at once or, when the contact has several numbers, after the user picks
 * one in a dialog. pickContact, getContactName and getContactCount first check READ_CONTACTS and
 * return no launch, null or 0 when it is missing; every cursor opened is closed in a finally
 * block.
 */
package app.core;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import java.util.ArrayList;

/**
 * a helper to select contact
 */

public final class ContactHelper {

    /**
     * The Activity is kept for the helper's lifetime and supplies the package manager, the content
     * resolver, activity launches and the dialog context.
     */
    public ContactHelper(Activity activity) {
        mActivity = activity;
    }


    /**
     * 启动联系人选择界面
     *
     * @param fragment 内部持有的fragment，如果不设置，传null
     */
    public void pickContact(Object fragment) {

        if (null != fragment) {

            // Either Fragment flavour is accepted as a plain Object; any other non-null type
            // throws here, before the permission check runs.
            if (!(fragment instanceof Fragment) && !(fragment instanceof android.app.Fragment))
                throw new IllegalArgumentException(
                        "if fragment isn't null, fragment must be android.support.v4.app.Fragment or android.app.Fragment! ");
        }

        //读取联系人的权限
        if (mActivity.getPackageManager().checkPermission(Manifest.permission.READ_CONTACTS, mActivity.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
            // Without READ_CONTACTS nothing is launched and no callback fires, so the caller
            // receives no result at all.
            return;
        }

        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);

        // Starting from a fragment routes the result to that fragment's onActivityResult, so
        // handleActivityResult must be called there rather than in the Activity.
        if (null != fragment) {

            if (fragment instanceof Fragment)
                ((Fragment) fragment).startActivityForResult(intent, REQUEST_PICK_CONTACT);
            else
                ((android.app.Fragment) fragment).startActivityForResult(intent, REQUEST_PICK_CONTACT);
        } else
            mActivity.startActivityForResult(intent, REQUEST_PICK_CONTACT);
    }

    /**
     * @param phone 电话
     * @return 查询成功返回联系人姓名，否则返回null
     */
    public String getContactName(String phone) {


        //读取联系人的权限
        if (mActivity.getPackageManager().checkPermission(Manifest.permission.READ_CONTACTS, mActivity.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }

        // Null or empty input returns null without querying.
        if (TextUtils.isEmpty(phone))
            return null;

        Cursor c = null;


        // Spaces are removed on both sides before comparing: SQL replace strips them from stored
        // numbers and String.replace strips them from the argument, so "138 0000 1111" matches a
        // stored "13800001111". Other separators such as dashes are left in place.
        try {

            // 获取顺序分别为 "display_name", "data1"
            c = mActivity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                    //电话匹配条件
                    "replace(" + ContactsContract.CommonDataKinds.Phone.NUMBER + ",' ','') = ?",
                    new String[]{phone.replace(" ", "")}, null);

            if (null == c)
                return null;

            // No matching row yields null; with several matches, only the first row's name is
            // returned.
            if (!c.moveToFirst())
                return null;

            int nameFieldColumnIndex = c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);


            if (nameFieldColumnIndex == -1)
                return null;

            String contact = c.getString(nameFieldColumnIndex);

            return contact;

        } catch (Exception ce) {

            // Any query failure is reported as null, the same as not found, and the cursor is
            // still closed in finally.
            return null;

        } finally {

            if (null != c)
                c.close();
        }
    }

    /**
     * 获取所有联系人数量
     *
     * @return 大于0时为成功
     */
    public int getContactCount() {

        //读取联系人的权限
        if (mActivity.getPackageManager().checkPermission(Manifest.permission.READ_CONTACTS, mActivity.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
            return 0;
        }

        Cursor c = null;


        try {

            c = mActivity.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
                    null,
                    null,
                    null, null);

            if (null == c)
                return 0;

            // An empty result returns 0 here, so 0 stands for no contacts, no permission and a
            // failed query alike.
            if (!c.moveToFirst())
                return 0;

            return c.getCount();


        } catch (Exception ce) {

            return 0;

        } finally {

            if (null != c)
                c.close();
        }
    }

    /**
     * 处理onActivityResult，放在Activity.onActivityResult或Fragment.onActivityResult方法里调用
     *
     * @param requestCode    onActivityResult的requestCode
     * @param resultCode     onActivityResult的resultCode
     * @param data           onActivityResult的data
     * @param contactCallback   选择或获取结果的回调集合
     * @return 是否处理过返回信息
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data, ContactCallback contactCallback) {

        // Other request codes belong to the host, so returning false lets it handle them.
        if (requestCode != REQUEST_PICK_CONTACT)
            return false;

        if (resultCode != Activity.RESULT_OK) {

            // Error codes are enum ordinals (PERMISSION_DENY 1, USER_CANCEL 2), so reordering
            // ResultCode changes what callers receive.
            contactCallback.onError(ResultCode.USER_CANCEL.ordinal(), "用户取消");
        } else {

            Uri result = data.getData();

            Cursor c = null;
            Cursor phones = null;

            try {

                ArrayList<String> numbers;
                String name = null;
                String id;
                String number;

                try {

                    numbers = new ArrayList<String>();

                    c = mActivity.getContentResolver().query(result, null, null, null, null);

                    if (null != c && c.moveToFirst()) {

                        // The picked contact's _ID keys the phone query below.
                        id = c.getString(c.getColumnIndex(ContactsContract.Contacts._ID));

                    } else {

                        contactCallback.onError(ResultCode.PERMISSION_DENY.ordinal(), "获取联系人失败");

                        return true;
                    }
                } catch (Exception ce) {

                    contactCallback.onError(ResultCode.PERMISSION_DENY.ordinal(), "获取联系人失败");

                    return true;
                }

                phones = mActivity.getContentResolver().query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + id,
                        null,
                        null);

                while (null != phones && phones.moveToNext()) {

                    // name is overwritten by each row that has a display name, so the last such
                    // row's value is passed on; it stays null if no row had one.
                    int nameIndex = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);

                    if (nameIndex != -1) {

                        name = phones.getString(nameIndex);
                    }

                    int numberIndex = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);

                    if (numberIndex != -1) {

                        number = phones.getString(numberIndex);

                        numbers.add(number);
                    }
                }

                // Zero numbers still counts as a pick and reports an empty number string. One
                // number is returned directly, and more than one opens a dialog, so the callback
                // fires later from there.
                if (numbers.size() == 0) {

                    contactCallback.onContactPicked("", name);

                    return true;
                } else if (numbers.size() == 1) {

                    number = numbers.get(0);

                    contactCallback.onContactPicked(number, name);

                    return true;
                }

                showChoiceDialog(name, numbers, contactCallback);

                return true;
            } catch (Exception ce) {


                contactCallback.onError(ResultCode.PERMISSION_DENY.ordinal(), "获取联系人失败");

                // Any failure after the id lookup, including in the phone query, is reported as
                // PERMISSION_DENY; both cursors are closed in finally.
                return true;
            } finally {
                if (null != c)
                    c.close();

                if (null != phones)
                    phones.close();
            }
        }


        // True means the request code was ours, whether it ended in success, an error or a pending
        // dialog.
        return true;
    }

    /**
     * 显示选择对话框
     */
    private void showChoiceDialog(String name, ArrayList<String> phones, ContactCallback callback) {

        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);

        // No item is preselected (-1). A click goes to ContactChoiceClickListener with the
        // callback, the numbers and the name, and a cancel goes to CancelListener, which reports
        // USER_CANCEL. Cancelling by the back key or an outside touch is disabled.
        AlertDialog dialog = builder.setTitle(name)
            .setCancelable(false)
            .setSingleChoiceItems(phones.toArray(new String[phones.size()]), -1, new ContactChoiceClickListener(this ,callback, phones, name))
            .setOnCancelListener(new CancelListener(this,callback))
            .create();

        dialog.show();
    }


    private Activity mActivity;

    /**
     * This must differ from every request code the host Activity or fragment uses itself, since
     * results are matched only by this value.
     */
    static final int REQUEST_PICK_CONTACT = 1;

    public enum ResultCode {
        SUCCESS,
        PERMISSION_DENY,
        USER_CANCEL
    }
}
