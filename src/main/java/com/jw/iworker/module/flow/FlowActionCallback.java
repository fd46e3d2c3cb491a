package com.jw.iworker.module.flow;

import android.widget.ImageView;

/**
 * One method per flow action button. Only moreInvoe takes an argument, the ImageView that was
 * tapped.
 */
public interface FlowActionCallback {

    // 流程图
    public void flowInvoke();

    // 打回
    public void backInvoke();

    // 完成
    public void finishInvoke();

    // 重启
    public void restartInvoke();

    // 审核人编辑
    public void auditorEditInvoke();

    // 编辑
    public void editInvoke();

    // 催办
    public void urgeInvoke();

    // 签到
    public void attendInvoke();

    // 流程转任务
    public void toTaskInvoke();

    // 流程转费用
    public void toAfrInvoke();

    // 回复
    public void replayInvoke();

    // 删除
    public void deteleInvoke();

    // 审核
    public void auditInvoke();

    // 转发
    public void transferInvoke();

    // 更多操作
    public void moreInvoe(ImageView imageView);

    // 评分
    public void scoreInvoke();

    // 反审核
    public void antiTriai();

    // 点赞
    public void praise();

    // 取消赞
    public void unPraise();

}
