/*
 * MyBatis mapper that pages organization rows by area-code prefix or by name substring;
 * list4Search puts the keyword results on the given Page.
 */
package com.we.base.organization.service;

import com.we.base.organization.dto.OrganizationDto;
import com.we.base.organization.param.OrganizationListAreaCodeParam;
import com.we.base.organization.param.OrganizationListKeywordParam;
import com.we.core.db.page.Page;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Select;

@Mapper
public interface IOrganizationBaseService {
	/**
	 * A null areaCode lists every row; areaCode 3301 matches codes such as 330102.
	 */
	@Select("<script>SELECT * FROM organization<if test='param.areaCode != null'> WHERE area_code LIKE CONCAT(#{param.areaCode}, '%')</if>"
			+ " ORDER BY id LIMIT #{page.pageSize} OFFSET #{page.offset}</script>")
	List<OrganizationDto> listByAreaCode(OrganizationListAreaCodeParam param, Page<?> page);

	default Page<OrganizationDto> list4Search(OrganizationListKeywordParam param, Page<OrganizationDto> page) {
		return page.setList(listByKeyword(param, page));
	}

	/**
	 * Without an ORDER BY, which rows fall on each page is left to the database; % and _ in the
	 * keyword act as wildcards.
	 */
	@Select("SELECT * FROM organization WHERE name LIKE CONCAT('%', #{param.keyword}, '%') LIMIT #{page.pageSize} OFFSET #{page.offset}")
	List<OrganizationDto> listByKeyword(OrganizationListKeywordParam param, Page<?> page);
}
