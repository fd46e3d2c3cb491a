/*
 * Serializable type with no fields or methods.
 */
package com.jw.iworker.module.filter.model;

import java.io.Serializable;

public class FilterDateRangeModel implements Serializable {
}
