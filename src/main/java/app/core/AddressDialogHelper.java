/*
 * Builds the address screen's dialogs: an action sheet with a red delete item, a delete
 * confirmation, and a prompt asking whether to save edits. The callback passed in is also cast to
 * the Context for every dialog, so it must be a Context subclass or the constructor throws
 * ClassCastException. Each dialog gets a listener object built around this helper.
 */
package app.core;

import android.content.Context;

public class AddressDialogHelper
{
  AddressDialogCallback host;
  private Context mContext;
  
  public AddressDialogHelper(AddressDialogCallback callback)
  {
    this.host = callback;
    this.mContext = ((Context)callback);
  }
  
  final void showConfirmDeleteDialog()
  {
    MessageDialog2 dialog = new MessageDialog2(this.mContext, 2);
    dialog.setMessage("确认要删除地址信息吗？");
    dialog.setConfirmText("确定");
    dialog.setCancelText("取消");
    // Only a confirm listener is set here, while the save prompt below also handles its cancel
    // button.
    dialog.setConfirmListener(new ConfirmDialogListener3(this));
    dialog.show();
  }
  
  public void showDeleteActionSheet()
  {
    new ActionSheetBuilder(this.mContext).styleDefault().addItem("删除地址", ActionSheetBuilder.DialogColor.Red, new ConfirmListener(this)).show();
  }
  
  public void showSaveDialog()
  {
    MessageDialog2 dialog = new MessageDialog2(this.mContext, 2);
    dialog.setMessage("是否保存刚才已修改的内容？");
    dialog.setConfirmText("保存");
    dialog.setCancelText("不保存");
    dialog.setConfirmListener(new DismissCallback(this));
    dialog.setCancelListener(new DialogDismissListener2(this));
    dialog.show();
  }
  
  public interface AddressDialogCallback
  {
    void onCancelClick();
    
    void onDiscardClick();
    
    void onSaveClick();
  }
}
