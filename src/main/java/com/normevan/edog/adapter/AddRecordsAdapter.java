/*
 * Backs a list of user-added point records held in an AddRecordsSingleBean, with the newest shown
 * first. addRecord builds an AddDataBean from string coordinates, converts it with
 * CarResources.toAddDataInfo and inserts it at index 0. getView binds each row and stores the
 * row's position in a holder that the shared AddRecordsClickListener reads when a delete is
 * clicked. The records bean and its data list are shared with that listener, which removes entries
 * directly and then calls notifyDataSetChanged. setEditMode switches every row between showing the
 * delete button and showing the container.
 */
package com.normevan.edog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.normevan.edog.R;
import com.normevan.edog.model.AddDataBean;
import com.normevan.edog.model.AddRecordBean.AddDataInfo;
import com.normevan.edog.model.AddRecordsSingleBean;
import com.normevan.edog.util.CarResources;
import com.normevan.sdk.utils.CommonUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class AddRecordsAdapter extends BaseAdapter {
	Context context;
	LayoutInflater inflater;
	AddRecordsSingleBean records;
	private boolean editMode;
	/**
	 * One listener instance serves the delete button of every row and finds the row through the
	 * holder set as the button's tag.
	 */
	View.OnClickListener clickListener = new AddRecordsClickListener(this);

	public AddRecordsAdapter(Context context, AddRecordsSingleBean records) {
		super();
		this.context = context;
		this.records = records;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Creates the bean and its list on demand, so addRecord works even when the adapter was built
	 * with or reset to null records.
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
	 * 生成添加点的数据实体
	 */
	private AddDataBean createRecordBean(String user_id, String name, String beginLatitude, String beginLongitude,
			String diffLatitude, String diffLongitude, String begin_angle, String end_angle) {
		AddDataBean data = new AddDataBean();
		// The timestamp is the device's current local time, formatted as year-month-day
		// hour:minute:second.
		String addtime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
		data.type1 = "本地信息";
		data.type2 = "自定义";
		data.addtime = addtime;
		data.user_id = user_id;
		data.name = name;
		// Double.valueOf throws NumberFormatException for non-numeric text and
		// NullPointerException for null, so callers must pass parseable coordinates.
		data.begin_latitude = Double.valueOf(beginLatitude);
		data.begin_longitude = Double.valueOf(beginLongitude);
		data.diff_latitude = Double.valueOf(diffLatitude);
		data.diff_longitude = Double.valueOf(diffLongitude);
		data.begin_angle = begin_angle;
		data.end_angle = end_angle;
		return data;
	}

	/**
	 * There is no bounds or null check, so the data list must be non-null and position must be
	 * between 0 and getCount() - 1.
	 */
	public AddDataInfo getRecord(int position) {
		return records.data.get(position);
	}

	/**
	 * Keeps the caller's bean by reference, so later deletions made through the click listener
	 * change the caller's list as well.
	 */
	public void setRecords(AddRecordsSingleBean records) {
		this.records = records;
		notifyDataSetChanged();
	}

	/**
	 * 添加本地有位置信息的点
	 */
	public void addRecord(String user_id, String name, String beginLatitude, String beginLongitude, String diffLatitude,
			String diffLongitude, String begin_angle, String end_angle) {
		AddDataBean data = createRecordBean(user_id, name, beginLatitude, beginLongitude, diffLatitude, diffLongitude,
				begin_angle, end_angle);
		// Insertion is skipped when id equals -1; createRecordBean never assigns id, so the
		// outcome rests on the value AddDataBean gives it.
		if (data.id != -1) {
			AddDataInfo info = CarResources.toAddDataInfo(data);
			ensureRecordsList();
			// Index 0 puts the newest record at the top and shifts every existing position down by
			// one.
			records.data.add(0, info);
			notifyDataSetChanged();
		}
	}

	public void setEditMode(boolean mode) {
		editMode = mode;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null bean or a null list counts as empty, so the list shows no rows.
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
		// A row is inflated only when there is no recycled view; the holder is stored both on the
		// row and on its delete button so the listener can reach it from the clicked button.
		if (view == null) {
			view = inflater.inflate(R.layout.item_add_records, null);
			TextView nameView = (TextView) view.findViewById(R.id.view_name);
			TextView timeView = (TextView) view.findViewById(R.id.view_time);
			ImageButton deleteButton = (ImageButton) view.findViewById(R.id.button_delete);
			View container = view.findViewById(R.id.container);
			deleteButton.setOnClickListener(clickListener);
			AddRecordsViewHolder holder = new AddRecordsViewHolder(this, nameView, timeView, deleteButton, container);
			deleteButton.setTag(holder);
			view.setTag(holder);
		}
		AddDataInfo info = getRecord(position);
		AddRecordsViewHolder holder = (AddRecordsViewHolder) view.getTag();
		holder.nameView.setText(info.name);
		// A time made only of digits is passed as a number to CommonUtil.formatTime; any other
		// text is shown unchanged.
		if (CommonUtil.isDigits(info.time)) {
			holder.timeView.setText(CommonUtil.formatTime(Long.valueOf(info.time)));
		} else {
			holder.timeView.setText(info.time);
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
		// The position is refreshed on every bind because recycled rows move, and the delete
		// listener relies on it matching the current index.
		holder.position = position;
		return view;
	}

}
