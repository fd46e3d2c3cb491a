/*
 * Writes a batch of Realm model objects through the generated proxy class of their model type,
 * inserting new rows or updating existing ones. The runtime class of the first object, unwrapped
 * from its proxy subclass when needed, picks one of 125 model classes. That first object goes
 * through the proxy's single-object insertOrUpdate, and every later element goes through the same
 * proxy's iterator overload. One identity cache is passed to both calls so they share the record
 * of what has already been written. An empty collection writes nothing, and a first object whose
 * class is not in the list throws.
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
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Realm module mediator that routes bulk writes to the right generated proxy class by comparing
 * each batch's model class against every class known to this module. Because it extends
 * RealmProxyMediator, Realm can call its insertOrUpdate override without knowing any model type,
 * and the missing-proxy exception comes from that base class.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Overrides the base mediator's bulk insertOrUpdate, turning a collection of mixed static
     * types into calls on one proxy class. A null collection fails with a NullPointerException at
     * the iterator call. An empty collection returns with no write and no exception. For a
     * non-empty collection, exactly one proxy class handles every element, and it is chosen from
     * the first element alone.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        // One iterator is shared by both phases: next() below consumes the first element, so the
        // iterator overload called later resumes at the second element. Creating a fresh iterator
        // there would write the first object a second time.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // The cache maps each model object already written during this call to a Long that the
        // proxies record for it. Both proxy calls below receive this same map, so objects reached
        // more than once, such as through links, are not written again. The initial capacity is
        // the collection size, which may be zero, as HashMap accepts.
        HashMap<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // Guards the empty case: with no elements there is no class to dispatch on, so nothing is
        // written and the allocated cache is simply dropped.
        if (iterator.hasNext()) {
            // The model class of the first object decides which proxy handles the whole collection;
            // an unknown class throws.
            RealmModel firstObject = iterator.next();
            // Raw Class type, because the value may be any of the 125 model classes compared
            // below.
            Class clazz;
            // Objects that are already managed by a Realm arrive as generated proxy instances, and
            // their runtime class is not the model class that the chain compares against.
            if (firstObject instanceof RealmObjectProxy) {
                // A proxy subclasses its model, so one getSuperclass step recovers the model. For
                // example, a managed MyTask yields its proxy's parent, MyTask.class, and the
                // MyTask branch is then taken. Only a single level is unwrapped.
                clazz = firstObject.getClass().getSuperclass();
            } else {
                // Unmanaged objects are used as they are. A null first element fails here with a
                // NullPointerException, because instanceof is false for null and getClass is then
                // called on it.
                clazz = firstObject.getClass();
            }
            // Each test uses exact Class equality, not instanceof or isAssignableFrom. The cast in
            // the matching branch therefore cannot fail, since the object is either that model or
            // a proxy whose superclass is that model.
            if (clazz.equals(MyGroup.class)) {
                // The first object always goes through the single-object overload, which is the
                // only call when the collection has one element.
                MyGroupRealmProxy.insertOrUpdate(realm, (MyGroup) firstObject, cache);
            } else if (clazz.equals(SupplierModel.class)) {
                SupplierModelRealmProxy.insertOrUpdate(realm, (SupplierModel) firstObject, cache);
            } else if (clazz.equals(MyBaseAll.class)) {
                MyBaseAllRealmProxy.insertOrUpdate(realm, (MyBaseAll) firstObject, cache);
            } else if (clazz.equals(TaskFlowTemplate.class)) {
                TaskFlowTemplateRealmProxy.insertOrUpdate(realm, (TaskFlowTemplate) firstObject, cache);
            } else if (clazz.equals(MySurvey.class)) {
                MySurveyRealmProxy.insertOrUpdate(realm, (MySurvey) firstObject, cache);
            } else if (clazz.equals(PushButton.class)) {
                PushButtonRealmProxy.insertOrUpdate(realm, (PushButton) firstObject, cache);
            } else if (clazz.equals(MesWorkCenterModel.class)) {
                MesWorkCenterModelRealmProxy.insertOrUpdate(realm, (MesWorkCenterModel) firstObject, cache);
            } else if (clazz.equals(MesSchemeWcSectionModel.class)) {
                MesSchemeWcSectionModelRealmProxy.insertOrUpdate(realm, (MesSchemeWcSectionModel) firstObject, cache);
            } else if (clazz.equals(MyCustomFlowField.class)) {
                MyCustomFlowFieldRealmProxy.insertOrUpdate(realm, (MyCustomFlowField) firstObject, cache);
            } else if (clazz.equals(MesBsMouldModel.class)) {
                MesBsMouldModelRealmProxy.insertOrUpdate(realm, (MesBsMouldModel) firstObject, cache);
            } else if (clazz.equals(PostFile.class)) {
                PostFileRealmProxy.insertOrUpdate(realm, (PostFile) firstObject, cache);
            } else if (clazz.equals(SalaryModel.class)) {
                SalaryModelRealmProxy.insertOrUpdate(realm, (SalaryModel) firstObject, cache);
            } else if (clazz.equals(MesCard_Model.class)) {
                MesCard_ModelRealmProxy.insertOrUpdate(realm, (MesCard_Model) firstObject, cache);
            } else if (clazz.equals(MySurveyQuest.class)) {
                MySurveyQuestRealmProxy.insertOrUpdate(realm, (MySurveyQuest) firstObject, cache);
            } else if (clazz.equals(SendTaskConfig.class)) {
                SendTaskConfigRealmProxy.insertOrUpdate(realm, (SendTaskConfig) firstObject, cache);
            } else if (clazz.equals(StockGoodsModel.class)) {
                StockGoodsModelRealmProxy.insertOrUpdate(realm, (StockGoodsModel) firstObject, cache);
            } else if (clazz.equals(MyTaskAssign.class)) {
                MyTaskAssignRealmProxy.insertOrUpdate(realm, (MyTaskAssign) firstObject, cache);
            } else if (clazz.equals(MyMedia.class)) {
                MyMediaRealmProxy.insertOrUpdate(realm, (MyMedia) firstObject, cache);
            } else if (clazz.equals(MyPlatformInfo.class)) {
                MyPlatformInfoRealmProxy.insertOrUpdate(realm, (MyPlatformInfo) firstObject, cache);
            } else if (clazz.equals(MoneySpeciesModel.class)) {
                MoneySpeciesModelRealmProxy.insertOrUpdate(realm, (MoneySpeciesModel) firstObject, cache);
            } else if (clazz.equals(MyTask.class)) {
                MyTaskRealmProxy.insertOrUpdate(realm, (MyTask) firstObject, cache);
            } else if (clazz.equals(ToolsTemplateInfoModel.class)) {
                ToolsTemplateInfoModelRealmProxy.insertOrUpdate(realm, (ToolsTemplateInfoModel) firstObject, cache);
            } else if (clazz.equals(CustomerFields.class)) {
                CustomerFieldsRealmProxy.insertOrUpdate(realm, (CustomerFields) firstObject, cache);
            } else if (clazz.equals(PreferFlowTypeModel.class)) {
                PreferFlowTypeModelRealmProxy.insertOrUpdate(realm, (PreferFlowTypeModel) firstObject, cache);
            } else if (clazz.equals(MyNewApplication.class)) {
                MyNewApplicationRealmProxy.insertOrUpdate(realm, (MyNewApplication) firstObject, cache);
            } else if (clazz.equals(TemplateBean.class)) {
                TemplateBeanRealmProxy.insertOrUpdate(realm, (TemplateBean) firstObject, cache);
            } else if (clazz.equals(MyVoteOption.class)) {
                MyVoteOptionRealmProxy.insertOrUpdate(realm, (MyVoteOption) firstObject, cache);
            } else if (clazz.equals(PostVideo.class)) {
                PostVideoRealmProxy.insertOrUpdate(realm, (PostVideo) firstObject, cache);
            } else if (clazz.equals(MyExpenseDetail.class)) {
                MyExpenseDetailRealmProxy.insertOrUpdate(realm, (MyExpenseDetail) firstObject, cache);
            } else if (clazz.equals(ErpFlowModel.class)) {
                ErpFlowModelRealmProxy.insertOrUpdate(realm, (ErpFlowModel) firstObject, cache);
            } else if (clazz.equals(MyTaskType.class)) {
                MyTaskTypeRealmProxy.insertOrUpdate(realm, (MyTaskType) firstObject, cache);
            } else if (clazz.equals(ScheduleListModel.class)) {
                ScheduleListModelRealmProxy.insertOrUpdate(realm, (ScheduleListModel) firstObject, cache);
            } else if (clazz.equals(MyUser.class)) {
                MyUserRealmProxy.insertOrUpdate(realm, (MyUser) firstObject, cache);
            } else if (clazz.equals(H5ResourceVersionParam.class)) {
                H5ResourceVersionParamRealmProxy.insertOrUpdate(realm, (H5ResourceVersionParam) firstObject, cache);
            } else if (clazz.equals(MyTaskFlowListReplace.class)) {
                MyTaskFlowListReplaceRealmProxy.insertOrUpdate(realm, (MyTaskFlowListReplace) firstObject, cache);
            } else if (clazz.equals(SendBackBaseConfig.class)) {
                SendBackBaseConfigRealmProxy.insertOrUpdate(realm, (SendBackBaseConfig) firstObject, cache);
            } else if (clazz.equals(MyRemindOption.class)) {
                MyRemindOptionRealmProxy.insertOrUpdate(realm, (MyRemindOption) firstObject, cache);
            } else if (clazz.equals(MyTaskFlow.class)) {
                MyTaskFlowRealmProxy.insertOrUpdate(realm, (MyTaskFlow) firstObject, cache);
            } else if (clazz.equals(CustomerType.class)) {
                CustomerTypeRealmProxy.insertOrUpdate(realm, (CustomerType) firstObject, cache);
            } else if (clazz.equals(MesQuInspecModel.class)) {
                MesQuInspecModelRealmProxy.insertOrUpdate(realm, (MesQuInspecModel) firstObject, cache);
            } else if (clazz.equals(AppControlModel.class)) {
                AppControlModelRealmProxy.insertOrUpdate(realm, (AppControlModel) firstObject, cache);
            } else if (clazz.equals(MyFlowAudit.class)) {
                MyFlowAuditRealmProxy.insertOrUpdate(realm, (MyFlowAudit) firstObject, cache);
            } else if (clazz.equals(TopicSummary.class)) {
                TopicSummaryRealmProxy.insertOrUpdate(realm, (TopicSummary) firstObject, cache);
            } else if (clazz.equals(GoodsMessage.class)) {
                GoodsMessageRealmProxy.insertOrUpdate(realm, (GoodsMessage) firstObject, cache);
            } else if (clazz.equals(ApplicationOAAndErpModel.class)) {
                ApplicationOAAndErpModelRealmProxy.insertOrUpdate(realm, (ApplicationOAAndErpModel) firstObject, cache);
            } else if (clazz.equals(CartProductBean.class)) {
                CartProductBeanRealmProxy.insertOrUpdate(realm, (CartProductBean) firstObject, cache);
            } else if (clazz.equals(MaBomEntryModel.class)) {
                MaBomEntryModelRealmProxy.insertOrUpdate(realm, (MaBomEntryModel) firstObject, cache);
            } else if (clazz.equals(CartBean.class)) {
                CartBeanRealmProxy.insertOrUpdate(realm, (CartBean) firstObject, cache);
            } else if (clazz.equals(MyFlow.class)) {
                MyFlowRealmProxy.insertOrUpdate(realm, (MyFlow) firstObject, cache);
            } else if (clazz.equals(MesDeviceDebugModel.class)) {
                MesDeviceDebugModelRealmProxy.insertOrUpdate(realm, (MesDeviceDebugModel) firstObject, cache);
            } else if (clazz.equals(MesWpentryPlanModel.class)) {
                MesWpentryPlanModelRealmProxy.insertOrUpdate(realm, (MesWpentryPlanModel) firstObject, cache);
            } else if (clazz.equals(InviteSenderModel.class)) {
                InviteSenderModelRealmProxy.insertOrUpdate(realm, (InviteSenderModel) firstObject, cache);
            } else if (clazz.equals(MyProject.class)) {
                MyProjectRealmProxy.insertOrUpdate(realm, (MyProject) firstObject, cache);
            } else if (clazz.equals(ProjectType.class)) {
                ProjectTypeRealmProxy.insertOrUpdate(realm, (ProjectType) firstObject, cache);
            } else if (clazz.equals(ErpGoodsTypeModel.class)) {
                ErpGoodsTypeModelRealmProxy.insertOrUpdate(realm, (ErpGoodsTypeModel) firstObject, cache);
            } else if (clazz.equals(ProductBatchDetailBean.class)) {
                ProductBatchDetailBeanRealmProxy.insertOrUpdate(realm, (ProductBatchDetailBean) firstObject, cache);
            } else if (clazz.equals(ConfigVersion.class)) {
                ConfigVersionRealmProxy.insertOrUpdate(realm, (ConfigVersion) firstObject, cache);
            } else if (clazz.equals(MySignInfo.class)) {
                MySignInfoRealmProxy.insertOrUpdate(realm, (MySignInfo) firstObject, cache);
            } else if (clazz.equals(ErpNewGoodsModel.class)) {
                ErpNewGoodsModelRealmProxy.insertOrUpdate(realm, (ErpNewGoodsModel) firstObject, cache);
            } else if (clazz.equals(ChatLegacyInformation.class)) {
                ChatLegacyInformationRealmProxy.insertOrUpdate(realm, (ChatLegacyInformation) firstObject, cache);
            } else if (clazz.equals(BasicDataStateModel.class)) {
                BasicDataStateModelRealmProxy.insertOrUpdate(realm, (BasicDataStateModel) firstObject, cache);
            } else if (clazz.equals(MyMessageInfo.class)) {
                MyMessageInfoRealmProxy.insertOrUpdate(realm, (MyMessageInfo) firstObject, cache);
            } else if (clazz.equals(ErpLoadModel.class)) {
                ErpLoadModelRealmProxy.insertOrUpdate(realm, (ErpLoadModel) firstObject, cache);
            } else if (clazz.equals(BaseOption.class)) {
                BaseOptionRealmProxy.insertOrUpdate(realm, (BaseOption) firstObject, cache);
            } else if (clazz.equals(CommonlyUsedModel.class)) {
                CommonlyUsedModelRealmProxy.insertOrUpdate(realm, (CommonlyUsedModel) firstObject, cache);
            } else if (clazz.equals(MyComment.class)) {
                MyCommentRealmProxy.insertOrUpdate(realm, (MyComment) firstObject, cache);
            } else if (clazz.equals(File.class)) {
                FileRealmProxy.insertOrUpdate(realm, (File) firstObject, cache);
            } else if (clazz.equals(CustomerContacts.class)) {
                CustomerContactsRealmProxy.insertOrUpdate(realm, (CustomerContacts) firstObject, cache);
            } else if (clazz.equals(MesjobbillModel.class)) {
                MesjobbillModelRealmProxy.insertOrUpdate(realm, (MesjobbillModel) firstObject, cache);
            } else if (clazz.equals(GoodsBrandModel.class)) {
                GoodsBrandModelRealmProxy.insertOrUpdate(realm, (GoodsBrandModel) firstObject, cache);
            } else if (clazz.equals(CruiseShopTypeSaveDataBean.class)) {
                CruiseShopTypeSaveDataBeanRealmProxy.insertOrUpdate(realm, (CruiseShopTypeSaveDataBean) firstObject, cache);
            } else if (clazz.equals(SendBackConfig.class)) {
                SendBackConfigRealmProxy.insertOrUpdate(realm, (SendBackConfig) firstObject, cache);
            } else if (clazz.equals(ProductBean.class)) {
                ProductBeanRealmProxy.insertOrUpdate(realm, (ProductBean) firstObject, cache);
            } else if (clazz.equals(CustomerMiddleTableModel.class)) {
                CustomerMiddleTableModelRealmProxy.insertOrUpdate(realm, (CustomerMiddleTableModel) firstObject, cache);
            } else if (clazz.equals(MyOrganization.class)) {
                MyOrganizationRealmProxy.insertOrUpdate(realm, (MyOrganization) firstObject, cache);
            } else if (clazz.equals(SendWorkPlanConfig.class)) {
                SendWorkPlanConfigRealmProxy.insertOrUpdate(realm, (SendWorkPlanConfig) firstObject, cache);
            } else if (clazz.equals(GoodsModel.class)) {
                GoodsModelRealmProxy.insertOrUpdate(realm, (GoodsModel) firstObject, cache);
            } else if (clazz.equals(MyCompany.class)) {
                MyCompanyRealmProxy.insertOrUpdate(realm, (MyCompany) firstObject, cache);
            } else if (clazz.equals(MyFlowTemplate.class)) {
                MyFlowTemplateRealmProxy.insertOrUpdate(realm, (MyFlowTemplate) firstObject, cache);
            } else if (clazz.equals(RelationData.class)) {
                RelationDataRealmProxy.insertOrUpdate(realm, (RelationData) firstObject, cache);
            } else if (clazz.equals(MyTaskReplace.class)) {
                MyTaskReplaceRealmProxy.insertOrUpdate(realm, (MyTaskReplace) firstObject, cache);
            } else if (clazz.equals(HistoricalSalaryModel.class)) {
                HistoricalSalaryModelRealmProxy.insertOrUpdate(realm, (HistoricalSalaryModel) firstObject, cache);
            } else if (clazz.equals(CategoryProductBean.class)) {
                CategoryProductBeanRealmProxy.insertOrUpdate(realm, (CategoryProductBean) firstObject, cache);
            } else if (clazz.equals(MesjobcheckModel.class)) {
                MesjobcheckModelRealmProxy.insertOrUpdate(realm, (MesjobcheckModel) firstObject, cache);
            } else if (clazz.equals(MyPlatform.class)) {
                MyPlatformRealmProxy.insertOrUpdate(realm, (MyPlatform) firstObject, cache);
            } else if (clazz.equals(TaskFlowType.class)) {
                TaskFlowTypeRealmProxy.insertOrUpdate(realm, (TaskFlowType) firstObject, cache);
            } else if (clazz.equals(AttendAddressListModel.class)) {
                AttendAddressListModelRealmProxy.insertOrUpdate(realm, (AttendAddressListModel) firstObject, cache);
            } else if (clazz.equals(MyMessageGroup.class)) {
                MyMessageGroupRealmProxy.insertOrUpdate(realm, (MyMessageGroup) firstObject, cache);
            } else if (clazz.equals(MyAnnouncement.class)) {
                MyAnnouncementRealmProxy.insertOrUpdate(realm, (MyAnnouncement) firstObject, cache);
            } else if (clazz.equals(MyBusinessPhase.class)) {
                MyBusinessPhaseRealmProxy.insertOrUpdate(realm, (MyBusinessPhase) firstObject, cache);
            } else if (clazz.equals(MyMessage.class)) {
                MyMessageRealmProxy.insertOrUpdate(realm, (MyMessage) firstObject, cache);
            } else if (clazz.equals(WebResourceVersionParam.class)) {
                WebResourceVersionParamRealmProxy.insertOrUpdate(realm, (WebResourceVersionParam) firstObject, cache);
            } else if (clazz.equals(MyWorkPlan.class)) {
                MyWorkPlanRealmProxy.insertOrUpdate(realm, (MyWorkPlan) firstObject, cache);
            } else if (clazz.equals(OrgChange.class)) {
                OrgChangeRealmProxy.insertOrUpdate(realm, (OrgChange) firstObject, cache);
            } else if (clazz.equals(NewApplicationModel.class)) {
                NewApplicationModelRealmProxy.insertOrUpdate(realm, (NewApplicationModel) firstObject, cache);
            } else if (clazz.equals(DraftModel.class)) {
                DraftModelRealmProxy.insertOrUpdate(realm, (DraftModel) firstObject, cache);
            } else if (clazz.equals(GuideLoadModel.class)) {
                GuideLoadModelRealmProxy.insertOrUpdate(realm, (GuideLoadModel) firstObject, cache);
            } else if (clazz.equals(MessageGroupNumber.class)) {
                MessageGroupNumberRealmProxy.insertOrUpdate(realm, (MessageGroupNumber) firstObject, cache);
            } else if (clazz.equals(MesRcWpentryPlanModel.class)) {
                MesRcWpentryPlanModelRealmProxy.insertOrUpdate(realm, (MesRcWpentryPlanModel) firstObject, cache);
            } else if (clazz.equals(MesSchemeWcModel.class)) {
                MesSchemeWcModelRealmProxy.insertOrUpdate(realm, (MesSchemeWcModel) firstObject, cache);
            } else if (clazz.equals(AttendSignDetailModel.class)) {
                AttendSignDetailModelRealmProxy.insertOrUpdate(realm, (AttendSignDetailModel) firstObject, cache);
            } else if (clazz.equals(MySurveyQuestionOptionAnswer.class)) {
                MySurveyQuestionOptionAnswerRealmProxy.insertOrUpdate(realm, (MySurveyQuestionOptionAnswer) firstObject, cache);
            } else if (clazz.equals(MyPost.class)) {
                MyPostRealmProxy.insertOrUpdate(realm, (MyPost) firstObject, cache);
            } else if (clazz.equals(MemberModel.class)) {
                MemberModelRealmProxy.insertOrUpdate(realm, (MemberModel) firstObject, cache);
            } else if (clazz.equals(MesQuInspecCheckedItemModel.class)) {
                MesQuInspecCheckedItemModelRealmProxy.insertOrUpdate(realm, (MesQuInspecCheckedItemModel) firstObject, cache);
            } else if (clazz.equals(MesDeviceDebugCardModel.class)) {
                MesDeviceDebugCardModelRealmProxy.insertOrUpdate(realm, (MesDeviceDebugCardModel) firstObject, cache);
            } else if (clazz.equals(MyTaskGrade.class)) {
                MyTaskGradeRealmProxy.insertOrUpdate(realm, (MyTaskGrade) firstObject, cache);
            } else if (clazz.equals(MyInformation.class)) {
                MyInformationRealmProxy.insertOrUpdate(realm, (MyInformation) firstObject, cache);
            } else if (clazz.equals(MesQualityItemModel.class)) {
                MesQualityItemModelRealmProxy.insertOrUpdate(realm, (MesQualityItemModel) firstObject, cache);
            } else if (clazz.equals(FlowTypeModel.class)) {
                FlowTypeModelRealmProxy.insertOrUpdate(realm, (FlowTypeModel) firstObject, cache);
            } else if (clazz.equals(ErpCustomerModel.class)) {
                ErpCustomerModelRealmProxy.insertOrUpdate(realm, (ErpCustomerModel) firstObject, cache);
            } else if (clazz.equals(MyBusiness.class)) {
                MyBusinessRealmProxy.insertOrUpdate(realm, (MyBusiness) firstObject, cache);
            } else if (clazz.equals(MyNotification.class)) {
                MyNotificationRealmProxy.insertOrUpdate(realm, (MyNotification) firstObject, cache);
            } else if (clazz.equals(MyCustomer.class)) {
                MyCustomerRealmProxy.insertOrUpdate(realm, (MyCustomer) firstObject, cache);
            } else if (clazz.equals(FlowReplaceModel.class)) {
                FlowReplaceModelRealmProxy.insertOrUpdate(realm, (FlowReplaceModel) firstObject, cache);
            } else if (clazz.equals(UserChange.class)) {
                UserChangeRealmProxy.insertOrUpdate(realm, (UserChange) firstObject, cache);
            } else if (clazz.equals(MoneyAccountModel.class)) {
                MoneyAccountModelRealmProxy.insertOrUpdate(realm, (MoneyAccountModel) firstObject, cache);
            } else if (clazz.equals(MesCapacityWcModel.class)) {
                MesCapacityWcModelRealmProxy.insertOrUpdate(realm, (MesCapacityWcModel) firstObject, cache);
            } else if (clazz.equals(ErpGoodsModel.class)) {
                ErpGoodsModelRealmProxy.insertOrUpdate(realm, (ErpGoodsModel) firstObject, cache);
            } else if (clazz.equals(MyInvite.class)) {
                MyInviteRealmProxy.insertOrUpdate(realm, (MyInvite) firstObject, cache);
            } else if (clazz.equals(MesSchemeWcCardModel.class)) {
                MesSchemeWcCardModelRealmProxy.insertOrUpdate(realm, (MesSchemeWcCardModel) firstObject, cache);
            } else if (clazz.equals(PostPicture.class)) {
                PostPictureRealmProxy.insertOrUpdate(realm, (PostPicture) firstObject, cache);
            } else if (clazz.equals(FlowTypeItemModel.class)) {
                FlowTypeItemModelRealmProxy.insertOrUpdate(realm, (FlowTypeItemModel) firstObject, cache);
            } else if (clazz.equals(MyBusinessSource.class)) {
                MyBusinessSourceRealmProxy.insertOrUpdate(realm, (MyBusinessSource) firstObject, cache);
            } else if (clazz.equals(PatrolStore.class)) {
                PatrolStoreRealmProxy.insertOrUpdate(realm, (PatrolStore) firstObject, cache);
            } else {
                // Throws the base class's missing-proxy exception for that class before anything
                // has been written, so a batch with an unknown first element writes nothing.
                throw getMissingProxyClassException(clazz);
            }
            // When the collection held only one element, the iterator is exhausted and the method
            // ends after the single-object write above.
            if (iterator.hasNext()) {
                // The second chain repeats the same class tests instead of keeping the branch
                // chosen above. Adding or removing a model therefore needs a matching change in
                // both chains. Otherwise a class listed only in the first chain would work for
                // single-element batches but throw for longer ones.
                if (clazz.equals(MyGroup.class)) {
                    // The iterator overload receives the iterator already advanced past the first
                    // object, together with the cache filled by the first write, and it handles
                    // every remaining element itself.
                    MyGroupRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SupplierModel.class)) {
                    SupplierModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MyBaseAll.class)) {
                    MyBaseAllRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(TaskFlowTemplate.class)) {
                    TaskFlowTemplateRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MySurvey.class)) {
                    MySurveyRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(PushButton.class)) {
                    PushButtonRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MesWorkCenterModel.class)) {
                    MesWorkCenterModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MesSchemeWcSectionModel.class)) {
                    MesSchemeWcSectionModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MyCustomFlowField.class)) {
                    MyCustomFlowFieldRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MesBsMouldModel.class)) {
                    MesBsMouldModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(PostFile.class)) {
                    PostFileRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SalaryModel.class)) {
                    SalaryModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MesCard_Model.class)) {
                    MesCard_ModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MySurveyQuest.class)) {
                    MySurveyQuestRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SendTaskConfig.class)) {
                    SendTaskConfigRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(StockGoodsModel.class)) {
                    StockGoodsModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MyTaskAssign.class)) {
                    MyTaskAssignRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MyMedia.class)) {
                    MyMediaRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MyPlatformInfo.class)) {
                    MyPlatformInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MoneySpeciesModel.class)) {
                    MoneySpeciesModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MyTask.class)) {
                    MyTaskRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ToolsTemplateInfoModel.class)) {
                    ToolsTemplateInfoModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CustomerFields.class)) {
                    CustomerFieldsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(PreferFlowTypeModel.class)) {
                    PreferFlowTypeModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MyNewApplication.class)) {
                    MyNewApplicationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(TemplateBean.class)) {
                    TemplateBeanRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MyVoteOption.class)) {
                    MyVoteOptionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(PostVideo.class)) {
                    PostVideoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MyExpenseDetail.class)) {
                    MyExpenseDetailRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ErpFlowModel.class)) {
                    ErpFlowModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MyTaskType.class)) {
                    MyTaskTypeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ScheduleListModel.class)) {
                    ScheduleListModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MyUser.class)) {
                    MyUserRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(H5ResourceVersionParam.class)) {
                    H5ResourceVersionParamRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MyTaskFlowListReplace.class)) {
                    MyTaskFlowListReplaceRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SendBackBaseConfig.class)) {
                    SendBackBaseConfigRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MyRemindOption.class)) {
                    MyRemindOptionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MyTaskFlow.class)) {
                    MyTaskFlowRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CustomerType.class)) {
                    CustomerTypeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MesQuInspecModel.class)) {
                    MesQuInspecModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(AppControlModel.class)) {
                    AppControlModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MyFlowAudit.class)) {
                    MyFlowAuditRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(TopicSummary.class)) {
                    TopicSummaryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(GoodsMessage.class)) {
                    GoodsMessageRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ApplicationOAAndErpModel.class)) {
                    ApplicationOAAndErpModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CartProductBean.class)) {
                    CartProductBeanRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MaBomEntryModel.class)) {
                    MaBomEntryModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CartBean.class)) {
                    CartBeanRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MyFlow.class)) {
                    MyFlowRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MesDeviceDebugModel.class)) {
                    MesDeviceDebugModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MesWpentryPlanModel.class)) {
                    MesWpentryPlanModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(InviteSenderModel.class)) {
                    InviteSenderModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MyProject.class)) {
                    MyProjectRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ProjectType.class)) {
                    ProjectTypeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ErpGoodsTypeModel.class)) {
                    ErpGoodsTypeModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ProductBatchDetailBean.class)) {
                    ProductBatchDetailBeanRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ConfigVersion.class)) {
                    ConfigVersionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MySignInfo.class)) {
                    MySignInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ErpNewGoodsModel.class)) {
                    ErpNewGoodsModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ChatLegacyInformation.class)) {
                    ChatLegacyInformationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(BasicDataStateModel.class)) {
                    BasicDataStateModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MyMessageInfo.class)) {
                    MyMessageInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ErpLoadModel.class)) {
                    ErpLoadModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(BaseOption.class)) {
                    BaseOptionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CommonlyUsedModel.class)) {
                    CommonlyUsedModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MyComment.class)) {
                    MyCommentRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(File.class)) {
                    FileRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CustomerContacts.class)) {
                    CustomerContactsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MesjobbillModel.class)) {
                    MesjobbillModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(GoodsBrandModel.class)) {
                    GoodsBrandModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CruiseShopTypeSaveDataBean.class)) {
                    CruiseShopTypeSaveDataBeanRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SendBackConfig.class)) {
                    SendBackConfigRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ProductBean.class)) {
                    ProductBeanRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CustomerMiddleTableModel.class)) {
                    CustomerMiddleTableModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MyOrganization.class)) {
                    MyOrganizationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SendWorkPlanConfig.class)) {
                    SendWorkPlanConfigRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(GoodsModel.class)) {
                    GoodsModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MyCompany.class)) {
                    MyCompanyRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MyFlowTemplate.class)) {
                    MyFlowTemplateRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RelationData.class)) {
                    RelationDataRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MyTaskReplace.class)) {
                    MyTaskReplaceRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(HistoricalSalaryModel.class)) {
                    HistoricalSalaryModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CategoryProductBean.class)) {
                    CategoryProductBeanRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MesjobcheckModel.class)) {
                    MesjobcheckModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MyPlatform.class)) {
                    MyPlatformRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(TaskFlowType.class)) {
                    TaskFlowTypeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(AttendAddressListModel.class)) {
                    AttendAddressListModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MyMessageGroup.class)) {
                    MyMessageGroupRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MyAnnouncement.class)) {
                    MyAnnouncementRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MyBusinessPhase.class)) {
                    MyBusinessPhaseRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MyMessage.class)) {
                    MyMessageRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(WebResourceVersionParam.class)) {
                    WebResourceVersionParamRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MyWorkPlan.class)) {
                    MyWorkPlanRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(OrgChange.class)) {
                    OrgChangeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(NewApplicationModel.class)) {
                    NewApplicationModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(DraftModel.class)) {
                    DraftModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(GuideLoadModel.class)) {
                    GuideLoadModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MessageGroupNumber.class)) {
                    MessageGroupNumberRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MesRcWpentryPlanModel.class)) {
                    MesRcWpentryPlanModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MesSchemeWcModel.class)) {
                    MesSchemeWcModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(AttendSignDetailModel.class)) {
                    AttendSignDetailModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MySurveyQuestionOptionAnswer.class)) {
                    MySurveyQuestionOptionAnswerRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MyPost.class)) {
                    MyPostRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MemberModel.class)) {
                    MemberModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MesQuInspecCheckedItemModel.class)) {
                    MesQuInspecCheckedItemModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MesDeviceDebugCardModel.class)) {
                    MesDeviceDebugCardModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MyTaskGrade.class)) {
                    MyTaskGradeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MyInformation.class)) {
                    MyInformationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MesQualityItemModel.class)) {
                    MesQualityItemModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(FlowTypeModel.class)) {
                    FlowTypeModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ErpCustomerModel.class)) {
                    ErpCustomerModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MyBusiness.class)) {
                    MyBusinessRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MyNotification.class)) {
                    MyNotificationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MyCustomer.class)) {
                    MyCustomerRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(FlowReplaceModel.class)) {
                    FlowReplaceModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(UserChange.class)) {
                    UserChangeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MoneyAccountModel.class)) {
                    MoneyAccountModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MesCapacityWcModel.class)) {
                    MesCapacityWcModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ErpGoodsModel.class)) {
                    ErpGoodsModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MyInvite.class)) {
                    MyInviteRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MesSchemeWcCardModel.class)) {
                    MesSchemeWcCardModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(PostPicture.class)) {
                    PostPictureRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(FlowTypeItemModel.class)) {
                    FlowTypeItemModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MyBusinessSource.class)) {
                    MyBusinessSourceRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(PatrolStore.class)) {
                    // Once this call returns, the iterator is exhausted and the cache is discarded
                    // when the method returns.
                    PatrolStoreRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

}
