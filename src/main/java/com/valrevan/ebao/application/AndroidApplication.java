/*
 * Application entry point that sets up shared services and keeps the static instance that other
 * classes reach through getInstance. onCreate records the instance first, then initialises the
 * utility library, the image loader and the role activity codes. The greenDAO session is opened
 * lazily on its first request. The login cookie is stored in private shared preferences and read
 * back by getCookie.
 */
package com.valrevan.ebao.application;

import android.app.Application;
import android.content.Context;

import cn.valrevan.app.sql.greendao.DaoMaster;
import cn.valrevan.app.sql.greendao.DaoSession;

import com.blankj.utilcode.util.Utils;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.valrevan.ebao.util.RolePermissions;

import java.io.File;

public class AndroidApplication extends Application {

    private static final String DB_NAME = "ebao.db";

    private static final String COOKIE_PREFS = "cookie_prefs";

    /**
     * Set in onCreate. getCookie and saveCookie dereference it, so calling them before the
     * application is created throws.
     */
    private static AndroidApplication instance;

    private static DaoSession daoSession;

    public static AndroidApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This must come first: the code below, and any static helper called from it, can rely on
        // instance being non-null.
        instance = this;
        // ToastUtils, ActivityUtils and PermissionUtils work on the application given here.
        Utils.init(this);
        initImageLoader(this);
        // BaseFragment looks up activity codes for the permission check before opening a screen.
        RolePermissions.getInstance().buildActivityCodes();
    }

    /**
     * Opens ebao.db and creates the session once, on the first call. Later calls return that same
     * session whatever context they pass.
     */
    public static DaoSession getDaoSession(Context context) {
        if (daoSession == null) {
            // The application context is used so the helper does not hold on to an Activity.
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), DB_NAME, null);
            // getWritableDatabase creates the file or runs the helper's upgrade if needed, all on
            // the calling thread.
            daoSession = new DaoMaster(helper.getWritableDatabase()).newSession();
        }
        return daoSession;
    }

    /**
     * 登录会话cookie，随每次请求发送
     */
    public static String getCookie() {
        // Returns an empty string when no cookie has been saved yet.
        return instance.getSharedPreferences(COOKIE_PREFS, Context.MODE_PRIVATE).getString("cookie", "");
    }

    /**
     * 保存响应的Set-Cookie，只保留第一个";"之前的name=value
     */
    public static void saveCookie(String cookie) {
        // Keeps only the text before the first semicolon: "SID=abc; Path=/" is stored as
        // "SID=abc", and a value with no semicolon is stored whole. A null argument throws.
        instance.getSharedPreferences(COOKIE_PREFS, Context.MODE_PRIVATE).edit()
                .putString("cookie", cookie.split(";")[0]).apply();
    }

    public ImageLoader initImageLoader(Context context) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        // ImageLoader is a process-wide singleton, so it is configured only once; later calls
        // return it unchanged.
        if (!imageLoader.isInited()) {
            imageLoader.init(new ImageLoaderConfiguration.Builder(context.getApplicationContext())
                    .diskCache(new UnlimitedDiskCache(new File(getCacheRootPath())))
                    .build());
        }
        return imageLoader;
    }

    /**
     * Same as initImageLoader: configures the loader on first use and returns it on every call.
     */
    public ImageLoader getImageLoader(Context context) {
        return initImageLoader(context);
    }

    /**
     * 图片缓存目录
     */
    public String getCacheRootPath() {
        // Under the internal files directory rather than the cache directory, so the system's
        // cache clearing does not remove these images. The disk cache is unlimited in size.
        return new File(getFilesDir(), "image_cache").getAbsolutePath();
    }
}
