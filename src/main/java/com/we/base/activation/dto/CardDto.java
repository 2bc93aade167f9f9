/*
 * One zrt_card row; Lombok's @Data supplies its accessors, equals, hashCode and toString.
 */
package com.we.base.activation.dto;

import java.util.Date;

import lombok.Data;

@Data
public class CardDto {
	private long id;
	private String activeCode;
	private int activeStatus;
	private long schoolId;
	private String macCode;
	private long userId;
	private String plateType;
	private Date importTime;
	private Date activeTime;
}
