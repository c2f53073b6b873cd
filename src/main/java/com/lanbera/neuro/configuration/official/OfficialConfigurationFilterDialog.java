/*
 * Shows one row per part type, each with a ModelFilterView built in code from the current filter's
 * counts. Selecting or switching one row deselects all the others, reset turns every row off with
 * count 0, and confirm builds a fresh ModelTypeNumberInfo from the rows and passes it to the
 * listener. Rows are built in initView, so reset, confirm and limit all rely on mFilterViews being
 * filled there.
 */
package com.lanbera.neuro.configuration.official;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseDialogFragment;
import com.lanbera.neuro.data.entity.ModelTypeNumberInfo;
import com.lanbera.neuro.utils.ViewClickUtils;
import com.lanbera.neuro.widget.ModelFilterView;

/**
 * Filters the official models by the parts of the user's kit: a switch and a count for each part
 * type. A part switched off sets no limit (-1). Confirm hands the new filter to the listener.
 */
public class OfficialConfigurationFilterDialog extends BaseDialogFragment {
    /** In the order of ModelTypeNumberInfo's constructor. */
    private static final int[] PART_NAMES = {R.string.cr_gf_joint, R.string.cr_gf_skeleton, R.string.cr_gf_wheel,
            R.string.cr_gf_distancesensor, R.string.cr_gf_smartfoot, R.string.cr_gf_grasper, R.string.cr_gf_suctioncup};

    /**
     * Never null: a missing filter is replaced by a default ModelTypeNumberInfo.
     */
    private final ModelTypeNumberInfo mFilterInfo;
    /**
     * Indexed like PART_NAMES; filled in initView.
     */
    private final ModelFilterView[] mFilterViews = new ModelFilterView[PART_NAMES.length];
    private OnFilterSelectListener mSelectListener;

    public OfficialConfigurationFilterDialog() {
        this(null);
    }

    public OfficialConfigurationFilterDialog(ModelTypeNumberInfo filterInfo) {
        mFilterInfo = filterInfo == null ? new ModelTypeNumberInfo() : filterInfo;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_official_filter, container, false);
        LinearLayout parts = view.findViewById(R.id.ll_parts);
        // Must follow the order of PART_NAMES: index 3 is infrared under the distance-sensor
        // label, 5 is machinehand under grasper, and 6 is sucker under suction cup.
        int[] limits = {mFilterInfo.joint, mFilterInfo.skeleton, mFilterInfo.wheel, mFilterInfo.infrared,
                mFilterInfo.foot, mFilterInfo.machinehand, mFilterInfo.sucker};
        for (int i = 0; i < PART_NAMES.length; i++) {
            LinearLayout row = new LinearLayout(inflater.getContext());
            row.setGravity(Gravity.CENTER_VERTICAL);
            TextView name = new TextView(inflater.getContext());
            name.setText(PART_NAMES[i]);
            // Weights 1 and 2 give the name a third of the row and the control two thirds.
            row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            ModelFilterView filterView = new ModelFilterView(inflater.getContext());
            filterView.initCount(limits[i]);
            filterView.setModelFilterListener(mFilterListener);
            row.addView(filterView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2));
            parts.addView(row);
            mFilterViews[i] = filterView;
        }
        // Reset changes only the rows; the listener hears nothing until confirm.
        ViewClickUtils.setClick(view.findViewById(R.id.tv_reset), v -> {
            for (ModelFilterView filterView : mFilterViews) {
                filterView.setCount(0);
                filterView.setSwitchState(false);
            }
        });
        // Confirm builds a new filter object, leaves mFilterInfo unchanged and does not dismiss
        // the dialog.
        ViewClickUtils.setClick(view.findViewById(R.id.tv_confirm), v -> {
            if (mSelectListener != null) {
                mSelectListener.onFilterSelected(this, new ModelTypeNumberInfo(limit(0), limit(1), limit(2),
                        limit(3), limit(4), limit(5), limit(6)));
            }
        });
        return view;
    }

    private int limit(int part) {
        // A row that is switched on gives its count, and a row that is switched off gives -1
        // whatever its count. For example, joint on with 2 gives 2, and wheel off with 3 gives -1.
        return mFilterViews[part].isOpen() ? mFilterViews[part].getCount() : -1;
    }

    /** One part is edited at a time: touching one takes the selection from the others. */
    private final ModelFilterView.ModelFilterListener mFilterListener = new ModelFilterView.ModelFilterListener() {
        // Count changes are not tracked here; counts are read only on confirm.
        @Override
        public void onAddClick(ModelFilterView modelFilterView, int count) {
        }

        @Override
        public void onMinusClick(ModelFilterView modelFilterView, int count) {
        }

        @Override
        public void onSelected(ModelFilterView modelFilterView, int count) {
            selectOnly(modelFilterView);
        }

        @Override
        public void onSwitchStateChange(ModelFilterView modelFilterView, boolean isOpen, int count) {
            selectOnly(modelFilterView);
        }
    };

    /**
     * Deselects every row except the one touched; the touched row itself is not changed here.
     */
    private void selectOnly(ModelFilterView selected) {
        for (ModelFilterView filterView : mFilterViews) {
            if (filterView != selected) {
                filterView.setViewOnSelectChange(false);
            }
        }
    }

    /**
     * Without a listener, confirm does nothing.
     */
    public void setSelectListener(OnFilterSelectListener listener) {
        mSelectListener = listener;
    }

    public interface OnFilterSelectListener {
        void onFilterSelected(BaseDialogFragment dialog, ModelTypeNumberInfo filterInfo);
    }
}
