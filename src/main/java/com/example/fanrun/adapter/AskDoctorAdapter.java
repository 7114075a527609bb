/*
 * Renders question rows for a doctor Q&A list. Each row shows the asker's name, sex and question
 * text, plus the doctor name and answer text from the first entry of that question's answers. Rows
 * are recycled through a ViewHolder stored in the view's tag.
 */
package com.example.fanrun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.fanrun.R;
import com.example.fanrun.model.AskDoctorAnswers;
import com.example.fanrun.model.AskDoctorContent;

import java.util.List;

public class AskDoctorAdapter extends BaseAdapter{

	Context context;
	/**
	 * The caller's list object is kept as given, so changes made to it are seen on later calls.
	 */
	List<AskDoctorContent> list;
	public AskDoctorAdapter(Context context,List<AskDoctorContent> list){
		this.context=context;
		this.list=list;
	}
	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return list.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// The row id is the position.
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
        	// A null parent means the root's layout_* attributes from the item layout are not
        	// applied.
        	convertView = LayoutInflater.from(context).inflate(R.layout.ask_doctor_item_layout, null);
            holder = new ViewHolder();
            holder.ask_doctor_name = (TextView) convertView.findViewById(R.id.ask_doctor_name);
            holder.ask_doctor_sex = (TextView) convertView.findViewById(R.id.ask_doctor_sex);
            holder.ask_doctor_content = (TextView) convertView.findViewById(R.id.ask_doctor_content);
            holder.ask_doctor_answer_name = (TextView) convertView.findViewById(R.id.ask_doctor_answer_name);
            holder.ask_doctor_answer_content = (TextView) convertView.findViewById(R.id.ask_doctor_answer_content);
            
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
		holder.ask_doctor_name.setText(list.get(position).getName());
		holder.ask_doctor_sex.setText(list.get(position).getSex());
		holder.ask_doctor_content.setText(list.get(position).getQuestions_context());
		// Only index 0 of getAnswers() is read, so each question must carry at least one answer.
		// The element is cast to AskDoctorAnswers to reach the doctor's name and reply.
		holder.ask_doctor_answer_name.setText(((AskDoctorAnswers) list.get(position).getAnswers().get(0)).getReal_name());
		holder.ask_doctor_answer_content.setText(((AskDoctorAnswers) list.get(position).getAnswers().get(0)).getDoctor_answer());
		return convertView;
	}

	private class ViewHolder {
		TextView ask_doctor_name;
		TextView ask_doctor_sex;
		TextView ask_doctor_content;
		TextView ask_doctor_answer_name;
		TextView ask_doctor_answer_content;
	}
}
