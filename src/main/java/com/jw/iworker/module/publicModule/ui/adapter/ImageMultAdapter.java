/*
 * Backs a grid of image thumbnails, each marked with a tick when it is in the selected list.
 * refresh replaces the shown list, optionally after filter compares it with the current one.
 * getView sizes each cell as a square of width pixels, with margins that depend on its column, and
 * loads server images from their URL and local ones from a file path through Glide. removeItem and
 * getData work on the same shown list, and getSelectedPositionList returns the selected list,
 * which setSelectImageInfos only adds to.
 */
package com.jw.iworker.module.publicModule.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.jw.iworker.R;
import com.jw.iworker.io.base.FileItem;
import com.jw.iworker.module.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ImageMultAdapter extends BaseAdapter{
	private List<FileItem> imageFileInfos ;
	private int margin;
	/**
	 * Default cell size is a third of the screen width, matching the default of three columns;
	 * setWidth and setColumCount override these.
	 */
	private int width = BaseActivity.sScreenWidth/3;
	private int columCount = 3;
	private Context context;
	private RelativeLayout.LayoutParams layoutParams;
	private LayoutInflater layoutInflater;
	private List<FileItem> mSelectImageInfos ;
	private Holder holder = null;
	public ImageMultAdapter(Context context) {
		super();
		this.context = context;
		layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageFileInfos = new ArrayList<>();
		mSelectImageInfos = new ArrayList<>();
		margin = context.getResources().getDimensionPixelOffset(R.dimen.subtitle_margin);
	}
	/**
	 * Appends to the selection rather than replacing it; a null list is ignored.
	 */
	public void setSelectImageInfos(List<FileItem> pSelectImageInfos){
		if(pSelectImageInfos != null)
		mSelectImageInfos.addAll(pSelectImageInfos);
	}
	/**
	 * A null list leaves the current contents untouched, with no redraw.
	 */
	public void refresh(List<FileItem> items, boolean isFilter) {
		if(items == null) return;
		if(isFilter)
			filter(items);
		imageFileInfos.clear();
		imageFileInfos.addAll(items);
		this.notifyDataSetChanged();
	}

	public List<FileItem> getData() {
		return imageFileInfos;
	}

	/**
	 * 去重
	 * @param items
	 */
	private void filter(List<FileItem> items) {
		// There is nothing to compare against when the adapter is empty.
		if(imageFileInfos.size() == 0){
			return;
		}
		Iterator<FileItem> iterator = imageFileInfos.iterator();
		while (iterator.hasNext()) {
			FileItem fileItem = iterator.next();
			// Comparison uses FileItem.equals through contains.
			if(items.contains(fileItem)){
				iterator.remove();
			}
		}
		Iterator<FileItem> itemIterator = items.iterator();
		while (itemIterator.hasNext()) {
			FileItem fileItem = itemIterator.next();
			if(imageFileInfos.contains(fileItem)){
				itemIterator.remove();
			}
		}
	}

	@Override
	public int getCount() {
		return imageFileInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return imageFileInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			holder = new Holder();
			convertView = layoutInflater.inflate(R.layout.image_mult_adapter, null);
			holder.mRelativeLayout = (RelativeLayout) convertView.findViewById(R.id.root);
			holder.imageView = (ImageView)convertView.findViewById(R.id.imageView);
			holder.oKImageView = (ImageView)convertView.findViewById(R.id.okImageView);
			layoutParams = new RelativeLayout.LayoutParams(width,width);
			// Every cell except the last in a row gets a right margin: with three columns,
			// positions 2, 5 and 8 have none. These params are only set when a view is first
			// inflated.
			if((position+1)%columCount != 0){
				layoutParams.rightMargin = margin;
			}
			layoutParams.topMargin = margin;
			holder.mRelativeLayout.setLayoutParams(layoutParams);
			convertView.setTag(holder);
		}else{
			holder = (Holder) convertView.getTag();
		}
		FileItem fileItem = imageFileInfos.get(position);
		if (fileItem.isComeService()) {
			Glide.with(context)
					.load(fileItem.getImageUrl())
					.placeholder(R.mipmap.icon_jw_chatting_picture_default)
			.centerCrop()
			.into(holder.imageView);
		} else {
			String url;
			// A local path may carry a file URI prefix; the first six characters are dropped
			// before building the File.
			if (fileItem.getImageUrl().startsWith("file://")) {
				url = fileItem.getImageUrl().substring(6);
			} else {
				url = fileItem.getImageUrl();
			}
			Glide.with(context)
					.asBitmap()
					.load(new File(url))
			.centerCrop()
			.into(holder.imageView);
		}
		// Reset first, because a recycled view may still show another item's tick.
		holder.oKImageView.setVisibility(View.GONE);
		if(mSelectImageInfos != null && mSelectImageInfos.size() != 0 && mSelectImageInfos.contains(fileItem)){
			holder.oKImageView.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setColumCount(int columCount) {
		this.columCount = columCount;
	}

	private class Holder{
		public RelativeLayout mRelativeLayout;
		public ImageView oKImageView;
		public ImageView imageView;
		public Holder(){

		}
	}

	public int removeItem(int position) {
		// Removes by object, meaning the first element equal to the one at position, and then
		// returns the new count.
		imageFileInfos.remove(getItem(position));
		notifyDataSetChanged();
		return  imageFileInfos.size();
	}

	public List<FileItem> getSelectedPositionList(){
		return mSelectImageInfos;
	}
}
