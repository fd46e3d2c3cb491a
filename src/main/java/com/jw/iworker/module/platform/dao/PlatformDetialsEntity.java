/*
 * Response wrapper that adds a PlatformDetailsInfo payload to the fields inherited from
 * BaseEntity.
 */
package com.jw.iworker.module.platform.dao;

import com.jw.iworker.entity.BaseEntity;

public   class PlatformDetialsEntity extends BaseEntity {

    private PlatformDetailsInfo data;

    public PlatformDetailsInfo getData() {
        return data;
    }

    public void setData(PlatformDetailsInfo data) {
        this.data = data;
    }

}
