/*
 * Builds an item's option picker. It parses the option JSON in Var.itemOptJson into one DTO per
 * option key and into per-level lists of names, prices and labels, then lays out up to five
 * collapsible header-and-list panels, one per option level. Picking in a level that is not the
 * last calls DataSet, which records the pick's two-digit code and refills the next level from DTOs
 * whose underscore-joined keys start with the codes chosen so far. Picking in the last level, or
 * in an "independent" set, appends a five-field entry to ItemBtmNavi's lists after a duplicate-key
 * check. Parsing runs in JsonDataTask.onPreExecute and panel building in onPostExecute, and
 * SoldOutCheck repeats that parse, layout and build order.
 */
package com.belririx.ItemDetail;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.belririx.DB.Main.ItemDetail.itemOptsDTO;
import com.belririx.DB.Var;
import com.belririx.ItemDetail.fragment.OptionBarNaviAdpater;
import com.belririx.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A LinearLayout whose only child is the inflated option layout; every ListView, header and
 * divider field points into that child, so all of them are looked up again whenever SoldOutCheck
 * inflates a new one.
 */
public class OptionBarNavi extends LinearLayout{
	View OptionBarNavi_2;
	Context oContext;
	TextView TextView_OptionHeader01_02, TextView_OptionHeader02_02, TextView_OptionHeader01_03, TextView_OptionHeader02_03;
	private TextView TextView_OptionHeader01_04, TextView_OptionHeader02_04,TextView_OptionHeader01_05, TextView_OptionHeader02_05;
	View Divider_OptionHeader02 ,Divider_OptionHeader02_02, Divider_OptionHeader01_02, Divider_OptionHeader02_03, Divider_OptionHeader01_03;
	private View Divider_OptionHeader02_04, Divider_OptionHeader01_04,Divider_OptionHeader02_05, Divider_OptionHeader01_05;
	ImageView Indicator_OptionHeader01, Indicator_OptionHeader01_02,Indicator_OptionHeader01_03;
	private ImageView Indicator_OptionHeader01_04,Indicator_OptionHeader01_05;
	ListView ListView_Body01, ListView_Body02, ListView_Body03;
	private ListView ListView_Body04,ListView_Body05;
	OptionBarNaviAdpater OptionBarNaviAdpater02,OptionBarNaviAdpater03;
	private OptionBarNaviAdpater OptionBarNaviAdpater04,OptionBarNaviAdpater05;
    /**
     * Value of the top-level "type" key; the string "independent" turns the picker into one flat
     * list where every pick is final. Being static, it holds whatever the latest parse stored, and
     * the constructor resets it to empty before parsing.
     */
    public static String jsonObj_type;
    /**
     * One slot per option level holding the picked entry's position as a two-digit code such as
     * "00" or "01"; a null slot means the level has not been picked yet, which the header handlers
     * of levels two to five test before opening. OptionLayoutSet recreates it with every slot
     * null.
     */
    String[] SlectCheck;
    /**
     * Option names per level, from each "set" entry's "opts" array; its size is the level count
     * that decides which branch runs almost everywhere in this class. Static, and replaced by the
     * constructor with a new list.
     */
    static ArrayList<ArrayList<String>> ItemOpts = new ArrayList<ArrayList<String>>();
    /**
     * Per-level price lists parallel to ItemOpts; only the first level's list is read, to price
     * the first panel's rows when there are several levels.
     */
    ArrayList<ArrayList<String>> ItemdomPrice = new ArrayList<ArrayList<String>>();
    /**
     * Per-level text that starts as the level label and is overwritten by DataSet with the picked
     * name, plus a price suffix at the last level; joining its entries with "/" gives the name of
     * an added option.
     */
    ArrayList<String> ItemName = new ArrayList<String>();
    /**
     * Per-level header titles, set once while parsing and, unlike ItemName, never overwritten by a
     * pick.
     */
    ArrayList<String> ItemNameTitle = new ArrayList<String>();
    /**
     * Holds the first level's names after OptionLayoutSet, but DataSet clears it on a level-one
     * pick and refills it with level-two names, so what it holds depends on how far selection has
     * gone.
     */
    ArrayList<String> OptionOptsList = new ArrayList<String>();
    ArrayList<String> OptionOptsList_SoldOut= new ArrayList<String>();
    /**
     * Names shown in levels three, four and five; DataSet clears every deeper list when a level is
     * picked, so choices made under an earlier pick do not linger.
     */
    ArrayList<String> OptionOptsList_3depth = new ArrayList<String>();
    ArrayList<String> OptionOptsList_4depth = new ArrayList<String>();
    ArrayList<String> OptionOptsList_5depth = new ArrayList<String>();
    /**
     * Price, sample price, maximum quantity, option key and hidden flag of the rows in the list
     * most recently filled; they are appended together so one child position indexes the same row
     * in each list.
     */
    ArrayList<String> OptiondomPriceList = new ArrayList<String>();
    ArrayList<String> OptionSamplePriceList = new ArrayList<String>();
    ArrayList<String> OptionqtyList = new ArrayList<String>();
    ArrayList<String> OptionNoList = new ArrayList<String>();
    ArrayList<String> OptionHideList = new ArrayList<String>();
    /**
     * One DTO per entry of the "data" object, in names() order; its No is the entry's key, which
     * the selection code reads as two-digit level codes joined by underscores, such as "01_03_00".
     */
    ArrayList<itemOptsDTO> itemOptsDTOList=new ArrayList<itemOptsDTO>();
    /**
     * Name lists indexed by level; handlers read OptionData.get(level).get(child), so after
     * DataSet handles a non-final level it holds five lists, one for each possible level.
     */
    ArrayList<ArrayList<String>> OptionData=new ArrayList<ArrayList<String>>();

    /**
     * Copied from ItemDetailActivity.SoldoutChek in SetUI; when it is 1 the filters keep only
     * entries with dom "1" and hid "0", plus a quantity other than "0" where a quantity test is
     * present, otherwise entries with hid "1" are listed too.
     */
    int SoldoutCheck=0 ;


    
    /**
     * Inflates the layout, resets the static type and level list, then starts JsonDataTask.
     * Because AsyncTask calls onPreExecute on the thread that starts it, JsonDataSet has finished
     * before addView is called here, while SetUI only runs later from onPostExecute.
     */
    public OptionBarNavi(Context context) {
        super(context);
        oContext=context;
        // Kept in a field so the panel methods can find their views inside it.
        OptionBarNavi_2=View.inflate(oContext, R.layout.optionbarnavi, null);
        jsonObj_type="";
        ItemOpts = new ArrayList<ArrayList<String>>();
        new JsonDataTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
		addView(OptionBarNavi_2);
    }
	
	/**
	 * Serves only to order work: doInBackground does nothing, so parsing happens when the task is
	 * started and the panels are built on a later main-thread pass after the serial executor has
	 * run the empty background step.
	 */
	public class JsonDataTask extends AsyncTask<String, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// Runs on the thread that called executeOnExecutor, here the constructor's, so the
			// parsed lists exist before the view is attached.
			JsonDataSet();
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Builds the panels from the lists JsonDataSet filled; onPostExecute runs on the main
			// thread, so views are changed directly.
			SetUI();
		}

		@Override
		protected Void doInBackground(String... arg0) {
			return null;
		}
	}
	
	/**
	 * Parses Var.itemOptJson in three passes. The "data" object becomes itemOptsDTOList, the "set"
	 * array becomes the parallel per-level lists ItemOpts, ItemdomPrice, ItemName and
	 * ItemNameTitle, and stored cart options are matched to DTOs and pushed into ItemBtmNavi.
	 * getString throws on a missing key instead of returning null, so any missing field ends the
	 * method in the catch, leaving the lists as far as they got.
	 */
	void  JsonDataSet()
	  {
	  	JSONObject jsonObj,jsonObj2;
	  	JSONArray jsonObj_Array;
	  	
	  	try {		
			jsonObj=new JSONObject(Var.itemOptJson);
						
	  		JSONArray jsonObj3=jsonObj.getJSONArray("set");
	  		
	  		// Each key of this object is an option key and each value an object with name, flag,
	  		// price and quantity fields.
	  		jsonObj2= new JSONObject(jsonObj.getJSONObject("data").toString());
	  		jsonObj_type=jsonObj.getString("type");
	  		
	  		Log.i("jsonObj", jsonObj.toString());
	  		Log.i("jsonObj_type", jsonObj_type);  		
	  		Log.i("jsonObj2.length()", String.valueOf(jsonObj2.length()));
	  		
	  		// Cleared before refilling because SoldOutCheck calls this method again on the same
	  		// instance.
	  		itemOptsDTOList.clear();
	  		
  			for(int i=0; i<jsonObj2.length(); i++)
  			{
  					itemOptsDTO itemOptsDTO=new itemOptsDTO();
  					// The DTO order follows names(), which later code relies on: index j in
  					// itemOptsDTOList has the key names().getString(j).
  					JSONObject jsonObj3_2=new JSONObject(jsonObj2.getString(jsonObj2.names().getString(i)));
 
  					if(jsonObj2.names().getString(i)!=null)
  					{
  						itemOptsDTO.setNo(jsonObj2.names().getString(i));
  					}
  					
					if(jsonObj3_2.getString("name")!=null)
					{
						itemOptsDTO.setName(jsonObj3_2.getString("name"));
					}
					
					System.out.println("namaaa - "+jsonObj3_2.getString("name"));
					
					if(jsonObj3_2.getString("dom")!=null)
					{
						itemOptsDTO.setDom(jsonObj3_2.getString("dom"));
					}
					
					// Stores the price with an explicit sign: "500" becomes "+500", "-300" stays
					// as it is and "0" becomes "+0", the value DataSet compares against to leave
					// out the price suffix.
					if(jsonObj3_2.getString("domPrice")!=null)
					{
						if(jsonObj3_2.getString("domPrice").contains("-"))
						{
							itemOptsDTO.setDomPrice(jsonObj3_2.getString("domPrice"));
						}
						else
						{
							itemOptsDTO.setDomPrice("+"+jsonObj3_2.getString("domPrice"));
						}
					}
					
					
					if(jsonObj3_2.getString("sup")!=null)
					{
						itemOptsDTO.setSup(jsonObj3_2.getString("sup"));
					}
					
					if(jsonObj3_2.getString("supPrice")!=null)
					{
						itemOptsDTO.setSamPrice(jsonObj3_2.getString("supPrice"));
					}
					

					if(jsonObj3_2.getString("sam")!=null)
					{
						itemOptsDTO.setSam(jsonObj3_2.getString("sam"));
					}
					
					if(jsonObj3_2.getString("samPrice")!=null)
					{
						itemOptsDTO.setSamPrice(jsonObj3_2.getString("samPrice"));
					}
					
					// hid is tested against "0" and "1" by the filters; rows with "1" are listed
					// only when SoldoutCheck is not 1, and the final-pick guards refuse them.
					if(jsonObj3_2.getString("hid")!=null)
					{
						itemOptsDTO.setHid(jsonObj3_2.getString("hid"));
					}
					
					System.out.println("namaaa  hid - "+jsonObj3_2.getString("hid"));
					
					// A qty of "0" blocks a final pick in the item click handlers and drops the
					// row in the SoldoutCheck filters that test quantity.
					if(jsonObj3_2.getString("qty")!=null)
					{
						itemOptsDTO.setQty(jsonObj3_2.getString("qty"));
						System.out.println("jsonObj3.  - "+jsonObj3_2.getString("qty"));
					}
					
					itemOptsDTOList.add(itemOptsDTO);
			}

  			// Cleared so a second call does not append a second copy of every level.
  			ItemOpts.clear();
			ItemdomPrice.clear();
			ItemName.clear();
			ItemNameTitle.clear();
			// Each "set" entry is one option level; its index here is the level number used by the
			// panels, SlectCheck and DataSet.
			for(int i=0; i<jsonObj3.length(); i++)
			{
				jsonObj_Array= jsonObj3.getJSONObject(i).getJSONArray("opts");
				
				ArrayList<String> OptionOptsList=new ArrayList<String>();
				
				for(int j=0; j<jsonObj_Array.length(); j++)
				{
					Log.i("OptsList", jsonObj_Array.get(j).toString());
					OptionOptsList.add(jsonObj_Array.get(j).toString());					
				}
				
				// With a single level, its "domPrice" is read as one string and wrapped in a
				// one-element list; with several levels it is an array holding one price per
				// option name.
				if(jsonObj3.length()==1)
				{
					// With one set entry the loop runs once, so this test only keeps the level
					// from being added twice.
					if(ItemOpts.size()==0)
					{
						ItemOpts.add(OptionOptsList);	
					}
					OptionOptsList=new ArrayList<String>();
					OptionOptsList.add(jsonObj3.getJSONObject(i).getString("domPrice"));
				}
				else
				{
					ItemOpts.add(OptionOptsList);
					JSONArray DomArray=jsonObj3.getJSONObject(i).getJSONArray("domPrice");
					OptionOptsList=new ArrayList<String>();				
					for(int j=0; j<DomArray.length(); j++)
					{
						OptionOptsList.add(DomArray.get(j).toString());					
					}	
				}
			
				ItemdomPrice.add(OptionOptsList);
				
				// For the independent type every level gets the same fixed label instead of its
				// own name.
				if(jsonObj_type.equals("independent"))
				{
					ItemName.add("옵션");
					ItemNameTitle.add("옵션");
				}
				else
				{
					ItemName.add(jsonObj3.getJSONObject(i).getString("name"));
					ItemNameTitle.add(jsonObj3.getJSONObject(i).getString("name"));
				}
	
			}
			
			// Restores options only when the first cart entry's changed flag is "false" and
			// ItemDetailActivity still holds cart options; that list is cleared at the end, so a
			// later call from SoldOutCheck does not add them again unless it is refilled.
			if(Var.CartListDTO.get(0).getChanged().equals("false") && ItemDetailActivity.CartOptsDTOList.size()!=0)
			{
				// Walks the cart options from last to first and, for each, takes the first DTO
				// with the same key; a cart option with no matching key adds nothing.
				for(int i=ItemDetailActivity.CartOptsDTOList.size()-1; i>=0; i--)
				{
					for(int j=0; j<itemOptsDTOList.size(); j++)
					{
						if(ItemDetailActivity.CartOptsDTOList.get(i).getNo().equals(itemOptsDTOList.get(j).getNo()))
						{
							ArrayList<String> CartAddList = new ArrayList<String>();
							  
							System.out.println("CartAddListCartAddList - "+itemOptsDTOList.get(j).getDomPrice());
							
							 // A zero price in any signed form gives the bare name. Otherwise the
							 // formatted price goes in parentheses: "+1500" gives "Name (+1,500)"
							 // and "-1500" gives "Name (-1,500)", since getCommaNumeric drops the
							 // plus sign and keeps the minus.
							 if(itemOptsDTOList.get(j).getDomPrice().equals("0") ||
							    itemOptsDTOList.get(j).getDomPrice().equals("+0") ||
							    itemOptsDTOList.get(j).getDomPrice().equals("-0"))
							 {
								 CartAddList.add(itemOptsDTOList.get(j).getName()); 
							 } 
							 else 
							 { 
								 if(itemOptsDTOList.get(j).getDomPrice().contains("-"))
								 {
									 CartAddList.add(itemOptsDTOList.get(j).getName()+" ("+getCommaNumeric(itemOptsDTOList.get(j).getDomPrice())+")"); 
								 }
								 else
								 {
									 CartAddList.add(itemOptsDTOList.get(j).getName()+" (+"+getCommaNumeric(itemOptsDTOList.get(j).getDomPrice())+")"); 
								 }
								 
							 }
							 
							 // Completes the five-field layout DataSet also builds: name, price,
							 // maximum quantity, option key, sample price. Index 3, the key, is
							 // what DataSet's duplicate check compares.
							 CartAddList.add(itemOptsDTOList.get(j).getDomPrice());
							 CartAddList.add(itemOptsDTOList.get(j).getQty()); 
							 // The key at names() index j equals the No of the DTO at index j,
							 // because both lists come from the same names() order.
							 CartAddList.add(jsonObj2.names().getString(j));
							 CartAddList.add(itemOptsDTOList.get(j).getSamPrice());
							 ItemBtmNavi.OptionOptsAddList.add(CartAddList);
							 // The chosen quantity comes from the cart entry, while OptionqtyList
							 // receives the DTO's own stock quantity.
							 ItemBtmNavi.ItemOptsQty.add(Integer.parseInt(ItemDetailActivity.CartOptsDTOList.get(i).getQty()));
							 ItemBtmNavi.OptionqtyList.add(itemOptsDTOList.get(j).getQty());
							 // Passes mode 2 here, while picks pass 1 and an item without options
							 // passes 0.
							 ItemDetailActivity.ItemBtmNavi_2.addView(2);
							 // Stops at the first matching DTO, so each cart option adds at most
							 // one entry.
							 break;
						}
					}
				}
				
				ItemDetailActivity.CartOptsDTOList.clear();
			}		 
       } 
       catch (Throwable e) 
       {
            // Only logs; the caller goes on with whatever the lists held when the failure
            // happened.
            Log.e("ItemOpts", String.valueOf(e));
        }
	  	
	  }
	
	/**
	 * Reads the sold-out flag, then either registers the item itself as the only entry when it has
	 * no option levels, or builds the option panels. It must run after JsonDataSet, since both
	 * branches read the lists that method fills.
	 */
	void SetUI()
	{	
		SoldoutCheck = ItemDetailActivity.SoldoutChek;

		if(ItemOpts.size()==0)
		{
			// Entry for an item without options: title, price "0", a quantity, then an empty key.
			// When no cart quantity applies and the unit quantity is empty, no quantity is added
			// and the list holds three values.
			ArrayList<String> OptionOptsAddList=new ArrayList<String>();
			OptionOptsAddList.add(Var.ItemViewDTO.getTitle());
			
			OptionOptsAddList.add("0");
			// Uses the stored cart quantity when a cart entry exists and its changed flag is not
			// "true"; otherwise it falls back to the item's unit quantity.
			if(Var.CartListDTO.size()!=0 && !Var.CartListDTO.get(0).getChanged().equals("true"))
			{
				OptionOptsAddList.add(Var.CartListDTO.get(0).getQty());	
				ItemBtmNavi.ItemOptsQty.add(Integer.parseInt(Var.CartListDTO.get(0).getQty()));
			}
			else
			{
				if("".equals(Var.ItemViewDTO.getUnitQty()))
				{
					
				}	
				else
				{
					OptionOptsAddList.add(Var.ItemViewDTO.getUnitQty());		
					ItemBtmNavi.ItemOptsQty.add(Integer.parseInt(Var.ItemViewDTO.getUnitQty()));
				}	
			}
			
			OptionOptsAddList.add("");
			System.out.println("Var.ItemViewDTO.getUnitQty() - "+Var.ItemViewDTO.getTitle());

			ItemBtmNavi.OptionOptsAddList.add(OptionOptsAddList);   
			ItemDetailActivity.ItemBtmNavi_2.addView(0);
		}
		else
		{			
			// OptionLayoutSet has to come first: it sizes SlectCheck and fills OptionData, which
			// OptionListViewSet and every panel method read.
			OptionLayoutSet();
			OptionListViewSet();
		}
		
	}
	
	/**
	 * Sets up one panel per level in level order, up to five; the independent type gets only the
	 * first panel, and a non-independent type with more than five levels gets none. All panels are
	 * wired before any click can happen, which the item handlers need, since each writes to the
	 * header, divider and adapter fields of the next panel.
	 */
	void OptionListViewSet()
	{
		System.out.println("SlectCheck - "+SlectCheck.length);
		
		if(SlectCheck.length==1 || jsonObj_type.equals("independent"))
		{
			Option01Set(0);
		}
		else if(SlectCheck.length==2)
		{
			  Option01Set(0);
			Option02Set(1);
		}
		else if(SlectCheck.length==3)
		{
			  Option01Set(0);
			Option02Set(1);
			Option03Set(2);
		}
		else if(SlectCheck.length==4)
		{
			  Option01Set(0);
			Option02Set(1);
			Option03Set(2);
			Option04Set(3);
		}
		else if(SlectCheck.length==5)
		{
			  Option01Set(0);
			Option02Set(1);
			Option03Set(2);
			Option04Set(3);
			Option05Set(4);
		}
	}

	/**
	 * Gives a list a fixed height that shrinks as more level headers take room: 290 dp for the
	 * independent type, and 254, 218, 181 or 144 dp for two to five levels. applyDimension turns
	 * dp into pixels and the cast truncates, so at density 2.0 the two-level height is 508 px. One
	 * non-independent level keeps MATCH_PARENT.
	 */
	void ListViewHeightSet(ListView listView)
	{
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);

		if(jsonObj_type.equals("independent"))
		{
			params.height= (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 290, oContext.getResources().getDisplayMetrics());
		}
		else
		{
			if(SlectCheck.length==2)
			{
				params.height= (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 254, oContext.getResources().getDisplayMetrics());
			}
			else if(SlectCheck.length==3)
			{
				params.height= (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 218, oContext.getResources().getDisplayMetrics());
			}
			else if(SlectCheck.length==4)
			{
				params.height= (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 181, oContext.getResources().getDisplayMetrics());
			}
			else if(SlectCheck.length==5)
			{
				params.height= (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 144, oContext.getResources().getDisplayMetrics());
			}
		}

		listView.setLayoutParams(params);
	}
	
	/**
	 * Wires the first panel: title, list adapter over OptionData, a header click that closes the
	 * next panels and toggles this list, and an item click that either adds a final pick or moves
	 * on to level two. OptionListViewSet always passes 0.
	 */
	void Option01Set(final int groupPosition)
	{
        LinearLayout Layout_Option01=(LinearLayout)this.OptionBarNavi_2.findViewById(R.id.Layout_Option01);
        LinearLayout Layout_OptionHeader=(LinearLayout)this.OptionBarNavi_2.findViewById(R.id.Layout_OptionHeader);
        final TextView TextView_OptionHeader01=(TextView)this.OptionBarNavi_2.findViewById(R.id.TextView_OptionHeader01);
        final TextView TextView_OptionHeader02=(TextView)this.OptionBarNavi_2.findViewById(R.id.TextView_OptionHeader02);
        Indicator_OptionHeader01=(ImageView)this.OptionBarNavi_2.findViewById(R.id.Indicator_OptionHeader01);
        Divider_OptionHeader02=this.OptionBarNavi_2.findViewById(R.id.Divider_OptionHeader02);
      
        ListView_Body01 = (ListView)this.OptionBarNavi_2.findViewById(R.id.ListView_Body01);
		
       ListViewHeightSet(ListView_Body01);
       
       // Titles longer than seven characters are cut to the first seven, so "Material Type" shows
       // as "Materia".
       if(ItemNameTitle.get(groupPosition).length()>7)
       {
       	TextView_OptionHeader01.setText(ItemNameTitle.get(groupPosition).substring(0, 7));
       }
       else
       {
       	TextView_OptionHeader01.setText(ItemNameTitle.get(groupPosition));
       }
		
		// Passes the same list objects that DataSet later clears and refills in place, with the
		// level count taken from ItemName.
		ListView_Body01.setAdapter(new OptionBarNaviAdpater(oContext, groupPosition,ItemName.size(),OptionData,OptiondomPriceList,OptionqtyList,OptionHideList));		
		
		Layout_OptionHeader.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{

				// Closes the level-two and level-three lists before toggling this one; a deeper
				// header's title stays dark when its subtitle already shows a picked name,
				// otherwise it turns grey.
				if(ItemOpts.size()==2)
				{
					ListView_Body02.setVisibility(View.GONE);
					Divider_OptionHeader02_02.setBackgroundResource(R.color.PD_G3);
					Indicator_OptionHeader01_02.setImageResource(R.mipmap.img_downarrows);
					if(TextView_OptionHeader02_02.getVisibility()==View.VISIBLE){
						TextView_OptionHeader01_02.setTextColor(oContext.getResources().getColor(R.color.PD_G1));
					}else{
						TextView_OptionHeader01_02.setTextColor(oContext.getResources().getColor(R.color.PD_G3));
					}

				}
				else if(ItemOpts.size()==3)
				{
					ListView_Body02.setVisibility(View.GONE);
					ListView_Body03.setVisibility(View.GONE);
					Divider_OptionHeader02_02.setBackgroundResource(R.color.PD_G3);
					Divider_OptionHeader02_03.setBackgroundResource(R.color.PD_G3);
					Indicator_OptionHeader01_02.setImageResource(R.mipmap.img_downarrows);
					Indicator_OptionHeader01_03.setImageResource(R.mipmap.img_downarrows);
					if(TextView_OptionHeader02_02.getVisibility()==View.VISIBLE){
						TextView_OptionHeader01_02.setTextColor(oContext.getResources().getColor(R.color.PD_G1));
					}else{
						TextView_OptionHeader01_02.setTextColor(oContext.getResources().getColor(R.color.PD_G3));
					}
					TextView_OptionHeader01_03.setTextColor(oContext.getResources().getColor(R.color.PD_G3));
				}

				if (Divider_OptionHeader01_03 != null)
					Divider_OptionHeader01_03.setVisibility(View.INVISIBLE);

				// Toggle: a closed list opens with an up arrow and a highlighted divider, an open
				// list closes with a down arrow and a grey divider.
				if(ListView_Body01.getVisibility()==View.GONE)
				{
					Indicator_OptionHeader01.setImageResource(R.mipmap.img_uparrows);
					if (Divider_OptionHeader01_02 != null)
						Divider_OptionHeader01_02.setVisibility(View.VISIBLE);
					ListView_Body01.setVisibility(View.VISIBLE);
					TextView_OptionHeader01.setTextColor(oContext.getResources().getColor(R.color.PD_G1));
					Divider_OptionHeader02.setBackgroundResource(R.color.PD_GR1);
				}
				else
				{
					if (Divider_OptionHeader01_02 != null)
						Divider_OptionHeader01_02.setVisibility(View.INVISIBLE);
					ListView_Body01.setVisibility(View.GONE);
					Indicator_OptionHeader01.setImageResource(R.mipmap.img_downarrows);
					if(TextView_OptionHeader02.getVisibility()==View.VISIBLE){
						TextView_OptionHeader01.setTextColor(oContext.getResources().getColor(R.color.PD_G1));
					}else{
						TextView_OptionHeader01.setTextColor(oContext.getResources().getColor(R.color.PD_G3));
					}
					Divider_OptionHeader02.setBackgroundResource(R.color.PD_G3);
				}
			}
		});

		ListView_Body01.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int childPosition, long id)
			{
				//기본 일반형
				if(ItemOpts.size()==1 ||jsonObj_type.equals("independent"))
				{
					// Single level or independent type: the pick is final, and a row whose hid is
					// "1" or whose quantity is "0" is ignored, so it stays listed but cannot be
					// added.
					if(!OptionHideList.get(childPosition).equals("1") && !OptionqtyList.get(childPosition).equals("0")) {
						DataSet(groupPosition, childPosition, OptionData.get(groupPosition).get(childPosition));
					}
				}
				else
				{
					// Several levels: DataSet fills level two from the DTOs under the picked code,
					// then this list closes, its subtitle shows the pick and level two opens. No
					// hidden or quantity guard applies, since a first-level row only leads to
					// deeper levels.
					DataSet(groupPosition, childPosition, OptionData.get(groupPosition).get(childPosition));

					if (Divider_OptionHeader01_02 != null)
						Divider_OptionHeader01_02.setVisibility(View.INVISIBLE);

					if (Divider_OptionHeader01_03 != null)
						Divider_OptionHeader01_03.setVisibility(View.VISIBLE);

					Divider_OptionHeader02.setBackgroundResource(R.color.PD_G3);
					Divider_OptionHeader02_02.setBackgroundResource(R.color.PD_GR1);
					Indicator_OptionHeader01.setImageResource(R.mipmap.img_downarrows);
					Indicator_OptionHeader01_02.setImageResource(R.mipmap.img_uparrows);
					TextView_OptionHeader02.setText(OptionData.get(groupPosition).get(childPosition));
					TextView_OptionHeader02.setVisibility(View.VISIBLE);
					TextView_OptionHeader01_02.setTextColor(oContext.getResources().getColor(R.color.PD_G1));
					ListView_Body01.setVisibility(View.GONE);

					// The adapter is attached on the first move into level two only; later picks
					// reuse it and call notifyDataSetChanged after DataSet has refilled the lists.
					if(ListView_Body02.getAdapter()==null){
						ListView_Body02.setAdapter(OptionBarNaviAdpater02);
					}
					OptionBarNaviAdpater02.notifyDataSetChanged();
					ListView_Body02.setVisibility(View.VISIBLE);
				}
			}
        });
	}

	/**
	 * Wires the second panel like the first; its adapter is created here but attached only when
	 * level one is first picked. OptionListViewSet passes 1.
	 */
	void Option02Set(final int groupPosition)
	{
        LinearLayout Layout_OptionHeader01_02=(LinearLayout)this.OptionBarNavi_2.findViewById(R.id.Layout_OptionHeader01_02);
		LinearLayout Layout_Option02=(LinearLayout)this.OptionBarNavi_2.findViewById(R.id.Layout_Option02);
		Layout_Option02.setVisibility(View.VISIBLE);
		
		TextView_OptionHeader01_02=(TextView)this.OptionBarNavi_2.findViewById(R.id.TextView_OptionHeader01_02);
		TextView_OptionHeader02_02=(TextView)this.OptionBarNavi_2.findViewById(R.id.TextView_OptionHeader02_02);
		Divider_OptionHeader02_02=this.OptionBarNavi_2.findViewById(R.id.Divider_OptionHeader02_02);
		Divider_OptionHeader01_02=this.OptionBarNavi_2.findViewById(R.id.Divider_OptionHeader01_02);
        Indicator_OptionHeader01_02=(ImageView)this.OptionBarNavi_2.findViewById(R.id.Indicator_OptionHeader01_02);
      
        ListView_Body02 = (ListView)this.OptionBarNavi_2.findViewById(R.id.ListView_Body02);
        OptionBarNaviAdpater02 = new OptionBarNaviAdpater(oContext, groupPosition,ItemName.size(),OptionData,OptiondomPriceList,OptionqtyList,OptionHideList);
       
       ListViewHeightSet(ListView_Body02);
       
       if(ItemNameTitle.get(groupPosition).length()>7)
       {
    	   TextView_OptionHeader01_02.setText(ItemNameTitle.get(groupPosition).substring(0, 7));
       }
       else
       {
    	   TextView_OptionHeader01_02.setText(ItemNameTitle.get(groupPosition));
       }
       // The subtitle starts as the level label from ItemName and is replaced by the picked name
       // when a pick here moves on to level three.
       TextView_OptionHeader02_02.setText(ItemName.get(groupPosition));

       Layout_OptionHeader01_02.setOnClickListener(new OnClickListener()
       {
			@Override
			public void onClick(View arg0)
			{
				// Does nothing until the previous level has a code in SlectCheck, so panels open
				// in level order.
				if(SlectCheck[groupPosition-1]!=null)
				{
					ListView_Body01.setVisibility(View.GONE);
					Divider_OptionHeader02.setBackgroundResource(R.color.PD_G3);
					// ItemName holds one entry per level, so a size of 3 means a third panel
					// exists whose list must close too.
					if(ItemName.size()==3)
					{
						Divider_OptionHeader02_03.setBackgroundResource(R.color.PD_G3);
						ListView_Body03.setVisibility(View.GONE);
						Divider_OptionHeader02_03.setBackgroundResource(R.color.PD_G3);
						TextView_OptionHeader01_03.setTextColor(oContext.getResources().getColor(R.color.PD_G3));
						Indicator_OptionHeader01_03.setImageResource(R.mipmap.img_downarrows);
						Indicator_OptionHeader01.setImageResource(R.mipmap.img_downarrows);
					}
					Divider_OptionHeader01_02.setVisibility(View.INVISIBLE);

					if(ListView_Body02.getVisibility()==View.GONE)
					{
						if(Divider_OptionHeader01_03!=null)
							Divider_OptionHeader01_03.setVisibility(View.VISIBLE);

						ListView_Body02.setVisibility(View.VISIBLE);
						Indicator_OptionHeader01_02.setImageResource(R.mipmap.img_uparrows);
						Divider_OptionHeader02_02.setBackgroundResource(R.color.PD_GR1);
						TextView_OptionHeader01_02.setTextColor(oContext.getResources().getColor(R.color.PD_G1));
					}
					else
					{
						if(Divider_OptionHeader01_03!=null)
							Divider_OptionHeader01_03.setVisibility(View.INVISIBLE);

						ListView_Body02.setVisibility(View.GONE);
						Indicator_OptionHeader01_02.setImageResource(R.mipmap.img_downarrows);

						if(TextView_OptionHeader02_02.getVisibility()==View.VISIBLE){
							TextView_OptionHeader01_02.setTextColor(oContext.getResources().getColor(R.color.PD_G1));
						}else{
							TextView_OptionHeader01_02.setTextColor(oContext.getResources().getColor(R.color.PD_G3));
						}
						Divider_OptionHeader02_02.setBackgroundResource(R.color.PD_G3);
					}
				}
			}
		});
       
      ListView_Body02.setOnItemClickListener(new AdapterView.OnItemClickListener()
      {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int childPosition, long id)
			{
				// Two levels in all: the pick here is final, with the same hidden and quantity
				// guard as the single-level case.
				if(ItemOpts.size()==2)
				{
					if(!OptionHideList.get(childPosition).equals("1") && !OptionqtyList.get(childPosition).equals("0")) {
						DataSet(groupPosition, childPosition, OptionData.get(groupPosition).get(childPosition));
					}
				}
				else
				{
					// More levels remain: fill level three, close this list, show the pick in the
					// subtitle and open the third panel.
					DataSet(groupPosition, childPosition, OptionData.get(groupPosition).get(childPosition));

					if (Divider_OptionHeader01_03 != null)
						Divider_OptionHeader01_03.setVisibility(View.INVISIBLE);

					Divider_OptionHeader02_02.setBackgroundResource(R.color.PD_G3);
					Divider_OptionHeader02_03.setBackgroundResource(R.color.PD_GR1);
					Indicator_OptionHeader01_02.setImageResource(R.mipmap.img_downarrows);
					Indicator_OptionHeader01_03.setImageResource(R.mipmap.img_uparrows);
					TextView_OptionHeader02_02.setText(OptionData.get(groupPosition).get(childPosition));
					TextView_OptionHeader02_02.setVisibility(View.VISIBLE);
					TextView_OptionHeader01_03.setTextColor(oContext.getResources().getColor(R.color.PD_G1));
					ListView_Body02.setVisibility(View.GONE);

					if(ListView_Body03.getAdapter()==null){
						ListView_Body03.setAdapter(OptionBarNaviAdpater03);
					}
					OptionBarNaviAdpater03.notifyDataSetChanged();
					ListView_Body03.setVisibility(View.VISIBLE);
				}
			}
      });
	}
	
	/**
	 * Wires the third panel; its header closes lists one and two before toggling its own, and its
	 * item click is final for three levels or moves into the fourth panel, whose fields
	 * Option04Set has already assigned.
	 */
	void Option03Set(final int groupPosition)
	{
        LinearLayout Layout_OptionHeader01_03=(LinearLayout)this.OptionBarNavi_2.findViewById(R.id.Layout_OptionHeader01_03);
		LinearLayout Layout_Option03=(LinearLayout)this.OptionBarNavi_2.findViewById(R.id.Layout_Option03);
		Layout_Option03.setVisibility(View.VISIBLE);
		
		TextView_OptionHeader01_03=(TextView)this.OptionBarNavi_2.findViewById(R.id.TextView_OptionHeader01_03);
		TextView_OptionHeader02_03=(TextView)this.OptionBarNavi_2.findViewById(R.id.TextView_OptionHeader02_03);
		Divider_OptionHeader02_03=this.OptionBarNavi_2.findViewById(R.id.Divider_OptionHeader02_03);
		Divider_OptionHeader01_03=this.OptionBarNavi_2.findViewById(R.id.Divider_OptionHeader01_03);
        Indicator_OptionHeader01_03=(ImageView)this.OptionBarNavi_2.findViewById(R.id.Indicator_OptionHeader01_03);

        ListView_Body03 = (ListView)this.OptionBarNavi_2.findViewById(R.id.ListView_Body03);
        OptionBarNaviAdpater03 = new OptionBarNaviAdpater(oContext, groupPosition,ItemName.size(),OptionData,OptiondomPriceList,OptionqtyList,OptionHideList);

       ListViewHeightSet(ListView_Body03);
       
       if(ItemNameTitle.get(groupPosition).length()>7)
       {
	       TextView_OptionHeader01_03.setText(ItemNameTitle.get(groupPosition).substring(0, 7));
       }
       else
       {
    	   TextView_OptionHeader01_03.setText(ItemNameTitle.get(groupPosition));
       }
       TextView_OptionHeader02_03.setText(ItemName.get(groupPosition));

       Layout_OptionHeader01_03.setOnClickListener(new OnClickListener()
       {
			@Override
			public void onClick(View arg0)
			{
				// Index groupPosition-1 is the second level's slot, so this header only opens
				// after a level-two pick.
				if(SlectCheck[groupPosition-1]!=null)
				{
					Divider_OptionHeader02.setBackgroundResource(R.color.PD_G3);
					Divider_OptionHeader02_02.setBackgroundResource(R.color.PD_G3);
					ListView_Body01.setVisibility(View.GONE);
					ListView_Body02.setVisibility(View.GONE);
					Indicator_OptionHeader01_02.setImageResource(R.mipmap.img_downarrows);
					Indicator_OptionHeader01.setImageResource(R.mipmap.img_downarrows);
					Divider_OptionHeader01_02.setVisibility(View.INVISIBLE);

					if(ListView_Body03.getVisibility()==View.GONE)
					{
						Divider_OptionHeader01_03.setVisibility(View.GONE);

						ListView_Body03.setVisibility(View.VISIBLE);
						Indicator_OptionHeader01_03.setImageResource(R.mipmap.img_uparrows);
						Divider_OptionHeader02_03.setBackgroundResource(R.color.PD_GR1);
						TextView_OptionHeader01_03.setTextColor(oContext.getResources().getColor(R.color.PD_G1));
					}
					else
					{
						ListView_Body03.setVisibility(View.GONE);
						Indicator_OptionHeader01_03.setImageResource(R.mipmap.img_downarrows);
						Divider_OptionHeader02_03.setBackgroundResource(R.color.PD_G3);
						if(TextView_OptionHeader02_03.getVisibility()==View.VISIBLE){
							TextView_OptionHeader01_03.setTextColor(oContext.getResources().getColor(R.color.PD_G1));
						}else{
							TextView_OptionHeader01_03.setTextColor(oContext.getResources().getColor(R.color.PD_G3));
						}
					}
				}
			}
       });
       
      ListView_Body03.setOnItemClickListener(new AdapterView.OnItemClickListener()
      {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int childPosition, long id)
			{
				//기본 일반형
				  if(ItemOpts.size()==3)
				  {
					  // Exactly three levels: the pick is final, and hidden or zero-quantity rows
					  // are ignored.
					  if(!OptionHideList.get(childPosition).equals("1") && !OptionqtyList.get(childPosition).equals("0")) {
						  DataSet(groupPosition, childPosition, OptionData.get(groupPosition).get(childPosition));
					  }
				  }
				  else
				  {
					  // Four or five levels: DataSet fills the fourth-level list and this panel
					  // hands over to panel four.
					  DataSet(groupPosition, childPosition, OptionData.get(groupPosition).get(childPosition));

					  if (Divider_OptionHeader01_04 != null)
						  Divider_OptionHeader01_04.setVisibility(View.INVISIBLE);

					  Divider_OptionHeader02_03.setBackgroundResource(R.color.PD_G3);
					  Divider_OptionHeader02_04.setBackgroundResource(R.color.PD_GR1);
					  Indicator_OptionHeader01_03.setImageResource(R.mipmap.img_downarrows);
					  Indicator_OptionHeader01_04.setImageResource(R.mipmap.img_uparrows);
					  TextView_OptionHeader02_03.setText(OptionData.get(groupPosition).get(childPosition));
					  TextView_OptionHeader02_03.setVisibility(View.VISIBLE);
					  TextView_OptionHeader01_04.setTextColor(oContext.getResources().getColor(R.color.PD_G1));
					  ListView_Body03.setVisibility(View.GONE);

					  if(ListView_Body04.getAdapter()==null){
						  ListView_Body04.setAdapter(OptionBarNaviAdpater04);
					  }
					  OptionBarNaviAdpater04.notifyDataSetChanged();
					  ListView_Body04.setVisibility(View.VISIBLE);
				  }
			}
      });
	}
	
	/**
	 * Wires the fourth panel; its header closes lists one and three before toggling its own, and
	 * its item click is final for four levels or moves into the fifth panel.
	 */
	void Option04Set(final int groupPosition)
	{
        LinearLayout Layout_OptionHeader01_04=(LinearLayout)this.OptionBarNavi_2.findViewById(R.id.Layout_OptionHeader01_04);
		LinearLayout Layout_Option04=(LinearLayout)this.OptionBarNavi_2.findViewById(R.id.Layout_Option04);
		Layout_Option04.setVisibility(View.VISIBLE);
		
		TextView_OptionHeader01_04=(TextView)this.OptionBarNavi_2.findViewById(R.id.TextView_OptionHeader01_04);
		TextView_OptionHeader02_04=(TextView)this.OptionBarNavi_2.findViewById(R.id.TextView_OptionHeader02_04);
		Divider_OptionHeader02_04=this.OptionBarNavi_2.findViewById(R.id.Divider_OptionHeader02_04);
		Divider_OptionHeader01_04=this.OptionBarNavi_2.findViewById(R.id.Divider_OptionHeader01_04);
        Indicator_OptionHeader01_04=(ImageView)this.OptionBarNavi_2.findViewById(R.id.Indicator_OptionHeader01_04);

        ListView_Body04 = (ListView)this.OptionBarNavi_2.findViewById(R.id.ListView_Body04);
        OptionBarNaviAdpater04= new OptionBarNaviAdpater(oContext, groupPosition,ItemName.size(),OptionData,OptiondomPriceList,OptionqtyList,OptionHideList);

       ListViewHeightSet(ListView_Body04);
       
       if(ItemNameTitle.get(groupPosition).length()>7)
       {
	       TextView_OptionHeader01_04.setText(ItemNameTitle.get(groupPosition).substring(0, 7));
       }
       else
       {
    	   TextView_OptionHeader01_04.setText(ItemNameTitle.get(groupPosition));
       }
       TextView_OptionHeader02_04.setText(ItemName.get(groupPosition));

       Layout_OptionHeader01_04.setOnClickListener(new OnClickListener()
       {
			@Override
			public void onClick(View arg0)
			{
				if(SlectCheck[groupPosition-1]!=null)
				{
					Divider_OptionHeader02.setBackgroundResource(R.color.PD_G3);
					Divider_OptionHeader02_03.setBackgroundResource(R.color.PD_G3);
					ListView_Body01.setVisibility(View.GONE);
					ListView_Body03.setVisibility(View.GONE);
					Indicator_OptionHeader01_03.setImageResource(R.mipmap.img_downarrows);
					Indicator_OptionHeader01.setImageResource(R.mipmap.img_downarrows);
					Divider_OptionHeader01_03.setVisibility(View.INVISIBLE);

					 if(ListView_Body04.getVisibility()==View.GONE)
					 {
						Divider_OptionHeader01_04.setVisibility(View.GONE);

						ListView_Body04.setVisibility(View.VISIBLE);
						Indicator_OptionHeader01_04.setImageResource(R.mipmap.img_uparrows);
						Divider_OptionHeader02_04.setBackgroundResource(R.color.PD_GR1);
						TextView_OptionHeader01_04.setTextColor(oContext.getResources().getColor(R.color.PD_G1));
					}
					else
					{
						ListView_Body04.setVisibility(View.GONE);
						Indicator_OptionHeader01_04.setImageResource(R.mipmap.img_downarrows);
						Divider_OptionHeader02_04.setBackgroundResource(R.color.PD_G3);
						if(TextView_OptionHeader02_04.getVisibility()==View.VISIBLE){
							TextView_OptionHeader01_04.setTextColor(oContext.getResources().getColor(R.color.PD_G1));
						}else{
							TextView_OptionHeader01_04.setTextColor(oContext.getResources().getColor(R.color.PD_G3));
						}
					}
				}
			}
       });
       
      ListView_Body04.setOnItemClickListener(new AdapterView.OnItemClickListener()
      {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int childPosition, long id)
			{
				//기본 일반형
				  if(ItemOpts.size()==4)
				  {
					  if(!OptionHideList.get(childPosition).equals("1") && !OptionqtyList.get(childPosition).equals("0")) {
						  DataSet(groupPosition, childPosition, OptionData.get(groupPosition).get(childPosition));
					  }
				  }
				  else
				  {
					  // Five levels: fill the fifth-level list and open panel five.
					  DataSet(groupPosition, childPosition, OptionData.get(groupPosition).get(childPosition));

					  if (Divider_OptionHeader01_05 != null)
						  Divider_OptionHeader01_05.setVisibility(View.INVISIBLE);

					  Divider_OptionHeader02_04.setBackgroundResource(R.color.PD_G3);
					  Divider_OptionHeader02_05.setBackgroundResource(R.color.PD_GR1);
					  Indicator_OptionHeader01_04.setImageResource(R.mipmap.img_downarrows);
					  Indicator_OptionHeader01_05.setImageResource(R.mipmap.img_uparrows);
					  TextView_OptionHeader02_04.setText(OptionData.get(groupPosition).get(childPosition));
					  TextView_OptionHeader02_04.setVisibility(View.VISIBLE);
					  TextView_OptionHeader01_05.setTextColor(oContext.getResources().getColor(R.color.PD_G1));
					  ListView_Body04.setVisibility(View.GONE);

					  if(ListView_Body05.getAdapter()==null){
						  ListView_Body05.setAdapter(OptionBarNaviAdpater05);
					  }
					  OptionBarNaviAdpater05.notifyDataSetChanged();
					  ListView_Body05.setVisibility(View.VISIBLE);
				  }
			}
      });
	}
	
	/**
	 * Wires the fifth and deepest panel; every pick here is final, so its item click always
	 * applies the hidden and quantity guard, then shows the pick in the subtitle and closes the
	 * list.
	 */
	void Option05Set(final int groupPosition)
	{
        LinearLayout Layout_OptionHeader01_05=(LinearLayout)this.OptionBarNavi_2.findViewById(R.id.Layout_OptionHeader01_05);
		LinearLayout Layout_Option05=(LinearLayout)this.OptionBarNavi_2.findViewById(R.id.Layout_Option05);
		Layout_Option05.setVisibility(View.VISIBLE);
		
		TextView_OptionHeader01_05=(TextView)this.OptionBarNavi_2.findViewById(R.id.TextView_OptionHeader01_05);
		TextView_OptionHeader02_05=(TextView)this.OptionBarNavi_2.findViewById(R.id.TextView_OptionHeader02_05);
		Divider_OptionHeader02_05=this.OptionBarNavi_2.findViewById(R.id.Divider_OptionHeader02_05);
		Divider_OptionHeader01_05=this.OptionBarNavi_2.findViewById(R.id.Divider_OptionHeader01_05);
        Indicator_OptionHeader01_05=(ImageView)this.OptionBarNavi_2.findViewById(R.id.Indicator_OptionHeader01_05);
        
        ListView_Body05 = (ListView)this.OptionBarNavi_2.findViewById(R.id.ListView_Body05);
        OptionBarNaviAdpater05= new OptionBarNaviAdpater(oContext, groupPosition,ItemName.size(),OptionData,OptiondomPriceList,OptionqtyList,OptionHideList);

       ListViewHeightSet(ListView_Body05);
       
       if(ItemNameTitle.get(groupPosition).length()>7)
       {
    	   TextView_OptionHeader01_05.setText(ItemNameTitle.get(groupPosition).substring(0, 7));
       }
       else
       {
    	   TextView_OptionHeader01_05.setText(ItemNameTitle.get(groupPosition));
       }
       TextView_OptionHeader02_05.setText(ItemName.get(groupPosition));
       

       Layout_OptionHeader01_05.setOnClickListener(new OnClickListener()
       {
			@Override
			public void onClick(View arg0)
			{
				if(SlectCheck[groupPosition-1]!=null)
				{
					Divider_OptionHeader02.setBackgroundResource(R.color.PD_G3);
					Divider_OptionHeader02_04.setBackgroundResource(R.color.PD_G3);
					ListView_Body01.setVisibility(View.GONE);
					ListView_Body04.setVisibility(View.GONE);
					Indicator_OptionHeader01_04.setImageResource(R.mipmap.img_downarrows);
					Indicator_OptionHeader01.setImageResource(R.mipmap.img_downarrows);
					Divider_OptionHeader01_04.setVisibility(View.INVISIBLE);

					if(ListView_Body05.getVisibility()==View.GONE)
					{
						Divider_OptionHeader01_05.setVisibility(View.GONE);

						ListView_Body05.setVisibility(View.VISIBLE);
						Indicator_OptionHeader01_05.setImageResource(R.mipmap.img_uparrows);
						Divider_OptionHeader02_05.setBackgroundResource(R.color.PD_GR1);
						TextView_OptionHeader01_05.setTextColor(oContext.getResources().getColor(R.color.PD_G1));
					}
					else
					{
						ListView_Body05.setVisibility(View.GONE);
						Indicator_OptionHeader01_05.setImageResource(R.mipmap.img_downarrows);
						Divider_OptionHeader02_05.setBackgroundResource(R.color.PD_G3);
						if(TextView_OptionHeader02_05.getVisibility()==View.VISIBLE){
							TextView_OptionHeader01_05.setTextColor(oContext.getResources().getColor(R.color.PD_G1));
						}else{
							TextView_OptionHeader01_05.setTextColor(oContext.getResources().getColor(R.color.PD_G3));
						}
					}
				}
			}
       });
       
      ListView_Body05.setOnItemClickListener(new AdapterView.OnItemClickListener()
      {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int childPosition, long id)
			{
				//기본 일반형
				System.out.println("OptionHideList.get(childPosition) "+OptionHideList.get(childPosition));

				// A refused row leaves the list open and the subtitle unchanged.
				if(!OptionHideList.get(childPosition).equals("1") && !OptionqtyList.get(childPosition).equals("0")) {
					DataSet(groupPosition, childPosition, OptionData.get(groupPosition).get(childPosition));

					TextView_OptionHeader02_05.setText(OptionData.get(groupPosition).get(childPosition));
					TextView_OptionHeader02_05.setVisibility(View.VISIBLE);
					ListView_Body05.setVisibility(View.GONE);
				}
			}
      });
	}
	
	/**
	 * Applies a pick of childPosition at level groupPosition. It records the pick's code in
	 * SlectCheck, then either builds and adds the full option entry when this is the last level or
	 * the type is independent, or refills the lists for the next level from DTOs whose keys begin
	 * with the codes picked so far. Name must be the displayed name, since its code is found by
	 * looking it up in ItemOpts.
	 */
	void DataSet(int groupPosition,int childPosition, String Name)
	{
		String Option_Name = null;
		String GroupCode = null;

		//그룹의 가지위치값중 현재 클릭된 가지위치값을 찾는과정
		for(int k=0; k<ItemOpts.get(groupPosition).size(); k++)
		{
			if(Name.equals(ItemOpts.get(groupPosition).get(k)))
			{
				// The code is the name's position in its level as two digits, so the third name
				// gives "02"; if the name occurs more than once the last position wins, and if it
				// is missing GroupCode stays null.
				GroupCode = String.format("%02d", k);
			}
		}
		
		// Overwrites any earlier pick at this level; deeper slots keep their old codes until those
		// levels are picked again.
		SlectCheck[groupPosition]=GroupCode;			

		//마지막 단계이거나 독립형이면 선택된 옵션을 추가
		if((groupPosition+1)==ItemOpts.size() || jsonObj_type.equals("independent"))
		{
			Log.i("AddView", "else1");
			// Replaces this level's ItemName entry with the picked name. A "+0" price adds
			// nothing, while other prices add the formatted amount and a unit suffix in
			// parentheses, so "-2000" appends " (-2,000" followed by the suffix and a closing
			// parenthesis.
			ItemName.remove(groupPosition);
			if(OptiondomPriceList.get(childPosition).equals("+0"))
			{
				ItemName.add(groupPosition, OptionData.get(groupPosition).get(childPosition));
			}
			else
			{
				if(OptiondomPriceList.get(childPosition).contains("-"))
				{
					ItemName.add(groupPosition, OptionData.get(groupPosition).get(childPosition)+" ("+getCommaNumeric(OptiondomPriceList.get(childPosition))+"원)");
				}
				else
				{
					ItemName.add(groupPosition, OptionData.get(groupPosition).get(childPosition)+" (+"+getCommaNumeric(OptiondomPriceList.get(childPosition))+"원)");
				}
			}
			
			ArrayList<String> OptionAddList=new ArrayList<String>();
			
			 // Joins every level's ItemName entry with "/", so "Red" and "Large" give "Red/Large";
			 // the earlier entries hold the names set at the end of each earlier DataSet call.
			 for(int i=0 ; i <ItemName.size(); i++)
             {
                 if(Option_Name==null)
                 {
                	 Option_Name= ItemName.get(i);
                 }
                 else
                 {
                	 Option_Name += "/"+ ItemName.get(i);
                 }
             }
			
			 Log.i("AddView", String.valueOf(ItemBtmNavi.OptionOptsAddList.size()));
		
			 int overlapcheck=0;

			// Refuses a pick whose option key already sits at index 3 of an added entry; a toast
			// appears for each such entry and nothing is added.
			for (int i=0 ; i <ItemBtmNavi.OptionOptsAddList.size(); i++)
             {
				if(ItemBtmNavi.OptionOptsAddList.get(i).get(3).equals(OptionNoList.get(childPosition)))
                 {
                	 Toast.makeText(getContext(), "이미 옵션이 선택되었습니다", Toast.LENGTH_SHORT).show();
                	 overlapcheck=1;
                 }
             }
			
			 Log.i("AddView", "else2");
			
			if(overlapcheck==0)
            {
               	 Log.i("AddList", "overlapcheck - "+Option_Name);
               	 Log.i("AddList", "overlapcheck - "+OptiondomPriceList.get(childPosition));
               	 Log.i("AddList", "overlapcheck - "+OptionqtyList.get(childPosition));
               	 Log.i("AddList", "overlapcheck - "+OptionNoList.get(childPosition));
               	 Log.i("AddList", "overlapcheck - "+OptionSamplePriceList.get(childPosition));
								OptionAddList.add(Option_Name); //옵션명
								OptionAddList.add(OptiondomPriceList.get(childPosition)); //도매가
								OptionAddList.add(OptionqtyList.get(childPosition)); //최대구매수량
							OptionAddList.add(OptionNoList.get(childPosition)); //옵션 고유번호
								OptionAddList.add(OptionSamplePriceList.get(childPosition)); //샘플가
								ItemBtmNavi.OptionOptsAddList.add(OptionAddList);
								// The five values follow the order the cart restore in JsonDataSet
								// also uses; the new entry starts at quantity 1 and its row's
								// maximum quantity is stored alongside.
								ItemBtmNavi.ItemOptsQty.add(1);
								ItemBtmNavi.OptionqtyList.add(OptionqtyList.get(childPosition));
			    // Mode 1 marks an entry added by a pick, unlike the 0 and 2 passed for items
			    // without options and for cart restores.
			    ItemDetailActivity.ItemBtmNavi_2.addView(1);
           	 
            }
		}  
		else
		{
			OptionData.clear(); //해당 List_Body의 리스트 데이터를 리셋
			
			//해당 List_Body의 데이터를비우고 아래처럼 변경
			if(groupPosition==0)
			{
				// Picking a level clears the names of every deeper level: level one clears from
				// level two on, level two from level three on, and so on.
				OptionOptsList.clear();
				OptionOptsList_3depth.clear();
				OptionOptsList_4depth.clear();
				OptionOptsList_5depth.clear();
			}
			else if(groupPosition==1)
			{
				OptionOptsList_3depth.clear();
				OptionOptsList_4depth.clear();
				OptionOptsList_5depth.clear();
			}
			else if(groupPosition==2)
			{
				OptionOptsList_4depth.clear();
				OptionOptsList_5depth.clear();
			}
			else if(groupPosition==3)
			{
				OptionOptsList_5depth.clear();
			}
			
			// These lists describe only the list being filled now, so they are always emptied.
			OptiondomPriceList.clear();
			OptionSamplePriceList.clear();
			OptionqtyList.clear();
			OptionNoList.clear();
			OptionHideList.clear();

			String tgdomautoitemcd=null;
			String selectGroupNumb=null;
			
			//그룹의 다음위치가 현재 추가된 그룹의덪스(1 + 그룹위치 ex = 해당 그룹 + 1)와 같은 depth를가지고있는 list(itemOptsDTOList)를 찾아서비교후 adapterview에 출력함
			for(int k=0; k<itemOptsDTOList.size(); k++)
			{
				// Each DTO goes through one branch chosen by the level count and the level just
				// picked; the branches differ in how much of the key they compare and which code
				// they read next.
				int LengthSplitPoint;
				
				//해당 가지의 옵션개수가 2개일때
				if(ItemOpts.size()==2)
				{
					
					  // Two levels: keys whose first code equals the pick pass, so "01" matches
					  // "01_03". The part after the underscore, "03", indexes level two's names,
					  // and the row's prices, quantity, key and hidden flag are stored with it.
					  if((itemOptsDTOList.get(k).getNo()).substring(0, SlectCheck[groupPosition].length()).equals(GroupCode))
					  {
						  System.out.println("sodloutcheck  getDom - "+itemOptsDTOList.get(k).getDom());
						  System.out.println("sodloutcheck getHid- "+itemOptsDTOList.get(k).getHid());
						  System.out.println("sodloutcheck getQty- "+itemOptsDTOList.get(k).getQty());
						 // With SoldoutCheck 1 only visible rows with stock pass; otherwise hidden
						 // rows ("1") are listed too.
						 if(SoldoutCheck==1)
                         {
				            if(itemOptsDTOList.get(k).getDom().equals("1") && itemOptsDTOList.get(k).getHid().equals("0") && !itemOptsDTOList.get(k).getQty().equals("0"))
                            {
				                    // The start is the code length plus one, just past the first
				                    // underscore.
				                    LengthSplitPoint=(OptionNoList.size()>1 ? SlectCheck[groupPosition].length() + 1 : SlectCheck[groupPosition].length() + 1);

				                       int start = LengthSplitPoint;

				                       int index = Integer.parseInt(itemOptsDTOList.get(k).getNo().substring(start , itemOptsDTOList.get(k).getNo().length()));

												OptionOptsList.add(ItemOpts.get(groupPosition + 1).get(index)); //옵션명
												OptiondomPriceList.add(itemOptsDTOList.get(k).getDomPrice()); //도매가
												OptionSamplePriceList.add(itemOptsDTOList.get(k).getSamPrice()); //샘플가
												OptionqtyList.add(itemOptsDTOList.get(k).getQty()); //최대구매수량
				                    	OptionNoList.add(itemOptsDTOList.get(k).getNo()); //고유번호
												OptionHideList.add(itemOptsDTOList.get(k).getHid());

								}
                         }
						  else
                          {
							  if (itemOptsDTOList.get(k).getDom().equals("1") && (itemOptsDTOList.get(k).getHid().equals("0") || itemOptsDTOList.get(k).getHid().equals("1"))) {

									LengthSplitPoint = (OptionNoList.size() > 1 ? SlectCheck[groupPosition].length() + 1 : SlectCheck[groupPosition].length() + 1);


									int start = LengthSplitPoint;

									int index = Integer.parseInt(itemOptsDTOList.get(k).getNo().substring(start, itemOptsDTOList.get(k).getNo().length()));

									OptionOptsList.add(ItemOpts.get(groupPosition + 1).get(index)); //옵션명
									OptiondomPriceList.add(itemOptsDTOList.get(k).getDomPrice()); //도매가
									OptionSamplePriceList.add(itemOptsDTOList.get(k).getSamPrice()); //샘플가
									OptionqtyList.add(itemOptsDTOList.get(k).getQty()); //최대구매수량
									OptionNoList.add(itemOptsDTOList.get(k).getNo()); //고유번호
									OptionHideList.add(itemOptsDTOList.get(k).getHid());
								}

                          }
					  }
				}
				//1depth때
				else if(groupPosition==0)
				{
					
					// Three or more levels with level one picked: only names are collected, since
					// prices are stored only for keys in a last-level list.
					if((itemOptsDTOList.get(k).getNo()).substring(0, SlectCheck[groupPosition].length()).equals(GroupCode)) 	
					  {
						if(SoldoutCheck==1)
                        {
				            System.out.println("sodloutcheck  getDom - "+itemOptsDTOList.get(k).getDom());
						    System.out.println("sodloutcheck getHid- "+itemOptsDTOList.get(k).getHid());
						    System.out.println("sodloutcheck getQty- "+itemOptsDTOList.get(k).getQty());
						    
                            if (itemOptsDTOList.get(k).getDom().equals("1") && itemOptsDTOList.get(k).getHid().equals("0") && !itemOptsDTOList.get(k).getQty().equals("0")) {
                                                                
                                LengthSplitPoint=(OptionNoList.size()>1 ? SlectCheck[groupPosition].length() + 1 : SlectCheck[groupPosition].length() + 1);
                                
                                tgdomautoitemcd=itemOptsDTOList.get(k).getNo();

                                // end is the position of the next underscore: for "01_03_00" the
                                // start is 3, "03_00" has its underscore at 2, so end is 5 and the
                                // code read is "03".
                                int end = tgdomautoitemcd.substring(SlectCheck[groupPosition].length()+1, tgdomautoitemcd.length()).indexOf("_")+LengthSplitPoint;
                                
                                int start = LengthSplitPoint;

                                int index = Integer.parseInt(tgdomautoitemcd.substring(start , end));
                                
                                // A name is added only when it differs from the last one added, so
                                // keys sharing a second code give one row when they sit next to
                                // each other in DTO order.
                                if (OptionOptsList.size() == 0) {
                                    OptionOptsList.add(ItemOpts.get(groupPosition + 1).get(index)); //옵션명
                                } else {

                                    if (!OptionOptsList.get((OptionOptsList.size() - 1)).equals(ItemOpts.get(groupPosition + 1).get(index))) {
                                        OptionOptsList.add(ItemOpts.get(groupPosition + 1).get(index)); //옵션명
                                    }
                                }
                            }

                        }
						else
                        {
							if (itemOptsDTOList.get(k).getDom().equals("1") && (itemOptsDTOList.get(k).getHid().equals("0")|| itemOptsDTOList.get(k).getHid().equals("1"))) {

								LengthSplitPoint = (OptionNoList.size() > 1 ? SlectCheck[groupPosition].length() + 1 : SlectCheck[groupPosition].length() + 1);

								tgdomautoitemcd = itemOptsDTOList.get(k).getNo();

								int end = tgdomautoitemcd.substring(SlectCheck[groupPosition].length() + 1, tgdomautoitemcd.length()).indexOf("_") + LengthSplitPoint;

								int start = LengthSplitPoint;

								System.out.println("StartPoint - "+start);
								System.out.println("StartPoint2 - "+end);
								System.out.println("StartPoint3 - "+tgdomautoitemcd.substring(start, end));

								int index = Integer.parseInt(tgdomautoitemcd.substring(start, end));

								if (OptionOptsList.size() == 0) {
									OptionOptsList.add(ItemOpts.get(groupPosition + 1).get(index)); //옵션명
								} else {

									if (!OptionOptsList.get((OptionOptsList.size() - 1)).equals(ItemOpts.get(groupPosition + 1).get(index))) {
										OptionOptsList.add(ItemOpts.get(groupPosition + 1).get(index)); //옵션명
									}


								}

							}
						}
					}
				}
				//1depth가 아닌 다른 Depth일때 5Depth는 가지위치값이아닌 추가될값을 기다려야해서 여기서 depth빼서 따로관리 (밑에 groupPosition == 3일때)
				else
				{
					//3depth일때
					if (ItemOpts.size()==3)
					{
						// Three levels with level two picked: the codes of levels one and two are
						// joined, so "01" and "03" give "01_03".
						for(int m=0; m<(ItemOpts.size()-1); m++)//선택된 단계들의 코드를 "_"로 연결
						{
							if(m==0){
								selectGroupNumb=SlectCheck[m];
							}else{
								selectGroupNumb += "_"+SlectCheck[m];
							}
				        }

						if(SoldoutCheck==1)
						{
							System.out.println("sodloutcheck  getDom - "+itemOptsDTOList.get(k).getDom());
							System.out.println("sodloutcheck getHid- "+itemOptsDTOList.get(k).getHid());
							System.out.println("sodloutcheck getQty- "+itemOptsDTOList.get(k).getQty());

							// Keys starting with the joined codes pass; the rest after the next
							// underscore is the third code, so "01_03_02" lists the third level's
							// name at index 2 with its prices, quantity, key and hidden flag.
							if(itemOptsDTOList.get(k).getDom().equals("1") && itemOptsDTOList.get(k).getHid().equals("0") && !itemOptsDTOList.get(k).getQty().equals("0") && ((itemOptsDTOList.get(k)).getNo()).substring(0, selectGroupNumb.length()).equals(selectGroupNumb))
							{
								LengthSplitPoint=(ItemOpts.size()-1>1 ? selectGroupNumb.length() + 1 : selectGroupNumb.length() + 1);

								tgdomautoitemcd=itemOptsDTOList.get(k).getNo();

								int end = tgdomautoitemcd.length();

								int start = LengthSplitPoint;

								int index = Integer.parseInt(tgdomautoitemcd.substring(start , end));

									OptionOptsList_3depth.add(ItemOpts.get(groupPosition + 1).get(index)); //옵션명
									OptiondomPriceList.add(itemOptsDTOList.get(k).getDomPrice()); //도매가
									OptionSamplePriceList.add(itemOptsDTOList.get(k).getSamPrice()); //샘플가
									OptionqtyList.add(itemOptsDTOList.get(k).getQty()); //최대구매수량
									OptionNoList.add(itemOptsDTOList.get(k).getNo()); //고유번호
									OptionHideList.add(itemOptsDTOList.get(k).getHid());
							}
						}
						else {
							if(itemOptsDTOList.get(k).getDom().equals("1") && (itemOptsDTOList.get(k).getHid().equals("0") || itemOptsDTOList.get(k).getHid().equals("1")) && ((itemOptsDTOList.get(k)).getNo()).substring(0, selectGroupNumb.length()).equals(selectGroupNumb))
							{

								LengthSplitPoint=(ItemOpts.size()-1>1 ? selectGroupNumb.length() + 1 : selectGroupNumb.length() + 1);

								tgdomautoitemcd=itemOptsDTOList.get(k).getNo();

								int end = tgdomautoitemcd.length();

								int start = LengthSplitPoint;

								int index = Integer.parseInt(tgdomautoitemcd.substring(start , end));

									OptionOptsList_3depth.add(ItemOpts.get(groupPosition + 1).get(index)); //옵션명
									OptiondomPriceList.add(itemOptsDTOList.get(k).getDomPrice()); //도매가
									OptionSamplePriceList.add(itemOptsDTOList.get(k).getSamPrice()); //샘플가
									OptionqtyList.add(itemOptsDTOList.get(k).getQty()); //최대구매수량
									OptionNoList.add(itemOptsDTOList.get(k).getNo()); //고유번호
									OptionHideList.add(itemOptsDTOList.get(k).getHid());
							}
						}

					}
										
					//두번째 단계 선택시
					else if(groupPosition == 1)
					{
						// Four or five levels with level two picked: every slot but the last is
						// joined, but only the first five characters, the first two codes, are
						// compared, so slots not yet picked do not change the match.
						for(int m=0; m<(ItemOpts.size()-1); m++)//선택된 단계들의 코드를 "_"로 연결
				        {
							if(m==0){
								selectGroupNumb=SlectCheck[m];
							}else{
								selectGroupNumb += "_"+SlectCheck[m];
							}
				        }

						if(itemOptsDTOList.get(k).getNo().substring(0, 5).equals(selectGroupNumb.substring(0, 5)))
						{
							System.out.println("SlectCheck.get(i).getNo() - "+itemOptsDTOList.get(k).getNo());
							System.out.println("SlectCheck.get(i).getNo() - "+itemOptsDTOList.get(k).getNo().substring(0, 5));
							System.out.println("SlectCheck.get(i).getNo() - "+selectGroupNumb.substring(0, 5));

							if (itemOptsDTOList.get(k).getDom().equals("1") && (itemOptsDTOList.get(k).getHid().equals("0")|| itemOptsDTOList.get(k).getHid().equals("1"))) {


								System.out.println("SlectCheck.get(i).getName() - "+itemOptsDTOList.get(k).getName());
								System.out.println("SlectCheck.get(i).getName() - "+itemOptsDTOList.get(k).getNo().substring(6, 8));

								// Characters 6 to 8 hold the third code; only names are collected,
								// skipping one equal to the last added.
								int index = Integer.parseInt((itemOptsDTOList.get(k)).getNo().substring(6, 8));

								if (OptionOptsList_3depth.size() == 0) {
									OptionOptsList_3depth.add(ItemOpts.get(groupPosition + 1).get(index)); //옵션명
								} else {

									if (!OptionOptsList_3depth.get((OptionOptsList_3depth.size() - 1)).equals(ItemOpts.get(groupPosition + 1).get(index))) {
										OptionOptsList_3depth.add(ItemOpts.get(groupPosition + 1).get(index)); //옵션명
									}

								}

								System.out.println("ItemOpts.get(groupPosition + 1) - "+ItemOpts.get(groupPosition + 1).get(index));

							}
						}
					}
					//옵션 단계가 4개일때
					else if (ItemOpts.size()==4)
					{
						for(int m=0; m<(ItemOpts.size()-1); m++)//선택된 단계들의 코드를 "_"로 연결
				        {
							if(m==0){
								selectGroupNumb=SlectCheck[m];
							}else{
								selectGroupNumb += "_"+SlectCheck[m];
							}

				        }

						// Four levels with level three picked: the first eight characters, three
						// codes such as "01_03_02", must match, and characters 9 to 11 give the
						// fourth code. Level four is the last, so prices and the other row values
						// are stored too.
						if((itemOptsDTOList.get(k)).getNo().substring(0, 8).equals(selectGroupNumb.substring(0, 8)))
						{
							System.out.println("2 SlectCheck.get(i).getNo() - "+itemOptsDTOList.get(k).getNo());
							System.out.println("2 SlectCheck.get(i).getNo() - "+itemOptsDTOList.get(k).getNo().substring(0, 8));
							System.out.println("2 SlectCheck.get(i).getNo() - "+selectGroupNumb.substring(0, 8));

							// Accepts hid "0", and also "1" unless SoldoutCheck is 1.
							String Hid="1";

							if(SoldoutCheck==1)
							{
								Hid="0";
							}

							if (itemOptsDTOList.get(k).getDom().equals("1") && (itemOptsDTOList.get(k).getHid().equals("0")|| itemOptsDTOList.get(k).getHid().equals(Hid))) {


								System.out.println("2 SlectCheck.get(i).getName() - "+itemOptsDTOList.get(k).getName());
								System.out.println("2 SlectCheck.get(i).getName() - "+itemOptsDTOList.get(k).getNo().substring(9, 11));
								int index = Integer.parseInt((itemOptsDTOList.get(k)).getNo().substring(9, 11));

								if (OptionOptsList_4depth.size() == 0) {
									OptionOptsList_4depth.add(ItemOpts.get(groupPosition + 1).get(index)); //옵션명
								} else {

									if (!OptionOptsList_4depth.get((OptionOptsList_4depth.size() - 1)).equals(ItemOpts.get(groupPosition + 1).get(index))) {
										OptionOptsList_4depth.add(ItemOpts.get(groupPosition + 1).get(index)); //옵션명
									}
								}
								OptiondomPriceList.add(itemOptsDTOList.get(k).getDomPrice()); //도매가
								OptionSamplePriceList.add(itemOptsDTOList.get(k).getSamPrice()); //샘플가
								OptionqtyList.add(itemOptsDTOList.get(k).getQty()); //최대구매수량
								OptionNoList.add(itemOptsDTOList.get(k).getNo()); //고유번호
								OptionHideList.add(itemOptsDTOList.get(k).getHid());

								System.out.println("2 ItemOpts.get(groupPosition + 1) - "+ItemOpts.get(groupPosition + 1).get(index));
							}
						}
					}

					else if(groupPosition == 2)
					{
						for(int m=0; m<(ItemOpts.size()-1); m++)//선택된 단계들의 코드를 "_"로 연결
				        {
							if(m==0){
								selectGroupNumb=SlectCheck[m];
							}else{
								selectGroupNumb += "_"+SlectCheck[m];
							}
				        }

						// Five levels with level three picked: three codes are compared and the
						// fourth is read; only names are kept, since level five is still to come.
						if(itemOptsDTOList.get(k).getNo().substring(0, 8).equals(selectGroupNumb.substring(0, 8)))
						{
							System.out.println("2 SlectCheck.get(i).getNo() - "+itemOptsDTOList.get(k).getNo());
							System.out.println("2 SlectCheck.get(i).getNo() - "+itemOptsDTOList.get(k).getNo().substring(0, 8));
							System.out.println("2 SlectCheck.get(i).getNo() - "+selectGroupNumb.substring(0, 8));

							if (itemOptsDTOList.get(k).getDom().equals("1") && (itemOptsDTOList.get(k).getHid().equals("0")|| itemOptsDTOList.get(k).getHid().equals("1"))) {


								System.out.println("2 SlectCheck.get(i).getName() - "+itemOptsDTOList.get(k).getName());
								System.out.println("2 SlectCheck.get(i).getName() - "+itemOptsDTOList.get(k).getNo().substring(9, 11));
								int index = Integer.parseInt((itemOptsDTOList.get(k)).getNo().substring(9, 11));

								if (OptionOptsList_4depth.size() == 0) {
									OptionOptsList_4depth.add(ItemOpts.get(groupPosition + 1).get(index)); //옵션명
								} else {

									if (!OptionOptsList_4depth.get((OptionOptsList_4depth.size() - 1)).equals(ItemOpts.get(groupPosition + 1).get(index))) {
										OptionOptsList_4depth.add(ItemOpts.get(groupPosition + 1).get(index)); //옵션명
									}
								}

								System.out.println("2 ItemOpts.get(groupPosition + 1) - "+ItemOpts.get(groupPosition + 1).get(index));
							}
						}
					}
			
					else if(groupPosition == 3)
					{
						for(int m=0; m<(ItemOpts.size()-1); m++)//선택된 단계들의 코드를 "_"로 연결
				        {
							if(m==0){
								selectGroupNumb=SlectCheck[m];
							}else{
								selectGroupNumb += "_"+SlectCheck[m];
							}
				        }

						// Five levels with level four picked: four codes, eleven characters such
						// as "01_03_02_04", must match; characters 12 to 14 give the fifth code,
						// and the row values are stored for the final pick.
						if(itemOptsDTOList.get(k).getNo().substring(0, 11).equals(selectGroupNumb.substring(0, 11)))
						{
							String Hid="1";

							if(SoldoutCheck==1)
							{
								Hid="0";
							}

							if (itemOptsDTOList.get(k).getDom().equals("1") && (itemOptsDTOList.get(k).getHid().equals("0")|| itemOptsDTOList.get(k).getHid().equals(Hid))) {


								System.out.println("4 SlectCheck.get(i).getName() - "+itemOptsDTOList.get(k).getName());
								System.out.println("4 SlectCheck.get(i).getName() - "+itemOptsDTOList.get(k).getNo().substring(12, 14));
								int index = Integer.parseInt((itemOptsDTOList.get(k)).getNo().substring(12, 14));

								if (OptionOptsList_5depth.size() == 0) {
									OptionOptsList_5depth.add(ItemOpts.get(groupPosition + 1).get(index)); //옵션명
								} else {

									if (!OptionOptsList_5depth.get((OptionOptsList_5depth.size() - 1)).equals(ItemOpts.get(groupPosition + 1).get(index))) {
										OptionOptsList_5depth.add(ItemOpts.get(groupPosition + 1).get(index)); //옵션명
									}

								}
								OptiondomPriceList.add(itemOptsDTOList.get(k).getDomPrice()); //도매가
								OptionSamplePriceList.add(itemOptsDTOList.get(k).getSamPrice()); //샘플가
								OptionqtyList.add(itemOptsDTOList.get(k).getQty()); //최대구매수량
								OptionNoList.add(itemOptsDTOList.get(k).getNo()); //고유번호
								OptionHideList.add(itemOptsDTOList.get(k).getHid());

								System.out.println("2 ItemOpts.get(groupPosition + 1) - "+ItemOpts.get(groupPosition + 1).get(index));

							}
						}
					}	
				}
			}
			 //실제 리스트뷰 보여지는 데이터 구현
             OptionData.add(ItemOpts.get(0)); //현재 추가된 옵션을 다시 List_Body1에 추가
             OptionData.add(OptionOptsList); //2depth 옵션
             OptionData.add(OptionOptsList_3depth); //3depth 옵션
             OptionData.add(OptionOptsList_4depth); //4depth 옵션
             OptionData.add(OptionOptsList_5depth); //5depth 옵션
             
             // Records the picked name as this level's ItemName entry. OptionData was rebuilt just
             // above, so for level one this reads ItemOpts' first level, not OptionOptsList, which
             // now holds level-two names.
             ItemName.remove(groupPosition);
             ItemName.add(groupPosition, OptionData.get(groupPosition).get(childPosition));
		}
	}


	/**
	 * Formats a whole number with the default locale's grouping separator: "1234567" gives
	 * "1,234,567", "+1500" gives "1,500" with the sign dropped and "-2500" gives "-2,500". An
	 * empty string returns empty, and anything parseLong refuses, such as "12.5", comes back
	 * unchanged.
	 */
	public String getCommaNumeric(String str) {
	    if (str.equals("")) {
	        return "";
	    }
	    long longVal;
	    try
	    {
	    	longVal = Long.parseLong(str);
	    }
	    catch(Exception e)
	    {
	    	return str;
	    }
	    
	    DecimalFormat formatter = new DecimalFormat("###,###");
	    return formatter.format(longVal);
	}
	
	/**
	 * Prepares the first panel's data: sizes SlectCheck to the level count with every slot null,
	 * clears the row lists, fills them for one of three layouts and finally puts the row names
	 * into OptionData at index 0. The clears let it run again from SoldOutCheck and SetUI.
	 */
	void OptionLayoutSet()
	{
		this.SlectCheck= new String[ItemOpts.size()];

		Log.i("ItemOpts.size() ", String.valueOf(ItemOpts.size()));
		Log.i("itemOptsDTOList.size() ", String.valueOf(itemOptsDTOList.size()));
		Log.i("jsonObj_type ", jsonObj_type);
		OptionOptsList.clear();//Option_ListView01
		OptionOptsList_SoldOut.clear();
		OptiondomPriceList.clear();
		OptionSamplePriceList.clear();
		OptionqtyList.clear();
		OptionNoList.clear();
		OptionData.clear();
		OptionHideList.clear();

		//독립형 옵션
		if(jsonObj_type.equals("independent"))
		{
			// Independent type: every DTO is its own row with quantity fixed to "99999", so the
			// zero-quantity guard never blocks these rows and only the hidden flag can.
			for(int k=0; k<itemOptsDTOList.size(); k++)
			{
				OptionOptsList.add(itemOptsDTOList.get(k).getName());
				OptionOptsList_SoldOut.add(itemOptsDTOList.get(k).getName());
				OptiondomPriceList.add(itemOptsDTOList.get(k).getDomPrice());
				OptionqtyList.add("99999");
				OptionNoList.add(itemOptsDTOList.get(k).getNo());
				OptionHideList.add(itemOptsDTOList.get(k).getHid());
				OptionSamplePriceList.add(itemOptsDTOList.get(k).getSamPrice());
			}
		}
		//최상단 가지의 옵션개수가 1개일때
		else if(ItemOpts.size()==1)
		{
			// One level: for each of its names, every DTO whose name contains that name is tested,
			// so rows come out grouped in the level's name order rather than in DTO order.
			for(int i=0; i<ItemOpts.get(0).size(); i++)
			{
				//최상단 가지의 i위치에들어가있는 옵션명이 현재 선택한 가지의 옵션위치와 i가 같은것들중 가지위치값의 길이가 1인것들(첫번째 가지위치값에만 값이있을형태) 값으로 리스트추가함 ex = 00(적색) 01(청색) 등등
				for(int j=0; j<itemOptsDTOList.size(); j++)
				{

					if((itemOptsDTOList.get(j).getName()).contains(ItemOpts.get(0).get(i)))
					{
						System.out.println("itemOptsDTOList.get(j).getName() getDom - "+itemOptsDTOList.get(j).getDom());
						System.out.println("itemOptsDTOList.get(j).getName() getHid - "+itemOptsDTOList.get(j).getHid());
						System.out.println("itemOptsDTOList.get(j).getName() getQty - "+itemOptsDTOList.get(j).getQty());
						if(SoldoutCheck==1)
                        {
                            if(itemOptsDTOList.get(j).getDom().equals("1") && itemOptsDTOList.get(j).getHid().equals("0") && !itemOptsDTOList.get(j).getQty().equals("0"))
                            {

								// When the item has a single DTO, the maximum quantity comes from
								// the item's total quantity instead of the DTO.
								if (itemOptsDTOList.size() == 1) {
									OptionqtyList.add(Var.ItemViewDTO.getTotalQty());
								} else {
									OptionqtyList.add(itemOptsDTOList.get(j).getQty());
								}

								OptionNoList.add(itemOptsDTOList.get(j).getNo());
								OptionOptsList.add(itemOptsDTOList.get(j).getName());
								OptiondomPriceList.add(itemOptsDTOList.get(j).getDomPrice());
								OptionSamplePriceList.add(itemOptsDTOList.get(j).getSamPrice());
								OptionHideList.add(itemOptsDTOList.get(j).getHid());
							}
                        }
						else
                        {
                            if (itemOptsDTOList.get(j).getDom().equals("1") && (itemOptsDTOList.get(j).getHid().equals("0") || itemOptsDTOList.get(j).getHid().equals("1"))) {

								if (itemOptsDTOList.size() == 1) {
									OptionqtyList.add(Var.ItemViewDTO.getTotalQty());
								} else {
									OptionqtyList.add(itemOptsDTOList.get(j).getQty());
								}

								OptionNoList.add(itemOptsDTOList.get(j).getNo());
								OptionOptsList.add(itemOptsDTOList.get(j).getName());
								OptiondomPriceList.add(itemOptsDTOList.get(j).getDomPrice());
								OptionSamplePriceList.add(itemOptsDTOList.get(j).getSamPrice());
								OptionHideList.add(itemOptsDTOList.get(j).getHid());
							}

                        }
					}
				}
			}
		}
		//최상단 가지의 옵션개수가 2개이상일때
		else if(ItemOpts.size()>0)
		{
			// Several levels: names and prices come from ItemOpts and ItemdomPrice, while
			// quantity, key and hidden flag are added only for DTOs whose name equals a level-one
			// name exactly, so those lists can be shorter; the level-one click for several levels
			// does not read them.
			for(int k=0; k<ItemOpts.get(0).size(); k++)
			{
				System.out.println("itemOptsDTOList.get(j).getName()3 - "+ItemOpts.get(0).get(k));
				OptionOptsList.add(ItemOpts.get(0).get(k));
				OptionOptsList_SoldOut.add(ItemOpts.get(0).get(k));
				OptiondomPriceList.add(ItemdomPrice.get(0).get(k));
				for(int j=0; j<itemOptsDTOList.size(); j++)
				{
					if(ItemOpts.get(0).get(k).equals(itemOptsDTOList.get(j).getName()))
					{
						System.out.println("itemOptsDTOList.get(j).getName()1 - "+itemOptsDTOList.get(j).getName());
						System.out.println("itemOptsDTOList.get(j).getName()222222222222222 - "+itemOptsDTOList.get(j).getNo());

						OptionqtyList.add(itemOptsDTOList.get(j).getQty());
						OptionNoList.add(itemOptsDTOList.get(j).getNo());
						OptionHideList.add(itemOptsDTOList.get(j).getHid());
					}
				}

			}
		}
					
		//첫 번째 단계 목록을 어댑터 데이터로 사용
        OptionData.add(OptionOptsList);
	}
	
	/**
	 * Rebuilds the whole picker: drops the old view, inflates a new layout, reparses the JSON and
	 * redoes layout and panels in the order the constructor and task use, with SetUI rereading
	 * ItemDetailActivity.SoldoutChek so the filters take its current value. Does nothing for an
	 * item without option levels.
	 */
	public void SoldOutCheck()
	{
		if(ItemOpts.size()>0)
		{			
			this.removeAllViews();
			OptionBarNavi_2=View.inflate(oContext, R.layout.optionbarnavi, null);
			JsonDataSet();
			// OptionLayoutSet runs here and again inside SetUI; both runs clear and refill the
			// same lists, so the second repeats the first.
			OptionLayoutSet();
			SetUI();
			this.addView(OptionBarNavi_2);
		}
	}
	
}
