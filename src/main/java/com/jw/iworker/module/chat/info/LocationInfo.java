package com.jw.iworker.module.chat.info;

import com.jw.iworker.io.base.FileItem;

import java.io.Serializable;

/**
 * A location to send in a chat: the address, latitude and longitude as text, the status text
 * shown with it and the map snapshot image.
 */
public class LocationInfo implements Serializable {
    private String address;
    private String lat;
    private String lng;
    private String status;
    private FileItem mAttendImage;

    public LocationInfo(String address, String lat, String lng, String status, FileItem attendImage) {
        this.address = address;
        this.lat = lat;
        this.lng = lng;
        this.status = status;
        this.mAttendImage = attendImage;
    }

    public String getAddress() {
        return address;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getStatus() {
        return status;
    }

    public FileItem getmAttendImage() {
        return mAttendImage;
    }
}
