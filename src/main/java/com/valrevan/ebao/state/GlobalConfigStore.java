/*
 * Holds the app-wide GlobalConfDTO in a static field, backed by JSON stored under key "mGloConf"
 * in the private preferences file "conf". setGlobalConf updates the in-memory copy and writes the
 * stored copy before it returns. getGlobalConf prefers the in-memory copy and otherwise parses the
 * stored JSON. The class also exposes institution type codes as constants.
 */
package com.valrevan.ebao.state;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.valrevan.ebao.application.AndroidApplication;
import com.valrevan.ebao.util.JsonUtil;
import com.valrevan.ebao123.common.dto.global.GlobalConfDTO;

public class GlobalConfigStore {
    public static final String      MIC_CODE = "MIC230800";
    /**机构类型**/
    public static final String	  HOSP_TYPE	       = "HOSP";
    public static final String	  HOSP01_TYPE	   = "HOSP01";
    public static final String	  HOSP02_TYPE	   = "HOSP02";
    public static final String	  HOSP03_TYPE	   = "HOSP03";
    public static final String	  AGENCY_TYPE	   = "AGENCY";
    public static final String	  DRUGSHOP_TYPE	   = "DRUGSHOP";
    private static final String     PREFS_NAME      = "conf";                                               //配置文件名称
    /**
     * Resolved once, when the class is initialized, so the application instance must exist before
     * any member of this class is first used.
     */
    private static final SharedPreferences prefs = AndroidApplication.getInstance().getApplicationContext()
        .getSharedPreferences(PREFS_NAME, android.content.Context.MODE_PRIVATE);
    /**
     * Null before the first setGlobalConf call and after setGlobalConf(null); getGlobalConf then
     * falls back to the stored JSON.
     */
    private static GlobalConfDTO    globalConf;    //全局配置类(运行时)

    private GlobalConfigStore() {
    }

    /**
     * 存储配置
     */
    public static void setGlobalConf(GlobalConfDTO conf) {
        globalConf = conf;
        if (conf != null) {
            // commit writes synchronously, so the stored JSON is on disk when the method returns.
            prefs.edit().putString("mGloConf", JsonUtil.toJson(globalConf)).commit();
        } else {
            // An empty string marks "no config"; getGlobalConf treats it the same as a missing key
            // and returns null.
            prefs.edit().putString("mGloConf", "").commit();
        }
    }

    /**
     * 加载配置
     */
    public static GlobalConfDTO getGlobalConf() {
        GlobalConfDTO dto = null;
        if (globalConf != null) {
            dto = globalConf;
        } else {
            String jsonStr = prefs.getString("mGloConf", "");
            if (!TextUtils.isEmpty(jsonStr)) {
                try {
                    dto = JsonUtil.fromJson(jsonStr, GlobalConfDTO.class);
                } catch (Exception e) {
                    dto = null;
                    e.printStackTrace();
                }
            }
        }
        return dto;
    }

}
