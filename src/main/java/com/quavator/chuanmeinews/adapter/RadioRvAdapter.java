/*
 * Shows live program entries in a RecyclerView, one radio_item row each with a title and a time
 * range. The list comes from the constructor and can be replaced by addData, which redraws all
 * rows, and onBindViewHolder builds each row's time text from the entry's start and end strings.
 */
package com.quavator.chuanmeinews.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavator.chuanmeinews.R;
import com.quavator.chuanmeinews.bean.RadioBean;

import java.util.List;

/**
 * The adapter itself is the click listener set on every row view.
 */
public class RadioRvAdapter extends RecyclerView.Adapter<RadioRvAdapter.ViewHolder> implements View.OnClickListener {
    private Context context;
    private List<RadioBean.DataBean.LiveProgramsBean> mData;

    public RadioRvAdapter(Context context, List<RadioBean.DataBean.LiveProgramsBean> mData) {
        this.context = context;
        this.mData = mData;
    }

    /**
     * Swaps in the given list reference instead of appending to the old one, then rebinds every
     * row.
     */
    public void addData(List<RadioBean.DataBean.LiveProgramsBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since size() is called on it directly.
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RadioBean.DataBean.LiveProgramsBean bean = mData.get(position);
        holder.chennelTv.setText(bean.getTitle());
        // Each time keeps only the characters from index 11 on, so a value shaped like yyyy-MM-dd
        // HH:mm:ss shows as HH:mm:ss. A null value, or one of 11 characters or fewer, is skipped.
        String startStr = "";
        if (bean.getStartTime() != null) {
            if (bean.getStartTime().length() > 11) {
                startStr = bean.getStartTime().substring(11);
            }
        }
        if (bean.getEndTime() != null) {
            if (bean.getEndTime().length() > 11) {
                // With no usable start, the text begins with the separator, as in "  -  HH:mm:ss".
                startStr = startStr + "  -  " + bean.getEndTime().substring(11);
            }
        }
        holder.chennelTime.setText(startStr);
        holder.itemView.setTag(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.radio_item, parent,false);
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onClick(View v) {

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView chennelTv;
        TextView chennelTime;

        public ViewHolder(View itemView) {
            super(itemView);
            chennelTv = itemView.findViewById(R.id.channel_name);
            chennelTime = itemView.findViewById(R.id.channel_time);
        }
    }
}
