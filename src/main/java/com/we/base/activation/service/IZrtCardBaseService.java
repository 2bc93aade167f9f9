/*
 * MyBatis mapper over zrt_card: addMore inserts imported codes, updateCard binds the lowest-id
 * card whose school_id is 0 to a device, and the selects count or page a school's cards.
 */
package com.we.base.activation.service;

import com.we.base.activation.dto.CardDto;
import com.we.base.activation.param.CardAddParam;
import com.we.base.activation.param.CardSearchParam;
import com.we.core.db.page.Page;

import java.util.List;

import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

@Mapper
public interface IZrtCardBaseService {
	@Select("SELECT * FROM zrt_card WHERE mac_code = #{macCode}")
	CardDto getActiveCard(String macCode);

	/**
	 * An activeStatus of 0 or less drops the status condition and counts every card of the school.
	 */
	@Select("<script>SELECT COUNT(*) FROM zrt_card WHERE school_id = #{schoolId}<if test='activeStatus > 0'> AND active_status = #{activeStatus}</if></script>")
	int getSchoolActivedCount(int activeStatus, long schoolId);

	/**
	 * Only the row with the smallest id among those with school_id 0 changes; it gets
	 * active_status 1 and the current time. With no such row the subquery yields NULL and nothing
	 * is updated.
	 */
	@Update("UPDATE zrt_card SET mac_code = #{macCode}, school_id = #{schoolId}, user_id = #{userId}, plate_type = #{plateType}, active_status = 1, active_time = LOCALTIMESTAMP"
			+ " WHERE id = (SELECT MIN(id) FROM zrt_card WHERE school_id = 0)")
	void updateCard(CardSearchParam param);

	@Select("SELECT COUNT(*) FROM zrt_card")
	int getActivedCount();

	/**
	 * The single List argument is bound under MyBatis's default name list.
	 */
	@Select("<script>SELECT * FROM zrt_card WHERE active_code IN <foreach item='code' collection='list' open='(' separator=',' close=')'>#{code}</foreach></script>")
	List<CardDto> isExistActiveCode(List<String> codes);

	@Insert("<script>INSERT INTO zrt_card (active_code, active_status, school_id, import_time) VALUES"
			+ "<foreach item='p' collection='list' separator=','>(#{p.activeCode}, #{p.activeStatus}, #{p.schoolId}, #{p.importTime})</foreach></script>")
	void addMore(List<CardAddParam> params);

	default Page<CardDto> getSchoolActivedCode(Page<CardDto> page, CardSearchParam param) {
		return page.setList(listSchoolActivedCode(page, param));
	}

	/**
	 * Each filter applies only when set. endTime compares just the date part of active_time, so an
	 * end day is included whole. OFFSET 20 with pageSize 10 returns the 21st to 30th rows by id.
	 */
	@Select("<script>SELECT * FROM zrt_card WHERE school_id = #{param.schoolId}<if test='param.plateType != null'> AND plate_type = #{param.plateType}</if>"
			+ "<if test='param.activeStatus > 0'> AND active_status = #{param.activeStatus}</if><if test='param.startTime != null'> AND active_time &gt;= #{param.startTime}</if>"
			+ "<if test='param.endTime != null'> AND CAST(active_time AS DATE) &lt;= #{param.endTime}</if> ORDER BY id LIMIT #{page.pageSize} OFFSET #{page.offset}</script>")
	List<CardDto> listSchoolActivedCode(Page<CardDto> page, CardSearchParam param);
}
