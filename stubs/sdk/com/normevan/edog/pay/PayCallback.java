package com.normevan.edog.pay;

/**
 * Stand-in for the payment service's callback: told when an order is paid.
 */
public interface PayCallback {

	void onPaySuccess(String orderNo);
}
