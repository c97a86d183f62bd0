/*
 * A RecyclerView adapter that makes one title cell per ScoreInfo entry: each cell is inflated from
 * item_compet_score_child, and its text is that entry's name. The list is kept by reference, so
 * the item count and the bound texts follow the list's current contents once the adapter is
 * notified.
 */
package com.lorderel.shimao.adapter.jingpin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorderel.shimao.R;
import com.lorderel.shimao.model.jingpin.ScoreInfo;

import java.util.List;

/**
 * 竞品加分值 表格 标题行: 每个加分项一列, 与右侧表格的单元格同宽
 */
public class CompetScoreTitleAdapter extends RecyclerView.Adapter<CompetScoreTitleAdapter.MyHolder> {
    private Context context;

    private List<ScoreInfo> list;

    public CompetScoreTitleAdapter(Context context, List<ScoreInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The row is inflated against the parent without being attached, so the layout's size
        // attributes apply and the RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_compet_score_child, viewGroup, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int i) {
        holder.tvTitle.setText(list.get(i).getName());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;

        public MyHolder(View itemView) {
            super(itemView);
            // The TextView is found once per holder, so rebinding a recycled cell only sets its
            // text.
            tvTitle = (TextView) itemView.findViewById(R.id.tv_competScoreChild);
        }
    }
}
