// Stand-in for MPAndroidChart (not available here), under the obfuscated name the code uses:
// formats an axis value (pie charts have no axis, so it is never called here).
package com.github.mikephil.charting.d;

import com.github.mikephil.charting.components.a;

public interface g {

    String a(float value, a axis);
}
