package com.jw.iworker.entity;

/**
 * A document file as the server sends it: the fields of FileInfo.
 */
public class FileInfoEntity extends FileInfo {
}
