package com.valrevan.ebao.util;

import com.github.mikephil.charting.components.a;
import com.github.mikephil.charting.data.Entry;

import java.text.DecimalFormat;

/**
 * Custom formatter class for charts that draws values in percent format. i.e. 50.00 %
 */
public class PercentValueFormatter implements com.github.mikephil.charting.d.e, com.github.mikephil.charting.d.g {

    /**
     * Formatter
     */
    protected DecimalFormat decimalFormat;

    /**
     * Constructor. Uses two decimal digits.
     */
    public PercentValueFormatter() {
        // Values print as given, not multiplied by 100: 0.5 gives "0.50 %" and 1234.5 gives
        // "1,234.50 %".
        decimalFormat = new DecimalFormat("###,###,##0.00");
    }

    /**
     * Constructor. Specify your own formatting style.
     * @param format
     */
    public PercentValueFormatter(DecimalFormat format) {
        this.decimalFormat = format;
    }

    @Override
    public String a(float value, Entry entry, int dataSetIndex,
                    com.github.mikephil.charting.j.l viewPortHandler) {
        // Zero produces an empty label here, while the overload below prints "0.00 %".
        return value == 0 ? "" : decimalFormat.format(value) + " %";
    }

    @Override
    public String a(float value, a yAxis) {
        return decimalFormat.format(value) + " %";
    }

    public int getDigits() {
        return 1;
    }
}
