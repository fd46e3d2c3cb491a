package com.jw.iworker.module.addressList.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A node of the organisation tree (department or member) or of the document tree: id, parent id,
 * name, the member's position, the object it stands for (source), whether it is a leaf and whether
 * it is expanded. The level is the number of parents above it; a node without parent is a root.
 */
public class TreeNode<T> implements Serializable {
    private long id;
    private long parent_id;
    private String name;
    private String position;
    private T source;
    private boolean leaf;
    private boolean expanded;
    private long sort;
    private TreeNode<T> parent;
    private List<TreeNode<T>> children = new ArrayList<>();

    public TreeNode() {
    }

    public TreeNode(long id, long parent_id, String name, String position) {
        this.id = id;
        this.parent_id = parent_id;
        this.name = name;
        this.position = position;
        this.leaf = true;
    }

    public TreeNode(long id, long parent_id, String name, T source, boolean leaf) {
        this.id = id;
        this.parent_id = parent_id;
        this.name = name;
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

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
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

    public TreeNode<T> getParent() {
        return parent;
    }

    public void setParent(TreeNode<T> parent) {
        this.parent = parent;
    }

    public List<TreeNode<T>> getChildren() {
        return children;
    }

    public void setChildren(List<TreeNode<T>> children) {
        this.children = children;
    }

    public boolean isRoot() {
        return parent == null;
    }

    public int getLevel() {
        return parent == null ? 0 : parent.getLevel() + 1;
    }
}
