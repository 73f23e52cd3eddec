package com.normevan.edog_mid;

public final class R {
}
