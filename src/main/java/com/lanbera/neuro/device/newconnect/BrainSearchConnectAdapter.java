/*
 * Shows a list of found devices in a RecyclerView, with one row per DeviceInfo holding a name text
 * and a connect button. Rows are inflated from the item layout and bound through ButterKnife in
 * the holder. A tap on a row's connect button reports that row's current adapter position to the
 * listener set on the adapter, if there is one.
 */
package com.lanbera.neuro.device.newconnect;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanbera.neuro.R;
import com.lanbera.neuro.device.bean.DeviceInfo;
import com.lanbera.neuro.utils.StringUtils;
import com.lanbera.neuro.utils.ViewClickUtils;

import java.util.List;

public class BrainSearchConnectAdapter extends RecyclerView.Adapter<BrainSearchConnectAdapter.ViewHolder> {

    List<DeviceInfo> deviceInfoList;

    OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    interface OnItemClickListener{
        void onClickListener(int position);
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to it show once the
     * adapter is told to refresh.
     */
    public BrainSearchConnectAdapter(List<DeviceInfo> deviceInfoList) {
        this.deviceInfoList = deviceInfoList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.brain_search_connect_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DeviceInfo info = deviceInfoList.get(position);
        if (info != null){
            holder.brainName.setText(StringUtils.isEmpty(info.name));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return deviceInfoList == null ? 0 : deviceInfoList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.brain_name)
        TextView brainName;
        @BindView(R.id.connect_button)
        TextView connectButton;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            ViewClickUtils.setClick(connectButton, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after rows exist still gets
                    // clicks; if none is set, taps do nothing.
                    if (onItemClickListener != null){
                        // The position is looked up on each click, so the reported index follows
                        // row moves made since binding.
                        onItemClickListener.onClickListener(getAdapterPosition());
                    }
                }
            });
        }
    }
}
