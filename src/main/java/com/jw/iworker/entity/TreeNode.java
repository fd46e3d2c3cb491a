package com.jw.iworker.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of a tree (org structure, document folders): id, parent id, name, the object it stands
 * for (source), its children, whether it is a leaf and whether it is expanded, and its sort key.
 * The level is the number of parents above it; a node without parent is a root.
 */
public class TreeNode<T> {
    private long id;
    private long parent_id;
    private String name;
    private T source;
    private boolean leaf;
    private boolean expanded;
    private long sort;
    private int perm;
    private String mDate;
    private int childSize;
    private TreeNode<T> parent;
    private List<TreeNode<T>> children = new ArrayList<>();

    public TreeNode() {
    }

    public TreeNode(long id, long parent_id, String name) {
        this.id = id;
        this.parent_id = parent_id;
        this.name = name;
    }

    public TreeNode(long id, long parent_id, String name, T source, boolean leaf) {
        this(id, parent_id, name);
        this.source = source;
        this.leaf = leaf;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getParent_id() {
        return parent_id;
    }

    public void setParent_id(long parent_id) {
        this.parent_id = parent_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public T getSource() {
        return source;
    }

    public void setSource(T source) {
        this.source = source;
    }

    public boolean isLeaf() {
        return leaf;
    }

    public void setLeaf(boolean leaf) {
        this.leaf = leaf;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public long getSort() {
        return sort;
    }

    public void setSort(long sort) {
        this.sort = sort;
    }

    public boolean isRoot() {
        return parent == null;
    }

    public int getLevel() {
        return parent == null ? 0 : parent.getLevel() + 1;
    }

    public int getPerm() {
        return perm;
    }

    public void setPerm(int perm) {
        this.perm = perm;
    }

    public String getmDate() {
        return mDate;
    }

    public void setmDate(String mDate) {
        this.mDate = mDate;
    }

    public int getChildSize() {
        return childSize;
    }

    public void setChildSize(int childSize) {
        this.childSize = childSize;
    }

    public TreeNode<T> getParent() {
        return parent;
    }

    public void setParent(TreeNode<T> parent) {
        this.parent = parent;
    }

    public List<TreeNode<T>> getChildren() {
        return children;
    }

    /** Adds the given nodes to the children. */
    public void setChildren(List<TreeNode<T>> children) {
        if (children != null) {
            this.children.addAll(children);
        }
    }

    public void addChild(TreeNode<T> child) {
        children.add(child);
    }
}
