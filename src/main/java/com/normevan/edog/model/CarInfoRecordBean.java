package com.normevan.edog.model;

/**
 * Adds no fields; only succ, msg and reason from NetResponseBean.
 */
public class CarInfoRecordBean extends NetResponseBean {

	private static final long serialVersionUID = 1L;
	
}
