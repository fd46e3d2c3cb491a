package com.jw.iworker.module.member.model;

import java.io.Serializable;

/**
 * The filter and sort template of the member list as the server sends it.
 */
public class ListFilterOrderTemplateModel implements Serializable {

}
