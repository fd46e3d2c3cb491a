/*
 * Builds a detached MyVoteOption from a JSON map. It starts from a copy of the stored option with
 * the same id when one exists, and otherwise from a new object. It then overwrites title, num and
 * is_vote only for keys present in the map.
 */
package com.jw.iworker.db.Helper;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.db.model.New.MyVoteOption;

import io.realm.Realm;

public class VoteOptionHelper extends DbHelper {
    public static MyVoteOption voteOptionWithDictionary(JSONObject dictionary) {
        // A map without "id" gives id 0.
        long voteOptionId = dictionary.getLongValue("id");
        Realm realm = getRealm();
        MyVoteOption findVoteOption = (MyVoteOption) findById(realm, MyVoteOption.class, voteOptionId);
        MyVoteOption voteOption;
        if (null == findVoteOption) {
            voteOption = new MyVoteOption();
            voteOption.setId(voteOptionId);
        } else {
            voteOption = realm.copyFromRealm(findVoteOption);
        }
        VoteOptionHelper.updateVoteOption(voteOption, dictionary);
        // The returned option is either a new object or a copy, not one tied to this Realm
        // instance.
        closeReadRealm(realm);
        return voteOption;
    }

    private static void updateVoteOption(MyVoteOption myVoteOption, JSONObject dictionary) {
        if (dictionary.containsKey("title"))
            myVoteOption.setTitle(dictionary.getString("title"));
        if (dictionary.containsKey("num"))
            myVoteOption.setNum(dictionary.getIntValue("num"));
        if (dictionary.containsKey("is_vote"))
            myVoteOption.setIs_vote(dictionary.getBooleanValue("is_vote"));
    }
}
