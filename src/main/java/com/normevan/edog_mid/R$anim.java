/*
 * Five animation identifiers held as int constants, with consecutive values 2130968576 to
 * 2130968580 in name order.
 */
package com.normevan.edog_mid;

public final class R$anim {
    public static final int alpah_out = 2130968576;
    public static final int alpha_in = 2130968577;
    public static final int down_out = 2130968578;
    public static final int no_change = 2130968579;
    public static final int up_in = 2130968580;
}
