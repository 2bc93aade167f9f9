/*
 * Service that hands out activation codes and manages school quotas for them, all by delegating to
 * injected card, school-opening-record, organization and user-detail services, with no state of
 * its own. openCardToSchool writes each school's opening count, capped by the platform's card
 * totals. getActiveCard reads that count to decide whether a MAC address may take a free code.
 * activeCodeImport adds codes from an uploaded file to the pool. The two paged queries report
 * per-school counts over an area and list a school's cards with user names attached.
 */
package com.we.biz.activation.service;

import com.we.base.activation.dto.CardDto;
import com.we.base.activation.dto.SchoolOpeningRecordDto;
import com.we.base.activation.param.CardAddParam;
import com.we.base.activation.param.CardSearchParam;
import com.we.base.activation.param.SchoolOpeningRecordAddParam;
import com.we.base.activation.param.SchoolOpeningRecordUpdateParam;
import com.we.base.activation.service.IZrtCardBaseService;
import com.we.base.activation.service.IZrtSchoolOpeningRecordBaseService;
import com.we.base.organization.dto.OrganizationDto;
import com.we.base.organization.param.OrganizationListAreaCodeParam;
import com.we.base.organization.param.OrganizationListKeywordParam;
import com.we.base.organization.service.IOrganizationBaseService;
import com.we.biz.activation.dto.CardBizDto;
import com.we.biz.activation.dto.SchoolOpeningRecordBizDto;
import com.we.biz.activation.util.ImportFileUtil;
import com.we.biz.user.dto.UserInfoDto;
import com.we.biz.user.service.IUserDetailService;
import com.we.core.common.util.CollectionUtil;
import com.we.core.common.util.Util;
import com.we.core.db.page.Page;
import com.we.core.db.util.BeanTransferUtil;
import com.we.core.web.annotation.NotValid;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

@Service
public class ZrtCardBizService implements IZrtCardBizService {
	@Autowired
	private IZrtCardBaseService zrtCardBaseService;
	/**
	 * Per-school opening records hold the quota: written by openCardToSchool and read by
	 * getActiveCard and getActiveCodeStatistcs.
	 */
	@Autowired
	private IZrtSchoolOpeningRecordBaseService zrtSchoolOpeningRecordBaseService;
	@Autowired
	private IOrganizationBaseService organizationBaseService;

	
	@Autowired
	private IUserDetailService userDetailService;
	/**
	 * Returns the card already bound to the MAC code; otherwise it binds a new one only while the
	 * school's quota has room, then reads the binding again.
	 */
	public CardDto getActiveCard(CardSearchParam param) {
		CardDto cardDto = zrtCardBaseService.getActiveCard(param.getMacCode());
		// 当MAC地址第一次使用时，读取此校对应的可用记录个数，判断是否需要从可用激活码列表中分配一个
		if(Util.isEmpty(cardDto)){
			//此MAC地址第一次使用
			SchoolOpeningRecordDto schoolRecordDto = zrtSchoolOpeningRecordBaseService.getSchoolOpeningRecord(param.getSchoolId());
			int  total = 0;
			if(!Util.isEmpty(schoolRecordDto)){
				 total =  schoolRecordDto.getOpeningCount();
			}
			int activedTotal = zrtCardBaseService.getSchoolActivedCount(0, param.getSchoolId());
			// Example: an opening count of 5 with 5 codes counted leaves 0, so updateCard is
			// skipped and the re-read below finds no card. A school with no record has a quota of
			// 0 and never gets a card.
			int noActivedTotal = total - activedTotal;
			if(noActivedTotal > 0){
				//更新可用激活码表
				zrtCardBaseService.updateCard(param);
			}
			// Looked up again because updateCard does not return the card; this yields whatever
			// updateCard bound, or nothing.
			cardDto = zrtCardBaseService.getActiveCard(param.getMacCode());
		}
		
		return cardDto;
	}

	/**
	 * Returns an empty message on success, or a Chinese error text when the request is rejected.
	 */
	public String openCardToSchool(long schoolId, int number) {
		String message = "";
		//1、开通学校，校验数据合理性(平台目前剩余可用激活码总数>预期使用激活码总数)
		int total = zrtCardBaseService.getActivedCount();
		int openCount = zrtSchoolOpeningRecordBaseService.getOpeningRecordCount();
		// Example: 100 counted platform codes, 90 already assigned to schools and a request for 20
		// give 90+20-100 = 10 > 0, so it is rejected and the message reports 10 codes left.
		if(openCount+number - total > 0 ){
			message = "平台还剩余"+(total - openCount)+"个激活码未被分配，不足以提供此次开通，请联系管理员!";
			return message;
		}
		//2、数据插入数据库
		SchoolOpeningRecordAddParam addParam = new SchoolOpeningRecordAddParam();
		addParam.setSchoolId(schoolId);
		addParam.setOpeningCount(number);
		addParam.setOpeningTime(new Date());
		//查询该学校是否开通过本功能
		SchoolOpeningRecordDto schoolRecordDto = zrtSchoolOpeningRecordBaseService.getSchoolOpeningRecord(schoolId);
		if(Util.isEmpty(schoolRecordDto)){
			//未开通过本功能
			if(number < 0){
				message = "您输入的数值不符合要求!";
				return message;
			}
			zrtSchoolOpeningRecordBaseService.addOne(addParam);
		}else{
			//已开通过，在原开通数量上累加，累加后不得少于已使用的激活码数
			SchoolOpeningRecordUpdateParam updateParam = new SchoolOpeningRecordUpdateParam();
			updateParam.setId(schoolRecordDto.getId());
			updateParam.setSchoolId(schoolId);
			updateParam.setOpeningTime(new Date());
			int  openingCount =  schoolRecordDto.getOpeningCount();
			int activedTotal = zrtCardBaseService.getSchoolActivedCount(-1, schoolId);
			// Example: an opening count of 10 with 7 codes counted allows number = -3 (new count
			// 7) but rejects -4, since 10-4-7 = -1.
			if( openingCount + number - activedTotal < 0){
				message = "您输入的数值不符合要求!";
				return message;
			}
			updateParam.setOpeningCount(openingCount + number);
			zrtSchoolOpeningRecordBaseService.updateOne(updateParam);
		}
		return message;
	}

	/**
	 * Turns the request into an uploaded file, reads its lines as codes and stores them all in one
	 * batch. It returns a Chinese status text instead of throwing on an empty upload or duplicate
	 * codes.
	 */
	public String activeCodeImport(HttpServletRequest request)  throws IOException {
		MultipartFile file = ImportFileUtil.transition(request);
		if(file == null){
			return "上传文件不可为空";
		}
		ArrayList<String> alllist = ImportFileUtil.readFile(file);
		// If any code in the file is already stored, the whole import is refused and nothing is
		// inserted.
		List<CardDto> existlist = zrtCardBaseService.isExistActiveCode(alllist);
		if(!Util.isEmpty(existlist)){
			return "已存在";
		}
		List<CardAddParam> recordList = CollectionUtil.list();
		CardAddParam addParam = null ;
		for(String code : alllist){
			addParam = new CardAddParam();
			addParam.setActiveCode(code);
			// Each new code starts with status 0 and school id 0 until getActiveCard binds it.
			addParam.setActiveStatus(0);
			addParam.setImportTime(new Date());
			addParam.setSchoolId(0L);
			recordList.add(addParam);
		}
		zrtCardBaseService.addMore(recordList);
		return "导入成功";
	}

	/**
	 * Builds one row per organization on the requested area page, holding the school's opening
	 * count and two card counts.
	 */
	public Page<SchoolOpeningRecordBizDto> getActiveCodeStatistcs(Page page,@NotValid String areaCode,@NotValid String filterKey){
		List<OrganizationDto> organizationDtoList = CollectionUtil.list();
		Page<OrganizationDto> organizationDtos = null;
		Page<SchoolOpeningRecordBizDto> schoolOpeningRecordBizDtoPage = new Page<SchoolOpeningRecordBizDto>();
		List<SchoolOpeningRecordBizDto> schoolOpeningRecordBizDtoList = CollectionUtil.list();

		// A keyword only narrows the current area page; it never brings in organizations from
		// other pages.
		if(!Util.isEmpty(filterKey) && !"".equals(filterKey)){
			organizationDtoList = organizationBaseService.listByAreaCode(new OrganizationListAreaCodeParam(areaCode),page);
			organizationDtos = organizationBaseService.list4Search(new OrganizationListKeywordParam(filterKey), new Page<OrganizationDto>().setPageSize(Integer.MAX_VALUE));
			// With a keyword, this area page keeps the OrganizationDtos the unpaged search also finds.
			organizationDtoList.retainAll(organizationDtos.getList());
		}else {
			organizationDtoList = organizationBaseService.listByAreaCode(new OrganizationListAreaCodeParam(areaCode),page);
		}
		for(OrganizationDto organizationDto : organizationDtoList){
			SchoolOpeningRecordDto schoolRecordDto = zrtSchoolOpeningRecordBaseService.getSchoolOpeningRecord(organizationDto.getId());
			int  total = 0;
			if(!Util.isEmpty(schoolRecordDto)){
				total =  schoolRecordDto.getOpeningCount();
			}
			int activedTotal = zrtCardBaseService.getSchoolActivedCount(2,organizationDto.getId());
			int applTotal = zrtCardBaseService.getSchoolActivedCount(1,organizationDto.getId());
			schoolOpeningRecordBizDtoList.add(new SchoolOpeningRecordBizDto(organizationDto.getId(),organizationDto.getName(),activedTotal, total,applTotal));
		}
		// The returned Page is newly built and only its list is set.
		return schoolOpeningRecordBizDtoPage.setList(schoolOpeningRecordBizDtoList);
	}

	/**
	 * Lists a school's cards filtered by platform type, status and time range, adding the user
	 * name, full name and school name to each.
	 */
	public Page<CardBizDto> getSchoolActivedCode(Page page, long schoolId,@NotValid String plateType, int activeStatus, Date startTime, Date endTime){
		CardSearchParam searchParam = new CardSearchParam(schoolId,plateType,activeStatus,startTime,endTime);
		Page cardDtoPage = zrtCardBaseService.getSchoolActivedCode(page,searchParam);
		if(Util.isEmpty(cardDtoPage.getList())){
			// An empty result returns null, not an empty page.
			return null;
		}
		List<CardBizDto>  cardBizDtoList = BeanTransferUtil.toList(cardDtoPage.getList(),CardBizDto.class);
		for(CardBizDto cardBizDto : cardBizDtoList){
			// One user lookup per card; cards whose user is not found keep empty name fields.
			UserInfoDto userInfoDto = userDetailService.detail(cardBizDto.getUserId());
			if(!Util.isEmpty(userInfoDto)){
				cardBizDto.setUserName(userInfoDto.getName());
				cardBizDto.setFullName(userInfoDto.getFullName());
				cardBizDto.setSchoolName(userInfoDto.getSchoolInfo().getName());
			}

		}

		return  cardDtoPage.setList(cardBizDtoList);
	}

}
