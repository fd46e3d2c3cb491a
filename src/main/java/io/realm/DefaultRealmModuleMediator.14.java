/*
 * Sends each detached-copy request to the per-class proxy helper for one of 125 persisted model
 * classes. The copy method reads the direct superclass of the object it receives and compares it
 * with each model class in turn. On a match it hands that proxy the object, a root depth of zero,
 * the caller's depth limit and the caller's cache map. A class with no branch ends in the
 * exception supplied by the inherited helper. The mediator holds no state of its own, and its
 * second method reports a fixed true for the transformer hook.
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
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import java.util.Map;

/**
 * Package-private mediator that overrides two hooks of the library's RealmProxyMediator base
 * class. The RealmModule annotation is the library's marker for a module of model classes. The
 * class declares no fields, so all it works with arrives through method arguments.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Creates a detached copy of the given model through the proxy that matches the
     * model's superclass.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // The direct superclass is matched, not the runtime class, because a managed object
        // arrives as an instance of a proxy class that extends its model; for a managed MyGroup
        // the superclass is MyGroup. An object whose own class is a listed model has some other
        // superclass and falls through to the final else. A null realmObject throws
        // NullPointerException from getClass before any branch runs. Because clazz is a raw Class,
        // each branch needs an explicit (E) cast.
        Class clazz = realmObject.getClass().getSuperclass();

        // Matching uses equals, so only an exact class hits a branch. Each model class appears in
        // just one branch, so the order of the chain never changes which proxy is chosen, only how
        // many comparisons run first: MyGroup needs one, PatrolStore at the end needs 125. Adding
        // a model means one more else-if naming the model and a proxy class in this package named
        // after the model's simple name followed by RealmProxy.
        if (clazz.equals(MyGroup.class)) {
            // The 0 is the starting depth handed for the root object. The cache map goes to the
            // proxy as the same instance the caller passed, and this method never reads, writes or
            // null-checks it. With a raw Class, clazz.cast returns Object, but it still checks at
            // runtime that the proxy's result is a MyGroup and throws ClassCastException if it is
            // not; the (E) cast after it is unchecked.
            return (E) clazz.cast(MyGroupRealmProxy.createDetachedCopy((MyGroup) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(SupplierModel.class)) {
            return (E) clazz.cast(SupplierModelRealmProxy.createDetachedCopy((SupplierModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MyBaseAll.class)) {
            return (E) clazz.cast(MyBaseAllRealmProxy.createDetachedCopy((MyBaseAll) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(TaskFlowTemplate.class)) {
            return (E) clazz.cast(TaskFlowTemplateRealmProxy.createDetachedCopy((TaskFlowTemplate) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MySurvey.class)) {
            return (E) clazz.cast(MySurveyRealmProxy.createDetachedCopy((MySurvey) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(PushButton.class)) {
            return (E) clazz.cast(PushButtonRealmProxy.createDetachedCopy((PushButton) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MesWorkCenterModel.class)) {
            return (E) clazz.cast(MesWorkCenterModelRealmProxy.createDetachedCopy((MesWorkCenterModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MesSchemeWcSectionModel.class)) {
            return (E) clazz.cast(MesSchemeWcSectionModelRealmProxy.createDetachedCopy((MesSchemeWcSectionModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MyCustomFlowField.class)) {
            return (E) clazz.cast(MyCustomFlowFieldRealmProxy.createDetachedCopy((MyCustomFlowField) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MesBsMouldModel.class)) {
            return (E) clazz.cast(MesBsMouldModelRealmProxy.createDetachedCopy((MesBsMouldModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(PostFile.class)) {
            return (E) clazz.cast(PostFileRealmProxy.createDetachedCopy((PostFile) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(SalaryModel.class)) {
            return (E) clazz.cast(SalaryModelRealmProxy.createDetachedCopy((SalaryModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MesCard_Model.class)) {
            return (E) clazz.cast(MesCard_ModelRealmProxy.createDetachedCopy((MesCard_Model) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MySurveyQuest.class)) {
            return (E) clazz.cast(MySurveyQuestRealmProxy.createDetachedCopy((MySurveyQuest) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(SendTaskConfig.class)) {
            return (E) clazz.cast(SendTaskConfigRealmProxy.createDetachedCopy((SendTaskConfig) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(StockGoodsModel.class)) {
            return (E) clazz.cast(StockGoodsModelRealmProxy.createDetachedCopy((StockGoodsModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MyTaskAssign.class)) {
            return (E) clazz.cast(MyTaskAssignRealmProxy.createDetachedCopy((MyTaskAssign) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MyMedia.class)) {
            return (E) clazz.cast(MyMediaRealmProxy.createDetachedCopy((MyMedia) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MyPlatformInfo.class)) {
            return (E) clazz.cast(MyPlatformInfoRealmProxy.createDetachedCopy((MyPlatformInfo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MoneySpeciesModel.class)) {
            return (E) clazz.cast(MoneySpeciesModelRealmProxy.createDetachedCopy((MoneySpeciesModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MyTask.class)) {
            return (E) clazz.cast(MyTaskRealmProxy.createDetachedCopy((MyTask) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ToolsTemplateInfoModel.class)) {
            return (E) clazz.cast(ToolsTemplateInfoModelRealmProxy.createDetachedCopy((ToolsTemplateInfoModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CustomerFields.class)) {
            return (E) clazz.cast(CustomerFieldsRealmProxy.createDetachedCopy((CustomerFields) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(PreferFlowTypeModel.class)) {
            return (E) clazz.cast(PreferFlowTypeModelRealmProxy.createDetachedCopy((PreferFlowTypeModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MyNewApplication.class)) {
            return (E) clazz.cast(MyNewApplicationRealmProxy.createDetachedCopy((MyNewApplication) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(TemplateBean.class)) {
            return (E) clazz.cast(TemplateBeanRealmProxy.createDetachedCopy((TemplateBean) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MyVoteOption.class)) {
            return (E) clazz.cast(MyVoteOptionRealmProxy.createDetachedCopy((MyVoteOption) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(PostVideo.class)) {
            return (E) clazz.cast(PostVideoRealmProxy.createDetachedCopy((PostVideo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MyExpenseDetail.class)) {
            return (E) clazz.cast(MyExpenseDetailRealmProxy.createDetachedCopy((MyExpenseDetail) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ErpFlowModel.class)) {
            return (E) clazz.cast(ErpFlowModelRealmProxy.createDetachedCopy((ErpFlowModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MyTaskType.class)) {
            return (E) clazz.cast(MyTaskTypeRealmProxy.createDetachedCopy((MyTaskType) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ScheduleListModel.class)) {
            return (E) clazz.cast(ScheduleListModelRealmProxy.createDetachedCopy((ScheduleListModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MyUser.class)) {
            return (E) clazz.cast(MyUserRealmProxy.createDetachedCopy((MyUser) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(H5ResourceVersionParam.class)) {
            return (E) clazz.cast(H5ResourceVersionParamRealmProxy.createDetachedCopy((H5ResourceVersionParam) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MyTaskFlowListReplace.class)) {
            return (E) clazz.cast(MyTaskFlowListReplaceRealmProxy.createDetachedCopy((MyTaskFlowListReplace) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(SendBackBaseConfig.class)) {
            return (E) clazz.cast(SendBackBaseConfigRealmProxy.createDetachedCopy((SendBackBaseConfig) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MyRemindOption.class)) {
            return (E) clazz.cast(MyRemindOptionRealmProxy.createDetachedCopy((MyRemindOption) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MyTaskFlow.class)) {
            return (E) clazz.cast(MyTaskFlowRealmProxy.createDetachedCopy((MyTaskFlow) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CustomerType.class)) {
            return (E) clazz.cast(CustomerTypeRealmProxy.createDetachedCopy((CustomerType) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MesQuInspecModel.class)) {
            return (E) clazz.cast(MesQuInspecModelRealmProxy.createDetachedCopy((MesQuInspecModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(AppControlModel.class)) {
            return (E) clazz.cast(AppControlModelRealmProxy.createDetachedCopy((AppControlModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MyFlowAudit.class)) {
            return (E) clazz.cast(MyFlowAuditRealmProxy.createDetachedCopy((MyFlowAudit) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(TopicSummary.class)) {
            return (E) clazz.cast(TopicSummaryRealmProxy.createDetachedCopy((TopicSummary) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(GoodsMessage.class)) {
            return (E) clazz.cast(GoodsMessageRealmProxy.createDetachedCopy((GoodsMessage) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ApplicationOAAndErpModel.class)) {
            return (E) clazz.cast(ApplicationOAAndErpModelRealmProxy.createDetachedCopy((ApplicationOAAndErpModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CartProductBean.class)) {
            return (E) clazz.cast(CartProductBeanRealmProxy.createDetachedCopy((CartProductBean) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MaBomEntryModel.class)) {
            return (E) clazz.cast(MaBomEntryModelRealmProxy.createDetachedCopy((MaBomEntryModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CartBean.class)) {
            return (E) clazz.cast(CartBeanRealmProxy.createDetachedCopy((CartBean) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MyFlow.class)) {
            return (E) clazz.cast(MyFlowRealmProxy.createDetachedCopy((MyFlow) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MesDeviceDebugModel.class)) {
            return (E) clazz.cast(MesDeviceDebugModelRealmProxy.createDetachedCopy((MesDeviceDebugModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MesWpentryPlanModel.class)) {
            return (E) clazz.cast(MesWpentryPlanModelRealmProxy.createDetachedCopy((MesWpentryPlanModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(InviteSenderModel.class)) {
            return (E) clazz.cast(InviteSenderModelRealmProxy.createDetachedCopy((InviteSenderModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MyProject.class)) {
            return (E) clazz.cast(MyProjectRealmProxy.createDetachedCopy((MyProject) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ProjectType.class)) {
            return (E) clazz.cast(ProjectTypeRealmProxy.createDetachedCopy((ProjectType) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ErpGoodsTypeModel.class)) {
            return (E) clazz.cast(ErpGoodsTypeModelRealmProxy.createDetachedCopy((ErpGoodsTypeModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ProductBatchDetailBean.class)) {
            return (E) clazz.cast(ProductBatchDetailBeanRealmProxy.createDetachedCopy((ProductBatchDetailBean) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ConfigVersion.class)) {
            return (E) clazz.cast(ConfigVersionRealmProxy.createDetachedCopy((ConfigVersion) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MySignInfo.class)) {
            return (E) clazz.cast(MySignInfoRealmProxy.createDetachedCopy((MySignInfo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ErpNewGoodsModel.class)) {
            return (E) clazz.cast(ErpNewGoodsModelRealmProxy.createDetachedCopy((ErpNewGoodsModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ChatLegacyInformation.class)) {
            return (E) clazz.cast(ChatLegacyInformationRealmProxy.createDetachedCopy((ChatLegacyInformation) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(BasicDataStateModel.class)) {
            return (E) clazz.cast(BasicDataStateModelRealmProxy.createDetachedCopy((BasicDataStateModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MyMessageInfo.class)) {
            return (E) clazz.cast(MyMessageInfoRealmProxy.createDetachedCopy((MyMessageInfo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ErpLoadModel.class)) {
            return (E) clazz.cast(ErpLoadModelRealmProxy.createDetachedCopy((ErpLoadModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(BaseOption.class)) {
            return (E) clazz.cast(BaseOptionRealmProxy.createDetachedCopy((BaseOption) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CommonlyUsedModel.class)) {
            return (E) clazz.cast(CommonlyUsedModelRealmProxy.createDetachedCopy((CommonlyUsedModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MyComment.class)) {
            return (E) clazz.cast(MyCommentRealmProxy.createDetachedCopy((MyComment) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(File.class)) {
            return (E) clazz.cast(FileRealmProxy.createDetachedCopy((File) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CustomerContacts.class)) {
            return (E) clazz.cast(CustomerContactsRealmProxy.createDetachedCopy((CustomerContacts) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MesjobbillModel.class)) {
            return (E) clazz.cast(MesjobbillModelRealmProxy.createDetachedCopy((MesjobbillModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(GoodsBrandModel.class)) {
            return (E) clazz.cast(GoodsBrandModelRealmProxy.createDetachedCopy((GoodsBrandModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CruiseShopTypeSaveDataBean.class)) {
            return (E) clazz.cast(CruiseShopTypeSaveDataBeanRealmProxy.createDetachedCopy((CruiseShopTypeSaveDataBean) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(SendBackConfig.class)) {
            return (E) clazz.cast(SendBackConfigRealmProxy.createDetachedCopy((SendBackConfig) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ProductBean.class)) {
            return (E) clazz.cast(ProductBeanRealmProxy.createDetachedCopy((ProductBean) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CustomerMiddleTableModel.class)) {
            return (E) clazz.cast(CustomerMiddleTableModelRealmProxy.createDetachedCopy((CustomerMiddleTableModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MyOrganization.class)) {
            return (E) clazz.cast(MyOrganizationRealmProxy.createDetachedCopy((MyOrganization) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(SendWorkPlanConfig.class)) {
            return (E) clazz.cast(SendWorkPlanConfigRealmProxy.createDetachedCopy((SendWorkPlanConfig) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(GoodsModel.class)) {
            return (E) clazz.cast(GoodsModelRealmProxy.createDetachedCopy((GoodsModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MyCompany.class)) {
            return (E) clazz.cast(MyCompanyRealmProxy.createDetachedCopy((MyCompany) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MyFlowTemplate.class)) {
            return (E) clazz.cast(MyFlowTemplateRealmProxy.createDetachedCopy((MyFlowTemplate) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RelationData.class)) {
            return (E) clazz.cast(RelationDataRealmProxy.createDetachedCopy((RelationData) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MyTaskReplace.class)) {
            return (E) clazz.cast(MyTaskReplaceRealmProxy.createDetachedCopy((MyTaskReplace) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(HistoricalSalaryModel.class)) {
            return (E) clazz.cast(HistoricalSalaryModelRealmProxy.createDetachedCopy((HistoricalSalaryModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CategoryProductBean.class)) {
            return (E) clazz.cast(CategoryProductBeanRealmProxy.createDetachedCopy((CategoryProductBean) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MesjobcheckModel.class)) {
            return (E) clazz.cast(MesjobcheckModelRealmProxy.createDetachedCopy((MesjobcheckModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MyPlatform.class)) {
            return (E) clazz.cast(MyPlatformRealmProxy.createDetachedCopy((MyPlatform) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(TaskFlowType.class)) {
            return (E) clazz.cast(TaskFlowTypeRealmProxy.createDetachedCopy((TaskFlowType) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(AttendAddressListModel.class)) {
            return (E) clazz.cast(AttendAddressListModelRealmProxy.createDetachedCopy((AttendAddressListModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MyMessageGroup.class)) {
            return (E) clazz.cast(MyMessageGroupRealmProxy.createDetachedCopy((MyMessageGroup) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MyAnnouncement.class)) {
            return (E) clazz.cast(MyAnnouncementRealmProxy.createDetachedCopy((MyAnnouncement) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MyBusinessPhase.class)) {
            return (E) clazz.cast(MyBusinessPhaseRealmProxy.createDetachedCopy((MyBusinessPhase) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MyMessage.class)) {
            return (E) clazz.cast(MyMessageRealmProxy.createDetachedCopy((MyMessage) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(WebResourceVersionParam.class)) {
            return (E) clazz.cast(WebResourceVersionParamRealmProxy.createDetachedCopy((WebResourceVersionParam) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MyWorkPlan.class)) {
            return (E) clazz.cast(MyWorkPlanRealmProxy.createDetachedCopy((MyWorkPlan) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(OrgChange.class)) {
            return (E) clazz.cast(OrgChangeRealmProxy.createDetachedCopy((OrgChange) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(NewApplicationModel.class)) {
            return (E) clazz.cast(NewApplicationModelRealmProxy.createDetachedCopy((NewApplicationModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(DraftModel.class)) {
            return (E) clazz.cast(DraftModelRealmProxy.createDetachedCopy((DraftModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(GuideLoadModel.class)) {
            return (E) clazz.cast(GuideLoadModelRealmProxy.createDetachedCopy((GuideLoadModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MessageGroupNumber.class)) {
            return (E) clazz.cast(MessageGroupNumberRealmProxy.createDetachedCopy((MessageGroupNumber) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MesRcWpentryPlanModel.class)) {
            return (E) clazz.cast(MesRcWpentryPlanModelRealmProxy.createDetachedCopy((MesRcWpentryPlanModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MesSchemeWcModel.class)) {
            return (E) clazz.cast(MesSchemeWcModelRealmProxy.createDetachedCopy((MesSchemeWcModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(AttendSignDetailModel.class)) {
            return (E) clazz.cast(AttendSignDetailModelRealmProxy.createDetachedCopy((AttendSignDetailModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MySurveyQuestionOptionAnswer.class)) {
            return (E) clazz.cast(MySurveyQuestionOptionAnswerRealmProxy.createDetachedCopy((MySurveyQuestionOptionAnswer) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MyPost.class)) {
            return (E) clazz.cast(MyPostRealmProxy.createDetachedCopy((MyPost) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MemberModel.class)) {
            return (E) clazz.cast(MemberModelRealmProxy.createDetachedCopy((MemberModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MesQuInspecCheckedItemModel.class)) {
            return (E) clazz.cast(MesQuInspecCheckedItemModelRealmProxy.createDetachedCopy((MesQuInspecCheckedItemModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MesDeviceDebugCardModel.class)) {
            return (E) clazz.cast(MesDeviceDebugCardModelRealmProxy.createDetachedCopy((MesDeviceDebugCardModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MyTaskGrade.class)) {
            return (E) clazz.cast(MyTaskGradeRealmProxy.createDetachedCopy((MyTaskGrade) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MyInformation.class)) {
            return (E) clazz.cast(MyInformationRealmProxy.createDetachedCopy((MyInformation) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MesQualityItemModel.class)) {
            return (E) clazz.cast(MesQualityItemModelRealmProxy.createDetachedCopy((MesQualityItemModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(FlowTypeModel.class)) {
            return (E) clazz.cast(FlowTypeModelRealmProxy.createDetachedCopy((FlowTypeModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ErpCustomerModel.class)) {
            return (E) clazz.cast(ErpCustomerModelRealmProxy.createDetachedCopy((ErpCustomerModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MyBusiness.class)) {
            return (E) clazz.cast(MyBusinessRealmProxy.createDetachedCopy((MyBusiness) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MyNotification.class)) {
            return (E) clazz.cast(MyNotificationRealmProxy.createDetachedCopy((MyNotification) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MyCustomer.class)) {
            return (E) clazz.cast(MyCustomerRealmProxy.createDetachedCopy((MyCustomer) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(FlowReplaceModel.class)) {
            return (E) clazz.cast(FlowReplaceModelRealmProxy.createDetachedCopy((FlowReplaceModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(UserChange.class)) {
            return (E) clazz.cast(UserChangeRealmProxy.createDetachedCopy((UserChange) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MoneyAccountModel.class)) {
            return (E) clazz.cast(MoneyAccountModelRealmProxy.createDetachedCopy((MoneyAccountModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MesCapacityWcModel.class)) {
            return (E) clazz.cast(MesCapacityWcModelRealmProxy.createDetachedCopy((MesCapacityWcModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ErpGoodsModel.class)) {
            return (E) clazz.cast(ErpGoodsModelRealmProxy.createDetachedCopy((ErpGoodsModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MyInvite.class)) {
            return (E) clazz.cast(MyInviteRealmProxy.createDetachedCopy((MyInvite) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MesSchemeWcCardModel.class)) {
            return (E) clazz.cast(MesSchemeWcCardModelRealmProxy.createDetachedCopy((MesSchemeWcCardModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(PostPicture.class)) {
            return (E) clazz.cast(PostPictureRealmProxy.createDetachedCopy((PostPicture) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(FlowTypeItemModel.class)) {
            return (E) clazz.cast(FlowTypeItemModelRealmProxy.createDetachedCopy((FlowTypeItemModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MyBusinessSource.class)) {
            return (E) clazz.cast(MyBusinessSourceRealmProxy.createDetachedCopy((MyBusinessSource) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(PatrolStore.class)) {
            return (E) clazz.cast(PatrolStoreRealmProxy.createDetachedCopy((PatrolStore) realmObject, 0, maxDepth, cache));
        } else {
            // getMissingProxyClassException is inherited from the base mediator and returns the
            // exception to throw; the throw here is what ends the call. It also satisfies the
            // compiler, since every path of a method returning E must return or throw. It receives
            // clazz, the superclass, so an unrecognised object is reported under its superclass
            // rather than under its own runtime class.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Overrides the base-class hook with a constant. No argument, field or configuration is
     * consulted, so the answer is the same on every call and for every instance.
     */
    @Override
    public boolean transformerApplied() {
        // Because the value is hard-coded, editing this line changes the answer for every caller
        // of the hook at once; nothing can override it at runtime.
        return true;
    }
}
