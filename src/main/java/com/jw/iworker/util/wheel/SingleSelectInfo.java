/*
 * Holds one picker choice as a plain serializable bean. The constructors set the display name, int
 * id and selected flag, and getters and setters carry an attached object, type, order and default
 * value, none of which are checked or linked to one another.
 */
package com.jw.iworker.util.wheel;

import java.io.Serializable;

/**
 * One choice of a wheel or list picker: shown name, id, whether it is chosen, and the object or
 * value it stands for.
 */
public class SingleSelectInfo implements Serializable {
    /** The empty choice put first in optional lists. */
    public static final SingleSelectInfo mDefaultInfo = new SingleSelectInfo("无", 0, false);

    public int id;
    public String name;
    private boolean selected;
    /**
     * Any attached object; for the item to serialize, this must be null or itself Serializable.
     */
    private Object mObj;
    private int type;
    private int order;
    private String default_value;

    /**
     * Leaves name null, id 0 and selected false.
     */
    public SingleSelectInfo() {
    }

    public SingleSelectInfo(String name, int id, boolean selected) {
        this.name = name;
        this.id = id;
        this.selected = selected;
    }

    /**
     * The long id is narrowed with an int cast, so values beyond the int range wrap; for example,
     * 4294967297L becomes 1.
     */
    public SingleSelectInfo(String name, long id, boolean selected) {
        this(name, (int) id, selected);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * The same int narrowing as the long constructor.
     */
    public void setId(long id) {
        this.id = (int) id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public Object getmObj() {
        return mObj;
    }

    public void setmObj(Object mObj) {
        this.mObj = mObj;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getDefault_value() {
        return default_value;
    }

    public void setDefault_value(String default_value) {
        this.default_value = default_value;
    }
}
