package com.jw.iworker.module.workplan.contract;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jw.iworker.db.model.New.MyWorkPlan;
import com.jw.iworker.io.base.FileItem;
import com.jw.iworker.module.base.baseInterface.IView;
import com.jw.iworker.module.workplan.bean.Template;
import com.jw.iworker.module.workplan.bean.WorkPlanQuestionTemplate;
import com.jw.iworker.widget.AtEditText;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Desc     : 填写View
 * Project  : iworker
 */
public interface CreateWorkPlanView extends IView{



    /**
     * 初始化 接收汇报人的列表
     * @param ppcMsgUserJsonStr
     * @param userId
     */
    void initSendToUserLayout(String ppcMsgUserJsonStr, long userId);


    /**
     * 显示工作计划
     * @param isOnlyEdit 是否可编辑
     */
    void showWorkPlan(boolean isOnlyEdit,MyWorkPlan myWorkPlans,boolean isTemplate);

    /**
     * 初始化 工作模板
     * @param isUserShow 是否显示汇报接收人选择列表
     * @param mMyWorkPlanTemplateList
     */
    void showWorkPlanTeemplate(boolean isUserShow,List<WorkPlanQuestionTemplate> mMyWorkPlanTemplateList);

    /**
     * 展示 抄送人列表
     * @param copy_user_ids
     * @param userMaps
     * @param cUsers
     */
    void showCopyUser(List<Long> copy_user_ids, HashMap<Long,String> userMaps,String cUsers);

    /**
     * 展示 时间
     * @param taskStartAt
     * @param taskExpireAt
     * @param text
     */
    void showTime(long taskStartAt,long taskExpireAt,String text);

    /**
     * 添加填写的模板内容格式
     * @param template
     * @param itemEditText
     */
    void addValueToTemplateQuest(Template template,AtEditText itemEditText);

    /**
     * 显示发送进度
     */
    void showSendState();

    /**
     * 关闭Activity页面
     */
    void closeActivity(boolean isSave);

    /**
     * 创建进度条
     * @param text
     */
    MaterialDialog startMaterialDialog(String text);
    /**
     * 关闭进度条
     * @param materialDialog
     */
    void dissMaterialDialog(MaterialDialog materialDialog);
    /**
     * 初始化 关联客户、商机和项目
     * @param type
     * @param id
     * @param is_show
     */
    void initPpcLayout(String type,long id,int is_show);
    /**
     * 初始化关联任务流
     *@param is_show
     *@param taskflow_ids
     */
    void initRelationTaskFlowLayout(boolean is_show, List<Long> taskflow_ids);
    /**
     * 初始化关联任务
     *@param is_show
     *@param task_ids
     */
    void initRelationTaskLayout(boolean is_show, List<Long> task_ids);
    /**
     * 获取发送内容原文本
     * @return
     */
    String getInputView();


    /**
     * 设置暂存tag生成的id
     * @param tagId
     */
    void setDraftTagId(long tagId);

    /**
     *  设置输入框的文本
     * @param text
     */
    void addInputView(String text);

    /**
     * 存储 的方法
     */
    void saveWorkPlan();

    /**
     * 发送工作计划的
     */
    void  sendWorkPlan();

    /**
     * 获取 所有模版内容的列表
     * @return
     */
    Map<Template,AtEditText> getTemplateQuestion();

    /**
     * Files attached to the plan being filled in. WorkPlanModelDataProcess.sendWorkPlan takes a
     * list of this same type as its file argument for both create and edit.
     */
    List<FileItem> getFileList();

    /**
     * 检查发送操作时候 的参数是否齐全
     * @param hasTemplate
     * @return
     */
    boolean checkPostParam(boolean hasTemplate);

    /**
     * 准备 参数
     * @return
     */
    Map<String,Object> prepareParams();
}
