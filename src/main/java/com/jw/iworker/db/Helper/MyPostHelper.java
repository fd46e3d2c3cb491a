/*
 * Converts a post JSON object into a MyPost. postWithDictionary reuses the stored post with the
 * same "id" as a detached copy, or creates a new one. updatePostWithDict copies the scalar fields
 * and hands nested objects and arrays to the other helpers: media, vote options, survey records
 * and titles, pictures, files, user and group. organizingContent then derives the display title
 * and content from apptype. Nothing is saved to Realm here.
 */
package com.jw.iworker.db.Helper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.db.manager.UserManager;
import com.jw.iworker.db.model.New.MyPost;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.db.model.New.RelationData;
import com.jw.iworker.util.StringUtils;

import io.realm.Realm;
import io.realm.RealmList;

public class MyPostHelper extends DbHelper {


    /**
     * 按 id 取出已有动态或新建, 再用 JSON 中的字段更新
     */
    @SuppressWarnings("all")
    public static MyPost postWithDictionary(JSONObject dict){
        long id = dict.getLongValue("id");
        Realm realm = getRealm();
        MyPost myPost = (MyPost) findById(realm,MyPost.class,id);
        MyPost post;
        if(myPost == null){
            post = new MyPost();
            post.setId(id);
        }else{
            // The copy is detached, so fields missing from this JSON keep their stored values.
            post = realm.copyFromRealm(myPost);
        }

        updatePostWithDict(post,dict);
        closeReadRealm(realm);
        return  post;
    }

    @SuppressWarnings("all")
    private static void updatePostWithDict(MyPost post,JSONObject dict){
        if(dict.containsKey("created_at")){
            // created_at, lastreply and apptype use boxed getters, so a key present with a JSON
            // null yields null. The other numeric and boolean keys use the *Value getters and
            // yield 0 or false.
            Double created_at = dict.getDouble("created_at");
            post.setCreated_at(created_at);
        }

        if(dict.containsKey("lastreply")){
            Double lastreply = dict.getDouble("lastreply");
            post.setLastreply(lastreply);
        }

        if(dict.containsKey("is_media")){
            int is_media = dict.getIntValue("is_media");
            post.setIs_media(is_media);
        }

        if(dict.containsKey("media")){
            // A media key holding JSON null is skipped and leaves the previous media in place.
            JSONObject media = dict.getJSONObject("media");
            if(media != null){
                post.setMedia(MyMediaHelp.mediaWithDictionary(media));
            }
        }

        if(dict.containsKey("text")){
            String text = dict.getString("text");
            post.setText(text);
        }

        if(dict.containsKey("comments")){
            int comments = dict.getIntValue("comments");
            post.setComments(comments);
        }

        if(dict.containsKey("source")){
            String source = dict.getString("source");
            post.setSource(source);
        }

        if(dict.containsKey("apptype")){
            Integer apptype = dict.getInteger("apptype");
            post.setApptype(apptype);
        }

        if(dict.containsKey("groupid")){
            long groupid = dict.getLongValue("groupid");
            post.setGroupid(groupid);
        }

        if(dict.containsKey("title")){
            String title= dict.getString("title");
            post.setTitle(title);
        }

        if(dict.containsKey("if_can_praise")){
            boolean if_can_praise = dict.getBooleanValue("if_can_praise");
            post.setIf_can_praise(if_can_praise);
        }

        if(dict.containsKey("praises")){
            int praises = dict.getIntValue("praises");
            post.setPraises(praises);
        }

        // Each array field is rebuilt from scratch: when the key holds an array, the whole list is
        // replaced with one helper-built element per entry. An empty array gives an empty list,
        // and a JSON null leaves the old list untouched.
        if(dict.containsKey("opt_list")){
            JSONArray opt_list = dict.getJSONArray("opt_list");
            if(opt_list!=null){
                RealmList list = new RealmList();
                for(int i=0;i<opt_list.size();i++){
                    list.add(VoteOptionHelper.voteOptionWithDictionary(opt_list.getJSONObject(i)));
                }
                post.setOpt_list(list);
            }
        }

        if(dict.containsKey("su_records")){
            JSONArray su_records = dict.getJSONArray("su_records");
            if(su_records!=null){
                RealmList list = new RealmList();
                for(int i=0;i<su_records.size();i++){
                    list.add(MySurveyQuestHelper.surveyQuestWithDictionary(su_records.getJSONObject(i)));
                }
                post.setSu_records(list);
            }
        }

        if(dict.containsKey("su_title")){
            JSONArray su_title = dict.getJSONArray("su_title");
            if(su_title!=null){
                RealmList list = new RealmList();
                for(int i=0;i<su_title.size();i++){
                    list.add(MySurveyHelp.surveyWithDictionary(su_title.getJSONObject(i)));
                }
                post.setSu_title(list);
            }
        }

         // type is the post's numeric type and is separate from apptype, which alone drives
         // organizingContent.
         if(dict.containsKey("type")){
             int type = dict.getIntValue("type");
             post.setType(type);
         }

         if(dict.containsKey("all_p_hit")){
             int all_p_hit = dict.getIntValue("all_p_hit");
             post.setAll_p_hit(all_p_hit);
         }

        if(dict.containsKey("all_hit")){
            int all_hit = dict.getIntValue("all_hit");
            post.setAll_hit(all_hit);
        }

        if(dict.containsKey("endtime")){
            double endtime = dict.getDoubleValue("endtime");
            post.setEndtime(endtime);
        }

        if(dict.containsKey("is_vote")){
            boolean is_vote = dict.getBooleanValue("is_vote");
            post.setIs_vote(is_vote);
        }

        if(dict.containsKey("is_end")){
            boolean is_end = dict.getBooleanValue("is_end");
            post.setIs_end(is_end);
        }

        if(dict.containsKey("relation_data")){
            // relation_data is kept as a raw JSON string; organizingContent parses it again for
            // apptype 1.
            String relation_data = dict.getString("relation_data");
            post.setRelation_data(relation_data);
        }

        if(dict.containsKey("pictures")){
            JSONArray picture = dict.getJSONArray("pictures");
            if(picture!=null){
                RealmList list = new RealmList();
                for(int i=0;i<picture.size();i++){
                    list.add(PostPicturesHelper.postPicturesWithDictionary(picture.getJSONObject(i)));
                }
                post.setPictures(list);
            }
        }


        // Unlike every other key, a missing files key clears the list to null, so a post refreshed
        // without files loses its stored attachments.
        if(dict.containsKey("files")){
            JSONArray files = dict.getJSONArray("files");
            if(files!=null){
                RealmList list = new RealmList();
                for(int i=0;i<files.size();i++){
                    list.add(PostFileHelper.fileWithDictionary(files.getJSONObject(i)));
                }
                post.setFiles(list);
            }
        }else{
            post.setFiles(null);
        }

        if(dict.containsKey("su_endtime")){
            double su_endtime = dict.getDoubleValue("su_endtime");
            post.setSu_endtime(su_endtime);
        }

        if(dict.containsKey("group_can_view")){
            boolean group_can_view = dict.getBooleanValue("group_can_view");
            post.setGroup_can_view(group_can_view);
        }

        if(dict.containsKey("sound_url")){
            String sound_url = dict.getString("sound_url");
            post.setSound_url(sound_url);
        }

        // User and group must be set before organizingContent runs, because it reads them to build
        // titles.
        if(dict.containsKey("user")){
            JSONObject userDict = dict.getJSONObject("user");
            if(userDict!=null){
                MyUser user = UserHelper.userWithDictionary(userDict);
                post.setUser(user);
            }
        }

        if(dict.containsKey("group")){
            JSONObject groupDict = dict.getJSONObject("group");
            if(groupDict!=null){
                post.setGroup(GroupHelper.groupWithDictionary(groupDict));
            }
        }

        if(dict.containsKey("if_can_delete")){
            boolean if_can_delete = dict.getBooleanValue("if_can_delete");
            post.setIf_can_delete(if_can_delete);
        }

        //组织动态所需的展示信息
        organizingContent(post,dict);
    }

    /**
     * 整理content等信息
     */
    @SuppressWarnings("all")
    private static void organizingContent(MyPost post,JSONObject dict){
        // apptype is read back from the post rather than the JSON, so a stored apptype applies
        // when this JSON omits it. Types other than 1, 2, 6, 8 and 9 keep whatever title and
        // content the post already has.
        int apptype = post.getApptype();
            switch (apptype){
                case 1:
                    // 标题为发布人, 有关联业务/客户或群组时附上其名称
                    String name = "";
                    // The label has a priority order: the group name first, overwritten by the
                    // relation's business name, then by its customer name. For example, group
                    // "Sales" with business "B" and customer "C" gives "<user name><font
                    // color=#999999>【C】</font>".
                    if (post.getGroup() != null) {
                        name = post.getGroup().getName();
                    }
                    // relation_data is parsed only when non-blank, and both name lookups are
                    // guarded against a null relation.
                    if (StringUtils.isNotBlank(post.getRelation_data())) {
                        String json = post.getRelation_data();
                        JSONObject object = JSONObject.parseObject(json);
                        RelationData relationData = RelationDataHelper.parsRelationWihtJson(object);
                        if(relationData != null && StringUtils.isNotBlank(relationData.getBusiness_name())){
                            name = relationData.getBusiness_name();
                        }
                        if(relationData != null && StringUtils.isNotBlank(relationData.getCustomer_name())){
                            name = relationData.getCustomer_name();
                        }
                    }
                    if (StringUtils.isNotBlank(name)) {
                        // The grey font wrapper means the title carries HTML markup, not plain
                        // text.
                        post.setTitle(UserManager.getName(post.getUser()) + String.format("<font color=#999999>【%1$s】</font>", name));
                    } else {
                        post.setTitle(UserManager.getName(post.getUser()));
                    }
                    // Content comes straight from the JSON text, so it becomes null when this JSON
                    // has no text key, even if the stored post had content.
                    post.setContent(dict.getString("text"));
                    break;
                case 2:
                    // 内容为各执行人的名字, state 非 0 的以绿色显示
                    if(dict.containsKey("text")){
                        // For this type the text becomes the title, overriding any title read
                        // above.
                        post.setTitle(dict.getString("text"));
                    }
                    // For example, assigns [{state:0, user A}, {state:1, user B}] gives "A  <font
                    // size='10sp' color='#45bf7b'>B</font>  ", with each name followed by two
                    // spaces.
                    if(dict.containsKey("assigns")){
                        StringBuffer buffer = new StringBuffer();
                        JSONArray assignsArray = dict.getJSONArray("assigns");
                        // An assigns key holding JSON null leaves the content unchanged, while a
                        // missing key clears it to an empty string.
                        if(assignsArray!=null){
                            int count = assignsArray.size();
                            for(int i=0;i<count;i++){
                                // The cast expects every element to be a JSON object.
                                JSONObject assigns = (JSONObject) assignsArray.get(i);
                                int state = assigns.getIntValue("state");
                                if(assigns.containsKey("user")){
                                    JSONObject userObject = assigns.getJSONObject("user");
                                    if(userObject!=null){
                                        MyUser user = UserHelper.userWithDictionary(userObject);
                                        // A missing state reads as 0, so that name is shown
                                        // without the green font.
                                        if(state == 0){
                                            buffer.append(user.getName()+"  ");
                                        }else{
                                            buffer.append("<font size='10sp' color='#45bf7b'>"+user.getName()+"</font>"+"  ");
                                        }
                                    }
                                }
                            }
                            post.setContent(buffer.toString());
                        }
                    }else{
                        post.setContent("");
                    }
                    break;
                case 6:
                    // Type 6 uses only the poster's name, with no group or relation label.
                    post.setTitle(UserManager.getName(post.getUser()));
                    post.setContent(dict.getString("text"));
                    break;
                case 8:
                // Types 8 and 9 always append the group name, so they expect the post to have a
                // group.
                case 9:
                    post.setTitle(UserManager.getName(post.getUser()) + String.format("<font color=#999999>【%1$s】</font>", post.getGroup().getName()));
                    post.setContent(dict.getString("text"));
                    break;
            }
    }
}
