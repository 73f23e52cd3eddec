/*
 * Twelve dimension identifiers held as int constants with values 2131230720 through 2131230731.
 * Names are sorted alphabetically, so the values are not in order: the driving margins run
 * 2131230722, 2131230723 and 2131230724 for horizontal, vertical and dish, and the _h variants
 * follow at 2131230725 and 2131230726.
 */
package com.normevan.edog_mid;

public final class R$dimen {
    public static final int activity_horizontal_margin = 2131230720;
    public static final int activity_vertical_margin = 2131230721;
    public static final int driving_dish_margin = 2131230724;
    public static final int driving_horizontal_margin = 2131230722;
    public static final int driving_horizontal_margin_h = 2131230725;
    public static final int driving_vertical_margin = 2131230723;
    public static final int driving_vertical_margin_h = 2131230726;
    public static final int product_detail_margin = 2131230731;
    public static final int record_height = 2131230728;
    public static final int record_text_size = 2131230729;
    public static final int record_text_size_small = 2131230730;
    public static final int title_bar_height = 2131230727;
}
