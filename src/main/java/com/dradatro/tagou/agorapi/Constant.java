/*
 * Gathers the program's shared string keys and integer codes in one class of static fields, with
 * no methods and no instance state, so other classes refer to a key or code by name instead of
 * repeating the literal. Most fields are final, but some are plain mutable statics that any code
 * can reassign at runtime. Several names hold the same value, so comparing against one of them
 * also matches the other.
 */
package com.dradatro.tagou.agorapi;

/**
 * 常量
 */
public class Constant {

    /**
     * Not final, so any class can switch it at runtime and every reader of Constant.ISTEST sees
     * the new value; it starts as false.
     */
    public static boolean ISTEST = false;                       //是否是测试环境
    /**
     * Each static final String here set from a literal is a compile-time constant, so classes that
     * use it get the value copied in when they are compiled and must be recompiled when it
     * changes.
     */
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";// 这里记住改成你自己的APPID

    public static final String LASTVERSION = "lastVersion";

    /**
     * CALL_IN and CALL_OUT are non-final ints, 1 and 2, so they cannot be used as switch case
     * labels and can be reassigned; compare them with if and ==.
     */
    public static int CALL_IN = 1;

    public static int CALL_OUT = 2;

    // 消息类型
    public static final String MESSAGE_ATTR_IS_VOICE_CALL = "is_voice_call";
    public static final String MESSAGE_ATTR_IS_VIDEO_CALL = "is_video_call";
    /**
     * Holds the same string, "msgtype", as MSGTYPE below, so either name yields the identical key;
     * MSGTYPE_KEY is "msgType", and because keys compare case-sensitively it is a different one.
     */
    public static final String MESSAGE_ATTR_ROBOT_MSGTYPE = "msgtype";

    public static final String HX_ID = "hx_id";
    public static final String HXSYSMSG = "hx_is_sys_msg";
    public static final String ISFIRSTOPENAPP = "isfirstopenapp";
    public static final String ISLOGIN = "islogin";
    public static final String DATATWO = "datatwo";
    public static final String LEAVEID = "leaveId";

    public static final String SELECT_SIZE = "select_size";
    public static final String SDCARD_PATH = "sdcard_path";

    public static final String USER_NAME = "user_name";

    public static final String MSGTYPE = "msgtype";

    public static final String CHAT_ROBOT = "item_robots";

    public static final String NEW_FRIENDS_USERNAME = "item_new_friends";

    public static final String GROUP_USERNAME = "item_groups";

    public static final String CHATTYPE = "chatType";

    public static final String CHAT_ROOM = "item_chatroom";

    public static final String ACCOUNT_REMOVED = "account_removed";

    public static final String ACCOUNT = "account";

    public static final String BULKPASTEIMG = "bulkPasteImg";

    /**
     * Like every String field here declared without final (EMAIL, ISCONFLICT, ISSAVEPWD, PWD,
     * md5Pwd, TITLE, ORDERID and others below), this is a mutable static, so reassigning it
     * changes the key for every later user in the process.
     */
    public static String CONFLICT = "conflict";

    public static String EMAIL = "email";

    public static String ISCONFLICT = "isConflict";
    public static final String ALIAS = "alias";
    public static final String AVATAR = "avatar";
    public static final String ADDRESS = "address";
    public static final String REASON = "reason";

    public static String ISSAVEPWD = "isSavePwd";

    public static String PWD = "pwd";
    public static String md5Pwd = "md5Pwd";

    public static final String TELNUM = "telNum";
    /**
     * MOBILEPHONE holds "telNum", the same text as TELNUM, so both names produce one key; PHONE
     * ("phone"), PARENTTEL and PARENTTELNUM are separate keys.
     */
    public static final String MOBILEPHONE = "telNum";
    public static final String ENDTIME = "endTime";
    public static final String NUMBER = "number";// 每页显示的条数
    /**
     * NUMBER_VALUE is the text "10", not an int, so code that needs the number has to parse it;
     * Integer.parseInt(NUMBER_VALUE) gives 10.
     */
    public static final String NUMBER_VALUE = "10";// 初始值
    public static final String CHILDNUM = "childNum";//孩子数量
    public static final String PAGE = "page";// 页数
    public static String TITLE = "title";
    public static String VERSION = "version";
    public static String SMS = "sms";
    public static final String USERTYPE = "userType";
    public static final String SCHOOLID = "schoolId";
    public static String SCHOOLNAME = "schoolName";
    public static String PARENTTELNUM = "parentTelnum";
    public static final String PARENTNAME = "parentName";
    public static String TIMETYPE = "timeType";

    public static final String SIGN = "sign";

    public static final String SIZE = "size";
    public static final String PTYPE = "ptype";
    public static String TEACHERID = "teacherId";// 老师
    public static String QUESTIONID = "questionId";// 问题id
    public static String CONSUMETYPE = "consumeType";
    public static String SUGGESTION = "suggestion";// 意见

    public static String ORDERID = "orderId";
    // 消息types
    public static final String MESSAGE_TYPE_NOTIFICATION = "1";
    /**
     * Message types are strings, not ints, so "11" must be compared with equals; the values jump
     * from "2" to "5" and from "6" to "11".
     */
    public static final String MESSAGE_TYPE_HOMEWORK = "2";
    public static final String MESSAGE_TYPE_ATTENDANCE = "5";

    public static final String MESSAGE_TYPE_CONSUME = "6";
    public static final String MESSAGE_TYPE_LEAVE = "11";
    public static final String MESSAGE_TYPE_OPEN_BUSINESS = "12";
    public static final String MESSAGE_TYPE_NO_ONLINE = "13";
    public static final String MESSAGE_TYPE_OPEN_CALL = "14";

    public static final String EID = "eId";
    public static final String EPWD = "ePwd";

    public static final String PATH = "path";
    public static final String FILEEXT = "fileExt";
    public static final String SCHOOLINF = "schoolInf";
    public static final String CLASSINFO = "classInfo";
    public static final String CLASSID = "classId";

    /**
     * The red-dot flags are the strings "1" and "0", not booleans or ints, so they must be
     * compared as text.
     */
    public final static String HAS_REDPOINT = "1";//有提示的小红点
    public final static String NOHAS_REDPOINT = "0";//无提示的小红点

    //修改群名称
    public static final String BR_UPDATE_GROUPNAME = "com.llkj.updategroupname";//广播
    public static final String GROUPNAME = "groupName";
    public static final String GROUPLOGO = "groupLogo";
    public static final String STUDENTNAME = "studentName";
    public static final String PARENTTEL = "parentTel";
    public static final String EXAMID = "examId";


    /**
     * The chat types are final ints 1, 2 and 3, so unlike CALL_IN and CALL_OUT they can serve as
     * switch case labels.
     */
    public static final int CHATTYPE_SINGLE = 1;                        // 单聊
    public static final int CHATTYPE_GROUP = 2;                        // 群组聊天

    public static final int CHATTYPE_CHATROOM = 3;                    // 聊天室聊天

    public static final int UPGRADE_NOTIFY_ID = 101;

    /**
     * Each SP_UPDATE key's value is the same text as its field name.
     */
    public static final String SP_UPDATE = "SP_UPDATE";
    public static final String SP_UPDATE_APP_VERSION = "SP_UPDATE_APP_VERSION";
    public static final String SP_UPDATE_SILENT = "SP_UPDATE_SILENT";
    public static final String SP_UPDATE_CHECK_TIME = "SP_UPDATE_CHECK_TIME";
    public static final String SP_UPDATE_WIFIONLY = "SP_UPDATE_WIFIONLY";

    /**
     * 手机类型
     */
    public static final String PHONE_TYPE = "phone_type";

    /**
     * 数据
     */
    public static final String DATA = "data";

    public static final String URL = "url";


// ===========================极光推送 start================================
    /**
     * 用户编号
     * */
    public static final String JPUSH_STUDENTID = "jpush_studentId";

    public static final String JPUSH_HEADER = "jpush_header";
    /**
     * 儿童的昵称
     * */
    public static final String JPUSH_NAME= "jpush_name";

    public static final String LIST = "list";

    public static final String COPY_IMAGE = "EASEMOBIMG";
    public static final String PRIVATE_KEY = "YOUR_PRIVATE_KEY";
    public static final String SEX = "sex";

    /**
     * Request codes run from 2 to 25 with no value used twice among them and 22 left out;
     * REQUEST_CODE_CONTEXT_MENU's 3 equals PHOTORESOULT and RESULT_CODE_FORWARD, so a single
     * comparison against 3 cannot tell them apart.
     */
    public static final int REQUEST_CODE_EMPTY_HISTORY = 2;
    public static final int REQUEST_CODE_CONTEXT_MENU = 3;
    public static final int REQUEST_CODE_MAP = 4;
    public static final int REQUEST_CODE_TEXT = 5;
    public static final int REQUEST_CODE_VOICE = 6;
    public static final int REQUEST_CODE_PICTURE = 7;
    public static final int REQUEST_CODE_LOCATION = 8;
    public static final int REQUEST_CODE_NET_DISK = 9;
    public static final int REQUEST_CODE_FILE = 10;
    public static final int REQUEST_CODE_COPY_AND_PASTE = 11;
    public static final int REQUEST_CODE_PICK_VIDEO = 12;
    public static final int REQUEST_CODE_DOWNLOAD_VIDEO = 13;
    public static final int REQUEST_CODE_VIDEO = 14;
    public static final int REQUEST_CODE_DOWNLOAD_VOICE = 15;
    public static final int REQUEST_CODE_SELECT_USER_CARD = 16;
    public static final int REQUEST_CODE_SEND_USER_CARD = 17;
    public static final int REQUEST_CODE_CAMERA = 18;
    public static final int REQUEST_CODE_LOCAL = 19;
    public static final int REQUEST_CODE_CLICK_DESTORY_IMG = 20;
    public static final int REQUEST_CODE_GROUP_DETAIL = 21;
    public static final int REQUEST_CODE_SELECT_VIDEO = 23;
    public static final int REQUEST_CODE_SELECT_FILE = 24;
    public static final int REQUEST_CODE_ADD_TO_BLACKLIST = 25;

    public static final int PHOTORESOULT = 3;// 结果
    /**
     * Result codes 1 through 7, one per name; if handed to Activity.setResult they stay clear of
     * RESULT_OK (-1) and RESULT_CANCELED (0).
     */
    public static final int RESULT_CODE_COPY = 1;
    public static final int RESULT_CODE_DELETE = 2;
    public static final int RESULT_CODE_FORWARD = 3;
    public static final int RESULT_CODE_OPEN = 4;
    public static final int RESULT_CODE_DWONLOAD = 5;
    public static final int RESULT_CODE_TO_CLOUD = 6;
    public static final int RESULT_CODE_EXIT_GROUP = 7;

    public static final String COURSEID = "courseId";   //课程id
    public static final String GROUPID = "groupId";   //群组id

    /**
     * MSGTYPE_KEY is "msgType" with a capital T while MSGTYPE is "msgtype"; string keys compare
     * case-sensitively, so the two never match each other.
     */
    public static final String MSGTYPE_KEY = "msgType";//自定义复合消息类型字段
    public static final String MSGTYPE_SHARE = "share";//分享消息类型

    public static final String CONFIG_RESOLUTION_RATION = "config_resolution_ratio";
    public static final String CONFIG_RESOLUTION_RATION_POSITION = "config_resolution_ratio_position";

    public static final String MSGID = "msgId";
    /**
     * USER_ID and USERNAME use the camel-case values "userId" and "userName", distinct from
     * USER_NAME's "user_name" earlier.
     */
    public static final String USER_ID = "userId";
    public static final String USERNAME = "userName";
    public static final String USERLOGO = "userLogo";
    public static final String TOUSERID = "toUserId";
    public static final String TOCLASSID = "toClassId";
    public static final String TOCHATUSERLOGO = "toChatUserLogo";
    public static final String TONICKNAME = "toNickName";
    public static final String FROMUSERID = "fromUserId";
    public static final String FROMCLASSID = "fromClassId";
    public static final String FROMHEADIMAGEURL="fromHeadImageUrl";
    public static final String FROMNICKNAME="fromNickName";
    public static final String TOHEADIMAGEURL="toHeadImageUrl";
    public static final String IDENTITY="identity";
    public static final String PHONE="phone";
    public static final String RELATIONSHIP="relationship";
    public static final String NATIONID="nationId";
    public static final String CARDCODE="cardcode";
    public static final String STUDENTID="studentId";
    public static final String TYPE="type";
    public static final String TAG="tag";
    public static final String TOKEN="token";
    public static final String AFTERMSGID="afterMsgId";
    public static final String REGIONID="regionId";
    public static final String SUPERREGIONID="superRegionId";
    public static final String GRADEID="gradeId";
    public static final String PARENTID="parentId";

    public static final String OWNCONFIGURE = "mtq_ownconfigure";
    public static final String STARTTIME = "startTime";
    public static final String HOURS="hours";
    public static final String REGIONCODE="regionCode";
    public static final String PRODUCTID="productId";
    public static final String PRODUCTNAME="productName";
    public static final String PLATFORMTYPE="platformType";
    public static final String TRANSACTIONID="transactionId";
    public static final String PRODUCTCODE="productCode";
    public static final String STUDENTCODE="studentCode";
    public static final String TOTALFEE="totalFee";
    public static final String COUNT="count";
    public static final String JSONDATA="jsonData";
    public static final String STUDENTIMG="studentImg";


}
