/*
 * Holds the budget-check reply, which JSON.parseObject binds by field name. control_strength is
 * compared against "warning" and "stop", and each row of warn_list becomes a table row of fee
 * type, amount and remaining budget. The nested row type is Serializable as well.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.expenses;

import java.io.Serializable;
import java.util.List;

public class ExpensesProjectValidBean implements Serializable {

    private int is_pass;
    private String control_strength;
    /**
     * A null or empty warn_list makes both displays skip the table and the strength-based buttons.
     */
    private List<WarnListBean> warn_list;

    public int getIs_pass() {
        return is_pass;
    }

    public void setIs_pass(int is_pass) {
        this.is_pass = is_pass;
    }

    public String getControl_strength() {
        return control_strength;
    }

    public void setControl_strength(String control_strength) {
        this.control_strength = control_strength;
    }

    public List<WarnListBean> getWarn_list() {
        return warn_list;
    }

    public void setWarn_list(List<WarnListBean> warn_list) {
        this.warn_list = warn_list;
    }

    public static class WarnListBean implements Serializable {

        private String fee_type_name;
        /**
         * Amounts are kept as strings and passed to the table as they are, with no numeric
         * parsing.
         */
        private String fee_amount;
        private String can_use_amount;

        public String getFee_type_name() {
            return fee_type_name;
        }

        public void setFee_type_name(String fee_type_name) {
            this.fee_type_name = fee_type_name;
        }

        public String getFee_amount() {
            return fee_amount;
        }

        public void setFee_amount(String fee_amount) {
            this.fee_amount = fee_amount;
        }

        public String getCan_use_amount() {
            return can_use_amount;
        }

        public void setCan_use_amount(String can_use_amount) {
            this.can_use_amount = can_use_amount;
        }
    }
}
