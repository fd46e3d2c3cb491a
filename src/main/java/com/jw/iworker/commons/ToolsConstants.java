package com.jw.iworker.commons;

/**
 * 工作营销，代办事项常量
 */
public interface ToolsConstants {
}
