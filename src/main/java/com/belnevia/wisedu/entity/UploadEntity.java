package com.belnevia.wisedu.entity;

/**
 * Answer of the upload endpoint, parsed from JSON {"id": N}: the stored file's id.
 */
public class UploadEntity {

    private long id;

    public long getId() {
        return id;
    }
}
