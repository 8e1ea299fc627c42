// Stand-in for MPAndroidChart (not available here), under the obfuscated name the code uses: an
// axis, named only as a formatter parameter type.
package com.github.mikephil.charting.components;

public abstract class a {
}
