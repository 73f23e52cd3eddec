/*
 * Base class for response beans: succ carries the result code, msg the success text, and reason
 * the failure text. succ defaults to 0, which the doc counts as failure, so a bean that was never
 * filled reads as failed.
 */
package com.normevan.edog.model;

import java.io.Serializable;

/**
 * @category 网络请求返回的数据封装
 */
public class NetResponseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 是否成功，0代表失败，1代表成功
	 */
	public int succ;
	
	/**
	 *  请求成功返回的信息
	 */
	public String msg;
	
	/**
	 * 请求失败返回失败原因
	 */
	public String reason; 
	
	
	/**
	 * Subclasses that override toString drop these three fields from their output.
	 */
	public String toString() {
		return " succ="+succ+" msg="+msg+"reason="+reason;
	}

}
