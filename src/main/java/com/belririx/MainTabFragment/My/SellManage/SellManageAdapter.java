package com.belririx.MainTabFragment.My.SellManage;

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

public class SellManageAdapter extends RecyclerView.Adapter<SellManageAdapter.ViewHolder> {

    Context context;
    public SellManageAdapter(Context context) {
        this.context = context;
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // provide access to all the views for a data item in a view holder
    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView TextView_Title;
        TextView TextView_Count;
        RelativeLayout Btn_Select;

        View View_Div;
        int View_Div_Visibility;

        public ViewHolder(View view) {
            super(view);

            TextView_Title = (TextView) view.findViewById(R.id.TextView_Title);
            TextView_Count = (TextView) view.findViewById(R.id.TextView_Count);
            Btn_Select = (RelativeLayout) view.findViewById(R.id.Btn_Select);

            View_Div = view.findViewById(R.id.View_Div);
            View_Div_Visibility = View_Div.getVisibility();
        }
    }

    // Create new views (invoked by the layout manager)
    @Override
    public SellManageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                             int viewType) {
        // create a new view
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.adapter_buymanage, null);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element

        if(position%2 == 0) {
            holder.View_Div.setVisibility(View.VISIBLE);
        } else {
            holder.View_Div.setVisibility(holder.View_Div_Visibility);
        }

        holder.TextView_Title.setText(Var.SellManagerList.get(position).get(0));
        holder.TextView_Count.setText(Var.SellManagerList.get(position).get(1));

        holder.Btn_Select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, MainWebViewActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("Title", Var.SellManagerList.get(position).get(0));
                intent.putExtra("Url", Var.SellManagerList.get(position).get(2));
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(0, 0);

            }
        });
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return Var.SellManagerList.size();
    }
}
