/*
 * Version check response with a version string, an integer version id, a download URL, and a size
 * string. The integer compares correctly where the string does not: "1.0.12" sorts before "1.0.9"
 * as text.
 */
package com.normevan.edog.model;

public class VersionCheckBean  extends NetResponseBean {
	
	private static final long serialVersionUID = 1L;
	
	public String v_version;// 版本字符串，如1.0.12
	public int v_versionID;// 版本ID，整型
	public String apkUrl;// APK下载地址
	public String size;// 安装包大小，字符串，单位：Bytes
	
}
