/*
 * Lists coordinate records kept in an AddRecordsSingleBean, with the newest first. addLocalRecord
 * builds an AddDataBean named and typed 经纬, with id 0, from string coordinates, converts it
 * through CarResources.toAddDataInfo and inserts it at index 0. getView shows longitude, latitude,
 * direction and a speed icon, and stores the row position in a holder shared with
 * GpsRecordsClickListener, which removes entries from the same data list. setEditMode swaps the
 * visibility of the delete button and the container.
 */
package com.normevan.edog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.normevan.edog.R;
import com.normevan.edog.model.AddDataBean;
import com.normevan.edog.model.AddRecordBean.AddDataInfo;
import com.normevan.edog.model.AddRecordsSingleBean;
import com.normevan.edog.util.CarResources;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class GpsRecordsAdapter extends BaseAdapter {
	Context context;
	LayoutInflater inflater;
	AddRecordsSingleBean records;
	private boolean editMode;
	/**
	 * One listener serves all rows and locates the record through the holder tagged on the clicked
	 * button.
	 */
	View.OnClickListener clickListener = new GpsRecordsClickListener(this);

	public GpsRecordsAdapter(Context context, AddRecordsSingleBean records) {
		super();
		this.context = context;
		this.records = records;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Creates the bean and its list on demand, so a local record can be added before any records
	 * have been set.
	 */
	private void ensureRecordsList() {
		if (records == null) {
			records = new AddRecordsSingleBean();
		}
		if (records.data == null) {
			records.data = new ArrayList<AddDataInfo>();
		}
	}

	/**
	 * 创建对应item实体类
	 */
	private AddDataBean createRecordBean(String user_id, String beginLatitude, String beginLongitude,
			String diffLatitude, String diffLongitude, String begin_angle, String end_angle) {
		AddDataBean data = new AddDataBean();
		// The timestamp is the device's current local time, formatted as year-month-day
		// hour:minute:second.
		String addtime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
		data.type1 = "本地信息";
		data.type2 = "经纬";
		data.name = "经纬";
		data.addtime = addtime;
		data.user_id = user_id;
		// Each coordinate string goes through Double.valueOf, so null throws NullPointerException
		// and non-numeric text throws NumberFormatException before anything is added.
		data.begin_latitude = Double.valueOf(beginLatitude);
		data.begin_longitude = Double.valueOf(beginLongitude);
		data.diff_latitude = Double.valueOf(diffLatitude);
		data.diff_longitude = Double.valueOf(diffLongitude);
		data.begin_angle = begin_angle;
		data.end_angle = end_angle;
		return data;
	}

	/**
	 * Requires a non-null data list and an index below getCount().
	 */
	public AddDataInfo getRecord(int position) {
		return records.data.get(position);
	}

	/**
	 * Keeps the caller's bean by reference, so later deletions change the caller's list as well.
	 */
	public void setRecords(AddRecordsSingleBean records) {
		this.records = records;
		notifyDataSetChanged();
	}

	/**
	 * 添加一条本地记录
	 */
	public void addLocalRecord(String user_id, String beginLatitude, String beginLongitude, String diffLatitude,
			String diffLongitude, String begin_angle, String end_angle) {
		AddDataBean data = createRecordBean(user_id, beginLatitude, beginLongitude, diffLatitude, diffLongitude,
				begin_angle, end_angle);
		// The id is fixed at 0 and the record is always inserted, with no -1 check.
		data.id = 0;
		AddDataInfo info = CarResources.toAddDataInfo(data);
		ensureRecordsList();
		// Index 0 makes the new record the first row and shifts every existing row down by one.
		records.data.add(0, info);

		notifyDataSetChanged();
	}

	public void setEditMode(boolean mode) {
		editMode = mode;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null bean or a null list counts as an empty list.
		return records == null || records.data == null ? 0 : records.data.size();
	}

	@Override
	public Object getItem(int position) {
		return getRecord(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = inflater.inflate(R.layout.item_gps_records, null);

			TextView longitudeView = (TextView) view.findViewById(R.id.view_longitude);
			TextView latitudeView = (TextView) view.findViewById(R.id.view_latitude);
			TextView direction = (TextView) view.findViewById(R.id.view_direction);
			ImageView speedIcon = (ImageView) view.findViewById(R.id.image_speed_icon);

			ImageButton deleteButton = (ImageButton) view.findViewById(R.id.button_delete);
			View container = view.findViewById(R.id.container);
			deleteButton.setOnClickListener(clickListener);
			GpsRecordViewHolder holder = new GpsRecordViewHolder(this, longitudeView, latitudeView, direction,
					speedIcon, deleteButton, container);
			deleteButton.setTag(holder);
			view.setTag(holder);
		}
		AddDataInfo info = getRecord(position);
		GpsRecordViewHolder holder = (GpsRecordViewHolder) view.getTag();
		holder.longitudeView.setText(info.longitude);
		holder.latitudeView.setText(info.latitude);

		String directionText = info.direction == null ? "" : info.direction;
		holder.directionView.setText(directionText);

		// A null speed clears the icon so a recycled row does not keep the previous record's icon;
		// otherwise the resource id is looked up from the speed text.
		if (info.speed == null) {
			holder.speedIcon.setImageDrawable(null);
		} else {
			int iconId = CarResources.getSpeedIconIdByText(info.speed);
			holder.speedIcon.setImageResource(iconId);
		}
		// INVISIBLE rather than GONE keeps both views' space, so the row size stays the same when
		// edit mode is toggled.
		if (editMode) {
			holder.deleteButton.setVisibility(View.VISIBLE);
			holder.container.setVisibility(View.INVISIBLE);
		} else {
			holder.deleteButton.setVisibility(View.INVISIBLE);
			holder.container.setVisibility(View.VISIBLE);
		}
		// The position is refreshed on every bind because recycled rows change position.
		holder.position = position;
		return view;
	}

}
