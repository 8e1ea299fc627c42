/*
 * Mutable public static settings shared process-wide; assigning any field changes it for every
 * reader.
 */
package com.valrevan.ebao.util;

/**
 * 应用程序配置类
 */
public class AppConfig {
	
	public static int maxRetryCount = 10; // 连接重试次数

	public static boolean enableLog = true; // 是否开启程序日志记录

	public static boolean enableCache = true; // 是否开启缓存

	public static int maxCacheSize = 100; // 缓存最大数量

	public static int pageSize = 20; // 分页大小

	public static String defaultSize = "1024";
	  
}
