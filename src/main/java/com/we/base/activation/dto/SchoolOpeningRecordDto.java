/*
 * Id and opening count of one school's opening record row.
 */
package com.we.base.activation.dto;

import lombok.Data;

@Data
public class SchoolOpeningRecordDto {
	private long id;
	private int openingCount;
}
