/*
 * Adds the row id that updateOne's WHERE clause matches.
 */
package com.we.base.activation.param;

import lombok.Data;

@Data
public class SchoolOpeningRecordUpdateParam extends SchoolOpeningRecordAddParam {
	private long id;
}
