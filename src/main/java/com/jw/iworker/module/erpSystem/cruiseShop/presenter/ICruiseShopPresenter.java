/*
 * Presenter operations for the store patrol screen: permissions, the store list for given
 * coordinates, and one store's patrol record.
 */
package com.jw.iworker.module.erpSystem.cruiseShop.presenter;

import com.jw.iworker.module.erpSystem.cruiseShop.bean.CruiseStoreBean;

 public interface ICruiseShopPresenter{
     void getPerMissionsMessage();

     void getAttendMessage(double lat,double lgn);

     void postAttend(double lat, double lng);

     void getCruiseShopType(CruiseStoreBean currentStore);
 }
