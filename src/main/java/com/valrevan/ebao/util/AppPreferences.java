/*
 * Stores per-user gesture-lock data and a global message flag in one private SharedPreferences.
 * Gesture entries are keyed by the caller's token plus a suffix, and every write commits
 * synchronously.
 */
package com.valrevan.ebao.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.valrevan.ebao.application.AndroidApplication;

public class AppPreferences {

	private static SharedPreferences preferences = AndroidApplication.getInstance()
			.getSharedPreferences("", Context.MODE_PRIVATE);

	private AppPreferences() {

	}


	/**
	 * An empty pattern clears the stored hash and sets the count to 0. A new pattern is stored
	 * only as its MD5 from CommonUtils and resets the count to 5.
	 */
	public static void saveGesturePassword(String tocken, String gesture_password) {
		if(TextUtils.isEmpty(gesture_password)){
			preferences.edit().remove(tocken + "_gesture").commit();
			saveGestureCount(tocken, 0);
		}else{
			preferences.edit().putString(tocken + "_gesture", CommonUtils.md5(gesture_password)).commit();
			saveGestureCount(tocken, 5);
		}
	}

	public static String getGesturePassword(String tocken) {
		return preferences.getString(tocken + "_gesture", "");
	}

	public static void saveGestureCount(String tocken, int count) {
		preferences.edit().putInt(tocken + "_gesture_count", count).commit();
	}

	public static int getGestureCount(String tocken) {
		// A token with no stored count reads as 5, the same value a saved pattern sets.
		return preferences.getInt(tocken + "_gesture_count", 5);
	}

	public static void setMessageStatus(Boolean b) {
		preferences.edit().putBoolean("message_status", b).commit();
	}

	public static Boolean getMessageStatus() {
		return preferences.getBoolean("message_status", false);
	}
}
