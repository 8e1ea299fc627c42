// Stand-in for MPAndroidChart (not available here): a pie data set with how its values are drawn,
// under both the plain names and the obfuscated ones (a, b, c) the code uses.
package com.github.mikephil.charting.data;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.d.e;

public class PieData {

    private final PieDataSet set;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private e formatter;
    private float textSize = 10f;
    private int textColor = Color.BLACK;

    public PieData(PieDataSet set) {
        this.set = set;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setValueFormatter(e formatter) {
        this.formatter = formatter;
    }

    public void setValueTextSize(float size) {
        textSize = size;
    }

    public void setValueTextColor(int color) {
        textColor = color;
    }

    public void a(e formatter) {
        setValueFormatter(formatter);
    }

    public void b(float size) {
        setValueTextSize(size);
    }

    public void c(int color) {
        setValueTextColor(color);
    }

    private float total() {
        float total = 0;
        for (PieEntry entry : set.entries) {
            total += entry.value;
        }
        return total;
    }

    /** Draws each slice by its share of the total, from startAngle clockwise. */
    public void drawSlices(Canvas canvas, RectF oval, float startAngle) {
        float total = total();
        for (int i = 0; i < set.entries.size(); i++) {
            float sweep = set.entries.get(i).value / total * 360f;
            paint.setColor(set.colors.get(i % set.colors.size()));
            canvas.drawArc(oval, startAngle, sweep, true, paint);
            startAngle += sweep;
        }
    }

    /** Draws each slice's formatted value at the given distance from the centre. */
    public void drawValues(Canvas canvas, RectF oval, float startAngle, float radius) {
        float total = total();
        paint.setColor(textColor);
        paint.setTextSize(textSize * Resources.getSystem().getDisplayMetrics().density);
        for (PieEntry entry : set.entries) {
            float sweep = entry.value / total * 360f;
            double mid = Math.toRadians(startAngle + sweep / 2);
            // Formatters get a null view port handler here, while MPAndroidChart passes its own.
            String text = formatter == null ? String.valueOf(entry.value) : formatter.a(entry.value, entry, 0, null);
            canvas.drawText(text, oval.centerX() + (float) (radius * Math.cos(mid)),
                    oval.centerY() + (float) (radius * Math.sin(mid)) + paint.getTextSize() / 3, paint);
            startAngle += sweep;
        }
    }
}
