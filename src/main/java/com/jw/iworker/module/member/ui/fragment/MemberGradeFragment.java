/*
 * Shows a member dashboard: two counters (total and new members) and a pie chart with a list that
 * switches between a level breakdown and a category breakdown. Data comes from NetworkLayerApi
 * calls keyed by the company id stored in preferences, and fastjson parses the responses into
 * models. Each mode keeps two parallel lists, the raw models and the display rows, at matching
 * indexes. Tapping the pie centre flips itemDatesIsWhat and calls setItemDates, which shows cached
 * rows or fetches them. Row and counter taps open MemberListActivity with an id and id type. The
 * lists and listener built in initData must exist before setItemDates runs or a response arrives.
 */
package com.jw.iworker.module.member.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseAllFragment;
import com.jw.iworker.module.erpSystem.dashBoard.ErpDashBoardConstant;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.module.h5.ui.WebViewActivity;
import com.jw.iworker.module.member.model.MemberTypeRadioModel;
import com.jw.iworker.module.member.model.MembersTotalAndNew;
import com.jw.iworker.module.member.ui.activity.MemberListActivity;
import com.jw.iworker.module.member.ui.view.PieAndListDataView;
import com.jw.iworker.module.member.ui.view.SingleRadioAndNumItemView;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.IntentUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.widget.LoadProgressView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MemberGradeFragment extends BaseAllFragment{

    private TextView totalMembersTextView, totalMembersText;
    private TextView newMembersTextView, newMembersText;
    private PieAndListDataView memberGradePie;

    /**
     * The two display modes. The same value also picks the "level" or "category" module in the
     * statistics request.
     */
    private final int LEVEL_ITEM_DATES = 0;
    private final int CATEGORY_ITEM_DATES = 1;

    /**
     * The array response callback compares against this to find out whether the mode it fetched
     * for is still the one on screen.
     */
    public int getItemDatesIsWhat() {
        return itemDatesIsWhat;
    }

    /**
     * Starts in level mode, which matches the member_level_center image that initView sets first.
     */
    private int itemDatesIsWhat = LEVEL_ITEM_DATES;
    private LinearLayout totalMembersLayout, newMembersLayout;
    /**
     * One listener serves both modes. It is built in initData and passed with every setPieData
     * call.
     */
    private SingleRadioAndNumItemView.OnSingleItemListener mOnSingleItemListener;
    private LoadProgressView mLoadView;

    private MembersTotalAndNew.TotalTypeMember totalMembers;
    /**
     * Filled from the total response. Until that arrives it is null, and the new-members counter
     * ignores taps.
     */
    private MembersTotalAndNew.NewTypeMember new_members;

    /**
     * Parallel to the row lists: the row at index i and the model at index i describe the same
     * entry, so a row's position indexes straight into these lists.
     */
    ArrayList<MemberTypeRadioModel> levelMemberTypeRadioModel;
    ArrayList<MemberTypeRadioModel> categoryMemberTypeRadioModel;

    /**
     * Cached display rows per mode. An empty list makes setItemDates fetch again.
     */
    ArrayList<SingleRadioAndNumItemView.SingleItemData> levelItemDates;
    ArrayList<SingleRadioAndNumItemView.SingleItemData> categoryItemDates;

    @Override
    protected int getResourceId() {
        return R.layout.member_grade_activity;
    }

    @Override
    protected void initView(View view) {
        totalMembersTextView = (TextView) view.findViewById(R.id.total_members);
        totalMembersText = (TextView) view.findViewById(R.id.total_members_text);
        newMembersTextView = (TextView) view.findViewById(R.id.new_members);
        newMembersText = (TextView) view.findViewById(R.id.new_members_text);
        memberGradePie = (PieAndListDataView) view.findViewById(R.id.member_grade_pie);
        totalMembersLayout = (LinearLayout) view.findViewById(R.id.total_members_ll);
        newMembersLayout = (LinearLayout) view.findViewById(R.id.new_members_ll);
        memberGradePie.setCenterImage(R.mipmap.member_level_center, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image is chosen from the mode before the flip below, so leaving level mode
                // shows the structure image.
                memberGradePie.setCenterImage(itemDatesIsWhat == LEVEL_ITEM_DATES ?
                        R.mipmap.member_structure_center : R.mipmap.member_level_center);

                if (itemDatesIsWhat == LEVEL_ITEM_DATES) {
                    itemDatesIsWhat = CATEGORY_ITEM_DATES;
                    memberGradePie.setCenterText(getString(R.string.member_struct));
                } else {
                    itemDatesIsWhat = LEVEL_ITEM_DATES;
                    memberGradePie.setCenterText(getString(R.string.member_level));
                }
                // Passes true only when the new mode is category.
                memberGradePie.setMiddleViewContentText(itemDatesIsWhat == CATEGORY_ITEM_DATES);
                // Shows the new mode's rows, fetching them first if none are cached.
                setItemDates();
            }
        });
        memberGradePie.setRightText("数量");

        mLoadView = (LoadProgressView) view.findViewById(R.id.member_manager_load_view);
    }

    @Override
    protected void initEvent() {
        super.initEvent();

        totalMembersLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the member list with id 0 and id type 0. Unlike the new-members counter,
                // this does not wait for any response.
                startActivity(getMemberListIntent(0, 0));
            }
        });

        /** 跳转到新增会员页 */
        newMembersLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before getMembersModel's response arrives, a tap here does nothing.
                if (new_members != null) {
                    startActivity(getMemberListIntent(new_members.getNew_id(), new_members.getNew_id_type()));
                }
            }
        });

        // Sets the middle link text and makes a tap open WebViewActivity in URL mode on a fixed
        // page.
        memberGradePie.setMiddleViewContentText(getActivity().getString(R.string.member_what_is_it),
                new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("type", IntentUtils.WEB_VIEW_SOURCE_TYPE.URL);
                intent.putExtra("url", "http://sharing.company.example/mobile/apps/vip/structure_new.html");
                intent.putExtra("title", "什么是会员结构");
                getActivity().startActivity(intent);
            }
        });

        // The fragment starts in level mode, so this passes false.
        memberGradePie.setMiddleViewContentText(itemDatesIsWhat == CATEGORY_ITEM_DATES);
    }

    @Override
    protected int getFragmentTag() {
        return R.integer.MemberManageActivity;
    }

    @Override
    public void initData() {
        levelMemberTypeRadioModel = new ArrayList<>();
        categoryMemberTypeRadioModel = new ArrayList<>();
        // 数据展示区域
        levelItemDates = new ArrayList<>();
        categoryItemDates = new ArrayList<>();

        mOnSingleItemListener = new SingleRadioAndNumItemView.OnSingleItemListener() {
            @Override
            public void onItemClick(SingleRadioAndNumItemView.SingleItemData data) {
                // Uses the models of the mode currently shown. data.position was set to the loop
                // index in getMemberLevelAndCategory, so it points at the matching model.
                ArrayList<MemberTypeRadioModel> mList;
                if (itemDatesIsWhat == LEVEL_ITEM_DATES) {
                    mList = levelMemberTypeRadioModel;
                } else {
                    mList = categoryMemberTypeRadioModel;
                }
                // Returns when no models have loaded yet for this mode, or when no row data came
                // with the tap.
                if (CollectionUtils.isEmpty(mList) || data == null) {
                    return;
                }
                MemberTypeRadioModel selectModel =
                        mList.get(data.position);
                Intent intent = getMemberListIntent(selectModel.getId(), selectModel.getId_type());
                startActivity(intent);
            }
        };
    }

    /** 会员名称点击跳转 */
    private Intent getMemberListIntent(long id, long idType) {
        Intent intent = new Intent(getActivity(), MemberListActivity.class);
        intent.putExtra("member_list_id", id);
        // The id type is narrowed to int for the extra, so values outside int range wrap.
        intent.putExtra("member_list_id_type", (int) idType);
        return intent;
    }

    public void setItemDates(){
        ArrayList<SingleRadioAndNumItemView.SingleItemData> mList;
        // Picks the cached rows for the current mode.
        if (itemDatesIsWhat == LEVEL_ITEM_DATES) {
            mList = levelItemDates;
        } else {
            mList = categoryItemDates;
        }
        // Sets the pie even when the list is empty, which clears the other mode's rows from view.
        memberGradePie.setPieData(mList, mOnSingleItemListener);
        // Cached rows are enough, so no request is made. For example, switching back to level mode
        // after it has loaded shows the rows at once. A server reply with no entries leaves the
        // list empty, so each later switch fetches again.
        if (!CollectionUtils.isEmpty(mList)) {
            return;
        }
        // Both the success and the error callbacks hide the loader shown here.
        mLoadView.show();
        getMemberLevelAndCategory(itemDatesIsWhat);
    }

    private SingleRadioAndNumItemView.SingleItemData getSingleItemData(int i,
                                                                       MemberTypeRadioModel model) {
        SingleRadioAndNumItemView.SingleItemData itemData = new SingleRadioAndNumItemView.SingleItemData();

        // Colour is taken by index, so row colours follow the order of the server response.
        itemData.colorLeft = ErpDashBoardConstant.getErpGlobakColor(i);
        itemData.tabNameLeft = model.getName();
        // Formats percent_data with the arguments 2 and "%" for the centre column.
        itemData.data1Center = ErpNumberHelper.getFloatPercentString(model.getPercent_data(), 2, "%");
        // The raw count, as a float, fills the right-hand column.
        itemData.data2Right = ((float) model.getData());
        itemData.isShowArrow = true;
        itemData.isShowBottomLine = true;
        return itemData;
    }

    /** 获取新增会员 & 全部会员 */
    public void getMembersModel() {
        // The cast needs the stored preference to be a Long. The default is 0L.
        long company_id = (Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        Map<String, Object> storeMap = new HashMap<>();
        storeMap.put("company_id", company_id);
        storeMap.put("module", "total");
        storeMap.put("date_type", 1);
        NetworkLayerApi.getMemberDashboardStatisticsDataForObject(storeMap,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(final JSONObject response) {
                        // isAdded() skips view updates once the fragment has left its activity.
                        if (response == null || !isAdded()) {
                            return;
                        }
                        try {
                            // The JSONObject is serialised back to text and parsed into the typed
                            // model.
                            MembersTotalAndNew totalAndNew = JSON.parseObject(response.toJSONString(), MembersTotalAndNew.class);

                            new_members = totalAndNew.getNew_members();
                            if (new_members != null) {
                                // Appending "" turns the number into text for setText.
                                newMembersTextView.setText(new_members.getNew_members() + "");
                                newMembersText.setText(new_members.getName());
                            }

                            totalMembers = totalAndNew.getTotal_members();
                            if (totalMembers != null) {
                                // Each counter is updated only when its part of the response is
                                // present. A missing part leaves the earlier text in place.
                                totalMembersTextView.setText(totalMembers.getTotal_members() + "");
                                totalMembersText.setText(totalMembers.getName());
                            }
                        } catch (Exception e) {
                        }

                    }
                },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                // Hides the loader when an error object is delivered.
                if (error != null) {
                    if (mLoadView != null) {
                        mLoadView.hide();
                    }
                }
            }
        });
    }

    /** 获取等级or结构的统计数据 */
    public void getMemberLevelAndCategory(final int itemDatesIsWhat) {
        long company_id = (Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        Map<String, Object> storeMap = new HashMap<>();
        storeMap.put("company_id", company_id);
        storeMap.put("module", itemDatesIsWhat == LEVEL_ITEM_DATES?"level":"category");
        storeMap.put("date_type", 1);
        NetworkLayerApi.getMemberDashboardStatisticsDataForArray(storeMap,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(final JSONArray response) {
                        // Stops when there is no response, or the fragment is no longer attached.
                        if (response == null || !isAdded()) {
                            return;
                        }
                        ArrayList<SingleRadioAndNumItemView.SingleItemData> mList;
                        if (itemDatesIsWhat == LEVEL_ITEM_DATES) {
                            mList = levelItemDates;
                        } else {
                            mList = categoryItemDates;
                        }
                        ArrayList<MemberTypeRadioModel> mTypeList;
                        if(itemDatesIsWhat == LEVEL_ITEM_DATES) {
                            mTypeList = levelMemberTypeRadioModel;
                        } else {
                            mTypeList = categoryMemberTypeRadioModel;
                        }

                        //重置集合
                        if (mList == null) {
                            mList =  new ArrayList<>();
                        }
                        // Both lists of the fetched mode are cleared before refilling so rows and
                        // models stay aligned by index.
                        mList.clear();
                        if (mTypeList != null) {
                            mTypeList.clear();
                        }

                        if (response != null) {
                            try {
                                // Each element becomes a model and a row with position i. For
                                // example, three elements give models 0 to 2 and rows 0 to 2 with
                                // positions 0 to 2 and colours 0 to 2. If parsing fails partway,
                                // the entries before the failure are kept.
                                for (int i = 0; i < response.size(); i++) {
                                    MemberTypeRadioModel model = JSON.parseObject(response.getJSONObject(i).toJSONString(), MemberTypeRadioModel.class);
                                    mTypeList.add(model);
                                    SingleRadioAndNumItemView.SingleItemData itemData = getSingleItemData(i, model);
                                    itemData.position = i;

                                    mList.add(itemData);
                                }
                            } catch (Exception e) {
                            }
                        }
                        // A reply for a mode that is no longer shown is only cached. It is drawn
                        // when the user switches back, through setItemDates.
                        if (memberGradePie != null && itemDatesIsWhat == getItemDatesIsWhat()) {
                            memberGradePie.setPieData(mList, mOnSingleItemListener);
                        }
                        // Hides the loader whether or not the reply was drawn.
                        if(mLoadView != null){
                            mLoadView.hide();
                        }
                    }
                },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                // On failure the cached lists stay as they were, so an empty mode is fetched again
                // on the next switch.
                if(mLoadView != null){
                    mLoadView.hide();
                }
            }
        });
    }

}
