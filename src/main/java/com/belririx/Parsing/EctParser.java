/*
 * Fetches XML from the shop's web API and copies the values into the static stores in DB and Var,
 * which screens read afterwards; the boolean or String return mostly only signals success.
 * Requests go out either as GET URLs parsed with a DOM builder or pull parser, or as form POSTs
 * whose response text is scanned line by line or by tag position. The login parsers take a
 * response string fetched elsewhere and set Var.LOGIN_STATE, Var.userId, Var.sId and
 * Var.sIdRenewDate, which later requests put into their queries, so a login must be parsed before
 * those calls return user data. Every request blocks the calling thread until the server answers.
 */
package com.belririx.Parsing;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.belririx.DB.AddrDTO;
import com.belririx.DB.DB;
import com.belririx.DB.Main.Search.KeyWordTop100DTO;
import com.belririx.DB.ParsingURL;
import com.belririx.DB.QuickMenuDTO;
import com.belririx.DB.Var;
import com.belririx.util.GetIPAddress;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class EctParser
{
	/**
	 * Fetches the quick-menu entries and appends one QuickMenuDTO per item to DB.QuickMenuDTOs,
	 * which is not cleared here, so repeated calls keep adding entries unless the caller clears
	 * it. Returns true only after every item parsed; a missing required element throws, sets
	 * Var.ParsingCheck to false and returns false, leaving the items already appended in place.
	 */
	public static boolean getQuickMenuList()
	{
		boolean flag = false;
		// Var.ParsingCheck is raised before the request and lowered only in the catch, so after
		// the call it matches the returned flag.
		Var.ParsingCheck = true;
		
		// On API levels above 9 the thread policy is replaced with one that permits everything, so
		// the blocking openStream below does not trip the network-on-main-thread check when this
		// runs on the UI thread; the relaxed policy stays on the calling thread for later calls
		// too.
		if(android.os.Build.VERSION.SDK_INT > 9)
		{
		      StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		      StrictMode.setThreadPolicy(policy);		        
		}
		
		try 
		{
			URL url = new URL(ParsingURL.getQuickMenuList + "&type=category&td=3");
			System.out.println("getQuickMenuList URL - " + url);
			
	        //URL 생성 및 연결
	
	        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();//XML문서 빌더 인스턴스를 생성하는 클래스
	        DocumentBuilder builder = factory.newDocumentBuilder();                 //XML파싱을 위한 클래스
	        Document document = builder.parse(new InputSource(url.openStream()));//xml문서파싱
	        // normalize merges adjacent text nodes, so the item(0) child read below holds an
	        // element's whole text rather than a fragment.
	        document.getDocumentElement().normalize();                                //xml전체문서 포멧
	
	        Element root = document.getDocumentElement();
	        // getElementsByTagName matches descendants at any depth, so an "item" nested inside
	        // another item would be read as an entry of its own.
	        NodeList nodeList = root.getElementsByTagName("item");
	
	        for (int i = 0; i < nodeList.getLength(); i++) 
	        {
	            QuickMenuDTO QuickMenuDTO = new QuickMenuDTO();

	            Element item = (Element) nodeList.item(i);
	            
	            // The type element is required: if it is absent, item(0) is null and getChildNodes
	            // throws, ending the whole parse in the catch.
	            Element temp2 = (Element) item.getElementsByTagName("type").item(0);
	            NodeList nList = temp2.getChildNodes(); 
	            // The first child is the element's text node; an empty element has none, so the
	            // setter is skipped.
	            if (nList.item(0) != null) {
	            	QuickMenuDTO.setType(nList.item(0).getNodeValue());
	            }
	            
	        	// The type text is read again without the null check above, so an item whose type
	        	// element is empty also throws here. Category items carry id, title, depth and an
	        	// optional image; every other type is read as a slide with slideIndex, title,
	        	// optional subTitle and image, and a required linkUrl.
	        	if(nList.item(0).getNodeValue().equals("category"))
	        	{
		            temp2 = (Element) item.getElementsByTagName("id").item(0);
		            nList = temp2.getChildNodes(); 
		            if (nList.item(0) != null) {
		            	QuickMenuDTO.setId(nList.item(0).getNodeValue());
		            }
		            
		            Element temp = (Element) item.getElementsByTagName("title").item(0);
		            nList = temp.getChildNodes(); 
		            if (nList.item(0) != null) {
		            	QuickMenuDTO.setTitle(nList.item(0).getNodeValue());
		            }
		            
		            temp2 = (Element) item.getElementsByTagName("depth").item(0);
		            nList = temp2.getChildNodes(); 
		            if (nList.item(0) != null) {
		            	QuickMenuDTO.setDepth(nList.item(0).getNodeValue());
		            }
		            
		            // imgUrl is optional: both the element and its text are checked, so a missing
		            // or empty image leaves the DTO field unset instead of failing.
		            NodeList temp3 = item.getElementsByTagName("imgUrl");
		            if (temp3.item(0) != null) {
			            nList = ((Element) temp3.item(0)).getChildNodes(); 
			            if (nList.item(0) != null) {
			            	QuickMenuDTO.setImgUrl(nList.item(0).getNodeValue());
			            }
		            }
		            
		            DB.QuickMenuDTOs.add(QuickMenuDTO);
	        	}
	        	else
	        	{
		            temp2 = (Element) item.getElementsByTagName("slideIndex").item(0);
		            nList = temp2.getChildNodes(); 
		            if (nList.item(0) != null) {
		            	QuickMenuDTO.setSlideIndex(nList.item(0).getNodeValue());
		            }
	        		
		            Element temp = (Element) item.getElementsByTagName("title").item(0);
		            nList = temp.getChildNodes(); 
		            if (nList.item(0) != null) {
		            	QuickMenuDTO.setTitle(nList.item(0).getNodeValue());
		            }
		            
		            NodeList temp3 = item.getElementsByTagName("subTitle");
		            // subTitle is looked up twice and the second lookup returns the same first
		            // element; an absent or empty subTitle is skipped.
		            if ((Element) temp3.item(0) != null) {
		            	temp = (Element) item.getElementsByTagName("subTitle").item(0);
			            nList = temp.getChildNodes(); 
			            if (nList.item(0) != null) {
			            	QuickMenuDTO.setSubTitle(nList.item(0).getNodeValue());
			            }
		            }

		            temp3 = item.getElementsByTagName("imgUrl");
		            if (temp3.item(0) != null) {
			            nList = ((Element) temp3.item(0)).getChildNodes(); 
			            if (nList.item(0) != null) {
			            	QuickMenuDTO.setImgUrl(nList.item(0).getNodeValue());
			            }
		            }
		            
		            // linkUrl is required for non-category items; without it getChildNodes is
		            // called on null and the parse ends in the catch.
		            temp = (Element) item.getElementsByTagName("linkUrl").item(0);
		            nList = temp.getChildNodes(); 
		            if (nList.item(0) != null) {
		            	System.out.println("linkUrl - " + nList.item(0).getNodeValue());
		            	QuickMenuDTO.setLinkUrl(nList.item(0).getNodeValue());
		            }
		            
		            DB.QuickMenuDTOs.add(QuickMenuDTO);
	        	}
	            
	        }
	        
	        // Reached only when every item parsed, so true means the whole list was appended.
	        flag = true;
		}
		catch (Exception e) {
			Var.ParsingCheck = false;
			flag = false;
		}
		
		return flag;
	}
	
	
	/**
	 * Fetches the popular-keyword list and appends one KeyWordTop100DTO per item to
	 * DB.KeyWordTop100DTOs without clearing it first. Each item needs both a "work" element and a
	 * "rank" element; a missing one throws, sets Var.ParsingCheck to false and returns false with
	 * the earlier items kept.
	 */
	public static boolean getKeyword()
	{
		boolean flag = false;
		Var.ParsingCheck = true;
		
		if(android.os.Build.VERSION.SDK_INT > 9)
		{
		      StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		      StrictMode.setThreadPolicy(policy);		        
		}
		
		try 
		{
			URL url = new URL(ParsingURL.getKeyword);
			System.out.println("getKeyword URL - " + url);
			
	        //URL 생성 및 연결
	
	        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();//XML문서 빌더 인스턴스를 생성하는 클래스
	        DocumentBuilder builder = factory.newDocumentBuilder();                 //XML파싱을 위한 클래스
	        Document document = builder.parse(new InputSource(url.openStream()));//xml문서파싱
	        document.getDocumentElement().normalize();                                //xml전체문서 포멧
	
	        Element root = document.getDocumentElement();
	        NodeList nodeList = root.getElementsByTagName("item");
	
	        for (int i = 0; i < nodeList.getLength(); i++) 
	        {
	            KeyWordTop100DTO KeyWordTop100DTO = new KeyWordTop100DTO();

	            Element item = (Element) nodeList.item(i);
	            // The keyword text comes from the element named "work", not "keyword".
	            Element temp = (Element) item.getElementsByTagName("work").item(0);
	            NodeList nList = temp.getChildNodes(); 
	            if (nList.item(0) != null) {
	            	KeyWordTop100DTO.setKeyword(nList.item(0).getNodeValue());
	            }
	            
	            temp = (Element) item.getElementsByTagName("rank").item(0);
	            nList = temp.getChildNodes(); 
	            if (nList.item(0) != null) {
	            	KeyWordTop100DTO.setRank(nList.item(0).getNodeValue());
	            }
	            
	            DB.KeyWordTop100DTOs.add(KeyWordTop100DTO);
	        }
	        
	        flag = true;
		}
		catch (Exception e) {
			Var.ParsingCheck = false;
			flag = false;
		}
		
		return flag;	
	}
	
	
	/**
	 * Marks the user logged out when the logout response's result text is exactly "true"; any
	 * other text, a null or empty response, or one containing "errors" leaves Var.LOGIN_STATE
	 * unchanged.
	 */
	public static void getLogoutData(String response)
	{
		if(!TextUtils.isEmpty(response) && !response.contains("errors"))
		{
			String s = "";
			// The text is cut between the first opening tag and the last closing tag: for
			// "<x><result>true</result></x>" the start is 3 + 8 = 11 and the end 15, giving
			// "true". A response without the closing tag gives an end of -1, and the resulting
			// StringIndexOutOfBoundsException is not caught in this method.
			int resultStart =  response.indexOf("<result>");
			int resultLast =  response.lastIndexOf("</result>");
			s = response.substring(resultStart+"<result>".length(), resultLast);
			if(s.equals("true")) {
				Var.LOGIN_STATE = false;
			} 
		}
	}
	
	
	/**
	 * Handles the session-check response. If it contains "error" anywhere (which also matches
	 * "errors"), the message and dmessage texts are shown in a toast through LoginCheckDataHandler
	 * and Var is left alone; otherwise the XML is walked and the login fields in Var are
	 * overwritten. Returns true in both cases and false only when an exception is caught, such as
	 * a missing closing message tag or a null response.
	 */
	public static boolean getLoginCheckData(Context context, String response)
	{
		try {
			if(response.contains("error"))//error code 
			{
				String message = response.substring(response.indexOf("<message>") + "<message>".length(), response.lastIndexOf("</message>")); 
				String dmessage = response.substring(response.indexOf("<dmessage>") + "<dmessage>".length(), response.lastIndexOf("</dmessage>")); 

				// The Handler is built with the default constructor, so it binds to the calling
				// thread's Looper: the toast appears when that Looper processes message 13, and on
				// a thread without a Looper the constructor throws and the method returns false.
				LoginCheckDataHandler errorDataHandler = new LoginCheckDataHandler();
				errorDataHandler.setContext(context);
				errorDataHandler.setMessage(message);
				errorDataHandler.setDmessage(dmessage);
				// The text fields must be set before sending because the handler reads them only
				// when the message is processed.
				errorDataHandler.sendEmptyMessage(13);
				
			} else {
				//success code
				XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
				// With namespace awareness on, getName returns the local name without any prefix,
				// which is what the comparisons below match against.
				factory.setNamespaceAware(true);
				XmlPullParser xpp = factory.newPullParser();
				xpp.setInput( new StringReader ( response ) );
	
				int eventType = xpp.getEventType();
				while (eventType != XmlPullParser.END_DOCUMENT) 
				{  
					switch(eventType)
					{
					case XmlPullParser.START_TAG:
						// The root element needs no value, and nextText on updateResult only moves
						// past its text so the loop continues after its end tag. Names are
						// compared with equals, so "id" and "sId" are separate keys.
						if(xpp.getName().equals("domeggook")){	
						}
						else if(xpp.getName().equals("updateResult")){	
							xpp.nextText();
						}
						else if(xpp.getName().equals("result")){	
							String data = xpp.nextText();
							if(data.equals("true")) {
								Var.LOGIN_STATE = true;
							} else {
								Var.LOGIN_STATE = false;
							}
						}
						else if(xpp.getName().equals("sIdRenewDate")){	
							Var.sIdRenewDate = xpp.nextText();
						}
						else if(xpp.getName().equals("sId")){	
							Var.sId = xpp.nextText();
						}
						else if(xpp.getName().equals("id")){	
							Var.userId = xpp.nextText();
						}
						else if(xpp.getName().equals("name")){	
							Var.userName = xpp.nextText();
						}
						
						break;
		
					case XmlPullParser.END_TAG:
		
						break;
					}
					// nextText leaves the parser on the matching end tag and next() moves on from
					// there, so a later tag with the same name overwrites the value stored from an
					// earlier one.
					eventType = xpp.next();
				} 
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	
	/**
	 * Parses a login response by string search rather than an XML parser. When the text has no
	 * "errors", it copies result, id, grade, loginKeepTime, sId and sIdRenewDate into Var in that
	 * order; a missing closing tag throws, the method returns false, and the fields assigned
	 * before it keep their new values. A response containing "errors" changes nothing and still
	 * returns true.
	 */
	public static boolean getLoginData(Context context, String response)
	{
		try {
			// Only the plural "errors" counts as failure here, while getLoginCheckData tests for
			// "error".
			if(!response.contains("errors"))
			{
				String s = "";
				int resultStart =  response.indexOf("<result>");
				int resultLast =  response.lastIndexOf("</result>");
				s = response.substring(resultStart+"<result>".length(), resultLast);
				if(s.equals("true")) {
					Var.LOGIN_STATE = true;
				} else {
					Var.LOGIN_STATE = false;
				}
				
				// Each field uses the same first-open, last-close slicing; "<id>" does not match
				// inside "<sId>" because the character before "i" differs, so the two fields stay
				// apart.
				resultStart =  response.indexOf("<id>");
				resultLast =  response.lastIndexOf("</id>");
				Var.userId = response.substring(resultStart+"<id>".length(), resultLast);
				
				resultStart =  response.indexOf("<grade>");
				resultLast =  response.lastIndexOf("</grade>");
				Var.grade = response.substring(resultStart+"<grade>".length(), resultLast);
				
				resultStart =  response.indexOf("<loginKeepTime>");
				resultLast =  response.lastIndexOf("</loginKeepTime>");
				Var.loginKeepTime = response.substring(resultStart+"<loginKeepTime>".length(), resultLast);
				
				resultStart =  response.indexOf("<sId>");
				resultLast =  response.lastIndexOf("</sId>");
				Var.sId = response.substring(resultStart+"<sId>".length(), resultLast);
				
				resultStart =  response.indexOf("<sIdRenewDate>");
				resultLast =  response.lastIndexOf("</sIdRenewDate>");
				Var.sIdRenewDate = response.substring(resultStart+"<sIdRenewDate>".length(), resultLast);
			} 
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * Asks the server whether the stored session is still valid by POSTing the saved id, sId,
	 * renewal date and keep-login choice, and returns the text of the last response line
	 * mentioning "result" or "admin", or "" if none. A line mentioning "admin" also sets
	 * Var.isDEVELOPER, which this method never sets back to false.
	 */
	public static String setLoginChk()
	{
		String data = "";
		String urlRequest = "https://shop.example/ssl/api/";
		
		if(android.os.Build.VERSION.SDK_INT > 9)
		{
		      StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		      StrictMode.setThreadPolicy(policy);		        
		}
		
		// A new DefaultHttpClient is built on each call, and client.execute blocks until the
		// response arrives.
		HttpClient client = new DefaultHttpClient();
        HttpPost post = new HttpPost(urlRequest);

        List nameValuePairs = new ArrayList();
        nameValuePairs.add(new BasicNameValuePair("ver","1.1"));
        nameValuePairs.add(new BasicNameValuePair("mode","setLoginChk"));
        nameValuePairs.add(new BasicNameValuePair("aid",Var.aid));
        nameValuePairs.add(new BasicNameValuePair("id",Var.userId));
        nameValuePairs.add(new BasicNameValuePair("sId",Var.sId));
        // The loginKeep field is sent as the text "true" or "false" taken from Var.LIGHT_STATE.
        nameValuePairs.add(new BasicNameValuePair("loginKeep",Boolean.toString(Var.LIGHT_STATE)));
        nameValuePairs.add(new BasicNameValuePair("sIdRenewDate",Var.sIdRenewDate));
        
        HttpResponse response;

        try 
        {
        	
            // Form fields are URL-encoded as UTF-8, so the session values need no manual escaping.
            post.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
            response = client.execute(post);//Web에 요청을 보내는 부분입니다.
            HttpEntity resEntity = response.getEntity();
            //EntityUtils로 받을 결과 값을 읽어옵니다.	   
        	//여기서 문자열 형태로 이 데이터 값들이 결과로 올 수 있게 됩니다.
            String result = EntityUtils.toString(resEntity);        
            BufferedReader in = new BufferedReader(new StringReader(result));
             
            String line;
            // The scan works on lines, so it relies on each tag and its closing tag sitting on one
            // line. For "  <result>true</result>" the first '>' is at 9 and the closing tag at 14,
            // so substring(10, 14) is "true". A line that mentions "result" without the closing
            // tag makes substring throw a StringIndexOutOfBoundsException, which none of the three
            // catch blocks handles.
            while ((line = in.readLine()) != null) 
            {
                System.out.println("Http Post Response chk:" + line + "\n");
                // contains is case-sensitive, so a tag spelled with a capital R, such as
                // updateResult, does not match.
                if(line.contains("result"))
                {
    				int dataStart =  line.indexOf(">");
    				int dataLast =  line.lastIndexOf("</result>");
    				data = line.substring(dataStart+1, dataLast);            
    				Log.d("Http Post Response:", data);
                }
                else if(line.contains("admin"))
                {
    				int dataStart =  line.indexOf(">");
    				int dataLast =  line.lastIndexOf("</admin>");
    				data = line.substring(dataStart+1, dataLast);            
    				Log.d("Http Post Response:", data);
    				Var.isDEVELOPER = true;
                }
            }
        } 
        catch (UnsupportedEncodingException e) 
        {
           e.printStackTrace();
        } 
        catch (ClientProtocolException e)
        { 
           e.printStackTrace();
        }
        catch (IOException e)
        { 
           e.printStackTrace();
        }
        
        return data;
	}

	
	/**
	 * Fetches the user's current point balance with a GET whose query carries Var.aid, Var.userId
	 * and Var.sId, and stores the last currPoint text in Var.currPoint. There is no thread-policy
	 * change here, so the policy already in force on the calling thread decides whether the
	 * network access is allowed; every failure is only printed, and one that happens before the
	 * currPoint tag leaves Var.currPoint unchanged.
	 */
	public static void getMyPointList()
	{
		try 
		{
			 XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			 factory.setNamespaceAware(true);
			 XmlPullParser xpp = factory.newPullParser();
	         // The values are joined into the query without URL encoding, so they must already be
	         // URL-safe.
	         String apiUrl = "http://api.shop.example/api/?ver=1.0&mode=getMyPointList&aid=" + Var.aid + "&id=" + Var.userId + "&sId=" + Var.sId + "&type=count"; 
			 URL url = new URL(apiUrl);
			 // Only host and path are printed, leaving the query with the id and sId values out of
			 // the log.
			 System.out.println("getMyPointList - " + url.getHost() + url.getPath());
	         // The stream goes straight to the pull parser as UTF-8 and is read as the loop
	         // advances.
	         xpp.setInput( url.openConnection().getInputStream(), "utf-8" ); //inputstream 으로부터 xml 입력받기   	        
			 int eventType = xpp.getEventType();

				while (eventType != XmlPullParser.END_DOCUMENT) 
				{  
					switch(eventType)
					{
					case XmlPullParser.START_TAG:
						// The root and container tags carry no value and are skipped; only
						// currPoint is stored.
						if(xpp.getName().toString().equals("domeggook"))
						{	
						}
						else if(xpp.getName().toString().equals("items"))
						{	
						}
						else if(xpp.getName().toString().equals("currPoint"))
						{	
							Var.currPoint = xpp.nextText().toString();
						}
						
						break;
		
					case XmlPullParser.END_TAG:
		
						break;
					}
					eventType = xpp.next();
				} 
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Uses the same GET-and-pull pattern as getMyPointList and stores the last "count" text in
	 * Var.messageCount; failures are printed only. The pull parser sees every start tag, so an
	 * element named count at any depth matches.
	 */
	public static void getMyMessageList()
	{
		try
		{
			 XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			 factory.setNamespaceAware(true);
			 XmlPullParser xpp = factory.newPullParser();
	         String apiUrl = "http://api.shop.example/api/?ver=1.0&mode=getMyMessageList&aid=" + Var.aid + "&id=" + Var.userId + "&sId=" + Var.sId;
			 URL url = new URL(apiUrl);
	         xpp.setInput( url.openConnection().getInputStream(), "utf-8" ); //inputstream 으로부터 xml 입력받기   	        
			 int eventType = xpp.getEventType();

				while (eventType != XmlPullParser.END_DOCUMENT) 
				{  
					switch(eventType)
					{
					case XmlPullParser.START_TAG:
						if(xpp.getName().toString().equals("domeggook"))
						{	
						}
						else if(xpp.getName().toString().equals("message"))
						{	
						}
						else if(xpp.getName().toString().equals("count"))
						{	
							Var.messageCount = xpp.nextText().toString();
						}
						
						break;
		
					case XmlPullParser.END_TAG:
		
						break;
					}
					eventType = xpp.next();
				} 
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	
	/**
	 * POSTs a request for page 1 of the e-money use list and returns the text of the first
	 * totalRes tag, or "" if no line has one or the request fails. The other response lines are
	 * only logged.
	 */
	public static String getEmoneyUseList()
	{
		String data = "";
		String urlRequest = "https://shop.example/ssl/api/";
		
		if(android.os.Build.VERSION.SDK_INT > 9)
		{
		      StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		      StrictMode.setThreadPolicy(policy);		        
		}
		
		HttpClient client = new DefaultHttpClient();
        HttpPost post = new HttpPost(urlRequest);

        List nameValuePairs = new ArrayList();
        nameValuePairs.add(new BasicNameValuePair("ver","1.0"));
        nameValuePairs.add(new BasicNameValuePair("mode","getEmoneyUseList"));
        nameValuePairs.add(new BasicNameValuePair("aid",Var.aid));
        nameValuePairs.add(new BasicNameValuePair("id",Var.userId));
        nameValuePairs.add(new BasicNameValuePair("sId",Var.sId));
        nameValuePairs.add(new BasicNameValuePair("pg","1"));
        
        HttpResponse response;

        try 
        {
        	
            post.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
            response = client.execute(post);//Web에 요청을 보내는 부분입니다.
            HttpEntity resEntity = response.getEntity();
            //EntityUtils로 받을 결과 값을 읽어옵니다.	   
        	//여기서 문자열 형태로 이 데이터 값들이 결과로 올 수 있게 됩니다.
            String result = EntityUtils.toString(resEntity);        
            BufferedReader in = new BufferedReader(new StringReader(result));
             
            String line;
            while ((line = in.readLine()) != null) 
            {
                Log.d("Http Post Response:", line + "\n");
                // This uses the same one-line-per-tag slicing as setLoginChk: from the first '>'
                // to the last closing totalRes tag on that line.
                if(line.contains("totalRes"))
                {
    				int dataStart =  line.indexOf(">");
    				int dataLast =  line.lastIndexOf("</totalRes>");
    				String totalRes = line.substring(dataStart+1, dataLast);            
    				// only the first totalRes value is kept
    				if(data.length() == 0) data = totalRes;
                }
            }
        } 
        catch (UnsupportedEncodingException e) 
        {
           e.printStackTrace();
        } 
        catch (ClientProtocolException e)
        { 
           e.printStackTrace();
        }
        catch (IOException e)
        { 
           e.printStackTrace();
        }
        
        return data;
	}
	
	
	
	/**
	 * Searches addresses for the keyword and rebuilds DB.AddrDTOList with one AddrDTO per "result"
	 * element. The returned String is always "", so callers read the list instead; success and
	 * failure are not reported.
	 */
	public static String getAddr(String param)
	{
	    String info = "";
	    
		if(android.os.Build.VERSION.SDK_INT > 9)
		{
		      StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		      StrictMode.setThreadPolicy(policy);		        
		}
		
		try 
		{
			// The keyword is URL-encoded as UTF-8; a null param makes encode throw, which lands in
			// the catch before anything is fetched.
			URL url = new URL(ParsingURL.getAddrURl + "&kw=" + URLEncoder.encode(param, "utf-8"));
			System.out.println("getAddr - " + url);
			
	        //URL 생성 및 연결
	
	        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();//XML문서 빌더 인스턴스를 생성하는 클래스
	        DocumentBuilder builder = factory.newDocumentBuilder();                 //XML파싱을 위한 클래스
	        Document document = builder.parse(new InputSource(url.openStream()));//xml문서파싱
	        document.getDocumentElement().normalize();                                //xml전체문서 포멧
	
	        Element root = document.getDocumentElement();
	        NodeList nodeList = root.getElementsByTagName("result");

	        // The list is cleared only after the download and parse succeed, so a network or XML
	        // failure leaves the previous results in place, while a failure inside the loop leaves
	        // a partly rebuilt list.
	        DB.AddrDTOList.clear();
	        for (int i = 0; i < nodeList.getLength(); i++) 
	        {
	        	AddrDTO AddrDTO = new AddrDTO();

	            Element item = (Element) nodeList.item(i);
	            
	            // Every matching zip element under the result is visited and each non-empty one
	            // overwrites the last, so the DTO keeps the text of the last one; an absent or
	            // empty element leaves the field unset. The same pattern repeats for each field
	            // below.
	            NodeList temp = item.getElementsByTagName("zip");
	            if ((Element) temp.item(0) != null) 
	            {
		            for(int j=0; j< temp.getLength(); j++) {
			            NodeList nList = ((Element)temp.item(j)).getChildNodes(); 
			            if (nList.item(0) != null) {
			            	AddrDTO.setZip(nList.item(0).getNodeValue());
			            }
		            }
	            }

	            temp = item.getElementsByTagName("sido");
	            if ((Element) temp.item(0) != null) 
	            {
		            for(int j=0; j< temp.getLength(); j++) {
			            NodeList nList = ((Element)temp.item(j)).getChildNodes(); 
			            if (nList.item(0) != null) {
			            	AddrDTO.setSido(nList.item(0).getNodeValue());
			            }
		            }
	            }

	            temp = item.getElementsByTagName("sigungu");
	            if ((Element) temp.item(0) != null) 
	            {
		            for(int j=0; j< temp.getLength(); j++) {
			            NodeList nList = ((Element)temp.item(j)).getChildNodes(); 
			            if (nList.item(0) != null) {
			            	AddrDTO.setSigungu(nList.item(0).getNodeValue());
			            }
		            }
	            }
	        
	            temp = item.getElementsByTagName("eupmyeon");
	            if ((Element) temp.item(0) != null) 
	            {
		            for(int j=0; j< temp.getLength(); j++) {
			            NodeList nList = ((Element)temp.item(j)).getChildNodes(); 
			            if (nList.item(0) != null) {
			            	AddrDTO.setEupmyeon(nList.item(0).getNodeValue());
			            }
		            }
	            }
	            
	            temp = item.getElementsByTagName("road");
	            if ((Element) temp.item(0) != null) 
	            {
		            for(int j=0; j< temp.getLength(); j++) {
			            NodeList nList = ((Element)temp.item(j)).getChildNodes(); 
			            if (nList.item(0) != null) {
			            	AddrDTO.setRoad(nList.item(0).getNodeValue());
			            }
		            }
	            }
	            
	            temp = item.getElementsByTagName("buildingno");
	            if ((Element) temp.item(0) != null) 
	            {
		            for(int j=0; j< temp.getLength(); j++) {
			            NodeList nList = ((Element)temp.item(j)).getChildNodes(); 
			            if (nList.item(0) != null) {
			            	AddrDTO.setBuildingno(nList.item(0).getNodeValue());
			            }
		            }
	            }
	            
	            temp = item.getElementsByTagName("buildingname");
	            if ((Element) temp.item(0) != null) 
	            {
		            for(int j=0; j< temp.getLength(); j++) {
			            NodeList nList = ((Element)temp.item(j)).getChildNodes(); 
			            if (nList.item(0) != null) {
			            	AddrDTO.setBuildingname(nList.item(0).getNodeValue());
			            }
		            }
	            }
	            
	            temp = item.getElementsByTagName("dongri");
	            if ((Element) temp.item(0) != null) 
	            {
		            for(int j=0; j< temp.getLength(); j++) {
			            NodeList nList = ((Element)temp.item(j)).getChildNodes(); 
			            if (nList.item(0) != null) {
			            	AddrDTO.setDongri(nList.item(0).getNodeValue());
			            }
		            }
	            }
	            
	            temp = item.getElementsByTagName("jibun");
	            if ((Element) temp.item(0) != null) 
	            {
		            for(int j=0; j< temp.getLength(); j++) {
			            NodeList nList = ((Element)temp.item(j)).getChildNodes(); 
			            if (nList.item(0) != null) {
			            	AddrDTO.setJibun(nList.item(0).getNodeValue());
			            }
		            }
	            }
	            
	            DB.AddrDTOList.add(AddrDTO);
	            
	        }
		}
		catch (Exception e) {
            // The exception is only printed, and the caller gets "" either way.
            System.out.println("nameList.item(0).getNodeValue() - " + e);
		}
		
		return info;
	}
	
	
	
	/**
	 * Fetches counts for the buy, sell or item management screens and appends rows of strings to
	 * shared lists: a totals row followed by loopcount status rows, each holding the status texts,
	 * the count texts and the page URL for that status. "item" rows go to Var.SellManagerList, and
	 * both "buy" and "sell" rows go to Var.BuyManagerList; neither list is cleared here. For
	 * "sell" it also rebuilds Var.BuyManagerBannerList. Returns false on any exception and keeps
	 * the rows already appended.
	 */
	public static boolean getMyManager(String type)
	{
		boolean flag = false;
		ArrayList<String> UrlList = new ArrayList<String>();
		ArrayList<String> ItemUrlList = new ArrayList<String>();
		
		if(android.os.Build.VERSION.SDK_INT > 9)
		{
		      StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		      StrictMode.setThreadPolicy(policy);		        
		}
		
		try 
		{
			// The GET carries the user id, sId, the type and a fixed day value of 30, all joined
			// without URL encoding.
			URL url = new URL(DB.getMyManagerURl + "&id=" + Var.userId + "&sId=" + Var.sId + "&type=" + type + "&day=30");
			int loopcount = 0;
			// Index 0 of each URL list is the totals-row link, and indices 1 to loopcount serve
			// the status rows through i+1: buy and sell hold 10 entries for 9 rows, item holds 8
			// for 7 rows. Any other type leaves loopcount 0 and both lists empty, so if totalItem
			// has text, UrlList.get(0) below throws and the method returns false.
			if(type.equals("buy")) {
				loopcount = 9;
				UrlList.add("http://m.shop.example/mobile/myBuy/order/my_orderList.php");
				UrlList.add("http://m.shop.example/mobile/myBuy/order/my_orderList.php?st=WAITPAY");
				UrlList.add("http://m.shop.example/mobile/myBuy/order/my_orderList.php?st=WAITCONFIRM");
				UrlList.add("http://m.shop.example/mobile/myBuy/order/my_orderList.php?st=WAITDELI");
				UrlList.add("http://m.shop.example/mobile/myBuy/order/my_orderList.php?st=WAITOK");
				UrlList.add("http://m.shop.example/mobile/myBuy/order/my_orderList.php?st=DONE");
				UrlList.add("http://m.shop.example/mobile/myBuy/order/my_orderList.php?st=DENYCONFIRM");
				UrlList.add("http://m.shop.example/mobile/myBuy/order/my_orderList.php?st=DENYSELL");
				UrlList.add("http://m.shop.example/mobile/myBuy/order/my_orderList.php?st=DENYBUY");
				UrlList.add("http://m.shop.example/mobile/myBuy/order/my_orderList.php?st=BACK");
			} else if(type.equals("sell")) {
				loopcount = 9;
				UrlList.add("http://m.shop.example/mobile/mySell/sell/my_sellList.php");
				UrlList.add("http://m.shop.example/mobile/mySell/sell/my_sellList.php?st=WAITPAY");
				UrlList.add("http://m.shop.example/mobile/mySell/sell/my_sellList.php?st=WAITCONFIRM");
				UrlList.add("http://m.shop.example/mobile/mySell/sell/my_sellList.php?st=WAITDELI");
				UrlList.add("http://m.shop.example/mobile/mySell/sell/my_sellList.php?st=WAITOK");
				UrlList.add("http://m.shop.example/mobile/mySell/sell/my_sellList.php?st=DONE");
				UrlList.add("http://m.shop.example/mobile/mySell/sell/my_sellList.php?st=DENYCONFIRM");
				UrlList.add("http://m.shop.example/mobile/mySell/sell/my_sellList.php?st=DENYSELL");
				UrlList.add("http://m.shop.example/mobile/mySell/sell/my_sellList.php?st=DENYBUY");
				UrlList.add("http://m.shop.example/mobile/mySell/sell/my_sellList.php?st=BACK");
			} else if(type.equals("item")) {
				loopcount = 7;
				
				ItemUrlList.add("http://m.shop.example/mobile/myItem/item/my_itemList.php?st=");
				ItemUrlList.add("http://m.shop.example/mobile/myItem/item/my_itemList.php?st=DONE");
				ItemUrlList.add("http://m.shop.example/mobile/myItem/item/my_itemList.php?st=DATE");
				ItemUrlList.add("http://m.shop.example/mobile/myItem/item/my_itemList.php?st=WAIT");
				ItemUrlList.add("http://m.shop.example/mobile/myItem/item/my_itemList.php?st=DENY");
				ItemUrlList.add("http://m.shop.example/mobile/myItem/item/my_itemList.php?st=NONE");
				ItemUrlList.add("http://m.shop.example/mobile/myItem/item/my_itemList.php?st=OVER");
				ItemUrlList.add("http://m.shop.example/mobile/myItem/item/my_itemList.php?st=DEL");
			}
			
			System.out.println("getMyManager - " + url.getHost() + url.getPath());
			
	        //URL 생성 및 연결
	
	        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();//XML문서 빌더 인스턴스를 생성하는 클래스
	        DocumentBuilder builder = factory.newDocumentBuilder();                 //XML파싱을 위한 클래스
	        Document document = builder.parse(new InputSource(url.openStream()));//xml문서파싱
	        document.getDocumentElement().normalize();                                //xml전체문서 포멧
	
	        Element root = document.getDocumentElement();
	        // totalItem is required; without it temp2 is null and the call ends in the catch. The
	        // totals row holds a fixed label, the total count and the index-0 URL.
	        Element temp2 = (Element) root.getElementsByTagName("totalItem").item(0);
            NodeList nList = temp2.getChildNodes(); 
            if (nList.item(0) != null) {
            	ArrayList<String> TopDTO = new ArrayList<String>();
            	TopDTO.add("전체보기");
            	TopDTO.add(nList.item(0).getNodeValue());
            	if(type.equals("item")) {
            		TopDTO.add(ItemUrlList.get(0));
                    Var.SellManagerList.add(TopDTO);
            	} else {
            		TopDTO.add(UrlList.get(0));
                    Var.BuyManagerList.add(TopDTO);
            	}
            }
	        
            
            Element documentElement = document.getDocumentElement();
        	NodeList nodeList;
        	// Status rows come from "item" elements for buy and sell and from "items" elements for
        	// the item type.
        	if(type.equals("sell") || type.equals("buy")) {
        		nodeList = documentElement.getElementsByTagName("item");
        	} else {
	        	nodeList = documentElement.getElementsByTagName("items");
        	}

	        // The loop runs exactly loopcount times regardless of how many nodes came back; if
	        // there are fewer, nodeList.item(i) is null, the next call throws, and the method
	        // returns false after appending the rows before it.
	        for (int i = 0; i < loopcount; i++) 
	        {
	            ArrayList<String> MyManagerList = new ArrayList<String>();

	            Element item = (Element) nodeList.item(i);
	            
	            // A row's length varies: each status and count element with text adds one cell,
	            // statuses first, then the URL is appended last.
	            NodeList temp = item.getElementsByTagName("status");
	            if ((Element) temp.item(0) != null) 
	            {
		            for(int j=0; j< temp.getLength(); j++) {
			            nList = ((Element)temp.item(j)).getChildNodes(); 
			            if (nList.item(0) != null) {
			            	MyManagerList.add(nList.item(0).getNodeValue());
			            }
		            }
	            }
	            
	            temp = item.getElementsByTagName("count");
	            if ((Element) temp.item(0) != null) 
	            {
		            for(int j=0; j< temp.getLength(); j++) {
			            nList = ((Element)temp.item(j)).getChildNodes(); 
			            if (nList.item(0) != null) {
			            	MyManagerList.add(nList.item(0).getNodeValue());
			            }
		            }
	            }

	            if(type.equals("item"))
	            {
	            	MyManagerList.add(ItemUrlList.get(i+1));                
		            Var.SellManagerList.add(MyManagerList);
	            }
	            else 
	            {
            		MyManagerList.add(UrlList.get(i+1));
		            Var.BuyManagerList.add(MyManagerList);
	            }
	            
	        }

        	// Banners are read only for sell, and that list is cleared first; each banner row
        	// holds url, img and title texts in that order, with absent or empty ones simply
        	// missing from the row.
        	if(type.equals("sell")) {
        		Var.BuyManagerBannerList.clear();
	        	nodeList = root.getElementsByTagName("banner");

		        for (int i = 0; i < nodeList.getLength(); i++) 
		        {
		            ArrayList<String> BuyManagerBannerList = new ArrayList<String>();

		            Element item = (Element) nodeList.item(i);
		            
		            NodeList temp = item.getElementsByTagName("url");
		            if ((Element) temp.item(0) != null) 
		            {
			            for(int j=0; j< temp.getLength(); j++) {
				            nList = ((Element)temp.item(j)).getChildNodes(); 
				            if (nList.item(0) != null) {
				            	BuyManagerBannerList.add(nList.item(0).getNodeValue());
				            }
			            }
		            }
		            
		            temp = item.getElementsByTagName("img");
		            if ((Element) temp.item(0) != null) 
		            {
			            for(int j=0; j< temp.getLength(); j++) {
				            nList = ((Element)temp.item(j)).getChildNodes(); 
				            if (nList.item(0) != null) {
					            System.out.println("BuyManagerBannerList 3 - " +  nList.item(0).getNodeValue());
				            	BuyManagerBannerList.add(nList.item(0).getNodeValue());
				            }
			            }
		            }
		            
		            temp = item.getElementsByTagName("title");
		            if ((Element) temp.item(0) != null) 
		            {
			            for(int j=0; j< temp.getLength(); j++) {
				            nList = ((Element)temp.item(j)).getChildNodes(); 
				            if (nList.item(0) != null) {
				            	System.out.println("BuyManagerBannerList 3 - " +  nList.item(0).getNodeValue());
				            	BuyManagerBannerList.add(nList.item(0).getNodeValue());
				            }
			            }
		            }

		            Var.BuyManagerBannerList.add(BuyManagerBannerList);
		        }
        	}

	        flag = true;
		} catch (Exception e) {
            System.out.println("nameList.item(0).getNodeValue() - " + e);
            flag = false;
		}
		
		
		return flag;
	}
	
	

	/**
	 * Fetches a call-center notice and decides from it: true when status is "true" and the message
	 * has fewer than 2 characters, with Var.callXmlMsg cleared; false otherwise, with the message
	 * stored in Var.callXmlMsg. Any exception, including a network error, returns true and leaves
	 * Var.callXmlMsg as it was.
	 */
	public static boolean callCenterXmlParsing()
	{
		boolean flag = false;
		
		try 
		{
			 XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			 factory.setNamespaceAware(true);
			 XmlPullParser xpp = factory.newPullParser();
			 // No thread-policy change here; the request runs under whatever policy the calling
			 // thread has.
			 URL url = new URL(ParsingURL.callXmlUrl);
	         xpp.setInput( url.openConnection().getInputStream(), "utf-8" ); //inputstream 으로부터 xml 입력받기   	        
			 int eventType = xpp.getEventType();
			 String status = "";
			 String message = "";

			 while (eventType != XmlPullParser.END_DOCUMENT) 
			 {  
				switch(eventType)
				{
				case XmlPullParser.START_TAG:
					if(xpp.getName().equals("domeggook"))
					{			
					}
					else if(xpp.getName().equals("status"))
					{
						status = xpp.nextText();
					}
					else if(xpp.getName().equals("message"))
					{			
						message = xpp.nextText();
					}						
					break;
	
				case XmlPullParser.END_TAG:
	
					break;
				}
				eventType = xpp.next();
			} 
			 
			// Example: status "true" with message "" gives true; status "true" with message "abc"
			// gives false and stores "abc"; a missing status tag leaves status "" and also gives
			// false.
			if(status.equals("true"))
			{
				if(message.length()<2)
				{
					Var.callXmlMsg = "";
					flag = true;
				}
				else
				{
					Var.callXmlMsg = message;
					flag = false;
				}
			}
			else
			{
				Var.callXmlMsg = message;
				flag = false;
			}

		}
		 
		catch (Exception e)
		{
			flag = true;
			e.printStackTrace();
		}
		
		return flag;
	}
	
	
	/**
	 * Downloads the notice list and rebuilds Var.NoticeList with one row per item, holding the
	 * number texts and then the title texts. Returns "" in every case; the list is cleared only
	 * after the download and parse succeed, so a failed fetch keeps the old notices.
	 */
	public static String getNoticeList()
	{
	    String info = "";
	    
		if(android.os.Build.VERSION.SDK_INT > 9)
		{
		      StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		      StrictMode.setThreadPolicy(policy);		        
		}
		
		try 
		{
			URL url = new URL(ParsingURL.getNoticeListURl + "&sec=inNM");
			
			System.out.println("Noticeurl - " + url);
			
	        //URL 생성 및 연결
	
	        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();//XML문서 빌더 인스턴스를 생성하는 클래스
	        DocumentBuilder builder = factory.newDocumentBuilder();                 //XML파싱을 위한 클래스
	        Document document = builder.parse(new InputSource(url.openStream()));//xml문서파싱
	        document.getDocumentElement().normalize();                                //xml전체문서 포멧

	        Element root = document.getDocumentElement();
	        NodeList nodeList = root.getElementsByTagName("item");

	        Var.NoticeList.clear();
	        for (int i = 0; i < nodeList.getLength(); i++) 
	        {
	            ArrayList<String> NoticeList = new ArrayList<String>();

	            Element item = (Element) nodeList.item(i);
	            
	            NodeList temp = item.getElementsByTagName("number");
	            if ((Element) temp.item(0) != null) 
	            {
		            for(int j=0; j< temp.getLength(); j++) {
			            NodeList nList = ((Element)temp.item(j)).getChildNodes(); 
			            if (nList.item(0) != null) {
			            	NoticeList.add(nList.item(0).getNodeValue());
			            }
		            }
	            }

	            temp = item.getElementsByTagName("title");
	            if ((Element) temp.item(0) != null) 
	            {
		            for(int j=0; j< temp.getLength(); j++) {
			            NodeList nList = ((Element)temp.item(j)).getChildNodes(); 
			            if (nList.item(0) != null) {
			            	NoticeList.add(nList.item(0).getNodeValue());
			            }
		            }
	            }
	            
	            Var.NoticeList.add(NoticeList);
	        }
		}
		catch (Exception e) {
            System.out.println("nameList.item(0).getNodeValue() - " + e);
		}
		
		return info;
	}
	
	
	

	/**
	 * Downloads seminar lectures and rebuilds Var.SeminarList with one row per lecture whose end
	 * time has not passed. A row is built in order from title, thumb, schedule line, fee, head
	 * count and detail URL, each present only if its source element has text, so cell positions
	 * shift when something is missing. Returns true only when all lectures parsed; an exception
	 * leaves flag false and the lectures already added in place.
	 */
	public static boolean getProfSellerLectures()
	{
		boolean flag = false;
		
		if(android.os.Build.VERSION.SDK_INT > 9)
		{
		      StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		      StrictMode.setThreadPolicy(policy);		        
		}
		
		try 
		{
			URL url = new URL(ParsingURL.getProfSellerLecturesURl);			
			System.out.println("getProfSellerLectures - " + url);
			
	        //URL 생성 및 연결
	
	        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();//XML문서 빌더 인스턴스를 생성하는 클래스
	        DocumentBuilder builder = factory.newDocumentBuilder();                 //XML파싱을 위한 클래스
	        Document document = builder.parse(new InputSource(url.openStream()));//xml문서파싱
	        document.getDocumentElement().normalize();                                //xml전체문서 포멧

	        Element root = document.getDocumentElement();
	        NodeList nodeList = root.getElementsByTagName("lecture");

	        Var.SeminarList.clear();
	        for (int i = 0; i < nodeList.getLength(); i++) 
	        {
	            ArrayList<String> LectureList = new ArrayList<String>();

	            Element item = (Element) nodeList.item(i);
	            
	            NodeList temp = item.getElementsByTagName("title");
	            if ((Element) temp.item(0) != null) 
	            {
		            for(int j=0; j< temp.getLength(); j++) {
			            NodeList nList = ((Element)temp.item(j)).getChildNodes(); 
			            if (nList.item(0) != null) {
			            	LectureList.add(nList.item(0).getNodeValue());
			            }
		            }
	            }

	            temp = item.getElementsByTagName("thumb");
	            if ((Element) temp.item(0) != null) 
	            {
		            for(int j=0; j< temp.getLength(); j++) {
			            NodeList nList = ((Element)temp.item(j)).getChildNodes(); 
			            if (nList.item(0) != null) {
			            	LectureList.add(nList.item(0).getNodeValue());
			            }
		            }
	            }
	            
	            // start, end and name merge into one schedule cell: start "S", an end text ending
	            // in "18:30" and name "N" give "S ~ 18:30\nN".
	            String strdate = "";
	            temp = item.getElementsByTagName("start");
	            if ((Element) temp.item(0) != null) 
	            {
		            for(int j=0; j< temp.getLength(); j++) {
			            NodeList nList = ((Element)temp.item(j)).getChildNodes(); 
			            if (nList.item(0) != null) {
			            	strdate = nList.item(0).getNodeValue();
			            }
		            }
	            }

	            // endFlag stays false when the end element is absent or empty, so such lectures
	            // are always listed.
	            boolean endFlag = false;
	            temp = item.getElementsByTagName("end");
	            if ((Element) temp.item(0) != null) 
	            {
		            for(int j=0; j< temp.getLength(); j++) {
			            NodeList nList = ((Element)temp.item(j)).getChildNodes(); 
			            if (nList.item(0) != null) {
					    	long mNow = System.currentTimeMillis();

					    	Date date1 =  new Date(mNow);
					    	
					        // The end text must match "yyyy-MM-dd HH:mm" and is read in the
					        // device's default time zone; a value that does not parse throws
					        // ParseException, which stops the whole loop in the catch. The lecture
					        // is dropped when the current time is after this end.
					        SimpleDateFormat dateFormat = new SimpleDateFormat ( "yyyy-MM-dd HH:mm", Locale.getDefault());
					    	Date date2 = dateFormat.parse(nList.item(0).getNodeValue());
					    	System.out.println("date1.after(date2) - " + date1.after(date2));
					    	endFlag  = date1.after(date2);
			            
			            	// Only the last 5 characters of the end value are appended, which for
			            	// this pattern is the HH:mm part.
			            	strdate = strdate + " ~ " + nList.item(0).getNodeValue().substring(nList.item(0).getNodeValue().length()-5, nList.item(0).getNodeValue().length());
			            }
		            }
	            }

	            temp = item.getElementsByTagName("name");
	            if ((Element) temp.item(0) != null) 
	            {
		            for(int j=0; j< temp.getLength(); j++) {
			            NodeList nList = ((Element)temp.item(j)).getChildNodes(); 
			            if (nList.item(0) != null) {
				            // Each name element with text appends the schedule built so far, so
				            // two names would add two cells, the second containing both names.
				            strdate = strdate + "\n" + nList.item(0).getNodeValue();
			            	LectureList.add(strdate);
			            }
		            }
	            }

	            temp = item.getElementsByTagName("fee");
	            if ((Element) temp.item(0) != null) 
	            {
		            for(int j=0; j< temp.getLength(); j++) {
			            NodeList nList = ((Element)temp.item(j)).getChildNodes(); 
			            if (nList.item(0) != null) {
		            		// The fee text goes through HomeParser.getCommaNumeric and gets a
		            		// fixed unit suffix.
		            		LectureList.add(HomeParser.getCommaNumeric(nList.item(0).getNodeValue()) + "원");
			            }
		            }
	            }

	            // capacity and applicant combine into one cell: capacity "30" and applicant "12"
	            // give "12/30" plus a fixed suffix; without a capacity element the cell starts
	            // "12/" and the suffix follows directly.
	            String capacity = "";
	            temp = item.getElementsByTagName("capacity");
	            if ((Element) temp.item(0) != null) 
	            {
		            for(int j=0; j< temp.getLength(); j++) {
			            NodeList nList = ((Element)temp.item(j)).getChildNodes(); 
			            if (nList.item(0) != null) {
			            	capacity =  nList.item(0).getNodeValue();
			            }
		            }
	            }

	            temp = item.getElementsByTagName("applicant");
	            if ((Element) temp.item(0) != null) 
	            {
		            for(int j=0; j< temp.getLength(); j++) {
			            NodeList nList = ((Element)temp.item(j)).getChildNodes(); 
			            if (nList.item(0) != null) {
			            	capacity = nList.item(0).getNodeValue() + "/" + capacity + "명";
			            	LectureList.add(capacity);
			            }
		            }
	            }
	            
	            temp = item.getElementsByTagName("no");
	            if ((Element) temp.item(0) != null) 
	            {
		            for(int j=0; j< temp.getLength(); j++) {
			            NodeList nList = ((Element)temp.item(j)).getChildNodes(); 
			            if (nList.item(0) != null) {
			            	// The lecture number is appended to a fixed detail-page URL to form
			            	// the row's last cell.
			            	LectureList.add("http://m.shop.example/mobile/myPage/schedule/my_schView.php?no=" + nList.item(0).getNodeValue());
			            }
		            }
	            }
	            
	            // Expired lectures are skipped only here, after the whole row was built.
	            if(!endFlag) Var.SeminarList.add(LectureList);
	        }
	        flag = true;
			
		}
		catch (Exception e) {
            System.out.println("nameList.item(0).getNodeValue() - " + e);
		}
	
		return flag;
	}


	/**
	 * POSTs the setCheckId mode with the given Id and returns the text of the last response line
	 * containing "result", or "" when none matched or the request failed; info is just a copy of
	 * data.
	 */
	public static String setCheckId(String Id)
	{
	    String info = "";

	    String data = "";
		String urlRequest = "https://shop.example/ssl/api/";
		
		if(android.os.Build.VERSION.SDK_INT > 9)
		{
		      StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		      StrictMode.setThreadPolicy(policy);		        
		}
		
		HttpClient client = new DefaultHttpClient();
        HttpPost post = new HttpPost(urlRequest);

        List nameValuePairs = new ArrayList();
        nameValuePairs.add(new BasicNameValuePair("ver","1.0"));
        nameValuePairs.add(new BasicNameValuePair("mode","setCheckId"));
        nameValuePairs.add(new BasicNameValuePair("aid",Var.aid));
        nameValuePairs.add(new BasicNameValuePair("id",Id));
        // The whole parameter list, including the id, is printed to standard output.
        System.out.println("postParameters - " + nameValuePairs);          
        
        HttpResponse response;

        try 
        {
        	
            post.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
            response = client.execute(post);//Web에 요청을 보내는 부분입니다.
            HttpEntity resEntity = response.getEntity();
            //EntityUtils로 받을 결과 값을 읽어옵니다.	   
        	//여기서 문자열 형태로 이 데이터 값들이 결과로 올 수 있게 됩니다.
            String result = EntityUtils.toString(resEntity);        
            BufferedReader in = new BufferedReader(new StringReader(result));
             
            String line;
            while ((line = in.readLine()) != null) 
            {
                Log.d("Http Post Response:", line + "\n");
                // Same line-based slicing as setLoginChk, so a "result" line without its closing
                // tag throws past the catch blocks.
                if(line.contains("result"))
                {
    				int dataStart =  line.indexOf(">");
    				int dataLast =  line.lastIndexOf("</result>");
    				data = line.substring(dataStart+1, dataLast);            
                }
            }
        } 
        catch (UnsupportedEncodingException e) 
        {
           e.printStackTrace();
        } 
        catch (ClientProtocolException e)
        { 
           e.printStackTrace();
        }
        catch (IOException e)
        { 
           e.printStackTrace();
        }
        
        info = data;
		
		return info;
	}
	
	
	
	/**
	 * Sends the member-edit request as a GET and returns the text of the first "result" element,
	 * or "" on any failure. Type "n" sends password, new password, e-mail, nickname and mail
	 * choice; any other type also sends zip code, addresses, phone numbers and bank details from
	 * Var.MemInfoDTO.
	 */
	public static String setMemNormalEdit(String type)
	{
	    String info = "";
	    
		if(android.os.Build.VERSION.SDK_INT > 9)
		{
		      StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		      StrictMode.setThreadPolicy(policy);		        
		}
		
		try 
		{
			URL url;
			
			if(type.equals("n")) 
			{
				// Free-text fields are URL-encoded as UTF-8, but sId, id, mailChk, zip code and
				// phone numbers are joined as they are, so they must already be URL-safe. A null
				// value passed to URLEncoder.encode, or a null nick, throws and makes the method
				// return "".
				url = new URL(ParsingURL.setMemNormalEditURl + "&sId=" + Var.sId + "&ip=" + GetIPAddress.getLocalIpAddress() + "&id=" + Var.userId + "&pw=" + URLEncoder.encode(Var.userPw, "utf-8") + "&email=" + URLEncoder.encode(Var.MemInfoDTO.getMail(), "utf-8") + "&pw1=" + URLEncoder.encode(Var.MemInfoDTO.getPw(), "utf-8") + "&nick=" + URLEncoder.encode(Var.MemInfoDTO.getNick().toString(), "utf-8") + "&mailChk=" + Var.MemInfoDTO.getMailZine1());
			}
			else
			{
	            url = new URL(ParsingURL.setMemNormalEdit02URl + "&sId=" + Var.sId + "&ip=" + GetIPAddress.getLocalIpAddress() + "&id=" + Var.userId + "&pw=" + URLEncoder.encode(Var.userPw, "utf-8") + "&email=" + URLEncoder.encode(Var.MemInfoDTO.getMail(), "utf-8") + "&pw1=" + URLEncoder.encode(Var.MemInfoDTO.getPw(), "utf-8") + "&nick=" + URLEncoder.encode(Var.MemInfoDTO.getNick().toString(), "utf-8") + "&mailChk=" + Var.MemInfoDTO.getMailZine1() +
	            								"&zipcode=" + Var.MemInfoDTO.getHome_zipcode() + "&addr1=" + URLEncoder.encode(Var.MemInfoDTO.getHome_address1(), "utf-8") + "&addr2=" + URLEncoder.encode(Var.MemInfoDTO.getHome_address2(), "utf-8") + 
	            								"&mobile=" + Var.MemInfoDTO.getHome_mobile() + "&homePhone=" + Var.MemInfoDTO.getHome_phone() + 
	            								"&bankBene=" + URLEncoder.encode(Var.MemInfoDTO.getBank_bene(), "utf-8") + "&bankName=" + URLEncoder.encode(Var.MemInfoDTO.getBank_name(), "utf-8") + "&bankAccount=" + URLEncoder.encode(Var.MemInfoDTO.getBank_account(), "utf-8"));
			}
			
			// Only host and path are printed, so the passwords in the query stay out of the log.
			System.out.println("setMemNormalEdit - " + url.getHost() + url.getPath());
			
	        //URL 생성 및 연결
	
	        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();//XML문서 빌더 인스턴스를 생성하는 클래스
	        DocumentBuilder builder = factory.newDocumentBuilder();                 //XML파싱을 위한 클래스
	        Document document = builder.parse(new InputSource(url.openStream()));//xml문서파싱
	        document.getDocumentElement().normalize();                                //xml전체문서 포멧

	        Element root = document.getDocumentElement();
	        // The result element is required; if it is absent, getChildNodes is called on null and
	        // the method returns "".
	        Element temp = (Element) root.getElementsByTagName("result").item(0);
            NodeList nList = temp.getChildNodes(); 
            if (nList.item(0) != null) {
            	info = nList.item(0).getNodeValue();
            	Log.i("setMemNormalEdit Result", info);
            }
        }
		catch (Exception e) {
            System.out.println("nameList.item(0).getNodeValue() - " + e);
		}
		
		return info;
	}

	
	
	/**
	 * Fetches search suggestions for param and refills DB.RecommandWordList with the first
	 * searchWord text of each item. Unlike getAddr, the list is cleared before the request, so a
	 * failed fetch leaves it empty or partly filled; flag starts true and only the catch turns it
	 * false.
	 */
	public static boolean getRecommandWordList(String param)
	{
		boolean flag = true;
		
		if(android.os.Build.VERSION.SDK_INT > 9)
		{
		      StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		      StrictMode.setThreadPolicy(policy);		        
		}
		
		DB.RecommandWordList.clear();
		try 
		{
			// A null param throws inside the try, so the method returns false with the list
			// already empty.
			URL url = new URL(ParsingURL.getRecommandWordList + "&sw=" + URLEncoder.encode(param.toString(), "utf-8"));
			System.out.println("RecommandWordList - " + url);
			
	        //URL 생성 및 연결
	
	        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();//XML문서 빌더 인스턴스를 생성하는 클래스
	        DocumentBuilder builder = factory.newDocumentBuilder();                 //XML파싱을 위한 클래스
	        Document document = builder.parse(new InputSource(url.openStream()));//xml문서파싱
	        document.getDocumentElement().normalize();                                //xml전체문서 포멧
	
	        Element root = document.getDocumentElement();
	        NodeList nodeList = root.getElementsByTagName("item");
	
	        for (int i = 0; i < nodeList.getLength(); i++) 
	        {
		        Element item = (Element) nodeList.item(i);
	            // Every item needs a searchWord element; an item without one throws and ends the
	            // loop with the earlier words kept.
	            Element temp2 = (Element) item.getElementsByTagName("searchWord").item(0);
	            NodeList nList = temp2.getChildNodes(); 
	            if (nList.item(0) != null) {
	            	DB.RecommandWordList.add(nList.item(0).getNodeValue());
	            }
	        }
		}
		catch (Exception e) {
            System.out.println("getRecommandWordList");
            flag = false;
		}
		
		return flag;
	}
	
	
	/**
	 * Asks the server to shorten url and returns the short form only when the response's success
	 * text is exactly "1"; otherwise "". After a caught exception it falls through and returns the
	 * success text read so far, which is "" unless the exception came after that line.
	 */
	public static String getShortUrl(String url)
	{
		String data = "";
		String data1 = "";
		String urlRequest = "https://shop.example/ssl/api/";
		
		if(android.os.Build.VERSION.SDK_INT > 9)
		{
		      StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		      StrictMode.setThreadPolicy(policy);		        
		}
		
		HttpClient client = new DefaultHttpClient();
        HttpPost post = new HttpPost(urlRequest);

        List nameValuePairs = new ArrayList();
        nameValuePairs.add(new BasicNameValuePair("ver","1.0"));
        nameValuePairs.add(new BasicNameValuePair("mode","getShortUrl"));
        nameValuePairs.add(new BasicNameValuePair("aid",Var.aid));
        nameValuePairs.add(new BasicNameValuePair("om","xml"));
        nameValuePairs.add(new BasicNameValuePair("url",url));
        System.out.println("postParameters - " + nameValuePairs);          
        
        HttpResponse response;

        try 
        {
        	
            post.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
            response = client.execute(post);//Web에 요청을 보내는 부분입니다.
            HttpEntity resEntity = response.getEntity();
            //EntityUtils로 받을 결과 값을 읽어옵니다.	   
        	//여기서 문자열 형태로 이 데이터 값들이 결과로 올 수 있게 됩니다.
            String result = EntityUtils.toString(resEntity);        
            BufferedReader in = new BufferedReader(new StringReader(result));
             
            String line;
            while ((line = in.readLine()) != null) 
            {
                Log.d("Http Post Response:", line + "\n");
                // "success" is checked first, so a line containing both words is treated as the
                // success line.
                if(line.contains("success"))
                {
    				int dataStart =  line.indexOf(">");
    				int dataLast =  line.lastIndexOf("</success>");
    				data = line.substring(dataStart+1, dataLast);            
    				Log.d("Http Post Response:", data);
                }
                else if(line.contains("data"))
                {
    				int dataStart =  line.indexOf(">");
    				int dataLast =  line.lastIndexOf("</data>");
    				data1 = line.substring(dataStart+1, dataLast);  
    				
    				// For "<data><![CDATA[X]]></data>" the first cut gives "<![CDATA[X]]>" and the
    				// second takes index 9 up to the "]]>" at 10, giving "X". A data line without
    				// the CDATA wrapper or without its closing tag gives invalid indices, and the
    				// StringIndexOutOfBoundsException escapes because only the three checked
    				// exception types are caught.
    				dataStart =  data1.indexOf("<![CDATA[");
    				dataLast =  data1.lastIndexOf("]]>");
    				data1 = data1.substring(dataStart+"<![CDATA[".length(), dataLast);   
    				Log.d("Http Post Response:", data1);
                }
            }
            
            // data1 keeps the last matching data line; if success was "1" but no data line
            // arrived, the result is "".
            if(data.equals("1")) return data1;
            return "";
        } 
        catch (UnsupportedEncodingException e) 
        {
           e.printStackTrace();
        } 
        catch (ClientProtocolException e)
        { 
           e.printStackTrace();
        }
        catch (IOException e)
        { 
           e.printStackTrace();
        }
        
		return data;
	}
	
	
	/**
	 * Refills DB.getBankList from the "bank" elements and returns false on any exception; flag
	 * starts true.
	 */
	public static boolean getBankList()
	{
		boolean flag = true;
		
		if(android.os.Build.VERSION.SDK_INT > 9)
		{
		      StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		      StrictMode.setThreadPolicy(policy);		        
		}
		
		DB.getBankList.clear();
        // Index 0 always holds a fixed placeholder entry, so bank names start at index 1 and a
        // failed fetch still leaves the placeholder.
        DB.getBankList.add("은행선택");
		try 
		{
			URL url = new URL(ParsingURL.getBankList);
			System.out.println("getBankList - " + url);
			
	        //URL 생성 및 연결
	
	        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();//XML문서 빌더 인스턴스를 생성하는 클래스
	        DocumentBuilder builder = factory.newDocumentBuilder();                 //XML파싱을 위한 클래스
	        Document document = builder.parse(new InputSource(url.openStream()));//xml문서파싱
	        document.getDocumentElement().normalize();                                //xml전체문서 포멧
	
	        Element root = document.getDocumentElement();
	        NodeList nodeList = root.getElementsByTagName("bank");
	        System.out.println("nameListnameList - " + nodeList.getLength());
	        for (int i = 0; i < nodeList.getLength(); i++) 
	        {
		        Element item = (Element) nodeList.item(i);
	            NodeList nList = item.getChildNodes();
	            // The first child of each bank element is read without a null check; an empty bank
	            // element makes item(0) null and the call throws, ending the loop with earlier
	            // names kept.
	            DB.getBankList.add(nList.item(0).getNodeValue());
	            System.out.println("nameList.item(0).getNodeValue() - " + nList.item(0).getNodeValue());
	        }
		}
		catch (Exception e) {
            System.out.println("getRecommandWordList");
            flag = false;
		}
		
		return flag;
	}
	
	
	
	
	
	
    /**
     * Shows the error toast for getLoginCheckData on the thread whose Looper it was created on.
     * The three fields are filled by setters before the message is sent and read when it is
     * handled; getLoginCheckData creates a new instance for each error.
     */
    static class LoginCheckDataHandler extends Handler 
    {
    	/**
    	 * Held until the message is handled and used as the toast's context.
    	 */
    	private Context context;
		private String message;
    	private String dmessage;

		public void setContext(Context context)  {this.context = context;}
    	public void setMessage(String message)  {this.message = message;}
    	public void setDmessage(String dmessage)  {this.dmessage = dmessage;}

    	@Override
        public void handleMessage(Message msg) 
        {
        	super.handleMessage(msg);
        	
        	// Only what 13 shows a toast, with the text "message::dmessage"; any other code only
        	// reaches the base implementation.
        	if(msg.what == 13)
        	{
                Toast.makeText(context, message+"::"+dmessage, Toast.LENGTH_SHORT).show();
        	}
        }
    }
}
