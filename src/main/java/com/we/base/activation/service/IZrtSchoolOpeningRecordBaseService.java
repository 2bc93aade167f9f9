/*
 * MyBatis mapper for per-school opening records: rows are read by school id, created with addOne,
 * changed by id with updateOne, and summed over all schools.
 */
package com.we.base.activation.service;

import com.we.base.activation.dto.SchoolOpeningRecordDto;
import com.we.base.activation.param.SchoolOpeningRecordAddParam;
import com.we.base.activation.param.SchoolOpeningRecordUpdateParam;

import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

@Mapper
public interface IZrtSchoolOpeningRecordBaseService {
	/**
	 * Gives null when the school has no row; more than one row makes MyBatis throw, since one
	 * object is expected.
	 */
	@Select("SELECT * FROM zrt_school_opening_record WHERE school_id = #{schoolId}")
	SchoolOpeningRecordDto getSchoolOpeningRecord(long schoolId);

	/**
	 * COALESCE turns the NULL sum of an empty table into 0.
	 */
	@Select("SELECT COALESCE(SUM(opening_count), 0) FROM zrt_school_opening_record")
	int getOpeningRecordCount();

	@Insert("INSERT INTO zrt_school_opening_record (school_id, opening_count, opening_time) VALUES (#{schoolId}, #{openingCount}, #{openingTime})")
	void addOne(SchoolOpeningRecordAddParam param);

	@Update("UPDATE zrt_school_opening_record SET opening_count = #{openingCount}, opening_time = #{openingTime} WHERE id = #{id}")
	void updateOne(SchoolOpeningRecordUpdateParam param);
}
