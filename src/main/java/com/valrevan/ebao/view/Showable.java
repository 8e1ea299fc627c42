/*
 * Contract for components that can be shown and hidden on demand.
 */
package com.valrevan.ebao.view;

public interface Showable {

	public void show();
	public void hide();
}
