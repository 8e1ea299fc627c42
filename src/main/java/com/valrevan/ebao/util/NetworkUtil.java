/*
 * Reports connection state from the platform ConnectivityManager and, for mobile data, a rough
 * generation from TelephonyManager. Both system services are fetched lazily from the application
 * instance and cached in static fields that the two methods share. getNetworkType looks only at
 * the active network, while isNetworkConnected returns true if any listed network is connected.
 */
package com.valrevan.ebao.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.valrevan.ebao.application.AndroidApplication;

public class NetworkUtil {
    /**
     * Codes returned by getNetworkType; callers compare against these, not against the platform's
     * type values.
     */
    public static final int NETWORK_NONE = 0;// 无网络
    public static final int NETWORK_2G = 1;// 2G网络
    public static final int NETWORK_3G = 2;// 3G网络
    public static final int NETWORK_UNKNOWN_MOBILE = 3;// 未知网络
    public static final int NETWORK_WIFI = 4;// WIFI
    public static final int NETWORK_OTHER = 5;// 其它网络

    private static ConnectivityManager connectivityManager;
    private static TelephonyManager telephonyManager;

    public static int getNetworkType() {
        int netType;
        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) AndroidApplication.getInstance()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
        }

        // A missing service is reported as no network instead of throwing.
        if (connectivityManager == null) {
            netType = NETWORK_NONE;
        } else {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo == null) {
                netType = NETWORK_NONE;
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                if (telephonyManager == null) {
                    telephonyManager = (TelephonyManager) AndroidApplication.getInstance()
                            .getSystemService(Context.TELEPHONY_SERVICE);
                }

                if (telephonyManager == null) {
                    netType = NETWORK_UNKNOWN_MOBILE;
                } else {
                    // Only the listed radio types are classified; every other value falls to
                    // NETWORK_UNKNOWN_MOBILE, so EDGE gives NETWORK_2G (1) and LTE gives
                    // NETWORK_UNKNOWN_MOBILE (3).
                    switch (telephonyManager.getNetworkType()) {
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                            netType = NETWORK_2G;
                            break;
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                            netType = NETWORK_3G;
                            break;
                        default:
                            netType = NETWORK_UNKNOWN_MOBILE;
                            break;
                    }
                }
            } else if (ConnectivityManager.TYPE_WIFI == networkInfo.getType()) {
                netType = NETWORK_WIFI;
            } else {
                // Any active network that is neither mobile nor Wi-Fi, such as Ethernet, reports
                // NETWORK_OTHER.
                netType = NETWORK_OTHER;
            }
        }
        return netType;
    }

    public static boolean isNetworkConnected() {
        boolean networkAvailable = false;

        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) AndroidApplication.getInstance()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
        }

        if (connectivityManager != null) {
            NetworkInfo[] networkInfos = connectivityManager.getAllNetworkInfo();
            if (networkInfos != null) {
                for (int i = 0; i < networkInfos.length; i++) {
                    NetworkInfo networkInfo = networkInfos[i];
                    NetworkInfo.State state = networkInfo.getState();
                    // The loop stops at the first CONNECTED network, so the result is true only if
                    // one was found; a null or empty array leaves it false.
                    if ((networkAvailable = (state == NetworkInfo.State.CONNECTED))) {
                        break;
                    }
                }
            }
        }

        return networkAvailable;
    }
}
