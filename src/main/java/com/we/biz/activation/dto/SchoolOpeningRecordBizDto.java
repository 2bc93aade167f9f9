/*
 * Immutable per-school statistics row: activated, opened and applied counts with the school name.
 */
package com.we.biz.activation.dto;

import lombok.Value;

@Value
public class SchoolOpeningRecordBizDto {
	long schoolId;
	String schoolName;
	int activated;
	int opened;
	int applied;
}
