/*
 * Turns promotion activities from fastjson data into models, decides which activity applies to the
 * goods in a cart, and works out the price cut and the gifts for a chosen reduce rule.
 * getFromJsonArray and getFromJsonObject build the models, and the activity type string decides
 * whether sale_rule is read as one discount rule or as a list of reduce rules. Matching drops gift
 * goods and then filters the rest by sale type and by product ids in the sale scope. For one
 * PreferentialInfoModel, call matchPreferential first to store the matched goods, then
 * caculatePreferentialPrice, which reads them and stores times, then caculatePreferentialPresent,
 * which reads times.
 */
package com.jw.iworker.module.ShopSales;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.module.ShopSales.ReduceRule.Present;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShopSalesPreferentialModel implements Serializable {

	/**
	 * getFromJsonObject compares activity_type against these two strings to choose how sale_rule
	 * is parsed, and getFirstMatchPreferential skips any activity whose type equals DISCOUNT.
	 */
	public static final String REDUCE = "满减满送";
	public static final String DISCOUNT = "限时打折";

	private long id;
	private long companyId;
	private String activityName;
	private String activityType;
	/**
	 * Compared with PART_IN and PART_OUT below. Any other non-zero value leaves goods unfiltered
	 * in matchPreferential and isPreferentialContain, but is tested as an include list in
	 * getFirstMatchPreferential.
	 */
	private int saleTypeId;// 0是全部，1是部分参加，2是部分不参加
	private String saleTypeName;
	private String saleArea;// 适用区域
	private String startTime;
	private String endTime;
	/**
	 * Set only for DISCOUNT activities and null otherwise. reduceRule is set only for REDUCE
	 * activities whose rule array is non-empty.
	 */
	private DiscountRule discountRule;

	private List<ReduceRule> reduceRule;
	/**
	 * Parsed from saleScopeString and null when that string is blank or its array is empty. The
	 * raw string is kept next to it.
	 */
	private List<SaleScope> saleScope;
	private String saleScopeString;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getCompanyId() {
		return companyId;
	}

	public void setCompanyId(long companyId) {
		this.companyId = companyId;
	}

	public String getActivityName() {
		return activityName;
	}

	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}

	public String getActivityType() {
		return activityType;
	}

	public void setActivityType(String activityType) {
		this.activityType = activityType;
	}

	public int getSaleTypeId() {
		return saleTypeId;
	}

	public void setSaleTypeId(int saleTypeId) {
		this.saleTypeId = saleTypeId;
	}

	public String getSaleTypeName() {
		return saleTypeName;
	}

	public void setSaleTypeName(String saleTypeName) {
		this.saleTypeName = saleTypeName;
	}

	public String getSaleArea() {
		return saleArea;
	}

	public void setSaleArea(String saleArea) {
		this.saleArea = saleArea;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public DiscountRule getDiscountRule() {
		return discountRule;
	}

	public void setDiscountRule(DiscountRule discountRule) {
		this.discountRule = discountRule;
	}

	public List<ReduceRule> getReduceRule() {
		return reduceRule;
	}

	public void setReduceRule(List<ReduceRule> reduceRule) {
		this.reduceRule = reduceRule;
	}

	/**
	 * Always returns a new list. Null elements and elements that fail to convert are skipped, so
	 * the result can be shorter than the input.
	 */
	public static List<ShopSalesPreferentialModel> getFromJsonArray(JSONArray array) {
		List<ShopSalesPreferentialModel> preferentials = new ArrayList<>();
		if (CollectionUtils.isEmpty(array)) {
			return preferentials;
		}
		int count = array.size();
		for (int i = 0; i < count; i++) {
			JSONObject json = array.getJSONObject(i);
			if (json == null) {
				continue;
			}
			ShopSalesPreferentialModel model = getFromJsonObject(json);
			if (model == null) {
				continue;
			}
			preferentials.add(model);
		}
		return preferentials;
	}
	
	/**
	 * A missing key yields 0 or "". A key that is present but holds JSON null is read through
	 * containsKey and getString, so it yields null, not "".
	 */
	public static ShopSalesPreferentialModel getFromJsonObject(JSONObject json) {
		if (json == null) {
			return null;
		}
		long id = ShopSalesUtil.getLongValue(json, "id", 0);
		long companyId = ShopSalesUtil.getLongValue(json, "company_id", 0);
		String activityName = json.containsKey("activity_name") ? json.getString("activity_name") : "";
		String activityType = json.containsKey("activity_type") ? json.getString("activity_type") : "";
		int saleTypeId = json.containsKey("sale_type_id") ? json.getIntValue("sale_type_id") : 0;
		String saleTypeName = json.containsKey("sale_type_name") ? json.getString("sale_type_name") : "";
		String saleArea = json.containsKey("sale_area") ? json.getString("sale_area") : "";
		String startTime = json.containsKey("start_time") ? json.getString("start_time") : "";
		String endTime = json.containsKey("end_time") ? json.getString("end_time") : "";

		// sale_rule and sale_scope hold JSON text and are parsed a second time below. If that text
		// is not a JSON array, parseArray throws and the exception leaves this method.
		String saleRuleString = json.containsKey("sale_rule") ? json.getString("sale_rule") : "";
		String saleScopeString = json.containsKey("sale_scope") ? json.getString("sale_scope") : "";
		DiscountRule discountRule = null;
		List<ReduceRule> reduceRules = null;
		// Any other activity type leaves both discountRule and reduceRules null, but the sale
		// scope is still parsed.
		if (DISCOUNT.equals(activityType)) { // 限时打折
			discountRule = DiscountRule.getFromJsonString(saleRuleString);
		} else if (REDUCE.equals(activityType)) { // 满减满送
			JSONArray ruleArray = StringUtils.isNotBlank(saleRuleString) ? JSONArray.parseArray(saleRuleString) : null;
			if (CollectionUtils.isNotEmpty(ruleArray)) {
				reduceRules = ReduceRule.getFromJsonArray(ruleArray);
			}
		}

		// A blank or empty scope gives a null list, which isSaleScopeContain treats as containing
		// nothing.
		JSONArray saleScopeArray = StringUtils.isNotBlank(saleScopeString) ? JSONArray.parseArray(saleScopeString) : null;
		List<SaleScope> saleScopes = CollectionUtils.isNotEmpty(saleScopeArray) ? getSaleScopeFromJsonArray(saleScopeArray) : null;

		ShopSalesPreferentialModel model = new ShopSalesPreferentialModel();
		model.setId(id);
		model.setCompanyId(companyId);
		model.setActivityName(activityName);
		model.setActivityType(activityType);
		model.setSaleTypeId(saleTypeId);
		model.setSaleTypeName(saleTypeName);
		model.setSaleArea(saleArea);
		model.setStartTime(startTime);
		model.setEndTime(endTime);
		model.setDiscountRule(discountRule);
		model.setReduceRule(reduceRules);
		model.setSaleScope(saleScopes);
		model.setSaleScopeString(saleScopeString);
		
		return model;
	}

	/**
	 * One product in an activity's scope. It matches a cart good only when productId equals
	 * CartGoodModel.getId().
	 */
	public static class SaleScope implements Serializable {
		private long productId;
		private String productName;

		public long getProductId() {
			return productId;
		}

		public void setProductId(long productId) {
			this.productId = productId;
		}

		public String getProductName() {
			return productName;
		}

		public void setProductName(String productName) {
			this.productName = productName;
		}
		
	}

	public List<SaleScope> getSaleScope() {
		return saleScope;
	}

	public void setSaleScope(List<SaleScope> saleScope) {
		this.saleScope = saleScope;
	}

	public String getSaleScopeString() {
		return saleScopeString;
	}

	public void setSaleScopeString(String saleScopeString) {
		this.saleScopeString = saleScopeString;
	}

	/**
	 * Skips null entries and entries whose product_id reads as 0, so no scope entry ever has id 0.
	 * A missing product_name becomes "".
	 */
	public static List<SaleScope> getSaleScopeFromJsonArray(JSONArray array) {
		List<SaleScope> saleScopes = new ArrayList<>();
		if (CollectionUtils.isEmpty(array)) {
			return saleScopes;
		}

		int count = array.size();
		for (int i = 0; i < count; i++) {
			JSONObject json = array.getJSONObject(i);
			if (json == null) {
				continue;
			}
			SaleScope scope = new SaleScope();
			long productId = ShopSalesUtil.getLongValue(json, "product_id", 0);
			if (productId == 0) {
				continue;
			}
			String productName = json.containsKey("product_name") ? json.getString("product_name") : "";
			scope.setProductId(productId);
			scope.setProductName(productName);
			saleScopes.add(scope);
		}

		return saleScopes;
	}

	/**
	 * 没有参加其他促销活动的商品中取出第一个符合促销的商品
	 * 
	 * @param preferentials
	 * @param cartGoods
	 * @return
	 */
	public static ShopSalesPreferentialModel getFirstMatchPreferential(List<ShopSalesPreferentialModel> preferentials, List<CartGoodModel> cartGoods) {
		// Goods are tried in cart order, and for each good the activities are tried in list order.
		// Example: with goods A then B, where activity X fits only B and Y fits only A, the result
		// is Y because A is checked first.
		List<CartGoodModel> notPresent = CartGoodModel.getNotPresent(cartGoods);
		if (CollectionUtils.isEmpty(preferentials) || CollectionUtils.isEmpty(notPresent)) { // 活动为空或者非赠品商品为空，直接返回null
			return null;
		}
		int count = notPresent.size();
		for (int i = 0; i < count; i++) {
			CartGoodModel cartGood = notPresent.get(i);
			if (cartGood == null) {
				continue;
			}
			ShopSalesPreferentialModel preferentialModel = getFirstMatchPreferential(preferentials, cartGood);
			if (preferentialModel != null) {
				return preferentialModel;
			}
		}
		return null;
	}

	/**
	 * 判断商品是否在某个非限时打折活动的范围内
	 * 
	 * @param preferentials 当前的活动列表
	 * @param cartGood 当前商品
	 * @return 返回满足的活动
	 */
	public static ShopSalesPreferentialModel getFirstMatchPreferential(List<ShopSalesPreferentialModel> preferentials, CartGoodModel cartGood) {
		if (!CollectionUtils.isEmpty(preferentials) && cartGood != null) {
			int preferentialCount = preferentials.size();
			for (int i = 0; i < preferentialCount; i++) {
				ShopSalesPreferentialModel preferentialModel = preferentials.get(i);
				// A sale type of 0 matches any good without checking the reduce rules. Any other
				// type matches only when the good's id is in the scope (for type 2, not in a
				// non-empty scope) and the activity has at least one reduce rule.
				if (preferentialModel == null || DISCOUNT.equals(preferentialModel.getActivityType())) { // 空活动或限时打折活动直接跳过
					continue;
				}
				// 判断商品是否加入该活动
				if (preferentialModel.getSaleTypeId() == 0) {
					return preferentialModel;
				} else {
					boolean isContain = isSaleScopeContain(preferentialModel.getSaleScope(), cartGood);
					// The ternary binds as PART_OUT == id ? (scope not empty && !contained) :
					// contained. Example: scope ids [5, 7] and a good with id 7 match under
					// PART_IN but not under PART_OUT. Under PART_OUT an empty scope matches no
					// good.
					if (PART_OUT == preferentialModel.getSaleTypeId() ? CollectionUtils.isNotEmpty(preferentialModel.getSaleScope()) && !isContain : isContain) {
						List<ReduceRule> rules = preferentialModel.getReduceRule();
						if (CollectionUtils.isNotEmpty(rules)) {
							return preferentialModel;
						}
					}
				}
			}
		}

		return null;
	}

	/**
	 * Expects info to hold a non-null preferential model, because getSaleTypeId is called on it
	 * without a check.
	 */
	public static boolean matchPreferential(PreferentialInfoModel preferentialInfo, List<CartGoodModel> cartGoods) {
		if (preferentialInfo == null || CollectionUtils.isEmpty(cartGoods)) {
			return false;
		}

		ShopSalesPreferentialModel preferentialModel = preferentialInfo.getPreferentialModel();
		ReduceRule reduceRule = preferentialInfo.getReduceRule();

		// Example: non-gift goods with ids 3 and 5 and a PART_OUT scope of [5] leave [3], so the
		// method returns true. A PART_IN scope of [5] would leave [5].
		List<CartGoodModel> matchGoods = CartGoodModel.getNotPresent(cartGoods);
		int saleTypeId = preferentialModel.getSaleTypeId();
		if (saleTypeId != 0) {
			if (PART_IN == saleTypeId) {
				matchGoods = getPartIn(preferentialModel.getSaleScope(), matchGoods);
			} else if (PART_OUT == saleTypeId) {
				matchGoods = getPartOut(preferentialModel.getSaleScope(), matchGoods);
			}
		}
		// Stores the list even when it is empty. A later caculatePreferentialPrice then returns at
		// once and leaves the info's earlier results unchanged.
		preferentialInfo.setMatchCartGoods(matchGoods);
		return !CollectionUtils.isEmpty(matchGoods);
	}

	/**
	 * Reads the matched goods that matchPreferential stored, and needs info to carry a non-null
	 * reduce rule. If it returns early, satisfy, reducePrice and times are not reset.
	 */
	public static void caculatePreferentialPrice(PreferentialInfoModel info, List<CartGoodModel> cartGoods) {
		
		if(info == null) {
			return;
		}

		ShopSalesPreferentialModel preferentialModel = info.getPreferentialModel();
		ReduceRule rule = info.getReduceRule();

		List<CartGoodModel> matchGoods = info.getMatchCartGoods(); //当前活动能匹配的商品
		if (CollectionUtils.isEmpty(matchGoods)) {
			return;
		}

		boolean isLimitRoof = "1".equals(rule.getLimitRoof());

		double[] totalInfo = CartGoodModel.getTotalInfo(matchGoods); //匹配商品的信息包含数量，金额
		double matchCount = totalInfo[0]; //能匹配的商品数量
		double matchAmount = totalInfo[1]; //能匹配的商品总金额
		
		boolean satify = false;
		double reducePrice = 0;
		double times = 0;
		// "1" counts pieces and "0" counts money. Example: limit 100 and matched amount 250 give
		// times = floor(2.5) = 2. Any other condition leaves times at 0.
		if ("1".equals(rule.getLimitCondition())) {
			times = Math.floor(matchCount / rule.getLimitAmount()); //满足条件的次数
		} else if ("0".equals(rule.getLimitCondition())) {
			times = Math.floor(matchAmount / rule.getLimitAmount());
		}
		info.setTimes(times);

		// The discount is given in tenths. Example: a discount of 8 gives 0.8, so an amount of 200
		// with enough pieces is cut by 200 - 160 = 40. times does not affect this branch.
		if ("1".equals(rule.getLimitCondition()) && "1".equals(rule.getDiscountUnit())) { // 达到limit num个，打折
			double limitValue = rule.getLimitAmount();
			double discount = rule.getDiscount() / 10.0;
			if (matchCount >= limitValue) {
				reducePrice = matchAmount - matchAmount * discount;
				satify = true;
			}
		} else if ("1".equals(rule.getLimitCondition()) && "0".equals(rule.getDiscountUnit())) { // 达到limit num个，每增加X个，就减Y块钱
			double limitValue = rule.getLimitAmount();
			double reduceCash = rule.getDiscount();
			if (times >= 1 && isLimitRoof) {
				reducePrice = reduceCash * times;
				satify = true;
			} else if (times >= 1 && !isLimitRoof) {
				reducePrice = reduceCash;
				satify = true;
			}
		} else if ("0".equals(rule.getLimitCondition()) && "1".equals(rule.getDiscountUnit())) { // 达到limit X元，打折
			double limitValue = rule.getLimitAmount();
			double discount = rule.getDiscount() / 10.0;
			if (matchAmount >= limitValue) {
				reducePrice = matchAmount - matchAmount * discount;
				satify = true;
			}
		} else if ("0".equals(rule.getLimitCondition()) && "0".equals(rule.getDiscountUnit())) { // 达到limit X元，每增加X元，就减Y块钱
			double limitValue = rule.getLimitAmount();
			double reduceCash = rule.getDiscount();
			if (times >= 1 && isLimitRoof) {
				reducePrice = reduceCash * times;
				satify = true;
			}else if (times >= 1 && !isLimitRoof) {
				reducePrice = reduceCash;
				satify = true;
			}
		}
		// Any condition or unit value other than "0" or "1" leaves satisfy false and reducePrice
		// 0.
		info.setIsSatisfy(satify);
		info.setReducePrice(reducePrice);
	}

	/**
	 * Needs non-null info and rule, and relies on the times that caculatePreferentialPrice stored,
	 * so it must run after that method.
	 */
	public static void caculatePreferentialPresent(PreferentialInfoModel info, List<CartGoodModel> cartGoods) {
		ShopSalesPreferentialModel preferentialModel = info.getPreferentialModel();
		ReduceRule rule = info.getReduceRule();

		List<CartGoodModel> matchGoods = info.getMatchCartGoods(); //当前活动能匹配的商品
		if (CollectionUtils.isEmpty(matchGoods)) {
			return;
		}
		
		boolean isLimitRoof = "1".equals(rule.getLimitRoof());
		
		double[] totalInfo = CartGoodModel.getTotalInfo(matchGoods);
		double times = info.getTimes();
		

		// addAll copies references, so setPresentCount below changes the same Present objects that
		// the rule holds.
		List<Present> presents = new ArrayList<Present>();
		
		
		String presentType = rule.getPresentType(); //0代表赠品,1代表任意搭配
		List<Present> presentList = rule.getPresent(); //赠品列表
		double presentLimitPrice = rule.getPresentMoney(); //任意搭配最高价格限制

		// Below one qualifying time, all gift results are cleared and no gifts are offered.
		if (times < 1) {
			info.setPresents(presents);
			info.setPresentLimitPrice(0);
			info.setHasPresent(false);
			return;
		}
		
		// Free-choice gifts start with a selected count of 0 so the buyer can pick. With the roof,
		// the value cap grows with times. Example: a cap of 50 and times 3 give 150, or 50 without
		// the roof.
		if ("1".equals(presentType) && "1".equals(rule.getLimitCondition())) { // 任意搭配并且按照达到limit num个
			if (times >= 1 && isLimitRoof) { //上不封顶
				presents.addAll(presentList);
				setPresentCount(presents, 0);
				presentLimitPrice = presentLimitPrice * times;
			}else if (times >= 1 && !isLimitRoof) { //上封顶
				presents.addAll(presentList);
				setPresentCount(presents, 0);
			}else {
				presentLimitPrice = 0;
			}
		}else if ("1".equals(presentType) && "0".equals(rule.getLimitCondition())) { //任意搭配并且按照满X元
			if (times >= 1 && isLimitRoof) {
				presents.addAll(presentList);
				setPresentCount(presents, 0);
				presentLimitPrice = presentLimitPrice * times;
			}else if (times >= 1 && !isLimitRoof) {
				presents.addAll(presentList);
				setPresentCount(presents, 0);
			}else {
				presentLimitPrice = 0;
			}
		}else {
			presentLimitPrice = 0; //非任意搭配没有价格限制
			// Fixed gifts get amount × times with the roof and amount × 1 without. Example: an
			// amount of 2 and times 3 give a selected count of 6, or 2. The value cap stays 0
			// here.
			if ("0".equals(presentType) && "1".equals(rule.getLimitCondition())) { //赠品, 按照达到limit num个
				if (times >= 1 && isLimitRoof) {
					presents.addAll(presentList);
					setPresentCount(presents, times);
				}else if (times >= 1 && !isLimitRoof) {
					presents.addAll(presentList);
					setPresentCount(presents, 1);
				}
			}else if ("0".equals(presentType) && "0".equals(rule.getLimitCondition())) { //赠品，满X元送
				if (times >= 1 && isLimitRoof) {
					presents.addAll(presentList);
					setPresentCount(presents, times);
				}else if (times >= 1 && !isLimitRoof) {
					presents.addAll(presentList);
					setPresentCount(presents, 1);
				}
			}
		}
		
		// A present type of "-1" or any unknown value adds nothing, so hasPresent is false.
		if(CollectionUtils.isEmpty(presents)) { //是否有赠品
			info.setHasPresent(false);
		}else {
			info.setHasPresent(true);
		}
		
		info.setPresents(presents);
		info.setPresentLimitPrice(presentLimitPrice);
	}

	/**
	 * Filters goods the same way matchPreferential does, but stores nothing and returns false when
	 * the model is null instead of failing.
	 */
	public static boolean isPreferentialContain(PreferentialInfoModel info, List<CartGoodModel> cartGoods) {
		if(info == null) {
			return false;
		}
		ShopSalesPreferentialModel preferentialModel = info.getPreferentialModel();
		if(preferentialModel == null) {
			return false;
		}
		
		List<CartGoodModel> matchGoods = CartGoodModel.getNotPresent(cartGoods);
		int saleTypeId = preferentialModel.getSaleTypeId();
		if (saleTypeId != 0) {
			if (PART_IN == saleTypeId) {
				matchGoods = getPartIn(preferentialModel.getSaleScope(), matchGoods);
			} else if (PART_OUT == saleTypeId) {
				matchGoods = getPartOut(preferentialModel.getSaleScope(), matchGoods);
			}

		}
		return !CollectionUtils.isEmpty(matchGoods);
	}

	/**
	 * Possible values of saleTypeId. The matching methods test the all-goods case with the literal
	 * 0, which equals ALL_IN.
	 */
	public static final int ALL_IN = 0;
	public static final int PART_IN = 1;
	public static final int PART_OUT = 2;

	/**
	 * 取得参加活动的商品 这里只取ID相同即可
	 * 
	 * @param saleScope
	 * @param cartGoods
	 * @return
	 */
	public static List<CartGoodModel> getPartIn(List<SaleScope> saleScope, List<CartGoodModel> cartGoods) {
		// Keeps cart order and drops null goods. An empty scope returns an empty list, so no good
		// joins.
		List<CartGoodModel> matchGoods = new ArrayList<CartGoodModel>();
		if (CollectionUtils.isEmpty(saleScope) || CollectionUtils.isEmpty(cartGoods)) {
			return matchGoods;
		}

		int count = cartGoods.size();
		for (int i = 0; i < count; i++) {
			CartGoodModel cartGood = cartGoods.get(i);
			if (cartGood == null) {
				continue;
			}
			boolean isContain = isSaleScopeContain(saleScope, cartGood);
			if (isContain) {
				matchGoods.add(cartGood);
			}
		}

		return matchGoods;
	}

	/**
	 * 取得不参加活动的商品，这里只取出ID就可以了
	 * 
	 * @param saleScope
	 * @param cartGoods
	 * @return
	 */
	public static List<CartGoodModel> getPartOut(List<SaleScope> saleScope, List<CartGoodModel> cartGoods) {
		// An empty scope also returns an empty list here, not every good, so PART_OUT with no
		// scope matches nothing.
		List<CartGoodModel> matchGoods = new ArrayList<CartGoodModel>();
		if (CollectionUtils.isEmpty(saleScope) || CollectionUtils.isEmpty(cartGoods)) {
			return matchGoods;
		}

		int count = cartGoods.size();
		for (int i = 0; i < count; i++) {
			CartGoodModel cartGood = cartGoods.get(i);
			if (cartGood == null) {
				continue;
			}
			boolean isContain = isSaleScopeContain(saleScope, cartGood);
			if (!isContain) {
				matchGoods.add(cartGood);
			}
		}

		return matchGoods;
	}

	/**
	 * 判断商品是否在商品活动限制的范围内
	 * 
	 * @param saleScope
	 * @param cartGood
	 * @return
	 */
	public static boolean isSaleScopeContain(List<SaleScope> saleScope, CartGoodModel cartGood) {
		// Linear scan comparing ids with ==. A null or empty scope contains nothing.
		if (CollectionUtils.isEmpty(saleScope) || cartGood == null) {
			return false;
		}
		int scopeCount = saleScope.size();
		for (int j = 0; j < scopeCount; j++) {
			SaleScope scope = saleScope.get(j);
			if (scope.getProductId() == cartGood.getId()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Changes each Present in place: selectCount becomes amount × times and time records times. A
	 * times of 0 sets every selected count to 0.
	 */
	public static void setPresentCount(List<Present> presents, double times) {
		if (CollectionUtils.isEmpty(presents)) {
			return;
		}
		
		int count = presents.size();
		for(int i = 0; i < count; i++) {
			Present present = presents.get(i);
			present.setSelectCount(present.getAmount() * times);
			present.setTime(times);
		}
	}
	
	/**
	 * Returns "" for a null rule. Limits and discounts are doubles, so concatenation prints them
	 * with a decimal, such as 100.0. Condition or unit pairs outside "0" and "1" produce no main
	 * clause.
	 */
	public static String getRuleString(ReduceRule rule) {
		StringBuffer tip = new StringBuffer();

		if (rule == null) {
			return tip.toString();
		}

		// The roof flag changes the cash wording to a repeating "每满" form and adds the trailing
		// suffix.
		boolean isRoof = "1".equals(rule.getLimitRoof());
		if ("1".equals(rule.getLimitCondition()) && "1".equals(rule.getDiscountUnit())) {
			double limitNum = rule.getLimitAmount();
			double percent = rule.getDiscount();
			tip.append("满" + limitNum + "件打" + percent + "折");
		} else if ("1".equals(rule.getLimitCondition()) && "0".equals(rule.getDiscountUnit())) {
			double limitNum = rule.getLimitAmount();
			double amount = rule.getDiscount();
			if(isRoof) {
				tip.append("每满" + limitNum + "件减" + amount + "元");
			}else {
				tip.append("满" + limitNum + "件减" + amount + "元");
			}
		} else if ("0".equals(rule.getLimitCondition()) && "1".equals(rule.getDiscountUnit())) {
			double limitPrice = rule.getLimitAmount();
			double percent = rule.getDiscount();
			tip.append("满" + limitPrice + "元打" + percent + "折");
		} else if ("0".equals(rule.getLimitCondition()) && "0".equals(rule.getDiscountUnit())) {
			double limitPrice = rule.getLimitAmount();
			double amount = rule.getDiscount();
			if (isRoof) {
				tip.append("每满" + limitPrice + "元减" + amount + "元");
			} else {
				tip.append("满" + limitPrice + "元减" + amount + "元");
			}
		}

		// -1 代表没有赠品,0代表赠品,1代表任意搭配
		String presentType = rule.getPresentType();
		if ("-1".equals(presentType)) {

		} else if ("1".equals(presentType)) {
			tip.append("，送赠品任意搭配" );
		} else if ("0".equals(presentType)) {
			tip.append("，送赠品");
		}
		// Added for every rule kind, including rate discounts, although caculatePreferentialPrice
		// applies the roof only to cash cuts.
		if (isRoof) {
			tip.append("，上不封顶");
		}

		return tip.toString();
	}

}
