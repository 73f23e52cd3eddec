/*
 * Response with a list of news items whose seven fields are all strings.
 */
package com.normevan.edog.model;

import java.util.ArrayList;

public class NewsBean extends NetResponseBean {

	private static final long serialVersionUID = 1L;
	public ArrayList<NewsItem> data;

	/**
	 * Plain holder with no toString, so printing an item shows only its object identity.
	 */
	public static class NewsItem {

		public String id;
		public String type;
		public String handle;
		public String content;
		public String info;
		public String title;
		public String time;
		
	}
	
}
