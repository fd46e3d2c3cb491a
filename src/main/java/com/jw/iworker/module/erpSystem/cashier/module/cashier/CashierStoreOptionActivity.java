/*
 * Lets the user pick stores from the list the server allows for the current company. It keeps
 * three lists in step. allOptions holds every store not yet chosen, options is the
 * keyword-filtered and sorted view of allOptions shown in the option list, and selects holds the
 * chosen stores. getOptions fills allOptions from the network. Tapping an option moves it into
 * selects, tapping a selected entry moves it back, and the keyword filter rebuilds options from
 * allOptions. Submitting returns selects to the caller under "store_select".
 */
package com.jw.iworker.module.erpSystem.cashier.module.cashier;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierStoreModel;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.GlobalVariableUtils;
import com.jw.iworker.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CashierStoreOptionActivity extends CashierOptionSelectActivity<CashierStoreModel.StoreModel> {
    @Override
    protected boolean onCancelClick() {
        finish();
        return true;
    }

    @Override
    protected boolean onSubmitClick() {
        Intent intent = new Intent();
        // The cast fails at runtime if the list type behind selects is not Serializable.
        intent.putExtra("store_select", (Serializable) selects);
        setResult(RESULT_OK, intent);
        finish();
        return true;
    }

    @Override
    protected void getOptions() {
        Map<String, Object> param = new HashMap<>();
        param.put("company_id", GlobalVariableUtils.getCompanyId());
        NetworkLayerApi.getErpAllowedViewStoreList(param, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                CashierStoreModel model = CashierStoreModel.parseFromJsonObject(response);
                // A null parse result returns early and leaves the current lists untouched.
                if (model == null) {
                    return;
                }
                allOptions = model.getSeeStore();
                String input = keyWordEdit.getText().toString();
                // removeSelect is called for its side effect: it strips already-chosen stores out
                // of allOptions, so the filtered list built next cannot offer a store twice. Its
                // returned copy is replaced by the next line, which applies whatever keyword was
                // typed before the response arrived.
                options = removeSelect();
                options = getMatchOptions(input);
                Collections.sort(options, new CashierStoreModel.StoreNameComparator());
                optionAdapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                toast(error.getMessage());
            }
        });
    }

    /**
     * Removes each non-null selected store from allOptions in place through List.remove, which
     * matches by the store's equals, and returns a copy. With nothing selected it only copies
     * allOptions.
     */
    private List<CashierStoreModel.StoreModel> removeSelect() {
        if (CollectionUtils.isEmpty(selects)) {
            return new ArrayList<>(allOptions);
        }
        int size = selects.size();
        for (int i = 0; i < size; i++) {
            CashierStoreModel.StoreModel model = selects.get(i);
            if (model == null) {
                continue;
            }
            allOptions.remove(model);
        }
        return new ArrayList<>(allOptions);
    }

    @Override
    protected void filterOption(String keyWord) {
        options = getMatchOptions(keyWord);
        Collections.sort(options, new CashierStoreModel.StoreNameComparator());
        optionAdapter.notifyDataSetChanged();
    }

    /**
     * Always returns a new list, so later removals from options do not touch allOptions. The
     * result is empty when allOptions is empty, a full copy for a blank keyword, and otherwise the
     * stores that isMatchKeyWord accepts.
     */
    private List<CashierStoreModel.StoreModel> getMatchOptions(String keyWord) {
        List<CashierStoreModel.StoreModel> list = new ArrayList<>();
        if (CollectionUtils.isEmpty(allOptions)) {
            return list;
        }
        if (StringUtils.isBlank(keyWord)) {
            return new ArrayList<>(allOptions);
        }
        int size = allOptions.size();
        for (int i = 0; i < size; i++) {
            CashierStoreModel.StoreModel model = allOptions.get(i);
            if (this.isMatchKeyWord(model, keyWord)) {
                list.add(model);
            }
        }
        return list;
    }

    /**
     * Prefix match against name, then fullChar, then firstChar, trying the keyword both as typed
     * and upper-cased. E.g. "ab" matches a firstChar of "ABC" through "AB", but "bc" matches
     * nothing because only prefixes count.
     */
    private boolean isMatchKeyWord(CashierStoreModel.StoreModel model, String keyWord) {
        if (model == null) {
            return false;
        }
        String upKeyWord = keyWord.toUpperCase();
        String name = model.getName();
        String fullChar = model.getFullChar();
        String firstChar = model.getFirstChar();
        if (StringUtils.isNotBlank(name) && (name.startsWith(keyWord) || name.startsWith(upKeyWord))) {
            return true;
        }
        if (StringUtils.isNotBlank(fullChar) && (fullChar.startsWith(keyWord) || fullChar.startsWith(upKeyWord))) {
            return true;
        }
        return StringUtils.isNotBlank(firstChar) && (firstChar.startsWith(keyWord) || firstChar.startsWith(upKeyWord));
    }

    @Override
    protected void onBindOptionHolder(OptionHolder holder, final int position) {
        final CashierStoreModel.StoreModel store = options.get(position);
        if (store == null) {
            return;
        }
        String name = store.getName();
        String upCase = getUpCase(position);
        holder.optionText.setText(name);
        holder.titleText.setText(upCase);
        // The header letter shows on the first row and wherever it differs from the row above.
        // Rows with the same letter therefore share one header only when the sort keeps them
        // adjacent.
        if (position == 0) {
            holder.titleText.setVisibility(View.VISIBLE);
        } else {
            String preUpCase = getUpCase(position - 1);
            if (preUpCase.equals(upCase)) {
                holder.titleText.setVisibility(View.GONE);
            } else {
                holder.titleText.setVisibility(View.VISIBLE);
            }
        }
        holder.optionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one captured at bind time; the bounds check guards against
                // options having shrunk since then.
                if (position < 0 || position >= options.size()) {
                    return;
                }
                if (isContain(position)) {
                    toast("已添加");
                    return;
                }
                if (singleSelect && selects.size() > 0) {
                    toast("该选项只能单选，已添加一个");
                    return;
                }
                // The store leaves both option lists before joining selects, so a chosen store is
                // not offered again while it is selected.
                options.remove(store);
                allOptions.remove(store);
                Collections.sort(options, new CashierStoreModel.StoreNameComparator());
                optionAdapter.notifyDataSetChanged();
                selects.add(store);
                selectAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Compares by id rather than by reference, so a store already in selects is caught even when
     * the option entry is a different instance; null selections are skipped.
     */
    private boolean isContain(int position) {
        CashierStoreModel.StoreModel preModel = options.get(position);
        if (preModel == null) {
            return false;
        }
        if (CollectionUtils.isEmpty(selects)) {
            return false;
        }
        int size = selects.size();
        for (int i = 0; i < size; i++) {
            CashierStoreModel.StoreModel model = selects.get(i);
            if (model == null) {
                continue;
            }
            if (model.getId() == preModel.getId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Takes the first character of firstChar upper-cased, e.g. "bj" gives "B". A null row or a
     * blank firstChar gives an empty string.
     */
    private String getUpCase(int position) {
        CashierStoreModel.StoreModel model = options.get(position);
        if (model == null) {
            return "";
        }
        String firstChar = model.getFirstChar();
        String firstChar1 = StringUtils.isNotBlank(firstChar) ? String.valueOf(firstChar.charAt(0)) : "";
        return StringUtils.isNotBlank(firstChar1) ? firstChar1.toUpperCase() : "";
    }

    @Override
    protected void onBindSelectHolder(SelectHolder holder, final int position) {
        final CashierStoreModel.StoreModel store = selects.get(position);
        if (store == null) {
            return;
        }
        String name = store.getName();
        holder.selectText.setText(name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int size = selects.size();
                if (position < 0 || position >= size) {
                    return;
                }
                // A deselected store always goes back into allOptions, but into the visible
                // options only when the current keyword is blank or matches it. options is
                // re-sorted because add appends at the end.
                selects.remove(store);
                selectAdapter.notifyDataSetChanged();
                String input = keyWordEdit.getText().toString();
                if (StringUtils.isBlank(input) || isMatchKeyWord(store, input)) {
                    options.add(store);
                }
                allOptions.add(store);
                Collections.sort(options, new CashierStoreModel.StoreNameComparator());
                optionAdapter.notifyDataSetChanged();
            }
        });
    }
}
