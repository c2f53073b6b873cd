/*
 * Shows a row of sensor icons, each an ImageView of fixed size. The icon and the click callback
 * depend on the sensor type, and the state picks one of two images. Item sizes come from resources
 * when the adapter is attached, and setSensorList replaces the data and refreshes every item.
 */
package com.lanbera.neuro.configuration.custom.operate;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanbera.neuro.R;
import com.lanbera.neuro.configuration.bean.SensorInfo;

import java.util.ArrayList;
import java.util.List;

public class SensorListAdapter extends RecyclerView.Adapter {
    private List<SensorInfo> executorList = new ArrayList<>();
    public Context mContext;
    private Resources mResource;
    private int itemMargin;
    private int itemWidth;
    private int itemHeight;
    private OnItemClickListener mListener;

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Sizes are read once here, so they are in place before any item is bound. Height copies
        // width, so every item is square.
        mContext = recyclerView.getContext();
        mResource = mContext.getResources();
        itemMargin = mResource.getDimensionPixelOffset(R.dimen.dp_20);
        itemWidth = mResource.getDimensionPixelOffset(R.dimen.dp_36);
        itemHeight = itemWidth;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ImageView imageView = new ImageView(viewGroup.getContext());
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the bare
        // ImageView.
        return new RecyclerView.ViewHolder(imageView) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ImageView itemView = (ImageView) viewHolder.itemView;
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(itemWidth, itemHeight);
        // Only the last item has no right margin. With three sensors, positions 0 and 1 get
        // itemMargin and position 2 gets 0, so no gap trails the row.
        layoutParams.setMargins(0, 0, position == executorList.size() - 1 ? 0 : itemMargin, 0);
        itemView.setLayoutParams(layoutParams);
        itemView.setPadding(0, 0, 0, 0);

        SensorInfo sensorInfo = executorList.get(position);
        // For any type other than 4 to 7, no image is set and the click listener is set to null.
        View.OnClickListener onClickListener = null;
        // Types 4 and 7 are suckers, 5 and 6 are grippers
        switch (sensorInfo.type) {
            case 4:
            case 7:
                itemView.setImageResource(getSuckerResByState(sensorInfo.state));
                onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            // The position and sensor are fixed when the item is bound, not read
                            // when the click happens.
                            mListener.onSuckerClick(position, sensorInfo);
                        }
                    }
                };
                break;
            case 5:
            case 6:
                itemView.setImageResource(getGripperResByState(sensorInfo.state));
                onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onGripperClick(position, sensorInfo);
                        }
                    }
                };
                break;
        }
        itemView.setOnClickListener(onClickListener);
    }

    @Override
    public int getItemCount() {
        // A null list from setSensorList counts as empty.
        return executorList == null ? 0 : executorList.size();
    }

    public void setSensorList(List<SensorInfo> executorList) {
        // Keeps the caller's list object itself and redraws every item rather than single changed
        // ones.
        this.executorList = executorList;
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public void setSuckerViewHolder(ImageView itemView, int pos, SensorInfo sensorInfo) {

    }

    /**
     * State 1 selects the second gripper image; any other state, 0 included, selects the first.
     */
    public int getGripperResByState(int state) {
        switch (state) {
            case 1:
                return R.drawable.icon_gripper_state_2;
            default:
                return R.drawable.icon_gripper_state_1;
        }
    }

    /**
     * The sucker icons follow the same rule: state 1 selects the second image and every other
     * state selects the first.
     */
    public int getSuckerResByState(int state) {
        switch (state) {
            case 1:
                return R.drawable.icon_sucker_state_2;
            default:
                return R.drawable.icon_sucker_state_1;
        }
    }


    /**
     * Each sensor kind has its own callback, and each gets the adapter position and the
     * SensorInfo.
     */
    public interface OnItemClickListener {
        void onGripperClick(int pos, SensorInfo sensorInfo);

        void onSuckerClick(int pos, SensorInfo sensorInfo);
    }
}
