/*
 * Collects the client's server hosts and relative request paths as compile-time String constants.
 * Three host groups (primary, USA and Beijing) each pair an API base URL with an OSS endpoint
 * region, a bucket name, a URL built by appending a path to that group's base, and a separate file
 * host. The ENDPOINT_ constants and the other bare paths have no scheme or host, so a request
 * needs one of the base URLs in front of them. Each value is a static final String built only from
 * literals, so javac inlines it into every class that reads it, and changing a value means
 * recompiling those classes. Some paths repeat: ENDPOINT_LOGIN and ENDPOINT_AUTO_LOGIN hold the
 * same string, so either one builds the same URL.
 */
package com.lanbera.neuro.data.http;

/**
 * Final and made up only of static constants, so nothing can subclass it and every value is read
 * straight off the class.
 */
public final class ApiUrl {

    //资源地址

    public static final String BASE_URL = "https://api-main.example/";
    /**
     * A further API base URL that, unlike the three groups around it, has no matching OSS
     * endpoint, bucket, built URL or file host in this class.
     */
    public static final String LIUJIAN_BASE_URL = "https://api-dev.example/";

    /**
     * Holds the same region value as OSS_ENDPOINT_BEIJING, so the primary and Beijing groups
     * differ in hosts and bucket but not in region.
     */
    public static final String OSS_ENDPOINT = "ap-beijing";
    public static final String OSS_BUCKETNAME = "bucket-primary-YOUR_APP_ID";
    public static final String OSS_STS_URL = BASE_URL + "api/apperror/oth";
    /**
     * A host separate from BASE_URL, kept in the same group; the USA and Beijing groups repeat
     * this pairing of API host and file host with their own values.
     */
    public static final String BASE_FILE_URL = "https://files-primary.example/";

    /**
     * Starts the USA group, which mirrors the primary group field for field; only the hosts, the
     * region and the bucket differ, while the path suffix stays the same.
     */
    public static final String BASE_URL_USA = "https://api-us.example/";
    public static final String OSS_ENDPOINT_USA = "na-siliconvalley";
    public static final String OSS_BUCKETNAME_USA = "bucket-us-YOUR_APP_ID";
    /**
     * Resolves to BASE_URL_USA followed by the same "api/apperror/oth" suffix as the primary
     * group, so switching groups changes only the host part of the URL.
     */
    public static final String OSS_STS_URL_USA = BASE_URL_USA + "api/apperror/oth";
    public static final String BASE_FILE_URL_USA = "https://files-us.example/";


    /**
     * Starts the Beijing group, which reuses the primary group's region value but has its own API
     * host, bucket and file host.
     */
    public static final String BASE_URL_BEIJING = "https://api-cn.example/";
    public static final String OSS_ENDPOINT_BEIJING = "ap-beijing";
    public static final String OSS_BUCKETNAME_BEIJING = "bucket-cn-YOUR_APP_ID";
    public static final String OSS_STS_URL_BEIJING = BASE_URL_BEIJING + "api/apperror/oth";
    public static final String BASE_FILE_URL_BEIJING = "https://files-cn.example/";

    //登录注册功能
    //登录接口
    public static final String ENDPOINT_LOGIN = "api/user/login";

    //退出登录
    public static final String ENDPOINT_LOGOUT = "api/user/loginOut";

    //修改用户昵称
    public static final String ENDPOINT_USER_INFO_UPDATE = "api/user/userNickInfo";


    //获取验证码接口
    public static final String ENDPOINT_REGISTER_VERIFY_CODE = "api/user/sendCode";

    //用户注册接口
    public static final String ENDPOINT_REGISTER = "api/user/register";


    //博客相关功能
    //发布博客
    public static final String ENDPOINT_BLOG_UPLOAD = "api/community/uploadCommunityAndBuildApi";

    //收藏配置
    public static final String ENDPOINT_COLLECT_CONFIGURATION = "api/collect/collectApi";

    //根据博客ID获取博客列表
    public static final String ENDPOINT_BLOG_FLOW_LIST = "api/community/communitySingle";

    //根据分类获取博客列表
    public static final String ENDPOINT_BLOG_SEARCH_BY_CATEGORY = "api/community/communityCategory";

    //获取博客列表
    public static final String ENDPOINT_BLOG_LIST = "api/community/communityList";

    //根据关键词搜索博客
    public static final String ENDPOINT_BLOG_SEARCH_BY_KEYWORD = "api/community/seachList";

    //点赞我的博客
    public static final String ENDPOINT_BLOG_SEARCH_BY_LIKE = "api/thumb/thumbUserList";

    //根据用户id获取博客列表
    public static final String ENDPOINT_BLOG_SEARCH_BY_USER = "api/community/communityUserList";

    //获取博客详情
    public static final String ENDPOINT_BLOG_DETAILS = "api/community/communityDetail";

    //删除博客
    public static final String ENDPOINT_BLOG_DELETE = "api/community/delCommunity";

    //点赞博客
    public static final String ENDPOINT_LIKE_BLOG = "api/thumb/thumbApi";

    //取消点赞
    public static final String ENDPOINT_INVISIBLE_LIKE_BLOG = "api/thumb/delThumb";

    //排行榜
    public static final String ENDPOINT_COMMUNITYHOMEAPI = "api/community/communityListv2" ;

    //推荐业务接口
    public static final String ENDPOINT_COMMUNITYTAGANDSEARCHPI = "api/community/communitycategoryv2";

    //博客首页api
    public static final String ENDPOINT_APPHOME = "api/appmanager/index";

    //动态评论列表
    public static final String ENDPOINT_NEWCOMMENTLIST = "api/Discuss/commentListApi";

    //判断动态评论权限
    public static final String ENDPOINT_MODUSERLIST = "api/Commonbuild/moduserlist";

    //查询单条项目建信息
    public static final String ENDPOINT_DETAILBUILD = "api/Commonbuild/detailBuild";

    //项目搜素功能接口
    public static final String ENDPOINT_SEARCHCOMMONBUILDAPI = "api/Commonbuild/searchCommonBuildApi" ;

    //切换项目权限状态
    public static final String ENDPOINT_CHANGERMANAGEAUTH = "api/Commonbuild/changerManageAuth";

    //我要搭建页面
    public static final String ENDPOINT_BUILDMODULEHOME = "api/Commonbuild/buildModuleIndexApi" ;

    //申请搭建
    public static final String ENDPOINT_APPLYBUILD = "api/Commonbuild/applyBuild" ;

    //我要搭建
    public static final String ENDPOINT_APPLYBUILDAUTHISOPEN = "api/Commonbuild/applyBuildAuthIsOpen";

    //删除评论
    public static final String ENDPOINT_DELCOMMENTAPI = "api/Discuss/delCommentApi";

    //加载更多评论
    public static final String ENDPOINT_LOADMORECOMMENT = "api/Discuss/loadMoreComment";

    //点赞评论
    public static final String ENDPOINT_DISLIKEAPI = "api/Thumb/dislikeApi";

    //上传评论
    public static final String ENDPOINT_UPLOADCOMMENTAPI = "api/Discuss/uploadCommentApi";

    //官方评论列表
    public static final String ENDPOINT_OFFICECOMMENTLIST = "api/model/officeCommentList";

    //查询官方详细信息
    public static final String ENDPOINT_OFFICIAL_DETAILOFFICEMODEL = "api/model/detailOfficeModel";

    //详情页面官方得分接口
    public static final String ENDPOINT_OFFICIAL_DETAILOFFICESCOREAPI = "api/model/officeScoreApi";

    //官方搭建发布评论
    public static final String ENDPOINT_PUBLISH_OFFICIALCOMMENT = "api/model/officeCommentApi";

    //官方搭建删除评论
    public static final String ENDPOINT_PUBLISH_DELOFFICECOMMENT = "api/model/delOfficeComment";

    //搜索标签
    public static final String ENDPOINT_SEARCH_TAG = "api/community/seacherApiv2";

    //获取商品列表
    public static final String ENDPOINT_MALL_HOME = "api/score/scoreList";

    //积分兑换
    public static final String ENDPOINT_COIN_EXCHANGE = "api/score/scoreApi";

    //兑换记录详情
    public static final String ENDPOINT_COIN_EXCHANGE_DETAIL = "api/score/scoreOrderDetail";

    //兑换记录列表
    public static final String ENDPOINT_COIN_EXCHANGE_LIST = "api/score/scoreOrderList";

    //积分变更记录列表
    public static final String ENDPOINT_COIN_CHANGE_LIST = "api/score/scoreDetail";

    //找回密码
    public static final String ENDPOINT_PASSWORD_FIND_BACK = "api/user/passwordNew";

    //重置密码
    public static final String ENDPOINT_PASSWORD_RESET = "api/user/passwordReset";

    //找回密码，获取验证码
    public static final String ENDPOINT_PASSWORD_VERIFY_CODE = "api/user/passwordForgetCode";


    //官方配置相关
    //官方配置列表接口
    public static final String ENDPOINT_OFFICIAL_CONFIGURATION_LIST = "api/model/modelOfficeList";

    //官方配置列表接口
    public static final String ENDPOINT_OFFICIAL_CONFIGURATION_LISTV2 = "api/model/modelOfficeListv2";

    //用户配置相关接口
    //新增用户配置
    public static final String ENDPOINT_UPLOAD_USER_CONFIGURATION = "api/model/uploadUserModel";

    //上传编程图形块数据
    public static final String ENDPOINT_UPLOAD_GRAPHICAL_PROGRAM = "api/model/uploadUserGui";

    //新增用户项目
    public static final String UPLOAD_USER_PRO_PROSOURCELIST = "api/appmanager/prosourcelist";

    //编辑用户配置
    public static final String ENDPOINT_UPDATE_USER_CONFIGURATION = "api/model/updUserModel";

    //更新编程图形块数据
    public static final String ENDPOINT_UPDATE_GRAPHICAL_PROGRAM = "api/model/updUserGui";

    //删除用户配置
    public static final String ENDPOINT_DELETE_USER_CONFIGURATION = "api/model/delUserModel";

    //删除图形块数据
    public static final String ENDPOINT_DELETE_GRAPHICAL_PROGRAM = "api/model/delUserGui";

    //用户配置列表接口
    public static final String ENDPOINT_USER_CONFIGURATION_LIST = "api/model/modelUserList";

    //系统消息列表
    public static final String ENDPOINT_SYSTEM_MESSAGE = "api/sysmess/sysList";

    //获取消息列表
    public static final String ENDPOINT_MESSAGE = "api/user/myMessage";

    //删除消息
    public static final String ENDPOINT_DELETE_MESSAGE = "api/user/delMessage";

    //获取服务器地址
    public static final String ENDPOINT_SERVER = "api/Ipaddr/ipaddrapi";

    /**
     * The three course paths share the "api/course/" prefix and, like the other relative paths,
     * carry no leading slash, so each one appends cleanly after a base URL that ends in one.
     */
    public static final String ENDPOINT_CURRICULUM_CATEGORY_LIST = "api/course/courseCategory";

    public static final String ENDPOINT_CURRICULUM_HOME_LIST = "api/course/courseList";

    public static final String ENDPOINT_QUICKCOURSEDETAIL = "api/course/quickCourseDetail";

    //检测更新
    public static final String ENDPOINT_BRAIN_VERSION = "api/brain/brainApi ";

    /**
     * Shares the "api/firmware/" prefix with ENDPOINT_APP_VERSION_TEST; the two paths differ only
     * in their last segment, appApi and apptestapi.
     */
    public static final String ENDPOINT_APP_VERSION = "api/firmware/appApi";

    //获取测试app版本号
    public static final String ENDPOINT_APP_VERSION_TEST = "api/firmware/apptestapi";

    //设备崩溃日志上传
    public static final String ENDPOINT_ERROR_UPLOAD = "api/apperror/errorapi";


    //获取文件下载地址
    public static final String ENDPOINT_BLOCKLY_VERSION = "api/appmanager/blocklyapi";

    //协议接口
    public static final String ENDPOINT_PROTOCOL = "api/protocol/protocolApi";

    //用户首次唤起App后调用
    public static final String ENDPOINT_WAKEUP = "api/appwakeup/wakeupapi";

    //下载安装课程
    public static final String ENDPOINT_INSTALLMOD = "api/bux/installModApi";

    //进入通讯控制页面
    public static final String ENDPOINT_ENTRANCECONTROLAPI = "api/Bux/entranceControlApi" ;

    //构建执行
    public static final String ENDPOINT_EXEBUX = "api/bux/exeBux";

    //我的消息最新接口
    public static final String ENDPOINT_MYMESSAGEAPI = "api/user/myMessagev3";

    //修改信息状态
    public static final String ENDPOINT_MYMESSAGECHANGEMESSTATUSAPI = "api/user/changeMesStatus";

    //博客浏览次数
    public static final String ENDPOINT_COMMUNITYBROWSE = "api/community/viewadd";

    //博客评论列表
    public static final String ENDPOINT_COMMUNITYCOMMENTLIST = "api/comment/commentlistv2";

    //文章对应评论数量一级评论加回复评论数量
    public static final String ENDPOINT_BLOG_COMMENT_LIST = "api/Comment/commentList";

    //删除评论
    public static final String ENDPOINT_DELETE_COMMENT = "/api/Comment/delCommentv2";

    //评论
    public static final String ENDPOINT_PUBLISH_COMMENT = "api/Comment/CommentApi";

    //投诉建议
    public static final String ENDPOINT_FEEDBACK = "api/complaint/suggestApi";

    //通讯控制授权
    public static final String ENDPOINT_EMPOWERUSER = "api/buxorder/empoweruser" ;

    //投诉评论
    public static final String ENDPOINT_REPORT_COMMENT = "api/Comment/cotreportApi";

    //举报文章接口
    public static final String ENDPOINT_REPORT_BLOG = "api/complaint/complaintapi";

    //官方弹窗消息
    public static final String ENDPOINT_OFFICIAL_MESSAGE_DIALOGS = "api/appmanager/appalert";

    //自动登录，只带登录凭证
    public static final String ENDPOINT_AUTO_LOGIN = "api/user/login";

    //注销账号说明
    public static final String ENDPOINT_LOGOUT_TEXT = "api/user/logoutText";

    //注销账号验证码
    public static final String ENDPOINT_LOGOUT_CODE = "api/user/logoutCode";

    //注销账号
    public static final String ENDPOINT_LOGOUT_ACCOUNT = "api/user/logoutApi";

    //个人中心
    public static final String ENDPOINT_PERSONAL_CENTER = "api/community/personalCenter";

    //挑战赛首页
    public static final String ENDPOINT_CHALLENGE_HOME = "api/match/matchIndex";

    //挑战赛详情
    public static final String ENDPOINT_CHALLENGE_DETAILS = "api/match/matchDetail";

    //文件上传，返回文件服务器上的相对路径
    public static final String ENDPOINT_FILE_UPLOAD = "upload";
}
