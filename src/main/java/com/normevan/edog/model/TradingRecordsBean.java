/*
 * Response listing trade records, each with order number, product name and id, quantity, price,
 * recipient name, address and phone, image fields and time, all as strings.
 */
package com.normevan.edog.model;

import java.io.Serializable;
import java.util.ArrayList;

public class TradingRecordsBean  extends NetResponseBean{
	
	private static final long serialVersionUID = 1L;
	/**
	 * There is no toString here, so the inherited one prints only succ, msg and reason and never
	 * this list.
	 */
	public ArrayList<TradingRecord> data;

	public static class TradingRecord implements Serializable {

		private static final long serialVersionUID = 1L;
		
		public String id;
		public String ordernum;
		public String prname;
		public String num;
		public String price;
		public String rec_name;
		public String rec_address;
		public String rec_tel;
		public String imgurl;
		public String img_word;
		public String time;
		public String prid;
		
	}
	
}
