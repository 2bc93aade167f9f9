/*
 * Id and name of an organization row.
 */
package com.we.base.organization.dto;

import lombok.Data;

@Data
public class OrganizationDto {
	private long id;
	private String name;
}
