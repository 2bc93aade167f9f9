/*
 * Reads one user with their school's name.
 */
package com.we.biz.user.service;

import com.we.biz.user.dto.UserInfoDto;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Select;

@Mapper
public interface IUserDetailService {
	/**
	 * The alias schoolInfo.name fills the nested OrganizationDto; through the inner join, a user
	 * with no matching organization gives null.
	 */
	@Select("SELECT u.name, u.full_name, o.name AS \"schoolInfo.name\" FROM user_info u JOIN organization o ON o.id = u.school_id WHERE u.id = #{userId}")
	UserInfoDto detail(long userId);
}
