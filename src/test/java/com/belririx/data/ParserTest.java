package com.belririx.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belririx.DB.Main.ItemDetail.CartListDTO;
import com.belririx.DB.Var;
import com.belririx.Parsing.EctParser;
import com.belririx.Parsing.ItemDetailParser;
import com.belririx.util.UrlPost;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.UUID;

/** One test a parser family on the live paths, against the stand-in: item detail XML, cart list lines, the login reply. */
@RunWith(RobolectricTestRunner.class)
public class ParserTest {

    /** getItemView (item detail): tiered price, quantities, delivery by quantity, options; an unknown item gives its dcode. */
    @Test
    public void itemViewXmlFillsTheItem() throws Exception {
        ItemDetailParser.getItemView(1000004);
        assertEquals("1000004", Var.ItemViewDTO.getItemNo());
        assertEquals("남성 무지 반팔티셔츠", Var.ItemViewDTO.getTitle());
        assertEquals("busantrade", Var.ItemViewDTO.getId());
        assertEquals("10+3900|50+3500|100+3200", Var.ItemViewDTO.getPriceSectionStr());
        assertEquals("3900", Var.ItemViewDTO.getPrice());
        assertEquals("10", Var.ItemViewDTO.getUnitQty());
        assertEquals("10", Var.ItemViewDTO.getUnitUnit());
        assertEquals("5000", Var.ItemViewDTO.getTotalQty());
        assertEquals("qty", Var.ItemViewDTO.getDeliBuyerQty());
        assertEquals("1+3000|50+2000|100+0", Var.ItemViewDTO.getDeliBuyerOpts());
        assertEquals("3000", Var.ItemViewDTO.getDeliveryFee());
        // 3 colours x 3 sizes, XL at 300 more
        JSONObject data = new JSONObject(Var.itemOptJson).getJSONObject("data");
        assertEquals(9, data.length());
        assertEquals("화이트/XL", data.getJSONObject("00_02").getString("name"));
        assertEquals("300", data.getJSONObject("00_02").getString("domPrice"));

        ItemDetailParser.getItemView(9999999);
        assertEquals("NOITEM", Var.ItemViewDTO.getDcode());
    }

    /** getCartList's line parser: seller groups (count on the first row, merge number), option JSON, a memo of two lines. */
    @Test
    public void cartListLinesGiveRowsGroupsOptionsAndMemo() {
        Var.LOGIN_STATE = false;
        Var.sess = UUID.randomUUID().toString();
        String a = ItemDetailParser.setCart("", "12900", "1", "3000", "P", "", "1000017", null, null, "add", "");
        String b = ItemDetailParser.setCart("", "39000", "10", "3000", "P", "00_00||10", "1000004", null, null, "add", "첫 줄\n둘째 줄");
        String c = ItemDetailParser.setCart("", "27500", "5", "3000", "P", "", "1000005", null, null, "add", "");
        assertTrue(a + " " + b + " " + c, a.startsWith("success/") && b.startsWith("success/") && c.startsWith("success/"));

        ItemDetailParser.getCartList(null, null, null);
        assertEquals(3, Var.CartListDTO.size());
        CartListDTO single = Var.CartListDTO.get(0), first = Var.CartListDTO.get(1), next = Var.CartListDTO.get(2);
        assertEquals("seoulmart", single.getId());
        assertEquals("서울도매", single.getNick());
        assertEquals(a.substring(8), single.getNo());
        assertEquals("1", single.getCount());
        assertEquals(single.getNo(), single.getMergeCount());
        assertEquals("코팅 프라이팬 28cm", single.getTitle());
        assertEquals("12900", single.getAmt());
        assertEquals("", single.getDiscountamt());
        assertEquals("선결제", single.getSelectDeliWho());
        assertEquals("false", single.getChanged());

        assertEquals("busantrade", first.getId());
        assertEquals("2", first.getCount());
        assertEquals(b.substring(8), first.getMergeCount());
        assertEquals("첫 줄\n둘째 줄", first.getMemo());
        assertTrue(first.getItemOpt().contains("\"00_00\":{\"name\":\"화이트/M\""));
        assertEquals("39000", first.getAmt());
        assertEquals("10", first.getQty());
        // the row after the first of a group has no count and keeps the group's merge number
        assertEquals("", next.getCount());
        assertEquals(first.getNo(), next.getMergeCount());
        assertEquals(c.substring(8), next.getNo());
        assertEquals("", next.getMemo());
    }

    /** The login reply as LoginActivity posts and reads it (UrlPost, EctParser.getLoginData); a wrong password logs nobody in. */
    @Test
    public void loginReplySetsTheSession() throws Exception {
        Var.LOGIN_STATE = false;
        String wrong = UrlPost.executeHttpPost("https://api.example/ssl/api/", login("biz01", "nope", "off"));
        assertTrue(wrong.contains("<errors>"));
        EctParser.getLoginData(RuntimeEnvironment.getApplication(), wrong);
        assertFalse(Var.LOGIN_STATE);

        String reply = UrlPost.executeHttpPost("https://api.example/ssl/api/", login("biz01", "pass5678", "on"));
        assertTrue(EctParser.getLoginData(RuntimeEnvironment.getApplication(), reply));
        assertTrue(Var.LOGIN_STATE);
        assertEquals("biz01", Var.userId);
        assertEquals("c", Var.grade);
        assertEquals("2592000", Var.loginKeepTime);
        assertTrue(Var.sId.matches("[0-9a-f]{32}"));
        assertTrue(Var.sIdRenewDate.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }

    private static ArrayList<NameValuePair> login(String id, String pw, String keep) {
        ArrayList<NameValuePair> p = new ArrayList<>();
        p.add(new BasicNameValuePair("ver", "1.1"));
        p.add(new BasicNameValuePair("mode", "setLogin"));
        p.add(new BasicNameValuePair("aid", Var.aid));
        p.add(new BasicNameValuePair("device", "app"));
        p.add(new BasicNameValuePair("id", id));
        p.add(new BasicNameValuePair("pw", pw));
        p.add(new BasicNameValuePair("sess", Var.sess));
        p.add(new BasicNameValuePair("loginKeep", keep));
        return p;
    }
}
