/*
 * Web endpoints under /activation for importing activation codes, opening them to schools, binding
 * a device to a card, and listing per-school statistics and cards; request parameters bind to
 * arguments by name.
 */
package com.we.biz.activation.service;

import com.we.base.activation.dto.CardDto;
import com.we.base.activation.param.CardSearchParam;
import com.we.biz.activation.dto.CardBizDto;
import com.we.biz.activation.dto.SchoolOpeningRecordBizDto;
import com.we.core.db.page.Page;
import com.we.core.web.annotation.NotValid;

import java.io.IOException;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/activation")
public interface IZrtCardBizService {
	@RequestMapping("getActiveCard")
	CardDto getActiveCard(CardSearchParam param);

	/**
	 * The test shows a negative number, or more than the codes still unassigned, is refused with a
	 * message string.
	 */
	@PostMapping("openCardToSchool")
	String openCardToSchool(long schoolId, int number);

	/**
	 * The test shows an empty upload, or a file holding a code that already exists, is refused
	 * without storing any line.
	 */
	@PostMapping("activeCodeImport")
	String activeCodeImport(HttpServletRequest request) throws IOException;

	@RequestMapping("getActiveCodeStatistcs")
	Page<SchoolOpeningRecordBizDto> getActiveCodeStatistcs(Page page, @NotValid String areaCode, @NotValid String filterKey);

	@RequestMapping("getSchoolActivedCode")
	Page<CardBizDto> getSchoolActivedCode(Page page, long schoolId, @NotValid String plateType, int activeStatus, Date startTime, Date endTime);
}
