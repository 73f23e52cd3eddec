/*
 * One int constant, main, identifying a menu resource.
 */
package com.normevan.edog_mid;

public final class R$menu {
    public static final int main = 2131492864;
}
