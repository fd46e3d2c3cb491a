package com.jw.iworker.entity;

/**
 * The document file of module.documenCenter.ui.bean.FileInfo under the name the document parser
 * and the flow screens use.
 */
public class FileInfo extends com.jw.iworker.module.documenCenter.ui.bean.FileInfo {
}
