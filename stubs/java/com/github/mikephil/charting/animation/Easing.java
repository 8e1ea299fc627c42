// Stand-in for MPAndroidChart (not available here): animation curves (the plain PieChart does not
// animate).
package com.github.mikephil.charting.animation;

public class Easing {

    public enum EasingOption {
        EaseInCubic
    }
}
