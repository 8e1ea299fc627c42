package cn.valrevan.app.request;

/**
 * 服务器端API常量集合
 * 
 */
public class ApiMethods {

	// ------------------------------------------------------------------------
	/** 我待评价列表查询 */
	public static final String MY_WOULD_EVA_LIST = "getMyWouldEvaList";
	/** 我已评价列表查询 */
	public static final String MY_HAVE_EVA_LIST = "getMyHaveEvaList";
	/** 我的评价详细信息查询 */
	public static final String MY_EVA_DETAIL = "getMyEvaDetail";
	/** 用户信息评价提交 */
	public static final String SUBMIT_EVA_INFO = "submitEvaInfo";

	// ------------------------------------------------------------------------
	/** 提交意见信息 */
	public static final String SUBMIT_ADVICE = "submitAdvice";
	/** 获取首页推荐图片信息 */
	public static final String GET_TURN_IMG = "get_turnimg";

	// ------------------------------------------------------------------------
	/** 理赔单详情 */
	public static final String STATEMENTS_INFO = "statements_info";
	/** 获取知识库详情或获取今日推荐 */
	public static final String STATEMENTS_KNOWLEDGE = "sratements_knowledge";
	/** 获取待领取理赔单或已领取理赔单列表 */
	public static final String STATEMENTS_LIST = "statements_list";
    /** 获取知识库详情或获取今日推荐 */
    public static final String MEDICAL_KNOWLEDGE = "get_medical_knowledge";

    // ------------------------------------------------------------------------
    /** 就医记录*/
    public static final String COST_DETAIL_LIST = "get_cost_detail_list";
    /** 费用统计*/
    public static final String COST_YEAR_STAT = "get_cost_year_stat";
    /** 费用统计明细*/
    public static final String COST_YEAR_STAT_DEL = "get_cost_year_stat_del";
	// ------------------------------------------------------------------------
	/** 获取资讯信息列表 */
	public static final String DOC_SS_INFO_LIST = "get_doc_ss_info_list";
}
