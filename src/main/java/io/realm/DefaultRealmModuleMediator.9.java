/*
 * Writes a collection of Realm model objects into a Realm by sending them to the generated proxy
 * class for their model type. It takes one class from the first element, unwrapping a managed
 * proxy to its model superclass. An if-else chain of exact class comparisons then finds the
 * matching proxy, which inserts that element alone. If more elements remain, a second chain over
 * the same classes hands the partly consumed iterator to that same proxy's iterator-based insert,
 * so every later element goes to the proxy chosen for the first. Both calls share one HashMap of
 * model objects to Long values, created for each call and sized to the collection, and a class
 * with no branch ends the call with the exception from the inherited
 * getMissingProxyClassException.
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

@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /*
     * Picks the proxy by the first model's class and inserts that model, then hands the rest
     * of the iterator to the same proxy.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> collection) {
        // Taken once and used for both phases. The next() below consumes the first element, and
        // this same iterator object is passed on later, so the iterator-based proxy insert starts
        // at the second element and the first one is not sent twice. Making a fresh iterator for
        // the second phase would send element one again. A null collection fails here with a
        // NullPointerException before the cache exists.
        Iterator<? extends RealmModel> iterator = collection.iterator();
        // Stays null for an empty collection; it is read only inside the hasNext branch, after it
        // has been assigned.
        RealmModel object = null;
        // One map for the whole call, passed first to the single-object insert and then to the
        // iterator insert, so whatever the first proxy call puts in it is still there for the
        // second. The collection size is only an initial-capacity hint; for three elements the map
        // starts with capacity 3. A new map is built on every call, so no entries carry over
        // between separate insert calls. The keys are model objects, so lookups go through their
        // equals and hashCode.
        HashMap<RealmModel, Long> cache = new HashMap<RealmModel, Long>(collection.size());

        // An empty collection skips everything: no class is resolved, no proxy is called and no
        // exception is thrown, even when the element type has no proxy, and the unused cache is
        // dropped.
        if (iterator.hasNext()) {
            // Removes the first element from the iteration. If it is null, the instanceof test
            // below is false and object.getClass() then throws a NullPointerException before any
            // proxy is called.
            object = iterator.next();
            // Realm's managed objects are instances of a generated subclass that implements
            // RealmObjectProxy, so one getSuperclass step recovers the model class, while
            // unmanaged objects already are the model class. For example, an unmanaged MyUser
            // yields MyUser directly, and a managed object whose runtime class extends MyUser also
            // yields MyUser, so both take the same branch. Only one level is unwrapped, and the
            // result must be exactly one of the listed model classes.
            Class clazz = (object instanceof RealmObjectProxy)
                    ? object.getClass().getSuperclass()
                    : object.getClass();

            // Matching uses Class.equals, an exact test. A subclass of a listed model that is not
            // a Realm proxy, or a class with a similar name, matches no branch and reaches the
            // throw at the end of this chain. The tests run top to bottom, so a MyGroup collection
            // matches on the first comparison while a PatrolStore collection goes through all 125
            // comparisons. The order only changes that cost, because at most one class can be
            // equal.
            if (clazz.equals(MyGroup.class)) {
                // Writes only the first element, through the proxy overload that takes one typed
                // object and the shared cache. The cast cannot fail, because this branch is
                // entered only when the resolved class is MyGroup itself, or the superclass of a
                // proxy that extends MyGroup.
                MyGroupRealmProxy.insert(realm, (MyGroup) object, cache);
            } else if (clazz.equals(SupplierModel.class)) {
                SupplierModelRealmProxy.insert(realm, (SupplierModel) object, cache);
            } else if (clazz.equals(MyBaseAll.class)) {
                MyBaseAllRealmProxy.insert(realm, (MyBaseAll) object, cache);
            } else if (clazz.equals(TaskFlowTemplate.class)) {
                // TaskFlowTemplate and TaskFlowType are separate models with separate proxies; a
                // TaskFlowType collection fails this equals test and goes on to its own branch
                // further down.
                TaskFlowTemplateRealmProxy.insert(realm, (TaskFlowTemplate) object, cache);
            } else if (clazz.equals(MySurvey.class)) {
                MySurveyRealmProxy.insert(realm, (MySurvey) object, cache);
            } else if (clazz.equals(PushButton.class)) {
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
                PostFileRealmProxy.insert(realm, (PostFile) object, cache);
            } else if (clazz.equals(SalaryModel.class)) {
                // SalaryModel and HistoricalSalaryModel share a package but not a class, so each
                // collection reaches only its own proxy; neither branch covers the other.
                SalaryModelRealmProxy.insert(realm, (SalaryModel) object, cache);
            } else if (clazz.equals(MesCard_Model.class)) {
                // In every branch the proxy name is the model's simple name with RealmProxy
                // appended, underscores kept, so MesCard_Model pairs with MesCard_ModelRealmProxy.
                // Renaming a model means changing its class literal, cast and proxy reference here
                // and in the second chain.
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
                // MyTask, MyTaskType, MyTaskAssign, MyTaskFlow, MyTaskReplace and MyTaskGrade each
                // have a branch of their own. Because equals compares whole classes, a MyTaskType
                // collection never enters this MyTask branch even though the names share a prefix.
                MyTaskRealmProxy.insert(realm, (MyTask) object, cache);
            } else if (clazz.equals(ToolsTemplateInfoModel.class)) {
                ToolsTemplateInfoModelRealmProxy.insert(realm, (ToolsTemplateInfoModel) object, cache);
            } else if (clazz.equals(CustomerFields.class)) {
                CustomerFieldsRealmProxy.insert(realm, (CustomerFields) object, cache);
            } else if (clazz.equals(PreferFlowTypeModel.class)) {
                PreferFlowTypeModelRealmProxy.insert(realm, (PreferFlowTypeModel) object, cache);
            } else if (clazz.equals(MyNewApplication.class)) {
                MyNewApplicationRealmProxy.insert(realm, (MyNewApplication) object, cache);
            } else if (clazz.equals(TemplateBean.class)) {
                TemplateBeanRealmProxy.insert(realm, (TemplateBean) object, cache);
            } else if (clazz.equals(MyVoteOption.class)) {
                MyVoteOptionRealmProxy.insert(realm, (MyVoteOption) object, cache);
            } else if (clazz.equals(PostVideo.class)) {
                PostVideoRealmProxy.insert(realm, (PostVideo) object, cache);
            } else if (clazz.equals(MyExpenseDetail.class)) {
                MyExpenseDetailRealmProxy.insert(realm, (MyExpenseDetail) object, cache);
            } else if (clazz.equals(ErpFlowModel.class)) {
                ErpFlowModelRealmProxy.insert(realm, (ErpFlowModel) object, cache);
            } else if (clazz.equals(MyTaskType.class)) {
                MyTaskTypeRealmProxy.insert(realm, (MyTaskType) object, cache);
            } else if (clazz.equals(ScheduleListModel.class)) {
                ScheduleListModelRealmProxy.insert(realm, (ScheduleListModel) object, cache);
            } else if (clazz.equals(MyUser.class)) {
                // Trace for a list of three unmanaged MyUser objects: the first resolves to
                // MyUser, fails the 32 earlier comparisons, matches on the 33rd, and this call
                // inserts it with the still empty cache. The second chain then gives
                // MyUserRealmProxy the iterator that holds the other two.
                MyUserRealmProxy.insert(realm, (MyUser) object, cache);
            } else if (clazz.equals(H5ResourceVersionParam.class)) {
                // H5ResourceVersionParam and WebResourceVersionParam come from different packages
                // and map to different proxies, so each class needs its own branch here and in the
                // second chain.
                H5ResourceVersionParamRealmProxy.insert(realm, (H5ResourceVersionParam) object, cache);
            } else if (clazz.equals(MyTaskFlowListReplace.class)) {
                MyTaskFlowListReplaceRealmProxy.insert(realm, (MyTaskFlowListReplace) object, cache);
            } else if (clazz.equals(SendBackBaseConfig.class)) {
                SendBackBaseConfigRealmProxy.insert(realm, (SendBackBaseConfig) object, cache);
            } else if (clazz.equals(MyRemindOption.class)) {
                MyRemindOptionRealmProxy.insert(realm, (MyRemindOption) object, cache);
            } else if (clazz.equals(MyTaskFlow.class)) {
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
                // CartProductBean and CartBean are tested as distinct classes; a cart collection
                // and a cart-product collection never reach each other's proxy.
                CartProductBeanRealmProxy.insert(realm, (CartProductBean) object, cache);
            } else if (clazz.equals(MaBomEntryModel.class)) {
                MaBomEntryModelRealmProxy.insert(realm, (MaBomEntryModel) object, cache);
            } else if (clazz.equals(CartBean.class)) {
                CartBeanRealmProxy.insert(realm, (CartBean) object, cache);
            } else if (clazz.equals(MyFlow.class)) {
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
                // File here is the imported model from the db.model.New package, not java.io.File,
                // which is never imported and, not being a RealmModel, could not appear in this
                // collection.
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
                CustomerMiddleTableModelRealmProxy.insert(realm, (CustomerMiddleTableModel) object, cache);
            } else if (clazz.equals(MyOrganization.class)) {
                MyOrganizationRealmProxy.insert(realm, (MyOrganization) object, cache);
            } else if (clazz.equals(SendWorkPlanConfig.class)) {
                SendWorkPlanConfigRealmProxy.insert(realm, (SendWorkPlanConfig) object, cache);
            } else if (clazz.equals(GoodsModel.class)) {
                // GoodsModel, ErpGoodsModel and ErpNewGoodsModel live in different packages and
                // each map to their own proxy; the exact class test keeps them apart.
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
                MyMessageGroupRealmProxy.insert(realm, (MyMessageGroup) object, cache);
            } else if (clazz.equals(MyAnnouncement.class)) {
                MyAnnouncementRealmProxy.insert(realm, (MyAnnouncement) object, cache);
            } else if (clazz.equals(MyBusinessPhase.class)) {
                MyBusinessPhaseRealmProxy.insert(realm, (MyBusinessPhase) object, cache);
            } else if (clazz.equals(MyMessage.class)) {
                MyMessageRealmProxy.insert(realm, (MyMessage) object, cache);
            } else if (clazz.equals(WebResourceVersionParam.class)) {
                WebResourceVersionParamRealmProxy.insert(realm, (WebResourceVersionParam) object, cache);
            } else if (clazz.equals(MyWorkPlan.class)) {
                MyWorkPlanRealmProxy.insert(realm, (MyWorkPlan) object, cache);
            } else if (clazz.equals(OrgChange.class)) {
                OrgChangeRealmProxy.insert(realm, (OrgChange) object, cache);
            } else if (clazz.equals(NewApplicationModel.class)) {
                NewApplicationModelRealmProxy.insert(realm, (NewApplicationModel) object, cache);
            } else if (clazz.equals(DraftModel.class)) {
                DraftModelRealmProxy.insert(realm, (DraftModel) object, cache);
            } else if (clazz.equals(GuideLoadModel.class)) {
                GuideLoadModelRealmProxy.insert(realm, (GuideLoadModel) object, cache);
            } else if (clazz.equals(MessageGroupNumber.class)) {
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
                MyPostRealmProxy.insert(realm, (MyPost) object, cache);
            } else if (clazz.equals(MemberModel.class)) {
                MemberModelRealmProxy.insert(realm, (MemberModel) object, cache);
            } else if (clazz.equals(MesQuInspecCheckedItemModel.class)) {
                MesQuInspecCheckedItemModelRealmProxy.insert(realm, (MesQuInspecCheckedItemModel) object, cache);
            } else if (clazz.equals(MesDeviceDebugCardModel.class)) {
                MesDeviceDebugCardModelRealmProxy.insert(realm, (MesDeviceDebugCardModel) object, cache);
            } else if (clazz.equals(MyTaskGrade.class)) {
                MyTaskGradeRealmProxy.insert(realm, (MyTaskGrade) object, cache);
            } else if (clazz.equals(MyInformation.class)) {
                MyInformationRealmProxy.insert(realm, (MyInformation) object, cache);
            } else if (clazz.equals(MesQualityItemModel.class)) {
                MesQualityItemModelRealmProxy.insert(realm, (MesQualityItemModel) object, cache);
            } else if (clazz.equals(FlowTypeModel.class)) {
                FlowTypeModelRealmProxy.insert(realm, (FlowTypeModel) object, cache);
            } else if (clazz.equals(ErpCustomerModel.class)) {
                ErpCustomerModelRealmProxy.insert(realm, (ErpCustomerModel) object, cache);
            } else if (clazz.equals(MyBusiness.class)) {
                MyBusinessRealmProxy.insert(realm, (MyBusiness) object, cache);
            } else if (clazz.equals(MyNotification.class)) {
                MyNotificationRealmProxy.insert(realm, (MyNotification) object, cache);
            } else if (clazz.equals(MyCustomer.class)) {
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
                ErpGoodsModelRealmProxy.insert(realm, (ErpGoodsModel) object, cache);
            } else if (clazz.equals(MyInvite.class)) {
                MyInviteRealmProxy.insert(realm, (MyInvite) object, cache);
            } else if (clazz.equals(MesSchemeWcCardModel.class)) {
                MesSchemeWcCardModelRealmProxy.insert(realm, (MesSchemeWcCardModel) object, cache);
            } else if (clazz.equals(PostPicture.class)) {
                PostPictureRealmProxy.insert(realm, (PostPicture) object, cache);
            } else if (clazz.equals(FlowTypeItemModel.class)) {
                FlowTypeItemModelRealmProxy.insert(realm, (FlowTypeItemModel) object, cache);
            } else if (clazz.equals(MyBusinessSource.class)) {
                MyBusinessSourceRealmProxy.insert(realm, (MyBusinessSource) object, cache);
            } else if (clazz.equals(PatrolStore.class)) {
                // Last branch of the first chain. A model added after PatrolStore would also need
                // a branch after the PatrolStore branch of the second chain, so that both chains
                // cover the same classes.
                PatrolStoreRealmProxy.insert(realm, (PatrolStore) object, cache);
            } else {
                // Reached when the resolved class matches none of the branches. Every test runs
                // before any proxy call, so nothing from this collection has been passed to a
                // proxy when the exception from getMissingProxyClassException is thrown.
                throw getMissingProxyClassException(clazz);
            }
            // A one-element collection ends after the single-object insert, so the iterator
            // overloads are never called for it and the second chain is skipped.
            if (iterator.hasNext()) {
                // Dispatches again on the class taken from the first element; the remaining
                // elements are not examined. The mediator therefore relies on callers passing a
                // collection of a single model class: in a list of a MyGroup followed by a MyUser,
                // the MyUser would be handed to MyGroupRealmProxy.
                if (clazz.equals(MyGroup.class)) {
                    // Passes the iterator, now positioned after the first element, along with the
                    // same cache, so the proxy is given the rest of the iteration rather than a
                    // copy of the collection.
                    MyGroupRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SupplierModel.class)) {
                    // Unlike the first chain, no cast is made here; the proxy receives the
                    // iterator of RealmModel as it is, and the mediator does no type check on the
                    // later elements.
                    SupplierModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MyBaseAll.class)) {
                    MyBaseAllRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(TaskFlowTemplate.class)) {
                    TaskFlowTemplateRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MySurvey.class)) {
                    MySurveyRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(PushButton.class)) {
                    PushButtonRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MesWorkCenterModel.class)) {
                    MesWorkCenterModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MesSchemeWcSectionModel.class)) {
                    MesSchemeWcSectionModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MyCustomFlowField.class)) {
                    MyCustomFlowFieldRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MesBsMouldModel.class)) {
                    MesBsMouldModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(PostFile.class)) {
                    PostFileRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SalaryModel.class)) {
                    // The same exact-class rule applies as in the first chain, so a SalaryModel
                    // collection continues here and never in the HistoricalSalaryModel branch.
                    SalaryModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MesCard_Model.class)) {
                    MesCard_ModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MySurveyQuest.class)) {
                    MySurveyQuestRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SendTaskConfig.class)) {
                    SendTaskConfigRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(StockGoodsModel.class)) {
                    StockGoodsModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MyTaskAssign.class)) {
                    MyTaskAssignRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MyMedia.class)) {
                    MyMediaRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MyPlatformInfo.class)) {
                    MyPlatformInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MoneySpeciesModel.class)) {
                    MoneySpeciesModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MyTask.class)) {
                    MyTaskRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ToolsTemplateInfoModel.class)) {
                    ToolsTemplateInfoModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CustomerFields.class)) {
                    CustomerFieldsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(PreferFlowTypeModel.class)) {
                    PreferFlowTypeModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MyNewApplication.class)) {
                    MyNewApplicationRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(TemplateBean.class)) {
                    TemplateBeanRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MyVoteOption.class)) {
                    MyVoteOptionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(PostVideo.class)) {
                    PostVideoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MyExpenseDetail.class)) {
                    MyExpenseDetailRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ErpFlowModel.class)) {
                    ErpFlowModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MyTaskType.class)) {
                    MyTaskTypeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ScheduleListModel.class)) {
                    ScheduleListModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MyUser.class)) {
                    // Continuing the three-MyUser trace, clazz is still MyUser, so this call
                    // receives the iterator holding elements two and three together with the cache
                    // that the first call used.
                    MyUserRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(H5ResourceVersionParam.class)) {
                    H5ResourceVersionParamRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MyTaskFlowListReplace.class)) {
                    MyTaskFlowListReplaceRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SendBackBaseConfig.class)) {
                    SendBackBaseConfigRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MyRemindOption.class)) {
                    MyRemindOptionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MyTaskFlow.class)) {
                    MyTaskFlowRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CustomerType.class)) {
                    CustomerTypeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MesQuInspecModel.class)) {
                    MesQuInspecModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(AppControlModel.class)) {
                    AppControlModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MyFlowAudit.class)) {
                    MyFlowAuditRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(TopicSummary.class)) {
                    TopicSummaryRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(GoodsMessage.class)) {
                    GoodsMessageRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ApplicationOAAndErpModel.class)) {
                    ApplicationOAAndErpModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CartProductBean.class)) {
                    CartProductBeanRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MaBomEntryModel.class)) {
                    MaBomEntryModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CartBean.class)) {
                    CartBeanRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MyFlow.class)) {
                    MyFlowRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MesDeviceDebugModel.class)) {
                    MesDeviceDebugModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MesWpentryPlanModel.class)) {
                    MesWpentryPlanModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(InviteSenderModel.class)) {
                    InviteSenderModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MyProject.class)) {
                    MyProjectRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ProjectType.class)) {
                    ProjectTypeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ErpGoodsTypeModel.class)) {
                    ErpGoodsTypeModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ProductBatchDetailBean.class)) {
                    ProductBatchDetailBeanRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ConfigVersion.class)) {
                    ConfigVersionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MySignInfo.class)) {
                    MySignInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ErpNewGoodsModel.class)) {
                    ErpNewGoodsModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ChatLegacyInformation.class)) {
                    ChatLegacyInformationRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(BasicDataStateModel.class)) {
                    BasicDataStateModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MyMessageInfo.class)) {
                    MyMessageInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ErpLoadModel.class)) {
                    ErpLoadModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(BaseOption.class)) {
                    BaseOptionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CommonlyUsedModel.class)) {
                    CommonlyUsedModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MyComment.class)) {
                    MyCommentRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(File.class)) {
                    // The class literal is the imported File model again, and it must stay the
                    // same class as in the first chain, or a multi-element File collection would
                    // reach the throw below.
                    FileRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CustomerContacts.class)) {
                    CustomerContactsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MesjobbillModel.class)) {
                    MesjobbillModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(GoodsBrandModel.class)) {
                    GoodsBrandModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CruiseShopTypeSaveDataBean.class)) {
                    CruiseShopTypeSaveDataBeanRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SendBackConfig.class)) {
                    SendBackConfigRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ProductBean.class)) {
                    ProductBeanRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CustomerMiddleTableModel.class)) {
                    CustomerMiddleTableModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MyOrganization.class)) {
                    MyOrganizationRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SendWorkPlanConfig.class)) {
                    SendWorkPlanConfigRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(GoodsModel.class)) {
                    GoodsModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MyCompany.class)) {
                    MyCompanyRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MyFlowTemplate.class)) {
                    MyFlowTemplateRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RelationData.class)) {
                    RelationDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MyTaskReplace.class)) {
                    MyTaskReplaceRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(HistoricalSalaryModel.class)) {
                    HistoricalSalaryModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CategoryProductBean.class)) {
                    CategoryProductBeanRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MesjobcheckModel.class)) {
                    MesjobcheckModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MyPlatform.class)) {
                    MyPlatformRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(TaskFlowType.class)) {
                    TaskFlowTypeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(AttendAddressListModel.class)) {
                    AttendAddressListModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MyMessageGroup.class)) {
                    MyMessageGroupRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MyAnnouncement.class)) {
                    MyAnnouncementRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MyBusinessPhase.class)) {
                    MyBusinessPhaseRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MyMessage.class)) {
                    MyMessageRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(WebResourceVersionParam.class)) {
                    // As in the first chain, WebResourceVersionParam has its own proxy separate
                    // from H5ResourceVersionParam's, and neither branch can take the other's
                    // elements.
                    WebResourceVersionParamRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MyWorkPlan.class)) {
                    MyWorkPlanRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(OrgChange.class)) {
                    OrgChangeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(NewApplicationModel.class)) {
                    NewApplicationModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(DraftModel.class)) {
                    DraftModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(GuideLoadModel.class)) {
                    GuideLoadModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MessageGroupNumber.class)) {
                    MessageGroupNumberRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MesRcWpentryPlanModel.class)) {
                    MesRcWpentryPlanModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MesSchemeWcModel.class)) {
                    MesSchemeWcModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(AttendSignDetailModel.class)) {
                    AttendSignDetailModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MySurveyQuestionOptionAnswer.class)) {
                    MySurveyQuestionOptionAnswerRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MyPost.class)) {
                    MyPostRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MemberModel.class)) {
                    MemberModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MesQuInspecCheckedItemModel.class)) {
                    MesQuInspecCheckedItemModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MesDeviceDebugCardModel.class)) {
                    MesDeviceDebugCardModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MyTaskGrade.class)) {
                    MyTaskGradeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MyInformation.class)) {
                    MyInformationRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MesQualityItemModel.class)) {
                    MesQualityItemModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(FlowTypeModel.class)) {
                    FlowTypeModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ErpCustomerModel.class)) {
                    ErpCustomerModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MyBusiness.class)) {
                    MyBusinessRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MyNotification.class)) {
                    MyNotificationRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MyCustomer.class)) {
                    MyCustomerRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(FlowReplaceModel.class)) {
                    FlowReplaceModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(UserChange.class)) {
                    UserChangeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MoneyAccountModel.class)) {
                    MoneyAccountModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MesCapacityWcModel.class)) {
                    MesCapacityWcModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ErpGoodsModel.class)) {
                    ErpGoodsModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MyInvite.class)) {
                    MyInviteRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MesSchemeWcCardModel.class)) {
                    MesSchemeWcCardModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(PostPicture.class)) {
                    PostPictureRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(FlowTypeItemModel.class)) {
                    FlowTypeItemModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MyBusinessSource.class)) {
                    MyBusinessSourceRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(PatrolStore.class)) {
                    // Last branch of the second chain, matching the last branch of the first
                    // chain; keeping both chains in the same order makes it easy to check that
                    // they cover the same classes.
                    PatrolStoreRealmProxy.insert(realm, iterator, cache);
                } else {
                    // The branches above test the same classes in the same order as the first
                    // chain, so a class that gets this far was already matched there. If a model
                    // were added to the first chain only, a one-element collection of it would
                    // still insert, but a longer one would throw here after its first element had
                    // already been inserted.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

}
