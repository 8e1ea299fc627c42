// Stand-in for MPAndroidChart (not available here): the slices and their colours. The one-letter
// methods are the obfuscated names the code uses; only a(List) (the colours) changes the drawing.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {

    public enum ValuePosition {
        OUTSIDE_SLICE
    }

    final List<PieEntry> entries;
    List<Integer> colors = new ArrayList<>();

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries;
        // One gray default colour here; MPAndroidChart starts with its own different default
        // colour.
        colors.add(Color.GRAY);
    }

    public void a(List<Integer> colors) {
        this.colors = colors;
    }

    public void a(int valueLineColor) {
    }

    public void a(float space) {
    }

    public void b(ValuePosition position) {
    }

    public void f(boolean variableLength) {
    }

    public void h(float shift) {
    }

    public void i(float percentage) {
    }

    public void j(float length) {
    }

    public void k(float length) {
    }
}
