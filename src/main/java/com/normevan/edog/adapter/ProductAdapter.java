/*
 * Builds one catalogue row per product from item_product and loads each product's picture through
 * the shared Volley ImageLoader. The list starts empty; setData with a ProductListBean fills it
 * from the bean's data.
 */
package com.normevan.edog.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.normevan.edog.R;
import com.normevan.edog.model.ProductListBean;
import com.normevan.edog.model.ProductListBean.Product;

/**
 * The store's catalogue: one row per product, with its picture, name, price and points.
 */
public class ProductAdapter extends ItemsAdapter<Product> {

	ImageLoader imageLoader;

	public ProductAdapter(Context context, ImageLoader imageLoader) {
		// No items yet, so getCount is 0 until setData is called.
		super(context, null);
		this.imageLoader = imageLoader;
	}

	public void setData(ProductListBean products) {
		// products must not be null; a null data list shows nothing.
		setData(products.data);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = inflater.inflate(R.layout.item_product, null);
			((NetworkImageView) view.findViewById(R.id.image_product)).setDefaultImageResId(R.drawable.product_default_icon);
			((NetworkImageView) view.findViewById(R.id.image_product)).setErrorImageResId(R.drawable.product_error_icon);
		}
		Product product = getItem(position);
		((TextView) view.findViewById(R.id.view_name)).setText(product.prname);
		((TextView) view.findViewById(R.id.view_price)).setText("￥" + product.price);
		((TextView) view.findViewById(R.id.view_points)).setText(
				String.format(context.getString(R.string.tip_product_points), product.en_jifen));
		((TextView) view.findViewById(R.id.view_description)).setText(product.description);
		((NetworkImageView) view.findViewById(R.id.image_product)).setImageUrl(product.imgurl, imageLoader);
		return view;
	}
}
