package cn.sharesdk.framework;

/**
 * Stand-in for ShareSDK's store of a platform's signed-in account: there is never one.
 */
public class PlatformDb {

	/**
	 * Always null in this stub, unlike ShareSDK, whose PlatformDb returns the authorized account's
	 * user id.
	 */
	public String getUserId() {
		return null;
	}
}
