/*
 * Defines the request parameter name "associate_type" and an enum that pairs each associate kind
 * with the id key and the name key used for it. Several kinds share keys, for example both
 * contract entries use "contract_id" twice.
 */
package com.jw.iworker.module.flow.ui;

public class FlowEnum {

    public static final String ASSOCIATE_TYPE_PARAM = "associate_type";
    public enum ActualRmAssociateType {
        ASSOCIATE_PROJECT("project_id","project_name"),
        ASSOCIATE_CUSTOMER("customer_id","customer_name"),
        ASSOCIATE_BUSINESS("business_id","business_name"),
        /**
         * The id key is also used as the name key here, so both getters return "contract_id".
         */
        ASSOCIATE_CONTRACT("contract_id","contract_id"),
        ASSOCIATE_EXPECTED_RM("expected_rm_id","expected_rm_name"),
        ASSOCIATE_RM_REPORT("rm_report_id","rm_report_name"),
        ASSOCIATE_CUSTOMER_ALL("customer_all_id","customer_all_name"),
        ASSOCIATE_CONTRACT_CREATE("contract_id","contract_id"),
        ASSOCIATE_EXPECTED_RM_CREATE("expected_rm_id","expected_rm_name"),
        BILL_EXPECT_RETURNED_MONEY("expect_backsection_id","expect_backsection_no");
        private String typeId;
        private String typeName;

        public String getTypeId() {
            return typeId;
        }

        public String getTypeName() {
            return typeName;
        }

        ActualRmAssociateType(String typeId, String typeName){
            this.typeId = typeId;
            this.typeName = typeName;
        }
    }
}
