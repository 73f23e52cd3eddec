/*
 * Login response that adds only u_id to the inherited succ, msg and reason.
 */
package com.normevan.edog.model;

public class LoginBean extends NetResponseBean {

	private static final long serialVersionUID = 1L;
	public String u_id;

}
