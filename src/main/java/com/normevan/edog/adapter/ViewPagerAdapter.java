/*
 * Serves a fixed set of ViewPager pages from the views passed to the constructor, in argument
 * order.
 */
package com.normevan.edog.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
	private List<View> views;

	public ViewPagerAdapter(View... views) {
		List<View> viewList = new ArrayList<View>();
		for (int i = 0; i < views.length; i++) {
			viewList.add(views[i]);
		}
		this.views = viewList;
	}
	
	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The page is added at child index 0 and returned as its own key, which isViewFromObject
		// checks by identity.
		container.addView(views.get(position), 0);
		return views.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// A view can have only one parent, so it is removed here and added again when the page is
		// next instantiated.
		container.removeView(views.get(position));
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
