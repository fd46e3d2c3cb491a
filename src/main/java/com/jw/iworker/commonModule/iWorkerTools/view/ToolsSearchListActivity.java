/*
 * Adds a fixed search header to the tools list and sends its keyword with list requests. Tapping
 * the search icon, or releasing Enter in the text box, clears focus, closes the keyboard and calls
 * onRefresh(1). getRequestParams then adds filter=name and the typed keyword to the parent's
 * parameters, but only when the input is not blank.
 */
package com.jw.iworker.commonModule.iWorkerTools.view;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.util.KeyBoardUtils;
import com.jw.iworker.util.StringUtils;

import java.util.Map;

public class ToolsSearchListActivity extends ToolsListActivity{
    private EditText searchEditText;
    @Override
    protected View addFixedHeadView() {
        // getRequestParams reads searchEditText, so it relies on this header having been created
        // first.
        View  view = LayoutInflater.from(getBaseContext()).inflate(R.layout.tools_header_search_layout, null);
        searchEditText = ((EditText) view.findViewById(R.id.search_edit_view));
        searchEditText.setHint("搜索方案名称");
        ((ImageView) view.findViewById(R.id.imageView3)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEditText.clearFocus();
                KeyBoardUtils.closeKeybord(searchEditText, IworkerApplication.getContext());
                onRefresh(1);
            }
        });
        searchEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key release triggers a refresh, so one Enter press refreshes once.
                // Returning false lets the event continue to the default handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    searchEditText.clearFocus();
                    KeyBoardUtils.closeKeybord(searchEditText, IworkerApplication.getContext());
                    onRefresh(1);
                }
                return false;
            }
        });
        return view;
    }

    @Override
    protected Map<String, Object> getRequestParams() {
        Map<String, Object> params = super.getRequestParams();
        String input = searchEditText.getText().toString();
        // Blank or whitespace-only input adds no filter, so the request goes out with the parent's
        // parameters only.
        if (StringUtils.isNotBlank(input)) {
            params.put("filter", "name");
            params.put("keyword", searchEditText.getText());
        }
        return params;
    }
}
