/*
 * Four attribute identifiers, 2130771968 to 2130771971, the same values that
 * R$styleable.FlipTextView lists.
 */
package com.normevan.edog_mid;

public final class R$attr {
    public static final int rotateX = 2130771971;
    public static final int text = 2130771968;
    public static final int textColor = 2130771969;
    public static final int textSize = 2130771970;
}
