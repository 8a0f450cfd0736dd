/*
 * Sort direction with two values, ascending and descending.
 */
package com.baidu.frontia;

public enum SortOrder {
	ASC, DESC
}
