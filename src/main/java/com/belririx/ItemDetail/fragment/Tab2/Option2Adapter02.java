/*
 * Binds each OrdResDTO in a list to a review row: a star rating, ID, date, content and an optional
 * reply block. The constructor keeps the given list object, so its owner adds items and calls
 * notifyDataSetChanged to show them. onCreateViewHolder inflates adapter_option2, ViewHolder looks
 * up the row's views once, and onBindViewHolder only sets their values for a position.
 */
package com.belririx.ItemDetail.fragment.Tab2;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.belririx.DB.Main.ItemDetail.OrdResDTO;
import com.belririx.R;

import java.util.ArrayList;

public class Option2Adapter02 extends RecyclerView.Adapter<Option2Adapter02.ViewHolder> {
    /**
     * This initial empty list is replaced by the constructor argument.
     */
    ArrayList<OrdResDTO> OrdResDTOs = new ArrayList<OrdResDTO>();

    /**
     * No copy is made: getItemCount and binding read the caller's list directly.
     */
    public Option2Adapter02(ArrayList<OrdResDTO> OrdResDTOs) {
        this.OrdResDTOs = OrdResDTOs;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching applies the layout_* attributes on the row's root.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_option2, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Letter grades map to stars from A as 5 down to E as 1.
        if (OrdResDTOs.get(position).getScore().equals("A"))
            holder.TextView_Option2_Score.setRating(5);
        else if (OrdResDTOs.get(position).getScore().equals("B"))
            holder.TextView_Option2_Score.setRating(4);
        else if (OrdResDTOs.get(position).getScore().equals("C"))
            holder.TextView_Option2_Score.setRating(3);
        else if (OrdResDTOs.get(position).getScore().equals("D"))
            holder.TextView_Option2_Score.setRating(2);
        else if (OrdResDTOs.get(position).getScore().equals("E"))
            holder.TextView_Option2_Score.setRating(1);

        holder.TextView_Option2_Id.setText(OrdResDTOs.get(position).getId());

        String date = OrdResDTOs.get(position).getDate();
        // Keeps the text before the first space, so "a b" shows "a"; the value is expected to
        // contain a space.
        date = date.substring(0, date.indexOf(" "));
        holder.TextView_Option2_Date.setText(date);

        holder.TextView_Option2_Content.setText(OrdResDTOs.get(position).getContent());
        holder.TextView_Option2_Reply.setText(OrdResDTOs.get(position).getReply());

        // Both branches set visibility because holders are reused across positions. Without the
        // VISIBLE branch, a row with a reply could stay hidden after an earlier row had none.
        if (OrdResDTOs.get(position).getReply().length() == 0)
            holder.Layout_Option2_Reply.setVisibility(View.GONE);
        else
            holder.Layout_Option2_Reply.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return OrdResDTOs.size();
    }

    /**
     * Caches one row's views so binding avoids repeated findViewById calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView TextView_Option2_Id;
        TextView TextView_Option2_Date;
        TextView TextView_Option2_Content;
        TextView TextView_Option2_Reply;
        LinearLayout Layout_Option2_Reply;
        TextView Btn_Option2_AddView;
        RatingBar TextView_Option2_Score;

        public ViewHolder(View itemView) {
            super(itemView);
            this.TextView_Option2_Id = (TextView) itemView.findViewById(R.id.TextView_Option2_Id);
            this.TextView_Option2_Date = (TextView) itemView.findViewById(R.id.TextView_Option2_Date);
            this.TextView_Option2_Content = (TextView) itemView.findViewById(R.id.TextView_Option2_Content);
            this.TextView_Option2_Reply = (TextView) itemView.findViewById(R.id.TextView_Option2_Reply);
            this.Layout_Option2_Reply = (LinearLayout) itemView.findViewById(R.id.Layout_Option2_Reply);
            this.Btn_Option2_AddView = (TextView) itemView.findViewById(R.id.Btn_Option2_AddView);
            this.TextView_Option2_Score = (RatingBar) itemView.findViewById(R.id.TextView_Option2_Score);
        }
    }
}
