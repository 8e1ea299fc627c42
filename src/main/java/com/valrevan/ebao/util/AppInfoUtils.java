/*
 * Static helpers that read this app's label and version name from PackageManager. They also test
 * whether a package's data directory exists and launch driving directions in an external map app.
 * The map launch uses that directory check to decide between starting the activity and showing a
 * toast.
 */
package com.valrevan.ebao.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.valrevan.ebao.util.log.Logger;

import java.io.File;

public class AppInfoUtils {

    /**
     * Throwing here means that even reflective construction fails, so only the static methods are
     * usable.
     */
    private AppInfoUtils() {
        /* cannot be instantiated */
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 获取应用程序名称
     */
    public static String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // Assumes the label is a string resource. labelRes is 0 otherwise, and getString then
            // throws Resources.NotFoundException, which this catch does not handle.
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /**
     * 获取版本号
     * 
     * @return 当前应用的版本号
     */
    public static String getVersionName(Context context) {
    	String versionName = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo info = packageManager.getPackageInfo(context.getPackageName(), 0);
            // Returns null when the lookup fails; versionName can also be null if the manifest
            // sets none.
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }
    
    /**
     * 获取版本号，失败时返回空字符串
     */
    public static String getVersionNameOrEmpty(Context context) {
        // The empty string is returned only when the lookup throws; a manifest with no version
        // name still yields null.
        String versionName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo info = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionName;
    }
    
	/**
	 * 通过应用数据目录是否存在判断应用是否已安装
	 */
	public static boolean isAppInstalled(String packageName) {
		// Only checks for the data directory under /data/data and does not query PackageManager.
		File file = new File("/data/data/" + packageName);
		return file.exists();
	}
	
	public static void navigateByBaiduMap(Context context, Double sLatitude, Double sLongitude, String dLatitude, String dLongitude, String destination){
		Intent mIntent;
        try {
        	// The coordinates and destination are concatenated unescaped, so a null Double appears
        	// as the text null. A malformed URI throws URISyntaxException, which the catch below
        	// reports with the same toast.
        	mIntent = Intent.getIntent("intent://map/direction?origin=latlng:"+sLatitude+","+sLongitude+"|name:我的位置&destination=latlng:"+dLatitude+","+dLongitude+"|name:"+destination+"&mode=driving&referer=Autohome|GasStation#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
			// The activity is started only after the directory check passes. A launch failure such
			// as ActivityNotFoundException also falls into the catch.
			if(AppInfoUtils.isAppInstalled("com.baidu.BaiduMap")){
	        	context.startActivity(mIntent);
        		Logger.info("GasStation", "百度地图客户端已经安装");
			}else{
				Logger.info("GasStation", "没有安装百度地图客户端");
				ToastUtil.show(context, "您尚未安装百度地图app或app版本过低");
			}
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtil.show(context, "您尚未安装百度地图app或app版本过低");
		}
	}

}
