/*
 * Callback contract for listeners that are told when a tagged request starts and finishes, plus a
 * resume hook.
 */
package cn.valrevan.app.callback;

public interface CallbackListener {

	/**
	 * 开始回调
	 */
	public void onStartCallBack(String methodTag, String... params);

	/**
	 * 结束回调
	 */
	public void onFinishCallBack(String methodTag, String resultCode,
			Object data, String... params);

	/**
	 * resume回调
	 */
	public void onResumeCallBack();
}
