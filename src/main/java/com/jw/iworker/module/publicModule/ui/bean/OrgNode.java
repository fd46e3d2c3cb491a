/*
 * A tree node for an organisation chart. Non-leaf nodes may carry a MyOrganization, and leaves
 * carry a data source. Children added through addShowAllchildren form a child list kept apart from
 * what TreeNode holds. getSubUsersCount walks that list recursively to count the distinct user ids
 * under the node.
 */
package com.jw.iworker.module.publicModule.ui.bean;

import com.jw.iworker.db.model.New.MyOrganization;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.module.addressList.bean.TreeNode;
import com.jw.iworker.util.CollectionUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class OrgNode<T> extends TreeNode<T> {

    private MyOrganization mDepartmentModel;

    private int childSize;
    private Set<Long> ids = new HashSet<Long>();
    private String py;
    /**
     * Filled only by addShowAllchildren, which appends and never removes. Adding the same nodes
     * twice repeats them, but their ids are still counted once.
     */
    private List<OrgNode<T>> mShowAllchildren = new ArrayList<OrgNode<T>>();

    public OrgNode(long id, long pid, String name, T dataSource, boolean isLeaf) {
        super(id, pid, name, dataSource, isLeaf);
    }

    public OrgNode(long id, long pid, String name, String py) {
        super(id, pid, name, py);

    }

    /**
     * Always a leaf with no data source.
     */
    public OrgNode(long id, long pid, String name) {
        super(id, pid, name, null, true);
    }

    public OrgNode() {

    }

    public MyOrganization getDepartmentModel() {
        return mDepartmentModel;
    }

    public void setDepartmentModel(MyOrganization mDepartmentModel) {
        this.mDepartmentModel = mDepartmentModel;
    }

    /**
     * Counts distinct ids, so a user under two sub-departments counts once. Example: a department
     * with users 1 and 2 plus one with users 2 and 3 gives 3. Each call walks the whole subtree
     * again.
     */
    public int getSubUsersCount() {
        HashSet<Long> ids = getSubUsers();
        return ids.size();
    }

    /**
     * Each leaf in the show-all children must hold a MyUser source, since it is cast without a
     * check. The local set is built fresh and is unrelated to the ids field. A node with no such
     * children yields an empty set.
     */
    private HashSet<Long> getSubUsers() {
        HashSet<Long> ids = new HashSet<Long>();
        for (OrgNode<T> node : mShowAllchildren) {
            if (node.isLeaf()) {
                ids.add(((MyUser) node.getSource()).getId());
            } else {
                HashSet<Long> child = node.getSubUsers();
                ids.addAll(child);
            }
        }

        return ids;
    }

    public int getChildSize() {
        return childSize;
    }

    public void setChildSize(int childSize) {
        this.childSize = childSize;
    }

    public Set<Long> getIds() {
        return ids;
    }

    public void setIds(Set<Long> ids) {
        this.ids = ids;
    }

    public String getPy() {
        return py;
    }

    public void setPy(String py) {
        this.py = py;
    }

    public void addShowAllchildren(List<OrgNode<T>> children) {
        if (!CollectionUtils.isEmpty(children)) {
            this.mShowAllchildren.addAll(children);
        }
    }

    public List<OrgNode<T>> getShowAllchildren() {
        return mShowAllchildren;
    }
}
