/*
 * Response listing products, each with an id, a name, a price, en_jifen, a description and an
 * image URL.
 */
package com.normevan.edog.model;

import java.io.Serializable;
import java.util.List;

public class ProductListBean extends NetResponseBean {
	private static final long serialVersionUID = 1L;

	public List<Product>  data;

	public static class Product implements Serializable  {

		private static final long serialVersionUID = 1L;
		
		public int id;
		public String prname;
		public String price;
		public String en_jifen;
		public String description;
		public String imgurl;
		
		/**
		 * Only description has an accessor pair, and it reads and writes the same public field
		 * that callers can also touch directly.
		 */
		public String getDescription() {
			return description;
		}

		public void setDescription(String description) {
			this.description = description;
		}
		
		
	}
	
}
