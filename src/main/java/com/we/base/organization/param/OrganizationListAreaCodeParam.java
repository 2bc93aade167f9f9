/*
 * Immutable area-code prefix; a null code lists all organizations.
 */
package com.we.base.organization.param;

import lombok.Value;

@Value
public class OrganizationListAreaCodeParam {
	String areaCode;
}
