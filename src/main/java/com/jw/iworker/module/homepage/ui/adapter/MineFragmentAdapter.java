/*
 * Binds the profile tab list, each entry with an icon and title, and turns extra markers on by
 * matching the title text.
 */
package com.jw.iworker.module.homepage.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jw.iworker.R;
import com.jw.iworker.module.homepage.ui.bean.MineContentBean;

import java.util.List;

/**
 * 我的tab页
 */

public class MineFragmentAdapter extends BaseQuickAdapter<MineContentBean,BaseViewHolder> {
	public MineFragmentAdapter(int layoutResId, List<MineContentBean> data) {
		super(layoutResId, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, MineContentBean item) {
		// Defaults are reset each bind because rows are reused: version marker hidden, divider
		// shown, spacer gone, unread dot hidden.
		helper.setImageResource(R.id.iv_icon,item.getDrawable())
			  .setText(R.id.tv_text,item.getTitle())
			  .setVisible(R.id.app_version_view,false)
			  .setVisible(R.id.fl_line,true)
			  .setGone(R.id.fl_margin,false)
			  .setVisible(R.id.iv_unread_flag,false);

		// The company entry shows the red dot only when isShowRedPoint is true.
		if (item.getTitle().equals("我的公司") && item.isShowRedPoint()) {
			helper.setVisible(R.id.iv_unread_flag,true);
		}

		// The update-check and about entries swap the divider for the spacer; the update-check
		// entry also shows the version marker when isVisitUpdate is true.
		if (item.getTitle().equals("检测更新") ||item.getTitle().equals("关于工作家")) {
			helper.setVisible(R.id.fl_line,false)
				  .setVisible(R.id.fl_margin,true);
		}

		if (item.getTitle().equals("检测更新") && item.isVisitUpdate()) {
			helper.setVisible(R.id.app_version_view,true);
		}
	}
}
