/*
 * Response to a violation query. It carries resultcode and error_code next to the inherited flags,
 * and result holds the province, the city, two plate strings and a list of violation entries.
 */
package com.normevan.edog.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CarViolationResultBean extends NetResponseBean {

	private static final long serialVersionUID = 1L;
	public int resultcode;
	public String error_code;
	public CarInfo result;

	/**
	 * lists has no initializer, so it stays null until filled; check it before iterating.
	 */
	public static class CarInfo implements Serializable {

		private static final long serialVersionUID = 1L;
		
		public String province;
		public String city;
		public ArrayList<CarViolationInfo> lists;
		public String hphm;
		public String hpzl;
		
	}

	/**
	 * Location, date, points, action, code and fine are all strings; only handled is an int.
	 */
	public static class CarViolationInfo implements Serializable {

		private static final long serialVersionUID = 1L;
		
		public String area; 		//违章地址
		public String date;			//违章日期
		public String fen;			//违章扣分
		public String act;			//违章行为
		public String code;			//违章代码
		public String money; 		//违章罚款金额
		/**
		 * handled defaults to 0, which the comment defines as unprocessed, so an entry whose value
		 * was never set reads as unprocessed.
		 */
		public int handled;// 0未处理1已处理
		
	}
	
}
