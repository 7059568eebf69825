/*
 * Handles a page's JSON response. It clears waiting and, unless the response's prevent field is
 * true, runs onDefaultAction on the owner held through a weak reference. prevent is read with
 * false as its default. If that owner has been garbage-collected, the default action is skipped.
 */
package app.core;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

class PreventableResultListener implements H5Page  {

  final PageOwner owner;
  public boolean waiting;
  public long timestamp;
  /**
   * Only this weakly held owner is used by onResponse; the strongly held owner field is not read
   * here.
   */
  private WeakReference<PageOwner> ownerRef;

  public PreventableResultListener(PageOwner owner, PageOwner ownerRef) {
    super();
    this.owner = owner;
    this.waiting = false;
    this.timestamp = 0L;
    this.ownerRef = new WeakReference<>(ownerRef);
  }

  @Override
  public void onResponse(JSONObject jsonObject) {

    waiting = false;

    boolean preventDefault = JsonUtils.optBoolean(jsonObject, "prevent", false);
    if (preventDefault) {
      return;
    }

    PageOwner pageOwner = ownerRef.get();
    if (pageOwner != null) {
      pageOwner.onDefaultAction();
    }

  }

}
