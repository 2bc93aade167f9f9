/*
 * Search filters and device-binding values for zrt_card queries; setters from @Data let Spring
 * bind request parameters by name.
 */
package com.we.base.activation.param;

import java.util.Date;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class CardSearchParam {
	private String macCode;
	private long schoolId;
	private long userId;
	private String plateType;
	private int activeStatus;
	private Date startTime;
	private Date endTime;

	/**
	 * Leaves macCode and userId unset, so they stay null and 0.
	 */
	public CardSearchParam(long schoolId, String plateType, int activeStatus, Date startTime, Date endTime) {
		this.schoolId = schoolId;
		this.plateType = plateType;
		this.activeStatus = activeStatus;
		this.startTime = startTime;
		this.endTime = endTime;
	}
}
