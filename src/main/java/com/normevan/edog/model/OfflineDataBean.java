/*
 * Describes an offline data package: version id and version string, package date, two byte sizes
 * kept as strings, and a list of download URL strings.
 */
package com.normevan.edog.model;

import java.util.ArrayList;

public class OfflineDataBean extends NetResponseBean {

	private static final long serialVersionUID = 1L;
	
	public String versionId;
	public String version;
	public String date;//: 数据更新的包日期
	public String size; //: 数据包大小 Bytes
	public String totalsize; //: 数据更新包大小 Bytes
	public ArrayList<String> url;
	
	/**
	 * Prints the URL list through ArrayList.toString, or null when it is unset, and omits the
	 * inherited fields.
	 */
	public String toString() {
		return " versionId="+versionId+" version="+version+" date="+date+" size="+size+" totalsize="+totalsize+" url="+url;
	}
	
}
