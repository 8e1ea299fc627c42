/*
 * Holds the operation-name strings that QueryService passes as the first argument to
 * HttpRequests.request, each paired with a response type there. The constants are plain string
 * literals with no lookup or validation in this class.
 */
package cn.valrevan.app.service;

/**
 * The values do not follow a single pattern. MI_BX_LIST is "getMiBXList" with a capital BX, and
 * CHRONIC_BENEFIT_DETAIL has no get prefix. Editing a value therefore changes the string sent with
 * the request, not only the Java name.
 */
public class ServiceNames {

  /**用户基本信息**/
  public static final String USER_BASIC_INFO = "getUserBasicInfo";
  /**用户基本摘要信息**/
  public static final String USER_BRIEF_INFO = "getUserBriefInfo";
  /**用户详细基本信息**/
  public static final String USER_DETAIL_INFO = "getUserDetailInfo";
  /**参与险种信息**/
  public static final String JOIN_INSURANCE_INFO = "getJoinInsuranceInfo";
  /**工作信息**/
  public static final String EMPLOYMENT_INFO = "getEmploymentInfo";

  /**社保缴费信息**/
  public static final String SI_STATE_LIST = "getSiStateList";
  /**社保缴费状态**/
  public static final String SI_STATE_LIST_DETAIL = "getSiStateListDetail";
  /**社保缴费详单**/
  public static final String SI_PAYMENT_DETAIL = "getSiPaymentDetail";

  /**城镇居民医疗保险账户情况**/
  public static final String MI_STATE_LIST = "getMiStateList";
  /**医疗账户信息**/
  public static final String MEDICAL_ACCOUNT_INFO = "getMedicalAccountInfo";
  /** 城镇职工有个人账户的统筹医疗账户情况信息**/
  public static final String GRADE_MI_ACCOUNT = "getGradeMiAccount";
  /**	城镇职工无个人账户的统筹医疗账户情况信息**/
  public static final String SINGLE_MI_ACCOUNT = "getSingleMiAccount";
  /**医疗账户变更记录**/
  public static final String MI_ACCOUNT_CHANGE_LIST = "getMiAccountChangeList";


  /** 城镇居民大病报销信息**/
  public static final String MI_BX_LIST = "getMiBXList";
  /** 城镇居民大病费用报销详细信息**/
  public static final String MI_BX_DETAIL = "getMiBXDetail";

  /**养老金参保信息**/
  public static final String OLD_PENSION_LIST = "getOldPensionList";
  /**养老金缴费核定信息**/
  public static final String OLD_PENSION_DETAIL = "getOldPensionDetail";

  /**基本医疗门诊统筹报销记录**/
  public static final String TREATMENT_DETAIL = "getTreatmentDetail";

  /**异地门诊统筹报销记录**/
  public static final String REMOTE_DETAIL = "getRemoteDetail";

  /**职工生育报销**/
  public static final String FAMILY_EXPENSES = "getFamilyExpenses";

  /**待遇说明**/
  public static final String COMMON_EXPLAIN = "getCommonExplain";

  /**城镇居民慢性病门诊补助审核****/
  public static final String CHRONIC_BENEFIT_DETAIL = "ChronicBenefitDetail";

  /**保存用户注册信息****/
  public static final String SAVE_REGISTER = "saveRegister";

  }
