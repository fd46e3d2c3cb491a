/*
 * Maps each persisted model class to the name of the database table that stores it, by handing the
 * lookup to that class's generated proxy. The class extends the library's RealmProxyMediator. Its
 * getTableName first runs the inherited checkClass on the argument, then walks one if/else-if
 * chain comparing the argument with each known model class. It returns the static getTableName
 * result of the io.realm proxy named after the matching model. A class absent from the chain ends
 * with the inherited getMissingProxyClassException being thrown. The class holds no fields, so
 * each call depends only on its argument and calls need no particular order.
 */
package io.realm;

import io.realm.annotations.RealmModule;
import io.realm.internal.RealmProxyMediator;

/**
 * Marks the class as a Realm module. The class itself has package-private access, so code outside
 * io.realm cannot name it directly. It sits in the same package as the io.realm proxy classes it
 * refers to.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Resolves the table name for clazz by exact class equality, not instanceof. A subclass of a
     * listed model, or any RealmModel implementation that is not listed, matches no branch and
     * reaches the final throw. The name always comes from the matching proxy's static
     * getTableName, so this method never builds or alters a table name itself. For example,
     * MyTask.class equals com.jw.iworker.db.model.New.MyTask and returns
     * MyTaskRealmProxy.getTableName(). Every path either returns or throws.
     */
    @Override
    public String getTableName(Class<? extends RealmModel> clazz) {
        // Runs the inherited argument check before any comparison. Whatever checkClass does, a
        // null clazz can never reach the throw at the end, because clazz.equals in the first
        // branch would raise NullPointerException at the latest.
        checkClass(clazz);

        // Branches are tested top to bottom and the first equal class wins, so cost grows with
        // position. This first branch costs one equals call, while the last one, PatrolStore, is
        // reached after 125 comparisons, and an unlisted class fails all 125 before the exception.
        // Placement does not change the result as long as no class is listed twice. To add a
        // model, add a branch pairing its class with its proxy; leaving one out makes every lookup
        // for that model throw.
        if (clazz.equals(com.jw.iworker.db.model.New.MyGroup.class)) {
            return io.realm.MyGroupRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.module.erpGoodsOrder.ui.supplier.model.SupplierModel.class)) {
            return io.realm.SupplierModelRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.db.model.New.MyBaseAll.class)) {
            return io.realm.MyBaseAllRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.db.model.New.TaskFlowTemplate.class)) {
            return io.realm.TaskFlowTemplateRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.db.model.New.MySurvey.class)) {
            return io.realm.MySurveyRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.module.ppc.expectedReturn.model.PushButton.class)) {
            return io.realm.PushButtonRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.module.mes.ui.query.module.MesWorkCenterModel.class)) {
            return io.realm.MesWorkCenterModelRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.module.mes.ui.query.module.MesSchemeWcSectionModel.class)) {
            return io.realm.MesSchemeWcSectionModelRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.db.model.New.MyCustomFlowField.class)) {
            return io.realm.MyCustomFlowFieldRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.module.mes.ui.query.module.MesBsMouldModel.class)) {
            return io.realm.MesBsMouldModelRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.db.model.New.PostFile.class)) {
            return io.realm.PostFileRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.module.salary.model.SalaryModel.class)) {
            return io.realm.SalaryModelRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.module.mes.ui.query.module.MesCard_Model.class)) {
            return io.realm.MesCard_ModelRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.db.model.New.MySurveyQuest.class)) {
            return io.realm.MySurveyQuestRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.db.model.New.SendTaskConfig.class)) {
            return io.realm.SendTaskConfigRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.module.erpGoodsOrder.ui.stockTaking.model.StockGoodsModel.class)) {
            return io.realm.StockGoodsModelRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.db.model.New.MyTaskAssign.class)) {
            return io.realm.MyTaskAssignRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.db.model.New.MyMedia.class)) {
            return io.realm.MyMediaRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.db.model.New.MyPlatformInfo.class)) {
            return io.realm.MyPlatformInfoRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.module.flow.returnMoney.model.MoneySpeciesModel.class)) {
            return io.realm.MoneySpeciesModelRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.db.model.New.MyTask.class)) {
            return io.realm.MyTaskRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.commonModule.iWorkerTools.bean.ToolsTemplateInfoModel.class)) {
            return io.realm.ToolsTemplateInfoModelRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.db.model.New.CustomerFields.class)) {
            return io.realm.CustomerFieldsRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.db.model.New.PreferFlowTypeModel.class)) {
            return io.realm.PreferFlowTypeModelRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.module.application.model.MyNewApplication.class)) {
            return io.realm.MyNewApplicationRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBean.class)) {
            return io.realm.TemplateBeanRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.db.model.New.MyVoteOption.class)) {
            return io.realm.MyVoteOptionRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.module.imchat.bean.PostVideo.class)) {
            return io.realm.PostVideoRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.db.model.New.MyExpenseDetail.class)) {
            return io.realm.MyExpenseDetailRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.module.erpGoodsOrder.model.ErpFlowModel.class)) {
            return io.realm.ErpFlowModelRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.db.model.New.MyTaskType.class)) {
            return io.realm.MyTaskTypeRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.db.model.New.ScheduleListModel.class)) {
            return io.realm.ScheduleListModelRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.db.model.New.MyUser.class)) {
            return io.realm.MyUserRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.hybrid.param.H5ResourceVersionParam.class)) {
            return io.realm.H5ResourceVersionParamRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.db.model.New.MyTaskFlowListReplace.class)) {
            return io.realm.MyTaskFlowListReplaceRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.db.model.New.SendBackBaseConfig.class)) {
            return io.realm.SendBackBaseConfigRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.db.model.New.MyRemindOption.class)) {
            return io.realm.MyRemindOptionRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.db.model.New.MyTaskFlow.class)) {
            return io.realm.MyTaskFlowRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.db.model.New.CustomerType.class)) {
            return io.realm.CustomerTypeRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.module.mes.ui.query.module.MesQuInspecModel.class)) {
            return io.realm.MesQuInspecModelRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.db.model.New.AppControlModel.class)) {
            return io.realm.AppControlModelRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.db.model.New.MyFlowAudit.class)) {
            return io.realm.MyFlowAuditRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.db.model.New.TopicSummary.class)) {
            return io.realm.TopicSummaryRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.module.task.ui.GoodsMessage.class)) {
            return io.realm.GoodsMessageRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.db.model.New.ApplicationOAAndErpModel.class)) {
            return io.realm.ApplicationOAAndErpModelRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.module.erpSystem.cashier.bean.CartProductBean.class)) {
            return io.realm.CartProductBeanRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.module.mes.ui.query.module.MaBomEntryModel.class)) {
            return io.realm.MaBomEntryModelRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.module.erpSystem.cashier.bean.CartBean.class)) {
            return io.realm.CartBeanRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.db.model.New.MyFlow.class)) {
            return io.realm.MyFlowRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.module.mes.ui.query.module.MesDeviceDebugModel.class)) {
            return io.realm.MesDeviceDebugModelRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.module.mes.ui.query.module.MesWpentryPlanModel.class)) {
            return io.realm.MesWpentryPlanModelRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.db.model.New.InviteSenderModel.class)) {
            return io.realm.InviteSenderModelRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.db.model.New.MyProject.class)) {
            return io.realm.MyProjectRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.db.model.New.ProjectType.class)) {
            return io.realm.ProjectTypeRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsTypeModel.class)) {
            return io.realm.ErpGoodsTypeModelRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.module.erpGoodsOrder.model.ProductBatchDetailBean.class)) {
            return io.realm.ProductBatchDetailBeanRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.db.model.New.ConfigVersion.class)) {
            return io.realm.ConfigVersionRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.db.model.New.MySignInfo.class)) {
            return io.realm.MySignInfoRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.module.erpGoodsOrder.model.ErpNewGoodsModel.class)) {
            return io.realm.ErpNewGoodsModelRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.db.model.New.ChatLegacyInformation.class)) {
            return io.realm.ChatLegacyInformationRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.db.model.New.BasicDataStateModel.class)) {
            return io.realm.BasicDataStateModelRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.db.model.New.MyMessageInfo.class)) {
            return io.realm.MyMessageInfoRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.module.erpGoodsOrder.ui.stockTaking.model.ErpLoadModel.class)) {
            return io.realm.ErpLoadModelRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.db.model.New.BaseOption.class)) {
            return io.realm.BaseOptionRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.db.model.New.CommonlyUsedModel.class)) {
            return io.realm.CommonlyUsedModelRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.db.model.New.MyComment.class)) {
            return io.realm.MyCommentRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.db.model.New.File.class)) {
            return io.realm.FileRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.db.model.New.CustomerContacts.class)) {
            return io.realm.CustomerContactsRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.module.mes.ui.query.module.MesjobbillModel.class)) {
            return io.realm.MesjobbillModelRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.module.erpGoodsOrder.model.GoodsBrandModel.class)) {
            return io.realm.GoodsBrandModelRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.module.erpSystem.cruiseShop.bean.CruiseShopTypeSaveDataBean.class)) {
            return io.realm.CruiseShopTypeSaveDataBeanRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.db.model.New.SendBackConfig.class)) {
            return io.realm.SendBackConfigRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.module.erpSystem.cashier.bean.ProductBean.class)) {
            return io.realm.ProductBeanRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.module.ppc.bean.CustomerMiddleTableModel.class)) {
            return io.realm.CustomerMiddleTableModelRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.db.model.New.MyOrganization.class)) {
            return io.realm.MyOrganizationRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.db.model.New.SendWorkPlanConfig.class)) {
            return io.realm.SendWorkPlanConfigRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.module.erpGoodsOrder.ui.stockTaking.model.GoodsModel.class)) {
            return io.realm.GoodsModelRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.db.model.New.MyCompany.class)) {
            return io.realm.MyCompanyRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.db.model.New.MyFlowTemplate.class)) {
            return io.realm.MyFlowTemplateRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.db.model.New.RelationData.class)) {
            return io.realm.RelationDataRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.db.model.New.MyTaskReplace.class)) {
            return io.realm.MyTaskReplaceRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.module.salary.model.HistoricalSalaryModel.class)) {
            return io.realm.HistoricalSalaryModelRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.module.erpSystem.cashier.bean.CategoryProductBean.class)) {
            return io.realm.CategoryProductBeanRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.module.mes.ui.query.module.MesjobcheckModel.class)) {
            return io.realm.MesjobcheckModelRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.db.model.New.MyPlatform.class)) {
            return io.realm.MyPlatformRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.db.model.New.TaskFlowType.class)) {
            return io.realm.TaskFlowTypeRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.db.model.New.AttendAddressListModel.class)) {
            return io.realm.AttendAddressListModelRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.db.model.New.MyMessageGroup.class)) {
            return io.realm.MyMessageGroupRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.db.model.New.MyAnnouncement.class)) {
            return io.realm.MyAnnouncementRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.db.model.New.MyBusinessPhase.class)) {
            return io.realm.MyBusinessPhaseRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.db.model.New.MyMessage.class)) {
            return io.realm.MyMessageRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.module.application.hybridApp.bean.WebResourceVersionParam.class)) {
            return io.realm.WebResourceVersionParamRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.db.model.New.MyWorkPlan.class)) {
            return io.realm.MyWorkPlanRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.db.model.New.OrgChange.class)) {
            return io.realm.OrgChangeRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.module.application.model.NewApplicationModel.class)) {
            return io.realm.NewApplicationModelRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.db.model.New.DraftModel.class)) {
            return io.realm.DraftModelRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.db.model.New.GuideLoadModel.class)) {
            return io.realm.GuideLoadModelRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.db.model.New.MessageGroupNumber.class)) {
            return io.realm.MessageGroupNumberRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.module.mes.ui.query.module.MesRcWpentryPlanModel.class)) {
            return io.realm.MesRcWpentryPlanModelRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.module.mes.ui.query.module.MesSchemeWcModel.class)) {
            return io.realm.MesSchemeWcModelRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.db.model.New.AttendSignDetailModel.class)) {
            return io.realm.AttendSignDetailModelRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.db.model.New.MySurveyQuestionOptionAnswer.class)) {
            return io.realm.MySurveyQuestionOptionAnswerRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.db.model.New.MyPost.class)) {
            return io.realm.MyPostRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.module.member.model.MemberModel.class)) {
            return io.realm.MemberModelRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.module.mes.ui.query.module.MesQuInspecCheckedItemModel.class)) {
            return io.realm.MesQuInspecCheckedItemModelRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.module.mes.ui.query.module.MesDeviceDebugCardModel.class)) {
            return io.realm.MesDeviceDebugCardModelRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.module.publicModule.ui.bean.MyTaskGrade.class)) {
            return io.realm.MyTaskGradeRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.db.model.New.MyInformation.class)) {
            return io.realm.MyInformationRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.module.mes.ui.query.module.MesQualityItemModel.class)) {
            return io.realm.MesQualityItemModelRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.db.model.New.FlowTypeModel.class)) {
            return io.realm.FlowTypeModelRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.module.erpGoodsOrder.model.ErpCustomerModel.class)) {
            return io.realm.ErpCustomerModelRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.db.model.New.MyBusiness.class)) {
            return io.realm.MyBusinessRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.db.model.New.MyNotification.class)) {
            return io.realm.MyNotificationRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.db.model.New.MyCustomer.class)) {
            return io.realm.MyCustomerRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.db.model.New.FlowReplaceModel.class)) {
            return io.realm.FlowReplaceModelRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.db.model.New.UserChange.class)) {
            return io.realm.UserChangeRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.module.flow.returnMoney.model.MoneyAccountModel.class)) {
            return io.realm.MoneyAccountModelRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.module.mes.ui.query.module.MesCapacityWcModel.class)) {
            return io.realm.MesCapacityWcModelRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsModel.class)) {
            return io.realm.ErpGoodsModelRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.db.model.New.MyInvite.class)) {
            return io.realm.MyInviteRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.module.mes.ui.query.module.MesSchemeWcCardModel.class)) {
            return io.realm.MesSchemeWcCardModelRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.db.model.New.PostPicture.class)) {
            return io.realm.PostPictureRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.db.model.New.FlowTypeItemModel.class)) {
            return io.realm.FlowTypeItemModelRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.db.model.New.MyBusinessSource.class)) {
            return io.realm.MyBusinessSourceRealmProxy.getTableName();
        } else if (clazz.equals(com.jw.iworker.module.task.ui.model.PatrolStore.class)) {
            return io.realm.PatrolStoreRealmProxy.getTableName();
        } else {
            // Reached only when clazz equals none of the listed classes.
            // getMissingProxyClassException supplies the exception and this line throws it, so an
            // unlisted model fails here rather than yielding a null or default table name.
            throw getMissingProxyClassException(clazz);
        }
    }

}
