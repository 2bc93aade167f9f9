/*
 * Drives the /activation endpoints through MockMvc with an in-memory H2 datasource, rebuilding the
 * Spring context before each test method. The helpers upload a code file, open codes to school 1,
 * and bind a device for school 1 and user 7.
 */
package com.we.biz.activation.service;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.annotation.DirtiesContext;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.*;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;

@SpringBootTest(properties = "spring.datasource.url=jdbc:h2:mem:activation")
@AutoConfigureMockMvc
@DirtiesContext(classMode = DirtiesContext.ClassMode.BEFORE_EACH_TEST_METHOD)
class ZrtCardBizServiceTest {
	@Autowired
	private MockMvc mvc;

	private ResultActions importCodes(String codes) throws Exception {
		return mvc.perform(multipart("/activation/activeCodeImport").file("file", codes.getBytes()));
	}

	private ResultActions open(int number) throws Exception {
		return mvc.perform(post("/activation/openCardToSchool").param("schoolId", "1").param("number", "" + number));
	}

	private ResultActions card(String macCode) throws Exception {
		return mvc.perform(get("/activation/getActiveCard").param("macCode", macCode).param("schoolId", "1").param("userId", "7"));
	}

	@Test
	void importOpeningAndDevicesKeepTheirRules() throws Exception {
		// The blank line and the spaces around A2 are dropped, so A1 and A2 are stored.
		importCodes("A1\n\n A2 \n").andExpect(content().string("导入成功"));
		// A2 already exists, so the file is refused; A3 is not stored either, as the shortfall of
		// 2 codes below shows.
		importCodes("A3\nA2").andExpect(content().string("已存在"));
		importCodes("").andExpect(content().string("上传文件不可为空"));
		open(-1).andExpect(content().string("您输入的数值不符合要求!"));
		// Only 2 unassigned codes exist, so asking for 3 fails.
		open(3).andExpect(content().string("平台还剩余2个激活码未被分配，不足以提供此次开通，请联系管理员!"));
		open(1);
		// M1 takes A1, the lowest id, and asking again with the same device gives the same card.
		card("M1").andExpect(content().json("{activeCode:'A1'}"));
		card("M1").andExpect(content().json("{activeCode:'A1'}"));
		// The one code opened to school 1 is held by M1, so M2 gets an empty body.
		card("M2").andExpect(content().string(""));
		open(-1).andExpect(content().string("您输入的数值不符合要求!"));
		open(1);
		// A second opening lets M2 take A2.
		card("M2").andExpect(content().json("{activeCode:'A2'}"));
	}

	@Test
	void statisticsAndCardListReadTheGivenCards() throws Exception {
		importCodes("A1");
		open(1);
		card("M1");
		// School 1 reports one code opened and applied with activated 0, and school 4 appears in
		// the same area.
		mvc.perform(get("/activation/getActiveCodeStatistcs").param("areaCode", "3301"))
				.andExpect(content().json("{list:[{schoolId:1,opened:1,applied:1,activated:0},{schoolId:4}]}"));
		// filterKey Annex leaves only the area's school whose name contains it.
		mvc.perform(get("/activation/getActiveCodeStatistcs").param("areaCode", "3301").param("filterKey", "Annex").param("pageSize", "2"))
				.andExpect(content().json("{list:[{schoolName:'East Annex'}]}"));
		// An endTime of today still includes a card bound today, because only the date part of
		// active_time is compared.
		mvc.perform(get("/activation/getSchoolActivedCode").param("schoolId", "1").param("activeStatus", "1").param("endTime", java.time.LocalDate.now().toString()))
				.andExpect(content().json("{list:[{activeCode:'A1',fullName:'Tom Lee',schoolName:'East School'}]}"));
		// For school 2 the response body is empty.
		mvc.perform(get("/activation/getSchoolActivedCode").param("schoolId", "2").param("activeStatus", "0")).andExpect(content().string(""));
	}
}
