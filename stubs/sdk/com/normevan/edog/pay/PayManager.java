package com.normevan.edog.pay;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the payment (billing) service, which is not rebuilt here. pay returns at once and
 * leaves the order unpaid: onPaySuccess is not called. Only a test's own call to markPaid pays an
 * order, which then calls the callback stored with it.
 */
public class PayManager {

	private static final PayManager INSTANCE = new PayManager();

	/** The orders handed to pay and not paid, by order number. */
	public final Map<String, CartItem> unpaid = new ConcurrentHashMap<String, CartItem>();

	private final Map<String, PayCallback> callbacks = new ConcurrentHashMap<String, PayCallback>();

	public static PayManager getInstance(Context context) {
		return INSTANCE;
	}

	public void pay(CartItem item, PayCallback callback) {
		unpaid.put(item.orderNo, item);
		callbacks.put(item.orderNo, callback);
	}

	/** For tests: the order is paid. */
	public void markPaid(String orderNo) {
		unpaid.remove(orderNo);
		callbacks.remove(orderNo).onPaySuccess(orderNo);
	}
}
