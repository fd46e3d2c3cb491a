package com.jw.iworker.module.ppc.ui.activity;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.io.base.FileItem;
import com.jw.iworker.module.publicModule.ui.SelectDocActivity;
import com.jw.iworker.module.ppc.ui.secondary.CustomerCNKIActivity;
import com.jw.iworker.service.IUploadAttachmentServer;
import com.jw.iworker.stubserver.AppServerStandIn;
import com.jw.iworker.util.wheel.JW_WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * From the customer relations screen the user makes two customers through the company's customer form (the name
 * checked for duplicates, the manager chosen, a type picked and then the empty choice instead, so none is kept; the first
 * with a file); 我可查看的
 * counts and lists both (the user manages them); "my customers" lists them, each row drawn across the list, and its search
 * finds the one whose name holds the words; a customer opens its detail with its name (in the header) and manager, and its 商机 tab lists
 * its opportunity; its 编辑 renames it and adds a file, and "my customers" lists the two customers, this one by its new name,
 * whose detail lists both its files. The CRM
 * centre's 跟进记录 counts and lists a status about a customer; the customer's 动态 counts and lists the task and status
 * about it (not another task), its 预计回款 the expected receipt made on its list's form (not another customer's), its 合同 opens the company's
 * contract list, and an order made from its 客户订单 names it: the detail counts and lists it (not another customer's order).
 * The CRM centre's 回款 sums (本周, 本年) and lists the receipts made on the form of a customer's 回款统计.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerRelationManageActivityTest {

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
    public void customersMadeOnTheFormAreListedAndOpen() throws Exception {
        AppTestSupport.homeLoaded();
        org.robolectric.android.controller.ActivityController<CustomerRelationManageActivity> crm =
                Robolectric.buildActivity(CustomerRelationManageActivity.class, new Intent()).setup().visible();
        CustomerRelationManageActivity activity = crm.get();
        for (String name : new String[] {"EastHarbour", "WestField"}) {
            activity.findViewById(R.id.right_iv).performClick();
            NewCreateCustomerActivity form = Robolectric.buildActivity(NewCreateCustomerActivity.class,
                    AppTestSupport.waitForStartedActivity(activity)).setup().visible().get();
            View formRoot = form.getWindow().getDecorView();
            assertTrue(AppTestSupport.clickShowing(formRoot, "客户名称"));
            Intent nameCheck = shadowOf(form).getNextStartedActivityForResult().intent;
            CustomerCNKIActivity check = Robolectric.buildActivity(CustomerCNKIActivity.class, nameCheck).setup().visible().get();
            EditText nameField = check.findViewById(R.id.edit_text);
            // the duplicate check finds the customer already made
            nameField.setText("East");
            check.findViewById(R.id.action_edit_text).performClick();
            if (name.equals("WestField")) {
                waitFor("the kept customer of that name", () -> AppTestSupport.rowShowing(check.getWindow().getDecorView(), "EastHarbour") != null);
            }
            nameField.setText(name);
            check.findViewById(R.id.right_text_tv).performClick();
            shadowOf(form).receiveResult(nameCheck, Activity.RESULT_OK, shadowOf(check).getResultIntent());

            if (name.equals("EastHarbour")) {
                // 客户类型: A类 picked, then the wheel's empty choice instead, which leaves the type unset
                assertTrue(AppTestSupport.clickShowing(formRoot, "客户类型"));
                PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                JW_WheelView wheel = picker.getContentView().findViewById(R.id.first_wheelview);
                wheel.setCurrentItem(1);
                nudge(wheel, 60);
                assertTrue(AppTestSupport.showsText(formRoot, "A类"));
                wheel.setCurrentItem(0);
                nudge(wheel, -60);
                picker.getContentView().findViewById(R.id.sure_layout).performClick();
                assertFalse(AppTestSupport.showsText(formRoot, "A类"));
                // with a file
                pickFile(form, "gate-map.txt");
            }

            form.findViewById(R.id.create_customer_manager_cr).performClick();
            HashMap<Long, String> names = new HashMap<>();
            names.put(1L, "demo");
            shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent()
                    .putExtra("extra.param.obj.key", new ArrayList<>(Collections.singletonList(1L))).putExtra("extra.param.obj1.key", names));
            form.findViewById(R.id.right_text_tv).performClick();
            waitFor("the customer made", form::isFinishing);
        }

        assertEquals("", server.received("customer/create.json").get(0).get("customer_type_name"));

        // 我可查看的 counts and lists the customers the user manages (both made with no viewers), refreshed on coming back
        crm.pause().resume();
        TextView canView = activity.findViewById(R.id.can_view_layout).findViewById(R.id.attibute_value_tv);
        waitFor("the customers I may view counted", () -> "2".equals(canView.getText().toString()));
        activity.findViewById(R.id.can_view_layout).performClick();
        CustomerListActivity viewable = Robolectric.buildActivity(CustomerListActivity.class, AppTestSupport.waitForStartedActivity(activity)).setup().visible().get();
        RecyclerView viewableRows = AppTestSupport.firstList(viewable);
        waitFor("the customers I may view listed", () -> AppTestSupport.rowCount(viewableRows) == 2);
        viewable.finish();

        activity.findViewById(R.id.responsible_layout).performClick();
        Intent list = AppTestSupport.waitForStartedActivity(activity);
        assertEquals(CustomerListActivity.class.getName(), list.getComponent().getClassName());
        CustomerListActivity customers = Robolectric.buildActivity(CustomerListActivity.class, list).setup().visible().get();
        View root = customers.getWindow().getDecorView();
        RecyclerView rows = AppTestSupport.firstList(customers);
        for (String name : new String[] {"EastHarbour", "WestField"}) {
            waitFor("the customer row", () -> AppTestSupport.rowShowing(root, name) != null);
            assertEquals(rows.getWidth(), AppTestSupport.rowShowing(root, name).getWidth());
            // a customer needing no approval reads confirmed, as its search and picker rows read it
            assertTrue(AppTestSupport.showsText(AppTestSupport.rowShowing(root, name), "已确认"));
        }

        // the list's search finds the customers whose name holds the words
        ((View) customers.findViewById(R.id.search_line_hint_tv).getParent()).performClick();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, AppTestSupport.waitForStartedActivity(customers)).setup().visible().get();
        ((EditText) search.findViewById(R.id.keyword_et)).setText("east");
        search.findViewById(R.id.imageView3).performClick();
        View found = search.getWindow().getDecorView();
        waitFor("the customer searched", () -> AppTestSupport.rowShowing(found, "EastHarbour") != null);
        assertNull(AppTestSupport.rowShowing(found, "WestField"));
        search.finish();

        AppTestSupport.rowShowing(root, "EastHarbour").performClick();
        Intent detail = AppTestSupport.waitForStartedActivity(customers);
        assertEquals(NewCustomerDetailActivity.class.getName(), detail.getComponent().getClassName());
        NewCustomerDetailActivity customer = Robolectric.buildActivity(NewCustomerDetailActivity.class, detail).setup().visible().get();
        View shown = customer.getWindow().getDecorView();
        waitFor("the customer's name and manager", () -> AppTestSupport.showsText(shown, "EastHarbour") && AppTestSupport.showsText(shown, "demo"));
        // the header names the customer
        TextView header = customer.findViewById(R.id.user_name_text);
        assertTrue(header.isShown() && "EastHarbour".equals(header.getText().toString()));
        // its 商机 tab lists its opportunities
        waitFor("the opportunities row", () -> AppTestSupport.clickShowing(shown, "商机"));
        Intent opportunities = AppTestSupport.waitForStartedActivity(customer);
        assertEquals(CustomerBussinessListActivity.class.getName(), opportunities.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<CustomerBussinessListActivity> tabShown =
                Robolectric.buildActivity(CustomerBussinessListActivity.class, opportunities).setup().visible();
        CustomerBussinessListActivity tab = tabShown.get();
        // one made from its "+", the customer set
        tab.findViewById(R.id.right_iv).performClick();
        CreateBusinessActivity business = Robolectric.buildActivity(CreateBusinessActivity.class, AppTestSupport.waitForStartedActivity(tab))
                .setup().visible().get();
        assertTrue(AppTestSupport.showsText(business.getWindow().getDecorView(), "EastHarbour"));
        business.findViewById(R.id.businessName_crl).performClick();
        Intent named = shadowOf(business).getNextStartedActivityForResult().intent;
        com.jw.iworker.module.publicModule.ui.EditInformationActivity editor = Robolectric.buildActivity(
                com.jw.iworker.module.publicModule.ui.EditInformationActivity.class, named).setup().visible().get();
        ((EditText) editor.findViewById(R.id.formation_content_et)).setText("Harbour cranes");
        editor.findViewById(R.id.right_text_tv).performClick();
        shadowOf(business).receiveResult(named, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        business.findViewById(R.id.businessManager_crl).performClick();
        HashMap<Long, String> manager = new HashMap<>();
        manager.put(1L, "demo");
        shadowOf(business).receiveResult(shadowOf(business).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent()
                .putExtra("extra.param.obj.key", new ArrayList<>(Collections.singletonList(1L))).putExtra("extra.param.obj1.key", manager));
        AppTestSupport.clickShowing(business.getWindow().getDecorView(), business.getString(R.string.is_ensure));
        waitFor("the opportunity made", business::isFinishing);
        tabShown.pause().resume();
        waitFor("the customer's opportunity", () -> AppTestSupport.rowShowing(tab.getWindow().getDecorView(), "Harbour cranes") != null);

        // 编辑 on its detail, the name changed: "my customers" lists the two customers, this one by its new name
        waitFor("the detail's 编辑", () -> AppTestSupport.clickShowing(shown, "编辑"));
        NewCreateCustomerActivity edit = Robolectric.buildActivity(NewCreateCustomerActivity.class, AppTestSupport.waitForStartedActivity(customer))
                .setup().visible().get();
        View editRoot = edit.getWindow().getDecorView();
        waitFor("the customer's name on the form", () -> AppTestSupport.showsText(editRoot, "EastHarbour"));
        assertTrue(AppTestSupport.clickShowing(editRoot, "客户名称"));
        Intent rename = shadowOf(edit).getNextStartedActivityForResult().intent;
        CustomerCNKIActivity renamed = Robolectric.buildActivity(CustomerCNKIActivity.class, rename).setup().visible().get();
        ((EditText) renamed.findViewById(R.id.edit_text)).setText("EastHaven");
        renamed.findViewById(R.id.right_text_tv).performClick();
        shadowOf(edit).receiveResult(rename, Activity.RESULT_OK, shadowOf(renamed).getResultIntent());
        pickFile(edit, "site-plan.txt");
        edit.findViewById(R.id.right_text_tv).performClick();
        waitFor("the customer edited", edit::isFinishing);
        activity.findViewById(R.id.responsible_layout).performClick();
        CustomerListActivity mine = Robolectric.buildActivity(CustomerListActivity.class, AppTestSupport.waitForStartedActivity(activity)).setup().visible().get();
        View mineRoot = mine.getWindow().getDecorView();
        waitFor("the edited customer", () -> AppTestSupport.rowShowing(mineRoot, "EastHaven") != null);
        assertEquals(2, AppTestSupport.rowCount(AppTestSupport.firstList(mine)));
        assertNull(AppTestSupport.rowShowing(mineRoot, "EastHarbour"));
        // its detail lists its files, the one it was made with and the one the edit added
        AppTestSupport.rowShowing(mineRoot, "EastHaven").performClick();
        NewCustomerDetailActivity edited = Robolectric.buildActivity(NewCustomerDetailActivity.class, AppTestSupport.waitForStartedActivity(mine))
                .setup().visible().get();
        waitFor("both files on the detail", () -> AppTestSupport.showsText(edited.getWindow().getDecorView(), "gate-map.txt")
                && AppTestSupport.showsText(edited.getWindow().getDecorView(), "site-plan.txt"));
    }

    @Test
    public void postsAboutACustomerAreItsDynamics() throws Exception {
        AppTestSupport.homeLoaded();
        // a customer made on its form, a task about it (its 关联客户 picked) and a task about none made on the task form
        AppTestSupport.makeCustomerOnItsForm("EastHarbour");
        Object id = server.records("customer").get(0).get("id");
        makeTask("Visit harbour", "EastHarbour");
        makeTask("Order paper", null);
        // and another customer, with an expected receipt and an order made from its detail
        AppTestSupport.makeCustomerOnItsForm("Other Co");
        Intent otherDetail = new Intent().putExtra("apptype_key", 4).putExtra("id", Long.parseLong(String.valueOf(server.records("customer").stream()
                .filter(made -> "Other Co".equals(made.get("customer_name"))).findFirst().get().get("id"))));
        NewCustomerDetailActivity otherCo = Robolectric.buildActivity(NewCustomerDetailActivity.class, otherDetail).setup().visible().get();
        billFromDetail(otherCo, "预计回款", "Other Co", "other deposit");
        billFromDetail(otherCo, "客户订单", "Other Co", "other order");
        // and a status about it: the user's status about a customer is posted from its 动态's "+", whose menu an unpaid
        // user's company leaves empty, so it is put in
        AppTestSupport.seed(server, "statuses/create.json", "status", "Harbour news", "customer", id);

        // the CRM centre's 跟进记录 counts the status about a customer this week and lists it
        CustomerRelationManageActivity crm = Robolectric.buildActivity(CustomerRelationManageActivity.class, new Intent()).setup().visible().get();
        waitFor("the follow-ups counted", () -> countOf(crm.getWindow().getDecorView(), "跟进记录", "1"));
        crm.findViewById(R.id.directory_according_layout).performClick();
        CustomerDynamicListActivity followed = Robolectric.buildActivity(CustomerDynamicListActivity.class, AppTestSupport.waitForStartedActivity(crm))
                .setup().visible().get();
        waitFor("the follow-up listed", () -> AppTestSupport.showsText(followed.getWindow().getDecorView(), "Harbour news"));

        // the customer's 动态 counts and lists the task and the status about it, not the other task
        Intent detail = new Intent().putExtra("apptype_key", 4).putExtra("id", Long.parseLong(String.valueOf(id)));
        NewCustomerDetailActivity customer = Robolectric.buildActivity(NewCustomerDetailActivity.class, detail).setup().visible().get();
        View shown = customer.getWindow().getDecorView();
        waitFor("the dynamics counted", () -> countOf(shown, "动态", "2"));
        assertTrue(AppTestSupport.clickShowing(shown, "动态"));
        DynamicListActivity dynamics = Robolectric.buildActivity(DynamicListActivity.class, AppTestSupport.waitForStartedActivity(customer)).setup().visible().get();
        View rows = dynamics.getWindow().getDecorView();
        waitFor("the task and the status about the customer", () -> AppTestSupport.showsText(rows, "Visit harbour") && AppTestSupport.showsText(rows, "Harbour news"));
        assertEquals(2, AppTestSupport.rowCount(AppTestSupport.firstList(dynamics)));
        assertFalse(AppTestSupport.showsText(rows, "Order paper"));

        // its 预计回款 counts none; one made on its list's form names it: the detail counts and lists it, not another customer's
        waitFor("no expected receipts counted", () -> countOf(shown, "预计回款", "0"));
        billFromDetail(customer, "预计回款", "EastHarbour", "harbour deposit");
        NewCustomerDetailActivity recounted = Robolectric.buildActivity(NewCustomerDetailActivity.class, detail).setup().visible().get();
        waitFor("its expected receipt counted", () -> countOf(recounted.getWindow().getDecorView(), "预计回款", "1"));
        assertTrue(AppTestSupport.clickShowing(recounted.getWindow().getDecorView(), "预计回款"));
        View expectedRows = Robolectric.buildActivity(com.jw.iworker.module.erpGoodsOrder.ui.allBill.ExpectedRRelationListActivity.class,
                AppTestSupport.waitForStartedActivity(recounted)).setup().visible().get().getWindow().getDecorView();
        waitFor("its expected receipt listed", () -> AppTestSupport.showsTextContaining(expectedRows, "harbour deposit"));
        assertFalse(AppTestSupport.showsTextContaining(expectedRows, "other deposit"));

        // its 合同 opens the company's contracts, none of them the customer's yet
        assertTrue(AppTestSupport.clickShowing(shown, "合同"));
        com.jw.iworker.module.erpGoodsOrder.ui.allBill.ContractListActivity contracts = Robolectric.buildActivity(
                com.jw.iworker.module.erpGoodsOrder.ui.allBill.ContractListActivity.class, AppTestSupport.waitForStartedActivity(customer)).setup().visible().get();
        waitFor("the empty contract list", () -> AppTestSupport.showsText(contracts.getWindow().getDecorView(), "抱歉，暂无数据"));

        // an order made from its 客户订单 names it (its id): the detail counts and lists it, not another customer's order
        billFromDetail(customer, "客户订单", "EastHarbour", "harbour order");
        NewCustomerDetailActivity again = Robolectric.buildActivity(NewCustomerDetailActivity.class, detail).setup().visible().get();
        waitFor("its order counted", () -> countOf(again.getWindow().getDecorView(), "客户订单", "1"));
        assertTrue(AppTestSupport.clickShowing(again.getWindow().getDecorView(), "客户订单"));
        View listed = Robolectric.buildActivity(com.jw.iworker.module.erpGoodsOrder.ui.allBill.ErpBillListActivity.class,
                AppTestSupport.waitForStartedActivity(again)).setup().visible().get().getWindow().getDecorView();
        waitFor("its order listed", () -> AppTestSupport.showsTextContaining(listed, "harbour order"));
        assertFalse(AppTestSupport.showsTextContaining(listed, "other order"));
    }

    @Test
    public void receiptsMadeForACustomerAreTheCentresReceipts() {
        AppTestSupport.homeLoaded();
        // two receipts made on the form of the customer's 回款统计 "+"
        AppTestSupport.makeCustomerOnItsForm("EastHarbour");
        Intent detail = new Intent().putExtra("apptype_key", 4).putExtra("id", Long.parseLong(String.valueOf(server.records("customer").get(0).get("id"))));
        NewCustomerDetailActivity customer = Robolectric.buildActivity(NewCustomerDetailActivity.class, detail).setup().visible().get();
        billFromDetail(customer, "回款统计", "EastHarbour", "harbour deposit");
        billFromDetail(customer, "回款统计", "EastHarbour", "harbour balance");

        // the CRM centre's 回款 sums them on 本周 and 本年 and lists them
        CustomerRelationManageActivity crm = Robolectric.buildActivity(CustomerRelationManageActivity.class, new Intent()).setup().visible().get();
        View root = crm.getWindow().getDecorView();
        waitFor("the week's receipts summed", () -> countOf(root, "回款", "¥   1600.00"));
        assertTrue(crm.findViewById(R.id.directory_return_money_layout).isShown());
        crm.findViewById(R.id.directory_return_money_layout).performClick();
        View listed = Robolectric.buildActivity(com.jw.iworker.module.flow.returnMoney.view.ReturnMoneyListActivity.class,
                AppTestSupport.waitForStartedActivity(crm)).setup().visible().get().getWindow().getDecorView();
        waitFor("the receipts listed", () -> AppTestSupport.rowShowing(listed, "harbour deposit") != null
                && AppTestSupport.rowShowing(listed, "harbour balance") != null && AppTestSupport.showsTextContaining(listed, "800.00"));
        ((com.google.android.material.tabs.TabLayout) crm.findViewById(R.id.tab_layout)).getTabAt(2).view.performClick();
        waitFor("the year's receipts summed", () -> countOf(root, "回款", "¥   1600.00"));
    }

    @Test
    public void theMonthTabAsksForTheMonthAfterThePhoneIsTurned() {
        AppTestSupport.homeLoaded();
        org.robolectric.android.controller.ActivityController<CustomerRelationManageActivity> crm =
                Robolectric.buildActivity(CustomerRelationManageActivity.class, new Intent()).setup().visible();
        // the phone turned: the screen is made again from its saved state
        crm.recreate();
        int asked = server.received("client/get_directory_title_data.json").size();
        ((com.google.android.material.tabs.TabLayout) crm.get().findViewById(R.id.tab_layout)).getTabAt(1).view.performClick();
        waitFor("the 本月 figures asked", () -> server.received("client/get_directory_title_data.json").size() > asked);
        java.util.List<java.util.Map<String, String>> requests = server.received("client/get_directory_title_data.json");
        assertEquals("month", requests.get(requests.size() - 1).get("date_type"));
    }

    @Test
    @org.robolectric.annotation.Config(shadows = AppTestSupport.PhoneGeocoder.class)
    public void customersAddressIsPickedOnTheMap() {
        AppTestSupport.homeLoaded();
        AppTestSupport.phoneIsAt(31.2304, 121.4737);
        AppTestSupport.phoneKnowsAddress(31.2304, 121.4737, "上海市黄浦区南京东路100号", "上海市", "上海市", "黄浦区");
        CustomerRelationManageActivity activity = Robolectric.buildActivity(CustomerRelationManageActivity.class, new Intent())
                .setup().visible().get();
        activity.findViewById(R.id.right_iv).performClick();
        NewCreateCustomerActivity form = Robolectric.buildActivity(NewCreateCustomerActivity.class,
                AppTestSupport.waitForStartedActivity(activity)).setup().visible().get();
        // the 定位 row under the customer's address opens the map, which lists the phone's place; 确定 picks it
        org.junit.Assert.assertTrue(AppTestSupport.clickShowing(form.getWindow().getDecorView(), "定位"));
        Intent pick = AppTestSupport.waitForStartedActivity(form);
        com.jw.iworker.module.location.ui.CustomerLocationActivity map = Robolectric.buildActivity(
                com.jw.iworker.module.location.ui.CustomerLocationActivity.class, pick).setup().visible().get();
        waitFor("the phone's place listed", () -> AppTestSupport.rowOf(map.findViewById(R.id.location_lv), "南京东路100号") != null);
        // the places nearby follow it, which list the phone's place ([位置]) once
        androidx.recyclerview.widget.RecyclerView places = map.findViewById(R.id.location_lv);
        waitFor("the places nearby", () -> places.getAdapter().getItemCount() > 1 && places.getChildCount() == places.getAdapter().getItemCount());
        int phone = 0;
        for (int i = 0; i < places.getChildCount(); i++) {
            phone += AppTestSupport.showsText(places.getChildAt(i), "[位置]") ? 1 : 0;
        }
        assertEquals("the phone's place listed once", 1, phone);
        org.junit.Assert.assertTrue(AppTestSupport.clickShowing(map.findViewById(R.id.right_text_tv), "确定"));
        waitFor("the place picked", map::isFinishing);
        org.robolectric.Shadows.shadowOf(form).receiveResult(pick, org.robolectric.Shadows.shadowOf(map).getResultCode(),
                org.robolectric.Shadows.shadowOf(map).getResultIntent());
        waitFor("the address on the form", () -> AppTestSupport.showsText(form.getWindow().getDecorView(), "上海市黄浦区南京东路100号"));
    }

    @Test
    public void anAddressTypedOnTheCustomerFormStays() {
        AppTestSupport.homeLoaded();
        CustomerRelationManageActivity activity = Robolectric.buildActivity(CustomerRelationManageActivity.class, new Intent())
                .setup().visible().get();
        activity.findViewById(R.id.right_iv).performClick();
        NewCreateCustomerActivity form = Robolectric.buildActivity(NewCreateCustomerActivity.class,
                AppTestSupport.waitForStartedActivity(activity)).setup().visible().get();
        View formRoot = form.getWindow().getDecorView();
        waitFor("the address row", () -> AppTestSupport.clickShowing(formRoot, "客户地址"));
        Intent toEditor = shadowOf(form).getNextStartedActivityForResult().intent;
        Activity editor = Robolectric.buildActivity(com.jw.iworker.module.publicModule.ui.EditInformationActivity.class, toEditor)
                .setup().visible().get();
        ((EditText) editor.findViewById(R.id.formation_content_et)).setText("南京东路100号");
        editor.findViewById(R.id.right_text_tv).performClick();
        shadowOf(form).receiveResult(toEditor, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertTrue(AppTestSupport.showsText(formRoot, "南京东路100号"));
    }

    /** A customer of type A类 made on the form, kept on the phone by its detail: the older edit form shows A类 on its 客户类型 row alone. */
    @Test
    public void theOlderEditFormShowsTheTypeOnItsOwnRowAlone() {
        AppTestSupport.homeLoaded();
        CustomerRelationManageActivity activity = Robolectric.buildActivity(CustomerRelationManageActivity.class, new Intent())
                .setup().visible().get();
        activity.findViewById(R.id.right_iv).performClick();
        NewCreateCustomerActivity form = Robolectric.buildActivity(NewCreateCustomerActivity.class,
                AppTestSupport.waitForStartedActivity(activity)).setup().visible().get();
        View formRoot = form.getWindow().getDecorView();
        waitFor("the name row", () -> AppTestSupport.clickShowing(formRoot, "客户名称"));
        Intent nameCheck = shadowOf(form).getNextStartedActivityForResult().intent;
        CustomerCNKIActivity check = Robolectric.buildActivity(CustomerCNKIActivity.class, nameCheck).setup().visible().get();
        ((EditText) check.findViewById(R.id.edit_text)).setText("EastHarbour");
        check.findViewById(R.id.right_text_tv).performClick();
        shadowOf(form).receiveResult(nameCheck, Activity.RESULT_OK, shadowOf(check).getResultIntent());
        assertTrue(AppTestSupport.clickShowing(formRoot, "客户类型"));
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        JW_WheelView wheel = picker.getContentView().findViewById(R.id.first_wheelview);
        wheel.setCurrentItem(1);
        nudge(wheel, 60);
        picker.getContentView().findViewById(R.id.sure_layout).performClick();
        form.findViewById(R.id.create_customer_manager_cr).performClick();
        HashMap<Long, String> names = new HashMap<>();
        names.put(1L, "demo");
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent()
                .putExtra("extra.param.obj.key", new ArrayList<>(Collections.singletonList(1L))).putExtra("extra.param.obj1.key", names));
        form.findViewById(R.id.right_text_tv).performClick();
        waitFor("the customer made", form::isFinishing);
        long id = Long.parseLong(String.valueOf(server.records("customer").get(0).get("id")));
        View detail = Robolectric.buildActivity(com.jw.iworker.module.ppc.ui.MyProjectDetailActivity.class, new Intent()
                .putExtra("extra.param.type.key", 4).putExtra("extra.param.obj.key", id)).setup().visible().get().getWindow().getDecorView();
        waitFor("the customer's detail", () -> AppTestSupport.showsText(detail, "EastHarbour"));
        android.widget.LinearLayout rows = Robolectric.buildActivity(com.jw.iworker.module.myCustomer.ui.UpdateCustomerActivity.class,
                new Intent().putExtra("postId", (int) id)).setup().visible().get().findViewById(R.id.content_ll);
        int typed = 0;
        for (int i = 0; i < rows.getChildCount(); i++) {
            typed += AppTestSupport.showsText(rows.getChildAt(i), "A类") ? 1 : 0;
        }
        assertEquals(1, typed);
    }

    /**
     * From the customer's detail, its 预计回款, 回款统计 or 客户订单 row opens its list, whose "+" opens the bill's form naming the
     * customer: the 备注 typed (and a receipt's 金额, 800, on the form's number keys), submitted.
     */
    private static void billFromDetail(Activity customer, String row, String customerName, String note) {
        View shown = customer.getWindow().getDecorView();
        boolean receipt = !row.equals("客户订单");
        waitFor("the detail's " + row, () -> AppTestSupport.clickShowing(shown, row));
        Intent toList = AppTestSupport.waitForStartedActivity(customer);
        Activity list = row.equals("预计回款")
                ? Robolectric.buildActivity(com.jw.iworker.module.erpGoodsOrder.ui.allBill.ExpectedRRelationListActivity.class, toList).setup().visible().get()
                : receipt ? Robolectric.buildActivity(com.jw.iworker.module.flow.returnMoney.view.ReturnMoneyListActivity.class, toList).setup().visible().get()
                : Robolectric.buildActivity(com.jw.iworker.module.erpGoodsOrder.ui.allBill.ErpBillListActivity.class, toList).setup().visible().get();
        list.findViewById(R.id.right_iv).performClick();
        Intent toForm = AppTestSupport.waitForStartedActivity(list);
        Activity form = receipt
                ? Robolectric.buildActivity(com.jw.iworker.module.erpGoodsOrder.ui.expectbill.ToolsCreateActualReturnedActivity.class, toForm).setup().visible().get()
                : Robolectric.buildActivity(com.jw.iworker.commonModule.iWorkerTools.custom.customerVerify.ToolsCustomerVerifyBillAddActivity.class, toForm)
                        .setup().visible().get();
        View formRoot = form.getWindow().getDecorView();
        waitFor("the form naming the customer", () -> AppTestSupport.formField(formRoot, "备注") != null && AppTestSupport.showsText(formRoot, customerName));
        AppTestSupport.formField(formRoot, "备注").setText(note);
        if (receipt) {
            java.util.ArrayList<View> amount = new java.util.ArrayList<>();
            formRoot.findViewsWithText(amount, "金额", View.FIND_VIEWS_WITH_TEXT);
            View amountRow = amount.get(0);
            while (!amountRow.hasOnClickListeners()) {
                amountRow = (View) amountRow.getParent();
            }
            amountRow.performClick();
            View keys = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            for (int key : new int[] {R.id.btn_8, R.id.btn_0, R.id.btn_0, R.id.btn_sure}) {
                keys.findViewById(key).performClick();
            }
        }
        form.findViewById(R.id.right_text_tv).performClick();
        waitFor("the " + row + " made", form::isFinishing);
    }

    /** The user makes a task on the task form, its 关联客户 picked from the customer list when customer is given. */
    private static void makeTask(String text, String customer) {
        com.jw.iworker.module.task.ui.CreateTaskActivity form = Robolectric.buildActivity(com.jw.iworker.module.task.ui.CreateTaskActivity.class,
                new Intent()).setup().visible().get();
        ((com.jw.iworker.widget.AtEditText) form.findViewById(R.id.header_content_layout)).getEditTextView().setText(text);
        if (customer != null) {
            AppTestSupport.clickShowing(form.getWindow().getDecorView(), "关联客户");
            Intent toPick = shadowOf(form).getNextStartedActivityForResult().intent;
            PPCCustomerActivity picker = Robolectric.buildActivity(PPCCustomerActivity.class, toPick).setup().visible().get();
            waitFor("the customer to pick", () -> AppTestSupport.rowShowing(picker.getWindow().getDecorView(), customer) != null);
            AppTestSupport.rowShowing(picker.getWindow().getDecorView(), customer).performClick();
            shadowOf(form).receiveResult(toPick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        }
        form.findViewById(R.id.right_text_tv).performClick();
        waitFor("the task " + text + " sent", form::isFinishing);
    }

    /** Whether a shown detail row labelled so reads the count. */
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

    /** On the form's 添加附件 the user takes 选择文件 and picks the phone's file of that name, which is sent to the file server. */
    private static void pickFile(Activity form, String name) throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File file = new File(Environment.getExternalStorageDirectory(), name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), "gate B".getBytes(StandardCharsets.UTF_8));
        assertTrue(AppTestSupport.clickShowing(form.getWindow().getDecorView(), "添加附件"));
        ListView menu = ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView();
        menu.performItemClick(menu.getAdapter().getView(2, null, menu), 2, 2);
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        SelectDocActivity picker = Robolectric.buildActivity(SelectDocActivity.class, pick).setup().visible().get();
        ListView files = picker.findViewById(R.id.select_doc_lv);
        for (int i = 0; i < files.getCount(); i++) {
            if (name.equals(((FileItem) files.getItemAtPosition(i)).getName())) {
                files.performItemClick(files.getAdapter().getView(i, null, files), i, i);
            }
        }
        picker.findViewById(R.id.right_text_tv).performClick();
        shadowOf(form).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (!IUploadAttachmentServer.class.getName().equals(upload.getComponent().getClassName())) {
            upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        ThreadPoolExecutor uploads = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        long done = uploads.getCompletedTaskCount();
        Robolectric.buildIntentService(IUploadAttachmentServer.class, upload).create().handleIntent();
        // the upload runs in the background and its answer reaches the form on the main looper, as the user waits for its bar
        waitFor("the file's upload answered", () -> uploads.getCompletedTaskCount() > done && uploads.getActiveCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }


    /** A short slow drag (by dy, then back) that ends where it began: the wheel settles and reports its item. */
    private static void nudge(View wheel, int dy) {
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 10, 100 + dy, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10, 100, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 10, 100, 0));
    }
}
