/*
 * Callback interface with a single no-argument method, onAction, for notifying a listener.
 */
package com.valrevan.ebao.personal.callback;

public interface ActionCallback {
	void onAction();
}
