/*
 * Builds a vertical list of executor rows, one per task-flow stage, and keeps a send payload of
 * assignees per stage level. inflaterLayoutFromNodes turns each node into a CustomerFlowLayout
 * tagged with its level. setNodeAttribute fills each row and seeds mSendNodeList, plus
 * mSendHasSelectData for preset assignees, according to assign_type. Tapping an enabled row stores
 * its level in mOnLevel and opens SelectNewDGOUserActivity for a result. The host activity must
 * pass that result to onActivityResout, which rewrites the row text and replaces that level's send
 * entry. setNavigationActivity has to be called before any tap, and callers read the payload
 * through getNodeSendJArray or getFirstElementAtNodeSendArray.
 */
package com.jw.iworker.widget;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONArray;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.db.Helper.TaskFlowAssignHelper;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.db.model.New.TaskFlowNodeModel;
import com.jw.iworker.module.publicModule.ui.SelectNewDGOUserActivity;
import com.jw.iworker.module.publicModule.ui.SelectNewOrgActivity;
import com.jw.iworker.module.publicModule.ui.SelectOutSideUserActivity;
import com.jw.iworker.module.publicModule.userList.UserDataSourceType;
import com.jw.iworker.module.taskFlow.model.SendTaskFlowNodeModel;
import com.jw.iworker.module.taskFlow.model.TaskFlowNodeAssign;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PermissionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 描述: 修改任务执行人选择
 */

public class CreateTaskFlowNodesLayout extends LinearLayout {

	private Context mContext;
	/**
	 * Nodes from the last non-empty inflaterLayoutFromNodes call; onItemClick searches them by
	 * level to find the tapped node.
	 */
	private List<TaskFlowNodeModel> mNodes;

	/**
	 * Starts the picker and receives its result; onItemClick also casts its application to
	 * IworkerApplication.
	 */
	private Activity fromActivity;
	private Class mNavigationActivityClz;

	/**
	 * Level of the row tapped last. onActivityResout applies a result to the row whose tag equals
	 * this value, so a result always lands on the most recently tapped row.
	 */
	private int mOnLevel = 0;
    /**
     * Per level, the picker's selection: select type (0 group, 1 org, 2 user, as getSendParamter
     * reads them) mapped to an insertion-ordered id-to-name map. It is sent back to the picker so
     * an earlier choice shows as preselected.
     */
    private Map<Integer,Map<Integer,LinkedHashMap<Long,String>>> mSendHasSelectData = new HashMap<>();
	private List<Integer> mClaimlimit = new ArrayList<>();
	/**
	 * Rows in creation order, each tagged with its level. Null until a non-empty node list is
	 * inflated, which is why onActivityResout checks it before use.
	 */
	private List<View> mAddViewList;
	/**
	 * Send payload. getSendParamter and the picker's claim result keep one entry per level by
	 * replacing the existing one; the initial claim rows append.
	 */
	private List<SendTaskFlowNodeModel> mSendNodeList = new ArrayList<>();

	/**
	 * Read only for assign_type 1 rows, where true makes the row editable; the one-argument
	 * inflaterLayoutFromNodes leaves it at its previous value.
	 */
	private boolean isCurrentLeave;

	public CreateTaskFlowNodesLayout(Context context) {
		this(context, null);
	}

	public CreateTaskFlowNodesLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CreateTaskFlowNodesLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context){
		mContext = context;
		setOrientation(LinearLayout.VERTICAL);
		// Inflates the header layout into this view first, so stage rows and the divider are
		// appended after it.
		LayoutInflater.from(context).inflate(R.layout.act_task_flow_node_item_layout,this,true);
	}

	/**
	 * 作用: 设置导航activity
	**/
	public void setNavigationActivity(Activity fromActivity,Class navigationActivityClass){
		// Neither value is checked here, yet onItemClick uses fromActivity directly, so this must
		// run before any row can be tapped.
		this.fromActivity = fromActivity;
		this.mNavigationActivityClz = navigationActivityClass;
	}


	/**
	 * 作用: 根据创建的阶段初始化
	 **/
	public void inflaterLayoutFromNodes(List<TaskFlowNodeModel> nodes){
		// A null or empty list does nothing and keeps earlier rows and state. Otherwise rows are
		// appended to the existing children and mSendNodeList is not cleared, so each call adds to
		// the current payload.
		if(CollectionUtils.isNotEmpty(nodes)){
			mNodes = nodes;
			mAddViewList = new ArrayList<>();
			for(TaskFlowNodeModel data :  nodes){
				getLayoutForNode(data);
			}
			createDividerView();

		}
	}

	/**
	 * 备注: isCurrentLeave指示第一个是否可编辑
	 **/
	public void inflaterLayoutFromNodes(List<TaskFlowNodeModel> nodes, boolean isCurrentLeave){
		// Same as the one-argument version, but sets isCurrentLeave first so setNodeAttribute sees
		// it while building assign_type 1 rows.
		if(CollectionUtils.isNotEmpty(nodes)){
			mNodes = nodes;
			this.isCurrentLeave = isCurrentLeave;
			mAddViewList = new ArrayList<>();
			for(TaskFlowNodeModel data :  nodes){
				getLayoutForNode(data);
			}
			createDividerView();

		}
	}


	/**
	 * 作用: 根据节点填充设置要选择的阶段
	 * 备注: optional_assign、type种类型处理
	 **/
	private void getLayoutForNode( final TaskFlowNodeModel nodeModel){
		if(null == nodeModel){
			return;
		}
		// The level tag set below is the key onItemClick and onActivityResout use to match a row
		// to its node and its result.
		CustomerFlowLayout root=  new CustomerFlowLayout(mContext);
		root.setTag(nodeModel.getLevel());
		String text = nodeModel.getState_description();
		// Example: description "审核" gives "审核执行人"; a blank description at level 3 gives "第3阶段执行人".
		text = StringUtils.isNotBlank(text) ? text + "执行人" : String.format("第%s阶段执行人", nodeModel.getLevel());
		root.setLeftText(text);
		setNodeAttribute(root, nodeModel);
		root.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onItemClick(v);
			}
		});
		mAddViewList.add(root);
		addView(root);
	}

	/**
	 * 作用: 在节点列表末尾添加分割视图
	 **/
	private void createDividerView(){

		LinearLayout childLayout = new LinearLayout(mContext);
		childLayout.setLayoutParams(new ActionBar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,mContext.getResources().getDimensionPixelOffset(R.dimen.list_item_title_padding_top)));
		childLayout.setBackground(getResources().getDrawable(R.drawable.white_gray_select));
		childLayout.setOrientation(LinearLayout.VERTICAL);
		addView(childLayout);

	}

	/**
	 * Sets a row's look and seeds the payload by assign_type. Type 0 is editable, either as a
	 * claim when claim_limit is 1 or with preset assignees from the assigns JSON. Type 1 is
	 * editable only when isCurrentLeave is true. Type 2 shows a fixed user list, is disabled and
	 * sends the listed users' ids. Other types keep the row as built and add nothing to the
	 * payload.
	 */
	private void setNodeAttribute(CustomerFlowLayout root, final TaskFlowNodeModel nodeModel){
		if(null == nodeModel){
          return;
		}
		if(nodeModel.getAssign_type() == 0){
			root.setEnabled(true);
			StringBuffer temp = new StringBuffer();
			// A claim row sends only level and is_claim 1, with no assignees.
			if(nodeModel.getClaim_limit() == 1){
				root.setRightText("待认领");
				SendTaskFlowNodeModel model = new SendTaskFlowNodeModel();
				model.setLevel(nodeModel.getLevel());
				model.setIs_claim(1);
				mClaimlimit.add(nodeModel.getLevel());
				mSendNodeList.add(model);
			}else{
				List<TaskFlowNodeAssign> assignList = new ArrayList<TaskFlowNodeAssign>();
				//设置默认的值进去
				if(StringUtils.isNotBlank(nodeModel.getAssigns())){
					// Each array element is parsed into an assign; the assign_user of each one
					// becomes part of the preset selection.
					JSONArray array = JSONArray.parseArray(nodeModel.getAssigns());
					if(null != array && array.size()> 0){
						for(int i = 0; i < array.size(); i++){
							TaskFlowNodeAssign model = TaskFlowNodeAssign.parse(array.getJSONObject(i));
							assignList.add(model);
						}
					}
				}
				// editNodeAddValue also stores the preset in mSendHasSelectData and in the
				// payload. It returns true for any non-empty list, even when no entry carries a
				// user, so the blank-text check below is what shows "未选择" in that case.
				boolean isValue = editNodeAddValue(assignList, temp, nodeModel.getLevel());
				if(!isValue){
					root.setRightTextHint("未选择");
				}else{
					if(StringUtils.isNotBlank(temp.toString())){
						root.setRightTextHint(temp.toString());
					}else{
						root.setRightTextHint("未选择");
					}
				}
			}

		}else if(nodeModel.getAssign_type() == 1){
			//由上一级选择
			if(isCurrentLeave){
				root.setRightTextHint("请指定执行人");
				root.setEnabled(true);
			}else{
				root.setRightTextHint("由上一级执行人选择");
				// A disabled row gets no click callbacks. setEnabled(false) greys the hint, and
				// the next line then overrides that hint colour, so this order matters.
				root.setEnabled(false);
				root.setRightHintTextColor(getResources().getColor(R.color.text_grey_color));
			}
		}else if(nodeModel.getAssign_type() == 2){
			//选择固定范围
			root.setRightTextHint(getOptionalAssignName(nodeModel.getOptional_assign_users()));
			root.setEnabled(false);
			root.setRightHintTextColor(getResources().getColor(R.color.text_grey_color));
			SendTaskFlowNodeModel model = new SendTaskFlowNodeModel();
			model.setLevel(nodeModel.getLevel());
			List<MyUser> userList;
			if(nodeModel.getOptional_assign_users() != null){
				userList = new ArrayList<MyUser>(nodeModel.getOptional_assign_users());
			}else{
				userList = new ArrayList<MyUser>();
			}
			List<Long> users = new ArrayList<>();
			if(CollectionUtils.isNotEmpty(userList)){
				for (MyUser user : userList) {
					users.add(user.getId());
				}
			}
			model.setAssign_users_user(users);
			mSendNodeList.add(model);
		}
	}

	/**
	 * Prepares and launches the assignee picker for the tapped row. The node's optional users are
	 * copied into two separate lists on the application, one as the replace list and one as the
	 * selectable list, for the picker to read.
	 */
	private void onItemClick(View v){

		TaskFlowNodeModel curent_node = null;
		// Stored before launching so onActivityResout knows which row the coming result belongs
		// to.
		mOnLevel  = (int)v.getTag();
		for (TaskFlowNodeModel nodeModel : mNodes) {
			if(mOnLevel == nodeModel.getLevel()){
				curent_node = nodeModel;
				break;
			}
		}
		if(null != curent_node){
			List<MyUser> replaceList = new ArrayList<MyUser>();
			List<MyUser> myUserList = new ArrayList<MyUser>();

			CollectionUtils.addAll(replaceList, curent_node.getOptional_assign_users());
			CollectionUtils.addAll(myUserList, curent_node.getOptional_assign_users());
			IworkerApplication app = ((IworkerApplication) fromActivity.getApplication());
			app.setReplaceUserModel(replaceList);
			app.setTaskFlowCanSelect(myUserList);
		}

		Intent intent = new Intent();
		intent.putExtra("out_side_value_come_type", SelectOutSideUserActivity.OutSideValue.FOR_SUPERIOR);
		intent.putExtra("user_data_come_type", UserDataSourceType.FROM_PREVIOUS_DATA);
		intent.putExtra("select_org_model_type", SelectNewOrgActivity.ModelType.list_model);
		intent.putExtra("is_can_grab_single",true);
		// Users who are not external, judged by the stored user id with default 0, may also pick
		// lower organisations, limited to the org range parsed from the node's optional_assign.
		if(!PermissionUtils.isExternal((long)PreferencesUtils.getPreferenceValue("iworker.userid", 0L))) {
			intent.putExtra("is_select_lower_org_boolean", true);
			List taskFlowAssigns_select_org_range_node = TaskFlowAssignHelper.parseTaskFlowAssign(curent_node.getOptional_assign());
			if(taskFlowAssigns_select_org_range_node != null){
				intent.putExtra("is_select_lower_org",new ArrayList(taskFlowAssigns_select_org_range_node));
			}
		}
		intent.putExtra("extra.param.type2.key", true);
		// The group range comes from the same optional_assign and is passed for every user,
		// external or not.
		List taskFlowGroupAssigns_select_org_range_node = TaskFlowAssignHelper.parseTaskFlowGroupAssign(curent_node.getOptional_assign());
		if(taskFlowGroupAssigns_select_org_range_node != null){
			intent.putExtra("select_group_for_incoming",new ArrayList(taskFlowGroupAssigns_select_org_range_node));
		}
		// Tells the picker this level's current state: a prior person selection is sent for
		// preselection, or a claim flag if the level is set to be claimed. A level with no send
		// entry, such as an assign_type 1 row, adds neither.
		if(CollectionUtils.isNotEmpty(mSendNodeList)){
			for (SendTaskFlowNodeModel model : mSendNodeList) {
				if(model.getLevel() == mOnLevel){
					if(model.getIs_claim() == 0){
						//传mSendHasSelectData此form结构数据
						if(null != mSendHasSelectData && mSendHasSelectData.containsKey(mOnLevel)){
							Map<Integer, LinkedHashMap<Long,String>> value = mSendHasSelectData.get(mOnLevel);
							intent.putExtra("is_has_select_node_data", (Serializable) value);
						}
					}else if(model.getIs_claim() == 1){
						intent.putExtra("is_has_select_claim", true);
					}
				}
			}
		}
		intent.setClass(fromActivity, SelectNewDGOUserActivity.class);
		// onActivityResout does not compare this request code, so any OK result with data that the
		// host forwards is treated as this picker's answer.
		fromActivity.startActivityForResult(intent, 216);
	}

	/**
	 * 作用: 界面结果回调
	 * 备注:为选中控件添加内容
	 **/
	public void onActivityResout(int requestCode, int resultCode, Intent data){
		// A cancelled result, null data, or no rows leaves the state
		// unchanged.
		if(null != data && CollectionUtils.isNotEmpty(mAddViewList) && resultCode == Activity.RESULT_OK){
			// Only the row tagged with mOnLevel is updated.
			for(View v : mAddViewList){
				int level = (int)v.getTag();
				if(level == mOnLevel){
					// This extra in the result means claiming was chosen. Every entry for the
					// level is removed, walking backwards so a removal does not skip the next
					// item, and a single claim entry is appended.
					if(data.hasExtra("is_can_grab_single")){
						SendTaskFlowNodeModel model = new SendTaskFlowNodeModel();
						model.setLevel(mOnLevel);
						model.setIs_claim(1);
						for (int i = mSendNodeList.size() - 1; i >= 0; i--) {
							if (mSendNodeList.get(i).getLevel() == mOnLevel) {
								mSendNodeList.remove(i);
							}
						}
						mSendNodeList.add(model);
						((CustomerFlowLayout) v).setRightText("待认领");
					}else{
						// Otherwise the result is a select-type to id-name map. It is kept for the
						// next preselection, turned into the level's payload entry and joined into
						// the row text.
						Map<Integer, LinkedHashMap<Long, String>> map = (Map) data.getSerializableExtra("extra.param.obj.key");
						mSendHasSelectData.put(mOnLevel,map);
						getSendParamter(mOnLevel,map);
						CharSequence content = getSelectUserFormations(map);
						((CustomerFlowLayout) v).setRightText(content.toString());
					}
				}
			}
		}
	}

	/**
	 * 作用: 拼接选择的人员名称
	 **/
	private String getSelectUserFormations(Map<Integer, LinkedHashMap<Long,String>> map) {
		// Joins the names of every select type in map order, separated by single spaces. Example:
		// {2: {5:"A", 7:"B"}} gives "A B"; a map whose inner maps are all empty gives an empty
		// string.
		if(!map.isEmpty()){
			StringBuffer temp = new StringBuffer();
			for (Integer selectType : map.keySet()) {
				// The cast holds for LinkedHashMap values because LinkedHashMap extends HashMap.
				HashMap<Long,String> subMap = (HashMap<Long, String>) map.get(selectType);
				Collection vals = subMap.values();
				for (Object val : vals) {
					temp.append((String)val + " ");
				}
			}
			// Drops the trailing space left by the last append; this is skipped when nothing was
			// appended.
			if((temp.length() - 1) >= 0){
				String result = temp.toString().substring(0, temp.length() - 1);
				return result;
			}
		}
		return "";
	}

	/**
	 * 作用: 根据选中用户的信息  转为发送报文的格式
	 **/
	private void getSendParamter(int level, Map<Integer, LinkedHashMap<Long,String>> data) {
		// Builds one payload entry for the level: type 0 keys become group ids, type 1 org ids and
		// type 2 user ids; other types are ignored. Example: {1: {10:"Sales"}, 2: {5:"A"}} gives
		// org [10] and user [5].
		if(null != data){
			SendTaskFlowNodeModel model = new SendTaskFlowNodeModel();
			model.setLevel(level);
			for(Integer selectType : data.keySet()){
				HashMap<Long, String> subMap = (HashMap) data.get(selectType);
				switch (selectType) {
					case 0:
						Set<Long> groupSet = subMap.keySet();
						List<Long> group = new ArrayList<>();
						for (Long gid : groupSet) {
							group.add(gid);
						}
						model.setAssign_users_group(group);
						break;
					case 1:
						Set<Long> deptSet = ((Map) data.get(selectType)).keySet();
						List<Long> depts = new ArrayList<>();
						for (Long did : deptSet) {
							depts.add(did);
						}
						model.setAssign_users_org(depts);
						break;
					case 2:
						Set<Long> userset = ((Map) data.get(selectType)).keySet();
						List<Long> userlist = new ArrayList<>();
						for (Long uid : userset) {
							userlist.add(uid);
						}
						model.setAssign_users_user(userlist);
						break;
					default:
						break;
				}
			}

			// Removes the first existing entry for the level; breaking right after the remove
			// keeps the for-each iterator from failing on the changed list.
			if(CollectionUtils.isNotEmpty(mSendNodeList)){
				 for (SendTaskFlowNodeModel sendTaskFlowNodeModel : mSendNodeList) {
					if(sendTaskFlowNodeModel.getLevel() == model.getLevel()){
						mSendNodeList.remove(sendTaskFlowNodeModel);
						break;
					}
				}
			}
			// The new entry goes to the end, so list order follows the latest edit. With entries
			// for levels 1 and 2, a new pick for level 1 leaves the order 2, 1.
			mSendNodeList.add(model);
		}
	}

	/**
	 * 作用: 当默认值时添加
	 * 备注:填充跟选择构建一样的结构，再进行转换
	 **/
	private boolean editNodeAddValue(List<TaskFlowNodeAssign> assignList, StringBuffer temp, int level) {
		// Puts preset assignees into the same select-type map the picker returns, all under type 2
		// (user), then passes it to addEditValue. Null assigns and assigns without a user are
		// skipped, and each name goes into temp followed by a space.
		if(CollectionUtils.isNotEmpty(assignList)){
			List<MyUser> modelList = new ArrayList<>();
			Map<Integer, LinkedHashMap<Long,String>> selectDataMap = new HashMap<>();
			LinkedHashMap<Long, String> result = new LinkedHashMap<>();
			for (TaskFlowNodeAssign taskFlowNodeAssign : assignList) {
				if(null == taskFlowNodeAssign){
					continue;
				}
				MyUser user = taskFlowNodeAssign.getAssign_user();
				if(null == user){
					continue;
				}
				temp.append(user.getName() + " ");
				modelList.add(user);
				result.put(user.getId(), user.getName());
			}
			selectDataMap.put(2, result);
			//添加点信息到发送列表中
			addEditValue(level,selectDataMap);
			return true;
		}

		return false;
	}


	/**
	 * 作用: 编辑时特殊处理
	**/
	private void addEditValue(int currentLevel, Map<Integer, LinkedHashMap<Long,String>> map){

		// Stored the same way as a picker result: kept for preselection and turned into the
		// level's payload entry.
		mSendHasSelectData.put(currentLevel,map);
		getSendParamter(currentLevel,map);

	}

	/**
	 * 作用: 获取发送的所有节点信息
	 **/
	public List<SendTaskFlowNodeModel> getNodeSendJArray(){
		// Returns the field itself, not a copy, so a caller's changes affect later updates.
		return mSendNodeList;
	}

	/**
	 * 作用: 获取第一执行人数据
	**/
	public SendTaskFlowNodeModel getFirstElementAtNodeSendArray(){

		if(null == mSendNodeList || mSendNodeList.size() == 0){
			return null;
		}

		// Index 0 is the oldest surviving entry, which may not be the lowest level once a level
		// has been re-picked (see getSendParamter).
		return mSendNodeList.get(0);
	}

	/**
	 * 作用: 获取可执行人的名称
	 **/
	private String getOptionalAssignName( List<MyUser> optional_assign_users) {
		// Joins the names of users that are non-null and have state 0 or more, each followed by a
		// space. A null or empty list gives a single space.
		if(CollectionUtils.isNotEmpty(optional_assign_users)){
			StringBuffer temp = new StringBuffer();

			for (MyUser myUser : optional_assign_users) {
				if(null == myUser || myUser.getState() < 0){
					continue;
				}
				temp.append(myUser.getName() + " ");
			}

			return temp.toString();
		}
		return " ";
	}

}
