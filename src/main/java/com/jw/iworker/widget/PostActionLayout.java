/*
 * Lays out up to four flow action icons in a centred horizontal row and forwards taps to a
 * FlowActionCallback by action id. When more than four ids are given, the fourth slot becomes a
 * "more" icon with id -1, and the remaining ids are kept for a grid popup whose entries call back
 * into the same dispatch. Icon and label resources come from FlowActionBtnIds tables indexed by
 * action id, except that id 9 uses slot 15 when the app type is not 12. addActionBtn must be
 * called before any tap, since it sets the callback, the app type and the overflow list.
 */
package com.jw.iworker.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.jw.iworker.R;
import com.jw.iworker.commons.GridViewAdapter;
import com.jw.iworker.module.flow.FlowActionBtnIds;
import com.jw.iworker.module.flow.FlowActionCallback;
import com.jw.iworker.util.PopupWindowUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通用的,基础的相应的布局
 *
 */
public class PostActionLayout extends LinearLayout {

	private ImageView imageView;
	private Context mContext;
	private int mIconPadding = 0;		
	private int mApptype = 0;

	/**
	 * Rows for the overflow popup, each holding "pic", "text" and "click" entries; rebuilt on
	 * every tap of the more icon.
	 */
	List<Map<String, Object>> res = new ArrayList<Map<String, Object>>();
	private List<ImageView> imageViews;

	private FlowActionCallback mFlowActionCallback;
	private List<Integer> mOtherActionBtns;
	
	public PostActionLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.mContext= context;
		init();
	}

	public PostActionLayout(Context context) {
		this(context, null);
	}

	public PostActionLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	private void init(){
		imageViews = new ArrayList<ImageView>();
		setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.CENTER);
		mIconPadding = mContext.getResources().getDimensionPixelOffset(R.dimen.subtitle_margin);
	}
	
	/**
	 * Replaces all icons on each call. With ids a,b,c,d all four show directly. With a,b,c,d,e,f
	 * the row shows a,b,c and the more icon, and d,e,f go to the popup. The app type is stored
	 * before the loop because setImageRes reads it while icons are built.
	 */
	public void addActionBtn(FlowActionCallback mActionCallback, int appType,int... actionId){
		removeAllViews();
		mOtherActionBtns = new ArrayList<Integer>();

		this.mFlowActionCallback = mActionCallback;
		this.mApptype = appType;

		for (int i = 0; i < actionId.length; i++) {
			if(i < 3){
				addView(createImageView(actionId[i]));
			}else if(i == 3 && actionId.length == 4){
				addView(createImageView(actionId[i]));
			}else if(i == 3){
				// -1 为"更多"按钮，其余按钮放入弹出菜单
				addView(createImageView(-1));
				if(mOtherActionBtns != null){
					mOtherActionBtns.add(actionId[i]);
				}
			}else{
				if(mOtherActionBtns != null){
					mOtherActionBtns.add(actionId[i]);
				}
			}
		}
	}

	/**
	 * The action id becomes the view id, and the listener captures it, so dispatch does not depend
	 * on view state. Each icon is also recorded in imageViews; the imageView field only holds the
	 * most recent one.
	 */
	private ImageView createImageView(final int actionId){
		imageView = new ImageView(mContext);
		imageView.setId(actionId);
		imageView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				invokeMethod(actionId, v);
			}
		});
		imageView.setPadding(mIconPadding, 0, mIconPadding, 0);
		setImageRes(actionId, imageView);
		imageViews.add(imageView);
		return imageView;
	}
	
	/**
	 * Does nothing until a callback is set, and ids without a case are ignored. The view argument
	 * is not read, so popup entries pass null.
	 */
	private void invokeMethod(int actionId, View view){
		if(mFlowActionCallback != null){
			switch (actionId) {
				case 0:
					mFlowActionCallback.replayInvoke();
					break;
				case 1:// 我的审批转发
					mFlowActionCallback.flowInvoke();
					break;
				case 2:
					// 点击编辑
					mFlowActionCallback.editInvoke();
					break;
				case 3:
					mFlowActionCallback.deteleInvoke();
					break;
				case 4:// 动态审批,重新提交
					mFlowActionCallback.restartInvoke();
					break;
				case 5:// 我的审批转为我的任务
					mFlowActionCallback.toTaskInvoke();
					break;
				case 6:// 催办
					mFlowActionCallback.urgeInvoke();
					break;
				case 7:// 审批的转办
					mFlowActionCallback.transferInvoke();
					break;
				case 8:// 审批驳回
					mFlowActionCallback.backInvoke();
					break;
				case 9:// 审批通过
					mFlowActionCallback.auditInvoke();
					break;
				case 10:// 审批编辑
					mFlowActionCallback.auditorEditInvoke();
					break;
				case 11:// 参与
					mFlowActionCallback.attendInvoke();
					break;
				case 12:// 结束审批
					mFlowActionCallback.finishInvoke();
					break;
				case 13: // 审批评分
					mFlowActionCallback.scoreInvoke();
					break;
				case 14: // 撤销审批
					mFlowActionCallback.antiTriai();
					break;
				case 16: // 转为日程
					mFlowActionCallback.toAfrInvoke();
					break;
				case 17: // 点赞
					mFlowActionCallback.praise();
					break;
				case 18: // 取消点赞
					mFlowActionCallback.unPraise();
					break;
				case -1:
					res.clear();
					for (int i = 0; i < mOtherActionBtns.size(); i++) {
						// Copied into a final local so each popup entry's listener dispatches its
						// own overflow id.
						final int flag = i;
						Map<String,Object> map = new HashMap<String, Object>();
						// 应用类型不为 12 时，按钮 9 使用下标 15 的资源
						map.put("pic", FlowActionBtnIds.IOtherAction.WRITE_DRAWABLE[mApptype != 12
								&& mOtherActionBtns.get(i) == 9 ? 15 : mOtherActionBtns.get(i)]);
						map.put("text", FlowActionBtnIds.IOtherAction.WRITE_TYPE[mApptype != 12
								&& mOtherActionBtns.get(i) == 9 ? 15 : mOtherActionBtns.get(i)]);
						map.put("click", new GridViewAdapter.PopupItemClickListener() {
							@Override
							public void onClick(View v, int position) {
								invokeMethod(mOtherActionBtns.get(flag),null);
							}
						});
						res.add(map);
					}
					// mContext must be a FragmentActivity for this cast to succeed.
					PopupWindowUtils.showGridViewPopupWindowWithOwns((FragmentActivity)mContext, getRootView(), res, false);
					break;
			default:
				break;
			}
		}
	}

	private void setImageRes(int KeyId, ImageView imageView){
		// -1 passes the length check and gets the more icon, while ids at or past the table length
		// leave the image unset. For example, appType 3 with id 9 shows mipmapIds[15], and appType
		// 12 with id 9 shows mipmapIds[9].
		if(imageView != null && KeyId < FlowActionBtnIds.IOtherAction.mipmapIds.length){
			if(KeyId == -1){
				imageView.setImageResource(R.mipmap.status_more_select_nor);
			}else{
				imageView.setImageResource(FlowActionBtnIds.IOtherAction.mipmapIds[mApptype != 12 && KeyId == 9 ? 15 : KeyId]);
			}
		}
	}

	@Deprecated
	private void setImageResource(int id,ImageView imageView){
		if(imageView != null){
			switch (id) {
			case 0:
				imageView.setImageResource(R.mipmap.icon_jw_comment_nor);
				break;
			case 2:
				imageView.setImageResource(R.mipmap.icon_jw_flow_edit_nor);
				break;
			case 1:
				imageView.setImageResource(R.mipmap.icon_js_status_flow_nor);
				break;
			case 5:
				imageView.setImageResource(R.mipmap.icon_js_to_task_nor);
				break;
			case 7:
				imageView.setImageResource(R.mipmap.icon_jw_translate_nor);
				break;
			case 9:
				imageView.setImageResource(R.mipmap.icon_jw_trial_nor);
				break;
			case 8:
				imageView.setImageResource(R.mipmap.icon_jw_rebut_nor);
				break;
			case 10:
				imageView.setImageResource(R.mipmap.icon_jw_flow_edit_nor);
				break;
			case -1:
				imageView.setImageResource(R.mipmap.status_more_select_nor);
				break;
			case 4:
				imageView.setImageResource(R.mipmap.icon_jw_task_restart_nor);
				break;
			case 6:
				imageView.setImageResource(R.mipmap.icon_jw_urgency_nor);
				break;
			case 3:
				imageView.setImageResource(R.mipmap.icon_jw_status_delete_nor);
				break;
			default:
				break;
			}
		}
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Only the tracking list is cleared; the callback and overflow list are kept.
		if(imageViews != null)
			imageViews.clear();
	}
}
