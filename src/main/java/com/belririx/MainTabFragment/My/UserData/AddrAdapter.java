/*
 * Adapts the shared static list DB.AddrDTOList into list rows. Each row shows one address twice,
 * first in road-name form and then in lot-number form, each next to the zip code. Count, items and
 * row text all read that list at call time, so list changes appear after the adapter's owner
 * triggers a refresh. Rows are recycled through a ViewHolder stored as the view's tag.
 */
package com.belririx.MainTabFragment.My.UserData;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belririx.DB.DB;
import com.belririx.R;

public class AddrAdapter extends BaseAdapter{

    Context context;
    /**
     * Reassigned on every getView call. Only its value within that call matters.
     */
    ViewHolder holder;

    public AddrAdapter(Context context) {
        // Keeps the application context, not the passed one, so the adapter holds no reference to
        // an activity. It is used only to get the layout inflater.
        this.context = context.getApplicationContext();

    }

    @Override
    public int getCount() {
        return DB.AddrDTOList.size();
    }

    @Override
    public Object getItem(int position) {
        return DB.AddrDTOList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift when entries are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(R.layout.adapter_addr, parent, false);


            holder = new ViewHolder();
            convertView.setTag(holder);	//컨버트뷰를 뷰홀더와 연결시켜준다


            holder.TextView_Load = (TextView)convertView.findViewById(R.id.TextView_Load);
            holder.TextView_Load2 = (TextView)convertView.findViewById(R.id.TextView_Load2);

            holder.TextView_LoadCode = (TextView)convertView.findViewById(R.id.TextView_LoadCode);
            holder.TextView_LoadCode2 = (TextView)convertView.findViewById(R.id.TextView_LoadCode2);

        } else {
            holder = (ViewHolder) convertView.getTag();	//새로운 뷰가 생성할필요가 없을때 기존의 뷰를 가져온다
        }

        // Road-name line: sido, sigungu, road and building number, then dongri and building name
        // in parentheses, e.g. "A B C 12 (D, E)". A null getter value prints as the text "null".
        holder.TextView_Load.setText(DB.AddrDTOList.get(position).getSido()+" "+DB.AddrDTOList.get(position).getSigungu()+" "+DB.AddrDTOList.get(position).getRoad()+" "+DB.AddrDTOList.get(position).getBuildingno()+" ("+DB.AddrDTOList.get(position).getDongri()+", "+DB.AddrDTOList.get(position).getBuildingname()+")");
        holder.TextView_LoadCode.setText(DB.AddrDTOList.get(position).getZip());

        // Lot-number line: sido, sigungu, dongri, jibun and building name, joined by single
        // spaces. The same zip code is shown beside both lines.
        holder.TextView_Load2.setText(DB.AddrDTOList.get(position).getSido()+" "+DB.AddrDTOList.get(position).getSigungu()+" "+DB.AddrDTOList.get(position).getDongri()+" "+DB.AddrDTOList.get(position).getJibun()+" "+DB.AddrDTOList.get(position).getBuildingname());
        holder.TextView_LoadCode2.setText(DB.AddrDTOList.get(position).getZip());



        return convertView;
    }


    /**
     * Caches the four TextViews found once per inflated row, so rebinding a recycled row needs no
     * findViewById calls.
     */
    class ViewHolder{
        TextView  TextView_Load,TextView_Load2;
        TextView TextView_LoadCode,TextView_LoadCode2;

    }


}
