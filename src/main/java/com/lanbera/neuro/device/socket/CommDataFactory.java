/*
 * Builds the byte payloads for commands sent to a device, each wrapped with its command id in a
 * SendDataBean. prepareSendData is the dispatcher: it reads typed extras from a Bundle under the
 * COMM_EXTRA_* keys and either packs a small payload inline or hands off to a builder. Most
 * builders keep only module ids from 1 to 255, lay out fixed-size records, and return null when
 * nothing valid is left. The spline builders turn an action's step table into per-module time and
 * angle samples and unwrap multi-turn angles; one also asks a native cubic spline for derivatives.
 * The zip helpers pack JSON plus file bytes, and the paged variant keeps the file bytes in
 * AppDataManager between pages. The steering helpers blend two balance tables into rotate and
 * posture lists, which createSteeringOperateData then packs.
 */
package com.lanbera.neuro.device.socket;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.lanbera.neuro.configuration.bean.ActionInfo;
import com.lanbera.neuro.configuration.bean.ModelPostureInfo;
import com.lanbera.neuro.configuration.bean.ModelStructureInfo;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.FileManager;
import com.lanbera.neuro.device.bean.ModuleSplineData;
import com.lanbera.neuro.device.bean.StepInfo;
import com.lanbera.neuro.device.socket.bean.SendDataBean;
import com.lanbera.neuro.jni.NativeCubicSpline;
import com.lanbera.neuro.utils.ByteUtils;
import com.lanbera.neuro.utils.ParcelHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * Holds only static constants and builders, with no fields of its own. Results depend only on the
 * arguments and the files read, except subPackageZipInfo, which reads and writes the zip cache
 * held by AppDataManager.
 */
public class CommDataFactory {


    //  ===========================  通信指令对应编号  =============================

    public static final short COMM_ALL_ANGLE_REQ = 0x03EA;
    /**
     * In this block each reply id equals its request id plus one, for example 0x03EA and 0x03EB.
     */
    public static final short COMM_ALL_ANGLE_REP = 0x03EB;

    public static final short COMM_MODULE_TURN_START_REQ = 0x03EC;
    public static final short COMM_MODULE_TURN_START_REP = 0x03ED;
    public static final short COMM_MODULE_TURN_STOP_REQ = 0x03EE;
    public static final short COMM_MODULE_TURN_STOP_REP = 0x03EF;
    public static final short COMM_MODULE_SERVO_ANGLE_REQ = 0x03F0;
    public static final short COMM_MODULE_SERVO_ANGLE_REP = 0x03F1;
    public static final short COMM_PUSH_ROTATE_REQ = 0x03F2;
    public static final short COMM_PUSH_ROTATE_REP = 0x03F3;
    public static final short COMM_STEERING_DATA_REQ = 0x03F4;
    public static final short COMM_STEERING_DATA_REP = 0x03F5;
    public static final short COMM_MODULE_ACTION_EXECUTE_REQ = 0x03F6;
    public static final short COMM_MODULE_ACTION_EXECUTE_REP = 0x03F7;
    public static final short COMM_MODULE_LOCK_REQ = 0x03F8;
    public static final short COMM_MODULE_LOCK_REP = 0x03F9;
    public static final short COMM_MODULE_SPLINE_REQ = 0x03FA;
    public static final short COMM_MODULE_SPLINE_REP = 0x03FB;
    public static final short COMM_FULL_STOP_REQ = 0x03FC;
    public static final short COMM_FULL_STOP_REP = 0x03FD;
    public static final short COMM_MODULE_SPLINE_RESOURCE_REQ = 0x03FE;
    public static final short COMM_MODULE_SPLINE_RESOURCE_REP = 0x03FF;

    public static final short COMM_BAC_ACTION_EXECUTE_REQ = 0x0404;
    public static final short COMM_BAC_ACTION_EXECUTE_REP = 0x0405;

    public static final short COMM_BATTERY_LEVEL_REP = 0x0407;

    public static final short COMM_EXECUTE_PRO = 0x0408;
    public static final short COMM_OFFICIAL = 0x0190;
    public static final short COMM_OFFICIALPRO_BRAIN_REPLY = 0x040B;

    public static final short COMM_EXECUTE_OFFICIALPRO = 0x040A;


    public static final short COMM_OFFICIALPRO_BRAIN_REPLY2 = 0x040D;

    public static final short COMM_BRAIN_FILE_INFO = 0x000E;


    /**
     * These two lock-by-list ids are the only constants here at or above 10000 (0x27B0 is 10160).
     * That matters for the null-bundle shortcut in prepareSendData.
     */
    public static final short COMM_MODULE_LOCK_STRUCTURE_REQ = 0x27B0;

    public static final short COMM_MODULE_LOCK_POSTURE_REQ = 0x27B1;


    //======================================================================================

    public static final short COMM_CONNECT_CLIENT_INFO = 0x0009;

    public static final short COMM_APP_FILE_INFO = 0x000D;//传递zip文件信息

    public static final short COMM_STRUCTURE_WATCHDOG_REQ = 0x0064;

    public static final short COMM_EXECUTOR_CONTROL_REQ = 0x00C8;


    public static final short COMM_GUIDE = 0x012C;


    public static final short COMM_CONNECT_PULSE_REQ = 0x03E3;


    public static final short COMM_TREE_STRUCTURE_REQ = 0x03E8;
    public static final short COMM_TREE_STRUCTURE_REP = 0x03E9;
    public static final short COMM_STRUCTURE_WATCHDOG_REP = 0x0065;
    public static final short COMM_CONNECT_DEVICE_INFO = 0x000A;

    public static final short COMM_EXECUTOR_CONTROL_REP = 0x00C9;

    public static final short COMM_BRAIN_CONTROL_REP = 0x0068;
    public static final short COMM_BRAIN_CONTROL_REQ = 0x0067;
    //======================================================================================


    /**
     * 分包
     */
    public static final short COMM_SUBPACKAGE = 0x0191;


    /**
     * These are the Bundle keys that prepareSendData reads. A key missing from the bundle yields
     * the getter's default: 0, false, null for lists and parcelables, or the default given at the
     * call.
     */
    public static final String COMM_EXTRA_INTEGER = "comm_extra_integer";
    public static final String COMM_EXTRA_SHORT = "comm_extra_short";
    public static final String COMM_EXTRA_FLOAT = "comm_extra_float";
    public static final String COMM_EXTRA_STRING = "comm_extra_string";
    public static final String COMM_EXTRA_BOOLEAN = "comm_extra_boolean";
    public static final String COMM_EXTRA_BYTE = "comm_extra_byte";
    public static final String COMM_EXTRA_MODEL_INDEX = "comm_extra_model_index";
    public static final String COMM_EXTRA_MODEL_TYPE = "comm_extra_model_type";

    public static final String COMM_EXTRA_ACTIVATE_GUIDE = "comm_extra_activate_guide";

    //方法执行的参数
    public static final String COMM_EXTRA_OFFICIAL_PARAMETER1 = "comm_extra_official_parameter1";
    /**
     * The parameter keys are used by position and differ per command. COMM_OFFICIAL reads
     * PARAMETER1 and PARAMETER2 after COMM_EXTRA_INTEGER. COMM_EXECUTE_OFFICIALPRO reads all four,
     * with PARAMETER1 as its id. COMM_SUBPACKAGE reuses PARAMETER1, PARAMETER2 and PARAMETER3 as
     * current page, chunk length and total page count.
     */
    public static final String COMM_EXTRA_OFFICIAL_PARAMETER2 = "comm_extra_official_parameter2";
    public static final String COMM_EXTRA_OFFICIAL_PARAMETER3 = "comm_extra_official_parameter3";
    public static final String COMM_EXTRA_OFFICIAL_PARAMETER4 = "comm_extra_official_parameter4";


    /**
     * ACTION_INFO holds one ActionInfo read with getParcelable. The three list keys hold
     * ArrayLists read with getParcelableArrayList. FILE_PATH names the file read by the zip
     * builders.
     */
    public static final String COMM_EXTRA_ACTION_INFO = "comm_extra_action_info";
    public static final String COMM_EXTRA_POSTURE_LIST = "comm_extra_posture_list";
    public static final String COMM_EXTRA_STRUCT_LIST = "comm_extra_struct_list";
    public static final String COMM_EXTRA_ROTATE_LIST = "comm_extra_rotate_list";
    public static final String COMM_EXTRA_FILE = "comm_extra_file";
    public static final String COMM_EXTRA_FILE_PATH = "comm_extra_file_path";


    /**
     * 执行顺序
     */
    public static final int PRIORITY_SEQUENCE = 0; // 顺序执行
    public static final int PRIORITY_COVER = -1; // 覆盖执行
    public static final int PRIORITY_IMMEDIATE = -2; // 立即执行


    /**
     * Maps a command id to its payload bean. It returns null for any id without a case, and many
     * builders it calls also return null when their input has nothing valid, so callers must check
     * the result before sending.
     */
    public static SendDataBean prepareSendData(short commId, Bundle bundle) {
        // With no bundle, any id below 10000 is sent with an empty payload without entering the
        // switch. That covers every constant declared above except the two lock-by-list ids.
        if (bundle == null && commId < 10000) {
            return new SendDataBean(commId, new byte[0]);
        }
        // Inline cases build the bean with the case's own id. Helper cases use whatever id the
        // helper fixes, so both lock-by-list requests come back as COMM_MODULE_LOCK_REQ.
        SendDataBean sendDataBean = null;
        switch (commId) {
            case COMM_APP_FILE_INFO:
                // Missing extras default to empty strings, so createZipInfo gets a zero-length
                // JSON and skips the file read when no path is given.
                sendDataBean = createZipInfo(bundle.getString(COMM_EXTRA_STRING, ""),
                        bundle.getString(COMM_EXTRA_FILE_PATH, ""));
                break;
            case COMM_SUBPACKAGE:
                // The defaults describe a single page: total 1, page 1, send type 1, and a chunk
                // length of 1024 * 1024 = 1048576 bytes.
                sendDataBean = subPackageZipInfo(bundle.getInt(COMM_EXTRA_OFFICIAL_PARAMETER3, 1)/*totalCount*/,
                        bundle.getInt(COMM_EXTRA_OFFICIAL_PARAMETER1, 1)/*currentPage*/,
                        (short) 1/*sendType*/,
                        bundle.getInt(COMM_EXTRA_OFFICIAL_PARAMETER2, 1024 * 1024) /*subPackageLength*/,
                        bundle.getString(COMM_EXTRA_STRING, "")/*json*/,
                        bundle.getString(COMM_EXTRA_FILE_PATH, "")/*file*/);
                break;
            case COMM_CONNECT_CLIENT_INFO:
                // The payload is the raw string bytes in the platform default charset, with no
                // length prefix or terminator.
                byte[] server_ip = bundle.getString(COMM_EXTRA_STRING, "").getBytes();
                sendDataBean = new SendDataBean(COMM_CONNECT_CLIENT_INFO, server_ip);
                break;
            case COMM_STRUCTURE_WATCHDOG_REQ:
                // getByte returns 0 when the key is absent, so a missing status goes out as one
                // zero byte.
                byte[] watchDogStatus = new byte[]{bundle.getByte(COMM_EXTRA_BYTE)};
                sendDataBean = new SendDataBean(COMM_STRUCTURE_WATCHDOG_REQ, watchDogStatus);
                break;
            case COMM_CONNECT_PULSE_REQ:
                // Pulse and tree-structure requests carry an empty payload even when a bundle is
                // present.
                byte[] payload_pulse = new byte[0];
                sendDataBean = new SendDataBean(COMM_CONNECT_PULSE_REQ, payload_pulse);
                break;

            case COMM_TREE_STRUCTURE_REQ:
                byte[] payload_structure = new byte[0];
                sendDataBean = new SendDataBean(COMM_TREE_STRUCTURE_REQ, payload_structure);
                break;
            case COMM_ALL_ANGLE_REQ:
                // A missing list key gives null, and the builder turns null or an empty list into
                // a null bean.
                sendDataBean = getJointAnglesByStructure(bundle.getParcelableArrayList(COMM_EXTRA_STRUCT_LIST));
                break;
            case COMM_PUSH_ROTATE_REQ:
                // The flag is one byte: 1 for true, and 0 for false or an absent key.
                byte[] pushRotate = bundle.getBoolean(COMM_EXTRA_BOOLEAN) ? new byte[]{1} : new byte[]{0};
                sendDataBean = new SendDataBean(COMM_PUSH_ROTATE_REQ, pushRotate);
                break;
            case COMM_MODULE_TURN_START_REQ:
                sendDataBean = createRotateDataByPosture(bundle.getParcelableArrayList(COMM_EXTRA_ROTATE_LIST));
                break;
            case COMM_MODULE_SERVO_ANGLE_REQ:
            // Both ids share the six-bytes-per-module servo layout. commId is passed through and
            // becomes the bean's command id.
            case COMM_BAC_ACTION_EXECUTE_REQ:
                sendDataBean = createServoDataByPosture(bundle.getParcelableArrayList(COMM_EXTRA_POSTURE_LIST), commId);
                break;
            case COMM_BRAIN_CONTROL_REQ:
                // getShort defaults to 0 when the key is missing, and that 0 is sent as the
                // control type.
                sendDataBean = createBrainControlData(bundle.getShort(COMM_EXTRA_SHORT));
                break;
            case COMM_MODULE_SPLINE_REQ:
                // The frame time defaults to 0.01 when absent. Inside the builder, any value below
                // 0.0001 is also replaced with 0.01.
                sendDataBean = createSplineDataByAction((ActionInfo) bundle.getParcelable(COMM_EXTRA_ACTION_INFO),
                        bundle.getFloat(COMM_EXTRA_FLOAT, (float) 0.01));
                break;
            case COMM_FULL_STOP_REQ:

                // The boolean becomes the first payload byte (1 or 0) and the integer becomes the
                // second. fullStop rejects a type outside 0..2 by returning null.
                boolean isLock = bundle.getBoolean(COMM_EXTRA_BOOLEAN);

                int type = bundle.getInt(COMM_EXTRA_INTEGER);

                Timber.d("is_lock = %b  type = %d", isLock, type);
                // fullStop takes ints, so the boolean is mapped to 1 or 0 before the call.
                sendDataBean = fullStop(isLock ? 1 : 0, type);
                break;
            case COMM_MODULE_LOCK_STRUCTURE_REQ:
                // This list is read as ModelStructureInfo, while the posture id reads
                // ModelPostureInfo. Both builders emit a COMM_MODULE_LOCK_REQ payload.
                List<ModelStructureInfo> structList = bundle.getParcelableArrayList(COMM_EXTRA_STRUCT_LIST);
                sendDataBean = lockModulesByStructure(bundle.getBoolean(COMM_EXTRA_BOOLEAN), structList);
                break;

            case COMM_MODULE_LOCK_POSTURE_REQ:
                List<ModelPostureInfo> postureList = bundle.getParcelableArrayList(COMM_EXTRA_POSTURE_LIST);
                sendDataBean = lockModulesByPosture(bundle.getBoolean(COMM_EXTRA_BOOLEAN), postureList);
                break;
            case COMM_MODULE_LOCK_REQ:
                // A missing integer reads as 0, which lockModuleById rejects with null.
                int moduleId = bundle.getInt(COMM_EXTRA_INTEGER);
                sendDataBean = lockModuleById(bundle.getBoolean(COMM_EXTRA_BOOLEAN), moduleId);
                break;
            case COMM_MODULE_ACTION_EXECUTE_REQ:
                // A missing id reads as 0, which passes the non-negative check, so action 0 is
                // sent.
                sendDataBean = executeSplineActionById(bundle.getInt(COMM_EXTRA_INTEGER));
                break;
            case COMM_MODULE_SPLINE_RESOURCE_REQ:
                // Spline source requests go to createSplineSourceByAction, which uses float-second
                // times and 8-byte points. They do not go to the millisecond or
                // collect-time-unwrapping variants.
                sendDataBean = createSplineSourceByAction((ActionInfo) bundle.getParcelable(COMM_EXTRA_ACTION_INFO),
                        bundle.getFloat(COMM_EXTRA_FLOAT, (float) 0.01));
                break;
            case COMM_STEERING_DATA_REQ:
                // Both lists must be present, since the builder calls size() on each. It removes
                // out-of-range entries from them in place.
                sendDataBean = createSteeringOperateData(bundle.getParcelableArrayList(COMM_EXTRA_ROTATE_LIST),
                        bundle.getParcelableArrayList(COMM_EXTRA_POSTURE_LIST));
                break;

            case COMM_EXECUTOR_CONTROL_REQ:
                // The payload is three bytes in order: model index, model type, then the control
                // byte. Each absent key is sent as 0.
                byte[] payload = new byte[3];
                payload[0] = bundle.getByte(COMM_EXTRA_MODEL_INDEX);
                payload[1] = bundle.getByte(COMM_EXTRA_MODEL_TYPE);
                payload[2] = bundle.getByte(COMM_EXTRA_BYTE);
                sendDataBean = new SendDataBean(COMM_EXECUTOR_CONTROL_REQ, payload);
                break;
            case COMM_GUIDE:
                byte[] payload1 = new byte[4];
                // The ints are narrowed to short, so only the low 16 bits survive: 70000 becomes
                // 4464. The payload is the guide id followed by the activate id, two bytes each.
                short guide_id = (short) bundle.getInt(COMM_EXTRA_INTEGER);
                short activate_guide_id = (short) bundle.getInt(COMM_EXTRA_ACTIVATE_GUIDE);
                byte[] guideByte = ByteUtils.shortToBytes(guide_id);
                byte[] activateBytes = ByteUtils.shortToBytes(activate_guide_id);
                System.arraycopy(guideByte, 0, payload1, 0, guideByte.length);
                System.arraycopy(activateBytes, 0, payload1, guideByte.length, activateBytes.length);
                sendDataBean = new SendDataBean(commId, payload1);
                break;
            case COMM_OFFICIAL:
                // The payload is six bytes: the official id, then parameter 1, then parameter 2,
                // each narrowed to a 2-byte short.
                byte[] payload2 = new byte[6];
                short official_id = (short) bundle.getInt(COMM_EXTRA_INTEGER);
                short parameter1 = (short) bundle.getInt(COMM_EXTRA_OFFICIAL_PARAMETER1);
                short parameter2 = (short) bundle.getInt(COMM_EXTRA_OFFICIAL_PARAMETER2);

                byte[] officialByte = ByteUtils.shortToBytes(official_id);
                byte[] parameter1Bytes = ByteUtils.shortToBytes(parameter1);
                byte[] parameter2Bytes = ByteUtils.shortToBytes(parameter2);

                System.arraycopy(officialByte, 0, payload2, 0, officialByte.length);
                System.arraycopy(parameter1Bytes, 0, payload2, officialByte.length, parameter1Bytes.length);
                System.arraycopy(parameter2Bytes, 0, payload2, officialByte.length + parameter1Bytes.length, parameter2Bytes.length);
                sendDataBean = new SendDataBean(commId, payload2);
                break;

            case COMM_EXECUTE_PRO:
                sendDataBean = executeActionPro(bundle.getInt(COMM_EXTRA_INTEGER));
                break;

            case COMM_EXECUTE_OFFICIALPRO:
                // The payload is eight bytes from four shorts. The keys shift by one here:
                // PARAMETER1 holds the id, and PARAMETER2 to PARAMETER4 hold parameters 1 to 3.
                byte[] payload4 = new byte[8];
                short execute_official_id = (short) bundle.getInt(COMM_EXTRA_OFFICIAL_PARAMETER1);
                short execute_official_parameter1 = (short) bundle.getInt(COMM_EXTRA_OFFICIAL_PARAMETER2);
                short execute_official_parameter2 = (short) bundle.getInt(COMM_EXTRA_OFFICIAL_PARAMETER3);
                short execute_official_parameter3 = (short) bundle.getInt(COMM_EXTRA_OFFICIAL_PARAMETER4);

                byte[] officialBytes1 = ByteUtils.shortToBytes(execute_official_id);
                byte[] parameter1Bytes1 = ByteUtils.shortToBytes(execute_official_parameter1);
                byte[] parameter2Bytes1 = ByteUtils.shortToBytes(execute_official_parameter2);
                byte[] parameter3Bytes1 = ByteUtils.shortToBytes(execute_official_parameter3);

                System.arraycopy(officialBytes1, 0, payload4, 0, officialBytes1.length);
                System.arraycopy(parameter1Bytes1, 0, payload4, officialBytes1.length, parameter1Bytes1.length);
                System.arraycopy(parameter2Bytes1, 0, payload4, officialBytes1.length + parameter1Bytes1.length, parameter2Bytes1.length);
                System.arraycopy(parameter3Bytes1, 0, payload4, officialBytes1.length + parameter1Bytes1.length + parameter2Bytes1.length, parameter3Bytes1.length);

                sendDataBean = new SendDataBean(commId, payload4);
                break;

            default:
                // Any id without a case ends here with null when a bundle is given. That includes
                // reply ids and ids such as COMM_BRAIN_FILE_INFO.
                sendDataBean = null;
                break;
        }
        return sendDataBean;
    }

    /**
     * A null or empty path gives null. Otherwise the File overload decides the result.
     */
    public static SendDataBean sendFile(short commId, String file_path) {
        if (!TextUtils.isEmpty(file_path)) {
            final File file = new File(file_path);
            return sendFile(commId, file);
        }
        return null;
    }

    /**
     * Sends a text file as the whole payload of commId. A null or missing file gives null. A read
     * failure is only printed, and a bean with an empty payload is still returned.
     */
    public static SendDataBean sendFile(short commId, File json_file) {
        if (json_file != null && json_file.exists()) {

            // content starts empty, so a failed read still yields a bean rather than null.
            byte[] content = new byte[0];

            try {
                String json = FileManager.readFile(json_file);
                // The bytes use the platform default charset.
                content = json.getBytes();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return new SendDataBean(commId, content);
        }

        return null;
    }


    //单个模组锁定
    public static SendDataBean lockModuleById(boolean isLock, int module_id) {

        // Id 0 and any id above 255 give null, since the id is sent in a single byte.
        if (module_id == 0) {
            return null;
        }

        if (module_id > 255) {
            Timber.i("onViewClicked: module " + module_id + " 编号超过 255 !");
            return null;
        }

        // The payload is [id, 1 or 0]; for example, locking module 5 gives [5, 1].
        byte[] payload = new byte[2];
        payload[0] = ByteUtils.int2Byte(module_id);
        payload[1] = isLock ? (byte) 1 : (byte) 0;
        return new SendDataBean(COMM_MODULE_LOCK_REQ, payload);
    }

    //posture 多个模组锁定
    public static SendDataBean lockModulesByPosture(boolean isLock, List<ModelPostureInfo> modulePostureList) {

        // Null or empty input gives null, and so does a null result from ParcelHelper.copyList.
        // Filtering and packing then work on that returned list.
        if (modulePostureList == null || modulePostureList.size() <= 0) {
            return null;
        }

        List<ModelPostureInfo> deepCopyList = ParcelHelper.copyList(modulePostureList);

        if (deepCopyList == null) {
            return null;
        }

        //筛查模组 只保留 0 < index <= 255 且 type 不为 2 的模组
        Iterator<ModelPostureInfo> iterator = deepCopyList.iterator();
        while (iterator.hasNext()) {
            ModelPostureInfo modulePostureInfo = iterator.next();
            // An entry is dropped when its id is 0, its id is above 255, or its type is 2. If none
            // remain, the method returns null rather than an empty payload.
            if (modulePostureInfo.moduleId == 0 || modulePostureInfo.moduleId > 255 || modulePostureInfo.type == 2) {
                iterator.remove();
            }
        }

        if (deepCopyList.size() <= 0) {
            return null;
        }


        // Each kept module takes two bytes, its id then the lock flag, and all modules share the
        // same flag. Locking modules 3 and 7 gives [3, 1, 7, 1].
        byte[] payload = new byte[deepCopyList.size() * 2];
        for (int i = 0; i < deepCopyList.size(); i++) {
            byte index = ByteUtils.int2Byte(deepCopyList.get(i).moduleId);
            payload[2 * i] = index;
            payload[2 * i + 1] = isLock ? (byte) 1 : (byte) 0;
        }

        return new SendDataBean(COMM_MODULE_LOCK_REQ, payload);
    }

    //structure 多个模组锁定
    public static SendDataBean lockModulesByStructure(boolean isLock, List<ModelStructureInfo> modulePostureList) {

        // Builds the same id-and-flag pairs as lockModulesByPosture, but takes each id from the
        // structure entry's mIndex.
        if (modulePostureList == null || modulePostureList.size() <= 0) {
            return null;
        }

        List<ModelStructureInfo> deepCopyList = ParcelHelper.copyList(modulePostureList);

        if (deepCopyList == null) {
            return null;
        }


        //筛查模组 只保留 0 < index <= 255 且 type 不为 2 的模组
        Iterator<ModelStructureInfo> iterator = deepCopyList.iterator();
        while (iterator.hasNext()) {
            ModelStructureInfo modulePostureInfo = iterator.next();
            // This uses the same drop rule as the posture variant, applied to mIndex and type.
            if (modulePostureInfo.mIndex == 0 || modulePostureInfo.mIndex > 255 || modulePostureInfo.type == 2) {
                iterator.remove();
            }
        }


        if (deepCopyList.size() <= 0) {
            return null;
        }

        byte[] payload = new byte[deepCopyList.size() * 2];


        for (int i = 0; i < deepCopyList.size(); i++) {
            byte index = ByteUtils.int2Byte(deepCopyList.get(i).mIndex);
            payload[2 * i] = index;
            payload[2 * i + 1] = isLock ? (byte) 1 : (byte) 0;
        }

        return new SendDataBean(COMM_MODULE_LOCK_REQ, payload);
    }


    /**
     * Builds the joint-angle request: one byte per module index, in list order.
     */
    public static SendDataBean getJointAnglesByStructure(List<ModelStructureInfo> modulePostureList) {
        if (modulePostureList == null || modulePostureList.size() <= 0) {
            return null;
        }


        List<ModelStructureInfo> deepCopyList = ParcelHelper.copyList(modulePostureList);

        if (deepCopyList == null) {
            return null;
        }


        //筛查模组 只保留 index <= 255 且 type 为 1 的模组
        Iterator<ModelStructureInfo> iterator = deepCopyList.iterator();
        while (iterator.hasNext()) {
            ModelStructureInfo modulePostureInfo = iterator.next();
            // Unlike the lock builders, index 0 is kept here. Only indexes above 255 and entries
            // whose type is not 1 are removed.
            if (modulePostureInfo.mIndex > 255 || modulePostureInfo.type != 1) {
                iterator.remove();
            }
        }


        if (deepCopyList.size() <= 0) {
            return null;
        }


        // The payload has exactly one byte per kept module, with no count or length prefix.
        byte[] payload = new byte[deepCopyList.size()];


        for (int i = 0; i < deepCopyList.size(); i++) {
            byte index = ByteUtils.int2Byte(deepCopyList.get(i).mIndex);
            payload[i] = index;
        }


        return new SendDataBean(COMM_ALL_ANGLE_REQ, payload);
    }

    /**
     * Packs absolute servo targets as six bytes per module, for modules with ids 1 to 255, kept in
     * list order.
     */
    public static SendDataBean createServoDataByPosture(List<ModelPostureInfo> modulePostureList, short commId) {
        if (modulePostureList == null || modulePostureList.size() <= 0) {
            return null;
        }

        List<ModelPostureInfo> deepCopyList = ParcelHelper.copyList(modulePostureList);


        if (deepCopyList == null) {
            return null;
        }


        //筛查模组 只保留 0 < index <= 255 的模组
        Iterator<ModelPostureInfo> iterator = deepCopyList.iterator();
        while (iterator.hasNext()) {
            ModelPostureInfo modulePostureInfo = iterator.next();
            if (modulePostureInfo.moduleId == 0 || modulePostureInfo.moduleId > 255) {
                iterator.remove();
            }
        }

        if (deepCopyList.size() <= 0) {
            return null;
        }


        // Records start at 6 * i, so the payload length is always a multiple of six.
        byte[] payload = new byte[deepCopyList.size() * 6];
        for (int i = 0; i < deepCopyList.size(); i++) {
            ModelPostureInfo modulePostureInfo = deepCopyList.get(i);
            byte moduleId = ByteUtils.int2Byte(modulePostureInfo.moduleId);
            payload[6 * i] = moduleId;
            // Bytes 1 to 3 of each record are fixed: 2, then the speed byte 50, then 0. Only the
            // id and the angle vary per module.
            payload[6 * i + 1] = 2;


            byte speed = ByteUtils.int2Byte(50);
            payload[6 * i + 2] = speed;
            payload[6 * i + 3] = 0;

            //角度换算为 4096 分度
            byte[] bytes = ByteUtils.shortToBytes((short) (modulePostureInfo.angle * (4096f / 360)));
            // The angle is scaled by 4096/360 into record bytes 4 and 5, and the short cast
            // truncates toward zero. 90 degrees gives 1024 and 45.1 gives 513. A scaled value
            // above 32767, about 2880 degrees, wraps.
            System.arraycopy(bytes, 0, payload, (6 * i + 4), bytes.length);
        }

        return new SendDataBean(commId, payload);
    }

    /**
     * Packs rotation commands as three bytes per module with id 1 to 255: the id, the direction (1
     * when forward), and the entry's speed narrowed through int2Byte.
     */
    public static SendDataBean createRotateDataByPosture(List<ModelPostureInfo> modulePostureList) {
        if (modulePostureList == null || modulePostureList.size() <= 0) {
            return null;
        }

        List<ModelPostureInfo> deepCopyList = ParcelHelper.copyList(modulePostureList);


        if (deepCopyList == null) {
            return null;
        }


        //筛查模组 只保留 0 < index <= 255 的模组
        Iterator<ModelPostureInfo> iterator = deepCopyList.iterator();
        while (iterator.hasNext()) {
            ModelPostureInfo modulePostureInfo = iterator.next();
            if (modulePostureInfo.moduleId == 0 || modulePostureInfo.moduleId > 255) {
                iterator.remove();
            }
        }

        if (deepCopyList.size() <= 0) {
            return null;
        }


        byte[] payload = new byte[deepCopyList.size() * 3];
        for (int i = 0; i < deepCopyList.size(); i++) {
            ModelPostureInfo modulePostureInfo = deepCopyList.get(i);
            byte moduleId = ByteUtils.int2Byte(modulePostureInfo.moduleId);
            payload[3 * i] = moduleId;
            payload[3 * i + 1] = modulePostureInfo.forward ? (byte) 1 : (byte) 0;
            byte speed = ByteUtils.int2Byte(modulePostureInfo.speed);
            payload[3 * i + 2] = speed;
        }

        return new SendDataBean(COMM_MODULE_TURN_START_REQ, payload);
    }

    /**
     * Sends two bytes, [is_lock, type], and a type outside 0..2 gives null. is_lock is sent as
     * given, so callers pass 1 or 0, as prepareSendData does.
     */
    public static SendDataBean fullStop(int is_lock, int type) {
        if (type < 0 || type >= 3) {
            Timber.i("createModulesFullStopCommand: type 不合法！ 取值范围 0:全停 1:轮子停 2:cell停");
            return null;
        }

        byte[] payload = new byte[2];
        payload[0] = ByteUtils.int2Byte(is_lock);
        payload[1] = ByteUtils.int2Byte(type);


        Timber.d("is_lock = %d  type = %d", is_lock, type);
        return new SendDataBean(COMM_FULL_STOP_REQ, payload);
    }

    /**
     * 执行动作
     *
     * @param action_id 动作编号
     */
    public static SendDataBean executeSplineActionById(int action_id) {
        // Only negative ids are rejected; the id is sent as a single byte.
        if (action_id < 0) {
            return null;
        }

        byte[] payload = new byte[1];
        byte action_index = ByteUtils.int2Byte(action_id);

        payload[0] = action_index;

        return new SendDataBean(COMM_MODULE_ACTION_EXECUTE_REQ, payload);
    }


    /**
     * Uses the same one-byte layout as executeSplineActionById, but under COMM_EXECUTE_PRO and
     * with no range check.
     */
    public static SendDataBean executeActionPro(int action_id) {
        byte[] payload = new byte[1];
        byte action_index = ByteUtils.int2Byte(action_id);

        payload[0] = action_index;

        return new SendDataBean(COMM_EXECUTE_PRO, payload);
    }


    /**
     * Builds a spline-source payload with one shared time axis in milliseconds for all modules,
     * unwrapping each module's angles against its previous sample. A module seen in a step must
     * appear exactly once in every later step. Otherwise its angle count differs from the time
     * count and the method returns null.
     */
    public static SendDataBean createSplineSourceByAction2(ActionInfo actionInfo, float frameTime/*帧率*/) {

        if (actionInfo == null || actionInfo.STEP == null || actionInfo.STEP.size() <= 0) {
            return null;
        }

        int actionId = actionInfo.actIndex;

        Timber.i("sendModulesSplineCommand: actionId = " + actionId);
        if (actionId < 0) {
            return null;
        }

        if (actionInfo.STEP.size() <= 0) {
            return null;
        }


        // A frame time below 0.0001 is replaced with 0.01.
        if (frameTime < 0.0001f) {
            frameTime = (float) 0.01;
        }
        Timber.i("sendModulesSplineCommand: 插值帧率 fps = %f", frameTime);


        // Times are shared by all modules and stored as shorts in milliseconds. The running total
        // must stay at or below 32767 ms, about 32.7 s, to survive the casts.
        List<Short> timeFrameMap = new ArrayList<>();
        Map<Integer, List<Float>> angleFrameMap = new HashMap<>();


        //解析动作步骤表 获取每个模组的角度样值和时间样值
        for (int i = 0; i < actionInfo.STEP.size(); i++) {
            StepInfo stepInfo = actionInfo.STEP.get(i);
            if (i == 0) {
                //动作第一个步骤  0 开始执行无起始帧
                timeFrameMap.add((short) 0);
            } else {
                // Step 0 contributes time 0 only. Each later step adds its executeTime in ms onto
                // the last sample, which may be the previous step's delay sample. Steps of 0.5 s
                // and then 1 s, with no delays, give times 0 and 1000.
                timeFrameMap.add((short) (timeFrameMap.get(timeFrameMap.size() - 1) + (short) (stepInfo.executeTime * 1000)));

            }

            // A delay adds a second time sample for the same step, delayTime later. Each module in
            // the step then gets a repeated angle to match it.
            if (stepInfo.delayTime > 0.001f) {
                timeFrameMap.add((short) (timeFrameMap.get(timeFrameMap.size() - 1) + (short) (stepInfo.delayTime * 1000)));
            }


            // Postures in one step are matched against the same one or two time samples just
            // added.
            for (int j = 0; j < stepInfo.POSTURE.size(); j++) {
                ModelPostureInfo modulePostureInfo = stepInfo.POSTURE.get(j);
                int moduleId = modulePostureInfo.moduleId;
                float angle = modulePostureInfo.angle;
                if (angleFrameMap.containsKey(moduleId)) {
                    float angleNew;
                    List<Float> angles = angleFrameMap.get(moduleId);
                    if (angles.size() > 0) {
                        float angleLast = angles.get(angles.size() - 1);
                        // The new angle is shifted by whole turns to lie within 180 degrees of the
                        // module's last angle. Last 350 and new 10: difference -340, circle_base
                        // 0, remainder below -180, so 370 is stored. Last 0 and new 730:
                        // circle_base 2, remainder 10, so 10 is stored.
                        int circle_base = (int) (angle - angleLast) / 360;
                        float angle_subtract = angle - angleLast;
                        float angle_remainder = angle_subtract - circle_base * 360;

                        if (angle_remainder > 180/*360 - 180*/) {
                            //减360
                            angleNew = angle - 360 - circle_base * 360;
                        } else if (angle_remainder < -180/*180 - 360*/) {
                            //加360
                            angleNew = angle + 360 - circle_base * 360;
                        } else {
                            angleNew = angle - circle_base * 360;
                        }

                        angles.add(angleNew);
                    } else {
                        angleNew = angle;
                        angles.add(angleNew);
                    }


                    // The shifted angle is stored again for the delay sample, so the module holds
                    // its target through the delay.
                    if (stepInfo.delayTime > 0.001f) {
                        //此步骤有停留时间
                        angles.add(angleNew);
                    }

                } else {
                    //第一次插入
                    List<Float> angles = new ArrayList<>();
                    // A module first seen in a later step is back-filled with its first angle,
                    // once per time sample recorded so far, including this step's samples. Its
                    // list then lines up with the shared time axis.
                    float angleItem = angle;
                    for (int k = 0; k < timeFrameMap.size(); k++) {
                        angles.add(angleItem);
                    }
                    angleFrameMap.put(moduleId, angles);
                }


            }


        }

        Timber.i("sendModulesSplineCommand: timeFrame: %s \n angleMap size = %s",
                timeFrameMap.toString(), angleFrameMap.size());


        if (timeFrameMap.size() <= 0 || angleFrameMap.size() <= 0) {
            return null;
        }


    /*
     *************************************************************
     *
     *                  各模组锚点值
     *
     *************************************************************
     */
        Iterator<Integer> modelIds = angleFrameMap.keySet().iterator();

        // Space is reserved for every key, including id 0, at (samples + 1) * 6 bytes per module.
        // Three time samples give 24 bytes per module.
        final byte[] payload = new byte[angleFrameMap.keySet().size() * ((timeFrameMap.size() + 1) * 6)];

        Timber.i("data length = %d", payload.length);
        int spilt_index = 0;
        //获取并保存每个模组的时间及角度样值
        while (modelIds.hasNext()) {
            int modelId = modelIds.next();
            // Id 0 is skipped without advancing spilt_index, so the modules that follow still pack
            // back to back.
            if (modelId == 0) {
                //不接受 0 的id
                continue;
            }
            List<Float> anglesItem = angleFrameMap.get(modelId);
            // A count mismatch for any module rejects the whole action with null instead of
            // sending partial data.
            if (anglesItem == null || anglesItem.size() <= 0 || anglesItem.size() != timeFrameMap.size()) {
                Timber.e("sendModulesSplineCommand: 数据有问题 角度样值个数与时间样值个数不同！");
                return null;
            }

            // Each block has a 6-byte header: module id, action id, then a 4-byte length equal to
            // samples * 6. Six-byte points follow, and point i sits at offset (i + 1) * 6.
            final byte[] curModelData = new byte[(anglesItem.size() + 1) * 6];

            //setup model id
            curModelData[0] = ByteUtils.int2Byte(modelId);

            //setup action id
            curModelData[1] = ByteUtils.int2Byte(actionId);

            //数据长度
            byte[] dataSize = ByteUtils.intToBytes(anglesItem.size() * 6);

            System.arraycopy(dataSize, 0, curModelData, 2, dataSize.length);

            for (int i = 0; i < anglesItem.size(); i++) {
                byte[] splineSourcePointData = new byte[6];

                // Times were stored as shorts, so each point has a 2-byte time followed by a
                // 4-byte float angle.
                final byte[] timeBytes = ByteUtils.shortToBytes(timeFrameMap.get(i));
                System.arraycopy(timeBytes, 0, splineSourcePointData, 0, 2);

                final byte[] angleBytes = ByteUtils.floatToBytes(anglesItem.get(i));
                System.arraycopy(angleBytes, 0, splineSourcePointData, 2, 4);

                System.arraycopy(splineSourcePointData, 0, curModelData, (i + 1) * 6, 6);
            }

            Timber.i("model %d data: %s", modelId, ByteUtils.bytes2HexString(curModelData));
            // Blocks are placed at spilt_index times the block length. That works because every
            // block has the same size, since every angle list matched the shared time count.
            System.arraycopy(curModelData, 0, payload, spilt_index * curModelData.length, curModelData.length);

            spilt_index++;
        }

        Timber.i("action %d data : %s", actionId, ByteUtils.bytes2HexString(payload));

        return new SendDataBean(COMM_MODULE_SPLINE_RESOURCE_REQ, payload);
    }

    /**
     * 根据动作步骤表整理出各模组的时间、角度样值数据
     *
     * @param actionInfo 动作信息
     * @param frameTime  插值的间隔时间
     */
    public static SendDataBean createSplineSourceByAction(ActionInfo actionInfo, float frameTime
    ) {
        // Each module gets its own time list in float seconds, so a module does not need to appear
        // in every step. Samples are collected per module, flat stretches are padded, angles are
        // unwrapped across turns, and then 8-byte points are packed per module.
        Timber.d("createSplineSourceByAction");
        // A null action, a negative actIndex, or a null or empty step list gives null.
        if (actionInfo == null || actionInfo.actIndex < 0 || actionInfo.STEP == null || actionInfo.STEP.size() <= 0) {
            return null;
        }


        final int actionId = actionInfo.actIndex;


        if (frameTime < 0.0001f) {
            frameTime = (float) 0.01;
        }


        //已执行步骤的累计时间
        float timeBaseSum = 0;

        // SparseArray keeps its keys sorted, so keyAt in the padding pass visits modules in
        // ascending id order.
        SparseArray<List<Float>> timeFrameMap = new SparseArray<List<Float>>();
        SparseArray<List<Float>> angleFrameMap = new SparseArray<List<Float>>();


        //解析动作步骤表 获取每个模组的角度样值和时间样值
        for (int i = 0; i < actionInfo.STEP.size(); i++) {
            StepInfo stepInfo = actionInfo.STEP.get(i);
            // A null step, or a step with a null posture list, is skipped entirely. Its execute
            // and delay times are not added to timeBaseSum, so later steps start earlier.
            if (stepInfo == null || stepInfo.POSTURE == null) {
                continue;
            }

            for (int j = 0; j < stepInfo.POSTURE.size(); j++) {
                ModelPostureInfo modulePostureInfo = stepInfo.POSTURE.get(j);
                if (modulePostureInfo == null) {
                    continue;
                }
                int moduleId = modulePostureInfo.moduleId;


                // A module counts as new when neither array has its id. Both arrays always gain
                // the id together, so the two checks agree.
                if (timeFrameMap.indexOfKey(moduleId) < 0 && angleFrameMap.indexOfKey(moduleId) < 0) {//判断是否已经记录过此模组的角度和时间
                    //没记录过执行该模组逻辑

                    // 初始化此模组的帧
                    List<Float> timeFrameList = new ArrayList<>();
                    timeFrameMap.append(moduleId, timeFrameList);

                    //初始化此模组的角度
                    List<Float> angleFrameList = new ArrayList<>();
                    angleFrameMap.append(moduleId, angleFrameList);


                    //如果timeBaseSum大于0表示不是第一步，添加起始帧
                    if (timeBaseSum > 0.0001f) {//避免float比较
                        // A module first seen after step 0 gets a time-0 sample at its first
                        // angle, then holds that angle until its first target. If it first appears
                        // in a step starting at 1.5 s with execute 2 s, its samples are at 0 and
                        // 3.5 s, both at that angle.
                        timeFrameList.add(0.f);
                        angleFrameList.add(modulePostureInfo.angle);


                        timeFrameList.add(timeBaseSum + stepInfo.executeTime);
                        angleFrameList.add(modulePostureInfo.angle);

                        //有延时则添加停止帧
                        if (stepInfo.delayTime > 0.0001f) {//避免float比较
                            timeFrameList.add(timeBaseSum + stepInfo.executeTime + stepInfo.delayTime);
                            angleFrameList.add(modulePostureInfo.angle);
                        }
                    } else {
                        //起点角度和时间样值
                        timeFrameList.add(0f);
                        // At step 0 the start sample is at time 0, and a delay adds a sample at
                        // delayTime. Step 0's executeTime gets no sample of its own here, though
                        // it still counts in timeBaseSum.
                        angleFrameList.add(modulePostureInfo.angle);


                        //有延时则添加停止帧
                        if (stepInfo.delayTime > 0.0001f) {//避免float比较
                            timeFrameList.add(stepInfo.delayTime);
                            angleFrameList.add(modulePostureInfo.angle);
                        }
                    }

                } else {
                    //记录过此模组的角度和时间，走累加逻辑
                    List<Float> angleFrameList = angleFrameMap.get(moduleId);
                    List<Float> timeFrameList = timeFrameMap.get(moduleId);

                    // Later targets are stored as given; unwrapping happens in the correction
                    // pass, not here.
                    float angle = modulePostureInfo.angle;

                    //插入角度点 时间为执行结束时间
                    angleFrameList.add(angle);
                    // A target is timed at the end of its step's execution, measured from the
                    // action start. timeBaseSum 1.5 and executeTime 2 give 3.5.
                    timeFrameList.add(timeBaseSum + stepInfo.executeTime);

                    //如果有延迟时间，在执行时间+延迟时间处补齐一个相同角度的样值
                    if (stepInfo.delayTime > 0.0001f) {//避免float比较
                        angleFrameList.add(angle);
                        timeFrameList.add(timeBaseSum + stepInfo.executeTime + stepInfo.delayTime);
                    }
                }


            }


            //累加步骤的持续时间，作为下一步骤的起始时间
            timeBaseSum = timeBaseSum + stepInfo.executeTime + stepInfo.delayTime;
        }

        int modelSize = angleFrameMap.size();
        Log.d("SplineData  补点之前", "modelSize = " + modelSize + " \n angleFrameMap = "
                + angleFrameMap.toString() + " \n timeFrameMap = " + timeFrameMap.toString());

        // Every new id is added to both arrays, so the sizes match after the loop. An action whose
        // postures are all null or empty gives modelSize 0 and returns null.
        if (modelSize <= 0 || angleFrameMap.size() != timeFrameMap.size()) {
            return null;
        }

        /*
         *************************************************************
         *
         *                      补点
         *  相邻两点角度基本不变且间隔较长时，在两端各补一个点
         *
         *************************************************************
         */
        Map<Integer, List<Float>> interpolaitePointAngleMap = new HashMap<>();
        Map<Integer, List<Float>> interpolaitePointFrameMap = new HashMap<>();
        // keyAt walks the ids in ascending order, and the padded results go into HashMaps for the
        // next pass.
        for (int i = 0; i < modelSize; i++) {
            int modelId = angleFrameMap.keyAt(i);
            List<Float> angleFrameList = angleFrameMap.get(modelId);
            List<Float> timeFrameList = timeFrameMap.get(modelId);
            if (angleFrameList == null || timeFrameList == null || angleFrameList.size() <= 0 || angleFrameList.size() != timeFrameList.size()) {
                Log.e("SplineSourceByAction", "sendModulesSplineCommand: 数据有问题 角度样值个数与时间样值个数不同！");
                return null;
            }

            //角度样值点没有2个以上不会执行补点操作
            if (angleFrameList.size() <= 1) {
                // A module with a single sample is left out of the padded map, and so out of the
                // payload altogether.
                continue;
            }


            List<Float> correctAngles = new ArrayList<>();
            List<Float> correctFrames = new ArrayList<>();
            //第0个点直接保留
            correctAngles.add(angleFrameList.get(0));
            correctFrames.add(timeFrameList.get(0));

            for (int j = 1; j < angleFrameList.size(); j++) {

                // A nearly flat segment gets two extra points holding its end angles: one
                // frameTime after its start and one frameTime before its end. Nearly flat means a
                // change under 2 degrees over more than three frame times. With frameTime 0.01,
                // samples (0, 10) and (0.5, 10) gain (0.01, 10) and (0.49, 10).
                if (Math.abs(angleFrameList.get(j) - angleFrameList.get(j - 1)) < 2 && (timeFrameList.get(j) - timeFrameList.get(j - 1)) > 3 * frameTime) {
                    correctAngles.add(angleFrameList.get(j - 1));
                    correctFrames.add(timeFrameList.get(j - (1)) + frameTime);


                    correctAngles.add(angleFrameList.get(j));
                    correctFrames.add(timeFrameList.get(j) - frameTime);
                }

                // Every original sample is kept after any inserted pair, so each segment
                // contributes zero or two extra points.
                correctAngles.add(angleFrameList.get(j));
                correctFrames.add(timeFrameList.get(j));
            }

            interpolaitePointAngleMap.put(modelId, correctAngles);
            interpolaitePointFrameMap.put(modelId, correctFrames);


        }


        Log.d("SplineData  补点之后", "modelSize = " + modelSize + " \n interpolaitePointAngleMap = "
                + interpolaitePointAngleMap.toString() + " \n interpolaitePointFrameMap = " + interpolaitePointFrameMap.toString());

        /*
         *************************************************************
         *
         *                      角度修正
         *  整理角度轨迹，保证多圈连续
         *
         *************************************************************
         */
        Map<Integer, List<Float>> correctAngleMap = new HashMap<>();
        Map<Integer, List<Float>> correctFrameMap = new HashMap<>();
        for (int modelId : interpolaitePointAngleMap.keySet()) {
            List<Float> angleFrameList = interpolaitePointAngleMap.get(modelId);
            List<Float> timeFrameList = interpolaitePointFrameMap.get(modelId);
            if (angleFrameList == null || timeFrameList == null || angleFrameList.size() <= 0 || angleFrameList.size() != timeFrameList.size()) {
                Log.e("SplineSourceByAction", "sendModulesSplineCommand: 数据有问题 角度样值个数与时间样值个数不同！");
                return null;
            }

            List<Float> correctFrames = new ArrayList<>();
            List<Float> correctAngles = new ArrayList<>();
            for (int j = 0; j < angleFrameList.size(); j++) {
                float angle = angleFrameList.get(j);
                float time = timeFrameList.get(j);
                // The first point is kept as is. Each later point is compared with the previous
                // corrected angle from this pass.
                if (j > 0) {
                    float angle_subtract = angle - correctAngles.get(j - 1);
                    // The cast binds to angle_subtract alone, so integer division drops partial
                    // turns and circle_base is a whole multiple of 360. Previous 0 and new 725:
                    // base 720, remainder 5, kept angle 5. Previous 350 and new 10: base 0,
                    // remainder -340, so 370 is kept.
                    float circle_base = (int) angle_subtract / 360 * 360f;
                    float angle_remainder = angle_subtract - circle_base;
                    if (angle_remainder > 180) {
                        angle -= 360;
                    } else if (angle_remainder < -180) {
                        angle += 360;
                    }
                    angle -= circle_base;
                }
                correctAngles.add(angle);
                correctFrames.add(time);
            }
            correctFrameMap.put(modelId, correctFrames);
            correctAngleMap.put(modelId, correctAngles);
        }

        Log.d("SplineData  发送之前", "modelSize = " + modelSize + " \n correctAngleMap = "
                + correctAngleMap.toString() + " \n correctFrameMap = " + correctFrameMap.toString());

        /*
         *************************************************************
         *
         *                      封矩阵，发数据
         *
         *************************************************************
         */
        Iterator<Integer> modelIds = correctAngleMap.keySet().iterator();

        // Sizes are summed first so the payload is allocated once. A module with 5 points takes 6
        // + 5 * 8 = 46 bytes.
        int data_length = 0;

        while (modelIds.hasNext()) {
            int modelId = modelIds.next();
            List<Float> anglesItem = correctAngleMap.get(modelId);
            data_length += anglesItem.size() * 8 + 6;
        }

        // Both loops iterate the same unchanged keySet, so they visit modules in the same HashMap
        // order, which is not guaranteed to follow id order.
        Iterator<Integer> modelIds2 = correctAngleMap.keySet().iterator();

        final byte[] payload = new byte[data_length];


        int lastModelLength = 0;
        //获取并保存每个模组的时间及角度样值
        while (modelIds2.hasNext()) {
            int modelId = modelIds2.next();
            List<Float> anglesItem = correctAngleMap.get(modelId);
            List<Float> timeFrame = correctFrameMap.get(modelId);
            if (anglesItem == null || anglesItem.size() <= 0 || anglesItem.size() != timeFrame.size()) {
                Log.e("SplineSourceByAction", "sendModulesSplineCommand: 数据有问题 角度样值个数与时间样值个数不同！");
                return null;
            }
            // Block layout: module id, action id, a 4-byte length of the point data (points * 8),
            // then for each point a float time in seconds and a float angle.
            int dataLength = 6 + anglesItem.size() * 8;
            final byte[] curModelData = new byte[dataLength];


            //setup model id
            curModelData[0] = ByteUtils.int2Byte(modelId);

            //setup action id
            curModelData[1] = ByteUtils.int2Byte(actionId);
            //数据长度
            byte[] dataSize = ByteUtils.intToBytes(anglesItem.size() * 8);

            System.arraycopy(dataSize, 0, curModelData, 2, dataSize.length);

            for (int i = 0; i < anglesItem.size(); i++) {
                byte[] splineSourcePointData = new byte[8];

                // Unlike the millisecond variant, time here is a 4-byte float in seconds, which
                // makes each point 8 bytes.
                final byte[] timeBytes = ByteUtils.floatToBytes(timeFrame.get(i));
                System.arraycopy(timeBytes, 0, splineSourcePointData, 0, timeBytes.length);

                final byte[] angleBytes = ByteUtils.floatToBytes(anglesItem.get(i));
                System.arraycopy(angleBytes, 0, splineSourcePointData, 4, angleBytes.length);


                System.arraycopy(splineSourcePointData, 0, curModelData, 6 + i * 8, splineSourcePointData.length);
            }


            // lastModelLength advances by each block's own size, because block lengths differ
            // between modules here.
            System.arraycopy(curModelData, 0, payload, lastModelLength, curModelData.length);
            lastModelLength += curModelData.length;
        }

        Log.d("SplineSourceByAction", "action : " + actionId + " data : " + ByteUtils.bytes2HexString(payload));
        return new SendDataBean(COMM_MODULE_SPLINE_RESOURCE_REQ, payload);

    }


    /**
     * Variant of createSplineSourceByAction that unwraps angles while collecting samples and has
     * no separate correction pass. It pads only exactly equal neighbours more than two frame times
     * apart, and it does not skip null steps or null postures.
     */
    public static SendDataBean createSplineSourceByAction55(ActionInfo actionInfo, float frameTime) {
        Timber.d("createSplineSourceByAction");
        if (actionInfo == null || actionInfo.actIndex < 0 || actionInfo.STEP == null || actionInfo.STEP.size() <= 0) {
            return null;
        }


        final int actionId = actionInfo.actIndex;


        if (frameTime < 0.0001f) {
            frameTime = (float) 0.01;
        }


        //已执行步骤的累计时间
        float timeBaseSum = 0;

        SparseArray<List<Float>> timeFrameMap = new SparseArray<List<Float>>();
        SparseArray<List<Float>> angleFrameMap = new SparseArray<List<Float>>();


        //解析动作步骤表 获取每个模组的角度样值和时间样值
        for (int i = 0; i < actionInfo.STEP.size(); i++) {
            StepInfo stepInfo = actionInfo.STEP.get(i);

            // Every step, its posture list and each posture entry must be non-null here.
            for (int j = 0; j < stepInfo.POSTURE.size(); j++) {
                ModelPostureInfo modulePostureInfo = stepInfo.POSTURE.get(j);
                int moduleId = modulePostureInfo.moduleId;


                if (timeFrameMap.indexOfKey(moduleId) < 0 && angleFrameMap.indexOfKey(moduleId) < 0) {
                    //没记录过执行该模组逻辑

                    List<Float> timeFrameList = new ArrayList<>();
                    timeFrameMap.append(moduleId, timeFrameList);

                    List<Float> angleFrameList = new ArrayList<>();
                    angleFrameMap.append(moduleId, angleFrameList);


                    //如果timeBaseSum大于0表示不是第一步，添加起始帧
                    if (timeBaseSum > 0.0001f) {//避免float比较
                        timeFrameList.add(0.f);
                        angleFrameList.add(modulePostureInfo.angle);


                        timeFrameList.add(timeBaseSum + stepInfo.executeTime);
                        angleFrameList.add(modulePostureInfo.angle);

                        //有延时则添加停止帧
                        if (stepInfo.delayTime > 0.0001f) {//避免float比较
                            timeFrameList.add(timeBaseSum + stepInfo.executeTime + stepInfo.delayTime);
                            angleFrameList.add(modulePostureInfo.angle);
                        }
                    } else {
                        //起点角度和时间样值
                        timeFrameList.add(0f);
                        angleFrameList.add(modulePostureInfo.angle);


                        //有延时则添加停止帧
                        if (stepInfo.delayTime > 0.0001f) {//避免float比较
                            timeFrameList.add(stepInfo.delayTime);
                            angleFrameList.add(modulePostureInfo.angle);
                        }
                    }

                } else {
                    //记录过此模组的角度和时间，走累加逻辑
                    List<Float> angleFrameList = angleFrameMap.get(moduleId);
                    List<Float> timeFrameList = timeFrameMap.get(moduleId);


                    //默认无多圈时，直接用角度
                    float newAngle = modulePostureInfo.angle;

                    if (angleFrameList.size() > 0) {
                        //有角度列表,多圈时需要做对应计算
                        float lastAngle = angleFrameList.get(angleFrameList.size() - 1);
                        // This uses the same whole-turn reduction as the other builders. Last 170
                        // and new -170 give a remainder of -340, so 190 is stored.
                        int circle_base = (int) (newAngle - lastAngle) / 360;
                        float angle_subtract = newAngle - lastAngle;
                        float angle_remainder = angle_subtract - circle_base * 360;

                        if (angle_remainder > 180/*360 - 180*/) {
                            //减360
                            newAngle = newAngle - 360 - circle_base * 360;
                        } else if (angle_remainder < -180/*180 - 360*/) {
                            //加360
                            newAngle = newAngle + 360 - circle_base * 360;
                        } else {
                            newAngle = newAngle - circle_base * 360;
                        }
                    }

                    angleFrameList.add(newAngle);
                    timeFrameList.add(timeBaseSum + stepInfo.executeTime);

                    //如果有延迟时间，在执行时间+延迟时间处补齐一个相同角度的样值
                    if (stepInfo.delayTime > 0.0001f) {//避免float比较
                        angleFrameList.add(newAngle);
                        timeFrameList.add(timeBaseSum + stepInfo.executeTime + stepInfo.delayTime);
                    }
                }


            }


            //累加步骤的持续时间，作为下一步骤的起始时间
            timeBaseSum = timeBaseSum + stepInfo.executeTime + stepInfo.delayTime;
        }

        int modelSize = angleFrameMap.size();
        Log.d("SplineData", "modelSize = " + modelSize + " \n angleFrameMap = "
                + angleFrameMap.toString() + " \n timeFrameMap = " + timeFrameMap.toString());

        if (modelSize <= 0 || angleFrameMap.size() != timeFrameMap.size()) {
            return null;
        }

        //角度相同且间隔较长时，在两端各补一个点
        Map<Integer, List<Float>> correctFrameMap = new HashMap<>();
        Map<Integer, List<Float>> correctAngleMap = new HashMap<>();
        for (int i = 0; i < modelSize; i++) {
            int modelId = angleFrameMap.keyAt(i);
            List<Float> angleFrameList = angleFrameMap.get(modelId);
            List<Float> timeFrameList = timeFrameMap.get(modelId);
            // A module with no samples, or with unequal counts, ends the whole build with null.
            // Single-sample modules are dropped, as in the other builder.
            if (angleFrameList.size() <= 0 || angleFrameList.size() != timeFrameList.size()) {
                Log.e("SplineSourceByAction", "sendModulesSplineCommand: 数据有问题 角度样值个数与时间样值个数不同！");
                return null;
            }

            if (angleFrameList.size() <= 1) {
                continue;
            }


            List<Float> correctFrames = new ArrayList<>();
            List<Float> correctAngles = new ArrayList<>();
            correctFrames.add(timeFrameList.get(0));
            correctAngles.add(angleFrameList.get(0));

            for (int j = 1; j < angleFrameList.size(); j++) {

                // Float.equals compares exact values, so only identical angles trigger padding.
                // With frameTime 0.01, the gap must exceed 0.02 s.
                if (angleFrameList.get(j).equals(angleFrameList.get(j - 1)) && (timeFrameList.get(j) - timeFrameList.get(j - 1)) > 2 * frameTime) {
                    correctFrames.add(timeFrameList.get(j - 1) + frameTime);
                    correctAngles.add(angleFrameList.get(j - 1));


                    correctFrames.add(timeFrameList.get(j) - frameTime);
                    correctAngles.add(angleFrameList.get(j));
                }

                correctFrames.add(timeFrameList.get(j));
                correctAngles.add(angleFrameList.get(j));
            }

            correctFrameMap.put(modelId, correctFrames);
            correctAngleMap.put(modelId, correctAngles);
        }

        Log.d("发送之前  SplineData", "modelSize = " + modelSize + " \n correctFrameMap = "
                + correctFrameMap.toString() + " \n correctAngleMap = " + correctAngleMap.toString());

        // Packing matches createSplineSourceByAction: blocks of 6 + points * 8 bytes, in HashMap
        // key order.
        Iterator<Integer> modelIds = correctAngleMap.keySet().iterator();

        int data_length = 0;

        while (modelIds.hasNext()) {
            int modelId = modelIds.next();
            List<Float> anglesItem = correctAngleMap.get(modelId);
            data_length += anglesItem.size() * 8 + 6;
        }

        Iterator<Integer> modelIds2 = correctAngleMap.keySet().iterator();

        final byte[] payload = new byte[data_length];


        int lastModelLength = 0;
        //获取并保存每个模组的时间及角度样值
        while (modelIds2.hasNext()) {
            int modelId = modelIds2.next();
            List<Float> anglesItem = correctAngleMap.get(modelId);
            List<Float> timeFrame = correctFrameMap.get(modelId);
            if (anglesItem == null || anglesItem.size() <= 0 || anglesItem.size() != timeFrame.size()) {
                Log.e("SplineSourceByAction", "sendModulesSplineCommand: 数据有问题 角度样值个数与时间样值个数不同！");
                return null;
            }
            int dataLength = 6 + anglesItem.size() * 8;
            final byte[] curModelData = new byte[dataLength];


            //setup model id
            curModelData[0] = ByteUtils.int2Byte(modelId);

            //setup action id
            curModelData[1] = ByteUtils.int2Byte(actionId);
            //数据长度
            byte[] dataSize = ByteUtils.intToBytes(anglesItem.size() * 8);

            System.arraycopy(dataSize, 0, curModelData, 2, dataSize.length);

            for (int i = 0; i < anglesItem.size(); i++) {
                byte[] splineSourcePointData = new byte[8];

                final byte[] timeBytes = ByteUtils.floatToBytes(timeFrame.get(i));
                System.arraycopy(timeBytes, 0, splineSourcePointData, 0, timeBytes.length);

                final byte[] angleBytes = ByteUtils.floatToBytes(anglesItem.get(i));
                System.arraycopy(angleBytes, 0, splineSourcePointData, 4, angleBytes.length);


                System.arraycopy(splineSourcePointData, 0, curModelData, 6 + i * 8, splineSourcePointData.length);
            }


            System.arraycopy(curModelData, 0, payload, lastModelLength, curModelData.length);
            lastModelLength += curModelData.length;
        }

        Log.d("SplineSourceByAction", "action : " + actionId + " data : " + ByteUtils.bytes2HexString(payload));
        return new SendDataBean(COMM_MODULE_SPLINE_RESOURCE_REQ, payload);
    }


    /**
     * Layout: a 4-byte JSON byte length, the JSON bytes, a 4-byte zip length, then the zip bytes.
     * A missing or unreadable file leaves the zip length at 0, so 10 JSON bytes and no file give 4
     * + 10 + 4 = 18 bytes.
     */
    public static SendDataBean createZipInfo(String json, String filePath) {


        // The length counts encoded bytes, not characters, so multi-byte characters are sized by
        // what is actually copied.
        int json_length = json.getBytes().length;
        int zip_length = 0;


        byte[] zip_data = null;

        if (!TextUtils.isEmpty(filePath)) {
            try {
                final File file = new File(filePath);
                if (file.exists()) {
                    // The whole file is read into memory before packing.
                    zip_data = FileManager.inputStreamToByte(new FileInputStream(file));
                    zip_length = zip_data.length;
                } else {
                    Timber.e("zipFilePath %s 不存在！", filePath);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


        byte[] payload = new byte[4 + json_length + 4 + zip_length];

        byte[] jsonLengthItem = ByteUtils.intToBytes(json_length);

        System.arraycopy(jsonLengthItem, 0, payload, 0, jsonLengthItem.length);
        System.arraycopy(json.getBytes(), 0, payload, 4, json_length);

        byte[] zipLengthItem = ByteUtils.intToBytes(zip_length);

        System.arraycopy(zipLengthItem, 0, payload, 4 + json_length, zipLengthItem.length);
        // With no file bytes, only the zero length field is written after the JSON.
        if (zip_data != null && zip_length > 0) {
            System.arraycopy(zip_data, 0, payload, 4 + json_length + 4, zip_length);
        }

        return new SendDataBean(COMM_APP_FILE_INFO, payload);
    }

    /**
     * Builds one page of a paged transfer of file bytes plus JSON. The header is total pages,
     * current page and send type as 2-byte shorts, then a 4-byte chunk length and the chunk. The
     * last page, or a lone page, also carries a 4-byte JSON length and the JSON. totalCount comes
     * from the caller and must agree with the file size and chunk length.
     */
    public static SendDataBean subPackageZipInfo(int totalCount, int currentPage, short sendType,
                                                 int subPackagLength, String json, String filePath) {
        // A null or empty JSON counts as 0 bytes, so a final page then carries a zero length and
        // no JSON.
        int json_length = 0;
        if(!TextUtils.isEmpty(json)){
            json_length = json.getBytes().length;
        }

        byte[] payload = null;

        byte[] sendTypeByte = ByteUtils.shortToBytes(sendType);

        // File bytes are cached in AppDataManager between pages. Page 1, or an empty cache,
        // reloads from filePath, while later pages reuse the cache whatever filePath says. Page 1
        // must therefore be built first for each new file.
        byte[] zip_data = AppDataManager.getInstance().zip_data;
        if (zip_data == null || currentPage == 1) {
            zip_data = null;
            try {
                Timber.e("subPackageZipInfo   zipFilePath==" + filePath);
                final File file = new File(filePath);
                // A missing file or a read error leaves zip_data null, and zip_length then stays
                // 0.
                if (file.exists()) {
                    zip_data = FileManager.inputStreamToByte(new FileInputStream(file));
                    AppDataManager.getInstance().zip_data = zip_data;
                } else {
                    Timber.e("subPackageZipInfo zipFilePath %s 不存在！", filePath);
                }
            } catch (IOException e) {
                Timber.e("subPackageZipInfo  IOException==" + e.getMessage());
                e.printStackTrace();
            }
        }

        int zip_length = 0;
        if (zip_data != null){
            zip_length = zip_data.length;
        }

        Timber.e("subPackageZipInfo   zip_length==" + zip_length + "    currentPage==" + currentPage + "    totalCount==" + totalCount
                + "   json_length==" + json_length + "   subPackagLength==" + subPackagLength + "   json==" + json);

        // Page numbers are narrowed to short for the 2-byte header fields.
        byte[] subPackageTotalItem = ByteUtils.shortToBytes((short) totalCount);
        byte[] subPackageCurrentItem = ByteUtils.shortToBytes((short) currentPage);


        //判断是否需要分包
        if (zip_length > subPackagLength) {

            //判断是否是最后一包
            if (currentPage == totalCount) {

                // The last page carries whatever remains of the file. A 2621440-byte file with
                // 1048576-byte chunks over 3 pages sends 1048576 bytes on pages 1 and 2, and
                // 2621440 - 2 * 1048576 = 524288 bytes on page 3.
                int data_pack_length = zip_length - (currentPage - 1) * subPackagLength;

                byte[] subPackageDataLength = ByteUtils.intToBytes(data_pack_length);


                byte[] lastSubPackageDataLength = ByteUtils.intToBytes(json_length);

                // The 10-byte header (2 + 2 + 2 + 4) is followed by the chunk, then the JSON
                // length, then the JSON.
                payload = new byte[subPackageTotalItem.length + subPackageCurrentItem.length +
                        sendTypeByte.length + subPackageDataLength.length + data_pack_length + lastSubPackageDataLength.length + json_length];


                //包总数
                System.arraycopy(subPackageTotalItem, 0, payload, 0, subPackageTotalItem.length);
                //当前包数
                System.arraycopy(subPackageCurrentItem, 0, payload, subPackageTotalItem.length, subPackageCurrentItem.length);
                //类型
                System.arraycopy(sendTypeByte, 0, payload, subPackageTotalItem.length + subPackageCurrentItem.length, sendTypeByte.length);
                //数据包分包长度
                System.arraycopy(subPackageDataLength, 0, payload, subPackageTotalItem.length + subPackageCurrentItem.length + sendTypeByte.length, subPackageDataLength.length);
                //数据包
                if (zip_data != null) {
                    System.arraycopy(zip_data, (currentPage - 1) * subPackagLength, payload, subPackageTotalItem.length + subPackageCurrentItem.length + sendTypeByte.length + subPackageDataLength.length, data_pack_length);
                }


                //最后一包需要多送一个长度
                //json 长度
                System.arraycopy(lastSubPackageDataLength, 0, payload, subPackageTotalItem.length + subPackageCurrentItem.length +
                                sendTypeByte.length + subPackageDataLength.length + data_pack_length,
                        lastSubPackageDataLength.length);


                //json 数据
                if (json != null) {
                    System.arraycopy(json.getBytes(), 0, payload, subPackageTotalItem.length + subPackageCurrentItem.length +
                                    sendTypeByte.length + subPackageDataLength.length + data_pack_length + lastSubPackageDataLength.length,
                            json_length);
                }
            } else {
                // Pages before the last carry exactly subPackagLength bytes, starting at
                // (currentPage - 1) * subPackagLength, and no JSON.
                byte[] subPackageDataLength = ByteUtils.intToBytes(subPackagLength);

                payload = new byte[subPackageTotalItem.length + subPackageCurrentItem.length +
                        sendTypeByte.length + subPackageDataLength.length + subPackagLength];

                //包总数
                System.arraycopy(subPackageTotalItem, 0, payload, 0, subPackageTotalItem.length);
                //当前包数
                System.arraycopy(subPackageCurrentItem, 0, payload, subPackageTotalItem.length, subPackageCurrentItem.length);
                //类型
                System.arraycopy(sendTypeByte, 0, payload, subPackageTotalItem.length + subPackageCurrentItem.length, sendTypeByte.length);
                //数据包分包长度
                System.arraycopy(subPackageDataLength, 0, payload, subPackageTotalItem.length + subPackageCurrentItem.length + sendTypeByte.length, subPackageDataLength.length);
                //数据包
                if (zip_data != null) {
                    System.arraycopy(zip_data, (currentPage - 1) * subPackagLength, payload, subPackageTotalItem.length + subPackageCurrentItem.length + sendTypeByte.length + subPackageDataLength.length, subPackagLength);
                }
            }

        } else {
            //不需要分包
            if (zip_length > 0) {

                // A file no larger than one chunk goes out as a single package together with the
                // JSON. With no file bytes at all, the payload stays null and the bean carries
                // null.
                byte[] subPackageDataLength = ByteUtils.intToBytes(zip_length);

                byte[] lastSubPackageDataLength = ByteUtils.intToBytes(json_length);

                payload = new byte[subPackageTotalItem.length + subPackageCurrentItem.length +
                        sendTypeByte.length + subPackageDataLength.length + zip_length + lastSubPackageDataLength.length + json_length];


                //包总数
                System.arraycopy(subPackageTotalItem, 0, payload, 0, subPackageTotalItem.length);
                //当前包数
                System.arraycopy(subPackageCurrentItem, 0, payload, subPackageTotalItem.length, subPackageCurrentItem.length);
                //类型
                System.arraycopy(sendTypeByte, 0, payload, subPackageTotalItem.length + subPackageCurrentItem.length, sendTypeByte.length);
                //数据包分包长度
                System.arraycopy(subPackageDataLength, 0, payload, subPackageTotalItem.length + subPackageCurrentItem.length + sendTypeByte.length, subPackageDataLength.length);
                //数据包
                if (zip_data != null) {
                    System.arraycopy(zip_data, 0, payload, subPackageTotalItem.length + subPackageCurrentItem.length + sendTypeByte.length + subPackageDataLength.length, zip_length);
                }


                //json 长度
                System.arraycopy(lastSubPackageDataLength, 0, payload, subPackageTotalItem.length + subPackageCurrentItem.length +
                        sendTypeByte.length + subPackageDataLength.length + zip_length,
                        lastSubPackageDataLength.length);


                //json 数据
                if (json != null) {
                    System.arraycopy(json.getBytes(), 0, payload, subPackageTotalItem.length + subPackageCurrentItem.length +
                                    sendTypeByte.length + subPackageDataLength.length + zip_length + lastSubPackageDataLength.length,
                            json_length);
                }
            }
        }

        return new SendDataBean(COMM_SUBPACKAGE, payload);
    }


    /**
     * The control type is the whole payload, as a 2-byte short.
     */
    public static SendDataBean createBrainControlData(short controlType) {
        byte[] payload = ByteUtils.shortToBytes(controlType);

        return new SendDataBean(COMM_BRAIN_CONTROL_REQ, payload);
    }

    /**
     * Sends a 2-byte action id under COMM_BAC_ACTION_EXECUTE_REQ. prepareSendData routes that id
     * to createServoDataByPosture instead, so this builder runs only when called directly.
     */
    public static SendDataBean createBacRoleActionData(short action_id) {
        byte[] payload = ByteUtils.shortToBytes(action_id);

        return new SendDataBean(COMM_BAC_ACTION_EXECUTE_REQ, payload);
    }


    /**
     * @param actionInfo 动作信息
     * @param frameTime  插值的间隔时间
     */
    public static SendDataBean createSplineDataByAction(ActionInfo actionInfo, float frameTime) {
        // Builds the full spline command. It collects samples per module with unwrapping, pads
        // flat stretches, and asks the native cubic spline for the derivative at each sample. It
        // then packs time, angle and derivative for each module. The start and end timestamps feed
        // only the log.
        long start = System.currentTimeMillis();
        if (actionInfo == null || actionInfo.actIndex < 0 || actionInfo.STEP == null || actionInfo.STEP.size() <= 0) {
            return null;
        }


        final int actionId = actionInfo.actIndex;

        Log.i("SplineData", "actionId = " + actionId);


        if (frameTime < 0.0001f) {
            frameTime = (float) 0.01;
        }
        Log.d("SplineData", "sendModulesSplineCommand: 插值帧率 fps = " + frameTime);


        Float timeBaseSum = 0f;

        SparseArray<List<Float>> timeFrameMap = new SparseArray<List<Float>>();
        SparseArray<List<Float>> angleFrameMap = new SparseArray<List<Float>>();


        //解析动作步骤表 获取每个模组的角度样值和时间样值
        for (int i = 0; i < actionInfo.STEP.size(); i++) {
            StepInfo stepInfo = actionInfo.STEP.get(i);


            for (int j = 0; j < stepInfo.POSTURE.size(); j++) {
                ModelPostureInfo modulePostureInfo = stepInfo.POSTURE.get(j);
                int moduleId = modulePostureInfo.moduleId;
                float angle = modulePostureInfo.angle;

                if (timeFrameMap.indexOfKey(moduleId) < 0 && angleFrameMap.indexOfKey(moduleId) < 0) {
                    //没记录过执行该模组逻辑

                    List<Float> timeFrameList = new ArrayList<>();
                    timeFrameMap.append(moduleId, timeFrameList);

                    List<Float> angleFrameList = new ArrayList<>();
                    angleFrameMap.append(moduleId, angleFrameList);

                    //第一次插入
                    if (timeBaseSum > 0.0001f) {
                        //添加起始帧
                        timeFrameList.add(0.f);
                        angleFrameList.add(angle);


                        timeFrameList.add(timeBaseSum + stepInfo.executeTime);
                        angleFrameList.add(angle);


                        //有延时则添加停止帧
                        if (stepInfo.delayTime > 0.0001f) {//避免float比较
                            timeFrameList.add(timeBaseSum + stepInfo.executeTime + stepInfo.delayTime);
                            angleFrameList.add(angle);
                        }
                    } else {
                        //起点角度和时间样值
                        timeFrameList.add(0f);
                        angleFrameList.add(modulePostureInfo.angle);


                        //有延时则添加停止帧
                        if (stepInfo.delayTime > 0.0001f) {//避免float比较
                            timeFrameList.add(stepInfo.delayTime);
                            angleFrameList.add(modulePostureInfo.angle);
                        }
                    }

                } else {
                    //记录过此模组的角度和时间，走累加逻辑
                    List<Float> angleFrameList = angleFrameMap.get(moduleId);
                    List<Float> timeFrameList = timeFrameMap.get(moduleId);


                    //待加入得角度
                    float newAngle = modulePostureInfo.angle;

                    if (angleFrameList.size() > 0) {
                        //有角度列表
                        float angleLast = angleFrameList.get(angleFrameList.size() - 1);
                        int circle_base = (int) (newAngle - angleLast) / 360;
                        float angle_subtract = newAngle - angleLast;
                        float angle_remainder = angle_subtract - circle_base * 360;

                        if (angle_remainder > 180/*360 - 180*/) {
                            //减360
                            newAngle = newAngle - 360 - circle_base * 360;
                        } else if (angle_remainder < -180/*180 - 360*/) {
                            //加360
                            newAngle = newAngle + 360 - circle_base * 360;
                        } else {
                            newAngle = newAngle - circle_base * 360;
                        }
                    }

                    //插入角度点 附带上时间样值
                    angleFrameList.add(newAngle);

                    // The target time is the end of this step's execution, measured from the
                    // action start. A delay repeats the angle at the end of the delay so the
                    // module holds still.
                    timeFrameList.add(timeBaseSum + stepInfo.executeTime);
                    if (stepInfo.delayTime > 0.0001f) {//避免float比较
                        angleFrameList.add(newAngle);
                        //最终角度时间在执行时间+延迟时间
                        timeFrameList.add(timeBaseSum + stepInfo.executeTime + stepInfo.delayTime);
                    }
                }


            }

            timeBaseSum = timeBaseSum + stepInfo.executeTime + stepInfo.delayTime;
        }

        int modelSize = angleFrameMap.size();
        Log.d("SplineData", "modelSize = " + modelSize + " \n angleFrameMap = "
                + angleFrameMap.toString() + " \n timeFrameMap = " + timeFrameMap.toString());

        if (modelSize <= 0 || angleFrameMap.size() != timeFrameMap.size()) {
            return null;
        }


        /*
         *************************************************************
         *
         *                      时间、角度整理与求导
         *
         *************************************************************
         */
        ArrayMap<Integer, ModuleSplineData> splineMap = new ArrayMap<>();

        for (int i = 0; i < modelSize; i++) {
            int modelId = angleFrameMap.keyAt(i);
            // Id 0 is left out of the payload.
            if (modelId == 0) continue;
            List<Float> angleFrameList = angleFrameMap.get(modelId);
            List<Float> timeFrameList = timeFrameMap.get(modelId);

            if (angleFrameList == null || timeFrameList == null ||
                    angleFrameList.size() <= 0 || angleFrameList.size() != timeFrameList.size()) {
                Log.e("SplineData", "sendModulesSplineCommand: 数据有问题 角度样值个数与时间样值个数不同！");
                return null;
            }
            // Unlike the source builders, which drop such a module, a module with a single sample
            // makes the whole build return null. An example is a module that appears only in step
            // 0 with no delay.
            if (angleFrameList.size() <= 1) {
                Log.e("SplineData", "sendModulesSplineCommand: 数据有问题 2");
                return null;
            }


            // Holds one module's padded times and angles, plus the derivatives that are filled in
            // after the native call.
            ModuleSplineData splineData = new ModuleSplineData();

            ArrayList<Float> newFrame = new ArrayList<>();
            ArrayList<Float> newAngle = new ArrayList<>();
            //第0个点直接保留
            newFrame.add(timeFrameList.get(0));
            newAngle.add(angleFrameList.get(0));


            for (int j = 1; j < angleFrameList.size(); j++) {

                //角度相同且间隔较长时，在两端各补一个点
                if (angleFrameList.get(j).equals(angleFrameList.get(j - 1)) && (timeFrameList.get(j) - timeFrameList.get(j - 1)) > 2 * frameTime) {


                    Log.d("SplineData", "sendModulesSplineCommand: 0速度插值！");

                    // Padding requires exact equality and a gap above 2 * frameTime. With 0.01,
                    // samples (1.0, 30) and (2.0, 30) gain (1.01, 30) and (1.99, 30).
                    newFrame.add(timeFrameList.get(j - 1) + frameTime);
                    newAngle.add(angleFrameList.get(j - 1));


                    newFrame.add(timeFrameList.get(j) - frameTime);
                    newAngle.add(angleFrameList.get(j));

                }

                newFrame.add(timeFrameList.get(j));
                newAngle.add(angleFrameList.get(j));
            }


            splineData.times = newFrame;
            splineData.angles = newAngle;

            Log.d("SplineData", "sendModulesSplineCommand: newFrame: " + newFrame.toString() + "\n newAngle: " + newAngle.toString());


            int size = newFrame.size();
            // The native call takes primitive double arrays, so the Float lists are copied out
            // first.
            double[] timeData = new double[size];
            for (int x = 0; x < newFrame.size(); x++) {
                timeData[x] = newFrame.get(x);
            }

            int size2 = newAngle.size();
            double[] angleData = new double[size2];
            for (int x = 0; x < newAngle.size(); x++) {
                angleData[x] = newAngle.get(x);
            }
            if (size != size2) {
                Log.e("SplineData", "sendModulesSplineCommand: 数据有问题 1");
                return null;
            }
            //三次样条求各样值点的导数（速度）
            double[] diff = NativeCubicSpline.partialDerivativeFromJNI(timeData, angleData, size);


            // One derivative per sample is expected back, because the packing loop reads
            // derivatives by the same index as times and angles.
            splineData.derivatives = new ArrayList<>();
            for (int x = 0; x < diff.length; x++) {
                splineData.derivatives.add((float) diff[x]);
            }
            splineMap.put(modelId, splineData);

        }

        // If every module has id 0, the map stays empty and the method returns null.
        if (splineMap.size() <= 0) {
            Log.d("SplineData", "sendModulesSplineCommand: 数据有问题 3");
            return null;
        }

        StringBuilder logBuilder = new StringBuilder("sendModulesSplineCommand: 整理后的样值数据：" +
                "size = " + splineMap.size() + "\n");
        // Gson serialises each module's data only for this log line.
        for (int modelId : splineMap.keySet()) {
            ModuleSplineData splineData = splineMap.get(modelId);
            logBuilder.append("model index : " + modelId + " spline data : "
                    + new Gson().toJson(splineData) + "\n");
        }
        Timber.i(logBuilder.toString());


        /*
         *************************************************************
         *
         *                      封矩阵，发数据
         *  每个模组：modelId(1) + 长度(4) + 1(1) + actId(1) + 样值个数(2)
         *            + 样值个数 * (时间 + 角度 + 速度)
         *
         *************************************************************
         */

        byte[] payload = null;
        for (int modelId : splineMap.keySet()) {

            Log.d("SplineData", "sendModulesSplineCommand: moduleId = " + modelId + " *************** ");


            ModuleSplineData splineData = splineMap.get(modelId);
            int size = splineData.times.size();
            Log.d("SplineData", "sendModulesSplineCommand: size = " + size);
            // Each block has 9 header bytes plus 12 per sample. Three samples give 3 * 12 + 9 = 45
            // bytes, and the length field holds 45 - 5 = 40: the bytes after the id and the length
            // field itself.
            int sub_size = size * 3/*3个值 时间，角度，速度*/ * 4 + 9;
            final byte[] curModelData = new byte[sub_size];

            //setup model id
            curModelData[0] = ByteUtils.int2Byte(modelId);

            //数据长度
            byte[] data_sub_size = ByteUtils.intToBytes(sub_size - 5);
            System.arraycopy(data_sub_size, 0, curModelData, 1, data_sub_size.length);

            // Byte 5 is always 1 in this builder.
            curModelData[5] = ByteUtils.int2Byte(1);

            //action id
            curModelData[6] = ByteUtils.int2Byte(actionId);

            //样值个数
            byte[] data_sub_size2 = ByteUtils.shortToBytes((short) size);
            System.arraycopy(data_sub_size2, 0, curModelData, 7, data_sub_size2.length);

            byte[] splineSourcePointData;
            for (int timeIndex = 0; timeIndex < size; timeIndex++) {
                splineSourcePointData = new byte[12];
                final byte[] timeBytes = ByteUtils.floatToBytes(splineData.times.get(timeIndex));
                System.arraycopy(timeBytes, 0, splineSourcePointData, 0, timeBytes.length); //时间
                final byte[] angleBytes = ByteUtils.floatToBytes(splineData.angles.get(timeIndex));
                System.arraycopy(angleBytes, 0, splineSourcePointData, 4, angleBytes.length); //角度
                final byte[] diffBytes = ByteUtils.floatToBytes(splineData.derivatives.get(timeIndex));
                System.arraycopy(diffBytes, 0, splineSourcePointData, 8, diffBytes.length); //速度

                //样值添加到模型动作值矩阵
                System.arraycopy(splineSourcePointData, 0, curModelData, 9 + timeIndex * 12, splineSourcePointData.length);
            }

            // Blocks are appended in ArrayMap key order by copying into a new array each time.
            // Each block has at least two samples, so the first block is never empty.
            if (payload == null || payload.length == 0) {
                payload = curModelData;
            } else {
                byte[] tmp = new byte[payload.length + curModelData.length];
                System.arraycopy(payload, 0, tmp, 0, payload.length);
                System.arraycopy(curModelData, 0, tmp, payload.length, curModelData.length);
                payload = tmp;
            }
        }
        if (payload != null) {
            Log.d("SplineData", "sendModulesSplineCommand: data :" + ByteUtils.toHexStringForLog(payload));
        }

        long end = System.currentTimeMillis();

        Log.d("SplineData", "sendModulesSplineCommand: 插值计算时长 : " + (end - start) + " ms");

        // payload is not null here, because splineMap was checked to be non-empty and each entry
        // adds a block.
        return new SendDataBean(COMM_MODULE_SPLINE_REQ, payload);
    }

    /**
     * Packs rotation and posture entries into one steering command. The layout is a 4-byte rotate
     * length, 3-byte rotate records, a 4-byte posture length, then 6-byte posture records. Both
     * lists must be non-null. Entries with id 0 or above 255 are removed from the caller's lists
     * in place.
     */
    public static SendDataBean createSteeringOperateData(List<ModelPostureInfo> rotateList, List<ModelPostureInfo> postureList) {
        byte[] rotateDataBytes = new byte[0];
        byte[] postureDataBytes = new byte[0];
        int rotateDataLength = 0;
        int postureDataLength = 0;
        if (rotateList.size() > 0) {
            Iterator<ModelPostureInfo> iterator = rotateList.iterator();
            while (iterator.hasNext()) {
                ModelPostureInfo modelPostureInfo = iterator.next();
                if (modelPostureInfo.moduleId == 0 || modelPostureInfo.moduleId > 255) {
                    iterator.remove();
                }
            }
            if (rotateList.size() > 0) {
                // Each rotate record is the id, the direction (1 or 0), and the speed, as in
                // createRotateDataByPosture.
                rotateDataLength = rotateList.size() * 3;
                rotateDataBytes = new byte[rotateDataLength];
                for (int i = 0; i < rotateList.size(); i++) {
                    ModelPostureInfo modelPostureInfo = rotateList.get(i);
                    byte moduleId = ByteUtils.int2Byte(modelPostureInfo.moduleId);
                    rotateDataBytes[3 * i] = moduleId;
                    rotateDataBytes[3 * i + 1] = modelPostureInfo.forward ? (byte) 1 : (byte) 0;
                    byte speed = ByteUtils.int2Byte(modelPostureInfo.speed);
                    rotateDataBytes[3 * i + 2] = speed;
                }
            }
        }
        if (postureList.size() > 0) {
            Iterator<ModelPostureInfo> iterator = postureList.iterator();
            while (iterator.hasNext()) {
                ModelPostureInfo modelPostureInfo = iterator.next();
                if (modelPostureInfo.moduleId == 0 || modelPostureInfo.moduleId > 255) {
                    iterator.remove();
                }
            }
            if (postureList.size() > 0) {
                postureDataLength = postureList.size() * 6;
                postureDataBytes = new byte[postureDataLength];
                for (int i = 0; i < postureList.size(); i++) {

                    ModelPostureInfo modulePostureInfo = postureList.get(i);
                    byte moduleId = ByteUtils.int2Byte(modulePostureInfo.moduleId);
                    postureDataBytes[6 * i] = moduleId;

                    postureDataBytes[6 * i + 1] = 2;

                    // Posture records here use a fixed speed byte of 70, where
                    // createServoDataByPosture uses 50. The other bytes and the 4096-step angle
                    // scaling are the same.
                    byte speed = ByteUtils.int2Byte(70);
                    postureDataBytes[6 * i + 2] = speed;
                    postureDataBytes[6 * i + 3] = 0;

                    //角度换算为 4096 分度
                    byte[] bytes = ByteUtils.shortToBytes((short) (modulePostureInfo.angle * (4096f / 360)));
                    System.arraycopy(bytes, 0, postureDataBytes, (6 * i + 4), bytes.length);

                }
            }
        }


        // Two wheels and one servo give 4 + 2 * 3 + 4 + 1 * 6 = 20 bytes. An empty list still
        // writes its 4-byte zero length.
        byte[] payload = new byte[4 + rotateDataLength + 4 + postureDataLength];

        byte[] rotateDatalengthItem = ByteUtils.intToBytes(rotateDataLength);
        System.arraycopy(rotateDatalengthItem, 0, payload, 0, rotateDatalengthItem.length);
        if (rotateDataLength > 0) {
            System.arraycopy(rotateDataBytes, 0, payload, 4, rotateDataLength);
        }

        byte[] postureDatalengthItem = ByteUtils.intToBytes(postureDataLength);
        System.arraycopy(postureDatalengthItem, 0, payload, 4 + rotateDataLength, postureDatalengthItem.length);
        if (postureDataLength > 0) {
            System.arraycopy(postureDataBytes, 0, payload, 4 + rotateDataLength + 4, postureDataLength);
        }

        return new SendDataBean(COMM_STEERING_DATA_REQ, payload);
    }

    /**
     * Fills postureList and rotateList for one steering input by blending two balance tables.
     * event picks table1 (1 or -1). The angle's quadrant picks table2 and the weight proportion,
     * and power scales rotation speeds as a percentage. Results are appended without clearing the
     * lists first. Nothing is added when modelList or the table map is null, or when table1 is
     * absent.
     */
    public static void prepareSteeringOperateData(int event, int power, double angle, List<ModelStructureInfo> modelList,
                                                  HashMap<Integer, HashMap<Integer, ModelPostureInfo>> allRockerBalanceData,
                                                  List<ModelPostureInfo> postureList, List<ModelPostureInfo> rotateList) {

        if (modelList == null) {
            return;
        }

        if (allRockerBalanceData == null) {
            return;
        }
        // Only one turn is removed, so 450 becomes 90.
        if (angle >= 360) {
            angle = angle - 360;
        }
        int table1 = -1;
        int table2 = -1;
        double proportion = 0;

        // Any other event leaves table1 at -1, so nothing is produced unless the map holds a table
        // under -1.
        if (event == 1) {
            table1 = 1;
        } else if (event == -1) {
            table1 = 2;
        }


        // Exactly 90 or 270 (straight ahead or back) matches no branch, so table2 stays -1 and
        // table 1 alone runs at full weight. Example:
        // 45 gives proportion 0.5 with table 4, 135 gives 0.5 with table 3, and 180 gives 1 with
        // table 3.
        if (angle >= 0 && angle < 90) {
            proportion = (90 - angle) / 90;
            table2 = 4;
        } else if (angle > 90 && angle <= 180) {
            proportion = (angle - 90) / 90;
            table2 = 3;
        } else if (angle >= 180 && angle < 270) {
            proportion = (270 - angle) / 90;
            table2 = 3;
        } else if (angle > 270 && angle <= 360) {
            proportion = (angle - 270) / 90;
            table2 = 4;
        }

        HashMap<Integer, ModelPostureInfo> balanceTable1 = null;
        HashMap<Integer, ModelPostureInfo> balanceTable2 = null;

        // containsKey guards each lookup, so a missing table leaves its reference null.
        if (allRockerBalanceData.containsKey(table1)) {
            //表1存在
            balanceTable1 = allRockerBalanceData.get(table1);
        }
        if (allRockerBalanceData.containsKey(table2)) {
            //表2存在
            balanceTable2 = allRockerBalanceData.get(table2);
        }
        Log.i("SocketManager ", "verticalIndex: " + table1 + " , horizontalIndex: " + table2);

        if (balanceTable1 == null) {
            return;
        }
        // Each model is looked up by mIndex in both tables; a model found in neither adds nothing.
        for (int i = 0; i < modelList.size(); i++) {
            int modelId = modelList.get(i).mIndex;
            ModelPostureInfo modelTable1 = null;
            ModelPostureInfo modelTable2 = null;

            if (balanceTable1.containsKey(modelId)) {
                modelTable1 = balanceTable1.get(modelId);
            }
            if (balanceTable2 != null && balanceTable2.containsKey(modelId)) {
                modelTable2 = balanceTable2.get(modelId);
            }

            if (modelTable1 != null && modelTable2 != null) {
                // Each output entry is the result of ParcelHelper.copy on a table entry. Only its
                // speed, angle or forward field is then set.
                ModelPostureInfo cloneModulePostureInfo = (ModelPostureInfo) ParcelHelper.copy(modelTable1);
                if (cloneModulePostureInfo.rotate) {
                    // With both tables, speed is the proportion-weighted mix, scaled by power
                    // percent and truncated. Speeds 80 and 40 at proportion 0.25 and power 50 give
                    // (80 * 0.75 + 40 * 0.25) * 50 / 100 = 35.
                    cloneModulePostureInfo.speed = (int) (((modelTable1.speed * (1 - proportion)) + (modelTable2.speed * proportion)) * power / 100);
                    rotateList.add(cloneModulePostureInfo);
                } else {
                    // The servo angle moves from table1's angle toward table2's along the shorter
                    // arc, by the proportion. Angles 30 and 90 at 0.5 give 60. Angles 350 and 10
                    // at 0.25 give 355, crossing 0 through the direction flip.
                    float direction = modelTable1.angle - modelTable2.angle;
                    float symbol = Math.signum(direction);
                    float duration = 0;
                    if (Math.abs(direction) > 180) {
                        duration = 360 - Math.abs(direction);
                        direction = -1;
                    } else {
                        duration = Math.abs(direction);
                        direction = 1;
                    }
                    float newAngle = (float) (modelTable1.angle - direction * symbol * duration * proportion);

                    // The result is wrapped back by one turn into 0..360; exactly 360 is kept as
                    // is.
                    if (newAngle < 0) {
                        newAngle = newAngle + 360;
                    } else if (newAngle > 360) {
                        newAngle = newAngle - 360;
                    }

                    cloneModulePostureInfo.angle = newAngle;
                    postureList.add(cloneModulePostureInfo);
                }
            } else if (modelTable1 != null) {
                ModelPostureInfo cloneModulePostureInfo = (ModelPostureInfo) ParcelHelper.copy(modelTable1);
                if (cloneModulePostureInfo.rotate) {
                    // When only table1 matches, its speed keeps the (1 - proportion) share, so at
                    // proportion 1 the wheel gets speed 0.
                    cloneModulePostureInfo.speed = (int) ((modelTable1.speed * (1 - proportion)) * power / 100);
                    rotateList.add(cloneModulePostureInfo);
                } else {
                    postureList.add(cloneModulePostureInfo);
                }
            } else if (modelTable2 != null) {
                ModelPostureInfo cloneModulePostureInfo = (ModelPostureInfo) ParcelHelper.copy(modelTable2);
                if (cloneModulePostureInfo.rotate) {
                    // When only table2 matches, speed takes the proportion share, and direction is
                    // reversed unless event is 1.
                    cloneModulePostureInfo.speed = (int) ((modelTable2.speed * proportion) * power / 100);
                    boolean forward = cloneModulePostureInfo.forward;
                    if (event != 1) {
                        if (forward) {
                            forward = false;
                        } else {
                            forward = true;
                        }
                    }
                    cloneModulePostureInfo.forward = forward;
                    rotateList.add(cloneModulePostureInfo);
                } else {
                    postureList.add(cloneModulePostureInfo);
                }
            }
        }

    }

    /**
     * Does the same blending as the HashMap overload, but looks tables up with SparseArray.get,
     * which returns null for a missing key.
     */
    public static void prepareSteeringOperateData(int event, int power, double angle, List<ModelStructureInfo> modelList,
                                                  SparseArray<HashMap<Integer, ModelPostureInfo>> allRockerBalanceData,
                                                  List<ModelPostureInfo> postureList, List<ModelPostureInfo> rotateList) {

        if (modelList == null) {
            return;
        }

        if (allRockerBalanceData == null) {
            return;
        }
        if (angle >= 360) {
            angle = angle - 360;
        }
        int table1 = -1;
        int table2 = -1;
        double proportion = 0;

        if (event == 1) {
            table1 = 1;
        } else if (event == -1) {
            table1 = 2;
        }


        if (angle >= 0 && angle < 90) {
            proportion = (90 - angle) / 90;
            table2 = 4;
        } else if (angle > 90 && angle <= 180) {
            proportion = (angle - 90) / 90;
            table2 = 3;
        } else if (angle >= 180 && angle < 270) {
            proportion = (270 - angle) / 90;
            table2 = 3;
        } else if (angle > 270 && angle <= 360) {
            proportion = (angle - 270) / 90;
            table2 = 4;
        }

        // get(-1) returns null unless a table is stored under -1, so an event other than 1 or -1
        // ends the call. table2 is also null when the angle matched no quadrant.
        HashMap<Integer, ModelPostureInfo> balanceTable1 = allRockerBalanceData.get(table1);
        HashMap<Integer, ModelPostureInfo> balanceTable2 = allRockerBalanceData.get(table2);

        if (balanceTable1 == null) {
            return;
        }
        for (int i = 0; i < modelList.size(); i++) {
            int modelId = modelList.get(i).mIndex;
            ModelPostureInfo modelTable1 = null;
            ModelPostureInfo modelTable2 = null;

            if (balanceTable1.containsKey(modelId)) {
                modelTable1 = balanceTable1.get(modelId);
            }
            if (balanceTable2 != null && balanceTable2.containsKey(modelId)) {
                modelTable2 = balanceTable2.get(modelId);
            }

            if (modelTable1 != null && modelTable2 != null) {
                ModelPostureInfo cloneModulePostureInfo = (ModelPostureInfo) ParcelHelper.copy(modelTable1);
                if (cloneModulePostureInfo.rotate) {
                    // This is the same weighted mix as the other overload, with the terms in the
                    // other order. Speeds 80 and 40 at proportion 0.25 and power 100 give 70.
                    cloneModulePostureInfo.speed = (int) (((modelTable2.speed * proportion) + (modelTable1.speed * (1 - proportion))) * power / 100);
                    rotateList.add(cloneModulePostureInfo);
                } else {
                    float direction = modelTable1.angle - modelTable2.angle;
                    float symbol = Math.signum(direction);
                    float duration = 0;
                    if (Math.abs(direction) > 180) {
                        duration = 360 - Math.abs(direction);
                        direction = -1;
                    } else {
                        duration = Math.abs(direction);
                        direction = 1;
                    }
                    // This uses the same shorter-arc blend as the other overload. Angles 10 and
                    // 300 at 0.5 give -25, which wraps to 335.
                    float newAngle = (float) (modelTable1.angle - direction * symbol * duration * proportion);

                    if (newAngle < 0) {
                        newAngle = newAngle + 360;
                    } else if (newAngle > 360) {
                        newAngle = newAngle - 360;
                    }

                    cloneModulePostureInfo.angle = newAngle;
                    postureList.add(cloneModulePostureInfo);
                }
            } else if (modelTable1 != null) {
                ModelPostureInfo cloneModulePostureInfo = (ModelPostureInfo) ParcelHelper.copy(modelTable1);
                if (cloneModulePostureInfo.rotate) {
                    cloneModulePostureInfo.speed = (int) ((modelTable1.speed * (1 - proportion)) * power / 100);
                    rotateList.add(cloneModulePostureInfo);
                } else {
                    postureList.add(cloneModulePostureInfo);
                }
            } else if (modelTable2 != null) {
                ModelPostureInfo cloneModulePostureInfo = (ModelPostureInfo) ParcelHelper.copy(modelTable2);
                if (cloneModulePostureInfo.rotate) {
                    cloneModulePostureInfo.speed = (int) ((modelTable2.speed * proportion) * power / 100);
                    // forward is kept only when event is 1. Otherwise it is inverted.
                    cloneModulePostureInfo.forward = event == 1 ? cloneModulePostureInfo.forward : !cloneModulePostureInfo.forward;
                    rotateList.add(cloneModulePostureInfo);
                } else {
                    postureList.add(cloneModulePostureInfo);
                }
            }
        }

    }

}
