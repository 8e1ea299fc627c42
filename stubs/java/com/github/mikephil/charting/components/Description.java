// Stand-in for MPAndroidChart (not available here): the chart description, which the plain
// PieChart does not draw.
package com.github.mikephil.charting.components;

public class Description {

    public void g(boolean enabled) {
    }

    public void setEnabled(boolean enabled) {
    }
}
