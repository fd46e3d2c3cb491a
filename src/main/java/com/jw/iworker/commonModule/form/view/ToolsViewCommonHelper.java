/*
 * Turns the selected results into a map of database field name to value for posting, or returns
 * null to stop the submit. Results of value type 3 with a blank value are looked up against the
 * post-data models by item key; a required one shows a toast naming the notice result tied to it
 * and aborts.
 */
package com.jw.iworker.commonModule.form.view;

import com.jw.iworker.commonModule.iWorkerTools.bean.SelectKeyResultModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsPostDataModel;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ToolsViewCommonHelper {

    /**
     * A null return happens when the post-data list is empty or when a required type-3 field is
     * blank, so callers must treat null as "do not post".
     */
    public static Map<String, Object> judgeDataStandard(List<ToolsPostDataModel> toolsPostDataModels, List<SelectKeyResultModel> selectKeyResultModels) {
        if (CollectionUtils.isNotEmpty(toolsPostDataModels)) {
            Map<String, Object> postMap = new HashMap<>();
            for (SelectKeyResultModel resultModel : selectKeyResultModels) {
                // Notice results are never posted; they only supply the label text for the toast.
                if (resultModel.isNotice()) {
                    continue;
                }
                int valueType = resultModel.getValueType();
                // Types 1 and 2, and any type other than 3, are posted as they are, even when the
                // value is blank.
                if (valueType == 1 || valueType == 2) {
                    postMap.put(resultModel.getDb_field_name(), resultModel.getValue());
                } else if (valueType == 3) {
                    String db_field_name = resultModel.getDb_field_name();
                    String value = resultModel.getValue();
                    if (StringUtils.isNotBlank(value)) {
                        postMap.put(db_field_name, value);
                        continue;
                    }
                    String item_key = resultModel.getItem_key();
                    if (StringUtils.isBlank(item_key)) {
                        continue;
                    }
                    // The first post-data model with the same item key decides the outcome; if
                    // none matches, the field is simply left out of the map.
                    for (ToolsPostDataModel postDataModel : toolsPostDataModels) {
                        String item_key2 = postDataModel.getItem_key();
                        if (StringUtils.isBlank(item_key2)) {
                            continue;
                        }
                        if (item_key2.equals(item_key)) {
                            // The toast shows "请先填写" followed by the value of the notice result
                            // whose item key equals notice_item_key; null is returned even if no
                            // such notice result is found.
                            if (postDataModel.is_necessary()) {
                                String notice_item_key = postDataModel.getNotice_item_key();
                                for (SelectKeyResultModel resultModel2 : selectKeyResultModels) {
                                    String item_key3 = resultModel2.getItem_key();
                                    if (StringUtils.isNotBlank(item_key3) && item_key3.equals(notice_item_key) && resultModel2.isNotice()) {
                                        ToastUtils.showShort("请先填写" + resultModel2.getValue());
                                        break;
                                    }
                                }
                                return null;
                            } else {
                                break;
                            }
                        }
                    }
                    continue;
                } else {
                    postMap.put(resultModel.getDb_field_name(), resultModel.getValue());
                    continue;
                }
            }
            return postMap;
        }
        return null;
    }
}
