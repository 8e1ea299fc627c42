// Stand-in for MPAndroidChart (not available here): the chart legend, which the plain PieChart does
// not draw (both callers turn it off). g/a/d/k are the obfuscated names the code uses.
package com.github.mikephil.charting.components;

public class Legend {

    public enum LegendVerticalAlignment {
        TOP
    }

    public enum LegendHorizontalAlignment {
        RIGHT
    }

    public enum LegendOrientation {
        VERTICAL
    }

    public void g(boolean enabled) {
    }

    public void setEnabled(boolean enabled) {
    }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
    }

    public void setOrientation(LegendOrientation orientation) {
    }

    public void a(boolean drawInside) {
    }

    public void d(float space) {
    }

    public void k(float offset) {
    }
}
