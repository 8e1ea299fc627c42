/*
 * Receives raw request results through RequestCallback and turns them into finish events on a
 * CallbackManager. A parsed DTO supplies its own result code, while a null or unexpected parse
 * result and network failures produce error codes. callbackManager is never set here, so it must
 * be assigned before register, onSuccess or onError run; only dispatchStart tolerates null.
 */
package cn.valrevan.app.presenter;

import com.android.volley.VolleyError;
import com.valrevan.ebao.util.JsonUtil;
import com.valrevan.ebao.util.NetworkUtil;
import com.valrevan.ebao.util.log.Logger;
import com.valrevan.ebao123.common.dto.BaseDTO;
import com.valrevan.ebao123.common.dto.BaseDTO2;

import cn.valrevan.app.callback.CallbackListener;
import cn.valrevan.app.callback.CallbackManager;
import cn.valrevan.app.net.callback.RequestCallback;

public class RequestPresenter extends BasePresenter implements RequestCallback{

	protected CallbackManager callbackManager;

	/**
	 * 注册listener
	 */
	public void register(CallbackListener listener) {
		callbackManager.register(listener);
	}

	/**
	 * 全局发起
	 */
	public void dispatchStart(String methodTag,String... params){
		if (callbackManager != null) {
			callbackManager.notifyStart(methodTag, params);
		}
	}

	/**
	 * 全局返回结果
	 */
	public void handleSuccess(String response, String methodTag, Class<?> cls,
							  String... params) {
		Logger.d("successCallBack =" + methodTag + "====" + response);
		// A null parse result, or one that is neither BaseDTO nor BaseDTO2, is reported to
		// listeners as "volleyError".
		Object t = JsonUtil.fromJson(response, cls);				
		// Parsing into cls decides the result code: for example, a BaseDTO whose getCode returns
		// "25005" reaches listeners as resultCode "25005", with the DTO as data.
		if (t != null) {
			try {			
				if(t instanceof BaseDTO){
					callbackManager.notifyFinish(methodTag, ((BaseDTO)t).getCode(), t, params);				
				}else if(t instanceof BaseDTO2){
					callbackManager.notifyFinish(methodTag, ((BaseDTO2)t).getCode(), t, params);
				}else{
					callbackManager.notifyFinish(methodTag, "volleyError",
							new VolleyError("Unexpected response for " + methodTag), params);
				}					
			} catch (Exception e) {
				// A listener that throws here ends the notifyFinish loop, so the listeners after
				// it miss the event; the exception is only printed.
				e.printStackTrace();
			}
		} else {
			callbackManager.notifyFinish(methodTag, "volleyError",
					new VolleyError("Unexpected response for " + methodTag), params);
		}
	}

	/**
	 * 处理请求错误
	 */
	public void handleVolleyError(VolleyError volleyError, String methodTag, Class<?> cls, String... params) {
		Logger.d("handleVolleyError =" + methodTag + "====" + volleyError.getMessage());
		// A failure while connected maps to "volleyError", and no connection maps to
		// "volley_not_net"; each matches a case in the error handler.
		if (NetworkUtil.isNetworkConnected()) {
			callbackManager.notifyFinish(methodTag, "volleyError",
					volleyError, params);
		} else {
			callbackManager.notifyFinish(methodTag,
					"volley_not_net", volleyError,
					params);
		}
	}

	@Override
	public void onSuccess(String response, String methodTag, Class<?> cls,
						  String... params) {
		handleSuccess(response,methodTag,cls,params);
		
	}

	@Override
	public void onError(VolleyError volleyError, String methodTag, Class<?> cls,
						String... params) {
		handleVolleyError(volleyError, methodTag, cls, params);
	}
}
