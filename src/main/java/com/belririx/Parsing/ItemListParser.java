/*
 * Fetches product-list and category XML from a remote market API and turns it into DTO lists. Each
 * public method first relaxes the thread's StrictMode policy so the blocking network call can run
 * on the current thread. It then builds a query string from a request DTO, either one held in Var
 * or one passed in, and parses the whole response into a DOM. Finally it copies the first text
 * child of each named tag into new DTOs. The item methods put a header DTO (item count and page
 * total) at index 0 when the list starts empty and append one DTO per item after it.
 * getCommaNumeric is the shared formatter that adds thousands separators, and any exception,
 * including a missing expected tag, makes a call return false.
 */
package com.belririx.Parsing;

import android.os.Build;
import android.os.StrictMode;

import com.belririx.DB.DB;
import com.belririx.DB.Main.CateListDTO;
import com.belririx.DB.Main.CateListParsingDTO;
import com.belririx.DB.Main.ItemDetail.ItemListDTO_02;
import com.belririx.DB.Main.ItemListDTO;
import com.belririx.DB.ParsingURL;
import com.belririx.DB.Var;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class ItemListParser {

    /**
     * Loads one page of items for the query held in Var.ItemListParsingDTO into the shared
     * DB.ItemListDTO list. Var.ParsingCheck is set true on entry and false on any exception, so it
     * mirrors the return value. Rows from earlier pages are never cleared here, so the caller
     * decides when to empty the list.
     */
    public static boolean getItemList() {
        Var.ParsingCheck = true;
        // The default StrictMode policy on newer releases rejects network access on the main
        // thread; permitAll lifts that for the calling thread until another policy is set, not
        // only for this call.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        final String HEADER = "header";
        final String NUMBER_OF_ITEMS = "numberOfItems";
        final String NUMBER_OF_PAGES = "numberOfPages";
        final String ITEM = "item";
        final String NO = "no";
        final String TITLE = "title";
        final String THUMB = "thumb";
        final String ID = "id";
        final String PRICE = "price";
        final String UNIT_QTY = "unitQty";
        final String COM_ONLY = "comOnly";
        final String WHO = "who";
        final String FEE = "fee";
        final String ADD = "add";

        try {
            URL url = null;
            // Every query value is appended as-is except kw, the only one URL-encoded here, so a
            // keyword like "red cup" is sent as "red+cup" and non-ASCII text as UTF-8 percent
            // escapes. A null from any other getter is concatenated as the text "null", while a
            // null kw makes URLEncoder throw.
            url = new URL(ParsingURL.getItemList +"&sz="+ Var.ItemListParsingDTO.getSz()+"&pg="+ Var.ItemListParsingDTO.getPg()+
                    "&so="+ Var.ItemListParsingDTO.getSo()+ "&ev="+ Var.ItemListParsingDTO.getEv()+"&ca="+ Var.ItemListParsingDTO.getCa()+
                    "&id="+ Var.ItemListParsingDTO.getId()+"&kw="+ URLEncoder.encode(Var.ItemListParsingDTO.getKw(), "utf-8")+"&mnp="+ Var.ItemListParsingDTO.getMnp()+
                    "&mxp="+ Var.ItemListParsingDTO.getMxp()+"&mnq="+ Var.ItemListParsingDTO.getMnq()+"&mxq="+ Var.ItemListParsingDTO.getMxq()+
                    "&org="+ Var.ItemListParsingDTO.getOrg()+"&shp="+ Var.ItemListParsingDTO.getShp()+ "&com="+ Var.ItemListParsingDTO.getCom());
            System.out.println("getItemList URL - "+url);
            InputStream is = url.openStream();
            Document doc;
            // The stream is closed in finally, so a parse failure still releases the connection
            // before the exception reaches the outer catch.
            try {
                doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(is));
            } finally {
                is.close();
            }
            // normalize merges adjacent text nodes, which matters because every field below reads
            // only item(0) of the child nodes and would otherwise see just the first fragment.
            doc.getDocumentElement().normalize();

            // getElementsByTagName searches all descendants of the root, not only its direct
            // children, so a header tag at any depth is picked up.
            NodeList headerList = doc.getDocumentElement().getElementsByTagName(HEADER);
            for (int temp = 0; temp < headerList.getLength(); temp++) {
                ItemListDTO itemListDTO = new ItemListDTO();
                Element element = (Element) headerList.item(temp);

                // If a header lacks numberOfItems or numberOfPages, item(0) is null and
                // getChildNodes throws, which the outer catch turns into a false result. An
                // element with no text leaves the DTO field unset instead of failing.
                Element numberOfItemsElem = (Element) element.getElementsByTagName(NUMBER_OF_ITEMS).item(0);
                NodeList nameList = numberOfItemsElem.getChildNodes();
                if (nameList.item(0) != null) {
                    // The count goes through getCommaNumeric, so "12345" becomes "12,345", while
                    // the page total below stays the raw string.
                    itemListDTO.setNumberOfItems(getCommaNumeric(nameList.item(0).getNodeValue()));
                }

                Element numberOfPagesElem = (Element) element.getElementsByTagName(NUMBER_OF_PAGES).item(0);
                NodeList nameList1 = numberOfPagesElem.getChildNodes();
                if (nameList1.item(0) != null) {
                    itemListDTO.setNumberOfPages(nameList1.item(0).getNodeValue());
                }

                // The header DTO is stored only when the list is empty, so it stays at index 0 and
                // later pages add item rows without a second header.
                if (DB.ItemListDTO.size() == 0) {
                    DB.ItemListDTO.add(itemListDTO);
                }
            }

            // Inside each item, the first matching descendant in document order supplies each
            // field, so a nested element sharing a field's tag name would be read if it came
            // first.
            NodeList itemList = doc.getDocumentElement().getElementsByTagName(ITEM);
            for (int temp2 = 0; temp2 < itemList.getLength(); temp2++) {
                ItemListDTO itemListDTO = new ItemListDTO();
                Element element = (Element) itemList.item(temp2);

                // Every field below follows one pattern: a missing tag throws and aborts the whole
                // call, leaving items already appended in the list, while an empty tag just leaves
                // that field unset.
                Element noElem = (Element) element.getElementsByTagName(NO).item(0);
                NodeList nameList = noElem.getChildNodes();
                if (nameList.item(0) != null) {
                    itemListDTO.setNo(nameList.item(0).getNodeValue());
                }

                Element TitleElem = (Element) element.getElementsByTagName(TITLE).item(0);
                NodeList nameList1 = TitleElem.getChildNodes();
                if (nameList1.item(0) != null) {
                    itemListDTO.setTitle(nameList1.item(0).getNodeValue());
                }

                Element ThumbElem = (Element) element.getElementsByTagName(THUMB).item(0);
                NodeList nameList2 = ThumbElem.getChildNodes();
                if (nameList2.item(0) != null) {
                    itemListDTO.setThumb(nameList2.item(0).getNodeValue());
                }

                Element IdElem = (Element) element.getElementsByTagName(ID).item(0);
                NodeList nameList3 = IdElem.getChildNodes();
                if (nameList3.item(0) != null) {
                    itemListDTO.setId(nameList3.item(0).getNodeValue());
                }

                Element PriceElem = (Element) element.getElementsByTagName(PRICE).item(0);
                NodeList nameList4 = PriceElem.getChildNodes();
                if (nameList4.item(0) != null) {
                    itemListDTO.setPrice(nameList4.item(0).getNodeValue());
                }

                Element UnitQtyElem = (Element) element.getElementsByTagName(UNIT_QTY).item(0);
                NodeList nameList5 = UnitQtyElem.getChildNodes();
                if (nameList5.item(0) != null) {
                    itemListDTO.setUnitQty(nameList5.item(0).getNodeValue());
                }


                Element ComOnlyElem = (Element) element.getElementsByTagName(COM_ONLY).item(0);
                NodeList nameList6 = ComOnlyElem.getChildNodes();
                if (nameList6.item(0) != null) {
                    itemListDTO.setComOnly(nameList6.item(0).getNodeValue());
                }

                Element WhoElem = (Element) element.getElementsByTagName(WHO).item(0);
                NodeList nameList7 = WhoElem.getChildNodes();
                if (nameList7.item(0) != null) {
                    itemListDTO.setDeliwho(nameList7.item(0).getNodeValue());
                }

                Element FeeElem = (Element) element.getElementsByTagName(FEE).item(0);
                NodeList nameList8 = FeeElem.getChildNodes();
                if (nameList8.item(0) != null) {
                    itemListDTO.setDelifee(nameList8.item(0).getNodeValue());
                }

                Element AddElem = (Element) element.getElementsByTagName(ADD).item(0);
                NodeList nameList9 = AddElem.getChildNodes();
                if (nameList9.item(0) != null) {
                    itemListDTO.setDeliadd(nameList9.item(0).getNodeValue());
                }

                // Items are appended after any header, so a page of n items grows the list by
                // exactly n.
                DB.ItemListDTO.add(itemListDTO);
            }

            return true;
        } catch (Exception e) {
            // Anything added to DB.ItemListDTO before the exception stays there; only the flag and
            // the return value report the failure.
            Var.ParsingCheck = false;
            return false;
        }
    }

    /**
     * Loads one page of items for the query in Var.ItemListParsingDTO_03 into the caller's list,
     * using a response layout with more fields per item. Page "1" starts a fresh list and other
     * pages append to it. When the reported count is "0" it returns true with only the header
     * stored. Var.ParsingCheck tracks the result the same way as in getItemList.
     */
    public static boolean getItemList_02(ArrayList<ItemListDTO_02> itemlistdto) {
        Var.ParsingCheck = true;
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        final String HEADER = "header";
        final String NUMBER_OF_ITEMS = "numberOfItems";
        final String NUMBER_OF_PAGES = "numberOfPages";
        final String ITEM = "item";
        final String ITEM_NO = "itemNo";
        final String ITEM_TITLE = "itemTitle";
        final String ITEM_IMAGE = "itemImage";
        final String UNIT_QTY = "unitQty";
        final String AMT_NOT_DISCOUNT = "amtNotDiscount";
        final String DELIVERY_WHO = "deliveryWho";
        final String DELIVERY_AMT = "deliveryAmt";
        final String AMT = "amt";
        final String IDXCOM = "idxCOM";
        final String SELLER_FAST_DELI = "sellerFastDeli";
        final String ITEM_CATEGORY = "itemCategory";
        final String URL = "url";
        final String RANK100CAT = "rank100Cat";
        final String OTHERS = "others";
        final String DISPSUPPLY = "dispSupply";
        final String USEAMTSECTION = "useAmtSection";
        final String SAMPLESALE = "sampleSale";
        final String USENEGO = "useNego";
        final String USESELLERPOINT = "useSellerPoint";
        final String ISSTOREHOUSEEVT = "isStoreHouseEvt";
        final String ISSTOREHOUSE = "isStoreHouse";
        final String DELIVERYMIN = "deliveryMin";
        final String COM_ONLY = "comOnly";
        final String TYPE = "type";
        final String USEOPTION = "useOption";
        final String LOWEST_PRICE = "lowestPrice";
        final String SELLER_GLOBAL = "sellerGlobal";


        try {
            URL url = null;

            // The page number decides both reset and size: page "1" clears the list and asks for
            // 50 rows, and any other page asks for 30. The size is written back into the shared
            // DTO, so it persists in Var after the call. Because this is a string comparison, a
            // page value like "01" counts as a later page, and a null page throws and returns
            // false.
            if(Var.ItemListParsingDTO_03.getPg().equals("1")) {
                itemlistdto.clear();
                Var.ItemListParsingDTO_03.setSz("50");
            } else {
                Var.ItemListParsingDTO_03.setSz("30");
            }


            String swiResult = "";

            // The swi and swe lists are joined with commas, so ["a","b","c"] gives "a,b,c" and an
            // empty list gives "". After encoding, those commas are sent as %2C.
            for (int i = 0; i < Var.ItemListParsingDTO_03.getSwi().size(); i++) {
                if( i==0 ) {
                    swiResult = Var.ItemListParsingDTO_03.getSwi().get(i);
                } else {
                    swiResult += "," + Var.ItemListParsingDTO_03.getSwi().get(i);
                }

            }

            String sweResult = "";

            for (int i = 0; i < Var.ItemListParsingDTO_03.getSwe().size(); i++) {
                if( i==0 ) {
                    sweResult = Var.ItemListParsingDTO_03.getSwe().get(i);
                } else {
                    sweResult += "," + Var.ItemListParsingDTO_03.getSwe().get(i);
                }

            }



            // sw, swi, swe and shp are URL-encoded in UTF-8, and the other values are appended as
            // they are.
            url = new URL(ParsingURL.getItemList_02 + "&id="+ Var.ItemListParsingDTO_03.getId()+"&sz="+ Var.ItemListParsingDTO_03.getSz()+
                    "&pg="+ Var.ItemListParsingDTO_03.getPg()+"&so="+ Var.ItemListParsingDTO_03.getSo()+ "&ca="+ Var.ItemListParsingDTO_03.getCa()+
                    "&sw="+ URLEncoder.encode(Var.ItemListParsingDTO_03.getSw(), "utf-8")+"&sf="+ Var.ItemListParsingDTO_03.getSf()+"&swi="+ URLEncoder.encode(swiResult, "utf-8")+
                    "&swe="+ URLEncoder.encode(sweResult, "utf-8")+"&mnp="+ Var.ItemListParsingDTO_03.getMnp()+"&mxp="
                    + Var.ItemListParsingDTO_03.getMxp()+"&mnq="+ Var.ItemListParsingDTO_03.getMnq()+"&mxq="
                    + Var.ItemListParsingDTO_03.getMxq()+"&sgd="+ Var.ItemListParsingDTO_03.getSgd()
                    +"&fdl="+ Var.ItemListParsingDTO_03.getFdl()+"&who="+ Var.ItemListParsingDTO_03.getWho()
                    +"&org="+ Var.ItemListParsingDTO_03.getOrg()+"&shp="+ URLEncoder.encode(Var.ItemListParsingDTO_03.getShp(), "utf-8")
                    +"&lwp="+ Var.ItemListParsingDTO_03.getLwp()+"&cnew="+ Var.ItemListParsingDTO_03.getCnew());
            System.out.println("getItemList_02 URL - "+url);
            InputStream is = url.openStream();
            Document doc;
            try {
                doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(is));
            } finally {
                is.close();
            }
            doc.getDocumentElement().normalize();

            NodeList headerList = doc.getDocumentElement().getElementsByTagName(HEADER);
            for (int temp = 0; temp < headerList.getLength(); temp++) {
                ItemListDTO_02 itemListDTO_02 = new ItemListDTO_02();
                Element element = (Element) headerList.item(0);

                Element numberOfItemsElem = (Element) element.getElementsByTagName(NUMBER_OF_ITEMS).item(0);
                NodeList nameList = numberOfItemsElem.getChildNodes();
                if (nameList.item(0) != null) {
                    String NumberOfItems = nameList.item(0).getNodeValue();
                    // drop any fractional part before formatting
                    if(NumberOfItems.contains(".")) {
                        // For example "1500.0" is cut to "1500" and then formatted as "1,500".
                        // Without the cut, Long.parseLong would reject the text and
                        // getCommaNumeric would return it unchanged.
                        NumberOfItems = NumberOfItems.substring(0, NumberOfItems.indexOf("."));
                    }
                    itemListDTO_02.setNumberOfItems(getCommaNumeric(NumberOfItems));
                }

                Element numberOfPagesElem = (Element) element.getElementsByTagName(NUMBER_OF_PAGES).item(0);
                NodeList nameList1 = numberOfPagesElem.getChildNodes();
                if (nameList1.item(0) != null) {
                    itemListDTO_02.setNumberOfPages(nameList1.item(0).getNodeValue());
                }

                // As in getItemList, the header goes in only when the list is empty, which after a
                // page-1 clear places it at index 0.
                if (itemlistdto.size() == 0) {
                    itemlistdto.add(itemListDTO_02);
                }
            }

            // Index 0 is taken to be the header. If no header was stored and the list is still
            // empty, get(0) throws and the call returns false. A count of "0" returns true at
            // once, skipping the item pass.
            if(itemlistdto.get(0).getNumberOfItems().equals("0")) { return true; }

            NodeList itemList = doc.getDocumentElement().getElementsByTagName(ITEM);
            for (int temp2 = 0; temp2 < itemList.getLength(); temp2++) {
                ItemListDTO_02 itemListDTO_02 = new ItemListDTO_02();
                Element element = (Element) itemList.item(temp2);

                // Each field uses the same pattern as getItemList: a missing tag throws and aborts
                // with the rows already added kept, and an empty tag leaves the field unset.
                Element itemNoElem = (Element) element.getElementsByTagName(ITEM_NO).item(0);
                NodeList nameList = itemNoElem.getChildNodes();
                if (nameList.item(0) != null) {
                    itemListDTO_02.setItemNo(nameList.item(0).getNodeValue());
                }

                Element itemTitleElem = (Element) element.getElementsByTagName(ITEM_TITLE).item(0);
                NodeList nameList1 = itemTitleElem.getChildNodes();
                if (nameList1.item(0) != null) {
                    itemListDTO_02.setItemTitle(nameList1.item(0).getNodeValue());
                }

                Element itemImageElem = (Element) element.getElementsByTagName(ITEM_IMAGE).item(0);
                NodeList nameList2 = itemImageElem.getChildNodes();
                if (nameList2.item(0) != null) {
                    itemListDTO_02.setItemImage(nameList2.item(0).getNodeValue());
                }

                Element unitQtyElem = (Element) element.getElementsByTagName(UNIT_QTY).item(0);
                NodeList nameList3 = unitQtyElem.getChildNodes();
                if (nameList3.item(0) != null) {
                    // unitQty, amtNotDiscount, amt and deliveryAmt are comma-formatted, while
                    // every other field, lowestPrice included, stays the raw string from the
                    // response.
                    itemListDTO_02.setUnitQty(getCommaNumeric(nameList3.item(0).getNodeValue()));
                }

                Element amtNotDiscountElem = (Element) element.getElementsByTagName(AMT_NOT_DISCOUNT).item(0);
                NodeList nameList4 = amtNotDiscountElem.getChildNodes();
                if (nameList4.item(0) != null) {
                    itemListDTO_02.setAmtNotDiscount(getCommaNumeric(nameList4.item(0).getNodeValue()));
                }

                Element deliveryWhoElem = (Element) element.getElementsByTagName(DELIVERY_WHO).item(0);
                NodeList nameList5 = deliveryWhoElem.getChildNodes();
                if (nameList5.item(0) != null) {
                    itemListDTO_02.setDeliveryWho(nameList5.item(0).getNodeValue());
                }

                Element amtElem = (Element) element.getElementsByTagName(AMT).item(0);
                NodeList nameList6 = amtElem.getChildNodes();
                if (nameList6.item(0) != null) {
                    itemListDTO_02.setAmt(getCommaNumeric(nameList6.item(0).getNodeValue()));
                }

                Element idxCOMElem = (Element) element.getElementsByTagName(IDXCOM).item(0);
                NodeList nameList7 = idxCOMElem.getChildNodes();
                if (nameList7.item(0) != null) {
                    System.out.println("nameList.item(0).getNodeValue() - "+nameList7.item(0).getNodeValue());
                    itemListDTO_02.setIdxCOM(nameList7.item(0).getNodeValue());
                }

                Element sellerFastDeliElem = (Element) element.getElementsByTagName(SELLER_FAST_DELI).item(0);
                NodeList nameList8 = sellerFastDeliElem.getChildNodes();
                if (nameList8.item(0) != null) {
                    itemListDTO_02.setSellerFastDeli(nameList8.item(0).getNodeValue());
                }

                Element itemCategoryElem = (Element) element.getElementsByTagName(ITEM_CATEGORY).item(0);
                NodeList nameList9 = itemCategoryElem.getChildNodes();
                if (nameList9.item(0) != null) {
                    itemListDTO_02.setItemCategory(nameList9.item(0).getNodeValue());
                }

                Element urlElem = (Element) element.getElementsByTagName(URL).item(0);
                NodeList nameList10 = urlElem.getChildNodes();
                if (nameList10.item(0) != null) {
                    itemListDTO_02.setUrl(nameList10.item(0).getNodeValue());
                }

                Element rank100CatElem = (Element) element.getElementsByTagName(RANK100CAT).item(0);
                NodeList nameList11 = rank100CatElem.getChildNodes();
                if (nameList11.item(0) != null) {
                    itemListDTO_02.setRank100Cat(nameList11.item(0).getNodeValue());
                }

                Element othersElem = (Element) element.getElementsByTagName(OTHERS).item(0);
                NodeList nameList12 = othersElem.getChildNodes();
                if (nameList12.item(0) != null) {
                    itemListDTO_02.setOthers(nameList12.item(0).getNodeValue());
                }

                Element dispSupplyElem = (Element) element.getElementsByTagName(DISPSUPPLY).item(0);
                NodeList nameList13 = dispSupplyElem.getChildNodes();
                if (nameList13.item(0) != null) {
                    itemListDTO_02.setDispSupply(nameList13.item(0).getNodeValue());
                }

                Element useAmtSectionElem = (Element) element.getElementsByTagName(USEAMTSECTION).item(0);
                NodeList nameList14 = useAmtSectionElem.getChildNodes();
                if (nameList14.item(0) != null) {
                    itemListDTO_02.setUseAmtSection(nameList14.item(0).getNodeValue());
                }

                Element sampleSaleElem = (Element) element.getElementsByTagName(SAMPLESALE).item(0);
                NodeList nameList15 = sampleSaleElem.getChildNodes();
                if (nameList15.item(0) != null) {
                    itemListDTO_02.setSampleSale(nameList15.item(0).getNodeValue());
                }

                Element useNegoElem = (Element) element.getElementsByTagName(USENEGO).item(0);
                NodeList nameList16 = useNegoElem.getChildNodes();
                if (nameList16.item(0) != null) {
                    itemListDTO_02.setUseNego(nameList16.item(0).getNodeValue());
                }

                Element useSellerPointElem = (Element) element.getElementsByTagName(USESELLERPOINT).item(0);
                NodeList nameList17 = useSellerPointElem.getChildNodes();
                if (nameList17.item(0) != null) {
                    itemListDTO_02.setUseSellerPoint(nameList17.item(0).getNodeValue());
                }

                Element isStoreHouseEvtElem = (Element) element.getElementsByTagName(ISSTOREHOUSEEVT).item(0);
                NodeList nameList18 = isStoreHouseEvtElem.getChildNodes();
                if (nameList18.item(0) != null) {
                    itemListDTO_02.setIsStoreHouseEvt(nameList18.item(0).getNodeValue());
                }

                Element isStoreHouseElem = (Element) element.getElementsByTagName(ISSTOREHOUSE).item(0);
                NodeList nameList19 = isStoreHouseElem.getChildNodes();
                if (nameList19.item(0) != null) {
                    itemListDTO_02.setisStoreHouse(nameList19.item(0).getNodeValue());
                }

                Element deliveryMinElem = (Element) element.getElementsByTagName(DELIVERYMIN).item(0);
                NodeList nameList20 = deliveryMinElem.getChildNodes();
                if (nameList20.item(0) != null) {
                    itemListDTO_02.setDeliveryMin(nameList20.item(0).getNodeValue());
                }

                Element deliveryAmtElem = (Element) element.getElementsByTagName(DELIVERY_AMT).item(0);
                NodeList nameList21 = deliveryAmtElem.getChildNodes();
                if (nameList21.item(0) != null) {
                    itemListDTO_02.setDeliveryAmt(getCommaNumeric(nameList21.item(0).getNodeValue()));
                }

                Element comOnlyElem = (Element) element.getElementsByTagName(COM_ONLY).item(0);
                NodeList nameList22 = comOnlyElem.getChildNodes();
                if (nameList22.item(0) != null) {
                    itemListDTO_02.setComOnly(nameList22.item(0).getNodeValue());
                }

                Element typeElem = (Element) element.getElementsByTagName(TYPE).item(0);
                NodeList nameList23 = typeElem.getChildNodes();
                if (nameList23.item(0) != null) {
                    itemListDTO_02.setType(nameList23.item(0).getNodeValue());
                }

                Element useOptionElem = (Element) element.getElementsByTagName(USEOPTION).item(0);
                NodeList nameList24 = useOptionElem.getChildNodes();
                if (nameList24.item(0) != null) {
                    itemListDTO_02.setUseOption(nameList24.item(0).getNodeValue());
                }

                Element lowestPriceElem = (Element) element.getElementsByTagName(LOWEST_PRICE).item(0);
                NodeList nameList25 = lowestPriceElem.getChildNodes();
                if (nameList25.item(0) != null) {
                    itemListDTO_02.setLowestPrice(nameList25.item(0).getNodeValue());
                }
                // sellerGlobal is the only optional tag in an item; when it is absent the field is
                // left unset instead of failing the whole page.
                NodeList sellerGlobalList = element.getElementsByTagName(SELLER_GLOBAL);
                Element sellerGlobalElem = (Element) sellerGlobalList.item(0);

                if (sellerGlobalElem != null) {
                    NodeList nameList26 = sellerGlobalElem.getChildNodes();
                    if (nameList26.item(0) != null) {
                        itemListDTO_02.setSellerGlobal(nameList26.item(0).getNodeValue());
                    }
                }

                // On a first page, response item k (counting from 0) lands at list index k+1,
                // right after the header.
                itemlistdto.add(itemListDTO_02);
            }
            return true;
        } catch (Exception e) {
            // Rows added before the exception remain in itemlistdto, so the caller sees a partial
            // page alongside the false result.
            Var.ParsingCheck = false;
            return false;
        }
    }

    /**
     * Fills cateListDTOS with category entries for the given filter: first every path element,
     * then every categoryBelow element, each as a CateListDTO in response order. The list is
     * cleared before the request, so after a failure it holds only what was parsed before the
     * exception. This method does not touch Var.ParsingCheck and prints the stack trace when it
     * fails.
     */
    public static boolean getNewCategoryData(String challengeEvtMark,CateListParsingDTO dto,ArrayList<CateListDTO> cateListDTOS){
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        final String PATH = "path";
        final String TITLE = "title";
        final String ID = "id";
        final String DEPTH = "depth";
        final String COUNT = "count";

        final String CATEGORYBELOW = "categoryBelow";


        try {
            cateListDTOS.clear();
            URL url = null;

            // With no filter DTO, one of three fixed URLs is chosen by challengeEvtMark: "31" adds
            // evtNo=31, "com" adds com=y, and any other value adds lwp=1. A null challengeEvtMark
            // throws here and the call returns false.
            if(dto==null){
                if(challengeEvtMark.equals("31")){
                    url = new URL("https://market.example/ssl/api/?ver=1.0&mode=getLowPriceCatNavigation&market=dome&aid=YOUR_APP_ID&id=&ca=&sw=&sf=&swi=&swe=&mnp=&mxp=&mnq=&mxq=&sgd=&fdl=&who=&org=&evtNo=31");
                }else if(challengeEvtMark.equals("com")){//사업자
                    url = new URL("https://market.example/ssl/api/?ver=1.0&mode=getLowPriceCatNavigation&market=dome&aid=YOUR_APP_ID&id=&ca=&sw=&sf=&swi=&swe=&mnp=&mxp=&mnq=&mxq=&sgd=&fdl=&who=&org=&com=y");
                }else{
                    url = new URL("https://market.example/ssl/api/?ver=1.0&mode=getLowPriceCatNavigation&market=dome&aid=YOUR_APP_ID&id=&ca=&sw=&sf=&swi=&swe=&mnp=&mxp=&mnq=&mxq=&sgd=&fdl=&who=&org=&lwp=1");
                }

            }else{
                // With a filter, the base comes from DB.ProductCateUrl; sw, swi and swe are
                // encoded, and the rest are appended raw.
                url = new URL(DB.ProductCateUrl+"&id="+dto.getId()+"&ca="+dto.getCa()+"&sw="+ URLEncoder.encode(dto.getSw(), "utf-8")+"&sf="
                        +dto.getSf()+"&swi="+ URLEncoder.encode(dto.getSwi(), "utf-8")+"&swe="+ URLEncoder.encode(dto.getSwe(), "utf-8")+"&mnp="+dto.getMnp()
                        +"&mxp="+dto.getMxp()+"&mnq="+dto.getMnq()+"&mxq="+dto.getMxq()+"&sgd="+dto.getSgd()+
                        "&fdl="+dto.getFdl()+"&who="+dto.getWho()+"&org="+dto.getOrg());
                // lwp, com and evtNo are appended only when non-empty, each by rebuilding the URL
                // from its string form. For example, lwp "1", com "" and mark "31" add
                // "&lwp=1&evtNo=31" and no com parameter.
                if(dto.getLwp().length() >0){
                    url = new URL(url+"&lwp="+dto.getLwp());
                }
                if(dto.getCom().length() >0){
                    url = new URL(url+"&com="+dto.getCom());
                }
                if(challengeEvtMark.length() > 0){
                    url = new URL(url+"&evtNo="+challengeEvtMark);
                }
            }

            System.out.println("getNewCategoryData - "+url);
            InputStream is = url.openStream();
            Document doc;
            try {
                doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(is));
            } finally {
                is.close();
            }
            doc.getDocumentElement().normalize();

            // Path entries go in first and categoryBelow entries after them, in the same list. A
            // missing title, id, depth or count tag in any entry throws and ends the call with
            // false.
            NodeList pathList = doc.getDocumentElement().getElementsByTagName(PATH);
            for (int temp = 0; temp < pathList.getLength(); temp++) {
                CateListDTO cateListDTO = new CateListDTO();
                Element element = (Element) pathList.item(temp);

                Element titleElem = (Element) element.getElementsByTagName(TITLE).item(0);
                NodeList nameList = titleElem.getChildNodes();
                if (nameList.item(0) != null) {
                    cateListDTO.setTitle(nameList.item(0).getNodeValue());
                }

                Element idElem = (Element) element.getElementsByTagName(ID).item(0);
                NodeList nameList1 = idElem.getChildNodes();
                if (nameList1.item(0) != null) {
                   cateListDTO.setId(nameList1.item(0).getNodeValue());
                }

                Element depthElem = (Element) element.getElementsByTagName(DEPTH).item(0);
                NodeList nameList2 = depthElem.getChildNodes();
                if (nameList2.item(0) != null) {
                   cateListDTO.setDepth(nameList2.item(0).getNodeValue());
                }

                Element countElem = (Element) element.getElementsByTagName(COUNT).item(0);
                NodeList nameList3 = countElem.getChildNodes();
                if (nameList3.item(0) != null) {
                    cateListDTO.setCount(nameList3.item(0).getNodeValue());
                }
                cateListDTOS.add(cateListDTO);
            }

            // categoryBelow entries are read with the same four tags as path entries, so both
            // kinds share one CateListDTO shape and are told apart only by their position in the
            // list.
            NodeList itemList = doc.getDocumentElement().getElementsByTagName(CATEGORYBELOW);
            for (int temp2 = 0; temp2 < itemList.getLength(); temp2++) {
                CateListDTO cateListDTO = new CateListDTO();
                Element element = (Element) itemList.item(temp2);

                Element titleElem = (Element) element.getElementsByTagName(TITLE).item(0);
                NodeList nameList = titleElem.getChildNodes();
                if (nameList.item(0) != null) {
                    cateListDTO.setTitle(nameList.item(0).getNodeValue());
                }

                Element idElem = (Element) element.getElementsByTagName(ID).item(0);
                NodeList nameList1 = idElem.getChildNodes();
                if (nameList1.item(0) != null) {
                    cateListDTO.setId(nameList1.item(0).getNodeValue());
                }

                Element depthElem = (Element) element.getElementsByTagName(DEPTH).item(0);
                NodeList nameList2 = depthElem.getChildNodes();
                if (nameList2.item(0) != null) {
                    cateListDTO.setDepth(nameList2.item(0).getNodeValue());
                }

                Element countElem = (Element) element.getElementsByTagName(COUNT).item(0);
                NodeList nameList3 = countElem.getChildNodes();
                if (nameList3.item(0) != null) {
                    cateListDTO.setCount(nameList3.item(0).getNodeValue());
                }
                cateListDTOS.add(cateListDTO);
            }

            // A true result means the request and parse finished; the list can still be empty if
            // the response had neither tag.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Formats a whole-number string with thousand groups, so "1234567" becomes "1,234,567" and
     * "-4500" becomes "-4,500". An empty string comes back empty. Text that Long.parseLong
     * rejects, such as "12.5", "1,000" or a value past the long range, is returned unchanged. A
     * null argument throws at the equals call.
     */
    public static String getCommaNumeric(String str) {
        if (str.equals("")) {
            return "";
        }

        long strNumber = 0;
        try {
            strNumber = Long.parseLong(str);
        } catch (Exception e) {
            return str;
        }

        // A new DecimalFormat is created on each call, and the pattern sets groups of three
        // digits. The grouping symbol comes from the default locale, so the separator is not a
        // comma in every locale.
        DecimalFormat money = new DecimalFormat("###,###");
        String dm = money.format(strNumber);
        return dm;
    }
}
