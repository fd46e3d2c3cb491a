/*
 * Carries one DocumentCreatedata payload, whose only content is a create_data list of
 * DocumentModel entries.
 */
package com.jw.iworker.entity;

import com.jw.iworker.db.model.DocumentModel;

import java.util.List;

public class DocumentEntity extends BaseEntity {
    private DocumentCreatedata data;

    public DocumentCreatedata getData() {
        return data;
    }

    public void setData(DocumentCreatedata data) {
        this.data = data;
    }
    /**
     * A non-static inner class, so an instance needs an enclosing DocumentEntity before it can
     * exist.
     */
    public class DocumentCreatedata{
        List<DocumentModel> create_data;

        public List<DocumentModel> getCreate_data() {
            return create_data;
        }

        public void setCreate_data(List<DocumentModel> create_data) {
            this.create_data = create_data;
        }
    }
}
