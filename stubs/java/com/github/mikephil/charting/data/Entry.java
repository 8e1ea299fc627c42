// Stand-in for MPAndroidChart (not available here): one value of a chart.
package com.github.mikephil.charting.data;

public class Entry {

    final float value;

    Entry(float value) {
        this.value = value;
    }
}
