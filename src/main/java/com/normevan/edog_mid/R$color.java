/*
 * Thirteen color identifiers held as int constants whose values fill 2131165184 to 2131165196.
 * Declaration is alphabetical, so the values are not in order: transparent has the lowest and warn
 * the highest.
 */
package com.normevan.edog_mid;

public final class R$color {
    public static final int bg_color = 2131165192;
    public static final int bg_color_translucence = 2131165193;
    public static final int black = 2131165185;
    public static final int blue = 2131165188;
    public static final int blue_translucent = 2131165189;
    public static final int gray = 2131165187;
    public static final int line_between_color = 2131165190;
    public static final int record_group_color = 2131165194;
    public static final int secure = 2131165195;
    public static final int title_bar_color = 2131165191;
    public static final int transparent = 2131165184;
    public static final int warn = 2131165196;
    public static final int white = 2131165186;
}
