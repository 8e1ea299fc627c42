/*
 * Keeps one shared, ordered list of callback listeners and passes start and finish events to them,
 * newest registration first. Listeners register and unregister through the single lazily created
 * instance. The list is only created on the first register, and release drops it again.
 */
package cn.valrevan.app.callback;

import java.util.LinkedList;

public class CallbackManager {

	private static CallbackManager instance;
	private LinkedList<CallbackListener> listeners;

	private CallbackManager() {

	}

	/**
	 * 获取实例
	 */
	public static CallbackManager getInstance() {
		if (instance == null) {
			instance = new CallbackManager();
		}
		return instance;
	}

	/**
	 * 注册Listener
	 */
	public void register(CallbackListener listener) {
		if (listeners == null) {
			listeners = new LinkedList<CallbackListener>();
		}
		// Removing before adding keeps each listener in the list once, and re-registering an
		// existing listener moves it to the front.
		listeners.remove(listener);
		listeners.addFirst(listener);
	}

	/**
	 * 取消注册listener
	 */
	public void unregister(CallbackListener context) {
		if (listeners != null) {
			listeners.remove(context);
		}
	}
	
	/**
	 * 清空所有的listeners
	 */
	public void clear() {
		if (listeners != null) {
			listeners.clear();
		}
	}

	/**
	 * 释放所有的listeners
	 */
	public void release() {
		if (listeners != null) {
			listeners.clear();
			// Unlike clear, this drops the list, so notifications do nothing until the next
			// register creates a new one.
			listeners = null;
		}
	}

	/**
	 * 通知start
	 */
	public void notifyStart(String methodTag, String... params) {
		if (listeners != null) {
			// A listener may register or unregister from inside its callback; the loop runs over a
			// copy of the list.
			for (CallbackListener listener : new LinkedList<CallbackListener>(listeners)) {
				if (listener != null) {
					listener.onStartCallBack(methodTag, params);
				}
			}
		}
	}

	/**
	 * 通知结束
	 */
	public void notifyFinish(String methodTag, String resultCode, Object data,
			String... params) {
		if (listeners != null) {
			for (CallbackListener listener : new LinkedList<CallbackListener>(listeners)) {
				if (listener != null) {
					listener.onFinishCallBack(methodTag, resultCode, data,
							params);
				}
			}
		}
	}
}
