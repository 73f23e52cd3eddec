/*
 * Handles place search replies. The progress dialog closes first in every case. A nonzero error
 * code or a missing result shows a toast and hides the result panel. Otherwise the list gets an
 * adapter over all the places found, and the panel shows.
 */
package com.normevan.edog.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.search.MKPoiInfo;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearchListener;
import com.normevan.edog.R;

/**
 * Lists the places a search found, by name and address; says so when there are none.
 */
class MapSearchListener implements MKSearchListener {

	final BaiduMapActivity activity;

	MapSearchListener(BaiduMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGetPoiResult(MKPoiResult result, int type, int error) {
		this.activity.dismissProgress();
		if (error != 0 || result == null) {
			Toast.makeText(this.activity, R.string.map_search_none, Toast.LENGTH_SHORT).show();
			this.activity.resultPanel.setVisibility(View.GONE);
			return;
		}
		// A new adapter replaces the list's previous results on each search.
		this.activity.resultList.setAdapter(new ArrayAdapter<MKPoiInfo>(this.activity, R.layout.item_search_result,
				result.getAllPoi()) {
			@Override
			public View getView(int position, View view, ViewGroup parent) {
				// A recycled row is reused as it is; a new row is inflated only when none is
				// passed in.
				if (view == null) {
					view = activity.getLayoutInflater().inflate(R.layout.item_search_result, parent, false);
				}
				((TextView) view.findViewById(R.id.view_name)).setText(getItem(position).name);
				((TextView) view.findViewById(R.id.view_address)).setText(getItem(position).address);
				return view;
			}
		});
		this.activity.resultPanel.setVisibility(View.VISIBLE);
	}
}
