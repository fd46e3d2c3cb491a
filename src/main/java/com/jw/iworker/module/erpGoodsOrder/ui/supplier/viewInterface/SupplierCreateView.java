/*
 * Form-view contract: gives request parameters and sets up a blank or edit form.
 */
package com.jw.iworker.module.erpGoodsOrder.ui.supplier.viewInterface;

import java.util.HashMap;

public interface SupplierCreateView<T> extends SupplierView{

    public HashMap<String,Object> getParam();

    public void setInitView();

    public void setEditView(T t);
}
