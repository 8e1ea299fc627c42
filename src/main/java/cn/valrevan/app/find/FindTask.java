/*
 * Empty abstract layer between RequestPresenter and FindService; declares nothing.
 */
package cn.valrevan.app.find;

import cn.valrevan.app.presenter.RequestPresenter;

public abstract class FindTask extends RequestPresenter {

}
