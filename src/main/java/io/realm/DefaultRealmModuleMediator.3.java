/*
 * Dispatches a request for a model class's column information to that class's generated Realm
 * proxy, which reads the column layout from the schema description passed in. The single method
 * first runs the inherited class check. It then compares the requested Class against each of 125
 * model classes in turn, using exact equality, and returns the ColumnInfo built by the matching
 * proxy's static createColumnInfo. A class not in the list gets the exception supplied by the
 * inherited getMissingProxyClassException. The class declares no fields, so calls share no state
 * here.
 */
package io.realm;

import com.jw.iworker.db.model.New.AppControlModel;
import com.jw.iworker.db.model.New.ApplicationOAAndErpModel;
import com.jw.iworker.db.model.New.AttendAddressListModel;
import com.jw.iworker.db.model.New.BaseOption;
import com.jw.iworker.db.model.New.BasicDataStateModel;
import com.jw.iworker.db.model.New.CommonlyUsedModel;
import com.jw.iworker.db.model.New.FlowReplaceModel;
import com.jw.iworker.db.model.New.FlowTypeModel;
import com.jw.iworker.db.model.New.GuideLoadModel;
import com.jw.iworker.db.model.New.MessageGroupNumber;
import com.jw.iworker.db.model.New.MyBusinessPhase;
import com.jw.iworker.db.model.New.MyCustomFlowField;
import com.jw.iworker.db.model.New.MyPlatform;
import com.jw.iworker.db.model.New.PreferFlowTypeModel;
import com.jw.iworker.db.model.New.RelationData;
import com.jw.iworker.db.model.New.SendBackBaseConfig;
import com.jw.iworker.db.model.New.SendBackConfig;
import com.jw.iworker.db.model.New.SendTaskConfig;
import com.jw.iworker.db.model.New.SendWorkPlanConfig;
import com.jw.iworker.db.model.New.TaskFlowTemplate;
import com.jw.iworker.hybrid.param.H5ResourceVersionParam;
import com.jw.iworker.module.application.hybridApp.bean.WebResourceVersionParam;
import com.jw.iworker.module.application.model.NewApplicationModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpCustomerModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpFlowModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsTypeModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpNewGoodsModel;
import com.jw.iworker.module.erpGoodsOrder.model.GoodsBrandModel;
import com.jw.iworker.module.erpGoodsOrder.ui.stockTaking.model.ErpLoadModel;
import com.jw.iworker.module.erpGoodsOrder.ui.stockTaking.model.GoodsModel;
import com.jw.iworker.module.erpGoodsOrder.ui.stockTaking.model.StockGoodsModel;
import com.jw.iworker.module.erpGoodsOrder.ui.supplier.model.SupplierModel;
import com.jw.iworker.module.erpSystem.cashier.bean.CategoryProductBean;
import com.jw.iworker.module.erpSystem.cruiseShop.bean.CruiseShopTypeSaveDataBean;
import com.jw.iworker.module.flow.returnMoney.model.MoneyAccountModel;
import com.jw.iworker.module.flow.returnMoney.model.MoneySpeciesModel;
import com.jw.iworker.module.imchat.bean.PostVideo;
import com.jw.iworker.module.member.model.MemberModel;
import com.jw.iworker.module.mes.ui.query.module.MaBomEntryModel;
import com.jw.iworker.module.mes.ui.query.module.MesBsMouldModel;
import com.jw.iworker.module.mes.ui.query.module.MesCapacityWcModel;
import com.jw.iworker.module.mes.ui.query.module.MesCard_Model;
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

import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmProxyMediator;

/**
 * Marks this mediator as a Realm module. The class is package-private, so only code in io.realm,
 * such as the proxies it calls, can name it directly.
 */
@io.realm.annotations.RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {


    /**
     * Returns the ColumnInfo for one model class by finding its exact branch in the chain below.
     * The chain is a linear search, so the cost grows with a class's position: one equals call for
     * the first entry and 125 for the last. Class.equals is identity and no class is tested twice,
     * so branches never overlap and reordering them changes only speed. A subclass of a listed
     * model, or any class absent from the list, matches no branch and ends at the throw.
     */
    @Override
    public io.realm.internal.ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz,
                                                         OsSchemaInfo schemaInfo) {
        // clazz.equals below dereferences clazz, so this inherited check has to run before the
        // first comparison. It runs on every call, including calls for classes that then fall
        // through to the throw.
        checkClass(clazz);

        // MyGroup is tested first, so a lookup for it costs a single equals call. Each proxy is
        // named by its model's simple name plus RealmProxy, and every proxy shown sits in
        // io.realm. Two listed models sharing a simple name could therefore not both have a proxy
        // here.
        if (clazz.equals(com.jw.iworker.db.model.New.MyGroup.class)) {
            // Each proxy's static createColumnInfo reads its own model's columns from schemaInfo.
            // The mediator passes schemaInfo through unchanged and returns the result as is.
            return io.realm.MyGroupRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(SupplierModel.class)) {
            // This proxy name is written without the io.realm prefix that the other branches use.
            // Both forms resolve to the same class because this file is itself in package
            // io.realm.
            return SupplierModelRealmProxy.createColumnInfo(schemaInfo);
        }
        // Model classes appear either through the imports or fully qualified, as MyBaseAll does
        // here. Only the Class object is compared, so the spelling has no effect on which branch
        // matches.
        if (clazz.equals(com.jw.iworker.db.model.New.MyBaseAll.class)) {
            return io.realm.MyBaseAllRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(TaskFlowTemplate.class)) {
            return io.realm.TaskFlowTemplateRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.jw.iworker.db.model.New.MySurvey.class)) {
            return io.realm.MySurveyRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(PushButton.class)) {
            return io.realm.PushButtonRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(MesWorkCenterModel.class)) {
            return io.realm.MesWorkCenterModelRealmProxy.createColumnInfo(schemaInfo);
        }
        // MesSchemeWcSectionModel, MesSchemeWcModel and MesSchemeWcCardModel are three separate
        // classes with three separate branches. A lookup for one never returns another's columns.
        if (clazz.equals(MesSchemeWcSectionModel.class)) {
            return io.realm.MesSchemeWcSectionModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(MyCustomFlowField.class)) {
            return io.realm.MyCustomFlowFieldRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(MesBsMouldModel.class)) {
            return io.realm.MesBsMouldModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.jw.iworker.db.model.New.PostFile.class)) {
            return io.realm.PostFileRealmProxy.createColumnInfo(schemaInfo);
        }
        // SalaryModel and HistoricalSalaryModel, further down, are distinct classes. Each is
        // matched only by its own Class and gets its own proxy's layout.
        if (clazz.equals(SalaryModel.class)) {
            return io.realm.SalaryModelRealmProxy.createColumnInfo(schemaInfo);
        }
        // The underscore in MesCard_Model carries straight into the proxy name, because the simple
        // name is used unchanged.
        if (clazz.equals(MesCard_Model.class)) {
            return io.realm.MesCard_ModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.jw.iworker.db.model.New.MySurveyQuest.class)) {
            return io.realm.MySurveyQuestRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(SendTaskConfig.class)) {
            return io.realm.SendTaskConfigRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(StockGoodsModel.class)) {
            return io.realm.StockGoodsModelRealmProxy.createColumnInfo(schemaInfo);
        }
        // MyTaskAssign is one of several MyTask-prefixed models, along with MyTaskType,
        // MyTaskFlow, MyTaskReplace and others. Each has its own branch, and the shared prefix
        // plays no part in matching.
        if (clazz.equals(com.jw.iworker.db.model.New.MyTaskAssign.class)) {
            return io.realm.MyTaskAssignRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.jw.iworker.db.model.New.MyMedia.class)) {
            return io.realm.MyMediaRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.jw.iworker.db.model.New.MyPlatformInfo.class)) {
            return io.realm.MyPlatformInfoRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(MoneySpeciesModel.class)) {
            return io.realm.MoneySpeciesModelRealmProxy.createColumnInfo(schemaInfo);
        }
        // A lookup for MyTask stops here, at the 21st test. Exact equality keeps it from landing
        // on any of the MyTask-prefixed classes listed before or after it.
        if (clazz.equals(com.jw.iworker.db.model.New.MyTask.class)) {
            return io.realm.MyTaskRealmProxy.createColumnInfo(schemaInfo);
        }
        // This model lives outside db.model.New, as several others in the chain do. The package a
        // class comes from does not matter here; only an exact Class match selects the branch.
        if (clazz.equals(com.jw.iworker.commonModule.iWorkerTools.bean.ToolsTemplateInfoModel.class)) {
            return io.realm.ToolsTemplateInfoModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.jw.iworker.db.model.New.CustomerFields.class)) {
            return io.realm.CustomerFieldsRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(PreferFlowTypeModel.class)) {
            return io.realm.PreferFlowTypeModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.jw.iworker.module.application.model.MyNewApplication.class)) {
            return io.realm.MyNewApplicationRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBean.class)) {
            return io.realm.TemplateBeanRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.jw.iworker.db.model.New.MyVoteOption.class)) {
            return io.realm.MyVoteOptionRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(PostVideo.class)) {
            return io.realm.PostVideoRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.jw.iworker.db.model.New.MyExpenseDetail.class)) {
            return io.realm.MyExpenseDetailRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(ErpFlowModel.class)) {
            return io.realm.ErpFlowModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.jw.iworker.db.model.New.MyTaskType.class)) {
            return io.realm.MyTaskTypeRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.jw.iworker.db.model.New.ScheduleListModel.class)) {
            return io.realm.ScheduleListModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.jw.iworker.db.model.New.MyUser.class)) {
            return io.realm.MyUserRealmProxy.createColumnInfo(schemaInfo);
        }
        // H5ResourceVersionParam and WebResourceVersionParam, further down, come from different
        // packages and have distinct proxies. Each lookup returns only its own column layout.
        if (clazz.equals(H5ResourceVersionParam.class)) {
            return io.realm.H5ResourceVersionParamRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.jw.iworker.db.model.New.MyTaskFlowListReplace.class)) {
            return io.realm.MyTaskFlowListReplaceRealmProxy.createColumnInfo(schemaInfo);
        }
        // SendBackBaseConfig and SendBackConfig are separate classes with separate branches. A
        // lookup for one cannot return the other's columns, even though their names overlap.
        if (clazz.equals(SendBackBaseConfig.class)) {
            return io.realm.SendBackBaseConfigRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.jw.iworker.db.model.New.MyRemindOption.class)) {
            return io.realm.MyRemindOptionRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.jw.iworker.db.model.New.MyTaskFlow.class)) {
            return io.realm.MyTaskFlowRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.jw.iworker.db.model.New.CustomerType.class)) {
            return io.realm.CustomerTypeRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(MesQuInspecModel.class)) {
            return io.realm.MesQuInspecModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(AppControlModel.class)) {
            return io.realm.AppControlModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.jw.iworker.db.model.New.MyFlowAudit.class)) {
            return io.realm.MyFlowAuditRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.jw.iworker.db.model.New.TopicSummary.class)) {
            return io.realm.TopicSummaryRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(GoodsMessage.class)) {
            return io.realm.GoodsMessageRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(ApplicationOAAndErpModel.class)) {
            return io.realm.ApplicationOAAndErpModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.jw.iworker.module.erpSystem.cashier.bean.CartProductBean.class)) {
            return io.realm.CartProductBeanRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(MaBomEntryModel.class)) {
            return io.realm.MaBomEntryModelRealmProxy.createColumnInfo(schemaInfo);
        }
        // CartBean and CartProductBean, a little above, are both cashier models but are matched
        // independently. Each needs its own branch for its lookup to succeed.
        if (clazz.equals(com.jw.iworker.module.erpSystem.cashier.bean.CartBean.class)) {
            return io.realm.CartBeanRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.jw.iworker.db.model.New.MyFlow.class)) {
            return io.realm.MyFlowRealmProxy.createColumnInfo(schemaInfo);
        }
        // MesDeviceDebugModel is written fully qualified, although it shares a package with the
        // imported Mes models. Matching is unaffected because the comparison is on the Class
        // itself.
        if (clazz.equals(com.jw.iworker.module.mes.ui.query.module.MesDeviceDebugModel.class)) {
            return io.realm.MesDeviceDebugModelRealmProxy.createColumnInfo(schemaInfo);
        }
        // MesWpentryPlanModel and MesRcWpentryPlanModel, further down, are separate classes. A
        // lookup for either returns only its own proxy's columns.
        if (clazz.equals(MesWpentryPlanModel.class)) {
            return io.realm.MesWpentryPlanModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.jw.iworker.db.model.New.InviteSenderModel.class)) {
            return io.realm.InviteSenderModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.jw.iworker.db.model.New.MyProject.class)) {
            return io.realm.MyProjectRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.jw.iworker.db.model.New.ProjectType.class)) {
            return io.realm.ProjectTypeRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(ErpGoodsTypeModel.class)) {
            return io.realm.ErpGoodsTypeModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.jw.iworker.module.erpGoodsOrder.model.ProductBatchDetailBean.class)) {
            return io.realm.ProductBatchDetailBeanRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.jw.iworker.db.model.New.ConfigVersion.class)) {
            return io.realm.ConfigVersionRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.jw.iworker.db.model.New.MySignInfo.class)) {
            return io.realm.MySignInfoRealmProxy.createColumnInfo(schemaInfo);
        }
        // ErpNewGoodsModel is distinct from ErpGoodsModel and GoodsModel. Each of the three has
        // its own branch, so none of them can be answered with another's layout.
        if (clazz.equals(ErpNewGoodsModel.class)) {
            return io.realm.ErpNewGoodsModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.jw.iworker.db.model.New.ChatLegacyInformation.class)) {
            return io.realm.ChatLegacyInformationRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(BasicDataStateModel.class)) {
            return io.realm.BasicDataStateModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.jw.iworker.db.model.New.MyMessageInfo.class)) {
            return io.realm.MyMessageInfoRealmProxy.createColumnInfo(schemaInfo);
        }
        // ErpLoadModel is the 63rd class tested. A lookup for it therefore runs 63 equals calls
        // before returning, while a lookup for MyGroup runs one.
        if (clazz.equals(ErpLoadModel.class)) {
            return io.realm.ErpLoadModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(BaseOption.class)) {
            return io.realm.BaseOptionRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(CommonlyUsedModel.class)) {
            return io.realm.CommonlyUsedModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.jw.iworker.db.model.New.MyComment.class)) {
            return io.realm.MyCommentRealmProxy.createColumnInfo(schemaInfo);
        }
        // This File is the model in db.model.New, written fully qualified. It is matched as a
        // Class object, so no other class named File can reach this branch.
        if (clazz.equals(com.jw.iworker.db.model.New.File.class)) {
            return io.realm.FileRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.jw.iworker.db.model.New.CustomerContacts.class)) {
            return io.realm.CustomerContactsRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(MesjobbillModel.class)) {
            return io.realm.MesjobbillModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(GoodsBrandModel.class)) {
            return io.realm.GoodsBrandModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(CruiseShopTypeSaveDataBean.class)) {
            return io.realm.CruiseShopTypeSaveDataBeanRealmProxy.createColumnInfo(schemaInfo);
        }
        // This branch pairs with SendBackBaseConfig's earlier one. Both must stay present for
        // lookups of both classes to succeed.
        if (clazz.equals(SendBackConfig.class)) {
            return io.realm.SendBackConfigRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.jw.iworker.module.erpSystem.cashier.bean.ProductBean.class)) {
            return io.realm.ProductBeanRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(CustomerMiddleTableModel.class)) {
            return io.realm.CustomerMiddleTableModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.jw.iworker.db.model.New.MyOrganization.class)) {
            return io.realm.MyOrganizationRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(SendWorkPlanConfig.class)) {
            return io.realm.SendWorkPlanConfigRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(GoodsModel.class)) {
            return io.realm.GoodsModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.jw.iworker.db.model.New.MyCompany.class)) {
            return io.realm.MyCompanyRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.jw.iworker.db.model.New.MyFlowTemplate.class)) {
            return io.realm.MyFlowTemplateRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(RelationData.class)) {
            return io.realm.RelationDataRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.jw.iworker.db.model.New.MyTaskReplace.class)) {
            return io.realm.MyTaskReplaceRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(HistoricalSalaryModel.class)) {
            return io.realm.HistoricalSalaryModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(CategoryProductBean.class)) {
            return io.realm.CategoryProductBeanRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(MesjobcheckModel.class)) {
            return io.realm.MesjobcheckModelRealmProxy.createColumnInfo(schemaInfo);
        }
        // MyPlatform and MyPlatformInfo, earlier in the chain, are separate classes. A lookup for
        // MyPlatform passes over MyPlatformInfo's test without matching it.
        if (clazz.equals(MyPlatform.class)) {
            return io.realm.MyPlatformRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.jw.iworker.db.model.New.TaskFlowType.class)) {
            return io.realm.TaskFlowTypeRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(AttendAddressListModel.class)) {
            return io.realm.AttendAddressListModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.jw.iworker.db.model.New.MyMessageGroup.class)) {
            return io.realm.MyMessageGroupRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.jw.iworker.db.model.New.MyAnnouncement.class)) {
            return io.realm.MyAnnouncementRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(MyBusinessPhase.class)) {
            return io.realm.MyBusinessPhaseRealmProxy.createColumnInfo(schemaInfo);
        }
        // MyMessage, MyMessageInfo and MyMessageGroup each have their own branch. A shared prefix
        // never lets one class's lookup return another's columns.
        if (clazz.equals(com.jw.iworker.db.model.New.MyMessage.class)) {
            return io.realm.MyMessageRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(WebResourceVersionParam.class)) {
            return io.realm.WebResourceVersionParamRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.jw.iworker.db.model.New.MyWorkPlan.class)) {
            return io.realm.MyWorkPlanRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.jw.iworker.db.model.New.OrgChange.class)) {
            return io.realm.OrgChangeRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(NewApplicationModel.class)) {
            return io.realm.NewApplicationModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.jw.iworker.db.model.New.DraftModel.class)) {
            return io.realm.DraftModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(GuideLoadModel.class)) {
            return io.realm.GuideLoadModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(MessageGroupNumber.class)) {
            return io.realm.MessageGroupNumberRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(MesRcWpentryPlanModel.class)) {
            return io.realm.MesRcWpentryPlanModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(MesSchemeWcModel.class)) {
            return io.realm.MesSchemeWcModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.jw.iworker.db.model.New.AttendSignDetailModel.class)) {
            return io.realm.AttendSignDetailModelRealmProxy.createColumnInfo(schemaInfo);
        }
        // MySurveyQuestionOptionAnswer, MySurveyQuest and MySurvey are three classes with three
        // branches. Each is reached only through its own exact Class.
        if (clazz.equals(com.jw.iworker.db.model.New.MySurveyQuestionOptionAnswer.class)) {
            return io.realm.MySurveyQuestionOptionAnswerRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.jw.iworker.db.model.New.MyPost.class)) {
            return io.realm.MyPostRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(MemberModel.class)) {
            return io.realm.MemberModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(MesQuInspecCheckedItemModel.class)) {
            return io.realm.MesQuInspecCheckedItemModelRealmProxy.createColumnInfo(schemaInfo);
        }
        // MesDeviceDebugCardModel is written fully qualified like MesDeviceDebugModel, and it is
        // matched the same way as the imported Mes models.
        if (clazz.equals(com.jw.iworker.module.mes.ui.query.module.MesDeviceDebugCardModel.class)) {
            return io.realm.MesDeviceDebugCardModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(MyTaskGrade.class)) {
            return io.realm.MyTaskGradeRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.jw.iworker.db.model.New.MyInformation.class)) {
            return io.realm.MyInformationRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(MesQualityItemModel.class)) {
            return io.realm.MesQualityItemModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(FlowTypeModel.class)) {
            return io.realm.FlowTypeModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(ErpCustomerModel.class)) {
            return io.realm.ErpCustomerModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.jw.iworker.db.model.New.MyBusiness.class)) {
            return io.realm.MyBusinessRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.jw.iworker.db.model.New.MyNotification.class)) {
            return io.realm.MyNotificationRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.jw.iworker.db.model.New.MyCustomer.class)) {
            return io.realm.MyCustomerRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(FlowReplaceModel.class)) {
            return io.realm.FlowReplaceModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.jw.iworker.db.model.New.UserChange.class)) {
            return io.realm.UserChangeRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(MoneyAccountModel.class)) {
            return io.realm.MoneyAccountModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(MesCapacityWcModel.class)) {
            return io.realm.MesCapacityWcModelRealmProxy.createColumnInfo(schemaInfo);
        }
        // ErpGoodsModel is the last of the goods models tested. By this point a lookup for it has
        // already passed over the GoodsModel and ErpNewGoodsModel tests without matching either.
        if (clazz.equals(ErpGoodsModel.class)) {
            return io.realm.ErpGoodsModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.jw.iworker.db.model.New.MyInvite.class)) {
            return io.realm.MyInviteRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(MesSchemeWcCardModel.class)) {
            return io.realm.MesSchemeWcCardModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.jw.iworker.db.model.New.PostPicture.class)) {
            return io.realm.PostPictureRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.jw.iworker.db.model.New.FlowTypeItemModel.class)) {
            return io.realm.FlowTypeItemModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.jw.iworker.db.model.New.MyBusinessSource.class)) {
            return io.realm.MyBusinessSourceRealmProxy.createColumnInfo(schemaInfo);
        }
        // PatrolStore is the 125th and last class tested, so a lookup for it makes 125 equals
        // calls. An unlisted class makes the same 125 calls before reaching the throw.
        if (clazz.equals(PatrolStore.class)) {
            return io.realm.PatrolStoreRealmProxy.createColumnInfo(schemaInfo);
        }
        // Reached only when none of the 125 classes equals clazz. The inherited helper builds the
        // exception for that class and it is thrown here, so every path out of the method either
        // returns a proxy's result or throws. A new model class needs its own branch above, or its
        // lookup ends here.
        throw getMissingProxyClassException(clazz);
    }

}
