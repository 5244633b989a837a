/*
 * Lists support posts from the shared static list Var.SupListDTOs in a RecyclerView, one row per
 * post. Each row shows a status label, a writer id (full or masked), a day, the title or a
 * hidden-post label, and a reply count. Tapping a row either opens SetSupDetailActivity or expands
 * the row in place. To expand, getSupViewTask fetches the thread off the main thread, and setReply
 * then inflates child views from the static Var.SupViewDTO, Var.SupViewDTO_Img and
 * Var.SupViewDTO_Title. The adapter position indexes both Var.SupListDTOs and Var.SupViewDTO, so
 * the two must line up, and showImage opens a tapped image full screen.
 */
package com.belririx.ItemDetail.fragment.Tab3;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belririx.DB.Var;
import com.belririx.Parsing.ItemDetailParser;
import com.belririx.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Holds no item data of its own: every count and bind reads the static lists in Var. So whoever
 * changes Var.SupListDTOs must also notify the adapter, or bound positions and the reported count
 * drift apart.
 */
public class Option3Exadapter03 extends RecyclerView.Adapter<Option3Exadapter03.ViewHolder> {

    /**
     * Set only by the constructor. Used for resources, inflation, Glide loads, starting the detail
     * activity and building the image dialog.
     */
    Context context;
    /**
     * Static, so it is shared by every instance of this adapter. onCreateViewHolder replaces it
     * with a new empty list each time a row view is created.
     */
    public static ArrayList<String> PhotoAddArray = new ArrayList<String>();

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with a null root means the XML root's layout_ attributes are not applied
        // against the RecyclerView, which then gives the row its default layout params.
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_option3_header02,null);

        // Runs once per new holder, not per bind. Creating any row therefore drops whatever the
        // shared list held before, for all instances.
        PhotoAddArray = new ArrayList<>();

        ViewHolder  mViewHolder = new ViewHolder(view);

        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int Position) {
        // When the status is null, none of the three branches runs, so a recycled row keeps the
        // label text and style of its previous post.
        if( Var.SupListDTOs.get(Position).getStatus() != null ){
            // "UNREAD" gets a gray border and "REPLY" an orange one. Any other non-null value
            // falls to the third label, which has a gray border and a different gray text color.
            if( Var.SupListDTOs.get(Position).getStatus().equals("UNREAD")){
                viewHolder.TextView_Option3_RepleCheck.setText("미확인");
                viewHolder.TextView_Option3_RepleCheck.setBackgroundResource(R.drawable.rectborder_gray);
                viewHolder.TextView_Option3_RepleCheck.setTextColor(context.getResources().getColor(R.color.PD_G3));
            }
            else if( Var.SupListDTOs.get(Position).getStatus().equals("REPLY")) {
                viewHolder.TextView_Option3_RepleCheck.setText("답변완료");
                viewHolder.TextView_Option3_RepleCheck.setBackgroundResource(R.drawable.rectborder_orange);
                viewHolder.TextView_Option3_RepleCheck.setTextColor(context.getResources().getColor(R.color.PD_OR1));
            }
            else  {
                viewHolder.TextView_Option3_RepleCheck.setText("답변대기");
                viewHolder.TextView_Option3_RepleCheck.setBackgroundResource(R.drawable.rectborder_gray);
                viewHolder.TextView_Option3_RepleCheck.setTextColor(context.getResources().getColor(R.color.PD_G1));
            }

        }

        // Masked writer id: first three characters, the rest as '*'
        String s = Var.SupListDTOs.get(Position).getId().substring(0,3);
        // Appends one '*' for each character after the third, so a seven-character id "abcdefg"
        // becomes "abc****". The id needs at least three characters, since substring(0,3) throws
        // on a shorter one.
        for( int i=0; i<Var.SupListDTOs.get(Position).getId().length() -3; i++ ){
            s += "*";
        }

        // The full id is shown only when Var.userId is non-null and equals either this post's
        // writer or the id from Var.ItemViewDTO. Everyone else, including logged-out users, sees
        // the masked form.
        if(Var.userId != null && (Var.userId.equals(Var.ItemViewDTO.getId()) ||  Var.userId.equals(Var.SupListDTOs.get(Position).getId()))) {
            viewHolder.TextView_Option3_RepleId.setText(Var.SupListDTOs.get(Position).getId());
        } else {
            viewHolder.TextView_Option3_RepleId.setText(s);
        }

        // Multiplying by 1000 turns the stored seconds into the milliseconds Date expects, so
        // "1000" becomes 1,000,000 ms. parseLong sits outside the try, so a non-numeric value
        // throws out of onBindViewHolder rather than being swallowed below.
        long timestamp = Long.parseLong(Var.SupListDTOs.get(Position).getDate()) * 1000;
        try {
            Date netDate = (new Date(timestamp));
            // SimpleDateFormat uses the device's default time zone, so the shown day can differ
            // between devices for the same timestamp. The pattern keeps the day only.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String ChangeDate = sdf.format(netDate);
            System.out.println("long timestamp = Long.parseLong(nameList.item(0).getNodeValue()) * 1000; - "+ChangeDate.toString() );

            viewHolder.TextView_Option3_RepleDate.setText(ChangeDate.toString());
        }
        catch (Exception e) { }

        // Any non-null value other than "0" counts as hidden here. Privileged users, as tested the
        // same way as for the id, see the real title without the lock image, and others see the
        // fixed hidden-post label with the image shown.
        if( Var.SupListDTOs.get(Position).getHidden() != null && ! Var.SupListDTOs.get(Position).getHidden().equals("0") ){

            if(Var.userId != null && (Var.userId.equals(Var.ItemViewDTO.getId()) ||  Var.userId.equals(Var.SupListDTOs.get(Position).getId()))) {
                viewHolder.TextView_Option3_RepleTitle.setText(Var.SupListDTOs.get(Position).getTitle());
                viewHolder.ImageView_Option3_RepleTitle.setVisibility(View.GONE);
            } else {
                viewHolder.TextView_Option3_RepleTitle.setText("비밀글입니다");
                viewHolder.ImageView_Option3_RepleTitle.setVisibility(View.VISIBLE);
            }

        } else {
            viewHolder.TextView_Option3_RepleTitle.setText(Var.SupListDTOs.get(Position).getTitle());
            viewHolder.ImageView_Option3_RepleTitle.setVisibility(View.GONE);
        }

        // Only the exact string "0" hides the count. The "(n)" text is written either way, so a
        // count of 3 always reads "(3)" and only its visibility changes.
        if( Var.SupListDTOs.get(Position).getComCnt().equals("0")){
            viewHolder.TextView_Option3_RepleCount.setVisibility(View.GONE);
        } else {
            viewHolder.TextView_Option3_RepleCount.setVisibility(View.VISIBLE);
        }
        viewHolder.TextView_Option3_RepleCount.setText("("+Var.SupListDTOs.get(Position).getComCnt()+")");


        // The tag is the row's expand state: 0 means collapsed and 1 means expanded, with
        // getSupViewTask and the collapse path reading it back. Every bind resets it to 0.
        viewHolder.Layout_Option3_Title.setTag(0);
        // The listener captures the Position of this bind, so a tap reads the entries at that
        // index until the row is bound again.
        viewHolder.Layout_Option3_Title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast assumes the tag is the Integer set above. Tag 0 opens the row and any
                // other value runs the collapse path.
                if( (int)viewHolder.Layout_Option3_Title.getTag() == 0 ){

                    // This test wants exactly "1", while binding treats any non-"0" value as
                    // hidden. For "1", only the post's writer or the Var.ItemViewDTO id gets a
                    // response, the detail screen, and everyone else's tap does nothing.
                    if( Var.SupListDTOs.get(Position).getHidden()  != null && Var.SupListDTOs.get(Position).getHidden().equals("1")){
                        if(Var.userId != null && (Var.userId.equals(Var.ItemViewDTO.getId()) ||  Var.userId.equals(Var.SupListDTOs.get(Position).getId()))) {
                            Intent intent = new Intent(context, SetSupDetailActivity.class);
                            // The detail screen receives the post number and the list position,
                            // both as strings.
                            intent.putExtra("No", Var.SupListDTOs.get(Position).getNo());
                            intent.putExtra("Position", Integer.toString(Position));
                            context.startActivity(intent);
                        }
                    } else {
                        // This branch covers posts whose hidden value is not "1". Privileged users
                        // still get the detail screen, and everyone else expands the row inline.
                        if(Var.userId != null && (Var.userId.equals(Var.ItemViewDTO.getId()) ||  Var.userId.equals(Var.SupListDTOs.get(Position).getId()))) {
                            Intent intent = new Intent(context, SetSupDetailActivity.class);
                            intent.putExtra("No", Var.SupListDTOs.get(Position).getNo());
                            intent.putExtra("Position", Integer.toString(Position));
                            context.startActivity(intent);
                        } else {
                            // Other users expand the row inline. The fetch runs on the thread
                            // pool, and the tag becomes 1 at once, before the replies arrive. A
                            // second tap during loading therefore collapses the row, and the late
                            // result is then dropped.
                            new getSupViewTask(viewHolder).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, Var.SupListDTOs.get(Position).getNo(), Integer.toString(Position));
                            viewHolder.Layout_Option3_Title.setTag(1);
                            // The title may wrap while the row is expanded, and the collapse path
                            // sets it back to a single line.
                            viewHolder.TextView_Option3_RepleTitle.setSingleLine(false);
                        }
                    }

                } else {
                    // Collapsing undoes the expand: it hides the bottom line, sets the tag back to
                    // 0, re-reads the title from the list and removes every inflated child, so the
                    // next expand starts from an empty container.
                    viewHolder.Layout_Option3_Bottom_line.setVisibility(View.GONE);
                    viewHolder.Layout_Option3_Title.setTag(0);
                    viewHolder.TextView_Option3_RepleTitle.setSingleLine(true);
                    viewHolder.TextView_Option3_RepleTitle.setText(Var.SupListDTOs.get(Position).getTitle());
                    viewHolder.Layout_Option3Child.removeAllViews();
                }
            }
        });

    }

    /**
     * Looks up every view of the header row once, when the row is created, so binds and setReply
     * reuse the references. An id missing from the layout leaves its field null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView  TextView_Option3_RepleCheck, TextView_Option3_RepleId, TextView_Option3_RepleDate,  TextView_Option3_RepleTitle, TextView_Option3_RepleCount;
        ImageView ImageView_Option3_RepleTitle, Btn_PhotoAdd, Btn_Secret;
        TextView Btn_Secret_txt;
        CardView CardView_Option3;
        LinearLayout Layout_Option3Child, Layout_Secret;
        View Divider_Option3, Layout_Option3_Bottom_line;
        RelativeLayout Layout_Option3_Title;

        public ViewHolder(View itemView) {
            super(itemView);

            TextView_Option3_RepleCheck = (TextView)  itemView.findViewById(R.id.TextView_Option3_RepleCheck);
            TextView_Option3_RepleId =(TextView) itemView.findViewById(R.id.TextView_Option3_RepleId);
            TextView_Option3_RepleDate = (TextView) itemView.findViewById(R.id.TextView_Option3_RepleDate);
            TextView_Option3_RepleTitle = (TextView) itemView.findViewById(R.id.TextView_Option3_RepleTitle);
            ImageView_Option3_RepleTitle = (ImageView) itemView.findViewById(R.id.ImageView_Option3_RepleTitle);
            TextView_Option3_RepleCount = (TextView) itemView.findViewById(R.id.TextView_Option3_RepleCount);

            CardView_Option3 = (CardView) itemView.findViewById(R.id.CardView_Option3);
            Layout_Option3Child = (LinearLayout) itemView.findViewById(R.id.Layout_Option3Child);

            Divider_Option3 = itemView.findViewById(R.id.Divider_Option3);
            Layout_Option3_Bottom_line = itemView.findViewById(R.id.Layout_Option3_Bottom_line);


            Layout_Option3_Title = (RelativeLayout) itemView.findViewById(R.id.Layout_Option3_Title);



            Layout_Secret = (LinearLayout) itemView.findViewById(R.id.Layout_Secret);

            Btn_PhotoAdd = (ImageView) itemView.findViewById(R.id.Btn_PhotoAdd);
            Btn_Secret = (ImageView) itemView.findViewById(R.id.Btn_Secret);
            Btn_Secret_txt = (TextView) itemView.findViewById(R.id.Btn_Secret_txt);
        }
    }

    /**
     * Runs the thread fetch on a background thread and renders it on the UI thread afterwards.
     * params[0] is the post number and params[1] is the list position as a string. It holds the
     * row's holder, which may have been rebound to another post by the time the fetch ends.
     */
    public class getSupViewTask extends AsyncTask<String, Void, Void> {

        /**
         * Filled in doInBackground and read in onPostExecute. AsyncTask runs the second only after
         * the first returns, so the value is in place when it is parsed.
         */
        String Position = "";
        ViewHolder mHolder;

        public getSupViewTask(ViewHolder mHolder) {
            this.mHolder = mHolder;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(String... params) {
            // Needs at least two parameters, or the array index throws. The position string comes
            // from Integer.toString in the click handler, so parseInt reads it back unchanged.
            Position = params[1];
            // setReply then reads Var.SupViewDTO at this position, plus Var.SupViewDTO_Img and
            // Var.SupViewDTO_Title. Those must hold this post's thread once this call returns.
            ItemDetailParser.getSupView(params[0], Integer.parseInt(Position));
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // Renders only if the row is still expanded and still shows the same position. For
            // example, a fetch for position 4 is skipped if the holder now shows position 9, or
            // reports -1 while detached, so late results never land on the wrong post.
            if ((int) mHolder.Layout_Option3_Title.getTag() == 1 && mHolder.getAdapterPosition() == Integer.parseInt(Position)) {
                setReply( Integer.parseInt(Position), mHolder);
            }

        }
    }

    public Option3Exadapter03(Context context){
        this.context = context;
    }

    /**
     * Has two outcomes. If the thread's first entry has a non-empty memo, one child view is built
     * per entry with a memo. Otherwise a single child shows just the post's day header, title,
     * body and images. Every child is added to the row's container Layout_Option3Child.
     */
    public void setReply(final int Position, final ViewHolder holder){

        holder.TextView_Option3_RepleTitle.setText(holder.TextView_Option3_RepleTitle.getText());

        // Carries the full date string of the last rendered entry, so consecutive entries can be
        // compared for a day change. It is empty before the first entry.
        String ChangeDate = "";

        // Var.SupViewDTO must have an element at this position. The first entry's memo decides
        // between the full thread and the post-only view in the else branch.
        if( Var.SupViewDTO.get(Position).size() > 0 && Var.SupViewDTO.get(Position).get(0).getMemo().length()>0 ){
            holder.Layout_Option3_Bottom_line.setVisibility(View.VISIBLE);
            // Clears children left from an earlier expand before new ones are added.
            holder.Layout_Option3Child.removeAllViews();

            for( int j=0; j<Var.SupViewDTO.get(Position).size(); j++){

                // An entry with an empty memo produces no view and does not update ChangeDate. The
                // next shown entry is therefore compared against the last one shown.
                if( Var.SupViewDTO.get(Position).get(j).getMemo().length()>0 ) {

                    // Sets a 12 dp top padding for the first child and an 8 dp bottom padding for
                    // the last. At density 2.0 these are 24 px and 16 px, and the int cast drops
                    // any fraction.
                    int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());

                    int pixels2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());

                    final View childView = View.inflate(context, R.layout.adapter_option3_child02, null);

                    RelativeLayout Layout_ChangeDate = (RelativeLayout) childView.findViewById(R.id.Layout_ChangeDate);
                    TextView TextView_ChangeDate = (TextView) childView.findViewById(R.id.TextView_ChangeDate);
                    TextView TextView_TitleChangeDate = (TextView) childView.findViewById(R.id.TextView_TitleChangeDate);
                    RelativeLayout Layout_TitleChangeDate = (RelativeLayout) childView.findViewById(R.id.Layout_TitleChangeDate);

                    System.out.println("ChangeDate.substring(0, 10) - " +Var.SupViewDTO.get(Position).get(j).getDate());
                    // The first ten characters of each date are the yyyy-MM-dd day, so only a
                    // change of day shows a separator. If the previous entry is dated day 05 and
                    // this one day 06, the separator shows this entry's day. Both strings need at
                    // least ten characters.
                    if (ChangeDate.length() != 0
                            && !ChangeDate.substring(0, 10).equals(Var.SupViewDTO.get(Position).get(j).getDate().substring(0, 10)) ){
                        Layout_ChangeDate.setVisibility(View.VISIBLE);
                        TextView_ChangeDate.setText(Var.SupViewDTO.get(Position).get(j).getDate().substring(0, 10));
                    }
                    ChangeDate = Var.SupViewDTO.get(Position).get(j).getDate();


                    // For the first entry, ChangeDate is briefly replaced by the post's own day,
                    // which is shown as the thread header. It is then set back to this reply's
                    // date, so the next entry is compared against this reply's day.
                    if(j == 0){

                        long timestamp = Long.parseLong(Var.SupListDTOs.get(Position).getDate()) * 1000;
                        try {
                            Date netDate = (new Date(timestamp));
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            String ChangeDate2 = sdf.format(netDate);
                            ChangeDate = ChangeDate2;
                        }
                        catch (Exception e) { }

                        childView.setPadding(0,pixels,0,0);

                        Layout_TitleChangeDate.setVisibility(View.VISIBLE);
                        TextView_TitleChangeDate.setText(ChangeDate);

                        // Compares the post's own day with the first reply's day, so a first reply
                        // made on a later day gets a separator under the post header.
                        if( !ChangeDate.substring(0, 10).equals(Var.SupViewDTO.get(Position).get(j).getDate().substring(0, 10)) ){
                            Layout_ChangeDate.setVisibility(View.VISIBLE);
                            TextView_ChangeDate.setText(Var.SupViewDTO.get(Position).get(j).getDate().substring(0, 10));
                        }
                        ChangeDate = Var.SupViewDTO.get(Position).get(j).getDate();

                    } else if( Var.SupViewDTO.get(Position).size()-1 == j ){
                        // Only the entry at the last index gets bottom padding, and only if its
                        // memo is non-empty. With a single entry, the j == 0 branch runs instead
                        // and no bottom padding is added.
                        childView.setPadding(0,0,0,pixels2);
                    }

                    RelativeLayout Layout_SupTitle = (RelativeLayout) childView.findViewById(R.id.Layout_SupTitle);
                    TextView TextView_SupDate = (TextView) childView.findViewById(R.id.TextView_SupDate);
                    TextView TxtView_SupTitle = (TextView) childView.findViewById(R.id.TxtView_SupTitle);
                    TextView TextView_SupContent = (TextView) childView.findViewById(R.id.TextView_SupContent);
                    LinearLayout Layout_SupMod = (LinearLayout)  childView.findViewById(R.id.Layout_SupMod);
                    TextView Btn_SupDel = (TextView)  childView.findViewById(R.id.Btn_SupDel);
                    TextView Btn_SupMod = (TextView)  childView.findViewById(R.id.Btn_SupMod);
                    final LinearLayout Layout_ChildPhoto =      (LinearLayout) childView.findViewById(R.id.Layout_ChildPhoto);
                    TextView TextView_ChildPhoto =      (TextView) childView.findViewById(R.id.TextView_ChildPhoto);


                    final LinearLayout Layout_SupPhoto =      (LinearLayout) childView.findViewById(R.id.Layout_SupPhoto);

                    // Only the first child carries the post itself: its images from
                    // Var.SupViewDTO_Img, its time, its title and its body from
                    // Var.SupViewDTO_Title. Later children hold replies only.
                    if( j == 0 ){

                        if ( Var.SupViewDTO_Img.size() > 0) {
                            // The caption shows the image count. It shares its TextView with the
                            // entry's attachment caption, which overwrites it if the first entry
                            // also has attachments.
                            TextView_ChildPhoto.setText("첨부이미지 (총 " + Var.SupViewDTO_Img.size() + "개)");
                            for (int l = 0; l < Var.SupViewDTO_Img.size(); l++) {
                                // Each image is 144 dp square, with 8 dp margins above and below
                                // and half of that at the sides. At density 1.5 that is 216 px
                                // square, with pixels5 = 12 px, so 6 px side margins and 12 px top
                                // and bottom margins.
                                int dpWidthInPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 144, context.getResources().getDisplayMetrics());
                                int dpHeightInPx = dpWidthInPx;

                                int pixels5 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());

                                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                lp.width = dpWidthInPx;
                                lp.height = dpHeightInPx;
                                lp.setMargins(pixels5 / 2, pixels5, pixels5 / 2, pixels5);

                                ImageView Btn_PhotoAdd = new ImageView(context);
                                Btn_PhotoAdd.setAdjustViewBounds(true);
                                // The container's id is overwritten on every pass, so it ends as
                                // the last index. Each image gets its own listener below, so a
                                // tap opens the image tapped.
                                Btn_PhotoAdd.setId(l);
                                Layout_SupPhoto.setBackgroundColor(Color.parseColor("#ffffff"));
                                Btn_PhotoAdd.setLayoutParams(lp);

                                Layout_SupPhoto.setId(l);

                                // The literal "Loading" stands in for a path and shows the bundled
                                // loading drawable instead of a fetched image.
                                if (Var.SupViewDTO_Img.get(l).equals("Loading")) {
                                    // skipMemoryCache(true) makes Glide bypass its memory cache,
                                    // and DiskCacheStrategy.SOURCE keeps the original source data
                                    // on disk. Each image is therefore decoded again from disk or
                                    // network every time it is shown.
                                    Glide.with(context)
                                            .load(R.drawable.img_loading)
                                            .skipMemoryCache(true)
                                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                            .into(Btn_PhotoAdd);
                                } else {
                                    Glide.with(context)
                                            .load(Var.SupViewDTO_Img.get(l))
                                            .skipMemoryCache(true)
                                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                            .into(Btn_PhotoAdd);
                                }

                                final String SupImgPath = Var.SupViewDTO_Img.get(l);
                                Btn_PhotoAdd.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        showImage(SupImgPath);
                                    }
                                });
                                Layout_SupPhoto.setTag(Var.SupViewDTO_Img.get(l));

                                Layout_SupPhoto.setVisibility(View.VISIBLE);
                                Layout_SupPhoto.addView(Btn_PhotoAdd);
                            }
                        }

                        Layout_SupTitle.setVisibility(View.VISIBLE);

                        // Builds a time-only label, where hh is the 01-12 hour. From "<day> 02:07
                        // PM", the first substring gives " 02:07 PM", dropping the leading space
                        // gives "02:07 PM", and swapping the parts around the remaining space
                        // gives " PM 02:07", with the marker first and a leading space.
                        long timestamp = Long.parseLong(Var.SupListDTOs.get(Position).getDate()) * 1000;
                        try {
                            Date netDate = (new Date(timestamp));
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm aa");
                            String ChangeDate2 = sdf.format(netDate);

                            String ChangeDate3 = ChangeDate2.substring(ChangeDate2.indexOf(" "), ChangeDate2.length());
                            ChangeDate3 = ChangeDate3.substring(1, ChangeDate3.length());
                            ChangeDate3 = ChangeDate3.substring(ChangeDate3.indexOf(" "), ChangeDate3.length())+" "+ChangeDate3.substring(0, ChangeDate3.indexOf(" "));

                            TextView_SupDate.setText(ChangeDate3);
                        }
                        catch (Exception e) { }
                        TxtView_SupTitle.setText(Var.SupListDTOs.get(Position).getTitle());
                        // The body comes from the separately fetched Var.SupViewDTO_Title, not
                        // from the list entry.
                        TextView_SupContent.setText(Var.SupViewDTO_Title);

                    }


                    System.out.println("Var.SupViewDTO.get(Position).get(j).getAttachFile().size() - "+ Var.SupViewDTO.get(Position).get(j).getAttachFile().size());

                    // These are the entry's own attachments, added to the same Layout_ChildPhoto
                    // that holds the caption.
                    if( Var.SupViewDTO.get(Position).get(j).getAttachFile().size() > 0 ){
                        TextView_ChildPhoto.setText("첨부이미지 (총 "+ Var.SupViewDTO.get(Position).get(j).getAttachFile().size() +"개)");
                        for( int l=0; l< Var.SupViewDTO.get(Position).get(j).getAttachFile().size(); l++) {

                            int dpWidthInPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 144, context.getResources().getDisplayMetrics());
                            int dpHeightInPx = dpWidthInPx;

                            int pixels5 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());

                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            lp.width = dpWidthInPx;
                            lp.height = dpHeightInPx;
                            lp.setMargins(pixels5 / 2, pixels5, pixels5 / 2, pixels5);

                            ImageView Btn_PhotoAdd = new ImageView(context);

                            // Attachments are left-aligned on gray when the entry's writer equals
                            // the Var.ItemViewDTO id, and right-aligned on white otherwise. The
                            // caption's gravity follows whichever attachment set it last, which is
                            // the same for every attachment of one entry.
                            if ( Var.SupViewDTO.get(Position).get(j).getWriter().equals(Var.ItemViewDTO.getId()) ) {
                                System.out.println("Var.SupViewDTO.get(Position).get(j).getId - " + Var.SupViewDTO.get(Position).get(j).getId());
                                lp.gravity = Gravity.LEFT;
                                TextView_ChildPhoto.setGravity(Gravity.LEFT);
                                Btn_PhotoAdd.setBackgroundColor(Color.parseColor("#A8A8A8"));
                            } else {
                                lp.gravity = Gravity.RIGHT;
                                TextView_ChildPhoto.setGravity(Gravity.RIGHT);
                                Btn_PhotoAdd.setBackgroundColor(Color.parseColor("#ffffff"));
                            }
                            Btn_PhotoAdd.setAdjustViewBounds(true);
                            Btn_PhotoAdd.setId(l);
                            Btn_PhotoAdd.setLayoutParams(lp);

                            Glide.with(context)
                                    .load(Var.SupViewDTO.get(Position).get(j).getAttachFile().get(l))
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .into(Btn_PhotoAdd);

                            // Each attachment has its own listener, so a tap opens the attachment
                            // tapped. The container's tag is still overwritten for each attachment.
                            final String AttachPath = Var.SupViewDTO.get(Position).get(j).getAttachFile().get(l);
                            Btn_PhotoAdd.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showImage(AttachPath);
                                }
                            });

                            // Like the id set on each image, the container tag ends up holding the
                            // last attachment's path. Taps go through each image's own listener
                            // instead.
                            Layout_ChildPhoto.setTag(Var.SupViewDTO.get(Position).get(j).getAttachFile().get(l));

                            Layout_ChildPhoto.setVisibility(View.VISIBLE);
                            Layout_ChildPhoto.addView(Btn_PhotoAdd);
                        }
                    }

                    

                    RelativeLayout Layout_Customer =      (RelativeLayout) childView.findViewById(R.id.Layout_Customer);
                    TextView TextView_CustomerDate =        (TextView) childView.findViewById(R.id.TextView_CustomerDate);
                    TextView TextView_CustomerData =        (TextView) childView.findViewById(R.id.TextView_CustomerData);
                    LinearLayout Layout_Seller =      (LinearLayout) childView.findViewById(R.id.Layout_Seller);
                    TextView TextView_SellerData =        (TextView) childView.findViewById(R.id.TextView_SellerData);
                    TextView TextView_SellerDate =        (TextView) childView.findViewById(R.id.TextView_SellerDate);

                    String date = Var.SupViewDTO.get(Position).get(j).getDate();
                    // HH is the 0-23 hour field. A parse failure is only logged, and d stays null.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date d = null;
                    try {
                        d = dateFormat.parse(date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Reformats the parsed 24-hour time into 12-hour form with a marker, so a time
                    // of 14:07:09 becomes "02:07:09 PM" after the day part.
                    dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss aa");
                    System.out.println("getSupViewUrl date - "+dateFormat.format(d).toString());
                    String DateString1 = dateFormat.format(d).toString();

                    // A bubble goes on the customer side when the writer differs from the
                    // Var.ItemViewDTO id and the admin flag is not exactly "true". Anything else
                    // goes on the other side. Because attachment alignment tests only the writer,
                    // an admin entry by another id gets the seller-side bubble but right-aligned
                    // images.
                    if (!Var.SupViewDTO.get(Position).get(j).getWriter().equals(Var.ItemViewDTO.getId()) && !Var.SupViewDTO.get(Position).get(j).getAdmin().equals("true")) {
                        Layout_Customer.setVisibility(View.VISIBLE);

                        TextView_CustomerData.setText(Var.SupViewDTO.get(Position).get(j).getMemo());

                        // From "<day> 02:07:09 PM", cutting at the first space and removing the
                        // spaces gives "02:07:09PM". substring(8) is "PM" and substring(0,5) is
                        // "02:07". Because of the leading '0', substring(1,5) gives "2:07", so the
                        // label reads "PM 2:07". An input of "11:30:00 AM" gives "AM 11:30".
                        String DateString0 = DateString1.substring(DateString1.indexOf(" "), DateString1.length()).replace(" ", "");
                        System.out.println("DateString0 - " + DateString0);
                        System.out.println("DateString1 - " + DateString0.substring(8, DateString0.length()));
                        System.out.println("DateString2 - " + DateString0.substring(0, 5));
                        // Taking the first character of the first eight is the same as taking the
                        // first character, so only the leading zero of the hour is tested.
                        if (DateString0.substring(0, 8).substring(0, 1).equals("0")) {
                            TextView_CustomerDate.setText(DateString0.substring(8, DateString0.length()) + " " + DateString0.substring(1, 5));
                        } else {
                            TextView_CustomerDate.setText(DateString0.substring(8, DateString0.length()) + " " + DateString0.substring(0, 5));
                    }
                    } else {

                        Layout_Seller.setVisibility(View.VISIBLE);

                        TextView_SellerData.setText(Var.SupViewDTO.get(Position).get(j).getMemo());

                        String DateString0 = DateString1.substring(DateString1.indexOf(" "), DateString1.length()).replace(" ", "");
                        System.out.println("SellerDate0 - " + DateString0);
                        System.out.println("SellerDate1 - " + DateString0.substring(0, 5));
                        System.out.println("SellerDate2 - " + DateString0.substring(8, DateString0.length()));
                        // Builds the same "marker hour:minute" label as the customer branch, for
                        // the other bubble.
                        if (DateString0.substring(0, 8).substring(0, 1).equals("0")) {
                            TextView_SellerDate.setText(DateString0.substring(8, DateString0.length()) + " " + DateString0.substring(1, 5));
                        } else {
                            TextView_SellerDate.setText(DateString0.substring(8, DateString0.length()) + " " + DateString0.substring(0, 5));
                        }
                    }


                    // Children are appended in entry order, so the thread reads top to bottom in
                    // the order of Var.SupViewDTO.
                    holder.Layout_Option3Child.addView(childView);
                    System.out.println("attachFile5 - " + Var.SupViewDTO.get(Position).get(j).getAttachFile().size());

                }
            }

        } else {

            // Post-only view: one child with the day header, title, body and images of the post,
            // and no reply bubbles or day separators.
            int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());

            final View childView = View.inflate(context, R.layout.adapter_option3_child02, null);

            RelativeLayout Layout_TitleChangeDate = (RelativeLayout) childView.findViewById(R.id.Layout_TitleChangeDate);
            TextView TextView_TitleChangeDate = (TextView) childView.findViewById(R.id.TextView_TitleChangeDate);

            long timestamp = Long.parseLong(Var.SupListDTOs.get(Position).getDate()) * 1000;
            try {
                Date netDate = (new Date(timestamp));
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String ChangeDate2 = sdf.format(netDate);
                // ChangeDate is reused here only to hold the post's day for the header text.
                ChangeDate = ChangeDate2;
            }
            catch (Exception e) { }

            childView.setPadding(0,pixels,0,0);

            Layout_TitleChangeDate.setVisibility(View.VISIBLE);
            TextView_TitleChangeDate.setText(ChangeDate);


            RelativeLayout Layout_SupTitle = (RelativeLayout) childView.findViewById(R.id.Layout_SupTitle);
            TextView TextView_SupDate = (TextView) childView.findViewById(R.id.TextView_SupDate);
            TextView TxtView_SupTitle = (TextView) childView.findViewById(R.id.TxtView_SupTitle);
            TextView TextView_SupContent = (TextView) childView.findViewById(R.id.TextView_SupContent);
            LinearLayout Layout_SupMod = (LinearLayout)  childView.findViewById(R.id.Layout_SupMod);
            TextView Btn_SupDel = (TextView)  childView.findViewById(R.id.Btn_SupDel);
            TextView Btn_SupMod = (TextView)  childView.findViewById(R.id.Btn_SupMod);

            Layout_SupTitle.setVisibility(View.VISIBLE);

            TxtView_SupTitle.setText(Var.SupListDTOs.get(Position).getTitle());
            TextView_SupContent.setText(Var.SupViewDTO_Title);

            final LinearLayout Layout_SupPhoto =      (LinearLayout) childView.findViewById(R.id.Layout_SupPhoto);
            TextView TextView_ChildPhoto =      (TextView) childView.findViewById(R.id.TextView_ChildPhoto);

            if ( Var.SupViewDTO_Img.size() > 0) {
                TextView_ChildPhoto.setText("첨부이미지 (총 " + Var.SupViewDTO_Img.size() + "개)");
                for (int l = 0; l < Var.SupViewDTO_Img.size(); l++) {
                    int dpWidthInPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 144, context.getResources().getDisplayMetrics());
                    int dpHeightInPx = dpWidthInPx;

                    int pixels5 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());

                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    lp.width = dpWidthInPx;
                    lp.height = dpHeightInPx;
                    lp.setMargins(pixels5 / 2, pixels5, pixels5 / 2, pixels5);

                    ImageView Btn_PhotoAdd = new ImageView(context);
                    Btn_PhotoAdd.setAdjustViewBounds(true);
                    Btn_PhotoAdd.setId(l);
                    Layout_SupPhoto.setBackgroundColor(Color.parseColor("#ffffff"));
                    Btn_PhotoAdd.setLayoutParams(lp);

                    if (Var.SupViewDTO_Img.get(l).equals("Loading")){
                        Glide.with(context)
                                .load(R.drawable.img_loading)
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(Btn_PhotoAdd);
                    } else {
                        Glide.with(context)
                                .load(Var.SupViewDTO_Img.get(l))
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(Btn_PhotoAdd);
                    }

                    // Each image in this branch has its own listener, so a tap opens that image.
                    final String PostImgPath = Var.SupViewDTO_Img.get(l);
                    Btn_PhotoAdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showImage(PostImgPath);
                        }
                    });

                    Layout_SupPhoto.setTag(Var.SupViewDTO_Img.get(l));

                    Layout_SupPhoto.setVisibility(View.VISIBLE);
                    Layout_SupPhoto.addView(Btn_PhotoAdd);
                }
                // Only this branch clears the shared image list after use. The thread branch
                // leaves Var.SupViewDTO_Img as it found it.
                Var.SupViewDTO_Img.clear();
            }

            holder.Layout_Option3Child.addView(childView);
        }

    }
    /**
     * Each call builds a new full-screen dialog with no title and a black window background, loads
     * the path through Glide with the same cache settings, and shows it. The dismiss listener does
     * nothing.
     */
    public void showImage( String path ){
        final Dialog dialog;
        dialog = new Dialog(context, android.R.style.Theme_Light);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); 
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {             
            }
        });
        
        final View view = View.inflate(context, R.layout.showimage, null);

        ImageView DetailImg = (ImageView) view.findViewById(R.id.DetailImg);

        Glide.with(context)
        .load(path)
        .skipMemoryCache(true)
        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
        .into(DetailImg);

        // FILL_PARENT has the same value as MATCH_PARENT, so the image view fills the dialog in
        // both directions.
        dialog.addContentView(view, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
        
        dialog.show();
    }
    @Override
    public int getItemCount() {
        // Read live from the static list on each call. Every bind indexes that same list, so the
        // count and the binds stay consistent only while the list is changed together with an
        // adapter notification.
        return Var.SupListDTOs.size();
    }
}
