/*
 * Builds, once during class initialization, the fixed set of model classes that this Realm module
 * mediator registers. A static initializer fills a local HashSet with one Class literal per model
 * type, taken from the database, ERP, MES, cashier, salary, hybrid and other packages of the app.
 * It then publishes the set through the static final MODEL_CLASSES field as an unmodifiable view.
 * The class is package-private, extends RealmProxyMediator and carries the RealmModule annotation.
 * Its only declared state is that field, which cannot change after initialization.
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
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Mediator for the default Realm module; holds the static set of model classes
 * that it registers with Realm.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Holds every model class this mediator registers. Being static final, it is assigned exactly
     * once, in the static block below, before any code can read it. The bound Class<? extends
     * RealmModel> makes the compiler reject any class added here that is not a RealmModel subtype.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // This local set is only a builder. A HashSet keeps no insertion order, so the order of
        // the add calls below does not affect iteration order. Adding the same class twice would
        // leave a single entry, so a repeated line would do no harm.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>();
        // Each add call registers one model type. To add a new persisted model, import it and add
        // one line here. To drop one, remove both its line and its import. The position of the
        // line within the block does not matter.
        modelClasses.add(MyGroup.class);
        modelClasses.add(SupplierModel.class);
        modelClasses.add(MyBaseAll.class);
        modelClasses.add(TaskFlowTemplate.class);
        modelClasses.add(MySurvey.class);
        // Model classes are not limited to the db.model package. This one comes from the ppc
        // expected-return package, and the set makes no distinction by origin.
        modelClasses.add(PushButton.class);
        modelClasses.add(MesWorkCenterModel.class);
        modelClasses.add(MesSchemeWcSectionModel.class);
        modelClasses.add(MyCustomFlowField.class);
        modelClasses.add(MesBsMouldModel.class);
        modelClasses.add(PostFile.class);
        modelClasses.add(SalaryModel.class);
        modelClasses.add(MesCard_Model.class);
        modelClasses.add(MySurveyQuest.class);
        modelClasses.add(SendTaskConfig.class);
        modelClasses.add(StockGoodsModel.class);
        modelClasses.add(MyTaskAssign.class);
        modelClasses.add(MyMedia.class);
        modelClasses.add(MyPlatformInfo.class);
        modelClasses.add(MoneySpeciesModel.class);
        modelClasses.add(MyTask.class);
        modelClasses.add(ToolsTemplateInfoModel.class);
        modelClasses.add(CustomerFields.class);
        modelClasses.add(PreferFlowTypeModel.class);
        modelClasses.add(MyNewApplication.class);
        modelClasses.add(TemplateBean.class);
        modelClasses.add(MyVoteOption.class);
        // PostVideo comes from the imchat bean package rather than db.model. It is registered
        // alongside the other models only because it is listed here.
        modelClasses.add(PostVideo.class);
        modelClasses.add(MyExpenseDetail.class);
        modelClasses.add(ErpFlowModel.class);
        modelClasses.add(MyTaskType.class);
        modelClasses.add(ScheduleListModel.class);
        modelClasses.add(MyUser.class);
        // H5ResourceVersionParam and WebResourceVersionParam, added further down, are separate
        // classes from two different packages. Each needs its own entry.
        modelClasses.add(H5ResourceVersionParam.class);
        modelClasses.add(MyTaskFlowListReplace.class);
        modelClasses.add(SendBackBaseConfig.class);
        modelClasses.add(MyRemindOption.class);
        modelClasses.add(MyTaskFlow.class);
        modelClasses.add(CustomerType.class);
        modelClasses.add(MesQuInspecModel.class);
        modelClasses.add(AppControlModel.class);
        modelClasses.add(MyFlowAudit.class);
        modelClasses.add(TopicSummary.class);
        modelClasses.add(GoodsMessage.class);
        modelClasses.add(ApplicationOAAndErpModel.class);
        modelClasses.add(CartProductBean.class);
        modelClasses.add(MaBomEntryModel.class);
        modelClasses.add(CartBean.class);
        modelClasses.add(MyFlow.class);
        modelClasses.add(MesDeviceDebugModel.class);
        modelClasses.add(MesWpentryPlanModel.class);
        modelClasses.add(InviteSenderModel.class);
        modelClasses.add(MyProject.class);
        modelClasses.add(ProjectType.class);
        modelClasses.add(ErpGoodsTypeModel.class);
        modelClasses.add(ProductBatchDetailBean.class);
        modelClasses.add(ConfigVersion.class);
        modelClasses.add(MySignInfo.class);
        modelClasses.add(ErpNewGoodsModel.class);
        modelClasses.add(ChatLegacyInformation.class);
        modelClasses.add(BasicDataStateModel.class);
        modelClasses.add(MyMessageInfo.class);
        modelClasses.add(ErpLoadModel.class);
        modelClasses.add(BaseOption.class);
        modelClasses.add(CommonlyUsedModel.class);
        modelClasses.add(MyComment.class);
        // Here File resolves to the imported com.jw.iworker.db.model.New.File model class, not
        // java.io.File. The explicit import takes precedence, so anyone who needs java.io.File in
        // this file must fully qualify it.
        modelClasses.add(File.class);
        modelClasses.add(CustomerContacts.class);
        modelClasses.add(MesjobbillModel.class);
        modelClasses.add(GoodsBrandModel.class);
        modelClasses.add(CruiseShopTypeSaveDataBean.class);
        modelClasses.add(SendBackConfig.class);
        modelClasses.add(ProductBean.class);
        modelClasses.add(CustomerMiddleTableModel.class);
        modelClasses.add(MyOrganization.class);
        modelClasses.add(SendWorkPlanConfig.class);
        // GoodsModel, from the stock-taking package, is distinct from ErpGoodsModel and
        // ErpNewGoodsModel, which are added elsewhere in this block. Similar names do not make
        // them interchangeable, and each one must stay listed to remain registered.
        modelClasses.add(GoodsModel.class);
        modelClasses.add(MyCompany.class);
        modelClasses.add(MyFlowTemplate.class);
        modelClasses.add(RelationData.class);
        modelClasses.add(MyTaskReplace.class);
        modelClasses.add(HistoricalSalaryModel.class);
        modelClasses.add(CategoryProductBean.class);
        modelClasses.add(MesjobcheckModel.class);
        modelClasses.add(MyPlatform.class);
        modelClasses.add(TaskFlowType.class);
        modelClasses.add(AttendAddressListModel.class);
        modelClasses.add(MyMessageGroup.class);
        modelClasses.add(MyAnnouncement.class);
        modelClasses.add(MyBusinessPhase.class);
        modelClasses.add(MyMessage.class);
        // This entry and H5ResourceVersionParam both describe resource versions, but they are
        // distinct types. Removing one does not cover the other.
        modelClasses.add(WebResourceVersionParam.class);
        modelClasses.add(MyWorkPlan.class);
        modelClasses.add(OrgChange.class);
        modelClasses.add(NewApplicationModel.class);
        modelClasses.add(DraftModel.class);
        modelClasses.add(GuideLoadModel.class);
        modelClasses.add(MessageGroupNumber.class);
        modelClasses.add(MesRcWpentryPlanModel.class);
        modelClasses.add(MesSchemeWcModel.class);
        modelClasses.add(AttendSignDetailModel.class);
        modelClasses.add(MySurveyQuestionOptionAnswer.class);
        modelClasses.add(MyPost.class);
        modelClasses.add(MemberModel.class);
        modelClasses.add(MesQuInspecCheckedItemModel.class);
        modelClasses.add(MesDeviceDebugCardModel.class);
        // MyTaskGrade lives in the publicModule UI bean package. As with the other entries, only
        // its Class literal is recorded here, and no instance is created by this block.
        modelClasses.add(MyTaskGrade.class);
        modelClasses.add(MyInformation.class);
        modelClasses.add(MesQualityItemModel.class);
        modelClasses.add(FlowTypeModel.class);
        modelClasses.add(ErpCustomerModel.class);
        modelClasses.add(MyBusiness.class);
        modelClasses.add(MyNotification.class);
        modelClasses.add(MyCustomer.class);
        modelClasses.add(FlowReplaceModel.class);
        modelClasses.add(UserChange.class);
        modelClasses.add(MoneyAccountModel.class);
        modelClasses.add(MesCapacityWcModel.class);
        // ErpGoodsModel, ErpNewGoodsModel, ErpGoodsTypeModel and GoodsBrandModel all come from the
        // ERP goods-order model package. They are listed separately because the set holds exact
        // classes, not packages.
        modelClasses.add(ErpGoodsModel.class);
        modelClasses.add(MyInvite.class);
        modelClasses.add(MesSchemeWcCardModel.class);
        modelClasses.add(PostPicture.class);
        modelClasses.add(FlowTypeItemModel.class);
        modelClasses.add(MyBusinessSource.class);
        modelClasses.add(PatrolStore.class);
        // Wraps the builder set in a read-only view. Any add, remove or clear through
        // MODEL_CLASSES throws UnsupportedOperationException. The local modelClasses reference
        // goes out of scope when the block ends, so nothing else can change the underlying set and
        // the view stays fixed for the life of the class.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }
}
