/*
 * Two int constants identifying the raw resources didi and pass, with consecutive values.
 */
package com.normevan.edog_mid;

public final class R$raw {
    public static final int didi = 2131034112;
    public static final int pass = 2131034113;
}
