/*
 * Maps a filter widget type string from the template to the view class that renders it. The table
 * is filled once in a static block. Both "single_picker" and "multi_picker" use the same picker
 * class, which has to handle both modes. The type added by submitBefore, "category_multi_select",
 * is also a key in this table.
 */
package com.jw.iworker.module.filter;

import com.jw.iworker.module.filter.view.filterWidgets.BaseFilterWidgetView;
import com.jw.iworker.module.filter.view.filterWidgets.CategoryMultiSelectFilterView;
import com.jw.iworker.module.filter.view.filterWidgets.CategoryRadioSelectFilterView;
import com.jw.iworker.module.filter.view.filterWidgets.DateFilterView;
import com.jw.iworker.module.filter.view.filterWidgets.InputFilterView;
import com.jw.iworker.module.filter.view.filterWidgets.MutilListSelectPickerView;
import com.jw.iworker.module.filter.view.filterWidgets.MutilSelectFilterView;
import com.jw.iworker.module.filter.view.filterWidgets.PeopleSelectFilterView;
import com.jw.iworker.module.filter.view.filterWidgets.RadioSelectFilterView;

import java.util.HashMap;

public class TpyeToWidgetViewMapping {
    private static HashMap<String, Class<? extends BaseFilterWidgetView>> mViewMap
            = new HashMap<String, Class<? extends BaseFilterWidgetView>>();

    static {
        mViewMap.put("radio_select", RadioSelectFilterView.class);
        mViewMap.put("multi_select", MutilSelectFilterView.class);
        mViewMap.put("category_radio_select", CategoryRadioSelectFilterView.class);
        mViewMap.put("category_multi_select", CategoryMultiSelectFilterView.class);
        mViewMap.put("people_select", PeopleSelectFilterView.class);
        mViewMap.put("input", InputFilterView.class);
        mViewMap.put("date", DateFilterView.class);
        mViewMap.put("single_picker", MutilListSelectPickerView.class);
        mViewMap.put("multi_picker", MutilListSelectPickerView.class);
    }

    /**
     * The type must not be null, because toLowerCase is called on it before lookup. The lookup
     * ignores case, since every stored type is lowercase. An unknown type returns null.
     */
    public static Class mapping(String type) {
        return mViewMap.get(type.toLowerCase());
    }
}
