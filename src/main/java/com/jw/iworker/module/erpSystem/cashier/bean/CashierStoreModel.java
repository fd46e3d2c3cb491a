/*
 * Turns a JSON object with "in_store" and "see_store" arrays into two lists of store records, each
 * store carrying its own stock and member lists. parseFromJsonObject passes each array to
 * StoreModel.parseFromJsonArray. That method builds one StoreModel per non-null element and calls
 * the StockModel and MemberModel parsers on the nested "stock_list" and "member_list" arrays.
 * Every parser returns a fresh list, so the parsed model never holds a null list.
 * StoreNameComparator orders stores by a leading letter, taken from firstChar or else derived from
 * the name.
 */
package com.jw.iworker.module.erpSystem.cashier.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.module.ShopSales.ShopSalesUtil;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class CashierStoreModel implements Serializable{
    /**
     * Stores parsed from the "in_store" array; it is kept apart from seeStore even when both hold
     * the same store id.
     */
    private List<StoreModel> inStore;
    /**
     * Stores parsed from the "see_store" array, built through the same per-store parsing as
     * inStore.
     */
    private List<StoreModel> seeStore;
    /**
     * One store entry, with its equality tied to id alone, as equals and hashCode below show.
     */
    public static class   StoreModel implements Serializable{
        private String id;
        private String name;
        private String firstChar;
        private String fullChar;
        private String storeId;
        private String storeName;
        private String defaultStockId;
        private String defaultStockName;
        private String phone;
        private String masterName;
        private String location;
        private String address;

        /**
         * Filled from the "stock_list" and "member_list" arrays of the same JSON element, so they
         * belong to this store only.
         */
        private List<StockModel> stocks;
        private List<MemberModel> members;

        /**
         * Walks the array in index order, so the output keeps the JSON order minus any skipped
         * entries.
         */
        public static List<StoreModel> parseFromJsonArray(JSONArray storeArr){
            List<StoreModel> stores = new ArrayList<>();
            // Returns an empty list instead of null, so callers can iterate the result without a
            // null check.
            if(CollectionUtils.isEmpty(storeArr)){
                return stores;
            }

            int size = storeArr.size();

            for(int i = 0 ;i < size; i++){
                // A null element is skipped, so the output can be shorter than the input, for
                // example two stores out of three entries when one is null.
                JSONObject json = storeArr.getJSONObject(i);
                if(json == null){
                    continue;
                }
                StoreModel store = new StoreModel();
                // Id-like keys pass "0" as the third argument and text keys pass "", so each field
                // gets a fixed fallback form.
                String id = ShopSalesUtil.getStringValue(json,"id","0");
                String name = ShopSalesUtil.getStringValue(json,"name","");
                String first_char = ShopSalesUtil.getStringValue(json,"first_char","");
                String full_char = ShopSalesUtil.getStringValue(json,"full_char","");
                String storeId = ShopSalesUtil.getStringValue(json,"store_id","0");
                String storeName = ShopSalesUtil.getStringValue(json,"store_name","");
                String defaultStockId = ShopSalesUtil.getStringValue(json,"default_stock_id","0");
                String defaultStockName = ShopSalesUtil.getStringValue(json,"default_stock_name","");
                String phone = ShopSalesUtil.getStringValue(json,"phone","");
                String master_name = ShopSalesUtil.getStringValue(json,"master_name","");
                String location = ShopSalesUtil.getStringValue(json,"location","");
                String address = ShopSalesUtil.getStringValue(json,"address","");

                // The nested arrays are handed to the child parsers as they are; those parsers
                // handle an empty array the same way this one does.
                JSONArray stockArray = json.getJSONArray("stock_list");
                List<StockModel> stocks =  StockModel.paresFromJsonArray(stockArray);

                JSONArray memberArray = json.getJSONArray("member_list");
                List<MemberModel> members = MemberModel.paresFromJsonArray(memberArray);
                store.setId(id);
                store.setName(name);
                store.setFirstChar(first_char);
                store.setFullChar(full_char);
                store.setStoreId(storeId);
                store.setStoreName(storeName);
                store.setDefaultStockId(defaultStockId);
                store.setDefaultStockName(defaultStockName);
                store.setPhone(phone);
                store.setMasterName(master_name);
                store.setLocation(location);
                store.setAddress(address);
                store.setStocks(stocks);
                store.setMembers(members);
                stores.add(store);

            }
            return stores;
        }

        /**
         * Two stores are equal when their ids match, whatever their names, stocks or members. A
         * store with id "7" in inStore therefore equals one with id "7" in seeStore.
         */
        @Override
        public boolean equals(Object object) {
            if(object == null){
                return false;
            }
            if(object instanceof StoreModel){
                StoreModel model = (StoreModel) object;
                if(id.equals(model.getId())){
                    return true;
                }else{
                    return false;
                }
            }else{
                return false;
            }
        }

        /**
         * Hashes only the id, matching equals, so hash-based collections treat stores with the
         * same id as one entry; a null id hashes to 0.
         */
        @Override
        public int hashCode() {
            return id == null ? 0 : id.hashCode();
        }
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getFirstChar() {
            return firstChar;
        }

        public void setFirstChar(String firstChar) {
            this.firstChar = firstChar;
        }

        public String getFullChar() {
            return fullChar;
        }

        public void setFullChar(String fullChar) {
            this.fullChar = fullChar;
        }

        public String getStoreId() {
            return storeId;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public String getDefaultStockName() {
            return defaultStockName;
        }

        public void setDefaultStockName(String defaultStockName) {
            this.defaultStockName = defaultStockName;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getMasterName() {
            return masterName;
        }

        public void setMasterName(String masterName) {
            this.masterName = masterName;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public List<StockModel> getStocks() {
            return stocks;
        }

        public void setStocks(List<StockModel> stocks) {
            this.stocks = stocks;
        }

        public List<MemberModel> getMembers() {
            return members;
        }

        public void setMembers(List<MemberModel> members) {
            this.members = members;
        }

        public String getDefaultStockId() {
            return defaultStockId;
        }

        public void setDefaultStockId(String defaultStockId) {
            this.defaultStockId = defaultStockId;
        }
    }
    /**
     * A stock entry reduced to an id and a name.
     */
    public static class   StockModel implements Serializable{
        private String id;
        private String name;

        /**
         * Follows the same pattern as the store parser: an empty list when the array is empty, and
         * null elements skipped.
         */
        public static List<StockModel> paresFromJsonArray(JSONArray stockArr){
            List<StockModel> stocks = new ArrayList<>();
            if(CollectionUtils.isEmpty(stockArr)){
                return stocks;
            }
            int size = stockArr.size();
            for(int i = 0;i < size;i ++){
                JSONObject json = stockArr.getJSONObject(i);
                if(json ==  null){
                    continue;
                }
                StockModel stock = new StockModel();
                // "name" passes "" and "id" passes "0" as the third argument, like the matching
                // store fields.
                String name = ShopSalesUtil.getStringValue(json,"name","");
                String id = ShopSalesUtil.getStringValue(json,"id","0");
                stock.setName(name);
                stock.setId(id);
                stocks.add(stock);
            }
            return stocks;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
    /**
     * A member entry with the same id-and-name shape as StockModel and a parser of the same form.
     */
    public static class   MemberModel implements Serializable{
        private String id;
        private String name;

        /**
         * Returns an empty list for an empty array and leaves out null elements, keeping the order
         * of the others.
         */
        public static List<MemberModel> paresFromJsonArray(JSONArray memberArr){
            List<MemberModel> members = new ArrayList<>();
            if(CollectionUtils.isEmpty(memberArr)){
                return members;
            }
            int size = memberArr.size();
            for(int i = 0;i < size;i ++){
                JSONObject json = memberArr.getJSONObject(i);
                if(json ==  null){
                    continue;
                }
                MemberModel stock = new MemberModel();
                String name = ShopSalesUtil.getStringValue(json,"name","");
                String id = ShopSalesUtil.getStringValue(json,"id","0");
                stock.setName(name);
                stock.setId(id);
                members.add(stock);
            }
            return members;
        }
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
    /**
     * A null input gives a null model, not an empty one, so callers must check for null. Otherwise
     * both lists are parsed on their own, and a missing key leads to whatever the store parser
     * returns for that array.
     */
    public static CashierStoreModel parseFromJsonObject(JSONObject jsonObject){
        if(jsonObject==null){
            return null;
        }
        JSONArray instoreArr = jsonObject.getJSONArray("in_store");
        JSONArray seestoreArr = jsonObject.getJSONArray("see_store");
        List<StoreModel> inStores =  StoreModel.parseFromJsonArray(instoreArr);
        List<StoreModel> seeStores =  StoreModel.parseFromJsonArray(seestoreArr);
        CashierStoreModel model = new CashierStoreModel();
        model.setInStore(inStores);
        model.setSeeStore(seeStores);
        return model;
    }

    public List<StoreModel> getInStore() {
        return inStore;
    }

    public void setInStore(List<StoreModel> inStore) {
        this.inStore = inStore;
    }

    public List<StoreModel> getSeeStore() {
        return seeStore;
    }

    public void setSeeStore(List<StoreModel> seeStore) {
        this.seeStore = seeStore;
    }

    /**
     * Orders stores for a list sorted by first letter. It compares single characters first and
     * whole firstChar strings only on a tie.
     */
    public static class StoreNameComparator implements Comparator<StoreModel>{
        @Override
        public int compare(StoreModel o1, StoreModel o2) {
            // A null store counts as equal to anything, so nulls stay where the sort leaves them
            // instead of causing an error.
            if(o1 == null || o2 == null){
                return 0;
            }
            char c1 ;
            char c2;
            try{
                // A non-empty firstChar wins. Only when it is null or empty is the letter taken
                // from the name through StringUtils.getChinesModel.
                if(o1.getFirstChar()!=null && o1.getFirstChar().length()!=0){
                    c1 = o1.getFirstChar().charAt(0);
                }else{
                    String s1 = o1.getName();
                    c1 = StringUtils.getChinesModel(s1).getFirstLetter().charAt(0);
                }

                if(o2.getFirstChar()!=null && o2.getFirstChar().length()!=0){
                    c2 = o2.getFirstChar().charAt(0);
                }else{
                    String s2 = o2.getName();
                    c2 = StringUtils.getChinesModel(s2).getFirstLetter().charAt(0);
                }

                // On the same first character the full firstChar strings are compared without
                // case, so "ab" against "AC" gives a negative result. This step reads firstChar
                // even when the letter came from the name.
                if(c1 == c2){
                    return o1.getFirstChar().compareToIgnoreCase( o2.getFirstChar() );
                }
                // The first-character test uses raw char codes and so is case-sensitive. 'B' (66)
                // sorts before 'a' (97), and 'a' against 'b' returns -1.
                if(c1 < c2){
                    return -1;
                }else return 1;
            }catch (Exception e){
                // Any exception in the steps above makes the pair compare as equal, so compare
                // itself never throws.
                return 0;
            }
        }
    }

}
