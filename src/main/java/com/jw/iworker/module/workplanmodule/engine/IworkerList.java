/*
 * A list that skips any element it already contains, judged by equals; add returns true even when
 * nothing was added.
 */
package com.jw.iworker.module.workplanmodule.engine;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * 不保存重复元素的list
 */
public class IworkerList<T> extends AbstractList<T> {

    List<T> data = new ArrayList<>();

    @Override
    public boolean add(T object) {
        if (!this.contains(object)) {
            data.add(object);
        }
        return true;
    }

    @Override
    public T get(int location) {
        return data.get(location);
    }

    @Override
    public int size() {
        return data.size();
    }

}
