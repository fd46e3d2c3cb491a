/*
 * Declares the named actions a status screen can invoke, each as its own public method. Every body
 * is empty except associated, which returns a new ErpButton, so calling any of these on this class
 * itself changes nothing. Most methods take no arguments, and the rest carry only what the action
 * needs: a layout for associated and a pushed button for toolsBillRelevance. The names ending in
 * Bill or BillInvoke are bill variants of the general actions, and BillDetailAction declares
 * methods with these signatures that send ERP action ids such as erp_submit and erp_open.
 */
package com.jw.iworker.module.publicModule.statusAction.invoke;

import com.jw.iworker.module.ppc.expectedReturn.model.ErpButton;
import com.jw.iworker.module.ppc.expectedReturn.model.PushButton;
import com.jw.iworker.widget.ActionLayout;

public class ActionMethod {

    public void auditInvoke(){

    }
    public void flowInvoke(){

    }
    public void deleteInvoke(){

    }
    public void submitInvoke(){

    }

    public void close(){
    }
    public void stop(){
    }
    public void replayInvoke(){

    }

    public void restartInvoke(){
    }

    public void urgeInvoke(){
    }
    public void transferInvoke(){
    }

    public void convert(){
    }

    public void editInvoke(){
    }

    public void claim(){
    }
    public void resume(){
    }
    public void revokeInvoke(){
    }

    public void pause(){
    }

    public void toTaskInvoke(){
    }

    public void unAuditInvoke(){
    }

    public void finishInvoke(){
    }

    public void backInvoke() {
    }

    public void copy() {
    }

    public void photo(){
    }
    public void invalid(){
    }
    public void callBack(){
    }
    public void cancelPraise(){
    }
    public void agree(){
    }
    public void reject(){
    }
    public void taskConfirm(){
    }
    public void attendInvoke(){
    }
    public void accept() {
    }
    public void createSubTask(){
    }

    public void evaluate(){
    }

    public void cancelAttend(){
    }

    public void associatedExpectedReturnedMoney(){
    }


    public void toReturnedMoney(){
    }

    public void billContract(){
    }

    public void baseCrmBusiness(){
    }

    public void pay(){
    }



    public void pushBillReturnSale(){
    }


    public void confirmBill(){
    }
    /**
     * Bill-specific counterparts of submit, open, agree, back, revoke, close, un-audit, edit and
     * delete are kept separate from the general ones, so a bill screen and a flow screen can
     * answer the same button differently.
     */
    public void submitBillInvoke(){
    }
    public void associatedWorkflow(){
    }


    /**
     * Returns a fresh, empty ErpButton rather than null, so callers that read the result always
     * get an object here. The layout argument is not read.
     */
    public ErpButton associated(ActionLayout layout){
        return new ErpButton();
    }

    public void openBillInvoke(){
    }

    public void agreeBill(){
    }

    public void backBillInvoke(){
    }

    public void revokeBillInvoke(){
    }
    public void closeBill(){
    }

    public void unAuditBillInvoke(){
    }

    public void editBillInvoke(){
    }

    public void erpPrint(){
    }
    public void erpModelPrint(){
    }

    public void erpBillCopy(){
    }

    public void deleteBillInvoke(){
    }

    public void addAttend(){
    }

    public void outingAttendInvoke(){
    }

    public void mesBillCheck(){
    }
    public void mesBillStart(){
    }
    public void mesBillReport(){
    }
    public void mesBillReportNum(){
    }
    public void mesBillReportSum(){
    }

    public void printInvoke(){
    }

    public void relationWorkflow(){
    }

    public void toolsEvaluate(){
    }

    /**
     * The button argument is ignored here. A method with the same signature in BillDetailAction
     * reads the button's key and rule key to request a push-down conversion.
     */
    public void toolsBillRelevance(PushButton mPushButton){
    }

    public void toAfrInvoke(){
    }

    public void praise(){
    }

    public void toDoproductionInStock(){
    }

    public void toDoproductionPicking() {
    }

    public void toBusinessFlowAuditTransfer(){
    }



}
