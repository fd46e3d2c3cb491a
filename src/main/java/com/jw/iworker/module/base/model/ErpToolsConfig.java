package com.jw.iworker.module.base.model;

/**
 * Wrapper holding a single BatchConfig, which stays null until setBatch is called.
 */
public class ErpToolsConfig {
    private BatchConfig batch;

    public void setBatch(BatchConfig batch) {
        this.batch = batch;
    }

    public BatchConfig getBatch() {
        return batch;
    }
}
