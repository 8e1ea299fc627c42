/*
 * Abstract presenter contract with one operation, getGlobalConf, which GlobalConfService
 * implements.
 */
package cn.valrevan.app.globalconf;

import cn.valrevan.app.params.JsonParams;
import cn.valrevan.app.presenter.RequestPresenter;

/**
 * 全局配置请求任务
 */
public abstract class GlobalConfTask extends RequestPresenter {

    public abstract void getGlobalConf(JsonParams params);

}
