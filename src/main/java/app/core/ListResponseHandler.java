/*
 * Task callback kept with a MsgTypeItemClickListener; on success it casts the result to
 * ResponseData and passes it to handleResponse.
 */
package app.core;

class ListResponseHandler extends TaskUiCallback{

    final MsgTypeItemClickListener owner;

    ListResponseHandler(MsgTypeItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(BaseActivity activity, Object obj) {
        handleResponse(activity,(ResponseData)obj);
    }




    public void handleResponse(BaseActivity activity,ResponseData mData) {

    }


}
