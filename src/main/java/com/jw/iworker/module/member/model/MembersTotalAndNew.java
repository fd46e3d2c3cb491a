/*
 * Pairs two member counts, a total and a new-member figure, each carried with its own id, type id
 * and name. The outer object holds one instance of each nested class, and each reference stays
 * null until it is set.
 */
package com.jw.iworker.module.member.model;

public class MembersTotalAndNew {
    private TotalTypeMember total_members;
    private NewTypeMember new_members;

    public TotalTypeMember getTotal_members() {
        return total_members;
    }

    public void setTotal_members(TotalTypeMember total_members) {
        this.total_members = total_members;
    }

    public NewTypeMember getNew_members() {
        return new_members;
    }

    public void setNew_members(NewTypeMember new_members) {
        this.new_members = new_members;
    }

    /**
     * Static, so instances can be created on their own without an enclosing MembersTotalAndNew.
     */
    public static class TotalTypeMember {
        private long total_id;
        private long total_id_type;
        private String name;
        /**
         * A long count that shares its name with the outer class's total_members field, which
         * holds this whole object rather than a number.
         */
        private long total_members;

        public long getTotal_id() {
            return total_id;
        }

        public void setTotal_id(long total_id) {
            this.total_id = total_id;
        }

        public long getTotal_id_type() {
            return total_id_type;
        }

        public void setTotal_id_type(long total_id_type) {
            this.total_id_type = total_id_type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public long getTotal_members() {
            return total_members;
        }

        public void setTotal_members(long total_members) {
            this.total_members = total_members;
        }
    }

    /**
     * Same shape as TotalTypeMember with new_ names; the two share no base type, so code handling
     * both must treat each separately.
     */
    public static class NewTypeMember {
        private long new_id;
        private long new_id_type;
        private String name;
        /**
         * A count that reads 0 when unset, the same value as a real zero.
         */
        private long new_members;

        public long getNew_id() {
            return new_id;
        }

        public void setNew_id(long new_id) {
            this.new_id = new_id;
        }

        public long getNew_id_type() {
            return new_id_type;
        }

        public void setNew_id_type(long new_id_type) {
            this.new_id_type = new_id_type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public long getNew_members() {
            return new_members;
        }

        public void setNew_members(long new_members) {
            this.new_members = new_members;
        }
    }
}
