/*
 * Gives Realm the expected object schema for every model class this app persists, keyed by the
 * model class itself. The class fills Realm's RealmProxyMediator contract through one method,
 * which builds a fresh HashMap on each call. It fills the map by asking each model's proxy class
 * in this package for its static schema description; every proxy is named after the model's simple
 * name plus a RealmProxy suffix. No state is kept between calls, so the result depends only on the
 * put lines in the method body. Adding a persisted model takes both its import and its own put
 * line, and a model left out gets no entry in the map.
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
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmProxyMediator;
import java.util.HashMap;
import java.util.Map;

/**
 * Package-private, so only code inside io.realm can name this mediator directly, and that package
 * also holds every RealmProxy class the method below calls; the RealmModule annotation carries no
 * arguments here.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    // Maps each model class to the expected object schema of its proxy class.
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // A new map is built on every call, so a caller that adds or removes entries does not
        // change what later calls return. HashMap keeps no insertion order, so the order of the
        // puts below says nothing about the order a caller sees when it iterates. No initial
        // capacity is given, so with the default of 16 buckets and a 0.75 load factor the map
        // doubles to 32, 64, 128 and 256 buckets once it passes 12, 24, 48 and 96 entries on the
        // way to 125.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> map = new HashMap<>();
        // Each put pairs a model class literal with the value from that model's own proxy, chosen
        // by name in the source rather than looked up at run time. If the same class were put
        // twice, HashMap would keep the later value and the map would end up one entry short of
        // the number of put lines, with no error raised.
        map.put(MyBaseAll.class, MyBaseAllRealmProxy.getExpectedObjectSchemaInfo());
        map.put(MyComment.class, MyCommentRealmProxy.getExpectedObjectSchemaInfo());
        map.put(MyPost.class, MyPostRealmProxy.getExpectedObjectSchemaInfo());
        map.put(PostPicture.class, PostPictureRealmProxy.getExpectedObjectSchemaInfo());
        // PostVideo comes from the chat module's bean package, not the db model package of its
        // neighbours. The proxy name uses only the simple name, so PostVideoRealmProxy still lives
        // in io.realm whatever package the model sits in.
        map.put(PostVideo.class, PostVideoRealmProxy.getExpectedObjectSchemaInfo());
        map.put(PostFile.class, PostFileRealmProxy.getExpectedObjectSchemaInfo());
        map.put(MyFlow.class, MyFlowRealmProxy.getExpectedObjectSchemaInfo());
        map.put(MyMessage.class, MyMessageRealmProxy.getExpectedObjectSchemaInfo());
        map.put(MyMessageInfo.class, MyMessageInfoRealmProxy.getExpectedObjectSchemaInfo());
        map.put(MyInformation.class, MyInformationRealmProxy.getExpectedObjectSchemaInfo());
        map.put(MyNotification.class, MyNotificationRealmProxy.getExpectedObjectSchemaInfo());
        map.put(MyInvite.class, MyInviteRealmProxy.getExpectedObjectSchemaInfo());
        map.put(InviteSenderModel.class, InviteSenderModelRealmProxy.getExpectedObjectSchemaInfo());
        map.put(MyMessageGroup.class, MyMessageGroupRealmProxy.getExpectedObjectSchemaInfo());
        map.put(OrgChange.class, OrgChangeRealmProxy.getExpectedObjectSchemaInfo());
        map.put(UserChange.class, UserChangeRealmProxy.getExpectedObjectSchemaInfo());
        map.put(TopicSummary.class, TopicSummaryRealmProxy.getExpectedObjectSchemaInfo());
        map.put(MyBusiness.class, MyBusinessRealmProxy.getExpectedObjectSchemaInfo());
        map.put(MyBusinessPhase.class, MyBusinessPhaseRealmProxy.getExpectedObjectSchemaInfo());
        map.put(MyBusinessSource.class, MyBusinessSourceRealmProxy.getExpectedObjectSchemaInfo());
        map.put(MyCustomFlowField.class, MyCustomFlowFieldRealmProxy.getExpectedObjectSchemaInfo());
        map.put(CustomerFields.class, CustomerFieldsRealmProxy.getExpectedObjectSchemaInfo());
        map.put(MyCustomer.class, MyCustomerRealmProxy.getExpectedObjectSchemaInfo());
        map.put(CustomerContacts.class, CustomerContactsRealmProxy.getExpectedObjectSchemaInfo());
        map.put(ProjectType.class, ProjectTypeRealmProxy.getExpectedObjectSchemaInfo());
        map.put(CustomerType.class, CustomerTypeRealmProxy.getExpectedObjectSchemaInfo());
        map.put(MyFlowTemplate.class, MyFlowTemplateRealmProxy.getExpectedObjectSchemaInfo());
        map.put(TaskFlowType.class, TaskFlowTypeRealmProxy.getExpectedObjectSchemaInfo());
        map.put(TaskFlowTemplate.class, TaskFlowTemplateRealmProxy.getExpectedObjectSchemaInfo());
        map.put(MyRemindOption.class, MyRemindOptionRealmProxy.getExpectedObjectSchemaInfo());
        map.put(MyTaskType.class, MyTaskTypeRealmProxy.getExpectedObjectSchemaInfo());
        map.put(MyTask.class, MyTaskRealmProxy.getExpectedObjectSchemaInfo());
        map.put(MyTaskReplace.class, MyTaskReplaceRealmProxy.getExpectedObjectSchemaInfo());
        map.put(MyTaskFlowListReplace.class, MyTaskFlowListReplaceRealmProxy.getExpectedObjectSchemaInfo());
        map.put(MyTaskFlow.class, MyTaskFlowRealmProxy.getExpectedObjectSchemaInfo());
        // MyTaskGrade is imported from the public module's UI bean package. Because all proxies
        // share io.realm and take the model's simple name, two persisted models with the same
        // simple name in different packages would need the same proxy name, so simple names must
        // stay unique across everything listed here.
        map.put(MyTaskGrade.class, MyTaskGradeRealmProxy.getExpectedObjectSchemaInfo());
        map.put(MyGroup.class, MyGroupRealmProxy.getExpectedObjectSchemaInfo());
        map.put(MyAnnouncement.class, MyAnnouncementRealmProxy.getExpectedObjectSchemaInfo());
        map.put(MyUser.class, MyUserRealmProxy.getExpectedObjectSchemaInfo());
        map.put(MyCompany.class, MyCompanyRealmProxy.getExpectedObjectSchemaInfo());
        map.put(MyPlatform.class, MyPlatformRealmProxy.getExpectedObjectSchemaInfo());
        map.put(MyPlatformInfo.class, MyPlatformInfoRealmProxy.getExpectedObjectSchemaInfo());
        map.put(MyOrganization.class, MyOrganizationRealmProxy.getExpectedObjectSchemaInfo());
        map.put(MySignInfo.class, MySignInfoRealmProxy.getExpectedObjectSchemaInfo());
        map.put(AttendAddressListModel.class, AttendAddressListModelRealmProxy.getExpectedObjectSchemaInfo());
        map.put(MyVoteOption.class, MyVoteOptionRealmProxy.getExpectedObjectSchemaInfo());
        map.put(ConfigVersion.class, ConfigVersionRealmProxy.getExpectedObjectSchemaInfo());
        map.put(MyMedia.class, MyMediaRealmProxy.getExpectedObjectSchemaInfo());
        map.put(MyFlowAudit.class, MyFlowAuditRealmProxy.getExpectedObjectSchemaInfo());
        map.put(ErpFlowModel.class, ErpFlowModelRealmProxy.getExpectedObjectSchemaInfo());
        map.put(MyWorkPlan.class, MyWorkPlanRealmProxy.getExpectedObjectSchemaInfo());
        map.put(MySurvey.class, MySurveyRealmProxy.getExpectedObjectSchemaInfo());
        map.put(MySurveyQuest.class, MySurveyQuestRealmProxy.getExpectedObjectSchemaInfo());
        map.put(MySurveyQuestionOptionAnswer.class, MySurveyQuestionOptionAnswerRealmProxy.getExpectedObjectSchemaInfo());
        map.put(MyProject.class, MyProjectRealmProxy.getExpectedObjectSchemaInfo());
        // From here through the cart entries the keys come from the ERP cashier and cruise shop
        // bean packages. Each still maps to its own proxy's schema in the same way.
        map.put(CruiseShopTypeSaveDataBean.class, CruiseShopTypeSaveDataBeanRealmProxy.getExpectedObjectSchemaInfo());
        map.put(CategoryProductBean.class, CategoryProductBeanRealmProxy.getExpectedObjectSchemaInfo());
        map.put(ProductBean.class, ProductBeanRealmProxy.getExpectedObjectSchemaInfo());
        map.put(CartProductBean.class, CartProductBeanRealmProxy.getExpectedObjectSchemaInfo());
        map.put(CartBean.class, CartBeanRealmProxy.getExpectedObjectSchemaInfo());
        map.put(ErpGoodsTypeModel.class, ErpGoodsTypeModelRealmProxy.getExpectedObjectSchemaInfo());
        // ErpGoodsModel and the stock-taking GoodsModel further down are distinct classes with
        // distinct simple names. They therefore get separate proxies and separate map entries,
        // even though their names overlap.
        map.put(ErpGoodsModel.class, ErpGoodsModelRealmProxy.getExpectedObjectSchemaInfo());
        map.put(ErpNewGoodsModel.class, ErpNewGoodsModelRealmProxy.getExpectedObjectSchemaInfo());
        map.put(GoodsBrandModel.class, GoodsBrandModelRealmProxy.getExpectedObjectSchemaInfo());
        map.put(MemberModel.class, MemberModelRealmProxy.getExpectedObjectSchemaInfo());
        map.put(ErpCustomerModel.class, ErpCustomerModelRealmProxy.getExpectedObjectSchemaInfo());
        map.put(ProductBatchDetailBean.class, ProductBatchDetailBeanRealmProxy.getExpectedObjectSchemaInfo());
        map.put(GuideLoadModel.class, GuideLoadModelRealmProxy.getExpectedObjectSchemaInfo());
        map.put(NewApplicationModel.class, NewApplicationModelRealmProxy.getExpectedObjectSchemaInfo());
        map.put(ErpLoadModel.class, ErpLoadModelRealmProxy.getExpectedObjectSchemaInfo());
        map.put(PreferFlowTypeModel.class, PreferFlowTypeModelRealmProxy.getExpectedObjectSchemaInfo());
        map.put(CommonlyUsedModel.class, CommonlyUsedModelRealmProxy.getExpectedObjectSchemaInfo());
        // TemplateBean comes from the common tools module, as does ToolsTemplateInfoModel later in
        // the list. Sharing a module gives no shared schema: each class is a separate key with its
        // own proxy's description.
        map.put(TemplateBean.class, TemplateBeanRealmProxy.getExpectedObjectSchemaInfo());
        map.put(FlowTypeModel.class, FlowTypeModelRealmProxy.getExpectedObjectSchemaInfo());
        map.put(BaseOption.class, BaseOptionRealmProxy.getExpectedObjectSchemaInfo());
        map.put(FlowTypeItemModel.class, FlowTypeItemModelRealmProxy.getExpectedObjectSchemaInfo());
        map.put(MessageGroupNumber.class, MessageGroupNumberRealmProxy.getExpectedObjectSchemaInfo());
        // File here resolves to the imported class from the db model package, and its proxy is
        // FileRealmProxy. Adding an import of java.io.File to this file would not compile
        // alongside it, since two single-type imports cannot share a simple name.
        map.put(File.class, FileRealmProxy.getExpectedObjectSchemaInfo());
        map.put(ChatLegacyInformation.class, ChatLegacyInformationRealmProxy.getExpectedObjectSchemaInfo());
        map.put(DraftModel.class, DraftModelRealmProxy.getExpectedObjectSchemaInfo());
        map.put(ApplicationOAAndErpModel.class, ApplicationOAAndErpModelRealmProxy.getExpectedObjectSchemaInfo());
        map.put(MyExpenseDetail.class, MyExpenseDetailRealmProxy.getExpectedObjectSchemaInfo());
        // The run of Mes entries from the query module is broken up by PushButton and
        // SupplierModel. That is harmless, since the map ignores put order.
        map.put(MesQuInspecModel.class, MesQuInspecModelRealmProxy.getExpectedObjectSchemaInfo());
        map.put(MesWorkCenterModel.class, MesWorkCenterModelRealmProxy.getExpectedObjectSchemaInfo());
        map.put(PushButton.class, PushButtonRealmProxy.getExpectedObjectSchemaInfo());
        map.put(MesjobbillModel.class, MesjobbillModelRealmProxy.getExpectedObjectSchemaInfo());
        map.put(MesQuInspecCheckedItemModel.class, MesQuInspecCheckedItemModelRealmProxy.getExpectedObjectSchemaInfo());
        map.put(MesQualityItemModel.class, MesQualityItemModelRealmProxy.getExpectedObjectSchemaInfo());
        // The underscore in MesCard_Model carries into MesCard_ModelRealmProxy unchanged. This
        // shows the proxy name copies the model's simple name exactly, with no case or character
        // changes.
        map.put(MesCard_Model.class, MesCard_ModelRealmProxy.getExpectedObjectSchemaInfo());
        map.put(MaBomEntryModel.class, MaBomEntryModelRealmProxy.getExpectedObjectSchemaInfo());
        map.put(MesDeviceDebugModel.class, MesDeviceDebugModelRealmProxy.getExpectedObjectSchemaInfo());
        map.put(MesDeviceDebugCardModel.class, MesDeviceDebugCardModelRealmProxy.getExpectedObjectSchemaInfo());
        map.put(MesjobcheckModel.class, MesjobcheckModelRealmProxy.getExpectedObjectSchemaInfo());
        map.put(SupplierModel.class, SupplierModelRealmProxy.getExpectedObjectSchemaInfo());
        map.put(CustomerMiddleTableModel.class, CustomerMiddleTableModelRealmProxy.getExpectedObjectSchemaInfo());
        // H5ResourceVersionParam, from the hybrid param package, and WebResourceVersionParam, on
        // the next line from the hybrid app bean package, are different classes. Each has its own
        // key and its own schema, even if their fields were to match.
        map.put(H5ResourceVersionParam.class, H5ResourceVersionParamRealmProxy.getExpectedObjectSchemaInfo());
        map.put(WebResourceVersionParam.class, WebResourceVersionParamRealmProxy.getExpectedObjectSchemaInfo());
        map.put(AppControlModel.class, AppControlModelRealmProxy.getExpectedObjectSchemaInfo());
        map.put(MyNewApplication.class, MyNewApplicationRealmProxy.getExpectedObjectSchemaInfo());
        map.put(BasicDataStateModel.class, BasicDataStateModelRealmProxy.getExpectedObjectSchemaInfo());
        map.put(MesSchemeWcCardModel.class, MesSchemeWcCardModelRealmProxy.getExpectedObjectSchemaInfo());
        map.put(MesBsMouldModel.class, MesBsMouldModelRealmProxy.getExpectedObjectSchemaInfo());
        map.put(MesCapacityWcModel.class, MesCapacityWcModelRealmProxy.getExpectedObjectSchemaInfo());
        map.put(MesRcWpentryPlanModel.class, MesRcWpentryPlanModelRealmProxy.getExpectedObjectSchemaInfo());
        map.put(MesWpentryPlanModel.class, MesWpentryPlanModelRealmProxy.getExpectedObjectSchemaInfo());
        map.put(MesSchemeWcSectionModel.class, MesSchemeWcSectionModelRealmProxy.getExpectedObjectSchemaInfo());
        map.put(MesSchemeWcModel.class, MesSchemeWcModelRealmProxy.getExpectedObjectSchemaInfo());
        map.put(MoneySpeciesModel.class, MoneySpeciesModelRealmProxy.getExpectedObjectSchemaInfo());
        map.put(MoneyAccountModel.class, MoneyAccountModelRealmProxy.getExpectedObjectSchemaInfo());
        map.put(ScheduleListModel.class, ScheduleListModelRealmProxy.getExpectedObjectSchemaInfo());
        map.put(AttendSignDetailModel.class, AttendSignDetailModelRealmProxy.getExpectedObjectSchemaInfo());
        // SalaryModel and HistoricalSalaryModel, added a few lines apart, are both from the salary
        // model package. Each is a separate key with its own proxy.
        map.put(SalaryModel.class, SalaryModelRealmProxy.getExpectedObjectSchemaInfo());
        map.put(StockGoodsModel.class, StockGoodsModelRealmProxy.getExpectedObjectSchemaInfo());
        map.put(SendBackConfig.class, SendBackConfigRealmProxy.getExpectedObjectSchemaInfo());
        map.put(SendBackBaseConfig.class, SendBackBaseConfigRealmProxy.getExpectedObjectSchemaInfo());
        map.put(SendTaskConfig.class, SendTaskConfigRealmProxy.getExpectedObjectSchemaInfo());
        map.put(ToolsTemplateInfoModel.class, ToolsTemplateInfoModelRealmProxy.getExpectedObjectSchemaInfo());
        map.put(MyTaskAssign.class, MyTaskAssignRealmProxy.getExpectedObjectSchemaInfo());
        map.put(HistoricalSalaryModel.class, HistoricalSalaryModelRealmProxy.getExpectedObjectSchemaInfo());
        // This entry and the next take their keys from task UI packages, so the key set is not
        // limited to model packages. What matters is that each listed class has a proxy in
        // io.realm to supply its schema.
        map.put(PatrolStore.class, PatrolStoreRealmProxy.getExpectedObjectSchemaInfo());
        map.put(GoodsMessage.class, GoodsMessageRealmProxy.getExpectedObjectSchemaInfo());
        map.put(GoodsModel.class, GoodsModelRealmProxy.getExpectedObjectSchemaInfo());
        map.put(SendWorkPlanConfig.class, SendWorkPlanConfigRealmProxy.getExpectedObjectSchemaInfo());
        map.put(FlowReplaceModel.class, FlowReplaceModelRealmProxy.getExpectedObjectSchemaInfo());
        // Last put. With no duplicate keys among the listed classes, the map now holds 125
        // entries, one per put line from the first put onward.
        map.put(RelationData.class, RelationDataRealmProxy.getExpectedObjectSchemaInfo());
        // The caller receives the HashMap itself rather than a read-only view, so any change the
        // caller makes affects only this call's copy.
        return map;
    }

}
