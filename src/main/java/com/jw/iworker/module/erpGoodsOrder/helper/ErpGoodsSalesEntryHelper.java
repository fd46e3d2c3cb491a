/*
 * Turns promotion (sale) records into rule models, row views, display strings and computed
 * benefits for a goods order. judgeSalesType sorts each record into one of two kinds by its
 * activity_type text. initSaleRuleModels parses each record's sale_rule JSON into rule models, and
 * initSaleModelToView inflates one row per rule; clicking a selectable row reports the owning
 * record and the rule to the GoodsSalesSelectBack set through setGoodsSalesSelectBack. Scope
 * helpers read a sale_scope JSON array of product ids and filter goods or records by an all,
 * listed or all-but-listed code. initPreferentialPic and getGiftRoofTimes check a rule's threshold
 * against the chosen goods and work out the reduction or the gift count.
 */
package com.jw.iworker.module.erpGoodsOrder.helper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsSaleModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsSaleRuleModel;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.widget.GoodsSalesPromotionLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ErpGoodsSalesEntryHelper {
    /**
     * These three codes carry two meanings. judgeSalesType returns 0 or 1, or -1 for an unknown
     * activity type. The scope methods compare sale_type_id or ruleType against 0 for all goods, 1
     * for listed goods only and 2 for all goods except the listed ones.
     */
    private final int SALETYEPALL=0;
    private final int SALETYPEPART=1;
    private final int SALETYPEOTHER=2;
    /**
     * Stays null until setGoodsSalesSelectBack gets a non-null listener; row clicks do nothing
     * while it is null.
     */
    private GoodsSalesSelectBack goodsSalesSelectBack;
    public ErpGoodsSalesEntryHelper(){}
    /**
     * 解析View
     * @param activity
     * @param goodsModels
     * @param goodsSaleRuleModels
     * @param selectGoodsSaleRuleModel
     * @return
     */
    public List<View> initSaleModelToView(FragmentActivity activity, List<ErpGoodsSaleModel> goodsModels, List<ErpGoodsSaleRuleModel> goodsSaleRuleModels, ErpGoodsSaleRuleModel selectGoodsSaleRuleModel,boolean isClickable) {
        // Type-0 rows are appended and type-1 rows are inserted at index 0, so the last type-1
        // rule ends up first. Example: rules [A(0), B(1), C(1)] give [C, B, A]. A rule of any
        // other type still gets a view built, but the view is discarded.
        List<View> array = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(goodsSaleRuleModels)) {
            ErpGoodsSaleRuleModel erpGoodsSaleRuleModel;
            for (int i = 0, j = goodsSaleRuleModels.size(); i < j; ++i) {
                erpGoodsSaleRuleModel = goodsSaleRuleModels.get(i);
                if (erpGoodsSaleRuleModel != null) {
                    int saleType = erpGoodsSaleRuleModel.getSaleType();
                    // isShow is passed as true here, so every row shows its divider line.
                    View saleModelView = initMessageSaleOverflowing(activity, goodsModels, erpGoodsSaleRuleModel,
                            selectGoodsSaleRuleModel, true,isClickable);
                    if (saleModelView != null) {
                        //添加都最后一行
                        if (saleType == SALETYEPALL)
                            array.add(saleModelView);
                        //添加的第一行
                        else if (saleType == SALETYPEPART)
                            array.add(0, saleModelView);
                    }
                }
            }
        }
        return array;
    }

    /**
     * 解析规则ModelList
     *
     * @param goodsSaleModels
     * @return
     */
    public List<ErpGoodsSaleRuleModel> initSaleRuleModels(List<ErpGoodsSaleModel> goodsSaleModels) {
        // Records whose activity type is unrecognised add nothing. addAll(0, ...) inserts a type-1
        // record's whole block at the front, so later type-1 records come before earlier ones,
        // while type-0 blocks keep input order at the end.
        List<ErpGoodsSaleRuleModel> erpGoodsSaleRuleModels = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(goodsSaleModels)) {
            List<ErpGoodsSaleRuleModel> models;
            for (ErpGoodsSaleModel erpGoodsSaleModel : goodsSaleModels) {
                int saleType = judgeSalesType(erpGoodsSaleModel);
                if (saleType == SALETYEPALL) {
                    models = getSaleModelRulesModel(erpGoodsSaleModel);
                    erpGoodsSaleRuleModels.addAll(models);
                } else if (saleType == SALETYPEPART) {
                    models = getSaleModelRulesModel(erpGoodsSaleModel);
                    erpGoodsSaleRuleModels.addAll(0, models);
                }
            }
        }
        return erpGoodsSaleRuleModels;
    }

    /**
     * 获取销售规则的ModelList
     *
     * @param goodsSaleModel
     * @return
     */
    private List<ErpGoodsSaleRuleModel> getSaleModelRulesModel(ErpGoodsSaleModel goodsSaleModel) {


        // Type-0 records store sale_rule as a JSON array with one rule per element; type-1 records
        // store a single JSON object. Each rule is stamped with its kind, the record id as saleId,
        // and a tag of id + "_" + index. For example, record 42 with two rules gives "42_0" and
        // "42_1". initMessageSaleOverflowing matches these tags to mark the selected row.
        List<ErpGoodsSaleRuleModel> saleRuleModels = new ArrayList<>();
        if (goodsSaleModel == null)
            return saleRuleModels;
        int saleType = judgeSalesType(goodsSaleModel);
        // If parsing fails partway, rules already added are kept and the rest are skipped; the
        // exception is only logged.
        try {
            if (saleType == SALETYEPALL) {
                JSONArray jsonArray = JSONArray.parseArray(goodsSaleModel.getSale_rule());
                if (jsonArray != null) {
                    ErpGoodsSaleRuleModel erpGoodsSaleRuleModel;
                    for (int i = 0, j = jsonArray.size(); i < j; ++i) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        erpGoodsSaleRuleModel = ErpGoodsSaleRuleHelper.initSaleRuleModelToJson(jsonObject);
                        erpGoodsSaleRuleModel.setSaleType(SALETYEPALL);
                        erpGoodsSaleRuleModel.setSaleId(goodsSaleModel.getId());
                        erpGoodsSaleRuleModel.setTag(goodsSaleModel.getId() + "_" + i);
                        if (erpGoodsSaleRuleModel != null)
                            saleRuleModels.add(erpGoodsSaleRuleModel);
                    }
                }
            } else if (saleType == SALETYPEPART) {
                ErpGoodsSaleRuleModel erpGoodsSaleRuleModel = ErpGoodsSaleRuleHelper.initSaleRuleModelToJson(JSONObject.parseObject(goodsSaleModel.getSale_rule()));
                erpGoodsSaleRuleModel.setSaleType(SALETYPEPART);
                erpGoodsSaleRuleModel.setSaleId(goodsSaleModel.getId());
                erpGoodsSaleRuleModel.setTag(goodsSaleModel.getId() + "_" + 0);
                if (erpGoodsSaleRuleModel != null)
                    saleRuleModels.add(0, erpGoodsSaleRuleModel);

            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return saleRuleModels;
    }

    /**
     * 判断销售类型
     *
     * @param saleModel
     * @return
     */
    private int judgeSalesType(ErpGoodsSaleModel saleModel) {
        // The activity_type must equal one of the two literals exactly. A null record, a null type
        // or any other text yields -1, which every caller skips.
        if (saleModel != null) {
            String activityType = saleModel.getActivity_type();
            if (activityType != null && activityType.equals("满减满送"))
                return SALETYEPALL;
            else if (activityType != null && activityType.equals("限时打折"))
                return SALETYPEPART;
        }
        return -1;
    }

    /**
     * 获取限时打折的ModelList
     *
     * @param selectGoodsSaleModels
     * @return
     */
    public List<ErpGoodsSaleModel> getIsDiscount(List<ErpGoodsSaleModel> selectGoodsSaleModels) {
        // Returns null rather than an empty list when no record is of type 1, so callers must
        // null-check the result.
        List<ErpGoodsSaleModel> saleModels = null;
        if (CollectionUtils.isNotEmpty(selectGoodsSaleModels)) {
            for (ErpGoodsSaleModel goodsSaleModel : selectGoodsSaleModels) {
                int type = judgeSalesType(goodsSaleModel);
                if (type == SALETYPEPART) {
                    if (saleModels == null) {
                        saleModels = new ArrayList<>();
                    }
                    saleModels.add(goodsSaleModel);
                }
            }
        }
        return saleModels;
    }

    /**
     * 解析打折商品范围
     *
     * @param selectGoodsSaleModels
     * @return
     */
    public Bundle getDiscountScope(List<ErpGoodsSaleModel> selectGoodsSaleModels, List<ErpGoodsModel> erpGoodsModels) {
        // Empty or null input leaves discount_tag at 0 and scope_goods as an empty list. Otherwise
        // discount_tag is 1 and ids from every record are added together without removing
        // duplicates: two code-0 records add every goods id twice. erpGoodsModels is iterated only
        // for codes 0 and 2, so it must be non-null when such a record is present. Other codes add
        // nothing.
        Bundle bundle = new Bundle();
        bundle.putInt("discount_tag", 0);
        bundle.putSerializable("scope_goods", new ArrayList<>());
        if (CollectionUtils.isNotEmpty(selectGoodsSaleModels)) {
            bundle.putInt("discount_tag", 1);
            List<Long> goodsList = new ArrayList<>();
            for (ErpGoodsSaleModel goodsSaleModel : selectGoodsSaleModels) {
                int saleTypeId = goodsSaleModel.getSale_type_id();
                List<Long> saleScopes = getScopeList(goodsSaleModel.getSale_scope());
                if (saleTypeId == 0) {
                    for (ErpGoodsModel good : erpGoodsModels) {
                        goodsList.add(good.getId());
                    }
                } else if (saleTypeId == 1) {
                    goodsList.addAll(saleScopes);
                } else if (saleTypeId == 2) {
                    for (ErpGoodsModel good : erpGoodsModels) {
                        if (!saleScopes.contains(good.getId()))
                            goodsList.add(good.getId());
                    }
                }
            }
            // The list is an ArrayList, which implements Serializable, so the cast holds.
            bundle.putSerializable("scope_goods", (Serializable) goodsList);
        }
        return bundle;
    }

    /**
     * 初始化view
     *
     * @param activity
     * @param erpGoodsSaleRuleModel
     * @return
     */
    private View initMessageSaleOverflowing(final FragmentActivity activity, final List<ErpGoodsSaleModel> erpGoodsSaleModels,
                                            final ErpGoodsSaleRuleModel erpGoodsSaleRuleModel, ErpGoodsSaleRuleModel selectErpGoodsSaleRuleModel, boolean isShow,boolean isClickable) {
        // Any exception while building the row returns null, and initSaleModelToView drops null
        // rows.
        try {
            int saleType = erpGoodsSaleRuleModel.getSaleType();
            View saleModelView = LayoutInflater.from(activity).inflate(R.layout.act_goods_sales_item_layout, null);
            ImageView selectSaleImageView = (ImageView) saleModelView.findViewById(R.id.item_has_select_iv);
            GoodsSalesPromotionLayout goodSalesType = (GoodsSalesPromotionLayout) saleModelView.findViewById(R.id.goods_sales_type_tv);
            TextView goodSalesItemMessage = (TextView) saleModelView.findViewById(R.id.goods_sales_item_message_tv);
            // Type 0 gets the full-reduction label and text, and type 1 gets the discount label
            // and text. Any other type keeps the layout's default label and message.
            if (saleType == SALETYEPALL) {
                String salesText = IworkerApplication.getContext().getResources().getString(R.string.erp_sales_full_reduction);
                goodSalesType.setSalesText(salesText);
                String mineMessage = initFullReductionStr(erpGoodsSaleRuleModel.getRuleSring());
                goodSalesItemMessage.setText(mineMessage);
            } else if (saleType == SALETYPEPART) {
                String salesText = IworkerApplication.getContext().getResources().getString(R.string.erp_sales_at_discount);
                goodSalesType.setSalesText(salesText);
                String discountMessage = initDiscountStr(erpGoodsSaleRuleModel.getRuleSring());
                goodSalesItemMessage.setText(discountMessage);
            }
            ImageView lineIv= (ImageView) saleModelView.findViewById(R.id.goods_sales_line_iv);
            if (isShow)
                lineIv.setVisibility(View.VISIBLE);
            else
                lineIv.setVisibility(View.GONE);
            // Only type-0 rows in clickable mode can be selected; every other row is disabled. The
            // check mark appears when the selected rule's tag equals this rule's tag.
            if (isClickable && saleType == SALETYEPALL) {
                if (selectErpGoodsSaleRuleModel != null) {
                    String tag = selectErpGoodsSaleRuleModel.getTag();
                    // The selected rule's tag is dereferenced directly. A null tag throws, the
                    // catch below then returns null, and the row is left out of the list.
                    if (tag.equals(erpGoodsSaleRuleModel.getTag())) {
                        selectSaleImageView.setVisibility(View.VISIBLE);
                    }
                }
                saleModelView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener field is read at click time, so it can be set after the
                        // rows are built. The owning record is found by a linear search on saleId;
                        // the first match is reported, and nothing happens if none matches.
                        if (goodsSalesSelectBack != null) {
                            long saleId = erpGoodsSaleRuleModel.getSaleId();
                            for (ErpGoodsSaleModel erpGoodsSaleModel : erpGoodsSaleModels) {
                                if (erpGoodsSaleModel.getId() == saleId) {
                                    goodsSalesSelectBack.selectRuleMessage(erpGoodsSaleModel, erpGoodsSaleRuleModel);
                                    break;
                                }
                            }
                        }
                    }
                });
            } else {
                saleModelView.setEnabled(false);
            }
            // Limits the rule message to two lines so long rule texts keep rows the same height.
            goodSalesItemMessage.setMaxLines(2);
            return saleModelView;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 拼装满减满送规则字符串
     *
     * @param ruleString
     * @return
     */
    public String initFullReductionStr(String ruleString) {
        // Builds the text in a fixed order: threshold, unit, benefit, gift, no-cap suffix.
        // Example:
        // {"limit_roof":1,"limit_amount":100,"limit_condition":0,"discount_unit":0,"discount":10}
        // gives "每满100.0元减10.0元  上不封顶". Unparsable input returns the empty string. A null input
        // makes parseObject return null, which throws on containsKey, and that also returns "".
        try {
            JSONObject jsonObject = JSONObject.parseObject(ruleString);
            StringBuffer stringBuffer = new StringBuffer();
            // A missing limit_roof counts as 0. Only 1 switches the threshold prefix to the
            // repeating form and adds the no-cap suffix at the end.
            int limitRoof=0;
            if (jsonObject.containsKey("limit_roof")) {
                limitRoof = jsonObject.getIntValue("limit_roof");
            }
            if (jsonObject.containsKey("limit_amount")) {
                if (limitRoof==1)
                    stringBuffer.append("每满");
                else
                    stringBuffer.append("满");
                // getDoubleValue is appended as a double, so whole amounts print with a trailing
                // ".0", as in 100.0.
                stringBuffer.append(jsonObject.getDoubleValue("limit_amount"));
            }
            if (jsonObject.containsKey("limit_condition")) {
                int limit_condition = jsonObject.getIntValue("limit_condition");
                if (limit_condition == 1) {
                    stringBuffer.append("件");
                } else if (limit_condition == 0) {
                    stringBuffer.append("元");
                }
            }
            if (jsonObject.containsKey("discount_unit")) {
                int discountType = jsonObject.getIntValue("discount_unit");
                double discount=0.0;
                if (jsonObject.containsKey("discount")) {
                    discount = jsonObject.getDoubleValue("discount");
                }
                // A missing, zero or negative discount omits the benefit part entirely. Here
                // discount_unit 1 means a fold rate and 0 means a fixed amount, which is the
                // reverse of the type codes in initDiscountStr.
                if (discount>0){
                    if (discountType == 1) {
                        stringBuffer.append("打");
                        stringBuffer.append(discount);
                        stringBuffer.append("折");
                    } else if (discountType == 0) {
                        stringBuffer.append("减");
                        stringBuffer.append(discount);
                        stringBuffer.append("元");
                    }
                }
            }
            // present_type 0 is preceded by two spaces and 1 by one space; other values add no
            // gift text.
            if (jsonObject.containsKey("present_type")) {
                int presentType = jsonObject.getIntValue("present_type");
                if (presentType == 0) {
                    stringBuffer.append("  ");
                    stringBuffer.append("送赠品");
                } else if (presentType == 1) {
                    stringBuffer.append(" ");
                    stringBuffer.append("送赠品任意搭配");
                }
            }
            if (limitRoof == 1) {
                stringBuffer.append("  ");
                stringBuffer.append("上不封顶");
            }
            return stringBuffer.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 拼装折扣字符串
     *
     * @param ruleString
     * @return
     */
    private String initDiscountStr(String ruleString) {
        // Example: {"type":0,"discount":8.5,"litmit_count":2} gives "打8.5折限购2.0件". Here type 1 is
        // a fixed amount and 0 a fold rate. Without a type key no benefit text is written, and a
        // purchase limit of 0 or less adds nothing.
        try {
            StringBuffer stringBuffer = new StringBuffer();
            JSONObject jsonObject = JSONObject.parseObject(ruleString);
            if (jsonObject.containsKey("type")) {
                int type = jsonObject.getIntValue("type");
                // With a type but no discount key, the text shows 0.0 as the value.
                double  discount=0;
                if (jsonObject.containsKey("discount")) {
                    discount = jsonObject.getDoubleValue("discount");
                }
                if (type == 1) {
                    stringBuffer.append("减");
                    stringBuffer.append(discount);
                    stringBuffer.append("元");
                } else if (type == 0) {
                    stringBuffer.append("打");
                    stringBuffer.append(discount);
                    stringBuffer.append("折");
                }
            }
            if (jsonObject.containsKey("litmit_count")) {
                double litmitCount = jsonObject.getDoubleValue("litmit_count");
                if (litmitCount > 0) {
                    stringBuffer.append("限购");
                    stringBuffer.append(litmitCount);
                    stringBuffer.append("件");
                }
            }
            return stringBuffer.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取满减满送的ModelList
     *
     * @param selectGoodsSaleModels
     * @return
     */
    public List<ErpGoodsSaleModel> getDifferentSalesPromotion(List<ErpGoodsSaleModel> selectGoodsSaleModels) {
        // Null input is returned as null. Otherwise a new list keeps only type-0 records in input
        // order and skips null elements.
        if (selectGoodsSaleModels == null)
            return selectGoodsSaleModels;
        List<ErpGoodsSaleModel> fullGoodsSaleModelList = new ArrayList<>();
        for (int i = 0, j = selectGoodsSaleModels.size(); i < j; ++i) {
            ErpGoodsSaleModel erpGoodsSaleModel = selectGoodsSaleModels.get(i);
            if (erpGoodsSaleModel != null) {
                int saleType = judgeSalesType(erpGoodsSaleModel);
                if (saleType == SALETYEPALL) {
                    fullGoodsSaleModelList.add(erpGoodsSaleModel);
                }
            }
        }
        return fullGoodsSaleModelList;
    }

    /**
     * 拼装赠送次数
     *
     * @param erpGoodsSaleRuleModel
     * @param selectErpGoodsModels
     * @return
     */
    public int getGiftRoofTimes(ErpGoodsSaleRuleModel erpGoodsSaleRuleModel, List<ErpGoodsModel> selectErpGoodsModels) {
        // With limit_condition 0 the total is price times cart quantity; with any other value it
        // is the summed cart quantity. Example: threshold 100 and total 250 give 1 when limit_roof
        // is 0, otherwise (int) 2.5 = 2. A total below the threshold gives 0. With a zero
        // threshold and a positive total, the double division gives Infinity, which the int cast
        // turns into Integer.MAX_VALUE.
        double price = 0.0;
        double limitAmount = erpGoodsSaleRuleModel.getLimit_amount();
        int limitCount = erpGoodsSaleRuleModel.getLimit_condition();
        int giftType = erpGoodsSaleRuleModel.getLimit_roof();
        for (ErpGoodsModel erpGood : selectErpGoodsModels) {
            if (limitCount == 0)
                price += erpGood.getPrice() * erpGood.getCartnNumber();
            else//件数
                price += erpGood.getCartnNumber();
        }

        //判断条件
        int times = 0;
        if (price >= limitAmount) {
            //只计一次
            if (giftType == 0) {
                times = 1;
            }
            //倍增
            else {
                times = (int) (price / limitAmount);
            }
        }
        return times;
    }

    /**
     * 获取适用于所选商品的促销ModelList
     *
     * @param selectGoodsSaleModels
     * @param erpGoodsModels
     * @return
     */
    public List<ErpGoodsSaleModel> getObtainSalesData(List<ErpGoodsSaleModel> selectGoodsSaleModels, List<ErpGoodsModel> erpGoodsModels) {
        // Filters on sale_type_id, not activity type. Code 0 is always kept; code 1 is kept if any
        // goods id is in the scope; code 2 is kept if any goods id is outside it. Example: scope
        // [5, 7] and goods [5, 9] keep both 1 and 2, while goods [5, 7] drop code 2. Either list
        // being empty returns an empty list.
        List<ErpGoodsSaleModel> saleModelList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(selectGoodsSaleModels) && CollectionUtils.isNotEmpty(erpGoodsModels)) {
            ErpGoodsSaleModel goodsSaleModel;
            for (int i = 0, j = selectGoodsSaleModels.size(); i < j; ++i) {
                goodsSaleModel = selectGoodsSaleModels.get(i);
                String saleScope = goodsSaleModel.getSale_scope();
                int saleTypeId = goodsSaleModel.getSale_type_id();
                List<Long> saleScopes = getScopeList(saleScope);
                if (saleTypeId == SALETYEPALL) {
                    saleModelList.add(goodsSaleModel);
                } else if (saleTypeId == SALETYPEPART) {
                    if (saleScopes != null) {
                        boolean isContain = false;
                        for (ErpGoodsModel erpGoodsModel : erpGoodsModels) {
                            if (saleScopes.contains(erpGoodsModel.getId())) {
                                isContain = true;
                                break;
                            }
                        }
                        if (isContain) {
                            saleModelList.add(goodsSaleModel);
                        }
                    }
                } else if (saleTypeId == SALETYPEOTHER) {
                    if (saleScopes != null) {
                        boolean isContain = false;
                        for (ErpGoodsModel erpGoodsModel : erpGoodsModels) {
                            if (!saleScopes.contains(erpGoodsModel.getId())) {
                                isContain = true;
                                break;
                            }
                        }
                        if (isContain) {
                            saleModelList.add(goodsSaleModel);
                        }
                    }
                }

            }
        }
        return saleModelList;

    }

    /**
     * 根据ID,获取适用于所选商品的促销ModelList
     *
     * @param selectGoodsSaleModels
     * @param goodsId
     * @return
     */
    public List<ErpGoodsSaleModel> getObtainSalesDataById(List<ErpGoodsSaleModel> selectGoodsSaleModels, List<Long> goodsId) {
        // Same rules as getObtainSalesData but takes raw goods ids. List.contains uses equals, so
        // boxed Long ids match by value rather than by reference.
        List<ErpGoodsSaleModel> saleModelList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(selectGoodsSaleModels) && CollectionUtils.isNotEmpty(goodsId)) {
            for (int i = 0, j = selectGoodsSaleModels.size(); i < j; ++i) {
                ErpGoodsSaleModel goodsSaleModel = selectGoodsSaleModels.get(i);
                String saleScope = goodsSaleModel.getSale_scope();
                int saleTypeId = goodsSaleModel.getSale_type_id();
                List<Long> saleScopes = getScopeList(saleScope);
                if (saleTypeId == SALETYEPALL) {
                    saleModelList.add(goodsSaleModel);
                } else if (saleTypeId == SALETYPEPART) {
                    if (saleScopes != null) {
                        boolean isContain = false;
                        for (Long erpGood : goodsId) {
                            if (saleScopes.contains(erpGood)) {
                                isContain = true;
                                break;
                            }
                        }
                        if (isContain) {
                            saleModelList.add(goodsSaleModel);
                        }
                    }
                } else if (saleTypeId == SALETYPEOTHER) {
                    if (saleScopes != null) {
                        boolean isContain = false;
                        for (Long erpGood : goodsId) {
                            if (!saleScopes.contains(erpGood)) {
                                isContain = true;
                                break;
                            }
                        }
                        if (isContain) {
                            saleModelList.add(goodsSaleModel);
                        }
                    }
                }

            }
        }
        return saleModelList;

    }

    /**
     * 销售范围List
     *
     * @param saleScope
     * @return
     */
    private List<Long> getScopeList(String saleScope) {
        // Expects a JSON array of objects and collects each object's product_id; an element
        // without the key contributes 0. Blank input gives an empty list. A parse failure keeps
        // the ids collected before it and logs the error, so the result is never null.
        List<Long> goodsList = new ArrayList<>();
        if (StringUtils.isNotBlank(saleScope)) {
            try {
                JSONArray jsonArray = JSONArray.parseArray(saleScope);
                if (jsonArray != null && jsonArray.size() > 0) {
                    for (int i = 0, size = jsonArray.size(); i < size; i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        long productId = object.getLongValue("product_id");
                        goodsList.add(productId);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return goodsList;
    }

    /**
     * 选取条件商品
     *
     * @param selectErpGoodsModels
     * @param ruleScope
     * @param ruleType
     * @return
     */
    public List<ErpGoodsModel> initSelectSaleRuleGoods(List<ErpGoodsModel> selectErpGoodsModels, String ruleScope, int ruleType) {
        // ruleType uses the same 0/1/2 codes as the sale scopes. Example: goods [5, 9] with scope
        // [5] give [5] for type 1 and [9] for type 2. Unknown types and empty input give an empty
        // list.
        List<ErpGoodsModel> erpGoodsModels = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(selectErpGoodsModels)) {
            //全部
            if (ruleType == 0) {
                erpGoodsModels.addAll(selectErpGoodsModels);
            }
            //部分
            else if (ruleType == 1) {
                List<Long> goodsId = getScopeList(ruleScope);
                for (ErpGoodsModel erpGoodsModel : selectErpGoodsModels) {
                    if (goodsId.contains(erpGoodsModel.getId())) {
                        erpGoodsModels.add(erpGoodsModel);
                    }
                }
            }
            //除外
            else if (ruleType == 2) {
                List<Long> goodsId = getScopeList(ruleScope);
                for (ErpGoodsModel erpGoodsModel : selectErpGoodsModels) {
                    if (!goodsId.contains(erpGoodsModel.getId())) {
                        erpGoodsModels.add(erpGoodsModel);
                    }
                }
            }
        }
        return erpGoodsModels;
    }

    /**
     * 初始化优惠图片
     *
     * @param goodsOrderModels
     * @return
     */
    public Bundle initPreferentialPic(List<ErpGoodsModel> goodsOrderModels, ErpGoodsSaleRuleModel goodsSaleRuleModel) {
        // has_meet defaults to false. reduce_money is only written when both inputs are non-null
        // and no exception occurs, so callers may find the key missing. The price total always
        // comes from getTotalPrices, while the quantity total is gathered only when
        // limit_condition is 1. Any other condition value leaves has_meet false and the reduction
        // at 0.
        Bundle bundle = new Bundle();
        bundle.putBoolean("has_meet", false);
        if (goodsSaleRuleModel != null && goodsOrderModels != null) {
            try {
                //最低消费额
                double limitAmount = goodsSaleRuleModel.getLimit_amount();
                //条件
                int limitCondition = goodsSaleRuleModel.getLimit_condition();
                //减免金额
                double reduceMoney = 0.0;
                //减免数值
                double discount = goodsSaleRuleModel.getDiscount();
                int disCountType = goodsSaleRuleModel.getDiscount_unit();
                int type = goodsSaleRuleModel.getLimit_roof();
                double totalCount = 0;
                double totalPrices = 0.0;
                for (ErpGoodsModel goodsOrderModel : goodsOrderModels) {
                    totalPrices += goodsOrderModel.getTotalPrices();
                    if (limitCondition == 1) {
                        totalCount += goodsOrderModel.getCartnNumber();
                    }
                }
                //按消费金额优惠
                if (limitCondition == 0) {
                    if (totalPrices >= limitAmount) {
                        bundle.putBoolean("has_meet", true);
                        //按折扣
                        if (disCountType == 1) {
                            // The discount is in tenths of the full price. Example: discount 8 on
                            // a total of 200 reduces by 200 × (1 − 0.8) = 40, and this rate
                            // applies regardless of limit_roof.
                            reduceMoney += totalPrices * (1 - (discount / 10));
                        } else {
                            //只减一次
                            if (type == 0) {
                                reduceMoney += discount;
                            }
                            //倍增
                            else if (type == 1) {
                                // The ratio of total to threshold, such as 250 / 100 = 2.5, is
                                // turned into a whole multiplier by ErpNumberHelper, and the fixed
                                // discount is applied that many times. A limit_roof other than 0
                                // or 1 still sets has_meet but adds no reduction.
                                int times = ErpNumberHelper.calculateGoodSalesPercentage(totalPrices / limitAmount);
                                reduceMoney += times * discount;
                            }
                        }
                    }

                }
                //按消费数量优惠
                else if (limitCondition == 1) {
                    if (totalCount >= limitAmount) {
                        bundle.putBoolean("has_meet", true);
                        if (disCountType == 1) {
                            reduceMoney += totalPrices * (1 - discount / 10);
                        } else {
                            //只减一次
                            if (type == 0) {
                                reduceMoney += discount;
                            }
                            //倍增
                            else if (type == 1) {
                                // Same multiplier rule as the amount branch, using the cart
                                // quantity total in place of the price total.
                                int times = ErpNumberHelper.calculateGoodSalesPercentage(totalCount / limitAmount);
                                reduceMoney += times * discount;
                            }
                        }
                    }
                }
                bundle.putDouble("reduce_money", reduceMoney);
                return bundle;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bundle;
    }

    /**
     * A null argument is ignored, so a listener once set cannot be cleared through this method.
     */
    public void setGoodsSalesSelectBack(GoodsSalesSelectBack goodsSalesSelectBack) {
        if (goodsSalesSelectBack != null) {
            this.goodsSalesSelectBack = goodsSalesSelectBack;
        }
    }

    /**
     * 比较ID是否存在
     *
     * @param selectErpGoodsSaleModels
     * @param erpGoodsSaleModel
     * @return
     */
    public boolean toCompareGoodsSaleModel(List<ErpGoodsSaleModel> selectErpGoodsSaleModels, ErpGoodsSaleModel erpGoodsSaleModel) {
        // Returns true at the first list entry whose id equals the given record's id. An empty or
        // null list, or a null record, gives false.
        if (CollectionUtils.isNotEmpty(selectErpGoodsSaleModels) && erpGoodsSaleModel != null) {
            for (ErpGoodsSaleModel goodsSaleModel : selectErpGoodsSaleModels) {
                if (goodsSaleModel.getId() == erpGoodsSaleModel.getId()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Called from a selectable row's click with the record whose id matches the rule's saleId,
     * together with the clicked rule.
     */
    public interface GoodsSalesSelectBack {
        void selectRuleMessage(ErpGoodsSaleModel goodsSaleModel, ErpGoodsSaleRuleModel erpGoodsSaleRuleModel);
    }
}
