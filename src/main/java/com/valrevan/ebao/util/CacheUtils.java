package com.valrevan.ebao.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.valrevan.ebao.base.BrowserActivity;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtils {
	
	/**
	 * 获取数据 缓存的大小
	 * 
	 * @param context
	 * @return
	 * @throws Exception
	 */
	public static String getCacheSize(Context context) throws Exception {
	    // External cache is only added while storage is mounted; otherwise only the internal cache
	    // is counted.
	    long fileSize = getFileSize(context.getCacheDir());
	    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
	        fileSize += getFileSize(context.getExternalCacheDir());
	    }
	    String cacheSize = formatSize(fileSize);
	    return cacheSize;
	}
	
	/**
	 * 获取数据缓存和图片缓存的总大小
	 * 
	 * @param imageCache
	 * @param dataCache
	 * @return
	 * @throws Exception
	 */
	public static String getTotalCacheSize(File imageCache, File dataCache) throws Exception {
	    long fileSize = getFileSize(imageCache);
	    fileSize = fileSize + getFileSize(dataCache);
	    String cacheSize = formatSize(fileSize);
	    return cacheSize;
	}
	
	/**
	 * 清理数据缓存
	 * 
	 * @param context
	 */
	public static void clearAppCache(Context context) {
	    clearDirectory(context.getCacheDir());
	}
	
	/**
	 * 清理WebView缓存和图片缓存
	 * 
	 * @param imageCache
	 */
	public static void clearCache(File imageCache) {
		// webview cache
		BrowserActivity.clearCache();
	   // image
	   clearDirectory(imageCache);
	}
	
	/**
	 * 删除文件夹下指定时间之前的文件
	 * @param dir
	 * @param deadline
	 */
	public static int deleteFilesOlderThan(File dir,long deadline) {
		int deleteCount = 0;
		try {
			if (dir!=null && dir.isDirectory()){
				File[] fileList = dir.listFiles();
				// listFiles can return null for an unreadable directory; the catch then stops the
				// whole walk and keeps the count so far.
				for(File file:fileList){
					if(file.isDirectory()){
						// Contents are handled first, so a directory older than deadline can only
						// be deleted once it is empty.
						deleteCount+=deleteFilesOlderThan(file,deadline);
					}
					long lastModifyTime = file.lastModified();
					if (lastModifyTime<deadline){
						boolean result = file.delete();
						if (result) {
							deleteCount++;
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return deleteCount;
	}
	
	/**
	 * 清理数据库缓存
	 * 
	 * @param context
	 */
	public static void clearDatabases(Context context) {
		File databaseDir = new File("/data/data/"+context.getPackageName()+"/databases");
		clearDirectory(databaseDir);
	}
	
	/**
	 * 清理shared_prefs
	 * 
	 * @param context
	 */
	public static void clearSharedPrefs(Context context) {
		File prefsDir = new File("/data/data/"+context.getPackageName()+"/shared_prefs");
		clearDirectory(prefsDir);
	}
	
	/**
	 * 删除一个数据库
	 */
	public static void deleteDatabase(Context context, String name) {
		context.deleteDatabase(name);
	}
	
	 /**
     * 清理files目录
     * 
     * @param context
     */
    public static void clearFiles(Context context) {
        File filesDir = context.getFilesDir();
        clearDirectory(filesDir);
    }
	
	/**
	 * 清理外部缓存
	 * @param context 
	 */
	public static void clearExternalCache(Context context) {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			clearDirectory(context.getExternalCacheDir());
	    }
	}
	
	/**
	 * Delete the direct children of dirPath.
	 * 
	 * @param dirPath Absolute path of the directory to clear.
	 */
	public static void clearPath(String dirPath) {
	    File dir = new File(dirPath);
	    clearDirectory(dir);
	}
	
	/**
	 *  (1)清理缓存目录[getCacheDir／getExternalCacheDir] (2)清理数据库缓存 (3)
	 *  清理shared_prefs (4)清理files目录[data/data/package_name/files] (5)清理指定目录
	 */
	public static void clearAppData(Context context, String ...path) {
		// 缓存目录
		clearAppCache(context);
		// 外部缓存目录
		clearExternalCache(context);
		// 数据库缓存
		clearDatabases(context);
		// shared_prefs
		clearSharedPrefs(context);
		//files目录
		clearFiles(context);
		//指定目录
		if(path != null){
			for (String string : path) {
				clearPath(string);
			}
		}
	}

	/**
	 * Delete the direct children of dir, not dir itself
	 * 
	 * @param dir the directory to clear
	 */
	private static void clearDirectory(File dir) {
	    if (dir != null && dir.exists() && dir.isDirectory()) { // 判断是否是目录
	        // Deletes each direct child, removing subdirectories together with their contents.
	        for (File file : dir.listFiles()) {
	            deleteFile(file.getAbsolutePath(), true); // 删除所有文件
	        }
	    }
	}

	/**
	 * 取得文件大小
	 * @param f
	 * @return
	 * @throws Exception
	 */
	public static long getFileSize(File f) throws Exception {
		{
			long size = 0;
			try {
				// A null or non-directory f yields a null array; the catch returns 0, or the
				// partial total if it fails midway.
				File flist[] = f.listFiles();
				for (int i = 0; i < flist.length; i++) {
					if (flist[i].isDirectory()) {
						size = size + getFileSize(flist[i]);
					} else {
						size = size + flist[i].length();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return size;
		}
	}
	
	/**
	 * 删除指定文件
	 * @param deleteThisPath 是否删除这个文件
	 */
	public static void deleteFile(String fileName,boolean deleteThisPath) {
		if (!TextUtils.isEmpty(fileName)) {
			try {
				File file = new File(fileName); 
				// 如果是目录递归
				if (file.isDirectory()) { 
					File[] files = file.listFiles();
					for (int i = 0; i < files.length; i++) {
						deleteFile(files[i].getAbsolutePath(), true);
					}
				}
				if (deleteThisPath) {
					if (!file.isDirectory()) {// 如果是文件删除
						file.delete();
					} else {// 目录
						// A directory is removed only if the recursion above managed to empty it.
						if (file.listFiles().length == 0) {// 目录下没有文件或者目录删除
							file.delete();
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Converts bytes to MB with one decimal, rounding half up. For example, 1572864 bytes is 1.5
	 * MB and gives "1.5M". Anything under 0.1 MB (104858 bytes) gives an empty string.
	 */
	public static String formatSize(double size) {
		double dlen;
		dlen = (size / 1024) / 1024;

		// 大小小于0.1mb将不做统计，直接显示为空
		if (dlen < 0.1) {
			return "";
		}

		// Double.toString is used so BigDecimal rounds the decimal value that is shown, not the
		// binary fraction.
		BigDecimal b = new BigDecimal(Double.toString(dlen));
		b = b.setScale(1, BigDecimal.ROUND_HALF_UP);
		return b.toPlainString() + "M";
	}
	
	public static String getFormattedSize(File f) throws Exception {
		return formatSize(getFileSize(f));
	}
}
