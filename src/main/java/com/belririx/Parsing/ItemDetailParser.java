/*
 * Loads item details, cart contents, reviews, support inquiries, favourites and cart counts from a
 * remote market API, and keeps the parsed results in static fields of Var for screens to read
 * later. GET-style calls build a URL from a base held in DB, parse the reply as a DOM tree and
 * walk it with getElementsByTagName; POST-style calls send form pairs through Apache HttpClient
 * and scan the raw reply line by line with substring. Almost every method first swaps in a
 * permit-all StrictMode thread policy so it can block on the network on the calling thread.
 * getSupList and getSupView share index positions in Var.SupListDTOs and Var.SupViewDTO, so the
 * list call must run before a view call for the same position. Most failures are caught and
 * logged, which can leave Var fields partly filled.
 */
package com.belririx.Parsing;

import android.os.Build;
import android.os.StrictMode;
import android.util.Log;

import com.belririx.DB.DB;
import com.belririx.DB.Main.ItemDetail.CartListDTO;
import com.belririx.DB.Main.ItemDetail.ItemViewDTO;
import com.belririx.DB.Main.ItemDetail.OrdResDTO;
import com.belririx.DB.Main.ItemDetail.SupListDTO;
import com.belririx.DB.Main.ItemDetail.SupViewDTO;
import com.belririx.DB.Var;
import com.belririx.util.GetIPAddress;
import com.belririx.util.UrlPost;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Holds no instance state: every method is static and hands its results back through Var fields or
 * a returned string.
 */
public class ItemDetailParser {

	/**
	 * Fetches one item's detail XML and rebuilds Var.ItemViewDTO, the memo lists, the duty-info
	 * table and the safety-certificate lists from it. A required element that is absent makes
	 * item(0) return null, and the next dereference throws; the catch at the end stops parsing
	 * there, so fields set before that point keep their values.
	 */
	public static void getItemView(int itemNo){
		
		// On API levels above 9 the default thread policy can reject network access on the UI
		// thread with NetworkOnMainThreadException; a permit-all policy lets the blocking
		// openStream below run on whatever thread calls this method.
		if (android.os.Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
	                .permitAll().build();
	        StrictMode.setThreadPolicy(policy);
		}

		// The option JSON and the DTO are reset before the download, so an item whose fetch fails
		// never shows the previous item's data, and itemOptJson stays null unless a selectOpt
		// element is found.
		Var.itemOptJson = null;
		Var.ItemViewDTO =  new ItemViewDTO();
		try {
			// The base URL already carries a query string, so the item number is appended with
			// "&no="; itemNo 123 adds "&no=123".
			URL url = new URL(DB.getItemViewUrl+"&no="+itemNo);
			System.out.println("getItemViewUrl - "+url);
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			// Parses straight from the network stream; this call blocks until the whole document
			// has arrived or the connection fails.
			Document doc = db.parse(new InputSource(url.openStream()));
			// Merging adjacent text nodes lets the later getChildNodes().item(0) calls see an
			// element's text as a single node.
			doc.getDocumentElement().normalize();
						
			Element fstElmnt = doc.getDocumentElement();
			// dcode is optional: when it is missing the DTO keeps whatever default its constructor
			// set.
			NodeList nameList = fstElmnt.getElementsByTagName("dcode");
			if(nameList.item(0) != null){
				Var.ItemViewDTO.setDcode(nameList.item(0).getChildNodes().item(0).getNodeValue());

			}
			
			
			// The full detail is parsed only when dcode is empty; a non-empty dcode leaves the DTO
			// holding little more than that code.
			if(Var.ItemViewDTO.getDcode().length() == 0){
				// getElementsByTagName searches all descendants, so "no", "title" and "tax" are
				// taken from the first basis element wherever they sit inside it.
				nameList = fstElmnt.getElementsByTagName("basis");
				Element nameElement = (Element) nameList.item(0);
				nameList = nameElement.getElementsByTagName("no");
				Var.ItemViewDTO.setItemNo(nameList.item(0).getChildNodes().item(0).getNodeValue());
				System.out.println("nameList.item(0).getNodeValue()basis 2- "+ nameList.item(0).getChildNodes().item(0).getNodeValue());
				nameList = nameElement.getElementsByTagName("title");
				Var.ItemViewDTO.setTitle(nameList.item(0).getChildNodes().item(0).getNodeValue());
				System.out.println("nameList.item(0).getNodeValue()basis 2- "+ nameList.item(0).getChildNodes().item(0).getNodeValue());
				nameList = nameElement.getElementsByTagName("tax");
				Var.ItemViewDTO.setTax(nameList.item(0).getChildNodes().item(0).getNodeValue());
				System.out.println("nameList.item(0).getNodeValue()basis 2- "+ nameList.item(0).getChildNodes().item(0).getNodeValue());

				// The price block: supply goes to Var.PdSupplyPrice rather than the DTO, and
				// domeOrg, when present, becomes the buyer price.
				nameList = fstElmnt.getElementsByTagName("price");
				nameElement = (Element) nameList.item(0);
				if(nameElement.getElementsByTagName("supply").item(0) != null)
					Var.PdSupplyPrice = nameElement.getElementsByTagName("supply").item(0).getChildNodes().item(0).getNodeValue();
				if(nameElement.getElementsByTagName("domeOrg").item(0) != null)
				Var.ItemViewDTO.setBuyerprice(nameElement.getElementsByTagName("domeOrg").item(0).getChildNodes().item(0).getNodeValue());
				// The dome price may be a tier table; when it contains "+", the whole string is
				// kept as the price-section text and the displayed price is cut from between the
				// first "+" and the first "|". For "10+5000|50+4500" that is substring(3, 7),
				// giving "5000". A "+" without any "|" makes indexOf return -1, substring throws,
				// and parsing stops in the outer catch.
				String price = nameElement.getElementsByTagName("dome").item(0).getChildNodes().item(0).getNodeValue();
				if(price.contains("+")){
					Var.ItemViewDTO.setPriceSectionStr(price);
					price = price.substring(price.indexOf("+")+1,price.indexOf("|"));
				}
				
				Var.ItemViewDTO.setPrice(price);
				System.out.println("nameList.item(0).getNodeValue()basis 2 dome - "+ nameElement.getElementsByTagName("dome").item(0).getChildNodes().item(0).getNodeValue());
				// A sample price is optional; sample sales are flagged "true" only when the sample
				// text is non-empty.
				if(nameElement.getElementsByTagName("sample").item(0) != null){
					Var.ItemViewDTO.setSamplePrice(nameElement.getElementsByTagName("sample").item(0).getChildNodes().item(0).getNodeValue());
					System.out.println("nameList.item(0).getNodeValue()basis 2 sample - "+ nameElement.getElementsByTagName("sample").item(0).getChildNodes().item(0).getNodeValue());
					if(Var.ItemViewDTO.getSamplePrice().length() > 0)
						Var.ItemViewDTO.setSampleAllow("true");
				}
				// Quantity data: domeMoq becomes the unit quantity, domeUnit the unit label and
				// inventory the total quantity. All three are required by this code.
				nameList = fstElmnt.getElementsByTagName("qty");
				nameElement = (Element) nameList.item(0);
				Var.ItemViewDTO.setUnitQty(nameElement.getElementsByTagName("domeMoq").item(0).getChildNodes().item(0).getNodeValue());
				System.out.println("nameList.item(0).getNodeValue()basis 2- "+ nameElement.getElementsByTagName("domeMoq").item(0).getChildNodes().item(0).getNodeValue());
				Var.ItemViewDTO.setUnitUnit(nameElement.getElementsByTagName("domeUnit").item(0).getChildNodes().item(0).getNodeValue());
				System.out.println("nameList.item(0).getNodeValue()basis 2- "+ nameElement.getElementsByTagName("domeUnit").item(0).getChildNodes().item(0).getNodeValue());
				Var.ItemViewDTO.setTotalQty(nameElement.getElementsByTagName("inventory").item(0).getChildNodes().item(0).getNodeValue());
				System.out.println("nameList.item(0).getNodeValue()basis 2- "+ nameElement.getElementsByTagName("inventory").item(0).getChildNodes().item(0).getNodeValue());
				// sampleUnit is read only for items whose sample was enabled above, so items
				// without samples need not send it.
				if(Var.ItemViewDTO.getSamplePrice().length()>0 && Var.ItemViewDTO.getSampleAllow().equals("true")){
					Var.ItemViewDTO.setSampleUnit(nameElement.getElementsByTagName("sampleUnit").item(0).getChildNodes().item(0).getNodeValue());
					System.out.println("nameList.item(0).getNodeValue()basis 2- "+ nameElement.getElementsByTagName("sampleUnit").item(0).getChildNodes().item(0).getNodeValue());
				}
				// The delivery block: waiting time, period, fast-delivery flag and overseas flag
				// are required, and shippingArea is optional.
				nameList = fstElmnt.getElementsByTagName("deli");
				nameElement = (Element) nameList.item(0);
				Var.ItemViewDTO.setDeliwating(nameElement.getElementsByTagName("wating").item(0).getChildNodes().item(0).getNodeValue());
				Var.ItemViewDTO.setDeliiperiodDeli(nameElement.getElementsByTagName("periodDeli").item(0).getChildNodes().item(0).getNodeValue());
				Var.ItemViewDTO.setCom_fastDeli(nameElement.getElementsByTagName("fastDeli").item(0).getChildNodes().item(0).getNodeValue());
				Var.ItemViewDTO.setDeliisDeliGlobal(nameElement.getElementsByTagName("fromOversea").item(0).getChildNodes().item(0).getNodeValue());
				if(nameElement.getElementsByTagName("shippingArea").item(0) != null){
					Var.ItemViewDTO.setShippingArea(nameElement.getElementsByTagName("shippingArea").item(0).getChildNodes().item(0).getNodeValue());
					System.out.println("nameList.item(0).getNodeValue()basis 2- "+ nameElement.getElementsByTagName("fastDeli").item(0).getChildNodes().item(0).getNodeValue());
				}
				
				// An empty method element has no child node, so the text node is checked for null
				// rather than the element itself.
				if(nameElement.getElementsByTagName("method").item(0).getChildNodes().item(0) != null){
					System.out.println("nameList.item(0).getNodeValue()basis method");
					Var.ItemViewDTO.setDeliveryMethod(nameElement.getElementsByTagName("method").item(0).getChildNodes().item(0).getNodeValue());
					System.out.println("nameList.item(0).getNodeValue()basis method 2- "+ nameElement.getElementsByTagName("method").item(0).getChildNodes().item(0).getNodeValue());
				}

				// Presence of sendAvg is tested on the document root, while its value is read from
				// the deli element.
				if((Element)fstElmnt.getElementsByTagName("sendAvg").item(0) != null){
					Var.ItemViewDTO.setDeliSendAvg(nameElement.getElementsByTagName("sendAvg").item(0).getChildNodes().item(0).getNodeValue());
					System.out.println("nameList.item(0).getNodeValue()basis selectOpt 2- "+ nameElement.getElementsByTagName("sendAvg").item(0).getChildNodes().item(0).getNodeValue());		
				}
				// The pay text decides whether the fee fields below are read: they are skipped
				// only when it equals the constant label compared against here.
				Var.ItemViewDTO.setDeliveryFeeType(nameElement.getElementsByTagName("pay").item(0).getChildNodes().item(0).getNodeValue());
				System.out.println("nameList.item(0).getNodeValue()basis 2- "+ nameElement.getElementsByTagName("pay").item(0).getChildNodes().item(0).getNodeValue());
				if(!Var.ItemViewDTO.getDeliveryFeeType().equals("무료배송")){

					Var.ItemViewDTO.setDeliveryQtyFeeType(nameElement.getElementsByTagName("type").item(0).getChildNodes().item(0).getNodeValue());
					System.out.println("nameList.item(0).getNodeValue()basis 2 무료배송 - "+ nameElement.getElementsByTagName("type").item(0).getChildNodes().item(0).getNodeValue());
					// The delivery "type" text is mapped to a buyer-quantity code: the first label
					// gives "fix" with a flat fee taken from the fee element, the second gives
					// "qty", and any other value gives "pro". Both of the last two read a fee
					// table from tbl.
					if(Var.ItemViewDTO.getDeliveryQtyFeeType().equals("고정배송비")){
						Var.ItemViewDTO.setDeliveryFee(nameElement.getElementsByTagName("fee").item(0).getChildNodes().item(0).getNodeValue());
						Var.ItemViewDTO.setDeliBuyerQty("fix");
						System.out.println("nameList.item(0).getNodeValue()basis 2 fee - "+ nameElement.getElementsByTagName("fee").item(0).getChildNodes().item(0).getNodeValue());
					}else{
						if(Var.ItemViewDTO.getDeliveryQtyFeeType().equals("수량별차등")){
							Var.ItemViewDTO.setDeliBuyerQty("qty");
						}else{
							Var.ItemViewDTO.setDeliBuyerQty("pro");
						}

						Var.ItemViewDTO.setDeliBuyerOpts(nameElement.getElementsByTagName("tbl").item(0).getChildNodes().item(0).getNodeValue());
						// The shown delivery fee is the first tier of the table, cut between the
						// first "+" and the first "|"; for "1+3000|10+2500" the fee is "3000". A
						// table without "|" throws and ends parsing.
						Var.ItemViewDTO.setDeliveryFee(Var.ItemViewDTO.getDeliBuyerOpts().substring(Var.ItemViewDTO.getDeliBuyerOpts().indexOf("+")+1,Var.ItemViewDTO.getDeliBuyerOpts().indexOf("|")));
						System.out.println("nameList.item(0).getNodeValue()basis 2 tbl - "+ nameElement.getElementsByTagName("tbl").item(0).getChildNodes().item(0).getNodeValue());
					}
				}

				// Only the large PNG thumbnail is kept; other thumb sizes in the reply are
				// ignored.
				nameList = fstElmnt.getElementsByTagName("thumb");
				nameElement = (Element) nameList.item(0);
				Var.ItemViewDTO.setLargeImage(nameElement.getElementsByTagName("largePng").item(0).getChildNodes().item(0).getNodeValue());
				System.out.println("nameList.item(0).getNodeValue()basis 2 thumb - "+ nameElement.getElementsByTagName("largePng").item(0).getChildNodes().item(0).getNodeValue());

				// The "usable" text is stored through setImageArrow and the contents text becomes
				// the body content.
				nameList = fstElmnt.getElementsByTagName("desc");
				nameElement = (Element) nameList.item(0);
				Var.ItemViewDTO.setImageArrow(nameElement.getElementsByTagName("usable").item(0).getChildNodes().item(0).getNodeValue());	
				System.out.println("nameList.item(0).getNodeValue()basis 2- "+ nameElement.getElementsByTagName("usable").item(0).getChildNodes().item(0).getNodeValue());
				Var.ItemViewDTO.setContent(nameElement.getElementsByTagName("contents").item(0).getChildNodes().item(0).getNodeValue());			
				System.out.println("nameList.item(0).getNodeValue()basis 2 setContent - "+ nameElement.getElementsByTagName("contents").item(0).getChildNodes().item(0).getNodeValue());

				// Both memo lists are cleared and refilled together, but a memo and its date are
				// appended independently, so a comment missing one of them leaves the two lists of
				// different lengths and no longer index-aligned.
				nameList = fstElmnt.getElementsByTagName("comment");
				Var.ItemMemo.clear();
				Var.ItemMemo_date.clear();
				Element nameElementCom;

				if((Element)nameList.item(0) != null){
					for(int i=0; i < nameList.getLength(); i++){
						nameElementCom = (Element) nameList.item(i);
						NodeList nameList_com = nameElementCom.getElementsByTagName("memo");
						if((Element)nameList_com.item(0) != null){
							nameList_com =((Element) nameList_com.item(0)).getChildNodes();
							if(nameList_com.item(0) != null){
								Var.ItemMemo.add(nameList_com.item(0).getNodeValue());
								System.out.println("nameList.item(0).getNodeValue()basis memo 2- "+ nameList_com.item(0).getNodeValue());	
							}
						}
						nameList_com = nameElementCom.getElementsByTagName("date");
						if((Element)nameList_com.item(0) != null){
							nameList_com =((Element) nameList_com.item(0)).getChildNodes();
							if(nameList_com.item(0) != null){

								// the value carries a one-character prefix before the unix time in seconds
								long unixTime = Long.parseLong(nameList_com.item(0).getNodeValue().substring(1,nameList_com.item(0).getNodeValue().length()));
								// The parsed value is in seconds and java.sql.Date takes
								// milliseconds, hence the factor 1000; a text whose digits after
								// the first character are "60" gives 60000 ms after the epoch.
								// SimpleDateFormat renders it in the device's default time zone.
								Date mSqlDate = new Date(unixTime*1000L);
								SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm"); // the format of your date
								String java_date = sdf.format(mSqlDate);
								Var.ItemMemo_date.add(java_date);	
								System.out.println("nameList.item(0).getNodeValue()basis memo date 2- "+ java_date);
							}
						}
					}
				}
				//general selectOpt;

				nameList = fstElmnt.getElementsByTagName("selectOpt");
				Element nameElement_opt;
				// The option definition is stored as raw text for later use; nothing here parses
				// it.
				if((Element)nameList.item(0) != null){
						nameElement_opt = (Element) nameList.item(0);
					Var.itemOptJson = nameList.item(0).getChildNodes().item(0).getNodeValue();
					System.out.println("nameList.item(0).getNodeValue()basis 2- "+ nameList.item(0).getChildNodes().item(0).getNodeValue());
				}

				// Seller fields id, global, rank, type and good are required; nick is optional.
				nameList = fstElmnt.getElementsByTagName("seller");
				nameElement = (Element) nameList.item(0);
				Var.ItemViewDTO.setId(nameElement.getElementsByTagName("id").item(0).getChildNodes().item(0).getNodeValue());	
				System.out.println("nameList.item(0).getNodeValue()basis id 2- "+ nameElement.getElementsByTagName("id").item(0).getChildNodes().item(0).getNodeValue());
				Var.ItemViewDTO.setSellerGlobal(nameElement.getElementsByTagName("global").item(0).getChildNodes().item(0).getNodeValue());	
				System.out.println("nameList.item(0).getNodeValue()basis id 2- "+ nameElement.getElementsByTagName("global").item(0).getChildNodes().item(0).getNodeValue());
				// Presence of nick is checked on the document root, while the value comes from the
				// seller element.
				if(fstElmnt.getElementsByTagName("nick").item(0).getChildNodes().item(0) != null){
					Var.ItemViewDTO.setNick(nameElement.getElementsByTagName("nick").item(0).getChildNodes().item(0).getNodeValue());
					System.out.println("nameList.item(0).getNodeValue()basis nick 2- "+ nameElement.getElementsByTagName("nick").item(0).getChildNodes().item(0).getNodeValue());
				}
				Var.ItemViewDTO.setGrade(nameElement.getElementsByTagName("rank").item(0).getChildNodes().item(0).getNodeValue());				
				System.out.println("nameList.item(0).getNodeValue()basis 2- "+ nameElement.getElementsByTagName("rank").item(0).getChildNodes().item(0).getNodeValue());
				Var.ItemViewDTO.setType(nameElement.getElementsByTagName("type").item(0).getChildNodes().item(0).getNodeValue());			
				System.out.println("nameList.item(0).getNodeValue()basis 2- "+ nameElement.getElementsByTagName("type").item(0).getChildNodes().item(0).getNodeValue());
				Var.ItemViewDTO.setCom_good(nameElement.getElementsByTagName("good").item(0).getChildNodes().item(0).getNodeValue());
				System.out.println("nameList.item(0).getNodeValue()basis 2- "+ nameElement.getElementsByTagName("good").item(0).getChildNodes().item(0).getNodeValue());

				// Company details are optional as a block, but once a company element exists,
				// phone, addr, name, boss and cno must all be present.
				nameList = fstElmnt.getElementsByTagName("company");
				if((Element)nameList.item(0) != null){
					nameElement = (Element) nameList.item(0);
					Var.ItemViewDTO.setCom_phone(nameElement.getElementsByTagName("phone").item(0).getChildNodes().item(0).getNodeValue());
					System.out.println("nameList.item(0).getNodeValue()basis 2- "+ nameElement.getElementsByTagName("phone").item(0).getChildNodes().item(0).getNodeValue());
					Var.ItemViewDTO.setCom_address(nameElement.getElementsByTagName("addr").item(0).getChildNodes().item(0).getNodeValue());
					System.out.println("nameList.item(0).getNodeValue()basis 2- "+ nameElement.getElementsByTagName("addr").item(0).getChildNodes().item(0).getNodeValue());
					Var.ItemViewDTO.setCom_name(nameElement.getElementsByTagName("name").item(0).getChildNodes().item(0).getNodeValue());
					System.out.println("nameList.item(0).getNodeValue()basis 2- "+ nameElement.getElementsByTagName("name").item(0).getChildNodes().item(0).getNodeValue());
					Var.ItemViewDTO.setCom_boss(nameElement.getElementsByTagName("boss").item(0).getChildNodes().item(0).getNodeValue());
					System.out.println("nameList.item(0).getNodeValue()basis 2- "+ nameElement.getElementsByTagName("boss").item(0).getChildNodes().item(0).getNodeValue());				
					Var.ItemViewDTO.setCom_cno(nameElement.getElementsByTagName("cno").item(0).getChildNodes().item(0).getNodeValue());	
					System.out.println("nameList.item(0).getNodeValue()basis 2- "+ nameElement.getElementsByTagName("cno").item(0).getChildNodes().item(0).getNodeValue());
				}

				// Builds two parallel lists, row labels in title and values in content, for the
				// duty-info table. A row is added only when its element has text, keeping both
				// lists the same length.
				nameList = fstElmnt.getElementsByTagName("detail");
				nameElement = (Element) nameList.item(0);
				// The same title and content list objects are added to Var.IteminfoDuty here and
				// again after the item loop below, so indexes 0 and 2 refer to one list and 1 and
				// 3 to the other, and rows appended in between show up at all four indexes.
				Var.IteminfoDuty.clear();
				ArrayList<String> title = new ArrayList<String>();
				ArrayList<String> content = new ArrayList<String>();

				if(nameElement.getElementsByTagName("size").item(0).getChildNodes().item(0) != null){
					title.add("상품크기");	
					content.add(nameElement.getElementsByTagName("size").item(0).getChildNodes().item(0).getNodeValue());
					System.out.println("fstElmnt.getNodeValue() size - "+nameElement.getElementsByTagName("size").item(0).getChildNodes().item(0).getNodeValue());
				}
				if(nameElement.getElementsByTagName("weight").item(0).getChildNodes().item(0) != null){
					System.out.println("상품무게");	
					title.add("상품무게");	
					content.add(nameElement.getElementsByTagName("weight").item(0).getChildNodes().item(0).getNodeValue());
					System.out.println("fstElmnt.getNodeValue() weight - "+nameElement.getElementsByTagName("weight").item(0).getChildNodes().item(0).getNodeValue());
				}
				if(nameElement.getElementsByTagName("country").item(0).getChildNodes().item(0) != null){
					title.add("원산지");	
					content.add(nameElement.getElementsByTagName("country").item(0).getChildNodes().item(0).getNodeValue());
					System.out.println("fstElmnt.getNodeValue() country - "+nameElement.getElementsByTagName("country").item(0).getChildNodes().item(0).getNodeValue());
				}
				if(nameElement.getElementsByTagName("manufacturer").item(0).getChildNodes().item(0) != null){
					title.add("제조사");	
					content.add(nameElement.getElementsByTagName("manufacturer").item(0).getChildNodes().item(0).getNodeValue());
					System.out.println("fstElmnt.getNodeValue() manufacturer - "+nameElement.getElementsByTagName("manufacturer").item(0).getChildNodes().item(0).getNodeValue());
				}
				if(nameElement.getElementsByTagName("model").item(0).getChildNodes().item(0) != null){
					title.add("모델명/규격");	
					content.add(nameElement.getElementsByTagName("model").item(0).getChildNodes().item(0).getNodeValue());
					System.out.println("fstElmnt.getNodeValue() model - "+nameElement.getElementsByTagName("model").item(0).getChildNodes().item(0).getNodeValue());
				}
				
				// The last fixed row reuses the delivery waiting text read from the deli block
				// earlier.
				title.add("배송준비기간");	
				content.add(Var.ItemViewDTO.getDeliwating());

				Var.IteminfoDuty.add(title);	
				Var.IteminfoDuty.add(content);	


			    // Every "item" element anywhere in the document is scanned; only those whose type
			    // text equals "item" add a row, name going to title and desc to content.
			    nameList = fstElmnt.getElementsByTagName("item");
			    for(int i=0; i < nameList.getLength(); i++){
			    	nameElement = (Element) nameList.item(i);
			    	NodeList nameList_var = nameElement.getElementsByTagName("type");
			    	if((Element)nameList_var.item(0) != null){
				    	if(((Element) nameList_var.item(0)).getChildNodes().item(0).getNodeValue().equals("item")){	
							nameList_var = nameElement.getElementsByTagName("name");
							if((Element)nameList_var.item(0) != null){
								nameList_var =((Element) nameList_var.item(0)).getChildNodes();
								if(nameList_var.item(0) != null){
									title.add(nameList_var.item(0).getNodeValue());			
								}
							}
							nameList_var = nameElement.getElementsByTagName("desc");
							if((Element)nameList_var.item(0) != null){
								nameList_var =((Element) nameList_var.item(0)).getChildNodes();
								if(nameList_var.item(0) != null){
									content.add(nameList_var.item(0).getNodeValue());					
								}else{
									// An empty desc is padded with "" when title has run ahead, so
									// a row with a name but no description still lines up with its
									// label.
									if(title.size() > content.size()){										
										content.add("");
									}
								}
							}			
						}			
			    	}
				}

			    Var.IteminfoDuty.add(title);	
					Var.IteminfoDuty.add(content);
					// Both log lines print indexes 0 and 1, which are the title and content lists
					// added first.
					System.out.println("IteminfoDuty_title - "+ Var.IteminfoDuty.get(0));
					System.out.println("IteminfoDuty_title - "+ Var.IteminfoDuty.get(1));

				// Safety-certificate data is rebuilt from scratch: the two Var lists are cleared
				// here and the per-field lists are created once, before the loop.
				nameList = fstElmnt.getElementsByTagName("safetyCert");
				Var.safetyCert.clear();
				Var.safetyCert_exem.clear();
				
				ArrayList<String> exem = new ArrayList<String>();
				ArrayList<String> exemTitle = new ArrayList<String>();
				ArrayList<String> exemContent1 = new ArrayList<String>();
				ArrayList<String> exemContent2 = new ArrayList<String>();
				
				ArrayList<String> certType = new ArrayList<String>();
				ArrayList<String> certName = new ArrayList<String>();
				ArrayList<String> certNo = new ArrayList<String>();
				ArrayList<String> certImg = new ArrayList<String>();
				ArrayList<String> useWarning = new ArrayList<String>();


				// The field lists live outside the loop, so values from every safetyCert element
				// pile up in the same lists, and each pass adds those same list objects to the Var
				// lists again. Two certificates give Var.safetyCert_exem eight entries that point
				// at just four lists.
				for(int i=0; i < nameList.getLength(); i++){
					nameElement = (Element) nameList.item(i);
						NodeList nameList_exem = nameElement.getElementsByTagName("exem");
						if((Element)nameList_exem.item(0) != null){
							nameList_exem =((Element) nameList_exem.item(0)).getChildNodes();
							if(nameList_exem.item(0) != null){
								exem.add(nameList_exem.item(0).getNodeValue());
							}
						}
					
						nameList_exem = nameElement.getElementsByTagName("exemTitle");
						if((Element)nameList_exem.item(0) != null){
							nameList_exem =((Element) nameList_exem.item(0)).getChildNodes();
							if(nameList_exem.item(0) != null){
								exemTitle.add(nameList_exem.item(0).getNodeValue());
							}
						}
					
						nameList_exem = nameElement.getElementsByTagName("exemContent1");
						if((Element)nameList_exem.item(0) != null){
							nameList_exem =((Element) nameList_exem.item(0)).getChildNodes();
							if(nameList_exem.item(0) != null){
								exemContent1.add(nameList_exem.item(0).getNodeValue());
							}
						}
					
						nameList_exem = nameElement.getElementsByTagName("exemContent2");
						if((Element)nameList_exem.item(0) != null){
							nameList_exem =((Element) nameList_exem.item(0)).getChildNodes();
							if(nameList_exem.item(0) != null){
								exemContent2.add(nameList_exem.item(0).getNodeValue());
							}
						}
					
						// Four entries per certificate go into Var.safetyCert_exem, always in the
						// order exem, exemTitle, exemContent1, exemContent2.
						Var.safetyCert_exem.add(exem);
						Var.safetyCert_exem.add(exemTitle);
						Var.safetyCert_exem.add(exemContent1);
						Var.safetyCert_exem.add(exemContent2);
					
						NodeList nameList_ce = nameElement.getElementsByTagName("certType");
						if((Element)nameList_ce.item(0) != null){
							nameList_ce =((Element) nameList_ce.item(0)).getChildNodes();
							if(nameList_ce.item(0) != null){
								certType.add(nameList_ce.item(0).getNodeValue());
							}
						}

						//name
						nameList_ce = nameElement.getElementsByTagName("name");
						if((Element)nameList_ce.item(0) != null){
							nameList_ce =((Element) nameList_ce.item(0)).getChildNodes();
							if(nameList_ce.item(0) != null){
								certName.add(nameList_ce.item(0).getNodeValue());
							}
						}
					
					
						//no
						nameList_ce = nameElement.getElementsByTagName("no");
						if((Element)nameList_ce.item(0) != null){
							nameList_ce =((Element) nameList_ce.item(0)).getChildNodes();
							if(nameList_ce.item(0) != null){
								certNo.add(nameList_ce.item(0).getNodeValue());
							}
						}
					
						// Var.safetyCert receives certType, certName and certNo on every pass,
						// certImg only when imgUrl has text and useWarning after that. A
						// certificate therefore adds four or five entries, and positions in this
						// list depend on whether an image was present.
						Var.safetyCert.add(certType);
						Var.safetyCert.add(certName);
						Var.safetyCert.add(certNo);

						nameList_ce = nameElement.getElementsByTagName("imgUrl");
						if((Element)nameList_ce.item(0) != null){
							nameList_ce =((Element) nameList_ce.item(0)).getChildNodes();
							if(nameList_ce.item(0) != null){
								certImg.add(nameList_ce.item(0).getNodeValue());
								Var.safetyCert.add(certImg);
							}
						}
					
						nameList_ce = nameElement.getElementsByTagName("useWarning");
						if((Element)nameList_ce.item(0) != null){
							nameList_ce =((Element) nameList_ce.item(0)).getChildNodes();
							if(nameList_ce.item(0) != null){
								System.out.println("useWarning - "+nameList_ce.item(0).getNodeValue());
								useWarning.add(nameList_ce.item(0).getNodeValue());
							}
						}	
					
					Var.safetyCert.add(useWarning);
				}

				// The category stored is the deepest of up to three parent codes: the third code
				// when present, else the second, else the first. With codes A and B only, item(2)
				// is null and item(1) picks B together with its matching name.
				nameList = fstElmnt.getElementsByTagName("parents");
				nameElement = (Element) nameList.item(0);
				if(nameElement.getElementsByTagName("code").item(2) != null){
					Var.ItemViewDTO.setCategory03Id(nameElement.getElementsByTagName("code").item(2).getChildNodes().item(0).getNodeValue());
					Var.ItemViewDTO.setCategory03name(nameElement.getElementsByTagName("name").item(2).getChildNodes().item(0).getNodeValue());
				}else if(nameElement.getElementsByTagName("code").item(1) != null){
					Var.ItemViewDTO.setCategory03Id(nameElement.getElementsByTagName("code").item(1).getChildNodes().item(0).getNodeValue());
					Var.ItemViewDTO.setCategory03name(nameElement.getElementsByTagName("name").item(1).getChildNodes().item(0).getNodeValue());
				}else{
					Var.ItemViewDTO.setCategory03Id(nameElement.getElementsByTagName("code").item(0).getChildNodes().item(0).getNodeValue());
					Var.ItemViewDTO.setCategory03name(nameElement.getElementsByTagName("name").item(0).getChildNodes().item(0).getNodeValue());
				}


				// Popular-item data is optional; only the first code text under it is stored.
				nameList = fstElmnt.getElementsByTagName("popular");
				if((Element)nameList.item(0) != null){
					nameElement = (Element) nameList.item(0);
					Var.ItemViewDTO.setBestItems(nameElement.getElementsByTagName("code").item(0).getChildNodes().item(0).getNodeValue());
					System.out.println("nameList.item(0).getNodeValue()basis popular code- "+nameElement.getElementsByTagName("code").item(0).getChildNodes().item(0).getNodeValue());
				}
				
				// The score average arrives with a percent sign and is cut just before it, so
				// "87%" becomes "87". A value without "%" makes indexOf return -1, substring
				// throws, and parsing stops in the outer catch.
				nameList = fstElmnt.getElementsByTagName("score");
				nameElement = (Element) nameList.item(0);
				Var.ItemViewDTO.setScoreAvg(nameElement.getElementsByTagName("avg").item(0).getChildNodes().item(0).getNodeValue());
				Var.ItemViewDTO.setScoreAvg(Var.ItemViewDTO.getScoreAvg().substring(0,Var.ItemViewDTO.getScoreAvg().indexOf("%")));
				System.out.println("nameList.item(0).getNodeValue()basis avg- "+nameElement.getElementsByTagName("avg").item(0).getChildNodes().item(0).getNodeValue());
				Var.ItemViewDTO.setCount(nameElement.getElementsByTagName("cnt").item(0).getChildNodes().item(0).getNodeValue());
				System.out.println("nameList.item(0).getNodeValue()basis cnt- "+nameElement.getElementsByTagName("cnt").item(0).getChildNodes().item(0).getNodeValue());

				// Price-comparison data is optional; the minimum price passes through
				// ItemListParser.getCommaNumeric before it is stored.
				nameList = fstElmnt.getElementsByTagName("priceCompare");
				if((Element)nameList.item(0) != null){
					nameElement = (Element) nameList.item(0);
					Var.ItemViewDTO.setLowpriceDate(nameElement.getElementsByTagName("date").item(0).getChildNodes().item(0).getNodeValue());
					System.out.println("nameList.item(0).getNodeValue()basis popular code- "+nameElement.getElementsByTagName("date").item(0).getChildNodes().item(0).getNodeValue());
					Var.ItemViewDTO.setLowprice(ItemListParser.getCommaNumeric(nameElement.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
					System.out.println("nameList.item(0).getNodeValue()basis popular code- "+nameElement.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue());
				}

				// The gamseong block is optional; only the first img text is kept.
				nameList = fstElmnt.getElementsByTagName("gamseong");
				if((Element)nameList.item(0) != null){
					nameElement = (Element) nameList.item(0);
					Var.ItemViewDTO.setGamseong_img(nameElement.getElementsByTagName("img").item(0).getChildNodes().item(0).getNodeValue());
					System.out.println("nameList.item(0).getNodeValue()basis gamseong- "+nameElement.getElementsByTagName("img").item(0).getChildNodes().item(0).getNodeValue());
				}
				
				
			}

		} catch (Exception e) {
			// Any failure during download or parsing ends up here and is only printed, so Var
			// fields hold whatever was set before the failure.
			System.out.println("nameList.item(0).getNodeValue()22 - "+e);
		}

		
	}
	
	/**
	 * Sends a getCartList form and rebuilds Var.CartListDTO by scanning the reply one line at a
	 * time, one DTO per element block. The returned string is the value most recently cut from a
	 * line, or "" when nothing matched; callers should read the list rather than rely on the
	 * return value.
	 */
	public static String getCartList(String id, String sId, String no){

		if (android.os.Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
			.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		String result = "";
		HttpClient httpclient = new DefaultHttpClient();
		// Every POST in this class goes to the same fixed endpoint; the mode parameter selects the
		// operation.
		HttpPost httppost = new HttpPost("https://market.example/ssl/api/");
		// Add your data
		ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair>();
		// Protocol version 2.3 and a page size of 500 are requested, so the whole cart should
		// arrive in a single reply.
		postParameters.add(new BasicNameValuePair("ver", "2.3"));
		postParameters.add(new BasicNameValuePair("mode", "getCartList"));
		postParameters.add(new BasicNameValuePair("aid", Var.aid));
		postParameters.add(new BasicNameValuePair("ic", "500"));
		postParameters.add(new BasicNameValuePair("market", "dome"));
		// Logged-in users are identified by id and sId; guests by the stored session value
		// instead.
		if(Var.LOGIN_STATE){
			postParameters.add(new BasicNameValuePair("id", id));
			postParameters.add(new BasicNameValuePair("sId", sId));							
		}else{
			postParameters.add(new BasicNameValuePair("sess", Var.sess));							
		}
		// A null no sends no filter; a non-null value is passed through as is.
		if( no != null){
			postParameters.add(new BasicNameValuePair("no", no));		
		}
		
		HttpResponse response;
		// The list is cleared before the request, so a call that fails before any element closes
		// leaves it empty rather than stale.
		Var.CartListDTO.clear();
		try {
			// No charset is given here, unlike setCart and setItemSupObjection, which encode their
			// forms as UTF-8.
			httppost.setEntity(new UrlEncodedFormEntity(postParameters));
			
			response = httpclient.execute(httppost);
			HttpEntity resEntity = response.getEntity();
			// The body is read fully into a string and split into lines; the scan below assumes
			// each simple tag opens and closes on one line.
			String line_txt = EntityUtils.toString(resEntity);
			BufferedReader rd = new BufferedReader(new StringReader(line_txt));
			String line = "";
			String multiLines = "";
			String multiLines_req = "";
			CartListDTO mDTO = new CartListDTO();
			CartListDTO mODTO = new CartListDTO();

			// Holds the no of the last element that carried a count; it is copied into every later
			// element until another counted element replaces it.
			String mergeCount = "";
			
			while ((line = rd.readLine()) != null) {
				Log.d("Http Post Response:", line + "\n");
				// Memo and delivery-request text may span several lines; these flags switch on
				// multi-line collection when the opening tag appears with non-empty CDATA. The
				// flags are the strings "true" and "false".
				if(line.contains("<memo>") && !line.contains("<![CDATA[]]>"))
					multiLines = "true";
				if(line.contains("<deliReq>") && !line.contains("<![CDATA[]]>"))
					multiLines_req = "true";
				
				// The branches form a single else-if chain, so order matters: a line matching an
				// earlier tag is never treated as memo text, even while memo collection is active.
				if (line.contains("<id>")) {
					// Plain tags are cut between the first ">" and the last closing tag, so
					// "<id>a7</id>" gives "a7". A line that lacks the closing tag makes substring
					// throw StringIndexOutOfBoundsException, which none of the catch blocks below
					// handle, so it reaches the caller.
					result = line.substring(line.indexOf(">") + 1, line.lastIndexOf("</id>"));
					mDTO.setId(result);
				}else if(line.contains("<type>")){
					result = line.substring(line.indexOf(">") + 1, line.lastIndexOf("</type>"));
					mDTO.setType(result);
				}else if(line.contains("<nick>")){
					// CDATA values are cut between "A[" and the last "]]>";
					// "<nick><![CDATA[xyz]]></nick>" gives "xyz".
					result = line.substring(line.indexOf("A[") + 2, line.lastIndexOf("]]>"));
					Log.d("Http Post title:", result);
					mDTO.setNick(result);
				}else if(multiLines.equals("true")){
					if (line.contains("</memo>")) {
						multiLines = "false";
					}
				    if (line.contains("<memo>")) {
				    	result = line.replace("<memo><![CDATA[", " ").trim()+"\n";
				    } else if (line.contains("</memo>")){
				    	result = result + line.replace("]]></memo>", " ").trim();
				    } else {
				    	result = result + line +"\n";
				    }
					System.out.println("TextView_Memo multiLines - "+result.replace("]]></memo>", " ").trim());
					mDTO.setMemo(result.replace("]]></memo>", " ").trim());
					// Entities are decoded with &amp; first, so "&amp;lt;" becomes "&lt;" and then
					// "<" on the next step.
					mDTO.setMemo(mDTO.getMemo().replace("&amp;", "&"));//&램퍼샌드
					mDTO.setMemo(mDTO.getMemo().replace("&lt;", "<"));//꺽쇠
					mDTO.setMemo(mDTO.getMemo().replace("&gt;", ">"));//꺽쇠
					mDTO.setMemo(mDTO.getMemo().replace("&apos;", "'"));
					mDTO.setMemo(mDTO.getMemo().replace("&quot;", "\""));
				}else if (line.contains("<no>")) {
					// Only the first no inside an element is kept; later no lines in the same
					// element are ignored until the DTO is replaced.
					if(mDTO.getNo().length() == 0){
						result = line.substring(line.indexOf(">") + 1, line.lastIndexOf("</no>"));
						System.out.println("CartListDTO getNo11 - "+result);
						mDTO.setNo(result);
					}
				}else if (line.contains("<count>")) { // count 몇개 있는지 읽기
					// A non-empty count marks the element as the head of a group; the
					// end-of-element step below relies on it.
					result = line.substring(line.indexOf(">") + 1, line.lastIndexOf("</count>"));
					System.out.println("CartListDTO Resultcount - "+result);
					mDTO.setCount(result);
				}else if (line.contains("<itemNo>")) {
					result = line.substring(line.indexOf(">") + 1, line.lastIndexOf("</itemNo>"));
					mDTO.setItemNo(result);
				}else if (line.contains("<title>")) {
					result = line.substring(line.indexOf("A[") + 2, line.lastIndexOf("]]>"));
					mDTO.setTitle(result);
				}else if (line.contains("<opt>")) {
					result = line.substring(line.indexOf("A[") + 2, line.lastIndexOf("]]>"));
					System.out.println("Result - "+result);
					mDTO.setItemOpt(result);
				}else if (line.contains("<unitAmt>")) {
					result = line.substring(line.indexOf(">") + 1, line.lastIndexOf("</unitAmt>"));
					System.out.println("Result - "+result);
					mDTO.setUnitAmt(result);
				}else if (line.contains("<domeAmt>")) {
					result = line.substring(line.indexOf(">") + 1, line.lastIndexOf("</domeAmt>"));
					System.out.println("Result - "+result);
					mDTO.setAmtDome(result);
				}else if (line.contains("<amt>")) {
					result = line.substring(line.indexOf(">") + 1, line.lastIndexOf("</amt>"));
					System.out.println("Result amt - "+result);
					// The first amt line becomes the amount and any later one in the same element
					// the discount amount.
					if(mDTO.getAmt().length() == 0)
						mDTO.setAmt(result);
					else
						mDTO.setDiscountamt(result);
				}else if (line.contains("<qty>")) {
					result = line.substring(line.indexOf(">") + 1, line.lastIndexOf("</qty>"));
					System.out.println("Result - "+result);
					mDTO.setQty(result);
				}else if (line.contains("<market>")) {
					result = line.substring(line.indexOf(">") + 1, line.lastIndexOf("</market>"));
					System.out.println("Result - "+result);
					mDTO.setMarket(result);
				}else if (line.contains("<deliAmt>")) {
					result = line.substring(line.indexOf(">") + 1, line.lastIndexOf("</deliAmt>"));
					// The first deliAmt of an element is also kept as the merged delivery amount,
					// while deliAmt itself is overwritten by each later line.
					if(mDTO.getMergeDliAmt().length() == 0){
						mDTO.setMergeDliAmt(result);
						System.out.println("Result deliAmt setMergeDliAmt- "+result);
					}
					mDTO.setDeliAmt(result);
				}else if (line.contains("<pngM>")) {
					result = line.substring(line.indexOf("A[") + 2, line.lastIndexOf("]]>"));
					System.out.println("Result - "+result);
					mDTO.setPngM(result);
				}else if (line.contains("<unitAmt>")) {
					result = line.substring(line.indexOf(">") + 1, line.lastIndexOf("</unitAmt>"));
					System.out.println("Result - "+result);
					mDTO.setUnitAmt(result);
				}else if (line.contains("<deliWho>")) {
					result = line.substring(line.indexOf(">") + 1, line.lastIndexOf("</deliWho>"));
					System.out.println("Result - "+result);
					// As with deliAmt, the first deliWho is kept as the merged value and the plain
					// field takes the latest.
					if(mDTO.getMergeWho().length() == 0)
						mDTO.setMergeWho(result);
					mDTO.setDeliWho(result);
				}else if (line.contains("<selectDeliWho>")) {
					result = line.substring(line.indexOf(">") + 1, line.lastIndexOf("</selectDeliWho>"));
					System.out.println("Result selectDeliWho - "+result);
					mDTO.setSelectDeliWho(result);
				}else if (line.contains("<changed>")) {
					result = line.substring(line.indexOf(">") + 1, line.lastIndexOf("</changed>"));
					System.out.println("Result - "+result);
					mDTO.setChanged(result);
				}else if (line.contains("<changedMsg>")) {
					result = line.substring(line.indexOf(">") + 1, line.lastIndexOf("</changedMsg>"));
					System.out.println("changedMsg - "+result);
					mDTO.setChangedMsg(result);
				}else if (line.contains("<amtBasis>")) {
					result = line.substring(line.indexOf(">") + 1, line.lastIndexOf("</amtBasis>"));
					System.out.println("Result - "+result);
					mDTO.setAmtBasis(result);
				}else if (line.contains("<amtRemain>")) {
					result = line.substring(line.indexOf(">") + 1, line.lastIndexOf("</amtRemain>"));
					System.out.println("changedMsg - "+result);
					mDTO.setAmtRemain(result);
				}else if (line.contains("<amtExpected>")) {
					result = line.substring(line.indexOf(">") + 1, line.lastIndexOf("</amtExpected>"));
					System.out.println("changedMsg - "+result);
					// The expected amount is stored through setAmtSamDome.
					mDTO.setAmtSamDome(result);
				}else if (line.contains("<name>")) {
					result = line.substring(line.indexOf("A[") + 2, line.lastIndexOf("]]>"));
					System.out.println("changedMsg - "+result);
					mDTO.setCunsumerName(result);
				}else if (line.contains("<post>")) {
					result = line.substring(line.indexOf(">") + 1, line.lastIndexOf("</post>"));
					System.out.println("changedMsg - "+result);
					mDTO.setCunsumerPost(result);
				}else if (line.contains("<addr1>")) {
					result = line.substring(line.indexOf("A[") + 2, line.lastIndexOf("]]>"));
					System.out.println("changedMsg - "+result);
					mDTO.setCunsumerAddr1(result);
				}else if (line.contains("<addr2>")) {
					result = line.substring(line.indexOf("A[") + 2, line.lastIndexOf("]]>"));
					System.out.println("changedMsg - "+result);
					mDTO.setCunsumerAddr2(result);
				}else if (line.contains("<phone>")) {
					result = line.substring(line.indexOf(">") + 1, line.lastIndexOf("</phone>"));
					System.out.println("changedMsg - "+result);
					mDTO.setCunsumerPhone(result);
				}else if (line.contains("<mobile>")) {
					result = line.substring(line.indexOf(">") + 1, line.lastIndexOf("</mobile>"));
					System.out.println("changedMsg - "+result);
					mDTO.setCunsumerMobile(result);
				}else if(multiLines_req.equals("true")){
					if (line.contains("</deliReq>")) {
						multiLines_req = "false";
					}
				    if (line.contains("<deliReq>")) {
				    	result = line.replace("<deliReq><![CDATA[", " ").trim()+"\n";
				    } else if (line.contains("</deliReq>")){
				    	result = result + line.replace("]]></deliReq>", " ").trim();
				    } else {
				    	result = result + line +"\n";
				    }
					System.out.println("TextView_Req multiLines - "+result.replace("]]></deliReq>", " ").trim());
					mDTO.setCunsumerDeliReq(result.replace("]]></deliReq>", " ").trim());
					mDTO.setCunsumerDeliReq(mDTO.getCunsumerDeliReq().replace("&amp;", "&"));//&램퍼샌드
					mDTO.setCunsumerDeliReq(mDTO.getCunsumerDeliReq().replace("&lt;", "<"));//꺽쇠
					mDTO.setCunsumerDeliReq(mDTO.getCunsumerDeliReq().replace("&gt;", ">"));//꺽쇠
					mDTO.setCunsumerDeliReq(mDTO.getCunsumerDeliReq().replace("&apos;", "'"));
					mDTO.setCunsumerDeliReq(mDTO.getCunsumerDeliReq().replace("&quot;", "\""));
				}else if (line.contains("<shop>")) {
					result = line.substring(line.indexOf("A[") + 2, line.lastIndexOf("]]>"));
					System.out.println("changedMsg - "+result);
					mDTO.setCunsumerShop(result);
				}
				// The end-of-element test sits outside the else-if chain, so it runs on any line.
				// If the element has a count, its no becomes the new mergeCount; the element then
				// gets the current mergeCount, is appended, and a fresh DTO starts. With head A
				// (count "2", no "11") followed by B without a count, both get merge count "11".
				if (line.contains("</element>")) {
					if(mDTO.getCount().length()>0){
						mergeCount = mDTO.getNo();
					}
					mDTO.setMergeCount(mergeCount);
					System.out.println("CartListDTO getNo - "+mDTO.getCount());
					Var.CartListDTO.add(mDTO);
					mDTO = new CartListDTO();
				}
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// This holds the last value cut from the reply, not a status code.
		return result;
	}
	
	/**
	 * Refreshes the item's image URL lists: both lists are cleared first, then replaced by new
	 * lists built from the reply. Any exception is swallowed silently, leaving the lists empty or
	 * partly replaced.
	 */
	public static void getItemViewImage(int itemNo){
		if (android.os.Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
	                .permitAll().build();
	        StrictMode.setThreadPolicy(policy);
		}

		Var.ItemViewImageDTO.getImageUrl().clear();
		Var.ItemViewImageDTO.getReimageUrl().clear();
			
		try {
			URL url = new URL(DB.getItemViewImageUrl+"&itemNo="+itemNo);
			System.out.println("getItemViewImageUrl - "+url);
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document doc = db.parse(new InputSource(url.openStream()));
			doc.getDocumentElement().normalize();
			Element fstElmnt = doc.getDocumentElement();
			
			NodeList nameList = fstElmnt.getElementsByTagName("items");
			Element nameElement;
			NodeList nameList_imgUrl;
			Element nameElement_imgUrl;
			ArrayList<String> imageUrlList = new ArrayList<String>();

			// Every imageUrl text under each items element is collected, in document order, into
			// one flat list.
			for(int i=0; i < nameList.getLength(); i++){
				nameElement = (Element) nameList.item(i);
				
				nameList_imgUrl = nameElement.getElementsByTagName("imageUrl");
				if(nameList_imgUrl.item(0) != null){
					for(int j=0; j < nameList_imgUrl.getLength(); j++){
						nameElement_imgUrl = (Element) nameList_imgUrl.item(j);
						NodeList nameList_var = nameElement_imgUrl.getChildNodes();
						if(nameList_var.item(0) != null){
							imageUrlList.add(nameList_var.item(0).getNodeValue());
						}
					}//end for j
				}
			}// end for i
			System.out.println("imageUrlList - "+imageUrlList.size());
			Var.ItemViewImageDTO.setImageUrl(imageUrlList);

			// For renewal elements only the first imageUrl of each element is taken, giving one
			// URL per renewal.
			nameList = fstElmnt.getElementsByTagName("renewal");
			ArrayList<String> imageReUrlList = new ArrayList<String>();
			for(int i=0; i < nameList.getLength(); i++){
				nameElement = (Element) nameList.item(i);
				nameList_imgUrl = nameElement.getElementsByTagName("imageUrl");
				if(nameList_imgUrl.item(0) != null){
						NodeList nameList_var = nameList_imgUrl.item(0).getChildNodes();
						if(nameList_var.item(0) != null)
							imageReUrlList.add(nameList_var.item(0).getNodeValue());
				}
			}
			Var.ItemViewImageDTO.setReimageUrl(imageReUrlList);
		} catch (Exception e) {}
	}
	
	/**
	 * Loads one page of feedback for an item, ten per page, and appends it to Var.OrdResDTOs
	 * without clearing, so the caller decides when to reset the list between items. Header values
	 * go into the Option2 fields.
	 */
	public static void getOrderResult(int itemNo, int Pg){
		if (android.os.Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
	                .permitAll().build();
	        StrictMode.setThreadPolicy(policy);
		}
		
		try {
			URL url = new URL(DB.getOrderResultUrl+"&itemNo="+itemNo+"&ic=10&pg="+Pg);
			System.out.println("GetgetOrderResult - "+url);
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document doc = db.parse(new InputSource(url.openStream()));
			doc.getDocumentElement().normalize();
			Element fstElmnt = doc.getDocumentElement();
			OrdResDTO mDTO;
			Element nameElement;
			NodeList nameList = fstElmnt.getElementsByTagName("feedback");
			System.out.println("Var.OrdResDTOs - "+nameList.getLength());
			
			for(int i=0; i < nameList.getLength(); i++){
				mDTO = new OrdResDTO();
				nameElement = (Element) nameList.item(i);
				NodeList nameList_no = nameElement.getElementsByTagName("no");
				// Each feedback field element is required: a missing one turns the cast into a
				// null whose getChildNodes throws, and the silent catch ends the call, keeping
				// only the rows added before it.
				NodeList nameList_var =((Element) nameList_no.item(0)).getChildNodes();
				if(nameList_var.item(0) != null)
					mDTO.setNo(nameList_var.item(0).getNodeValue());
				
				nameList_no = nameElement.getElementsByTagName("orderNo");
				nameList_var =((Element) nameList_no.item(0)).getChildNodes();
				if(nameList_var.item(0) != null)
					mDTO.setOrderNo(nameList_var.item(0).getNodeValue());

				nameList_no = nameElement.getElementsByTagName("itemNo");
				nameList_var =((Element) nameList_no.item(0)).getChildNodes();
				if(nameList_var.item(0) != null)
					mDTO.setItemNo(nameList_var.item(0).getNodeValue());
				
				nameList_no = nameElement.getElementsByTagName("buyId");
				nameList_var =((Element) nameList_no.item(0)).getChildNodes();
				if(nameList_var.item(0) != null)
					mDTO.setBuyId(nameList_var.item(0).getNodeValue());
				
				nameList_no = nameElement.getElementsByTagName("id");
				nameList_var =((Element) nameList_no.item(0)).getChildNodes();
				if(nameList_var.item(0) != null)
					mDTO.setId(nameList_var.item(0).getNodeValue());
				
				nameList_no = nameElement.getElementsByTagName("score");
				nameList_var =((Element) nameList_no.item(0)).getChildNodes();
				if(nameList_var.item(0) != null)
					mDTO.setScore(nameList_var.item(0).getNodeValue());
				
				nameList_no = nameElement.getElementsByTagName("display");
				nameList_var =((Element) nameList_no.item(0)).getChildNodes();
				if(nameList_var.item(0) != null)
					mDTO.setDisplay(nameList_var.item(0).getNodeValue());

				nameList_no = nameElement.getElementsByTagName("date");
				nameList_var =((Element) nameList_no.item(0)).getChildNodes();
				if(nameList_var.item(0) != null)
					mDTO.setDate(nameList_var.item(0).getNodeValue());
				
				nameList_no = nameElement.getElementsByTagName("content");
				nameList_var =((Element) nameList_no.item(0)).getChildNodes();
				if(nameList_var.item(0) != null)
					mDTO.setContent(nameList_var.item(0).getNodeValue());

				nameList_no = nameElement.getElementsByTagName("reply");
				nameList_var =((Element) nameList_no.item(0)).getChildNodes();
				if(nameList_var.item(0) != null)
					mDTO.setReply(nameList_var.item(0).getNodeValue());
				
				Var.OrdResDTOs.add(mDTO);
			}

			// The page count, item count and average are passed through
			// ItemListParser.getCommaNumeric; a later header element overwrites an earlier one.
			nameList = fstElmnt.getElementsByTagName("header");

			for(int i=0; i < nameList.getLength(); i++){
				nameElement = (Element) nameList.item(i);
				NodeList nameList_no = nameElement.getElementsByTagName("numberOfPages");
				NodeList nameList_var =((Element) nameList_no.item(0)).getChildNodes();
				if(nameList_var.item(0) != null)
					Var.Option2numberOfPages = ItemListParser.getCommaNumeric(nameList_var.item(0).getNodeValue());

				nameList_no = nameElement.getElementsByTagName("numberOfItems");
				nameList_var =((Element) nameList_no.item(0)).getChildNodes();
				if(nameList_var.item(0) != null)
					Var.Option2numberOfItems = ItemListParser.getCommaNumeric(nameList_var.item(0).getNodeValue());

				nameList_no = nameElement.getElementsByTagName("avr");
				nameList_var =((Element) nameList_no.item(0)).getChildNodes();
				if(nameList_var.item(0) != null)
					Var.Option2avr = ItemListParser.getCommaNumeric(nameList_var.item(0).getNodeValue());
			}
			
		} catch (Exception e) {}
	}
	
	/**
	 * Loads one page of support inquiries, appending each row to Var.SupListDTOs and an empty list
	 * to Var.SupViewDTO. Both lists grow together, so index i in one matches index i in the other,
	 * which getSupView relies on. Nothing is cleared here.
	 */
	public static void getSupList(String type, int itemNo, int pg){
		if (android.os.Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
	                .permitAll().build();
	        StrictMode.setThreadPolicy(policy);
		}
		
		try {
			// The user id and reply=true are sent together with the paging parameters.
			URL url = new URL(DB.getSupListUrl+"&type="+type+"&itemNo="+itemNo+"&pg="+pg+"&reply=true&id="+Var.userId);
			System.out.println("getSupListUrl - "+url);
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document doc = db.parse(new InputSource(url.openStream()));
			doc.getDocumentElement().normalize();
			Element fstElmnt = doc.getDocumentElement();
			SupListDTO mDTO;
			Element nameElement;
			NodeList nameList = fstElmnt.getElementsByTagName("support");
			System.out.println("nodeList.getLength() - "+nameList.getLength());
			for(int i=0; i < nameList.getLength(); i++){
				
				mDTO = new SupListDTO();
				nameElement = (Element) nameList.item(i);
				NodeList nameList_no = nameElement.getElementsByTagName("no");
				NodeList nameList_var =((Element) nameList_no.item(0)).getChildNodes();
				if(nameList_var.item(0) != null){
					mDTO.setNo(nameList_var.item(0).getNodeValue());
				}
				nameList_no = nameElement.getElementsByTagName("status"); 

				nameList_var =((Element) nameList_no.item(0)).getChildNodes();
				if(nameList_var.item(0) != null){
					mDTO.setStatus(nameList_var.item(0).getNodeValue());
				}
			
				nameList_no = nameElement.getElementsByTagName("itemNo");
				nameList_var =((Element) nameList_no.item(0)).getChildNodes();
				if(nameList_var.item(0) != null){
					// The item number is stored as the item mother field and itemTitle becomes the
					// memo, so DTO names do not match the tags.
					mDTO.setItemMother(nameList_var.item(0).getNodeValue());
				}
				
				nameList_no = nameElement.getElementsByTagName("itemImage");
				nameList_var =((Element) nameList_no.item(0)).getChildNodes();
				if(nameList_var.item(0) != null){
					mDTO.setItemImg(nameList_var.item(0).getNodeValue());
				}

				nameList_no = nameElement.getElementsByTagName("id");
				nameList_var =((Element) nameList_no.item(0)).getChildNodes();
				if(nameList_var.item(0) != null){
					System.out.println("nameList.item(0).getNodeValue() - "+ nameList_var.item(0).getNodeValue());
					mDTO.setId(nameList_var.item(0).getNodeValue());
				}
				

			
				nameList_no = nameElement.getElementsByTagName("title");
				nameList_var =((Element) nameList_no.item(0)).getChildNodes();
				if(nameList_var.item(0) != null){
					mDTO.setTitle(nameList_var.item(0).getNodeValue());
				}
				nameList_no = nameElement.getElementsByTagName("itemTitle");
				nameList_var =((Element) nameList_no.item(0)).getChildNodes();
				if(nameList_var.item(0) != null){ 
					mDTO.setMemo(nameList_var.item(0).getNodeValue());
				}
				nameList_no = nameElement.getElementsByTagName("date");
				nameList_var =((Element) nameList_no.item(0)).getChildNodes();
				if(nameList_var.item(0) != null){
					mDTO.setDate(nameList_var.item(0).getNodeValue());
				}
				
				// secret is the only optional field; every other field element must exist or the
				// silent catch ends the page.
				nameList_no = nameElement.getElementsByTagName("secret");
				if((Element)nameList_no.item(0) != null){
					nameList_var =((Element) nameList_no.item(0)).getChildNodes();
					if(nameList_var.item(0) != null){
						mDTO.setHidden(nameList_var.item(0).getNodeValue());
					}
				}
				
				nameList_no = nameElement.getElementsByTagName("comCnt");
				nameList_var =((Element) nameList_no.item(0)).getChildNodes();
				System.out.println("Var.hidden - "+i);
				if(nameList_var.item(0) != null){
					mDTO.setComCnt(nameList_var.item(0).getNodeValue());
				}
				Var.SupListDTOs.add(mDTO);
				// An empty placeholder keeps Var.SupViewDTO aligned with Var.SupListDTOs until
				// getSupView fills this position.
				Var.SupViewDTO.add(new ArrayList<SupViewDTO>());
			}
			
			// Header totals go into the Option3 fields; the last header element wins if there are
			// several.
			nameList = fstElmnt.getElementsByTagName("header");
			for(int i=0; i < nameList.getLength(); i++){
				nameElement = (Element) nameList.item(i);
				NodeList nameList_no = nameElement.getElementsByTagName("numberOfPages");
				NodeList nameList_var =((Element) nameList_no.item(0)).getChildNodes();
				if(nameList_var.item(0) != null)
					Var.Option3numberOfPages = ItemListParser.getCommaNumeric(nameList_var.item(0).getNodeValue());

				nameList_no = nameElement.getElementsByTagName("numberOfItems");
				nameList_var =((Element) nameList_no.item(0)).getChildNodes();
				if(nameList_var.item(0) != null)
					Var.Option3numberOfItems = ItemListParser.getCommaNumeric(nameList_var.item(0).getNodeValue());
				
			}
		} catch (Exception e) {}
	}
	
	/**
	 * Queries favourite status for a seller or item and returns the text of the first favorite
	 * element. The result is "" when that element is missing or any error occurs, so "" cannot be
	 * told apart from a failed request.
	 */
	public static String chkFavorInfo(String mode, String no, String sellerId){
		
		if (android.os.Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
	                .permitAll().build();
	        StrictMode.setThreadPolicy(policy);
		}
	
		String nameList_str2 = "";		
		try {
			// Parameters are appended without URL encoding, so values containing "&" or spaces
			// would alter the query.
			URL url = new URL(DB.chkFaverUrl+"&mode="+mode+"&id="+Var.userId+"&sId="+Var.sId+"&sellerId="+sellerId+"&no="+no+"&market=dome");
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document doc = db.parse(new InputSource(url.openStream()));
			doc.getDocumentElement().normalize();
			Element fstElmnt = doc.getDocumentElement();

			NodeList nameList = fstElmnt.getElementsByTagName("favorite");
			if((Element)nameList.item(0) != null){
				nameList.item(0);
				Element nameElement = (Element) nameList.item(0) ;
				nameList_str2 = nameList.item(0).getChildNodes().item(0).getNodeValue();
			}
		} catch (Exception e) {}
		System.out.println("chkFavorInfo - "+nameList_str2);
		return nameList_str2;
	}
	
	/**
	 * Rebuilds Var.CleanList as a list of two-entry lists, type then title, one per qualifying
	 * item element. Errors are swallowed, leaving whatever was added before them.
	 */
	public static void getCleanList(){
		if (android.os.Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
	                .permitAll().build();
	        StrictMode.setThreadPolicy(policy);
		}
		Var.CleanList.clear();
		try {
			URL url = new URL(DB.getCleanListUrl);
			System.out.println("getCleanListUrl - "+url);
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document doc = db.parse(new InputSource(url.openStream()));
			doc.getDocumentElement().normalize();
			Element fstElmnt = doc.getDocumentElement();

			NodeList nameList = fstElmnt.getElementsByTagName("item");
			for(int i=0; i < nameList.getLength(); i++){
				ArrayList<String> content = new ArrayList<String>();
				Element nameElement = (Element) nameList.item(i);
				NodeList nameList_var = nameElement.getElementsByTagName("type");
				if((Element)nameList_var.item(0) != null){
					nameList_var =((Element) nameList_var.item(0)).getChildNodes();
					if(nameList_var.item(0) != null){
						content.add(nameList_var.item(0).getNodeValue()); // type
					}
				}
				
				nameList_var =nameElement.getElementsByTagName("title");
				if((Element)nameList_var.item(0) != null){
					nameList_var =((Element) nameList_var.item(0)).getChildNodes();
					if(nameList_var.item(0) != null){
						content.add(nameList_var.item(0).getNodeValue()); // title
					}
				}
				// An item is kept only when both texts were found; one with a type but an empty
				// title yields a single entry and is skipped.
				if(content.size() ==2 )
					Var.CleanList.add(content);
				
				}
		} catch (Exception e) {}
	}
	
	/**
	 * Sends a favourite change and returns the text of the element that confirms it. Any failure
	 * returns "".
	 */
	public static String setFavSeller(String mode, String type,String itemNo, String sellerId){
		if (android.os.Build.VERSION.SDK_INT > 9) {
				StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
		                .permitAll().build();
		        StrictMode.setThreadPolicy(policy);
		}
		
		String nameList_str2 = "";		
		try {
			URL url = new URL(DB.setFaverUrl+"&mode="+mode+"&type="+type+"&id="+Var.userId+"&sId="+Var.sId+"&sellerId="+sellerId+"&itemNo="+itemNo+"&market=dome");
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document doc = db.parse(new InputSource(url.openStream()));
			doc.getDocumentElement().normalize();
			Element fstElmnt = doc.getDocumentElement();
			NodeList nameList;
			// The reply carries the result under "mode" for the item form and under "type"
			// otherwise, so the tag to read depends on the mode sent.
			if(mode.equals("setFavorItem"))
				nameList = fstElmnt.getElementsByTagName("mode");
			else
				nameList = fstElmnt.getElementsByTagName("type");
			
			if((Element)nameList.item(0) != null){
				nameList.item(0);
				Element nameElement = (Element) nameList.item(0) ;
				nameList_str2 = nameList.item(0).getChildNodes().item(0).getNodeValue();
			}
		} catch (Exception e) {}
		System.out.println("setFavSeller - "+nameList_str2);
		return nameList_str2;
	}
	
	/**
	 * Sends an objection on a support entry and returns the text of the return element, or "" when
	 * no line matches.
	 */
	public static String setItemSupObjection(String type,String no){

		if (android.os.Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
			.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		String result = "";
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost("https://market.example/ssl/api/");
		// Add your data
		ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair>();
		postParameters.add(new BasicNameValuePair("ver", "1.0"));
		postParameters.add(new BasicNameValuePair("mode", "setItemSupObjection"));
		postParameters.add(new BasicNameValuePair("aid", Var.aid));
		postParameters.add(new BasicNameValuePair("id", Var.userId));
		postParameters.add(new BasicNameValuePair("sId", Var.sId));
		postParameters.add(new BasicNameValuePair("type", type));
		postParameters.add(new BasicNameValuePair("no", no));
		HttpResponse response;
		
		try {
			// The form is encoded as UTF-8, so non-ASCII values are sent as UTF-8 percent escapes.
			httppost.setEntity(new UrlEncodedFormEntity(postParameters, HTTP.UTF_8));
			response = httpclient.execute(httppost);
			HttpEntity resEntity = response.getEntity();
			String line_txt = EntityUtils.toString(resEntity);

			BufferedReader rd = new BufferedReader(new StringReader(line_txt));
			String line = "";
						
			while ((line = rd.readLine()) != null) {
				Log.d("Http Post Response:", line + "\n");
				// Any line containing the word "return" is matched; if it lacks "</return>",
				// substring throws StringIndexOutOfBoundsException, which is not among the caught
				// types.
				if (line.contains("return")) {
					result = line.substring(line.indexOf(">") + 1, line.lastIndexOf("</return>"));
					Log.d("Http Post Response:", result);
				}
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} 
		return result;
	}
	
	/**
	 * Loads the comments of one support entry into Var.SupViewDTO at position, sets notification
	 * flags on Var.SupListDTOs at the same position, and fills the SupViewDTO_ globals from the
	 * contents block. position must be an index that getSupList created.
	 */
	public static void getSupView(String no, int position){
		if (android.os.Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
	        StrictMode.setThreadPolicy(policy);
		}
		// The size check only protects an empty list; with any entries present, a position beyond
		// the end throws IndexOutOfBoundsException before the try block.
		if(Var.SupViewDTO.size()>0 ){
			Var.SupViewDTO.get(position).clear();
		}
		
		// The image list is global and is cleared on every call, so it holds only the most
		// recently viewed entry's files.
		Var.SupViewDTO_Img.clear();
		try {
			URL url = new URL(DB.getSupViewUrl+"&no="+no+"&id="+Var.userId);
			System.out.println("getSupViewUrl - "+url);
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document doc = db.parse(new InputSource(url.openStream()));
			doc.getDocumentElement().normalize();
			
			Element nameElement;
			SupViewDTO mDTO;

			ArrayList<String> imgList = new ArrayList<String>();
			NodeList nameList = doc.getDocumentElement().getElementsByTagName("comment");
			System.out.println("getSupViewUrl - "+nameList.getLength());
			// Each comment becomes one SupViewDTO appended to the list at position; optional
			// fields are checked at both the element and the text level.
			for(int i=0; i < nameList.getLength(); i++){
				mDTO = new SupViewDTO();
				nameElement = (Element) nameList.item(i);
				NodeList nameList_no = nameElement.getElementsByTagName("no");
				
				if((Element)nameList_no.item(0) != null){
					nameList_no =((Element) nameList_no.item(0)).getChildNodes();
					if(nameList_no.item(0) != null){
						mDTO.setNo(nameList_no.item(0).getNodeValue());
					}
				}
				
				System.out.println("getSupViewUrl - "+nameList_no.item(0).getNodeValue());
				nameList_no = nameElement.getElementsByTagName("id");
				
				if((Element)nameList_no.item(0) != null){
					nameList_no =((Element) nameList_no.item(0)).getChildNodes();
					if(nameList_no.item(0) != null){
						mDTO.setWriter(nameList_no.item(0).getNodeValue());
					}
				}
				
				System.out.println("getSupViewUrl - "+nameList_no.item(0).getNodeValue());
				nameList_no = nameElement.getElementsByTagName("memo");
				if((Element)nameList_no.item(0) != null){
					nameList_no =((Element) nameList_no.item(0)).getChildNodes();
					if(nameList_no.item(0) != null){
						mDTO.setMemo(nameList_no.item(0).getNodeValue());
						System.out.println("getSupViewUrl memo - "+nameList_no.item(0).getNodeValue());
					}
				}
				
				nameList_no = nameElement.getElementsByTagName("locked");
				if((Element)nameList_no.item(0) != null){
					nameList_no =((Element) nameList_no.item(0)).getChildNodes();
					if(nameList_no.item(0) != null){
						mDTO.setLocked(nameList_no.item(0).getNodeValue());
					}
				}
				
				nameList_no = nameElement.getElementsByTagName("objection");
				if((Element)nameList_no.item(0) != null){
					nameList_no =((Element) nameList_no.item(0)).getChildNodes();
					if(nameList_no.item(0) != null){
						mDTO.setObjection(nameList_no.item(0).getNodeValue());
						System.out.println("getSupViewUrl objection - "+nameList_no.item(0).getNodeValue());
					}
				}
				
				nameList_no = nameElement.getElementsByTagName("date");
				if((Element)nameList_no.item(0) != null){
					nameList_no =((Element) nameList_no.item(0)).getChildNodes();
					if(nameList_no.item(0) != null){
						mDTO.setDate(nameList_no.item(0).getNodeValue());
					}
				}
				
				System.out.println("getSupViewUrl - "+nameList_no.item(0).getNodeValue());
				nameList_no = nameElement.getElementsByTagName("secret");
				if((Element)nameList_no.item(0) != null){
					nameList_no =((Element) nameList_no.item(0)).getChildNodes();
					if(nameList_no.item(0) != null){
						mDTO.setHidden(nameList_no.item(0).getNodeValue());
					}
				}
				
				nameList_no = nameElement.getElementsByTagName("admin");
				if((Element)nameList_no.item(0) != null){
					nameList_no =((Element) nameList_no.item(0)).getChildNodes();
					if(nameList_no.item(0) != null){
						mDTO.setAdmin(nameList_no.item(0).getNodeValue());
					}
				}
				
				if(nameList_no.item(0) != null)
					System.out.println("getSupViewUrl - "+nameList_no.item(0).getNodeValue());
				
				//file	
				System.out.println("setReply.size() file1 - "+i);
				// Every file element under the comment is handed to setAttachFile and also added
				// to imgList. A file element with no text makes item(0) null and its getNodeValue
				// throws, ending the parse.
				nameList_no = nameElement.getElementsByTagName("file");
				if((Element)nameList_no.item(0) != null){
					int file_count = nameList_no.getLength();
					System.out.println("setReply.size() file size2 - "+file_count);
					for(int j=0;  j< file_count; j++){
						System.out.println("setReply.size() file size3 - "+j);
						NodeList nameList_var =((Element) nameList_no.item(j)).getChildNodes();
						mDTO.setAttachFile(nameList_var.item(0).getNodeValue());
						imgList.add(nameList_var.item(0).getNodeValue());
					}
						System.out.println("setReply.size() file size4 - "+mDTO.getAttachFile().size());
				}
				
				Var.SupViewDTO.get(position).add(mDTO);
			}

			System.out.println("setReply.size() file size25 - "+Var.SupViewDTO.get(position).size());
	
		
			// Receive flags go onto the list row at position, so Var.SupListDTOs must already hold
			// that index.
			nameList = doc.getDocumentElement().getElementsByTagName("receive");
			System.out.println("Var.SupViewDTO_Img2 receive - "+nameList.getLength());
			for(int i=0; i < nameList.getLength(); i++){
				nameElement = (Element) nameList.item(i);
				NodeList nameList_no = nameElement.getElementsByTagName("msg");
				
				if((Element)nameList_no.item(0) != null){
					nameList_no =((Element) nameList_no.item(0)).getChildNodes();
					Var.SupListDTOs.get(position).setMsg(nameList_no.item(0).getNodeValue());
				}
				System.out.println("recive - "+nameList_no.item(0).getNodeValue());
				nameList_no = nameElement.getElementsByTagName("mail");
				
				if((Element)nameList_no.item(0) != null){
					nameList_no =((Element) nameList_no.item(0)).getChildNodes();
					Var.SupListDTOs.get(position).setMail(nameList_no.item(0).getNodeValue());
				}
				System.out.println("recive - "+nameList_no.item(0).getNodeValue());
				nameList_no = nameElement.getElementsByTagName("sms");
				
				if((Element)nameList_no.item(0) != null){
					nameList_no =((Element) nameList_no.item(0)).getChildNodes();
					Var.SupListDTOs.get(position).setSms(nameList_no.item(0).getNodeValue());
				}
				System.out.println("recive - "+nameList_no.item(0).getNodeValue());
			}		

			// File texts from contents go into Var.SupViewDTO_Img, and an empty file element adds
			// "Loading" in its place, so the list length still matches the number of file
			// elements.
			nameList = doc.getDocumentElement().getElementsByTagName("contents");
			System.out.println("Var.SupViewDTO_Img2 contents - "+nameList.getLength());
			for(int i=0; i < nameList.getLength(); i++){
				nameElement = (Element) nameList.item(i);
					NodeList nameList_no = nameElement.getElementsByTagName("file");
					
					if((Element)nameList_no.item(0) != null){
						int file_count2 = nameList_no.getLength();
						for(int j=0;  j< file_count2; j++){
							NodeList nameList_var =((Element) nameList_no.item(j)).getChildNodes();
							if(nameList_var.item(0) != null)
								Var.SupViewDTO_Img.add(nameList_var.item(0).getNodeValue());
							else
								Var.SupViewDTO_Img.add("Loading");
						}
					}
				
					// Title, id and locked keep their previous values when the element is missing,
					// because they are not reset here.
					nameList_no = nameElement.getElementsByTagName("memo");
					
					if((Element)nameList_no.item(0) != null){
						nameList_no =((Element) nameList_no.item(0)).getChildNodes();
						if(nameList_no.item(0) != null){
							Var.SupViewDTO_Title = nameList_no.item(0).getNodeValue();
							System.out.println("getSupViewUrl memo - "+nameList_no.item(0).getNodeValue());
						}
					}
	
					nameList_no = nameElement.getElementsByTagName("id");
					
					if((Element)nameList_no.item(0) != null){
						nameList_no =((Element) nameList_no.item(0)).getChildNodes();
						if(nameList_no.item(0) != null){
							Var.SupViewDTO_Id = nameList_no.item(0).getNodeValue();
							System.out.println("getSupViewUrl memo - "+nameList_no.item(0).getNodeValue());
						}
					}
					
					nameList_no = nameElement.getElementsByTagName("locked");
					if((Element)nameList_no.item(0) != null){
						nameList_no =((Element) nameList_no.item(0)).getChildNodes();
						if(nameList_no.item(0) != null){
							Var.SupViewDTO_Loked = nameList_no.item(0).getNodeValue();
							System.out.println("getSupViewUrl locked - "+nameList_no.item(0).getNodeValue());
						}
					}

					// The objection text, unlike the fields above, is reset first, so a contents
					// element without objection clears any value left from an earlier view.
					Var.SupViewDTO_objection = "";
					nameList_no = nameElement.getElementsByTagName("objection");
					if((Element)nameList_no.item(0) != null){
						nameList_no =((Element) nameList_no.item(0)).getChildNodes();
						if(nameList_no.item(0) != null){
							Var.SupViewDTO_objection = nameList_no.item(0).getNodeValue();
							System.out.println("getSupViewUrl objection - "+nameList_no.item(0).getNodeValue());
						}
					}

					// Logging is guarded by size because file counts and contents counts need not
					// match.
					if(i < Var.SupViewDTO_Img.size())
						System.out.println("Var.SupViewDTO_Img2 - "+Var.SupViewDTO_Img.get(i));
			}


		} catch (Exception e) {
			// The stack trace is printed and the call returns; Var lists keep the entries added
			// before the failure.
			e.printStackTrace();
		}
	}
	
	/**
	 * Deletes a support entry and returns the text of the first result element. A missing result
	 * element, or any other failure, returns "".
	 */
	public static String setSupDel(String supNo){
		
		if (android.os.Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		
		String nameList_str2 = "";		
		try {
			// The device's local IP from GetIPAddress is sent together with the session id and
			// user id.
			URL url = new URL(DB.setSupDelUrl+"&sId="+Var.sId+"&id="+Var.userId+"&ip="+GetIPAddress.getLocalIpAddress()+"&supNo="+supNo);
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document doc = db.parse(new InputSource(url.openStream()));
			doc.getDocumentElement().normalize();
			Element fstElmnt = doc.getDocumentElement();
			
			NodeList nameList = fstElmnt.getElementsByTagName("result");
			nameList_str2 = ((Element) nameList.item(0)).getChildNodes().item(0).getNodeValue();
			System.out.println("result - "+nameList_str2);
		} catch (Exception e) {
			System.out.println("nameList.item(0).getNodeValue() - "+e);
		}
	  		return nameList_str2;
	}

	/**
	 * Adds an item to the cart with the given amount, quantity, delivery and option values, and
	 * returns the message and the cart number joined by "/". smp and memo must not be null,
	 * because their length is read; empty values are left out of the form.
	 */
	public static String setCart(String smp, String amt, String qty, String deliAmt, String dw, String selectOpt, String no, String id, String sId,String catMode, String memo){
		
		if (android.os.Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
	
		String return_Msg = "";
		String cartNo = "";

		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost("https://market.example/ssl/api/");
		ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair>();
		postParameters.add(new BasicNameValuePair("ver", "1.0"));
		postParameters.add(new BasicNameValuePair("mode", "setCart"));
		postParameters.add(new BasicNameValuePair("aid", Var.aid));
		postParameters.add(new BasicNameValuePair("catMode", catMode));
		postParameters.add(new BasicNameValuePair("market", "dome"));
		postParameters.add(new BasicNameValuePair("amt", amt));
		postParameters.add(new BasicNameValuePair("qty", qty));
		postParameters.add(new BasicNameValuePair("deliAmt", deliAmt));
		postParameters.add(new BasicNameValuePair("dw", dw));
		postParameters.add(new BasicNameValuePair("selectOpt", selectOpt));
		postParameters.add(new BasicNameValuePair("no", no));
		// Like getCartList, logged-in users send id and sId and guests send the session value.
		if(Var.LOGIN_STATE){
			postParameters.add(new BasicNameValuePair("id", id));
			postParameters.add(new BasicNameValuePair("sId", sId));							
		}else{
			postParameters.add(new BasicNameValuePair("sess", Var.sess));							
		}
		if(smp.length() > 0){
			postParameters.add(new BasicNameValuePair("smp", smp));
		}
		if(memo.length() > 0){
			postParameters.add(new BasicNameValuePair("memo", memo));
		}
		HttpResponse response;
		
		try {
			httppost.setEntity(new UrlEncodedFormEntity(postParameters, HTTP.UTF_8));
			response = httpclient.execute(httppost);
			HttpEntity resEntity = response.getEntity();
			String line_txt = EntityUtils.toString(resEntity);

			BufferedReader rd = new BufferedReader(new StringReader(line_txt));
			String line = "";
						
			// The first matching test wins for each line, in the order dmessage, result, cartNo; a
			// line containing the word "result" anywhere is treated as the result line.
			while ((line = rd.readLine()) != null) {
				Log.d("Http Post Response:", line + "\n");
				if (line.contains("dmessage")) {
					return_Msg = line.substring(line.indexOf(">") + 1, line.lastIndexOf("</dmessage>"));
					Log.d("Http Post Response:", return_Msg);
				}else if (line.contains("result")) {
					return_Msg = line.substring(line.indexOf(">") + 1, line.lastIndexOf("</result>"));
					Log.d("Http Post Response:", return_Msg);
				}else if (line.contains("cartNo")) {// cartNo 받기
					cartNo = line.substring(line.indexOf(">") + 1, line.lastIndexOf("</cartNo>"));
					Log.d("Http Post Response:", cartNo);
				}
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} 
		
		// A message "success" and cart number "15" give "success/15"; when neither is found the
		// result is just "/".
		return return_Msg+"/"+cartNo;
	}
	
	/**
	 * Removes a cart row in the given market and returns the text of the first result element, or
	 * "" on any failure.
	 */
	public static String setdelCart(String no, String market){
		if (android.os.Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
	        StrictMode.setThreadPolicy(policy);
		}
	
		String nameList_str2 = "";		
		try {
			URL url;
			// Guests send the session value in place of sId; the user id is sent in both cases.
			if(Var.LOGIN_STATE)
				url = new URL(DB.delCartUrl+"&no="+no+"&id="+Var.userId+"&sId="+Var.sId+"&market="+market);
			else
				url = new URL(DB.delCartUrl+"&no="+no+"&id="+Var.userId+"&sess="+Var.sess+"&market="+market);
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document doc = db.parse(new InputSource(url.openStream()));
			doc.getDocumentElement().normalize();
			Element fstElmnt = doc.getDocumentElement();
			
			NodeList nameList = fstElmnt.getElementsByTagName("result");
			nameList_str2 = ((Element) nameList.item(0)).getChildNodes().item(0).getNodeValue();
			Log.i("setdelCart Result", nameList_str2);
		} catch (Exception e) {
			System.out.println("nameList.item(0).getNodeValue() - "+e);
		}
	  		return nameList_str2;
		
	}
	
	/**
	 * Refreshes Var.cart_count from a getCartCount call. Unlike the other methods it does not
	 * relax the thread policy itself, and it posts through UrlPost to a different host.
	 */
	public static void getCountCartItem(){
		String result = "";
		ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair>();
		postParameters.add(new BasicNameValuePair("ver", "1.0"));
		postParameters.add(new BasicNameValuePair("mode", "getCartCount"));
		postParameters.add(new BasicNameValuePair("sId", Var.sId));
		postParameters.add(new BasicNameValuePair("aid", Var.aid));
		postParameters.add(new BasicNameValuePair("id", Var.userId));

		try {
			result = UrlPost.executeHttpPost("http://api.market.example/api/",postParameters);

			// The count is cut from after "<count>" (7 characters) up to the last "</count>";
			// "<r><count>3</count></r>" gives "3". A reply without the tag leaves the previous
			// count unchanged.
			if(result.contains("<count>")){
				System.out.println("cart_count result - "+result.substring(result.indexOf("<count>") + 7, result.lastIndexOf("</count>")));
				Var.cart_count = result.substring(result.indexOf("<count>") + 7, result.lastIndexOf("</count>"));
			}else
				System.out.println("cart_count result - error");
		} catch (Exception e) {
			// Errors are printed and Var.cart_count keeps its previous value.
			e.printStackTrace();

		}
	}

}
