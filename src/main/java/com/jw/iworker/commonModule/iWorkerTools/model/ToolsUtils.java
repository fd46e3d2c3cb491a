/*
 * Evaluates arithmetic expression strings and supports form templates: it builds a form widget
 * from a numeric input type, configures batch-number widgets from stored template info, compares
 * layout tags, and orders template entries from a cached sort configuration. Expression evaluation
 * runs in two phases on instance state: prepare turns infix text into a postfix token stack using
 * an operator stack, then calculate reverses that stack and folds it with an operand stack. The
 * template helpers are static and share no state. sortListEntryModel relies on getSortList to
 * find, in nested JSON, the sort entries for the list's parent key.
 */
package com.jw.iworker.commonModule.iWorkerTools.model;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.commonModule.form.view.formWidgets.BaseFormView;
import com.jw.iworker.commonModule.form.view.formWidgets.FormAssociatedOrderView;
import com.jw.iworker.commonModule.form.view.formWidgets.FormBatchNumberView;
import com.jw.iworker.commonModule.form.view.formWidgets.FormCheckBoxView;
import com.jw.iworker.commonModule.form.view.formWidgets.FormCitySelectView;
import com.jw.iworker.commonModule.form.view.formWidgets.FormDateSelectView;
import com.jw.iworker.commonModule.form.view.formWidgets.FormDetailDateView;
import com.jw.iworker.commonModule.form.view.formWidgets.FormDetailMultiView;
import com.jw.iworker.commonModule.form.view.formWidgets.FormDetailSingleView;
import com.jw.iworker.commonModule.form.view.formWidgets.FormEntryTitleView;
import com.jw.iworker.commonModule.form.view.formWidgets.FormErpBatchEntryView;
import com.jw.iworker.commonModule.form.view.formWidgets.FormErpPickerView;
import com.jw.iworker.commonModule.form.view.formWidgets.FormFileSelectView;
import com.jw.iworker.commonModule.form.view.formWidgets.FormFilterDateRangeView;
import com.jw.iworker.commonModule.form.view.formWidgets.FormGoodPickerView;
import com.jw.iworker.commonModule.form.view.formWidgets.FormMobileAddressBookView;
import com.jw.iworker.commonModule.form.view.formWidgets.FormMultiInputView;
import com.jw.iworker.commonModule.form.view.formWidgets.FormNewFilterDateRangeView;
import com.jw.iworker.commonModule.form.view.formWidgets.FormNumberInputView;
import com.jw.iworker.commonModule.form.view.formWidgets.FormPositionView;
import com.jw.iworker.commonModule.form.view.formWidgets.FormPositiveNumberInputView;
import com.jw.iworker.commonModule.form.view.formWidgets.FormRadioSelectView;
import com.jw.iworker.commonModule.form.view.formWidgets.FormSelectUserView;
import com.jw.iworker.commonModule.form.view.formWidgets.FormSingleInputView;
import com.jw.iworker.commonModule.form.view.formWidgets.FormStatusSwitchView;
import com.jw.iworker.commonModule.form.view.formWidgets.FormTabsTitleView;
import com.jw.iworker.commonModule.form.view.formWidgets.FormTimeSelectView;
import com.jw.iworker.commonModule.form.view.formWidgets.FormTreeDropBoxView;
import com.jw.iworker.commonModule.form.view.formWidgets.FormUnitPrecisionView;
import com.jw.iworker.commonModule.form.view.formWidgets.FormUpImageView;
import com.jw.iworker.commonModule.form.view.formWidgets.FromDropDownBoxView;
import com.jw.iworker.commonModule.form.view.formWidgets.FromNewTabsView;
import com.jw.iworker.commonModule.iWorkerTools.ToolsCacheTemplateHelp;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBeanHelper;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateLayoutTagModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsTemplateInfoModel;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.StringUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.Stack;

public class ToolsUtils {

    /**
     * Both stacks are instance state that calculate clears before each run, so calls on one
     * instance share them and must not overlap.
     */
    private Stack<String> postfixStack = new Stack<>(); // 后缀式栈
    private Stack<Character> opStack = new Stack<>(); // 运算符栈
    /**
     * Indexed by char minus 40, which covers ASCII '(' (40) through '/' (47): '(' 0, ')' 3, '*' 2,
     * '+' 1, ',' -1, '-' 1, '.' 0, '/' 2; the ',' entry is lowest, matching its use as the
     * operator stack's bottom marker.
     */
    private int[] operatPriority = new int[] { 0, 3, 2, 1, -1, 1, 0, 2 };

    public void detailAlgorithm(String algorithm){
        StringUtils.isNotBlank(algorithm);
    }

    /**
     * Returns the value of an infix expression with + - * / and parentheses, e.g. "2+3*4": prepare
     * leaves postfix 2 3 4 * + with 2 at the bottom, reversal puts 2 on top so popping yields
     * tokens left to right, 3*4 gives 12, then 2+12 gives 14.
     */
    public double calculate(String exp) {
        Stack<String> results = new Stack<String>();
        postfixStack.clear();
        opStack.clear();
        prepare(exp);
        Collections.reverse(postfixStack); // 将后缀式栈反转
        String firstValue, secondValue, currentValue; // 参与计算的第一个值，第二个值和算术运算符
        while (!postfixStack.isEmpty()) {
            currentValue = postfixStack.pop();
            // A token longer than one char is an operand, such as "-5"; otherwise its char is
            // tested. Operand tokens hold digits and '.', and '.' is not an operator, so "1.5"
            // stays one token.
            if (currentValue.length() > 1 || !isOperator(currentValue.charAt(0))) {// 如果不是运算符则存入操作数栈中
                results.push(currentValue);
            } else {
                // An operator with no operands is skipped; otherwise the top operand is the
                // right-hand value, so the tokens 8 2 - compute 8-2.
                if (results.size() > 0) {
                    secondValue = results.pop(); // 如果是运算符则从操作数栈中取两个值和该数值一起参与运算
                    firstValue = results.pop();
                    String tempResult = calculate(firstValue, secondValue, currentValue.charAt(0));
                    results.push(tempResult);// 将运算结果重新存入操作数栈中
                }
            }
        }
        // The operand left on the stack is the result, parsed with Double.valueOf.
        return Double.valueOf(results.pop());
    }

    /**
     * Shunting-yard conversion: number chars accumulate until an operator ends them as one token,
     * operators move to the postfix stack by priority, and parentheses group.
     */
    private void prepare(String expression) {
        opStack.push(',');// 运算符放入栈底元素逗号，此符号优先级最低
        char[] arr = expression.toCharArray();
        int currentIndex = 0; // 当前数值的起始位置
        int count = 0; // 上次算术运算符到本次算术运算符之间的字符长度，便于取出之间的数值

        for (int i = 0; i < arr.length; i++) {
            char currentOp = arr[i]; // 当前操作符
            // A '-' at the start or right after an operator other than ')' is the sign of a number.
            boolean isSign = currentOp == '-' && count == 0 && (i == 0 || arr[i - 1] != ')')
                    && (i + 1 >= arr.length || arr[i + 1] != '(');
            // With "3*-5" the '-' follows '*' with count 0 and precedes '5', so it becomes the
            // first char of the token "-5"; in "-(1)" or "(1)-2" it stays an operator.
            if (isOperator(currentOp) && !isSign) { // 如果当前字符是运算符
                // count is 0 at the start and right after ')' or another operator, so no empty
                // token is pushed.
                if (count > 0) {
                    postfixStack.push(new String(arr, currentIndex, count));// 取两个运算符之间的数字
                }
                char peekOp = opStack.peek(); // 获取操作符栈的栈顶元素
                if (currentOp == ')') {// 遇到反括号则将运算符栈中的元素移除到后缀式栈中直到遇到左括号
                    // Operators go to the output up to the matching '(', which is then discarded;
                    // ')' itself is never stacked.
                    while (opStack.peek() != '(') {
                        postfixStack.push(String.valueOf(opStack.pop()));
                    }
                    opStack.pop();
                } else {
                    // '(' is pushed without popping; other operators first pop stacked ones of
                    // equal or higher priority, so equal ones run left to right: in "8-2+1" the
                    // '-' is output before '+' is stacked, giving 7.
                    while (currentOp != '(' && peekOp != ',' && compare(currentOp, peekOp)) {
                        postfixStack.push(String.valueOf(opStack.pop()));
                        peekOp = opStack.peek();
                    }
                    opStack.push(Character.valueOf(currentOp));
                }
                // The next number starts after this operator.
                count = 0;
                currentIndex = i + 1;
            } else {
                count++;
            }
        }
        // A trailing single char is kept only when it is not an operator, which drops a lone
        // trailing sign, as in "3*-", where the '-' was counted as a number char.
        if (count > 1 || (count == 1 && !isOperator(arr[currentIndex]))) {// 最后一个字符不是括号或者其他运算符的则加入后缀式栈中
            postfixStack.push(new String(arr, currentIndex, count));
        }

        while (opStack.peek() != ',') {
            postfixStack.push(String.valueOf(opStack.pop())); // 将操作符栈中的剩余的元素添加到后缀式栈中
        }
    }

    /**
     * 判断是否为运算符
     */
    private boolean isOperator(char c) {
        return c == '+' || c == '-' || c == '*' || c == '/' || c == '(' || c == ')';
    }

    /**
     * With '(' on the stack (priority 0) this is false for any of + - * /, so operators inside a
     * group stay stacked until ')'.
     */
    public boolean compare(char cur, char peek) {// 如果peek优先级不低于cur，返回true
        if (operatPriority[(peek) - 40] >= operatPriority[(cur) - 40]) {
            return true;
        }
        return false;
    }

    /**
     * 按照给定的运算符计算结果
     */
    private String calculate(String firstValue, String secondValue, char currentOp) {
        String result = "";
        switch (currentOp) {
            case '+':
                result = String.valueOf(ArithHelper.add(firstValue, secondValue));
                break;
            case '-':
                result = String.valueOf(ArithHelper.sub(firstValue, secondValue));
                break;
            case '*':
                result = String.valueOf(ArithHelper.mul(firstValue, secondValue));
                break;
            case '/':
                result = String.valueOf(ArithHelper.div(firstValue, secondValue));
                break;
        }
        return result;
    }

    /**
     * Creates the widget for the item's input_type, or null for a null item or an unlisted type;
     * isFormDisabled reaches only the constructors that take it, and some types share a widget,
     * such as 6 and 24 for the drop-down and 12 and 20 for the image view.
     */
    public static BaseFormView initToolsBaseView(TemplateViewItemBean viewItemBean, Context context, boolean isFormDisabled){
        if (viewItemBean == null){
            return null;
        }
        BaseFormView baseFormView = null;
        switch (viewItemBean.getInput_type()){
            case 125:
                baseFormView =new FormRadioSelectView(context);//下拉单选
                break;
            case 126:
                baseFormView=new FormCheckBoxView(context);//下拉多选
                break;
            case 6:
            case 24:
                baseFormView =new FromDropDownBoxView(context);//下拉
                break;
            case 40:
                baseFormView =new FormTreeDropBoxView(context);//树形下拉
                break;
            case 1:
                baseFormView =new FormSingleInputView(context,isFormDisabled);//单行文本
                break;
            case 10:
                baseFormView =new FormMultiInputView(context);//多行文本
                break;
            case 3:
                baseFormView =new FormDateSelectView(context);//日期
                break;
            case 2:
                baseFormView =new FormNumberInputView(context);//数字，
                break;

            case 7:
                baseFormView =new FormTimeSelectView(context);//时间
                break;
            case 12://图片
                baseFormView =new FormUpImageView(context);
                break;
            case 22://正整数，
                baseFormView =new FormPositiveNumberInputView(context);
                break;
            case 109://关联单据
                baseFormView =new FormAssociatedOrderView(context);
                break;
            case 107://选择人员
                baseFormView =new FormSelectUserView(context);
                break;
            case 116://文件附件
                baseFormView =new FormFileSelectView(context);
                break;
            case 20://图片显示
                baseFormView=new FormUpImageView(context);
                break;
            case 133://坐标
                baseFormView =new FormPositionView(context);
                break;

            case 14://表格明细嵌套
                baseFormView=new FormDetailSingleView(context,isFormDisabled);

                break;
            case 123:
                baseFormView=new FromNewTabsView(context);//表格子表单
                break;
            case 131://手机通讯录
                baseFormView =new FormMobileAddressBookView(context);
                break;
            case 67://表单页签
                baseFormView =new FormTabsTitleView(context,isFormDisabled);
                break;
            case 65://装饰标题
                baseFormView =new FormEntryTitleView(context,isFormDisabled);
                break;
            case 127://批号统计
                baseFormView=new FormBatchNumberView(context,isFormDisabled);
                // Batch widgets are also configured from stored template info right after
                // creation.
                detailFromBatchView(baseFormView,viewItemBean.getView_key());
                break;
            case 11200://报表时间范围选择
                baseFormView = new FormNewFilterDateRangeView(context);
                break;
            case 112://时间范围选择
                baseFormView = new FormFilterDateRangeView(context);
                break;
            case 100:
                baseFormView=new FormDetailDateView(context);
                break;
            case 110:
                baseFormView =new FormDetailMultiView(context,isFormDisabled);
                break;
            case 105:
                baseFormView =new FormCitySelectView(context);
                break;
            case 13:
                baseFormView =new FormErpBatchEntryView(context);
                break;
            case 33:
                baseFormView =new FormErpPickerView(context);
                break;
            case 16:
                baseFormView = new FormGoodPickerView(context);
                break;
            case 9:
                baseFormView=new FormStatusSwitchView(context);
                break;
            case 108:
                baseFormView = new FormUnitPrecisionView(context);
                break;
            default:
                break;
        }
        return baseFormView;
    }


    /**
     * Expects a FormBatchNumberView, since the cast fails for any other view. It finds stored
     * template info by view_key: with no record the view is left as is, with batching off it is
     * hidden as GONE, otherwise it gets the stored batch type and name.
     */
    public static void detailFromBatchView(BaseFormView formView,String viewKey) {
        FormBatchNumberView batchNumberView = (FormBatchNumberView) formView;
        ToolsTemplateInfoModel tableCodeModel = (ToolsTemplateInfoModel) DbHandler.findById(ToolsTemplateInfoModel.class , "view_key" , viewKey);
        if (tableCodeModel != null){
            if (!tableCodeModel.isBatch_is_open()){
                batchNumberView.setVisibility(View.GONE);
                return;
            }
            batchNumberView.setBatchNumberType(tableCodeModel.getBatch_type() , tableCodeModel.getBatchName());
        }
    }

    /**
     * Returns false for a null model or a blank structure on either side. A left structure of
     * "header" matches any right model, e.g. ("header",1) against ("body",5) is true; otherwise
     * structure and tag number must both match, so ("body",2) against ("body",3) is false.
     */
    public static boolean compareTemplateTagNumber(TemplateLayoutTagModel leftModel , TemplateLayoutTagModel rightModel){
        if (leftModel == null || rightModel == null){
            return false;
        }
        String left_structure = leftModel.getStructure();
        int left_tag_number = leftModel.getTagNum();
        String right_structure = rightModel.getStructure();
        int right_tag_number = rightModel.getTagNum();
        if (StringUtils.isNotBlank(left_structure) && StringUtils.isNotBlank(right_structure)){
            if (left_structure.equals("header")){
                return true;
            }
            if (left_structure.equals(right_structure) && left_tag_number == right_tag_number){
                return true;
            }
        }
        return false;
    }

    /**
     * Passes both keys straight through to TemplateBeanHelper.getInfoMessage.
     */
    public static String getTemplateInfoData(String parentItemKey,String viewKey){

        return TemplateBeanHelper.getInfoMessage(parentItemKey,viewKey);

    }

    /**
     * Reorders entries in place by the cached sort configuration for templateKey; a blank key, no
     * cached data or an empty list leaves the list untouched.
     */
    public static void sortListEntryModel(String templateKey , List<TemplateViewItemBean> listEntries){
        if (StringUtils.isBlank(templateKey)){
            return;
        }
        String sortData = ToolsCacheTemplateHelp.getCacheSortTemplate(templateKey);
        if (StringUtils.isNotBlank(sortData) && CollectionUtils.isNotEmpty(listEntries)){
            // The sort entries are looked up by the first entry's parent key, so all entries are
            // taken to share one parent.
            JSONObject jsonObject = getSortList(sortData , listEntries.get(0).getParent_item_key());
            if (jsonObject != null){
                Set<String> iterator = jsonObject.keySet();
                for (String tempKey:iterator){
                    JSONObject currentObject =jsonObject.getJSONObject(tempKey);
                    int orderIndex = currentObject.getIntValue("order_index");
                    String currentItemKey =currentObject.getString("item_key");
                    for (TemplateViewItemBean listEntry:listEntries){
                        // Only the first entry with the matching item_key gets the order.
                        if (currentItemKey.equals(listEntry.getItem_key())){
                           // Inverting the index lets the descending sort below put lower
                           // order_index first: indexes 1 and 3 give 9999 and 9997, so the entry
                           // with 1 comes first.
                           int config_order = 10000 - orderIndex;
                            listEntry.setViewItemConfigOrderIndex(config_order);
                            break;
                        }
                    }
                }
            }
            // Sorting runs even when no sort entries were found; Collections.sort is stable, so
            // entries with equal config order keep their relative order, and unmatched entries
            // keep whatever config order they already had.
            Collections.sort(listEntries, new Comparator<TemplateViewItemBean>() {
                @Override
                public int compare(TemplateViewItemBean lhs, TemplateViewItemBean rhs) {
                    // 按配置顺序降序排列
                    return Integer.compare(rhs.getViewItemConfigOrderIndex(), lhs.getViewItemConfigOrderIndex());
                }
            });
        }


    }

    /**
     * Searches nested sort JSON for parendKey, where each value is an object whose "sons" field
     * holds its children as JSON text. A key found at this level returns its parsed "sons";
     * otherwise each child's "sons" is searched depth first and the first match is returned, or
     * null if there is none.
     */
    public static JSONObject getSortList(String sortData ,String parendKey){
        JSONObject jsonObject = JSONObject.parseObject(sortData);
        if (jsonObject.containsKey(parendKey)) {//内循环
            JSONObject sonObject = jsonObject.getJSONObject(parendKey);
            String child = sonObject.getString("sons");
            // A failure to parse the found "sons" is printed and the method returns null without
            // searching further.
            try {
                JSONObject sonSonObject = JSON.parseObject(child);
                return sonSonObject;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {//外循环
            Set<String> iterator = jsonObject.keySet();
            for (String tempKey : iterator) {
                JSONObject sonObject = jsonObject.getJSONObject(tempKey);
                String child = sonObject.getString("sons");
                if (StringUtils.isNotBlank(child)) {
                    JSONObject sonJsonObject = getSortList(child, parendKey);
                    if (sonJsonObject != null) {
                        return sonJsonObject;
                    }
                }
            }
        }
        return null;
    }

}
