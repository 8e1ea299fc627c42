// Stand-in for blankj utilcode (the served 1.30.7 is AndroidX-based with another API; the code was
// written for an older, support-based release): maps the permission groups the code passes to the
// manifest's permissions, grants what Android has granted and asks for the rest for real, through a
// headless fragment in the top activity.
package com.blankj.utilcode.util;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionUtils {

    public interface OnRationaleListener {

        void rationale(ShouldRequest shouldRequest);

        interface ShouldRequest {
            void again(boolean again);
        }
    }

    public interface FullCallback {

        void onGranted(List<String> permissionsGranted);

        void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied);
    }

    private final List<String> permissions = new ArrayList<>();
    private OnRationaleListener rationaleListener;
    private FullCallback callback;

    public static PermissionUtils permission(String... groups) {
        PermissionUtils utils = new PermissionUtils();
        for (String group : groups) {
            // Every mapped permission is kept whether or not the manifest declares it, while
            // utilcode keeps only the permissions the manifest lists.
            utils.permissions.addAll(Arrays.asList(permissionsOf(group)));
        }
        return utils;
    }

    private static String[] permissionsOf(String group) {
        switch (group) {
            case "android.permission-group.LOCATION":
                return new String[]{"android.permission.ACCESS_FINE_LOCATION",
                        "android.permission.ACCESS_COARSE_LOCATION"};
            case "android.permission-group.PHONE":
                return new String[]{"android.permission.READ_PHONE_STATE", "android.permission.CALL_PHONE"};
            case "android.permission-group.MICROPHONE":
                return new String[]{"android.permission.RECORD_AUDIO"};
            default:
                return new String[]{group};
        }
    }

    public PermissionUtils rationale(OnRationaleListener listener) {
        rationaleListener = listener;
        return this;
    }

    public PermissionUtils callback(FullCallback callback) {
        this.callback = callback;
        return this;
    }

    public void request() {
        // The newest tracked activity must be a FragmentActivity, or this cast throws; utilcode
        // instead asks through a transparent activity of its own, so it does not depend on the top
        // activity's type.
        final FragmentActivity activity = (FragmentActivity) Utils.ACTIVITIES.getLast();
        final List<String> denied = denied();
        if (denied.isEmpty()) {
            report(activity);
        } else if (rationaleListener != null && needsRationale(activity, denied)) {
            rationaleListener.rationale(new OnRationaleListener.ShouldRequest() {
                @Override
                public void again(boolean again) {
                    if (again) {
                        ask(activity, denied);
                    } else {
                        report(activity);
                    }
                }
            });
        } else {
            ask(activity, denied);
        }
    }

    public static boolean isGranted(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(Utils.getApp(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void launchAppDetailsSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + Utils.getApp().getPackageName()));
        Utils.getApp().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    private List<String> denied() {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(permission)) {
                denied.add(permission);
            }
        }
        return denied;
    }

    private static boolean needsRationale(FragmentActivity activity, List<String> denied) {
        for (String permission : denied) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    private void ask(FragmentActivity activity, List<String> denied) {
        RequestFragment fragment = new RequestFragment();
        fragment.request = this;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "PermissionUtils").commitNow();
        fragment.requestPermissions(denied.toArray(new String[0]), 1);
    }

    private void report(FragmentActivity activity) {
        List<String> denied = denied();
        if (denied.isEmpty()) {
            callback.onGranted(permissions);
            return;
        }
        List<String> deniedForever = new ArrayList<>();
        for (String permission : denied) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                deniedForever.add(permission);
            }
        }
        callback.onDenied(deniedForever, denied);
    }

    /** Receives the answer of the system permission dialog. */
    public static class RequestFragment extends Fragment {

        PermissionUtils request;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            FragmentActivity activity = getActivity();
            activity.getSupportFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            request.report(activity);
        }
    }
}
