/*
 * Values for inserting one school's opening record through addOne.
 */
package com.we.base.activation.param;

import java.util.Date;

import lombok.Data;

@Data
public class SchoolOpeningRecordAddParam {
	private long schoolId;
	private int openingCount;
	private Date openingTime;
}
