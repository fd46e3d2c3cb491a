package com.jw.iworker.hybrid.config;

import com.jw.iworker.hybrid.action.BackHybridAction;
import com.jw.iworker.hybrid.action.business.ReportHybridAction;
import com.jw.iworker.hybrid.action.common.AccountHybridAction;
import com.jw.iworker.hybrid.action.common.DocumentHybridAction;
import com.jw.iworker.hybrid.action.common.ForwardHybridAction;
import com.jw.iworker.hybrid.action.common.ShareHybridAction;
import com.jw.iworker.hybrid.action.common.TitleHybridAction;

import java.util.HashMap;

/**
 * Description : 映射 Class 对象
 * <br/>
 */

public class HybridActionMapping {
    /**
     * Keys are lowercase. A class added here must extend BaseHybridAction and have an accessible
     * no-arg constructor, because DispatchCenter casts the result of newInstance.
     */
    private static HashMap<String, Class> mActionMap = new HashMap<String, Class>();

    static {
        mActionMap.put("forward", ForwardHybridAction.class);
        mActionMap.put("back", BackHybridAction.class);
        mActionMap.put("title", TitleHybridAction.class);
        mActionMap.put("share", ShareHybridAction.class);
        mActionMap.put("account", AccountHybridAction.class);
        mActionMap.put("document",DocumentHybridAction.class);
        mActionMap.put("report",ReportHybridAction.class);
    }

    public static Class mapping(String className) {
        // The lookup is lowercased, so "Forward" matches "forward". className must be non-null,
        // and an unregistered name returns null.
        return mActionMap.get(className.toLowerCase());
    }

}
