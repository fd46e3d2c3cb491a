/*
 * Drives the download of a company's base data on the home page behind a non-cancelable progress
 * dialog. A persisted record per company id holds a status for six stages: users, org chart, base
 * config, internal members, external members and messages. The constructor loads or creates this
 * record and queues the stages not yet done. The stages then run in turn: each loader's callback
 * reports through addStateToDb, which persists the state, promotes the next waiting task and calls
 * getDataType to start it. When nothing is loading and nothing has failed, the dialog closes and
 * the registered callback fires once.
 */
package com.jw.iworker.help;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.Helper.UserHelper;
import com.jw.iworker.db.model.New.BasicDataStateModel;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.globeNetwork.SocketConfig;
import com.jw.iworker.module.homepage.listener.LoadBaseBacek;
import com.jw.iworker.module.homepage.ui.HomePageActivity;
import com.jw.iworker.module.homepage.ui.adapter.LoadBaseDataAdapter;
import com.jw.iworker.util.AppUtils;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PermissionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoadBaseDataHelpr {

    /**
     * Stage states. DEFAULT and SUCCESSED both mean there is nothing to load. LOADING marks the
     * task being fetched, WAIT marks a queued task, and FAILD marks a task the user can retry by
     * tapping its row.
     */
    public static final int LOADING_STATE = 0;
    public static final int SUCCESSED_STATE = 2;
    public static final int FAILD_STATE = 3;
    public static final int DEFAULT_STATE = 1;
    public static final int WAIT_STATE = 4;
    /**
     * Stage types. Each is stored in a PraperDataModle and picks both the loader in getDataType
     * and the record field written in addStateToDb.
     */
    public static final int USER_DATA_TYPE = 0;
    public static final int COMPANY_ORG_TYPE = 1;
    public static final int COMPANY_BASE_INFO_TYPE = 2;
    public static final int COMPANY_INTERNAL_MEMBER_TYPE = 3;
    public static final int COMPANY_EXTERNAL_TYPE = 4;
    public static final int COMPANY_MESSAGE_TYPE = 5;
    /**
     * Task list shown in the dialog. The same list object is given to the adapter, so state
     * changes made here appear after notifyDataSetChanged.
     */
    private List<PraperDataModle> paraData;
    private LoadBaseBacek loadSuccenseBack;
    /**
     * Stays true until setDownState has handed out LOADING once, so only the first task built by
     * controlStatus starts as loading.
     */
    private boolean hasStateTrue = true;
    /**
     * Guards loadSuccenseBack so that it fires at most once per helper.
     */
    private boolean isInit = false;
    private BasicDataStateModel basicDataStateModel;
    private LoadBaseDataAdapter loadBaseDataAdapter;
    private MaterialDialog dialog;
    private HomePageActivity bActivity;

    /**
     * Creating the helper starts the whole sequence: the record is read or created, then
     * controlStatus decides whether a dialog and any downloads are needed.
     */
    public LoadBaseDataHelpr(HomePageActivity activity) {
        this.bActivity = activity;
        prepareBasicData();
        controlStatus();
    }



    /**
     * Stores the list, opens the dialog around it and starts whichever task is marked LOADING.
     */
    public void showLoadSchedule(List<PraperDataModle> paraData) {
        this.paraData = paraData;
        showLoadBaseData(bActivity, paraData);
        getDataType();
    }

    /**
     * Reads the record by the company id stored in preferences, or id 0 when none is stored. If
     * any exception is thrown, basicDataStateModel stays null and controlStatus then does nothing.
     */
    public void prepareBasicData() {
        try {
            BasicDataStateModel basicDataStateModel = (BasicDataStateModel) DbHandler.findById
                    (BasicDataStateModel.class, (long) PreferencesUtils.getPreferenceValue("iworker.company_id", (long) 0));
            if (basicDataStateModel == null) {
                boolean external = PermissionUtils.isExternal((long) PreferencesUtils.getPreferenceValue("iworker.userid", (long) 0));
                // A new record marks users as LOADING and the other stages as WAIT, except one
                // member stage set to DEFAULT and so skipped. External users skip the
                // external-member stage; all other users skip the internal-member stage.
                basicDataStateModel = new BasicDataStateModel();
                basicDataStateModel.setId((long) PreferencesUtils.getPreferenceValue("iworker.company_id", (long) 0));
                basicDataStateModel.setUser_state(LOADING_STATE);
                basicDataStateModel.setOrg_state(WAIT_STATE);
                basicDataStateModel.setBaseAll_state(WAIT_STATE);
                basicDataStateModel.setMessage_state(WAIT_STATE);
                if (external) {
                    basicDataStateModel.setInSide_state(WAIT_STATE);
                    basicDataStateModel.setOutside_state(DEFAULT_STATE);
                } else {
                    basicDataStateModel.setOutside_state(WAIT_STATE);
                    basicDataStateModel.setInSide_state(DEFAULT_STATE);
                }
                DbHandler.add(basicDataStateModel);
            }
            this.basicDataStateModel = basicDataStateModel;
        } catch (Exception e) {

        }
    }

    /**
     * Queues one task per stage whose stored state is neither DEFAULT nor SUCCESSED, in fixed
     * order: users, org, base, internal, external, messages. A FAILD or LOADING state left from an
     * earlier run is therefore queued again. Example: a record with users SUCCESSED, org FAILD,
     * inside DEFAULT and the rest WAIT gives org as LOADING, then base, external and messages as
     * WAIT.
     */
    public void controlStatus() {
        if (basicDataStateModel != null) {
            List<PraperDataModle> paraData = new ArrayList<>();
            if (basicDataStateModel.getUser_state() != DEFAULT_STATE && basicDataStateModel.getUser_state() != SUCCESSED_STATE) {
                PraperDataModle praperDataModle = new PraperDataModle();
                praperDataModle.setName("用户数据加载");
                praperDataModle.setState(setDownState());
                praperDataModle.setType(USER_DATA_TYPE);
                paraData.add(praperDataModle);
            }
            if (basicDataStateModel.getOrg_state() != DEFAULT_STATE && basicDataStateModel.getOrg_state() != SUCCESSED_STATE) {
                PraperDataModle praperDataModle = new PraperDataModle();
                praperDataModle.setName("组织架构数据加载");
                praperDataModle.setState(setDownState());
                praperDataModle.setType(COMPANY_ORG_TYPE);
                paraData.add(praperDataModle);
            }
            if (basicDataStateModel.getBaseAll_state() != DEFAULT_STATE && basicDataStateModel.getBaseAll_state() != SUCCESSED_STATE) {
                PraperDataModle praperDataModle = new PraperDataModle();
                praperDataModle.setName("公司基本数据加载");
                praperDataModle.setState(setDownState());
                praperDataModle.setType(COMPANY_BASE_INFO_TYPE);
                paraData.add(praperDataModle);
            }
            if (basicDataStateModel.getInSide_state() != DEFAULT_STATE && basicDataStateModel.getInSide_state() != SUCCESSED_STATE) {
                PraperDataModle praperDataModle = new PraperDataModle();
                praperDataModle.setName("公司关联内部成员数据加载");
                praperDataModle.setState(setDownState());
                praperDataModle.setType(COMPANY_INTERNAL_MEMBER_TYPE);
                paraData.add(praperDataModle);
            }
            if (basicDataStateModel.getOutside_state() != DEFAULT_STATE && basicDataStateModel.getOutside_state() != SUCCESSED_STATE) {
                PraperDataModle praperDataModle = new PraperDataModle();
                praperDataModle.setName("外部成员数据加载");
                praperDataModle.setState(setDownState());
                praperDataModle.setType(COMPANY_EXTERNAL_TYPE);
                paraData.add(praperDataModle);
            }
            if (basicDataStateModel.getMessage_state() != DEFAULT_STATE && basicDataStateModel.getMessage_state() != SUCCESSED_STATE) {
                PraperDataModle praperDataModle = new PraperDataModle();
                praperDataModle.setName("私信数据加载");
                praperDataModle.setState(setDownState());
                praperDataModle.setType(COMPANY_MESSAGE_TYPE);
                paraData.add(praperDataModle);
            }
            // With no pending stage, no dialog is shown and only the config version check is sent,
            // with both of its callbacks empty.
            if (paraData.size() > 0) {
                showLoadSchedule(paraData);
            } else
                NetworkLayerApi.checkConfigVersion(object -> {
                }, volleyError -> {
                });
        }
    }

    /**
     * Returns LOADING on the first call only and WAIT on every later call, which turns the list
     * into a queue that reloadstate advances.
     */
    private int setDownState() {
        if (hasStateTrue) {
            hasStateTrue = false;
            return LOADING_STATE;
        } else
            return WAIT_STATE;
    }


    /**
     * Sets every task of the given type to state, promotes the first WAIT task in list order to
     * LOADING, then restarts loading and refreshes the adapter. Example: users LOADING, org WAIT,
     * base WAIT after reloadstate(USER_DATA_TYPE, SUCCESSED_STATE) becomes users SUCCESSED, org
     * LOADING, base WAIT, and the org request goes out. A retry tap passes LOADING, which also
     * promotes a waiting task if one is left.
     */
    private void reloadstate(int type, int state) {
        if (paraData != null && paraData.size() > 0) {
            for (int i = 0; i < paraData.size(); i++) {
                if (paraData.get(i).getType() == type) {
                    paraData.get(i).setState(state);
                }
            }
            for (int i = 0; i < paraData.size(); i++) {
                PraperDataModle praperDataModle = paraData.get(i);
                if (praperDataModle.getState() == WAIT_STATE) {
                    praperDataModle.setState(LOADING_STATE);
                    break;
                }
            }
        }
        getDataType();
        // loadBaseDataAdapter is created only in showLoadBaseData, so this refresh depends on the
        // dialog having been built first.
        loadBaseDataAdapter.setData(paraData);
        loadBaseDataAdapter.notifyDataSetChanged();
    }

    public void setLoadSuccenseBack(LoadBaseBacek loadSuccenseBack) {
        this.loadSuccenseBack = loadSuccenseBack;
    }

    /**
     * Starts a request for every task currently marked LOADING, not only the first, and sets
     * isHasNo when it finds one. If no task is loading and none has failed, every task has
     * succeeded: the dialog is dismissed and the callback runs once. A failed task keeps the
     * dialog open for a retry tap.
     */
    private void getDataType() {
        if (paraData != null && paraData.size() > 0) {
            boolean isHasNo = false;
            for (int i = 0; i < paraData.size(); i++) {
                if (paraData.get(i).getState() == LOADING_STATE) {
                    int type = paraData.get(i).getType();
                    switch (type) {
                        case USER_DATA_TYPE://个人信息
                            // The user stage also switches the server to the stored company id and
                            // sends the app version name. The reply's id is saved as the current
                            // user id in preferences and in the socket config, and the user record
                            // is stored. The stage's outcome comes only from loadComPanyUser,
                            // which starts at once without waiting for this reply.
                            Map<String, Object> params = new HashMap<>();
                            params.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", (long) 0));
                            params.put("api_version",(AppUtils.getVersionName(IworkerApplication.getContext())));
                            NetworkLayerApi.changeCompany(params, new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject jsonObject) {
                                    if (jsonObject != null) {
                                        PreferencesUtils.putPreferenceValue("iworker.userid", jsonObject.getLongValue("id"));
                                        SocketConfig.putUserId(IworkerApplication.getContext(), jsonObject.getLongValue("id"));
                                        DbHandler.add(UserHelper.userWithDictionary(jsonObject));
                                    }
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError volleyError) {

                                }
                            });
                            loadComPanyUser();
                            break;
                        case COMPANY_ORG_TYPE:
                            loadCompanuOrg();
                            break;
                        case COMPANY_BASE_INFO_TYPE:
                            loadBaseAll();
                            break;
                        case COMPANY_INTERNAL_MEMBER_TYPE:
                            loadInSideUser();
                            break;
                        case COMPANY_EXTERNAL_TYPE:
                            loadOutSideUser();
                            break;
                        case COMPANY_MESSAGE_TYPE:
                            // The message stage's outcome arrives through the two callbacks passed
                            // to invalidMessage.
                            IworkerApplication.getInstance().imUtils.invalidMessage(jsonObject -> addStateToDb(COMPANY_MESSAGE_TYPE, SUCCESSED_STATE),
                                    error -> addStateToDb(COMPANY_MESSAGE_TYPE, FAILD_STATE));
                            break;
                    }
                    isHasNo = true;
                }
            }
            if (!isHasNo && !isHasNoGetData()) {
                PromptManager.animationDismissDialog(dialog);

                if (loadSuccenseBack != null && !isInit) {
                    isInit = true;
                    loadSuccenseBack.loadDataBack();
                }
            }
        }
    }

    /**
     * True when any task is FAILD; a null or empty list gives false.
     */
    private boolean isHasNoGetData() {
        if (CollectionUtils.isNotEmpty(paraData)) {
            for (int i = 0; i < paraData.size(); i++) {
                if (paraData.get(i).getState() == FAILD_STATE) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * On success the list is parsed and written on a new thread with its own Realm. Meanwhile the
     * stage is marked SUCCESSED at once on the callback thread, so the next stage can start before
     * the users are saved. A reply whose ret is false or whose data is missing still counts as
     * success.
     */
    private void loadComPanyUser() {
        NetworkLayerApi.requestUserList(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(final JSONObject response) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Realm realm = DbHandler.getRealm();
                        boolean ret = response.getBoolean("ret");
                        if (ret && response.get("data") != null) {
                            JSONArray tempcompanyUserids = response.getJSONArray("data");
                            List<MyUser> myUserList = new ArrayList<>();
                            for (int i = 0; i < tempcompanyUserids.size(); i++) {
                                JSONObject tempjsonObject = tempcompanyUserids.getJSONObject(i);
                                MyUser myUser = UserHelper.userWithDictionary(realm,tempjsonObject);
                                myUserList.add(myUser);
                            }
                            UserHelper.addUserAllToRealm(realm, myUserList);
                            DbHandler.closeReadRealm(realm);
                        }
                    }
                }).start();
                addStateToDb(USER_DATA_TYPE, SUCCESSED_STATE);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                addStateToDb(USER_DATA_TYPE, FAILD_STATE);
            }
        });

    }

    /**
     * The org reply body is not read here; any successful reply marks the stage SUCCESSED.
     */
    private void loadCompanuOrg() {
        NetworkLayerApi.requestOrg(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                addStateToDb(COMPANY_ORG_TYPE, SUCCESSED_STATE);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                addStateToDb(COMPANY_ORG_TYPE, FAILD_STATE);
            }
        });

    }


    /**
     * Shows the address-list entry only to non-external users for whom the module keyed
     * member.status.disable is visible; for everyone else it is hidden and disabled. The
     * unread-message view is then repositioned in every case.
     */
    private void showContacts() {
        if (bActivity != null && bActivity.mAddressListTv != null) {
            boolean isExternal = PermissionUtils.isExternal((long) PreferencesUtils.getPreferenceValue("iworker.userid", (long) 0));
            if (isExternal) {
                bActivity.mAddressListTv.setVisibility(View.GONE);
                bActivity.mAddressListTv.setEnabled(false);
            } else {
                if (!PermissionUtils.isModuleVisible("member.status.disable")) {
                    bActivity.mAddressListTv.setVisibility(View.GONE);
                    bActivity.mAddressListTv.setEnabled(false);
                } else {
                    bActivity.mAddressListTv.setVisibility(View.VISIBLE);
                    bActivity.mAddressListTv.setEnabled(true);
                }
            }
        }
        bActivity.setHomeUnReadMsgViewPosition();

    }

    /**
     * The base stage reuses the config version check. On success, showContacts runs before
     * SUCCESSED is recorded, and both calls share one try block.
     */
    private void loadBaseAll() {
        NetworkLayerApi.checkConfigVersion(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    showContacts();
                    addStateToDb(COMPANY_BASE_INFO_TYPE, SUCCESSED_STATE);
                } catch (Exception e) {

                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                addStateToDb(COMPANY_BASE_INFO_TYPE, FAILD_STATE);
            }
        });

    }

    /**
     * Stores every parsed member and collects, into a comma-joined preference, the distinct ids of
     * members with state 0, 1 or 2. Example: user 4 with state 1, user 6 with state 3, then user 4
     * again with state 0 gives "4". A null or empty array writes nothing but still marks the stage
     * SUCCESSED.
     */
    private void loadInSideUser() {
        NetworkLayerApi.requestInterUserList(new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray jsonArray) {
                if (jsonArray != null && jsonArray.size() > 0) {
                    List<MyUser> models = new ArrayList<>();
                    List<Long> myCompUserList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.size(); i++) {
                        MyUser myUser = UserHelper.userWithDictionary(jsonArray.getJSONObject(i));
                        if (myUser != null) {
                            models.add(myUser);
                            if ((myUser.getState() == 0 ||
                                    myUser.getState() == 1 ||
                                    myUser.getState() == 2)
                                    && !myCompUserList.contains(myUser.getId())) {
                                myCompUserList.add(myUser.getId());
                            }
                        }
                    }
                    PreferencesUtils.putPreferenceValue("out_company_linkman_user", StringUtils.join(myCompUserList, ","));
                    DbHandler.addAll(models);
                }
                addStateToDb(COMPANY_INTERNAL_MEMBER_TYPE, SUCCESSED_STATE);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                addStateToDb(COMPANY_INTERNAL_MEMBER_TYPE, FAILD_STATE);
            }
        });

    }


    /**
     * Each member is saved as it is parsed and its id is added once. The current user id from
     * preferences is then appended, so ids 5, 7, 5 with current user 9 are joined with "," into
     * "5,7,9". A null or empty array writes nothing but still succeeds.
     */
    private void loadOutSideUser() {
        NetworkLayerApi.requestOutUserList(new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray jsonArray) {
                if (jsonArray != null && jsonArray.size() > 0) {
                    List<Long> companyUserids = new ArrayList<>();
                    for (int i = 0; i < jsonArray.size(); i++) {
                        MyUser myUser = UserHelper.userWithDictionary(jsonArray.getJSONObject(i));
                        DbHandler.add(myUser);
                        if (!companyUserids.contains(myUser.getId())) {
                            companyUserids.add(myUser.getId());
                        }
                    }
                    companyUserids.add((long) PreferencesUtils.getPreferenceValue("iworker.userid", (long) 0));
                    PreferencesUtils.putPreferenceValue("outside_user_ids_modle_json_key", StringUtils.join(companyUserids, ","));
                }
                addStateToDb(COMPANY_EXTERNAL_TYPE, SUCCESSED_STATE);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                addStateToDb(COMPANY_EXTERNAL_TYPE, FAILD_STATE);
            }
        });
    }

    /**
     * Writes state into the record field chosen by type, inside a transaction on a Realm from
     * DbHandler. It then passes the record to DbHandler.add and advances the queue through
     * reloadstate. With no record, nothing is stored or advanced. A failed message stage also
     * dismisses the dialog directly. Exceptions are printed, and one thrown before reloadstate
     * leaves the list unchanged.
     */
    private void addStateToDb(int type, int state) {
        try {
            if (basicDataStateModel != null) {
                Realm readRealm = DbHandler.getRealm();
                readRealm.beginTransaction();
                if (type == COMPANY_EXTERNAL_TYPE) {
                    basicDataStateModel.setOutside_state(state);
                } else if (type == COMPANY_INTERNAL_MEMBER_TYPE) {
                    basicDataStateModel.setInSide_state(state);
                } else if (type == COMPANY_BASE_INFO_TYPE) {
                    basicDataStateModel.setBaseAll_state(state);
                } else if (type == COMPANY_ORG_TYPE) {
                    basicDataStateModel.setOrg_state(state);
                } else if (type == USER_DATA_TYPE) {
                    basicDataStateModel.setUser_state(state);
                } else if (type == COMPANY_MESSAGE_TYPE) {
                    basicDataStateModel.setMessage_state(state);
                }
                readRealm.commitTransaction();
                DbHandler.add(basicDataStateModel);
                reloadstate(type, state);
                if (type == COMPANY_MESSAGE_TYPE && state == FAILD_STATE) {
                    PromptManager.animationDismissDialog(dialog);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces any dialog already showing with a new non-cancelable one, hides the layout's title
     * and divider, and binds a new adapter over data.
     */
    public void showLoadBaseData(BaseActivity activity, List<PraperDataModle> data) {
        View view = View.inflate(activity.getBaseContext(), R.layout.select_schedule_user, null);
        View headTv = view.findViewById(R.id.select_title_tv);
        headTv.setVisibility(View.GONE);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new MaterialDialog.Builder(activity)
                .customView(view, false).theme(Theme.LIGHT).cancelable(false).show();
        ListView userlistView = (ListView) view.findViewById(R.id.select_schedule_user_lv);
        userlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes paraData directly because the adapter shows the same list. Only
                // a FAILD row reacts to a tap: reloadstate sets it back to LOADING, which retries
                // it.
                if (CollectionUtils.isNotEmpty(paraData)) {
                    PraperDataModle praperDataModle = paraData.get(position);
                    if (praperDataModle != null && praperDataModle.getState() == FAILD_STATE)
                        reloadstate(praperDataModle.getType(), LOADING_STATE);
                }
            }
        });
        View viewGray = view.findViewById(R.id.title_gray_line);
        viewGray.setVisibility(View.GONE);

        loadBaseDataAdapter = new LoadBaseDataAdapter(activity, data);
        userlistView.setAdapter(loadBaseDataAdapter);
    }

    /**
     * One dialog row and queue entry, pairing a display name with a stage type and that stage's
     * current state.
     */
    public class PraperDataModle {
        private String name;
        private int state;
        private int type;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return "PraperDataModle{" +
                    "name='" + name + '\'' +
                    ", state=" + state +
                    ", type=" + type +
                    '}';
        }
    }
}
