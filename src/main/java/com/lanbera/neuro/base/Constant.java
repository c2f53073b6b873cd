/*
 * Gathers app-wide constants: local and external storage paths, file and directory names, robot
 * model names, limits, event codes, remote path fragments and the button click throttle. Most path
 * fields are computed during class initialization through FileManager and Utils.getApp(). The
 * application must therefore be available before any non-constant field here is first read. Static
 * fields are set in textual order, and the String literals and primitives among them are
 * compile-time constants that callers inline.
 */
package com.lanbera.neuro.base;

import android.os.Environment;

import com.lanbera.neuro.data.FileManager;
import com.lanbera.neuro.utils.Utils;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class Constant {

    public static final long VIBRATE_DURATION = 200L;
    //用户头像名称
    public static final String USER_HEADE_IMAGE_NAME = "head_path.jpg";
    // 用户模型本地文件路径
    public static final String USER_APPLYBUILD_LOCAL_PATH_TEMP = FileManager.getAppCacheDir(Utils.getApp(), "user" + File.separator);
    //用户头像路径
    public static final String USER_PORTRAIT = "portrait";
    public static final String USER_PORTRAIT_LOCAL_PATH = FileManager.getAppFileDir(Utils.getApp(), "user" + File.separator + USER_PORTRAIT);
    //用户模型图片路径
    public static final String USER_MODEL_LOCAL_IMG_PATH = FileManager.getAppFileDir(Utils.getApp(), "user" + File.separator + Constant.MODEL_LOCAL_IMG);
    //用户模型XML路径
    public static final String USER_MODEL_LOCAL_XML_PATH = FileManager.getAppFileDir(Utils.getApp(), "user" + File.separator + Constant.MODEL_LOCAL_XML);
    //用户模型GUI路径
    public static final String USER_MODEL_GUI_LOCAL_SOURCE_PATH = FileManager.getAppFileDir(Utils.getApp(), "user" + File.separator + Constant.MODEL_GUI_LOCAL_SOURCE);
    //用户AV
    public static final String USER_MODEL_ACTIONRPO_LOCAL_SOURCE_PATH = FileManager.getExternalAppFilePath(Utils.getApp(), "MyAV/");
    //首页缓存路径
    public static final String USER_MODEL_HOME_CATCH_PATH = FileManager.getExternalAppFilePath(Utils.getApp(), "Home/") + "homecache";
    //官方模型数据
    public static final String OFFICIAL_PRO_RESOURCE_NAME = "official.zip";
    public static final String PRO_RESOURCE_NAME = "ProResource";
    //图形化本地路径
    public static final String GRAPHICAL_LOCAL_DIR = "program";
    public static final String GRAPHICAL_LOCAL_HOME = FileManager.getAppFileDir(Utils.getApp(), GRAPHICAL_LOCAL_DIR);
    /**
     * Joined by plain concatenation with no separator added here, so the result depends on how
     * GRAPHICAL_LOCAL_HOME ends. GRAPHICAL_TMP_SOURCE and BRAIN_VERIFACE_SOURCE_PATH are built the
     * same way.
     */
    public static final String PATH_GRAPHICAL_LOCAL = GRAPHICAL_LOCAL_HOME + "bac/blockpy/index.html";
    public static final String GRAPHICAL_TMP_SOURCE_DIR = "source_tmp";
    public static final String GRAPHICAL_TMP_SOURCE = GRAPHICAL_LOCAL_HOME + GRAPHICAL_TMP_SOURCE_DIR;
    public static final String URL_GRAPHICAL_ONLINE = "https://192.168.0.26/mmm/bac/blockpy/index.html";
    public static final String GRAPHICAL_CODE_NAME = "bac.zip";
    public static final String GRAPHICAL_CONFIGURATION_NAME = "robot.json";
    public static final String GRAPHICAL_JSON_NAME = "graphical.json";
    public static final String GRAPHICAL_PYTHON_NAME = "graphical.py";
    //脑控本地路径
    public static final String BRAIN_SOURCE_DIR = "brain_source";
    public static final String BRAIN_SOURCE_HOME = FileManager.getAppFileDir(Utils.getApp(), BRAIN_SOURCE_DIR);
    public static final String BRAIN_VERIFACE_SOURCE_DIR = "veriface";
    public static final String BRAIN_VERIFACE_SOURCE_PATH = BRAIN_SOURCE_HOME + BRAIN_VERIFACE_SOURCE_DIR;
    public static final String BRAIN_VERIFACE_SOURCE_ZIP = "veriface.zip";
    public static final String BRAIN_VERIFACE_SOURCE_JSON = "brain_face.json";
    public static final String BRAIN_PHOTO_DIR = "ClicBot";
    /**
     * Built from the public external storage root and the DCIM folder. Unlike most paths here, it
     * ends with a separator.
     */
    public static final String BRAIN_PHOTO_PATH = Environment.getExternalStorageDirectory()
            + File.separator + Environment.DIRECTORY_DCIM + File.separator + BRAIN_PHOTO_DIR + File.separator;
    public static final String BRAIN_PHOTO_ZIP = "GamePhoto.zip";
    public static final String MODEL_TEMP_CAPTURE_NAME = "截图测试.png";
    // 模型图片目录名
    public static final String MODEL_LOCAL_IMG = "model_local_img";
    // 模型xml目录名
    public static final String MODEL_LOCAL_XML = "model_local_xml";
    // 模型gui文件目录名
    public static final String MODEL_GUI_LOCAL_SOURCE = "model_gui_local_source";
    public static final String USER_MODEL = "user";
    /**
     * One or more non-whitespace characters, an underscore, then a trailing number. "rock_2" and
     * "a_b_12" match, since the \S run may itself contain underscores; "rock_" and "rock2" do not.
     */
    public static final String CONFIGURATION_NAME_COPY_PATTERN = "^\\S{1,}_{1}[0-9]{1,}$";

    /**
     * The save paths below append straight to this, and only the subtitle path ends with a slash.
     */
    public static final String USER_MODEL_USER_SOURCE_PATH = FileManager.getExternalAppFilePath(Utils.getApp(), USER_MODEL + "/");

    /**
     * Resolved on every call rather than once, unlike the path fields.
     */
    public static String getOfficialPath(String fileName) {
        return FileManager.getAppFileDir(Utils.getApp(), fileName);
    }

    /**
     * 照片存放路径
     */
    public static final String USER_MODEL_USER_SAVE_IMAGE_PATH = USER_MODEL_USER_SOURCE_PATH + "saveImage";
    /**
     * 视频存放路径
     */
    public static final String USER_MODEL_USER_SAVE_VIDEO_PATH = USER_MODEL_USER_SOURCE_PATH + "saveVideo";
    /**
     * 课程字幕存放路径
     */
    public static final String USER_MODEL_USER_SAVE_VIDEO_SUBTITLE_PATH = USER_MODEL_USER_SOURCE_PATH + "saveSubtitle/";
    /**
     * Lowercase extensions without a leading dot. A caller comparing file names has to strip the
     * dot and lowercase first, so "clip.MP4" becomes "mp4".
     */
    public static String[] VIDEO_SUFFIX = {"mp4", "mov", "m4v", "avi", "flv", "f4v", "wmv", "mpeg", "mkv", "asf", "rm", "rmvb",
            "vob", "ts", "dat", "ogv", "3gp", "swf", "webm", "dv"};


    // 模型名称
    public static final String ROCK = "rock";
    public static final String KONGFU = "kongfu";
    public static final String QUADRUPED = "quadruped";
    public static final String MARS_ROVER = "mars_rover";
    public static final String FORMULA_CAR = "formula_car";
    /**
     * These values are compared as exact strings, and their case varies, as in "4WD", "Gorilla"
     * and "littleDog".
     */
    public static final String WD4 = "4WD";
    public static final String BAT_MOBILE = "bat_mobile";
    public static final String GORILLA = "Gorilla";
    public static final String ARM = "arm";
    public static final String TWOBONEARM = "twoboneArm";
    public static final String DANCECAR = "danceCar";
    public static final String SNAKE = "snake";
    public static final String WORM = "worm";
    public static final String SPIDER = "Spider";
    public static final String SEAL = "Seal";
    public static final String SMALLSEAL = "SmallSeal";
    public static final String TURTLE = "turtle";
    public static final String GODZILLA = "Godzilla";
    public static final String CRAB = "crab";
    public static final String FROG = "frog";
    public static final String SIXFOOT = "sixFoot";
    public static final String TRANSFORMER = "transformer";
    public static final String FLATFISH = "flatfish";
    public static final String JEEP = "jeep";
    public static final String ENGINEERINGVEHICLE = "EngineeringVehicle";
    public static final String AMPHIBIANROBOT = "amphibianRobot";
    public static final String LOBSTER = "lobster";
    public static final String CAMEL = "camel";
    public static final String KINGCRAB = "kingCrab";
    public static final String TRANSFORMER2 = "transformer2";
    public static final String TINY_TAIL = "tiny_tail";
    public static final String TRIWHEEL_ROBOT = "triwheel_robot";
    public static final String TINY_QUADRUPED = "tiny_quadruped";
    public static final String LITTLEDOG = "littleDog";
    public static final String TRAIN = "train";
    public static final String SWAN = "swan";
    public static final String SQUIRREL = "squirrel";
    public static final String FARMER = "farmer";
    public static final String SKATER = "skater";
    public static final String ENGINEERING_CAR2 = "engineering_car2";
    public static final String SCORPION = "scorpion";

    /**
     * Holds each of the 41 model names declared above exactly once, in an order different from the
     * declarations. Code that walks the array sees this order.
     */
    public static String OFFICIAL_CONFIGURATION_NAME[] = {TINY_TAIL, BAT_MOBILE, TRIWHEEL_ROBOT, MARS_ROVER, FORMULA_CAR,
            TINY_QUADRUPED, ROCK, QUADRUPED, WD4,
            GORILLA, SIXFOOT, DANCECAR, AMPHIBIANROBOT,
            SPIDER, SEAL, SMALLSEAL, TURTLE, GODZILLA, CRAB, FROG, JEEP, ENGINEERINGVEHICLE,
            ENGINEERING_CAR2, LITTLEDOG, CAMEL, LOBSTER, TRAIN, FLATFISH, SNAKE, SCORPION, TRANSFORMER, SWAN,
            KONGFU, ARM, TWOBONEARM, SQUIRREL, FARMER, KINGCRAB, SKATER, TRANSFORMER2, WORM};


    // 创建账号模式
    public static final int ACCOUNT_MODE_NONE = -1;
    /**
     * CheckInput.inputCheckAccount returns PHONE or EMAIL on success and 0 otherwise, and 0 is
     * also the value of ACCOUNT_MODE_BOTH.
     */
    public static final int ACCOUNT_MODE_BOTH = 0;
    public static final int ACCOUNT_MODE_PHONE = 1;
    public static final int ACCOUNT_MODE_EMAIL = 2;

    // 自由编排限制数量：动作，程序，专业动作
    public static final int MAX_ACTION_COUNT_OF_EACH_ROBOT = 20;
    public static final int MAX_PROACTION_COUNT_OF_EACH_ROBOT = 10;
    public static final int MAX_PROGRAM_COUNT_OF_EACH_ROBOT = 5;

    public static final float SPLINE_FPS = 0.01f;

    public static final int MAX_CELL_ANGLE = 4096;
    public static final int MAX_CELL_SPEED = 216;

    public static final int REMOTE_CONFIGURATION_LIMIT_COUNT = 80;

    public static final int EVENT_BRAIN_CONNECT = 20500;

    public static final int EVENT_OFFICIAL_EXIT = 20600;

    public static final int EVENT_OFFICIAL_MATCH_EXIT = 20700;

    //  blog数据路径
    public static final String BLOG_CACHE_JSON_FILE = "blog_cache_source.json";
    public static final String BLOG_CACHE_MEDIA_DIR = "media";
    public static final String BLOG_CACHE_DIR = "blog_cache";
    public static final String BLOG_CACHE_CONFIGURATION_DIR = "configuration";
    public static final String BLOG_CACHE_GRAPHICAL_DIR = "graphical";
    public static final String temp = "temp.json";

    // 路径
    public static final String BLOG_CACHE_PATH = FileManager.getAppFileDir(Utils.getApp(), BLOG_CACHE_DIR);
    /**
     * Each blog-cache subdirectory is requested from FileManager separately, as BLOG_CACHE_DIR
     * joined with File.separator and the subdirectory name.
     */
    public static final String BLOG_CACHE_MEDIA_PATH = FileManager.getAppFileDir(Utils.getApp(), BLOG_CACHE_DIR + File.separator + BLOG_CACHE_MEDIA_DIR);
    public static final String BLOG_CACHE_CONFIGURATION_PATH = FileManager.getAppFileDir(Utils.getApp(), BLOG_CACHE_DIR + File.separator + BLOG_CACHE_CONFIGURATION_DIR);
    public static final String BLOG_CACHE_GRAPHICAL_PATH = FileManager.getAppFileDir(Utils.getApp(), BLOG_CACHE_DIR + File.separator + BLOG_CACHE_GRAPHICAL_DIR);

    // cos路径
    public static final String COS_USER_BASE = "upload/";
    /**
     * Most of these fragments start and end with a slash. COS_USER_BASE and COS_SUGGEST_IMG have
     * no leading slash, so code that joins them has to keep the separators straight.
     */
    public static final String COS_COMMON_BUILD_IMG = "/common_build/model_img/";
    public static final String COS_MODEL_IMG = "/model_img/";
    public static final String COS_COM_IMG = "/com_img/";
    public static final String COS_COM_VIDEO = "/com_video/";
    public static final String COS_COM_VIDEO_COVER = "/video_img/";
    public static final String COS_HEAD_IMG = "/head_img/";
    public static final String COS_SUGGEST_IMG = "public/suggest/";
    public static final String COS_COMMON_BUILD_JSON = "/common_build/model_json/";
    public static final String COS_MODEL_JSON = "/model_json/";

    public static final String COS_MODEL_GUI_SOURCE = "/gui_zip/";
    public static final String COS_COMMON_BUILD_GUI_SOURCE = "/common_build/gui_zip/";

    public static final String UNAPPZIP = "app_zip";

    /**
     * The unit is an object, not a constant, so reading it runs this class's static initialization
     * and every FileManager path above. BUTTON_THROTTLE_TIME is an int constant that callers
     * inline without that. Together they give the 300 ms window the dialogs pass to throttleFirst.
     */
    public static final TimeUnit BUTTON_THROTTLE_UNIT = TimeUnit.MILLISECONDS;
    public static final int BUTTON_THROTTLE_TIME = 300;
}
