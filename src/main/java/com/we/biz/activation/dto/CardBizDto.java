/*
 * Card row extended with the user's name, full name and school name.
 */
package com.we.biz.activation.dto;

import com.we.base.activation.dto.CardDto;

import lombok.Data;

@Data
public class CardBizDto extends CardDto {
	private String userName;
	private String fullName;
	private String schoolName;
}
