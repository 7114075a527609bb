/*
 * Backs an expandable list whose group rows are questions (avatar, name, content, time) and whose
 * child rows are the answers to each question. Data comes through setData after construction;
 * until then both lists are null and the count methods report zero, so nothing is drawn. Group i
 * pairs with childList.get(i), so the two lists must share index order and childList must be at
 * least as long as parentList. Both row builders reuse recycled views through their holder classes
 * and show timestamps as "yyyy-MM-dd HH:mm".
 */
package com.example.fanrun.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.fanrun.R;
import com.example.fanrun.model.KnowInfoAnswerList;
import com.example.fanrun.model.KnowInfoList;
import com.example.fanrun.view.CircleImageView;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class KnowListCommentAdapter extends BaseExpandableListAdapter {
	private Context context;
	private List<KnowInfoList> parentList;
	private List<List<KnowInfoAnswerList>> childList;

	public KnowListCommentAdapter(Context context) {
		super();
		this.context = context;
	}

	/**
	 * Both lists are stored as given, not copied. childList.get(i) must hold the answers of
	 * parentList.get(i). This method does not notify the list view itself.
	 */
	public void setData(List<KnowInfoList> parentList,
			List<List<KnowInfoAnswerList>> childList) {
		this.parentList = parentList;
		this.childList = childList;
	}

	@Override
	public int getGroupCount() {
		// parentList is null until setData is called, which yields zero groups.
		int count = 0;
		if (parentList != null) {
			count = parentList.size();
		}
		return count;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		int count = 0;
		if (childList != null) {
			// A null entry means the group has no answers: it is still shown, with zero children.
			if (childList.get(groupPosition) != null) {
				count = childList.get(groupPosition).size();
			}
		}
		return count;
	}

	@Override
	public Object getGroup(int groupPosition) {
		// Unlike the count methods there is no null check here; this is valid only after setData
		// has supplied the lists.
		return parentList.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return childList.get(groupPosition).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// IDs are plain positions; hasStableIds returning false tells the list not to rely on an
		// ID following an item after the data changes.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child IDs restart at 0 in every group, so they are unique only within one group.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	// GroupData

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.knowlist_comment_parent_layout, null);
			holder = new GroupViewHolder();
			holder.knowlist_comment_parent_header = (ImageView) convertView
					.findViewById(R.id.knowlist_comment_parent_header);
			holder.knowlist_comment_parent_name = (TextView) convertView
					.findViewById(R.id.knowlist_comment_parent_name);
			holder.knowlist_comment_parent_content = (TextView) convertView
					.findViewById(R.id.knowlist_comment_parent_content);
			holder.knowlist_comment_parent_time = (TextView) convertView
					.findViewById(R.id.knowlist_comment_parent_time);

			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}

		// Without data the row is returned as inflated, or still showing whatever it displayed
		// before it was recycled.
		if (parentList != null) {
			Picasso.with(context).load(parentList.get(groupPosition).getHeader())
					.into(holder.knowlist_comment_parent_header);
			holder.knowlist_comment_parent_name.setText(parentList
					.get(groupPosition).getName());
			holder.knowlist_comment_parent_content.setText(parentList
					.get(groupPosition).getIssue_content());

			// new Date(long) reads the value as milliseconds since the epoch, formatted in the
			// device's default time zone; e.g. 0 gives "1970-01-01 00:00" in UTC.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			String date = sdf.format(new Date(parentList.get(groupPosition).getIssue_createTime()));
			holder.knowlist_comment_parent_time.setText(date);
		}

		return convertView;
	}

	class GroupViewHolder {
		ImageView knowlist_comment_parent_header;
		TextView knowlist_comment_parent_name;
		TextView knowlist_comment_parent_content;
		TextView knowlist_comment_parent_time;
	}

	// ChildData

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.knowlist_comment_child_layout, null);
			holder = new ChildViewHolder();
			holder.knowlist_comment_child_header = (CircleImageView) convertView
					.findViewById(R.id.knowlist_comment_child_header);
			holder.knowlist_comment_child_name = (TextView) convertView
					.findViewById(R.id.knowlist_comment_child_name);
			holder.knowlist_comment_child_er_name = (TextView) convertView
					.findViewById(R.id.knowlist_comment_child_er_name);
			holder.knowlist_comment_child_content = (TextView) convertView
					.findViewById(R.id.knowlist_comment_child_content);
			holder.knowlist_comment_child_time = (TextView) convertView
					.findViewById(R.id.knowlist_comment_child_time);

			convertView.setTag(holder);
		} else {
			holder = (ChildViewHolder) convertView.getTag();
		}
		// Same two guards as getChildrenCount, so a group whose answer list is null leaves the
		// child row unbound.
		if (childList != null) {
			if (childList.get(groupPosition) != null) {
				Picasso.with(context).load(childList.get(groupPosition).get(childPosition).getHeader())
						.into(holder.knowlist_comment_child_header);
				holder.knowlist_comment_child_name.setText(childList
						.get(groupPosition).get(childPosition).getName());
				holder.knowlist_comment_child_er_name.setText(childList
						.get(groupPosition).get(childPosition).getLike_name());
				holder.knowlist_comment_child_content.setText(childList
						.get(groupPosition).get(childPosition)
						.getAnswer_content());
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
				String date = sdf.format(new Date(childList.get(groupPosition).get(childPosition).getAnswer_createTime()));
				holder.knowlist_comment_child_time.setText(date);
			}
		}
		return convertView;
	}

	class ChildViewHolder {
		CircleImageView knowlist_comment_child_header;
		TextView knowlist_comment_child_name;
		TextView knowlist_comment_child_er_name;
		TextView knowlist_comment_child_content;
		TextView knowlist_comment_child_time;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Returning true lets child rows be selected and clicked.
		return true;
	}

}
