/*
 * The outer class has no fields. The rows are the nested ConsumptionRankInfo objects, each a
 * serializable holder with getters and setters.
 */
package com.jw.iworker.module.member.model.dashboard;

import java.io.Serializable;

/**
 * The spending ranking of members; its rows are ConsumptionRankInfo.
 */
public class MemberConsumptionRankModel implements Serializable {


    /**
     * One row of the spending ranking; position is the 1-based rank set when shown.
     */
    public static class ConsumptionRankInfo implements Serializable {

        /**
         * id and id_type are ints here, while MemberDashBoardCommonModel holds its id as a long.
         */
        private int id;
        private int id_type;
        private String name;
        /**
         * The ranked value as a double; nothing here orders rows by it.
         */
        private double data;
        /**
         * Defaults to 0. Because ranks start at 1, a 0 means setPosition has not been called yet.
         */
        private int position;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getId_type() {
            return id_type;
        }

        public void setId_type(int id_type) {
            this.id_type = id_type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getData() {
            return data;
        }

        public void setData(double data) {
            this.data = data;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }
}
