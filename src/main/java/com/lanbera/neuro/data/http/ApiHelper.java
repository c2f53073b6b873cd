/*
 * Builds and runs the app's server calls as RxJava Observables that do nothing until they are
 * subscribed. Public methods name an endpoint and its fields. The private helpers post, postJson
 * and json turn these into form or JSON requests through form, and call or withUploads put the
 * blocking execution inside fromCallable. The shared state is the singleton's server group plus
 * the token, region and user id read from User_SP, and requests look these up when they run, so
 * switching the group affects only later subscriptions. Calls that carry files count them with
 * Uploads.expect, send them one by one with Uploads.put and write the returned paths into the
 * final JSON body.
 */
package com.lanbera.neuro.data.http;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadProgressListener;
import com.androidnetworking.interfaces.UploadProgressListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.buildmod.bean.ApplyUploadRequest;
import com.lanbera.neuro.buildmod.bean.CommentBean;
import com.lanbera.neuro.buildmod.bean.Empower;
import com.lanbera.neuro.buildmod.bean.GetAwardBean;
import com.lanbera.neuro.buildmod.bean.JointDeveLopmentDetais;
import com.lanbera.neuro.buildmod.bean.JointDevelopment;
import com.lanbera.neuro.buildmod.bean.SearchResultBean;
import com.lanbera.neuro.community.bean.Blog;
import com.lanbera.neuro.community.bean.BlogUploadRequest;
import com.lanbera.neuro.community.bean.Comment;
import com.lanbera.neuro.configuration.bean.ActionInfo;
import com.lanbera.neuro.configuration.official.home.bean.OfficialConfigurationDetail;
import com.lanbera.neuro.data.db.DbHelper;
import com.lanbera.neuro.data.entity.GraphicalProgram;
import com.lanbera.neuro.data.entity.UserConfiguration;
import com.lanbera.neuro.data.http.request.FindBackPasswordRequest;
import com.lanbera.neuro.data.http.request.ModifyPasswordRequest;
import com.lanbera.neuro.data.http.request.ModifyUserInfoRequest;
import com.lanbera.neuro.data.http.request.RegisterRequest;
import com.lanbera.neuro.data.http.response.AppHomeResponse;
import com.lanbera.neuro.data.http.response.AppVersionResponse;
import com.lanbera.neuro.data.http.response.BaseResponse;
import com.lanbera.neuro.data.http.response.BlocklyVersionResponse;
import com.lanbera.neuro.data.http.response.BlogHomeResponse;
import com.lanbera.neuro.data.http.response.BlogListResponse;
import com.lanbera.neuro.data.http.response.BlogTagListResponse;
import com.lanbera.neuro.data.http.response.BlogUploadResponse;
import com.lanbera.neuro.data.http.response.ChallengeDetailsResponse;
import com.lanbera.neuro.data.http.response.ChallengeHomeResponse;
import com.lanbera.neuro.data.http.response.CollectBlogResponse;
import com.lanbera.neuro.data.http.response.CommentListResponse;
import com.lanbera.neuro.data.http.response.CommunityHomeResponse;
import com.lanbera.neuro.data.http.response.CommunitySearchContentResponse;
import com.lanbera.neuro.data.http.response.CommunitySearchHotTagResponse;
import com.lanbera.neuro.data.http.response.CourseListResponse;
import com.lanbera.neuro.data.http.response.GraphicalProgramResponse;
import com.lanbera.neuro.data.http.response.LoginResponse;
import com.lanbera.neuro.data.http.response.MallHomeResponse;
import com.lanbera.neuro.data.http.response.MessageListResponse;
import com.lanbera.neuro.data.http.response.NewMessageListResponse;
import com.lanbera.neuro.data.http.response.OfficialConfigurationResponse;
import com.lanbera.neuro.data.http.response.PersonalCenterHomeResponse;
import com.lanbera.neuro.data.http.response.ProUpdataResourceResponse;
import com.lanbera.neuro.data.http.response.ProtocolResponse;
import com.lanbera.neuro.data.http.response.SystemMessageDialogResponse;
import com.lanbera.neuro.data.http.response.SystemMessageListResponse;
import com.lanbera.neuro.data.http.response.TicketExchangeListResponse;
import com.lanbera.neuro.data.http.response.UserConfigurationResponse;
import com.lanbera.neuro.data.http.response.UserInfoModifyResponse;
import com.lanbera.neuro.data.sp.User_SP;
import com.lanbera.neuro.setting.bean.LogOutBean;
import com.lanbera.neuro.setting.help_menu.QuickCourseDetail;
import com.lanbera.neuro.utils.LanguageUtils;
import com.lanbera.neuro.utils.Utils;
import com.lanbera.neuro.utils.ZipUtils;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import timber.log.Timber;

/**
 * The app's HTTP API. Every call posts to mBaseUrl + its ApiUrl endpoint, with the session token as
 * the cookie PHPSESSID, and emits the parsed {result, msg, data} envelope. Flat values go as form
 * fields, lists and objects as a JSON body. Files are uploaded to the file host first and sent by
 * their relative path. Requests run on the thread that subscribes.
 */
@SuppressWarnings("rawtypes")
public class ApiHelper implements IApiHelper {

    /**
     * Response type for calls whose data no bean parses, so Gson leaves data as plain maps, lists
     * or primitives. One instance is shared because a TypeToken holds no per-call state.
     */
    private static final TypeToken<BaseResponse<Object>> OBJECT = new TypeToken<BaseResponse<Object>>() {
    };

    /**
     * Serves three uses: reading and writing the stored server-group array, turning request beans
     * into JSON trees that can still be extended before sending, and rewriting a robot's action
     * lists in withActions.
     */
    private final Gson gson = new Gson();

    /**
     * The server group in use: API host, file host, storage region, bucket and STS URL.
     */
    public String mBaseUrl;
    /**
     * Handed out by getBaseFileUrl; Uploads.put posts files to mBaseUrl plus the upload endpoint,
     * not to this host.
     */
    public String mBaseFileUrl;
    private String mOssRegion;
    private String mBucketName;
    private String mStsUrl;

    /**
     * Tencent COS services of the original storage. Files go to the file host instead, so these stay
     * null; they are dropped whenever the user or the server group changes.
     */
    public Object userCosXmlService;
    public Object publicCosXmlService;

    /**
     * Lazy holder: the JVM initializes this class, and so builds the single ApiHelper, on the
     * first getInstance call, so the constructor's server-group lookup runs once and needs no
     * locking here.
     */
    private static class SingletonHolder {
        private static final ApiHelper INSTANCE = new ApiHelper();
    }

    public static ApiHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Private so every caller shares one instance and one server group; the group is chosen right
     * away so mBaseUrl is set before the first request is built.
     */
    private ApiHelper() {
        setBaseServiceUrl();
    }

    //====================================================================
    // Server group

    /**
     * Uses the group stored by setBaseServiceUrl(5 values), else the one for the user's region or
     * country.
     */
    public void setBaseServiceUrl() {
        // A non-empty value is the JSON array written by the five-argument setBaseServiceUrl,
        // ordered base URL, file URL, region, bucket, STS URL; the indexes below rely on that
        // order and on all five entries being present.
        String stored = User_SP.getServerAddress();
        if (!TextUtils.isEmpty(stored)) {
            String[] group = gson.fromJson(stored, String[].class);
            applyGroup(group[0], group[1], group[2], group[3], group[4]);
        } else {
            // Nothing stored, including the empty string that setBaseServiceUrlByCountry writes,
            // falls back to choosing by region or country.
            setBaseServiceUrlByCountry();
        }
    }

    /**
     * Selects and stores an explicit group; it stays in use across restarts until the stored
     * preferences are cleared.
     */
    public void setBaseServiceUrl(String baseUrl, String fileUrl, String ossRegion, String bucket, String stsUrl) {
        // Stored as a JSON array so setBaseServiceUrl() restores it on the next start before the
        // region is consulted; the order here must match the indexes read there.
        User_SP.setServerAddress(gson.toJson(new String[]{baseUrl, fileUrl, ossRegion, bucket, stsUrl}));
        applyGroup(baseUrl, fileUrl, ossRegion, bucket, stsUrl);
    }

    /**
     * China (region "CN" or the country 中国大陆) uses the Beijing group, any other region or country
     * the USA group, and no region or country the primary group. Drops a stored explicit group.
     */
    public void setBaseServiceUrlByCountry() {
        // Cleared first so later setBaseServiceUrl() calls, from setRegion or from the constructor
        // on the next start, go by region again instead of by an old explicit group.
        User_SP.setServerAddress("");
        String region = User_SP.getRegion();
        String country = User_SP.getCountry();
        // Region is compared ignoring case, so "cn" and "CN" both pick Beijing; the country test
        // needs the | separator right after the name, so the bare name without it does not match.
        if ("CN".equalsIgnoreCase(region) || country.startsWith("中国大陆|")) {
            applyGroup(ApiUrl.BASE_URL_BEIJING, ApiUrl.BASE_FILE_URL_BEIJING, ApiUrl.OSS_ENDPOINT_BEIJING,
                    ApiUrl.OSS_BUCKETNAME_BEIJING, ApiUrl.OSS_STS_URL_BEIJING);
        } else if (!TextUtils.isEmpty(region) || !TextUtils.isEmpty(country)) {
            applyGroup(ApiUrl.BASE_URL_USA, ApiUrl.BASE_FILE_URL_USA, ApiUrl.OSS_ENDPOINT_USA,
                    ApiUrl.OSS_BUCKETNAME_USA, ApiUrl.OSS_STS_URL_USA);
        } else {
            // Both region and country are empty here.
            applyGroup(ApiUrl.BASE_URL, ApiUrl.BASE_FILE_URL, ApiUrl.OSS_ENDPOINT, ApiUrl.OSS_BUCKETNAME, ApiUrl.OSS_STS_URL);
        }
    }

    /**
     * Every path that switches groups ends here, so all five values change together and the
     * services are reset with them.
     */
    private void applyGroup(String baseUrl, String fileUrl, String ossRegion, String bucket, String stsUrl) {
        mBaseUrl = baseUrl;
        mBaseFileUrl = fileUrl;
        mOssRegion = ossRegion;
        mBucketName = bucket;
        mStsUrl = stsUrl;
        userCosXmlService = null;
        publicCosXmlService = null;
        Timber.i("server group: %s %s", mBaseUrl, mBaseFileUrl);
    }

    public String getBaseFileUrl() {
        return mBaseFileUrl;
    }

    /**
     * The user's region, from login; it decides the server group when none is stored.
     */
    public void setRegion(String region) {
        // Saved before the lookup because setBaseServiceUrl() reads the region back from User_SP;
        // an explicit stored group still wins over the new region.
        User_SP.setRegion(region);
        setBaseServiceUrl();
    }

    public String getRegion() {
        return User_SP.getRegion();
    }

    /**
     * Only the per-user service is dropped here; the public one stays until applyGroup runs.
     */
    public void clearUserCosXmlService() {
        userCosXmlService = null;
    }

    public static String getLanguage() {
        return LanguageUtils.getLanguage();
    }

    /**
     * Returns "" when the package manager cannot find this app's own package, so getAppNewVersion
     * then posts an empty version.
     */
    public String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    //====================================================================
    // Account

    @Override
    public Observable<BaseResponse<LoginResponse>> login(String password, String email, String mobile) {
        // Either email or mobile may be null; form posts a null value as an empty string, so all
        // three fields are always sent.
        return post(ApiUrl.ENDPOINT_LOGIN, new TypeToken<BaseResponse<LoginResponse>>() {
        }, "password", password, "email", email, "mobile", mobile);
    }

    /**
     * Logs in again with the stored session token alone.
     */
    @Override
    public Observable<BaseResponse<LoginResponse>> autoLogin() {
        // The token goes both as a form field and, through form, as the PHPSESSID cookie; with no
        // stored token the field is posted empty and no cookie is added.
        return post(ApiUrl.ENDPOINT_AUTO_LOGIN, new TypeToken<BaseResponse<LoginResponse>>() {
        }, "token", User_SP.getToken());
    }

    /**
     * Sends the RegisterRequest bean as form fields: AndroidNetworking's addBodyParameter(Object)
     * flattens the bean, so its field names decide the names on the wire.
     */
    public Observable<BaseResponse<LoginResponse>> register(String password, String email, String mobile,
                                                            String country, int countryCode, String code) {
        return call(() -> form(ApiUrl.ENDPOINT_REGISTER)
                .addBodyParameter(new RegisterRequest(email, mobile, password, country, countryCode, code))
                .build().executeForParsed(new TypeToken<BaseResponse<LoginResponse>>() {
                }));
    }

    /**
     * Maps the arguments to the server's names: areaCode is posted as country_pre and verifyCode
     * as rand_number.
     */
    @Override
    public Observable<BaseResponse<Object>> register(String areaCode, String mobile, String password,
                                                     String confirmPassword, String verifyCode) {
        return post(ApiUrl.ENDPOINT_REGISTER, OBJECT, "mobile", mobile, "password", password,
                "country_pre", areaCode, "rand_number", verifyCode);
    }

    @Override
    public Observable<BaseResponse<Object>> sendRegisterVerifyCode(String email, String mobile, String areaCode) {
        // Email and mobile are both posted, and whichever is null goes as an empty string; the
        // password code call below uses the same fields.
        return post(ApiUrl.ENDPOINT_REGISTER_VERIFY_CODE, OBJECT, "email", email, "mobile", mobile, "area_code", areaCode);
    }

    @Override
    public Observable<BaseResponse<Object>> sendPasswordVerifyCode(String email, String mobile, String areaCode) {
        return post(ApiUrl.ENDPOINT_PASSWORD_VERIFY_CODE, OBJECT, "email", email, "mobile", mobile, "area_code", areaCode);
    }

    @Override
    public Observable<BaseResponse<Object>> findBackPassword(String password, String email, String mobile,
                                                             String areaCode, String verifyCode) {
        // Uses the same bean-to-form flattening as the six-argument register, so the posted names
        // come from FindBackPasswordRequest.
        return call(() -> form(ApiUrl.ENDPOINT_PASSWORD_FIND_BACK)
                .addBodyParameter(new FindBackPasswordRequest(email, mobile, password, areaCode, verifyCode))
                .build().executeForParsed(OBJECT));
    }

    @Override
    public Observable passwordReset(ModifyPasswordRequest request) {
        // The bean's fields become form fields; raw only widens the type, and the emitted value is
        // still the parsed envelope.
        return raw(call(() -> form(ApiUrl.ENDPOINT_PASSWORD_RESET).addBodyParameter(request).build().executeForParsed(OBJECT)));
    }

    /**
     * The JSON holds the changed fields (nick_name, birth, area, gender, model_number).
     */
    public Observable<BaseResponse<UserInfoModifyResponse>> modifyUserInfo(String json) {
        return postJson(ApiUrl.ENDPOINT_USER_INFO_UPDATE, new TypeToken<BaseResponse<UserInfoModifyResponse>>() {
        }, json);
    }

    @Override
    public Observable<BaseResponse<UserInfoModifyResponse>> modifyUserInfo(ModifyUserInfoRequest request, File file) {
        // A null listener means no progress is reported, which is why no expect call is made
        // before the upload.
        return withUploads(null, uploads -> {
            JsonObject body = gson.toJsonTree(request).getAsJsonObject();
            // Null when file is null or not an existing file, which leaves a plain field update
            // without head_path.
            String headPath = uploads.put(file, userDir(Constant.COS_HEAD_IMG));
            if (headPath != null) {
                body.addProperty("head_path", headPath);
            }
            return json(ApiUrl.ENDPOINT_USER_INFO_UPDATE, body, new TypeToken<BaseResponse<UserInfoModifyResponse>>() {
            });
        });
    }

    /**
     * Uploads the picture at localPath as the user's head picture.
     */
    public Observable<BaseResponse<UserInfoModifyResponse>> modifyUserPortrait(String imgName, String localPath) {
        return withUploads(null, uploads -> {
            JsonObject body = new JsonObject();
            // When localPath names no existing file, put returns null and Gson's addProperty
            // stores JSON null under head_path instead of a path.
            body.addProperty("head_path", uploads.put(new File(localPath), userDir(Constant.COS_HEAD_IMG)));
            return json(ApiUrl.ENDPOINT_USER_INFO_UPDATE, body, new TypeToken<BaseResponse<UserInfoModifyResponse>>() {
            });
        });
    }

    @Override
    public Observable<BaseResponse<Object>> logout() {
        // No fields are sent: the session is identified only by the PHPSESSID cookie that form
        // adds.
        return post(ApiUrl.ENDPOINT_LOGOUT, OBJECT);
    }

    public Observable<BaseResponse<LogOutBean>> getLogOutText() {
        return post(ApiUrl.ENDPOINT_LOGOUT_TEXT, new TypeToken<BaseResponse<LogOutBean>>() {
        });
    }

    public Observable<BaseResponse<Object>> sendCodeorEmail() {
        return post(ApiUrl.ENDPOINT_LOGOUT_CODE, OBJECT);
    }

    /**
     * Deletes the account, confirmed by the code sent by sendCodeorEmail.
     */
    public Observable<BaseResponse<Object>> logOut(String code) {
        return post(ApiUrl.ENDPOINT_LOGOUT_ACCOUNT, OBJECT, "code", code);
    }

    //====================================================================
    // App, home, system

    public Observable<BaseResponse<AppHomeResponse>> getAppHome(long topTime, long matchTime, long communityTime, long officalTime) {
        // The four longs are posted as decimal text through String.valueOf, e.g. 12345L becomes
        // "12345".
        return post(ApiUrl.ENDPOINT_APPHOME, new TypeToken<BaseResponse<AppHomeResponse>>() {
        }, "top_time", topTime, "match_time", matchTime, "community_time", communityTime, "offical_time", officalTime);
    }

    public Observable<BaseResponse<AppVersionResponse>> getAppNewVersion() {
        // The version name is looked up on each call and is "" when that lookup fails.
        return post(ApiUrl.ENDPOINT_APP_VERSION, new TypeToken<BaseResponse<AppVersionResponse>>() {
        }, "platform", "android", "version", getAppVersionName(Utils.getApp()));
    }

    public Observable<BaseResponse<BlocklyVersionResponse>> getBlocklyNewVersion() {
        return post(ApiUrl.ENDPOINT_BLOCKLY_VERSION, new TypeToken<BaseResponse<BlocklyVersionResponse>>() {
        });
    }

    public Observable<BaseResponse<SystemMessageDialogResponse>> getOfficialMessageDialogs(long lastTime) {
        return post(ApiUrl.ENDPOINT_OFFICIAL_MESSAGE_DIALOGS, new TypeToken<BaseResponse<SystemMessageDialogResponse>>() {
        }, "lastTime", lastTime);
    }

    public Observable wakeupApp() {
        return raw(post(ApiUrl.ENDPOINT_WAKEUP, OBJECT));
    }

    public Observable<BaseResponse<ProtocolResponse>> getAboutUs() {
        return post(ApiUrl.ENDPOINT_PROTOCOL, new TypeToken<BaseResponse<ProtocolResponse>>() {
        });
    }

    public Observable uploadFeedback(String content) {
        return uploadFeedback(content, null);
    }

    public Observable uploadFeedback(String content, List<LocalMedia> medias) {
        // No listener, so nothing is counted; each media is uploaded in order into the shared
        // COS_SUGGEST_IMG folder, not into a per-user folder from userDir.
        return raw(withUploads(null, uploads -> {
            List<String> paths = new ArrayList<>();
            for (File file : mediaFiles(medias)) {
                // A media whose file does not exist makes put return null, which lands as a null
                // entry in pic_path.
                paths.add(uploads.put(file, Constant.COS_SUGGEST_IMG));
            }
            JsonObject body = new JsonObject();
            body.addProperty("content", content);
            body.add("pic_path", gson.toJsonTree(paths));
            return json(ApiUrl.ENDPOINT_FEEDBACK, body, OBJECT);
        }));
    }

    /**
     * crashInfo is the report as JSON.
     */
    @Override
    public Observable sendCrashInfo(String crashInfo) {
        return raw(postJson(ApiUrl.ENDPOINT_ERROR_UPLOAD, OBJECT, crashInfo));
    }

    //====================================================================
    // Official configurations

    @Override
    public Observable<BaseResponse<OfficialConfigurationResponse>> getOfficialConfigurationList(long lastTime) {
        return post(ApiUrl.ENDPOINT_OFFICIAL_CONFIGURATION_LIST, new TypeToken<BaseResponse<OfficialConfigurationResponse>>() {
        }, "lastTime", lastTime);
    }

    public Observable<BaseResponse<OfficialConfigurationResponse>> getOfficialConfigurationList2() {
        return post(ApiUrl.ENDPOINT_OFFICIAL_CONFIGURATION_LISTV2, new TypeToken<BaseResponse<OfficialConfigurationResponse>>() {
        });
    }

    public Observable<BaseResponse<OfficialConfigurationDetail>> getDetailOfficeModel(int modelId, int page, int length) {
        return post(ApiUrl.ENDPOINT_OFFICIAL_DETAILOFFICEMODEL, new TypeToken<BaseResponse<OfficialConfigurationDetail>>() {
        }, "model_id", modelId, "page", page, "length", length);
    }

    public Observable setOfficeScoreApi(int modelId, float score) {
        // The float goes through String.valueOf, so 4.5f is posted as "4.5" and 4f as "4.0".
        return raw(post(ApiUrl.ENDPOINT_OFFICIAL_DETAILOFFICESCOREAPI, OBJECT, "model_id", modelId, "score", score));
    }

    //====================================================================
    // User configurations and programs (cloud sync)

    @Override
    public Observable<BaseResponse<UserConfigurationResponse>> getUserConfigurationList() {
        return post(ApiUrl.ENDPOINT_USER_CONFIGURATION_LIST, new TypeToken<BaseResponse<UserConfigurationResponse>>() {
        });
    }

    @Override
    public Observable<BaseResponse<UserConfigurationResponse>> uploadUserConfiguration(UserConfiguration configuration) {
        // Uploads and updates build the same body; only the endpoint differs.
        return sendConfiguration(ApiUrl.ENDPOINT_UPLOAD_USER_CONFIGURATION, configuration);
    }

    @Override
    public Observable<BaseResponse<UserConfigurationResponse>> updateUserConfiguration(UserConfiguration configuration) {
        return sendConfiguration(ApiUrl.ENDPOINT_UPDATE_USER_CONFIGURATION, configuration);
    }

    /**
     * Uploads the configuration's local JSON and picture, then sends it with their paths.
     */
    private Observable<BaseResponse<UserConfigurationResponse>> sendConfiguration(String endpoint, UserConfiguration configuration) {
        // Null listener: the uploads here are neither counted nor reported.
        return withUploads(null, uploads -> {
            // A blank local name gives a null file, which put skips, so only files that exist are
            // uploaded.
            File xml = localFile(Constant.USER_MODEL_LOCAL_XML_PATH, configuration.model_xml_local_path);
            File pic = localFile(Constant.USER_MODEL_LOCAL_IMG_PATH, configuration.model_pic_local_path);
            // Serialized before the uploads so the fresh server paths below overwrite any
            // same-named values the configuration already carries; with no upload, whatever was
            // serialized stays.
            JsonObject body = gson.toJsonTree(configuration).getAsJsonObject();
            String xmlPath = uploads.put(xml, userDir(Constant.COS_MODEL_JSON));
            if (xmlPath != null) {
                body.addProperty("model_xml_path", xmlPath);
            }
            String picPath = uploads.put(pic, userDir(Constant.COS_MODEL_IMG));
            if (picPath != null) {
                body.addProperty("model_pic_path", picPath);
            }
            return json(endpoint, body, new TypeToken<BaseResponse<UserConfigurationResponse>>() {
            });
        });
    }

    @Override
    public Observable deleteUserConfigurations(UserConfiguration... configurations) {
        // Builds {"ids":[{"model_id":…,"com_id":…,"build_id":…},…]}; calling with no
        // configurations posts an empty ids array.
        List<Map<String, Integer>> ids = new ArrayList<>();
        for (UserConfiguration configuration : configurations) {
            Map<String, Integer> id = new HashMap<>();
            id.put("model_id", configuration.model_id);
            id.put("com_id", configuration.com_id);
            id.put("build_id", configuration.build_id);
            ids.add(id);
        }
        return raw(postJson(ApiUrl.ENDPOINT_DELETE_USER_CONFIGURATION, OBJECT, idsBody(ids)));
    }

    public Observable<BaseResponse<GraphicalProgramResponse>> uploadUserGraphicalProgram(GraphicalProgram program) {
        return sendProgram(ApiUrl.ENDPOINT_UPLOAD_GRAPHICAL_PROGRAM, program);
    }

    public Observable<BaseResponse<GraphicalProgramResponse>> updateUserGraphicalProgram(GraphicalProgram program) {
        return sendProgram(ApiUrl.ENDPOINT_UPDATE_GRAPHICAL_PROGRAM, program);
    }

    private Observable<BaseResponse<GraphicalProgramResponse>> sendProgram(String endpoint, GraphicalProgram program) {
        return withUploads(null, uploads -> {
            JsonObject body = gson.toJsonTree(program).getAsJsonObject();
            // programZip may first build the zip from the program's source folder; a program
            // without a local source gives null, so no source_path is set.
            String sourcePath = uploads.put(programZip(program), userDir(Constant.COS_MODEL_GUI_SOURCE));
            if (sourcePath != null) {
                body.addProperty("source_path", sourcePath);
            }
            return json(endpoint, body, new TypeToken<BaseResponse<GraphicalProgramResponse>>() {
            });
        });
    }

    public Observable deleteUserGraphicalPrograms(GraphicalProgram... programs) {
        // Each program contributes one {gui_id, model_id} map under ids, in the order given.
        List<Map<String, Integer>> ids = new ArrayList<>();
        for (GraphicalProgram program : programs) {
            Map<String, Integer> id = new HashMap<>();
            id.put("gui_id", program.gui_id);
            id.put("model_id", program.model_id);
            ids.add(id);
        }
        return raw(postJson(ApiUrl.ENDPOINT_DELETE_GRAPHICAL_PROGRAM, OBJECT, idsBody(ids)));
    }

    public Observable<BaseResponse<ProUpdataResourceResponse>> getProUpdataResource(long lastTime) {
        return post(ApiUrl.UPLOAD_USER_PRO_PROSOURCELIST, new TypeToken<BaseResponse<ProUpdataResourceResponse>>() {
        }, "lastTime", lastTime);
    }

    /**
     * Saves url into dir/fileName and emits the saved path.
     */
    @Override
    public Observable<String> downloadFile(String url, String dir, String fileName, DownloadProgressListener listener) {
        // The download runs synchronously inside the callable on the subscribing thread, and the
        // listener receives its progress while it runs.
        return Observable.fromCallable(() -> AndroidNetworking.download(url, dir, fileName).build()
                .setDownloadProgressListener(listener).executeForDownload());
    }

    //====================================================================
    // Community v2

    public Observable<BaseResponse<CommunityHomeResponse>> getCommunityHomeApi(int page, int length, List<Blog> shownBlogs) {
        // Only each shown post's com_id is sent, and a null list sends an empty array; e.g. posts
        // 5 and 9 give {"page":…,"length":…,"com_ids":[5,9]}.
        List<Integer> comIds = new ArrayList<>();
        if (shownBlogs != null) {
            for (Blog blog : shownBlogs) {
                comIds.add(blog.com_id);
            }
        }
        return postJson(ApiUrl.ENDPOINT_COMMUNITYHOMEAPI, new TypeToken<BaseResponse<CommunityHomeResponse>>() {
        }, pageBody(page, length, "com_ids", comIds));
    }

    public Observable<BaseResponse<CommunityHomeResponse>> getCommunityTagAndSearchApi(int page, int length, int officalMark, int matchId,
                                                                                      int isSearch, int sortType, String comMark) {
        return post(ApiUrl.ENDPOINT_COMMUNITYTAGANDSEARCHPI, new TypeToken<BaseResponse<CommunityHomeResponse>>() {
        }, "page", page, "length", length, "offical_mark", officalMark, "match_id", matchId, "is_search", isSearch,
                "sort_type", sortType, "com_mark", comMark);
    }

    @Override
    public Observable<BaseResponse<BlogListResponse>> getBlogDetailsById(int comId) {
        return post(ApiUrl.ENDPOINT_BLOG_DETAILS, new TypeToken<BaseResponse<BlogListResponse>>() {
        }, "com_id", comId);
    }

    public Observable<BaseResponse<Object>> setCommunityDetailsBrowse(int comId) {
        return post(ApiUrl.ENDPOINT_COMMUNITYBROWSE, OBJECT, "com_id", comId);
    }

    /**
     * Result 200 means the post is now liked, 300 that the like was taken back.
     */
    @Override
    public Observable likeBlog(int comId) {
        return raw(post(ApiUrl.ENDPOINT_LIKE_BLOG, OBJECT, "com_id", comId));
    }

    @Override
    public Observable invisibleLikeBlog(int thumbId) {
        return raw(post(ApiUrl.ENDPOINT_INVISIBLE_LIKE_BLOG, OBJECT, "thumb_id", thumbId));
    }

    public Observable<BaseResponse<Blog>> dislike(int comId) {
        return post(ApiUrl.ENDPOINT_DISLIKEAPI, new TypeToken<BaseResponse<Blog>>() {
        }, "com_id", comId);
    }

    @Override
    public Observable collectBlog(int comId) {
        // Same request as collectBlogSync, typed loosely for the interface; both defer the request
        // until subscription.
        return raw(collectBlogSync(comId));
    }

    public Observable<BaseResponse<CollectBlogResponse>> collectBlogSync(int comId) {
        return post(ApiUrl.ENDPOINT_COLLECT_CONFIGURATION, new TypeToken<BaseResponse<CollectBlogResponse>>() {
        }, "com_id", comId);
    }

    @Override
    public Observable reportBlog(int comId, int type) {
        return raw(post(ApiUrl.ENDPOINT_REPORT_BLOG, OBJECT, "com_id", comId, "type", type));
    }

    public Observable<BaseResponse<CommentListResponse>> getCommunityCommentListApi(int page, int length, int comId) {
        return post(ApiUrl.ENDPOINT_COMMUNITYCOMMENTLIST, new TypeToken<BaseResponse<CommentListResponse>>() {
        }, "page", page, "length", length, "com_id", comId);
    }

    /**
     * catagory says what id names: 1 a post, 4 a joint development, and so on.
     */
    public Observable<BaseResponse<CommentBean>> getNewCommentList(int catagory, int id, int count) {
        return post(ApiUrl.ENDPOINT_NEWCOMMENTLIST, new TypeToken<BaseResponse<CommentBean>>() {
        }, "catagory", catagory, "id", id, "count", count);
    }

    public Observable<BaseResponse<CommentBean>> getChildCommentList(int catagory, int id, int cotId) {
        return post(ApiUrl.ENDPOINT_LOADMORECOMMENT, new TypeToken<BaseResponse<CommentBean>>() {
        }, "catagory", catagory, "id", id, "cot_id", cotId);
    }

    public Observable<BaseResponse<Comment>> postComment(int catagory, int comId, int parentId, int levelId, int authId,
                                                         String parNickName, String content, int refComId,
                                                         String comPicPath, String refComTitle) {
        return post(ApiUrl.ENDPOINT_UPLOADCOMMENTAPI, new TypeToken<BaseResponse<Comment>>() {
        }, "catagory", catagory, "com_id", comId, "parent_id", parentId, "level_id", levelId, "auth_id", authId,
                "par_nick_name", parNickName, "content", content, "ref_com_id", refComId, "com_pic_path", comPicPath,
                "ref_com_title", refComTitle);
    }

    public Observable deleteComment(int catagory, int id, int cotId) {
        return raw(post(ApiUrl.ENDPOINT_DELCOMMENTAPI, OBJECT, "catagory", catagory, "id", id, "cot_id", cotId));
    }

    public Observable reportComment(int cotId, int type, int catagory) {
        return raw(post(ApiUrl.ENDPOINT_REPORT_COMMENT, OBJECT, "cot_id", cotId, "type", type, "catagory", catagory));
    }

    public Observable<BaseResponse<CommunitySearchContentResponse>> searchContent(String text) {
        return post(ApiUrl.ENDPOINT_SEARCH_TAG, new TypeToken<BaseResponse<CommunitySearchContentResponse>>() {
        }, "text", text);
    }

    public Observable<BaseResponse<CommunitySearchHotTagResponse>> getHotBlogTag(boolean isAddTag) {
        // Shares its endpoint with searchContent: empty text plus is_add_tag, 1 for true and 0 for
        // false.
        return post(ApiUrl.ENDPOINT_SEARCH_TAG, new TypeToken<BaseResponse<CommunitySearchHotTagResponse>>() {
        }, "text", "", "is_add_tag", isAddTag ? 1 : 0);
    }

    /**
     * Publishes a post: the pictures, or a video with an optional cover picture after it, the robot
     * with the chosen actions, and the programs when their source is shared.
     */
    public Observable<BaseResponse<BlogUploadResponse>> uploadBlog(List<CommunityHomeResponse.MarkBean> marks, String title,
                                                                   List<LocalMedia> medias, UserConfiguration configuration,
                                                                   boolean shareGuiSource, List<ActionInfo> actions,
                                                                   List<GraphicalProgram> programs, UploadProgressListener listener) {
        // Fields not set here, such as the media paths and the robot, are filled in by sendBlog
        // once the uploads are done.
        BlogUploadRequest request = new BlogUploadRequest();
        request.com_title = title;
        // With marks null, both mark fields stay unset.
        if (marks != null) {
            // offical_mark keeps every mark as JSON, system ones included, while com_mark lists
            // only the text tags: marks "car", "" and "arm" give com_mark "car,arm".
            request.offical_mark = gson.toJson(marks);
            List<String> names = new ArrayList<>();
            for (CommunityHomeResponse.MarkBean mark : marks) {
                // A system mark (a challenge's) has no tag text.
                if (!TextUtils.isEmpty(mark.getCom_mark())) {
                    names.add(mark.getCom_mark());
                }
            }
            request.com_mark = TextUtils.join(",", names);
        }
        // Programs are dropped unless their source is shared, so gui_list is then null.
        return sendBlog(request, null, medias, configuration, actions, shareGuiSource ? programs : null, listener);
    }

    @Override
    public Observable<BaseResponse<BlogUploadResponse>> uploadBlog(BlogUploadRequest request, List<LocalMedia> medias,
                                                                   UploadProgressListener listener) {
        // Media only: no robot, no actions, no programs and no extra keys.
        return sendBlog(request, null, medias, null, null, null, listener);
    }

    private Observable<BaseResponse<BlogUploadResponse>> sendBlog(BlogUploadRequest request, JsonObject extra, List<LocalMedia> medias,
                                                                  UserConfiguration configuration, List<ActionInfo> actions,
                                                                  List<GraphicalProgram> programs, UploadProgressListener listener) {
        // The listener is the only progress sink; withUploads makes fresh counters for each
        // subscription.
        return withUploads(listener, uploads -> {
            List<File> mediaFiles = mediaFiles(medias);
            // withActions may swap the robot JSON for a cache copy that holds only the chosen
            // actions, and that copy is what gets counted and uploaded.
            File xml = configuration == null ? null
                    : withActions(localFile(Constant.USER_MODEL_LOCAL_XML_PATH, configuration.model_xml_local_path), actions);
            File pic = configuration == null ? null : localFile(Constant.USER_MODEL_LOCAL_IMG_PATH, configuration.model_pic_local_path);
            // All files are counted before the first put so the progress total spans the whole
            // post; null and missing files add nothing.
            uploads.expect(mediaFiles).expect(Arrays.asList(xml, pic)).expect(programZips(programs));
            // Only the first media's MIME type decides the layout: a video first makes this a
            // video post.
            boolean video = medias != null && !medias.isEmpty() && medias.get(0).getMimeType() != null
                    && medias.get(0).getMimeType().startsWith("video");
            // Always set, so a video post sends an empty com_pic list.
            request.com_pic = new ArrayList<>();
            for (int i = 0; i < mediaFiles.size(); i++) {
                // The first file is the video and each later one is written to video_pic, so with
                // several files the last one wins; e.g. [clip, cover] gives com_video clip and
                // video_pic cover.
                if (video && i == 0) {
                    request.com_video = uploads.put(mediaFiles.get(i), userDir(Constant.COS_COM_VIDEO));
                } else if (video) {
                    request.video_pic = uploads.put(mediaFiles.get(i), userDir(Constant.COS_COM_VIDEO_COVER));
                } else {
                    request.com_pic.add(uploads.put(mediaFiles.get(i), userDir(Constant.COS_COM_IMG)));
                }
            }
            if (configuration != null) {
                request.robot = new BlogUploadRequest.Robot();
                request.robot.model_name = configuration.model_name;
                request.robot.x_number = configuration.x_number;
                request.robot.com_xml_path = uploads.put(xml, userDir(Constant.COS_MODEL_JSON));
                request.robot.com_xml_pic = uploads.put(pic, userDir(Constant.COS_MODEL_IMG));
                request.build_id = configuration.build_id;
            }
            // programZip runs again here, but the zips made during expect already exist, so they
            // are reused and not rebuilt.
            request.gui_list = guiList(uploads, programs);
            JsonObject body = gson.toJsonTree(request).getAsJsonObject();
            // Extra keys are added after the request is serialized, so they override any field
            // with the same name.
            if (extra != null) {
                for (Map.Entry<String, com.google.gson.JsonElement> entry : extra.entrySet()) {
                    body.add(entry.getKey(), entry.getValue());
                }
            }
            return json(ApiUrl.ENDPOINT_BLOG_UPLOAD, body, new TypeToken<BaseResponse<BlogUploadResponse>>() {
            });
        });
    }

    @Override
    public Observable deleteBlog(int comId) {
        return raw(post(ApiUrl.ENDPOINT_BLOG_DELETE, OBJECT, "com_id", comId));
    }

    /**
     * category 1 gives the user's posts, 2 the posts the user liked.
     */
    public Observable<BaseResponse<PersonalCenterHomeResponse>> getPersonalCenterHomeApi(int page, int length, int category, int userId) {
        return post(ApiUrl.ENDPOINT_PERSONAL_CENTER, new TypeToken<BaseResponse<PersonalCenterHomeResponse>>() {
        }, "page", page, "length", length, "category", category, "user_id", userId);
    }

    public Observable<BaseResponse<ChallengeHomeResponse>> getChallengeHomeApi(int page, int length) {
        return post(ApiUrl.ENDPOINT_CHALLENGE_HOME, new TypeToken<BaseResponse<ChallengeHomeResponse>>() {
        }, "page", page, "length", length);
    }

    public Observable<BaseResponse<ChallengeDetailsResponse>> getChallengeDetailsApi(int matchId, int page, int length) {
        return post(ApiUrl.ENDPOINT_CHALLENGE_DETAILS, new TypeToken<BaseResponse<ChallengeDetailsResponse>>() {
        }, "match_id", matchId, "page", page, "length", length);
    }

    //====================================================================
    // Community v1

    @Override
    public Observable<BaseResponse<BlogHomeResponse>> getBlogHomeList(int page, int length) {
        return post(ApiUrl.ENDPOINT_BLOG_LIST, new TypeToken<BaseResponse<BlogHomeResponse>>() {
        }, "page", page, "length", length);
    }

    /**
     * readIds are the posts already shown, which the server leaves out.
     */
    @Override
    public Observable<BaseResponse<BlogListResponse>> getBlogFlowList(int page, int length, List<Integer> readIds) {
        // readIds goes as a JSON array, empty when null, so this call is a JSON post while the
        // other list calls are form posts.
        return postJson(ApiUrl.ENDPOINT_BLOG_FLOW_LIST, new TypeToken<BaseResponse<BlogListResponse>>() {
        }, pageBody(page, length, "read_ids", readIds));
    }

    @Override
    public Observable<BaseResponse<BlogListResponse>> getBlogListByCategory(int page, int length, String category) {
        return post(ApiUrl.ENDPOINT_BLOG_SEARCH_BY_CATEGORY, new TypeToken<BaseResponse<BlogListResponse>>() {
        }, "page", page, "length", length, "category", category);
    }

    @Override
    public Observable<BaseResponse<BlogListResponse>> getBlogListByKeyword(int page, int length, String keyword) {
        return post(ApiUrl.ENDPOINT_BLOG_SEARCH_BY_KEYWORD, new TypeToken<BaseResponse<BlogListResponse>>() {
        }, "page", page, "length", length, "keyword", keyword);
    }

    @Override
    public Observable<BaseResponse<BlogListResponse>> getBlogListByLike(int page, int length) {
        return post(ApiUrl.ENDPOINT_BLOG_SEARCH_BY_LIKE, new TypeToken<BaseResponse<BlogListResponse>>() {
        }, "page", page, "length", length);
    }

    @Override
    public Observable<BaseResponse<BlogListResponse>> getBlogListByUserID(int page, int length, int userId) {
        return post(ApiUrl.ENDPOINT_BLOG_SEARCH_BY_USER, new TypeToken<BaseResponse<BlogListResponse>>() {
        }, "page", page, "length", length, "user_id", userId);
    }

    @Override
    public Observable<BaseResponse<CommentListResponse>> getBlogCommentList(int comId, int page, int length) {
        return post(ApiUrl.ENDPOINT_BLOG_COMMENT_LIST, new TypeToken<BaseResponse<CommentListResponse>>() {
        }, "com_id", comId, "page", page, "length", length);
    }

    /**
     * A reply names the comment and its author; parentId 0 comments on the post itself.
     */
    @Override
    public Observable publishComment(int comId, int parentId, int parUserId, String parNickName, String content) {
        return raw(post(ApiUrl.ENDPOINT_PUBLISH_COMMENT, OBJECT, "com_id", comId, "parent_id", parentId,
                "par_user_id", parUserId, "par_nick_name", parNickName, "content", content));
    }

    @Override
    public Observable deleteComment(int cotId, int comId) {
        return raw(post(ApiUrl.ENDPOINT_DELETE_COMMENT, OBJECT, "cot_id", cotId, "com_id", comId));
    }

    @Override
    public Observable reportComment(int cotId, int type) {
        return raw(post(ApiUrl.ENDPOINT_REPORT_COMMENT, OBJECT, "cot_id", cotId, "type", type));
    }

    @Override
    public Observable<BaseResponse<BlogTagListResponse>> getHotBlogTag(int page, int length) {
        // Same request as searchBlogTag with empty text.
        return searchBlogTag(page, length, "");
    }

    @Override
    public Observable<BaseResponse<BlogTagListResponse>> searchBlogTag(int page, int length, String tag) {
        return post(ApiUrl.ENDPOINT_SEARCH_TAG, new TypeToken<BaseResponse<BlogTagListResponse>>() {
        }, "page", page, "length", length, "text", tag);
    }

    public Observable<BaseResponse<BlogUploadResponse>> uploadBlog(String title, String content, List<LocalMedia> medias,
                                                                   UserConfiguration configuration, boolean isVague,
                                                                   UploadProgressListener listener) {
        // content and is_vague reach the JSON body as extra keys that sendBlog merges; is_vague is
        // 1 or 0.
        BlogUploadRequest request = new BlogUploadRequest();
        request.com_title = title;
        JsonObject extra = new JsonObject();
        extra.addProperty("content", content);
        extra.addProperty("is_vague", isVague ? 1 : 0);
        return sendBlog(request, extra, medias, configuration, null, null, listener);
    }

    //====================================================================
    // Joint development

    public Observable<BaseResponse<JointDevelopment>> getBuildModHome(int sortType, int page, int length) {
        return post(ApiUrl.ENDPOINT_BUILDMODULEHOME, new TypeToken<BaseResponse<JointDevelopment>>() {
        }, "sort_type", sortType, "page", page, "length", length);
    }

    public Observable<BaseResponse<JointDeveLopmentDetais>> detailBuild(int buildId, int orderType, int page, int length) {
        return post(ApiUrl.ENDPOINT_DETAILBUILD, new TypeToken<BaseResponse<JointDeveLopmentDetais>>() {
        }, "build_id", buildId, "order_type", orderType, "page", page, "length", length);
    }

    public Observable<BaseResponse<SearchResultBean>> searchCommonBuildApi(String text, int orderType, int page, int length) {
        return post(ApiUrl.ENDPOINT_SEARCHCOMMONBUILDAPI, new TypeToken<BaseResponse<SearchResultBean>>() {
        }, "text", text, "order_type", orderType, "page", page, "length", length);
    }

    public Observable<BaseResponse<GetAwardBean>> moduserlist(int buildId, int page, int length) {
        return post(ApiUrl.ENDPOINT_MODUSERLIST, new TypeToken<BaseResponse<GetAwardBean>>() {
        }, "build_id", buildId, "page", page, "length", length);
    }

    public Observable changerManageAuth(int buildId, int roleId) {
        return raw(post(ApiUrl.ENDPOINT_CHANGERMANAGEAUTH, OBJECT, "build_id", buildId, "role_id", roleId));
    }

    /**
     * Result 200 when the user may apply with this title.
     */
    public Observable applyBuildAuthisopen(String title) {
        return raw(post(ApiUrl.ENDPOINT_APPLYBUILDAUTHISOPEN, OBJECT, "title", title));
    }

    /**
     * Applies for a joint development (buildId 0) or updates one: the pictures, the robot and, when
     * shared, its programs.
     */
    public Observable applyBuildupLoad(String title, String content, boolean shareGuiSource, List<LocalMedia> medias,
                                                     UserConfiguration configuration, int buildId, UploadProgressListener listener) {
        return raw(withUploads(listener, uploads -> {
            List<File> mediaFiles = mediaFiles(medias);
            // An update (buildId > 0) keeps the project's robot: configuration is null.
            File xml = configuration == null ? null : localFile(Constant.USER_MODEL_LOCAL_XML_PATH, configuration.model_xml_local_path);
            File pic = configuration == null ? null : localFile(Constant.USER_MODEL_LOCAL_IMG_PATH, configuration.model_pic_local_path);
            // Programs come from the local database by the robot's model_id, and only when sharing
            // is on and a robot is given.
            List<GraphicalProgram> programs = shareGuiSource && configuration != null
                    ? DbHelper.getInstance().getGraphicalProgramsOfModel(configuration.model_id) : null;
            // Counted before any put so progress spans the pictures, the robot files and the
            // program zips.
            uploads.expect(mediaFiles).expect(Arrays.asList(xml, pic)).expect(programZips(programs));
            ApplyUploadRequest request = new ApplyUploadRequest();
            request.title = title;
            request.content = content;
            request.build_id = buildId;
            // Pictures are uploaded in order; the first becomes thumb_pic and all of them are kept
            // as a JSON array string: p1 and p2 give thumb_pic "p1" and entire_path ["p1","p2"];
            // with no pictures both stay null.
            List<String> pictures = new ArrayList<>();
            for (File file : mediaFiles) {
                pictures.add(uploads.put(file, userDir(Constant.COS_COMMON_BUILD_IMG)));
            }
            request.thumb_pic = pictures.isEmpty() ? null : pictures.get(0);
            request.entire_path = pictures.isEmpty() ? null : gson.toJson(pictures);
            // Unlike in sendBlog, the robot JSON is uploaded whole, without going through
            // withActions.
            request.json_path = uploads.put(xml, userDir(Constant.COS_COMMON_BUILD_JSON));
            request.model_img = uploads.put(pic, userDir(Constant.COS_COMMON_BUILD_IMG));
            request.gui_list = guiList(uploads, programs);
            JsonObject body = gson.toJsonTree(request).getAsJsonObject();
            // x_number is added straight to the serialized body, and only when a robot is given.
            if (configuration != null) {
                body.addProperty("x_number", configuration.x_number);
            }
            return json(ApiUrl.ENDPOINT_APPLYBUILD, body, OBJECT);
        }));
    }

    /**
     * type "2" installs the mod's robot, "1" removes it.
     */
    public Observable<BaseResponse<CollectBlogResponse>> installMod(String type, int comId) {
        return post(ApiUrl.ENDPOINT_INSTALLMOD, new TypeToken<BaseResponse<CollectBlogResponse>>() {
        }, "type", type, "com_id", comId);
    }

    public Observable<BaseResponse<CollectBlogResponse>> entranceControl(int buildId) {
        return post(ApiUrl.ENDPOINT_ENTRANCECONTROLAPI, new TypeToken<BaseResponse<CollectBlogResponse>>() {
        }, "build_id", buildId);
    }

    public Observable exeBux(HashMap<String, Object> ids) {
        // The map is sent as the JSON body with the keys and values the caller built.
        return raw(postJson(ApiUrl.ENDPOINT_EXEBUX, OBJECT, ids));
    }

    public Observable<BaseResponse<Empower>> empoweruser() {
        return post(ApiUrl.ENDPOINT_EMPOWERUSER, new TypeToken<BaseResponse<Empower>>() {
        });
    }

    //====================================================================
    // Messages

    /**
     * The legacy message list.
     */
    @Override
    public Observable<BaseResponse<MessageListResponse>> getMessageList(int page, int length, long lastTime) {
        return post(ApiUrl.ENDPOINT_MESSAGE, new TypeToken<BaseResponse<MessageListResponse>>() {
        }, "page", page, "length", length, "lastTime", lastTime);
    }

    /**
     * count in the answer is the number of messages newer than lastTime.
     */
    public Observable<BaseResponse<NewMessageListResponse>> getMessageList(long lastTime, int category, int page, int length) {
        return post(ApiUrl.ENDPOINT_MYMESSAGEAPI, new TypeToken<BaseResponse<NewMessageListResponse>>() {
        }, "lastTime", lastTime, "category", category, "page", page, "length", length);
    }

    @Override
    public Observable<BaseResponse<SystemMessageListResponse>> getSystemMessageList(int length, int page, long lastTime) {
        return post(ApiUrl.ENDPOINT_SYSTEM_MESSAGE, new TypeToken<BaseResponse<SystemMessageListResponse>>() {
        }, "length", length, "page", page, "lastTime", lastTime);
    }

    public Observable<BaseResponse<Object>> getMessageChangeMessageStatus(int category, int type, int messId) {
        return post(ApiUrl.ENDPOINT_MYMESSAGECHANGEMESSTATUSAPI, OBJECT, "category", category, "type", type, "mess_id", messId);
    }

    @Override
    public Observable deleteMessage(int messId) {
        return raw(post(ApiUrl.ENDPOINT_DELETE_MESSAGE, OBJECT, "mess_id", messId));
    }

    //====================================================================
    // Mall, coins

    public Observable<BaseResponse<MallHomeResponse>> getMallHomePage() {
        return post(ApiUrl.ENDPOINT_MALL_HOME, new TypeToken<BaseResponse<MallHomeResponse>>() {
        });
    }

    @Override
    public Observable exchangeCoinToTicket(int scoreId) {
        return raw(post(ApiUrl.ENDPOINT_COIN_EXCHANGE, OBJECT, "score_id", scoreId));
    }

    @Override
    public Observable getCoinExchangeDetail(int orderId) {
        return raw(post(ApiUrl.ENDPOINT_COIN_EXCHANGE_DETAIL, OBJECT, "id", orderId));
    }

    public Observable<BaseResponse<TicketExchangeListResponse>> getTicketExchangeList(int page, int length) {
        return post(ApiUrl.ENDPOINT_COIN_EXCHANGE_LIST, new TypeToken<BaseResponse<TicketExchangeListResponse>>() {
        }, "page", page, "length", length);
    }

    @Override
    public Observable<BaseResponse<MessageListResponse>> getCoinChangeList(int page, int length) {
        return post(ApiUrl.ENDPOINT_COIN_CHANGE_LIST, new TypeToken<BaseResponse<MessageListResponse>>() {
        }, "page", page, "length", length);
    }

    //====================================================================
    // Courses

    @Override
    public Observable<BaseResponse<CourseListResponse>> getCurriculumHomeList(int page, int length, long lastTime) {
        return post(ApiUrl.ENDPOINT_CURRICULUM_HOME_LIST, new TypeToken<BaseResponse<CourseListResponse>>() {
        }, "page", page, "length", length, "lastTime", lastTime);
    }

    @Override
    public Observable<BaseResponse<CourseListResponse>> getCurriculumCategoryList(int page, int length, int categoryId) {
        return post(ApiUrl.ENDPOINT_CURRICULUM_CATEGORY_LIST, new TypeToken<BaseResponse<CourseListResponse>>() {
        }, "page", page, "length", length, "category", categoryId);
    }

    public Observable<BaseResponse<QuickCourseDetail>> quickCourseDetail(int courseId) {
        return post(ApiUrl.ENDPOINT_QUICKCOURSEDETAIL, new TypeToken<BaseResponse<QuickCourseDetail>>() {
        }, "course_id", courseId);
    }

    //====================================================================
    // Requests

    private ANRequest.PostRequestBuilder form(String endpoint, Object... fields) {
        // URL and token are read when the callable runs, so a server-group switch or a new login
        // affects only requests subscribed after it.
        ANRequest.PostRequestBuilder builder = AndroidNetworking.post(mBaseUrl + endpoint);
        String token = User_SP.getToken();
        // No cookie is added when there is no token.
        if (!TextUtils.isEmpty(token)) {
            builder.addHeaders("Cookie", "PHPSESSID=" + token);
        }
        // Fields come as name, value pairs, and a trailing name with no value is ignored, e.g.
        // ("a", 1, "b") posts only a=1; a name that is not a String makes the cast throw.
        for (int i = 0; i + 1 < fields.length; i += 2) {
            // Null values post as "" and everything else goes through String.valueOf, so ints,
            // longs, floats and strings all become text.
            builder.addBodyParameter((String) fields[i], fields[i + 1] == null ? "" : String.valueOf(fields[i + 1]));
        }
        return builder;
    }

    /**
     * Posts the fields, given as name, value, name, value…
     */
    private <T> Observable<BaseResponse<T>> post(String endpoint, TypeToken<BaseResponse<T>> type, Object... fields) {
        // Building the request inside the lambda defers it to subscription and repeats it for each
        // new subscription.
        return call(() -> form(endpoint, fields).build().executeForParsed(type));
    }

    private <T> Observable<BaseResponse<T>> postJson(String endpoint, TypeToken<BaseResponse<T>> type, Object body) {
        return call(() -> json(endpoint, body, type));
    }

    /**
     * Blocks and throws ANError on failure; it is called directly inside withUploads so the
     * uploads and the final post share one callable. form adds no fields here, only the cookie.
     */
    private <T> BaseResponse<T> json(String endpoint, Object body, TypeToken<BaseResponse<T>> type) throws ANError {
        return form(endpoint).addApplicationJsonBody(body).build().executeForParsed(type);
    }

    /**
     * fromCallable makes the Observable cold: nothing is sent until subscribe, the work runs on
     * the subscribing thread, and an exception thrown by the request arrives as onError.
     */
    private static <T> Observable<BaseResponse<T>> call(Callable<BaseResponse<T>> request) {
        return Observable.fromCallable(request);
    }

    /**
     * The calls that IApiHelper gives a raw BaseResponse are raw Observables here, so that callers can
     * read the envelope themselves as well as unwrap it with ResponseTransformer.
     */
    @SuppressWarnings("rawtypes")
    private static Observable raw(Observable<? extends BaseResponse<?>> observable) {
        // Returns the same object; only the static type changes.
        return observable;
    }

    /**
     * A null list becomes an empty one so the ids key is always present in the JSON.
     */
    private static Map<String, Object> pageBody(int page, int length, String idsName, List<Integer> comIds) {
        Map<String, Object> body = new HashMap<>();
        body.put("page", page);
        body.put("length", length);
        body.put(idsName, comIds == null ? new ArrayList<Integer>() : comIds);
        return body;
    }

    /**
     * Wraps the id maps as {"ids":[…]} for both delete calls.
     */
    private static Map<String, Object> idsBody(List<Map<String, Integer>> ids) {
        Map<String, Object> body = new HashMap<>();
        body.put("ids", ids);
        return body;
    }

    //====================================================================
    // Uploads

    private interface UploadingCall<T> {
        /**
         * Unlike Callable, it receives the Uploads for this run, whose put throws the checked
         * ANError and Refused.
         */
        BaseResponse<T> run(Uploads uploads) throws Exception;
    }

    /**
     * Runs a call that uploads files first. An upload the server refuses ends the call with the
     * server's answer.
     */
    private <T> Observable<BaseResponse<T>> withUploads(UploadProgressListener listener, UploadingCall<T> call) {
        // A new Uploads for each run means the byte counters restart at zero whenever the
        // Observable is subscribed again.
        return Observable.fromCallable(() -> {
            try {
                return call.run(new Uploads(listener));
            } catch (Refused refused) {
                // data is left unset, so callers see the upload's result and msg as if the final
                // request had answered.
                BaseResponse<T> response = new BaseResponse<>();
                response.result = refused.response.result;
                response.msg = refused.response.msg;
                return response;
            }
        });
    }

    /**
     * Checked exception that carries the upload endpoint's answer out of put, through the caller's
     * lambda, to withUploads.
     */
    private static final class Refused extends Exception {
        final BaseResponse<?> response;

        Refused(BaseResponse<?> response) {
            this.response = response;
        }
    }

    /**
     * Uploads files one after another, reporting progress over the bytes of all the files expected.
     */
    private final class Uploads {
        private final UploadProgressListener listener;
        /**
         * Sum of the sizes of the expected files that exist; it stays zero if expect is never
         * called.
         */
        private long total;
        /**
         * Bytes of files already uploaded, added only after the server accepts each file.
         */
        private long done;

        Uploads(UploadProgressListener listener) {
            this.listener = listener;
        }

        Uploads expect(List<File> files) {
            for (File file : files) {
                // Null and missing files are skipped, as put skips them, so the total matches what
                // will be sent.
                if (file != null && file.isFile()) {
                    total += file.length();
                }
            }
            return this;
        }

        /**
         * Puts the file into dir on the file host and returns its relative path there; null when
         * there is no such file.
         */
        String put(File file, String dir) throws ANError, Refused {
            // A missing file is not an error, so optional pictures, robots and programs can simply
            // be left out.
            if (file == null || !file.isFile()) {
                return null;
            }
            final long length = file.length();
            // The upload endpoint sits on the API host, and the session cookie is added the same
            // way as in form, read again for each file.
            ANRequest.MultiPartBuilder builder = AndroidNetworking.upload(mBaseUrl + ApiUrl.ENDPOINT_FILE_UPLOAD);
            String token = User_SP.getToken();
            if (!TextUtils.isEmpty(token)) {
                builder.addHeaders("Cookie", "PHPSESSID=" + token);
            }
            ANRequest request = builder.addMultipartParameter("dir", dir).addMultipartFile("file", file).build();
            if (listener != null) {
                // written and all count the multipart request, which also holds the dir part and
                // its framing, so written*length/all scales the progress onto the file's own size
                // before the finished files are added: with 100 bytes done, a 300-byte file, all
                // 310 and written 155, the report is 100+150 = 250 of total.
                request.setUploadProgressListener((written, all) -> {
                    // Guards the division when the body length is not known yet.
                    if (all > 0) {
                        listener.onProgress(done + written * length / all, total);
                    }
                });
            }
            BaseResponse<Map<String, String>> response = request.executeForParsed(new TypeToken<BaseResponse<Map<String, String>>>() {
            });
            // Any result other than 200 ends the whole call through withUploads; files uploaded
            // before are not undone here.
            if (response.result != 200) {
                throw new Refused(response);
            }
            // Counted only after success, so a refused file never inflates progress.
            done += length;
            return response.data.get("path");
        }
    }

    private static String userDir(String kind) {
        // Per-user folder: the base, then the stored user id, then the kind's suffix, joined with
        // no separator added here.
        return Constant.COS_USER_BASE + User_SP.getUserId() + kind;
    }

    private static File localFile(String dir, String name) {
        // Empty or null names give null, which put and expect treat as no file.
        return TextUtils.isEmpty(name) ? null : new File(dir, name);
    }

    /**
     * The file of each picked media, as the publish screens fill them: the cut or compressed copy
     * where there is one, else the path, else (no path, or a content:// one) the real path.
     */
    private static List<File> mediaFiles(List<LocalMedia> medias) {
        List<File> files = new ArrayList<>();
        if (medias != null) {
            for (LocalMedia media : medias) {
                // The cut copy wins over the compressed one, which wins over the plain path.
                String path = media.isCut() ? media.getCutPath() : media.isCompressed() ? media.getCompressPath() : media.getPath();
                files.add(new File(TextUtils.isEmpty(path) || PictureMimeType.isContent(path) ? media.getRealPath() : path));
            }
        }
        return files;
    }

    /**
     * The program's zipped source, made from its folder when the zip is not there.
     */
    private static File programZip(GraphicalProgram program) throws Exception {
        if (TextUtils.isEmpty(program.model_gui_source_local_path)) {
            return null;
        }
        // The folder sits under the model's own directory, and the zip sits next to it, named as
        // the folder plus .zip.
        File folder = new File(Constant.USER_MODEL_GUI_LOCAL_SOURCE_PATH + program.model_id, program.model_gui_source_local_path);
        File zip = new File(folder.getPath() + ".zip");
        File[] sources = folder.listFiles();
        // An existing zip is reused as it is; with no zip and a missing or empty folder (listFiles
        // gives null or nothing), the returned File does not exist and put skips it.
        if (!zip.isFile() && sources != null && sources.length > 0) {
            ZipUtils.zipFiles(Arrays.asList(sources), zip);
        }
        return zip;
    }

    private static List<File> programZips(List<GraphicalProgram> programs) throws Exception {
        List<File> zips = new ArrayList<>();
        if (programs != null) {
            for (GraphicalProgram program : programs) {
                // One entry per program, null when it has no local source, so the list lines up
                // with programs.
                zips.add(programZip(program));
            }
        }
        return zips;
    }

    private List<BlogUploadRequest.Gui> guiList(Uploads uploads, List<GraphicalProgram> programs) throws Exception {
        // Returns null for no programs, not an empty list.
        if (programs == null || programs.isEmpty()) {
            return null;
        }
        List<BlogUploadRequest.Gui> guiList = new ArrayList<>();
        for (GraphicalProgram program : programs) {
            BlogUploadRequest.Gui gui = new BlogUploadRequest.Gui();
            gui.gui_name = program.gui_name;
            // Uses the same folder kind as sendProgram; a missing zip leaves source_path null for
            // that program.
            gui.source_path = uploads.put(programZip(program), userDir(Constant.COS_MODEL_GUI_SOURCE));
            guiList.add(gui);
        }
        return guiList;
    }

    /**
     * A copy of the robot's JSON holding only the chosen actions; the file itself when all are
     * shared (actions null).
     */
    private File withActions(File xml, List<ActionInfo> actions) throws Exception {
        // Null actions means everything is shared, so the file is uploaded unchanged; a missing
        // file also passes through, and put then skips it.
        if (xml == null || !xml.isFile() || actions == null) {
            return xml;
        }
        JsonObject info = gson.fromJson(new String(Files.readAllBytes(xml.toPath()), StandardCharsets.UTF_8), JsonObject.class);
        List<ActionInfo> plain = new ArrayList<>();
        List<ActionInfo> pro = new ArrayList<>();
        // Actions with actType 3 go to ACTIONSPRO and all others to ACTIONS; an empty list empties
        // both.
        for (ActionInfo action : actions) {
            (action.actType == 3 ? pro : plain).add(action);
        }
        // Both arrays are replaced outright, so actions not chosen are absent from the copy, while
        // every other key is kept.
        info.add("ACTIONS", gson.toJsonTree(plain));
        info.add("ACTIONSPRO", gson.toJsonTree(pro));
        // The copy keeps the file's name inside the cache folder, so a later post of the same
        // robot overwrites it, and the uploaded file keeps that name.
        File copy = new File(Utils.getApp().getCacheDir(), xml.getName());
        try (Writer writer = new FileWriter(copy)) {
            writer.write(info.toString());
        }
        return copy;
    }
}
