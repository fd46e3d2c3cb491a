/*
 * Carries a public TaskFlowTransferData payload. That payload pairs a TaskFlowDetailsModel status
 * with a visible flag.
 */
package com.jw.iworker.entity;

import com.jw.iworker.db.model.TaskFlowDetailsModel;

import java.io.Serializable;

public class TaskFlowTransferEntity extends BaseEntity {
    public TaskFlowTransferData data;

    public TaskFlowTransferData getData() {
        return data;
    }

    public void setData(TaskFlowTransferData data) {
        this.data = data;
    }

    /**
     * A non-static inner class that implements Serializable, so every instance is bound to an
     * enclosing TaskFlowTransferEntity.
     */
    public class TaskFlowTransferData implements Serializable {
        private TaskFlowDetailsModel status;
        /**
         * Defaults to false until it is set.
         */
        private boolean visible;

        public TaskFlowDetailsModel getStatus() {
            return status;
        }

        public void setStatus(TaskFlowDetailsModel status) {
            this.status = status;
        }

        public boolean isVisible() {
            return visible;
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
        }
    }


}
