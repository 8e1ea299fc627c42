/*
 * Holds the action key that GlobalConfService sends with the global configuration request.
 */
package cn.valrevan.app.globalconf;

public class GlobalConfKeys {

    /**
     * 查询全局配置
     */
    public static final String GLOBAL_CONF_ACTION = "getGlobalConf";

}
