/*
 * Shows one project's details on BasePPCDetailActivity. parseDetailResponse turns the detail JSON
 * into a MyProject. On success the project is saved locally, and the company's field template is
 * fetched if it is not yet loaded. refreshView then fills mViewContainer with one row per template
 * item, taking system fields from MyProject getters and custom fields from the def_field_values
 * JSON. It also stores the project's name and ids on the application object, rebuilds the action
 * buttons, and updates the member footer and attachments. A failed detail load deletes the cached
 * project with this id.
 */
package com.jw.iworker.module.ppc.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commons.Constants;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.Helper.ProjectHelper;
import com.jw.iworker.db.manager.StatusManager;
import com.jw.iworker.db.model.New.MyProject;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.ppc.contract.helper.ProjectCreateHelper;
import com.jw.iworker.module.ppc.contract.model.ProjectItem;
import com.jw.iworker.module.ppc.ui.base.BasePPCDetailActivity;
import com.jw.iworker.module.publicModule.statusAction.ActionParse;
import com.jw.iworker.module.publicModule.statusAction.invoke.PPCActionInvoke;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.ContentRelativeLayout;

import io.realm.RealmList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProjectDetailActivity extends BasePPCDetailActivity<MyProject> {

    /**
     * Template items, fetched once per activity instance and reused on later refreshes;
     * refreshView iterates them and expects them to be loaded.
     */
    private List<ProjectItem> projectView;

    @Override
    protected void sendBottomStatusCountRequest(Map<String, Object> params, Response.Listener<JSONArray> responseListener) {
        // The application's PBC type is set to 0 before the status-count request goes out with the
        // base class's params and listener.
        IworkerApplication.getInstance().setAppPBCType(0);
        NetworkLayerApi.requestProjectStatusCount(params, responseListener);
    }

    @Override
    protected void loadDetailRequestFail() {
        DbHandler.delete(MyProject.class, id);
    }

    @Override
    protected String getTitleText() {
        return "项目详情";
    }

    @Override
    protected void loadDetailRequestSuccess(final MyProject response) {
        // An attended project is given type "1" before saving, so the stored copy carries that
        // value.
        if (response.is_attend()) {
            response.setType(String.valueOf(1));
        }
        DbHandler.add(response);
        // The template is requested only while empty, with the company id from preferences
        // (default 0L). On a network error only a toast is shown and the view is not refreshed.
        if (projectView == null || projectView.size() == 0) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0l));
            NetworkLayerApi.getProjectTemplate(params, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray jsonArray) {
                    projectView = ProjectCreateHelper.getProjectView(jsonArray);
                    refreshView(response);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    ToastUtils.showNetErrorToast();
                }
            });
        } else {
            refreshView(response);
        }

    }

    @Override
    protected void refreshView(final MyProject data) {
        if (data == null) {
            return;
        }
        // name feeds both the header through setUserName and the application object.
        name = data.getProject_name();
        IworkerApplication.getInstance().setAppPBCName(name);
        IworkerApplication.getInstance().setAppPBCId(data.getGroup_id());
        IworkerApplication.getInstance().setProjectPostId(data.getId());

        // A new action invoker is built on each refresh for this project's id and apptype. The
        // buttons come from ActionParse, filtered through changeAction.
        mPPCActionInvoke = new PPCActionInvoke(ProjectDetailActivity.this, data.getId(), apptype);
        actionLayout.addActionBtn(mPPCActionInvoke, changeAction(ActionParse.parse(data, apptype)));
        // Clearing the container first keeps repeated refreshes from stacking duplicate rows.
        mViewContainer.removeAllViews();
        setUserName(name);
        // StatusManager's index selects the label from Constants.STATUS_NAME, and the status row
        // always comes first.
        String status = Constants.STATUS_NAME[StatusManager.getStatus(data)];
        createContentRelativeLayout("项目状态", status, false);
        // Template order decides row order. System items are matched to getters by db_field_name,
        // and all other items read the custom values.
        for (ProjectItem item : projectView) {
            if (item.is_system) {
                switch (item.db_field_name) {
                    case "number":
                        createContentRelativeLayout(item.name, data.getNumber(), false);
                        break;
                    // The project name is not given a row here because it is already shown in the
                    // header.
                    case "name":
                        break;
                    case "project_type":
                        if (data.getProjecttype() != null && StringUtils.isNotBlank(data.getProjecttype().getName())) {
                            createContentRelativeLayout(item.name, data.getProjecttype().getName(), false);
                        }
                        break;
                    case "start_date":
                        // A blank start_date is skipped; otherwise it must hold a numeric string.
                        if (StringUtils.isNotBlank(data.getStart_date())) {
                            // The parsed number is formatted by DateUtils with a Chinese
                            // year/month/day pattern.
                            createContentRelativeLayout(item.name,
                                    DateUtils.format(Double.parseDouble(data.getStart_date()), "yyyy年MM月dd日"), false);
                        }
                        break;
                    case "end_date":
                        // A blank end_date is skipped; otherwise it must hold a numeric string.
                        if (StringUtils.isNotBlank(data.getEnd_date())) {
                            createContentRelativeLayout(item.name,
                                    DateUtils.format(Double.parseDouble(data.getEnd_date()), "yyyy年MM月dd日"), false);
                        }
                        break;
                    case "amount":
                        // The amount is shown only when checkNumIsValid accepts it, prefixed by
                        // the yen sign and two spaces, so 500 shows as "¥  500".
                        if (StringUtils.checkNumIsValid(data.getAmount())) {
                            createContentRelativeLayout(item.name, "\u00a5" + "  " + data.getAmount(), false);
                        }
                        break;
                    case "customer_id":
                        if (data.getCustomer() != null) {
                            ContentRelativeLayout contentRelativeLayout =
                                    createContentRelativeLayout(item.name, data.getCustomer().getCustomer_name(), data.getCustomer().isCan_view());
                            if (data.getCustomer().isCan_view()) {
                                contentRelativeLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(ProjectDetailActivity.this, NewCustomerDetailActivity.class);
                                        intent.putExtra("apptype_key", data.getCustomer().getApptype());
                                        intent.putExtra("id", data.getCustomer().getId());
                                        startActivity(intent);
                                    }
                                });
                            }
                        }
                        break;
                    case "business_id":
                        if (data.getBusiness() != null) {
                            ContentRelativeLayout relativeLayout =
                                    createContentRelativeLayout(item.name, data.getBusiness().getBusiness_name(), data.getBusiness().isCan_view());
                            if (data.getBusiness().isCan_view())
                                relativeLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(ProjectDetailActivity.activity, BussinessDetailActivity.class);
                                        // The business detail is opened with a fixed apptype of
                                        // 13, using the static activity reference.
                                        intent.putExtra("apptype_key", 13);
                                        intent.putExtra("id", data.getBusiness().getId());
                                        activity.startActivity(intent);
                                    }
                                });
                        }
                        break;
                    case "manager_id":
                        if (data.getManager() != null) {
                            ContentRelativeLayout relativeLayout
                                    = createContentRelativeLayout(item.name, data.getManager().getName(), true);
                            relativeLayout.setOnClickListener(jumpToUserViewActivity(data.getManager().getId()));
                        }
                        break;
                    case "description":
                        String value = data.getDescription();
                        if (StringUtils.isNotBlank(value)) {
                            LinearLayout layout = new LinearLayout(activity);
                            layout.setOrientation(LinearLayout.VERTICAL);
                            try {
                                // Newlines become <br /> so the text shows its line breaks; if
                                // that throws, the raw text is used. The description gets its own
                                // vertical block instead of a content row.
                                String html = value.replace("\n", "<br />");
                                ViewUtils.addTips(layout, item.name, html);
                            } catch (Exception e) {
                                ViewUtils.addTips(layout, item.name, value);
                            }
                            mViewContainer.addView(layout);
                        }
                        break;
                    default:
                        break;
                }
            } else {
                try {
                    // The custom values are a JSON string keyed by db_field_name, re-parsed for
                    // each custom item. Blank values are skipped. Type "1" is shown as a tips
                    // block and any other type as a plain row. Any exception drops only that item.
                    String jsonObject = data.getDef_field_values();
                    if (jsonObject != null) {
                        JSONObject dFV = JSONObject.parseObject(jsonObject);
                        if (dFV != null && StringUtils.isNotBlank(dFV.getString(item.db_field_name))) {
                            String value = dFV.getString(item.db_field_name);
                            if ("1".equals(item.type)) {
                                LinearLayout layout = new LinearLayout(activity);
                                layout.setOrientation(LinearLayout.VERTICAL);
                                ViewUtils.addTips(layout, item.name, value);
                                mViewContainer.addView(layout);
                            } else
                                createContentRelativeLayout(item.name, value, false);
                        }
                    }
                } catch (Exception e) {
                }
            }
            // This runs after every item. Once more than five children exist, 查看全部 is shown and
            // the last child is hidden: the sixth row is hidden when added, then the seventh, and
            // so on. As a result only the first five rows stay visible.
            if (mViewContainer.getChildCount() > 5) {
                mContentBottomLayout.setText("查看全部");
                mContentBottomLayout.setVisibility(View.VISIBLE);
                View childAt = mViewContainer.getChildAt(mViewContainer.getChildCount() - 1);
                childAt.setVisibility(View.GONE);
            }

        }

        RealmList<MyUser> team_users = data.getTeam_users();
        if (team_users != null) {
            int size = team_users.size();
            // The member footer is created once. While it is still attached to the footer
            // container, later refreshes only update its count, which avoids duplicate footers.
            if (member == null || llFooterContainer.indexOfChild(member) == -1) {
                member = createFooterContentRelativeLayout("成员", String.valueOf(size), true);
                member.setOnClickListener(new FooterListener(ProjectMemberListActivity.class));
            } else
                member.setRightTextViewText(String.valueOf(size));
        }
        addDocumentLayout();
        refreshAttachment(data.getPictures(), data.getFiles());
        // Adding further list pages is allowed unless the project's state is 2.
        nextListPageIsAllowAddFlag = !(data.getState() == 2);
    }

    @Override
    protected MyProject parseDetailResponse(JSONObject response) {
        return ProjectHelper.projectWithDictionary(response);
    }

    @Override
    protected void addNodeCountLayout() {
        // Adds the node-count sections in this order: dynamics, expected, return money, fees, task
        // flow, then contracts.
        addDynamicLayout();
        addExpectedRLayout();
        addReturnMoneyLayout();
        addFeeLayout();
        addTaskFlowLayout();
        addContractLayout();
    }

    @Override
    protected int getActivityTag() {
        return R.integer.ProjectDetailActivity;
    }
}
