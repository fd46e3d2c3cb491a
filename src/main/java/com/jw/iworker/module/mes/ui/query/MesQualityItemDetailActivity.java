/*
 * Lets the user record the readings, quantities and note of one quality-inspection item received
 * through the launching Intent, and returns the edited item as the activity result. initView binds
 * the rows and calls initIntent, which reads the item and its settings and shows either free-text
 * or numeric reading rows, one per inspected piece, up to ten. Text rows and the note open an
 * editor screen whose answer comes back through onActivityResult by request code; numeric and
 * quantity rows open number keypads routed through onClick. Watchers on the numeric rows recount
 * OK and scrap on each change. Submit runs checkInput, then setModel, then finishes with
 * RESULT_OK.
 */
package com.jw.iworker.module.mes.ui.query;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.R;
import com.jw.iworker.help.NumberKeyBoardHelper;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.mes.ui.query.module.MesQualityItemModel;
import com.jw.iworker.module.publicModule.ui.EditInformationActivity;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.appAnalytics.AppAnalyticsUtil;
import com.jw.iworker.widget.ContentRelativeLayout;
import com.jw.iworker.widget.logWidget.LogTextView;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * Activity whose own onClick serves the ten numeric reading rows and the three quantity rows. The
 * ten free-text rows and the note row get separate anonymous listeners in initEvent, so a tap on
 * them never reaches onClick.
 */
public class MesQualityItemDetailActivity extends BaseActivity implements View.OnClickListener{

    private static final int REQUEST_QU_ITEM_CODE = 293;
    /**
     * Request codes for the editor screens opened from text rows one to ten. onActivityResult
     * compares the returned code against each of these to decide which row receives the answer, so
     * every value must stay distinct from the others and from QUALITYITEM_CODE_NOTE.
     */
    private static final int QUALITYITEM_CODE_VALUE1 = 1001;
    private static final int QUALITYITEM_CODE_VALUE2 = 1002;
    private static final int QUALITYITEM_CODE_VALUE3 = 1003;
    private static final int QUALITYITEM_CODE_VALUE4 = 1004;
    private static final int QUALITYITEM_CODE_VALUE5 = 1005;
    private static final int QUALITYITEM_CODE_VALUE6 = 1006;
    private static final int QUALITYITEM_CODE_VALUE7 = 1007;
    private static final int QUALITYITEM_CODE_VALUE8 = 1008;
    private static final int QUALITYITEM_CODE_VALUE9 = 1009;
    private static final int QUALITYITEM_CODE_VALUE10 = 1010;
    /**
     * Request code for the note editor. Its answer is written into noteContent rather than into a
     * reading row.
     */
    private static final int QUALITYITEM_CODE_NOTE = 1011;

    /**
     * Launching Intent, captured in initView just before initIntent reads the item and the
     * inspection settings from it.
     */
    private Intent intent;

    private long jobreport_Id;
    /**
     * One keypad helper per numeric reading row and per quantity row. Each is created in
     * initEvent, anchored on its row, and shown from onClick when that row is tapped; its callback
     * writes the typed number back into the same row.
     */
    private NumberKeyBoardHelper msampUqtyBoardHelper;
    private NumberKeyBoardHelper mokUqtyBoardHelper;
    private NumberKeyBoardHelper mscrapUqtyBoardHelper;
    private NumberKeyBoardHelper mvalue1BoardHelper;
    private NumberKeyBoardHelper mvalue2BoardHelper;
    private NumberKeyBoardHelper mvalue3BoardHelper;
    private NumberKeyBoardHelper mvalue4BoardHelper;
    private NumberKeyBoardHelper mvalue5BoardHelper;
    private NumberKeyBoardHelper mvalue6BoardHelper;
    private NumberKeyBoardHelper mvalue7BoardHelper;
    private NumberKeyBoardHelper mvalue8BoardHelper;
    private NumberKeyBoardHelper mvalue9BoardHelper;
    private NumberKeyBoardHelper mvalue10BoardHelper;

    public View mBottomLayout;

    /**
     * Read-only row showing the item name, filled in initData.
     */
    private ContentRelativeLayout itemnameTv;
    /**
     * Free-text reading rows, used when the item's value type is nonzero. Tapping one opens the
     * editor screen, and checkInput treats a visible blank one as missing when the item is
     * required.
     */
    private ContentRelativeLayout value1Tv;
    private ContentRelativeLayout value2Tv;
    private ContentRelativeLayout value3Tv;
    private ContentRelativeLayout value4Tv;
    private ContentRelativeLayout value5Tv;
    private ContentRelativeLayout value6Tv;
    private ContentRelativeLayout value7Tv;
    private ContentRelativeLayout value8Tv;
    private ContentRelativeLayout value9Tv;
    private ContentRelativeLayout value10Tv;

    /**
     * Numeric reading rows, used when the item's value type is 0. They take input from a keypad
     * and feed the OK and scrap recount in their text watchers.
     */
    private ContentRelativeLayout value1NumTv;
    private ContentRelativeLayout value2NumTv;
    private ContentRelativeLayout value3NumTv;
    private ContentRelativeLayout value4NumTv;
    private ContentRelativeLayout value5NumTv;
    private ContentRelativeLayout value6NumTv;
    private ContentRelativeLayout value7NumTv;
    private ContentRelativeLayout value8NumTv;
    private ContentRelativeLayout value9NumTv;
    private ContentRelativeLayout value10NumTv;

    /**
     * Sample, OK and scrap quantity rows. All three hold text formatted by df, which the OK
     * watcher and setModel later parse back into doubles.
     */
    private ContentRelativeLayout sampUqtyTv;
    private ContentRelativeLayout okUqtyTv;
    private ContentRelativeLayout scrapUqtyTv;
    /**
     * Note row: a plain layout whose click opens the editor. The note text itself lives in
     * noteContent and its label in noteTitleTv, both bound in initView.
     */
    private RelativeLayout noteTv;

    private LinearLayout mErpListTopContainer;
    /**
     * Item being edited, deserialized from the Intent in initIntent and changed in place by
     * setModel before it is returned. It stays null when the Intent lacks the item extra, which
     * makes initData finish the activity.
     */
    private MesQualityItemModel models;
    private ErpCommonEnum.BillType billType;
    private LogTextView noteTitleTv;
    private LogTextView noteContent;
    private AlertDialog alertDialog3;
    private ContentRelativeLayout totalView;

    private boolean isEdit;

    /**
     * Two-decimal formatter shared by every keypad callback, the recount watchers and initData: 7
     * becomes 7.00, 3.456 becomes 3.46 and 0 becomes 0.00.
     */
    private DecimalFormat df = new DecimalFormat( "0.00");

    private long wc_id;//工作中心id
    /**
     * Number of reading rows to show. The initial 1 is replaced in initIntent by the Intent value,
     * which falls back to 0 when the caller omits it, and is forced to 0 when the inspection mode
     * is 1.
     */
    private int inspec_type_qty = 1;//检测项数量
    private int inspec_type_id = 0;//检测方式
    private int valType_id = 0;//是否数值项目
    /**
     * Chooses the row family for the whole screen: 0 selects the numeric rows plus the automatic
     * OK and scrap recount, any other value selects the free-text rows.
     */
    private int valtypeId = 0;//传过来的是否数值项目
    /**
     * Copied from the item in initIntent; when it equals 1, each reading row that initIntent
     * reveals also gets its red required marker.
     */
    private int is_must_input = 0;//是否必填
    /**
     * Intent keys a caller uses to pass the inspection mode and the number of readings.
     * QU_SCHEME_INSPEC_TYPE_QTY has the same text as the literal key read in initIntent, so either
     * spelling reaches the same extra.
     */
    public static final String QU_SCHEME_INSPEC_TYPE_ID = "inspec_type_id";
    public static final String QU_SCHEME_INSPEC_TYPE_QTY = "inspec_type_qty";

    /**
     * Binds every row view from the layout, then reads the launching Intent. initIntent sets
     * visibility and red markers on the rows bound here, so the Intent read has to come after all
     * the lookups.
     */
    @Override
    protected void initView() {
        itemnameTv = (ContentRelativeLayout)findViewById(R.id.create_quality_item_name_rl);
        value1Tv = (ContentRelativeLayout)findViewById(R.id.create_quality_value1_rl);
        value2Tv = (ContentRelativeLayout)findViewById(R.id.create_quality_value2_rl);
        value3Tv = (ContentRelativeLayout)findViewById(R.id.create_quality_value3_rl);
        value4Tv = (ContentRelativeLayout)findViewById(R.id.create_quality_value4_rl);
        value5Tv = (ContentRelativeLayout)findViewById(R.id.create_quality_value5_rl);
        value6Tv = (ContentRelativeLayout)findViewById(R.id.create_quality_value6_rl);
        value7Tv = (ContentRelativeLayout)findViewById(R.id.create_quality_value7_rl);
        value8Tv = (ContentRelativeLayout)findViewById(R.id.create_quality_value8_rl);
        value9Tv = (ContentRelativeLayout)findViewById(R.id.create_quality_value9_rl);
        value10Tv = (ContentRelativeLayout)findViewById(R.id.create_quality_value10_rl);

        value1NumTv = (ContentRelativeLayout)findViewById(R.id.create_quality_value1_num_rl);
        value2NumTv = (ContentRelativeLayout)findViewById(R.id.create_quality_value2_num_rl);
        value3NumTv = (ContentRelativeLayout)findViewById(R.id.create_quality_value3_num_rl);
        value4NumTv = (ContentRelativeLayout)findViewById(R.id.create_quality_value4_num_rl);
        value5NumTv = (ContentRelativeLayout)findViewById(R.id.create_quality_value5_num_rl);
        value6NumTv = (ContentRelativeLayout)findViewById(R.id.create_quality_value6_num_rl);
        value7NumTv = (ContentRelativeLayout)findViewById(R.id.create_quality_value7_num_rl);
        value8NumTv = (ContentRelativeLayout)findViewById(R.id.create_quality_value8_num_rl);
        value9NumTv = (ContentRelativeLayout)findViewById(R.id.create_quality_value9_num_rl);
        value10NumTv = (ContentRelativeLayout)findViewById(R.id.create_quality_value10_num_rl);

        // The three quantity rows are bound by the same ids that onClick switches on and that the
        // keypad helpers in initEvent are anchored to.
        sampUqtyTv =  (ContentRelativeLayout)findViewById(R.id.create_quality_samp_uqty_rl);
        okUqtyTv =  (ContentRelativeLayout)findViewById(R.id.create_quality_ok_uqty_rl);
        scrapUqtyTv =  (ContentRelativeLayout)findViewById(R.id.create_quality_scrap_uqty_rl);
        // The note row is a plain RelativeLayout; its visible text is the separate noteContent
        // view bound two lines below.
        noteTv = (RelativeLayout)findViewById(R.id.create_quality_note_rl);
        noteTitleTv = (LogTextView)findViewById(R.id.create_quality_note_title_tv);
        noteContent = (LogTextView)findViewById(R.id.create_quality_note_content_tv);
        mErpListTopContainer = (LinearLayout) findViewById(R.id.list_top_container);
        mBottomLayout = getViewById(R.id.bottom_view);

        intent = getIntent();
        initIntent();
    }

    /**
     * Reads the item and inspection settings from the Intent and decides which reading rows become
     * visible. Example: a count of 3 with value type 0 and the required flag at 1 shows numeric
     * rows one to three, each with its red marker, while rows four to ten keep the visibility the
     * layout gave them.
     */
    private void initIntent() {
        // Without the item extra the method stops after the toast, which reads "quality inspection
        // item not found", leaving models null; initData then sees the null and finishes the
        // activity.
        if (!intent.hasExtra("choosequalityitem")) {
            ToastUtils.showShort("没有找到质检项目！");
            return;
        }
        // The extra has to hold a serialized MesQualityItemModel, since the cast assumes that
        // type.
        models = (MesQualityItemModel) intent.getSerializableExtra("choosequalityitem");
        // The item's value type and required flag are copied into fields here so the listeners and
        // watchers set up later in initEvent can read them when they fire.
        valtypeId = models.getValtype_id();
        // The reading count defaults to 0 when the caller omits it, and a count of 0 shows no
        // reading rows at all.
        inspec_type_qty = intent.getIntExtra("inspec_type_qty",0);
        is_must_input = models.getIs_must_input();
        inspec_type_id = intent.getIntExtra(QU_SCHEME_INSPEC_TYPE_ID,0);

        // Inspection mode 1 hides every reading row by zeroing the count. The same zero also makes
        // each numeric watcher skip its recount, because they all require a positive count.
        if (inspec_type_id == 1){
            inspec_type_qty = 0;
        }
        // Rows are revealed by a cascade of thresholds: a count of n passes the first n tests, so
        // exactly n rows from the top become visible, capped at ten.
        if (inspec_type_qty > 0) {
            // Nonzero value type reveals the free-text rows. Example: a count of 4 passes the
            // tests above 0, 1, 2 and 3, so value1Tv through value4Tv appear and the remaining six
            // stay as the layout set them.
            if (valtypeId != 0) {
                if (inspec_type_qty > 0) {
                    value1Tv.setVisibility(View.VISIBLE);
                    // The red marker only signals a required field on screen; checkInput enforces
                    // it separately by testing the item's required flag and the row's visibility.
                    if (is_must_input == 1) {
                        value1Tv.setLeftRedTvVisible(true);
                    }
                }
                if (inspec_type_qty > 1) {
                    value2Tv.setVisibility(View.VISIBLE);
                    if (is_must_input == 1) {
                        value2Tv.setLeftRedTvVisible(true);
                    }
                }
                if (inspec_type_qty > 2) {
                    value3Tv.setVisibility(View.VISIBLE);
                    if (is_must_input == 1) {
                        value3Tv.setLeftRedTvVisible(true);
                    }
                }
                if (inspec_type_qty > 3) {
                    value4Tv.setVisibility(View.VISIBLE);
                    if (is_must_input == 1) {
                        value4Tv.setLeftRedTvVisible(true);
                    }
                }
                if (inspec_type_qty > 4) {
                    value5Tv.setVisibility(View.VISIBLE);
                    if (is_must_input == 1) {
                        value5Tv.setLeftRedTvVisible(true);
                    }
                }
                if (inspec_type_qty > 5) {
                    value6Tv.setVisibility(View.VISIBLE);
                    if (is_must_input == 1) {
                        value6Tv.setLeftRedTvVisible(true);
                    }
                }
                if (inspec_type_qty > 6) {
                    value7Tv.setVisibility(View.VISIBLE);
                    if (is_must_input == 1) {
                        value7Tv.setLeftRedTvVisible(true);
                    }
                }
                if (inspec_type_qty > 7) {
                    value8Tv.setVisibility(View.VISIBLE);
                    if (is_must_input == 1) {
                        value8Tv.setLeftRedTvVisible(true);
                    }
                }
                if (inspec_type_qty > 8) {
                    value9Tv.setVisibility(View.VISIBLE);
                    if (is_must_input == 1) {
                        value9Tv.setLeftRedTvVisible(true);
                    }
                }
                // Ten is the last threshold, so a count above ten still shows just ten rows: a
                // count of 12 reveals all ten and nothing more.
                if (inspec_type_qty > 9) {
                    value10Tv.setVisibility(View.VISIBLE);
                    if (is_must_input == 1) {
                        value10Tv.setLeftRedTvVisible(true);
                    }
                }
            } else {
                // Value type 0 reveals the numeric rows with the same thresholds, so a count of 2
                // shows value1NumTv and value2NumTv only.
                if (inspec_type_qty > 0) {
                    value1NumTv.setVisibility(View.VISIBLE);
                    if (is_must_input == 1) {
                        value1NumTv.setLeftRedTvVisible(true);
                    }
                }
                if (inspec_type_qty > 1) {
                    value2NumTv.setVisibility(View.VISIBLE);
                    if (is_must_input == 1) {
                        value2NumTv.setLeftRedTvVisible(true);
                    }
                }
                if (inspec_type_qty > 2) {
                    value3NumTv.setVisibility(View.VISIBLE);
                    if (is_must_input == 1) {
                        value3NumTv.setLeftRedTvVisible(true);
                    }
                }
                if (inspec_type_qty > 3) {
                    value4NumTv.setVisibility(View.VISIBLE);
                    if (is_must_input == 1) {
                        value4NumTv.setLeftRedTvVisible(true);
                    }
                }
                if (inspec_type_qty > 4) {
                    value5NumTv.setVisibility(View.VISIBLE);
                    if (is_must_input == 1) {
                        value5NumTv.setLeftRedTvVisible(true);
                    }
                }
                if (inspec_type_qty > 5) {
                    value6NumTv.setVisibility(View.VISIBLE);
                    if (is_must_input == 1) {
                        value6NumTv.setLeftRedTvVisible(true);
                    }
                }
                if (inspec_type_qty > 6) {
                    value7NumTv.setVisibility(View.VISIBLE);
                    if (is_must_input == 1) {
                        value7NumTv.setLeftRedTvVisible(true);
                    }
                }
                if (inspec_type_qty > 7) {
                    value8NumTv.setVisibility(View.VISIBLE);
                    if (is_must_input == 1) {
                        value8NumTv.setLeftRedTvVisible(true);
                    }
                }
                if (inspec_type_qty > 8) {
                    value9NumTv.setVisibility(View.VISIBLE);
                    if (is_must_input == 1) {
                        value9NumTv.setLeftRedTvVisible(true);
                    }
                }
                if (inspec_type_qty > 9) {
                    value10NumTv.setVisibility(View.VISIBLE);
                    if (is_must_input == 1) {
                        value10NumTv.setLeftRedTvVisible(true);
                    }
                }
            }

        }

    }

    /**
     * Wires the submit button, the editor launches for the text rows and the note, the keypads for
     * the numeric and quantity rows, and the watchers that keep OK and scrap in step with the
     * readings. The helpers and watchers read models, valtypeId and inspec_type_qty at the moment
     * they fire, so those fields must already hold what initIntent set.
     */
    @Override
    protected void initEvent() {
        setLeftDefault();
        setRightText(R.string.btn_submit_text, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation comes first, so a rejected submit leaves the model untouched and
                // keeps the screen open for correction.
                if (!checkInput()){
                    return;
                }
                // Logs an analytics event whose name joins this class's simple name and the submit
                // string resource with a hyphen.
                AppAnalyticsUtil.eventAnalytics(activity, activity.getClass().getSimpleName()+"-"+getString(R.string.event_submit));
                // setModel writes the rows into models, so the object placed in the result Intent
                // below already carries the edits.
                setModel();
                // The component named in this Intent plays no part in routing: setResult hands the
                // Intent, with its extras, to whichever activity started this one for a result.
                Intent intent = new Intent(MesQualityItemDetailActivity.this,MesQuInspecItemListActivity.class);
                // The result carries the item's id under bill_id and the whole edited item under
                // choosequalityitem, the same key initIntent reads, so the returned object can be
                // passed straight back into this screen.
                intent.putExtra("bill_id",models.getId());
                intent.putExtra("choosequalityitem",models);
                // The caller receives this Intent in its onActivityResult with RESULT_OK; finish
                // then closes the screen.
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        // The three quantity rows share this activity's onClick, which opens the matching keypad
        // by view id.
        sampUqtyTv.setOnClickListener(this);
        okUqtyTv.setOnClickListener(this);
        scrapUqtyTv.setOnClickListener(this);

        // Text row one opens the editor with the row's label as title and its current text as the
        // starting content, under request code QUALITYITEM_CODE_VALUE1.
        value1Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank text is replaced by an empty string so the editor starts empty instead of
                // showing whitespace.
                String conntent = "";
                if (!StringUtils.isBlank(value1Tv.getText())) {
                    conntent = value1Tv.getText().toString();
                }
                // The second and third arguments are the row's label and prefill; the remaining
                // arguments are the same for all ten text rows and differ from the note row's
                // call.
                Intent intent = EditInformationActivity.setOpenEditTextIntent(MesQualityItemDetailActivity.this, value1Tv.getLeftText().toString(), conntent, 20, false);
                // The request code is what lets onActivityResult write the answer back into row
                // one and not some other row.
                startActivityForResult(intent, QUALITYITEM_CODE_VALUE1);
            }
        });
        // Rows two to ten repeat row one's pattern, each with its own request code from
        // QUALITYITEM_CODE_VALUE2 to QUALITYITEM_CODE_VALUE10. Adding a row means adding both a
        // listener here and a matching branch in onActivityResult.
        value2Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String conntent = "";
                if (!StringUtils.isBlank(value2Tv.getText())) {
                    conntent = value2Tv.getText().toString();
                }
                Intent intent = EditInformationActivity.setOpenEditTextIntent(MesQualityItemDetailActivity.this, value2Tv.getLeftText().toString(), conntent, 20, false);
                startActivityForResult(intent, QUALITYITEM_CODE_VALUE2);
            }
        });
        value3Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String conntent = "";
                if (!StringUtils.isBlank(value3Tv.getText())) {
                    conntent = value3Tv.getText().toString();
                }
                Intent intent = EditInformationActivity.setOpenEditTextIntent(MesQualityItemDetailActivity.this, value3Tv.getLeftText().toString(), conntent, 20, false);
                startActivityForResult(intent, QUALITYITEM_CODE_VALUE3);
            }
        });
        value4Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String conntent = "";
                if (!StringUtils.isBlank(value4Tv.getText())) {
                    conntent = value4Tv.getText().toString();
                }
                Intent intent = EditInformationActivity.setOpenEditTextIntent(MesQualityItemDetailActivity.this, value4Tv.getLeftText().toString(), conntent, 20, false);
                startActivityForResult(intent, QUALITYITEM_CODE_VALUE4);
            }
        });
        value5Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String conntent = "";
                if (!StringUtils.isBlank(value5Tv.getText())) {
                    conntent = value5Tv.getText().toString();
                }
                Intent intent = EditInformationActivity.setOpenEditTextIntent(MesQualityItemDetailActivity.this, value5Tv.getLeftText().toString(), conntent, 20, false);
                startActivityForResult(intent, QUALITYITEM_CODE_VALUE5);
            }
        });
        value6Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String conntent = "";
                if (!StringUtils.isBlank(value6Tv.getText())) {
                    conntent = value6Tv.getText().toString();
                }
                Intent intent = EditInformationActivity.setOpenEditTextIntent(MesQualityItemDetailActivity.this, value6Tv.getLeftText().toString(), conntent, 20, false);
                startActivityForResult(intent, QUALITYITEM_CODE_VALUE6);
            }
        });
        value7Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String conntent = "";
                if (!StringUtils.isBlank(value7Tv.getText())) {
                    conntent = value7Tv.getText().toString();
                }
                Intent intent = EditInformationActivity.setOpenEditTextIntent(MesQualityItemDetailActivity.this, value7Tv.getLeftText().toString(), conntent, 20, false);
                startActivityForResult(intent, QUALITYITEM_CODE_VALUE7);
            }
        });
        value8Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String conntent = "";
                if (!StringUtils.isBlank(value8Tv.getText())) {
                    conntent = value8Tv.getText().toString();
                }
                Intent intent = EditInformationActivity.setOpenEditTextIntent(MesQualityItemDetailActivity.this, value8Tv.getLeftText().toString(), conntent, 20, false);
                startActivityForResult(intent, QUALITYITEM_CODE_VALUE8);
            }
        });
        value9Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String conntent = "";
                if (!StringUtils.isBlank(value9Tv.getText())) {
                    conntent = value9Tv.getText().toString();
                }
                Intent intent = EditInformationActivity.setOpenEditTextIntent(MesQualityItemDetailActivity.this, value9Tv.getLeftText().toString(), conntent, 20, false);
                startActivityForResult(intent, QUALITYITEM_CODE_VALUE9);
            }
        });
        // Last text row; its request code QUALITYITEM_CODE_VALUE10 is matched by the final reading
        // branch in onActivityResult.
        value10Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String conntent = "";
                if (!StringUtils.isBlank(value10Tv.getText())) {
                    conntent = value10Tv.getText().toString();
                }
                Intent intent = EditInformationActivity.setOpenEditTextIntent(MesQualityItemDetailActivity.this, value10Tv.getLeftText().toString(), conntent, 20, false);
                startActivityForResult(intent, QUALITYITEM_CODE_VALUE10);
            }
        });

        // Keypad for the sample quantity, anchored on the sample row found by the same id onClick
        // switches on.
        msampUqtyBoardHelper = new NumberKeyBoardHelper(this, findViewById(R.id.create_quality_samp_uqty_rl), false,1, new NumberKeyBoardHelper.Callback() {
            @Override
            public void callback(String numText) {
                // Typed text is normalised to two decimals through df, so entering 12 shows 12.00
                // and entering 3.456 shows 3.46.
                if (StringUtils.isNotBlank(numText)) {
                    sampUqtyTv.setRightTextViewText(df.format(Double.valueOf(numText)));
                } else {
                    // An empty entry shows 0.00 rather than blank, so the row still holds numeric
                    // text when the OK watcher or setModel parses it later.
                    sampUqtyTv.setRightTextViewText(df.format(0L));
                }
            }

            @Override
            public void complete() {

            }
        });

        // Keypad for the OK quantity; writing this row also fires the watcher added just below,
        // which derives scrap.
        mokUqtyBoardHelper = new NumberKeyBoardHelper(this, findViewById(R.id.create_quality_ok_uqty_rl), false,1, new NumberKeyBoardHelper.Callback() {
            @Override
            public void callback(String numText) {
                if (StringUtils.isNotBlank(numText)) {
                    okUqtyTv.setRightTextViewText(df.format(Double.valueOf(numText)));
                } else {
                    okUqtyTv.setRightTextViewText(df.format(0L));
                }
            }

            @Override
            public void complete() {

            }
        });
        // Recomputes scrap as sample minus OK each time the OK row's text changes, whether the
        // change comes from this keypad or from a reading recount.
        okUqtyTv.tvRight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both rows are parsed as numbers, so each must hold numeric text, such as the
                // 0.00 the keypad callbacks write for empty entries.
                double ok_uqty = Double.valueOf(okUqtyTv.getText());
                double samp_uqty = Double.valueOf(sampUqtyTv.getText());
                // A zero in either row skips the update and leaves scrap as it was: with sample at
                // 0.00, nothing is derived no matter what OK holds.
                if(ok_uqty > 0 && samp_uqty>0){
                    // Example: sample 10.00 and OK 8.00 give scrap 2.00; an equal pair such as
                    // 10.00 and 10.00 gives 0.00.
                    if(ok_uqty <=samp_uqty){
                        scrapUqtyTv.setRightTextViewText(df.format(samp_uqty - ok_uqty));
                    }else {
                        // OK above sample shows a toast reading "OK quantity cannot exceed sample
                        // quantity" and keeps the previous scrap value; the OK value itself stays
                        // as typed.
                        ToastUtils.showShort("合格数量不能大于抽样数量！");
                    }
                }
            }
        });
        // Keypad for the scrap quantity; a manual entry here is replaced the next time the OK row
        // changes with both quantities positive, or a reading recount runs.
        mscrapUqtyBoardHelper = new NumberKeyBoardHelper(this, findViewById(R.id.create_quality_scrap_uqty_rl),false, 1,new NumberKeyBoardHelper.Callback() {
            @Override
            public void callback(String numText) {
                if (StringUtils.isNotBlank(numText)) {
                    scrapUqtyTv.setRightTextViewText(df.format(Double.valueOf(numText)));
                } else {
                    scrapUqtyTv.setRightTextViewText(df.format( 0L));
                }
            }

            @Override
            public void complete() {

            }
        });
        // Numeric reading rows use this activity's onClick, which picks the keypad helper for the
        // tapped row by its id.
        value1NumTv.setOnClickListener(this);
        value2NumTv.setOnClickListener(this);
        value3NumTv.setOnClickListener(this);
        value4NumTv.setOnClickListener(this);
        value5NumTv.setOnClickListener(this);
        value6NumTv.setOnClickListener(this);
        value7NumTv.setOnClickListener(this);
        value8NumTv.setOnClickListener(this);
        value9NumTv.setOnClickListener(this);
        value10NumTv.setOnClickListener(this);

        // Keypad for numeric reading one; the formatted number it writes is what the watcher below
        // parses.
        mvalue1BoardHelper = new NumberKeyBoardHelper(this, findViewById(R.id.create_quality_value1_num_rl), false,1, new NumberKeyBoardHelper.Callback() {
            @Override
            public void callback(String numText) {
                if (StringUtils.isNotBlank(numText)) {
                    value1NumTv.setRightTextViewText(df.format(Double.valueOf(numText)));
                } else {
                    value1NumTv.setRightTextViewText(df.format(0L));
                }
            }

            @Override
            public void complete() {

            }
        });
        // Recounts OK and scrap whenever reading one changes. Each numeric row gets an identical
        // watcher, so editing any reading refreshes both totals.
        value1NumTv.tvRight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only numeric items are recounted; for text items the OK and scrap rows are left
                // to manual keypad entry.
                if(valtypeId ==0) {
                    // A count of 0, including the mode-1 case set in initIntent, skips the recount
                    // and leaves OK and scrap unchanged.
                    if (inspec_type_qty > 0) {
                        // The item's lower and upper limits are read from models each time the
                        // watcher fires, through Double.valueOf, so both have to be numeric.
                        double std_down_qty = Double.valueOf(models.getStd_down_qty());
                        double std_up_qty = Double.valueOf(models.getStd_up_qty());
                        double value1 = 0;
                        double value2 = 0;
                        double value3 = 0;
                        double value4 = 0;
                        double value5 = 0;
                        double value6 = 0;
                        double value7 = 0;
                        double value8 = 0;
                        double value9 = 0;
                        double value10 = 0;
                        // Both counters are doubles so they can go straight into df.format without
                        // conversion.
                        double okCount = 0;
                        double scrapCount = 0;
                        // All ten numeric rows are parsed, including hidden ones and slots beyond
                        // the count, so each must hold numeric text for the recount to finish.
                        value1 = Double.valueOf(value1NumTv.getText());
                        value2 = Double.valueOf(value2NumTv.getText());
                        value3 = Double.valueOf(value3NumTv.getText());
                        value4 = Double.valueOf(value4NumTv.getText());
                        value5 = Double.valueOf(value5NumTv.getText());
                        value6 = Double.valueOf(value6NumTv.getText());
                        value7 = Double.valueOf(value7NumTv.getText());
                        value8 = Double.valueOf(value8NumTv.getText());
                        value9 = Double.valueOf(value9NumTv.getText());
                        value10 = Double.valueOf(value10NumTv.getText());
                        // Gathering the readings into an array lets a single loop judge them by
                        // index against the count.
                        double QuValue[] = new double[10];
                        QuValue[0] = value1;
                        QuValue[1] = value2;
                        QuValue[2] = value3;
                        QuValue[3] = value4;
                        QuValue[4] = value5;
                        QuValue[5] = value6;
                        QuValue[6] = value7;
                        QuValue[7] = value8;
                        QuValue[8] = value9;
                        QuValue[9] = value10;
                        // Only the first inspec_type_qty slots are judged. The later slots are
                        // parsed but never compared. Both limits are inclusive. With limits 9.5
                        // and 10.5, a quantity of 3 and values 10.0, 10.5 and 11.0, the first two
                        // count as OK and the third as scrap, which gives 2.00 and 1.00.
                        // A quantity above 10, the length of QuValue, judges only the ten slots.
                        for (int i = 0; i < inspec_type_qty && i < QuValue.length; i++) {
                            if (QuValue[i] <= std_up_qty && QuValue[i] >= std_down_qty) {
                                okCount++;
                            } else {
                                scrapCount++;
                            }
                        }

                        // Writing the OK row also fires the OK watcher, which sets scrap to sample
                        // minus OK when both are positive; the next line then overwrites scrap
                        // with the counted value.
                        okUqtyTv.setRightTextViewText(df.format(okCount));
                        // Counts are formatted like quantities, so 2 OK readings show as 2.00.
                        // Because this line runs after the OK row is written, the scrap row ends
                        // up holding the number of out-of-limit readings.
                        scrapUqtyTv.setRightTextViewText(df.format(scrapCount));
                    }
                }
            }
        });

        // Keypad for numeric reading two, built like reading one's: an empty entry shows 0.00 and
        // any number is shown with two decimals.
        mvalue2BoardHelper = new NumberKeyBoardHelper(this, findViewById(R.id.create_quality_value2_num_rl), false,1, new NumberKeyBoardHelper.Callback() {
            @Override
            public void callback(String numText) {
                if (StringUtils.isNotBlank(numText)) {
                    value2NumTv.setRightTextViewText(df.format(Double.valueOf(numText)));
                } else {
                    value2NumTv.setRightTextViewText(df.format(0L));
                }
            }

            @Override
            public void complete() {

            }
        });
        // Same recount as reading one's watcher. With limits 1.0 and 2.0, a count of 2 and
        // readings 1.0 and 2.5, OK becomes 1.00 and scrap 1.00.
        value2NumTv.tvRight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(valtypeId ==0) {
                    if (inspec_type_qty > 0) {
                        double std_down_qty = Double.valueOf(models.getStd_down_qty());
                        double std_up_qty = Double.valueOf(models.getStd_up_qty());
                        double value1 = 0;
                        double value2 = 0;
                        double value3 = 0;
                        double value4 = 0;
                        double value5 = 0;
                        double value6 = 0;
                        double value7 = 0;
                        double value8 = 0;
                        double value9 = 0;
                        double value10 = 0;
                        double okCount = 0;
                        double scrapCount = 0;
                        value1 = Double.valueOf(value1NumTv.getText());
                        value2 = Double.valueOf(value2NumTv.getText());
                        value3 = Double.valueOf(value3NumTv.getText());
                        value4 = Double.valueOf(value4NumTv.getText());
                        value5 = Double.valueOf(value5NumTv.getText());
                        value6 = Double.valueOf(value6NumTv.getText());
                        value7 = Double.valueOf(value7NumTv.getText());
                        value8 = Double.valueOf(value8NumTv.getText());
                        value9 = Double.valueOf(value9NumTv.getText());
                        value10 = Double.valueOf(value10NumTv.getText());
                        double QuValue[] = new double[10];
                        QuValue[0] = value1;
                        QuValue[1] = value2;
                        QuValue[2] = value3;
                        QuValue[3] = value4;
                        QuValue[4] = value5;
                        QuValue[5] = value6;
                        QuValue[6] = value7;
                        QuValue[7] = value8;
                        QuValue[8] = value9;
                        QuValue[9] = value10;
                        for (int i = 0; i < inspec_type_qty && i < QuValue.length; i++) {
                            if (QuValue[i] <= std_up_qty && QuValue[i] >= std_down_qty) {
                                okCount++;
                            } else {
                                scrapCount++;
                            }
                        }

                        okUqtyTv.setRightTextViewText(df.format(okCount));
                        scrapUqtyTv.setRightTextViewText(df.format(scrapCount));
                    }
                }
            }
        });
        // Keypad for reading three; its row id also appears in onClick, so tapping the row opens
        // it.
        mvalue3BoardHelper = new NumberKeyBoardHelper(this, findViewById(R.id.create_quality_value3_num_rl), false,1, new NumberKeyBoardHelper.Callback() {
            @Override
            public void callback(String numText) {
                if (StringUtils.isNotBlank(numText)) {
                    value3NumTv.setRightTextViewText(df.format(Double.valueOf(numText)));
                } else {
                    value3NumTv.setRightTextViewText(df.format(0L));
                }
            }

            @Override
            public void complete() {

            }
        });
        // Recount for reading three. Every watcher judges all slots up to the count, not only the
        // row that changed, so the totals cover the full set of counted readings.
        value3NumTv.tvRight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(valtypeId ==0) {
                    if (inspec_type_qty > 0) {
                        double std_down_qty = Double.valueOf(models.getStd_down_qty());
                        double std_up_qty = Double.valueOf(models.getStd_up_qty());
                        double value1 = 0;
                        double value2 = 0;
                        double value3 = 0;
                        double value4 = 0;
                        double value5 = 0;
                        double value6 = 0;
                        double value7 = 0;
                        double value8 = 0;
                        double value9 = 0;
                        double value10 = 0;
                        double okCount = 0;
                        double scrapCount = 0;
                        value1 = Double.valueOf(value1NumTv.getText());
                        value2 = Double.valueOf(value2NumTv.getText());
                        value3 = Double.valueOf(value3NumTv.getText());
                        value4 = Double.valueOf(value4NumTv.getText());
                        value5 = Double.valueOf(value5NumTv.getText());
                        value6 = Double.valueOf(value6NumTv.getText());
                        value7 = Double.valueOf(value7NumTv.getText());
                        value8 = Double.valueOf(value8NumTv.getText());
                        value9 = Double.valueOf(value9NumTv.getText());
                        value10 = Double.valueOf(value10NumTv.getText());
                        double QuValue[] = new double[10];
                        QuValue[0] = value1;
                        QuValue[1] = value2;
                        QuValue[2] = value3;
                        QuValue[3] = value4;
                        QuValue[4] = value5;
                        QuValue[5] = value6;
                        QuValue[6] = value7;
                        QuValue[7] = value8;
                        QuValue[8] = value9;
                        QuValue[9] = value10;
                        for (int i = 0; i < inspec_type_qty && i < QuValue.length; i++) {
                            if (QuValue[i] <= std_up_qty && QuValue[i] >= std_down_qty) {
                                okCount++;
                            } else {
                                scrapCount++;
                            }
                        }
                        okUqtyTv.setRightTextViewText(df.format(okCount));
                        scrapUqtyTv.setRightTextViewText(df.format(scrapCount));
                    }
                }
            }
        });
        // Keypad for reading four, writing its two-decimal result into value4NumTv.
        mvalue4BoardHelper = new NumberKeyBoardHelper(this, findViewById(R.id.create_quality_value4_num_rl), false,1, new NumberKeyBoardHelper.Callback() {
            @Override
            public void callback(String numText) {
                if (StringUtils.isNotBlank(numText)) {
                    value4NumTv.setRightTextViewText(df.format(Double.valueOf(numText)));
                } else {
                    value4NumTv.setRightTextViewText(df.format(0L));
                }
            }
            @Override
            public void complete() {

            }
        });
        // Recount for reading four; a reading exactly equal to either limit counts as OK because
        // both comparisons are inclusive.
        value4NumTv.tvRight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(valtypeId ==0) {
                    if (inspec_type_qty > 0) {
                        double std_down_qty = Double.valueOf(models.getStd_down_qty());
                        double std_up_qty = Double.valueOf(models.getStd_up_qty());
                        double value1 = 0;
                        double value2 = 0;
                        double value3 = 0;
                        double value4 = 0;
                        double value5 = 0;
                        double value6 = 0;
                        double value7 = 0;
                        double value8 = 0;
                        double value9 = 0;
                        double value10 = 0;
                        double okCount = 0;
                        double scrapCount = 0;
                        value1 = Double.valueOf(value1NumTv.getText());
                        value2 = Double.valueOf(value2NumTv.getText());
                        value3 = Double.valueOf(value3NumTv.getText());
                        value4 = Double.valueOf(value4NumTv.getText());
                        value5 = Double.valueOf(value5NumTv.getText());
                        value6 = Double.valueOf(value6NumTv.getText());
                        value7 = Double.valueOf(value7NumTv.getText());
                        value8 = Double.valueOf(value8NumTv.getText());
                        value9 = Double.valueOf(value9NumTv.getText());
                        value10 = Double.valueOf(value10NumTv.getText());
                        double QuValue[] = new double[10];
                        QuValue[0] = value1;
                        QuValue[1] = value2;
                        QuValue[2] = value3;
                        QuValue[3] = value4;
                        QuValue[4] = value5;
                        QuValue[5] = value6;
                        QuValue[6] = value7;
                        QuValue[7] = value8;
                        QuValue[8] = value9;
                        QuValue[9] = value10;
                        for (int i = 0; i < inspec_type_qty && i < QuValue.length; i++) {
                            if (QuValue[i] <= std_up_qty && QuValue[i] >= std_down_qty) {
                                okCount++;
                            } else {
                                scrapCount++;
                            }
                        }
                        okUqtyTv.setRightTextViewText(df.format(okCount));
                        scrapUqtyTv.setRightTextViewText(df.format(scrapCount));
                    }
                }
            }
        });

        // Keypad for reading five, following the same empty-to-0.00 rule as the other numeric
        // rows.
        mvalue5BoardHelper = new NumberKeyBoardHelper(this, findViewById(R.id.create_quality_value5_num_rl), false,1, new NumberKeyBoardHelper.Callback() {
            @Override
            public void callback(String numText) {
                if (StringUtils.isNotBlank(numText)) {
                    value5NumTv.setRightTextViewText(df.format(Double.valueOf(numText)));
                } else {
                    value5NumTv.setRightTextViewText(df.format(0L));
                }
            }

            @Override
            public void complete() {

            }
        });
        // Recount for reading five. With a count of 4, a change to reading five still triggers a
        // recount, but that slot lies outside the judged range and the totals stay the same.
        value5NumTv.tvRight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(valtypeId ==0) {
                    if (inspec_type_qty > 0) {
                        double std_down_qty = Double.valueOf(models.getStd_down_qty());
                        double std_up_qty = Double.valueOf(models.getStd_up_qty());
                        double value1 = 0;
                        double value2 = 0;
                        double value3 = 0;
                        double value4 = 0;
                        double value5 = 0;
                        double value6 = 0;
                        double value7 = 0;
                        double value8 = 0;
                        double value9 = 0;
                        double value10 = 0;
                        double okCount = 0;
                        double scrapCount = 0;
                        value1 = Double.valueOf(value1NumTv.getText());
                        value2 = Double.valueOf(value2NumTv.getText());
                        value3 = Double.valueOf(value3NumTv.getText());
                        value4 = Double.valueOf(value4NumTv.getText());
                        value5 = Double.valueOf(value5NumTv.getText());
                        value6 = Double.valueOf(value6NumTv.getText());
                        value7 = Double.valueOf(value7NumTv.getText());
                        value8 = Double.valueOf(value8NumTv.getText());
                        value9 = Double.valueOf(value9NumTv.getText());
                        value10 = Double.valueOf(value10NumTv.getText());
                        double QuValue[] = new double[10];
                        QuValue[0] = value1;
                        QuValue[1] = value2;
                        QuValue[2] = value3;
                        QuValue[3] = value4;
                        QuValue[4] = value5;
                        QuValue[5] = value6;
                        QuValue[6] = value7;
                        QuValue[7] = value8;
                        QuValue[8] = value9;
                        QuValue[9] = value10;
                        for (int i = 0; i < inspec_type_qty && i < QuValue.length; i++) {
                            if (QuValue[i] <= std_up_qty && QuValue[i] >= std_down_qty) {
                                okCount++;
                            } else {
                                scrapCount++;
                            }
                        }
                        okUqtyTv.setRightTextViewText(df.format(okCount));
                        scrapUqtyTv.setRightTextViewText(df.format(scrapCount));
                    }
                }
            }
        });

        // Keypad for reading six, writing into value6NumTv.
        mvalue6BoardHelper = new NumberKeyBoardHelper(this, findViewById(R.id.create_quality_value6_num_rl), false,1, new NumberKeyBoardHelper.Callback() {
            @Override
            public void callback(String numText) {
                if (StringUtils.isNotBlank(numText)) {
                    value6NumTv.setRightTextViewText(df.format(Double.valueOf(numText)));
                } else {
                    value6NumTv.setRightTextViewText(df.format(0L));
                }
            }

            @Override
            public void complete() {

            }
        });
        // Recount for reading six. With limits 0.0 and 5.0, a count of 6 and readings 1, 2, 3, 4,
        // 5 and 6, OK becomes 5.00 and scrap 1.00.
        value6NumTv.tvRight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(valtypeId ==0) {
                    if (inspec_type_qty > 0) {
                        double std_down_qty = Double.valueOf(models.getStd_down_qty());
                        double std_up_qty = Double.valueOf(models.getStd_up_qty());
                        double value1 = 0;
                        double value2 = 0;
                        double value3 = 0;
                        double value4 = 0;
                        double value5 = 0;
                        double value6 = 0;
                        double value7 = 0;
                        double value8 = 0;
                        double value9 = 0;
                        double value10 = 0;
                        double okCount = 0;
                        double scrapCount = 0;
                        value1 = Double.valueOf(value1NumTv.getText());
                        value2 = Double.valueOf(value2NumTv.getText());
                        value3 = Double.valueOf(value3NumTv.getText());
                        value4 = Double.valueOf(value4NumTv.getText());
                        value5 = Double.valueOf(value5NumTv.getText());
                        value6 = Double.valueOf(value6NumTv.getText());
                        value7 = Double.valueOf(value7NumTv.getText());
                        value8 = Double.valueOf(value8NumTv.getText());
                        value9 = Double.valueOf(value9NumTv.getText());
                        value10 = Double.valueOf(value10NumTv.getText());
                        double QuValue[] = new double[10];
                        QuValue[0] = value1;
                        QuValue[1] = value2;
                        QuValue[2] = value3;
                        QuValue[3] = value4;
                        QuValue[4] = value5;
                        QuValue[5] = value6;
                        QuValue[6] = value7;
                        QuValue[7] = value8;
                        QuValue[8] = value9;
                        QuValue[9] = value10;
                        for (int i = 0; i < inspec_type_qty && i < QuValue.length; i++) {
                            if (QuValue[i] <= std_up_qty && QuValue[i] >= std_down_qty) {
                                okCount++;
                            } else {
                                scrapCount++;
                            }
                        }
                        okUqtyTv.setRightTextViewText(df.format(okCount));
                        scrapUqtyTv.setRightTextViewText(df.format(scrapCount));
                    }
                }
            }
        });
        // Keypad for reading seven, writing into value7NumTv.
        mvalue7BoardHelper = new NumberKeyBoardHelper(this, findViewById(R.id.create_quality_value7_num_rl), false,1, new NumberKeyBoardHelper.Callback() {
            @Override
            public void callback(String numText) {
                if (StringUtils.isNotBlank(numText)) {
                    value7NumTv.setRightTextViewText(df.format(Double.valueOf(numText)));
                } else {
                    value7NumTv.setRightTextViewText(df.format(0L));
                }
            }

            @Override
            public void complete() {

            }
        });
        // Recount for reading seven, identical to the other nine; a change to the counting rule
        // has to be made in all ten copies to keep them in agreement.
        value7NumTv.tvRight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(valtypeId ==0) {
                    if (inspec_type_qty > 0) {
                        double std_down_qty = Double.valueOf(models.getStd_down_qty());
                        double std_up_qty = Double.valueOf(models.getStd_up_qty());
                        double value1 = 0;
                        double value2 = 0;
                        double value3 = 0;
                        double value4 = 0;
                        double value5 = 0;
                        double value6 = 0;
                        double value7 = 0;
                        double value8 = 0;
                        double value9 = 0;
                        double value10 = 0;
                        double okCount = 0;
                        double scrapCount = 0;
                        value1 = Double.valueOf(value1NumTv.getText());
                        value2 = Double.valueOf(value2NumTv.getText());
                        value3 = Double.valueOf(value3NumTv.getText());
                        value4 = Double.valueOf(value4NumTv.getText());
                        value5 = Double.valueOf(value5NumTv.getText());
                        value6 = Double.valueOf(value6NumTv.getText());
                        value7 = Double.valueOf(value7NumTv.getText());
                        value8 = Double.valueOf(value8NumTv.getText());
                        value9 = Double.valueOf(value9NumTv.getText());
                        value10 = Double.valueOf(value10NumTv.getText());
                        double QuValue[] = new double[10];
                        QuValue[0] = value1;
                        QuValue[1] = value2;
                        QuValue[2] = value3;
                        QuValue[3] = value4;
                        QuValue[4] = value5;
                        QuValue[5] = value6;
                        QuValue[6] = value7;
                        QuValue[7] = value8;
                        QuValue[8] = value9;
                        QuValue[9] = value10;
                        for (int i = 0; i < inspec_type_qty && i < QuValue.length; i++) {
                            if (QuValue[i] <= std_up_qty && QuValue[i] >= std_down_qty) {
                                okCount++;
                            } else {
                                scrapCount++;
                            }
                        }
                        okUqtyTv.setRightTextViewText(df.format(okCount));
                        scrapUqtyTv.setRightTextViewText(df.format(scrapCount));
                    }
                }
            }
        });
        // Keypad for reading eight, writing into value8NumTv.
        mvalue8BoardHelper = new NumberKeyBoardHelper(this, findViewById(R.id.create_quality_value8_num_rl), false,1, new NumberKeyBoardHelper.Callback() {
            @Override
            public void callback(String numText) {
                if (StringUtils.isNotBlank(numText)) {
                    value8NumTv.setRightTextViewText(df.format(Double.valueOf(numText)));
                } else {
                    value8NumTv.setRightTextViewText(df.format(0L));
                }
            }

            @Override
            public void complete() {

            }
        });
        // Recount for reading eight. Each loop pass adds to exactly one counter, so with a count
        // of 8 the OK and scrap totals add up to 8.00.
        value8NumTv.tvRight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(valtypeId ==0) {
                    if (inspec_type_qty > 0) {
                        double std_down_qty = Double.valueOf(models.getStd_down_qty());
                        double std_up_qty = Double.valueOf(models.getStd_up_qty());
                        double value1 = 0;
                        double value2 = 0;
                        double value3 = 0;
                        double value4 = 0;
                        double value5 = 0;
                        double value6 = 0;
                        double value7 = 0;
                        double value8 = 0;
                        double value9 = 0;
                        double value10 = 0;
                        double okCount = 0;
                        double scrapCount = 0;
                        value1 = Double.valueOf(value1NumTv.getText());
                        value2 = Double.valueOf(value2NumTv.getText());
                        value3 = Double.valueOf(value3NumTv.getText());
                        value4 = Double.valueOf(value4NumTv.getText());
                        value5 = Double.valueOf(value5NumTv.getText());
                        value6 = Double.valueOf(value6NumTv.getText());
                        value7 = Double.valueOf(value7NumTv.getText());
                        value8 = Double.valueOf(value8NumTv.getText());
                        value9 = Double.valueOf(value9NumTv.getText());
                        value10 = Double.valueOf(value10NumTv.getText());
                        double QuValue[] = new double[10];
                        QuValue[0] = value1;
                        QuValue[1] = value2;
                        QuValue[2] = value3;
                        QuValue[3] = value4;
                        QuValue[4] = value5;
                        QuValue[5] = value6;
                        QuValue[6] = value7;
                        QuValue[7] = value8;
                        QuValue[8] = value9;
                        QuValue[9] = value10;
                        for (int i = 0; i < inspec_type_qty && i < QuValue.length; i++) {
                            if (QuValue[i] <= std_up_qty && QuValue[i] >= std_down_qty) {
                                okCount++;
                            } else {
                                scrapCount++;
                            }
                        }
                        okUqtyTv.setRightTextViewText(df.format(okCount));
                        scrapUqtyTv.setRightTextViewText(df.format(scrapCount));
                    }
                }
            }
        });
        // Keypad for reading nine, writing into value9NumTv.
        mvalue9BoardHelper = new NumberKeyBoardHelper(this, findViewById(R.id.create_quality_value9_num_rl), false,1, new NumberKeyBoardHelper.Callback() {
            @Override
            public void callback(String numText) {
                if (StringUtils.isNotBlank(numText)) {
                    value9NumTv.setRightTextViewText(df.format(Double.valueOf(numText)));
                } else {
                    value9NumTv.setRightTextViewText(df.format(0L));
                }
            }

            @Override
            public void complete() {

            }
        });
        // Recount for reading nine; the limits come from models through Double.valueOf, so both
        // must be numeric for the recount to run.
        value9NumTv.tvRight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(valtypeId ==0) {
                    if (inspec_type_qty > 0) {
                        double std_down_qty = Double.valueOf(models.getStd_down_qty());
                        double std_up_qty = Double.valueOf(models.getStd_up_qty());
                        double value1 = 0;
                        double value2 = 0;
                        double value3 = 0;
                        double value4 = 0;
                        double value5 = 0;
                        double value6 = 0;
                        double value7 = 0;
                        double value8 = 0;
                        double value9 = 0;
                        double value10 = 0;
                        double okCount = 0;
                        double scrapCount = 0;
                        value1 = Double.valueOf(value1NumTv.getText());
                        value2 = Double.valueOf(value2NumTv.getText());
                        value3 = Double.valueOf(value3NumTv.getText());
                        value4 = Double.valueOf(value4NumTv.getText());
                        value5 = Double.valueOf(value5NumTv.getText());
                        value6 = Double.valueOf(value6NumTv.getText());
                        value7 = Double.valueOf(value7NumTv.getText());
                        value8 = Double.valueOf(value8NumTv.getText());
                        value9 = Double.valueOf(value9NumTv.getText());
                        value10 = Double.valueOf(value10NumTv.getText());
                        double QuValue[] = new double[10];
                        QuValue[0] = value1;
                        QuValue[1] = value2;
                        QuValue[2] = value3;
                        QuValue[3] = value4;
                        QuValue[4] = value5;
                        QuValue[5] = value6;
                        QuValue[6] = value7;
                        QuValue[7] = value8;
                        QuValue[8] = value9;
                        QuValue[9] = value10;
                        for (int i = 0; i < inspec_type_qty && i < QuValue.length; i++) {
                            if (QuValue[i] <= std_up_qty && QuValue[i] >= std_down_qty) {
                                okCount++;
                            } else {
                                scrapCount++;
                            }
                        }
                        okUqtyTv.setRightTextViewText(df.format(okCount));
                        scrapUqtyTv.setRightTextViewText(df.format(scrapCount));
                    }
                }
            }
        });
        // Keypad for reading ten, the last of the numeric rows.
        mvalue10BoardHelper = new NumberKeyBoardHelper(this, findViewById(R.id.create_quality_value10_num_rl), false,1, new NumberKeyBoardHelper.Callback() {
            @Override
            public void callback(String numText) {
                if (StringUtils.isNotBlank(numText)) {
                    value10NumTv.setRightTextViewText(df.format(Double.valueOf(numText)));
                } else {
                    value10NumTv.setRightTextViewText(df.format(0L));
                }
            }

            @Override
            public void complete() {

            }
        });
        // Recount for reading ten; that slot is judged only when the count is 10 or more, since it
        // is the last index of the array.
        value10NumTv.tvRight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(valtypeId ==0) {
                    if (inspec_type_qty > 0) {
                        double std_down_qty = Double.valueOf(models.getStd_down_qty());
                        double std_up_qty = Double.valueOf(models.getStd_up_qty());
                        double value1 = 0;
                        double value2 = 0;
                        double value3 = 0;
                        double value4 = 0;
                        double value5 = 0;
                        double value6 = 0;
                        double value7 = 0;
                        double value8 = 0;
                        double value9 = 0;
                        double value10 = 0;
                        double okCount = 0;
                        double scrapCount = 0;
                        value1 = Double.valueOf(value1NumTv.getText());
                        value2 = Double.valueOf(value2NumTv.getText());
                        value3 = Double.valueOf(value3NumTv.getText());
                        value4 = Double.valueOf(value4NumTv.getText());
                        value5 = Double.valueOf(value5NumTv.getText());
                        value6 = Double.valueOf(value6NumTv.getText());
                        value7 = Double.valueOf(value7NumTv.getText());
                        value8 = Double.valueOf(value8NumTv.getText());
                        value9 = Double.valueOf(value9NumTv.getText());
                        value10 = Double.valueOf(value10NumTv.getText());
                        double QuValue[] = new double[10];
                        QuValue[0] = value1;
                        QuValue[1] = value2;
                        QuValue[2] = value3;
                        QuValue[3] = value4;
                        QuValue[4] = value5;
                        QuValue[5] = value6;
                        QuValue[6] = value7;
                        QuValue[7] = value8;
                        QuValue[8] = value9;
                        QuValue[9] = value10;
                        for (int i = 0; i < inspec_type_qty && i < QuValue.length; i++) {
                            if (QuValue[i] <= std_up_qty && QuValue[i] >= std_down_qty) {
                                okCount++;
                            } else {
                                scrapCount++;
                            }
                        }
                        okUqtyTv.setRightTextViewText(df.format(okCount));
                        scrapUqtyTv.setRightTextViewText(df.format(scrapCount));
                    }
                }
            }
        });

        // Opens the editor for the note, titled with the note label and prefilled with the current
        // note, under QUALITYITEM_CODE_NOTE.
        noteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String conntent = "";
                if (!StringUtils.isBlank(noteContent.getText().toString())) {
                    conntent = noteContent.getText().toString();
                }
                // The note editor gets 300 as its fourth argument where every reading row passes
                // 20.
                Intent intent = EditInformationActivity.setOpenEditTextIntent(MesQualityItemDetailActivity.this, noteTitleTv.getText().toString(), conntent, 300, false);
                startActivityForResult(intent, QUALITYITEM_CODE_NOTE);
            }
        });
    }

    /**
     * Maps a tapped numeric or quantity row to its keypad helper by view id. The helpers are
     * assigned only in initEvent, and the text rows never reach this method because they carry
     * their own listeners.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.create_quality_value1_num_rl:
                mvalue1BoardHelper.showKeyBoardMenu();
                break;
            case R.id.create_quality_value2_num_rl:
                mvalue2BoardHelper.showKeyBoardMenu();
                break;
            case R.id.create_quality_value3_num_rl:
                mvalue3BoardHelper.showKeyBoardMenu();
                break;
            case R.id.create_quality_value4_num_rl:
                mvalue4BoardHelper.showKeyBoardMenu();
                break;
            case R.id.create_quality_value5_num_rl:
                mvalue5BoardHelper.showKeyBoardMenu();
                break;
            case R.id.create_quality_value6_num_rl:
                mvalue6BoardHelper.showKeyBoardMenu();
                break;
            case R.id.create_quality_value7_num_rl:
                mvalue7BoardHelper.showKeyBoardMenu();
                break;
            case R.id.create_quality_value8_num_rl:
                mvalue8BoardHelper.showKeyBoardMenu();
                break;
            case R.id.create_quality_value9_num_rl:
                mvalue9BoardHelper.showKeyBoardMenu();
                break;
            case R.id.create_quality_value10_num_rl:
                mvalue10BoardHelper.showKeyBoardMenu();
                break;
            // The three quantity rows are matched by the same ids their helpers were anchored to
            // in initEvent.
            case R.id.create_quality_samp_uqty_rl:
                msampUqtyBoardHelper.showKeyBoardMenu();
                break;
            case R.id.create_quality_ok_uqty_rl:
                mokUqtyBoardHelper.showKeyBoardMenu();
                break;
            case R.id.create_quality_scrap_uqty_rl:
                mscrapUqtyBoardHelper.showKeyBoardMenu();
                break;
            // Any other view id is ignored.
            default:
                break;
        }
    }

    /**
     * Fills the screen from models: title, item name, sample quantity and stored readings for
     * inspection mode 0, and the note. It finishes at once when initIntent left models null,
     * before any row is touched.
     */
    @Override
    protected void initData() {
        // Screen title, meaning quality inspection.
        setText("质检");
        if (models == null) {
            finish();
            return;
        }
        // The item name is shown through toString, so the item has to carry a name.
        itemnameTv.setRightTextViewText(models.getItems_name().toString());
        // Only inspection mode 0 prefills the sample quantity and the readings; mode 1 and any
        // other mode leave those rows as the layout and initIntent set them.
        if (inspec_type_id == 0) {
            // The sample quantity starts as the reading count, so a count of 5 shows 5.00 in the
            // sample row.
            sampUqtyTv.setRightTextViewText(df.format(inspec_type_qty));
            // Stored readings go into the same row family initIntent made visible; a null value
            // leaves its row untouched.
            if (valtypeId != 0) {
                if (models.getValue1() != null) {
                    value1Tv.setRightTextViewText(models.getValue1().toString());
                }
                if (models.getValue2() != null) {
                    value2Tv.setRightTextViewText(models.getValue2().toString());
                }
                if (models.getValue3() != null) {
                    value3Tv.setRightTextViewText(models.getValue3().toString());
                }
                if (models.getValue4() != null) {
                    value4Tv.setRightTextViewText(models.getValue4().toString());
                }
                if (models.getValue5() != null) {
                    value5Tv.setRightTextViewText(models.getValue5().toString());
                }
                if (models.getValue6() != null) {
                    value6Tv.setRightTextViewText(models.getValue6().toString());
                }
                if (models.getValue7() != null) {
                    value7Tv.setRightTextViewText(models.getValue7().toString());
                }
                if (models.getValue8() != null) {
                    value8Tv.setRightTextViewText(models.getValue8().toString());
                }
                if (models.getValue9() != null) {
                    value9Tv.setRightTextViewText(models.getValue9().toString());
                }
                if (models.getValue10() != null) {
                    value10Tv.setRightTextViewText(models.getValue10().toString());
                }
            } else {
                // Numeric family: a stored value such as 9.8 is shown through its toString, not
                // through df, so it can differ in decimals from keypad entries.
                if (models.getValue1() != null) {
                    value1NumTv.setRightTextViewText(models.getValue1().toString());
                }
                if (models.getValue2() != null) {
                    value2NumTv.setRightTextViewText(models.getValue2().toString());
                }
                if (models.getValue3() != null) {
                    value3NumTv.setRightTextViewText(models.getValue3().toString());
                }
                if (models.getValue4() != null) {
                    value4NumTv.setRightTextViewText(models.getValue4().toString());
                }
                if (models.getValue5() != null) {
                    value5NumTv.setRightTextViewText(models.getValue5().toString());
                }
                if (models.getValue6() != null) {
                    value6NumTv.setRightTextViewText(models.getValue6().toString());
                }
                if (models.getValue7() != null) {
                    value7NumTv.setRightTextViewText(models.getValue7().toString());
                }
                if (models.getValue8() != null) {
                    value8NumTv.setRightTextViewText(models.getValue8().toString());
                }
                if (models.getValue9() != null) {
                    value9NumTv.setRightTextViewText(models.getValue9().toString());
                }
                if (models.getValue10() != null) {
                    value10NumTv.setRightTextViewText(models.getValue10().toString());
                }
            }
        }
        // A stored note is shown whatever the inspection mode.
        if (models.getNote() != null){
            noteContent.setText(models.getNote().toString());
        }

        // Set once the screen has been filled from the model.
        isEdit = true;
    }

    /**
     * Layout inflated for this screen, holding every row id looked up in initView.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.create_quality_layout;
    }

    @Override
    protected int getActivityTag() {
        return R.integer.MesQualityItemDetailActivity;
    }


    /**
     * Receives editor answers for the text rows and the note. A null Intent or a result other than
     * RESULT_OK leaves every row as it was; otherwise the request code picks the single row to
     * update.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null ) return;
        if (resultCode == RESULT_OK){
            // The edited text comes back under this key; a blank or missing answer clears the row
            // to an empty string.
            String info = data.getStringExtra("extra.param.obj.key");
            // QUALITYITEM_CODE_VALUE1 to QUALITYITEM_CODE_VALUE10 map to text rows one to ten in
            // order; keypad rows have no request code and never arrive here.
            if (requestCode == QUALITYITEM_CODE_VALUE1){
                value1Tv.setRightTextViewText(StringUtils.isBlank(info)?"":info);
            }else if (requestCode == QUALITYITEM_CODE_VALUE2) {
                value2Tv.setRightTextViewText(StringUtils.isBlank(info) ? "" : info);
            }else if (requestCode == QUALITYITEM_CODE_VALUE3) {
                value3Tv.setRightTextViewText(StringUtils.isBlank(info) ? "" : info);
            }else if (requestCode == QUALITYITEM_CODE_VALUE4) {
                value4Tv.setRightTextViewText(StringUtils.isBlank(info) ? "" : info);
            }else if (requestCode == QUALITYITEM_CODE_VALUE5) {
                value5Tv.setRightTextViewText(StringUtils.isBlank(info) ? "" : info);
            }else if (requestCode == QUALITYITEM_CODE_VALUE6) {
                value6Tv.setRightTextViewText(StringUtils.isBlank(info) ? "" : info);
            }else if (requestCode == QUALITYITEM_CODE_VALUE7) {
                value7Tv.setRightTextViewText(StringUtils.isBlank(info) ? "" : info);
            }else if (requestCode == QUALITYITEM_CODE_VALUE8) {
                value8Tv.setRightTextViewText(StringUtils.isBlank(info) ? "" : info);
            }else if (requestCode == QUALITYITEM_CODE_VALUE9) {
                value9Tv.setRightTextViewText(StringUtils.isBlank(info) ? "" : info);
            }else if (requestCode == QUALITYITEM_CODE_VALUE10) {
                value10Tv.setRightTextViewText(StringUtils.isBlank(info) ? "" : info);
            }else if (requestCode == QUALITYITEM_CODE_NOTE) {
                noteContent.setText(StringUtils.isBlank(info) ? "" : info);
            }
        }

    }

    /**
     * Returns false with a toast on the first missing required reading, checking text rows one to
     * ten and then numeric rows one to ten, so at most one message appears per submit. Hidden
     * rows, and every row of an item whose required flag is not 1, pass.
     */
    private boolean checkInput(){
        // A visible text row fails when blank; each toast asks for the reading by its number, from
        // one to ten.
        if (models.getIs_must_input() == 1 && value1Tv.getVisibility() == View.VISIBLE && StringUtils.isBlank(value1Tv.getText())){
            ToastUtils.showShort("请输入检测值一");
            return false;
        }
        if (models.getIs_must_input() == 1 && value2Tv.getVisibility() == View.VISIBLE && StringUtils.isBlank(value2Tv.getText())){
            ToastUtils.showShort("请输入检测值二");
            return false;
        }
        if (models.getIs_must_input() == 1 && value3Tv.getVisibility() == View.VISIBLE && StringUtils.isBlank(value3Tv.getText())){
            ToastUtils.showShort("请输入检测值三");
            return false;
        }
        if (models.getIs_must_input() == 1 && value4Tv.getVisibility() == View.VISIBLE && StringUtils.isBlank(value4Tv.getText())){
            ToastUtils.showShort("请输入检测值四");
            return false;
        }
        if (models.getIs_must_input() == 1 && value5Tv.getVisibility() == View.VISIBLE && StringUtils.isBlank(value5Tv.getText())){
            ToastUtils.showShort("请输入检测值五");
            return false;
        }
        if (models.getIs_must_input() == 1 && value6Tv.getVisibility() == View.VISIBLE && StringUtils.isBlank(value6Tv.getText())){
            ToastUtils.showShort("请输入检测值六");
            return false;
        }
        if (models.getIs_must_input() == 1 && value7Tv.getVisibility() == View.VISIBLE && StringUtils.isBlank(value7Tv.getText())){
            ToastUtils.showShort("请输入检测值七");
            return false;
        }
        if (models.getIs_must_input() == 1 && value8Tv.getVisibility() == View.VISIBLE && StringUtils.isBlank(value8Tv.getText())){
            ToastUtils.showShort("请输入检测值八");
            return false;
        }
        if (models.getIs_must_input() == 1 && value9Tv.getVisibility() == View.VISIBLE && StringUtils.isBlank(value9Tv.getText())){
            ToastUtils.showShort("请输入检测值九");
            return false;
        }
        if (models.getIs_must_input() == 1 && value10Tv.getVisibility() == View.VISIBLE && StringUtils.isBlank(value10Tv.getText())){
            ToastUtils.showShort("请输入检测值十");
            return false;
        }
        // A visible numeric row fails when its text parses to 0, so a typed 0 and the 0.00 shown
        // for an empty keypad entry are both treated as not entered.
        if (models.getIs_must_input() == 1 && value1NumTv.getVisibility() == View.VISIBLE && Double.parseDouble(value1NumTv.getText()) == 0){
            ToastUtils.showShort("请输入检测值一");
            return false;
        }
        if (models.getIs_must_input() == 1 && value2NumTv.getVisibility() == View.VISIBLE && Double.parseDouble(value2NumTv.getText()) == 0){
            ToastUtils.showShort("请输入检测值二");
            return false;
        }
        if (models.getIs_must_input() == 1 && value3NumTv.getVisibility() == View.VISIBLE && Double.parseDouble(value3NumTv.getText()) == 0){
            ToastUtils.showShort("请输入检测值三");
            return false;
        }
        if (models.getIs_must_input() == 1 && value4NumTv.getVisibility() == View.VISIBLE && Double.parseDouble(value4NumTv.getText()) == 0){
            ToastUtils.showShort("请输入检测值四");
            return false;
        }
        if (models.getIs_must_input() == 1 && value5NumTv.getVisibility() == View.VISIBLE && Double.parseDouble(value5NumTv.getText()) == 0){
            ToastUtils.showShort("请输入检测值五");
            return false;
        }
        if (models.getIs_must_input() == 1 && value6NumTv.getVisibility() == View.VISIBLE && Double.parseDouble(value6NumTv.getText()) == 0){
            ToastUtils.showShort("请输入检测值六");
            return false;
        }
        if (models.getIs_must_input() == 1 && value7NumTv.getVisibility() == View.VISIBLE && Double.parseDouble(value7NumTv.getText()) == 0){
            ToastUtils.showShort("请输入检测值七");
            return false;
        }
        if (models.getIs_must_input() == 1 && value8NumTv.getVisibility() == View.VISIBLE && Double.parseDouble(value8NumTv.getText()) == 0){
            ToastUtils.showShort("请输入检测值八");
            return false;
        }
        if (models.getIs_must_input() == 1 && value9NumTv.getVisibility() == View.VISIBLE && Double.parseDouble(value9NumTv.getText()) == 0){
            ToastUtils.showShort("请输入检测值九");
            return false;
        }
        if (models.getIs_must_input() == 1 && value10NumTv.getVisibility() == View.VISIBLE && Double.parseDouble(value10NumTv.getText()) == 0){
            ToastUtils.showShort("请输入检测值十");
            return false;
        }
        // Reached only when no required visible row failed.
        return true;
    }

    /**
     * Builds a request map with company_id from preferences and a data entry holding the item's
     * identity fields, all ten readings, the three quantities and the note as one JSON string.
     */
    private Map<String,Object> getParam() {
        Map<String,Object> paramas = new HashMap<>();
        // The company id comes from saved preferences, falling back to 0 when none is stored.
        paramas.put("company_id", ((Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L)).longValue());
        JSONObject data = new JSONObject();
        // Item identity fields are added only when a model exists; readings, quantities and the
        // note are added either way.
        if (models != null){
            data.put("items_id",models.getItems_id());
            data.put("items_name",models.getItems_name());
            data.put("items_number",models.getItems_number());
        }
        // All ten readings are taken from the family chosen by valtypeId, visible or not, as their
        // displayed text.
        if (valtypeId != 0) {
            data.put("value1", value1Tv.getText().toString());
            data.put("value2", value2Tv.getText().toString());
            data.put("value3", value3Tv.getText().toString());
            data.put("value4", value4Tv.getText().toString());
            data.put("value5", value5Tv.getText().toString());
            data.put("value6", value6Tv.getText().toString());
            data.put("value7", value7Tv.getText().toString());
            data.put("value8", value8Tv.getText().toString());
            data.put("value9", value9Tv.getText().toString());
            data.put("value10", value10Tv.getText().toString());
        }else {
            data.put("value1", value1NumTv.getText().toString());
            data.put("value2", value2NumTv.getText().toString());
            data.put("value3", value3NumTv.getText().toString());
            data.put("value4", value4NumTv.getText().toString());
            data.put("value5", value5NumTv.getText().toString());
            data.put("value6", value6NumTv.getText().toString());
            data.put("value7", value7NumTv.getText().toString());
            data.put("value8", value8NumTv.getText().toString());
            data.put("value9", value9NumTv.getText().toString());
            data.put("value10", value10NumTv.getText().toString());
        }

        // Quantities are sent as displayed text, for example 8.00, not as numbers.
        data.put("samp_uqty", sampUqtyTv.getText().toString());
        data.put("ok_uqty", okUqtyTv.getText().toString());
        data.put("scrap_uqty", scrapUqtyTv.getText().toString());
        data.put("note",noteContent.getText().toString());
        // The JSON object is serialised with fastjson's toJSONString, so data holds a string
        // rather than a nested map.
        paramas.put("data",data.toJSONString());
        return paramas;
    }
    /**
     * Copies the screen back into models. Only visible rows overwrite readings, so slots beyond
     * the count keep whatever the item already held.
     */
    private void setModel(){
        if (models != null){
            // Text rows are written first, one slot each, when initIntent made them visible.
            if (value1Tv.getVisibility() == View.VISIBLE){
                models.setValue1(value1Tv.getText().toString());
            }
            if (value2Tv.getVisibility() == View.VISIBLE){
                models.setValue2(value2Tv.getText().toString());
            }
            if (value3Tv.getVisibility() == View.VISIBLE){
                models.setValue3(value3Tv.getText().toString());
            }
            if (value4Tv.getVisibility() == View.VISIBLE){
                models.setValue4(value4Tv.getText().toString());
            }
            if (value5Tv.getVisibility() == View.VISIBLE){
                models.setValue5(value5Tv.getText().toString());
            }
            if (value6Tv.getVisibility() == View.VISIBLE){
                models.setValue6(value6Tv.getText().toString());
            }
            if (value7Tv.getVisibility() == View.VISIBLE){
                models.setValue7(value7Tv.getText().toString());
            }
            if (value8Tv.getVisibility() == View.VISIBLE){
                models.setValue8(value8Tv.getText().toString());
            }
            if (value9Tv.getVisibility() == View.VISIBLE){
                models.setValue9(value9Tv.getText().toString());
            }
            if (value10Tv.getVisibility() == View.VISIBLE){
                models.setValue10(value10Tv.getText().toString());
            }
            // Numeric rows are written after the text rows, so if both rows of one slot were
            // visible the numeric one would win; initIntent reveals only one family per screen.
            if (value1NumTv.getVisibility() == View.VISIBLE){
                models.setValue1(value1NumTv.getText().toString());
            }
            if (value2NumTv.getVisibility() == View.VISIBLE){
                models.setValue2(value2NumTv.getText().toString());
            }
            if (value3NumTv.getVisibility() == View.VISIBLE){
                models.setValue3(value3NumTv.getText().toString());
            }
            if (value4NumTv.getVisibility() == View.VISIBLE){
                models.setValue4(value4NumTv.getText().toString());
            }
            if (value5NumTv.getVisibility() == View.VISIBLE){
                models.setValue5(value5NumTv.getText().toString());
            }
            if (value6NumTv.getVisibility() == View.VISIBLE){
                models.setValue6(value6NumTv.getText().toString());
            }
            if (value7NumTv.getVisibility() == View.VISIBLE){
                models.setValue7(value7NumTv.getText().toString());
            }
            if (value8NumTv.getVisibility() == View.VISIBLE){
                models.setValue8(value8NumTv.getText().toString());
            }
            if (value9NumTv.getVisibility() == View.VISIBLE){
                models.setValue9(value9NumTv.getText().toString());
            }
            if (value10NumTv.getVisibility() == View.VISIBLE){
                models.setValue10(value10NumTv.getText().toString());
            }
            // The three quantity rows are parsed back from their two-decimal text, so 8.00 is
            // stored as 8.0; each row must hold numeric text at submit time.
            models.setSamp_uqty(Double.parseDouble(sampUqtyTv.getText()));
            models.setOk_uqty(Double.parseDouble(okUqtyTv.getText()));
            models.setScrap_uqty(Double.parseDouble(scrapUqtyTv.getText()));
            // The note is stored as shown, including an empty string after a blank edit.
            models.setNote(noteContent.getText().toString());
        }

    }
}
