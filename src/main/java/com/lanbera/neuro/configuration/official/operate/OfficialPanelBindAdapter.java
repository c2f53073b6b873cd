/*
 * Turns one model's OfficialConfigurationInfo into the lookup tables a control-panel fragment
 * needs, then hands those tables to the fragment class chosen for that model. setConfigurationInfo
 * must run first. It stores the configuration, rebuilds the sensor map from STRUCTURE entries of
 * type 6 or 7, and indexes every button by btnIndex. It then calls one per-model builder, picked
 * by NAME, which sorts the buttons into numbered groups and numbered slots inside each group.
 * getPanelFragment later picks a fragment class by the same NAME and gives it one group's slot map
 * plus the shared sensor map. The builders read mAllButtonInfoList by fixed button indexes, so
 * they depend on mapAllButtonList having filled it just before them.
 */
package com.lanbera.neuro.configuration.official.operate;

import android.util.SparseArray;

import com.google.gson.Gson;
import com.lanbera.neuro.R;
import com.lanbera.neuro.configuration.bean.ModelStructureInfo;
import com.lanbera.neuro.configuration.bean.OfficialButtonInfo;
import com.lanbera.neuro.configuration.bean.OfficialConfigurationInfo;
import com.lanbera.neuro.configuration.official.panel.OfficialPanelBaseFragment;
import com.lanbera.neuro.configuration.official.panel.OfficialPanelMode10Fragment;
import com.lanbera.neuro.configuration.official.panel.OfficialPanelMode11Fragment;
import com.lanbera.neuro.configuration.official.panel.OfficialPanelMode12Fragment;
import com.lanbera.neuro.configuration.official.panel.OfficialPanelMode13Fragment;
import com.lanbera.neuro.configuration.official.panel.OfficialPanelMode14Fragment;
import com.lanbera.neuro.configuration.official.panel.OfficialPanelMode17Fragment;
import com.lanbera.neuro.configuration.official.panel.OfficialPanelMode18Fragment;
import com.lanbera.neuro.configuration.official.panel.OfficialPanelMode19Fragment;
import com.lanbera.neuro.configuration.official.panel.OfficialPanelMode1Fragment;
import com.lanbera.neuro.configuration.official.panel.OfficialPanelMode20Fragment;
import com.lanbera.neuro.configuration.official.panel.OfficialPanelMode21Fragment;
import com.lanbera.neuro.configuration.official.panel.OfficialPanelMode22Fragment;
import com.lanbera.neuro.configuration.official.panel.OfficialPanelMode24Fragment;
import com.lanbera.neuro.configuration.official.panel.OfficialPanelMode25Fragment;
import com.lanbera.neuro.configuration.official.panel.OfficialPanelMode26Fragment;
import com.lanbera.neuro.configuration.official.panel.OfficialPanelMode27Fragment;
import com.lanbera.neuro.configuration.official.panel.OfficialPanelMode28Fragment;
import com.lanbera.neuro.configuration.official.panel.OfficialPanelMode29Fragment;
import com.lanbera.neuro.configuration.official.panel.OfficialPanelMode30Fragment;
import com.lanbera.neuro.configuration.official.panel.OfficialPanelMode31Fragment;
import com.lanbera.neuro.configuration.official.panel.OfficialPanelMode32Fragment;
import com.lanbera.neuro.configuration.official.panel.OfficialPanelMode33Fragment;
import com.lanbera.neuro.configuration.official.panel.OfficialPanelMode34Fragment;
import com.lanbera.neuro.configuration.official.panel.OfficialPanelMode35Fragment;
import com.lanbera.neuro.configuration.official.panel.OfficialPanelMode3Fragment;
import com.lanbera.neuro.configuration.official.panel.OfficialPanelMode4Fragment;
import com.lanbera.neuro.configuration.official.panel.OfficialPanelMode5Fragment;
import com.lanbera.neuro.configuration.official.panel.OfficialPanelMode6Fragment;
import com.lanbera.neuro.configuration.official.panel.OfficialPanelMode7Fragment;
import com.lanbera.neuro.configuration.official.panel.OfficialPanelMode8Fragment;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Official 控件绑定适配器
 */
public class OfficialPanelBindAdapter {

    /**
     * The configuration accepted by the last non-null setConfigurationInfo call. Its NAME selects
     * both the layout builder and the fragment class, so the two switches below must list the same
     * names. It is null before the first call and after a call with null, and getPanelFragment
     * then returns null. The same-NAME check reads this field, so a second configuration with an
     * equal NAME is ignored while this one is held.
     */
    private OfficialConfigurationInfo mConfigurationInfo;

    /**
     * key：按键索引, value：按键信息
     */
    public SparseArray<OfficialButtonInfo> mAllButtonInfoList;

    /**
     * 内容分组数据集合
     * key：内容分组索引
     * value：该内容分组相对应的按键列表
     */
    public SparseArray<SparseArray<List<OfficialButtonMapInfo>>> mButtonInfoListByGroup;

    /**
     * key：结构索引
     * value：传感器映射信息
     */
    public SparseArray<OfficialSensorMapInfo> mSensorOperate;

    /**
     * 开场动作的ID。
     */
    public int mOpeningActionId = -1;

    /**
     * 设置配置信息
     *
     * @param configurationInfo
     */
    public void setConfigurationInfo(OfficialConfigurationInfo configurationInfo) {
        // A null configuration unbinds the model. After this branch getPanelFragment returns null
        // and getAllButtonList returns a fresh empty array. mSensorOperate and mOpeningActionId
        // keep their last values, so read them only while a configuration is bound.
        if (configurationInfo == null) {
            mConfigurationInfo = null;
            mAllButtonInfoList = null;
            mButtonInfoListByGroup = null;
            return;
        }

        // Same-NAME short-circuit: if the bound model already has this NAME, nothing is rebuilt,
        // even when the new object carries different buttons or structure. For example, binding a
        // "frog" configuration twice keeps the maps built from the first one. equals is called on
        // the stored NAME, so that NAME must be non-null. The incoming NAME must also be non-null,
        // because the switch below throws NullPointerException on a null String.
        if (mConfigurationInfo != null && mConfigurationInfo.NAME.equals(configurationInfo.NAME)) {
            return;
        }

        // The configuration is stored before anything is built. getAllSensorOperateList and
        // mapAllButtonList both read mConfigurationInfo rather than a parameter, so they would see
        // the old model if this assignment came later.
        mConfigurationInfo = configurationInfo;
        // The reset comes before the builder switch, so a model that never sets an opening action
        // reports -1 even if the previously bound model, for example "arm", had set 0. The
        // builders that set 0 run after this line, and their value is the one that stands.
        mOpeningActionId = -1;

        // 获取所有传感器信息
        getAllSensorOperateList();

        // 解析所有的按键信息
        mapAllButtonList();

        // Dispatches to the layout builder for this model. The order matters: mAllButtonInfoList
        // must already be filled, because every builder reads it by btnIndex and throws
        // NullPointerException if it is still null, as happens when the first bound configuration
        // has no OFFICIALBUTTONS. Several names share one builder and differ only in the drawable
        // IDs passed. A NAME with no case leaves the previous mButtonInfoListByGroup in place, but
        // getPanelFragment returns null for such a name anyway, since both switches list the same
        // forty names.
        switch (mConfigurationInfo.NAME) {
            case "arm":
                mapArmRobotButtonList();
                break;
            case "twoboneArm":
                mapTwoBoneArmButtonList();
                break;
            case "4WD":
                mapFourWheelDriveButtonList();
                break;
            case "transformer":
                mapShapeShiftingRobotButtonList();
                break;
            case "transformer2":
                // transformer2 reuses the dance-car layout, one direction slot plus four
                // single-button slots, with its own four drawables. danceCar and bat_mobile do the
                // same, and getPanelFragment gives all three the same fragment class, so their
                // maps must keep the same slot numbering.
                mapLittleDanceCarButtonList(R.drawable.icon_transformer2_1, R.drawable.icon_transformer2_2, R.drawable.icon_transformer2_3, R.drawable.icon_transformer2_4);
                break;
            case "mars_rover":
                mapMarsRoverRobotButtonList();
                break;
            case "triwheel_robot":
                // triwheel_robot builds three groups under keys 0, 1 and 2, and getPanelFragment
                // chooses a different fragment class for each group index.
                mapTriwheelRobotButtonList();
                break;
            case "kongfu":
                mapKungFuRobotButtonList();
                break;
            case "EngineeringVehicle":
                mapEngineeringVehicleButtonList();
                break;
            case "engineering_car2":
                mapEngineeringVehicleButtonList2();
                break;
            case "formula_car":
                mapFormulaCarRobotButtonList();
                break;
            case "Spider":
                mapSpiderButtonList();
                break;
            case "Seal":
                mapSealButtonList();
                break;
            case "crab":
                mapCrabButtonList();
                break;
            case "frog":
                mapFrogButtonList();
                break;
            case "jeep":
                mapJeepButtonList();
                break;
            case "snake":
                mapSnakeButtonList();
                break;
            case "scorpion":
                mapScorpionButtonList();
                break;
            case "flatfish":
                mapFlatfishButtonList();
                break;
            case "littleDog":
                mapLittleDogButtonList();
                break;
            case "SmallSeal":
                mapLittleSealButtonList();
                break;
            case "turtle":
                mapLittleTurtleButtonList();
                break;
            case "quadruped":
                // quadruped and tiny_quadruped get different builders even though getPanelFragment
                // gives both OfficialPanelMode6Fragment. quadruped fills its pad slots 0 to 3 with
                // buttons 1, 3, 4, 2, while tiny_quadruped uses 1, 2, 3, 4, so the same pad
                // position can carry a different button index.
                mapQuadrupedRobotButtonList();
                break;
            case "amphibianRobot":
                // amphibianRobot builds two groups (keys 0 and 1). getPanelFragment maps each key
                // to its own fragment class and returns null for any other index.
                mapAmphibiousRobotButtonList();
                break;
            case "tiny_tail":
                mapTinyTailButtonList();
                break;
            case "lobster":
                mapLobsterButtonList();
                break;
            case "train":
                // train builds three groups under keys 0 to 2, each with its own direction button
                // and its own switch list.
                mapLittleTrainButtonList();
                break;
            case "danceCar":
                mapLittleDanceCarButtonList(R.drawable.icon_little_dance_car_1, R.drawable.icon_little_dance_car_2, R.drawable.icon_little_dance_car_3, R.drawable.icon_little_dance_car_4);
                break;
            case "Godzilla":
                // Godzilla and skater share mapGodzillaButtonList. Only the four drawables for
                // slots 3 to 6 differ, and both names get OfficialPanelMode17Fragment.
                mapGodzillaButtonList(R.drawable.icon_godzilla_1, R.drawable.icon_godzilla_2, R.drawable.icon_godzilla_3, R.drawable.icon_godzilla_4);
                break;
            case "skater":
                mapGodzillaButtonList(R.drawable.icon_skater_1, R.drawable.icon_skater_2, R.drawable.icon_skater_3, R.drawable.icon_skater_4);
                break;
            case "swan":
                mapSwanButtonList();
                break;
            case "tiny_quadruped":
                mapTinyQuadrupedRobotButtonList();
                break;
            case "bat_mobile":
                mapLittleDanceCarButtonList(R.drawable.icon_bat_mobile_button1, R.drawable.icon_bat_mobile_button2, R.drawable.icon_bat_mobile_button3, R.drawable.icon_bat_mobile_button4);
                break;
            case "farmer":
                // farmer and worm share one builder. The four drawable arguments fill slots 2 to 5
                // in argument order, and both names get OfficialPanelMode32Fragment.
                mapFarmerButtonList(R.drawable.icon_farmer_1, R.drawable.icon_farmer_2, R.drawable.icon_farmer_3, R.drawable.icon_farmer_4);
                break;
            case "worm":
                mapFarmerButtonList(R.drawable.icon_worm_1, R.drawable.icon_worm_2, R.drawable.icon_worm_3, R.drawable.icon_worm_4);
                break;
            case "camel":
                // camel, squirrel and kingCrab share mapCamelButtonList. Slots 4 to 7 take the
                // four drawables in argument order, while slots 0 to 3 form the same four-way pad
                // for all three.
                mapCamelButtonList(R.drawable.icon_camel_1, R.drawable.icon_camel_2, R.drawable.icon_camel_3, R.drawable.icon_camel_4);
                break;
            case "squirrel":
                mapCamelButtonList(R.drawable.icon_squirrel_1, R.drawable.icon_squirrel_2, R.drawable.icon_squirrel_3, R.drawable.icon_squirrel_4);
                break;
            case "kingCrab":
                mapCamelButtonList(R.drawable.icon_kingcrab_1, R.drawable.icon_kingcrab_2, R.drawable.icon_kingcrab_3, R.drawable.icon_kingcrab_4);
                break;
            case "Gorilla":
                mapLittleGorillaButtonList();
                break;
            case "sixFoot":
                mapSixFootButtonList();
                break;
        }
    }

    /**
     * 获取开场动作的Id
     *
     * @return if default, will return -1.
     */
    public int getOpeningActionId() {
        // The value is -1 unless the current model is one of arm, twoboneArm, quadruped or
        // tiny_quadruped; those four methods set it to 0.
        return mOpeningActionId;
    }

    /**
     * 获取指定组件对应的 Fragment 。
     *
     * @param groupIndex 组件的索引
     * @return
     */
    public OfficialPanelBaseFragment getPanelFragment(int groupIndex) {
        // Builds a fragment for one group of the bound model and attaches that group's slot map
        // and the sensor map. groupIndex is passed unchanged both to getInstance and to
        // mButtonInfoListByGroup.get, so it should be a key the model's builder created.
        // Single-group models use key 0. frog, 4WD, mars_rover, transformer and amphibianRobot use
        // 0 or 1, and triwheel_robot and train use 0 to 2.
        OfficialPanelBaseFragment fragment = null;

        // Nothing is bound yet, or setConfigurationInfo(null) unbound it, so there is no NAME to
        // choose a class from.
        if (null == mConfigurationInfo) {
            return null;
        }

        Timber.d("NAME : %s", mConfigurationInfo.NAME);

        // The fragment class chosen here must match the layout built for the same NAME in
        // setConfigurationInfo, because the group map is handed to it unchanged. Names without a
        // case here return null, so callers must handle a null fragment.
        switch (mConfigurationInfo.NAME) {
            case "arm":
                // arm and twoboneArm each have their own fragment class. Both layouts pass -1 as
                // the drawable for every slot and set the opening action to 0.
                fragment = OfficialPanelMode25Fragment.getInstance(groupIndex);
                break;
            case "twoboneArm":
                fragment = OfficialPanelMode24Fragment.getInstance(groupIndex);
                break;
            case "formula_car":
                fragment = OfficialPanelMode3Fragment.getInstance(groupIndex);
                break;
            case "engineering_car2":
                // engineering_car2 adds slots 3 and 4 to the three slots of the EngineeringVehicle
                // layout and gets its own class, Mode35 rather than Mode22.
                fragment = OfficialPanelMode35Fragment.getInstance(groupIndex);
                break;
            case "danceCar":
            case "transformer2":
            case "bat_mobile":
                // The three names built by mapLittleDanceCarButtonList share this class. Their
                // maps have identical keys 0 to 4 and differ only in drawables.
                fragment = OfficialPanelMode14Fragment.getInstance(groupIndex);
                break;
            case "mars_rover":
                // mars_rover has two groups, built as steering and pan modes, but one fragment
                // class. Each call still receives only the map of the requested group index.
                fragment = OfficialPanelMode8Fragment.getInstance(groupIndex);
                break;
            case "triwheel_robot":
                // triwheel_robot picks a class per group: 0 gives Mode5, 1 gives Mode7, 2 gives
                // Mode4. Any other index leaves fragment null, and the method returns null without
                // attaching any map.
                if (groupIndex == 0) {
                    fragment = OfficialPanelMode5Fragment.getInstance(groupIndex);
                } else if (groupIndex == 1) {
                    fragment = OfficialPanelMode7Fragment.getInstance(groupIndex);
                } else if (groupIndex == 2) {
                    fragment = OfficialPanelMode4Fragment.getInstance(groupIndex);
                }
                break;
            case "transformer":
                // transformer: group 0, holding only the direction slot and the two-entry switch
                // list, uses Mode21. Group 1, with a four-way pad, four actions and the switch
                // list, uses Mode31. Other indexes give null.
                if (groupIndex == 0) {
                    fragment = OfficialPanelMode21Fragment.getInstance(groupIndex);
                } else if (groupIndex == 1) {
                    fragment = OfficialPanelMode31Fragment.getInstance(groupIndex);
                }
                break;
            case "quadruped":
            case "turtle":
            case "Spider":
            case "Seal":
            case "SmallSeal":
            case "swan":
            case "tiny_quadruped":
            case "camel":
            case "squirrel":
            case "kingCrab":
                // One fragment class serves all these names, and getInstance is given the group
                // index unchanged. These names must therefore keep a compatible group map, with
                // four pad slots followed by action slots.
                fragment = OfficialPanelMode6Fragment.getInstance(groupIndex);
                break;
            case "crab":
                // crab has only two pad slots followed by four action slots, a plan different from
                // the eight-slot pad layouts above, so it has its own class.
                fragment = OfficialPanelMode18Fragment.getInstance(groupIndex);
                break;
            case "kongfu":
                fragment = OfficialPanelMode30Fragment.getInstance(groupIndex);
                break;
            case "frog":
                // frog has two groups served by one class, each given its own map. The two maps
                // share the list objects for slots 3 to 6, so changes to those lists show in both.
                fragment = OfficialPanelMode19Fragment.getInstance(groupIndex);
                break;
            case "jeep":
                fragment = OfficialPanelMode20Fragment.getInstance(groupIndex);
                break;
            case "snake":
                fragment = OfficialPanelMode29Fragment.getInstance(groupIndex);
                break;
            case "scorpion":
            case "littleDog":
            case "sixFoot":
                // scorpion, littleDog and sixFoot each build ten slots: a four-button pad in slots
                // 0 to 3 and six actions in slots 4 to 9. This common plan is what lets one
                // fragment class serve all three.
                fragment = OfficialPanelMode13Fragment.getInstance(groupIndex);
                break;
            case "amphibianRobot":
                // amphibianRobot follows the same two-group pattern: Mode33 for group 0, Mode34
                // for group 1, and null for any other index.
                if (groupIndex == 0) {
                    fragment = OfficialPanelMode33Fragment.getInstance(groupIndex);
                } else if (groupIndex == 1) {
                    fragment = OfficialPanelMode34Fragment.getInstance(groupIndex);
                }
                break;
            case "tiny_tail":
                Timber.d("");
                fragment = OfficialPanelMode1Fragment.getInstance(groupIndex);
                break;
            case "lobster":
                fragment = OfficialPanelMode26Fragment.getInstance(groupIndex);
                break;
            case "train":
                // train has three groups, each a direction slot plus a three-entry switch list,
                // and all three are handled by Mode27.
                fragment = OfficialPanelMode27Fragment.getInstance(groupIndex);
                break;
            case "flatfish":
                fragment = OfficialPanelMode28Fragment.getInstance(groupIndex);
                break;
            case "Godzilla":
            case "skater":
                // Godzilla and skater come from the same builder, so their maps have the same
                // seven keys, 0 to 6.
                fragment = OfficialPanelMode17Fragment.getInstance(groupIndex);
                break;
            case "EngineeringVehicle":
                fragment = OfficialPanelMode22Fragment.getInstance(groupIndex);
                break;
            case "4WD":
                // 4WD uses Mode10 for group 0 and Mode11 for group 1. Both groups hold the same
                // switch list and the same four action lists, so the two fragments see identical
                // objects for those slots.
                if (groupIndex == 0) {
                    fragment = OfficialPanelMode10Fragment.getInstance(groupIndex);
                } else if (groupIndex == 1) {
                    fragment = OfficialPanelMode11Fragment.getInstance(groupIndex);
                }
                break;
            case "farmer":
            case "worm":
                // farmer and worm come from one builder with six slots, so one class serves both.
                fragment = OfficialPanelMode32Fragment.getInstance(groupIndex);
                break;
            case "Gorilla":
                fragment = OfficialPanelMode12Fragment.getInstance(groupIndex);
                break;
        }

        // Only a chosen fragment receives data. The ternary covers a null mButtonInfoListByGroup.
        // A groupIndex with no key also yields null from SparseArray.get, so setButtonMap can
        // receive null. The same mSensorOperate reference is passed to every fragment created for
        // the bound model.
        if (null != fragment) {
            fragment.setButtonMap(null != mButtonInfoListByGroup ? mButtonInfoListByGroup.get(groupIndex) : null);
            fragment.setSensorMap(mSensorOperate);
        }

        // Null when nothing is bound or when the NAME and groupIndex pair has no class, as with
        // group 2 of "4WD".
        return fragment;
    }

    /**
     * 获取当前已处理的所有Buttons信息。
     *
     * @return
     */
    public SparseArray<OfficialButtonInfo> getAllButtonList() {
        // Never returns null. With no buttons indexed it returns a new empty SparseArray that is
        // not stored, so writes into it are lost. Otherwise it returns the live field itself,
        // which stays in use until the next mapAllButtonList replaces it.
        return (null == mAllButtonInfoList) ? new SparseArray<OfficialButtonInfo>(0) : mAllButtonInfoList;
    }

    /**
     * 获取所有传感器的对应关系
     *
     * @return
     */
    private SparseArray<OfficialSensorMapInfo> getAllSensorOperateList() {
        // The map is rebuilt from scratch on every call, so sensors from a previously bound model
        // never linger. Keys are structure indexes (mIndex), and only STRUCTURE entries of type 6
        // or 7 get an entry. All other types are skipped. With a null configuration or a null
        // STRUCTURE the map stays empty but non-null, which is the object getPanelFragment then
        // hands to fragments.
        mSensorOperate = new SparseArray<OfficialSensorMapInfo>();
        if (null != mConfigurationInfo && null != mConfigurationInfo.STRUCTURE) {
            ModelStructureInfo structureInfo;
            List<Integer> imageResIds = null;
            OfficialSensorMapInfo sensorMapInfo = null;
            // Entries are visited in list order. If two entries share an mIndex, put overwrites
            // and the later one wins. For example, a type-6 entry at index 3 followed by a type-7
            // entry at index 3 leaves only the type-7 mapping with the sucker images.
            for (int i = 0; i < mConfigurationInfo.STRUCTURE.size(); i++) {
                structureInfo = mConfigurationInfo.STRUCTURE.get(i);
                // 类型 6 使用执行器开关图片，类型 7 使用吸盘状态图片
                switch (structureInfo.type) {
                    // Type 6 gets a two-image list with bg_actuator_off at position 0 and
                    // bg_actuator_on at position 1. Both types pass 0 as the third constructor
                    // argument.
                    case 6:
                        // A fresh list is made for each entry, so no two sensors share one image
                        // list object and changing one sensor's list cannot alter another's.
                        imageResIds = new ArrayList<Integer>();
                        imageResIds.add(R.drawable.bg_actuator_off);
                        imageResIds.add(R.drawable.bg_actuator_on);

                        sensorMapInfo = new OfficialSensorMapInfo(structureInfo.mIndex, structureInfo.type, 0, imageResIds);
                        mSensorOperate.put(structureInfo.mIndex, sensorMapInfo);
                        break;
                    case 7:
                        // Type 7 gets the same two-position shape, with icon_sucker_state_1 at
                        // position 0 and icon_sucker_state_2 at position 1.
                        imageResIds = new ArrayList<Integer>();
                        imageResIds.add(R.drawable.icon_sucker_state_1);
                        imageResIds.add(R.drawable.icon_sucker_state_2);

                        sensorMapInfo = new OfficialSensorMapInfo(structureInfo.mIndex, structureInfo.type, 0, imageResIds);
                        mSensorOperate.put(structureInfo.mIndex, sensorMapInfo);
                        break;
                }
            }
        }

        // Serialises the whole map with Gson for the debug log on every rebuild. The map itself is
        // not changed by this.
        Timber.d("mSensorOperate : %s", new Gson().toJson(mSensorOperate));

        // setConfigurationInfo ignores this return value and relies on the field assigned at the
        // top of the method.
        return mSensorOperate;
    }

    /**
     * 解析所有的按键信息
     */
    public void mapAllButtonList() {
        // Indexing needs a bound configuration and a non-empty OFFICIALBUTTONS list. On either
        // failure the method returns without creating a new map, so mAllButtonInfoList keeps what
        // the previous model produced, or stays null if nothing ever did. The per-model builder
        // called next then reads those old entries or throws NullPointerException.
        if (null == mConfigurationInfo || null == mConfigurationInfo.OFFICIALBUTTONS ||
                mConfigurationInfo.OFFICIALBUTTONS.size() <= 0) {
            return;
        }

        // The constructor argument only sizes the initial storage. Keys come from btnIndex, not
        // from list position.
        mAllButtonInfoList = new SparseArray<OfficialButtonInfo>(mConfigurationInfo.OFFICIALBUTTONS.size());

        OfficialButtonInfo buttonInfo = null;
        // Keys are btnIndex values, so the list need not be sorted or contiguous. Duplicate
        // btnIndex values overwrite: a button with btnIndex 2 followed by another with btnIndex 2
        // leaves only the second. An index that never appears makes a builder's get(index) return
        // null, the same value the frog, jeep and 4WD switch entries pass explicitly.
        for (int i = 0; i < mConfigurationInfo.OFFICIALBUTTONS.size(); i++) {
            buttonInfo = mConfigurationInfo.OFFICIALBUTTONS.get(i);
            mAllButtonInfoList.put(buttonInfo.btnIndex, buttonInfo);
        }
    }

    /**
     * (舞蹈车及同布局模型)
     * 解析按键与分组对应信息
     */
    public void mapLittleDanceCarButtonList(int topDrawableRes, int leftDrawableRes, int rightDrawableRes, int bottomDrawableRes) {

        // 根据分组的的数量，创建对应数量的分组集合
        mButtonInfoListByGroup = new SparseArray<>(1);

        // 初始化动作分组数据集合
        SparseArray<List<OfficialButtonMapInfo>> groupList = new SparseArray<List<OfficialButtonMapInfo>>(5);

        // Builds one group under key 0 with five single-entry slots. Slot 0 holds button 1 with
        // icon_direction_1, and slots 1 to 4 hold buttons 2 to 5 with the four drawables in
        // argument order. With the danceCar arguments, for example, slot 2 is button 3 drawn with
        // icon_little_dance_car_2. The button indexes are fixed, so every model sent here must
        // number its buttons this way.
        OfficialButtonMapInfo buttonMapInfo = null;
        List<OfficialButtonMapInfo> mapInfos = null;

        // 方向控制
        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(0), -1);
        // Slot 0 pairs button 1 with a single drawable, not a normal/pressed map as the pad
        // layouts use.
        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(1), R.drawable.icon_direction_1);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(0, mapInfos);

        // 四个方向
        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(2), topDrawableRes);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(1, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(3), leftDrawableRes);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(2, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(4), rightDrawableRes);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(3, mapInfos);

        // bottomDrawableRes lands in slot 4, the last key. This layout has keys 0 to 4 and no
        // switch list.
        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(5), bottomDrawableRes);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(4, mapInfos);

        // 加入到动作分组集合中
        mButtonInfoListByGroup.put(0, groupList);
    }

    /**
     * (Frog)
     * 解析按键与分组对应信息
     */
    public void mapFrogButtonList() {

        // 根据分组的的数量，创建对应数量的分组集合
        mButtonInfoListByGroup = new SparseArray<>(2);

        // 布局切换按键
        List<OfficialButtonMapInfo> switchMapInfos = new ArrayList<>(2);
        // The two switch entries carry null instead of a button and only an image each. The one
        // list holding them is later put in slot 6 of both groups, so both groups refer to the
        // same list and the same two entry objects.
        OfficialButtonMapInfo buttonMapInfo = new OfficialButtonMapInfo(null, R.drawable.icon_frog_switch_1);
        switchMapInfos.add(buttonMapInfo);
        buttonMapInfo = new OfficialButtonMapInfo(null, R.drawable.icon_frog_switch_2);
        switchMapInfos.add(buttonMapInfo);

        // 初始化动作分组数据集合
        SparseArray<List<OfficialButtonMapInfo>> groupList = new SparseArray<List<OfficialButtonMapInfo>>(7);

        List<OfficialButtonMapInfo> mapInfos = null;

        // 1：常态图片，2：按下图片
        SparseArray<Integer> resIdMap = new SparseArray<>(2);
        // One resIdMap instance is shared by slots 0 to 2 of group 0, so a change to it shows in
        // all three slots.
        resIdMap.put(1, R.drawable.icon_direct_top_notmal);
        resIdMap.put(2, R.drawable.icon_direct_top_press);
        // Group 0 maps buttons 1, 2 and 3 to slots 0, 1 and 2. Group 1 below maps buttons 4, 5 and
        // 6 to the same slots with the jump images, so the slot number alone does not identify the
        // button.
        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(1), resIdMap);
        mapInfos = new ArrayList<>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(0, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(2), resIdMap);
        mapInfos = new ArrayList<>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(1, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(3), resIdMap);
        mapInfos = new ArrayList<>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(2, mapInfos);

        // Slots 3 to 5 keep their lists in named variables because group 1 reuses the same three
        // list objects. Buttons 7, 8 and 9 therefore appear in both groups at the same slots.
        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(7), R.drawable.icon_direct_1);
        List<OfficialButtonMapInfo> directMapInfos1 = new ArrayList<>(1);
        directMapInfos1.add(buttonMapInfo);
        groupList.put(3, directMapInfos1);
        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(8), R.drawable.icon_direct_2);
        List<OfficialButtonMapInfo> directMapInfos2 = new ArrayList<>(1);
        directMapInfos2.add(buttonMapInfo);
        groupList.put(4, directMapInfos2);
        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(9), R.drawable.icon_direct_3);
        List<OfficialButtonMapInfo> directMapInfos3 = new ArrayList<>(1);
        directMapInfos3.add(buttonMapInfo);
        groupList.put(5, directMapInfos3);

        // 布局模式
        groupList.put(6, switchMapInfos);

        // 加入到动作分组集合中
        mButtonInfoListByGroup.put(0, groupList);

        ////////////////////////////////////////////////////////////////////////////////////////
        // 青蛙跳
        groupList = new SparseArray<List<OfficialButtonMapInfo>>(7);

        // Group 1 gets a new resIdMap for the jump images. Group 0's slots still reference the
        // first map and keep their pad images.
        mapInfos = new ArrayList<>(1);
        resIdMap = new SparseArray<>(2);
        resIdMap.put(1, R.drawable.icon_direct_frog_jumo_notmal);
        resIdMap.put(2, R.drawable.icon_direct_frog_jumo_press);
        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(4), resIdMap);
        mapInfos.add(buttonMapInfo);
        groupList.put(0, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(5), resIdMap);
        mapInfos = new ArrayList<>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(1, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(6), resIdMap);
        mapInfos = new ArrayList<>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(2, mapInfos);

        // These are reused lists, not copies: slots 3 to 5 of both groups hold the identical List
        // objects built for group 0.
        groupList.put(3, directMapInfos1);
        groupList.put(4, directMapInfos2);
        groupList.put(5, directMapInfos3);

        // 布局模式
        groupList.put(6, switchMapInfos);

        // 加入到动作分组集合中
        mButtonInfoListByGroup.put(1, groupList);
    }

    /**
     * (Jeep)
     * 解析按键与分组对应信息
     */
    public void mapJeepButtonList() {

        // 根据分组的的数量，创建对应数量的分组集合
        mButtonInfoListByGroup = new SparseArray<>(1);

        // 初始化动作分组数据集合
        SparseArray<List<OfficialButtonMapInfo>> groupList = new SparseArray<List<OfficialButtonMapInfo>>(6);

        List<OfficialButtonMapInfo> mapInfos = null;
        // Both switch entries have null buttons and carry only the two switch images. Their list
        // goes into slot 4, after the four button slots.
        OfficialButtonMapInfo buttonMapInfo = new OfficialButtonMapInfo(null, R.drawable.icon_jeep_switch_1);
        OfficialButtonMapInfo buttonMapInfo2 = new OfficialButtonMapInfo(null, R.drawable.icon_jeep_switch_2);
        List<OfficialButtonMapInfo> switchMapInfos = new ArrayList<>(2);
        switchMapInfos.add(buttonMapInfo);
        switchMapInfos.add(buttonMapInfo2);

        // 方向控制
        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(0), -1);
        // Slot 0 gets button 1 with icon_direction_1 and slot 1 gets button 2 with
        // icon_jeep_button. Button 0 does not end up in any slot.
        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(1), R.drawable.icon_direction_1);
        mapInfos = new ArrayList<>(2);
        mapInfos.add(buttonMapInfo);
        groupList.put(0, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(2), R.drawable.icon_jeep_button);
        mapInfos = new ArrayList<>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(1, mapInfos);

        // 1：常态图片，2：按下图片
        SparseArray<Integer> resIdMap = new SparseArray<>(2);
        resIdMap.put(1, R.drawable.icon_clock_wise_normal);
        resIdMap.put(2, R.drawable.icon_clock_wise_pressed);
        // Slot 2 holds button 3 with the clockwise normal/pressed pair. Slot 3 below holds button
        // 4 with the anticlockwise pair.
        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(3), resIdMap);
        mapInfos = new ArrayList<>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(2, mapInfos);

        // A new map is created rather than editing the first one, which slot 2 still references.
        // Changing the first map in place would give slot 2 the anticlockwise images as well.
        resIdMap = new SparseArray<>(2);
        resIdMap.put(1, R.drawable.icon_anticlock_wise_normal);
        resIdMap.put(2, R.drawable.icon_anticlock_wise_pressed);
        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(4), resIdMap);
        mapInfos = new ArrayList<>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(3, mapInfos);

        // 布局模式
        groupList.put(4, switchMapInfos);

        // 加入到动作分组集合中
        mButtonInfoListByGroup.put(0, groupList);
    }

    /**
     * (Flatfish)
     * 解析按键与分组对应信息
     */
    public void mapFlatfishButtonList() {
        Timber.d("mapFlatfishButtonList");
        // One group with eight slots. Buttons 1 and 2 share one normal/pressed map in slots 0 and
        // 1. Buttons 3 to 8 go to slots 2 to 7 with icon_flatfish_1 to icon_flatfish_6, button n
        // in slot n-1, so button 5 sits in slot 4 with icon_flatfish_3. Button 0 is not used.
        mButtonInfoListByGroup = new SparseArray<>(1);
        SparseArray<List<OfficialButtonMapInfo>> groupList = new SparseArray<>(8);

        List<OfficialButtonMapInfo> mapInfos = null;
        OfficialButtonMapInfo buttonMapInfo = null;

        SparseArray<Integer> resIdMap = new SparseArray<>(2);
        resIdMap.put(1, R.drawable.icon_direct_top_notmal);
        resIdMap.put(2, R.drawable.icon_direct_top_press);
        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(1), resIdMap);
        mapInfos = new ArrayList<>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(0, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(2), resIdMap);
        mapInfos = new ArrayList<>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(1, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(3), R.drawable.icon_flatfish_1);
        mapInfos = new ArrayList<>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(2, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(4), R.drawable.icon_flatfish_2);
        mapInfos = new ArrayList<>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(3, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(5), R.drawable.icon_flatfish_3);
        mapInfos = new ArrayList<>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(4, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(6), R.drawable.icon_flatfish_4);
        mapInfos = new ArrayList<>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(5, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(7), R.drawable.icon_flatfish_5);
        mapInfos = new ArrayList<>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(6, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(8), R.drawable.icon_flatfish_6);
        mapInfos = new ArrayList<>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(7, mapInfos);

        // 加入到动作分组集合中
        mButtonInfoListByGroup.put(0, groupList);
    }

    /**
     * (工程车 2)
     * 解析按键与分组对应信息
     */
    public void mapEngineeringVehicleButtonList2() {
        // Extends the EngineeringVehicle layout: the same three slots (button 1; buttons 2 and 3
        // together; button 4), plus slot 3 for button 5 and slot 4 for button 6. Only keys 0 to 4
        // are filled.
        mButtonInfoListByGroup = new SparseArray<>(1);
        SparseArray<List<OfficialButtonMapInfo>> groupList = new SparseArray<>(7);

        OfficialButtonMapInfo buttonMapInfo = null;
        List<OfficialButtonMapInfo> mapInfos = null;

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(1), R.drawable.icon_direction_1);
        mapInfos = new ArrayList<>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(0, mapInfos);

        // Slot 1 is the only slot here holding two buttons, in list order 2 then 3. Both entries,
        // like slot 2, pass -1 as drawable.
        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(2), -1);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(2);
        mapInfos.add(buttonMapInfo);
        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(3), -1);
        mapInfos.add(buttonMapInfo);
        groupList.put(1, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(4), -1);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(2, mapInfos);

        // Slots 3 and 4 are the additions over the EngineeringVehicle layout: buttons 5 and 6 with
        // the two engineeringcar2 drawables.
        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(5), R.drawable.icon_official_engineeringcar2_left);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(3, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(6), R.drawable.icon_official_engineeringcar2_left2);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(4, mapInfos);

        // 加入到动作分组集合中
        mButtonInfoListByGroup.put(0, groupList);
    }

    /**
     * (工程车)
     * 解析按键与分组对应信息
     */
    public void mapEngineeringVehicleButtonList() {
        // Three slots. Slot 0 is button 1 with icon_direction_1, slot 1 holds buttons 2 and 3 in
        // that order, and slot 2 holds button 4. This is the arm layout's structure but with a
        // drawable in slot 0 and no opening action set.
        mButtonInfoListByGroup = new SparseArray<>(1);
        SparseArray<List<OfficialButtonMapInfo>> groupList = new SparseArray<>(7);

        OfficialButtonMapInfo buttonMapInfo = null;
        List<OfficialButtonMapInfo> mapInfos = null;

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(1), R.drawable.icon_direction_1);
        mapInfos = new ArrayList<>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(0, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(2), -1);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(2);
        mapInfos.add(buttonMapInfo);
        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(3), -1);
        mapInfos.add(buttonMapInfo);
        groupList.put(1, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(4), -1);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(2, mapInfos);

        // 加入到动作分组集合中
        mButtonInfoListByGroup.put(0, groupList);
    }

    /**
     * (小狗)
     * 解析按键与分组对应信息
     */
    public void mapLittleDogButtonList() {
        // Ten slots in one group. The pad slots take buttons out of numeric order: slot 0 is
        // button 1, slot 1 is button 3, slot 2 is button 4 and slot 3 is button 2, all sharing one
        // normal/pressed map. Buttons 5 to 10 then fill slots 4 to 9 with icon_little_dog_1 to
        // icon_little_dog_6.
        mButtonInfoListByGroup = new SparseArray<>(1);
        SparseArray<List<OfficialButtonMapInfo>> groupList = new SparseArray<>(10);
        List<OfficialButtonMapInfo> mapInfos = null;
        OfficialButtonMapInfo buttonMapInfo = null;

        SparseArray<Integer> resIdMap = new SparseArray<>(2);
        resIdMap.put(1, R.drawable.icon_direct_top_notmal);
        resIdMap.put(2, R.drawable.icon_direct_top_press);
        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(1), resIdMap);
        mapInfos = new ArrayList<>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(0, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(3), resIdMap);
        mapInfos = new ArrayList<>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(1, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(4), resIdMap);
        mapInfos = new ArrayList<>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(2, mapInfos);

        // Button 2 goes last, into slot 3. The same 1, 3, 4, 2 pad order recurs in the spider,
        // seal, turtle, snake, quadruped, camel, scorpion, swan, gorilla and six-foot layouts, so
        // keep them aligned when changing one.
        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(2), resIdMap);
        mapInfos = new ArrayList<>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(3, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(5), R.drawable.icon_little_dog_1);
        mapInfos = new ArrayList<>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(4, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(6), R.drawable.icon_little_dog_2);
        mapInfos = new ArrayList<>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(5, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(7), R.drawable.icon_little_dog_3);
        mapInfos = new ArrayList<>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(6, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(8), R.drawable.icon_little_dog_4);
        mapInfos = new ArrayList<>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(7, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(9), R.drawable.icon_little_dog_5);
        mapInfos = new ArrayList<>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(8, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(10), R.drawable.icon_little_dog_6);
        mapInfos = new ArrayList<>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(9, mapInfos);

        // 加入到动作分组集合中
        mButtonInfoListByGroup.put(0, groupList);
    }

    /**
     * (Spider)
     * 解析按键与分组对应信息
     */
    public void mapSpiderButtonList() {

        // 根据分组的的数量，创建对应数量的分组集合
        mButtonInfoListByGroup = new SparseArray<>(1);

        // 初始化动作分组数据集合
        SparseArray<List<OfficialButtonMapInfo>> groupList = new SparseArray<List<OfficialButtonMapInfo>>(8);

        OfficialButtonMapInfo buttonMapInfo = null;
        SparseArray<Integer> resIdMap = null;
        List<OfficialButtonMapInfo> mapInfos = null;

        // The little-dog plan with two fewer actions: pad slots 0 to 3 take buttons 1, 3, 4, 2
        // with one shared map, then buttons 5 to 8 fill slots 4 to 7 with icon_spider_1 to
        // icon_spider_4. This eight-slot plan is the one OfficialPanelMode6Fragment receives.
        resIdMap = new SparseArray<Integer>(2);
        resIdMap.put(1, R.drawable.icon_direct_top_notmal);
        resIdMap.put(2, R.drawable.icon_direct_top_press);
        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(1), resIdMap);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(0, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(3), resIdMap);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(1, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(4), resIdMap);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(2, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(2), resIdMap);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(3, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(5), R.drawable.icon_spider_1);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(4, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(6), R.drawable.icon_spider_2);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(5, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(7), R.drawable.icon_spider_3);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(6, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(8), R.drawable.icon_spider_4);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(7, mapInfos);

        // 加入到动作分组集合中
        mButtonInfoListByGroup.put(0, groupList);
    }

    /**
     * (Crab)
     * 解析按键与分组对应信息
     */
    public void mapCrabButtonList() {

        // 根据分组的的数量，创建对应数量的分组集合
        mButtonInfoListByGroup = new SparseArray<>(1);

        // 初始化动作分组数据集合
        SparseArray<List<OfficialButtonMapInfo>> groupList = new SparseArray<List<OfficialButtonMapInfo>>(6);

        OfficialButtonMapInfo buttonMapInfo = null;
        List<OfficialButtonMapInfo> mapInfos = null;
        SparseArray<Integer> resIdMap = null;

        // 方向控制
        resIdMap = new SparseArray<Integer>(2);
        resIdMap.put(1, R.drawable.icon_direct_top_notmal);
        resIdMap.put(2, R.drawable.icon_direct_top_press);
        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(1), resIdMap);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(0, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(2), resIdMap);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(1, mapInfos);

        // 动作
        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(3), R.drawable.icon_crab_1);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(2, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(4), R.drawable.icon_crab_2);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(3, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(5), R.drawable.icon_crab_3);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(4, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(6), R.drawable.icon_crab_4);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(5, mapInfos);

        // 加入到动作分组集合中
        mButtonInfoListByGroup.put(0, groupList);
    }

    /**
     * (蛇)
     * 解析按键与分组对应信息
     */
    public void mapSnakeButtonList() {

        // 根据分组的的数量，创建对应数量的分组集合
        mButtonInfoListByGroup = new SparseArray<>(1);

        // 初始化动作分组数据集合
        SparseArray<List<OfficialButtonMapInfo>> groupList = new SparseArray<List<OfficialButtonMapInfo>>(4);

        OfficialButtonMapInfo buttonMapInfo = null;
        List<OfficialButtonMapInfo> mapInfos = null;
        SparseArray<Integer> resIdMap = null;

        // 方向控制
        resIdMap = new SparseArray<Integer>(2);
        resIdMap.put(1, R.drawable.icon_direct_top_notmal);
        resIdMap.put(2, R.drawable.icon_direct_top_press);
        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(1), resIdMap);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(0, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(3), resIdMap);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(1, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(4), resIdMap);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(2, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(2), resIdMap);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(3, mapInfos);

        // 加入到动作分组集合中
        mButtonInfoListByGroup.put(0, groupList);
    }

    /**
     * (Seal)
     * 解析按键与分组对应信息
     */
    public void mapSealButtonList() {

        // 根据分组的的数量，创建对应数量的分组集合
        mButtonInfoListByGroup = new SparseArray<>(1);

        // 初始化动作分组数据集合
        SparseArray<List<OfficialButtonMapInfo>> groupList = new SparseArray<List<OfficialButtonMapInfo>>(8);

        OfficialButtonMapInfo buttonMapInfo = null;
        List<OfficialButtonMapInfo> mapInfos = null;
        SparseArray<Integer> resIdMap = null;

        // 方向控制
        resIdMap = new SparseArray<Integer>(2);
        // Eight slots: pad buttons 1, 3, 4, 2 in slots 0 to 3, then buttons 5 to 8 with
        // icon_seal_1 to icon_seal_4 in slots 4 to 7. Only the action icons set it apart from the
        // other eight-slot pad layouts.
        resIdMap.put(1, R.drawable.icon_direct_top_notmal);
        resIdMap.put(2, R.drawable.icon_direct_top_press);
        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(1), resIdMap);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(0, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(3), resIdMap);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(1, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(4), resIdMap);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(2, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(2), resIdMap);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(3, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(5), R.drawable.icon_seal_1);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(4, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(6), R.drawable.icon_seal_2);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(5, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(7), R.drawable.icon_seal_3);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(6, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(8), R.drawable.icon_seal_4);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(7, mapInfos);

        // 加入到动作分组集合中
        mButtonInfoListByGroup.put(0, groupList);
    }

    /**
     * (小海豹)
     * 解析按键与分组对应信息
     */
    public void mapLittleSealButtonList() {

        // 根据分组的的数量，创建对应数量的分组集合
        mButtonInfoListByGroup = new SparseArray<>(1);

        // 初始化动作分组数据集合
        SparseArray<List<OfficialButtonMapInfo>> groupList = new SparseArray<List<OfficialButtonMapInfo>>(8);

        OfficialButtonMapInfo buttonMapInfo = null;
        List<OfficialButtonMapInfo> mapInfos = null;
        SparseArray<Integer> resIdMap = null;

        // 方向控制
        resIdMap = new SparseArray<Integer>(2);
        // The slot plan is identical to the seal layout, with icon_little_seal_1 to
        // icon_little_seal_4 as the only difference. Both names get the same fragment class, so a
        // change to one plan should be matched in the other.
        resIdMap.put(1, R.drawable.icon_direct_top_notmal);
        resIdMap.put(2, R.drawable.icon_direct_top_press);
        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(1), resIdMap);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(0, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(3), resIdMap);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(1, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(4), resIdMap);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(2, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(2), resIdMap);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(3, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(5), R.drawable.icon_little_seal_1);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(4, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(6), R.drawable.icon_little_seal_2);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(5, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(7), R.drawable.icon_little_seal_3);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(6, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(8), R.drawable.icon_little_seal_4);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(7, mapInfos);

        // 加入到动作分组集合中
        mButtonInfoListByGroup.put(0, groupList);
    }

    /**
     * (小乌龟)
     * 解析按键与分组对应信息
     */
    public void mapLittleTurtleButtonList() {

        // 根据分组的的数量，创建对应数量的分组集合
        mButtonInfoListByGroup = new SparseArray<>(1);

        // 初始化动作分组数据集合
        SparseArray<List<OfficialButtonMapInfo>> groupList = new SparseArray<List<OfficialButtonMapInfo>>(6);

        OfficialButtonMapInfo buttonMapInfo = null;
        List<OfficialButtonMapInfo> mapInfos = null;
        SparseArray<Integer> resIdMap = null;

        // 方向控制
        resIdMap = new SparseArray<Integer>(2);
        // Also the eight-slot pad-plus-actions plan. For slots k from 4 to 7 the slot holds button
        // k+1, so slot 5 is button 6 with icon_little_turtle_2.
        resIdMap.put(1, R.drawable.icon_direct_top_notmal);
        resIdMap.put(2, R.drawable.icon_direct_top_press);
        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(1), resIdMap);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(0, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(3), resIdMap);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(1, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(4), resIdMap);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(2, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(2), resIdMap);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(3, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(5), R.drawable.icon_little_turtle_1);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(4, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(6), R.drawable.icon_little_turtle_2);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(5, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(7), R.drawable.icon_little_turtle_3);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(6, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(8), R.drawable.icon_little_turtle_4);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(7, mapInfos);

        // 加入到动作分组集合中
        mButtonInfoListByGroup.put(0, groupList);
    }

    /**
     * (哥斯拉)
     * 解析按键与分组对应信息
     */
    public void mapGodzillaButtonList(int elbowLeftDrawableRes, int elbowRightDrawableRes, int kneeLeftDrawableRes, int kneeRightDrawableRes) {

        // 根据分组的的数量，创建对应数量的分组集合
        mButtonInfoListByGroup = new SparseArray<>(1);

        // 初始化动作分组数据集合
        SparseArray<List<OfficialButtonMapInfo>> groupList = new SparseArray<List<OfficialButtonMapInfo>>(7);

        OfficialButtonMapInfo buttonMapInfo = null;
        List<OfficialButtonMapInfo> mapInfos = null;
        SparseArray<Integer> resIdMap = null;

        // 方向控制
        resIdMap = new SparseArray<Integer>(2);
        // Three shared-map slots hold buttons 1, 2 and 3 in numeric order. Buttons 4 to 7 then
        // fill slots 3 to 6 with the four drawables in argument order. For skater, slot 4 is
        // button 5 drawn with icon_skater_2.
        resIdMap.put(1, R.drawable.icon_direct_top_notmal);
        resIdMap.put(2, R.drawable.icon_direct_top_press);
        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(1), resIdMap);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(0, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(2), resIdMap);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(1, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(3), resIdMap);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(2, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(4), elbowLeftDrawableRes);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(3, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(5), elbowRightDrawableRes);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(4, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(6), kneeLeftDrawableRes);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(5, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(7), kneeRightDrawableRes);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(6, mapInfos);

        // 加入到动作分组集合中
        mButtonInfoListByGroup.put(0, groupList);
    }

    /**
     * (小龙虾)
     * 解析按键与分组对应信息
     */
    public void mapLobsterButtonList() {

        // 根据分组的的数量，创建对应数量的分组集合
        mButtonInfoListByGroup = new SparseArray<>(1);

        // 初始化动作分组数据集合
        SparseArray<List<OfficialButtonMapInfo>> groupList = new SparseArray<List<OfficialButtonMapInfo>>(7);

        OfficialButtonMapInfo buttonMapInfo = null;
        List<OfficialButtonMapInfo> mapInfos = null;

        // 方向控制
        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(1), R.drawable.icon_direction_1);
        // Slot 0 is button 1 with the direction drawable. Buttons 2 to 7 fill slots 1 to 6 with
        // icon_lobster_1 to icon_lobster_6, one button per slot, button n in slot n-1.
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(0, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(2), R.drawable.icon_lobster_1);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(1, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(3), R.drawable.icon_lobster_2);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(2, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(4), R.drawable.icon_lobster_3);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(3, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(5), R.drawable.icon_lobster_4);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(4, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(6), R.drawable.icon_lobster_5);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(5, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(7), R.drawable.icon_lobster_6);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(6, mapInfos);

        // 加入到动作分组集合中
        mButtonInfoListByGroup.put(0, groupList);
    }

    /**
     * (小尾巴)
     * 解析按键与分组对应信息
     */
    public void mapTinyTailButtonList() {

        // 根据分组的的数量，创建对应数量的分组集合
        mButtonInfoListByGroup = new SparseArray<>(1);

        // 初始化动作分组数据集合
        SparseArray<List<OfficialButtonMapInfo>> groupList = new SparseArray<List<OfficialButtonMapInfo>>(6);

        OfficialButtonMapInfo buttonMapInfo = null;
        List<OfficialButtonMapInfo> mapInfos = null;
        SparseArray<Integer> resIdMap = null;

        // 按键 0 附加在前三个分组中
        OfficialButtonMapInfo sharedMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(0), -1);
        // One entry object for button 0, created above, is appended after the first button in each
        // of slots 0, 1 and 2, so those three lists share that single instance.
        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(1), R.drawable.icon_direction_1);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(2);
        mapInfos.add(buttonMapInfo);
        mapInfos.add(sharedMapInfo);
        groupList.put(0, mapInfos);

        // 方向控制
        resIdMap = new SparseArray<Integer>(2);
        // In slots 1 and 2, both keys of each map point to the same drawable, so the normal and
        // pressed entries give one image.
        resIdMap.put(1, R.drawable.icon_leftbottom_bug);
        resIdMap.put(2, R.drawable.icon_leftbottom_bug);
        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(2), resIdMap); //左下bug
        mapInfos = new ArrayList<OfficialButtonMapInfo>(2);
        mapInfos.add(buttonMapInfo);
        mapInfos.add(sharedMapInfo);
        groupList.put(1, mapInfos);

        resIdMap = new SparseArray<Integer>(2);
        resIdMap.put(1, R.drawable.icon_rightbottom_bug);
        resIdMap.put(2, R.drawable.icon_rightbottom_bug);
        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(3), resIdMap); //右下bug
        mapInfos = new ArrayList<OfficialButtonMapInfo>(2);
        mapInfos.add(buttonMapInfo);
        mapInfos.add(sharedMapInfo);
        groupList.put(2, mapInfos);

        // 动作
        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(4), R.drawable.icon_official_button_1); //1号动作
        // Slots 3 to 6 are single actions: buttons 4 to 7 with icon_official_button_1 to
        // icon_official_button_4.
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(3, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(5), R.drawable.icon_official_button_2); //2号动作
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(4, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(6), R.drawable.icon_official_button_3); //3号动作
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(5, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(7), R.drawable.icon_official_button_4); //4号动作
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(6, mapInfos);

        // 加入到动作分组集合中
        mButtonInfoListByGroup.put(0, groupList);
    }

    /**
     * (火星车)
     * 解析按键与分组对应信息
     */
    public void mapMarsRoverRobotButtonList() {

        // 根据分组的的数量，创建对应数量的分组集合
        mButtonInfoListByGroup = new SparseArray<>(2);

        SparseArray<List<OfficialButtonMapInfo>> groupList = null;

        List<OfficialButtonMapInfo> mapInfos = null;
        OfficialButtonMapInfo buttonMapInfo = null;

        // The two switch entries wrap buttons 19 and 20. Each carries a constructor drawable plus
        // an imageNorRes set just after construction. The one list holding them becomes slot 5 of
        // both groups.
        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(19), R.drawable.icon_steeringmode_activate); // 转向模式
        buttonMapInfo.imageNorRes = R.drawable.icon_steeringmode_nor;
        OfficialButtonMapInfo buttonMapInfo2 = new OfficialButtonMapInfo(mAllButtonInfoList.get(20), R.drawable.icon_panmode_activate); // 平移模式
        buttonMapInfo2.imageNorRes = R.drawable.icon_panmode_nor;
        List<OfficialButtonMapInfo> switchMapInfos = new ArrayList<OfficialButtonMapInfo>(2);
        switchMapInfos.add(buttonMapInfo);
        switchMapInfos.add(buttonMapInfo2);

        ////////////////////////////////////////////////////////////////////////////////////////
        // 转向模式
        // 初始化动作分组数据集合
        groupList = new SparseArray<>(7);

        // Steering group, key 0. Slot 0 is button 0, slots 1 and 2 are buttons 5 and 6 with the
        // roll images, slot 3 pairs buttons 9 and 22, and slot 4 is button 10.
        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(0), R.drawable.icon_direction_1);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(0, mapInfos);

        // Both keys of each roll map point to the same drawable. The maps are kept in named
        // variables because group 1 reuses the same two instances.
        SparseArray<Integer> ccwResIdMap = new SparseArray<>(2);
        ccwResIdMap.put(1, R.drawable.icon_rolling_ccw);
        ccwResIdMap.put(2, R.drawable.icon_rolling_ccw); //横滚ccw

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(5), ccwResIdMap);
        mapInfos = new ArrayList<>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(1, mapInfos);

        SparseArray<Integer> cwResIdMap = new SparseArray<>(2);
        cwResIdMap.put(1, R.drawable.icon_rolling_cw);
        cwResIdMap.put(2, R.drawable.icon_rolling_cw); //横滚cw

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(6), cwResIdMap);
        mapInfos = new ArrayList<>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(2, mapInfos);

        // Slot 3 carries two buttons in list order, 9 then 22. Group 1 puts 7 then 21 in the same
        // slot.
        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(9), -1);
        buttonMapInfo2 = new OfficialButtonMapInfo(mAllButtonInfoList.get(22), -1);
        mapInfos = new ArrayList<>(2);
        mapInfos.add(buttonMapInfo);
        mapInfos.add(buttonMapInfo2);
        groupList.put(3, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(10), -1);
        mapInfos = new ArrayList<>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(4, mapInfos);

        // Only keys 0 to 5 are filled, one fewer than the capacity hint of 7.
        groupList.put(5, switchMapInfos);

        // 加入到动作分组集合中
        mButtonInfoListByGroup.put(0, groupList);

        ////////////////////////////////////////////////////////////////////////////////////////
        // 平移模式
        groupList = new SparseArray<>(7);

        // Pan group, key 1, mirrors group 0 with other buttons. Slot 0 is button 1 with
        // icon_direction_3, slots 1 and 2 are buttons 3 and 4, slot 3 holds buttons 7 and 21, and
        // slot 4 is button 8. Slot for slot, the two groups refer to different buttons, apart from
        // the shared switch list.
        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(1), R.drawable.icon_direction_3);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(0, mapInfos);

        // The roll slots of group 1 use ccwResIdMap and cwResIdMap, as group 0 does.
        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(3), ccwResIdMap);
        mapInfos = new ArrayList<>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(1, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(4), cwResIdMap);
        mapInfos = new ArrayList<>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(2, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(7), -1);
        buttonMapInfo2 = new OfficialButtonMapInfo(mAllButtonInfoList.get(21), -1);
        mapInfos = new ArrayList<>(2);
        mapInfos.add(buttonMapInfo);
        mapInfos.add(buttonMapInfo2);
        groupList.put(3, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(8), -1);
        mapInfos = new ArrayList<>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(4, mapInfos);

        // The same switch list object as in group 0, so both groups reach buttons 19 and 20
        // through identical entries.
        groupList.put(5, switchMapInfos);

        // 加入到动作分组集合中
        mButtonInfoListByGroup.put(1, groupList);
    }

    /**
     * (三轮机器人)
     * 解析按键与分组对应信息
     */
    public void mapTriwheelRobotButtonList() {

        // 根据分组的的数量，创建对应数量的分组集合
        mButtonInfoListByGroup = new SparseArray<>(3);

        SparseArray<List<OfficialButtonMapInfo>> groupList = null;

        List<OfficialButtonMapInfo> mapInfos = null;
        SparseArray<Integer> resIdMap = null;
        OfficialButtonMapInfo buttonMapInfo = null;

        // 三个分组共用的切换按键
        OfficialButtonMapInfo switchMapInfo1 = new OfficialButtonMapInfo(mAllButtonInfoList.get(3), R.drawable.icon_official_switch_1);
        // The three switch entries wrap buttons 3, 4 and 5, each with a constructor drawable and
        // an imageNorRes. They are used twice: as the shared switch list placed in every group,
        // and individually, since switchMapInfo2 and switchMapInfo3 are also added to slot 0 of
        // groups 1 and 2.
        switchMapInfo1.imageNorRes = R.drawable.icon_official_switch_nor_1;
        OfficialButtonMapInfo switchMapInfo2 = new OfficialButtonMapInfo(mAllButtonInfoList.get(4), R.drawable.icon_official_switch_2);
        switchMapInfo2.imageNorRes = R.drawable.icon_official_switch_nor_2;
        OfficialButtonMapInfo switchMapInfo3 = new OfficialButtonMapInfo(mAllButtonInfoList.get(5), R.drawable.icon_official_switch_3);
        switchMapInfo3.imageNorRes = R.drawable.icon_official_switch_nor_3;
        List<OfficialButtonMapInfo> switchMapInfos = new ArrayList<OfficialButtonMapInfo>(3);
        switchMapInfos.add(switchMapInfo1);
        switchMapInfos.add(switchMapInfo2);
        switchMapInfos.add(switchMapInfo3);

        ////////////////////////////////////////////////////////////////////////////////////////
        // 分组 0
        groupList = new SparseArray<>(5);

        // Two separate entry objects for the same button 10, one appended to slot 0 and one to
        // slot 1. Unlike the tiny-tail layout, these slots do not share an instance.
        OfficialButtonMapInfo extraMapInfo1 = new OfficialButtonMapInfo(mAllButtonInfoList.get(10), -1);
        OfficialButtonMapInfo extraMapInfo2 = new OfficialButtonMapInfo(mAllButtonInfoList.get(10), -1);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(1), R.drawable.icon_direction_1);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(2);
        mapInfos.add(buttonMapInfo);
        mapInfos.add(extraMapInfo1);
        groupList.put(0, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(6), R.drawable.icon_direction_3);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(2);
        mapInfos.add(buttonMapInfo);
        mapInfos.add(extraMapInfo2);
        groupList.put(1, mapInfos);

        resIdMap = new SparseArray<>(2);
        resIdMap.put(1, R.drawable.icon_clock_wise_pressed);
        resIdMap.put(2, R.drawable.icon_clock_wise_pressed);
        // Slot 2 pairs button 2, with a clockwise map whose two keys hold the same image, with
        // button 8. Slot 3 pairs button 7 (anticlockwise) with button 9. Both second entries use
        // the first switch images.
        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(2), resIdMap);
        OfficialButtonMapInfo buttonMapInfo2 = new OfficialButtonMapInfo(mAllButtonInfoList.get(8), R.drawable.icon_official_switch_1);
        buttonMapInfo2.imageNorRes = R.drawable.icon_official_switch_nor_1;
        mapInfos = new ArrayList<OfficialButtonMapInfo>(2);
        mapInfos.add(buttonMapInfo);
        mapInfos.add(buttonMapInfo2);
        groupList.put(2, mapInfos);

        resIdMap = new SparseArray<>(2);
        resIdMap.put(1, R.drawable.icon_anticlock_wise_pressed);
        resIdMap.put(2, R.drawable.icon_anticlock_wise_pressed);
        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(7), resIdMap);
        buttonMapInfo2 = new OfficialButtonMapInfo(mAllButtonInfoList.get(9), R.drawable.icon_official_switch_1);
        buttonMapInfo2.imageNorRes = R.drawable.icon_official_switch_nor_1;
        mapInfos = new ArrayList<OfficialButtonMapInfo>(2);
        mapInfos.add(buttonMapInfo);
        mapInfos.add(buttonMapInfo2);
        groupList.put(3, mapInfos);

        // Group 0 uses keys 0 to 4 without gaps. Groups 1 and 2 below do not.
        groupList.put(4, switchMapInfos);

        // 加入到动作分组集合中
        mButtonInfoListByGroup.put(0, groupList);

        ////////////////////////////////////////////////////////////////////////////////////////
        // 分组 1
        groupList = new SparseArray<>(3);

        // Group 1 fills only keys 0, 2 and 6. Key 1 and keys 3 to 5 are absent, so SparseArray.get
        // on them returns null. Slot 0 is button 11 plus switchMapInfo2, the same object as the
        // second entry of the switch list in slot 6.
        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(11), R.drawable.icon_direction_1);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(2);
        mapInfos.add(buttonMapInfo);
        mapInfos.add(switchMapInfo2);
        groupList.put(0, mapInfos);

        resIdMap = new SparseArray<>(2);
        resIdMap.put(1, R.drawable.icon_anticlock_wise_pressed2);
        resIdMap.put(2, R.drawable.icon_anticlock_wise_pressed2);
        // Slot 2 pairs button 12, with an anticlockwise map whose two keys match, with button 13
        // at -1.
        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(12), resIdMap);
        buttonMapInfo2 = new OfficialButtonMapInfo(mAllButtonInfoList.get(13), -1);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(2);
        mapInfos.add(buttonMapInfo);
        mapInfos.add(buttonMapInfo2);
        groupList.put(2, mapInfos);

        // The switch list sits at key 6 here, while group 0 holds it at key 4.
        groupList.put(6, switchMapInfos);

        // 加入到动作分组集合中
        mButtonInfoListByGroup.put(1, groupList);

        ////////////////////////////////////////////////////////////////////////////////////////
        // 分组 2
        groupList = new SparseArray<>(3);

        // Group 2 fills keys 0, 1, 2 and 6. Slot 0 is button 14 plus switchMapInfo3, slots 1 and 2
        // are buttons 15 and 16 with rotation maps, and slot 6 is the switch list.
        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(14), R.drawable.icon_direction_1);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(2);
        mapInfos.add(buttonMapInfo);
        mapInfos.add(switchMapInfo3);
        groupList.put(0, mapInfos);

        // One entry for button 17 is appended to both slot 1 and slot 2, so both lists hold the
        // same instance.
        OfficialButtonMapInfo sharedMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(17), R.drawable.icon_direction_1);

        resIdMap = new SparseArray<>(2);
        resIdMap.put(1, R.drawable.icon_clock_wise_pressed3);
        resIdMap.put(2, R.drawable.icon_clock_wise_pressed3);
        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(15), resIdMap);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(2);
        mapInfos.add(buttonMapInfo);
        mapInfos.add(sharedMapInfo);
        groupList.put(1, mapInfos);

        resIdMap = new SparseArray<>(2);
        resIdMap.put(1, R.drawable.icon_anticlock_wise_pressed3);
        resIdMap.put(2, R.drawable.icon_anticlock_wise_pressed3);
        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(16), resIdMap);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(2);
        mapInfos.add(buttonMapInfo);
        mapInfos.add(sharedMapInfo);
        groupList.put(2, mapInfos);

        groupList.put(6, switchMapInfos);

        // 加入到动作分组集合中
        mButtonInfoListByGroup.put(2, groupList);
    }

    /**
     * (四驱车)
     * 解析按键与分组对应信息
     */
    public void mapFourWheelDriveButtonList() {

        // 根据分组的的数量，创建对应数量的分组集合
        mButtonInfoListByGroup = new SparseArray<>(2);

        SparseArray<List<OfficialButtonMapInfo>> groupList = null;

        List<OfficialButtonMapInfo> mapInfos = null;
        SparseArray<Integer> resIdMap = null;
        OfficialButtonMapInfo buttonMapInfo = null;

        // Both switch entries pass null instead of a button, so they carry only images. Their list
        // goes to slot 5 of group 0 and slot 8 of group 1.
        buttonMapInfo = new OfficialButtonMapInfo(null, R.drawable.icon_steeringmode_activate); // 转向模式
        buttonMapInfo.imageNorRes = R.drawable.icon_steeringmode_nor;
        OfficialButtonMapInfo buttonMapInfo2 = new OfficialButtonMapInfo(null, R.drawable.icon_four_wheel_drive_switch_select);
        buttonMapInfo2.imageNorRes = R.drawable.icon_four_wheel_drive_switch_nor;
        List<OfficialButtonMapInfo> switchMapInfos = new ArrayList<OfficialButtonMapInfo>(2);
        switchMapInfos.add(buttonMapInfo);
        switchMapInfos.add(buttonMapInfo2);

        ////////////////////////////////////////////////////////////////////////////////////////
        // 分组 0
        groupList = new SparseArray<>(5);

        // Group 0: slot 0 is button 1 with the direction drawable, and slots 1 to 4 are buttons 6
        // to 9 with icon_four_wheel_drive_1 to icon_four_wheel_drive_4.
        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(1), R.drawable.icon_direction_1);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(0, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(6), R.drawable.icon_four_wheel_drive_1);
        // The action lists are kept in named variables because group 1 places the same four list
        // objects in its slots 4 to 7.
        List<OfficialButtonMapInfo> actionMapInfos1 = new ArrayList<OfficialButtonMapInfo>(1);
        actionMapInfos1.add(buttonMapInfo);
        groupList.put(1, actionMapInfos1);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(7), R.drawable.icon_four_wheel_drive_2);
        List<OfficialButtonMapInfo> actionMapInfos2 = new ArrayList<OfficialButtonMapInfo>(1);
        actionMapInfos2.add(buttonMapInfo);
        groupList.put(2, actionMapInfos2);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(8), R.drawable.icon_four_wheel_drive_3);
        List<OfficialButtonMapInfo> actionMapInfos3 = new ArrayList<OfficialButtonMapInfo>(1);
        actionMapInfos3.add(buttonMapInfo);
        groupList.put(3, actionMapInfos3);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(9), R.drawable.icon_four_wheel_drive_4);
        List<OfficialButtonMapInfo> actionMapInfos4 = new ArrayList<OfficialButtonMapInfo>(1);
        actionMapInfos4.add(buttonMapInfo);
        groupList.put(4, actionMapInfos4);

        groupList.put(5, switchMapInfos);

        // 加入到动作分组集合中
        mButtonInfoListByGroup.put(0, groupList);

        ////////////////////////////////////////////////////////////////////////////////////////
        // 分组 1
        groupList = new SparseArray<>(8);

        // 方向控制
        resIdMap = new SparseArray<>(2);
        resIdMap.put(1, R.drawable.icon_direct_top_notmal);
        resIdMap.put(2, R.drawable.icon_direct_top_press);
        // Group 1's pad: slot 0 is button 2, slot 1 is button 4, slot 2 is button 5 and slot 3 is
        // button 3, all sharing one normal/pressed map.
        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(2), resIdMap);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(0, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(4), resIdMap);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(1, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(5), resIdMap);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(2, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(3), resIdMap);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(3, mapInfos);

        // Reused lists shift by three: group 0's slot k, for k from 1 to 4, appears as group 1's
        // slot k+3. Button 6, for example, is slot 1 in group 0 and slot 4 in group 1. The nine
        // keys 0 to 8 exceed the capacity hint of 8; SparseArray grows as needed.
        groupList.put(4, actionMapInfos1);
        groupList.put(5, actionMapInfos2);
        groupList.put(6, actionMapInfos3);
        groupList.put(7, actionMapInfos4);
        groupList.put(8, switchMapInfos);

        // 加入到动作分组集合中
        mButtonInfoListByGroup.put(1, groupList);
    }

    /**
     * (两栖机器人)
     * 解析按键与分组对应信息
     */
    public void mapAmphibiousRobotButtonList() {

        // 根据分组的的数量，创建对应数量的分组集合
        mButtonInfoListByGroup = new SparseArray<>(2);

        SparseArray<List<OfficialButtonMapInfo>> groupList = null;

        List<OfficialButtonMapInfo> mapInfos = null;
        SparseArray<Integer> resIdMap = null;
        OfficialButtonMapInfo buttonMapInfo = null;

        // The switch entries wrap buttons 9 and 10. Their list becomes slot 5 of group 0 and slot
        // 3 of group 1.
        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(9), R.drawable.icon_steeringmode_activate); // 转向模式
        buttonMapInfo.imageNorRes = R.drawable.icon_steeringmode_nor;
        OfficialButtonMapInfo buttonMapInfo2 = new OfficialButtonMapInfo(mAllButtonInfoList.get(10), R.drawable.icon_four_wheel_drive_switch_2);
        buttonMapInfo2.imageNorRes = R.drawable.icon_four_wheel_drive_switch_nor_2;
        List<OfficialButtonMapInfo> switchMapInfos = new ArrayList<OfficialButtonMapInfo>(2);
        switchMapInfos.add(buttonMapInfo);
        switchMapInfos.add(buttonMapInfo2);

        ////////////////////////////////////////////////////////////////////////////////////////
        // 分组 0
        groupList = new SparseArray<>(2);

        // Group 0: slot 0 is button 1, and slots 1 to 4 are buttons 5 to 8 with icon_amphibious_1
        // to icon_amphibious_4. Its six keys exceed the capacity hint of 2, which only sizes the
        // initial storage.
        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(1), R.drawable.icon_direction_1);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(0, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(5), R.drawable.icon_amphibious_1);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(1, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(6), R.drawable.icon_amphibious_2);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(2, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(7), R.drawable.icon_amphibious_3);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(3, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(8), R.drawable.icon_amphibious_4);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(4, mapInfos);

        groupList.put(5, switchMapInfos);

        // 加入到动作分组集合中
        mButtonInfoListByGroup.put(0, groupList);

        ////////////////////////////////////////////////////////////////////////////////////////
        // 分组 1
        groupList = new SparseArray<>(9);

        // 方向控制
        resIdMap = new SparseArray<>(2);
        resIdMap.put(1, R.drawable.icon_direct_top_notmal);
        resIdMap.put(2, R.drawable.icon_direct_top_press);
        // Group 1 has a three-button pad in numeric order, buttons 2, 3 and 4 in slots 0 to 2,
        // sharing one map. Unlike 4WD, it does not reuse group 0's action lists.
        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(2), resIdMap);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(0, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(3), resIdMap);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(1, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(4), resIdMap);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(2, mapInfos);

        groupList.put(3, switchMapInfos);

        // 加入到动作分组集合中
        mButtonInfoListByGroup.put(1, groupList);
    }

    /**
     * (Farmer)
     * 解析按键与分组对应信息
     */
    public void mapFarmerButtonList(int leftDrawableRes, int rightDrawableRes, int clockIdDrawableRes, int unclockIdDrawableRes) {
        Timber.d("mapFarmerButtonList");

        // 根据分组的的数量，创建对应数量的分组集合
        mButtonInfoListByGroup = new SparseArray<>(1);

        // 初始化动作分组数据集合
        SparseArray<List<OfficialButtonMapInfo>> groupList = new SparseArray<List<OfficialButtonMapInfo>>(8);

        OfficialButtonMapInfo buttonMapInfo = null;
        List<OfficialButtonMapInfo> mapInfos = null;
        SparseArray<Integer> resIdMap = null;

        // 方向控制
        resIdMap = new SparseArray<Integer>(2);
        // Slots 0 and 1 are buttons 1 and 2 sharing the normal/pressed map. Slots 2 to 5 are
        // buttons 3 to 6 with the four drawables in argument order. For worm, slot 4 is button 5
        // with icon_worm_3.
        resIdMap.put(1, R.drawable.icon_direct_top_notmal);
        resIdMap.put(2, R.drawable.icon_direct_top_press);
        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(1), resIdMap);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(0, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(2), resIdMap);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(1, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(3), leftDrawableRes);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(2, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(4), rightDrawableRes);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(3, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(5), clockIdDrawableRes);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(4, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(6), unclockIdDrawableRes);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(5, mapInfos);

        // 加入到动作分组集合中
        mButtonInfoListByGroup.put(0, groupList);
    }

    /**
     * (小火车)
     * 解析按键与分组对应信息
     */
    public void mapLittleTrainButtonList() {

        // 根据分组的的数量，创建对应数量的分组集合
        mButtonInfoListByGroup = new SparseArray<>(3);

        SparseArray<List<OfficialButtonMapInfo>> groupList = null;

        List<OfficialButtonMapInfo> mapInfos = null;
        List<OfficialButtonMapInfo> switchMapInfos = null;
        OfficialButtonMapInfo buttonMapInfo = null;
        ////////////////////////////////////////////////////////////////////////////////////////
        // 模式1
        // 初始化动作分组数据集合
        groupList = new SparseArray<>(2);

        // The three groups are built the same way from a window of four buttons: group g uses
        // button 4g+1 for its direction slot and buttons 4g+2 to 4g+4 for its three switch
        // entries. Group 1, for example, gets direction button 5 and switches 6, 7 and 8. Each
        // group creates its own switch list and entries, unlike the other multi-group layouts
        // here, which share one switch list.
        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(2), R.drawable.icon_little_train_switch_1);
        buttonMapInfo.imageNorRes = R.drawable.icon_little_train_switch_nor_1;
        OfficialButtonMapInfo buttonMapInfo2 = new OfficialButtonMapInfo(mAllButtonInfoList.get(3), R.drawable.icon_little_train_switch_2);
        buttonMapInfo2.imageNorRes = R.drawable.icon_little_train_switch_nor_2;
        OfficialButtonMapInfo buttonMapInfo3 = new OfficialButtonMapInfo(mAllButtonInfoList.get(4), R.drawable.icon_little_train_switch_3);
        buttonMapInfo3.imageNorRes = R.drawable.icon_little_train_switch_nor_3;
        switchMapInfos = new ArrayList<OfficialButtonMapInfo>(3);
        switchMapInfos.add(buttonMapInfo);
        switchMapInfos.add(buttonMapInfo2);
        switchMapInfos.add(buttonMapInfo3);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(1), R.drawable.icon_direction_1);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(0, mapInfos);

        // Each train group has only two keys: 0 for the direction button and 1 for the switch
        // list.
        groupList.put(1, switchMapInfos);

        // 加入到动作分组集合中
        mButtonInfoListByGroup.put(0, groupList);

        ////////////////////////////////////////////////////////////////////////////////////////
        // 模式2
        // 初始化动作分组数据集合
        groupList = new SparseArray<>(2);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(6), R.drawable.icon_little_train_switch_1);
        buttonMapInfo.imageNorRes = R.drawable.icon_little_train_switch_nor_1;
        buttonMapInfo2 = new OfficialButtonMapInfo(mAllButtonInfoList.get(7), R.drawable.icon_little_train_switch_2);
        buttonMapInfo2.imageNorRes = R.drawable.icon_little_train_switch_nor_2;
        buttonMapInfo3 = new OfficialButtonMapInfo(mAllButtonInfoList.get(8), R.drawable.icon_little_train_switch_3);
        buttonMapInfo3.imageNorRes = R.drawable.icon_little_train_switch_nor_3;
        // A new list is made rather than clearing and refilling the old one, because group 0 still
        // holds the previous list object in slot 1.
        switchMapInfos = new ArrayList<OfficialButtonMapInfo>(3);
        switchMapInfos.add(buttonMapInfo);
        switchMapInfos.add(buttonMapInfo2);
        switchMapInfos.add(buttonMapInfo3);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(5), R.drawable.icon_direction_1);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(0, mapInfos);

        groupList.put(1, switchMapInfos);

        // 加入到动作分组集合中
        mButtonInfoListByGroup.put(1, groupList);

        ////////////////////////////////////////////////////////////////////////////////////////
        // 模式3
        // 初始化动作分组数据集合
        groupList = new SparseArray<>(2);

        // Group 2 follows the same window: switches from buttons 10 to 12, direction button 9.
        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(10), R.drawable.icon_little_train_switch_1);
        buttonMapInfo.imageNorRes = R.drawable.icon_little_train_switch_nor_1;
        buttonMapInfo2 = new OfficialButtonMapInfo(mAllButtonInfoList.get(11), R.drawable.icon_little_train_switch_2);
        buttonMapInfo2.imageNorRes = R.drawable.icon_little_train_switch_nor_2;
        buttonMapInfo3 = new OfficialButtonMapInfo(mAllButtonInfoList.get(12), R.drawable.icon_little_train_switch_3);
        buttonMapInfo3.imageNorRes = R.drawable.icon_little_train_switch_nor_3;
        switchMapInfos = new ArrayList<OfficialButtonMapInfo>(3);
        switchMapInfos.add(buttonMapInfo);
        switchMapInfos.add(buttonMapInfo2);
        switchMapInfos.add(buttonMapInfo3);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(9), R.drawable.icon_direction_1);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(0, mapInfos);

        groupList.put(1, switchMapInfos);

        // 加入到动作分组集合中
        mButtonInfoListByGroup.put(2, groupList);
    }

    /**
     * (方程式赛车)
     * 解析按键与分组对应信息
     */
    public void mapFormulaCarRobotButtonList() {

        // 根据分组的的数量，创建对应数量的分组集合
        mButtonInfoListByGroup = new SparseArray<>(1);

        // 初始化动作分组数据集合
        SparseArray<List<OfficialButtonMapInfo>> groupList = new SparseArray<List<OfficialButtonMapInfo>>(4);

        // Four slots, one button each, with button n in slot n-1. Button 1 takes the direction
        // drawable, button 2 its own normal/pressed pair, and buttons 3 and 4 single drawables.
        OfficialButtonMapInfo buttonMapInfo = null;
        List<OfficialButtonMapInfo> mapInfos = null;
        SparseArray<Integer> resIdMap = null;

        // 方向控制
        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(1), R.drawable.icon_direction_1);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(0, mapInfos);

        resIdMap = new SparseArray<Integer>(2);
        resIdMap.put(1, R.drawable.icon_formula_car_normal);
        resIdMap.put(2, R.drawable.icon_formula_car_pressed);
        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(2), resIdMap);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(1, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(3), R.drawable.icon_formula_car_2);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(2, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(4), R.drawable.icon_formula_car_3);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(3, mapInfos);

        // 加入到动作分组集合中
        mButtonInfoListByGroup.put(0, groupList);
    }

    /**
     * (小型四足机器人)
     * 解析按键与分组对应信息
     */
    public void mapTinyQuadrupedRobotButtonList() {
        // Set inside the builder. setConfigurationInfo reset it to -1 just before calling here, so
        // this 0 holds only while this model is bound.
        mOpeningActionId = 0;

        // 根据分组的的数量，创建对应数量的分组集合
        mButtonInfoListByGroup = new SparseArray<>(1);

        // 初始化动作分组数据集合
        SparseArray<List<OfficialButtonMapInfo>> groupList = new SparseArray<List<OfficialButtonMapInfo>>(6);

        OfficialButtonMapInfo buttonMapInfo = null;
        List<OfficialButtonMapInfo> mapInfos = null;
        SparseArray<Integer> resIdMap = null;

        // 方向控制
        resIdMap = new SparseArray<Integer>(2);
        resIdMap.put(1, R.drawable.icon_direct_top_notmal);
        resIdMap.put(2, R.drawable.icon_direct_top_press);
        // Unlike quadruped, the pad takes buttons 1, 2, 3, 4 in numeric order across slots 0 to 3,
        // although both models get the same fragment class. Reordering would move buttons between
        // pad positions.
        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(1), resIdMap);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(0, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(2), resIdMap);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(1, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(3), resIdMap);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(2, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(4), resIdMap);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(3, mapInfos);

        // 动作控制
        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(5), R.drawable.icon_official_scratch);
        // Action slots 4 to 7 hold buttons 5 to 8, one per slot, with the scratch, get-down, xuxu
        // and give-hand icons.
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(4, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(6), R.drawable.icon_official_get_down);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(5, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(7), R.drawable.icon_official_xuxu);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(6, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(8), R.drawable.icon_official_give_hand);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(7, mapInfos);

        // 加入到动作分组集合中
        mButtonInfoListByGroup.put(0, groupList);
    }

    /**
     * (四足机器人)
     * 解析按键与分组对应信息
     */
    public void mapQuadrupedRobotButtonList() {
        mOpeningActionId = 0;

        // 根据分组的的数量，创建对应数量的分组集合
        mButtonInfoListByGroup = new SparseArray<>(1);

        // 初始化动作分组数据集合
        SparseArray<List<OfficialButtonMapInfo>> groupList = new SparseArray<List<OfficialButtonMapInfo>>(6);

        OfficialButtonMapInfo buttonMapInfo = null;
        List<OfficialButtonMapInfo> mapInfos = null;
        SparseArray<Integer> resIdMap = null;

        // 方向控制
        resIdMap = new SparseArray<Integer>(2);
        resIdMap.put(1, R.drawable.icon_direct_top_notmal);
        resIdMap.put(2, R.drawable.icon_direct_top_press);
        // The pad order here is 1, 3, 4, 2. Buttons 5 to 8 then go to slots 4 to 7 with the
        // curious, swing, paw and salute icons.
        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(1), resIdMap);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(0, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(3), resIdMap);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(1, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(4), resIdMap);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(2, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(2), resIdMap);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(3, mapInfos);

        // 动作控制
        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(5), R.drawable.icon_official_curious);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(4, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(6), R.drawable.icon_official_swing);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(5, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(7), R.drawable.icon_official_paw);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(6, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(8), R.drawable.icon_official_salute);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(7, mapInfos);

        // 加入到动作分组集合中
        mButtonInfoListByGroup.put(0, groupList);
    }

    /**
     * (one arm)
     * 解析按键与分组对应信息
     */
    public void mapArmRobotButtonList() {
        mOpeningActionId = 0;

        // 根据分组的的数量，创建对应数量的分组集合
        mButtonInfoListByGroup = new SparseArray<>(1);

        // 初始化动作分组数据集合
        SparseArray<List<OfficialButtonMapInfo>> groupList = new SparseArray<List<OfficialButtonMapInfo>>(3);

        OfficialButtonMapInfo buttonMapInfo = null;
        List<OfficialButtonMapInfo> mapInfos = null;

        // 方向控制
        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(1), -1);
        // Every arm slot passes -1 for the drawable: slot 0 is button 1, slot 1 holds buttons 2
        // and 3, and slot 2 is button 4.
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(0, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(2), -1);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(2);
        mapInfos.add(buttonMapInfo);
        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(3), -1);
        mapInfos.add(buttonMapInfo);
        groupList.put(1, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(4), -1);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(2, mapInfos);

        // 加入到动作分组集合中
        mButtonInfoListByGroup.put(0, groupList);
    }

    /**
     * (双节机械臂)
     * 解析按键与分组对应信息
     */
    public void mapTwoBoneArmButtonList() {
        mOpeningActionId = 0;

        // 根据分组的的数量，创建对应数量的分组集合
        mButtonInfoListByGroup = new SparseArray<>(1);

        // 初始化动作分组数据集合
        SparseArray<List<OfficialButtonMapInfo>> groupList = new SparseArray<List<OfficialButtonMapInfo>>(3);

        OfficialButtonMapInfo buttonMapInfo = null;
        List<OfficialButtonMapInfo> mapInfos = null;

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(1), -1);
        // Three single-button slots, buttons 1 to 3, all at -1. No slot holds two buttons, unlike
        // the arm layout.
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(0, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(2), -1);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(1, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(3), -1);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(2, mapInfos);

        // 加入到动作分组集合中
        mButtonInfoListByGroup.put(0, groupList);
    }

    /**
     * (骆驼及同布局模型)
     * 解析按键与分组对应信息
     */
    public void mapCamelButtonList(int topDrawableRes, int leftDrawableRes, int rightDrawableRes, int bottomDrawableRes) {

        // 根据分组的的数量，创建对应数量的分组集合
        mButtonInfoListByGroup = new SparseArray<>(1);

        // 初始化动作分组数据集合
        SparseArray<List<OfficialButtonMapInfo>> groupList = new SparseArray<List<OfficialButtonMapInfo>>(8);

        OfficialButtonMapInfo buttonMapInfo = null;
        List<OfficialButtonMapInfo> mapInfos = null;
        SparseArray<Integer> resIdMap = null;

        resIdMap = new SparseArray<Integer>(2);
        // The shared pad map covers buttons 1, 3, 4, 2 in slots 0 to 3. Slots 4 to 7 take buttons
        // 5 to 8 with the drawables in argument order. For kingCrab, slot 6 is button 7 with
        // icon_kingcrab_3.
        resIdMap.put(1, R.drawable.icon_direct_top_notmal);
        resIdMap.put(2, R.drawable.icon_direct_top_press);
        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(1), resIdMap);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(0, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(3), resIdMap);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(1, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(4), resIdMap);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(2, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(2), resIdMap);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(3, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(5), topDrawableRes);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(4, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(6), leftDrawableRes);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(5, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(7), rightDrawableRes);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(6, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(8), bottomDrawableRes);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(7, mapInfos);

        // 加入到动作分组集合中
        mButtonInfoListByGroup.put(0, groupList);
    }

    /**
     * (变形机器人)
     * 解析按键与分组对应信息
     */
    public void mapShapeShiftingRobotButtonList() {

        // 根据分组的的数量，创建对应数量的分组集合
        mButtonInfoListByGroup = new SparseArray<>(2);

        SparseArray<List<OfficialButtonMapInfo>> groupList = null;

        List<OfficialButtonMapInfo> mapInfos = null;
        SparseArray<Integer> resIdMap = null;
        OfficialButtonMapInfo buttonMapInfo = null;

        // The switch entries wrap buttons 10 and 11. The same list ends group 0 at key 1 and group
        // 1 at key 8.
        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(10), R.drawable.icon_steeringmode_activate); // 转向模式
        buttonMapInfo.imageNorRes = R.drawable.icon_steeringmode_nor;
        OfficialButtonMapInfo buttonMapInfo2 = new OfficialButtonMapInfo(mAllButtonInfoList.get(11), R.drawable.icon_transformer_switch_2);
        buttonMapInfo2.imageNorRes = R.drawable.icon_transformer_switch_nor_2;
        List<OfficialButtonMapInfo> switchMapInfos = new ArrayList<OfficialButtonMapInfo>(2);
        switchMapInfos.add(buttonMapInfo);
        switchMapInfos.add(buttonMapInfo2);

        ////////////////////////////////////////////////////////////////////////////////////////
        // 模式 1
        // 初始化动作分组数据集合
        groupList = new SparseArray<>(2);

        // Group 0 is just the direction slot (button 1) and the switch list.
        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(1), R.drawable.icon_direction_1);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(0, mapInfos);

        groupList.put(1, switchMapInfos);

        // 加入到动作分组集合中
        mButtonInfoListByGroup.put(0, groupList);

        ////////////////////////////////////////////////////////////////////////////////////////
        // 模式 2
        // 初始化动作分组数据集合
        groupList = new SparseArray<>(10);

        // 方向控制
        resIdMap = new SparseArray<>(2);
        resIdMap.put(1, R.drawable.icon_direct_top_notmal);
        resIdMap.put(2, R.drawable.icon_direct_top_press);
        // Group 1's pad takes buttons 2, 4, 5, 3 in slots 0 to 3, the order 4WD uses in its group
        // 1. Buttons 6 to 9 follow in slots 4 to 7 with icon_transformer_1 to icon_transformer_4.
        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(2), resIdMap);
        mapInfos = new ArrayList<>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(0, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(4), resIdMap);
        mapInfos = new ArrayList<>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(1, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(5), resIdMap);
        mapInfos = new ArrayList<>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(2, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(3), resIdMap);
        mapInfos = new ArrayList<>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(3, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(6), R.drawable.icon_transformer_1);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(4, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(7), R.drawable.icon_transformer_2);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(5, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(8), R.drawable.icon_transformer_3);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(6, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(9), R.drawable.icon_transformer_4);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(7, mapInfos);

        groupList.put(8, switchMapInfos);

        // 加入到动作分组集合中
        mButtonInfoListByGroup.put(1, groupList);
    }

    /**
     * (蝎子)
     * 解析按键与分组对应信息
     */
    public void mapScorpionButtonList() {

        // 根据分组的的数量，创建对应数量的分组集合
        mButtonInfoListByGroup = new SparseArray<>(1);

        // 初始化动作分组数据集合
        SparseArray<List<OfficialButtonMapInfo>> groupList = new SparseArray<List<OfficialButtonMapInfo>>(10);

        OfficialButtonMapInfo buttonMapInfo = null;
        List<OfficialButtonMapInfo> mapInfos = null;
        SparseArray<Integer> resIdMap = null;

        resIdMap = new SparseArray<Integer>(2);
        // Ten slots: pad 1, 3, 4, 2, then buttons 5 to 10 in slots 4 to 9 with icon_scorpion_1 to
        // icon_scorpion_6. The capacity hint of 10 matches the slot count.
        resIdMap.put(1, R.drawable.icon_direct_top_notmal);
        resIdMap.put(2, R.drawable.icon_direct_top_press);
        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(1), resIdMap);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(0, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(3), resIdMap);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(1, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(4), resIdMap);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(2, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(2), resIdMap);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(3, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(5), R.drawable.icon_scorpion_1);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(4, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(6), R.drawable.icon_scorpion_2);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(5, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(7), R.drawable.icon_scorpion_3);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(6, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(8), R.drawable.icon_scorpion_4);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(7, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(9), R.drawable.icon_scorpion_5);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(8, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(10), R.drawable.icon_scorpion_6);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(9, mapInfos);

        // 加入到动作分组集合中
        mButtonInfoListByGroup.put(0, groupList);
    }

    /**
     * Single-group builder for kongfu. Buttons 1 and 2 go to slots 0 and 1 sharing a
     * normal/pressed map, then buttons 3 to 8 go to slots 2 to 7 with icon_kung_fu_robot_1 to
     * icon_kung_fu_robot_6. Like the others, it needs mAllButtonInfoList filled first and replaces
     * mButtonInfoListByGroup outright, so calling it directly rebuilds the layout for whatever
     * model is bound.
     */
    public void mapKungFuRobotButtonList() {
        // 根据分组的的数量，创建对应数量的分组集合
        mButtonInfoListByGroup = new SparseArray<>(1);

        // 初始化第一个动作分组数据集合
        SparseArray<List<OfficialButtonMapInfo>> groupList = new SparseArray<List<OfficialButtonMapInfo>>(8);

        OfficialButtonMapInfo buttonMapInfo = null;
        List<OfficialButtonMapInfo> mapInfos = null;
        SparseArray<Integer> resIdMap = null;

        resIdMap = new SparseArray<Integer>(2);
        resIdMap.put(1, R.drawable.icon_direct_top_notmal);
        resIdMap.put(2, R.drawable.icon_direct_top_press);
        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(1), resIdMap);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(0, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(2), resIdMap);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(1, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(3), R.drawable.icon_kung_fu_robot_1);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(2, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(4), R.drawable.icon_kung_fu_robot_2);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(3, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(5), R.drawable.icon_kung_fu_robot_3);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(4, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(6), R.drawable.icon_kung_fu_robot_4);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(5, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(7), R.drawable.icon_kung_fu_robot_5);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(6, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(8), R.drawable.icon_kung_fu_robot_6);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(7, mapInfos);

        // 加入到动作分组集合中
        mButtonInfoListByGroup.put(0, groupList);
    }

    /**
     * Single-group builder for swan. Pad buttons 1, 3, 4, 2 go to slots 0 to 3 with one shared
     * map, then buttons 5 to 8 to slots 4 to 7 with icon_swan_1 to icon_swan_4. This is the
     * eight-slot plan OfficialPanelMode6Fragment receives.
     */
    public void mapSwanButtonList() {
        // 根据分组的的数量，创建对应数量的分组集合
        mButtonInfoListByGroup = new SparseArray<>(1);

        // 初始化动作分组数据集合
        SparseArray<List<OfficialButtonMapInfo>> groupList = new SparseArray<List<OfficialButtonMapInfo>>(6);

        OfficialButtonMapInfo buttonMapInfo = null;
        List<OfficialButtonMapInfo> mapInfos = null;
        SparseArray<Integer> resIdMap = null;

        // 方向控制
        resIdMap = new SparseArray<Integer>(2);
        resIdMap.put(1, R.drawable.icon_direct_top_notmal);
        resIdMap.put(2, R.drawable.icon_direct_top_press);
        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(1), resIdMap);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(0, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(3), resIdMap);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(1, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(4), resIdMap);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(2, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(2), resIdMap);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(3, mapInfos);

        // 动作控制
        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(5), R.drawable.icon_swan_1);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(4, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(6), R.drawable.icon_swan_2);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(5, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(7), R.drawable.icon_swan_3);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(6, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(8), R.drawable.icon_swan_4);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(7, mapInfos);

        // 加入到动作分组集合中
        mButtonInfoListByGroup.put(0, groupList);
    }

    /**
     * Single-group builder for Gorilla with eleven slots, the largest single group here. Pad
     * buttons 1, 3, 4, 2 fill slots 0 to 3, then buttons 5 to 11 fill slots 4 to 10. Icon numbers
     * start at icon_little_gorilla_4, so button n uses icon n-1; button 11, for example, uses
     * icon_little_gorilla_10.
     */
    public void mapLittleGorillaButtonList() {

        // 根据分组的的数量，创建对应数量的分组集合
        mButtonInfoListByGroup = new SparseArray<>(1);

        // 初始化动作分组数据集合
        SparseArray<List<OfficialButtonMapInfo>> groupList = new SparseArray<List<OfficialButtonMapInfo>>(11);

        OfficialButtonMapInfo buttonMapInfo = null;
        List<OfficialButtonMapInfo> mapInfos = null;
        SparseArray<Integer> resIdMap = null;

        resIdMap = new SparseArray<Integer>(2);
        resIdMap.put(1, R.drawable.icon_direct_top_notmal);
        resIdMap.put(2, R.drawable.icon_direct_top_press);
        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(1), resIdMap);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(0, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(3), resIdMap);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(1, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(4), resIdMap);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(2, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(2), resIdMap);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(3, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(5), R.drawable.icon_little_gorilla_4);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(4, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(6), R.drawable.icon_little_gorilla_5);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(5, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(7), R.drawable.icon_little_gorilla_6);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(6, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(8), R.drawable.icon_little_gorilla_7);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(7, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(9), R.drawable.icon_little_gorilla_8);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(8, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(10), R.drawable.icon_little_gorilla_9);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(9, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(11), R.drawable.icon_little_gorilla_10);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(10, mapInfos);

        // 加入到动作分组集合中
        mButtonInfoListByGroup.put(0, groupList);
    }

    /**
     * Single-group builder for sixFoot, with ten slots like the scorpion and little-dog layouts.
     * Pad buttons 1, 3, 4, 2 fill slots 0 to 3, then buttons 5 to 10 fill slots 4 to 9. Icons
     * start at icon_six_foot_4, so button n uses icon n-1.
     */
    public void mapSixFootButtonList() {

        // 根据分组的的数量，创建对应数量的分组集合
        mButtonInfoListByGroup = new SparseArray<>(1);

        // 初始化动作分组数据集合
        SparseArray<List<OfficialButtonMapInfo>> groupList = new SparseArray<List<OfficialButtonMapInfo>>(10);

        OfficialButtonMapInfo buttonMapInfo = null;
        List<OfficialButtonMapInfo> mapInfos = null;
        SparseArray<Integer> resIdMap = null;

        resIdMap = new SparseArray<Integer>(2);
        resIdMap.put(1, R.drawable.icon_direct_top_notmal);
        resIdMap.put(2, R.drawable.icon_direct_top_press);
        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(1), resIdMap);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(0, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(3), resIdMap);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(1, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(4), resIdMap);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(2, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(2), resIdMap);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(3, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(5), R.drawable.icon_six_foot_4);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(4, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(6), R.drawable.icon_six_foot_5);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(5, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(7), R.drawable.icon_six_foot_6);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(6, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(8), R.drawable.icon_six_foot_7);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(7, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(9), R.drawable.icon_six_foot_8);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(8, mapInfos);

        buttonMapInfo = new OfficialButtonMapInfo(mAllButtonInfoList.get(10), R.drawable.icon_six_foot_9);
        mapInfos = new ArrayList<OfficialButtonMapInfo>(1);
        mapInfos.add(buttonMapInfo);
        groupList.put(9, mapInfos);

        // 加入到动作分组集合中
        mButtonInfoListByGroup.put(0, groupList);
    }
}
