/*
 * Defines the server host and port as strings, four status codes and a set of integer request
 * identifiers, all static final, with no behaviour of its own.
 */
package com.dradatro.tagou.agorapi;

public class HttpStaticApi {
  /**
   * IP and PORT are separate strings, so whoever builds an address has to join them, for example
   * IP + ":" + PORT.
   */
  public static final String IP="192.168.0.0.1";
  public static final String PORT="8008";

  /**
   * Status codes 200, 300, 400 and 401 are separate from SUCCESS_HTTP (10000) and FAILURE_HTTP
   * (40001) at the bottom, so a result checked against one pair will not match the other.
   */
  public static final int REQUESTSUCCESS=200;
  public static final int REQUESTFAILURE=300;
  public static final int REQUESTTOKENINVALID=400;
  public static final int REQUESTTOKENCONFLICT=401;

  /**
   * The 10000-series identifiers in this class are scattered through the file and cover 10001 to
   * 10053; 10054 is the lowest value above them not yet used here.
   */
  public static final int SAVE_VIDEO_MSG_CODE=10053;
  public static final int GET_VIDEO_AUTH_CODE=10051;
  

  /**
   * This block uses each value from 101 to 124 exactly once.
   */
  public static final int CLASSLIST = 124;
  public static final int STUDENTLIST = 122;
  public static final int STUDENTDETIL = 123;
  public static final int TEACHLIST = 120;
  public static final int TEACHDETIL = 121;
  public static final int GETIDEACALLBACK = 119;
  public static final int REPHONE = 118;
  public static final int BUSINESSOPEN = 116;
  public static final int BUSINESS = 117;
  public static final int ABOUTUS = 115;
  public static final int GETSYSMES = 114;
  public static final int GETQINIUTOKEN = 113;
  public static final int GETQUESTIONDETIL = 112;
  public static final int GETQUESTION = 111;
  public static final int CALLUS = 110;
  public static final int RENEWPASSWORD = 109;
  public static final int GETTELRECORD = 108;
  public static final int ATTENDANCETYPE = 107;
  public static final int ATTENDANCERECORD = 106;
  public static final int LOGOUT = 105;
  public static final int FINDPWD = 104;
  public static final int REGISTERED = 103;
  public static final int INLOGIN = 102;
  public static final int SENDCODE = 101;// 请求验证码
  public static final int CHECKMOBILE_CODDE=10043;
  public static final int GETPHOTO_CODDE=10044;
  public static final int GETCHILDINFO_CODDE=10045;//获取儿童信息
  public static final int GETURLCODE_CODE=10046;
  public static final int GETPAYRESULT_CODE=10047;
  public static final int WxPay_CODE=10041;
  public static final int GETBANNERWEB_CODE=10048;//获取广告
  public static final int GETCHILDMSG_CODE=10049;//获取孩子信息
  public static final int SAVECHILDMSG_CODE=10050;//保存孩子信息
  public static final int PayOrderList_CODE=10040;//查询支付订单列表方法
  public static final int PayPlatformList_CODE=10039;//查询支付平台列表方法
  public static final int OpenBusiness_CODE=10038;//开通业务方法
  public static final int WxPayQuery_CODE=10042;//查询Native支付订单方法接口
  public static final int MobileProductList_CODE=10037;//查询手机产品列表
  public static final int LEAVE_PROCESS_CODE = 10036;// 获取请假流程
  /**
   * PENDINGAUDITLIST_CODE holds 10036, the same as LEAVE_PROCESS_CODE, so a check against either
   * value also matches the other, and a switch cannot list both as case labels.
   */
  public static final int PENDINGAUDITLIST_CODE = 10036;
  public static final int HURRYUP_CODE = 10034;// 催促
  public static final int LEAVERECORD_CODE = 10033;// 请假记录
  public static final int LEAVEDETAIL_CODE = 10032;// 请假详情
  public static final int QUERYBIZINFO_CODE = 10030;// 查询业务信息
  public static final int PARENTINFO_CODE = 10029;// 家长信息
  public static final int ADDLEAVE_CODE = 10035;// 提交请假
  public static final int AGREE_CODE = 10028;// 同意进群
  
  
  public static final int GET_VIDEO_LIST_CODE = 10052;
  
  public static final int HTTP_ADDCHILDREN = 10009;
  public static final int HTTP_CHECKAPPVERSION=10027;
  public static final int HTTP_ADDPARENT = 10017;
  public static final int HTTP_BALANCE = 10025;
  public static final int HTTP_CHILD = 10001;
  public static final int HTTP_CHILDMSG = 10003;
  public static final int HTTP_CHILDRENINFO = 10019;
  public static final int HTTP_DELETECHILDREN = 10026;
  public static final int HTTP_DETAILINTERACTMESSAGE = 10022;
  public static final int HTTP_EXAM = 10007;
  public static final int HTTP_EXAMCURVE = 10008;
  /**
   * HTTP_LISTCHILDREN repeats HTTP_EXAMCURVE's 10008, with the same effect on comparisons and case
   * labels as the 10036 pair above.
   */
  public static final int HTTP_LISTCHILDREN = 10008;
  public static final int HTTP_LISTCITY = 10014;
  public static final int HTTP_LISTCLASS = 10012;
  public static final int HTTP_LISTCONSUME = 10023;
  public static final int HTTP_LISTCOURSE = 10005;
  public static final int HTTP_LISTEXAM= 10006;
  public static final int HTTP_LISTGRADE = 10011;
  public static final int HTTP_LISTINTERACTMESSAGE = 10021;
  public static final int HTTP_LISTINTERACTMESSAGEBEFOREMSG = 10031;
  public static final int HTTP_LISTORIGINAL = 10018;
  public static final int HTTP_LISTPARENTBYSTUDENTID = 10016;
  public static final int HTTP_LISTPROVINCE = 10013;
  public static final int HTTP_LISTREGION = 10015;
  public static final int HTTP_LISTSCHOOL = 10010;
  public static final int HTTP_NAVI = 10004;
  public static final int HTTP_OTHERCHILD = 10002;
  /**
   * HTTP_TEST, 10000000, lies far outside the other ranges, so it cannot collide with them.
   */
  public static final int HTTP_TEST = 10000000;
  public static final int HTTP_UPDATECHILDREN = 10020;
  public static final int HTTP_UPDATEPARENTINFO = 10024;
  public static final int SUCCESS_HTTP = 10000;
  public static final int FAILURE_HTTP = 40001;

}
