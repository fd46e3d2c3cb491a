package com.jw.iworker.entity;

/**
 * The folder or file entry of module.documenCenter.ui.bean.FileDocumentInfo, under the name the
 * document parser and engine use.
 */
public class FileDocumentInfo extends com.jw.iworker.module.documenCenter.ui.bean.FileDocumentInfo {
}
