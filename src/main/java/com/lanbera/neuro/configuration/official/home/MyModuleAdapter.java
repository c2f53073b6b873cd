/*
 * Shows a RecyclerView list of MyModule rows, each with an icon, a name and a count that the plus
 * and minus buttons change. Those buttons write the new count straight back into the MyModule
 * object, so the caller's list reflects user edits without any callback. Rows alternate margins by
 * position, so even and odd items get their 16dp gap on opposite sides.
 */
package com.lanbera.neuro.configuration.official.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanbera.neuro.R;
import com.lanbera.neuro.configuration.official.home.bean.MyModule;
import com.lanbera.neuro.utils.StringUtils;
import com.lanbera.neuro.utils.ViewClickUtils;
import com.lanbera.neuro.utils.ViewColorUtils;
import com.lanbera.neuro.utils.ViewLayoutUtils;

import java.util.List;

public class MyModuleAdapter extends RecyclerView.Adapter<MyModuleAdapter.ViewHolder> {

    /**
     * Shared with the caller rather than copied; it may be null, which getItemCount treats as zero
     * rows.
     */
    List<MyModule> myModules;

    public MyModuleAdapter(List<MyModule> myModules){
        this.myModules = myModules;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mymodule_item,parent,false);
        ViewColorUtils.setColor(view, ContextCompat.getColor(parent.getContext(), R.color.white));
        ViewHolder viewHolder = new ViewHolder(view);
        // Recomputed on every holder creation; onBindViewHolder reads it, so it is always set
        // before any bind runs.
        dp_16 = ViewLayoutUtils.getDimensionDp(parent.getContext(),R.dimen.dp_16);
        return viewHolder;
    }
    int dp_16;

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // For a null list or an out-of-range position, nothing is updated, margins included, so
        // the recycled row keeps its old content.
        if(myModules==null || myModules.size()<=position){
            return;
        }
        MyModule myModule = myModules.get(position);
        if(myModule!=null){
            holder.count.setText(""+myModule.getModuleCount());
            holder.iconImage.setImageResource(myModule.getRes());
            holder.moduleName.setText(StringUtils.isEmpty(myModule.getModuleName()));
            // Listeners are re-attached on each bind, so they always refer to the module currently
            // shown in this holder.
            ViewClickUtils.setClick(holder.minus, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int moduleCount = myModule.getModuleCount();
                    // The count never goes below zero; pressing minus at 0 leaves both the text
                    // and the model unchanged, while at 3 it shows and stores 2.
                    if(moduleCount>0){
                        holder.count.setText(""+(--moduleCount));
                        myModule.setModuleCount(moduleCount);
                    }
                }
            });
            ViewClickUtils.setClick(holder.plus, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Plus has no upper bound; a count of 4 becomes 5 in both the label and the
                    // model.
                    int moduleCount = myModule.getModuleCount();
                    moduleCount++;
                    holder.count.setText(""+moduleCount);
                    myModule.setModuleCount(moduleCount);
                }
            });

        }

        if(holder.itemView instanceof LinearLayout){
            LinearLayout linearLayout = (LinearLayout) holder.itemView;
            // Both margins are reset on each bind because holders are recycled. For example,
            // position 0 gets right=dp_16 and left=0, while position 3 gets left=dp_16 and
            // right=0.
            if(position%2==0){
                ViewLayoutUtils.setRightMargen(linearLayout,dp_16);
                ViewLayoutUtils.setLeftMargen(linearLayout,0);
            }else{
                ViewLayoutUtils.setLeftMargen(linearLayout,dp_16);
                ViewLayoutUtils.setRightMargen(linearLayout,0);
            }
        }



    }

    @Override
    public int getItemCount() {
        // A null list reports zero items, so onBindViewHolder is never asked for rows.
        return myModules ==null?0: myModules.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.minus)
        TextView minus;
        @BindView(R.id.plus)
        TextView plus;
        @BindView(R.id.module_name)
        TextView moduleName;
        @BindView(R.id.icon_image)
        ImageView iconImage;
        @BindView(R.id.count)
        TextView count;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
