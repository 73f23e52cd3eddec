/*
 * Shows records in an expandable list, with one group for each key of the map in
 * AddRecordBean.data and that key's list of records as the group's children. setRecords flattens
 * the map into two parallel lists, groupNames and childRecords, in which index i of each refers to
 * the same group. Group order follows the iteration order of the map's key set. Child rows show
 * type, time, direction and a speed icon; in edit mode they also show a delete button whose
 * listener deletes on the server and removes the record locally from both lists.
 */
package com.normevan.edog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.normevan.edog.R;
import com.normevan.edog.model.AddRecordBean;
import com.normevan.edog.model.AddRecordBean.AddDataInfo;
import com.normevan.edog.util.CarResources;

import java.util.ArrayList;
import java.util.Set;

public class DrivingRecordsAdapter extends BaseExpandableListAdapter {
	Context context;
	LayoutInflater inflater;
	ArrayList<String> groupNames;
	ArrayList<ArrayList<AddDataInfo>> childRecords;
	boolean editMode;
	/**
	 * One listener is shared by the delete buttons of all child rows.
	 */
	View.OnClickListener clickListener = new DrivingRecordsClickListener(this);

	/**
	 * setRecords runs before any lists exist, so with null records both lists stay null and the
	 * adapter reports zero groups.
	 */
	public DrivingRecordsAdapter(Context context, AddRecordBean records) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(context);
		setRecords(records);
	}

	public AddDataInfo getChildRecord(int groupPosition, int childPosition) {
		return childRecords.get(groupPosition).get(childPosition);
	}

	public String getGroupName(int groupPosition) {
		return groupNames.get(groupPosition);
	}

	/**
	 * A null argument is ignored and the current lists are kept; otherwise both lists are rebuilt
	 * from scratch, and records.data must be non-null.
	 */
	public void setRecords(AddRecordBean records) {
		if (records != null) {
			groupNames = new ArrayList<String>();
			childRecords = new ArrayList<ArrayList<AddDataInfo>>();
			Set<String> groupKeys = records.data.keySet();
			for (String groupKey : groupKeys) {
				ArrayList<AddDataInfo> childList = records.data.get(groupKey);
				// Keys whose list is null are skipped, while an empty list still makes a group;
				// for example, keys A, B and C with B null give groupNames [A, C] and two child
				// lists.
				if (childList == null) {
					continue;
				}
				groupNames.add(groupKey);
				childRecords.add(childList);
			}
			notifyDataSetChanged();
		}
	}

	public void setEditMode(boolean mode) {
		editMode = mode;
		notifyDataSetChanged();
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return getChildRecord(groupPosition, childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids are only positions within their group, which matches hasStableIds returning
		// false.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
		if (view == null) {
			view = inflater.inflate(R.layout.item_driving_records, null);
			TextView titleView = (TextView) view.findViewById(R.id.view_record_title);
			TextView timeView = (TextView) view.findViewById(R.id.view_record_time);
			TextView direction = (TextView) view.findViewById(R.id.view_direction);
			ImageView speedIcon = (ImageView) view.findViewById(R.id.image_speed_icon);

			ImageButton deleteButton = (ImageButton) view.findViewById(R.id.button_delete);
			deleteButton.setOnClickListener(clickListener);
			DrivingRecordViewHolder holder = new DrivingRecordViewHolder(this, titleView, timeView, direction, speedIcon,
					deleteButton);

			deleteButton.setTag(holder);
			view.setTag(holder);
		}
		DrivingRecordViewHolder holder = (DrivingRecordViewHolder) view.getTag();
		holder.titleView.setText(getChildRecord(groupPosition, childPosition).detaitype);
		String time = getChildRecord(groupPosition, childPosition).time;
		holder.timeView.setText(time);
		holder.directionView.setText(getChildRecord(groupPosition, childPosition).direction);
		// 安全信息模式没有速度
		if ("安全信息".equals(getGroupName(groupPosition))) {
			holder.speedIcon.setVisibility(View.INVISIBLE);
		} else {
			holder.speedIcon.setVisibility(View.VISIBLE);
			// The icon resource id is looked up from the record's speed text.
			int iconId = CarResources.getSpeedIconIdByText(getChildRecord(groupPosition, childPosition).speed);
			holder.speedIcon.setImageResource(iconId);
		}

		if (editMode) {
			holder.deleteButton.setVisibility(View.VISIBLE);
		} else {
			holder.deleteButton.setVisibility(View.INVISIBLE);
		}
		// Both indexes are refreshed on every bind because recycled rows move between groups and
		// positions.
		holder.groupPosition = groupPosition;
		holder.childPosition = childPosition;
		return view;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// This only guards against the lists being unset; groupPosition must still be below
		// getGroupCount().
		return childRecords == null ? 0 : childRecords.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return getGroupName(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groupNames == null ? 0 : groupNames.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
		GroupViewHolder holder;
		if (view == null) {
			view = inflater.inflate(R.layout.item_record_group, null);
			TextView titleView = (TextView) view.findViewById(R.id.view_group_title);
			TextView countView = (TextView) view.findViewById(R.id.view_count);
			holder = new GroupViewHolder(this, titleView, countView);
			view.setTag(holder);
		}
		holder = (GroupViewHolder) view.getTag();
		holder.titleView.setText(getGroupName(groupPosition));
		// The header shows the child count followed by 条; for example, a group with three records
		// shows 3条.
		holder.countView.setText(getChildrenCount(groupPosition) + "条");
		return view;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Children are not selectable, so taps on a row are handled only by its delete button.
		return false;
	}

}
