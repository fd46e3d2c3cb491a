/*
 * Sends one model object to the static insertOrUpdate of the proxy class that belongs to that
 * object's model type. The method first works out the model class, stepping from a Realm-managed
 * proxy instance up to its superclass. It then runs a chain of exact class comparisons, casts the
 * object once one matches, and passes the realm and the caller's cache map on unchanged. The
 * mediator keeps no state between calls; the only shared data is that cache map. A type with no
 * branch ends in the exception built by the inherited getMissingProxyClassException.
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
 * Realm proxy mediator of the default module. Its insertOrUpdate dispatch picks the
 * proxy class matching a model's type and delegates the insert-or-update call to it.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Takes one object of any of the 125 model types tested below and returns nothing, since the
     * matching proxy's static insertOrUpdate does the work. Each call makes exactly one delegation
     * or throws. A null object is not handled: the class lookup on the next line calls getClass on
     * it and throws NullPointerException before any branch is tested.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // Objects that Realm manages are instances of proxy subclasses that implement
        // RealmObjectProxy, so their model class is one step up the hierarchy. An unmanaged object
        // is already an instance of the model class itself. For example, a managed MyTask resolves
        // to MyTask through getSuperclass, and new MyTask() resolves to MyTask directly. Without
        // this step every managed object would miss all the branches and reach the throw at the
        // end.
        Class clazz = object instanceof RealmObjectProxy ? object.getClass().getSuperclass() : object.getClass();

        // Every test compares Class objects with equals, which means the exact type, not
        // instanceof. A plain subclass of a model that is not a proxy matches nothing. For class
        // Special extends MyGroup, clazz is Special.class, all 125 comparisons fail, and control
        // reaches the throw. Each class is tested once and matching is exact, so at most one
        // branch can fire. The order of the chain changes only how many comparisons run.
        if (clazz.equals(MyGroup.class)) {
            // The cast cannot fail here. clazz equals MyGroup.class only when the object is a
            // MyGroup or a proxy whose superclass is MyGroup, and both can be assigned to MyGroup.
            // The same reasoning holds for the cast in every later branch.
            MyGroupRealmProxy.insertOrUpdate(realm, (MyGroup) object, cache);
        } else if (clazz.equals(SupplierModel.class)) {
            // The realm and cache are forwarded exactly as received. This method neither copies
            // nor clears the cache, so any entries the proxy adds stay in the caller's map and are
            // seen by later calls that pass the same map.
            SupplierModelRealmProxy.insertOrUpdate(realm, (SupplierModel) object, cache);
        } else if (clazz.equals(MyBaseAll.class)) {
            MyBaseAllRealmProxy.insertOrUpdate(realm, (MyBaseAll) object, cache);
        } else if (clazz.equals(TaskFlowTemplate.class)) {
            TaskFlowTemplateRealmProxy.insertOrUpdate(realm, (TaskFlowTemplate) object, cache);
        } else if (clazz.equals(MySurvey.class)) {
            MySurveyRealmProxy.insertOrUpdate(realm, (MySurvey) object, cache);
        } else if (clazz.equals(PushButton.class)) {
            PushButtonRealmProxy.insertOrUpdate(realm, (PushButton) object, cache);
        } else if (clazz.equals(MesWorkCenterModel.class)) {
            MesWorkCenterModelRealmProxy.insertOrUpdate(realm, (MesWorkCenterModel) object, cache);
        } else if (clazz.equals(MesSchemeWcSectionModel.class)) {
            MesSchemeWcSectionModelRealmProxy.insertOrUpdate(realm, (MesSchemeWcSectionModel) object, cache);
        } else if (clazz.equals(MyCustomFlowField.class)) {
            MyCustomFlowFieldRealmProxy.insertOrUpdate(realm, (MyCustomFlowField) object, cache);
        } else if (clazz.equals(MesBsMouldModel.class)) {
            MesBsMouldModelRealmProxy.insertOrUpdate(realm, (MesBsMouldModel) object, cache);
        } else if (clazz.equals(PostFile.class)) {
            PostFileRealmProxy.insertOrUpdate(realm, (PostFile) object, cache);
        } else if (clazz.equals(SalaryModel.class)) {
            SalaryModelRealmProxy.insertOrUpdate(realm, (SalaryModel) object, cache);
        } else if (clazz.equals(MesCard_Model.class)) {
            // The underscore belongs to the class name. As in every branch, the proxy class name
            // is the model's simple name with RealmProxy appended.
            MesCard_ModelRealmProxy.insertOrUpdate(realm, (MesCard_Model) object, cache);
        } else if (clazz.equals(MySurveyQuest.class)) {
            MySurveyQuestRealmProxy.insertOrUpdate(realm, (MySurveyQuest) object, cache);
        } else if (clazz.equals(SendTaskConfig.class)) {
            SendTaskConfigRealmProxy.insertOrUpdate(realm, (SendTaskConfig) object, cache);
        } else if (clazz.equals(StockGoodsModel.class)) {
            StockGoodsModelRealmProxy.insertOrUpdate(realm, (StockGoodsModel) object, cache);
        } else if (clazz.equals(MyTaskAssign.class)) {
            // Similar names do not interact. A MyTaskAssign object matches only this branch and
            // never the MyTask branch two entries later, and a MyTask never matches here.
            MyTaskAssignRealmProxy.insertOrUpdate(realm, (MyTaskAssign) object, cache);
        } else if (clazz.equals(MyMedia.class)) {
            MyMediaRealmProxy.insertOrUpdate(realm, (MyMedia) object, cache);
        } else if (clazz.equals(MyPlatformInfo.class)) {
            MyPlatformInfoRealmProxy.insertOrUpdate(realm, (MyPlatformInfo) object, cache);
        } else if (clazz.equals(MoneySpeciesModel.class)) {
            MoneySpeciesModelRealmProxy.insertOrUpdate(realm, (MoneySpeciesModel) object, cache);
        } else if (clazz.equals(MyTask.class)) {
            // Worked path: an unmanaged MyTask reaches this call after 21 comparisons, the twenty
            // before it all failing. A managed MyTask is first unwrapped on the resolving line and
            // then follows the same path.
            MyTaskRealmProxy.insertOrUpdate(realm, (MyTask) object, cache);
        } else if (clazz.equals(ToolsTemplateInfoModel.class)) {
            ToolsTemplateInfoModelRealmProxy.insertOrUpdate(realm, (ToolsTemplateInfoModel) object, cache);
        } else if (clazz.equals(CustomerFields.class)) {
            CustomerFieldsRealmProxy.insertOrUpdate(realm, (CustomerFields) object, cache);
        } else if (clazz.equals(PreferFlowTypeModel.class)) {
            PreferFlowTypeModelRealmProxy.insertOrUpdate(realm, (PreferFlowTypeModel) object, cache);
        } else if (clazz.equals(MyNewApplication.class)) {
            MyNewApplicationRealmProxy.insertOrUpdate(realm, (MyNewApplication) object, cache);
        } else if (clazz.equals(TemplateBean.class)) {
            TemplateBeanRealmProxy.insertOrUpdate(realm, (TemplateBean) object, cache);
        } else if (clazz.equals(MyVoteOption.class)) {
            MyVoteOptionRealmProxy.insertOrUpdate(realm, (MyVoteOption) object, cache);
        } else if (clazz.equals(PostVideo.class)) {
            // PostVideo comes from the chat package rather than db.model.New, yet it is dispatched
            // the same way. A model can be written through this method only if it has an import
            // and a branch here; without a branch it reaches the throw.
            PostVideoRealmProxy.insertOrUpdate(realm, (PostVideo) object, cache);
        } else if (clazz.equals(MyExpenseDetail.class)) {
            MyExpenseDetailRealmProxy.insertOrUpdate(realm, (MyExpenseDetail) object, cache);
        } else if (clazz.equals(ErpFlowModel.class)) {
            ErpFlowModelRealmProxy.insertOrUpdate(realm, (ErpFlowModel) object, cache);
        } else if (clazz.equals(MyTaskType.class)) {
            MyTaskTypeRealmProxy.insertOrUpdate(realm, (MyTaskType) object, cache);
        } else if (clazz.equals(ScheduleListModel.class)) {
            ScheduleListModelRealmProxy.insertOrUpdate(realm, (ScheduleListModel) object, cache);
        } else if (clazz.equals(MyUser.class)) {
            // Worked path for a managed user: the object is a proxy implementing RealmObjectProxy,
            // getSuperclass yields MyUser, this comparison succeeds, and the cast back to MyUser
            // holds because the proxy extends it.
            MyUserRealmProxy.insertOrUpdate(realm, (MyUser) object, cache);
        } else if (clazz.equals(H5ResourceVersionParam.class)) {
            // This type and WebResourceVersionParam further down come from different packages and
            // have separate branches and proxies. An object of one is never routed to the other's
            // proxy.
            H5ResourceVersionParamRealmProxy.insertOrUpdate(realm, (H5ResourceVersionParam) object, cache);
        } else if (clazz.equals(MyTaskFlowListReplace.class)) {
            MyTaskFlowListReplaceRealmProxy.insertOrUpdate(realm, (MyTaskFlowListReplace) object, cache);
        } else if (clazz.equals(SendBackBaseConfig.class)) {
            SendBackBaseConfigRealmProxy.insertOrUpdate(realm, (SendBackBaseConfig) object, cache);
        } else if (clazz.equals(MyRemindOption.class)) {
            MyRemindOptionRealmProxy.insertOrUpdate(realm, (MyRemindOption) object, cache);
        } else if (clazz.equals(MyTaskFlow.class)) {
            MyTaskFlowRealmProxy.insertOrUpdate(realm, (MyTaskFlow) object, cache);
        } else if (clazz.equals(CustomerType.class)) {
            CustomerTypeRealmProxy.insertOrUpdate(realm, (CustomerType) object, cache);
        } else if (clazz.equals(MesQuInspecModel.class)) {
            MesQuInspecModelRealmProxy.insertOrUpdate(realm, (MesQuInspecModel) object, cache);
        } else if (clazz.equals(AppControlModel.class)) {
            AppControlModelRealmProxy.insertOrUpdate(realm, (AppControlModel) object, cache);
        } else if (clazz.equals(MyFlowAudit.class)) {
            MyFlowAuditRealmProxy.insertOrUpdate(realm, (MyFlowAudit) object, cache);
        } else if (clazz.equals(TopicSummary.class)) {
            TopicSummaryRealmProxy.insertOrUpdate(realm, (TopicSummary) object, cache);
        } else if (clazz.equals(GoodsMessage.class)) {
            GoodsMessageRealmProxy.insertOrUpdate(realm, (GoodsMessage) object, cache);
        } else if (clazz.equals(ApplicationOAAndErpModel.class)) {
            ApplicationOAAndErpModelRealmProxy.insertOrUpdate(realm, (ApplicationOAAndErpModel) object, cache);
        } else if (clazz.equals(CartProductBean.class)) {
            CartProductBeanRealmProxy.insertOrUpdate(realm, (CartProductBean) object, cache);
        } else if (clazz.equals(MaBomEntryModel.class)) {
            MaBomEntryModelRealmProxy.insertOrUpdate(realm, (MaBomEntryModel) object, cache);
        } else if (clazz.equals(CartBean.class)) {
            // CartBean and CartProductBean are separate branches. This method makes a single
            // delegation per call and never recurses into related objects, so whatever the chosen
            // proxy does with linked objects happens inside that proxy.
            CartBeanRealmProxy.insertOrUpdate(realm, (CartBean) object, cache);
        } else if (clazz.equals(MyFlow.class)) {
            // MyFlow, MyFlowAudit and MyFlowTemplate each have their own branch. Because matching
            // is exact, their relative order in the chain has no effect on which proxy is chosen.
            MyFlowRealmProxy.insertOrUpdate(realm, (MyFlow) object, cache);
        } else if (clazz.equals(MesDeviceDebugModel.class)) {
            MesDeviceDebugModelRealmProxy.insertOrUpdate(realm, (MesDeviceDebugModel) object, cache);
        } else if (clazz.equals(MesWpentryPlanModel.class)) {
            MesWpentryPlanModelRealmProxy.insertOrUpdate(realm, (MesWpentryPlanModel) object, cache);
        } else if (clazz.equals(InviteSenderModel.class)) {
            InviteSenderModelRealmProxy.insertOrUpdate(realm, (InviteSenderModel) object, cache);
        } else if (clazz.equals(MyProject.class)) {
            MyProjectRealmProxy.insertOrUpdate(realm, (MyProject) object, cache);
        } else if (clazz.equals(ProjectType.class)) {
            ProjectTypeRealmProxy.insertOrUpdate(realm, (ProjectType) object, cache);
        } else if (clazz.equals(ErpGoodsTypeModel.class)) {
            ErpGoodsTypeModelRealmProxy.insertOrUpdate(realm, (ErpGoodsTypeModel) object, cache);
        } else if (clazz.equals(ProductBatchDetailBean.class)) {
            ProductBatchDetailBeanRealmProxy.insertOrUpdate(realm, (ProductBatchDetailBean) object, cache);
        } else if (clazz.equals(ConfigVersion.class)) {
            ConfigVersionRealmProxy.insertOrUpdate(realm, (ConfigVersion) object, cache);
        } else if (clazz.equals(MySignInfo.class)) {
            MySignInfoRealmProxy.insertOrUpdate(realm, (MySignInfo) object, cache);
        } else if (clazz.equals(ErpNewGoodsModel.class)) {
            ErpNewGoodsModelRealmProxy.insertOrUpdate(realm, (ErpNewGoodsModel) object, cache);
        } else if (clazz.equals(ChatLegacyInformation.class)) {
            ChatLegacyInformationRealmProxy.insertOrUpdate(realm, (ChatLegacyInformation) object, cache);
        } else if (clazz.equals(BasicDataStateModel.class)) {
            BasicDataStateModelRealmProxy.insertOrUpdate(realm, (BasicDataStateModel) object, cache);
        } else if (clazz.equals(MyMessageInfo.class)) {
            MyMessageInfoRealmProxy.insertOrUpdate(realm, (MyMessageInfo) object, cache);
        } else if (clazz.equals(ErpLoadModel.class)) {
            ErpLoadModelRealmProxy.insertOrUpdate(realm, (ErpLoadModel) object, cache);
        } else if (clazz.equals(BaseOption.class)) {
            BaseOptionRealmProxy.insertOrUpdate(realm, (BaseOption) object, cache);
        } else if (clazz.equals(CommonlyUsedModel.class)) {
            CommonlyUsedModelRealmProxy.insertOrUpdate(realm, (CommonlyUsedModel) object, cache);
        } else if (clazz.equals(MyComment.class)) {
            MyCommentRealmProxy.insertOrUpdate(realm, (MyComment) object, cache);
        } else if (clazz.equals(File.class)) {
            // File here is the model imported from db.model.New, not java.io.File. Importing
            // java.io.File by its simple name as well would clash with this import and stop the
            // source from compiling.
            FileRealmProxy.insertOrUpdate(realm, (File) object, cache);
        } else if (clazz.equals(CustomerContacts.class)) {
            CustomerContactsRealmProxy.insertOrUpdate(realm, (CustomerContacts) object, cache);
        } else if (clazz.equals(MesjobbillModel.class)) {
            MesjobbillModelRealmProxy.insertOrUpdate(realm, (MesjobbillModel) object, cache);
        } else if (clazz.equals(GoodsBrandModel.class)) {
            GoodsBrandModelRealmProxy.insertOrUpdate(realm, (GoodsBrandModel) object, cache);
        } else if (clazz.equals(CruiseShopTypeSaveDataBean.class)) {
            CruiseShopTypeSaveDataBeanRealmProxy.insertOrUpdate(realm, (CruiseShopTypeSaveDataBean) object, cache);
        } else if (clazz.equals(SendBackConfig.class)) {
            SendBackConfigRealmProxy.insertOrUpdate(realm, (SendBackConfig) object, cache);
        } else if (clazz.equals(ProductBean.class)) {
            ProductBeanRealmProxy.insertOrUpdate(realm, (ProductBean) object, cache);
        } else if (clazz.equals(CustomerMiddleTableModel.class)) {
            CustomerMiddleTableModelRealmProxy.insertOrUpdate(realm, (CustomerMiddleTableModel) object, cache);
        } else if (clazz.equals(MyOrganization.class)) {
            MyOrganizationRealmProxy.insertOrUpdate(realm, (MyOrganization) object, cache);
        } else if (clazz.equals(SendWorkPlanConfig.class)) {
            SendWorkPlanConfigRealmProxy.insertOrUpdate(realm, (SendWorkPlanConfig) object, cache);
        } else if (clazz.equals(GoodsModel.class)) {
            // This GoodsModel, from the stock-taking package, is a different class from
            // ErpGoodsModel and ErpNewGoodsModel. Each has its own proxy, and an object goes only
            // to the proxy of its exact class.
            GoodsModelRealmProxy.insertOrUpdate(realm, (GoodsModel) object, cache);
        } else if (clazz.equals(MyCompany.class)) {
            MyCompanyRealmProxy.insertOrUpdate(realm, (MyCompany) object, cache);
        } else if (clazz.equals(MyFlowTemplate.class)) {
            MyFlowTemplateRealmProxy.insertOrUpdate(realm, (MyFlowTemplate) object, cache);
        } else if (clazz.equals(RelationData.class)) {
            RelationDataRealmProxy.insertOrUpdate(realm, (RelationData) object, cache);
        } else if (clazz.equals(MyTaskReplace.class)) {
            MyTaskReplaceRealmProxy.insertOrUpdate(realm, (MyTaskReplace) object, cache);
        } else if (clazz.equals(HistoricalSalaryModel.class)) {
            // HistoricalSalaryModel and SalaryModel are unrelated branches. A historical record is
            // never sent to the SalaryModel proxy, even though that branch is tested much earlier.
            HistoricalSalaryModelRealmProxy.insertOrUpdate(realm, (HistoricalSalaryModel) object, cache);
        } else if (clazz.equals(CategoryProductBean.class)) {
            CategoryProductBeanRealmProxy.insertOrUpdate(realm, (CategoryProductBean) object, cache);
        } else if (clazz.equals(MesjobcheckModel.class)) {
            MesjobcheckModelRealmProxy.insertOrUpdate(realm, (MesjobcheckModel) object, cache);
        } else if (clazz.equals(MyPlatform.class)) {
            MyPlatformRealmProxy.insertOrUpdate(realm, (MyPlatform) object, cache);
        } else if (clazz.equals(TaskFlowType.class)) {
            TaskFlowTypeRealmProxy.insertOrUpdate(realm, (TaskFlowType) object, cache);
        } else if (clazz.equals(AttendAddressListModel.class)) {
            AttendAddressListModelRealmProxy.insertOrUpdate(realm, (AttendAddressListModel) object, cache);
        } else if (clazz.equals(MyMessageGroup.class)) {
            MyMessageGroupRealmProxy.insertOrUpdate(realm, (MyMessageGroup) object, cache);
        } else if (clazz.equals(MyAnnouncement.class)) {
            MyAnnouncementRealmProxy.insertOrUpdate(realm, (MyAnnouncement) object, cache);
        } else if (clazz.equals(MyBusinessPhase.class)) {
            MyBusinessPhaseRealmProxy.insertOrUpdate(realm, (MyBusinessPhase) object, cache);
        } else if (clazz.equals(MyMessage.class)) {
            MyMessageRealmProxy.insertOrUpdate(realm, (MyMessage) object, cache);
        } else if (clazz.equals(WebResourceVersionParam.class)) {
            WebResourceVersionParamRealmProxy.insertOrUpdate(realm, (WebResourceVersionParam) object, cache);
        } else if (clazz.equals(MyWorkPlan.class)) {
            MyWorkPlanRealmProxy.insertOrUpdate(realm, (MyWorkPlan) object, cache);
        } else if (clazz.equals(OrgChange.class)) {
            OrgChangeRealmProxy.insertOrUpdate(realm, (OrgChange) object, cache);
        } else if (clazz.equals(NewApplicationModel.class)) {
            NewApplicationModelRealmProxy.insertOrUpdate(realm, (NewApplicationModel) object, cache);
        } else if (clazz.equals(DraftModel.class)) {
            DraftModelRealmProxy.insertOrUpdate(realm, (DraftModel) object, cache);
        } else if (clazz.equals(GuideLoadModel.class)) {
            GuideLoadModelRealmProxy.insertOrUpdate(realm, (GuideLoadModel) object, cache);
        } else if (clazz.equals(MessageGroupNumber.class)) {
            MessageGroupNumberRealmProxy.insertOrUpdate(realm, (MessageGroupNumber) object, cache);
        } else if (clazz.equals(MesRcWpentryPlanModel.class)) {
            MesRcWpentryPlanModelRealmProxy.insertOrUpdate(realm, (MesRcWpentryPlanModel) object, cache);
        } else if (clazz.equals(MesSchemeWcModel.class)) {
            MesSchemeWcModelRealmProxy.insertOrUpdate(realm, (MesSchemeWcModel) object, cache);
        } else if (clazz.equals(AttendSignDetailModel.class)) {
            AttendSignDetailModelRealmProxy.insertOrUpdate(realm, (AttendSignDetailModel) object, cache);
        } else if (clazz.equals(MySurveyQuestionOptionAnswer.class)) {
            // The survey types (MySurvey, MySurveyQuest and this answer model) are dispatched one
            // object at a time. Writing a survey together with its questions means calling this
            // method for each object unless the survey's own proxy handles the linked ones.
            MySurveyQuestionOptionAnswerRealmProxy.insertOrUpdate(realm, (MySurveyQuestionOptionAnswer) object, cache);
        } else if (clazz.equals(MyPost.class)) {
            MyPostRealmProxy.insertOrUpdate(realm, (MyPost) object, cache);
        } else if (clazz.equals(MemberModel.class)) {
            MemberModelRealmProxy.insertOrUpdate(realm, (MemberModel) object, cache);
        } else if (clazz.equals(MesQuInspecCheckedItemModel.class)) {
            MesQuInspecCheckedItemModelRealmProxy.insertOrUpdate(realm, (MesQuInspecCheckedItemModel) object, cache);
        } else if (clazz.equals(MesDeviceDebugCardModel.class)) {
            MesDeviceDebugCardModelRealmProxy.insertOrUpdate(realm, (MesDeviceDebugCardModel) object, cache);
        } else if (clazz.equals(MyTaskGrade.class)) {
            MyTaskGradeRealmProxy.insertOrUpdate(realm, (MyTaskGrade) object, cache);
        } else if (clazz.equals(MyInformation.class)) {
            MyInformationRealmProxy.insertOrUpdate(realm, (MyInformation) object, cache);
        } else if (clazz.equals(MesQualityItemModel.class)) {
            MesQualityItemModelRealmProxy.insertOrUpdate(realm, (MesQualityItemModel) object, cache);
        } else if (clazz.equals(FlowTypeModel.class)) {
            FlowTypeModelRealmProxy.insertOrUpdate(realm, (FlowTypeModel) object, cache);
        } else if (clazz.equals(ErpCustomerModel.class)) {
            ErpCustomerModelRealmProxy.insertOrUpdate(realm, (ErpCustomerModel) object, cache);
        } else if (clazz.equals(MyBusiness.class)) {
            MyBusinessRealmProxy.insertOrUpdate(realm, (MyBusiness) object, cache);
        } else if (clazz.equals(MyNotification.class)) {
            MyNotificationRealmProxy.insertOrUpdate(realm, (MyNotification) object, cache);
        } else if (clazz.equals(MyCustomer.class)) {
            MyCustomerRealmProxy.insertOrUpdate(realm, (MyCustomer) object, cache);
        } else if (clazz.equals(FlowReplaceModel.class)) {
            FlowReplaceModelRealmProxy.insertOrUpdate(realm, (FlowReplaceModel) object, cache);
        } else if (clazz.equals(UserChange.class)) {
            UserChangeRealmProxy.insertOrUpdate(realm, (UserChange) object, cache);
        } else if (clazz.equals(MoneyAccountModel.class)) {
            MoneyAccountModelRealmProxy.insertOrUpdate(realm, (MoneyAccountModel) object, cache);
        } else if (clazz.equals(MesCapacityWcModel.class)) {
            MesCapacityWcModelRealmProxy.insertOrUpdate(realm, (MesCapacityWcModel) object, cache);
        } else if (clazz.equals(ErpGoodsModel.class)) {
            ErpGoodsModelRealmProxy.insertOrUpdate(realm, (ErpGoodsModel) object, cache);
        } else if (clazz.equals(MyInvite.class)) {
            MyInviteRealmProxy.insertOrUpdate(realm, (MyInvite) object, cache);
        } else if (clazz.equals(MesSchemeWcCardModel.class)) {
            MesSchemeWcCardModelRealmProxy.insertOrUpdate(realm, (MesSchemeWcCardModel) object, cache);
        } else if (clazz.equals(PostPicture.class)) {
            PostPictureRealmProxy.insertOrUpdate(realm, (PostPicture) object, cache);
        } else if (clazz.equals(FlowTypeItemModel.class)) {
            FlowTypeItemModelRealmProxy.insertOrUpdate(realm, (FlowTypeItemModel) object, cache);
        } else if (clazz.equals(MyBusinessSource.class)) {
            MyBusinessSourceRealmProxy.insertOrUpdate(realm, (MyBusinessSource) object, cache);
        } else if (clazz.equals(PatrolStore.class)) {
            // PatrolStore is the last of the 125 comparisons, so an object of this type, or of any
            // unlisted type, pays for every earlier Class.equals check. The cost grows linearly
            // with the number of branches. Adding a model needs an import, a branch comparing its
            // exact class, and a proxy class with this static method; where the branch goes does
            // not matter.
            PatrolStoreRealmProxy.insertOrUpdate(realm, (PatrolStore) object, cache);
        } else {
            // Reached only when clazz matched no branch, either because the model is unlisted or
            // because it is a plain subclass of a listed model. The exception object comes from
            // the inherited getMissingProxyClassException and is thrown here. No proxy has been
            // called, so this method has written nothing and has left the cache unchanged.
            throw getMissingProxyClassException(clazz);
        }
    }

}
