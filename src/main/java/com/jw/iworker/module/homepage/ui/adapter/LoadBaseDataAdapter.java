/*
 * Shows each base-data loading step in a ListView with its name and status. getView reuses row
 * views through a Hodle stored as the view's tag. State 0 shows a spinner, and any other state
 * shows an icon instead. State 2 means success, and state 3 means failure, where the title becomes
 * a retry prompt.
 */
package com.jw.iworker.module.homepage.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.help.LoadBaseDataHelpr;

import java.util.List;

public class LoadBaseDataAdapter extends BaseAdapter {
	
	private Context context;
	/**
	 * Held by reference. setData swaps it without calling notifyDataSetChanged.
	 */
	private List<LoadBaseDataHelpr.PraperDataModle> mData;
	
	public LoadBaseDataAdapter(Context mcontext,List<LoadBaseDataHelpr.PraperDataModle> mdta) {
		context = mcontext;
		mData = mdta;
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The item id is the row position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Hodle hodle;
		// New rows inflate the layout and cache their views in a Hodle. Recycled rows fetch the
		// Hodle back from the tag.
		if(convertView == null){
			hodle = new Hodle();
			convertView = View.inflate(context, R.layout.act_home_load_basedata_layout, null);
			hodle.mTitleTv = (TextView) convertView.findViewById(R.id.item_show_tv);
			hodle.mShowIv = (ImageView) convertView.findViewById(R.id.item_state_iv);
			hodle.mShowPro = (ProgressBar) convertView.findViewById(R.id.itemt_pro);
			convertView.setTag(hodle);
		}else{
			hodle = (Hodle) convertView.getTag();
		}
		
		LoadBaseDataHelpr.PraperDataModle mModle = mData.get(position);
		if(mModle != null){
			hodle.mTitleTv.setText(mModle.getName());
			// States other than 0, 2 and 3 show the icon without setting its image or text colour
			// here.
			if(mModle.getState() == 0){
				hodle.mShowPro.setVisibility(View.VISIBLE);
				hodle.mShowIv.setVisibility(View.GONE);
			}else{
				hodle.mShowIv.setVisibility(View.VISIBLE);
				hodle.mShowPro.setVisibility(View.GONE);
				if(mModle.getState() == 2){
					hodle.mShowIv.setImageResource(R.mipmap.icon_jw_load_home_success);
					hodle.mTitleTv.setTextColor(context.getResources().getColor(R.color.load_home_color));
				}else if(mModle.getState() == 3){
					hodle.mShowIv.setImageResource(R.mipmap.icon_jw_load_home_fail);
					// On failure the step name is replaced by the retry text.
					hodle.mTitleTv.setText(context.getResources().getString(R.string.is_click_again_load));
					hodle.mTitleTv.setTextColor(context.getResources().getColor(R.color.load_home_fail));
				}
			}
		}
		return convertView;
	}
	
	
	public void setData(List<LoadBaseDataHelpr.PraperDataModle> mdata){
		this.mData = mdata;
	}
	
	
	/**
	 * Holds the row's view references, so findViewById runs only when a row is inflated.
	 */
	static class Hodle{
		
		public TextView mTitleTv;
		public ImageView mShowIv;
		public ProgressBar mShowPro;
	}

}
