/*
 * Stores six integer codes whose meanings the inline comments define. It only holds and prints
 * them: nothing validates the values, and unset fields stay 0.
 */
package com.normevan.edog.model;

import java.io.Serializable;

public class CarViolationArgsBean implements Serializable {

	private static final long serialVersionUID = 1L;
	
	public int engine;// 2-车辆发动机型号完整输入(例：English$),3-车辆完整发动机号输入(例：02072557$),4-车辆发动机号后6位输入(例：072557$),5-车辆发动机号后4位输入(例：2557$),
	public int engineno;// 2-车辆车架号后7位输入(例：925939$),3-车辆车架号后6位输入(例：905939$),4-车辆车架号后5位输入(例：05939$),5-车辆车架号后4位输入(例：5939$)
	public int classnum;// 10-车辆车架号后4位输入+车辆发动机型号完整输入(例：1100English$),9-车辆车架号后4位输入+车辆发动机号后6位输入(例：1100072557$),8-车辆车架号后4位输入+车辆发动机号后4位输入(例：11002557$)
	public int classno;// 7-车辆车架号后4位输入+车辆发动机型号完整输入(例：1100English$),6-车辆车架号后4位输入+车辆发动机号后6位输入(例：1100072557$)
	/**
	 * The default value 0 coincides with a defined code, the six-digit option. An unset bean is
	 * therefore indistinguishable from one that explicitly chose that option.
	 */
	public int regist;// 0-车辆的行驶证后6位输入，1-车辆的行驶证后8位输入
	public int registno;// 0-车辆的行驶证后6位输入，1-车辆的行驶证后8位输入

	/**
	 * Prints all six codes in declaration order.
	 */
	@Override
	public String toString() {
		return "CarViolationArgsBean [engine="+engine+", "+"engineno="+engineno+", classnum="+classnum+", "
				+"classno="+classno+", regist="+regist+", "+"registno="+registno+"]";
	}

}
