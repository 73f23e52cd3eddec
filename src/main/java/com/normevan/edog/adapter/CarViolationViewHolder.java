/*
 * Holds the six text views of one record row so they can be reused across binds.
 */
package com.normevan.edog.adapter;

import android.widget.TextView;

class CarViolationViewHolder {
	public TextView 
		titleView,//车牌号
		fenView, moneyView, dateView,
		areaView,//发生地点
		actView;//行为
}
