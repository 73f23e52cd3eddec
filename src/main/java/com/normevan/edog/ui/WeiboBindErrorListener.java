/*
 * Adds nothing to the inherited BindErrorListener behaviour.
 */
package com.normevan.edog.ui;

/**
 * A Weibo binding that did not reach the server, handled as a QQ one.
 */
class WeiboBindErrorListener extends BindErrorListener {

	WeiboBindErrorListener(MineActivity activity) {
		super(activity);
	}
}
