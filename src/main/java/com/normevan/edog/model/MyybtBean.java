/*
 * Response with an integer total, integer weibo, qq and tel values, a nickname, and an integer
 * photoid.
 */
package com.normevan.edog.model;

public class MyybtBean extends NetResponseBean {
	private static final long serialVersionUID = 1L;
	
	public int total;// 研币
	public int weibo;
	public int qq;
	public int tel;// 手机
	public String nickname;
	public int photoid;

	/**
	 * Overrides NetResponseBean.toString even without the annotation, so succ, msg and reason are
	 * omitted.
	 */
	public String toString() {
		return " total=" + total + " qq="+ qq+" weibo="+weibo+" tel="+tel+" nickname="+nickname+" photoid="+photoid;
	}
}
