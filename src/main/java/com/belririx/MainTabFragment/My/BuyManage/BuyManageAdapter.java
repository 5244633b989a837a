/*
 * Binds the shared rows in Var.BuyManagerList to grid cells, each showing a title and a count and
 * opening a web page when tapped. The adapter keeps no list of its own: getItemCount and every
 * bind read the shared list directly. So the list must be filled before the adapter is attached,
 * and any change under it needs a notify call. Each row is a list of strings: index 0 is the
 * title, 1 the count text and 2 the URL opened on tap.
 */
package com.belririx.MainTabFragment.My.BuyManage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belririx.DB.Var;
import com.belririx.MainWebViewActivity;
import com.belririx.R;

public class BuyManageAdapter extends RecyclerView.Adapter<BuyManageAdapter.ViewHolder> {
    Context context;

    public BuyManageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_buymanage, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Even positions show the divider, and odd ones go back to the visibility the layout gave
        // it, saved in Div_Hidden. With the two-column grid that BuyManageFragment sets up,
        // positions 0 and 2 are left cells and 1 and 3 are right cells.
        if( position % 2 == 0 ) holder.View_Div.setVisibility(View.VISIBLE);
        else holder.View_Div.setVisibility(holder.Div_Hidden);
        holder.TextView_Title.setText( Var.BuyManagerList.get(position).get(0) );
        holder.TextView_Count.setText( Var.BuyManagerList.get(position).get(1) );

        holder.Btn_Select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MainWebViewActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("Title", Var.BuyManagerList.get(position).get(0));
                intent.putExtra("Url", Var.BuyManagerList.get(position).get(2));
                // The context must be an Activity here, because the next line casts it to call
                // overridePendingTransition(0,0), which turns off the opening animation.
                context.startActivity(intent);
                ((Activity)context).overridePendingTransition(0,0);
            }
        });
    }

    @Override
    public int getItemCount() {
        return Var.BuyManagerList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView TextView_Title;
        TextView TextView_Count;
        RelativeLayout Btn_Select;
        View View_Div;
        /**
         * The divider's visibility as inflated from the layout, read before any bind changes it,
         * so odd positions can restore it.
         */
        int Div_Hidden;

        public ViewHolder(View itemView) {
            super(itemView);
            TextView_Title = (TextView)itemView.findViewById(R.id.TextView_Title);
            TextView_Count = (TextView)itemView.findViewById(R.id.TextView_Count);
            Btn_Select = (RelativeLayout)itemView.findViewById(R.id.Btn_Select);
            View_Div = itemView.findViewById(R.id.View_Div);
            Div_Hidden = View_Div.getVisibility();
        }
    }
}
