/*
 * Shows one expandable group whose single child holds a ListView of product safety-certification
 * rows, followed by legal-notice rows, all read from static lists in Var. The outer adapter always
 * reports one group and one child. getChildView creates a new inner ListViewAdapter, sets it on
 * the ListView, and then calls listViewHeightSet, which fixes the ListView height to the sum of
 * its measured rows. The inner adapter's count is the legal row count plus the certification row
 * count. Positions below the certification count show certification data, and later positions show
 * legal notices, shifted back by that count.
 */
package com.belririx.ItemDetail.fragment.Tab1;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belririx.DB.Var;
import com.belririx.R;

import java.text.DecimalFormat;

public class Option1ExAdapter02 extends BaseExpandableListAdapter {
    Context context;
    RequestManager mGlideRequestManager;
    private LayoutInflater inflater;

    public Option1ExAdapter02(Context context, RequestManager requestManager) {
        this.context = context;
        this.mGlideRequestManager=requestManager;
        // ExpandableListView를 펼쳤을 때 나타날 리스트를 xml 파일에서 가져오기 위한 인플레이터 설정
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    // 그룹 포지션을 반환한다.
    @Override
    public Object getGroup(int groupPosition) {
        // There is no group data behind this adapter, so the position itself is handed back as the
        // group object; getChild does the same with the child position.
        return groupPosition;
    }

    // 아이템을 반환한다.
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childPosition;
    }

    // 그룹 포지션의 ID를 반환한다.
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    // 아이템의 ID 를 반환한다.
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    // 그룹뷰가 출력될 때의 호출된다.
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {

        // ExpandableListView의 그룹뷰 전용 레이아웃 설정
        if (convertView == null) {
            // The parent is passed with attachToRoot false, so the header's XML layout params are
            // resolved against the list while the list still does the attaching.
            convertView = inflater.inflate(R.layout.adapter_option1_legal_header,
                    parent, false);
        }

        ImageView Indicator_Option1=(ImageView) convertView.findViewById(R.id.Indicator_Option1);

        return convertView;
    }

    // 차일드뷰가 출력될 때 호출된다.
    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        // ExpandableListView의 차일드뷰 전용 레이아웃 설정
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_option_legal_child, null);
        }

        ListView GridView_option1_Legal = (ListView) convertView.findViewById(R.id.GridView_option1_Legal);
        // A new inner adapter is built on every child bind, so the rows always reflect what the
        // Var lists hold at that moment.
        final ListViewAdapter gridAdapter = new ListViewAdapter();
        // The adapter must be set before the height pass, because listViewHeightSet builds every
        // row through it.
        GridView_option1_Legal.setAdapter(gridAdapter);
        listViewHeightSet(gridAdapter, GridView_option1_Legal);// 리스트 아이템의 크기가 고정되지 않으므로 아이템크기를 동적으로 설정(아이템 길이에 상관없이 리스트가 출력되게 처리함)

        return convertView;
    }

    /**
     * Returns "" for an empty string and returns the input unchanged when it does not parse as a
     * long (for example "12.5"). Otherwise it groups the digits by thousands, so "1234567" becomes
     * "1,234,567". A null argument throws at equals.
     */
    public static String getCommaNumeric(String number) {
        System.out.println("getcomma " + number);

        if (number.equals("")) {
            return "";
        }
        long temp;
        try {
            temp = Long.parseLong(number);
        } catch (Exception e) {
            return number;
        }

        // The pattern has no fraction part, so only grouping is added, using the default locale's
        // separator; a minus sign is kept, so "-5000" gives "-5,000".
        DecimalFormat df = new DecimalFormat("###,###");
        return df.format(temp);
    }

    /**
     * Builds every row through the adapter and measures it, adds the heights, then adds one
     * divider for each gap between rows and writes the total into the list's layout params.
     * Example: rows of 40, 60 and 50 px with a 2 px divider give 150 + 2 * 2 = 154 px.
     */
    public void listViewHeightSet(BaseAdapter baseAdapter, ListView listView) {//리스트뷰를 스크롤뷰에서 보이기 위해 리스트 아이템의 총 크기를 지정

        int totalHeight = 0;
        // Rows are measured at the width the list gets, the screen less the child layout's 16dp
        // sides, so a text that wraps counts all its lines.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(Var.DisplayWidth - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, context.getResources().getDisplayMetrics()), View.MeasureSpec.EXACTLY);
        for (int i = 0; i < baseAdapter.getCount(); i++) {
            // A null convertView makes each row inflate fresh, so one row's size is never taken
            // from another recycled view.
            View listItem = baseAdapter.getView(i, null, listView);
            // An UNSPECIFIED height lets each row report its full natural height, including
            // wrapped text.
            listItem.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Math.max keeps the divider count from going negative: with 0 rows the height is 0, and
        // with 1 row no divider is added.
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, baseAdapter.getCount() - 1));
        // The params must be set back on the view so it requests a new layout with the new height.
        listView.setLayoutParams(params);
    }

    // 차일드뷰를 클릭할 수 있는지 설정한다. true 설정시 차일드뷰 클릭가능
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    // 그룹의 아이템 갯수를 반환한다.
    @Override
    public int getGroupCount() {
        // One group with one child: all the rows live inside that single child view.
        return 1;
    }

    // 그룹에 속한 차일드 아이템 갯수를 반환한다.
    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    // 그룹의 ID가 고정되었는지 설정한다. true 그룹의 ID가 고정 됨
    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they are reported as not stable.
        return false;
    }

    /**
     * Reads Var data as field-by-row lists: the outer index picks a field and the inner index
     * picks a row. safetyCert fields 0 to 4, safetyCert_exem fields 0 to 3 and IteminfoDuty fields
     * 0 and 1 are each read at the same row index.
     */
    class ListViewAdapter extends BaseAdapter {
        public ListViewAdapter() {

        }

        @Override
        public int getCount() {
            // Example: 2 certification rows and 5 legal rows give 7. When safetyCert has no field
            // lists at all, the count is just the 5 legal rows.
            if (Var.safetyCert.size() != 0) {
                return Var.IteminfoDuty.get(0).size() + Var.safetyCert.get(0).size();
            } else {
                return Var.IteminfoDuty.get(0).size();
            }

        }

        @Override
        public Object getItem(int position) {
            return Var.IteminfoDuty.get(0).get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The inflater comes from the parent's context, not from the outer adapter's field.
            final Context context = parent.getContext();

            // "adapter_option1_legal" Layout을 inflate하여 convertView 참조 획득.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.adapter_option1_legal, parent, false);
            }

            // 화면에 표시될 View(Layout이 inflate된)로부터 위젯에 대한 참조 획득

            RelativeLayout Layout_LegalTop = (RelativeLayout) convertView.findViewById(R.id.Layout_LegalTop);
            LinearLayout Layout_exem = (LinearLayout) convertView.findViewById(R.id.Layout_exem);
            TextView TextView_exemTitle = (TextView) convertView.findViewById(R.id.TextView_exemTitle);
            TextView TextView_exemContent = (TextView) convertView.findViewById(R.id.TextView_exemContent);

            View Divider_Legal = convertView.findViewById(R.id.Divider_Legal);

            LinearLayout Layout_LegalBottom = (LinearLayout) convertView.findViewById(R.id.Layout_LegalBottom);

            ImageView ImageView_Kc = (ImageView) convertView.findViewById(R.id.ImageView_Kc);
            TextView TextView_Kc01 = (TextView) convertView.findViewById(R.id.TextView_Kc01);
            TextView TextView_Kc02 = (TextView) convertView.findViewById(R.id.TextView_Kc02);
            TextView TextView_Legal01 = (TextView) convertView.findViewById(R.id.TextView_Legal01);
            TextView TextView_Legal02 = (TextView) convertView.findViewById(R.id.TextView_Legal02);
            TextView TextView_Kc03 = (TextView) convertView.findViewById(R.id.TextView_Kc03);

            //안전인증 데이터가 하나도 없을경우 바로 법적 고지사항데이터를 표시
            if (Var.safetyCert.size() == 0) {
                Layout_LegalBottom.setVisibility(View.VISIBLE);
                Layout_LegalTop.setVisibility(View.GONE);

                // There are no certification rows ahead of these rows, so the legal lists are
                // indexed directly by position.
                TextView_Legal01.setText(Var.IteminfoDuty.get(0).get(position));
                TextView_Legal02.setText(Var.IteminfoDuty.get(1).get(position));
            }

            //안전인증 데이터가 존재할경우
            else {
                //listItem 숫자에 따라 레이아웃 표시를 다르게함
                //지정된 안전인증 아이템개수 이내(위아이템)
                if (position <= Var.safetyCert.get(0).size() - 1) {

                    // safetyCert_exem must hold a row for each certification row. On "Y", field 1
                    // becomes the title, and fields 2 and 3 are joined by a newline as the
                    // content.
                    if (Var.safetyCert_exem.get(0).get(position).equals("Y")) {//면제여부 보여주기//데이터가 있고 면제여부값이 Y

                        Layout_exem.setVisibility(View.VISIBLE);

                        TextView_exemTitle.setText(Var.safetyCert_exem.get(1).get(position));
                        TextView_exemContent.setText(Var.safetyCert_exem.get(2).get(position) + "\n" + Var.safetyCert_exem.get(3).get(position));
                    } else {
                        Layout_exem.setVisibility(View.GONE);
                    }

                    //필수 인증여부 표시
                    if (Var.safetyCert.get(4).get(position).equals("Y")){
                        // Kc03 is shown only when field 4 of this row is "Y".
                        TextView_Kc03.setVisibility(View.VISIBLE);
                    } else {
                        TextView_Kc03.setVisibility(View.GONE);
                    }

                    //[타이틀:완료규격인증] 이 존재할경우 이 레이아웃보여줌
                    if (!Var.safetyCert.get(1).get(position).equals("-")) {
                        // "-" marks an absent value in these lists. When field 1 has a value, the
                        // certification block is shown in place of the legal block.
                        Layout_LegalTop.setVisibility(View.VISIBLE);
                        Layout_LegalBottom.setVisibility(View.GONE);

                        // Example: field 0 "abc" and field 1 "123" render as "[abc] 123".
                        TextView_Kc01.setText("[" + Var.safetyCert.get(0).get(position) + "] " + Var.safetyCert.get(1).get(position));

                        //완료규격인증 이미지가 있을경우
                        if (Var.safetyCert.get(3).size() > position && !Var.safetyCert.get(3).get(position).equals("-")) {
                            System.out.println("Var.safetyCert.get(3).get(position) - " + Var.safetyCert.get(3).get(position));
                            ImageView_Kc.setVisibility(View.VISIBLE);
                            // Field 3 is loaded as the image source. The memory cache is skipped,
                            // and the source data is cached on disk.
                            mGlideRequestManager
                                    .load(Var.safetyCert.get(3).get(position))
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ImageView_Kc);
                        } else {
                            ImageView_Kc.setVisibility(View.GONE);
                        }

                    }

                    //[타이틀:완료규격인증] 이 존재하지 않을경우 이 레이아웃은 생략처리
                    else {
                        // Only the top block is changed in this path, so Layout_LegalBottom keeps
                        // whatever visibility the layout or an earlier bind of this view gave it.
                        Layout_LegalTop.setVisibility(View.GONE);

                    }
                    //[기타사항]이 존재할경우 이 레이아웃보여줌
                    if (!Var.safetyCert.get(2).get(position).equals("-")) {
                        // Kc02 is set and shown only when field 2 is not "-"; nothing here hides
                        // it otherwise.
                        TextView_Kc02.setText(Var.safetyCert.get(2).get(position));
                        TextView_Kc02.setVisibility(View.VISIBLE);
                    }
                }

                //안전인증 아이템개수와 상관없이 법적고지사항아이템개수 계산하여 처리함
                else {
                    Layout_LegalBottom.setVisibility(View.VISIBLE);
                    Layout_LegalTop.setVisibility(View.GONE);
                    // Legal rows that follow certification rows hide the divider.
                    Divider_Legal.setVisibility(View.GONE);
                    // Maps a list position back to a legal row. Example: with 2 certification
                    // rows, position 2 reads legal row 0 and position 6 reads legal row 4.
                    int listViewSize = position - Var.safetyCert.get(0).size();
                    TextView_Legal01.setText(Var.IteminfoDuty.get(0).get(listViewSize));
                    TextView_Legal02.setText(Var.IteminfoDuty.get(1).get(listViewSize));
                }
            }

            return convertView;

        }
    }
}
