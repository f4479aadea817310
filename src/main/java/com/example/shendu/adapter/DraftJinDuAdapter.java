/*
 * Draws an order-progress timeline as a horizontal list of steps. The constructor counts how many
 * entries already carry a non-blank time and keeps that count in jindu. Each bind first sets the
 * step label from the entry's type, with a gray dot and gray text by default. It then picks a
 * left, center or right bar drawable by position. Finally it compares the entry's type, not its
 * position, with jindu to colour the step and fill its bar.
 */
package com.example.shendu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.example.shendu.R;
import com.example.shendu.infos.My_OrderXiangQingJinDu_Info;

import java.util.List;

public class DraftJinDuAdapter extends RecyclerView.Adapter<DraftJinDuAdapter.TraceViewHolder> {

    /**
     * Used for resource lookups in onBindViewHolder, so it must stay valid while the adapter is
     * attached.
     */
    private Context mContext;
    private List<My_OrderXiangQingJinDu_Info.UseTimeBean> mList;
    private LayoutInflater inflater;
    /**
     * Computed once in the constructor, so later changes to the list's times are not reflected
     * until a new adapter is built.
     */
    private int jindu = 0;
    /**
     * Text colour for steps that are reached, applied instead of the gray resource colour.
     */
    private int doneColor = Color.parseColor("#CC000000");

    public DraftJinDuAdapter(Context context, List<My_OrderXiangQingJinDu_Info.UseTimeBean> list) {
        mContext = context;
        mList = list;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // progress is the number of steps that already have a time
        for (int i = 0; i < mList.size(); i++) {
            // trim() is called on the time directly, so every entry must have a non-null time or
            // construction throws NullPointerException; whitespace-only times count as empty.
            if (!TextUtils.isEmpty(mList.get(i).getTime().trim())) {
                jindu++;
            }
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public TraceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.jindu_h_item, parent, false);
        return new TraceViewHolder(v);
    }

    @Override
    public void onBindViewHolder(TraceViewHolder holder, int position) {
        My_OrderXiangQingJinDu_Info.UseTimeBean traceEntry = mList.get(position);
        int type = traceEntry.getType();

        // Blank times must clear the text explicitly because holders are recycled and would
        // otherwise show a time from another row.
        if (TextUtils.isEmpty(mList.get(position).getTime().trim())) {
            holder.acceptTimeTv.setText("");
        } else {
            holder.acceptTimeTv.setText(traceEntry.getTime());
        }

        // Each case sets only the label text and gray defaults; the block below overrides dot,
        // colour and bar. A type outside 0 to 6 sets no label here.
        switch (type) {
            case 0:

                holder.acceptStationTv.setText(mContext.getResources().getString(R.string.order_jindu1));
                holder.dotIv.setImageResource(R.mipmap.dingdanjindu_gray);
                holder.acceptStationTv.setTextColor(mContext.getResources().getColor(R.color.grayffbfbfbf));
                break;

            case 1:

                holder.acceptStationTv.setText(mContext.getResources().getString(R.string.order_jindu2));
                holder.dotIv.setImageResource(R.mipmap.dingdanjindu_gray);
                holder.acceptStationTv.setTextColor(mContext.getResources().getColor(R.color.grayffbfbfbf));
                break;

            case 2:

                holder.acceptStationTv.setText(mContext.getResources().getString(R.string.order_jindu3));
                holder.dotIv.setImageResource(R.mipmap.dingdanjindu_gray);
                holder.acceptStationTv.setTextColor(mContext.getResources().getColor(R.color.grayffbfbfbf));
                break;

            case 3:

                holder.acceptStationTv.setText(mContext.getResources().getString(R.string.order_jindu4));
                holder.dotIv.setImageResource(R.mipmap.dingdanjindu_gray);
                holder.acceptStationTv.setTextColor(mContext.getResources().getColor(R.color.grayffbfbfbf));
                break;

            case 4:

                holder.acceptStationTv.setText(mContext.getResources().getString(R.string.order_jindu5));
                holder.dotIv.setImageResource(R.mipmap.dingdanjindu_gray);
                holder.acceptStationTv.setTextColor(mContext.getResources().getColor(R.color.grayffbfbfbf));
                break;

            case 5:

                holder.acceptStationTv.setText(mContext.getResources().getString(R.string.order_jindu6));
                holder.dotIv.setImageResource(R.mipmap.dingdanjindu_gray);
                holder.acceptStationTv.setTextColor(mContext.getResources().getColor(R.color.grayffbfbfbf));
                break;

            case 6:

                holder.acceptStationTv.setText(mContext.getResources().getString(R.string.order_jindu7));
                holder.dotIv.setImageResource(R.mipmap.dingdanjindu_gray);
                holder.acceptStationTv.setTextColor(mContext.getResources().getColor(R.color.grayffbfbfbf));
                break;
        }

        // The first row gets the left-end drawable and the last row gets the right-end one. With a
        // single item the position-0 check wins, so it gets the left drawable.
        if (position == 0) {
            holder.timeLineView.setProgressDrawable(ContextCompat.getDrawable(mContext, R.drawable.progress_left));
        } else if (position == getItemCount() - 1) {
            holder.timeLineView.setProgressDrawable(ContextCompat.getDrawable(mContext, R.drawable.progress_right));
        } else {
            holder.timeLineView.setProgressDrawable(ContextCompat.getDrawable(mContext, R.drawable.progress_center));
        }

        // Example: with seven entries and three times filled, jindu is 3. Types 0 to 2 get a red
        // dot and a full bar (100). Type 3 gets a red dot and a half bar (50). Types 4 to 6 stay
        // gray with an empty bar (0). When both type and jindu are 7, none of the branches run.
        if (type > jindu) {
            holder.dotIv.setImageResource(R.mipmap.dingdanjindu_gray);
            holder.acceptStationTv.setTextColor(mContext.getResources().getColor(R.color.grayffbfbfbf));
            holder.timeLineView.setProgress(0);
        } else if (type < jindu) {
            holder.dotIv.setImageResource(R.mipmap.dingdanjindu_red);
            holder.acceptStationTv.setTextColor(doneColor);
            holder.timeLineView.setProgress(100);
        } else if (jindu != 7) {
            holder.dotIv.setImageResource(R.mipmap.dingdanjindu_red);
            holder.acceptStationTv.setTextColor(doneColor);
            holder.timeLineView.setProgress(50);
        }
    }

    /**
     * Looks up the four views once per inflated row so binding does not repeat findViewById.
     */
    public class TraceViewHolder extends RecyclerView.ViewHolder {
        private TextView acceptStationTv, acceptTimeTv;
        private ImageView dotIv;
        private ProgressBar timeLineView;

        public TraceViewHolder(View itemView) {
            super(itemView);
            acceptTimeTv = itemView.findViewById(R.id.accept_time_tv);
            acceptStationTv = itemView.findViewById(R.id.accept_station_tv);
            dotIv = itemView.findViewById(R.id.dot_iv);
            timeLineView = itemView.findViewById(R.id.time_line_view);
        }
    }
}
