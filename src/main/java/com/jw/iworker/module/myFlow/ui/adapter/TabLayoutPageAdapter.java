package com.jw.iworker.module.myFlow.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * The tab pager of module.flow.ui.adapter.TabLayoutPageAdapter, under the name these screens import.
 */
public class TabLayoutPageAdapter extends com.jw.iworker.module.flow.ui.adapter.TabLayoutPageAdapter {

    public TabLayoutPageAdapter(FragmentManager fm, List<String> titles, List<? extends Fragment> fragments) {
        super(fm, titles, fragments);
    }
}
