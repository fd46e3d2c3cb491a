/*
 * Builds the whole dialog in the constructor from plain views. A padded vertical root holds a
 * rounded white group (title, message, and items separated by dividers) and, below it, a
 * separately rounded cancel button. Each item's click handler captures its index and calls the
 * listener with this object and that index. show, dismiss and isShowing only forward to the
 * dialog, checking isShowing first so repeated calls do nothing.
 */
package com.jw.iworker.widget.alertView;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * An iOS-like choice sheet: an optional title and message, the destructive items (red) and the
 * other items, then a cancel button. A tap on an item reports its index (destructive items first,
 * then the others); cancel reports -1. ActionSheet style sits at the bottom, Alert style in the
 * middle. The dialog is not dismissed by the sheet itself, except by cancel.
 */
public class AlertViewLikeIp {

    public enum Style {
        ActionSheet,
        Alert
    }

    public interface OnItemClickListener {
        void onItemClick(Object o, int position);
    }

    /**
     * The label used by the short constructor, which builds an ActionSheet with no title, message
     * or destructive items.
     */
    private static final String DEFAULT_CANCEL = "取消";
    private final Dialog dialog;
    private final OnItemClickListener onItemClickListener;

    public AlertViewLikeIp(String[] others, Context context, OnItemClickListener onItemClickListener) {
        this(null, null, DEFAULT_CANCEL, null, others, context, Style.ActionSheet, onItemClickListener);
    }

    public AlertViewLikeIp(String title, String msg, String cancel, String[] destructive, String[] others,
                           Context context, Style style, OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int margin = (int) (10 * density);
        root.setPadding(margin, margin, margin, margin);

        LinearLayout group = new LinearLayout(context);
        group.setOrientation(LinearLayout.VERTICAL);
        group.setBackground(roundBackground(density));
        if (!TextUtils.isEmpty(title)) {
            group.addView(createText(context, title, Color.parseColor("#333333"), 16, density, false));
        }
        if (!TextUtils.isEmpty(msg)) {
            group.addView(createText(context, msg, Color.parseColor("#999999"), 13, density, false));
        }
        // Destructive items go first, so their indices start at 0. Destructive {"Delete"} and
        // others {"A", "B"} give Delete index 0 in red, A index 1 and B index 2. Either array may
        // be null.
        List<String> items = new ArrayList<String>();
        int destructiveCount = 0;
        if (destructive != null) {
            for (String item : destructive) {
                items.add(item);
            }
            destructiveCount = destructive.length;
        }
        if (others != null) {
            for (String item : others) {
                items.add(item);
            }
        }
        for (int i = 0; i < items.size(); i++) {
            // A divider goes before an item only when something is already in the group. It
            // separates the title or message from the first item, and the items from each other,
            // but never sits at the top of the group.
            if (group.getChildCount() > 0) {
                group.addView(divider(context));
            }
            TextView itemView = createText(context, items.get(i),
                    i < destructiveCount ? Color.RED : Color.parseColor("#4a90e2"), 17, density, true);
            final int position = i;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An item tap only reports the choice; closing the sheet is left to the
                    // listener.
                    if (AlertViewLikeIp.this.onItemClickListener != null) {
                        AlertViewLikeIp.this.onItemClickListener.onItemClick(AlertViewLikeIp.this, position);
                    }
                }
            });
            group.addView(itemView);
        }
        root.addView(group);

        // A null or empty cancel text leaves out the cancel button, and with it the only built-in
        // way to report -1.
        if (!TextUtils.isEmpty(cancel)) {
            TextView cancelView = createText(context, cancel, Color.parseColor("#4a90e2"), 17, density, true);
            cancelView.setBackground(roundBackground(density));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = margin;
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the listener runs, so the listener sees it
                    // already closed.
                    dismiss();
                    if (AlertViewLikeIp.this.onItemClickListener != null) {
                        AlertViewLikeIp.this.onItemClickListener.onItemClick(AlertViewLikeIp.this, -1);
                    }
                }
            });
            root.addView(cancelView, params);
        }

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background lets the rounded corners and the root padding show
            // instead of the default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(style == Style.Alert ? Gravity.CENTER : Gravity.BOTTOM);
            // Full width with wrapped height: the sheet spans the screen, and the gravity set
            // above places it.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    private static GradientDrawable roundBackground(float density) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * density);
        return background;
    }

    private static View divider(Context context) {
        View divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#e5e5e5"));
        divider.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return divider;
    }

    /**
     * Clickable views (items and cancel) get 14 dp of padding, and text blocks get 10 dp; at
     * density 2 that is 28 px and 20 px.
     */
    private static TextView createText(Context context, String text, int color, int sp, float density, boolean clickable) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(color);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        textView.setGravity(Gravity.CENTER);
        int padding = (int) ((clickable ? 14 : 10) * density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setClickable(clickable);
        return textView;
    }

    /**
     * Applies to both the back key and taps outside the window.
     */
    public AlertViewLikeIp setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
