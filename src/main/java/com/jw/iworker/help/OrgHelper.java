/*
 * Builds a department tree from a flat list of DepartmentModel records and answers two per-user
 * queries over it, where manager_id names one manager and otherManager and members hold
 * comma-separated user ids. The constructor keeps its own list, so later additions or removals in
 * the caller's list are not seen, and getOrgList and getSubUsers each rebuild the tree on every
 * call. getOrgList flattens the subtree under each node naming the user as manager or other
 * manager, and getSubUsers gathers user ids from departments that name the user.
 */
package com.jw.iworker.help;

import com.jw.iworker.db.model.DepartmentModel;
import com.jw.iworker.entity.TreeNode;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class OrgHelper {
	private TreeNode<DepartmentModel> orgRoot;

	private final List<DepartmentModel> orgList = new ArrayList<>();
	private TreeNode<DepartmentModel> searchNode;

	public OrgHelper(List<DepartmentModel> orgList) {
		this.orgList.clear();
		this.orgList.addAll(orgList);
	}

	/**
	 * Returns null for an empty list; otherwise the sorted copy's first entry is the root,
	 * ordering by parent id, then order, then id as ints, so with parents 0, 3 and 3 the parent-0
	 * department becomes the root.
	 */
	private TreeNode<DepartmentModel> buildOrgTree() {
		if (CollectionUtils.isEmpty(this.orgList)) {
			return null;
		} else {
			List<DepartmentModel> list = new ArrayList<>();
			list.addAll(this.orgList);

			Collections.sort(list, new Comparator<DepartmentModel>() {
				@Override
				public int compare(DepartmentModel lhs, DepartmentModel rhs) {
					int ret = Integer.parseInt(String.valueOf(lhs.getParent())) - Integer.parseInt(String.valueOf(rhs.getParent()));

					if (ret == 0) {
						ret = lhs.getOrder() - rhs.getOrder();
						if (ret == 0) {
							ret = Integer.parseInt(String.valueOf(lhs.getId())) - Integer.parseInt(String.valueOf(rhs.getId()));
						}
					}

					return ret;
				}
			});

			DepartmentModel org = list.get(0);
			TreeNode<DepartmentModel> root = new TreeNode<>(org.getId(), org.getParent(), org.getName());
			root.setSource(org);
			list.remove(0);

			this.buildOrgTreeNode(root, list);
			return root;
		}
	}

	/**
	 * Moves each department whose parent equals root's id out of list into a child node and
	 * recurses, so every child claims its own children from the same shrinking list; entries whose
	 * parent chain never reaches the root stay out of the tree.
	 */
	private void buildOrgTreeNode(TreeNode<DepartmentModel> root, List<DepartmentModel> list) {
		if (!CollectionUtils.isEmpty(list)) {
			Iterator<DepartmentModel> iter = list.iterator();
			DepartmentModel org;
			TreeNode<DepartmentModel> node;
			while (iter.hasNext()) {
				org = iter.next();
				if (org.getParent() == (root.getId())) {
					node = new TreeNode<>(org.getId(), org.getParent(), org.getName());
					node.setParent(root);
					node.setSource(org);
					root.addChild(node);
					iter.remove();
					this.buildOrgTreeNode(node, list);
					// The recursive call removed entries, so the old iterator would throw
					// ConcurrentModificationException; restarting from the front is safe since
					// attached entries are gone, and siblings still attach in sorted order.
					iter = list.iterator();
				}
			}
		}
	}


	/**
	 * Returns an empty list when there is no tree or no match; a department under two matched
	 * nodes is added once per match, so managing a department and its sub-department lists the
	 * sub-department twice.
	 */
	public List<DepartmentModel> getOrgList(int userId) {
		List<DepartmentModel> listOrg = new ArrayList<>();
		List<TreeNode<DepartmentModel>> listNodeOrg = new ArrayList<>();
		TreeNode<DepartmentModel> root = buildOrgTree();
		if (root != null) {
			getManagerOrg(root, userId, listNodeOrg);
		}
		if (CollectionUtils.isNotEmpty(listNodeOrg)) {
			for (TreeNode<DepartmentModel> nodeOrg : listNodeOrg) {
				getChildrenOrg(nodeOrg, listOrg);
			}
		}


		return listOrg;
	}


	public void getChildrenOrg(TreeNode<DepartmentModel> listNodeOrg, List<DepartmentModel> listOrg) {
		listOrg.add(listNodeOrg.getSource());
		if (CollectionUtils.isNotEmpty(listNodeOrg.getChildren())) {
			for (TreeNode<DepartmentModel> org : listNodeOrg.getChildren()) {
				getChildrenOrg(org, listOrg);
			}
		}
	}

	/**
	 * Checks manager_id first and parses otherManager only when that differs, with
	 * Integer.parseInt, so a token that is not a plain integer throws NumberFormatException. Every
	 * child is visited whether or not this node matched.
	 */
	private void getManagerOrg(TreeNode<DepartmentModel> mNodeOrg, int userId, List<TreeNode<DepartmentModel>> listNodeOrg) {
		DepartmentModel org = mNodeOrg.getSource();
		if (org.getManager_id() == userId) {
			listNodeOrg.add(mNodeOrg);
		} else if (StringUtils.isNotBlank(org.getOtherManager())) {
			String[] usersId = org.getOtherManager().split(",");
			for (int i = 0; i < usersId.length; i++) {
				if (Integer.parseInt(usersId[i]) == userId) {
					listNodeOrg.add(mNodeOrg);
				}
			}
		}
		if (CollectionUtils.isNotEmpty(mNodeOrg.getChildren())) {
			for (TreeNode<DepartmentModel> mNodeOrgs : mNodeOrg.getChildren()) {
				getManagerOrg(mNodeOrgs, userId, listNodeOrg);
			}
		}
	}


	private boolean contains(String idString, long id) {
		String[] mValueArray = StringUtils.split(idString, ",");
		if (mValueArray != null) {
			for (int i = 0; i < mValueArray.length; i++) {
				if (mValueArray[i].equals(String.valueOf(id))) {
					return true;
				}
			}
			return false;
		}
		return false;
	}

	/**
	 * Ids are gathered into a list, then passed through a LinkedHashSet, which drops repeats and
	 * keeps the order each id was first added.
	 */
	public List<Long> getSubUsers(long userId) {
		Set<Long> usersIDs = new LinkedHashSet<>();
		TreeNode<DepartmentModel> root = buildOrgTree();
		List<Long> userList = new LinkedList<>();
		if (root != null) {
			searchSubUsers(root, userId, userList);
		}
		for (long id : userList) {
			usersIDs.add(id);
		}
		List<Long> list = new ArrayList<>();
		list.addAll(usersIDs);
		return list;
	}

	private void searchSubUsers(TreeNode<DepartmentModel> root, long userId, List<Long> userList) {

		DepartmentModel org = root.getSource();

		// Roles are tried in order manager, other manager, member, so a user listed in both
		// otherManager and members takes the other-manager branch; a department naming the user in
		// none of them hands the search to its children.
		if (contains(org.getMembers(), userId) || org.getManager_id() == userId || contains(org.getOtherManager(), userId)) {

			if (org.getManager_id() == userId) {
				userList.add(userId);
				if (StringUtils.isNotBlank(org.getOtherManager())) {
					String[] mIds = org.getOtherManager().split(",");
					for (int i = 0; i < mIds.length; i++) {
						userList.add(Long.parseLong(mIds[i]));
					}
				}
				if (StringUtils.isNotBlank(org.getMembers())) {
					String[] mIds = org.getMembers().split(",");
					for (int i = 0; i < mIds.length; i++) {
						userList.add(Long.parseLong(String.valueOf(mIds[i])));
					}
				}

				searchAll(root, userList);
			} else if (StringUtils.isNotBlank(org.getOtherManager()) && isComplayLike(org.getOtherManager(), userId)) {

				userList.add(userId);
				if (StringUtils.isNotBlank(org.getMembers())) {
					String[] idStr = org.getMembers().split(",");
					// Members who are the manager or any other manager are skipped: with
					// manager_id 5, otherManager "7,8" and members "5,7,9", user 7 yields 7 and
					// then 9 only.
					for (int i = 0; i < idStr.length; i++) {

						boolean isSubUser = true;

						if (Long.parseLong(idStr[i]) == org.getManager_id()) {
							isSubUser = false;
						}

						String[] otherIds = org.getOtherManager().split(",");

						for (int j = 0; j < otherIds.length; j++) {
							if (Long.parseLong(idStr[i]) == Long.parseLong(otherIds[j])) {
								isSubUser = false;
							}
						}
						if (isSubUser) {
							userList.add(Long.parseLong(idStr[i]));
						}

					}
				}
				searchAll(root, userList);
			} else if (StringUtils.isNotBlank(org.getMembers()) && isComplayLike(org.getMembers(), userId)) {

				String[] memberIds = org.getMembers().split(",");

				// Adds the user's own id once, stopping at the first match even if the id repeats,
				// then keeps searching the children.
				for (int k = 0; k < memberIds.length; k++) {
					if (Long.parseLong(memberIds[k]) == userId) {
						userList.add(Long.parseLong(memberIds[k]));
						break;
					}
				}

				for (TreeNode<DepartmentModel> child : root.getChildren()) {
					searchSubUsers(child, userId, userList);
				}
			}
		} else {
			for (TreeNode<DepartmentModel> node : root.getChildren()) {
				searchSubUsers(node, userId, userList);
			}
		}
	}

	private void searchAll(TreeNode<DepartmentModel> root, List<Long> userList) {
		if (!CollectionUtils.isEmpty(root.getChildren())) {

			for (TreeNode<DepartmentModel> node : root.getChildren()) {
				DepartmentModel org = node.getSource();

				if (StringUtils.isNotBlank(org.getMembers())) {
					String[] mMembser = org.getMembers().split(",");
					for (int i = 0; i < mMembser.length; i++) {
						if (root.getSource().getManager_id() > 0 && org.getManager_id() != Long.parseLong(mMembser[i])) {
						}
						if (StringUtils.isNotBlank(root.getSource().getOtherManager()) && !org.getMembers().contains(Long.parseLong(mMembser[i]) + "")) {
						}
					}
				}
				searchAll(node, userList);
			}
		}
	}

	/**
	 * True only for a non-blank string that lists the id as a whole comma-separated token, so 2
	 * is not found in "12". A blank string gives false.
	 */
	private boolean isComplayLike(String members, long id) {
		boolean isLike = false;
		if (StringUtils.isNotBlank(members)) {
			try {
				isLike = contains(members, id);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return isLike;
	}
}
