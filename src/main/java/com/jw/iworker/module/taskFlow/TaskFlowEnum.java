/*
 * Pairs each task flow category with a display label and an integer code from 1 to 5, with ALL for
 * every flow and UN_DEAL for pending ones.
 */
package com.jw.iworker.module.taskFlow;

public class TaskFlowEnum {
    /**
     * 工作流类型
     */
    public enum Type{
        ALL("工作流", 1),
        UN_DEAL("待处理工作流", 2),
        CONTANT_CUSTONER("客户工作流", 3),
        CONTANT_PROJECT("项目工作流", 4),
        CONTANT_BUSINESS("商机工作流", 5);

        public String typeString;
        /**
         * Distinct per constant, so callers can map an incoming code back to its constant.
         */
        public int typeInt;

        Type(String typeString,int typeInt) {
            this.typeString = typeString;
            this.typeInt = typeInt;
        }
    }
}
