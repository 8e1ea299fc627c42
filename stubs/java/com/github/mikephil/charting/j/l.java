// Stand-in for MPAndroidChart (not available here), under the obfuscated name the code uses: the
// view port handed to value formatters (the plain PieChart passes null).
package com.github.mikephil.charting.j;

public class l {
}
