/*
 * Index constants into the FlipTextView array, which holds the four R$attr values; for example,
 * FlipTextView_rotateX = 3 selects 2130771971, which is R$attr.rotateX.
 */
package com.normevan.edog_mid;

public final class R$styleable {
    public static final int FlipTextView_rotateX = 3;
    public static final int FlipTextView_text = 0;
    public static final int FlipTextView_textColor = 1;
    public static final int FlipTextView_textSize = 2;
    public static final int[] FlipTextView = {2130771968, 2130771969, 2130771970, 2130771971};
}
