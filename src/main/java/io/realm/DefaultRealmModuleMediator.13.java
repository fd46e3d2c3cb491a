/*
 * Builds a model object from a JSON stream for whichever persisted model class the caller names,
 * by picking that class's proxy and handing it the work. The single method checks the requested
 * class, then compares it against a fixed chain of model classes until one is equal. The matching
 * `<SimpleName>RealmProxy` class's static `createUsingJsonStream` gets the same `realm` and
 * `reader` unchanged, and its result is cast back to the requested type. A class with no entry in
 * the chain ends in an exception from the base mediator instead of a result.
 */
package io.realm;

import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsTemplateInfoModel;
import com.jw.iworker.db.model.New.AppControlModel;
import com.jw.iworker.db.model.New.ApplicationOAAndErpModel;
import com.jw.iworker.db.model.New.AttendAddressListModel;
import com.jw.iworker.db.model.New.AttendSignDetailModel;
import com.jw.iworker.db.model.New.BaseOption;
import com.jw.iworker.db.model.New.BasicDataStateModel;
import com.jw.iworker.db.model.New.ChatLegacyInformation;
import com.jw.iworker.db.model.New.CommonlyUsedModel;
import com.jw.iworker.db.model.New.ConfigVersion;
import com.jw.iworker.db.model.New.CustomerContacts;
import com.jw.iworker.db.model.New.CustomerFields;
import com.jw.iworker.db.model.New.CustomerType;
import com.jw.iworker.db.model.New.DraftModel;
import com.jw.iworker.db.model.New.File;
import com.jw.iworker.db.model.New.FlowReplaceModel;
import com.jw.iworker.db.model.New.FlowTypeItemModel;
import com.jw.iworker.db.model.New.FlowTypeModel;
import com.jw.iworker.db.model.New.GuideLoadModel;
import com.jw.iworker.db.model.New.InviteSenderModel;
import com.jw.iworker.db.model.New.MessageGroupNumber;
import com.jw.iworker.db.model.New.MyAnnouncement;
import com.jw.iworker.db.model.New.MyBaseAll;
import com.jw.iworker.db.model.New.MyBusiness;
import com.jw.iworker.db.model.New.MyBusinessPhase;
import com.jw.iworker.db.model.New.MyBusinessSource;
import com.jw.iworker.db.model.New.MyComment;
import com.jw.iworker.db.model.New.MyCompany;
import com.jw.iworker.db.model.New.MyCustomFlowField;
import com.jw.iworker.db.model.New.MyCustomer;
import com.jw.iworker.db.model.New.MyExpenseDetail;
import com.jw.iworker.db.model.New.MyFlow;
import com.jw.iworker.db.model.New.MyFlowAudit;
import com.jw.iworker.db.model.New.MyFlowTemplate;
import com.jw.iworker.db.model.New.MyGroup;
import com.jw.iworker.db.model.New.MyInformation;
import com.jw.iworker.db.model.New.MyInvite;
import com.jw.iworker.db.model.New.MyMedia;
import com.jw.iworker.db.model.New.MyMessage;
import com.jw.iworker.db.model.New.MyMessageGroup;
import com.jw.iworker.db.model.New.MyMessageInfo;
import com.jw.iworker.db.model.New.MyNotification;
import com.jw.iworker.db.model.New.MyOrganization;
import com.jw.iworker.db.model.New.MyPlatform;
import com.jw.iworker.db.model.New.MyPlatformInfo;
import com.jw.iworker.db.model.New.MyPost;
import com.jw.iworker.db.model.New.MyProject;
import com.jw.iworker.db.model.New.MyRemindOption;
import com.jw.iworker.db.model.New.MySignInfo;
import com.jw.iworker.db.model.New.MySurvey;
import com.jw.iworker.db.model.New.MySurveyQuest;
import com.jw.iworker.db.model.New.MySurveyQuestionOptionAnswer;
import com.jw.iworker.db.model.New.MyTask;
import com.jw.iworker.db.model.New.MyTaskAssign;
import com.jw.iworker.db.model.New.MyTaskFlow;
import com.jw.iworker.db.model.New.MyTaskFlowListReplace;
import com.jw.iworker.db.model.New.MyTaskReplace;
import com.jw.iworker.db.model.New.MyTaskType;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.db.model.New.MyVoteOption;
import com.jw.iworker.db.model.New.MyWorkPlan;
import com.jw.iworker.db.model.New.OrgChange;
import com.jw.iworker.db.model.New.PostFile;
import com.jw.iworker.db.model.New.PostPicture;
import com.jw.iworker.db.model.New.PreferFlowTypeModel;
import com.jw.iworker.db.model.New.ProjectType;
import com.jw.iworker.db.model.New.RelationData;
import com.jw.iworker.db.model.New.ScheduleListModel;
import com.jw.iworker.db.model.New.SendBackBaseConfig;
import com.jw.iworker.db.model.New.SendBackConfig;
import com.jw.iworker.db.model.New.SendTaskConfig;
import com.jw.iworker.db.model.New.SendWorkPlanConfig;
import com.jw.iworker.db.model.New.TaskFlowTemplate;
import com.jw.iworker.db.model.New.TaskFlowType;
import com.jw.iworker.db.model.New.TopicSummary;
import com.jw.iworker.db.model.New.UserChange;
import com.jw.iworker.hybrid.param.H5ResourceVersionParam;
import com.jw.iworker.module.application.hybridApp.bean.WebResourceVersionParam;
import com.jw.iworker.module.application.model.MyNewApplication;
import com.jw.iworker.module.application.model.NewApplicationModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpCustomerModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpFlowModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsTypeModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpNewGoodsModel;
import com.jw.iworker.module.erpGoodsOrder.model.GoodsBrandModel;
import com.jw.iworker.module.erpGoodsOrder.model.ProductBatchDetailBean;
import com.jw.iworker.module.erpGoodsOrder.ui.stockTaking.model.ErpLoadModel;
import com.jw.iworker.module.erpGoodsOrder.ui.stockTaking.model.GoodsModel;
import com.jw.iworker.module.erpGoodsOrder.ui.stockTaking.model.StockGoodsModel;
import com.jw.iworker.module.erpGoodsOrder.ui.supplier.model.SupplierModel;
import com.jw.iworker.module.erpSystem.cashier.bean.CartBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CartProductBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CategoryProductBean;
import com.jw.iworker.module.erpSystem.cashier.bean.ProductBean;
import com.jw.iworker.module.erpSystem.cruiseShop.bean.CruiseShopTypeSaveDataBean;
import com.jw.iworker.module.flow.returnMoney.model.MoneyAccountModel;
import com.jw.iworker.module.flow.returnMoney.model.MoneySpeciesModel;
import com.jw.iworker.module.imchat.bean.PostVideo;
import com.jw.iworker.module.member.model.MemberModel;
import com.jw.iworker.module.mes.ui.query.module.MaBomEntryModel;
import com.jw.iworker.module.mes.ui.query.module.MesBsMouldModel;
import com.jw.iworker.module.mes.ui.query.module.MesCapacityWcModel;
import com.jw.iworker.module.mes.ui.query.module.MesCard_Model;
import com.jw.iworker.module.mes.ui.query.module.MesDeviceDebugCardModel;
import com.jw.iworker.module.mes.ui.query.module.MesDeviceDebugModel;
import com.jw.iworker.module.mes.ui.query.module.MesQuInspecCheckedItemModel;
import com.jw.iworker.module.mes.ui.query.module.MesQuInspecModel;
import com.jw.iworker.module.mes.ui.query.module.MesQualityItemModel;
import com.jw.iworker.module.mes.ui.query.module.MesRcWpentryPlanModel;
import com.jw.iworker.module.mes.ui.query.module.MesSchemeWcCardModel;
import com.jw.iworker.module.mes.ui.query.module.MesSchemeWcModel;
import com.jw.iworker.module.mes.ui.query.module.MesSchemeWcSectionModel;
import com.jw.iworker.module.mes.ui.query.module.MesWorkCenterModel;
import com.jw.iworker.module.mes.ui.query.module.MesWpentryPlanModel;
import com.jw.iworker.module.mes.ui.query.module.MesjobbillModel;
import com.jw.iworker.module.mes.ui.query.module.MesjobcheckModel;
import com.jw.iworker.module.ppc.bean.CustomerMiddleTableModel;
import com.jw.iworker.module.ppc.expectedReturn.model.PushButton;
import com.jw.iworker.module.publicModule.ui.bean.MyTaskGrade;
import com.jw.iworker.module.salary.model.HistoricalSalaryModel;
import com.jw.iworker.module.salary.model.SalaryModel;
import com.jw.iworker.module.task.ui.GoodsMessage;
import com.jw.iworker.module.task.ui.model.PatrolStore;

import io.realm.annotations.RealmModule;
import io.realm.internal.RealmProxyMediator;

/**
 * Marks this class as a Realm module and extends Realm's `RealmProxyMediator`, so the base class's
 * helpers (`checkClass`, `getMissingProxyClassException`) are available here. The class has no
 * fields, so the method below depends only on its arguments and shares no state between calls. It
 * is package-private, which limits direct use to code in `io.realm`.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {


    /**
     * Returns a new instance of `clazz` read from `reader`, typed as `E` so callers need no cast.
     * All parsing is done by the per-class proxy that matches `clazz`; this method only chooses it
     * and adapts the return type. Any `IOException` raised while a proxy reads the stream is not
     * caught here and reaches the caller as declared. `java.io.IOException` is written out in
     * full, and the name `File` in this class means the imported model type (see the `File`
     * branch).
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, android.util.JsonReader reader)
        throws java.io.IOException {
        // Runs the base mediator's validation of `clazz` before any branch is tried, so every
        // request goes through the same check no matter which model it names. The branches below
        // call `clazz.equals(...)`, so they rely on `clazz` being a usable `Class` object by this
        // point.
        checkClass(clazz);

        // Dispatch uses `Class.equals`, which is exact identity of the class, not `instanceof` or
        // `isAssignableFrom`. Only the model class itself matches. A subclass, or a proxy class
        // passed in place of its model, matches no branch and falls through to the exception at
        // the end. Example: `createUsingJsonStream(MyGroup.class, realm, reader)` matches here on
        // the first comparison and never evaluates the later tests.
        if (clazz.equals(MyGroup.class)) {
            // `clazz.cast` is a runtime-checked cast to `E`. Because `clazz` was just shown equal
            // to `MyGroup.class`, the `MyGroup` value returned by the proxy passes the check and
            // comes back as `E` with no unchecked warning. Every branch repeats this pattern with
            // its own model and proxy.
            return clazz.cast(MyGroupRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SupplierModel.class)) {
            return clazz.cast(SupplierModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MyBaseAll.class)) {
            return clazz.cast(MyBaseAllRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(TaskFlowTemplate.class)) {
            return clazz.cast(TaskFlowTemplateRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MySurvey.class)) {
            return clazz.cast(MySurveyRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(PushButton.class)) {
            return clazz.cast(PushButtonRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MesWorkCenterModel.class)) {
            return clazz.cast(MesWorkCenterModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MesSchemeWcSectionModel.class)) {
            return clazz.cast(MesSchemeWcSectionModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MyCustomFlowField.class)) {
            return clazz.cast(MyCustomFlowFieldRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MesBsMouldModel.class)) {
            return clazz.cast(MesBsMouldModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(PostFile.class)) {
            return clazz.cast(PostFileRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SalaryModel.class)) {
            return clazz.cast(SalaryModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MesCard_Model.class)) {
            return clazz.cast(MesCard_ModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MySurveyQuest.class)) {
            return clazz.cast(MySurveyQuestRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SendTaskConfig.class)) {
            return clazz.cast(SendTaskConfigRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(StockGoodsModel.class)) {
            return clazz.cast(StockGoodsModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MyTaskAssign.class)) {
            return clazz.cast(MyTaskAssignRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MyMedia.class)) {
            return clazz.cast(MyMediaRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MyPlatformInfo.class)) {
            return clazz.cast(MyPlatformInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MoneySpeciesModel.class)) {
            return clazz.cast(MoneySpeciesModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MyTask.class)) {
            return clazz.cast(MyTaskRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ToolsTemplateInfoModel.class)) {
            return clazz.cast(ToolsTemplateInfoModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CustomerFields.class)) {
            return clazz.cast(CustomerFieldsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(PreferFlowTypeModel.class)) {
            return clazz.cast(PreferFlowTypeModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MyNewApplication.class)) {
            return clazz.cast(MyNewApplicationRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(TemplateBean.class)) {
            return clazz.cast(TemplateBeanRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MyVoteOption.class)) {
            return clazz.cast(MyVoteOptionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(PostVideo.class)) {
            return clazz.cast(PostVideoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MyExpenseDetail.class)) {
            return clazz.cast(MyExpenseDetailRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ErpFlowModel.class)) {
            return clazz.cast(ErpFlowModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MyTaskType.class)) {
            return clazz.cast(MyTaskTypeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ScheduleListModel.class)) {
            return clazz.cast(ScheduleListModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MyUser.class)) {
            return clazz.cast(MyUserRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(H5ResourceVersionParam.class)) {
            return clazz.cast(H5ResourceVersionParamRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MyTaskFlowListReplace.class)) {
            return clazz.cast(MyTaskFlowListReplaceRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SendBackBaseConfig.class)) {
            return clazz.cast(SendBackBaseConfigRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MyRemindOption.class)) {
            return clazz.cast(MyRemindOptionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MyTaskFlow.class)) {
            return clazz.cast(MyTaskFlowRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CustomerType.class)) {
            return clazz.cast(CustomerTypeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MesQuInspecModel.class)) {
            return clazz.cast(MesQuInspecModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(AppControlModel.class)) {
            return clazz.cast(AppControlModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MyFlowAudit.class)) {
            return clazz.cast(MyFlowAuditRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(TopicSummary.class)) {
            return clazz.cast(TopicSummaryRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(GoodsMessage.class)) {
            return clazz.cast(GoodsMessageRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ApplicationOAAndErpModel.class)) {
            return clazz.cast(ApplicationOAAndErpModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CartProductBean.class)) {
            return clazz.cast(CartProductBeanRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MaBomEntryModel.class)) {
            return clazz.cast(MaBomEntryModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CartBean.class)) {
            return clazz.cast(CartBeanRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MyFlow.class)) {
            return clazz.cast(MyFlowRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MesDeviceDebugModel.class)) {
            return clazz.cast(MesDeviceDebugModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MesWpentryPlanModel.class)) {
            return clazz.cast(MesWpentryPlanModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(InviteSenderModel.class)) {
            return clazz.cast(InviteSenderModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MyProject.class)) {
            return clazz.cast(MyProjectRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ProjectType.class)) {
            return clazz.cast(ProjectTypeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ErpGoodsTypeModel.class)) {
            return clazz.cast(ErpGoodsTypeModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ProductBatchDetailBean.class)) {
            return clazz.cast(ProductBatchDetailBeanRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ConfigVersion.class)) {
            return clazz.cast(ConfigVersionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MySignInfo.class)) {
            return clazz.cast(MySignInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ErpNewGoodsModel.class)) {
            return clazz.cast(ErpNewGoodsModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ChatLegacyInformation.class)) {
            return clazz.cast(ChatLegacyInformationRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BasicDataStateModel.class)) {
            return clazz.cast(BasicDataStateModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MyMessageInfo.class)) {
            return clazz.cast(MyMessageInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ErpLoadModel.class)) {
            return clazz.cast(ErpLoadModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BaseOption.class)) {
            return clazz.cast(BaseOptionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CommonlyUsedModel.class)) {
            return clazz.cast(CommonlyUsedModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MyComment.class)) {
            return clazz.cast(MyCommentRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(File.class)) {
            return clazz.cast(FileRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CustomerContacts.class)) {
            return clazz.cast(CustomerContactsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MesjobbillModel.class)) {
            return clazz.cast(MesjobbillModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(GoodsBrandModel.class)) {
            return clazz.cast(GoodsBrandModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CruiseShopTypeSaveDataBean.class)) {
            return clazz.cast(CruiseShopTypeSaveDataBeanRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SendBackConfig.class)) {
            return clazz.cast(SendBackConfigRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ProductBean.class)) {
            return clazz.cast(ProductBeanRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CustomerMiddleTableModel.class)) {
            return clazz.cast(CustomerMiddleTableModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MyOrganization.class)) {
            return clazz.cast(MyOrganizationRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SendWorkPlanConfig.class)) {
            return clazz.cast(SendWorkPlanConfigRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(GoodsModel.class)) {
            return clazz.cast(GoodsModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MyCompany.class)) {
            return clazz.cast(MyCompanyRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MyFlowTemplate.class)) {
            return clazz.cast(MyFlowTemplateRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RelationData.class)) {
            return clazz.cast(RelationDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MyTaskReplace.class)) {
            return clazz.cast(MyTaskReplaceRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(HistoricalSalaryModel.class)) {
            return clazz.cast(HistoricalSalaryModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CategoryProductBean.class)) {
            return clazz.cast(CategoryProductBeanRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MesjobcheckModel.class)) {
            return clazz.cast(MesjobcheckModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MyPlatform.class)) {
            return clazz.cast(MyPlatformRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(TaskFlowType.class)) {
            return clazz.cast(TaskFlowTypeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(AttendAddressListModel.class)) {
            return clazz.cast(AttendAddressListModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MyMessageGroup.class)) {
            return clazz.cast(MyMessageGroupRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MyAnnouncement.class)) {
            return clazz.cast(MyAnnouncementRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MyBusinessPhase.class)) {
            return clazz.cast(MyBusinessPhaseRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MyMessage.class)) {
            return clazz.cast(MyMessageRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(WebResourceVersionParam.class)) {
            return clazz.cast(WebResourceVersionParamRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MyWorkPlan.class)) {
            return clazz.cast(MyWorkPlanRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(OrgChange.class)) {
            return clazz.cast(OrgChangeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(NewApplicationModel.class)) {
            return clazz.cast(NewApplicationModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(DraftModel.class)) {
            return clazz.cast(DraftModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(GuideLoadModel.class)) {
            return clazz.cast(GuideLoadModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MessageGroupNumber.class)) {
            return clazz.cast(MessageGroupNumberRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MesRcWpentryPlanModel.class)) {
            return clazz.cast(MesRcWpentryPlanModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MesSchemeWcModel.class)) {
            return clazz.cast(MesSchemeWcModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(AttendSignDetailModel.class)) {
            return clazz.cast(AttendSignDetailModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MySurveyQuestionOptionAnswer.class)) {
            return clazz.cast(MySurveyQuestionOptionAnswerRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MyPost.class)) {
            return clazz.cast(MyPostRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MemberModel.class)) {
            return clazz.cast(MemberModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MesQuInspecCheckedItemModel.class)) {
            return clazz.cast(MesQuInspecCheckedItemModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MesDeviceDebugCardModel.class)) {
            return clazz.cast(MesDeviceDebugCardModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MyTaskGrade.class)) {
            return clazz.cast(MyTaskGradeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MyInformation.class)) {
            return clazz.cast(MyInformationRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MesQualityItemModel.class)) {
            return clazz.cast(MesQualityItemModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(FlowTypeModel.class)) {
            return clazz.cast(FlowTypeModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ErpCustomerModel.class)) {
            return clazz.cast(ErpCustomerModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MyBusiness.class)) {
            return clazz.cast(MyBusinessRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MyNotification.class)) {
            return clazz.cast(MyNotificationRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MyCustomer.class)) {
            return clazz.cast(MyCustomerRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(FlowReplaceModel.class)) {
            return clazz.cast(FlowReplaceModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(UserChange.class)) {
            return clazz.cast(UserChangeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MoneyAccountModel.class)) {
            return clazz.cast(MoneyAccountModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MesCapacityWcModel.class)) {
            return clazz.cast(MesCapacityWcModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ErpGoodsModel.class)) {
            return clazz.cast(ErpGoodsModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MyInvite.class)) {
            return clazz.cast(MyInviteRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MesSchemeWcCardModel.class)) {
            return clazz.cast(MesSchemeWcCardModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(PostPicture.class)) {
            return clazz.cast(PostPictureRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(FlowTypeItemModel.class)) {
            return clazz.cast(FlowTypeItemModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MyBusinessSource.class)) {
            return clazz.cast(MyBusinessSourceRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(PatrolStore.class)) {
            return clazz.cast(PatrolStoreRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            // `getMissingProxyClassException` builds the exception for `clazz`, and the `throw`
            // here raises it. The method never returns `null` for an unknown class; the caller
            // gets an exception that names the requested class.
            throw getMissingProxyClassException(clazz);
        }
    }

}
