/*
 * Tree node for an organisation chart that keeps its own list of OrgNode children beside the id,
 * parent id, name, source and leaf flag passed to TreeNode. Children are attached through
 * addOrgChild or addOrgChildren. getSubUsersCount walks that list recursively and collects the
 * source of each leaf as a UserModel. The node also stores a DepartmentModel, a pinyin string, a
 * set of ids, and a child count that is set by hand rather than computed.
 */
package com.jw.iworker.entity;

import com.jw.iworker.db.model.DepartmentModel;
import com.jw.iworker.db.model.UserModel;
import com.jw.iworker.util.CollectionUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class OrgNode<T> extends TreeNode<T> {

    private DepartmentModel mDepartmentModel;
    private int childSize;

    private Set<Long> ids = new HashSet<>();
    /**
     * 拼音
     **/
    private String py;
    private List<OrgNode<T>> mOrgchildren;


    public OrgNode() {
        this.mOrgchildren = new ArrayList<>();
    }

    public OrgNode(long id, long pid, String name, T source, boolean leaf) {
        super(id, pid, name, source, leaf);
        this.mOrgchildren = new ArrayList<>();
    }

    /**
     * Builds a leaf node with no source object.
     */
    public OrgNode(long id, long pid, String name) {
        super(id, pid, name, null, true);
        this.mOrgchildren = new ArrayList<>();
    }

    public DepartmentModel getDepartmentModel() {
        return mDepartmentModel;
    }

    public void setDepartmentModel(DepartmentModel departmentModel) {
        this.mDepartmentModel = departmentModel;
    }

    /**
     * Counts distinct leaf users anywhere below this node. For example, a leaf child holding user
     * u1 plus a branch holding that same u1 and a u2 gives a count of 2.
     */
    public int getSubUsersCount() {
        return getSubUsers().size();
    }

    private HashSet<UserModel> getSubUsers() {
        HashSet<UserModel> subUsers = new HashSet<>();
        for (OrgNode<T> node : mOrgchildren) {
            if (node.isLeaf()) {
                // Every leaf source must be a UserModel or null, otherwise this cast throws
                // ClassCastException; a null source is counted once.
                subUsers.add((UserModel) node.getSource());
            } else {
                subUsers.addAll(node.getSubUsers());
            }
        }
        return subUsers;
    }

    @Override
    public int getChildSize() {
        return childSize;
    }

    @Override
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

    public void addOrgChild(OrgNode<T> node) {
        // Null nodes are silently ignored rather than added.
        if (node != null) {
            mOrgchildren.add(node);
        }
    }

    public void addOrgChildren(List<OrgNode<T>> nodes) {
        if (!CollectionUtils.isEmpty(nodes)) {
            mOrgchildren.addAll(nodes);
        }
    }

    public List<OrgNode<T>> getOrgChildren() {
        return mOrgchildren;
    }
}
