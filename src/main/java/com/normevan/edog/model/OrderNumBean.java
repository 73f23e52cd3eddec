/*
 * Order-number check response with a string data flag and description text beside the inherited
 * fields.
 */
package com.normevan.edog.model;

public class OrderNumBean  extends NetResponseBean{
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * 0代表非法订单号 1代表有效
	 */
	public String data;
	
	/**
	 * 订单号验证信息
	 */
	public String description;

}
