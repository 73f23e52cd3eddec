/*
 * A single int constant identifying the car_types array resource.
 */
package com.normevan.edog_mid;

public final class R$array {
    public static final int car_types = 2131296256;
}
