/*
 * Converts dp to pixels by screen density, rounding by adding 0.5: 3 dp at density 1.5 gives 4.5 +
 * 0.5, so 5 px.
 */
package com.valrevan.ebao.util;

import android.content.Context;

public class DensityUtils {

    private DensityUtils() {
    }

    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, int dp) {
        return dp2px(context, dp);
    }
}
