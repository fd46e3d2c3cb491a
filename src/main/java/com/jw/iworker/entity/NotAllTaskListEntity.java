/*
 * Carries a Data payload that splits TaskModel entries into two lists, create_data and
 * update_data, each with its own getter and setter.
 */
package com.jw.iworker.entity;

import com.jw.iworker.db.model.TaskModel;

import java.util.List;

public class NotAllTaskListEntity extends BaseEntity {

    private Data data;

    public NotAllTaskListEntity.Data getData() {
        return data;
    }

    public void setData(NotAllTaskListEntity.Data data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so creating a Data needs an enclosing NotAllTaskListEntity
     * instance.
     */
    public class Data{
        private List<TaskModel> create_data;
        private List<TaskModel> update_data;

        public List<TaskModel> getCreate_data() {
            return create_data;
        }

        public void setCreate_data(List<TaskModel> create_data) {
            this.create_data = create_data;
        }

        public List<TaskModel> getUpdate_data() {
            return update_data;
        }

        public void setUpdate_data(List<TaskModel> update_data) {
            this.update_data = update_data;
        }
    }

}
