/*
 * Response with a list of items, each holding an integer type code and string content whose
 * meaning depends on that code. An unset type stays 0, which matches none of the listed codes.
 */
package com.normevan.edog.model;

import java.util.ArrayList;

public class PullBean extends NetResponseBean {

	private static final long serialVersionUID = 1L;
	
	public ArrayList<PullItem> data;

	public static class PullItem {

		public int type;// 1-推广码入帐 2-收益入账 3-积分账户入账
		
		public String content;// 根据类型不同做相应返回

	}
}
