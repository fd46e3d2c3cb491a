/*
 * Plain Serializable holders for a resource and its bookings: ResourceDetailBean owns a list of
 * OccupyBean, and each OccupyBean is a booking with a time span in milliseconds and the bill it
 * comes from. Both classes implement Serializable because serializing the outer object writes
 * every element of the list, and an element that is not serializable would throw
 * NotSerializableException.
 */
package com.jw.iworker.module.resourceManage.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A bookable resource (meeting room) with the bookings that occupy it on the selected day.
 */
public class ResourceDetailBean implements Serializable {
    private long id;
    private String name;
    /**
     * The list starts empty, so getOccupyBeanList returns non-null until setOccupyBeanList is
     * handed null.
     */
    private List<OccupyBean> occupyBeanList = new ArrayList<>();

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

    public List<OccupyBean> getOccupyBeanList() {
        return occupyBeanList;
    }

    public void setOccupyBeanList(List<OccupyBean> occupyBeanList) {
        // The list is stored as passed, not copied, so the caller and this bean share it.
        this.occupyBeanList = occupyBeanList;
    }

    /**
     * One booking: its content, the builder's name, the bill it comes from (object key and data
     * id) and its start and end time in milliseconds.
     */
    public static class OccupyBean implements Serializable {
        private String title;
        private String buildName;
        private String objectKey;
        private String dataId;
        /**
         * startTime and endTime stay 0 when never set, and nothing here checks that the end
         * follows the start.
         */
        private long startTime;
        private long endTime;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBuildName() {
            return buildName;
        }

        public void setBuildName(String buildName) {
            this.buildName = buildName;
        }

        public String getObjectKey() {
            return objectKey;
        }

        public void setObjectKey(String objectKey) {
            this.objectKey = objectKey;
        }

        public String getDataId() {
            return dataId;
        }

        public void setDataId(String dataId) {
            this.dataId = dataId;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }
    }
}
