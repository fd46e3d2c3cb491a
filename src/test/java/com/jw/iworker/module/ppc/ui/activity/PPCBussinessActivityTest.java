package com.jw.iworker.module.ppc.ui.activity;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.io.base.FileItem;
import com.jw.iworker.module.flow.ui.FlowDetailsActivity;
import com.jw.iworker.module.mybusinessOpportunity.ui.CreateBusinessOpportunityActivity;
import com.jw.iworker.module.publicModule.ui.EditInformationActivity;
import com.jw.iworker.module.publicModule.ui.EditMoneyNumberActivity;
import com.jw.iworker.module.publicModule.ui.SelectDocActivity;
import com.jw.iworker.stubserver.AppServerStandIn;
import com.jw.iworker.widget.LoadFileAndImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * An opportunity made through the form (one 添加附件, a file picked there; name, manager, customer; the company's first
 * stage with its possibility) is listed on the sales-opportunity screen; tapping it opens its detail with its manager,
 * customer, stage, possibility and file; its 编辑 renames it, and the list shows the one opportunity by its new name. The
 * older form (a customer's 商机 list) takes the name typed in its editor. Its 费用统计 counts and lists the expense claims
 * naming it, and reads empty without them.
 */
@RunWith(RobolectricTestRunner.class)
public class PPCBussinessActivityTest {

    private AppServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.loggedIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listsOpportunitiesAndOpensOne() throws Exception {
        AppTestSupport.homeLoaded();
        AppTestSupport.makeCustomerOnItsForm("EastHarbour");
        PPCBussinessActivity activity = Robolectric.buildActivity(PPCBussinessActivity.class, new Intent()).setup().visible().get();
        activity.findViewById(R.id.right_iv).performClick();
        Intent create = AppTestSupport.waitForStartedActivity(activity);
        CreateBusinessActivity form = Robolectric.buildActivity(CreateBusinessActivity.class, create).setup().visible().get();
        // one 添加附件 row, the one the form reads
        assertEquals(1, AppTestSupport.shownCount(form.getWindow().getDecorView(), LoadFileAndImageView.class));
        assertTrue(form.findViewById(R.id.load_file_image_view).isShown());
        HashMap<Long, String> manager = new HashMap<>();
        manager.put(1L, "demo");
        pick(form, R.id.businessName_crl, new Intent().putExtra("extra.param.obj.key", "Delta racks"));
        pick(form, R.id.businessManager_crl, new Intent().putExtra("extra.param.obj.key", new ArrayList<>(Collections.singletonList(1L)))
                .putExtra("extra.param.obj1.key", manager));
        pickCustomer(form, "EastHarbour");
        // the amount is asked for in 万元, the unit the detail shows it in
        assertTrue(AppTestSupport.showsText(form.findViewById(R.id.expectedAmount_crl), "预计金额(万元)"));
        form.findViewById(R.id.expectedAmount_crl).performClick();
        View keys = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        keys.findViewById(R.id.btn_7).performClick();
        keys.findViewById(R.id.btn_5).performClick();
        keys.findViewById(R.id.btn_sure).performClick();
        pickFile(form, "quote.pdf");
        AppTestSupport.clickShowing(form.getWindow().getDecorView(), form.getString(R.string.is_ensure));
        waitFor("the opportunity made", form::isFinishing);

        activity = Robolectric.buildActivity(PPCBussinessActivity.class, new Intent()).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        waitFor("the opportunity", () -> AppTestSupport.rowShowing(root, "Delta racks") != null);
        AppTestSupport.rowShowing(root, "Delta racks").performClick();
        Intent detail = AppTestSupport.waitForStartedActivity(activity);
        assertEquals(BussinessDetailActivity.class.getName(), detail.getComponent().getClassName());
        BussinessDetailActivity opportunity = Robolectric.buildActivity(BussinessDetailActivity.class, detail).setup().visible().get();
        waitFor("its manager and customer", () -> AppTestSupport.showsText(opportunity.getWindow().getDecorView(), "demo")
                && AppTestSupport.showsText(opportunity.getWindow().getDecorView(), "EastHarbour"));
        // the company's first stage (初步接洽) and its possibility, as the form set them
        assertTrue(AppTestSupport.showsText(opportunity.getWindow().getDecorView(), "初步接洽")
                && AppTestSupport.showsText(opportunity.getWindow().getDecorView(), "10%"));
        assertTrue(AppTestSupport.showsText(opportunity.getWindow().getDecorView(), "75(万元)"));
        // the file picked on the form
        assertTrue(AppTestSupport.showsText(opportunity.getWindow().getDecorView(), "quote.pdf"));

        // 编辑 on its detail, the name changed: the list shows the one opportunity, by its new name
        waitFor("the detail's 编辑", () -> AppTestSupport.clickShowing(opportunity.getWindow().getDecorView(), "编辑"));
        CreateBusinessActivity edit = Robolectric.buildActivity(CreateBusinessActivity.class, AppTestSupport.waitForStartedActivity(opportunity))
                .setup().visible().get();
        assertTrue(AppTestSupport.showsText(edit.getWindow().getDecorView(), "Delta racks"));
        pick(edit, R.id.businessName_crl, new Intent().putExtra("extra.param.obj.key", "Delta shelving"));
        AppTestSupport.clickShowing(edit.getWindow().getDecorView(), edit.getString(R.string.is_ensure));
        waitFor("the opportunity edited", edit::isFinishing);
        PPCBussinessActivity edited = Robolectric.buildActivity(PPCBussinessActivity.class, new Intent()).setup().visible().get();
        View editedRoot = edited.getWindow().getDecorView();
        waitFor("the edited opportunity", () -> AppTestSupport.rowShowing(editedRoot, "Delta shelving") != null);
        assertEquals(1, AppTestSupport.rowCount(AppTestSupport.firstList(edited)));
        assertEquals(null, AppTestSupport.rowShowing(editedRoot, "Delta racks"));
    }

    @Test
    public void theOlderFormTakesTheNameTypedInItsEditor() throws Exception {
        AppTestSupport.homeLoaded();
        AppTestSupport.makeCustomerOnItsForm("EastHarbour");
        long customerId = Long.parseLong(String.valueOf(server.records("customer").get(0).get("id")));
        // its requests are tagged with the phone's top activity
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), CreateBusinessOpportunityActivity.class);
        Shadows.shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
        // as a customer's 商机 list opens it (新建), the customer set
        Intent create = new Intent(RuntimeEnvironment.getApplication(), CreateBusinessOpportunityActivity.class)
                .putExtra("apptype_postid", customerId).putExtra("apptype_name", "EastHarbour");
        CreateBusinessOpportunityActivity form = Robolectric.buildActivity(CreateBusinessOpportunityActivity.class, create).setup().visible().get();
        form.findViewById(R.id.businessName_crl).performClick();
        Intent named = Shadows.shadowOf(form).getNextStartedActivityForResult().intent;
        EditInformationActivity editor = Robolectric.buildActivity(EditInformationActivity.class, named).setup().visible().get();
        ((EditText) editor.findViewById(R.id.formation_content_et)).setText("Gamma shelves");
        editor.findViewById(R.id.right_text_tv).performClick();
        Shadows.shadowOf(form).receiveResult(named, Shadows.shadowOf(editor).getResultCode(), Shadows.shadowOf(editor).getResultIntent());
        HashMap<Long, String> manager = new HashMap<>();
        manager.put(1L, "demo");
        pick(form, R.id.businessManager_crl, new Intent().putExtra("extra.param.obj.key", new ArrayList<>(Collections.singletonList(1L)))
                .putExtra("extra.param.obj1.key", manager));
        AppTestSupport.clickShowing(form.getWindow().getDecorView(), form.getString(R.string.is_ensure));
        waitFor("the opportunity made", form::isFinishing);
        assertEquals("Gamma shelves", server.records("business").get(0).get("business_name"));
    }

    /** On the older form of a new opportunity, the empty 预计金额 row opens its editor, the row shows the amount typed there, and its editor opens again on that amount. */
    @Test
    public void theOlderFormTakesTheAmountTypedInItsEditor() {
        AppTestSupport.homeLoaded();
        CreateBusinessOpportunityActivity form = Robolectric.buildActivity(CreateBusinessOpportunityActivity.class,
                new Intent()).setup().visible().get();
        form.findViewById(R.id.expectedAmount_crl).performClick();
        Intent toEdit = Shadows.shadowOf(form).getNextStartedActivityForResult().intent;
        EditMoneyNumberActivity editor = Robolectric.buildActivity(EditMoneyNumberActivity.class, toEdit).setup().visible().get();
        View keys = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        keys.findViewById(R.id.btn_7).performClick();
        keys.findViewById(R.id.btn_5).performClick();
        keys.findViewById(R.id.btn_sure).performClick();
        editor.findViewById(R.id.right_text_tv).performClick();
        Shadows.shadowOf(form).receiveResult(toEdit, Shadows.shadowOf(editor).getResultCode(), Shadows.shadowOf(editor).getResultIntent());
        assertTrue(AppTestSupport.showsText(form.findViewById(R.id.expectedAmount_crl), "75"));
        form.findViewById(R.id.expectedAmount_crl).performClick();
        EditMoneyNumberActivity again = Robolectric.buildActivity(EditMoneyNumberActivity.class,
                Shadows.shadowOf(form).getNextStartedActivityForResult().intent).setup().visible().get();
        assertTrue(AppTestSupport.showsText(again.getWindow().getDecorView(), "75"));
    }

    /** An opportunity kept on the phone by its detail, saved on the older form with no date picked, keeps its signing date. */
    @Test
    public void theOlderFormKeepsTheDateOfAnEditedOpportunity() {
        long id = makeOpportunity("Harbour cranes").getLongExtra("id", 0);
        String date = server.received("business/create.json").get(0).get("date");
        View detail = Robolectric.buildActivity(com.jw.iworker.module.ppc.ui.MyProjectDetailActivity.class, new Intent()
                .putExtra("extra.param.type.key", 13).putExtra("extra.param.obj.key", id)).setup().visible().get().getWindow().getDecorView();
        waitFor("the opportunity's detail", () -> AppTestSupport.showsText(detail, "Harbour cranes"));
        CreateBusinessOpportunityActivity form = Robolectric.buildActivity(CreateBusinessOpportunityActivity.class,
                new Intent().putExtra("extra.param.type.key", id)).setup().visible().get();
        AppTestSupport.clickShowing(form.getWindow().getDecorView(), form.getString(R.string.is_ensure));
        waitFor("the opportunity saved", form::isFinishing);
        assertEquals(date, server.received("business/update.json").get(0).get("date"));
    }

    /**
     * An opportunity's 费用统计: with no claim its page reads empty (the empty page drawn over its list); an expense claim
     * naming it as its 商机 (relation_type 2, as the 费用报销 form posts it) is counted on its detail and listed, and the
     * claim's detail names it as its 关联商机.
     */
    @Test
    public void itsCostsListTheClaimsNamingIt() throws Exception {
        Intent open = makeOpportunity("Harbour cranes");
        View none = costs(Robolectric.buildActivity(BussinessDetailActivity.class, open).setup().visible().get(), "0").getWindow().getDecorView();
        waitFor("the empty page", () -> shownText(none, "抱歉，暂无数据") != null);
        assertTrue(drawnOver(shownText(none, "抱歉，暂无数据"), none.findViewById(R.id.swipeRefreshLayout)));

        // a expense of 120 made on the 费用报销 form, its 商机 picked from the opportunity list
        com.jw.iworker.module.flow.ui.CreateExpenseActivity expense = Robolectric.buildActivity(com.jw.iworker.module.flow.ui.CreateExpenseActivity.class,
                new Intent()).setup().visible().get();
        View claimRoot = expense.getWindow().getDecorView();
        waitFor("the expense template", () -> expense.findViewById(R.id.cost_detail_item_type).findViewById(R.id.tv_leftTextRedView).isShown());
        waitFor("the expense's 商机 row", () -> AppTestSupport.clickShowing(claimRoot, "商机"));
        pickOpportunity(expense, "Harbour cranes");
        ((com.jw.iworker.widget.AtEditText) expense.findViewById(R.id.atEditText)).getEditTextView().setText("Crane survey trip");
        expense.findViewById(R.id.cost_detail_item_amount).performClick();
        View keys = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int key : new int[] {R.id.btn_1, R.id.btn_2, R.id.btn_0, R.id.btn_sure}) {
            keys.findViewById(key).performClick();
        }
        expense.findViewById(R.id.cost_detail_item_type).performClick();
        AppTestSupport.pickApprover(expense, 1L, AppTestSupport.ACCOUNT);
        expense.findViewById(R.id.right_text_tv).performClick();
        waitFor("the claim sent", expense::isFinishing);
        CostListActivity list = costs(Robolectric.buildActivity(BussinessDetailActivity.class, open).setup().visible().get(), "1");
        View one = list.getWindow().getDecorView();
        waitFor("the claim listed", () -> AppTestSupport.rowShowing(one, "费用报销") != null);
        assertTrue(AppTestSupport.showsTextContaining(AppTestSupport.rowShowing(one, "费用报销"), "120"));
        // the claim's detail names the opportunity as its 关联商机
        AppTestSupport.rowShowing(one, "费用报销").performClick();
        View claim = Robolectric.buildActivity(FlowDetailsActivity.class, AppTestSupport.waitForStartedActivity(list))
                .setup().visible().get().getWindow().getDecorView();
        waitFor("the 关联商机 row", () -> countOf(claim, "关联商机", "Harbour cranes"));
    }

    /** A task made on the task form, the opportunity picked under its 关联商机, is counted in the opportunity's 动态 and listed there. */
    @Test
    public void aTaskNamingItIsInItsDynamics() {
        Intent open = makeOpportunity("Harbour cranes");
        com.jw.iworker.module.task.ui.CreateTaskActivity task = Robolectric.buildActivity(com.jw.iworker.module.task.ui.CreateTaskActivity.class,
                new Intent()).setup().visible().get();
        ((com.jw.iworker.widget.AtEditText) task.findViewById(R.id.header_content_layout)).getEditTextView().setText("Survey the crane rails");
        assertTrue(AppTestSupport.clickShowing(task.getWindow().getDecorView(), "关联商机"));
        pickOpportunity(task, "Harbour cranes");
        assertTrue(AppTestSupport.showsText(task.getWindow().getDecorView(), "Harbour cranes"));
        task.findViewById(R.id.right_text_tv).performClick();
        waitFor("the task sent", task::isFinishing);

        BussinessDetailActivity detail = Robolectric.buildActivity(BussinessDetailActivity.class, open).setup().visible().get();
        View root = detail.getWindow().getDecorView();
        waitFor("the 动态 count", () -> countOf(root, "动态", "1"));
        AppTestSupport.clickShowing(root, "动态");
        DynamicListActivity dynamics = Robolectric.buildActivity(DynamicListActivity.class, AppTestSupport.waitForStartedActivity(detail)).setup().visible().get();
        waitFor("the task in the 动态", () -> AppTestSupport.showsText(dynamics.getWindow().getDecorView(), "Survey the crane rails"));
    }

    /**
     * A customer made on its form, an opportunity of it named name made on the opportunity form (its "+"); gives the
     * intent that opens the opportunity's detail.
     */
    private Intent makeOpportunity(String name) {
        AppTestSupport.homeLoaded();
        AppTestSupport.makeCustomerOnItsForm("EastHarbour");
        PPCBussinessActivity opportunities = Robolectric.buildActivity(PPCBussinessActivity.class, new Intent()).setup().visible().get();
        opportunities.findViewById(R.id.right_iv).performClick();
        CreateBusinessActivity form = Robolectric.buildActivity(CreateBusinessActivity.class, AppTestSupport.waitForStartedActivity(opportunities))
                .setup().visible().get();
        HashMap<Long, String> manager = new HashMap<>();
        manager.put(1L, "demo");
        pick(form, R.id.businessName_crl, new Intent().putExtra("extra.param.obj.key", name));
        pick(form, R.id.businessManager_crl, new Intent().putExtra("extra.param.obj.key", new ArrayList<>(Collections.singletonList(1L)))
                .putExtra("extra.param.obj1.key", manager));
        pickCustomer(form, "EastHarbour");
        AppTestSupport.clickShowing(form.getWindow().getDecorView(), form.getString(R.string.is_ensure));
        waitFor("the opportunity made", form::isFinishing);
        long id = Long.parseLong(String.valueOf(server.records("business").get(0).get("id")));
        return new Intent().putExtra("id", id).putExtra("apptype_key", 13);
    }

    /** In the opportunity list the form's 商机 row has opened, the user picks the opportunity of that name. */
    private static void pickOpportunity(Activity form, String name) {
        Intent toPick = Shadows.shadowOf(form).getNextStartedActivityForResult().intent;
        PPCBussinessActivity picker = Robolectric.buildActivity(PPCBussinessActivity.class, toPick).setup().visible().get();
        waitFor("the opportunity to pick", () -> AppTestSupport.rowShowing(picker.getWindow().getDecorView(), name) != null);
        AppTestSupport.rowShowing(picker.getWindow().getDecorView(), name).performClick();
        waitFor("the opportunity picked", picker::isFinishing);
        Shadows.shadowOf(form).receiveResult(toPick, Activity.RESULT_OK, Shadows.shadowOf(picker).getResultIntent());
    }

    /** Waits for the detail's 费用统计 row to count, taps it and gives the 费用 list it opens. */
    private static CostListActivity costs(BussinessDetailActivity detail, String count) {
        View root = detail.getWindow().getDecorView();
        waitFor("the 费用统计 count", () -> countOf(root, "费用统计", count));
        AppTestSupport.clickShowing(root, "费用统计");
        Intent list = AppTestSupport.waitForStartedActivity(detail);
        assertEquals(CostListActivity.class.getName(), list.getComponent().getClassName());
        return Robolectric.buildActivity(CostListActivity.class, list).setup().visible().get();
    }

    /** Whether the shown form row labelled label under view reads count. */
    private static boolean countOf(View view, String label, String count) {
        if (view instanceof com.jw.iworker.widget.ContentRelativeLayout && view.isShown()
                && label.equals(((com.jw.iworker.widget.ContentRelativeLayout) view).getLeftText())) {
            return count.contentEquals(((com.jw.iworker.widget.ContentRelativeLayout) view).getText());
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            if (countOf(((android.view.ViewGroup) view).getChildAt(i), label, count)) {
                return true;
            }
        }
        return false;
    }

    /** The shown TextView under view reading text, or null. */
    private static View shownText(View view, String text) {
        if (view instanceof android.widget.TextView && view.isShown() && text.contentEquals(((android.widget.TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = shownText(((android.view.ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Whether a is drawn over b: under their nearest common parent, a's branch is drawn after b's. */
    private static boolean drawnOver(View a, View b) {
        java.util.List<View> upA = new ArrayList<>(), upB = new ArrayList<>();
        for (View v = a; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            upA.add(0, v);
        }
        for (View v = b; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            upB.add(0, v);
        }
        int i = 0;
        while (upA.get(i + 1) == upB.get(i + 1)) {
            i++;
        }
        android.view.ViewGroup parent = (android.view.ViewGroup) upA.get(i);
        return parent.indexOfChild(upA.get(i + 1)) > parent.indexOfChild(upB.get(i + 1));
    }

    /** On the form's 添加附件 the user takes 选择文件 and picks the phone's file of that name. */
    private static void pickFile(Activity form, String name) throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File file = new File(Environment.getExternalStorageDirectory(), name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), "price list".getBytes(StandardCharsets.UTF_8));
        assertTrue(AppTestSupport.clickShowing(form.getWindow().getDecorView(), "添加附件"));
        ListView menu = ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView();
        menu.performItemClick(menu.getAdapter().getView(2, null, menu), 2, 2);
        Intent pick = Shadows.shadowOf(form).getNextStartedActivityForResult().intent;
        SelectDocActivity picker = Robolectric.buildActivity(SelectDocActivity.class, pick).setup().visible().get();
        ListView files = picker.findViewById(R.id.select_doc_lv);
        for (int i = 0; i < files.getCount(); i++) {
            if (name.equals(((FileItem) files.getItemAtPosition(i)).getName())) {
                files.performItemClick(files.getAdapter().getView(i, null, files), i, i);
            }
        }
        picker.findViewById(R.id.right_text_tv).performClick();
        Shadows.shadowOf(form).receiveResult(pick, Shadows.shadowOf(picker).getResultCode(), Shadows.shadowOf(picker).getResultIntent());
    }

    /** On the form's 关联客户 the user picks the customer of that name from the customer list it opens. */
    private static void pickCustomer(Activity form, String name) {
        form.findViewById(R.id.linkCustomer_crl).performClick();
        Intent toPick = Shadows.shadowOf(form).getNextStartedActivityForResult().intent;
        PPCCustomerActivity picker = Robolectric.buildActivity(PPCCustomerActivity.class, toPick).setup().visible().get();
        waitFor("the customer to pick", () -> AppTestSupport.rowShowing(picker.getWindow().getDecorView(), name) != null);
        AppTestSupport.rowShowing(picker.getWindow().getDecorView(), name).performClick();
        Shadows.shadowOf(form).receiveResult(toPick, Activity.RESULT_OK, Shadows.shadowOf(picker).getResultIntent());
    }

    /** Taps the form row and answers the picker it opens as the user's choice. */
    private static void pick(Activity form, int row, Intent choice) {
        form.findViewById(row).performClick();
        Intent picker = Shadows.shadowOf(form).getNextStartedActivityForResult().intent;
        Shadows.shadowOf(form).receiveResult(picker, Activity.RESULT_OK, choice);
    }
}
