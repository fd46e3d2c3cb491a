/*
 * Builds an OrgNode tree of organizations and users from flat lists. getUserMap and getOrgMap
 * create an empty list for each organization id. matchOrgAndUser and matchOrgAndOrg then fill
 * those lists with users by org id and with child organizations by parent id. buildTreeNode walks
 * down from a root node and recursively attaches user leaves, managers first, before child
 * organization nodes. A branch is marked expanded when the logged-in user sits anywhere beneath
 * it. The maps must be created and filled before buildTreeNode runs.
 */
package com.jw.iworker.module.addressList.help;

import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.manager.UserManager;
import com.jw.iworker.db.model.New.MyOrganization;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.module.publicModule.ui.bean.OrgNode;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.GlobalVariableUtils;
import com.jw.iworker.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

public class OrganizationHelp {
	/**
	 * One entry per organization id, each with an empty list; if an id appears twice, the later
	 * put replaces the earlier list.
	 */
	public static Map<Long, List<MyUser>> getUserMap(List<MyOrganization> mAllOrganizations) {
		Map<Long, List<MyUser>> userMap = new HashMap<>();
		if(CollectionUtils.isEmpty(mAllOrganizations)){
			return userMap;
		}
		int count = mAllOrganizations.size();
		for (int i = 0; i < count; i++) {
			MyOrganization organization = mAllOrganizations.get(i);
			long orgId = organization.getId();
			List<MyUser> userList = new ArrayList<>();
			userMap.put(orgId, userList);
		}
		return userMap;
	}

	public static Map<Long, List<MyOrganization>> getOrgMap(List<MyOrganization> mAllOrganizations) {
		Map<Long, List<MyOrganization>> orgMap = new HashMap<>();
		if(CollectionUtils.isEmpty(mAllOrganizations)){
			return orgMap;
		}
		int count = mAllOrganizations.size();
		for (int i = 0; i < count; i++) {
			MyOrganization organization = mAllOrganizations.get(i);
			long orgId = organization.getId();
			List<MyOrganization> userList = new ArrayList<>();
			orgMap.put(orgId, userList);
		}
		return orgMap;
	}

	/**
	 * Appends each user to its organization's list in place; users whose org id has no key in the
	 * map are dropped.
	 */
	public static void matchOrgAndUser(Map<Long, List<MyUser>> userMap, List<MyUser> mAllUser) {
		if(CollectionUtils.isEmpty(userMap) || CollectionUtils.isEmpty(mAllUser)){
			return;
		}
		int count = mAllUser.size();
		for (int i = 0; i < count; i++) {
			MyUser user = mAllUser.get(i);
			long orgId = user.getOrg_id();
			if(userMap.containsKey(orgId)){
				List<MyUser> userList = userMap.get(orgId);
				if(userList==null) {
					userList = new ArrayList<>();
				}
				userList.add(user);
			}
		}
	}

	/**
	 * Fills each parent's list with its direct child organizations; organizations whose parent id
	 * is not a key are left out.
	 */
	public static void matchOrgAndOrg(Map<Long, List<MyOrganization>> orgMap, List<MyOrganization> mAllOrganizations) {
		if(CollectionUtils.isEmpty(orgMap) || CollectionUtils.isEmpty(mAllOrganizations)){
			return;
		}
		int count = mAllOrganizations.size();
		for (int i = 0; i < count; i++) {
			MyOrganization organization = mAllOrganizations.get(i);
			long orgId = organization.getParent();
			// An organization listed as its own parent is skipped; this keeps it out of its own
			// child list, so buildTreeNode does not recurse into it forever.
			if( orgId == organization.getId() ){
				continue;
			}
			if(orgMap.containsKey(orgId)){
				List<MyOrganization> userList = orgMap.get(orgId);
				if(userList==null) {
					userList = new ArrayList<>();
				}
				userList.add(organization);
			}
		}
	}


	/**
	 * Recurses once per level of the organization tree. The node is marked non-leaf, and its
	 * comma-separated other-manager ids are parsed. Its users become sorted leaf nodes. Each child
	 * organization is fully built before this node's children are added, with users first and
	 * organizations after.
	 */
	public static void buildTreeNode(OrgNode<MyOrganization> parentNote, Map<Long, List<MyUser>> mUserListMap, Map<Long, List<MyOrganization>> mOrganizationListMap) {
		long parentId = parentNote.getId();
		parentNote.setLeaf(false);
		List<MyUser> myUsers = mUserListMap.get(parentId);
		MyOrganization organization = parentNote.getSource();
		long managerId = organization.getManager_id();
		List<Long> mManagerIds = null;
		if( StringUtils.isNotBlank(organization.getOtherManager())){
			StringTokenizer token = new StringTokenizer(organization.getOtherManager(), ",");
			mManagerIds = getOtherUserIds(token);
		}
		IsUser isUser = new IsUser();
		List<OrgNode<MyUser>> userNodeList = buildUserNote(myUsers, parentId,managerId,mManagerIds ,isUser);
		// Expansion travels upward: after each child returns, the parent copies its expanded flag,
		// so the root opens whenever the current user is found at any depth.
		if(isUser.getIsUser()){
			parentNote.setExpanded(true);
		}
		List<MyOrganization> myOrganizations = mOrganizationListMap.get(parentId);
		List<OrgNode<MyOrganization>> orgNoteList = buildTreeNode(myOrganizations, parentNote);
		if (CollectionUtils.isNotEmpty(orgNoteList)) {
			int nodeCount = orgNoteList.size();
			for (int i = 0; i < nodeCount; i++) {
				OrgNode<MyOrganization> myOrganizationOrgNode = orgNoteList.get(i);
				buildTreeNode(myOrganizationOrgNode, mUserListMap, mOrganizationListMap);
				if(myOrganizationOrgNode.isExpanded()){
					parentNote.setExpanded(true);
				}
			}
		}

		// The raw cast lets user nodes go into the same children collection as organization nodes.
		parentNote.addShowAllchildren((List) userNodeList);
		parentNote.addShowAllchildren(orgNoteList);

	}

	/**
	 * Creates one shallow node per organization, linked to parentNote by id and reference, with no
	 * children yet.
	 */
	private static List<OrgNode<MyOrganization>> buildTreeNode(List<MyOrganization> myOrganizations,
												 OrgNode<MyOrganization> parentNote) {
		List<OrgNode<MyOrganization>> orgNodeList = new ArrayList<OrgNode<MyOrganization>>();
		if (CollectionUtils.isEmpty(myOrganizations)) {
			return orgNodeList;
		}
		int count = myOrganizations.size();
		for (int i = 0; i < count; i++) {
			MyOrganization myOrganization = myOrganizations.get(i);
			long nodeId = myOrganization.getId();
			long parentId = parentNote.getId();
			String name = myOrganization.getName();
			OrgNode<MyOrganization> node = new OrgNode<MyOrganization>(nodeId, parentId, name);
			node.setSource(myOrganization);
			node.setParent(parentNote);
			orgNodeList.add(node);
		}
		return orgNodeList;
	}


	/**
	 * Each token is parsed with Long.parseLong, so "12,15" gives [12, 15], but a token such as "
	 * 15" with a space throws NumberFormatException.
	 */
	private static List<Long> getOtherUserIds(StringTokenizer token) {
		List<Long> userId = new ArrayList<>();
		while( token.hasMoreTokens()){
			long nextToken = Long.parseLong(token.nextToken());
			userId.add(nextToken);
		}
		return userId;
	}

	/**
	 * A linear scan that skips null entries; null or empty input gives false.
	 */
	private static boolean containsUserId(List<MyUser> myUsers, long id) {
		if (CollectionUtils.isEmpty(myUsers)) {
			return false;
		}
		for (MyUser user : myUsers) {
			if (user != null && user.getId() == id) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Users are split into three groups: the manager (sort 2), other managers (sort 1) and plain
	 * members (sort 0). A user matching managerId goes into the manager group even if also listed
	 * as another manager. IsUser is set when the logged-in user's id appears among the org's
	 * users.
	 */
	public static List<OrgNode<MyUser>> buildUserNote(List<MyUser> myUsers, long parentId,long managerId,
			List<Long> mOtherUserIds,IsUser userId) {
		List<OrgNode<MyUser>> allUserNoteList = new ArrayList<OrgNode<MyUser>>();
		List<OrgNode<MyUser>> managerNode1 = new ArrayList<>();
		List<OrgNode<MyUser>> managerNode2 = new ArrayList<>();

		// sort: 2 = manager, 1 = other manager, 0 = plain member
		if (CollectionUtils.isNotEmpty(myUsers)) {
			int count = myUsers.size();
			for (int i = 0; i < count; i++) {
				MyUser user = myUsers.get(i);
				long id = user.getId();
				String name = user.getName();
				String state = UserManager.getUserStateString(user);
				OrgNode<MyUser> orgNode = new OrgNode<>(id,parentId,name + state,user.getPosition());
				orgNode.setSource(user);

				orgNode.setExpanded(false);
				orgNode.setLeaf(true);
				if ( id == GlobalVariableUtils.getUserId()) {
					userId.setIsUser(true);
				}
				if(id == managerId ){
					orgNode.setSort(2);
					managerNode1.add(orgNode);
				}else if(CollectionUtils.isNotEmpty(mOtherUserIds) && mOtherUserIds.contains(id)){
					orgNode.setSort(1);
					managerNode2.add(orgNode);
				}else{
					orgNode.setSort(0);
					allUserNoteList.add(orgNode);
				}
			}
		}
		// A manager who is not among the organization's users is loaded from the database by id
		// and detached with copyFromRealm, so the node holds a copy rather than a live Realm
		// object.
		if(managerId!=0 && !containsUserId(myUsers, managerId)) {
			MyUser myUser = DbHandler.findById(MyUser.class, managerId);
			if (myUser != null) {
				myUser = DbHandler.getRealm().copyFromRealm(myUser);
				String state = UserManager.getUserStateString(myUser);
				OrgNode<MyUser> orgNode = new OrgNode<>(myUser.getId(), parentId, myUser.getName() + state, myUser.getPosition());
				orgNode.setSource(myUser);
				orgNode.setExpanded(false);
				orgNode.setLeaf(true);
				orgNode.setSort(2);
				managerNode1.add(orgNode);
			}

		}
		if(CollectionUtils.isNotEmpty(mOtherUserIds) ){
			int size = mOtherUserIds.size();
			for (int i = 0; i < size; i++) {
				long id = mOtherUserIds.get(i);
				// Zero ids and ids already present in the organization's users are skipped, so a
				// user listed as a member gets no second node here.
				if(id==0 || containsUserId(myUsers, id)) {
					continue;
				}
				MyUser myUser = DbHandler.findById(MyUser.class, id);
				if(myUser == null){
					continue;
				}
				myUser = DbHandler.getRealm().copyFromRealm(myUser);
				String state = UserManager.getUserStateString(myUser);
				OrgNode<MyUser>orgNode = new OrgNode<>(myUser.getId(),parentId,myUser.getName()+state,myUser.getPosition());
				orgNode.setSource(myUser);
				orgNode.setExpanded(false);
				orgNode.setLeaf(true);
				orgNode.setSort(1);
				managerNode2.add(orgNode);
			}
		}

		// Inserting at index 0 twice puts managers first, then other managers, then members:
		// members [C], others [B], manager [A] gives [B, C] and then [A, B, C].
		allUserNoteList.addAll(0,managerNode2);
		allUserNoteList.addAll(0,managerNode1);
		return allUserNoteList;
	}


	/**
	 * A mutable flag used as an extra output of buildUserNote; it starts false and is only ever
	 * set to true.
	 */
	public static class IsUser {
		boolean isUser ;

		public boolean getIsUser() {
			return isUser;
		}

		public void setIsUser(boolean isUser) {
			this.isUser = isUser;
		}
	}
}
