package com.jw.iworker.commonModule.iWorkerTools.custom.purchaseStock;

import com.jw.iworker.commonModule.iWorkerTools.view.NewTemplateActivity;

/**
 * Description 其他入库
 */
public class ToolsOtherStockInActivity extends NewTemplateActivity {
}
