package com.normevan.edog.pay;

/**
 * Stand-in for the payment service's order to pay: number, name, description and total price.
 */
public class CartItem {

	public final String orderNo;
	public final String name;
	public final String description;
	public final String totalPrice;

	public CartItem(String orderNo, String name, String description, String totalPrice) {
		this.orderNo = orderNo;
		this.name = name;
		this.description = description;
		this.totalPrice = totalPrice;
	}
}
