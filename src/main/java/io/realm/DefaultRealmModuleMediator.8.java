/*
 * Routes the insert of one Realm model object to the static insert method of the generated proxy
 * class for its model type. The model class is worked out first: if the object is already a
 * RealmObjectProxy, the method steps up past that proxy subclass. The class is then compared
 * against a fixed chain of 125 exact class tests. The Realm, the object and the shared cache map
 * are passed on as they are, so any entry a proxy adds to the cache is seen by the caller and by
 * later inserts that reuse the same map. A class that fails every test ends in the exception built
 * by getMissingProxyClassException.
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

/*
 * Insert dispatch: finds the proxy for a model's concrete class and forwards
 * the insert call to that proxy.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Returns nothing; its whole effect comes from the one proxy call it picks. The cache passed
     * on is the same map object that came in, so several calls sharing one map share every entry
     * any proxy adds. The mediator itself never reads or writes the map or the realm.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // Objects that implement RealmObjectProxy are generated subclasses of a model, so the
        // model class is one level up; plain objects keep their own class. Example: an unmanaged
        // new MyTask() yields MyTask directly, and a proxy instance of MyTask yields its
        // superclass, MyTask, so both reach the same branch. A non-proxy subclass of a model keeps
        // the subclass, matches nothing and is rejected at the end. A null object makes instanceof
        // false and then fails with NullPointerException at getClass, before any branch runs.
        Class clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

        // Class.equals is identity for Class objects, so only the exact model class matches;
        // inheritance and assignability are never checked. Branches are tried top to bottom and
        // the first match ends the chain. Order therefore changes only how many comparisons run,
        // not which proxy is chosen: MyGroup costs 1 comparison.
        if (clazz.equals(MyGroup.class)) {
            // The cast cannot fail here, because clazz equals MyGroup and object is either a
            // MyGroup or a proxy whose superclass is MyGroup. Every branch calls a static method
            // on the proxy class, so the dispatch itself creates no proxy instance.
            MyGroupRealmProxy.insert(realm, (MyGroup) object, cache);
        } else if (clazz.equals(SupplierModel.class)) {
            // Only the Class object is compared, not its package. Models imported from the ERP,
            // MES, cashier, salary and other packages therefore all share this one chain and the
            // same rules.
            SupplierModelRealmProxy.insert(realm, (SupplierModel) object, cache);
        } else if (clazz.equals(MyBaseAll.class)) {
            // Like every branch, this one hands on the original realm and cache untouched. Only
            // the static type of object changes, through the cast, so the proxy's typed insert
            // overload can be called.
            MyBaseAllRealmProxy.insert(realm, (MyBaseAll) object, cache);
        } else if (clazz.equals(TaskFlowTemplate.class)) {
            TaskFlowTemplateRealmProxy.insert(realm, (TaskFlowTemplate) object, cache);
        } else if (clazz.equals(MySurvey.class)) {
            MySurveyRealmProxy.insert(realm, (MySurvey) object, cache);
        } else if (clazz.equals(PushButton.class)) {
            // PushButton needs 6 comparisons (one per earlier branch plus its own). A model's cost
            // grows by one for each branch above it.
            PushButtonRealmProxy.insert(realm, (PushButton) object, cache);
        } else if (clazz.equals(MesWorkCenterModel.class)) {
            MesWorkCenterModelRealmProxy.insert(realm, (MesWorkCenterModel) object, cache);
        } else if (clazz.equals(MesSchemeWcSectionModel.class)) {
            MesSchemeWcSectionModelRealmProxy.insert(realm, (MesSchemeWcSectionModel) object, cache);
        } else if (clazz.equals(MyCustomFlowField.class)) {
            MyCustomFlowFieldRealmProxy.insert(realm, (MyCustomFlowField) object, cache);
        } else if (clazz.equals(MesBsMouldModel.class)) {
            MesBsMouldModelRealmProxy.insert(realm, (MesBsMouldModel) object, cache);
        } else if (clazz.equals(PostFile.class)) {
            // PostFile is test 11, while PostVideo, MyPost and PostPicture are tests 28, 103 and
            // 122. Each of them is dispatched separately; the chain does no grouping by type
            // family.
            PostFileRealmProxy.insert(realm, (PostFile) object, cache);
        } else if (clazz.equals(SalaryModel.class)) {
            // SalaryModel matches at test 12 and HistoricalSalaryModel at test 82. The two are
            // separate entries, so a HistoricalSalaryModel is never routed to
            // SalaryModelRealmProxy.
            SalaryModelRealmProxy.insert(realm, (SalaryModel) object, cache);
        } else if (clazz.equals(MesCard_Model.class)) {
            // The underscore in MesCard_Model is part of both the model and proxy class names used
            // here. The proxy name is always the model's simple name plus RealmProxy, as in every
            // branch.
            MesCard_ModelRealmProxy.insert(realm, (MesCard_Model) object, cache);
        } else if (clazz.equals(MySurveyQuest.class)) {
            MySurveyQuestRealmProxy.insert(realm, (MySurveyQuest) object, cache);
        } else if (clazz.equals(SendTaskConfig.class)) {
            SendTaskConfigRealmProxy.insert(realm, (SendTaskConfig) object, cache);
        } else if (clazz.equals(StockGoodsModel.class)) {
            StockGoodsModelRealmProxy.insert(realm, (StockGoodsModel) object, cache);
        } else if (clazz.equals(MyTaskAssign.class)) {
            MyTaskAssignRealmProxy.insert(realm, (MyTaskAssign) object, cache);
        } else if (clazz.equals(MyMedia.class)) {
            MyMediaRealmProxy.insert(realm, (MyMedia) object, cache);
        } else if (clazz.equals(MyPlatformInfo.class)) {
            MyPlatformInfoRealmProxy.insert(realm, (MyPlatformInfo) object, cache);
        } else if (clazz.equals(MoneySpeciesModel.class)) {
            MoneySpeciesModelRealmProxy.insert(realm, (MoneySpeciesModel) object, cache);
        } else if (clazz.equals(MyTask.class)) {
            MyTaskRealmProxy.insert(realm, (MyTask) object, cache);
        } else if (clazz.equals(ToolsTemplateInfoModel.class)) {
            ToolsTemplateInfoModelRealmProxy.insert(realm, (ToolsTemplateInfoModel) object, cache);
        } else if (clazz.equals(CustomerFields.class)) {
            // CustomerFields is one of several customer-related models with separate branches,
            // along with CustomerType, CustomerContacts, CustomerMiddleTableModel,
            // ErpCustomerModel and MyCustomer. Each must be listed on its own for its objects to
            // be accepted.
            CustomerFieldsRealmProxy.insert(realm, (CustomerFields) object, cache);
        } else if (clazz.equals(PreferFlowTypeModel.class)) {
            // PreferFlowTypeModel is test 24, while FlowTypeModel and FlowTypeItemModel sit much
            // lower at tests 110 and 123. Their relative order has no effect on the result, only
            // on cost.
            PreferFlowTypeModelRealmProxy.insert(realm, (PreferFlowTypeModel) object, cache);
        } else if (clazz.equals(MyNewApplication.class)) {
            MyNewApplicationRealmProxy.insert(realm, (MyNewApplication) object, cache);
        } else if (clazz.equals(TemplateBean.class)) {
            TemplateBeanRealmProxy.insert(realm, (TemplateBean) object, cache);
        } else if (clazz.equals(MyVoteOption.class)) {
            MyVoteOptionRealmProxy.insert(realm, (MyVoteOption) object, cache);
        } else if (clazz.equals(PostVideo.class)) {
            // PostVideo is imported from an imchat bean package rather than the db model package.
            // That still works, because the test compares Class objects, not packages.
            PostVideoRealmProxy.insert(realm, (PostVideo) object, cache);
        } else if (clazz.equals(MyExpenseDetail.class)) {
            MyExpenseDetailRealmProxy.insert(realm, (MyExpenseDetail) object, cache);
        } else if (clazz.equals(ErpFlowModel.class)) {
            // ErpFlowModel is matched here at test 30. The unrelated MyFlow branch at test 49 is
            // reached only for objects whose model class is exactly MyFlow.
            ErpFlowModelRealmProxy.insert(realm, (ErpFlowModel) object, cache);
        } else if (clazz.equals(MyTaskType.class)) {
            MyTaskTypeRealmProxy.insert(realm, (MyTaskType) object, cache);
        } else if (clazz.equals(ScheduleListModel.class)) {
            ScheduleListModelRealmProxy.insert(realm, (ScheduleListModel) object, cache);
        } else if (clazz.equals(MyUser.class)) {
            // MyUser needs 33 comparisons: (line of this call − first call line) / 2 + 1 = (211 −
            // 147) / 2 + 1.
            MyUserRealmProxy.insert(realm, (MyUser) object, cache);
        } else if (clazz.equals(H5ResourceVersionParam.class)) {
            H5ResourceVersionParamRealmProxy.insert(realm, (H5ResourceVersionParam) object, cache);
        } else if (clazz.equals(MyTaskFlowListReplace.class)) {
            // MyTaskFlowListReplace (test 35), MyTaskFlow (test 38) and MyTaskReplace (test 81)
            // all begin with MyTask. Class.equals never matches them on a shared prefix, so each
            // needs its own branch.
            MyTaskFlowListReplaceRealmProxy.insert(realm, (MyTaskFlowListReplace) object, cache);
        } else if (clazz.equals(SendBackBaseConfig.class)) {
            SendBackBaseConfigRealmProxy.insert(realm, (SendBackBaseConfig) object, cache);
        } else if (clazz.equals(MyRemindOption.class)) {
            MyRemindOptionRealmProxy.insert(realm, (MyRemindOption) object, cache);
        } else if (clazz.equals(MyTaskFlow.class)) {
            // Reached only if the 37 earlier tests, including MyTaskFlowListReplace just above,
            // all failed.
            MyTaskFlowRealmProxy.insert(realm, (MyTaskFlow) object, cache);
        } else if (clazz.equals(CustomerType.class)) {
            CustomerTypeRealmProxy.insert(realm, (CustomerType) object, cache);
        } else if (clazz.equals(MesQuInspecModel.class)) {
            MesQuInspecModelRealmProxy.insert(realm, (MesQuInspecModel) object, cache);
        } else if (clazz.equals(AppControlModel.class)) {
            AppControlModelRealmProxy.insert(realm, (AppControlModel) object, cache);
        } else if (clazz.equals(MyFlowAudit.class)) {
            MyFlowAuditRealmProxy.insert(realm, (MyFlowAudit) object, cache);
        } else if (clazz.equals(TopicSummary.class)) {
            TopicSummaryRealmProxy.insert(realm, (TopicSummary) object, cache);
        } else if (clazz.equals(GoodsMessage.class)) {
            GoodsMessageRealmProxy.insert(realm, (GoodsMessage) object, cache);
        } else if (clazz.equals(ApplicationOAAndErpModel.class)) {
            ApplicationOAAndErpModelRealmProxy.insert(realm, (ApplicationOAAndErpModel) object, cache);
        } else if (clazz.equals(CartProductBean.class)) {
            // CartProductBean is test 46 and CartBean is test 48, with MaBomEntryModel between
            // them. The listing follows no grouping, so finding a model means searching the whole
            // chain.
            CartProductBeanRealmProxy.insert(realm, (CartProductBean) object, cache);
        } else if (clazz.equals(MaBomEntryModel.class)) {
            MaBomEntryModelRealmProxy.insert(realm, (MaBomEntryModel) object, cache);
        } else if (clazz.equals(CartBean.class)) {
            CartBeanRealmProxy.insert(realm, (CartBean) object, cache);
        } else if (clazz.equals(MyFlow.class)) {
            // MyFlow matches at test 49. Nothing runs after the call in this branch; the method
            // simply returns.
            MyFlowRealmProxy.insert(realm, (MyFlow) object, cache);
        } else if (clazz.equals(MesDeviceDebugModel.class)) {
            MesDeviceDebugModelRealmProxy.insert(realm, (MesDeviceDebugModel) object, cache);
        } else if (clazz.equals(MesWpentryPlanModel.class)) {
            MesWpentryPlanModelRealmProxy.insert(realm, (MesWpentryPlanModel) object, cache);
        } else if (clazz.equals(InviteSenderModel.class)) {
            InviteSenderModelRealmProxy.insert(realm, (InviteSenderModel) object, cache);
        } else if (clazz.equals(MyProject.class)) {
            MyProjectRealmProxy.insert(realm, (MyProject) object, cache);
        } else if (clazz.equals(ProjectType.class)) {
            ProjectTypeRealmProxy.insert(realm, (ProjectType) object, cache);
        } else if (clazz.equals(ErpGoodsTypeModel.class)) {
            ErpGoodsTypeModelRealmProxy.insert(realm, (ErpGoodsTypeModel) object, cache);
        } else if (clazz.equals(ProductBatchDetailBean.class)) {
            ProductBatchDetailBeanRealmProxy.insert(realm, (ProductBatchDetailBean) object, cache);
        } else if (clazz.equals(ConfigVersion.class)) {
            // ConfigVersion is test 57. Like all branches, the cache map it receives may already
            // hold entries added by earlier inserts that used the same map.
            ConfigVersionRealmProxy.insert(realm, (ConfigVersion) object, cache);
        } else if (clazz.equals(MySignInfo.class)) {
            MySignInfoRealmProxy.insert(realm, (MySignInfo) object, cache);
        } else if (clazz.equals(ErpNewGoodsModel.class)) {
            ErpNewGoodsModelRealmProxy.insert(realm, (ErpNewGoodsModel) object, cache);
        } else if (clazz.equals(ChatLegacyInformation.class)) {
            ChatLegacyInformationRealmProxy.insert(realm, (ChatLegacyInformation) object, cache);
        } else if (clazz.equals(BasicDataStateModel.class)) {
            BasicDataStateModelRealmProxy.insert(realm, (BasicDataStateModel) object, cache);
        } else if (clazz.equals(MyMessageInfo.class)) {
            MyMessageInfoRealmProxy.insert(realm, (MyMessageInfo) object, cache);
        } else if (clazz.equals(ErpLoadModel.class)) {
            ErpLoadModelRealmProxy.insert(realm, (ErpLoadModel) object, cache);
        } else if (clazz.equals(BaseOption.class)) {
            BaseOptionRealmProxy.insert(realm, (BaseOption) object, cache);
        } else if (clazz.equals(CommonlyUsedModel.class)) {
            CommonlyUsedModelRealmProxy.insert(realm, (CommonlyUsedModel) object, cache);
        } else if (clazz.equals(MyComment.class)) {
            MyCommentRealmProxy.insert(realm, (MyComment) object, cache);
        } else if (clazz.equals(File.class)) {
            // File here is the imported com.jw.iworker.db.model.New.File, since no other File is
            // imported. Both the cast and FileRealmProxy refer to that model class, which is test
            // 67.
            FileRealmProxy.insert(realm, (File) object, cache);
        } else if (clazz.equals(CustomerContacts.class)) {
            CustomerContactsRealmProxy.insert(realm, (CustomerContacts) object, cache);
        } else if (clazz.equals(MesjobbillModel.class)) {
            MesjobbillModelRealmProxy.insert(realm, (MesjobbillModel) object, cache);
        } else if (clazz.equals(GoodsBrandModel.class)) {
            GoodsBrandModelRealmProxy.insert(realm, (GoodsBrandModel) object, cache);
        } else if (clazz.equals(CruiseShopTypeSaveDataBean.class)) {
            CruiseShopTypeSaveDataBeanRealmProxy.insert(realm, (CruiseShopTypeSaveDataBean) object, cache);
        } else if (clazz.equals(SendBackConfig.class)) {
            SendBackConfigRealmProxy.insert(realm, (SendBackConfig) object, cache);
        } else if (clazz.equals(ProductBean.class)) {
            ProductBeanRealmProxy.insert(realm, (ProductBean) object, cache);
        } else if (clazz.equals(CustomerMiddleTableModel.class)) {
            // CustomerMiddleTableModel comes from a ppc bean package. Its branch is test 74, and
            // it is dispatched in the same way as the db models.
            CustomerMiddleTableModelRealmProxy.insert(realm, (CustomerMiddleTableModel) object, cache);
        } else if (clazz.equals(MyOrganization.class)) {
            MyOrganizationRealmProxy.insert(realm, (MyOrganization) object, cache);
        } else if (clazz.equals(SendWorkPlanConfig.class)) {
            SendWorkPlanConfigRealmProxy.insert(realm, (SendWorkPlanConfig) object, cache);
        } else if (clazz.equals(GoodsModel.class)) {
            // GoodsModel matches only objects whose resolved class is exactly GoodsModel.
            // StockGoodsModel objects were already handled at test 16.
            GoodsModelRealmProxy.insert(realm, (GoodsModel) object, cache);
        } else if (clazz.equals(MyCompany.class)) {
            MyCompanyRealmProxy.insert(realm, (MyCompany) object, cache);
        } else if (clazz.equals(MyFlowTemplate.class)) {
            MyFlowTemplateRealmProxy.insert(realm, (MyFlowTemplate) object, cache);
        } else if (clazz.equals(RelationData.class)) {
            RelationDataRealmProxy.insert(realm, (RelationData) object, cache);
        } else if (clazz.equals(MyTaskReplace.class)) {
            MyTaskReplaceRealmProxy.insert(realm, (MyTaskReplace) object, cache);
        } else if (clazz.equals(HistoricalSalaryModel.class)) {
            // HistoricalSalaryModel is test 82, so inserting one costs 82 Class comparisons before
            // its proxy runs.
            HistoricalSalaryModelRealmProxy.insert(realm, (HistoricalSalaryModel) object, cache);
        } else if (clazz.equals(CategoryProductBean.class)) {
            CategoryProductBeanRealmProxy.insert(realm, (CategoryProductBean) object, cache);
        } else if (clazz.equals(MesjobcheckModel.class)) {
            MesjobcheckModelRealmProxy.insert(realm, (MesjobcheckModel) object, cache);
        } else if (clazz.equals(MyPlatform.class)) {
            MyPlatformRealmProxy.insert(realm, (MyPlatform) object, cache);
        } else if (clazz.equals(TaskFlowType.class)) {
            TaskFlowTypeRealmProxy.insert(realm, (TaskFlowType) object, cache);
        } else if (clazz.equals(AttendAddressListModel.class)) {
            AttendAddressListModelRealmProxy.insert(realm, (AttendAddressListModel) object, cache);
        } else if (clazz.equals(MyMessageGroup.class)) {
            // MyMessageGroup (test 88), MessageGroupNumber (test 98), MyMessage (test 91) and
            // MyMessageInfo (test 62) are four separate entries. The mediator does not relate them
            // to one another.
            MyMessageGroupRealmProxy.insert(realm, (MyMessageGroup) object, cache);
        } else if (clazz.equals(MyAnnouncement.class)) {
            MyAnnouncementRealmProxy.insert(realm, (MyAnnouncement) object, cache);
        } else if (clazz.equals(MyBusinessPhase.class)) {
            MyBusinessPhaseRealmProxy.insert(realm, (MyBusinessPhase) object, cache);
        } else if (clazz.equals(MyMessage.class)) {
            // MyMessage needs (327 − 147) / 2 + 1 = 91 comparisons.
            MyMessageRealmProxy.insert(realm, (MyMessage) object, cache);
        } else if (clazz.equals(WebResourceVersionParam.class)) {
            WebResourceVersionParamRealmProxy.insert(realm, (WebResourceVersionParam) object, cache);
        } else if (clazz.equals(MyWorkPlan.class)) {
            MyWorkPlanRealmProxy.insert(realm, (MyWorkPlan) object, cache);
        } else if (clazz.equals(OrgChange.class)) {
            OrgChangeRealmProxy.insert(realm, (OrgChange) object, cache);
        } else if (clazz.equals(NewApplicationModel.class)) {
            // NewApplicationModel, at test 95, is checked only after MyNewApplication failed at
            // test 25.
            NewApplicationModelRealmProxy.insert(realm, (NewApplicationModel) object, cache);
        } else if (clazz.equals(DraftModel.class)) {
            DraftModelRealmProxy.insert(realm, (DraftModel) object, cache);
        } else if (clazz.equals(GuideLoadModel.class)) {
            GuideLoadModelRealmProxy.insert(realm, (GuideLoadModel) object, cache);
        } else if (clazz.equals(MessageGroupNumber.class)) {
            // MessageGroupNumber is test 98; as everywhere, the proxy receives the caller's realm
            // and the shared cache map.
            MessageGroupNumberRealmProxy.insert(realm, (MessageGroupNumber) object, cache);
        } else if (clazz.equals(MesRcWpentryPlanModel.class)) {
            MesRcWpentryPlanModelRealmProxy.insert(realm, (MesRcWpentryPlanModel) object, cache);
        } else if (clazz.equals(MesSchemeWcModel.class)) {
            MesSchemeWcModelRealmProxy.insert(realm, (MesSchemeWcModel) object, cache);
        } else if (clazz.equals(AttendSignDetailModel.class)) {
            AttendSignDetailModelRealmProxy.insert(realm, (AttendSignDetailModel) object, cache);
        } else if (clazz.equals(MySurveyQuestionOptionAnswer.class)) {
            MySurveyQuestionOptionAnswerRealmProxy.insert(realm, (MySurveyQuestionOptionAnswer) object, cache);
        } else if (clazz.equals(MyPost.class)) {
            // MyPost is test 103. PostFile, PostPicture and PostVideo are matched in their own
            // branches, not through this one.
            MyPostRealmProxy.insert(realm, (MyPost) object, cache);
        } else if (clazz.equals(MemberModel.class)) {
            MemberModelRealmProxy.insert(realm, (MemberModel) object, cache);
        } else if (clazz.equals(MesQuInspecCheckedItemModel.class)) {
            MesQuInspecCheckedItemModelRealmProxy.insert(realm, (MesQuInspecCheckedItemModel) object, cache);
        } else if (clazz.equals(MesDeviceDebugCardModel.class)) {
            MesDeviceDebugCardModelRealmProxy.insert(realm, (MesDeviceDebugCardModel) object, cache);
        } else if (clazz.equals(MyTaskGrade.class)) {
            // MyTaskGrade is imported from a publicModule bean package. It is test 107, far from
            // the other MyTask entries, which changes nothing but cost.
            MyTaskGradeRealmProxy.insert(realm, (MyTaskGrade) object, cache);
        } else if (clazz.equals(MyInformation.class)) {
            MyInformationRealmProxy.insert(realm, (MyInformation) object, cache);
        } else if (clazz.equals(MesQualityItemModel.class)) {
            MesQualityItemModelRealmProxy.insert(realm, (MesQualityItemModel) object, cache);
        } else if (clazz.equals(FlowTypeModel.class)) {
            // FlowTypeModel is test 110; FlowTypeItemModel follows at test 123.
            FlowTypeModelRealmProxy.insert(realm, (FlowTypeModel) object, cache);
        } else if (clazz.equals(ErpCustomerModel.class)) {
            ErpCustomerModelRealmProxy.insert(realm, (ErpCustomerModel) object, cache);
        } else if (clazz.equals(MyBusiness.class)) {
            MyBusinessRealmProxy.insert(realm, (MyBusiness) object, cache);
        } else if (clazz.equals(MyNotification.class)) {
            MyNotificationRealmProxy.insert(realm, (MyNotification) object, cache);
        } else if (clazz.equals(MyCustomer.class)) {
            // MyCustomer is test 114. Objects of the other customer-related models never reach
            // this proxy, because their Class objects differ.
            MyCustomerRealmProxy.insert(realm, (MyCustomer) object, cache);
        } else if (clazz.equals(FlowReplaceModel.class)) {
            FlowReplaceModelRealmProxy.insert(realm, (FlowReplaceModel) object, cache);
        } else if (clazz.equals(UserChange.class)) {
            UserChangeRealmProxy.insert(realm, (UserChange) object, cache);
        } else if (clazz.equals(MoneyAccountModel.class)) {
            MoneyAccountModelRealmProxy.insert(realm, (MoneyAccountModel) object, cache);
        } else if (clazz.equals(MesCapacityWcModel.class)) {
            MesCapacityWcModelRealmProxy.insert(realm, (MesCapacityWcModel) object, cache);
        } else if (clazz.equals(ErpGoodsModel.class)) {
            // ErpGoodsModel needs 119 comparisons: (383 − 147) / 2 + 1.
            ErpGoodsModelRealmProxy.insert(realm, (ErpGoodsModel) object, cache);
        } else if (clazz.equals(MyInvite.class)) {
            MyInviteRealmProxy.insert(realm, (MyInvite) object, cache);
        } else if (clazz.equals(MesSchemeWcCardModel.class)) {
            MesSchemeWcCardModelRealmProxy.insert(realm, (MesSchemeWcCardModel) object, cache);
        } else if (clazz.equals(PostPicture.class)) {
            // PostPicture is test 122, one of the last entries checked.
            PostPictureRealmProxy.insert(realm, (PostPicture) object, cache);
        } else if (clazz.equals(FlowTypeItemModel.class)) {
            // FlowTypeItemModel is test 123; a FlowTypeModel object has already been handled at
            // test 110.
            FlowTypeItemModelRealmProxy.insert(realm, (FlowTypeItemModel) object, cache);
        } else if (clazz.equals(MyBusinessSource.class)) {
            MyBusinessSourceRealmProxy.insert(realm, (MyBusinessSource) object, cache);
        } else if (clazz.equals(PatrolStore.class)) {
            // PatrolStore is the last listed model. An insert of one runs all 125 comparisons
            // before its proxy is called.
            PatrolStoreRealmProxy.insert(realm, (PatrolStore) object, cache);
        } else {
            // Reached only after all 125 tests fail, for example for a non-proxy subclass of a
            // model or for a RealmModel class that is not listed. getMissingProxyClassException
            // receives the resolved class, which for a proxy is its superclass, not
            // object.getClass(). No proxy insert has run when the exception is thrown, so the
            // mediator has added nothing to the cache.
            throw getMissingProxyClassException(clazz);
        }
    }
}
