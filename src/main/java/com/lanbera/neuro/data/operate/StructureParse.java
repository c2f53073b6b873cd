/*
 * Converts module data between byte frames and Java maps, parses 28-byte structure records into a
 * ModelStructureInfo list, and compares an old and a new structure tree so that saved accessories,
 * postures, angles and rotations can be carried across by index. preMatch3 writes each entry into
 * its parent's abutModel, oppositeModel1 or oppositeModel2 slot, and match3 walks those links in
 * both trees at once, so preMatch3 must run on both lists first, as match does. match3, matchAbut3
 * and matchOpposite3 recurse into one another and append ModelMatchBean entries to one shared
 * list, each parent's bean before its children's, and matchOpposite3 may set a parent bean's
 * angleOffset to 0 or 180. matchResult and the accessory, sensor, posture, angle and rotate
 * helpers then read that list, translating old indexes to current ones or back and adding the
 * offset modulo 360.
 */
package com.lanbera.neuro.data.operate;

import android.util.Log;
import android.util.SparseArray;

import androidx.collection.ArrayMap;

import com.lanbera.neuro.configuration.BaseConfigurationInfo;
import com.lanbera.neuro.configuration.bean.AccessoryInfo;
import com.lanbera.neuro.configuration.bean.ActionInfo;
import com.lanbera.neuro.configuration.bean.CircularInfo;
import com.lanbera.neuro.configuration.bean.CircularModelInfo;
import com.lanbera.neuro.configuration.bean.ModelPostureInfo;
import com.lanbera.neuro.configuration.bean.ModelStructureInfo;
import com.lanbera.neuro.configuration.bean.UserConfigurationInfo;
import com.lanbera.neuro.device.bean.StepInfo;
import com.lanbera.neuro.utils.ByteUtils;
import com.lanbera.neuro.utils.ParcelHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import timber.log.Timber;

/**
 * Has no instance state: every method is static and works on the lists, maps and beans passed in,
 * changing several of them in place.
 */
public class StructureParse {

    /**
     * Reads the frame as consecutive 3-byte records: a module number byte, then two bytes decoded
     * by ByteUtils.bytesToShort into a raw angle that is scaled to degrees. A repeated module
     * number keeps the last record's angle, since each record is put under the same HashMap key.
     */
    public static Map<Integer, Float> parseAngle(byte[] angleBytes) {
        StringBuilder sb = new StringBuilder("parseAngle length : " + angleBytes.length + " angles : " + ByteUtils.toHexStringForLog(angleBytes));
        Map<Integer, Float> anglesMap = new HashMap<>();
        // Any malformed frame yields an empty map rather than null, so callers can iterate the
        // result directly; a 7-byte frame, for example, is rejected whole rather than read as two
        // records plus a remainder.
        if (angleBytes == null || angleBytes.length <= 0 || angleBytes.length % 3 != 0) {
            sb.append("\n 角度数据有问题！");
            return anglesMap;
        }
        for (int i = 0; i < angleBytes.length / 3; i++) {
            int offset = i * 3;
            byte module = angleBytes[offset];
            byte[] tempData = new byte[2];
            System.arraycopy(angleBytes, offset + 1, tempData, 0, 2);
            // Each raw unit is 360/4096 of a degree, so 4096 steps make a full turn: raw 1024
            // gives 1024 × 0.087890625 = 90.0 degrees, and raw 2048 gives 180.0.
            final float angle = ByteUtils.bytesToShort(tempData, 0) * (360f / 4096);
            sb.append("\n module ").append(module).append(" 角度 ").append(angle);
            // The module byte is read unsigned, so module numbers run from 0 to 255.
            anglesMap.put(ByteUtils.byte2Int(module), angle);
        }
        Timber.i(sb.toString());

        return anglesMap;
    }

    /**
     * Decodes a rotation frame of 3-byte records (module, direction, speed) into a map from
     * unsigned module number to signed speed. Unlike parseAngle it returns null, not an empty map,
     * for an empty frame, and it does not require the length to be a multiple of 3: the loop runs
     * length / 3 times, so an 8-byte frame yields two records and its last two bytes are ignored.
     */
    public static Map<Integer, Integer> parseRotate(byte[] rotateBytes) {
        Timber.i("parseRotate length : " + rotateBytes.length + " angles : " + ByteUtils.toHexStringForLog(rotateBytes));
        if (rotateBytes == null || rotateBytes.length <= 0) {
            Timber.i("parseRotate: 角度数据有问题！");
            return null;
        }
        Map<Integer, Integer> anglesMap = new HashMap<>();
        for (int i = 0; i < rotateBytes.length / 3; i++) {
            int offset = i * 3;
            byte module = rotateBytes[offset];
            boolean isForward = rotateBytes[offset + 1] == 0x01;//方向 1：正转 其余反转
            // The speed is a signed Java byte, so raw values 0x80 to 0xFF arrive as -128 to -1
            // before the direction sign is applied.
            byte speed = rotateBytes[offset + 2];
            Timber.i("parseRotate:" + "module " + module + " 方向 " + isForward + " 速度 " + speed);
            // A speed of zero adds no entry, so a stopped module is absent from the map rather
            // than mapped to 0.
            if (speed == 0x00) {//关闭轮转
            } else {
                // Direction becomes the sign: speed 20 with direction byte 0x01 stores 20, and
                // with any other direction byte stores -20.
                anglesMap.put(ByteUtils.byte2Int(module), isForward ? speed : -speed);
            }

        }

        return anglesMap;
    }

    /**
     * Builds a frame in the layout parseAngle reads, one 3-byte record per type-1 module, with a
     * random raw angle in each. Filtering is done on the copy, so the caller's list keeps all its
     * entries.
     */
    public static byte[] createAngle(List<ModelStructureInfo> modelPartList) {
        if (modelPartList == null || modelPartList.size() <= 0) {
            return new byte[0];
        }
        //深拷贝
        List<ModelStructureInfo> sendModules = ParcelHelper.copyList(modelPartList);

        //筛选需要改变角度的数据
        Iterator<ModelStructureInfo> iterator = sendModules.iterator();
        while (iterator.hasNext()) {
            ModelStructureInfo next = iterator.next();
            // Index 0 is the zeroed root entry that parseStructureData puts at position 0, and
            // indexes above 255 do not fit the one-byte module field, so both are dropped, along
            // with every entry whose type is not 1.
            if (next.mIndex == 0 || next.mIndex > 0xff || next.type != 1) {
                iterator.remove();
            }
        }
        // Sized after filtering, so three kept modules give a 9-byte frame, and with none kept the
        // result is an empty array.
        byte[] angleBytes = new byte[sendModules.size() * 3];
        for (int i = 0; i < sendModules.size(); i++) {
            ModelStructureInfo info = sendModules.get(i);
            int offset = i * 3;
            angleBytes[offset] = ByteUtils.int2Byte(info.mIndex);
            // nextInt(4096) yields 0 to 4095, the raw range that parseAngle scales to 0 up to just
            // under 360 degrees.
            byte[] angleOg = ByteUtils.shortToBytes((short) (new Random().nextInt(4096)));
            System.arraycopy(angleOg, 0, angleBytes, offset + 1, 2);
        }
        Log.i(TAG, "createAngle: " + ByteUtils.toHexStringForLog(angleBytes));
        return angleBytes;
    }

    /**
     * Builds a frame in the layout parseRotate reads, one record per type-3 module with an index
     * from 1 to 255, each holding a random direction and speed.
     */
    public static byte[] createRotate(List<ModelStructureInfo> modelPartList) {
        if (modelPartList == null || modelPartList.size() <= 0) {
            return new byte[0];
        }
        //深拷贝
        List<ModelStructureInfo> sendModules = ParcelHelper.copyList(modelPartList);

        //筛选需要改变角度的数据
        Iterator<ModelStructureInfo> iterator = sendModules.iterator();
        while (iterator.hasNext()) {
            ModelStructureInfo next = iterator.next();
            // Same filter as createAngle, except that type 3 is kept instead of type 1.
            if (next.mIndex == 0 || next.mIndex > 0xff || next.type != 3) {
                iterator.remove();
            }
        }
        byte[] angleBytes = new byte[sendModules.size() * 3];
        StringBuilder sb = new StringBuilder(" 模拟旋转数据：");
        for (int i = 0; i < sendModules.size(); i++) {
            ModelStructureInfo info = sendModules.get(i);
            int offset = i * 3;
            angleBytes[offset] = ByteUtils.int2Byte(info.mIndex);
            // nextInt(100) % 2 gives 0 or 1; parseRotate reads 1 as forward and 0 as reverse.
            int direction = new Random().nextInt(100) % 2;
            // Speed runs from 0 to 99, so a record can carry speed 0, which parseRotate drops as a
            // stopped module.
            int speed = new Random().nextInt(100);
            angleBytes[offset + 1] = ByteUtils.int2Byte(direction);
            angleBytes[offset + 2] = ByteUtils.int2Byte(speed);
            sb.append("model index : ").append(info.mIndex).append("direction : ").append(direction).append("speed : ").append(speed).append("; ");
        }
        sb.append("\n").append("bytes:").append(ByteUtils.toHexStringForLog(angleBytes));

        Log.d(TAG, "createAngle: " + sb.toString());
        return angleBytes;
    }

    /**
     * Encodes a map of module number to value as 6-byte records: the module byte, the constants 1,
     * 0x32 and 0x00, then the value as two bytes from ByteUtils.shortToBytes. Returns null, not an
     * empty array, when the map is null or empty.
     */
    public static byte[] createServoAngleData(Map<Integer, Integer> intentAngles) {
        if (intentAngles == null || intentAngles.size() <= 0) {
            Log.i(TAG, "parseAngle: 角度数据有问题！");
            return null;
        }

        // The buffer is sized before filtering, so each skipped module leaves six zero bytes at
        // the end; a map holding module 300 and module 7 gives 12 bytes, with module 7's record
        // first and six zeros after it.
        byte[] bytes = new byte[intentAngles.size() * 6];
        int nodeFlagCount = 0;
        for (int module : intentAngles.keySet()) {
            {
                if (module > 0xff) {
                    Log.i(TAG, "parseAngle: module " + module + " 编号超过 255 !");
                    continue;
                }
                nodeFlagCount++;
                // The offset follows the count of records written, not the loop position, so the
                // written records stay packed from the start of the buffer.
                int offset = (nodeFlagCount - 1) * 6;
                bytes[offset] = ByteUtils.int2Byte(module);
                bytes[offset + 1] = 1;
                bytes[offset + 2] = 0x32;
                bytes[offset + 3] = 0x00;
                // The int is narrowed to short, keeping its low 16 bits, so 70000 becomes 4464
                // before it is split into two bytes.
                System.arraycopy(ByteUtils.shortToBytes((short) intentAngles.get(module).intValue()), 0, bytes, offset + 4, 2);
            }
        }
        return bytes;
    }

    /**
     * Log tag used by the android.util.Log calls; the Timber and System.out calls do not use it.
     */
    private static final String TAG = "StructureParse";

    /**
     * Encodes a map of module number to value as 3-byte records: the module byte, the constant 1,
     * then the value converted by ByteUtils.int2Byte. Null or empty input returns null, and
     * modules above 255 are skipped as in createServoAngleData, each skip leaving three zero bytes
     * at the end.
     */
    public static byte[] createTurnData(Map<Integer, Integer> intentAngles) {
        if (intentAngles == null || intentAngles.size() <= 0) {
            Log.i(TAG, "parseAngle: 角度数据有问题！");
            return null;
        }

        byte[] bytes = new byte[intentAngles.size() * 3];
        int nodeFlagCount = 0;
        for (int module : intentAngles.keySet()) {
            {
                if (module > 0xff) {
                    Log.i(TAG, "parseAngle: module " + module + " 编号超过 255 !");
                    continue;
                }
                nodeFlagCount++;
                int offset = (nodeFlagCount - 1) * 3;
                bytes[offset] = ByteUtils.int2Byte(module);
                bytes[offset + 1] = 1;
                bytes[offset + 2] = ByteUtils.int2Byte(intentAngles.get(module).intValue());
            }
        }
        return bytes;
    }

    //构造配置信息
    public static BaseConfigurationInfo parseConfigurationInfo(BaseConfigurationInfo info, byte[] data) {
        // Parses data into a new structure list and stores it on info, returning that same info
        // object; on a parse failure it returns null and leaves info.STRUCTURE untouched.
        // parseStructureData returns true on failure, so the branch below is the error path.
        ArrayList<ModelStructureInfo> ms = new ArrayList<>();
        if (parseStructureData(data, ms)) {
            return null;
        }
        info.STRUCTURE = ms;

        return info;
    }

    //解析结构体
    private static boolean parseStructureData(byte[] data, ArrayList<ModelStructureInfo> ms) {
        // Appends a zeroed root entry and then one entry per 28-byte record to ms, returning true
        // when parsing failed and false when it succeeded. Record k lands at position k + 1, and
        // preMatch3 and matchResult look entries up by index as list positions, which relies on
        // each record's mIndex equalling its position. The root has type 0 and index 0, so
        // preMatch3 skips it as a child, and createAngle and createRotate drop it.
        ModelStructureInfo defaultStructureInfo = new ModelStructureInfo();
        defaultStructureInfo.mIndex = 0;
        defaultStructureInfo.mDepth = 0;
        defaultStructureInfo.mInterface = 0;
        defaultStructureInfo.type = 0;
        defaultStructureInfo.position = 0;
        defaultStructureInfo.direction = 0;
        defaultStructureInfo.parallel = false;
        defaultStructureInfo.angle = 0f;
        defaultStructureInfo.pIndex = 0;
        defaultStructureInfo.pInterface = 0;
        defaultStructureInfo.pInformation = 0;
        defaultStructureInfo.circularInfo = new ArrayList<>();
        defaultStructureInfo.address = "";
        ms.add(defaultStructureInfo);

        // Null or empty data is not an error: the result holds only the root entry and the method
        // reports success.
        if (data == null || data.length <= 0) {
            return false;
        }

        int offset = 0;
        // Each pass consumes exactly 28 bytes; a trailing partial record makes arraycopy throw,
        // which the catch turns into a failure. For example, 60 bytes give two records and then
        // fail on the remaining 4.
        while (offset < data.length) {
            try {
                byte[] recordBytes = new byte[28];
                System.arraycopy(data, offset, recordBytes, 0, 28);
                offset += 28;
                ModelStructureInfo structureInfo = new ModelStructureInfo();
                // Bytes 0 to 5 are read unsigned: own index, depth, own interface, type, position
                // and direction.
                structureInfo.mIndex = ByteUtils.byte2Int(recordBytes[0]);
                structureInfo.mDepth = ByteUtils.byte2Int(recordBytes[1]);
                structureInfo.mInterface = ByteUtils.byte2Int(recordBytes[2]);
                structureInfo.type = ByteUtils.byte2Int(recordBytes[3]);
                structureInfo.position = ByteUtils.byte2Int(recordBytes[4]);
                structureInfo.direction = ByteUtils.byte2Int(recordBytes[5]);
                //配件固定水平方向
                structureInfo.parallel = (structureInfo.type == 4) || (recordBytes[6] == 0x01);
                // Bytes 7 and 8 hold the raw angle, scaled as in parseAngle, so raw 3072 gives
                // 270.0 degrees.
                byte[] angleBytes = new byte[2];
                System.arraycopy(recordBytes, 7, angleBytes, 0, 2);
                structureInfo.angle = ByteUtils.bytesToShort(angleBytes, 0) * (360f / 4096);
                // Bytes 9 and 10 give the parent's index and the parent interface this entry hangs
                // on; preMatch3 reads pIndex as a position in the list.
                structureInfo.pIndex = ByteUtils.byte2Int(recordBytes[9]);
                structureInfo.pInterface = ByteUtils.byte2Int(recordBytes[10]);

                structureInfo.circularInfo = new ArrayList<>();
                // Four optional extra links follow as index/interface byte pairs at 11-12, 13-14,
                // 15-16 and 17-18, each tagged with its slot number 0 to 3. An index of 0xff marks
                // an empty slot, and a link back to pIndex is dropped because the parent link
                // already records it.
                int cIndex = ByteUtils.byte2Int(recordBytes[11]);
                if (cIndex != 0xff && cIndex != structureInfo.pIndex) {
                    CircularInfo circularInfo = new CircularInfo(0, cIndex, ByteUtils.byte2Int(recordBytes[12]));
                    structureInfo.circularInfo.add(circularInfo);
                }
                cIndex = ByteUtils.byte2Int(recordBytes[13]);
                if (cIndex != 0xff && cIndex != structureInfo.pIndex) {
                    CircularInfo circularInfo = new CircularInfo(1, cIndex, ByteUtils.byte2Int(recordBytes[14]));
                    structureInfo.circularInfo.add(circularInfo);
                }
                cIndex = ByteUtils.byte2Int(recordBytes[15]);
                if (cIndex != 0xff && cIndex != structureInfo.pIndex) {
                    CircularInfo circularInfo = new CircularInfo(2, cIndex, ByteUtils.byte2Int(recordBytes[16]));
                    structureInfo.circularInfo.add(circularInfo);
                }
                cIndex = ByteUtils.byte2Int(recordBytes[17]);
                if (cIndex != 0xff && cIndex != structureInfo.pIndex) {
                    CircularInfo circularInfo = new CircularInfo(3, cIndex, ByteUtils.byte2Int(recordBytes[18]));
                    structureInfo.circularInfo.add(circularInfo);
                }
                // Byte 19 is the address length in hex digits, halved and rounded up to bytes read
                // from byte 20. For example, 7 gives 4 bytes (20 to 23). Above 16 the copy runs
                // past the 28-byte record and throws, and the whole parse fails.
                int addressLen = (ByteUtils.byte2Int(recordBytes[19]) + 1) / 2;
                byte[] addressBytes = new byte[addressLen];
                System.arraycopy(recordBytes, 20, addressBytes, 0, addressLen);
                // byte2hex renders the copied bytes as the address string; a length byte of 0
                // copies no bytes.
                structureInfo.address = ByteUtils.byte2hex(addressBytes);
                ms.add(structureInfo);
            } catch (Exception e) {
                e.printStackTrace();
                return true;
            }
        }
        return false;
    }

    /**
     * Runs preMatch3 on models, which links the tree in place, and copies its map of entries with
     * extra links into circularInfoMap when one is given; with a null map only the linking takes
     * effect.
     */
    public static void getModelTreeAndCircularInfoMap(List<ModelStructureInfo> models, Map<Integer, CircularModelInfo> circularInfoMap) {
        Map<Integer, CircularModelInfo> result = preMatch3(models);
        if (circularInfoMap != null) {
            circularInfoMap.putAll(result);
        }
    }

    /**
     * Walks entries from position 1 onward, attaching each to its parent's abutModel,
     * oppositeModel1 or oppositeModel2 slot, and returns, keyed by mIndex, a CircularModelInfo for
     * each entry it reaches that has at least one extra link. Parents are looked up by pIndex as
     * list positions, so the list must be ordered by index as parseStructureData builds it.
     * Several branches fill a slot only when it is null, so the links must start out empty.
     */
    public static Map<Integer, CircularModelInfo> preMatch3(List<ModelStructureInfo> modelInfoList) {
        Map<Integer, CircularModelInfo> circularInfoMap = new ArrayMap<>();
        // Position 0 is the root entry, which has no parent to attach to.
        for (int i = 1; i < modelInfoList.size(); i++) {
            ModelStructureInfo modelInfo = modelInfoList.get(i);
            // pIndex is used as a list position; a value past the end throws here, outside the try
            // below.
            ModelStructureInfo fatherInfo = modelInfoList.get(modelInfo.pIndex);

            SparseArray<ModelStructureInfo> godfatherInfoMap = null;
            SparseArray<Integer> godfatherInterfaceMap = null;
            // A cPindex past the end of the list throws inside get before either put runs, so the
            // catch keeps the loop going with both sparse arrays holding the same links, those
            // read before the failing one.
            try {
                if (modelInfo.circularInfo != null && modelInfo.circularInfo.size() > 0) {
                    godfatherInfoMap = new SparseArray<>(modelInfo.circularInfo.size());
                    godfatherInterfaceMap = new SparseArray<>(modelInfo.circularInfo.size());
                    for (int j = 0; j < modelInfo.circularInfo.size(); j++) {
                        // Both arrays are keyed by the link's cMinterface, so two links with the
                        // same key leave only the later one.
                        godfatherInfoMap.put(modelInfo.circularInfo.get(j).cMinterface, modelInfoList.get(modelInfo.circularInfo.get(j).cPindex));
                        godfatherInterfaceMap.put(modelInfo.circularInfo.get(j).cMinterface, modelInfo.circularInfo.get(j).cPinterface);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // An entry is recorded only when the two arrays are non-empty and of equal size.
            if (godfatherInfoMap != null && godfatherInfoMap.size() > 0 && godfatherInterfaceMap != null && godfatherInterfaceMap.size() > 0 && godfatherInfoMap.size() == godfatherInterfaceMap.size()) {
                CircularModelInfo circularModelInfo = new CircularModelInfo();
                circularModelInfo.mIndex = modelInfo.mIndex;
                circularModelInfo.modelInfo = modelInfo;
                circularModelInfo.fatherInfo = fatherInfo;
                circularModelInfo.godfatherInfoMap = godfatherInfoMap;
                circularModelInfo.godfatherInterfaceMap = godfatherInterfaceMap;

                circularInfoMap.put(circularModelInfo.mIndex, circularModelInfo);
            }

            // A type-0 parent, such as the root entry, takes a child on interface 0 as abutModel
            // and one on interface 1 as oppositeModel1, each once. Any other interface, or a slot
            // already taken, ends the whole walk with break, so later entries get no links and no
            // CircularModelInfo.
            if (fatherInfo.type == 0) {
                if (modelInfo.pInterface == 0 && fatherInfo.abutModel == null) {
                    fatherInfo.abutModel = modelInfo;
                } else if (modelInfo.pInterface == 1 && fatherInfo.oppositeModel1 == null) {
                    fatherInfo.oppositeModel1 = modelInfo;
                } else {
                    break;
                }
            } else {
                if (fatherInfo != null) {
                    // Interfaces fall into the pairs 0-1 and 2-3. A child on the same pair as the
                    // parent's own interface becomes abutModel, overwriting any earlier one; a
                    // child on the other pair fills oppositeModel1 and then oppositeModel2. A
                    // parent with mInterface 1 thus takes a child on pInterface 0 as abutModel and
                    // children on 2 and 3 as its two opposites, and a third opposite child ends
                    // the walk.
                    if (fatherInfo.mInterface < 2) {
                        if (modelInfo.pInterface < 2) {
                            fatherInfo.abutModel = modelInfo;
                        } else {
                            if (fatherInfo.oppositeModel1 == null) {
                                fatherInfo.oppositeModel1 = modelInfo;
                            } else if (fatherInfo.oppositeModel2 == null) {
                                fatherInfo.oppositeModel2 = modelInfo;
                            } else {
                                break;
                            }
                        }
                    } else {
                        // Mirror of the branch above for a parent whose own interface is 2 or 3:
                        // children on 2 or 3 become abutModel and children on 0 or 1 fill the
                        // opposite slots.
                        if (fatherInfo.mInterface > 1) {
                            if (modelInfo.pInterface > 1) {
                                fatherInfo.abutModel = modelInfo;
                            } else {
                                if (fatherInfo.oppositeModel1 == null) {
                                    fatherInfo.oppositeModel1 = modelInfo;
                                } else if (fatherInfo.oppositeModel2 == null) {
                                    fatherInfo.oppositeModel2 = modelInfo;
                                } else {
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        return circularInfoMap;
    }

    /**
     * Attaches every entry of newModelInfoList, starting at position 0, to the parent found at
     * position pIndex in oldModelInfoList, using the same slot rules as preMatch3. It returns
     * false for a null or empty new list, and false at the first entry that finds no free slot,
     * leaving the entries before it attached; it returns true only when every entry was placed.
     */
    public static boolean preGraphMatch3(List<ModelStructureInfo> oldModelInfoList, List<ModelStructureInfo> newModelInfoList) {
        if (newModelInfoList == null || newModelInfoList.size() <= 0) {
            return false;
        }
        for (int i = 0; i < newModelInfoList.size(); i++) {
            ModelStructureInfo modelInfo = newModelInfoList.get(i);
            // The parent comes from the old list, so the old tree's objects gain the new entries
            // as children.
            ModelStructureInfo fatherInfo = oldModelInfoList.get(modelInfo.pIndex);

            if (fatherInfo.type == 0) {
                if (modelInfo.pInterface == 0 && fatherInfo.abutModel == null) {
                    fatherInfo.abutModel = modelInfo;
                } else if (modelInfo.pInterface == 1 && fatherInfo.oppositeModel1 == null) {
                    fatherInfo.oppositeModel1 = modelInfo;
                } else {
                    return false;
                }
            } else {
                if (fatherInfo != null) {
                    if (fatherInfo.mInterface < 2) {
                        if (modelInfo.pInterface < 2) {
                            fatherInfo.abutModel = modelInfo;
                        } else {
                            if (fatherInfo.oppositeModel1 == null) {
                                fatherInfo.oppositeModel1 = modelInfo;
                            } else if (fatherInfo.oppositeModel2 == null) {
                                fatherInfo.oppositeModel2 = modelInfo;
                            } else {
                                return false;
                            }
                        }
                    } else {
                        if (fatherInfo.mInterface > 1) {
                            if (modelInfo.pInterface > 1) {
                                fatherInfo.abutModel = modelInfo;
                            } else {
                                if (fatherInfo.oppositeModel1 == null) {
                                    fatherInfo.oppositeModel1 = modelInfo;
                                } else if (fatherInfo.oppositeModel2 == null) {
                                    fatherInfo.oppositeModel2 = modelInfo;
                                } else {
                                    return false;
                                }
                            }
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * 匹配方法
     * 匹配类型
     * 0. not match, other reason
     * 1. match
     * 2. type not match
     * 3. parallel not match
     * 4. has not oldModel
     * 6. has not newModel
     */
    public static boolean match3(ModelStructureInfo oldModel, ModelStructureInfo newModel, List<ModelMatchBean> matchList) {
        // Compares two entries and, when they agree, recurses into their abutModel pair and their
        // opposite children, appending one bean per compared pair to matchList. Both absent adds
        // nothing and counts as a match; when one side is absent the bean carries -1 for that
        // side's index and interface. Children of an absent or mismatched entry are never visited,
        // so their subtrees get no beans; matchResult later copies such subtrees from the old
        // tree's links.
        System.out.println("------ match3 ------" + "oldIndex:" + (oldModel == null ? -1 : oldModel.mIndex) + " , newIndex:" + (newModel == null ? -1 : newModel.mIndex));
        if (oldModel == null && newModel == null) {
            return true;
        }
        if (oldModel != null && newModel == null) {
            ModelMatchBean matchBean = new ModelMatchBean();
            matchBean.isMatch = false;
            matchBean.matchResult = 6;
            matchBean.oldIndex = oldModel.mIndex;
            matchBean.currentIndex = -1;
            matchBean.oldInterface = oldModel.mInterface;
            matchBean.currentInterface = -1;
            matchBean.angleOffset = 0;

            matchList.add(matchBean);
            return false;
        } else if (oldModel == null && newModel != null) {
            ModelMatchBean matchBean = new ModelMatchBean();
            matchBean.isMatch = false;
            matchBean.matchResult = 4;
            matchBean.oldIndex = -1;
            matchBean.currentIndex = newModel.mIndex;
            matchBean.oldInterface = -1;
            matchBean.currentInterface = newModel.mInterface;
            matchBean.angleOffset = 0;
            matchList.add(matchBean);
            return false;
        }

        // The match bean is added before recursing, so it precedes its descendants' beans in
        // matchList, and matchOpposite3 can still change its angleOffset afterwards.
        if (oldModel.type == newModel.type && oldModel.parallel == newModel.parallel) {
            ModelMatchBean matchBean = new ModelMatchBean();
            matchBean.isMatch = true;
            matchBean.matchResult = 1;
            matchBean.oldIndex = oldModel.mIndex;
            matchBean.currentIndex = newModel.mIndex;
            matchBean.oldInterface = oldModel.mInterface;
            matchBean.currentInterface = newModel.mInterface;
            matchBean.angleOffset = 0;
            matchList.add(matchBean);

            boolean result = matchAbut3(oldModel.abutModel, newModel.abutModel, matchList);
            // &= evaluates matchOpposite3 even when the abut comparison failed, so both branches
            // add their beans; the result is true only if both report success.
            result &= matchOpposite3(oldModel, newModel, matchList, matchBean);

            return result;
        } else if (oldModel.type != newModel.type) {
            ModelMatchBean matchBean = new ModelMatchBean();
            matchBean.isMatch = false;
            matchBean.matchResult = 2;
            matchBean.oldIndex = oldModel.mIndex;
            matchBean.currentIndex = newModel.mIndex;
            matchBean.oldInterface = oldModel.mInterface;
            matchBean.currentInterface = newModel.mInterface;
            matchBean.angleOffset = 0;

            matchList.add(matchBean);
            return false;
        } else if (oldModel.parallel != newModel.parallel) {
            ModelMatchBean matchBean = new ModelMatchBean();
            matchBean.isMatch = false;
            matchBean.matchResult = 3;
            matchBean.oldIndex = oldModel.mIndex;
            matchBean.currentIndex = newModel.mIndex;
            matchBean.oldInterface = oldModel.mInterface;
            matchBean.currentInterface = newModel.mInterface;
            matchBean.angleOffset = 0;

            matchList.add(matchBean);
            return false;
        } else {
            ModelMatchBean matchBean = new ModelMatchBean();
            matchBean.isMatch = false;
            matchBean.matchResult = 0;
            matchBean.oldIndex = oldModel.mIndex;
            matchBean.currentIndex = newModel.mIndex;
            matchBean.oldInterface = oldModel.mInterface;
            matchBean.currentInterface = newModel.mInterface;
            matchBean.angleOffset = 0;

            matchList.add(matchBean);
            return false;
        }
    }

    /**
     * Same as match3; used for the abutModel pair.
     */
    public static boolean matchAbut3(ModelStructureInfo oldModel, ModelStructureInfo newModel, List<ModelMatchBean> matchList) {
        System.out.println("------ matchAbut3 ------");
        return match3(oldModel, newModel, matchList);
    }

    /**
     * Decides how the two opposite children of a matched pair line up by trying the straight
     * pairing (1 with 1, 2 with 2) and the crossed pairing (1 with 2, 2 with 1) into four scratch
     * lists, then appending one pairing's beans to matchList and setting
     * parentMatchBean.angleOffset. It returns true only when a pairing matched fully; otherwise it
     * still appends the better pairing's beans but returns false. Both models must be non-null,
     * since their fields are read without checks.
     */
    public static boolean matchOpposite3(ModelStructureInfo oldModel, ModelStructureInfo newModel, List<ModelMatchBean> matchList, ModelMatchBean parentMatchBean) {
        System.out.println("------ matchOpposite3 ------" + "oldIndex:" + (oldModel == null ? -1 : oldModel.mIndex) + " , newIndex:" + (newModel == null ? -1 : newModel.mIndex));
        // preOppositeList and preOppositeList1 hold the straight pairing's beans, preOppositeList2
        // and preOppositeList3 the crossed pairing's.
        List<ModelMatchBean> preOppositeList = new ArrayList<>();
        List<ModelMatchBean> preOppositeList1 = new ArrayList<>();
        List<ModelMatchBean> preOppositeList2 = new ArrayList<>();
        List<ModelMatchBean> preOppositeList3 = new ArrayList<>();

        // The difference is folded into 0 to 180: old 350 and new 10 give 340, folded to 20, so
        // isAngleChange is false; old 0 and new 150 give 150, which counts as a change.
        float angleDef = Math.abs(oldModel.angle - newModel.angle);
        if (angleDef > 180) {
            angleDef = 360 - angleDef;
        }
        boolean isAngleChange = angleDef > 100;
        // The single & runs both comparisons even when the first fails, so both scratch lists
        // receive their beans.
        boolean isOppositeMatch = match3(oldModel.oppositeModel1, newModel.oppositeModel1, preOppositeList)
                & match3(oldModel.oppositeModel2, newModel.oppositeModel2, preOppositeList1);

        if (isOppositeMatch) {
            correctAngle1(oldModel, newModel, parentMatchBean, preOppositeList, preOppositeList1);
            boolean isOppositeMatch1 = match3(oldModel.oppositeModel1, newModel.oppositeModel2, preOppositeList2)
                    & match3(oldModel.oppositeModel2, newModel.oppositeModel1, preOppositeList3);
            int mode;
            // When both pairings fit, the children are interchangeable and the parent's angle
            // decides. With a change over 100 degrees, offset 0 switches to the crossed pairing
            // with offset 180 (mode 1), otherwise the straight pairing is kept (mode 2). Without
            // such a change, offset 0 keeps the straight pairing (mode 3), otherwise the crossed
            // pairing is taken with the offset reset to 0 (mode 4).
            if (isOppositeMatch1) {
                if (isAngleChange) {
                    if (parentMatchBean.angleOffset == 0) {
                        mode = 1;
                        parentMatchBean.angleOffset = 180;
                        matchList.addAll(preOppositeList2);
                        matchList.addAll(preOppositeList3);
                    } else {
                        mode = 2;
                        matchList.addAll(preOppositeList);
                        matchList.addAll(preOppositeList1);
                    }
                } else {
                    if (parentMatchBean.angleOffset == 0) {
                        mode = 3;
                        matchList.addAll(preOppositeList);
                        matchList.addAll(preOppositeList1);
                    } else {
                        mode = 4;
                        parentMatchBean.angleOffset = 0;
                        matchList.addAll(preOppositeList2);
                        matchList.addAll(preOppositeList3);
                    }
                }
            } else {
                // The crossed pairing did not fit fully, so the straight pairing and the offset
                // from correctAngle1 stand.
                mode = 5;
                matchList.addAll(preOppositeList);
                matchList.addAll(preOppositeList1);
            }
            Log.e("对称", "oldIndex:" + (oldModel == null ? -1 : oldModel.mIndex) + " newIndex:" + (newModel == null ? -1 : newModel.mIndex) + " oldRootModel.angle: " + oldModel.angle + " newRootModel.angle: " + newModel.angle + " angleDef: " + angleDef
                    + " isAngleChange: " + isAngleChange + " mode = " + mode + " matchBean.angleOffset = " + parentMatchBean.angleOffset);
            return true;
        } else {
            // The straight pairing failed; if the crossed pairing fits fully its beans are kept
            // and correctAngle2 sets the offset, otherwise control falls through to the tally
            // below.
            boolean isOppositeMatch1 = match3(oldModel.oppositeModel1, newModel.oppositeModel2, preOppositeList2)
                    & match3(oldModel.oppositeModel2, newModel.oppositeModel1, preOppositeList3);

            if (isOppositeMatch1) {
                matchList.addAll(preOppositeList2);
                matchList.addAll(preOppositeList3);
                correctAngle2(oldModel, newModel, parentMatchBean, preOppositeList2, preOppositeList3);
                return true;
            }
        }
        // Neither pairing fits fully, so each is scored from its beans: full matches, then
        // failures by code (2 type, 3 parallel, 4 no old entry, 6 no new entry). The counters
        // named hasOld count code 4 and those named hasNew count code 6.
        int match1 = 0, notMatch1 = 0, parallelNotMatch1 = 0, hasOld1 = 0, hasNew1 = 0;
        int match2 = 0, notMatch2 = 0, parallelNotMatch2 = 0, hasOld2 = 0, hasNew2 = 0;
        for (int i = 0; i < preOppositeList.size(); i++) {
            if (preOppositeList.get(i).isMatch) {
                match1++;
            } else {
                switch (preOppositeList.get(i).matchResult) {
                    case 2:
                        notMatch1++;
                        break;
                    case 3:
                        parallelNotMatch1++;
                        break;
                    case 4:
                        hasOld1++;
                        break;
                    case 6:
                        hasNew1++;
                        break;
                }
            }
        }
        for (int i = 0; i < preOppositeList1.size(); i++) {
            if (preOppositeList1.get(i).isMatch) {
                match1++;
            } else {
                switch (preOppositeList1.get(i).matchResult) {
                    case 2:
                        notMatch1++;
                        break;
                    case 3:
                        parallelNotMatch1++;
                        break;
                    case 4:
                        hasOld1++;
                        break;
                    case 6:
                        hasNew1++;
                        break;
                }
            }
        }

        for (int i = 0; i < preOppositeList2.size(); i++) {
            if (preOppositeList2.get(i).isMatch) {
                match2++;
            } else {
                switch (preOppositeList2.get(i).matchResult) {
                    case 2:
                        notMatch2++;
                        break;
                    case 3:
                        parallelNotMatch2++;
                        break;
                    case 4:
                        hasOld2++;
                        break;
                    case 6:
                        hasNew2++;
                        break;
                }
            }
        }

        for (int i = 0; i < preOppositeList3.size(); i++) {
            if (preOppositeList3.get(i).isMatch) {
                match2++;
            } else {
                switch (preOppositeList3.get(i).matchResult) {
                    case 2:
                        notMatch2++;
                        break;
                    case 3:
                        parallelNotMatch2++;
                        break;
                    case 4:
                        hasOld2++;
                        break;
                    case 6:
                        hasNew2++;
                        break;
                }
            }
        }
        // Tie-break order: more full matches wins; then fewer failures in total; then fewer code-2
        // beans; then fewer code-4 beans; then fewer code-3 beans, with a tie there going to the
        // straight pairing. For example, straight with 3 matches and 1 code-2 bean beats crossed
        // with 1 match and 3 failures at the first step.
        if (match1 > match2) {
            matchList.addAll(preOppositeList);
            matchList.addAll(preOppositeList1);
            correctAngle1(oldModel, newModel, parentMatchBean, preOppositeList, preOppositeList1);
        } else if (match1 < match2) {
            matchList.addAll(preOppositeList2);
            matchList.addAll(preOppositeList3);
            correctAngle2(oldModel, newModel, parentMatchBean, preOppositeList2, preOppositeList3);
        } else {
            int allCount1 = notMatch1 + parallelNotMatch1 + hasOld1 + hasNew1, allCount2 = notMatch2 + parallelNotMatch2 + hasOld2 + hasNew2;
            if (allCount1 < allCount2) {
                matchList.addAll(preOppositeList);
                matchList.addAll(preOppositeList1);
                correctAngle1(oldModel, newModel, parentMatchBean, preOppositeList, preOppositeList1);
            } else if (allCount1 > allCount2) {
                matchList.addAll(preOppositeList2);
                matchList.addAll(preOppositeList3);
                correctAngle2(oldModel, newModel, parentMatchBean, preOppositeList2, preOppositeList3);
            } else {
                if (notMatch1 < notMatch2) {
                    matchList.addAll(preOppositeList);
                    matchList.addAll(preOppositeList1);
                    correctAngle1(oldModel, newModel, parentMatchBean, preOppositeList, preOppositeList1);
                } else if (notMatch1 > notMatch2) {
                    matchList.addAll(preOppositeList2);
                    matchList.addAll(preOppositeList3);
                    correctAngle2(oldModel, newModel, parentMatchBean, preOppositeList2, preOppositeList3);
                } else {
                    if (hasOld1 < hasOld2) {
                        matchList.addAll(preOppositeList);
                        matchList.addAll(preOppositeList1);
                        correctAngle1(oldModel, newModel, parentMatchBean, preOppositeList, preOppositeList1);
                    } else if (hasOld1 > hasOld2) {
                        matchList.addAll(preOppositeList2);
                        matchList.addAll(preOppositeList3);
                        correctAngle2(oldModel, newModel, parentMatchBean, preOppositeList2, preOppositeList3);
                    } else {
                        if (parallelNotMatch1 <= parallelNotMatch2) {
                            matchList.addAll(preOppositeList);
                            matchList.addAll(preOppositeList1);
                            correctAngle1(oldModel, newModel, parentMatchBean, preOppositeList, preOppositeList1);
                        } else if (parallelNotMatch1 > parallelNotMatch2) {
                            matchList.addAll(preOppositeList2);
                            matchList.addAll(preOppositeList3);
                            correctAngle2(oldModel, newModel, parentMatchBean, preOppositeList2, preOppositeList3);
                        }
                    }
                }
            }
        }

        // Reaching here means no pairing fitted fully, so the caller's match3 result becomes false
        // even though beans and an offset were recorded.
        return false;
    }

    /**
     * Sets parentMatchBean.angleOffset from the straight pairing, using the first of the two lists
     * whose first bean is a match; that bean belongs to the opposite child itself, because match3
     * adds an entry's bean before its descendants'. A code-1 bean means both children exist, so
     * the fields below are read from real entries. If neither list starts with a match, the offset
     * is left as it was.
     */
    private static void correctAngle1(ModelStructureInfo oldModel, ModelStructureInfo newModel, ModelMatchBean parentMatchBean, List<ModelMatchBean> preOppositeList, List<ModelMatchBean> preOppositeList1) {
        if (preOppositeList != null && preOppositeList.size() > 0 && preOppositeList.get(0).isMatch) {
            // The offset is 0 when the child's pInterface plus its parent's mInterface equals 3 in
            // both trees or in neither, and 180 when it equals 3 in only one. For example, an old
            // parent on 0 with its child on 3 (sum 3) against a new parent on 1 with its child on
            // 3 (sum 4) gives 180.
            if (oldModel.oppositeModel1.pInterface + oldModel.mInterface == 3 && newModel.oppositeModel1.pInterface + newModel.mInterface == 3) {
                parentMatchBean.angleOffset = 0;
            } else {
                if (oldModel.oppositeModel1.pInterface + oldModel.mInterface != 3 && newModel.oppositeModel1.pInterface + newModel.mInterface != 3) {
                    parentMatchBean.angleOffset = 0;
                } else {
                    parentMatchBean.angleOffset = 180;
                }
            }
        } else if (preOppositeList1 != null && preOppositeList1.size() > 0 && preOppositeList1.get(0).isMatch) {
            if (oldModel.oppositeModel2.pInterface + oldModel.mInterface == 3 && newModel.oppositeModel2.pInterface + newModel.mInterface == 3) {
                parentMatchBean.angleOffset = 0;
            } else {
                if (oldModel.oppositeModel2.pInterface + oldModel.mInterface != 3 && newModel.oppositeModel2.pInterface + newModel.mInterface != 3) {
                    parentMatchBean.angleOffset = 0;
                } else {
                    parentMatchBean.angleOffset = 180;
                }
            }
        }
    }

    /**
     * Same rule as correctAngle1 for the crossed pairing: old oppositeModel1 is checked against
     * new oppositeModel2 when preOppositeList2 starts with a match, and otherwise old
     * oppositeModel2 against new oppositeModel1.
     */
    private static void correctAngle2(ModelStructureInfo oldModel, ModelStructureInfo newModel, ModelMatchBean parentMatchBean, List<ModelMatchBean> preOppositeList2, List<ModelMatchBean> preOppositeList3) {
        if (preOppositeList2 != null && preOppositeList2.size() > 0 && preOppositeList2.get(0).isMatch) {
            if (oldModel.oppositeModel1.pInterface + oldModel.mInterface == 3 && newModel.oppositeModel2.pInterface + newModel.mInterface == 3) {
                parentMatchBean.angleOffset = 0;
            } else {
                if (oldModel.oppositeModel1.pInterface + oldModel.mInterface != 3 && newModel.oppositeModel2.pInterface + newModel.mInterface != 3) {
                    parentMatchBean.angleOffset = 0;
                } else {
                    parentMatchBean.angleOffset = 180;
                }
            }
        } else if (preOppositeList3 != null && preOppositeList3.size() > 0 && preOppositeList3.get(0).isMatch) {
            if (oldModel.oppositeModel2.pInterface + oldModel.mInterface == 3 && newModel.oppositeModel1.pInterface + newModel.mInterface == 3) {
                parentMatchBean.angleOffset = 0;
            } else {
                if (oldModel.oppositeModel2.pInterface + oldModel.mInterface != 3 && newModel.oppositeModel1.pInterface + newModel.mInterface != 3) {
                    parentMatchBean.angleOffset = 0;
                } else {
                    parentMatchBean.angleOffset = 180;
                }
            }
        }
    }

    /**
     * Processes the whole match list from its first bean.
     */
    public static List<ModelStructureInfo> matchResult(List<ModelMatchBean> matchList, List<ModelStructureInfo> oldModels, List<ModelStructureInfo> newModels) {
        return matchResult(0, matchList, oldModels, newModels);
    }

    /**
     * Walks matchList from startMatchIndex, writing each bean's code into the matched new entry's
     * matchType and building a list of extra entries for the new tree: copies of old entries that
     * mismatched or have no counterpart, plus their old subtrees. The returned entries are not
     * added to newModels here.
     */
    public static List<ModelStructureInfo> matchResult(int startMatchIndex, List<ModelMatchBean> matchList, List<ModelStructureInfo> oldModels, List<ModelStructureInfo> newModels) {
        List<ModelStructureInfo> issueModelList = new ArrayList<>();
        // Extra entries are numbered after the existing new entries: with six new entries the
        // first extra gets index 6, the next 7, and so on.
        int issueModelOffset = newModels.size();
        for (int i = startMatchIndex; i < matchList.size(); i++) {
            ModelMatchBean matchInfo = matchList.get(i);
            // Codes 2 and 3 mean both entries exist but differ; getIssueModelList marks the new
            // entry and copies the old one.
            if (matchInfo.matchResult >= 2 && matchInfo.matchResult <= 3) {
                getIssueModelList(oldModels, newModels, matchInfo, issueModelList, issueModelOffset);
            } else {
                switch (matchInfo.matchResult) {
                    case 1:
                    case 4:
                        // currentIndex is used as a position in newModels, which assumes each
                        // entry's mIndex equals its position.
                        newModels.get(matchInfo.currentIndex).matchType = matchInfo.matchResult;
                        break;
                    case 6:
                        // Code 6: the old entry has no counterpart. Its copy must hang under the
                        // new entry that its old parent matched, found as the first bean in the
                        // whole list whose oldIndex is the old parent's index.
                        ModelStructureInfo oldModel = oldModels.get(matchInfo.oldIndex);
                        //查找父节点
                        for (int j = 0; j < matchList.size(); j++) {
                            ModelMatchBean parentMatchInfo = matchList.get(j);
                            if (parentMatchInfo.oldIndex == oldModel.pIndex) {
                                ModelStructureInfo oldParentMode = oldModels.get(parentMatchInfo.oldIndex);
                                ModelStructureInfo newParentModel = newModels.get(parentMatchInfo.currentIndex);
                                int newParentInterface = 1;
                                // Under a type-0 parent, such as the root, the old interface
                                // number is reused as it was.
                                if (oldParentMode.type == 0) {
                                    newParentInterface = oldModel.pInterface;
                                } else {
                                    // A sum of 1 or 5 means the old child sat on the same pair
                                    // (0-1 or 2-3) as its parent's own interface; the copy goes on
                                    // the other member of the new parent's own pair, so a new
                                    // parent with mInterface 2 gives 3 and one with mInterface 0
                                    // gives 1.
                                    if (oldModel.pInterface + oldParentMode.mInterface == 1 || oldModel.pInterface + oldParentMode.mInterface == 5) {
                                        if (newParentModel.mInterface >= 2) {
                                            newParentInterface = 5 - newParentModel.mInterface;
                                        } else {
                                            newParentInterface = 1 - newParentModel.mInterface;
                                        }
                                    } else {
                                        // Otherwise the old child sat on the other pair. If the
                                        // new parent has exactly one opposite child, the copy
                                        // takes the other interface of that child's pair: an
                                        // existing child on 2 puts the copy on 3, and one on 0
                                        // puts it on 1.
                                        if (newParentModel.oppositeModel1 != null && newParentModel.oppositeModel2 == null) {
                                            if (newParentModel.oppositeModel1.pInterface < 2) {
                                                newParentInterface = 1 - newParentModel.oppositeModel1.pInterface;
                                            } else {
                                                newParentInterface = 5 - newParentModel.oppositeModel1.pInterface;
                                            }
                                        } else if (newParentModel.oppositeModel1 == null && newParentModel.oppositeModel2 != null) {
                                            if (newParentModel.oppositeModel2.pInterface < 2) {
                                                newParentInterface = 1 - newParentModel.oppositeModel2.pInterface;
                                            } else {
                                                newParentInterface = 5 - newParentModel.oppositeModel2.pInterface;
                                            }
                                        } else {
                                            // With both or neither opposite slot filled, a sum of
                                            // 3 maps to 3 minus the new parent's interface (0
                                            // gives 3, 1 gives 2); otherwise the fixed table 0 to
                                            // 2, 1 to 3, 2 to 0, 3 to 1 applies, and any other
                                            // interface gives -1.
                                            if (oldModel.pInterface + oldParentMode.mInterface == 3) {
                                                newParentInterface = 3 - newParentModel.mInterface;
                                            } else {
                                                if (newParentModel.mInterface == 0) {
                                                    newParentInterface = 2;
                                                } else if (newParentModel.mInterface == 1) {
                                                    newParentInterface = 3;
                                                } else if (newParentModel.mInterface == 2) {
                                                    newParentInterface = 0;
                                                } else if (newParentModel.mInterface == 3) {
                                                    newParentInterface = 1;
                                                } else {
                                                    newParentInterface = -1;
                                                }
                                            }
                                        }
                                    }
                                }
                                // -1 ends the whole walk at once, returning only the entries built
                                // so far; later beans are not processed.
                                if (newParentInterface == -1) {
                                    return issueModelList;
                                }
                                ModelStructureInfo newModel = new ModelStructureInfo(oldModel);
                                newModel.pIndex = newParentModel.mIndex;
                                newModel.pInterface = newParentInterface;
                                // The copy takes the next free index and the bean is pointed at
                                // it, so later readers of matchList see the copy's index on the
                                // current side.
                                newModel.mIndex = issueModelList.size() + issueModelOffset;
                                newModel.matchType = matchInfo.matchResult;
                                matchInfo.currentIndex = newModel.mIndex;
                                matchInfo.currentInterface = newModel.mInterface;
                                issueModelList.add(newModel);
                                // Copies of the old entry's descendants follow directly after it,
                                // numbered in the order getMissModelList visits them.
                                getMissModelList(newModel, issueModelList, issueModelOffset);
                                // Only the first bean for the old parent is used; if none is
                                // found, the entry gets no copy.
                                break;
                            }
                        }
                        break;
                }
            }
        }
        return issueModelList;
    }

    /**
     * Rebuilds newAccessoryList from oldAccessoryList: each old accessory whose module has a
     * matched bean is re-created on that bean's current index and interface, and accessories on
     * unmatched modules are dropped. The list is cleared before the early return, so empty inputs
     * leave it empty.
     */
    public static void mapAccessoriesFormOld2New(List<ModelMatchBean> matchBeans, List<AccessoryInfo> oldAccessoryList, List<AccessoryInfo> newAccessoryList) {
        if (newAccessoryList == null) {
            newAccessoryList = new ArrayList<>();
        }
        newAccessoryList.clear();
        if (oldAccessoryList == null || oldAccessoryList.size() <= 0 || matchBeans == null || matchBeans.size() <= 0) {
            return;
        }

        // Only the first bean with the accessory's oldIndex is considered; if that bean is not a
        // match, the accessory is dropped even when a later bean with the same oldIndex is one.
        for (int i = 0; i < oldAccessoryList.size(); i++) {
            AccessoryInfo oldAccessory = oldAccessoryList.get(i);
            for (int j = 0; j < matchBeans.size(); j++) {
                ModelMatchBean modelMatchBean = matchBeans.get(j);
                if (oldAccessory.aIndex == modelMatchBean.oldIndex) {
                    if (modelMatchBean.isMatch) {
                        AccessoryInfo newAccessory = new AccessoryInfo();
                        newAccessory.aType = oldAccessory.aType;
                        newAccessory.aIndex = modelMatchBean.currentIndex;
                        // The new accessory takes the matched module's current interface from the
                        // bean, not the old accessory's aInterface.
                        newAccessory.aInterface = modelMatchBean.currentInterface;
                        newAccessoryList.add(newAccessory);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Maps each new sensor onto the old tree: for the first bean whose current side is the
     * sensor's parent and which has an old entry, it works out the interface on the old parent,
     * records a copy of the sensor reattached there and notes a match. Sensors with no such
     * parent, or whose interface cannot be worked out, get a code-4 bean instead. The sensor beans
     * are appended to matchBeans and the copies are returned.
     */
    public static List<ModelStructureInfo> mapSensorsFormNewOld(List<ModelMatchBean> matchBeans, List<ModelStructureInfo> oldModels, List<ModelStructureInfo> newModels, List<ModelStructureInfo> newSensors) {
        List<ModelStructureInfo> issueList = new ArrayList<>();
        if (newSensors == null || newSensors.size() <= 0 || matchBeans == null || matchBeans.size() <= 0) {
            return issueList;
        }
        List<ModelMatchBean> sensorMatchList = new ArrayList<>();
        for (int i = 0; i < newSensors.size(); i++) {
            boolean isFound = false;
            ModelStructureInfo newSensor = newSensors.get(i);
            ModelMatchBean sensorMatch = new ModelMatchBean();
            sensorMatch.currentIndex = newSensor.mIndex;
            sensorMatch.currentInterface = newSensor.mInterface;
            for (int j = 0; j < matchBeans.size(); j++) {
                ModelMatchBean modelMatchBean = matchBeans.get(j);
                // An oldIndex of -1 marks a code-4 bean whose new entry had no old counterpart, so
                // such a parent cannot be mapped.
                if (newSensor.pIndex == modelMatchBean.currentIndex && modelMatchBean.oldIndex != -1) {
                    ModelStructureInfo oldParent = oldModels.get(modelMatchBean.oldIndex);
                    ModelStructureInfo newParent = newModels.get(modelMatchBean.currentIndex);
                    int oldSensorInterface = -1;
                    // Same interface rules as the code-6 case in matchResult, applied from new to
                    // old: a sum of 1 or 5 puts the sensor on the other member of the old parent's
                    // own pair, so an old parent with mInterface 3 gives 2.
                    if (newSensor.pInterface + newParent.mInterface == 1 || newSensor.pInterface + newParent.mInterface == 5) {
                        if (oldParent.mInterface < 2) {
                            oldSensorInterface = 1 - oldParent.mInterface;
                        } else {
                            oldSensorInterface = 5 - oldParent.mInterface;
                        }
                    } else {
                        // On the other pair, a single existing opposite child on the old parent
                        // decides: a child on 3 gives 2, and a child on 1 gives 0.
                        if (oldParent.oppositeModel1 != null && oldParent.oppositeModel2 == null) {
                            if (oldParent.oppositeModel1.pInterface >= 2) {
                                oldSensorInterface = 5 - oldParent.oppositeModel1.pInterface;
                            } else {
                                oldSensorInterface = 1 - oldParent.oppositeModel1.pInterface;
                            }
                        } else if (oldParent.oppositeModel1 == null && oldParent.oppositeModel2 != null) {
                            if (oldParent.oppositeModel2.pInterface >= 2) {
                                oldSensorInterface = 5 - oldParent.oppositeModel2.pInterface;
                            } else {
                                oldSensorInterface = 1 - oldParent.oppositeModel2.pInterface;
                            }
                        } else {
                            if (newSensor.pInterface + newParent.mInterface == 3) {
                                oldSensorInterface = 3 - oldParent.mInterface;
                            } else {
                                if (oldParent.mInterface == 0) {
                                    oldSensorInterface = 2;
                                } else if (oldParent.mInterface == 1) {
                                    oldSensorInterface = 3;
                                } else if (oldParent.mInterface == 2) {
                                    oldSensorInterface = 0;
                                } else if (oldParent.mInterface == 3) {
                                    oldSensorInterface = 1;
                                } else {
                                    oldSensorInterface = -1;
                                }
                            }
                        }
                    }
                    // break leaves isFound false, so the sensor gets a code-4 bean without trying
                    // later beans that might also name its parent.
                    if (oldSensorInterface == -1) {
                        break;
                    }
                    ModelStructureInfo newSensor2OldIssue = new ModelStructureInfo(newSensor);
                    newSensor2OldIssue.pIndex = modelMatchBean.oldIndex;
                    newSensor2OldIssue.pInterface = oldSensorInterface;
                    newSensor2OldIssue.matchType = 1;

                    issueList.add(newSensor2OldIssue);

                    // The sensor bean's old index comes from the copy's mIndex, which this method
                    // leaves as the copy constructor set it; only pIndex, pInterface and matchType
                    // are changed.
                    sensorMatch.oldIndex = newSensor2OldIssue.mIndex;
                    sensorMatch.oldInterface = newSensor2OldIssue.mInterface;
                    sensorMatch.isMatch = true;
                    sensorMatch.matchResult = 1;
                    isFound = true;
                    break;
                }
            }
            if (!isFound) {
                sensorMatch.oldIndex = -1;
                sensorMatch.oldInterface = -1;
                sensorMatch.isMatch = false;
                sensorMatch.matchResult = 4;
            }
            sensorMatchList.add(sensorMatch);
        }
        StringBuilder sb = new StringBuilder();
        sb.append("match: ").append("SensorMatchInfo  ").append("\n");
        for (int k = 0; k < sensorMatchList.size(); k++) {
            sb.append(" sensor match ").append(k).append(" : ").append(sensorMatchList.get(k).toString()).append(" ").append("\n");
        }
        Timber.i(sb.toString());

        // Sensor beans go after the module beans, so later lookups by oldIndex or currentIndex in
        // matchBeans also reach sensors.
        matchBeans.addAll(sensorMatchList);

        return issueList;
    }

    /**
     * Builds a separate bean list for already matched pairs, comparing only child slots that are
     * empty or hold a type above 3. Every base bean must carry valid oldIndex and currentIndex
     * positions, since both index the lists directly and -1 throws. The type1 branch can change a
     * base bean's angleOffset through matchOpposite3.
     */
    public static List<ModelMatchBean> matchSensors(List<ModelMatchBean> baseModelMatchList, List<ModelStructureInfo> oldStructList, List<ModelStructureInfo> newStructList) {
        List<ModelMatchBean> preMatchList = new ArrayList<>();
        for (int i = 0; i < baseModelMatchList.size(); i++) {
            ModelMatchBean baseModelMatch = baseModelMatchList.get(i);
            ModelStructureInfo oldModel = oldStructList.get(baseModelMatch.oldIndex);
            ModelStructureInfo newModel = newStructList.get(baseModelMatch.currentIndex);
            // The case split picks one old and one new opposite slot whose child is absent or
            // above type 3. When both slots on either side hold children of type 3 or less, no
            // opposite comparison is made.
            if ((oldModel.oppositeModel1 != null && oldModel.oppositeModel1.type <= 3) || (oldModel.oppositeModel2 != null && oldModel.oppositeModel2.type <= 3)
                    || (newModel.oppositeModel1 != null && newModel.oppositeModel1.type <= 3) || (newModel.oppositeModel2 != null && newModel.oppositeModel2.type <= 3)) {
                if (oldModel.oppositeModel1 != null && oldModel.oppositeModel1.type <= 3) {
                    if (oldModel.oppositeModel2 == null || oldModel.oppositeModel2.type > 3) {
                        if (newModel.oppositeModel1 != null && newModel.oppositeModel1.type <= 3) {
                            if (newModel.oppositeModel2 == null || newModel.oppositeModel2.type > 3) {
                                System.out.println("type5: ");
                                match3(oldModel.oppositeModel2, newModel.oppositeModel2, preMatchList);
                            }
                        } else {
                            System.out.println("type4: ");
                            match3(oldModel.oppositeModel2, newModel.oppositeModel1, preMatchList);
                        }
                    }
                } else {
                    if (newModel.oppositeModel1 != null && newModel.oppositeModel1.type <= 3) {
                        if (newModel.oppositeModel2 == null || newModel.oppositeModel2.type > 3) {
                            System.out.println("type3: ");
                            match3(oldModel.oppositeModel1, newModel.oppositeModel2, preMatchList);
                        }
                    } else {
                        System.out.println("type2: ");
                        match3(oldModel.oppositeModel1, newModel.oppositeModel1, preMatchList);
                    }
                }
            } else {
                // No opposite child on either side is of type 3 or less, so the pair goes through
                // the full straight-or-crossed choice.
                System.out.println("type1: ");
                matchOpposite3(oldModel, newModel, preMatchList, baseModelMatch);
            }

            // The abut pair is compared only when neither side's abutModel has type 3 or less;
            // both absent adds no bean.
            if ((oldModel.abutModel == null || oldModel.abutModel.type >= 4)
                    && (newModel.abutModel == null || newModel.abutModel.type >= 4)) {
                match3(oldModel.abutModel, newModel.abutModel, preMatchList);
            }
        }
        for (int k = 0; k < preMatchList.size(); k++) {
            System.out.println("matchSensors: ModelMatchBean " + k + " : " + preMatchList.get(k).toString());
        }
        return preMatchList;
    }


    /**
     * Top-level comparison of two configurations: links both structure trees, refills matchBeans
     * from the roots down, marks the new entries and remaps the old accessories into
     * newAccessories, then reports whether the trees match. Both STRUCTURE lists must be non-empty
     * with empty child slots, since the roots are read at position 0 and preMatch3 fills only null
     * slots.
     */
    public static boolean match(UserConfigurationInfo newConfigInfo, UserConfigurationInfo oldConfigInfo, List<ModelMatchBean> matchBeans,
                                List<AccessoryInfo> newAccessories) {
        if (newConfigInfo == null || oldConfigInfo == null || matchBeans == null) {
            return false;
        }

        preMatch3(newConfigInfo.STRUCTURE);
        preMatch3(oldConfigInfo.STRUCTURE);
        // Cleared after linking and before matching, so beans from an earlier call cannot affect
        // the result.
        matchBeans.clear();


        // Lists built by parseStructureData start with zeroed type-0 roots, which match each other
        // as code 1 with oldIndex 0 and currentIndex 0.
        match3(oldConfigInfo.STRUCTURE.get(0), newConfigInfo.STRUCTURE.get(0), matchBeans);
        // Called for its effects on the new entries' matchType and on code-6 beans' current
        // indexes.
        matchResult(matchBeans, oldConfigInfo.STRUCTURE, newConfigInfo.STRUCTURE);
        // Runs after matchResult so accessories see the final beans; only beans marked as a match
        // carry accessories over.
        mapAccessoriesFormOld2New(matchBeans, oldConfigInfo.ADAPTER, newAccessories);


        for (int i = 0; i < matchBeans.size(); i++) {
            System.out.println("match: ModelMatchBean " + i + " : " + matchBeans.get(i).toString());
        }
        System.out.println("old model -----------------------------------------------------------------");
        for (int i = 0; i < oldConfigInfo.STRUCTURE.size(); i++) {
            System.out.println("match: ModelStructureInfo " + i + " : " + oldConfigInfo.STRUCTURE.get(i).toString());
        }
        System.out.println("old sensor-----------------------------------------------------------------");
        if (oldConfigInfo.SENSOR != null) {
            for (int i = 0; i < oldConfigInfo.SENSOR.size(); i++) {
                System.out.println("match: ModelStructureInfo " + i + " : " + oldConfigInfo.SENSOR.get(i).toString());
            }
        }
        System.out.println("new model -----------------------------------------------------------------");
        for (int i = 0; i < newConfigInfo.STRUCTURE.size(); i++) {
            System.out.println("match: ModelStructureInfo " + i + " : " + newConfigInfo.STRUCTURE.get(i).toString());
        }
        System.out.println("new sensor-----------------------------------------------------------------");
        if (newConfigInfo.SENSOR != null) {
            for (int i = 0; i < newConfigInfo.SENSOR.size(); i++) {
                System.out.println("match: ModelStructureInfo " + i + " : " + newConfigInfo.SENSOR.get(i).toString());
            }
        }
        System.out.println("-----------------------------------------------------------------");
        System.out.println("match: ConfigurationInfo : " + UserConfigurationInfo.getModelStructureJson(newConfigInfo.STRUCTURE, newConfigInfo.SENSOR, newConfigInfo.ADAPTER));

        // matched only if every old model has a bean and every bean is a full match
        boolean result = matchBeans.size() == oldConfigInfo.STRUCTURE.size();
        // For example, a five-entry old tree matched against an identical new tree gives five
        // code-1 beans and true; an extra new entry on an otherwise identical tree adds a code-4
        // bean, so the count is six and the result is false.
        for (int i = 0; i < matchBeans.size(); i++) {
            if (matchBeans.get(i).matchResult != 1) {
                result = false;
                break;
            }
        }
        System.out.println("match: " + result);
        return result;

    }

    /**
     * For a code-2 or code-3 bean, stores the code on the new entry and appends a copy of the old
     * entry with matchType 5, the next free index and the new entry's parent index, followed by
     * copies of the old entry's descendants. Nothing is added when either side is -1 or the entry
     * at that position is null.
     */
    private static void getIssueModelList(List<ModelStructureInfo> oldModels, List<ModelStructureInfo> newModels, ModelMatchBean matchInfo, List<ModelStructureInfo> issueModelList, int issueModelOffset) {
        if (matchInfo.currentIndex != -1) {
            ModelStructureInfo newModel = newModels.get(matchInfo.currentIndex);
            if (newModel != null) {
                newModel.matchType = matchInfo.matchResult;
                if (matchInfo.oldIndex != -1) {
                    ModelStructureInfo oldModel = oldModels.get(matchInfo.oldIndex);
                    if (oldModel != null) {
                        ModelStructureInfo issueModelInfo = new ModelStructureInfo(oldModel);
                        issueModelInfo.mIndex = issueModelList.size() + issueModelOffset;
                        issueModelInfo.pIndex = newModel.pIndex;
                        issueModelInfo.matchType = 5;
                        issueModelList.add(issueModelInfo);
                        getMissModelList(issueModelInfo, issueModelList, issueModelOffset);
                    }
                }
            }
        }
    }

    /**
     * Appends copies of missModel's abutModel, oppositeModel1 and oppositeModel2 in that order,
     * each marked 6, given the next free index and pointed at missModel's index as parent, and
     * recurses into each copy before moving on. With offset 6 and a missing entry at 6, its abut
     * child becomes 7, that child's own abut 8, and the missing entry's oppositeModel1 9. The walk
     * goes as deep as the copies' own link fields reach.
     */
    private static void getMissModelList(ModelStructureInfo missModel, List<ModelStructureInfo> missModelList, int missModelOffset) {
        if (missModel.abutModel != null) {
            ModelStructureInfo issueModelInfo = new ModelStructureInfo(missModel.abutModel);
            issueModelInfo.pIndex = missModel.mIndex;
            issueModelInfo.mIndex = missModelList.size() + missModelOffset;
            issueModelInfo.matchType = 6;
            missModelList.add(issueModelInfo);
            getMissModelList(issueModelInfo, missModelList, missModelOffset);
        }
        if (missModel.oppositeModel1 != null) {
            ModelStructureInfo issueModelInfo = new ModelStructureInfo(missModel.oppositeModel1);
            issueModelInfo.pIndex = missModel.mIndex;
            issueModelInfo.mIndex = missModelList.size() + missModelOffset;
            issueModelInfo.matchType = 6;
            missModelList.add(issueModelInfo);
            getMissModelList(issueModelInfo, missModelList, missModelOffset);
        }
        if (missModel.oppositeModel2 != null) {
            ModelStructureInfo issueModelInfo = new ModelStructureInfo(missModel.oppositeModel2);
            issueModelInfo.pIndex = missModel.mIndex;
            issueModelInfo.mIndex = missModelList.size() + missModelOffset;
            issueModelInfo.matchType = 6;
            missModelList.add(issueModelInfo);
            getMissModelList(issueModelInfo, missModelList, missModelOffset);
        }
    }


    /**
     * Remaps the postures of every step of every old action in place through
     * correctOldPosture2New.
     */
    public static void correctActionList(List<ActionInfo> oldActions, List<ModelMatchBean> matchBeans) {
        if (matchBeans == null || oldActions == null || oldActions.size() <= 0) {
            return;
        }

        for (int i = 0; i < oldActions.size(); i++) {
            ActionInfo oldActionInfo = oldActions.get(i);
            correctAction(oldActionInfo, matchBeans);
        }
    }

    /**
     * Null steps and steps without postures are skipped; the action's postures are changed in
     * place.
     */
    public static void correctAction(ActionInfo oldActionInfo, List<ModelMatchBean> matchBeans) {
        if (matchBeans == null || oldActionInfo == null || oldActionInfo.STEP == null || oldActionInfo.STEP.size() <= 0) {
            return;
        }

        for (int i = 0; i < oldActionInfo.STEP.size(); i++) {
            StepInfo stepInfo = oldActionInfo.STEP.get(i);
            if (stepInfo != null && stepInfo.POSTURE != null && stepInfo.POSTURE.size() > 0) {
                correctOldPosture2New(matchBeans, stepInfo.POSTURE);
            }
        }
    }

    /**
     * Rewrites each posture in place from its old module index to the matched current index and
     * adds the bean's angleOffset modulo 360, so 270 with offset 180 becomes 90. Only the first
     * matching bean is applied, and postures on unmatched modules keep both index and angle.
     */
    public static void correctOldPosture2New(List<ModelMatchBean> matchBeans, List<ModelPostureInfo> postures) {
        if (matchBeans == null || postures == null) {
            return;
        }

        for (int i = 0; i < postures.size(); i++) {
            ModelPostureInfo posture = postures.get(i);
            for (int j = 0; j < matchBeans.size(); j++) {
                ModelMatchBean modelMatchBean = matchBeans.get(j);
                if (modelMatchBean != null && modelMatchBean.isMatch && modelMatchBean.oldIndex == posture.moduleId) {

                    posture.moduleId = modelMatchBean.currentIndex;
                    posture.angle = (posture.angle + modelMatchBean.angleOffset) % 360;
                    break;
                }
            }
        }
    }

    /**
     * Copies angles from the new tree back onto matched old entries: each old entry whose bean is
     * a match takes its new entry's angle plus angleOffset, modulo 360, so a new angle of 30 with
     * offset 180 gives the old entry 210. Entries are found by mIndex, not position; unmatched old
     * entries keep their angle, and when several beans match one old entry the last assignment
     * wins.
     */
    public static void correctNewPostureAngle2Old(List<ModelMatchBean> matchBeans, List<ModelStructureInfo> oldStructure, List<ModelStructureInfo> newStructure) {
        if (matchBeans == null || oldStructure == null || newStructure == null) {
            return;
        }

        for (int i = 0; i < oldStructure.size(); i++) {
            ModelStructureInfo oldModel = oldStructure.get(i);
            for (int j = 0; j < matchBeans.size(); j++) {
                ModelMatchBean modelMatchBean = matchBeans.get(j);
                if (modelMatchBean != null && modelMatchBean.isMatch && modelMatchBean.oldIndex == oldModel.mIndex) {
                    for (int k = 0; k < newStructure.size(); k++) {
                        ModelStructureInfo newModel = newStructure.get(k);
                        if (newModel != null && modelMatchBean.currentIndex == newModel.mIndex) {
                            oldModel.angle = (newModel.angle + modelMatchBean.angleOffset) % 360;
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a fresh posture for each matched new entry, constructed from that entry, with its
     * angle set to the old entry's angle plus angleOffset modulo 360. Entries are paired by mIndex
     * through the beans; unmatched new entries get no posture, and null inputs give an empty list.
     */
    public static List<ModelPostureInfo> correctOldPostureAngle2New(List<ModelMatchBean> matchBeans, List<ModelStructureInfo> oldStructure, List<ModelStructureInfo> newStructure) {
        List<ModelPostureInfo> newPostures = new ArrayList<>();
        if (matchBeans == null || oldStructure == null || newStructure == null) {
            return newPostures;
        }

        for (int i = 0; i < newStructure.size(); i++) {
            ModelStructureInfo newModel = newStructure.get(i);
            for (int j = 0; j < matchBeans.size(); j++) {
                ModelMatchBean modelMatchBean = matchBeans.get(j);
                if (modelMatchBean != null && modelMatchBean.isMatch && modelMatchBean.currentIndex == newModel.mIndex) {
                    for (int k = 0; k < oldStructure.size(); k++) {
                        ModelStructureInfo oldModel = oldStructure.get(k);
                        if (oldModel != null && modelMatchBean.oldIndex == oldModel.mIndex) {
                            ModelPostureInfo posture = new ModelPostureInfo(newModel);
                            posture.angle = (oldModel.angle + modelMatchBean.angleOffset) % 360;

                            newPostures.add(posture);
                        }
                    }
                }
            }
        }
        return newPostures;
    }

    /**
     * Returns the current index matched to oldIndex, or oldIndex itself when no bean matches it or
     * matchBeans is null. The loop does not stop at the first hit, so when several matched beans
     * share an oldIndex the last one wins, whereas correctOldPosture2New takes the first.
     */
    public static int correctModelIndex(List<ModelMatchBean> matchBeans, int oldIndex) {
        if (matchBeans != null) {
            int newIndex = oldIndex;

            for (int j = 0; j < matchBeans.size(); j++) {
                ModelMatchBean modelMatchBean = matchBeans.get(j);
                if (modelMatchBean != null && modelMatchBean.isMatch && modelMatchBean.oldIndex == oldIndex) {
                    newIndex = modelMatchBean.currentIndex;
                }
            }
            oldIndex = newIndex;
        }
        return oldIndex;
    }

    /**
     * Turns a map keyed by current module index into one keyed by old index, adding each bean's
     * angleOffset modulo 360: {3: 100.0} with a matched bean of old 5, current 3 and offset 180
     * gives {5: 280.0}. Modules without a matched bean, and null angles, are dropped; with a null
     * argument the input map itself is returned unchanged.
     */
    public static Map<Integer, Float> correctAngleMap(List<ModelMatchBean> matchBeans, Map<Integer, Float> preAngles) {
        if (matchBeans != null && preAngles != null) {
            ArrayMap<Integer, Float> targetAngles = new ArrayMap<>(preAngles.size());

            for (int moduleNum : preAngles.keySet()) {
                for (int i = 0; i < matchBeans.size(); i++) {
                    ModelMatchBean modelMatchBean = matchBeans.get(i);
                    if (modelMatchBean != null && modelMatchBean.isMatch && modelMatchBean.currentIndex == moduleNum) {
                        Float angle = preAngles.get(moduleNum);
                        if (angle != null) {
                            angle = (angle + modelMatchBean.angleOffset) % 360;
                            targetAngles.put(modelMatchBean.oldIndex, angle);
                        }
                    }
                }
            }
            return targetAngles;
        } else {
            return preAngles;
        }
    }

    /**
     * Same re-keying for rotation speeds, from current index to old index, with the sign flipped
     * when the bean's angleOffset is 180: {3: 40} becomes {5: -40}. Any other offset keeps the
     * sign, unmatched modules are dropped, and a null argument returns the input map itself.
     */
    public static Map<Integer, Integer> correctRotateMap(List<ModelMatchBean> matchBeans, Map<Integer, Integer> preAngles) {
        if (matchBeans != null && preAngles != null) {
            ArrayMap<Integer, Integer> targetAngles = new ArrayMap<>(preAngles.size());

            for (int moduleNum : preAngles.keySet()) {
                for (int i = 0; i < matchBeans.size(); i++) {
                    ModelMatchBean modelMatchBean = matchBeans.get(i);
                    if (modelMatchBean != null && modelMatchBean.isMatch && modelMatchBean.currentIndex == moduleNum) {
                        Integer rotateSpeed = preAngles.get(moduleNum);
                        if (rotateSpeed != null) {
                            int direction = modelMatchBean.angleOffset == 180 ? -1 : 1;
                            targetAngles.put(modelMatchBean.oldIndex, direction * rotateSpeed);
                        }
                    }
                }
            }
            return targetAngles;
        } else {
            return preAngles;
        }
    }


    public static void integerTest(Integer originalIndex) {
        originalIndex = originalIndex + 1;
    }

    public static void firstStep(List<ModelStructureInfo> modelList) {
    }

}
