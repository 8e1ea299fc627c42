// Stand-in for MPAndroidChart (not available here), under the obfuscated name the code uses:
// formats a slice value for drawing.
package com.github.mikephil.charting.d;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.j.l;

public interface e {

    String a(float value, Entry entry, int dataSetIndex, l viewPortHandler);
}
