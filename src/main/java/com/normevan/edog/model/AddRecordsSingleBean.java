/*
 * Response that carries a flat list of the same AddDataInfo records used in AddRecordBean.
 */
package com.normevan.edog.model;

import java.io.Serializable;
import java.util.List;

public class AddRecordsSingleBean extends NetResponseBean implements Serializable{
	private static final long serialVersionUID = 1L;
	public List<AddRecordBean.AddDataInfo> data;
	
	
	/**
	 * Throws NullPointerException when data was never set, and omits the inherited status fields.
	 */
	@Override
	public String toString() {
		return data.toString();
	}
	
}
