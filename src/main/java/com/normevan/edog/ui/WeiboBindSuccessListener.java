/*
 * Adds nothing to the inherited BindSuccessListener behaviour.
 */
package com.normevan.edog.ui;

/**
 * The reply to binding a Weibo account, handled as a QQ one.
 */
class WeiboBindSuccessListener extends BindSuccessListener {

	WeiboBindSuccessListener(MineActivity activity) {
		super(activity);
	}
}
