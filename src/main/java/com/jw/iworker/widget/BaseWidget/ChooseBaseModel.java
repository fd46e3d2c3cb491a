/*
 * Pairs an item of any type with a chosen flag; the item is read and written through getT and
 * setT.
 */
package com.jw.iworker.widget.BaseWidget;

public class ChooseBaseModel<T> {
    boolean isChoose;
    T item;

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public T getT() {
        return item;
    }

    public void setT(T t) {
        this.item = t;
    }
}
