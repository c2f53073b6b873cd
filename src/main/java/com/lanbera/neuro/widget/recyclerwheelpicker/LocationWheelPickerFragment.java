/*
 * Shows a three-column wheel picker filled from a JSON raw resource of five numbered groups of
 * strings, and reports the picked labels to a listener. In the default cascading mode, column 1
 * lists the groups and each later column lists the children of the entry selected to its left. In
 * unrelated mode, the children of the first three groups fill the three columns independently. A
 * Builder collects the units, the default values or positions, and the listener; build() creates
 * the fragment with the builder's bundle as its arguments. initData parses the resource and
 * inflateData fills and centres the columns. After that, onWheelScrollChanged keeps the pickData
 * fields current and reports once every column is idle.
 */
package com.lanbera.neuro.widget.recyclerwheelpicker;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;

import butterknife.BindView;

import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseFragment;
import com.lanbera.neuro.widget.recyclerwheelpicker.bean.Data;
import com.lanbera.neuro.widget.recyclerwheelpicker.parser.DataParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

public class LocationWheelPickerFragment extends BaseFragment implements RecyclerWheelPicker.OnWheelScrollListener {
    private static final String TAG = "LocationWheelPickerFrag";
    @BindView(R.id.v_picker1)
    RecyclerWheelPicker vPicker1;
    @BindView(R.id.v_picker2)
    RecyclerWheelPicker vPicker2;
    @BindView(R.id.v_picker3)
    RecyclerWheelPicker vPicker3;

    /**
     * Options read by inflateData and by every onWheelScrollChanged call; dataRelated chooses
     * between cascading and independent columns.
     */
    protected Builder builder;

    /**
     * dataList1 holds the parsed group list set by initData; dataList2 and dataList3 are only
     * assigned by inflateData in unrelated mode, where onWheelScrollChanged hands them to columns
     * 2 and 3.
     */
    protected List<Data> dataList1;
    protected List<Data> dataList2;
    protected List<Data> dataList3;

    /**
     * Index of the column-1 selection; the listener receives it as a one-based id.
     */
    int pickSelectPosition;
    /**
     * Label currently selected in each column, or empty while that column scrolls or has no
     * selected item.
     */
    protected String pickData1 = "";
    protected String pickData2 = "";
    protected String pickData3 = "";
    /**
     * Unit text per column copied from builder.units; stays empty for missing entries and is
     * hidden for entries whose id is "-1".
     */
    protected String unit1 = "";
    protected String unit2 = "";
    protected String unit3 = "";

    /**
     * The default builder keeps dataRelated true and has no listener, so nothing is reported.
     */
    public LocationWheelPickerFragment() {
        this.builder = new Builder();
    }

    /**
     * Whatever setDataRelated chose, this sets dataRelated back to true, so fragments from build()
     * cascade unless the shared builder is changed afterwards.
     */
    public LocationWheelPickerFragment(Builder builder) {
        this.builder = builder;
        this.builder.dataRelated = true;
    }

    public static Builder newInstance() {
        return new Builder();
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_location_wheel_picker;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // One listener serves all three pickers, so onWheelScrollChanged tells the columns apart
        // by comparing picker identity.
        vPicker1.setOnWheelScrollListener(this);
        vPicker2.setOnWheelScrollListener(this);
        vPicker3.setOnWheelScrollListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Parsing must come first because inflateData derives all three columns from this list.
        dataList1 = parseData();
        inflateData(dataList1);
    }

    @Override
    public void onDestroyView() {
        vPicker1.release();
        vPicker2.release();
        vPicker3.release();
        super.onDestroyView();
    }

    /**
     * Builds one Data per JSON key "1" to "5", labelled with the matching cr_login_coutry string,
     * with one child per string in that key's array; every id is "0". An empty resource shows a
     * toast and yields an empty list. A missing key or a non-string element ends the loop, and the
     * groups added so far are returned.
     */
    protected List<Data> parseData() {
        List<Data> datas = new ArrayList<>();
        String str = DataParser.getFromRawReadText(mContext, R.raw.cr_country, "utf-8");
        if (TextUtils.isEmpty(str)) {
            showNegativeToast(R.string.cr_gui_init_failse, "");
            return datas;
        }
        try {
            for (int i = 1; i < 6; i++) {
                // The whole text is parsed again on each pass; the key is the counter as text, so
                // pass 3 reads array "3".
                JSONObject jsonObject = new JSONObject(str);
                JSONArray head_array = jsonObject.getJSONArray("" + i);
                Data data = new Data();
                data.id = "0";
                if (i == 1) {
                    data.data = getString(R.string.cr_login_coutry1);
                } else if (i == 2) {
                    data.data = getString(R.string.cr_login_coutry2);
                } else if (i == 3) {
                    data.data = getString(R.string.cr_login_coutry3);
                } else if (i == 4) {
                    data.data = getString(R.string.cr_login_coutry4);
                } else if (i == 5) {
                    data.data = getString(R.string.cr_login_coutry5);
                }
                // The group is added before its children are read, so a failing element still
                // leaves this group in the result.
                datas.add(data);
                List<Data> datas1 = new ArrayList<>();
                for (int j = 0; j < head_array.length(); j++) {
                    Data data1 = new Data();
                    data1.data = (String) head_array.get(j);
                    data1.id = "0";
                    datas1.add(data1);
                }
                data.items = datas1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return datas;
    }

    /**
     * Chooses each column's list and starting index, then sets units, data and scroll positions.
     * defValues takes precedence over defPosition; with neither, every column starts at 0. The
     * parameter shadows the field, and in unrelated mode it is replaced by the first group's
     * children, so later lines mean column 1's list, not the group list.
     */
    protected void inflateData(List<Data> dataList1) {
        Timber.d("dataRelated = %b", builder.dataRelated);
        // A null list leaves the pickers untouched.
        if (dataList1 == null) {
            return;
        }
        List<Data> dataList2 = new ArrayList<>();
        List<Data> dataList3 = new ArrayList<>();
        // Index each column is scrolled to at the end; stays 0 when no default applies.
        int limitMinIndex1 = 0;
        int limitMinIndex2 = 0;
        int limitMinIndex3 = 0;
        // Entries beyond the third are ignored; missing ones keep the empty unit.
        if (builder.units != null) {
            if (builder.units.length > 0) unit1 = builder.units[0];
            if (builder.units.length > 1) unit2 = builder.units[1];
            if (builder.units.length > 2) unit3 = builder.units[2];
        }
        if (dataList1.size() > 0) {
            if (builder.defValues != null) {
                String defV1 = "";
                String defV2 = "";
                String defV3 = "";
                // defValues[0] is a group number, not a label: "2" becomes the cr_login_coutry2
                // string, which parseData uses as the second group's label. A non-numeric value is
                // caught and a number outside 1 to 5 is ignored, so defV1 stays empty.
                if (builder.defValues.length > 0 && !TextUtils.isEmpty(builder.defValues[0])) {
                    try {
                        int defIndex = Integer.parseInt(builder.defValues[0]);
                        if (defIndex == 1) {
                            defV1 = getString(R.string.cr_login_coutry1);
                        } else if (defIndex == 2) {
                            defV1 = getString(R.string.cr_login_coutry2);
                        } else if (defIndex == 3) {
                            defV1 = getString(R.string.cr_login_coutry3);
                        } else if (defIndex == 4) {
                            defV1 = getString(R.string.cr_login_coutry4);
                        } else if (defIndex == 5) {
                            defV1 = getString(R.string.cr_login_coutry5);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The second and third defaults are compared as literal labels.
                if (builder.defValues.length > 1 && builder.defValues[1] != null) {
                    defV2 = builder.defValues[1];
                }
                if (builder.defValues.length > 2 && builder.defValues[2] != null) {
                    defV3 = builder.defValues[2];
                }
                Timber.d("defV1 = %s , defV2 = %s , defV3 = %s ", defV1, defV2, defV3);
                if (!builder.dataRelated) {
                    // Groups 1 and 2 are read before dataList1 is overwritten below; with fewer
                    // groups these columns stay empty lists.
                    if (dataList1.size() > 1) {
                        dataList2 = dataList1.get(1).items;
                    }
                    if (dataList1.size() > 2) {
                        dataList3 = dataList1.get(2).items;
                    }
                    dataList1 = dataList1.get(0).items;
                    // Matching uses equals and the first match wins; no match leaves index 0 and
                    // the pickData label empty.
                    if (dataList1 != null && dataList1.size() > 0 && !TextUtils.isEmpty(defV1)) {
                        for (int i = 0; i < dataList1.size(); i++) {
                            if (defV1.equals(dataList1.get(i).data)) {
                                pickData1 = defV1;
                                limitMinIndex1 = i;
                                break;
                            }
                        }
                    }

                    if (dataList2 != null && dataList2.size() > 0 && !TextUtils.isEmpty(defV2)) {
                        for (int i = 0; i < dataList2.size(); i++) {
                            if (defV2.equals(dataList2.get(i).data)) {
                                pickData2 = defV2;
                                limitMinIndex2 = i;
                                break;
                            }
                        }
                    }

                    if (dataList3 != null && dataList3.size() > 0 && !TextUtils.isEmpty(defV3)) {
                        for (int i = 0; i < dataList3.size(); i++) {
                            if (defV3.equals(dataList3.get(i).data)) {
                                pickData3 = defV3;
                                limitMinIndex3 = i;
                                break;
                            }
                        }
                    }
                } else {
                    // Cascading match: column 2 comes from the matched column-1 entry, or from
                    // entry 0 when defV1 is empty or unmatched.
                    if (!TextUtils.isEmpty(defV1)) {
                        for (int i = 0; i < dataList1.size(); i++) {
                            if (defV1.equals(dataList1.get(i).data)) {
                                pickData1 = (dataList1.get(i).data);
                                limitMinIndex1 = i;
                                break;
                            }
                        }
                    }
                    dataList2 = (dataList1.get(limitMinIndex1).items);
                    if (dataList2 != null && dataList2.size() > 0) {
                        if (!TextUtils.isEmpty(defV2)) {
                            for (int i = 0; i < dataList2.size(); i++) {
                                if (defV2.equals(dataList2.get(i).data)) {
                                    pickData2 = (dataList2.get(i).data);
                                    limitMinIndex2 = i;
                                    break;
                                }
                            }
                        }
                        // Column 3 is taken from the column-2 entry at the matched index, or entry
                        // 0 without a match; if column 2 is empty, column 3 stays an empty list.
                        dataList3 = (dataList2.get(limitMinIndex2).items);

                        if (dataList3 != null && dataList3.size() > 0 && !TextUtils.isEmpty(defV3)) {
                            for (int i = 0; i < dataList3.size(); i++) {
                                if (defV3.equals(dataList3.get(i).data)) {
                                    pickData3 = (dataList3.get(i).data);
                                    limitMinIndex3 = i;
                                    break;
                                }
                            }
                        }

                    }

                }

            } else {
                // Position path, reached only when defValues is null; missing positions default to
                // 0.
                int defIndex1 = 0, defIndex2 = 0, defIndex3 = 0;
                if (builder.defPosition != null) {
                    if (builder.defPosition.length > 0) defIndex1 = builder.defPosition[0];
                    if (builder.defPosition.length > 1) defIndex2 = builder.defPosition[1];
                    if (builder.defPosition.length > 2) defIndex3 = builder.defPosition[2];
                }
                if (builder.dataRelated) {
                    // Clamped into the list: with five groups, position 7 becomes min(max(0, 7),
                    // 4) = 4 and -2 becomes 0.
                    defIndex1 = Math.min(Math.max(0, defIndex1), dataList1.size() - 1);
                    pickData1 = dataList1.get(defIndex1).data;
                    // limitMinIndex1 is still 0 here, so this equals the clamped defIndex1.
                    limitMinIndex1 = (Math.max(limitMinIndex1, defIndex1));
                    // Positions of columns without data are passed on as given
                    limitMinIndex2 = defIndex2;
                    limitMinIndex3 = defIndex3;
                    // Column 2 lists the children of the clamped column-1 entry, and column 3 the
                    // children of the clamped column-2 entry.
                    dataList2 = dataList1.get(defIndex1).items;
                    if (dataList2 != null && dataList2.size() > 0) {
                        defIndex2 = Math.min(Math.max(0, defIndex2), dataList2.size() - 1);
                        pickData2 = dataList2.get(defIndex2).data;
                        limitMinIndex2 = defIndex2;
                        dataList3 = dataList2.get(defIndex2).items;
                        if (dataList3 != null && dataList3.size() > 0) {
                            defIndex3 = Math.min(Math.max(0, defIndex3), dataList3.size() - 1);
                            pickData3 = dataList3.get(defIndex3).data;
                            limitMinIndex3 = defIndex3;
                        }
                    }
                } else {
                    // Same order as the value path: the other groups are read before dataList1 is
                    // replaced.
                    if (dataList1.size() > 1) {
                        dataList2 = dataList1.get(1).items;
                    }
                    if (dataList1.size() > 2) {
                        dataList3 = dataList1.get(2).items;
                    }
                    dataList1 = dataList1.get(0).items;
                    if (dataList1 != null && dataList1.size() > 0) {
                        defIndex1 = Math.min(Math.max(0, defIndex1), dataList1.size() - 1);
                        pickData1 = dataList1.get(defIndex1).data;
                        limitMinIndex1 = (Math.max(limitMinIndex1, defIndex1));
                    }

                    // Each column is clamped against its own list, independently of the others.
                    if (dataList2 != null && dataList2.size() > 0) {
                        defIndex2 = Math.min(Math.max(0, defIndex2), dataList2.size() - 1);
                        pickData2 = dataList2.get(defIndex2).data;
                        limitMinIndex2 = (Math.max(limitMinIndex2, defIndex2));
                    }

                    if (dataList3 != null && dataList3.size() > 0) {
                        defIndex3 = Math.min(Math.max(0, defIndex3), dataList3.size() - 1);
                        pickData3 = dataList3.get(defIndex3).data;
                        limitMinIndex3 = (Math.max(limitMinIndex3, defIndex3));
                    }
                }
            }
        }

        // An id of "-1" on the starting column-1 entry hides the units of all three columns.
        vPicker1.setUnit(dataList1.get(limitMinIndex1).id.equals("-1") ? "" : unit1);
        vPicker2.setUnit(dataList1.get(limitMinIndex1).id.equals("-1") ? "" : unit2);
        vPicker3.setUnit(dataList1.get(limitMinIndex1).id.equals("-1") ? "" : unit3);
        if (builder.dataRelated) {
            vPicker3.setData(dataList3);
            vPicker2.setData(dataList2);
            vPicker1.setData(dataList1);
        } else {
            // These fields are what onWheelScrollChanged passes to columns 2 and 3 when column 1
            // settles in unrelated mode.
            this.dataList2 = dataList3;
            this.dataList3 = dataList1;
            // Columns 2 and 3 get null when the starting column-1 entry has id "-1".
            vPicker3.setData(dataList1.get(limitMinIndex1).id.equals("-1") ? null : dataList3);
            vPicker2.setData(dataList1.get(limitMinIndex1).id.equals("-1") ? null : dataList2);
            vPicker1.setData(dataList1);
        }
        // Set from the starting index, so a report before column 1 moves still carries that
        // entry's id.
        pickSelectPosition = limitMinIndex1;
        // Any column whose default did not match is centred on index 0.
        vPicker3.scrollTargetPositionToCenter(limitMinIndex3);
        vPicker2.scrollTargetPositionToCenter(limitMinIndex2);
        vPicker1.scrollTargetPositionToCenter(limitMinIndex1);
    }

    /**
     * Records each column's label and, in cascading mode, reloads the columns to its right when
     * column 1 or 2 settles. Events are ignored until all three pickers report isInitFinish. The
     * listener is called only when no picker is scrolling, so states seen while any wheel moves
     * are not reported.
     */
    @Override
    public void onWheelScrollChanged(RecyclerWheelPicker wheelPicker, boolean isScrolling, int position, Data selectedItem) {
        if (vPicker1.isInitFinish() && vPicker2.isInitFinish() && vPicker3.isInitFinish()) {
            if (wheelPicker == vPicker1) {
                // A settled column 1 records its position and label, updates the units from the
                // entry's id, and refreshes the other columns.
                if (!isScrolling && selectedItem != null) {
                    pickSelectPosition = position;
                    pickData1 = selectedItem.data;
                    vPicker1.setUnit(selectedItem.id.equals("-1") ? "" : unit1);
                    vPicker2.setUnit(selectedItem.id.equals("-1") ? "" : unit2);
                    vPicker3.setUnit(selectedItem.id.equals("-1") ? "" : unit3);
                    if (builder.dataRelated) {
                        // Column 2 gets the new entry's children. Column 3 is cleared here only
                        // when the entry has id "-1" or no children; otherwise this branch leaves
                        // it unchanged.
                        vPicker2.setData(selectedItem.items);
                        if (selectedItem.id.equals("-1") || selectedItem.items == null || selectedItem.items.size() == 0)
                            vPicker3.setData(null);
                    } else {
                        // Columns 2 and 3 keep the stored lists unless the entry has id "-1",
                        // which empties both.
                        vPicker2.setData(selectedItem.id.equals("-1") ? null : dataList2);
                        vPicker3.setData(selectedItem.id.equals("-1") ? null : dataList3);
                    }
                } else {
                    // A column that is moving or has no item gets its label cleared, so a stale
                    // label is not kept.
                    pickData1 = "";
                }
            } else if (wheelPicker == vPicker2) {
                if (!isScrolling && selectedItem != null) {
                    pickData2 = selectedItem.data;
                    if (builder.dataRelated) {
                        // In cascading mode a settled column 2 replaces column 3 with its entry's
                        // children.
                        vPicker3.setData(selectedItem.items);
                    }
                } else {
                    pickData2 = "";
                }
            } else if (wheelPicker == vPicker3) {
                if (!isScrolling && selectedItem != null) {
                    pickData3 = selectedItem.data;
                } else {
                    pickData3 = "";
                }
            }
            // Results are sent only once all three wheels are idle.
            if (!vPicker1.isScrolling() && !vPicker2.isScrolling() && !vPicker3.isScrolling()) {
                if (builder.pickerListener != null) {
                    // If column 1's label was cleared, it is refilled from the entry at
                    // pickSelectPosition in the dataList1 field when that entry exists and has
                    // text.
                    if (TextUtils.isEmpty(pickData1) && dataList1 != null && dataList1.size() > pickSelectPosition && dataList1.get(pickSelectPosition) != null && !TextUtils.isEmpty(dataList1.get(pickSelectPosition).data)) {
                        pickData1 = (dataList1.get(pickSelectPosition).data);
                    }
                    // The id is one-based, so pickSelectPosition 0 is reported as 1. The strings
                    // are the three column labels in order, empty where nothing is selected.
                    builder.pickerListener.onPickResult(TAG, pickSelectPosition + 1, pickData1, pickData2, pickData3);
                }
            }
        }
    }

    /**
     * Receives the fragment's TAG, the one-based column-1 position and the three picked labels.
     */
    public interface OnPickerListener {
        void onPickResult(String tag, int id, String... strings);
    }

    /**
     * Fluent options object kept by reference in the fragment it builds, so changes made after
     * build() reach the fragment's later reads.
     */
    public static class Builder {
        private static final String TAG = "Builder";
        public OnPickerListener pickerListener;
        public int[] limit;
        public int gravity = Gravity.BOTTOM;
        public int resInt = 0;
        public boolean isAll =  false;
        /**
         * Unit per column, by index 0 to 2.
         */
        public String[] units;
        /**
         * Index 0 is a group number from 1 to 5 and indices 1 and 2 are labels; when set, it takes
         * precedence over defPosition.
         */
        public String[] defValues;
        /**
         * Zero-based start index per column, clamped to each list; used only when defValues is
         * null.
         */
        public int[] defPosition;
        /**
         * True: each column lists the children of the selection to its left. False: columns 1 to 3
         * show the children of groups 1 to 3.
         */
        public boolean dataRelated = true;
        public Bundle bundle;

        public Builder setPickerListener(OnPickerListener pickerListener) {
            this.pickerListener = pickerListener;
            return this;
        }

        public Builder limit(int... limit) {
            this.limit = limit;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setResource(int resInt) {
            this.resInt = resInt;
            return this;
        }

        public Builder showAllItem(boolean isAll) {
            this.isAll = isAll;
            return this;
        }

        public Builder setUnits(String... units) {
            this.units = units;
            return this;
        }

        public Builder setDefValues(String... values) {
            this.defValues = values;
            return this;
        }

        public Builder setDefPosition(int... positions) {
            defPosition = positions;
            return this;
        }

        public Builder setDataRelated(boolean dataRelated) {
            this.dataRelated = dataRelated;
            return this;
        }

        /**
         * The bundle becomes the fragment's arguments in build().
         */
        public Builder setDialogLocation(Bundle bundle) {
            Log.i(TAG, "setDialogLocation: ");
            this.bundle = bundle;
            return this;
        }

        /**
         * Returns null if creating the fragment or setting its arguments throws, so callers must
         * check the result.
         */
        public LocationWheelPickerFragment build() {
            Log.i(TAG, "build: ");
            try {
                LocationWheelPickerFragment locationWheelPickerFragment = new LocationWheelPickerFragment(this);
                locationWheelPickerFragment.setArguments(bundle);
                return locationWheelPickerFragment;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
