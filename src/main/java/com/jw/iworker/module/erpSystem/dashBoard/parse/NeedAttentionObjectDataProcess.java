/*
 * Merges attention items that share an id into one entry holding all their messages, then returns
 * the merged entries as a list. parseMsgList fills a HashMap keyed by id and mapTransitionList
 * copies out its values, so the result follows hash order, not input order; null or empty input
 * gives an empty list.
 */
package com.jw.iworker.module.erpSystem.dashBoard.parse;

import com.jw.iworker.module.erpSystem.dashBoard.model.ErpNeedAttentionObjectInfo;
import com.jw.iworker.module.erpSystem.dashBoard.model.ErpNeedAttentionObjectListMsgInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NeedAttentionObjectDataProcess {
    //需要关注的对象 按 id 合并消息后转换为列表
    public List<ErpNeedAttentionObjectListMsgInfo> parseMsgList(final List<ErpNeedAttentionObjectInfo> msgList) {
        Map<Integer, ErpNeedAttentionObjectListMsgInfo> map = new HashMap<>();
        if (msgList != null && msgList.size() > 0) {
            for (ErpNeedAttentionObjectInfo msgInfo : msgList) {
                // The first item for an id supplies id_type, level and name; later ones only add
                // their msg, so ids 5, 7, 5 give two entries, the one for 5 holding two messages.
                ErpNeedAttentionObjectListMsgInfo info = map.get(msgInfo.getId());
                if (info != null) {
                    info.getMsgList().add(msgInfo.getMsg());
                } else {
                    info = new ErpNeedAttentionObjectListMsgInfo();
                    info.setId(msgInfo.getId());
                    info.setId_type(msgInfo.getId_type());
                    info.setLevel(msgInfo.getLevel());
                    info.setName(msgInfo.getName());
                    info.setMsgList(new ArrayList<String>());
                    info.getMsgList().add(msgInfo.getMsg());
                    map.put(msgInfo.getId(), info);
                }
            }
        }
        return mapTransitionList(map);
    }

    /**
     * Raw types: values come back in the map's iteration order, and an empty map gives an empty
     * list.
     */
    public static List mapTransitionList(Map map) {
        List list = new ArrayList();
        Iterator iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            Object value = entry.getValue();
            list.add(value);
        }
        return list;
    }
}
