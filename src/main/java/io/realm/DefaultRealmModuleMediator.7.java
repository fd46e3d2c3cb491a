/*
 * Routes Realm's generic persistence calls for this app's model classes to the proxy code
 * generated for each of them. getModelClasses hands out one fixed static set of model types.
 * copyOrUpdate takes any model object, resolves it to its model class, tests that class against
 * one model type after another, and forwards the call to the matching type's RealmProxy class. The
 * two methods share no state at run time: the set is never read during dispatch, so a type must
 * appear in both places to be both listed and copyable. An object whose class matches no test ends
 * the call with an exception.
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
import java.util.Set;

/*
 * Mediator that maps each Realm model class to its proxy.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Class-wide set of model types returned by getModelClasses; as a static final field, one
     * reference serves every mediator instance. copyOrUpdate never consults it, so being listed
     * here and having a branch below are independent conditions: a type that is listed but has no
     * branch still ends in the exception at the bottom of copyOrUpdate.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;

    /**
     * Overrides the base mediator's hook for reporting which models this module covers. It does no
     * copying, filtering or lookup and hands back the stored field itself, so every caller
     * receives the same set instance.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Forwards obj to the static copyOrUpdate of its class's proxy and returns that call's result
     * as E, so callers should use the returned object rather than assume obj itself was stored.
     * Because clazz is a raw Class, clazz.cast yields Object and each branch needs the further
     * unchecked (E) cast; the annotation silences the compiler's cast warnings from this pattern.
     * realm, update and cache are forwarded unchanged in every branch and read nowhere here, so
     * their meaning lies entirely in the proxy methods. A null obj throws NullPointerException at
     * getClass, before any branch is tried.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Proxies subclass the model, so resolve to the model class before dispatching
        Class clazz = (obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass();

        // Dispatch is a chain of exact equals tests, so at most one branch can match a given class
        // and the order affects only cost: MyGroup, tested first, is found after one comparison,
        // while PatrolStore, the 125th test, is reached only after 124 failed ones. Since equals
        // is used rather than isAssignableFrom, a plain subclass of a model that is not a proxy
        // matches none of the tests and falls through to the exception, because the resolution
        // above steps to the superclass only for RealmObjectProxy instances.
        if (clazz.equals(MyGroup.class)) {
            // Worked case: a MyGroup already managed by Realm arrives as an instance of its proxy
            // subclass. The resolution above turns that into MyGroup.class, this test matches, and
            // the downcast of obj to MyGroup succeeds because the proxy extends MyGroup.
            // MyGroupRealmProxy.copyOrUpdate does the actual work. clazz.cast then checks that its
            // result is a MyGroup, which a proxy instance also satisfies, before the unchecked
            // cast to E.
            return (E) clazz.cast(MyGroupRealmProxy.copyOrUpdate(realm, (MyGroup) obj, update, cache));
        } else if (clazz.equals(SupplierModel.class)) {
            // Models come from several packages, yet dispatch depends only on the Class object,
            // not on where it lives. SupplierModel here is the one imported from the supplier
            // package. A different class with the same simple name elsewhere would have to be
            // written with its fully qualified name in a branch of its own.
            return (E) clazz.cast(SupplierModelRealmProxy.copyOrUpdate(realm, (SupplierModel) obj, update, cache));
        } else if (clazz.equals(MyBaseAll.class)) {
            return (E) clazz.cast(MyBaseAllRealmProxy.copyOrUpdate(realm, (MyBaseAll) obj, update, cache));
        } else if (clazz.equals(TaskFlowTemplate.class)) {
            // Each test and the downcast in its body must name the same class. If a copied branch
            // tested TaskFlowTemplate but cast obj to a different model, the code would still
            // compile, because E is only bounded by RealmModel, and the mismatch would surface as
            // a ClassCastException at run time.
            return (E) clazz.cast(TaskFlowTemplateRealmProxy.copyOrUpdate(realm, (TaskFlowTemplate) obj, update, cache));
        } else if (clazz.equals(MySurvey.class)) {
            return (E) clazz.cast(MySurveyRealmProxy.copyOrUpdate(realm, (MySurvey) obj, update, cache));
        } else if (clazz.equals(PushButton.class)) {
            return (E) clazz.cast(PushButtonRealmProxy.copyOrUpdate(realm, (PushButton) obj, update, cache));
        } else if (clazz.equals(MesWorkCenterModel.class)) {
            // The proxy classes are used without imports, so by Java's name rules each one
            // resolves in this io.realm package. Every branch pairs a model X with a proxy named
            // by appending RealmProxy to X's simple name, as here with MesWorkCenterModel and
            // MesWorkCenterModelRealmProxy.
            return (E) clazz.cast(MesWorkCenterModelRealmProxy.copyOrUpdate(realm, (MesWorkCenterModel) obj, update, cache));
        } else if (clazz.equals(MesSchemeWcSectionModel.class)) {
            return (E) clazz.cast(MesSchemeWcSectionModelRealmProxy.copyOrUpdate(realm, (MesSchemeWcSectionModel) obj, update, cache));
        } else if (clazz.equals(MyCustomFlowField.class)) {
            return (E) clazz.cast(MyCustomFlowFieldRealmProxy.copyOrUpdate(realm, (MyCustomFlowField) obj, update, cache));
        } else if (clazz.equals(MesBsMouldModel.class)) {
            return (E) clazz.cast(MesBsMouldModelRealmProxy.copyOrUpdate(realm, (MesBsMouldModel) obj, update, cache));
        } else if (clazz.equals(PostFile.class)) {
            return (E) clazz.cast(PostFileRealmProxy.copyOrUpdate(realm, (PostFile) obj, update, cache));
        } else if (clazz.equals(SalaryModel.class)) {
            return (E) clazz.cast(SalaryModelRealmProxy.copyOrUpdate(realm, (SalaryModel) obj, update, cache));
        } else if (clazz.equals(MesCard_Model.class)) {
            // The same naming rule holds for names containing underscores: MesCard_Model pairs
            // with MesCard_ModelRealmProxy, so the proxy name keeps the model's simple name
            // exactly as written.
            return (E) clazz.cast(MesCard_ModelRealmProxy.copyOrUpdate(realm, (MesCard_Model) obj, update, cache));
        } else if (clazz.equals(MySurveyQuest.class)) {
            return (E) clazz.cast(MySurveyQuestRealmProxy.copyOrUpdate(realm, (MySurveyQuest) obj, update, cache));
        } else if (clazz.equals(SendTaskConfig.class)) {
            return (E) clazz.cast(SendTaskConfigRealmProxy.copyOrUpdate(realm, (SendTaskConfig) obj, update, cache));
        } else if (clazz.equals(StockGoodsModel.class)) {
            return (E) clazz.cast(StockGoodsModelRealmProxy.copyOrUpdate(realm, (StockGoodsModel) obj, update, cache));
        } else if (clazz.equals(MyTaskAssign.class)) {
            return (E) clazz.cast(MyTaskAssignRealmProxy.copyOrUpdate(realm, (MyTaskAssign) obj, update, cache));
        } else if (clazz.equals(MyMedia.class)) {
            return (E) clazz.cast(MyMediaRealmProxy.copyOrUpdate(realm, (MyMedia) obj, update, cache));
        } else if (clazz.equals(MyPlatformInfo.class)) {
            return (E) clazz.cast(MyPlatformInfoRealmProxy.copyOrUpdate(realm, (MyPlatformInfo) obj, update, cache));
        } else if (clazz.equals(MoneySpeciesModel.class)) {
            return (E) clazz.cast(MoneySpeciesModelRealmProxy.copyOrUpdate(realm, (MoneySpeciesModel) obj, update, cache));
        } else if (clazz.equals(MyTask.class)) {
            // Exact matching keeps closely named types apart. MyTask, MyTaskAssign, MyTaskType,
            // MyTaskFlow, MyTaskFlowListReplace, MyTaskReplace and MyTaskGrade each have their own
            // test, and an object of one is never routed through another's proxy, whatever their
            // class relationship.
            return (E) clazz.cast(MyTaskRealmProxy.copyOrUpdate(realm, (MyTask) obj, update, cache));
        } else if (clazz.equals(ToolsTemplateInfoModel.class)) {
            return (E) clazz.cast(ToolsTemplateInfoModelRealmProxy.copyOrUpdate(realm, (ToolsTemplateInfoModel) obj, update, cache));
        } else if (clazz.equals(CustomerFields.class)) {
            // The test compares clazz, not obj.getClass(), so for a managed CustomerFields proxy
            // the comparison sees CustomerFields. Testing obj.getClass() directly would miss every
            // managed object, since a proxy class never equals its model class.
            return (E) clazz.cast(CustomerFieldsRealmProxy.copyOrUpdate(realm, (CustomerFields) obj, update, cache));
        } else if (clazz.equals(PreferFlowTypeModel.class)) {
            return (E) clazz.cast(PreferFlowTypeModelRealmProxy.copyOrUpdate(realm, (PreferFlowTypeModel) obj, update, cache));
        } else if (clazz.equals(MyNewApplication.class)) {
            return (E) clazz.cast(MyNewApplicationRealmProxy.copyOrUpdate(realm, (MyNewApplication) obj, update, cache));
        } else if (clazz.equals(TemplateBean.class)) {
            return (E) clazz.cast(TemplateBeanRealmProxy.copyOrUpdate(realm, (TemplateBean) obj, update, cache));
        } else if (clazz.equals(MyVoteOption.class)) {
            return (E) clazz.cast(MyVoteOptionRealmProxy.copyOrUpdate(realm, (MyVoteOption) obj, update, cache));
        } else if (clazz.equals(PostVideo.class)) {
            // Models outside the db model package, such as PostVideo from the imchat package, are
            // handled exactly like the rest. The only requirement visible here is that obj's
            // resolved class be this exact type.
            return (E) clazz.cast(PostVideoRealmProxy.copyOrUpdate(realm, (PostVideo) obj, update, cache));
        } else if (clazz.equals(MyExpenseDetail.class)) {
            return (E) clazz.cast(MyExpenseDetailRealmProxy.copyOrUpdate(realm, (MyExpenseDetail) obj, update, cache));
        } else if (clazz.equals(ErpFlowModel.class)) {
            return (E) clazz.cast(ErpFlowModelRealmProxy.copyOrUpdate(realm, (ErpFlowModel) obj, update, cache));
        } else if (clazz.equals(MyTaskType.class)) {
            return (E) clazz.cast(MyTaskTypeRealmProxy.copyOrUpdate(realm, (MyTaskType) obj, update, cache));
        } else if (clazz.equals(ScheduleListModel.class)) {
            return (E) clazz.cast(ScheduleListModelRealmProxy.copyOrUpdate(realm, (ScheduleListModel) obj, update, cache));
        } else if (clazz.equals(MyUser.class)) {
            return (E) clazz.cast(MyUserRealmProxy.copyOrUpdate(realm, (MyUser) obj, update, cache));
        } else if (clazz.equals(H5ResourceVersionParam.class)) {
            // H5ResourceVersionParam and WebResourceVersionParam, tested further down, are two
            // distinct classes with separate tests and separate proxies. An object of one never
            // reaches the other's branch, even if their fields were identical.
            return (E) clazz.cast(H5ResourceVersionParamRealmProxy.copyOrUpdate(realm, (H5ResourceVersionParam) obj, update, cache));
        } else if (clazz.equals(MyTaskFlowListReplace.class)) {
            return (E) clazz.cast(MyTaskFlowListReplaceRealmProxy.copyOrUpdate(realm, (MyTaskFlowListReplace) obj, update, cache));
        } else if (clazz.equals(SendBackBaseConfig.class)) {
            return (E) clazz.cast(SendBackBaseConfigRealmProxy.copyOrUpdate(realm, (SendBackBaseConfig) obj, update, cache));
        } else if (clazz.equals(MyRemindOption.class)) {
            return (E) clazz.cast(MyRemindOptionRealmProxy.copyOrUpdate(realm, (MyRemindOption) obj, update, cache));
        } else if (clazz.equals(MyTaskFlow.class)) {
            return (E) clazz.cast(MyTaskFlowRealmProxy.copyOrUpdate(realm, (MyTaskFlow) obj, update, cache));
        } else if (clazz.equals(CustomerType.class)) {
            // obj is cast to CustomerType only after the equality test succeeds. Given that test
            // and the proxy resolution at the top, this downcast cannot fail.
            return (E) clazz.cast(CustomerTypeRealmProxy.copyOrUpdate(realm, (CustomerType) obj, update, cache));
        } else if (clazz.equals(MesQuInspecModel.class)) {
            return (E) clazz.cast(MesQuInspecModelRealmProxy.copyOrUpdate(realm, (MesQuInspecModel) obj, update, cache));
        } else if (clazz.equals(AppControlModel.class)) {
            return (E) clazz.cast(AppControlModelRealmProxy.copyOrUpdate(realm, (AppControlModel) obj, update, cache));
        } else if (clazz.equals(MyFlowAudit.class)) {
            return (E) clazz.cast(MyFlowAuditRealmProxy.copyOrUpdate(realm, (MyFlowAudit) obj, update, cache));
        } else if (clazz.equals(TopicSummary.class)) {
            return (E) clazz.cast(TopicSummaryRealmProxy.copyOrUpdate(realm, (TopicSummary) obj, update, cache));
        } else if (clazz.equals(GoodsMessage.class)) {
            return (E) clazz.cast(GoodsMessageRealmProxy.copyOrUpdate(realm, (GoodsMessage) obj, update, cache));
        } else if (clazz.equals(ApplicationOAAndErpModel.class)) {
            return (E) clazz.cast(ApplicationOAAndErpModelRealmProxy.copyOrUpdate(realm, (ApplicationOAAndErpModel) obj, update, cache));
        } else if (clazz.equals(CartProductBean.class)) {
            return (E) clazz.cast(CartProductBeanRealmProxy.copyOrUpdate(realm, (CartProductBean) obj, update, cache));
        } else if (clazz.equals(MaBomEntryModel.class)) {
            return (E) clazz.cast(MaBomEntryModelRealmProxy.copyOrUpdate(realm, (MaBomEntryModel) obj, update, cache));
        } else if (clazz.equals(CartBean.class)) {
            // If the proxy method returns null, clazz.cast passes it through as null and so does
            // the cast to E, so a null result reaches the caller unchanged. A non-null result that
            // is not a CartBean would instead throw ClassCastException on this line.
            return (E) clazz.cast(CartBeanRealmProxy.copyOrUpdate(realm, (CartBean) obj, update, cache));
        } else if (clazz.equals(MyFlow.class)) {
            return (E) clazz.cast(MyFlowRealmProxy.copyOrUpdate(realm, (MyFlow) obj, update, cache));
        } else if (clazz.equals(MesDeviceDebugModel.class)) {
            return (E) clazz.cast(MesDeviceDebugModelRealmProxy.copyOrUpdate(realm, (MesDeviceDebugModel) obj, update, cache));
        } else if (clazz.equals(MesWpentryPlanModel.class)) {
            // MesWpentryPlanModel and MesRcWpentryPlanModel, tested much later, are separate types
            // with separate proxies. Moving either test within the chain would not change which
            // branch handles it.
            return (E) clazz.cast(MesWpentryPlanModelRealmProxy.copyOrUpdate(realm, (MesWpentryPlanModel) obj, update, cache));
        } else if (clazz.equals(InviteSenderModel.class)) {
            return (E) clazz.cast(InviteSenderModelRealmProxy.copyOrUpdate(realm, (InviteSenderModel) obj, update, cache));
        } else if (clazz.equals(MyProject.class)) {
            return (E) clazz.cast(MyProjectRealmProxy.copyOrUpdate(realm, (MyProject) obj, update, cache));
        } else if (clazz.equals(ProjectType.class)) {
            return (E) clazz.cast(ProjectTypeRealmProxy.copyOrUpdate(realm, (ProjectType) obj, update, cache));
        } else if (clazz.equals(ErpGoodsTypeModel.class)) {
            return (E) clazz.cast(ErpGoodsTypeModelRealmProxy.copyOrUpdate(realm, (ErpGoodsTypeModel) obj, update, cache));
        } else if (clazz.equals(ProductBatchDetailBean.class)) {
            return (E) clazz.cast(ProductBatchDetailBeanRealmProxy.copyOrUpdate(realm, (ProductBatchDetailBean) obj, update, cache));
        } else if (clazz.equals(ConfigVersion.class)) {
            // Each branch returns at once, so no code after the chain runs for a matched class and
            // at most one proxy method is called per copyOrUpdate call.
            return (E) clazz.cast(ConfigVersionRealmProxy.copyOrUpdate(realm, (ConfigVersion) obj, update, cache));
        } else if (clazz.equals(MySignInfo.class)) {
            return (E) clazz.cast(MySignInfoRealmProxy.copyOrUpdate(realm, (MySignInfo) obj, update, cache));
        } else if (clazz.equals(ErpNewGoodsModel.class)) {
            return (E) clazz.cast(ErpNewGoodsModelRealmProxy.copyOrUpdate(realm, (ErpNewGoodsModel) obj, update, cache));
        } else if (clazz.equals(ChatLegacyInformation.class)) {
            return (E) clazz.cast(ChatLegacyInformationRealmProxy.copyOrUpdate(realm, (ChatLegacyInformation) obj, update, cache));
        } else if (clazz.equals(BasicDataStateModel.class)) {
            return (E) clazz.cast(BasicDataStateModelRealmProxy.copyOrUpdate(realm, (BasicDataStateModel) obj, update, cache));
        } else if (clazz.equals(MyMessageInfo.class)) {
            return (E) clazz.cast(MyMessageInfoRealmProxy.copyOrUpdate(realm, (MyMessageInfo) obj, update, cache));
        } else if (clazz.equals(ErpLoadModel.class)) {
            return (E) clazz.cast(ErpLoadModelRealmProxy.copyOrUpdate(realm, (ErpLoadModel) obj, update, cache));
        } else if (clazz.equals(BaseOption.class)) {
            return (E) clazz.cast(BaseOptionRealmProxy.copyOrUpdate(realm, (BaseOption) obj, update, cache));
        } else if (clazz.equals(CommonlyUsedModel.class)) {
            return (E) clazz.cast(CommonlyUsedModelRealmProxy.copyOrUpdate(realm, (CommonlyUsedModel) obj, update, cache));
        } else if (clazz.equals(MyComment.class)) {
            return (E) clazz.cast(MyCommentRealmProxy.copyOrUpdate(realm, (MyComment) obj, update, cache));
        } else if (clazz.equals(File.class)) {
            // File here is the File model imported from the db model package, not java.io.File.
            // The import binds the simple name, and java.io.File could not reach this method
            // anyway, because E must extend RealmModel.
            return (E) clazz.cast(FileRealmProxy.copyOrUpdate(realm, (File) obj, update, cache));
        } else if (clazz.equals(CustomerContacts.class)) {
            return (E) clazz.cast(CustomerContactsRealmProxy.copyOrUpdate(realm, (CustomerContacts) obj, update, cache));
        } else if (clazz.equals(MesjobbillModel.class)) {
            return (E) clazz.cast(MesjobbillModelRealmProxy.copyOrUpdate(realm, (MesjobbillModel) obj, update, cache));
        } else if (clazz.equals(GoodsBrandModel.class)) {
            return (E) clazz.cast(GoodsBrandModelRealmProxy.copyOrUpdate(realm, (GoodsBrandModel) obj, update, cache));
        } else if (clazz.equals(CruiseShopTypeSaveDataBean.class)) {
            return (E) clazz.cast(CruiseShopTypeSaveDataBeanRealmProxy.copyOrUpdate(realm, (CruiseShopTypeSaveDataBean) obj, update, cache));
        } else if (clazz.equals(SendBackConfig.class)) {
            return (E) clazz.cast(SendBackConfigRealmProxy.copyOrUpdate(realm, (SendBackConfig) obj, update, cache));
        } else if (clazz.equals(ProductBean.class)) {
            // Every branch passes the same cache map reference. Any entries one proxy call puts
            // into it are visible to later calls given the same map, whichever branch those calls
            // take.
            return (E) clazz.cast(ProductBeanRealmProxy.copyOrUpdate(realm, (ProductBean) obj, update, cache));
        } else if (clazz.equals(CustomerMiddleTableModel.class)) {
            return (E) clazz.cast(CustomerMiddleTableModelRealmProxy.copyOrUpdate(realm, (CustomerMiddleTableModel) obj, update, cache));
        } else if (clazz.equals(MyOrganization.class)) {
            return (E) clazz.cast(MyOrganizationRealmProxy.copyOrUpdate(realm, (MyOrganization) obj, update, cache));
        } else if (clazz.equals(SendWorkPlanConfig.class)) {
            return (E) clazz.cast(SendWorkPlanConfigRealmProxy.copyOrUpdate(realm, (SendWorkPlanConfig) obj, update, cache));
        } else if (clazz.equals(GoodsModel.class)) {
            return (E) clazz.cast(GoodsModelRealmProxy.copyOrUpdate(realm, (GoodsModel) obj, update, cache));
        } else if (clazz.equals(MyCompany.class)) {
            return (E) clazz.cast(MyCompanyRealmProxy.copyOrUpdate(realm, (MyCompany) obj, update, cache));
        } else if (clazz.equals(MyFlowTemplate.class)) {
            return (E) clazz.cast(MyFlowTemplateRealmProxy.copyOrUpdate(realm, (MyFlowTemplate) obj, update, cache));
        } else if (clazz.equals(RelationData.class)) {
            return (E) clazz.cast(RelationDataRealmProxy.copyOrUpdate(realm, (RelationData) obj, update, cache));
        } else if (clazz.equals(MyTaskReplace.class)) {
            return (E) clazz.cast(MyTaskReplaceRealmProxy.copyOrUpdate(realm, (MyTaskReplace) obj, update, cache));
        } else if (clazz.equals(HistoricalSalaryModel.class)) {
            // To add a model, an extra else-if of this same shape (equality test, downcast of obj,
            // static proxy call) goes anywhere before the final else. Leaving it out makes that
            // type end in the missing-proxy exception, whatever MODEL_CLASSES contains.
            return (E) clazz.cast(HistoricalSalaryModelRealmProxy.copyOrUpdate(realm, (HistoricalSalaryModel) obj, update, cache));
        } else if (clazz.equals(CategoryProductBean.class)) {
            return (E) clazz.cast(CategoryProductBeanRealmProxy.copyOrUpdate(realm, (CategoryProductBean) obj, update, cache));
        } else if (clazz.equals(MesjobcheckModel.class)) {
            return (E) clazz.cast(MesjobcheckModelRealmProxy.copyOrUpdate(realm, (MesjobcheckModel) obj, update, cache));
        } else if (clazz.equals(MyPlatform.class)) {
            return (E) clazz.cast(MyPlatformRealmProxy.copyOrUpdate(realm, (MyPlatform) obj, update, cache));
        } else if (clazz.equals(TaskFlowType.class)) {
            return (E) clazz.cast(TaskFlowTypeRealmProxy.copyOrUpdate(realm, (TaskFlowType) obj, update, cache));
        } else if (clazz.equals(AttendAddressListModel.class)) {
            return (E) clazz.cast(AttendAddressListModelRealmProxy.copyOrUpdate(realm, (AttendAddressListModel) obj, update, cache));
        } else if (clazz.equals(MyMessageGroup.class)) {
            return (E) clazz.cast(MyMessageGroupRealmProxy.copyOrUpdate(realm, (MyMessageGroup) obj, update, cache));
        } else if (clazz.equals(MyAnnouncement.class)) {
            return (E) clazz.cast(MyAnnouncementRealmProxy.copyOrUpdate(realm, (MyAnnouncement) obj, update, cache));
        } else if (clazz.equals(MyBusinessPhase.class)) {
            return (E) clazz.cast(MyBusinessPhaseRealmProxy.copyOrUpdate(realm, (MyBusinessPhase) obj, update, cache));
        } else if (clazz.equals(MyMessage.class)) {
            // Removing a test, such as this one for MyMessage, does not stop the code from
            // compiling. Calls for that type would instead end in the missing-proxy exception at
            // run time.
            return (E) clazz.cast(MyMessageRealmProxy.copyOrUpdate(realm, (MyMessage) obj, update, cache));
        } else if (clazz.equals(WebResourceVersionParam.class)) {
            return (E) clazz.cast(WebResourceVersionParamRealmProxy.copyOrUpdate(realm, (WebResourceVersionParam) obj, update, cache));
        } else if (clazz.equals(MyWorkPlan.class)) {
            return (E) clazz.cast(MyWorkPlanRealmProxy.copyOrUpdate(realm, (MyWorkPlan) obj, update, cache));
        } else if (clazz.equals(OrgChange.class)) {
            return (E) clazz.cast(OrgChangeRealmProxy.copyOrUpdate(realm, (OrgChange) obj, update, cache));
        } else if (clazz.equals(NewApplicationModel.class)) {
            return (E) clazz.cast(NewApplicationModelRealmProxy.copyOrUpdate(realm, (NewApplicationModel) obj, update, cache));
        } else if (clazz.equals(DraftModel.class)) {
            return (E) clazz.cast(DraftModelRealmProxy.copyOrUpdate(realm, (DraftModel) obj, update, cache));
        } else if (clazz.equals(GuideLoadModel.class)) {
            return (E) clazz.cast(GuideLoadModelRealmProxy.copyOrUpdate(realm, (GuideLoadModel) obj, update, cache));
        } else if (clazz.equals(MessageGroupNumber.class)) {
            return (E) clazz.cast(MessageGroupNumberRealmProxy.copyOrUpdate(realm, (MessageGroupNumber) obj, update, cache));
        } else if (clazz.equals(MesRcWpentryPlanModel.class)) {
            return (E) clazz.cast(MesRcWpentryPlanModelRealmProxy.copyOrUpdate(realm, (MesRcWpentryPlanModel) obj, update, cache));
        } else if (clazz.equals(MesSchemeWcModel.class)) {
            return (E) clazz.cast(MesSchemeWcModelRealmProxy.copyOrUpdate(realm, (MesSchemeWcModel) obj, update, cache));
        } else if (clazz.equals(AttendSignDetailModel.class)) {
            return (E) clazz.cast(AttendSignDetailModelRealmProxy.copyOrUpdate(realm, (AttendSignDetailModel) obj, update, cache));
        } else if (clazz.equals(MySurveyQuestionOptionAnswer.class)) {
            return (E) clazz.cast(MySurveyQuestionOptionAnswerRealmProxy.copyOrUpdate(realm, (MySurveyQuestionOptionAnswer) obj, update, cache));
        } else if (clazz.equals(MyPost.class)) {
            return (E) clazz.cast(MyPostRealmProxy.copyOrUpdate(realm, (MyPost) obj, update, cache));
        } else if (clazz.equals(MemberModel.class)) {
            // The Realm instance given by the caller is handed straight to the proxy. This method
            // neither opens, checks nor closes it, so whatever state it is in is what the proxy
            // sees.
            return (E) clazz.cast(MemberModelRealmProxy.copyOrUpdate(realm, (MemberModel) obj, update, cache));
        } else if (clazz.equals(MesQuInspecCheckedItemModel.class)) {
            return (E) clazz.cast(MesQuInspecCheckedItemModelRealmProxy.copyOrUpdate(realm, (MesQuInspecCheckedItemModel) obj, update, cache));
        } else if (clazz.equals(MesDeviceDebugCardModel.class)) {
            return (E) clazz.cast(MesDeviceDebugCardModelRealmProxy.copyOrUpdate(realm, (MesDeviceDebugCardModel) obj, update, cache));
        } else if (clazz.equals(MyTaskGrade.class)) {
            return (E) clazz.cast(MyTaskGradeRealmProxy.copyOrUpdate(realm, (MyTaskGrade) obj, update, cache));
        } else if (clazz.equals(MyInformation.class)) {
            return (E) clazz.cast(MyInformationRealmProxy.copyOrUpdate(realm, (MyInformation) obj, update, cache));
        } else if (clazz.equals(MesQualityItemModel.class)) {
            return (E) clazz.cast(MesQualityItemModelRealmProxy.copyOrUpdate(realm, (MesQualityItemModel) obj, update, cache));
        } else if (clazz.equals(FlowTypeModel.class)) {
            return (E) clazz.cast(FlowTypeModelRealmProxy.copyOrUpdate(realm, (FlowTypeModel) obj, update, cache));
        } else if (clazz.equals(ErpCustomerModel.class)) {
            return (E) clazz.cast(ErpCustomerModelRealmProxy.copyOrUpdate(realm, (ErpCustomerModel) obj, update, cache));
        } else if (clazz.equals(MyBusiness.class)) {
            return (E) clazz.cast(MyBusinessRealmProxy.copyOrUpdate(realm, (MyBusiness) obj, update, cache));
        } else if (clazz.equals(MyNotification.class)) {
            return (E) clazz.cast(MyNotificationRealmProxy.copyOrUpdate(realm, (MyNotification) obj, update, cache));
        } else if (clazz.equals(MyCustomer.class)) {
            return (E) clazz.cast(MyCustomerRealmProxy.copyOrUpdate(realm, (MyCustomer) obj, update, cache));
        } else if (clazz.equals(FlowReplaceModel.class)) {
            return (E) clazz.cast(FlowReplaceModelRealmProxy.copyOrUpdate(realm, (FlowReplaceModel) obj, update, cache));
        } else if (clazz.equals(UserChange.class)) {
            return (E) clazz.cast(UserChangeRealmProxy.copyOrUpdate(realm, (UserChange) obj, update, cache));
        } else if (clazz.equals(MoneyAccountModel.class)) {
            return (E) clazz.cast(MoneyAccountModelRealmProxy.copyOrUpdate(realm, (MoneyAccountModel) obj, update, cache));
        } else if (clazz.equals(MesCapacityWcModel.class)) {
            return (E) clazz.cast(MesCapacityWcModelRealmProxy.copyOrUpdate(realm, (MesCapacityWcModel) obj, update, cache));
        } else if (clazz.equals(ErpGoodsModel.class)) {
            // Every call pays a linear scan: ErpGoodsModel is the 119th test, so an object of that
            // type costs 118 failed comparisons before it reaches its proxy. Types copied often
            // therefore cost more the lower they sit, though the result never depends on position.
            return (E) clazz.cast(ErpGoodsModelRealmProxy.copyOrUpdate(realm, (ErpGoodsModel) obj, update, cache));
        } else if (clazz.equals(MyInvite.class)) {
            return (E) clazz.cast(MyInviteRealmProxy.copyOrUpdate(realm, (MyInvite) obj, update, cache));
        } else if (clazz.equals(MesSchemeWcCardModel.class)) {
            return (E) clazz.cast(MesSchemeWcCardModelRealmProxy.copyOrUpdate(realm, (MesSchemeWcCardModel) obj, update, cache));
        } else if (clazz.equals(PostPicture.class)) {
            return (E) clazz.cast(PostPictureRealmProxy.copyOrUpdate(realm, (PostPicture) obj, update, cache));
        } else if (clazz.equals(FlowTypeItemModel.class)) {
            return (E) clazz.cast(FlowTypeItemModelRealmProxy.copyOrUpdate(realm, (FlowTypeItemModel) obj, update, cache));
        } else if (clazz.equals(MyBusinessSource.class)) {
            return (E) clazz.cast(MyBusinessSourceRealmProxy.copyOrUpdate(realm, (MyBusinessSource) obj, update, cache));
        } else if (clazz.equals(PatrolStore.class)) {
            // Last test before the fallback. A type added after it must go in as another else-if
            // above the final else; code placed after the else would not compile as part of the
            // chain.
            return (E) clazz.cast(PatrolStoreRealmProxy.copyOrUpdate(realm, (PatrolStore) obj, update, cache));
        } else {
            // Reached when clazz matches none of the tests, for example a type listed in
            // MODEL_CLASSES but lacking a branch, or a non-proxy subclass of a model. The
            // inherited getMissingProxyClassException is given clazz and supplies the exception
            // that this line throws. For an unmatched class, no proxy is called and the method
            // never returns normally.
            throw getMissingProxyClassException(clazz);
        }
    }
}
