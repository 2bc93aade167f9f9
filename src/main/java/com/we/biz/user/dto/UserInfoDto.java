/*
 * A user's name and full name with the school as a nested organization.
 */
package com.we.biz.user.dto;

import com.we.base.organization.dto.OrganizationDto;

import lombok.Data;

@Data
public class UserInfoDto {
	private String name;
	private String fullName;
	private OrganizationDto schoolInfo;
}
