package cn.valrevan.app.presenter;

/**
 * Presenter基类
 */
public abstract class BasePresenter {
}
