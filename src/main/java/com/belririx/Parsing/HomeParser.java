/*
 * Downloads XML feeds over HTTP and turns them into DTOs for the home screen: top banners, event
 * banners, paged item lists, parcel-delivery entries and a top-100 ranking. Each public fetch
 * method sets Var.ParsingCheck to true, relaxes the thread's StrictMode policy, opens and
 * DOM-parses the feed, then copies the first text child of named tags from each "item" (and
 * sometimes "header") element into a new DTO. Results go either to the static lists DB.HomeDTOs
 * and DB.EventDTOs or to a list the caller passes in, and are appended, never replaced, except
 * when getEvtItemList loads page "1". Any exception sets Var.ParsingCheck to false and returns
 * false, leaving entries added before the failure in place. getCommaNumeric formats numeric text
 * for several of those fields.
 */
package com.belririx.Parsing;

import android.os.Build;
import android.os.StrictMode;

import com.belririx.DB.DB;
import com.belririx.DB.Main.Home.EventDTO;
import com.belririx.DB.Main.Home.HomeDTO;
import com.belririx.DB.Main.Home.PackDeliveryDTO;
import com.belririx.DB.Main.Home.Top100DTO;
import com.belririx.DB.Main.ItemDetail.ItemListDTO_02;
import com.belririx.DB.Main.ItemDetail.ItemListParsingDTO_02;
import com.belririx.DB.ParsingURL;
import com.belririx.DB.Var;

import java.io.InputStream;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Holds no state of its own; every method is static and reports its outcome both through its
 * boolean return and through the shared Var.ParsingCheck flag, so a caller may check either.
 */
public class HomeParser {

    // 홈 상단 배너 이미지 파싱
    public static boolean getMobileMainAdv(){

        // Raised before any work so that, after the call, the flag is true only if nothing below
        // threw; the catch block is the only place that lowers it again.
        Var.ParsingCheck = true;

        // On API levels above 9, permitAll lifts every StrictMode restriction for the current
        // thread, so the blocking openStream call below can run even when this method is called on
        // the main thread. The policy stays on that thread after the method returns. On level 9 or
        // lower the block is skipped.
        if(android.os.Build.VERSION.SDK_INT > 9){
            StrictMode.ThreadPolicy thread = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(thread);
        }

        try{
            String url = ParsingURL.getMobileMainAdv2018 ;

            // Building the URL here also means a malformed address throws MalformedURLException
            // before any network access, and that exception lands in the catch and yields false.
            System.out.println("getMobileMainAdv URL - " + new URL(url));

            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();
            // openStream blocks until the connection is made. The finally block closes the stream
            // even when parse throws, and the parse exception still reaches the outer catch.
            InputStream is = new URL(url).openStream();
            Document doc;
            try {
                doc = db.parse(new InputSource(is));
            } finally {
                is.close();
            }

            // normalize merges adjacent text nodes, so the first child of each tag read below
            // carries the tag's whole text rather than a fragment of it.
            doc.getDocumentElement().normalize();

            // getElementsByTagName matches "item" elements at any depth below the root, in
            // document order, and the DTOs are appended in that same order.
            NodeList nodeList = doc.getDocumentElement().getElementsByTagName("item");
            for(int i=0; i<nodeList.getLength(); i++){
                HomeDTO dto = new HomeDTO();
                Element e = (Element) nodeList.item(i);

                // type, itemNo, imgUrl and title are required: if a tag is absent, column.item(0)
                // is null, getChildNodes throws NullPointerException and the whole call returns
                // false. If a tag is present but empty it has no child node, so the setter is
                // skipped and the DTO keeps its default value.
                NodeList column = e.getElementsByTagName("type");
                Element cs = (Element) column.item(0);    NodeList ct = cs.getChildNodes();
                if(ct.item(0) != null){  dto.setType(ct.item(0).getNodeValue()); }

                column = e.getElementsByTagName("itemNo");
                cs = (Element) column.item(0);    ct = cs.getChildNodes();
                if(ct.item(0) != null){  dto.setItemNo(ct.item(0).getNodeValue()); }

                column = e.getElementsByTagName("imgUrl");
                cs = (Element) column.item(0);    ct = cs.getChildNodes();
                if(ct.item(0) != null){ dto.setImgUrl(ct.item(0).getNodeValue()); }

                column = e.getElementsByTagName("title");
                cs = (Element) column.item(0);    ct = cs.getChildNodes();
                if(ct.item(0) != null){  dto.setTitle(ct.item(0).getNodeValue()); }

                // price is optional, unlike the four tags above. Its text is formatted by
                // getCommaNumeric, so "15000" is stored as "15,000" and a non-numeric value is
                // kept as it was received.
                column = e.getElementsByTagName("price");
                cs = (Element) column.item(0);
                if(cs != null) {
                    ct = cs.getChildNodes();
                    if (ct.item(0) != null) {
                        dto.setPrice(getCommaNumeric(ct.item(0).getNodeValue()));
                    }
                }

                // The comparison uses the type read above. For a todaySwiperBnr item with etcText
                // tags "A", "B" and "C", title becomes "A" and setEtcText is called with "B" and
                // then "C", in that order. An etcText tag with no text is skipped but still counts
                // toward the index c.
                if(dto.getType().equals("todaySwiperBnr")){
                    // the first etcText replaces the title, later ones go to etcText
                    column = e.getElementsByTagName("etcText");
                    for(int c=0; c<column.getLength(); c++) {
                        cs = (Element) column.item(c); ct = cs.getChildNodes();
                        if (ct.item(0) != null) {
                            if(c==0) {
                                dto.setTitle(ct.item(0).getNodeValue());
                            }else{
                                dto.setEtcText(ct.item(0).getNodeValue());
                            }
                        }
                    }
                }

                // Only one of these two branches runs per item. A todayLongBnr item must have a
                // linkUrl tag or the call fails, while for recommendBnr the unitQty tag is
                // optional and its value is comma-formatted. Other types read neither tag.
                if(dto.getType().equals("todayLongBnr")){
                    column = e.getElementsByTagName("linkUrl");
                    cs = (Element) column.item(0);    ct = cs.getChildNodes();
                    if(ct.item(0) != null){ dto.setLinkUrl(ct.item(0).getNodeValue()); }
                } else if(dto.getType().equals("recommendBnr")){
                    column = e.getElementsByTagName("unitQty");
                    cs = (Element) column.item(0);
                    if(cs != null) {
                        ct = cs.getChildNodes();
                        if (ct.item(0) != null) {
                            dto.setUnitQty(getCommaNumeric(ct.item(0).getNodeValue()));
                        }
                    }
                }

                // DB.HomeDTOs is a shared static list that is never cleared here, so calling this
                // method twice appends each banner a second time unless the caller empties the
                // list first.
                DB.HomeDTOs.add(dto);
            }

        }catch (Exception ex){

            // Banners appended to DB.HomeDTOs before the failing item stay in the list, so after a
            // false return the list may hold a partial result.
            Var.ParsingCheck = false;
            return false;

        }

        return true;
    }

    // 이벤트 목록 파싱
    public static boolean getEvtList(String type, String no){

        Var.ParsingCheck = true;

        if(Build.VERSION.SDK_INT > 9){
            StrictMode.ThreadPolicy thread = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(thread);
        }

        try{
            // type and no are appended without URL encoding, so they must already be valid
            // query-string text. A value containing a space or an ampersand changes the request
            // that is sent.
            String url = ParsingURL.getEvtItemList + "&type=" + type + "&no=" + no;

            System.out.println("getEvtItemList URL - " + new URL(url));

            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();
            InputStream is = new URL(url).openStream();
            Document doc;
            try {
                doc = db.parse(new InputSource(is));
            } finally {
                is.close();
            }

            doc.getDocumentElement().normalize();

            // Only the "banner" type reads any items. For any other type the feed is still
            // downloaded and parsed, nothing is added to DB.EventDTOs, and the method returns
            // true.
            if(type.equals("banner")) {
                NodeList nodeList = doc.getDocumentElement().getElementsByTagName("item");
                for (int i = 0; i < nodeList.getLength(); i++) {
                    EventDTO dto = new EventDTO();
                    Element e = (Element) nodeList.item(i);

                    // All six tags, evtNo, title, imgUrl, linkUrl, imgUrlPc and category, are
                    // required. A missing tag throws NullPointerException and ends the call with
                    // false. An empty tag only skips its setter.
                    NodeList column = e.getElementsByTagName("evtNo");
                    Element cs = (Element) column.item(0);
                    NodeList ct = cs.getChildNodes();
                    if (ct.item(0) != null) {
                        dto.setEvtNo(ct.item(0).getNodeValue());
                    }

                    column = e.getElementsByTagName("title");
                    cs = (Element) column.item(0);
                    ct = cs.getChildNodes();
                    if (ct.item(0) != null) {
                        dto.setTitle(ct.item(0).getNodeValue());
                    }

                    column = e.getElementsByTagName("imgUrl");
                    cs = (Element) column.item(0);
                    ct = cs.getChildNodes();
                    if (ct.item(0) != null) {
                        dto.setImgUrl(ct.item(0).getNodeValue());
                    }

                    column = e.getElementsByTagName("linkUrl");
                    cs = (Element) column.item(0);
                    ct = cs.getChildNodes();
                    if (ct.item(0) != null) {
                        dto.setLinkUrl(ct.item(0).getNodeValue());
                    }

                    column = e.getElementsByTagName("imgUrlPc");
                    cs = (Element) column.item(0);
                    ct = cs.getChildNodes();
                    if (ct.item(0) != null) {
                        dto.setImgUrlPc(ct.item(0).getNodeValue());
                    }

                    column = e.getElementsByTagName("category");
                    cs = (Element) column.item(0);
                    ct = cs.getChildNodes();
                    if (ct.item(0) != null) {
                        dto.setCategory(ct.item(0).getNodeValue());
                    }

                    // Appends to the shared static DB.EventDTOs without clearing it, so results
                    // from repeated calls accumulate.
                    DB.EventDTOs.add(dto);
                }
            }

        }catch (Exception ex){
            Var.ParsingCheck = false;
            return false;
        }

        return true;
    }

    // 이벤트 아이템 리스트 파싱
    public static boolean getEvtItemList(String type, String no, String mode, ArrayList<ItemListDTO_02> itemList_02, ItemListParsingDTO_02 ipd){

        // Fills itemList_02 so that index 0 holds a summary entry built from the feed's header and
        // every later index holds one item. When ipd is null, a fixed first-page request is used.
        // When ipd is given, the request is built from its search fields, and consecutive pages
        // are appended to the same list.
        Var.ParsingCheck = true;

        if(Build.VERSION.SDK_INT > 9){
            StrictMode.ThreadPolicy thread = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(thread);
        }

        try{
            URL url ;

            System.out.println("getEvtItemList Mode - " + mode);

            // When ipd is null, mode selects one of three fixed URLs, each asking for page 1 with
            // size 20. Any mode other than the two named falls through to the item-list URL with
            // lwp=1. The list is not cleared in this branch, so a non-empty list keeps its old
            // header at index 0.
            if(ipd == null) {

                if(mode.equals("getEvtItemList"))
                    url = new URL("https://api.shop.example/ssl/api/?ver=1.0&mode=getEvtItemList&aid=YOUR_API_ID&type=list&no=31&id=&sz=20&pg=1&so=rd&ca=&sw=&sf=&swi=&swe=&mnp=&mxp=&mnq=&mxq=&sgd=&fdl=&who=&org=&shp=&lwp=&cnew=");
                else if(mode.equals("getComOnlyList"))
                    url = new URL("https://api.shop.example/ssl/api/?ver=1.0&mode=getComOnlyList&aid=YOUR_API_ID&id=&sz=20&pg=1&so=rd&ca=&sw=&sf=&swi=&swe=&mnp=&mxp=&mnq=&mxq=&sgd=&fdl=&who=&org=&shp=&lwp=&cnew=");
                else
                    url = new URL("https://api.shop.example/ssl/api/?ver=2.9&market=dome&mode=getItemList&aid=YOUR_API_ID&id=&sz=20&pg=1&so=rd&ca=&sw=&sf=&swi=&swe=&mnp=&mxp=&mnq=&mxq=&sgd=&fdl=&who=&org=&shp=&lwp=1&cnew=");

            } else {

                // Page "1" starts a new search, so the list is emptied and the header read below
                // becomes index 0. For any later page the list is kept, new items are appended
                // after the earlier ones, and the header from page 1 stays in place.
                if(ipd.getPg().equals("1"))
                    itemList_02.clear();

                // The URL below already writes "&swi[0]=", so the first value is placed bare and
                // each later value gets its own indexed key. For ["a", "b", "c"] this yields
                // "a&swi[1]=b&swi[2]=c", which becomes "&swi[0]=a&swi[1]=b&swi[2]=c". An empty
                // list sends "&swi[0]=" with no value.
                String arrayswi = "";
                for(int i=0; i<ipd.getSwi().size(); i++){
                    if(i==0){
                        arrayswi = ipd.getSwi().get(i);
                    } else {
                        arrayswi = arrayswi + "&swi[" + i + "]=" + ipd.getSwi().get(i);
                    }
                }

                // Builds the swe array parameter the same way as swi: ["x", "y"] becomes
                // "x&swe[1]=y", and the result is sent as "&swe[0]=x&swe[1]=y".
                String arrayswe = "";
                for(int i=0; i<ipd.getSwe().size(); i++){
                    if(i==0){
                        arrayswe = ipd.getSwe().get(i);
                    } else {
                        arrayswe = arrayswe + "&swe[" + i + "]=" + ipd.getSwe().get(i);
                    }
                }

                System.out.println("ItemListParsingDTO_02 - " + ipd.getSwi());

                // If mode matches none of these three names, retUrl stays empty, the string passed
                // to new URL starts with "&id=" and has no protocol, and the resulting
                // MalformedURLException makes the call return false.
                String retUrl = "";
                if(mode.equals("getEvtItemList")) {
                    retUrl = ParsingURL.getEvtItemList + "&type=" + type + "&no=" + no;
                } else if(mode.equals("getComOnlyList")) {
                    retUrl = ParsingURL.getComOnlyList;
                } else if(mode.equals("getLwpItemList")) {
                    retUrl = ParsingURL.getItemList_02;
                }
                // Every ipd value is concatenated without URL encoding, so each one must already
                // be valid query text. A null field is sent as the text "null".
                url = new URL(retUrl + "&id=" + ipd.getId() + "&sz=" + ipd.getSz() + "&pg=" + ipd.getPg() + "&so=" + ipd.getSo() + "&ca=" + ipd.getCa() +
                        "&sw=" + ipd.getSw() + "&sf=" + ipd.getSf() + "&swi[0]=" + arrayswi + "&swe[0]=" + arrayswe +
                        "&mnp=" + ipd.getMnp() + "&mxp=" + ipd.getMxp() + "&mnq=" + ipd.getMnq() + "&mxq=" + ipd.getMxq() + "&sgd=" + ipd.getSgd() +
                        "&fdl=" + ipd.getFdl() + "&who=" + ipd.getWho() + "&org=" + ipd.getOrg() + "&shp=" + ipd.getShp() + "&lwp=" + ipd.getLwp() + "&cnew=" + ipd.getCnew());

            }
            System.out.println("getEvtItemList URL - " + url);
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();
            InputStream is = url.openStream();
            Document doc;
            try {
                doc = db.parse(new InputSource(is));
            } finally {
                is.close();
            }

            doc.getDocumentElement().normalize();

            // The header supplies the summary entry. numberOfItems is comma-formatted and
            // numberOfPages is kept raw, and both tags are required. imgUrl is optional.
            NodeList nodeList = doc.getDocumentElement().getElementsByTagName("header");

            for(int i=0; i<nodeList.getLength(); i++){
                ItemListDTO_02 dto = new ItemListDTO_02();
                Element e = (Element) nodeList.item(0);

                NodeList column = e.getElementsByTagName("numberOfItems");
                Element cs = (Element) column.item(0);
                NodeList ct = cs.getChildNodes();
                if(ct.item(0) != null){
                    dto.setNumberOfItems(getCommaNumeric(ct.item(0).getNodeValue()));
                }

                column = e.getElementsByTagName("imgUrl");
                if((Element) column.item(0) != null){
                    cs = (Element) column.item(0);

                    ct = cs.getChildNodes();
                    if(ct.item(0) != null){
                        // imgUrl is passed through getCommaNumeric. A URL is not a whole number,
                        // so Long.parseLong fails and the text is stored unchanged.
                        dto.setImgUrl(getCommaNumeric(ct.item(0).getNodeValue()));
                    }
                }

                column = e.getElementsByTagName("numberOfPages");
                cs = (Element) column.item(0);
                ct = cs.getChildNodes();
                if(ct.item(0) != null){
                    dto.setNumberOfPages(ct.item(0).getNodeValue());
                }

                // the header entry is kept only once, at the start of the list
                if(itemList_02.size() == 0)
                    itemList_02.add(dto);
            }

            // The check reads the entry at index 0. On pages after the first, that is still page
            // 1's header, so the count tested is page 1's. If the feed had no header and the list
            // is empty, get(0) throws IndexOutOfBoundsException and the call returns false. A
            // count of "0" returns true without reading any items.
            if(itemList_02.get(0).getNumberOfItems().equals("0")){
                return true;
            } else {

                nodeList = doc.getDocumentElement().getElementsByTagName("item");

                for(int i=0; i<nodeList.getLength(); i++){
                    ItemListDTO_02 dto = new ItemListDTO_02();
                    Element e = (Element) nodeList.item(i);

                    // itemNo is the only required item tag; a missing itemNo fails the whole call.
                    // Every other tag below is null-checked, and an absent or empty tag simply
                    // leaves that field at its default.
                    NodeList column = e.getElementsByTagName("itemNo");
                    Element cs = (Element) column.item(0);    NodeList ct = cs.getChildNodes();
                    if(ct.item(0) != null){
                        dto.setItemNo(ct.item(0).getNodeValue());
                    }

                    column = e.getElementsByTagName("itemTitle");
                    if((Element) column.item(0) != null) {
                        cs = (Element) column.item(0);
                        ct = cs.getChildNodes();
                        if (ct.item(0) != null) {
                            dto.setItemTitle(ct.item(0).getNodeValue());
                        }
                    }

                    column = e.getElementsByTagName("itemImage");
                    if((Element) column.item(0) != null) {
                        cs = (Element) column.item(0);
                        ct = cs.getChildNodes();
                        if (ct.item(0) != null) {
                            dto.setItemImage(ct.item(0).getNodeValue());
                        }
                    }

                    // unitQty, amtNotDiscount, amt and deliveryAmt are comma-formatted, for
                    // example "2500" becomes "2,500". The remaining fields are stored exactly as
                    // received.
                    column = e.getElementsByTagName("unitQty");
                    if((Element) column.item(0) != null) {
                        cs = (Element) column.item(0);
                        ct = cs.getChildNodes();
                        if (ct.item(0) != null) {
                            dto.setUnitQty(getCommaNumeric(ct.item(0).getNodeValue()));
                        }
                    }

                    column = e.getElementsByTagName("amtNotDiscount");
                    if((Element) column.item(0) != null) {
                        cs = (Element) column.item(0);
                        ct = cs.getChildNodes();
                        if (ct.item(0) != null) {
                            dto.setAmtNotDiscount(getCommaNumeric(ct.item(0).getNodeValue()));
                        }
                    }

                    column = e.getElementsByTagName("deliveryWho");
                    if((Element) column.item(0) != null) {
                        cs = (Element) column.item(0);
                        ct = cs.getChildNodes();
                        if (ct.item(0) != null) {
                            dto.setDeliveryWho(ct.item(0).getNodeValue());
                        }
                    }

                    column = e.getElementsByTagName("amt");
                    if((Element) column.item(0) != null) {
                        cs = (Element) column.item(0);
                        ct = cs.getChildNodes();
                        if (ct.item(0) != null) {
                            dto.setAmt(getCommaNumeric(ct.item(0).getNodeValue()));
                        }
                    }

                    column = e.getElementsByTagName("idxCOM");
                    if((Element) column.item(0) != null) {
                        cs = (Element) column.item(0);
                        ct = cs.getChildNodes();
                        if (ct.item(0) != null) {
                            dto.setIdxCOM(ct.item(0).getNodeValue());
                        }
                    }

                    column = e.getElementsByTagName("sellerFastDeli");
                    if((Element) column.item(0) != null) {
                        cs = (Element) column.item(0);
                        ct = cs.getChildNodes();
                        if (ct.item(0) != null) {
                            dto.setSellerFastDeli(ct.item(0).getNodeValue());
                        }
                    }

                    column = e.getElementsByTagName("itemCategory");
                    if((Element) column.item(0) != null) {
                        cs = (Element) column.item(0);
                        ct = cs.getChildNodes();
                        if (ct.item(0) != null) {
                            dto.setItemCategory(ct.item(0).getNodeValue());
                        }
                    }

                    column = e.getElementsByTagName("url");
                    if((Element) column.item(0) != null) {
                        cs = (Element) column.item(0);
                        ct = cs.getChildNodes();
                        if (ct.item(0) != null) {
                            dto.setUrl(ct.item(0).getNodeValue());
                        }
                    }

                    column = e.getElementsByTagName("rank100Cat");
                    if((Element) column.item(0) != null) {
                        cs = (Element) column.item(0);
                        ct = cs.getChildNodes();
                        if (ct.item(0) != null) {
                            dto.setRank100Cat(ct.item(0).getNodeValue());
                        }
                    }

                    column = e.getElementsByTagName("others");
                    if((Element) column.item(0) != null) {
                        cs = (Element) column.item(0);
                        ct = cs.getChildNodes();
                        if (ct.item(0) != null) {
                            dto.setOthers(ct.item(0).getNodeValue());
                        }
                    }

                    column = e.getElementsByTagName("dispSupply");
                    if((Element) column.item(0) != null) {
                        cs = (Element) column.item(0);
                        ct = cs.getChildNodes();
                        if (ct.item(0) != null) {
                            dto.setDispSupply(ct.item(0).getNodeValue());
                        }
                    }

                    column = e.getElementsByTagName("useAmtSection");
                    if((Element) column.item(0) != null) {
                        cs = (Element) column.item(0);
                        ct = cs.getChildNodes();
                        if (ct.item(0) != null) {
                            dto.setUseAmtSection(ct.item(0).getNodeValue());
                        }
                    }

                    column = e.getElementsByTagName("sampleSale");
                    if((Element) column.item(0) != null) {
                        cs = (Element) column.item(0);
                        ct = cs.getChildNodes();
                        if (ct.item(0) != null) {
                            dto.setSampleSale(ct.item(0).getNodeValue());
                        }
                    }

                    column = e.getElementsByTagName("useNego");
                    if((Element) column.item(0) != null) {
                        cs = (Element) column.item(0);
                        ct = cs.getChildNodes();
                        if (ct.item(0) != null) {
                            dto.setUseNego(ct.item(0).getNodeValue());
                        }
                    }

                    column = e.getElementsByTagName("useSellerPoint");
                    if((Element) column.item(0) != null) {
                        cs = (Element) column.item(0);
                        ct = cs.getChildNodes();
                        if (ct.item(0) != null) {
                            dto.setUseSellerPoint(ct.item(0).getNodeValue());
                        }
                    }

                    column = e.getElementsByTagName("isStoreHouseEvt");
                    if((Element) column.item(0) != null) {
                        cs = (Element) column.item(0);
                        ct = cs.getChildNodes();
                        if (ct.item(0) != null) {
                            dto.setIsStoreHouseEvt(ct.item(0).getNodeValue());
                        }
                    }

                    column = e.getElementsByTagName("isStoreHouse");
                    if((Element) column.item(0) != null) {
                        cs = (Element) column.item(0);
                        ct = cs.getChildNodes();
                        if (ct.item(0) != null) {
                            dto.setisStoreHouse(ct.item(0).getNodeValue());
                        }
                    }

                    column = e.getElementsByTagName("deliveryMin");
                    if((Element) column.item(0) != null) {
                        cs = (Element) column.item(0);
                        ct = cs.getChildNodes();
                        if (ct.item(0) != null) {
                            dto.setDeliveryMin(ct.item(0).getNodeValue());
                        }
                    }

                    column = e.getElementsByTagName("deliveryAmt");
                    if((Element) column.item(0) != null) {
                        cs = (Element) column.item(0);
                        ct = cs.getChildNodes();
                        if (ct.item(0) != null) {
                            dto.setDeliveryAmt(getCommaNumeric(ct.item(0).getNodeValue()));
                        }
                    }

                    column = e.getElementsByTagName("comOnly");
                    if((Element) column.item(0) != null) {
                        cs = (Element) column.item(0);
                        ct = cs.getChildNodes();
                        if (ct.item(0) != null) {
                            dto.setComOnly(ct.item(0).getNodeValue());
                        }
                    }

                    column = e.getElementsByTagName("useOption");
                    if((Element) column.item(0) != null) {
                        cs = (Element) column.item(0);
                        ct = cs.getChildNodes();
                        if (ct.item(0) != null) {
                            dto.setUseOption(ct.item(0).getNodeValue());
                        }
                    }

                    // lowestPrice and lwpPrice are stored raw, without the thousands separators
                    // that amt and amtNotDiscount receive.
                    column = e.getElementsByTagName("lowestPrice");
                    if((Element) column.item(0) != null) {
                        cs = (Element) column.item(0);
                        ct = cs.getChildNodes();
                        if (ct.item(0) != null) {
                            dto.setLowestPrice(ct.item(0).getNodeValue());
                        }
                    }

                    column = e.getElementsByTagName("lwpPrice");
                    if((Element) column.item(0) != null) {
                        cs = (Element) column.item(0);
                        ct = cs.getChildNodes();
                        if (ct.item(0) != null) {
                            dto.setLwpPrice(ct.item(0).getNodeValue());
                        }
                    }

                    // Items are appended in document order after whatever the list already holds,
                    // so across pages the list reads header, page 1 items, page 2 items, and so
                    // on.
                    itemList_02.add(dto);
                }

            }

        }catch (Exception ex){

            // Items appended before the failing one remain in itemList_02. On page 1 the list may
            // already have been cleared, so it can end up holding only a header or a partial page.
            Var.ParsingCheck = false;
            return false;

        }

        return true;
    }

    // 택배배송 리스트 파싱
    public static boolean getPackDelivery(ArrayList<PackDeliveryDTO> packDeliveryDTOs){

        // Appends to the caller's packDeliveryDTOs list: first an entry built from the header,
        // carrying only imgUrl, and then one entry for each event whose domeCnt is not "0". The
        // list is never cleared here.
        Var.ParsingCheck = true;

        if(Build.VERSION.SDK_INT > 9){
            StrictMode.ThreadPolicy thread = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(thread);
        }

        try{
            String url = ParsingURL.getPackDelivery ;

            System.out.println("getPackDelivery URL - " + new URL(url));

            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();
            InputStream is = new URL(url).openStream();
            Document doc;
            try {
                doc = db.parse(new InputSource(is));
            } finally {
                is.close();
            }

            doc.getDocumentElement().normalize();

            // The header entry is added before any event entries, so it comes first among this
            // call's additions. Its imgUrl tag is required, and its value goes through
            // getCommaNumeric, which leaves non-numeric text such as a URL unchanged.
            NodeList nodeList = doc.getDocumentElement().getElementsByTagName("header");
            for(int i=0; i<nodeList.getLength(); i++){
                PackDeliveryDTO pdd = new PackDeliveryDTO();
                Element e = (Element) nodeList.item(0);

                NodeList column = e.getElementsByTagName("imgUrl");
                Element cs = (Element) column.item(0);    NodeList ct = cs.getChildNodes();
                if(ct.item(0) != null){
                    pdd.setImgUrl(getCommaNumeric(ct.item(0).getNodeValue()));
                }

                packDeliveryDTOs.add(pdd);
            }

            nodeList = doc.getDocumentElement().getElementsByTagName("item");
            for(int i=0; i<nodeList.getLength(); i++){
                PackDeliveryDTO pdd = new PackDeliveryDTO();
                Element e = (Element) nodeList.item(i);

                // evtNo is required, and a missing tag fails the call. title, bannerImage,
                // domeLink, supplyLink, domeCnt and supplyCnt are optional and null-checked.
                NodeList column = e.getElementsByTagName("evtNo");
                Element cs = (Element) column.item(0);    NodeList ct = cs.getChildNodes();
                if(ct.item(0) != null){
                    pdd.setEvtNo(ct.item(0).getNodeValue());
                }

                column = e.getElementsByTagName("title");
                if((Element) column.item(0) != null) {
                    cs = (Element) column.item(0);
                    ct = cs.getChildNodes();
                    if (ct.item(0) != null) {
                        pdd.setTitle(ct.item(0).getNodeValue());
                    }
                }

                column = e.getElementsByTagName("bannerImage");
                if((Element) column.item(0) != null) {
                    cs = (Element) column.item(0);
                    ct = cs.getChildNodes();
                    if (ct.item(0) != null) {
                        pdd.setBannerImage(ct.item(0).getNodeValue());
                    }
                }

                column = e.getElementsByTagName("domeLink");
                if((Element) column.item(0) != null) {
                    cs = (Element) column.item(0);
                    ct = cs.getChildNodes();
                    if (ct.item(0) != null) {
                        pdd.setDomeLink(ct.item(0).getNodeValue());
                    }
                }

                column = e.getElementsByTagName("supplyLink");
                if((Element) column.item(0) != null) {
                    cs = (Element) column.item(0);
                    ct = cs.getChildNodes();
                    if (ct.item(0) != null) {
                        pdd.setSupplyLink(ct.item(0).getNodeValue());
                    }
                }

                column = e.getElementsByTagName("domeCnt");
                if((Element) column.item(0) != null) {
                    cs = (Element) column.item(0);
                    ct = cs.getChildNodes();
                    if (ct.item(0) != null) {
                        pdd.setDomeCnt(ct.item(0).getNodeValue());
                    }
                }

                column = e.getElementsByTagName("supplyCnt");
                if((Element) column.item(0) != null) {
                    cs = (Element) column.item(0);
                    ct = cs.getChildNodes();
                    if (ct.item(0) != null) {
                        pdd.setSupplyCnt(ct.item(0).getNodeValue());
                    }
                }

                // Entries are filtered by exact text comparison: "0" is dropped, while "00" or "
                // 0" would be kept. Entries read before a later failure stay in the caller's list.
                if(!pdd.getDomeCnt().equals("0"))
                    packDeliveryDTOs.add(pdd);
            }

        }catch (Exception ex){

            Var.ParsingCheck = false;
            return false;

        }

        return true;
    }

    // 100대장 아이템 리스트 파싱
    public static boolean getPopularItemList(String category, ArrayList<Top100DTO> top100list){

        // Appends one Top100DTO per item to the caller's top100list without clearing it, so
        // repeated calls accumulate entries. Unlike the other fetch methods, an empty tag here is
        // stored as "" rather than left at the DTO default.
        Var.ParsingCheck = true;

        if(Build.VERSION.SDK_INT > 9){
            StrictMode.ThreadPolicy thread = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(thread);
        }

        try{
            // category is appended unencoded. sz=100 asks the feed for up to 100 items; the loop
            // below takes however many items the response actually contains.
            String url = ParsingURL.getPopularItemList + "&cat=" + category + "&sz=100";

            System.out.println("getPopularItemList URL - " + new URL(url));

            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();
            InputStream is = new URL(url).openStream();
            Document doc;
            try {
                doc = db.parse(new InputSource(is));
            } finally {
                is.close();
            }

            doc.getDocumentElement().normalize();

            NodeList nodeList = doc.getDocumentElement().getElementsByTagName("item");

            for(int i=0; i<nodeList.getLength(); i++){
                Top100DTO dto = new Top100DTO();
                Element e = (Element) nodeList.item(i);

                // Every tag read for an item is required, and a missing one fails the whole call.
                // An empty tag stores "", so each field set here is non-null after a successful
                // parse.
                NodeList column = e.getElementsByTagName("itemTitle");
                Element cs = (Element) column.item(0);    NodeList ct = cs.getChildNodes();
                if(ct.item(0) != null){  dto.setitemTitle(ct.item(0).getNodeValue()); } else { dto.setitemTitle(""); }

                column = e.getElementsByTagName("price");
                cs = (Element) column.item(0);    ct = cs.getChildNodes();
                // Only price is comma-formatted. priceBeforeDiscount, further below, is stored as
                // received, so the two values may differ in format.
                if(ct.item(0) != null){ dto.setprice(getCommaNumeric(ct.item(0).getNodeValue())); } else { dto.setprice(""); }

                column = e.getElementsByTagName("qty");
                cs = (Element) column.item(0);    ct = cs.getChildNodes();
                if(ct.item(0) != null){  dto.setqty(ct.item(0).getNodeValue()); } else { dto.setqty(""); }

                column = e.getElementsByTagName("sellerId");
                cs = (Element) column.item(0);    ct = cs.getChildNodes();
                if(ct.item(0) != null){  dto.setseller(ct.item(0).getNodeValue()); } else { dto.setseller(""); }

                column = e.getElementsByTagName("sellerNick");
                cs = (Element) column.item(0);    ct = cs.getChildNodes();
                if(ct.item(0) != null){  dto.setsellerNick(ct.item(0).getNodeValue()); } else { dto.setsellerNick(""); }

                column = e.getElementsByTagName("rank");
                cs = (Element) column.item(0);    ct = cs.getChildNodes();
                if(ct.item(0) != null){  dto.setrank(ct.item(0).getNodeValue()); } else { dto.setrank(""); }

                column = e.getElementsByTagName("rankYesterday");
                cs = (Element) column.item(0);    ct = cs.getChildNodes();
                // The rankYesterday value is stored through setRankType, so that DTO field holds
                // yesterday's rank text as received.
                if(ct.item(0) != null){  dto.setRankType(ct.item(0).getNodeValue()); } else { dto.setRankType(""); }

                column = e.getElementsByTagName("thumb");
                cs = (Element) column.item(0);    ct = cs.getChildNodes();
                // The thumb value is stored as a path joined to a fixed http host, forming a full
                // image address. An empty thumb stores "" rather than the bare host.
                if(ct.item(0) != null){ dto.setimage("http://203.0.113.10/" + ct.item(0).getNodeValue()); } else { dto.setimage("");}

                column = e.getElementsByTagName("itemNo");
                cs = (Element) column.item(0);    ct = cs.getChildNodes();
                if(ct.item(0) != null){ dto.setitemNo(ct.item(0).getNodeValue()); } else { dto.setitemNo("");}

                column = e.getElementsByTagName("priceBeforeDiscount");
                cs = (Element) column.item(0);    ct = cs.getChildNodes();
                if(ct.item(0) != null){ dto.setPriceBeforeDiscount(ct.item(0).getNodeValue()); } else { dto.setPriceBeforeDiscount("");}

                // Items already added to top100list stay there if a later item fails, so a false
                // return can leave a partial list.
                top100list.add(dto);
            }

        }catch (Exception ex){
            Var.ParsingCheck = false;
            return false;
        }

        return true;
    }

    // formats a whole number with thousands separators, non-numbers are returned unchanged
    public static String getCommaNumeric(String num) {
        // An empty string is returned as is. A null argument throws NullPointerException here,
        // because equals is called on it.
        if(num.equals("")) return "";

        long longNum;

        try{
            // parseLong accepts only an optional sign followed by digits that fit in a long. Text
            // such as "1,000", "12.5", " 5" or a number beyond the long range fails and is
            // returned unchanged.
            longNum = Long.parseLong(num);
        }catch (Exception e){
            return num;
        }

        // The pattern groups digits by three: 1234567 becomes "1,234,567", -5000 becomes "-5,000"
        // and 0 becomes "0". DecimalFormat takes its grouping symbol from the default locale, so
        // some locales use a different separator than the comma.
        DecimalFormat decimalFormat = new DecimalFormat("###,###");
        return decimalFormat.format(longNum);
    }

}
