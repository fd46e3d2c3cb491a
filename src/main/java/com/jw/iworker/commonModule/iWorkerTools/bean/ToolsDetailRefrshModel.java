/*
 * Declares no fields or methods, so instances carry nothing beyond their type.
 */
package com.jw.iworker.commonModule.iWorkerTools.bean;

import java.io.Serializable;

public class ToolsDetailRefrshModel implements Serializable {
}
