package com.valrevan.ebao.jiamusi.res;

import com.valrevan.ebao.jiamusi.R;

/**
 * Attribute sets read by the project's custom views. FacPeopleItemView indices: 0 moduleIcon,
 * 1 moduleName, 2 moduleNameEn (see values/attrs.xml).
 */
public final class Styleable {

    /**
     * This is the same array as R.styleable. Index order follows the attribute declaration.
     */
    public static final int[] FacPeopleItemView = R.styleable.FacPeopleItemView;
}
