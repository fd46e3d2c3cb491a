/*
 * Converts a fastjson app-market response into an AppMarketModel. parse reads the top-level admin
 * flag and hands the "data" array to praseMarketData, which builds one AppCategoryModel per
 * element. Each element's "models" array goes to parseAppModelDetail for the per-app detail
 * objects. Each field is set only when its key is present, so absent keys leave the model's
 * defaults untouched, and null or empty arrays give empty lists rather than null.
 */
package com.jw.iworker.module.application.parse;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.db.Helper.ApplicationModelHelper;
import com.jw.iworker.module.application.model.AppCategoryModel;
import com.jw.iworker.module.application.model.AppMarketModel;

import java.util.ArrayList;
import java.util.List;

public class AppMarketModelParse {


    /**
     * A null jsonObject returns a fresh, unfilled model, so callers never receive null from this
     * method.
     */
    public static AppMarketModel parse(JSONObject jsonObject) {
        AppMarketModel model = new AppMarketModel();
        if (jsonObject == null) {
            return model;
        }
        if (jsonObject.containsKey("is_company_admin")) {
            model.setIs_company_admin(jsonObject.getIntValue("is_company_admin"));
        }
        // If "data" is absent, setData is never called; if the key is present but null, an empty
        // list is set.
        if (jsonObject.containsKey("data")) {
            model.setData(praseMarketData(jsonObject.getJSONArray("data")));
        }
        return model;
    }

    private static List<AppCategoryModel> praseMarketData(JSONArray data) {

        List<AppCategoryModel> list = new ArrayList<>();
        // A null or empty array yields an empty list, never null, so callers can iterate the
        // result directly.
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                AppCategoryModel categoryModel = new AppCategoryModel();
                JSONObject item = data.getJSONObject(i);
                if (item.containsKey("model_type_name")) {
                    categoryModel.setModel_type_name(item.getString("model_type_name"));
                }
                if (item.containsKey("models")) {
                    categoryModel.setModels(parseAppModelDetail(item.getJSONArray("models")));
                }

                // The same "model_type" key also appears on each detail item; here it is read as
                // the category's own type.
                if (item.containsKey("model_type")) {
                    categoryModel.setModelType(item.getString("model_type"));
                }

                list.add(categoryModel);
            }
        }

        return list;
    }

    private static List<AppCategoryModel.AppMarketDetailModel> parseAppModelDetail(JSONArray models) {
        List<AppCategoryModel.AppMarketDetailModel> list = new ArrayList<>();
        if (models != null && models.size() > 0) {
            for (int i = 0; i < models.size(); i++) {
                AppCategoryModel.AppMarketDetailModel detailModel = new AppCategoryModel.AppMarketDetailModel();
                JSONObject item = models.getJSONObject(i);
                if (item.containsKey("id")) {
                    detailModel.setId(item.getIntValue("id"));
                }
                if (item.containsKey("application_id")) {
                    detailModel.setApplication_id(item.getIntValue("application_id"));
                }

                if (item.containsKey("name")) {
                    detailModel.setName(item.getString("name"));
                }

                if (item.containsKey("model_type")) {
                    detailModel.setModel_type(item.getString("model_type"));
                }

                if (item.containsKey("model_type_name")) {
                    detailModel.setModel_type_name(item.getString("model_type_name"));
                }

                if (item.containsKey("system_type")) {
                    detailModel.setSystem_type(item.getString("system_type"));
                }

                if (item.containsKey("detail_url")) {
                    detailModel.setDetail_url(item.getString("detail_url"));
                }

                if (item.containsKey("sort_order")) {
                    detailModel.setSort_order(item.getIntValue("sort_order"));
                }

                // clazz stays null when "class" is missing, and that null is still passed to the
                // drawable lookup below.
                String clazz = null;
                if (item.containsKey("class")) {
                    clazz = item.getString("class");
                    detailModel.setClazz(clazz);
                }

                if (item.containsKey("img")) {
                    detailModel.setImg(item.getString("img"));
                }

                // The icon resource is derived from the class string, not from the "img" URL; both
                // are stored, and the lookup runs for every item even when "img" is present.
                detailModel.setDrawableResId(ApplicationModelHelper.getAppDrawableResIdForAppClass(clazz));
                list.add(detailModel);
            }
        }

        return list;
    }
}
