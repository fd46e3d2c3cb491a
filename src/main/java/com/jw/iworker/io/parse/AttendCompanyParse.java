/*
 * Turns a JSON object holding "company", "customer" and "store" arrays into one flat list of
 * CompanyAndCustomerModel entries, each tagged with a type code that depends on the array it came
 * from. parseCompanyAndCustomer creates the list and hands it to parseCompanyAndCustomerWithJson,
 * which walks the three arrays in that fixed order and fills each model through parseItemParam.
 * The result therefore lists all companies first, then customers, then stores, and a missing or
 * empty array adds nothing.
 */
package com.jw.iworker.io.parse;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class AttendCompanyParse {

    /**
     * Always returns a new list, never null, possibly empty. A null jsonObject fails with a
     * NullPointerException at the first containsKey call.
     */
    public List<CompanyAndCustomerModel> parseCompanyAndCustomer(JSONObject jsonObject){
        List<CompanyAndCustomerModel> companyAndCustomerModels = new ArrayList<>();
        parseCompanyAndCustomerWithJson(companyAndCustomerModels, jsonObject);
        return companyAndCustomerModels;
    }

    private void parseCompanyAndCustomerWithJson( List<CompanyAndCustomerModel> companyAndCustomerModels, JSONObject jsonObject){
        if (jsonObject.containsKey("company")){
            JSONArray jsonArray = jsonObject.getJSONArray("company");
            // A key whose value is null or an empty array is skipped. Entries are gathered in a
            // local list and appended with one addAll, so their order within the array is kept.
            if (jsonArray!=null && jsonArray.size()>0){
                List<CompanyAndCustomerModel> companyModels = new ArrayList<>();
                for (int i=0;i<jsonArray.size();i++){
                    CompanyAndCustomerModel model = new CompanyAndCustomerModel();
                    JSONObject companyJson = jsonArray.getJSONObject(i);
                    // Null elements of the array are dropped rather than turned into blank models,
                    // so the output can be shorter than the array.
                    if (companyJson!=null){
                        // Company entries get type 3; the customer loop below uses 1 and the store
                        // loop uses 5.
                        model.setType(3);
                        parseItemParam(model, companyJson);
                        companyModels.add(model);
                    }
                }
                companyAndCustomerModels.addAll(companyModels);
            }
        }

        if (jsonObject.containsKey("customer")){
            JSONArray jsonArray = jsonObject.getJSONArray("customer");
            if (jsonArray!=null && jsonArray.size()>0){
                List<CompanyAndCustomerModel> folderModels = new ArrayList<>();
                for (int i=0;i<jsonArray.size();i++){
                    CompanyAndCustomerModel model = new CompanyAndCustomerModel();
                    JSONObject folderJson = jsonArray.getJSONObject(i);
                    if (folderJson!=null){
                        model.setType(1);
                        parseItemParam(model, folderJson);
                        folderModels.add(model);
                    }
                }
                companyAndCustomerModels.addAll(folderModels);
            }
        }

        if (jsonObject.containsKey("store")){
            JSONArray jsonArray = jsonObject.getJSONArray("store");
            if (jsonArray!=null && jsonArray.size()>0){
                List<CompanyAndCustomerModel> filesModels = new ArrayList<>();
                for (int i=0;i<jsonArray.size();i++){
                    CompanyAndCustomerModel model = new CompanyAndCustomerModel();
                    JSONObject fileJson = jsonArray.getJSONObject(i);
                    if (fileJson!=null){
                        model.setType(5);
                        parseItemParam(model, fileJson);
                        filesModels.add(model);
                    }
                }
                companyAndCustomerModels.addAll(filesModels);
            }
        }
    }

    /**
     * Copies only the keys that are present. Absent keys leave the model's field defaults: 0 for
     * id, lng and lat, and null for name and address. fastjson's getLongValue and getDoubleValue
     * turn a present but null value into 0.
     */
    private void parseItemParam(CompanyAndCustomerModel model, JSONObject jsonObject){
        if (jsonObject.containsKey("id")){
            model.setId(jsonObject.getLongValue("id"));
        }
        if (jsonObject.containsKey("name")){
            model.setName(jsonObject.getString("name"));
        }
        if (jsonObject.containsKey("address")){
            model.setAddress(jsonObject.getString("address"));
        }
        if (jsonObject.containsKey("lng")){
            model.setLng(jsonObject.getDoubleValue("lng"));
        }
        if (jsonObject.containsKey("lat")){
            model.setLat(jsonObject.getDoubleValue("lat"));
        }
    }

    /**
     * This is a non-static inner class, so each instance is tied to an enclosing
     * AttendCompanyParse, which is why the models are created inside the parser's instance
     * methods. It only holds the copied fields plus the type code set by the loop.
     */
    public class CompanyAndCustomerModel{

        private long id ;

        private String name ;

        private String address;

        private double lng;

        private double lat;

        private int type;


        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
