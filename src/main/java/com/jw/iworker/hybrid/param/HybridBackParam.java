/*
 * Adds no fields of its own and carries only the inherited jsCallback string.
 */
package com.jw.iworker.hybrid.param;

public class HybridBackParam extends BaseHybridParam{
}
