/*
 * Binds home message-tab rows, each a HomeMessageBean holding either a single MyMessageInfo or a
 * MyMessageGroup, into a swipeable row with title, preview, logo, time, unread badge and a
 * top/untop button. convert first resets the views that holders share, then fills the row from
 * whichever model is present, checking MyMessageInfo before the group. Group rows read their
 * unread count, and sometimes a saved draft, from the local database by link id through DbHandler,
 * so binding such a row costs one or two lookups.
 */
package com.jw.iworker.module.homepage.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.manager.FlowManager;
import com.jw.iworker.db.model.New.ChatLegacyInformation;
import com.jw.iworker.db.model.New.MessageGroupNumber;
import com.jw.iworker.db.model.New.MyMessageGroup;
import com.jw.iworker.db.model.New.MyMessageInfo;
import com.jw.iworker.module.homepage.ui.bean.HomeMessageBean;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.GlideUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.Utils;
import com.jw.iworker.util.ViewUtils;

import java.util.List;

/**
 * 消息tab页
 */

public class MessageAdapter extends BaseQuickAdapter<HomeMessageBean,BaseViewHolder> {
	public MessageAdapter(int layoutResId, List<HomeMessageBean> data) {
		super(layoutResId, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, HomeMessageBean item) {

		((EasySwipeMenuLayout) helper.getView(R.id.layout_parent)).setCanLeftSwipe(true);
		// Badge, mute icon and delete button start hidden because holders are reused and each
		// branch only turns on what it needs; clicks on the top button and row body go to the
		// adapter's child-click listener.
		helper.addOnClickListener(R.id.top)
			  .addOnClickListener(R.id.content)
			  .setVisible(R.id.home_message_left_top_red,false)
			  .setGone(R.id.img_notice,false)
			  .setGone(R.id.delete,false);
		if (null != item.getMyMessageInfo()) {
			MyMessageInfo itemInfo = item.getMyMessageInfo();
			int number  = item.getMyMessageInfo().getNumber();

			// Invitation entries never show a badge. Otherwise platform types get only a dot and
			// the rest get the number, e.g. 120 shows as 99+.
			if (number >= 1 && !"邀请".equals(itemInfo.getName())) {
				if(!"platform".equals(itemInfo.getType())) {
					helper.setVisible(R.id.home_message_left_top_red,false)
						  .setVisible(R.id.count_tv,true)
						  .setText(R.id.count_tv,getRedNumberFormat(number));
				} else {
					helper.setVisible(R.id.count_tv,false)
						  .setVisible(R.id.home_message_left_top_red,true);
				}
			} else {
				helper.setVisible(R.id.count_tv,false)
					  .setVisible(R.id.home_message_left_top_red,false);
			}
			if (itemInfo.is_top()) {
				// The tag records the action the top button will perform, cancel or top, so a
				// click handler can read it from the view; pinned rows also get a tinted
				// background.
				helper.setText(R.id.top, R.string.is_cancle_top)
					  .setTag(R.id.top, "cancle")
					  .setBackgroundColor(R.id.content,IworkerApplication.getContext().getResources().getColor(R.color.home_page_message_top_flag));
			} else {
				helper.setText(R.id.top, R.string.is_top_flag)
					  .setTag(R.id.top, "top")
					  .setBackgroundColor(R.id.content,IworkerApplication.getContext().getResources().getColor(R.color.white));
			}
			helper.setText(R.id.homepage_modle_title_tv, itemInfo.getName())
				  .setText(R.id.homepage_modle_content_tv, Utils.fromHtml(FlowManager.getAtContent(itemInfo.getMessage())));

			ImageView imageView = helper.getView(R.id.home_message_logo);
			GlideUtils.loadRoundImage(itemInfo.getLogo(), R.mipmap.img_default_head, ViewUtils.dip2px(5), imageView);

			if (0.0 != itemInfo.getDate()) {
				// The date is in seconds; casting to long before multiplying by 1000 gives
				// milliseconds, e.g. 1700000000 becomes 1700000000000. A formatted result starting
				// with 1970 is shown as blank.
				String dateStr = DateUtils.getMessageListDate((long)itemInfo.getDate() * 1000);
				helper.setText(R.id.homepage_modle_time_tv, dateStr.startsWith("1970") ? "" : dateStr);
			} else {
				helper.setText(R.id.homepage_modle_time_tv, "");
			}

		} else if (null != item.getMyMessageGroup()) {
			MyMessageGroup myMessageGroupItem = item.getMyMessageGroup();
			// Unread count comes from the stored MessageGroupNumber row for this link id, or 0
			// when there is none.
			int dynamicNum = getDynamic_num(myMessageGroupItem.getLink_id());
			// Preview priority: a mention shows the message, with the @ label only when there is
			// unread activity; otherwise a saved draft shows its text with a draft label;
			// otherwise the plain message with the label hidden.
			if (myMessageGroupItem.getHasMention()) {
				helper.setText(R.id.homepage_modle_content_tv,myMessageGroupItem.getMessage())
					  .setGone(R.id.metion, dynamicNum >= 1)
					  .setText(R.id.metion,"[有人@我] ");
			} else if(myMessageGroupItem.getHasChatLegacy()) {
				String messageGroupChatLegacy = getMessageGroupChatLegacy(myMessageGroupItem);
				helper.setText(R.id.homepage_modle_content_tv,
						StringUtils.checkString(messageGroupChatLegacy))
						.setVisible(R.id.metion,true)
						.setText(R.id.metion,"[草稿] ");
			} else {
				helper.setText(R.id.homepage_modle_content_tv,myMessageGroupItem.getMessage())
					  .setGone(R.id.metion, false)
					  .setText(R.id.metion,"");
			}
			if (myMessageGroupItem.is_top()) {
				helper.setText(R.id.top, R.string.is_cancle_top)
					  .setTag(R.id.top, "cancle")
					  .setBackgroundColor(R.id.content,IworkerApplication.getContext().getResources().getColor(R.color.home_page_message_top_flag));
			} else {
				helper.setText(R.id.top, R.string.is_top_flag)
					  .setTag(R.id.top, "top")
					  .setBackgroundColor(R.id.content,IworkerApplication.getContext().getResources().getColor(R.color.white));
			}
			ImageView imageView = helper.getView(R.id.home_message_logo);
			GlideUtils.loadRoundImage(myMessageGroupItem.getProfile_image_url(), R.mipmap.img_default_head, ViewUtils.dip2px(5), imageView);
			// A muted group (disable_push) with unread activity shows only the dot; otherwise the
			// full count is shown as is, without the 99+ cap used for single messages.
			if (dynamicNum < 1) {
				helper.setVisible(R.id.count_tv,false)
					  .setVisible(R.id.home_message_left_top_red,false);
			} else if (myMessageGroupItem.isDisable_push()) {
				helper.setVisible(R.id.count_tv,false)
					  .setVisible(R.id.home_message_left_top_red,true);
			} else {
				helper.setVisible(R.id.count_tv,true)
					  .setText(R.id.count_tv,dynamicNum+"")
					  .setVisible(R.id.home_message_left_top_red,false);
			}
			// Only group rows show the delete button and register its click; the mute icon follows
			// disable_push.
			helper.setText(R.id.homepage_modle_title_tv, myMessageGroupItem.getTitle())
				  .setText(R.id.homepage_modle_time_tv,myMessageGroupItem.getDate() != 0.0 ?
						  DateUtils.getMessageListDate((long)myMessageGroupItem.getDate() * 1000) : "")
				  .setGone(R.id.img_notice,myMessageGroupItem.isDisable_push())
				  .setGone(R.id.delete,true)
				  .addOnClickListener(R.id.delete);
		}
	}

	/**
	 * Returns the draft text stored in ChatLegacyInformation under the group's link id, or an
	 * empty string when no draft row exists.
	 */
	private String getMessageGroupChatLegacy(MyMessageGroup myMessageGroupItem) {
		ChatLegacyInformation information = (ChatLegacyInformation) DbHandler.findById(ChatLegacyInformation.class, "linkId", myMessageGroupItem.getLink_id());
		if (null != information) {
			return information.getMessage();
		}
		return "";
	}

	/**
	 * Caps badge text: 7 gives 7, 100 gives 99+.
	 */
	private String getRedNumberFormat(int number) {

		if (number > 99) {
			return "99+";
		}
		return number+"";
	}

	private int getDynamic_num(String link_id) {
		int number = 0;
		MessageGroupNumber dynamic_num = (MessageGroupNumber) DbHandler.findById(MessageGroupNumber.class, "link_id", link_id);
		if (null != dynamic_num) {
			number = dynamic_num.getNumber();
		}
		return number;
	}

}
