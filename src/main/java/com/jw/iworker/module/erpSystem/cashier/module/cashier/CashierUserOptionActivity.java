/*
 * Shows users from the local database as a searchable, letter-grouped list and lets the user pick
 * some of them, returning the picks to the caller. getOptions loads users asynchronously into
 * allOptions, the full pool of candidates not yet picked. options is the filtered, sorted view of
 * that pool that the list draws, and selects holds the picked users. Tapping an option moves it
 * from allOptions and options into selects, and tapping a selected entry moves it back. Each path
 * that changes options re-sorts it with UserNameComparator before refreshing, which the letter
 * headers depend on.
 */
package com.jw.iworker.module.erpSystem.cashier.module.cashier;

import android.content.Intent;
import android.view.View;

import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.UserNameComparator;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CashierUserOptionActivity extends CashierOptionSelectActivity<MyUser> {

    /**
     * Live query results, kept so the change listener can be removed in onDestroy if loading never
     * finished.
     */
    private RealmResults userRealms;

    @Override
    protected void filterOption(String searchKey) {
        options = getMatchOptions(searchKey);
        Collections.sort(options, new UserNameComparator());
        optionAdapter.notifyDataSetChanged();
    }

    /**
     * Returns a new list every time, so later changes to options never touch allOptions. An empty
     * pool gives an empty list, a blank key gives a copy of the whole pool, and otherwise the
     * users that match are kept in pool order.
     */
    private List<MyUser> getMatchOptions(String searchKey){
        List<MyUser> optionList = new ArrayList<>();
        if(CollectionUtils.isEmpty(allOptions)){
            return optionList;
        }
        if(StringUtils.isBlank(searchKey)){
            return new ArrayList<>(allOptions);
        }
        int size = allOptions.size();
        for (int i=0;i<size;i++){
            MyUser user = allOptions.get(i);
            boolean isMatch = isMatchKeyWord(user,searchKey);
            if(isMatch){
                optionList.add(user);
            }
        }
        return optionList;
    }

    /**
     * Prefix match on the name, the full_char field or the first_char field, trying the key both
     * as typed and upper-cased. For example, key "ab" matches "abc" as typed and "ABC" through
     * "AB". Key "Ab" also matches "ABC", but it does not match "abc".
     */
    private boolean isMatchKeyWord(MyUser user, String key){
        if(user == null){
            return false;
        }
        String upCaseKey = key.toUpperCase();
        String name = user.getName();
        String full_char = user.getFull_char();
        String first_char = user.getFirst_char();

        if(StringUtils.isNotBlank(name) && (name.startsWith(key) || name.startsWith(upCaseKey))){
            return true;
        }
        if(StringUtils.isNotBlank(full_char) && (full_char.startsWith(key) || full_char.startsWith(upCaseKey))){
            return true;
        }
        if(StringUtils.isNotBlank(first_char) && (first_char.startsWith(key) || first_char.startsWith(upCaseKey))){
            return true;
        }

        return false;
    }


    @Override
    protected void getOptions() {
        // Loads users whose "state" filter value is -1 and whose "is_external" flag is false. The
        // results arrive later, through the listener below.
        userRealms = DbHandler.findResultWithFilterUserList(MyUser.class, "state", -1, "is_external", false);
        userRealms.addChangeListener(new RealmChangeListener() {
            @Override
            public void onChange(Object o) {
                // Detaching first means the list is filled once, on the first delivery.
                userRealms.removeChangeListener(this);
                // Takes unmanaged copies, so the list can be edited freely without touching the
                // database.
                allOptions = DbHandler.getRealm().copyFromRealm(userRealms);
                String key = keyWordEdit.getText().toString();
                // Called for its side effect of taking already-picked users out of allOptions. Its
                // return value is replaced at once by the filtered list.
                options = removeSelect();
                options = getMatchOptions(key);
                // Sorting and refresh happen only when at least one user matches the current key.
                if(CollectionUtils.isNotEmpty(options)){
                    Collections.sort(options, new UserNameComparator());
                    optionAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (userRealms != null) {
            userRealms.removeChangeListeners();
        }
        super.onDestroy();
    }

    /**
     * Removes every picked user from allOptions, matching by id, and returns a copy of what
     * remains. If nothing is picked, it returns a copy of the whole pool.
     */
    private List<MyUser> removeSelect() {
        if(CollectionUtils.isEmpty(selects)){
            return new ArrayList<>(allOptions);
        }

        int size = selects.size();
        for (int i=0;i<size;i++){
            MyUser user = selects.get(i);
            if(user == null){
                continue;
            }
            int index = isContainsUser(allOptions,user);
            if(index != -1){
                allOptions.remove(index);
            }
        }
        return new ArrayList<>(allOptions);
    }


    /**
     * Returns the index of the first entry with the same id, or -1 when the user is null, the list
     * is empty or there is no match.
     */
    private int isContainsUser(List<MyUser> users,MyUser user){
        if(user == null){
            return -1;
        }
        if(CollectionUtils.isEmpty(users)){
            return -1;
        }
        int size = users.size();
        for (int i = 0; i < size; i++) {
            MyUser myUser = users.get(i);
            if(myUser == null){
                continue;
            }
            boolean isSame = myUser.getId() == user.getId();
            if(isSame){
                return  i;
            }
        }

        return -1;
    }

    @Override
    protected boolean onCancelClick() {
        finish();
        return true;
    }

    @Override
    protected boolean onSubmitClick() {
        Intent intent = new Intent();
        // The picked users are returned under "person_select" with RESULT_OK.
        intent.putExtra("person_select",(Serializable) selects);
        setResult(RESULT_OK,intent);
        finish();
        return true;
    }

    @Override
    protected void onBindOptionHolder(final OptionHolder holder, final int position) {
        final MyUser user = options.get(position);
        if(user == null){
            return;
        }
        String username = user.getName();
        String title = getUpCase(position);
        holder.optionText.setText(username);
        holder.titleText.setText(title);
        // A header shows the uppercase first letter only when it differs from the previous row's
        // letter. For example, the rows "A", "A", "B" show headers at positions 0 and 2. The first
        // row always shows its header.
        if(position == 0){
            holder.titleText.setVisibility(View.VISIBLE);
        }else{
            String preTitle =  getUpCase(position - 1);
            boolean isEquals = preTitle.equals(title);
            if(isEquals){
                holder.titleText.setVisibility(View.GONE);
            }else{
                holder.titleText.setVisibility(View.VISIBLE);
            }
        }
        holder.optionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position was captured when the row was bound, so it is checked again in case
                // the list shrank since then.
                if(position < 0 || position >= options.size()){
                    return;
                }
                boolean isContain = isContain(position);
                if(isContain){
                    toast("已添加");
                    return;
                }
                // In single-select mode, a second pick is refused until the first one is removed.
                if(singleSelect && selects.size() > 0){
                    toast("该选项只能单选，已添加一个");
                    return;
                }
                removeUserFromOption(position,user);
                Collections.sort(options, new UserNameComparator());
                optionAdapter.notifyDataSetChanged();
                selects.add(user);
                selectAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Puts a removed pick back into the pool. It enters the visible list only if it passes the
     * current search key, so the list stays consistent with the filter.
     */
    private void addUserToOption(MyUser user){
        String key = keyWordEdit.getText().toString();
        if(StringUtils.isBlank(key) || isMatchKeyWord(user, key)){
            options.add(user);
        }
        allOptions.add(user);
    }

    /**
     * Removes by position from the visible list, but by id from allOptions, because the two lists
     * order users differently.
     */
    private void removeUserFromOption(int optionIndex,MyUser user){
        options.remove(optionIndex);
        int allOptionIndex = getAllOptionIndex(user);
        if(allOptionIndex != -1){
            allOptions.remove(allOptionIndex);
        }
    }

    private int getAllOptionIndex(MyUser user){
        if(CollectionUtils.isEmpty(allOptions)){
            return -1;
        }
        int size = allOptions.size();
        for (int i = 0; i < size; i++) {
            MyUser u = allOptions.get(i);
            if(u == null){
                continue;
            }
            boolean isSame = user.getId() == u.getId();
            if(isSame){
                return i;
            }
        }
        return -1;
    }

    private boolean isContain(int optionIndex){
        MyUser user = options.get(optionIndex);
        if(user == null){
            return false;
        }
        if(CollectionUtils.isEmpty(selects)){
            return false;
        }
        int size = selects.size();
        for (int i=0;i<size;i++){
            MyUser u = selects.get(i);
            if(u == null){
                continue;
            }
            boolean isSame = user.getId() == u.getId();
            if(isSame){
                return true;
            }
        }
        return false;
    }

    /**
     * Returns "" for a null user or a blank first letter, so that header comparison never meets
     * null.
     */
    private String getUpCase(int index){
        MyUser user = options.get(index);
        if(user == null){
            return  "";
        }
        String char1 = user.getFirstLetter();
        return StringUtils.isNotBlank(char1) ? char1.toUpperCase() : "";
    }

    @Override
    protected void onBindSelectHolder(final SelectHolder holder, final int position) {
        final MyUser user = selects.get(position);
        if(user == null){
            return;
        }
        String username = user.getName();
        holder.selectText.setText(username);
        // Tapping a picked user removes it from selects and returns it to the option lists.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int size = selects.size();
                if(position < 0 || position >= size){
                    return;
                }
                selects.remove(position);
                selectAdapter.notifyDataSetChanged();
                addUserToOption(user);
                Collections.sort(options, new UserNameComparator());
                optionAdapter.notifyDataSetChanged();
            }
        });
    }
}
