/*
 * Backs a ListView of seller memos. Each row shows the text from Var.ItemMemo and the date from
 * Var.ItemMemo_date at the same index, and ItemMemo alone sets the row count.
 */
package com.belririx.ItemDetail.fragment.Tab1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belririx.DB.Var;
import com.belririx.R;

public class SellerMemoAdapter extends BaseAdapter {
    Context context = null;

    public SellerMemoAdapter(Context context) {
        this.context = context;

    }

    @Override
    public int getCount() {

        // ItemMemo_date must hold at least as many entries as ItemMemo, or getView throws
        // IndexOutOfBoundsException.
        return Var.ItemMemo.size();

    }

    @Override
    public Object getItem(int position) {
        return Var.ItemMemo.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // "adapter_sellermemo" Layout을 inflate하여 convertView 참조 획득.
        if (convertView == null) {
            // A new view is inflated only when there is no recycled one; recycled rows simply get
            // new text.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.adapter_sellermemo, parent, false);
        }

        // 화면에 표시될 View(Layout이 inflate된)로부터 위젯에 대한 참조 획득
        TextView TextView_SellerMemo = (TextView) convertView.findViewById(R.id.TextView_SellerMemo);
        TextView TextView_SellerMemo_Date = (TextView) convertView.findViewById(R.id.TextView_SellerMemo_Date);

        // AdapterView의 아이템 position에 해당하는 데이터 셋으로부터 data 읽음. (indexing)
        TextView_SellerMemo.setText(Var.ItemMemo.get(position));
        TextView_SellerMemo_Date.setText(Var.ItemMemo_date.get(position));

        return convertView;

    }
}
