/*
 * Values for one new zrt_card row, inserted in batches by addMore.
 */
package com.we.base.activation.param;

import java.util.Date;

import lombok.Data;

@Data
public class CardAddParam {
	private String activeCode;
	private int activeStatus;
	private Date importTime;
	private long schoolId;
}
