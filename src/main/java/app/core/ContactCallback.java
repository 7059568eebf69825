package app.core;

/**
 * The result of a contact pick. errCode holds a ContactHelper.ResultCode ordinal.
 */
public interface ContactCallback {

	/**
	 * 失败回调
	 * 
	 *  @param errCode 错误码
	 * @param msg  出错信息
	 */
	void onError(int errCode,String msg);

	/**
	 * 成功回调
	 * 
	 * @param phoneNo 电话
	 * @param phoneName  姓名
	 */
	void onContactPicked(String phoneNo,String phoneName);
}
