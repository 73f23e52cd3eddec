/*
 * Push message response carrying a single item with an integer type code and a string payload.
 */
package com.normevan.edog.model;

import java.io.Serializable;

public class PushMsgBean extends NetResponseBean {

	private static final long serialVersionUID = 1L;
	
	public PushMsgItem data;

	/**
	 * Concatenating with "" prints null instead of throwing when data is unset, unlike beans that
	 * call data.toString() directly.
	 */
	@Override
	public String toString() {
		return data+"";
	}

	public static class PushMsgItem implements Serializable{

		public int type;//: 1-推广码入帐 2-收益入账 3-积分账户入账 4-中奖推送
		public String info;// 推送相应数据
		@Override
		public String toString() {
			return " type="+type+" info="+info;
		}
		
	}
	
}
