/*
 * Parses an invitation-list response string into an InviteEntity that holds the ret, the message
 * and a list of InviteModel. Each model is built from one data element, with its sender and
 * invitation sub-objects copied into flat fields.
 */
package com.jw.iworker.net.parse;

import com.jw.iworker.db.model.InviteModel;
import com.jw.iworker.entity.InviteEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InviteParse {
    /**
     * Returns null for a null string or for a data value that is not an array. Text that is not
     * valid JSON yields an entity with nothing set, because the entity is created before parsing
     * starts.
     */
    public static InviteEntity parse (String str) {
        if (str == null){
            return null;
        }
        InviteEntity mInvaiteEntity = null;
        try {
            mInvaiteEntity = new InviteEntity();
            JSONObject mObject = new JSONObject(str);
            if (mObject.has("ret")) {
                mInvaiteEntity.setRet(mObject.optInt("ret"));
            }
            if (mObject.has("msg")) {
                mInvaiteEntity.setMsg(mObject.optString("msg"));
            }
            if (mObject.has("time")) {
                mInvaiteEntity.setMsg(mObject.optString("time"));
            }
            JSONArray dataJsonObject;
            if (mObject.has("data")) {
                dataJsonObject =  mObject.optJSONArray("data");
                if (dataJsonObject  == null)
                    return null;
                // The list is attached only after the loop finishes. A JSONException from any
                // element leaves the entity without data, while ret and msg stay set.
                List<InviteModel> mInviteModel = new ArrayList<>();
                for (int index = 0; index < dataJsonObject.length(); index++) {
                    InviteModel mInviteModels = new InviteModel();
                    JSONObject childeJsonObject = dataJsonObject.getJSONObject(index);
                    mInviteModels.setId(childeJsonObject.optString("id"));
                    mInviteModels.setTitle(childeJsonObject.optString("title"));
                    mInviteModels.setText(childeJsonObject.optString("text"));
                    // The message date is read as a double here, while the invitation's date is
                    // read as a long.
                    mInviteModels.setDate(childeJsonObject.optDouble("date"));
                    // 查出sender 的数据
                    JSONObject senderObject = childeJsonObject.optJSONObject("sender");
                    mInviteModels.setSender_id(senderObject.optInt("id"));
                    mInviteModels.setName(senderObject.optString("name"));
                    mInviteModels.setOrg_id(senderObject.optInt("org_id"));
                    mInviteModels.setState(senderObject.optInt("state"));
                    mInviteModels.setIs_vip(senderObject.optInt("is_vip"));
                    mInviteModels.setProfile_image_url(senderObject.optString("profile_image_url"));
                    mInviteModels.setIs_external(senderObject.optBoolean("is_external"));

                    // 邀请状态
                    if (childeJsonObject.has("invitation")) {
                        JSONObject  invitationJson = childeJsonObject.optJSONObject("invitation");
                        mInviteModels.setCompanyId(invitationJson.optInt("company_id"));
                        mInviteModels.setCompanyName(invitationJson.optString("company_name"));
                        mInviteModels.setInviteUserName(invitationJson.optString("fullname"));
                        // The invite state defaults to -1 both when invitation lacks state and
                        // when invitation is absent, so callers see the same -1 in either case.
                        mInviteModels.setInviteState(invitationJson.optInt("state",-1));
                        mInviteModels.setInviteTime(invitationJson.optLong("date"));
                        mInviteModels.setInviteId(invitationJson.optInt("invite_id"));

                    }else{
                        mInviteModels.setInviteState(-1);
                    }
                    mInviteModel.add(mInviteModels);

                }
                mInvaiteEntity.setData(mInviteModel);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return mInvaiteEntity;
    }

}
