/*
 * Creates the managed proxy object that stands for one stored row of a model class. The single
 * method newInstance first stores the realm, row, column info, default-value flag and excluded
 * field names in a shared object context. It then checks the requested class and walks a chain of
 * exact class comparisons until it finds the matching proxy type, builds it with a no-argument
 * constructor and casts it back to the requested type. The proxies receive nothing through their
 * constructors, so the context must be filled before construction. The finally block empties the
 * context again on every exit path, including the exception thrown for an unmatched class.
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
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;
import java.util.List;

/**
 * The RealmModule annotation marks this mediator as a Realm module, and extending
 * RealmProxyMediator lets the Realm runtime pass it a model class together with a row and receive
 * a typed proxy back. The class has no access modifier, so it is package-private and reachable
 * only from code in io.realm.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    // Maps each model class to its Realm proxy and creates a proxy instance bound to the given row.
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context is read from the static BaseRealm.objectContext once, before the try, and
        // held in a final local. The finally block therefore clears exactly the object that was
        // filled, and nothing inside the chain can replace that reference.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();

        // The try covers the context set, the class check, every proxy construction and the final
        // throw. The context is cleared whether newInstance returns a proxy or fails in
        // checkClass, inside a proxy constructor, in a cast, or on an unknown class.
        try {
            // All five values go into the context rather than into the proxy constructors, so this
            // call has to come before any proxy is built. baseRealm arrives as Object and is cast
            // to BaseRealm here, so an argument of any other type raises ClassCastException before
            // the class check; the finally block still runs. acceptDefaultValue and excludeFields
            // are forwarded unchanged, and this method neither reads nor validates them.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // checkClass runs after the context is set but before any comparison, so a class it
            // rejects never reaches the chain. Any exception it throws still passes through the
            // finally block.
            checkClass(clazz);

            // Matching uses Class.equals, which compares Class objects by identity, so only the
            // exact model class matches. A subclass of MyGroup, or a proxy class such as
            // MyGroupRealmProxy passed back in, falls through every branch to the final exception.
            // As long as each class appears once, the order of branches changes only how many
            // comparisons run, not which proxy is chosen. A class listed twice would only ever
            // take its first branch.
            if (clazz.equals(MyGroup.class)) {
                // Every branch builds its proxy with a no-argument constructor whose name is the
                // model's simple class name followed by RealmProxy, then uses Class.cast to turn
                // it into E. The cast succeeds only if the proxy is an instance of the requested
                // class. Otherwise Class.cast throws ClassCastException, which also leaves through
                // the finally block.
                return clazz.cast(new MyGroupRealmProxy());
            } else if (clazz.equals(SupplierModel.class)) {
                // SupplierModel is imported from erpGoodsOrder.ui.supplier.model, while
                // ErpFlowModel and the other ERP models come from erpGoodsOrder.model. The
                // comparison is on the imported Class object, so the package, not the simple name,
                // decides which branch matches.
                return clazz.cast(new SupplierModelRealmProxy());
            } else if (clazz.equals(MyBaseAll.class)) {
                return clazz.cast(new MyBaseAllRealmProxy());
            } else if (clazz.equals(TaskFlowTemplate.class)) {
                return clazz.cast(new TaskFlowTemplateRealmProxy());
            } else if (clazz.equals(MySurvey.class)) {
                return clazz.cast(new MySurveyRealmProxy());
            } else if (clazz.equals(PushButton.class)) {
                // PushButton is the ppc.expectedReturn.model class named in the imports. A class
                // with the same simple name in another package would not equal it and would fall
                // through to the exception.
                return clazz.cast(new PushButtonRealmProxy());
            } else if (clazz.equals(MesWorkCenterModel.class)) {
                return clazz.cast(new MesWorkCenterModelRealmProxy());
            } else if (clazz.equals(MesSchemeWcSectionModel.class)) {
                return clazz.cast(new MesSchemeWcSectionModelRealmProxy());
            } else if (clazz.equals(MyCustomFlowField.class)) {
                return clazz.cast(new MyCustomFlowFieldRealmProxy());
            } else if (clazz.equals(MesBsMouldModel.class)) {
                return clazz.cast(new MesBsMouldModelRealmProxy());
            } else if (clazz.equals(PostFile.class)) {
                return clazz.cast(new PostFileRealmProxy());
            } else if (clazz.equals(SalaryModel.class)) {
                return clazz.cast(new SalaryModelRealmProxy());
            } else if (clazz.equals(MesCard_Model.class)) {
                // The proxy name keeps the model's underscore, so MesCard_Model becomes
                // MesCard_ModelRealmProxy. Renaming the model means renaming both the proxy and
                // this branch together.
                return clazz.cast(new MesCard_ModelRealmProxy());
            } else if (clazz.equals(MySurveyQuest.class)) {
                return clazz.cast(new MySurveyQuestRealmProxy());
            } else if (clazz.equals(SendTaskConfig.class)) {
                return clazz.cast(new SendTaskConfigRealmProxy());
            } else if (clazz.equals(StockGoodsModel.class)) {
                return clazz.cast(new StockGoodsModelRealmProxy());
            } else if (clazz.equals(MyTaskAssign.class)) {
                return clazz.cast(new MyTaskAssignRealmProxy());
            } else if (clazz.equals(MyMedia.class)) {
                return clazz.cast(new MyMediaRealmProxy());
            } else if (clazz.equals(MyPlatformInfo.class)) {
                return clazz.cast(new MyPlatformInfoRealmProxy());
            } else if (clazz.equals(MoneySpeciesModel.class)) {
                // MoneySpeciesModel and MoneyAccountModel both come from flow.returnMoney.model
                // but are separate classes. Each has its own branch and proxy, so neither request
                // returns the other's proxy.
                return clazz.cast(new MoneySpeciesModelRealmProxy());
            } else if (clazz.equals(MyTask.class)) {
                return clazz.cast(new MyTaskRealmProxy());
            } else if (clazz.equals(ToolsTemplateInfoModel.class)) {
                return clazz.cast(new ToolsTemplateInfoModelRealmProxy());
            } else if (clazz.equals(CustomerFields.class)) {
                return clazz.cast(new CustomerFieldsRealmProxy());
            } else if (clazz.equals(PreferFlowTypeModel.class)) {
                return clazz.cast(new PreferFlowTypeModelRealmProxy());
            } else if (clazz.equals(MyNewApplication.class)) {
                return clazz.cast(new MyNewApplicationRealmProxy());
            } else if (clazz.equals(TemplateBean.class)) {
                // TemplateBean and ToolsTemplateInfoModel both come from
                // commonModule.iWorkerTools.bean. They are matched independently, so adding fields
                // to one has no effect on the other's branch.
                return clazz.cast(new TemplateBeanRealmProxy());
            } else if (clazz.equals(MyVoteOption.class)) {
                return clazz.cast(new MyVoteOptionRealmProxy());
            } else if (clazz.equals(PostVideo.class)) {
                // PostVideo is imported from imchat.bean, while PostFile and PostPicture come from
                // db.model.New. Sharing the Post prefix does not matter here, because each is
                // compared as its own Class object.
                return clazz.cast(new PostVideoRealmProxy());
            } else if (clazz.equals(MyExpenseDetail.class)) {
                return clazz.cast(new MyExpenseDetailRealmProxy());
            } else if (clazz.equals(ErpFlowModel.class)) {
                return clazz.cast(new ErpFlowModelRealmProxy());
            } else if (clazz.equals(MyTaskType.class)) {
                return clazz.cast(new MyTaskTypeRealmProxy());
            } else if (clazz.equals(ScheduleListModel.class)) {
                return clazz.cast(new ScheduleListModelRealmProxy());
            } else if (clazz.equals(MyUser.class)) {
                return clazz.cast(new MyUserRealmProxy());
            } else if (clazz.equals(H5ResourceVersionParam.class)) {
                // H5ResourceVersionParam from hybrid.param and WebResourceVersionParam from
                // hybridApp.bean are separate classes with separate proxies and branches. A
                // request for one never yields the other's proxy.
                return clazz.cast(new H5ResourceVersionParamRealmProxy());
            } else if (clazz.equals(MyTaskFlowListReplace.class)) {
                return clazz.cast(new MyTaskFlowListReplaceRealmProxy());
            } else if (clazz.equals(SendBackBaseConfig.class)) {
                return clazz.cast(new SendBackBaseConfigRealmProxy());
            } else if (clazz.equals(MyRemindOption.class)) {
                return clazz.cast(new MyRemindOptionRealmProxy());
            } else if (clazz.equals(MyTaskFlow.class)) {
                return clazz.cast(new MyTaskFlowRealmProxy());
            } else if (clazz.equals(CustomerType.class)) {
                return clazz.cast(new CustomerTypeRealmProxy());
            } else if (clazz.equals(MesQuInspecModel.class)) {
                return clazz.cast(new MesQuInspecModelRealmProxy());
            } else if (clazz.equals(AppControlModel.class)) {
                return clazz.cast(new AppControlModelRealmProxy());
            } else if (clazz.equals(MyFlowAudit.class)) {
                return clazz.cast(new MyFlowAuditRealmProxy());
            } else if (clazz.equals(TopicSummary.class)) {
                return clazz.cast(new TopicSummaryRealmProxy());
            } else if (clazz.equals(GoodsMessage.class)) {
                // GoodsMessage, GoodsModel, ErpGoodsModel and ErpNewGoodsModel have similar names
                // but are distinct classes from different packages. Each is selected only by its
                // own branch, so a swapped import would silently route rows to the wrong proxy
                // type.
                return clazz.cast(new GoodsMessageRealmProxy());
            } else if (clazz.equals(ApplicationOAAndErpModel.class)) {
                return clazz.cast(new ApplicationOAAndErpModelRealmProxy());
            } else if (clazz.equals(CartProductBean.class)) {
                return clazz.cast(new CartProductBeanRealmProxy());
            } else if (clazz.equals(MaBomEntryModel.class)) {
                return clazz.cast(new MaBomEntryModelRealmProxy());
            } else if (clazz.equals(CartBean.class)) {
                return clazz.cast(new CartBeanRealmProxy());
            } else if (clazz.equals(MyFlow.class)) {
                return clazz.cast(new MyFlowRealmProxy());
            } else if (clazz.equals(MesDeviceDebugModel.class)) {
                return clazz.cast(new MesDeviceDebugModelRealmProxy());
            } else if (clazz.equals(MesWpentryPlanModel.class)) {
                return clazz.cast(new MesWpentryPlanModelRealmProxy());
            } else if (clazz.equals(InviteSenderModel.class)) {
                return clazz.cast(new InviteSenderModelRealmProxy());
            } else if (clazz.equals(MyProject.class)) {
                return clazz.cast(new MyProjectRealmProxy());
            } else if (clazz.equals(ProjectType.class)) {
                return clazz.cast(new ProjectTypeRealmProxy());
            } else if (clazz.equals(ErpGoodsTypeModel.class)) {
                return clazz.cast(new ErpGoodsTypeModelRealmProxy());
            } else if (clazz.equals(ProductBatchDetailBean.class)) {
                return clazz.cast(new ProductBatchDetailBeanRealmProxy());
            } else if (clazz.equals(ConfigVersion.class)) {
                return clazz.cast(new ConfigVersionRealmProxy());
            } else if (clazz.equals(MySignInfo.class)) {
                return clazz.cast(new MySignInfoRealmProxy());
            } else if (clazz.equals(ErpNewGoodsModel.class)) {
                return clazz.cast(new ErpNewGoodsModelRealmProxy());
            } else if (clazz.equals(ChatLegacyInformation.class)) {
                return clazz.cast(new ChatLegacyInformationRealmProxy());
            } else if (clazz.equals(BasicDataStateModel.class)) {
                return clazz.cast(new BasicDataStateModelRealmProxy());
            } else if (clazz.equals(MyMessageInfo.class)) {
                return clazz.cast(new MyMessageInfoRealmProxy());
            } else if (clazz.equals(ErpLoadModel.class)) {
                return clazz.cast(new ErpLoadModelRealmProxy());
            } else if (clazz.equals(BaseOption.class)) {
                return clazz.cast(new BaseOptionRealmProxy());
            } else if (clazz.equals(CommonlyUsedModel.class)) {
                return clazz.cast(new CommonlyUsedModelRealmProxy());
            } else if (clazz.equals(MyComment.class)) {
                return clazz.cast(new MyCommentRealmProxy());
            } else if (clazz.equals(File.class)) {
                // File here is the imported com.jw.iworker.db.model.New.File, not java.io.File.
                // Only that model class selects FileRealmProxy.
                return clazz.cast(new FileRealmProxy());
            } else if (clazz.equals(CustomerContacts.class)) {
                return clazz.cast(new CustomerContactsRealmProxy());
            } else if (clazz.equals(MesjobbillModel.class)) {
                return clazz.cast(new MesjobbillModelRealmProxy());
            } else if (clazz.equals(GoodsBrandModel.class)) {
                return clazz.cast(new GoodsBrandModelRealmProxy());
            } else if (clazz.equals(CruiseShopTypeSaveDataBean.class)) {
                return clazz.cast(new CruiseShopTypeSaveDataBeanRealmProxy());
            } else if (clazz.equals(SendBackConfig.class)) {
                return clazz.cast(new SendBackConfigRealmProxy());
            } else if (clazz.equals(ProductBean.class)) {
                return clazz.cast(new ProductBeanRealmProxy());
            } else if (clazz.equals(CustomerMiddleTableModel.class)) {
                return clazz.cast(new CustomerMiddleTableModelRealmProxy());
            } else if (clazz.equals(MyOrganization.class)) {
                return clazz.cast(new MyOrganizationRealmProxy());
            } else if (clazz.equals(SendWorkPlanConfig.class)) {
                return clazz.cast(new SendWorkPlanConfigRealmProxy());
            } else if (clazz.equals(GoodsModel.class)) {
                return clazz.cast(new GoodsModelRealmProxy());
            } else if (clazz.equals(MyCompany.class)) {
                return clazz.cast(new MyCompanyRealmProxy());
            } else if (clazz.equals(MyFlowTemplate.class)) {
                return clazz.cast(new MyFlowTemplateRealmProxy());
            } else if (clazz.equals(RelationData.class)) {
                return clazz.cast(new RelationDataRealmProxy());
            } else if (clazz.equals(MyTaskReplace.class)) {
                return clazz.cast(new MyTaskReplaceRealmProxy());
            } else if (clazz.equals(HistoricalSalaryModel.class)) {
                // HistoricalSalaryModel and SalaryModel both come from salary.model and are
                // distinct classes. A HistoricalSalaryModel request is not satisfied by the
                // earlier SalaryModel branch.
                return clazz.cast(new HistoricalSalaryModelRealmProxy());
            } else if (clazz.equals(CategoryProductBean.class)) {
                return clazz.cast(new CategoryProductBeanRealmProxy());
            } else if (clazz.equals(MesjobcheckModel.class)) {
                return clazz.cast(new MesjobcheckModelRealmProxy());
            } else if (clazz.equals(MyPlatform.class)) {
                return clazz.cast(new MyPlatformRealmProxy());
            } else if (clazz.equals(TaskFlowType.class)) {
                return clazz.cast(new TaskFlowTypeRealmProxy());
            } else if (clazz.equals(AttendAddressListModel.class)) {
                return clazz.cast(new AttendAddressListModelRealmProxy());
            } else if (clazz.equals(MyMessageGroup.class)) {
                return clazz.cast(new MyMessageGroupRealmProxy());
            } else if (clazz.equals(MyAnnouncement.class)) {
                return clazz.cast(new MyAnnouncementRealmProxy());
            } else if (clazz.equals(MyBusinessPhase.class)) {
                return clazz.cast(new MyBusinessPhaseRealmProxy());
            } else if (clazz.equals(MyMessage.class)) {
                return clazz.cast(new MyMessageRealmProxy());
            } else if (clazz.equals(WebResourceVersionParam.class)) {
                return clazz.cast(new WebResourceVersionParamRealmProxy());
            } else if (clazz.equals(MyWorkPlan.class)) {
                return clazz.cast(new MyWorkPlanRealmProxy());
            } else if (clazz.equals(OrgChange.class)) {
                return clazz.cast(new OrgChangeRealmProxy());
            } else if (clazz.equals(NewApplicationModel.class)) {
                return clazz.cast(new NewApplicationModelRealmProxy());
            } else if (clazz.equals(DraftModel.class)) {
                return clazz.cast(new DraftModelRealmProxy());
            } else if (clazz.equals(GuideLoadModel.class)) {
                return clazz.cast(new GuideLoadModelRealmProxy());
            } else if (clazz.equals(MessageGroupNumber.class)) {
                return clazz.cast(new MessageGroupNumberRealmProxy());
            } else if (clazz.equals(MesRcWpentryPlanModel.class)) {
                return clazz.cast(new MesRcWpentryPlanModelRealmProxy());
            } else if (clazz.equals(MesSchemeWcModel.class)) {
                return clazz.cast(new MesSchemeWcModelRealmProxy());
            } else if (clazz.equals(AttendSignDetailModel.class)) {
                return clazz.cast(new AttendSignDetailModelRealmProxy());
            } else if (clazz.equals(MySurveyQuestionOptionAnswer.class)) {
                return clazz.cast(new MySurveyQuestionOptionAnswerRealmProxy());
            } else if (clazz.equals(MyPost.class)) {
                return clazz.cast(new MyPostRealmProxy());
            } else if (clazz.equals(MemberModel.class)) {
                return clazz.cast(new MemberModelRealmProxy());
            } else if (clazz.equals(MesQuInspecCheckedItemModel.class)) {
                return clazz.cast(new MesQuInspecCheckedItemModelRealmProxy());
            } else if (clazz.equals(MesDeviceDebugCardModel.class)) {
                return clazz.cast(new MesDeviceDebugCardModelRealmProxy());
            } else if (clazz.equals(MyTaskGrade.class)) {
                // MyTaskGrade is imported from publicModule.ui.bean rather than db.model.New, like
                // MyTask and MyTaskType. Its branch depends only on that imported class.
                return clazz.cast(new MyTaskGradeRealmProxy());
            } else if (clazz.equals(MyInformation.class)) {
                return clazz.cast(new MyInformationRealmProxy());
            } else if (clazz.equals(MesQualityItemModel.class)) {
                return clazz.cast(new MesQualityItemModelRealmProxy());
            } else if (clazz.equals(FlowTypeModel.class)) {
                return clazz.cast(new FlowTypeModelRealmProxy());
            } else if (clazz.equals(ErpCustomerModel.class)) {
                return clazz.cast(new ErpCustomerModelRealmProxy());
            } else if (clazz.equals(MyBusiness.class)) {
                return clazz.cast(new MyBusinessRealmProxy());
            } else if (clazz.equals(MyNotification.class)) {
                return clazz.cast(new MyNotificationRealmProxy());
            } else if (clazz.equals(MyCustomer.class)) {
                return clazz.cast(new MyCustomerRealmProxy());
            } else if (clazz.equals(FlowReplaceModel.class)) {
                return clazz.cast(new FlowReplaceModelRealmProxy());
            } else if (clazz.equals(UserChange.class)) {
                return clazz.cast(new UserChangeRealmProxy());
            } else if (clazz.equals(MoneyAccountModel.class)) {
                return clazz.cast(new MoneyAccountModelRealmProxy());
            } else if (clazz.equals(MesCapacityWcModel.class)) {
                return clazz.cast(new MesCapacityWcModelRealmProxy());
            } else if (clazz.equals(ErpGoodsModel.class)) {
                return clazz.cast(new ErpGoodsModelRealmProxy());
            } else if (clazz.equals(MyInvite.class)) {
                return clazz.cast(new MyInviteRealmProxy());
            } else if (clazz.equals(MesSchemeWcCardModel.class)) {
                return clazz.cast(new MesSchemeWcCardModelRealmProxy());
            } else if (clazz.equals(PostPicture.class)) {
                return clazz.cast(new PostPictureRealmProxy());
            } else if (clazz.equals(FlowTypeItemModel.class)) {
                return clazz.cast(new FlowTypeItemModelRealmProxy());
            } else if (clazz.equals(MyBusinessSource.class)) {
                return clazz.cast(new MyBusinessSourceRealmProxy());
            } else if (clazz.equals(PatrolStore.class)) {
                // PatrolStore is the last comparison, so a request for it is tested against every
                // earlier branch first. A new model class needs its own import and branch placed
                // before the else, or its requests end in the exception.
                return clazz.cast(new PatrolStoreRealmProxy());
            } else {
                // Reached for any class without a branch above, including subclasses of listed
                // models. getMissingProxyClassException returns the exception, which is thrown
                // here, and the finally block still runs before it propagates to the caller.
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Runs after a return and after any throw from the try. The realm, row, column info,
            // flag and field list set for this call therefore do not remain in the context once
            // newInstance exits.
            objectContext.clear();
        }
    }

}
