/*
 * Turns mention markup of the form "@[name]" into three outputs: HTML font markup for display, the
 * set of user ids for the mentioned names, and EditText content in which each mention is drawn as
 * an image chip. Every parser splits the text on "@" and takes the text between the first "[" and
 * the first "]" of a piece as the name, so all of them agree on what counts as a mention. The chip
 * path inflates a layout, sizes it to the measured width of the name, and captures it as a bitmap.
 * An ImageSpan then draws that bitmap over the underlying mention text.
 */
package com.jw.iworker.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jw.iworker.R;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class AtHelper {
    private static final String TAG = AtHelper.class.getSimpleName();
    private static final String AT_SPLIT = "@";
    private Context context;
    /**
     * Holds the most recently inflated chip view; each LayoutToDrawable call replaces it with a
     * fresh inflation.
     */
    private View mAtView;
    private LayoutInflater mInflater;

    public AtHelper(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(this.context);
    }

    /**
     * The name is set into the layout's text view and the font size is forced to the 14sp
     * dimension in pixels. The width the text needs at that size then becomes the width the whole
     * view is laid out to before it is captured as a bitmap.
     */
    public Drawable LayoutToDrawable(String atUserName) {
        mAtView = mInflater.inflate(R.layout.at_layout, null);
        TextView mAtUserNameTv = (TextView) mAtView.findViewById(R.id.at_user_content);
        mAtUserNameTv.setText(atUserName);
        int len = mAtUserNameTv.getText().length();
        float textSize = context.getResources().getDimension(R.dimen.font_size_14sp);

        mAtUserNameTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        TextPaint paint = mAtUserNameTv.getPaint();
        int w = (int) Layout.getDesiredWidth(atUserName, 0, len, paint);
        Bitmap snapshot = convertViewToBitmap(mAtView, w);
        Drawable drawable = new BitmapDrawable(snapshot);
        return drawable;
    }

    /**
     * Measuring with unspecified specs gives the view its natural height; laying it out at the
     * given width and that height fixes the size of the drawing-cache bitmap that is returned.
     */
    public static Bitmap convertViewToBitmap(View view, int w) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, w, view.getMeasuredHeight());
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        return bitmap;
    }

    /**
     * Returns null for null or empty input. Otherwise one ImageSpan covers the whole string, so
     * the characters stay in the SpannableString while the chip image is what gets drawn.
     */
    public SpannableString getAtUserNameSpan(String spannableString) {
        SpannableString mImgSS;
        if (TextUtils.isEmpty(spannableString)) {
            mImgSS = null;
        } else {
            Drawable mTagDrawable = LayoutToDrawable(spannableString);
            mTagDrawable.setBounds(0, 0, mTagDrawable.getIntrinsicWidth(), mTagDrawable.getIntrinsicHeight());
            ImageSpan imgSpan = new ImageSpan(mTagDrawable, spannableString);
            mImgSS = new SpannableString(spannableString);
            mImgSS.setSpan(imgSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return mImgSS;
    }

    /**
     * Returns null when the content is blank or the map is empty. Names are first gathered into a
     * set, so a user mentioned twice yields one id, and names with no matching key are dropped.
     * Example: "hi @[Tom] and @[Ann]x" with {Tom→7} splits into "hi ", "[Tom] and " and "[Ann]x",
     * which gives the names {Tom, Ann} and the result {7}.
     */
    public Set<String> getAtUserIds(String content, Map<String, String> usersName) {
        Set<String> colOri;

        if (StringUtils.isBlank(content)) {
            colOri = null;
        } else {
            if (CollectionUtils.isEmpty(usersName)) {
                colOri = null;
            } else {
                String[] tmps = StringUtils.split(content, AT_SPLIT);
                int size = tmps.length;
                Set<String> atNames = new HashSet<>();
                for (int i = 0; i < size; i++) {
                    String str = tmps[i];
                    if (StringUtils.isNotBlank(str)) {
                        // The bracket check applies to every piece, including any text before the
                        // first "@"; a piece whose "]" comes before its "[" contributes no name.
                        if (str.contains("]") && str.contains("[") && str.indexOf("[") < str.indexOf("]")) {
                            int endIndex = str.indexOf("]");
                            int startIndex = str.indexOf("[");
                            atNames.add(str.substring(startIndex + 1, endIndex));
                        }

                    }
                }
                colOri = new HashSet<>();

                Iterator<String> iter = atNames.iterator();
                while (iter.hasNext()) {
                    String name = iter.next();
                    Set<String> mSet = usersName.keySet();
                    String in;
                    Iterator<String> it = mSet.iterator();
                    while (it.hasNext()) {
                        in = it.next();
                        // Keys are compared case-sensitively, and the scan stops at the first
                        // equal key.
                        if (name.equals(in)) {
                            String mUserId = usersName.get(in);
                            colOri.add(mUserId);
                            break;
                        }
                    }
                }
            }
        }
        return colOri;
    }

    public String getAtContent(String mEditContent) {
        if (StringUtils.isBlank(mEditContent)) {
            mEditContent = "";
        } else {
            if (!mEditContent.contains("@[") || !mEditContent.contains("]")) {

            } else {
                String[] tmps = StringUtils.split(mEditContent, AT_SPLIT);
                StringBuffer contentSb = new StringBuffer();
                int size = tmps.length;
                for (int i = 0; i < size; i++) {
                    String str = tmps[i];
                    // A blank piece is skipped together with the "@" that preceded it, so "a @ @b"
                    // becomes "a @b".
                    if (StringUtils.isNotBlank(str)) {
                        if (str.contains("]") && str.contains("[") && str.indexOf("[") < str.indexOf("]")) {
                            int len = str.length();
                            int endIndex = str.indexOf("]");
                            int startIndex = str.indexOf("[");
                            contentSb.append("<font color=#324f85>@" + str.substring(startIndex + 1, endIndex) + " </font>");
                            if (len > endIndex + 1) {
                                contentSb.append(str.substring(endIndex + 1));
                            }
                        } else {
                            // Puts back the "@" the split removed: every piece after the first was
                            // preceded by one, and the first piece was only when the content
                            // starts with "@".
                            if (i > 0 || mEditContent.startsWith(AT_SPLIT)) {
                                contentSb.append(AT_SPLIT);
                            }
                            contentSb.append(str);
                        }
                    }
                }
                mEditContent = contentSb.toString();
            }
        }
        return mEditContent;
    }

    /**
     * Same transformation as getAtContent, but it runs whenever the content contains any "@".
     * Plain "@" text without brackets is therefore rebuilt too, and blank pieces are dropped from
     * it.
     */
    public String getAtContentOther(String mEditContent) {
        if (StringUtils.isBlank(mEditContent)) {
            mEditContent = "";
        } else {
            if (!mEditContent.contains("@")) {

            } else {
                StringBuffer atSb = new StringBuffer();
                String[] tmps = StringUtils.split(mEditContent, AT_SPLIT);
                int size = tmps.length;
                for (int i = 0; i < size; i++) {
                    String str = tmps[i];
                    if (StringUtils.isNotBlank(str)) {
                        if (str.contains("]") && str.contains("[") && str.indexOf("[") < str.indexOf("]")) {
                            int len = str.length();
                            int endIndex = str.indexOf("]");
                            int startIndex = str.indexOf("[");
                            atSb.append("<font color=#324f85>@" + str.substring(startIndex + 1, endIndex) + " </font>");
                            if (len > endIndex + 1) {
                                atSb.append(str.substring(endIndex + 1));
                            }
                        } else {
                            if (i > 0 || mEditContent.startsWith(AT_SPLIT)) {
                                atSb.append(AT_SPLIT);
                            }
                            atSb.append(str);
                        }
                    }
                }
                mEditContent = atSb.toString();
            }
        }
        return mEditContent;
    }

    /**
     * Appends to the EditText, so anything it already holds stays in front. Does nothing for blank
     * content or a null EditText, and sets the text directly when there is no "@". Otherwise each
     * mention is appended as a chip span over the literal "@[name]" text, so the field's plain
     * text keeps the form that getAtUserIds parses.
     */
    public void getAtEditContent(EditText mEditText, String mEditContent) {
        if (StringUtils.isBlank(mEditContent)) {

        } else {
            if (mEditText != null) {
                if (!mEditContent.contains("@")) {
                    mEditText.setText(mEditContent);
                } else {
                    String[] tmps = StringUtils.split(mEditContent, AT_SPLIT);
                    int size = tmps.length;
                    for (int i = 0; i < size; i++) {
                        String str = tmps[i];
                        if (StringUtils.isNotBlank(str)) {
                            if (str.contains("]") && str.contains("[") && str.indexOf("[") < str.indexOf("]")) {
                                int len = str.length();
                                int endIndex = str.indexOf("]");
                                int startIndex = str.indexOf("[");
                                // The substring keeps both brackets: for the piece "[Tom] ok" this
                                // appends a chip over "@[Tom]" and then " ok". The argument is
                                // never empty, so the span is never null here.
                                mEditText.append(getAtUserNameSpan("@" + str.substring(startIndex, endIndex + 1)));
                                if (len > endIndex + 1) {
                                    mEditText.append(str.substring(endIndex + 1));
                                }
                            } else {
                                if (i > 0 || mEditContent.startsWith(AT_SPLIT)) {
                                    mEditText.append(AT_SPLIT);
                                }
                                mEditText.append(str);
                            }
                        }
                    }
                }
            }
        }
    }
}
