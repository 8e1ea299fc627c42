/*
 * Decides which restricted query screens the logged-in user may open, based on the role id of the
 * user in UserInfoStore. loadPermissions must run after login to fill the permission map, and
 * hasPermission looks codes up in it. buildActivityCodes fills activityCodes with activity class
 * names mapped to those same codes.
 */
package com.valrevan.ebao.util;

import com.valrevan.ebao.hall.activity.MedicalAccountQueryActivity;
import com.valrevan.ebao.hall.activity.MedicalSubmitAccountQueryActivity;
import com.valrevan.ebao.hall.activity.OldPensionGetQueryActivity;
import com.valrevan.ebao.hall.activity.TotalMIPaymentQueryActivity;
import com.valrevan.ebao.hall.activity.TotalSIPaymentQueryActivity;
import com.valrevan.ebao.state.UserInfoStore;

import java.util.HashMap;
import java.util.Map;

public class RolePermissions {

    public String VERSION_OLD = "5.5.1";
    public String VERSION_NEW = "6.2.1";
    public static String[] SUPPORTED_VERSIONS = {"5.5.1", "6.2.1"};

    /**
     * Created on the first getInstance call.
     */
    private static RolePermissions instance = null;

    public static RolePermissions getInstance() {
        if (instance == null) {
            instance = new RolePermissions();
        }
        return instance;
    }

    public void loadPermissions() {
        // Reset first, so no user, or role 1, leaves permissions null, which hasPermission treats
        // as allow-all.
        permissions = null;
        if (UserInfoStore.getInstance().getUserDTO() != null) {
            // The role id is parsed as an integer, so a non-numeric id throws
            // NumberFormatException; "3" selects buildRole3Permissions, and any role outside 1 to
            // 4 gets an empty map that denies every code.
            switch (Integer.valueOf(UserInfoStore.getInstance().getUserDTO().getRoleId())) {
                case 1:
                    break;
                case 2:
                    permissions = buildRole2Permissions();
                    break;
                case 3:
                    permissions = buildRole3Permissions();
                    break;
                case 4:
                    permissions = buildRole4Permissions();
                    break;
                default:
                    permissions = new HashMap<String, Boolean>();
                    break;
            }
        }
    }

    // 1.1.1.2  1.2.1.1  1.2.1.2  1.2.1.3  1.3.1.2
    public String totalSIPaymentCode = "1.1.1.2";
    /**
     * These codes are the keys used both by the role maps and by activityCodes, so changing one
     * changes both lookups.
     */
    public String medicalAccountCode = "1.2.1.1";
    public String totalMIPaymentCode = "1.2.1.2";
    public String medicalSubmitAccountCode = "1.2.1.3";
    public String oldPensionGetCode = "1.3.1.2";


    private Map<String, Boolean> permissions;

    /**
     * A null map allows every code; otherwise a code missing from the map is denied, e.g. role 3
     * asking for medicalAccountCode gets false.
     */
    public boolean hasPermission(String activityCode) {
        if (permissions == null) {
            return true;
        }
        if (permissions.get(activityCode) == null) {
            return false;
        }
        return permissions.get(activityCode);
    }

    public Map<String, String> activityCodes;

    /**
     * Grants medicalAccountCode, totalMIPaymentCode and medicalSubmitAccountCode; any other code
     * is denied for role 4.
     */
    public Map<String, Boolean> buildRole4Permissions() {
        Map<String, Boolean> map = new HashMap<String, Boolean>();
        map.put(medicalAccountCode, true);
        map.put(totalMIPaymentCode, true);
        map.put(medicalSubmitAccountCode, true);
        return map;
    }

    public Map<String, Boolean> buildRole3Permissions() {
        Map<String, Boolean> map = new HashMap<String, Boolean>();
        map.put(totalSIPaymentCode, true);
        map.put(oldPensionGetCode, true);
        return map;
    }

    public Map<String, Boolean> buildRole2Permissions() {
        // An empty map denies every code for role 2.
        return new HashMap<>();
    }

    public void buildActivityCodes() {
        // Keys are fully qualified class names, e.g. TotalSIPaymentQueryActivity's name maps to
        // totalSIPaymentCode; the field stays null until this method runs.
        activityCodes = new HashMap<String, String>();
        activityCodes.put(TotalSIPaymentQueryActivity.class.getName(), totalSIPaymentCode);
        activityCodes.put(MedicalAccountQueryActivity.class.getName(), medicalAccountCode);
        activityCodes.put(TotalMIPaymentQueryActivity.class.getName(), totalMIPaymentCode);
        activityCodes.put(MedicalSubmitAccountQueryActivity.class.getName(), medicalSubmitAccountCode);
        activityCodes.put(OldPensionGetQueryActivity.class.getName(), oldPensionGetCode);
    }
}
