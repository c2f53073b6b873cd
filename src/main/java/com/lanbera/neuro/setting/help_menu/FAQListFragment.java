/*
 * Shows FAQ entries as numbered titles in a vertical RecyclerView and passes a tapped entry, with
 * its position, to the caller's listener. The fragment keeps its own copy of the list.
 * setFaqInfoList replaces that copy and refreshes the adapter if the view already exists, so it
 * may be called before or after initView.
 */
package com.lanbera.neuro.setting.help_menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseFragment;
import com.lanbera.neuro.utils.ViewClickUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The FAQ tab of the help screen: one numbered row per question; a tap hands the question to the
 * listener.
 */
public class FAQListFragment extends BaseFragment {

    RecyclerView rvFaqList;

    /**
     * Final and changed in place, so the adapter created once in initView always reads the current
     * entries.
     */
    private final List<FAQInfo> faqInfoList = new ArrayList<>();
    private OnItemClickListener mListener;

    /**
     * A null list leaves the tab empty.
     */
    public void setFaqInfoList(List<FAQInfo> list) {
        faqInfoList.clear();
        if (list != null) {
            faqInfoList.addAll(list);
        }
        // Before initView there is no RecyclerView or adapter; the copied entries then show when
        // the adapter is first attached.
        if (rvFaqList != null && rvFaqList.getAdapter() != null) {
            rvFaqList.getAdapter().notifyDataSetChanged();
        }
    }

    public void setListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_faq_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        rvFaqList = mRootView.findViewById(R.id.rv_faq_list);
        rvFaqList.setLayoutManager(new LinearLayoutManager(mContext));
        rvFaqList.setAdapter(new FAQAdapter());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, FAQInfo faqInfo);
    }

    class FAQAdapter extends RecyclerView.Adapter<FAQViewHolder> {

        @NonNull
        @Override
        public FAQViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_faq, parent, false);
            return new FAQViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull FAQViewHolder holder, int position) {
            FAQInfo faqInfo = faqInfoList.get(position);
            // Numbers start at 1, e.g. position 0 with title "Pairing" shows "1. Pairing".
            holder.tvFaqTitle.setText((position + 1) + ". " + faqInfo.title);
            ViewClickUtils.setClick(holder.itemView, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind time,
                    // because rows can move after a data change. A position of -1 or one past the
                    // list end is ignored.
                    int current = holder.getAdapterPosition();
                    if (mListener != null && current >= 0 && current < faqInfoList.size()) {
                        mListener.onItemClick(current, faqInfoList.get(current));
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return faqInfoList.size();
        }
    }

    static class FAQViewHolder extends RecyclerView.ViewHolder {
        TextView tvFaqTitle;

        FAQViewHolder(View itemView) {
            super(itemView);
            tvFaqTitle = itemView.findViewById(R.id.tv_faq_title);
        }
    }
}
