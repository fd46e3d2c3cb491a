package com.jw.iworker.commonModule.iWorkerTools.custom.purchaseStock;

import com.jw.iworker.commonModule.iWorkerTools.view.NewTemplateActivity;

/**
 * Description 其他出库
 */
public class ToolsOtherStockOutActivity extends NewTemplateActivity {
}
