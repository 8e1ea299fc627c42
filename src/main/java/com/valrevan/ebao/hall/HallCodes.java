/*
 * Holds three public int constants, each named after its decimal value.
 */
package com.valrevan.ebao.hall;

public class HallCodes {

    public static final int CODE_15 = 0x0F;
    public static final int CODE_31 = 0x1F;
    public static final int CODE_47 = 0x2F;
}
