package com.baidu.mapapi.search;

/**
 * Stand-in for the Baidu map SDK's listener of search answers; error 0 means places were found.
 */
public interface MKSearchListener {

	void onGetPoiResult(MKPoiResult result, int type, int error);
}
