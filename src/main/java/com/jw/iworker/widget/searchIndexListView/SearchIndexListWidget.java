/*
 * Builds a vertical widget in code: a search EditText on top and, below it, a frame holding a
 * ListView with a MySideBar over its end edge. setData copies the caller's beans into allData and
 * sorts them. refresh filters allData into shownData by the trimmed search text. The adapter, the
 * click handler and the side bar all read shownData by position. Clicks flip the checked flag on
 * the caller's own bean objects, so the caller reads the selection back from its own list.
 */
package com.jw.iworker.widget.searchIndexListView;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.MySideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * A list of names to check, sorted by their index letter, with a search box above it and a letter
 * bar at its side. The check state is kept on the beans given to setData; with single select,
 * checking one row unchecks the others.
 */
public class SearchIndexListWidget extends LinearLayout {

    /**
     * One row's data. The widget keeps references to these same objects, so checked is both read
     * for drawing and written by clicks.
     */
    public static class SearchAndIndexBean {
        private String id;
        private String name;
        private String firstLetter;
        private boolean checked;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Stores a numeric id as its decimal string, so getId returns a String either way.
         */
        public void setId(long id) {
            this.id = String.valueOf(id);
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getFirstLetter() {
            return firstLetter;
        }

        public void setFirstLetter(String firstLetter) {
            this.firstLetter = firstLetter;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        /**
         * The upper-case index letter, or "#" for anything that is not a letter.
         */
        String getIndex() {
            if (TextUtils.isEmpty(firstLetter)) {
                return "#";
            }
            // Only the first character counts, upper-cased with Locale.ROOT so the result does not
            // depend on the device language: "zhang" gives "Z", "3abc" gives "3", which fails the
            // A–Z test and becomes "#".
            String letter = firstLetter.substring(0, 1).toUpperCase(Locale.ROOT);
            char c = letter.charAt(0);
            return c >= 'A' && c <= 'Z' ? letter : "#";
        }
    }

    /**
     * When false, a click leaves at most one bean in allData checked.
     */
    private boolean allowMutilSelect;
    /**
     * Every bean from the last setData, sorted; shownData is the filtered subset the list shows,
     * in the same order.
     */
    private final List<SearchAndIndexBean> allData = new ArrayList<>();
    private final List<SearchAndIndexBean> shownData = new ArrayList<>();
    private EditText searchEt;
    private ListView listView;
    private ItemAdapter adapter;

    public SearchIndexListWidget(Context context) {
        super(context);
        init(context);
    }

    public SearchIndexListWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        // Used only as bottom padding on the list frame.
        int padding = ViewUtils.dip2px(10);

        searchEt = new EditText(context);
        searchEt.setSingleLine(true);
        searchEt.setHint(android.R.string.search_go);
        searchEt.setTextSize(14);
        addView(searchEt, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-filters on every text change so the list follows the search box as the user
                // types.
                refresh();
            }
        });

        FrameLayout listFrame = new FrameLayout(context);
        listView = new ListView(context);
        adapter = new ItemAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes shownData, not allData, because the list shows only the
                // filtered rows.
                SearchAndIndexBean bean = shownData.get(position);
                if (allowMutilSelect) {
                    bean.setChecked(!bean.isChecked());
                } else {
                    // The new state is read before the loop, because the loop also unchecks this
                    // bean. Tapping the only checked row therefore leaves none checked.
                    boolean check = !bean.isChecked();
                    // Clears over allData, not shownData, so a checked row hidden by the current
                    // search is unchecked too.
                    for (SearchAndIndexBean item : allData) {
                        item.setChecked(false);
                    }
                    bean.setChecked(check);
                }
                // Redraws the visible rows so their check marks follow the changed flags.
                adapter.notifyDataSetChanged();
            }
        });
        listFrame.addView(listView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        MySideBar sideBar = new MySideBar(context);
        sideBar.setOnTouchingLetterChangedListener(new MySideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Jumps to the first shown row under the touched letter; a letter with no shown
                // rows moves nothing. This relies on shownData being grouped by letter, which the
                // sort in setData gives.
                for (int i = 0; i < shownData.size(); i++) {
                    if (shownData.get(i).getIndex().equals(s)) {
                        listView.setSelection(i);
                        break;
                    }
                }
            }
        });
        // A 24dp-wide bar on the end edge, drawn over the list inside the same frame.
        FrameLayout.LayoutParams barParams = new FrameLayout.LayoutParams(ViewUtils.dip2px(24),
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END);
        listFrame.addView(sideBar, barParams);
        listFrame.setPadding(0, 0, 0, padding);
        // Height 0 with weight 1 makes the list frame take all the height left under the search
        // box.
        addView(listFrame, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
    }

    /**
     * Takes effect on the next click; beans already checked stay as they are.
     */
    public void setAllowMutilSelect(boolean allowMutilSelect) {
        this.allowMutilSelect = allowMutilSelect;
    }

    /**
     * Keeps the given beans (their check flags are changed in place), sorted by index letter with
     * "#" last.
     */
    public void setData(List<SearchAndIndexBean> data) {
        allData.clear();
        // A null list just empties the widget.
        if (data != null) {
            allData.addAll(data);
        }
        // Collections.sort is stable, so beans with the same index keep the caller's order; names
        // within one letter are not sorted.
        Collections.sort(allData, new Comparator<SearchAndIndexBean>() {
            @Override
            public int compare(SearchAndIndexBean o1, SearchAndIndexBean o2) {
                String i1 = o1.getIndex();
                String i2 = o2.getIndex();
                if (i1.equals(i2)) {
                    return 0;
                }
                // "#" sorts after every letter: indexes B, #, A come out as A, B, #.
                if ("#".equals(i1)) {
                    return 1;
                }
                if ("#".equals(i2)) {
                    return -1;
                }
                return i1.compareTo(i2);
            }
        });
        refresh();
    }

    /**
     * Shows the rows whose name holds the search text and redraws their check marks.
     */
    public void refresh() {
        // Trimmed, so a search of only spaces shows everything. Matching is a case-sensitive
        // contains on the name, and a bean with a null name is shown only when the search is
        // empty.
        String key = searchEt.getText().toString().trim();
        shownData.clear();
        for (SearchAndIndexBean bean : allData) {
            if (TextUtils.isEmpty(key) || (bean.getName() != null && bean.getName().contains(key))) {
                shownData.add(bean);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Binds rows straight from shownData, so any change to that list must be followed by
     * notifyDataSetChanged.
     */
    private class ItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return shownData.size();
        }

        @Override
        public Object getItem(int position) {
            return shownData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position serves as the id, so ids change whenever the filter changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout row;
            // Each row is built once as a letter header (child 0) over a CheckedTextView (child
            // 1). Recycled rows are reused as they are, and the lookups below find the two views
            // by those indices.
            if (convertView == null) {
                row = new LinearLayout(parent.getContext());
                row.setOrientation(VERTICAL);
                TextView letter = new TextView(parent.getContext());
                letter.setBackgroundColor(Color.parseColor("#f2f2f2"));
                letter.setTextColor(Color.parseColor("#999999"));
                letter.setPadding(ViewUtils.dip2px(15), ViewUtils.dip2px(3), 0, ViewUtils.dip2px(3));
                row.addView(letter);
                CheckedTextView name = new CheckedTextView(parent.getContext());
                name.setCheckMarkDrawable(android.R.drawable.checkbox_off_background);
                name.setTextColor(Color.parseColor("#333333"));
                name.setTextSize(15);
                name.setGravity(Gravity.CENTER_VERTICAL);
                name.setPadding(ViewUtils.dip2px(15), 0, ViewUtils.dip2px(30), 0);
                name.setMinHeight(ViewUtils.dip2px(45));
                row.addView(name, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                row = (LinearLayout) convertView;
            }
            SearchAndIndexBean bean = shownData.get(position);
            TextView letter = (TextView) row.getChildAt(0);
            CheckedTextView name = (CheckedTextView) row.getChildAt(1);
            // The header shows only on the first row of each letter group: with indexes A, A, B it
            // shows on rows 0 and 2. Groups are judged on shownData, so filtering can move a
            // header to another row.
            boolean firstOfLetter = position == 0 || !shownData.get(position - 1).getIndex().equals(bean.getIndex());
            letter.setVisibility(firstOfLetter ? View.VISIBLE : View.GONE);
            letter.setText(bean.getIndex());
            name.setText(bean.getName());
            // Set on every bind because a recycled row may still show the other state.
            name.setCheckMarkDrawable(bean.isChecked() ? android.R.drawable.checkbox_on_background
                    : android.R.drawable.checkbox_off_background);
            name.setChecked(bean.isChecked());
            return row;
        }
    }
}
