/*
 * Response holding a single product: id, name, price, en_jifen, creation time, stock count, image
 * word, and up to four image URLs.
 */
package com.normevan.edog.model;

public class ProductDetailBean extends NetResponseBean {
	
	private static final long serialVersionUID = 1L;
	
	public Data data;

	/**
	 * Throws NullPointerException when data is null, and omits succ, msg and reason.
	 */
	@Override
	public String toString() {
		 
		return data.toString();
	}

	public static class Data {

		public int id;
		public String prname;
		public String price;
		public String en_jifen;
		public String create_time;
		public int stocknum;
		public String img_word;
		public String imgurl;
		public String imgurl02;
		public String imgurl03;
		public String imgurl04;
		
		
		/**
		 * Prints all eleven product fields; unset strings print as null and unset ints as 0.
		 */
		@Override
		public String toString() {
			return " id="+id+" prname="+prname+" price="+price+" en_jifen="+en_jifen+" create_time="
						+create_time+" stocknum="+stocknum+" img_word="+img_word+" imgurl="+imgurl+" imgurl02="
						+imgurl02+" imgurl03="+imgurl03+" imgurl04="+imgurl04;
		}
		
	}
	
}
