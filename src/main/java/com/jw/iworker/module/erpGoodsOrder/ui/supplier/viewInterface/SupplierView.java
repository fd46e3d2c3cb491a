/*
 * Marker interface that makes every supplier view a click listener.
 */
package com.jw.iworker.module.erpGoodsOrder.ui.supplier.viewInterface;

import android.view.View;

public interface SupplierView extends View.OnClickListener {
}
