// Stand-in for the shop's servers: the API modes, answered from the data set and the request, in the shapes the app reads.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.ToIntFunction;

final class Api {
    /** A reply: status, content type, text. note goes to the log after the request line. */
    static final class Out {
        int status = 200;
        String type, text, location, note;

        static Out of(String type, String text) {
            Out o = new Out();
            o.type = type;
            o.text = text;
            return o;
        }
    }

    /** XML written one element a line, the layout the app's line parsers need. */
    static final class X {
        final StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n");

        X o(String t) { b.append('<').append(t).append(">\n"); return this; }

        X c(String t) { b.append("</").append(t).append(">\n"); return this; }

        X e(String t, Object v) {
            b.append('<').append(t).append('>').append(esc(String.valueOf(v))).append("</").append(t).append(">\n");
            return this;
        }

        X d(String t, Object v) {
            b.append('<').append(t).append("><![CDATA[").append(String.valueOf(v).replace("]]>", "]]]]><![CDATA[>"))
                    .append("]]></").append(t).append(">\n");
            return this;
        }

        static String esc(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }

        Out out() { return Out.of("text/xml; charset=utf-8", b.toString()); }
    }

    /**
     * JSON of the data files and the replies: objects keep their key order, numbers read as Long or Double, // comments are
     * skipped; nulls are written, and text is not HTML-escaped.
     */
    static final Gson GSON = new GsonBuilder().setLenient().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).serializeNulls()
            .disableHtmlEscaping().create();

    /** A LinkedHashMap from alternating keys and values, for building replies. */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) m.put((String) kv[k], kv[k + 1]);
        return m;
    }

    private final Shop s;

    Api(Shop s) { this.s = s; }

    static String dateTime(long ms) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(ms)); }

    static String minutes(long ms) { return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date(ms)); }

    private static String p(Map<String, String> q, String k) {
        String v = q.get(k);
        return v == null ? "" : v.trim();
    }

    private static int intOr(String v, int def) {
        try { return v == null || v.trim().isEmpty() ? def : Integer.parseInt(v.trim()); } catch (NumberFormatException e) { return def; }
    }

    private static boolean on(String v) { return v.equals("true") || v.equals("1") || v.equalsIgnoreCase("y"); }

    private static Out json(Object o) { return Out.of("application/json; charset=utf-8", GSON.toJson(o)); }

    private static Map<String, Object> root(Object body) { return obj(Shop.ROOT, body); }

    private static Out xmlError(String code, String msg) {
        return new X().o("errors").e("code", code).e("message", msg).e("dmessage", msg).c("errors").out();
    }

    private static Out jsonError(String code, String msg) {
        return json(obj("errors", obj("code", code, "message", msg, "dmessage", msg)));
    }

    private static Out result(String r) { return new X().o(Shop.ROOT).e("result", r).c(Shop.ROOT).out(); }

    /** Answers one API request by its mode; null when the mode is not served. */
    synchronized Out handle(Map<String, String> q, String remote) {
        String mode = p(q, "mode");
        boolean js = p(q, "om").equals("json");
        switch (mode) {
            case "getItemList": return js ? itemListJson(q) : itemListXml(q);
            case "getCatNavigation": return js ? catNavJson(q) : catNavXml(q);
            case "getLowPriceCatNavigation": return catNavXml(q);
            case "getPopularItemList": return json(popular(q));
            case "getEvtItemList": return evtItemList();
            case "getItemBest12": return best12();
            case "getKeyword": return keywords(q);
            case "getKeyWordAdv": return keywordAdv();
            case "getMobileMainAdv": return mainAdv();
            case "getPackDelivery": return packDelivery();
            case "getQuickMenuList": return quickMenu(q);
            case "getDumpingBnr": return dumpingBanner();
            case "getShingiList": return shingi(q);
            case "getIpAddr": return json(obj("info", obj("ip", remote)));
            case "setItemSupport": return setItemSupport(q);
            case "setSupCom": return setSupCom(q);
            case "getItemView": return itemView(q);
            case "getItemViewImage": return itemViewImage(q);
            case "getOrderResult": return orderResult(q);
            case "getSupList": return js ? null : supList(q);
            case "getSupView": return js ? null : supView(q);
            case "chkFavorItem": case "chkFavSeller": return chkFavor(q, mode);
            case "setFavorItem": case "setFavSeller": return setFavor(q, mode);
            case "getCleanList": return cleanList();
            case "setSupDel": return setSupDel(q);
            case "getCartList": return cartList(q);
            case "setCart": return setCart(q);
            case "delCart": return delCart(q);
            case "getCartCount": return cartCount(q);
            case "setItemSupObjection": return objection(q);
            case "setLogin": return login(q);
            case "getMemInfo": return memInfo(q);
            case "setLogout": return logout(q);
            case "setCheckId": return result(s.members.containsKey(p(q, "id")) ? "true" : "false");
            case "setMemRegNormal": return register(q);
            case "setDevice": return setDevice(q);
            case "getMyPointList": return memberCount(q, "currPoint", "point");
            case "getMyMessageList": return memberCount(q, "count", "messages");
            case "getEmoneyUseList": return memberCount(q, "totalRes", "emoney");
            case "getMyManager": return myManager(q);
            case "getShortUrl": return shortUrl(q);
            case "getRecommandWordList": return recommend(q);
            case "getProfSellerLectures": return lectures();
            case "getBankList": return banks();
            case "getAddr": return address(q);
            case "setMemNormalEdit": return memberEdit(q);
            default: return null;
        }
    }

    // ================= item lists =================

    private static final Set<String> SORTS = new HashSet<>(List.of("rd", "rp", "se", "ha", "sd", "da", "aa", "ad", "qa", "qd"));

    private boolean matches(Shop.Item i, String word) {
        String w = word.toLowerCase(Locale.ROOT);
        if (i.title.toLowerCase(Locale.ROOT).contains(w) || i.seller.equalsIgnoreCase(word) || s.nick(i.seller).contains(word)) return true;
        for (String k : i.kw) if (k.toLowerCase(Locale.ROOT).contains(w)) return true;
        return false;
    }

    private boolean matchesAll(Shop.Item i, String text, String sep) {
        for (String w : text.split(sep)) if (!w.trim().isEmpty() && !matches(i, w.trim())) return false;
        return true;
    }

    /** Items passing every filter of the request; seller id only where it is a filter (item lists, not category navigation). */
    private List<Shop.Item> filter(Map<String, String> q, boolean sellerFilter) {
        List<Shop.Item> l = new ArrayList<>();
        String ca = p(q, "ca"), id = p(q, "id"), kw = p(q, "kw"), sw = p(q, "sw"), sf = p(q, "sf"), swi = p(q, "swi"), swe = p(q, "swe");
        String who = p(q, "who"), org = p(q, "org"), shp = p(q, "shp"), ev = p(q, "ev").isEmpty() ? p(q, "evtNo") : p(q, "ev");
        int mnp = intOr(q.get("mnp"), 0), mxp = intOr(q.get("mxp"), 0), mnq = intOr(q.get("mnq"), 0), mxq = intOr(q.get("mxq"), 0);
        for (Shop.Item i : s.items) {
            if (!Shop.inCat(i, ca)) continue;
            if (sellerFilter && !id.isEmpty() && !i.seller.equalsIgnoreCase(id)) continue;
            if (!kw.isEmpty() && !matchesAll(i, kw, "\\s+")) continue;
            if (!sw.isEmpty() && (sf.equals("id") ? !i.seller.equalsIgnoreCase(sw) : !matchesAll(i, sw, "\\s+"))) continue;
            if (!swi.isEmpty() && !matchesAll(i, swi, ",")) continue;
            if (!swe.isEmpty()) {
                boolean out = false;
                for (String w : swe.split(",")) if (!w.trim().isEmpty() && matches(i, w.trim())) out = true;
                if (out) continue;
            }
            if (mnp > 0 && i.price() < mnp || mxp > 0 && i.price() > mxp) continue;
            if (mnq > 0 && i.moq < mnq || mxq > 0 && i.moq > mxq) continue;
            if (!who.isEmpty() && i.who() != Character.toLowerCase(who.charAt(0))) continue;
            if (org.equals("kr") && !i.country.equals("국내산") || org.equals("fr") && i.country.equals("국내산")) continue;
            if (on(p(q, "sgd")) && !Shop.bool(s.shopOf(i.seller), "good")) continue;
            if (on(p(q, "fdl")) && !i.fast) continue;
            if (!shp.isEmpty() && !Shop.str(s.shopOf(i.seller), "area").equals(shp)) continue;
            if (on(p(q, "lwp")) && i.lwp == null) continue;
            if (on(p(q, "cnew")) && i.reg > 30) continue;
            if (on(p(q, "com")) && !i.com) continue;
            if (on(p(q, "dfos")) && !i.oversea) continue;
            if (!ev.isEmpty() && !i.ev.contains((long) intOr(ev, -1))) continue;
            l.add(i);
        }
        return l;
    }

    private int relevance(Shop.Item i, Map<String, String> q) {
        int n = 0;
        for (String w : (p(q, "kw") + " " + p(q, "sw") + " " + p(q, "swi").replace(',', ' ')).trim().split("\\s+"))
            if (!w.isEmpty() && i.title.contains(w)) n++;
        return n;
    }

    /** Sorted by the sort code: rd ranking (listing tier, then sales), se relevance, ha/rp sales, sd newest seller, da newest item, aa/ad price, qa/qd unit quantity. */
    private List<Shop.Item> sorted(List<Shop.Item> l, String so, Map<String, String> q) {
        Comparator<Shop.Item> bySales = Comparator.comparingInt((Shop.Item i) -> -i.sales);
        Comparator<Shop.Item> c;
        switch (so) {
            case "se": c = Comparator.comparingInt((Shop.Item i) -> i.ad).thenComparingInt(i -> -relevance(i, q)).thenComparing(bySales); break;
            case "ha": case "rp": c = bySales; break;
            case "sd": c = Comparator.comparingInt((Shop.Item i) -> Shop.num(s.shopOf(i.seller), "joinedDaysAgo")).thenComparingInt(i -> i.reg); break;
            case "da": c = Comparator.comparingInt((Shop.Item i) -> i.reg); break;
            case "aa": c = Comparator.comparingInt(Shop.Item::price); break;
            case "ad": c = Comparator.comparingInt((Shop.Item i) -> -i.price()); break;
            case "qa": c = Comparator.comparingInt((Shop.Item i) -> i.moq); break;
            case "qd": c = Comparator.comparingInt((Shop.Item i) -> -i.moq); break;
            default: c = Comparator.comparingInt((Shop.Item i) -> i.ad).thenComparing(bySales);
        }
        return s.ranked(l, c);
    }

    /** One page of the filtered, sorted list, and the header counts. */
    private final class Page {
        final List<Shop.Item> all, items = new ArrayList<>();
        final int pages;
        final boolean grouped;
        String note;

        Page(Map<String, String> q, int defSize) {
            String so = p(q, "so").isEmpty() ? "rd" : p(q, "so");
            if (!SORTS.contains(so)) note = "sort code '" + so + "' not known, ranking order used";
            grouped = so.equals("rd") || so.equals("se") || !SORTS.contains(so);
            all = sorted(filter(q, true), so, q);
            int sz = Math.max(1, Math.min(500, intOr(q.get("sz"), defSize))), pg = Math.max(1, intOr(q.get("pg"), 1));
            pages = (all.size() + sz - 1) / sz;
            for (int k = (pg - 1) * sz; k < Math.min(all.size(), pg * sz); k++) items.add(all.get(k));
            if (!p(q, "kw").isEmpty() && pg == 1) s.searches.merge(p(q, "kw"), 1, Integer::sum);
        }
    }

    private static String url(Shop.Item i) { return "http://m.wholesale.example/" + i.no; }

    private Out itemListJson(Map<String, String> q) {
        Page pg = new Page(q, 20);
        List<Object> list = new ArrayList<>();
        for (Shop.Item i : pg.items) {
            Map<String, Object> deli = obj("who", String.valueOf(i.who()), "fee", String.valueOf(i.deliFee(i.moq)),
                    "add", String.valueOf(i.deliAdd), "fromOversea", String.valueOf(i.oversea));
            Map<String, Object> cmp = i.lwp != null ? obj("max", String.valueOf(i.lwp[1]), "min", String.valueOf(i.lwp[0]), "type", "lowest")
                    : obj("max", String.valueOf(i.price()), "min", String.valueOf(i.price()), "type", "none");
            list.add(obj("id", i.seller, "no", i.no, "title", i.title, "unitQty", String.valueOf(i.moq), "price", String.valueOf(i.price()),
                    "priceOrg", String.valueOf(i.org > 0 ? i.org : i.price()), "thumb", i.thumb(), "adultOnly", String.valueOf(i.adult),
                    "comOnly", String.valueOf(i.com), "url", url(i), "idxCOM", pg.grouped ? String.valueOf(i.ad) : "5",
                    "deli", deli, "lwp", String.valueOf(i.lwp != null), "priceComparison", cmp));
        }
        String ev = p(q, "ev");
        Map<String, Object> header = obj("numberOfItems", String.valueOf(pg.all.size()), "numberOfPages", String.valueOf(pg.pages),
                "imgUrl", ev.isEmpty() ? "" : Shop.IMG + "event/" + ev + "/banner.png");
        Out o = json(root(obj("header", header, "list", obj("item", list))));
        o.note = pg.note;
        return o;
    }

    private Out itemListXml(Map<String, String> q) {
        Page pg = new Page(q, 20);
        X x = new X().o(Shop.ROOT).o("header").e("numberOfItems", pg.all.size()).e("numberOfPages", pg.pages).c("header").o("list");
        for (Shop.Item i : pg.items) {
            Map<String, Object> shop = s.shopOf(i.seller);
            x.o("item").e("itemNo", i.no).e("itemTitle", i.title).e("itemImage", i.thumb()).e("unitQty", i.moq)
                    .e("amtNotDiscount", i.org > 0 ? i.org : i.price()).e("deliveryWho", i.who()).e("amt", i.price())
                    .e("idxCOM", pg.grouped ? i.ad : 5).e("sellerFastDeli", i.fast).e("itemCategory", i.ca).e("url", url(i))
                    .e("rank100Cat", "").e("others", "").e("dispSupply", "false").e("useAmtSection", i.tiers.length > 1)
                    .e("sampleSale", i.sample > 0).e("useNego", "false").e("useSellerPoint", "false").e("isStoreHouseEvt", "false")
                    .e("isStoreHouse", "false").e("deliveryMin", i.deli.contains("+") ? "qty" : "").e("deliveryAmt", i.deliFee(i.moq))
                    .e("comOnly", i.com).e("type", "item").e("useOption", !i.opts.isEmpty()).e("lowestPrice", i.lwp != null ? i.lwp[0] : "")
                    .e("sellerGlobal", Shop.bool(shop, "global")).c("item");
        }
        Out o = x.c("list").c(Shop.ROOT).out();
        o.note = pg.note;
        return o;
    }

    // ================= categories =================

    private int count(List<Shop.Item> l, String catId) {
        int n = 0;
        for (Shop.Item i : l) if (Shop.inCat(i, catId)) n++;
        return n;
    }

    /** Depth-1 groups and depth-2 children holding items that pass the filters; no categoryBelow when none does. */
    private Out catNavJson(Map<String, String> q) {
        List<Shop.Item> l = filter(q, false);
        List<Object> below = new ArrayList<>();
        for (Shop.Cat c : s.cats.values()) {
            if (c.depth > 2) continue;
            int n = count(l, c.id);
            if (n > 0) below.add(obj("title", c.title, "id", c.id, "count", String.valueOf(n), "depth", String.valueOf(c.depth)));
        }
        return json(root(below.isEmpty() ? new LinkedHashMap<>() : obj("categoryBelow", below)));
    }

    /** path: the category and its ancestors; categoryBelow: its siblings and its children (top categories when ca is empty). */
    private Out catNavXml(Map<String, String> q) {
        Map<String, String> f = new HashMap<>(q);
        String ca = p(q, "ca");
        f.remove("ca");
        List<Shop.Item> l = filter(f, false);
        X x = new X().o(Shop.ROOT);
        Shop.Cat cat = s.cats.get(ca);
        List<Shop.Cat> path = new ArrayList<>(), below = new ArrayList<>();
        for (Shop.Cat c = cat; c != null; c = s.cats.get(c.parent)) path.add(0, c);
        for (Shop.Cat c : s.cats.values()) {
            if (cat == null ? c.depth == 1 : c != cat && (c.parent == null ? cat.parent == null : c.parent.equals(cat.parent)) || cat.id.equals(c.parent))
                below.add(c);
        }
        for (Shop.Cat c : path) x.o("path").e("title", c.title).e("id", c.id).e("depth", c.depth).e("count", count(l, c.id)).c("path");
        for (Shop.Cat c : below) x.o("categoryBelow").e("title", c.title).e("id", c.id).e("depth", c.depth).e("count", count(l, c.id)).c("categoryBelow");
        Out o = x.c(Shop.ROOT).out();
        if (!ca.isEmpty() && cat == null) o.note = "category " + ca + " not in the data set";
        return o;
    }

    // ================= home =================

    /** Ranking groups of the popular list: 01 sales, 02 views, 03 favourites. */
    private static ToIntFunction<Shop.Item> measure(String group) {
        switch (group) {
            case "02": return i -> i.views;
            case "03": return i -> i.favs;
            default: return i -> i.sales;
        }
    }

    private List<Shop.Item> popularList(String cat) {
        String group = cat.length() >= 2 ? cat.substring(0, 2) : "01", top = cat.length() >= 5 ? cat.substring(3, 5) : "00";
        ToIntFunction<Shop.Item> m = measure(group);
        List<Shop.Item> l = new ArrayList<>();
        for (Shop.Item i : s.items) if (m.applyAsInt(i) > 0 && (top.equals("00") || i.ca.startsWith(top + "_"))) l.add(i);
        return s.ranked(l, Comparator.comparingInt(i -> -m.applyAsInt(i)));
    }

    private Map<String, Object> popularItem(Shop.Item i, String rankYesterday, int rank) {
        return obj("itemNo", i.no, "itemTitle", i.title, "price", String.valueOf(i.price()),
                "priceBeforeDiscount", i.com ? String.valueOf(i.org > 0 ? i.org : i.price()) : "0", "qty", String.valueOf(i.sales),
                "rank", String.valueOf(rank), "rankYesterday", rankYesterday, "sellerId", i.seller, "sellerNick", s.nick(i.seller), "thumb", i.thumb());
    }

    /** Today's ranking by the group's measure; yesterday's rank comes from yesterday's sales ("NEW" when it sold nothing). */
    private Map<String, Object> popular(Map<String, String> q) {
        String cat = p(q, "cat").isEmpty() ? "01_00" : p(q, "cat");
        List<Shop.Item> today = popularList(cat);
        List<Shop.Item> yesterday = s.ranked(today, Comparator.comparingInt(i -> -i.prev));
        int sz = intOr(q.get("sz"), 100);
        List<Object> list = new ArrayList<>();
        for (int k = 0; k < Math.min(sz, today.size()); k++) {
            Shop.Item i = today.get(k);
            list.add(popularItem(i, i.prev == 0 ? "NEW" : String.valueOf(yesterday.indexOf(i) + 1), k + 1));
        }
        return root(obj("header", obj("cat", cat, "numberOfItems", String.valueOf(list.size())), "list", obj("item", list)));
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> events(String type) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Object o : Shop.list(s.site, "events")) {
            Map<String, Object> e = (Map<String, Object>) o;
            if (!Shop.str(e, "type").equals(type)) continue;
            long no = ((Number) e.get("no")).longValue();
            if (s.items.stream().anyMatch(i -> i.ev.contains(no))) l.add(e);
        }
        return l;
    }

    private int eventCount(Map<String, Object> e) {
        long no = ((Number) e.get("no")).longValue();
        return (int) s.items.stream().filter(i -> i.ev.contains(no)).count();
    }

    private Out evtItemList() {
        List<Object> l = new ArrayList<>();
        for (Map<String, Object> e : events("event")) {
            String no = Shop.str(e, "no");
            l.add(obj("evtNo", no, "imgUrl", Shop.IMG + "event/" + no + "/banner.png", "imgUrlPc", Shop.IMG + "event/" + no + "/banner_pc.png",
                    "title", Shop.str(e, "title"), "category", Shop.str(e, "category"),
                    "linkUrl", "http://m.shop.example/mobile/item/item_eventItemList.php?category=&evtNo=" + no));
        }
        return json(root(obj("evtBnrList", obj("item", l))));
    }

    private Out packDelivery() {
        List<Object> l = new ArrayList<>();
        List<Map<String, Object>> packs = events("pack");
        for (Map<String, Object> e : packs) {
            String no = Shop.str(e, "no");
            l.add(obj("bannerImage", Shop.IMG + "pack/" + no + "/banner.png", "bannerImageMobile", Shop.IMG + "pack/" + no + "/banner_m.png",
                    "title", Shop.str(e, "title"), "domeLink", "http://m.shop.example/mobile/item/item_packDelivery.php?evtNo=" + no,
                    "evtNo", no, "supplyCnt", "0", "domeCnt", String.valueOf(eventCount(e))));
        }
        return json(root(obj("header", obj("title", Shop.str(s.site, "packTitle"), "imgUrl", Shop.IMG + "pack/header.png",
                "totCnt", String.valueOf(packs.size())), "list", obj("item", l))));
    }

    private Out best12() {
        List<Object> l = new ArrayList<>();
        List<Shop.Item> r = s.ranked(s.items, Comparator.comparingInt(i -> -i.sales));
        for (Shop.Item i : r.subList(0, Math.min(12, r.size())))
            l.add(obj("itemNo", i.no, "price", String.valueOf(i.price()), "image", i.thumb(), "itemTitle", i.title,
                    "cat", i.ca.substring(0, 2), "qty", String.valueOf(i.moq), "seller", i.seller, "setBuy", "false",
                    "discountPriceBefore", i.com ? String.valueOf(i.org > 0 ? i.org : i.price()) : "0"));
        return json(root(obj("best12", l)));
    }

    /** The data set's keywords plus the searches seen while running, most searched first; rank is the move since start. */
    private Out keywords(Map<String, String> q) {
        Map<String, Integer> base = new LinkedHashMap<>();
        for (Object o : Shop.list(s.site, "keywords")) {
            List<?> k = (List<?>) o;
            base.put((String) k.get(0), ((Number) k.get(1)).intValue());
        }
        List<String> start = new ArrayList<>(base.keySet());
        Map<String, Integer> now = new HashMap<>(base);
        s.searches.forEach((w, n) -> now.merge(w, n, Integer::sum));
        List<String> order = new ArrayList<>(now.keySet());
        order.sort(Comparator.comparingInt((String w) -> -now.get(w)).thenComparing(w -> start.contains(w) ? start.indexOf(w) : Integer.MAX_VALUE));
        List<Object> l = new ArrayList<>();
        for (int k = 0; k < Math.min(intOr(q.get("ic"), 100), order.size()); k++) {
            String w = order.get(k);
            int was = start.indexOf(w);
            String rank = was < 0 ? "NEW" : was > k ? "▲" + (was - k) : was < k ? "▼" + (k - was) : "-";
            l.add(obj("work", w, "rank", rank));
        }
        return json(root(obj("items", obj("item", l))));
    }

    @SuppressWarnings("unchecked")
    private Out keywordAdv() {
        List<Object> l = new ArrayList<>();
        for (Object o : Shop.list(s.site, "keywordAdv")) {
            Map<String, Object> a = (Map<String, Object>) o;
            Shop.Item i = s.item(Shop.str(a, "itemNo"));
            l.add(obj("title", Shop.str(a, "title"), "imgURL", i != null ? i.thumb() : Shop.IMG + "keyword/adv.png", "itemNo", Shop.str(a, "itemNo"),
                    "sw", Shop.str(a, "sw"), "sf", Shop.str(a, "sf"), "so", Shop.str(a, "so")));
        }
        return json(obj("keyWordAdv", obj("item", l)));
    }

    private Map<String, Object> advItem(Shop.Item i, boolean unitQty) {
        Map<String, Object> m = obj("imgUrl", i.thumb(), "itemNo", i.no, "linkUrl", url(i), "price", String.valueOf(i.price()),
                "title", i.title, "type", "item");
        if (unitQty) m.put("unitQty", String.valueOf(i.moq));
        return m;
    }

    @SuppressWarnings("unchecked")
    private Out mainAdv() {
        Map<String, Object> a = Shop.map(s.site, "mainAdv");
        List<Object> swiper = new ArrayList<>(), lng = new ArrayList<>(), hot = new ArrayList<>(), oh = new ArrayList<>(), rec = new ArrayList<>();
        for (Object o : Shop.list(a, "swiper")) {
            Map<String, Object> w = (Map<String, Object>) o;
            Shop.Item i = s.item(Shop.str(w, "itemNo"));
            swiper.add(obj("etcText", w.get("etcText"), "imgUrl", i.large(), "itemNo", i.no, "linkUrl", url(i),
                    "price", String.valueOf(i.price()), "title", i.title, "type", Shop.str(w, "type")));
        }
        int k = 0;
        for (Object o : Shop.list(a, "long")) {
            Map<String, Object> w = (Map<String, Object>) o;
            lng.add(obj("imgUrl", Shop.IMG + "main/long_" + (++k) + ".png", "itemNo", "", "linkUrl", Shop.str(w, "link"),
                    "title", Shop.str(w, "title"), "type", Shop.str(w, "type")));
        }
        for (Object o : Shop.list(a, "hotPicks")) hot.add(advItem(s.item((String) o), false));
        for (Object o : Shop.list(a, "ohggook")) oh.add(advItem(s.item((String) o), true));
        for (Object o : Shop.list(a, "recommend")) rec.add(advItem(s.item((String) o), true));
        return json(root(obj("todaySwiperBnr", obj("item", swiper), "todayLongBnr", obj("item", lng),
                "todayHotPicksHBnr", obj("item", hot), "ohggook", obj("item", oh), "recommendItem", obj("item", rec))));
    }

    @SuppressWarnings("unchecked")
    private Out quickMenu(Map<String, String> q) {
        int td = intOr(q.get("td"), 3);
        List<Object> service = new ArrayList<>(), family = new ArrayList<>(), cats = new ArrayList<>(), list = new ArrayList<>();
        int k = 0;
        for (Object o : Shop.list(s.site, "service")) {
            Map<String, Object> v = (Map<String, Object>) o;
            service.add(obj("imgUrl", Shop.IMG + "service/" + (++k) + ".png", "linkUrl", Shop.str(v, "link"),
                    "slideIndex", Shop.str(v, "slideIndex"), "title", Shop.str(v, "title"), "type", Shop.str(v, "type")));
        }
        for (Object o : Shop.list(s.site, "familySite")) family.add(o);
        for (Shop.Cat c : s.cats.values())
            if (c.depth <= td) cats.add(obj("id", c.id, "title", c.title, "depth", String.valueOf(c.depth)));
        Map<String, Object> pop = (Map<String, Object>) popular(Map.of("cat", "01_00", "sz", "10")).get(Shop.ROOT);
        list.addAll(Shop.list(Shop.map(pop, "list"), "item"));
        return json(root(obj("service", obj("item", service), "familySite", obj("item", family),
                "category", obj("item", cats), "list", obj("item", list))));
    }

    private Out dumpingBanner() {
        Map<String, Object> d = Shop.map(s.site, "dumpingBanner");
        return json(obj("dumpingBanner", obj("data", obj("itemNo", Shop.str(d, "itemNo"), "title", Shop.str(d, "title"),
                "mbMainLayer", Shop.IMG + "dumping/layer.png", "mbDumpingTop", Shop.IMG + "dumping/top.png", "appMain", Shop.IMG + "dumping/appmain.png"))));
    }

    @SuppressWarnings("unchecked")
    private Out shingi(Map<String, String> q) {
        String code = p(q, "code");
        List<Object> src = Shop.list(Shop.map(s.site, "shingi"), code);
        int sz = Math.max(1, intOr(q.get("sz"), 20)), pg = Math.max(1, intOr(q.get("pg"), 1));
        List<Object> l = new ArrayList<>();
        for (int k = (pg - 1) * sz; k < Math.min(src.size(), pg * sz); k++) {
            Map<String, Object> b = (Map<String, Object>) src.get(k);
            Shop.Item i = s.item(Shop.str(b, "itemNo"));
            String base = Shop.IMG + "shingi/" + code + "/" + (k + 1);
            StringBuilder imgs = new StringBuilder();
            for (int n = 1; n <= Shop.num(b, "images"); n++) imgs.append(n > 1 ? "," : "").append(base).append("_").append(n).append(".jpg");
            l.add(obj("no", String.valueOf(k + 1), "id", i.seller, "title", i.title, "itemNo", i.no,
                    "width", b.containsKey("width") ? Shop.str(b, "width") : "600", "height", b.containsKey("height") ? Shop.str(b, "height") : "600",
                    "url", url(i), "img", base + ".jpg", "etcImgStr", imgs.toString(),
                    "etcImg", obj("org", base + "_org.jpg", "popup", base + "_popup.jpg", "ggookhwajeom", base + "_gallery.jpg"),
                    "etcTxt", obj("main", Shop.str(b, "main"), "sub", Shop.str(b, "sub"), "week", Shop.str(b, "week"), "youtube", Shop.str(b, "youtube")),
                    "priceOrg", String.valueOf(i.org > 0 ? i.org : i.price()), "price", String.valueOf(i.price()),
                    "itemInfo", obj("title", i.title, "amtDome", String.valueOf(i.price()), "enable", String.valueOf(i.stock > 0))));
        }
        Out o = json(root(obj("header", obj("numberOfItems", String.valueOf(src.size()), "numberOfPages", String.valueOf((src.size() + sz - 1) / sz)),
                "banners", obj("banner", l))));
        if (src.isEmpty()) o.note = "shingi code '" + code + "' has no banners in the data set";
        return o;
    }

    // ================= item detail =================

    private String popularCodes(Shop.Item i) {
        List<String> codes = new ArrayList<>();
        for (String g : new String[]{"01", "02", "03"})
            for (String c : new String[]{"00", i.ca.substring(0, 2)}) {
                List<Shop.Item> l = popularList(g + "_" + c);
                int r = l.indexOf(i);
                if (r >= 0 && r < 10 && !codes.contains(g + "_" + c)) codes.add(g + "_" + c);
            }
        return String.join(",", codes);
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> reviews(String itemNo) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Object o : Shop.list(s.site, "reviews")) if (Shop.str((Map<String, Object>) o, "itemNo").equals(itemNo)) l.add((Map<String, Object>) o);
        return l;
    }

    private static int points(String score) { return Math.max(1, 5 - "ABCDE".indexOf(score)); }

    private String optionJson(Shop.Item i) {
        List<Object> set = new ArrayList<>();
        for (int g = 0; g < i.groupNames.size(); g++) {
            List<Object> prices = new ArrayList<>();
            for (int a : i.groupAdds.get(g)) prices.add(String.valueOf(a));
            // a single group carries one price text, several groups one price per value
            set.add(obj("name", i.groupNames.get(g), "opts", i.groupValues.get(g), "domPrice", i.groupNames.size() == 1 ? "0" : prices));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        for (Shop.Opt o : i.opts)
            data.put(o.no, obj("name", o.name, "dom", "1", "domPrice", String.valueOf(o.add), "sup", "0", "supPrice", "0",
                    "sam", i.sample > 0 ? "1" : "0", "samPrice", String.valueOf(i.sample > 0 ? o.add : 0), "hid", "0", "qty", String.valueOf(o.qty)));
        return GSON.toJson(obj("type", "combination", "set", set, "data", data));
    }

    @SuppressWarnings("unchecked")
    private Out itemView(Map<String, String> q) {
        Shop.Item i = s.item(p(q, "no"));
        if (i == null) {
            Out o = new X().o(Shop.ROOT).e("dcode", "NOITEM").e("message", "존재하지 않는 상품입니다.").c(Shop.ROOT).out();
            o.note = "item " + p(q, "no") + " not in the data set";
            return o;
        }
        Map<String, Object> m = s.member(i.seller), shop = Shop.map(m, "shop"), com = Shop.map(m, "company");
        X x = new X().o(Shop.ROOT);
        x.o("basis").e("no", i.no).e("title", i.title).e("tax", i.tax).c("basis");
        x.o("price");
        StringBuilder dome = new StringBuilder(), org = new StringBuilder();
        for (int[] t : i.tiers) {
            dome.append(dome.length() > 0 ? "|" : "").append(t[0]).append('+').append(t[1]);
            org.append(org.length() > 0 ? "|" : "").append(t[0]).append('+').append(Math.round(t[1] * (float) i.org / i.price()));
        }
        // a business-only item: the regular price per tier, shown struck through to business members
        if (i.com && i.org > 0) x.e("domeOrg", org);
        x.e("dome", i.tiers.length > 1 ? dome : String.valueOf(i.price()));
        if (i.sample > 0) x.e("sample", i.sample);
        x.c("price");
        x.o("qty").e("domeMoq", i.moq).e("domeUnit", i.unit).e("inventory", i.stock);
        if (i.sample > 0) x.e("sampleUnit", 1);
        x.c("qty");
        x.o("deli").e("wating", i.wating).e("periodDeli", "0").e("fastDeli", i.fast).e("fromOversea", i.oversea)
                .e("shippingArea", Shop.str(shop, "area")).e("method", "택배").e("sendAvg", "평균 " + i.wating + "일 이내 발송");
        String r = i.deli.length() > 2 ? i.deli.substring(2) : "";
        x.e("pay", i.who() == 's' ? "무료배송" : i.who() == 'b' ? "착불" : "선결제");
        if (i.who() != 's') {
            x.e("type", r.contains("+") ? "수량별차등" : "고정배송비");
            if (r.contains("+")) x.e("tbl", r);
            else x.e("fee", i.who() == 'b' ? "3000" : r);
        }
        x.c("deli");
        x.o("thumb").e("largePng", i.large()).c("thumb");
        x.o("desc").e("usable", "true").d("contents", "<p>" + X.esc(i.title) + "</p><img src=\"" + Shop.IMG + "item/" + i.no + "/desc.jpg\">").c("desc");
        for (Object o : Shop.list(shop, "memos")) {
            List<Object> memo = (List<Object>) o;
            x.o("comment").d("memo", memo.get(0)).e("date", "X" + s.daysAgo(((Number) memo.get(1)).intValue()) / 1000).c("comment");
        }
        if (!i.opts.isEmpty()) x.d("selectOpt", optionJson(i));
        x.o("seller").e("id", i.seller).e("global", Shop.bool(shop, "global")).d("nick", s.nick(i.seller)).e("rank", Shop.str(shop, "rank"))
                .e("type", Shop.str(shop, "type")).e("good", Shop.bool(shop, "good")).c("seller");
        if (!com.isEmpty())
            x.o("company").e("phone", Shop.str(com, "phone")).e("addr", Shop.str(com, "address1") + " " + Shop.str(com, "address2"))
                    .e("name", Shop.str(com, "name")).e("boss", Shop.str(com, "boss")).e("cno", Shop.str(com, "cno")).c("company");
        x.o("detail").e("size", "상세설명 참조").e("weight", "상세설명 참조").e("country", i.country)
                .e("manufacturer", com.isEmpty() ? s.nick(i.seller) : Shop.str(com, "name")).e("model", "M-" + i.no).c("detail");
        String[][] notes = {{"품명", i.title}, {"제조국", i.country}, {"A/S 책임자", s.nick(i.seller) + " " + Shop.str(com, "phone")}};
        for (String[] n : notes) x.o("item").e("type", "item").e("name", n[0]).e("desc", n[1]).c("item");
        // every safetyCert carries all nine fields ("-" when empty): the app reads them as parallel lists by position;
        // exem is "Y" for an exempt item, useWarning "Y" marks a certification the law requires
        if (i.cert != null)
            x.o("safetyCert").e("exem", "N").e("exemTitle", "-").e("exemContent1", "-").e("exemContent2", "-")
                    .e("certType", Shop.str(i.cert, "type")).e("name", Shop.str(i.cert, "name")).e("no", Shop.str(i.cert, "no"))
                    .e("imgUrl", Shop.IMG + "cert/" + i.no + ".png").e("useWarning", "Y").c("safetyCert");
        else
            x.o("safetyCert").e("exem", "Y").e("exemTitle", "안전인증 대상 아님").e("exemContent1", "해당 없음").e("exemContent2", "상세설명 참조")
                    .e("certType", "-").e("name", "-").e("no", "-").e("imgUrl", "-").e("useWarning", "N").c("safetyCert");
        x.o("parents");
        for (int d = 1; d <= 3; d++) {
            String a = s.ancestor(i.ca, d);
            if (a != null && s.cats.get(a).depth == d) x.e("code", a).e("name", s.cats.get(a).title);
        }
        x.c("parents");
        String pop = popularCodes(i);
        if (!pop.isEmpty()) x.o("popular").e("code", pop).c("popular");
        List<Map<String, Object>> rv = reviews(i.no);
        int sum = 0;
        for (Map<String, Object> v : rv) sum += points(Shop.str(v, "score"));
        x.o("score").e("avg", (rv.isEmpty() ? 0 : Math.round(sum * 20f / rv.size())) + "%").e("cnt", rv.size()).c("score");
        if (i.lwp != null) x.o("priceCompare").e("date", minutes(s.daysAgo(1))).e("min", i.lwp[0]).c("priceCompare");
        if (i.gamseong) x.o("gamseong").e("img", Shop.IMG + "gamseong/" + i.no + ".png").c("gamseong");
        return x.c(Shop.ROOT).out();
    }

    /** The item's detail images (two for each item) and its one "fitted" renewal image. */
    private Out itemViewImage(Map<String, String> q) {
        Shop.Item i = s.item(p(q, "itemNo"));
        if (i == null) return xmlError("NOITEM", "존재하지 않는 상품입니다.");
        X x = new X().o(Shop.ROOT).o("items");
        for (int k = 1; k <= 2; k++) x.e("imageUrl", Shop.IMG + "item/" + i.no + "/detail_" + k + ".jpg");
        x.c("items").o("renewal").e("imageUrl", Shop.IMG + "item/" + i.no + "/detail_fit.jpg").c("renewal");
        return x.c(Shop.ROOT).out();
    }

    private Out orderResult(Map<String, String> q) {
        String no = p(q, "itemNo");
        List<Map<String, Object>> rv = reviews(no);
        int ic = Math.max(1, intOr(q.get("ic"), 10)), pg = Math.max(1, intOr(q.get("pg"), 1)), sum = 0;
        X x = new X().o(Shop.ROOT).o("feedbacks");
        for (int k = 0; k < rv.size(); k++) {
            Map<String, Object> v = rv.get(k);
            sum += points(Shop.str(v, "score"));
            if (k < (pg - 1) * ic || k >= pg * ic) continue;
            String buyer = Shop.str(v, "buyId");
            x.o("feedback").e("no", 100 + k).e("orderNo", "O" + no + (100 + k)).e("itemNo", no).e("buyId", buyer)
                    .e("id", buyer.substring(0, Math.min(3, buyer.length())) + "***").e("score", Shop.str(v, "score")).e("display", "Y")
                    .e("date", dateTime(s.daysAgo(Shop.num(v, "daysAgo")))).e("content", Shop.str(v, "content")).e("reply", Shop.str(v, "reply")).c("feedback");
        }
        x.c("feedbacks").o("header").e("numberOfPages", (rv.size() + ic - 1) / ic).e("numberOfItems", rv.size())
                .e("avr", rv.isEmpty() ? "0" : String.format(Locale.ROOT, "%.1f", sum / (float) rv.size())).c("header");
        return x.c(Shop.ROOT).out();
    }

    // ================= inquiries =================

    private Shop.Inquiry inquiry(String no) {
        for (Shop.Inquiry q : s.inquiries) if (String.valueOf(q.no).equals(no)) return q;
        return null;
    }

    private Out supList(Map<String, String> q) {
        String itemNo = p(q, "itemNo");
        List<Shop.Inquiry> l = new ArrayList<>();
        for (Shop.Inquiry i : s.inquiries) if (i.itemNo.equals(itemNo)) l.add(0, i);
        int pg = Math.max(1, intOr(q.get("pg"), 1)), sz = 10;
        Shop.Item item = s.item(itemNo);
        X x = new X().o(Shop.ROOT).o("header").e("numberOfItems", l.size()).e("numberOfPages", (l.size() + sz - 1) / sz).c("header").o("supports");
        for (int k = (pg - 1) * sz; k < Math.min(l.size(), pg * sz); k++) {
            Shop.Inquiry i = l.get(k);
            x.o("support").e("no", i.no).e("status", i.status).e("itemNo", i.itemNo).e("itemImage", item == null ? "" : item.thumb())
                    .e("id", i.id).e("title", i.title).e("itemTitle", item == null ? "" : item.title).e("date", i.date).e("secret", i.secret)
                    .e("comCnt", i.comments.size()).c("support");
        }
        return x.c("supports").c(Shop.ROOT).out();
    }

    private Out supView(Map<String, String> q) {
        Shop.Inquiry i = inquiry(p(q, "no"));
        if (i == null) return xmlError("NOSUP", "존재하지 않는 문의입니다.");
        Shop.Item item = s.item(i.itemNo);
        String viewer = p(q, "id");
        boolean seller = item != null && item.seller.equals(viewer);
        if (i.secret.equals("1") && !viewer.equals(i.id) && !seller) return xmlError("SECRET", "비밀글입니다.");
        if (seller && i.status.equals("UNREAD")) i.status = "READ";
        X x = new X().o(Shop.ROOT).o("contents").d("memo", i.memo).e("id", i.id).e("locked", i.locked).e("objection", i.objection);
        for (String f : i.files) x.e("file", f);
        // the choices are kept as sent ("1"/"0") and read back as "true"/"false", the form the edit screen ticks its boxes on
        x.c("contents").o("receive").e("msg", on(i.rcvMsg)).e("mail", on(i.rcvMail)).e("sms", on(i.rcvSms)).c("receive").o("comments");
        for (Shop.Comment c : i.comments) {
            x.o("comment").e("no", c.no).e("id", c.id).d("memo", c.memo).e("locked", "false").e("objection", c.objection).e("date", c.date)
                    .e("secret", c.secret).e("admin", c.admin);
            for (String f : c.files) x.e("file", f);
            x.c("comment");
        }
        return x.c("comments").c(Shop.ROOT).out();
    }

    private Out setItemSupport(Map<String, String> q) {
        String id = s.check(p(q, "id"), p(q, "sId"));
        if (id == null) return jsonError("LOGIN", "로그인이 필요합니다.");
        Shop.Inquiry i;
        if (p(q, "action").equals("edit")) {
            i = inquiry(p(q, "no"));
            if (i == null || !i.id.equals(id)) return jsonError("NOSUP", "수정할 수 없는 문의입니다.");
        } else {
            if (s.item(p(q, "itemNo")) == null) return jsonError("NOITEM", "존재하지 않는 상품입니다.");
            i = new Shop.Inquiry();
            i.no = ++s.seq;
            i.itemNo = p(q, "itemNo");
            i.id = id;
            i.status = "UNREAD";
            i.date = System.currentTimeMillis() / 1000;
            s.inquiries.add(i);
        }
        if (p(q, "title").isEmpty() || p(q, "memo").isEmpty()) return jsonError("EMPTY", "제목과 내용을 입력해 주세요.");
        i.title = p(q, "title");
        i.memo = p(q, "memo");
        i.secret = p(q, "secret").equals("1") ? "1" : "0";
        i.rcvMsg = p(q, "rcvMsg").isEmpty() ? "0" : p(q, "rcvMsg");
        i.rcvMail = p(q, "rcvMail").isEmpty() ? "0" : p(q, "rcvMail");
        i.rcvSms = p(q, "rcvSms").isEmpty() ? "0" : p(q, "rcvSms");
        // the app sends the photo's local path, not the photo; an attachment is kept as that path
        i.files.removeAll(Arrays.asList(p(q, "attachDelete").split(",")));
        if (!p(q, "attach0").isEmpty()) i.files.add(p(q, "attach0"));
        return json(root(obj("result", "success", "no", String.valueOf(i.no), "test", "")));
    }

    private Out setSupCom(Map<String, String> q) {
        String id = s.check(p(q, "id"), p(q, "sId"));
        if (id == null) return jsonError("LOGIN", "로그인이 필요합니다.");
        Shop.Inquiry i = inquiry(p(q, "supNo"));
        Shop.Item item = i == null ? null : s.item(i.itemNo);
        if (i == null || !id.equals(i.id) && (item == null || !id.equals(item.seller))) return jsonError("NOSUP", "답글을 달 수 없는 문의입니다.");
        if (!p(q, "comMode").equals("comReg")) return jsonError("MODE", "comMode '" + p(q, "comMode") + "' is not served");
        if (p(q, "comMemo").isEmpty()) return jsonError("EMPTY", "내용을 입력해 주세요.");
        Shop.Comment c = new Shop.Comment();
        c.no = ++s.seq;
        c.id = id;
        c.memo = p(q, "comMemo");
        c.date = dateTime(System.currentTimeMillis());
        c.secret = p(q, "comHidden");
        if (!p(q, "upFile0").isEmpty()) c.files.add(p(q, "upFile0"));
        i.comments.add(c);
        i.status = item != null && id.equals(item.seller) ? "REPLY" : "UNREAD";
        return json(root(obj("result", "true", "supNo", String.valueOf(i.no))));
    }

    private Out setSupDel(Map<String, String> q) {
        String id = s.check(p(q, "id"), p(q, "sId"));
        Shop.Inquiry i = inquiry(p(q, "supNo"));
        if (id == null || i == null || !i.id.equals(id)) return result("false");
        s.inquiries.remove(i);
        return result("true");
    }

    private Out objection(Map<String, String> q) {
        String id = s.check(p(q, "id"), p(q, "sId"));
        String no = p(q, "no"), now = String.valueOf(System.currentTimeMillis() / 1000);
        boolean done = false;
        if (id != null)
            for (Shop.Inquiry i : s.inquiries) {
                if (p(q, "type").equals("sup") && String.valueOf(i.no).equals(no)) { i.objection = now; done = true; }
                for (Shop.Comment c : i.comments) if (p(q, "type").equals("supCom") && String.valueOf(c.no).equals(no)) { c.objection = now; done = true; }
            }
        return new X().o(Shop.ROOT).e("return", done).c(Shop.ROOT).out();
    }

    // ================= favourites, clean list =================

    private Out chkFavor(Map<String, String> q, String mode) {
        String id = s.check(p(q, "id"), p(q, "sId"));
        if (id == null) return xmlError("LOGIN", "로그인이 필요합니다.");
        boolean item = mode.equals("chkFavorItem");
        Set<String> set = (item ? s.favItems : s.favSellers).getOrDefault(id, new HashSet<>());
        boolean in = set.contains(item ? p(q, "no") : p(q, "sellerId"));
        return new X().o(Shop.ROOT).e("favorite", item ? String.valueOf(in) : in ? "exist" : "noExist").c(Shop.ROOT).out();
    }

    /** The app always sends type=add; the stand-in toggles and answers what it did. */
    private Out setFavor(Map<String, String> q, String mode) {
        String id = s.check(p(q, "id"), p(q, "sId"));
        if (id == null) return xmlError("LOGIN", "로그인이 필요합니다.");
        boolean item = mode.equals("setFavorItem");
        String key = item ? p(q, "itemNo") : p(q, "sellerId");
        if (item ? s.item(key) == null : !s.members.containsKey(key)) return xmlError("NOTFOUND", "대상을 찾을 수 없습니다.");
        Set<String> set = (item ? s.favItems : s.favSellers).computeIfAbsent(id, k -> new LinkedHashSet<>());
        String done = "add";
        if (set.remove(key)) done = "del";
        else set.add(key);
        return new X().o(Shop.ROOT).e(item ? "mode" : "type", done).c(Shop.ROOT).out();
    }

    private Out cleanList() {
        X x = new X().o(Shop.ROOT);
        for (Object o : Shop.list(s.site, "cleanList")) {
            List<?> t = (List<?>) o;
            x.o("item").e("type", t.get(0)).e("title", t.get(1)).c("item");
        }
        return x.c(Shop.ROOT).out();
    }

    // ================= cart =================

    /** Cart owner: "m:<id>" for a live member session, "g:<sess>" for a guest; null when neither. */
    private String owner(Map<String, String> q) {
        String id = s.check(p(q, "id"), p(q, "sId"));
        if (id != null) return "m:" + id;
        String sess = p(q, "sess");
        return !p(q, "sId").isEmpty() || sess.isEmpty() || sess.equals("null") ? null : "g:" + sess;
    }

    private static String deliLabel(String dw) { return dw.equals("S") ? "무료" : dw.equals("B") ? "착불" : "선결제"; }

    private Out cartList(Map<String, String> q) {
        String owner = owner(q);
        if (owner == null) return xmlError("LOGIN", "장바구니 정보를 확인할 수 없습니다.");
        List<Shop.CartRow> rows = new ArrayList<>();
        for (Shop.CartRow r : s.carts.getOrDefault(owner, new ArrayList<>())) if (p(q, "no").isEmpty() || r.itemNo.equals(p(q, "no"))) rows.add(r);
        // rows of one seller follow each other; the first of a group of several carries the group's size
        Map<String, List<Shop.CartRow>> bySeller = new LinkedHashMap<>();
        for (Shop.CartRow r : rows) bySeller.computeIfAbsent(s.item(r.itemNo).seller, k -> new ArrayList<>()).add(r);
        X x = new X().o(Shop.ROOT);
        for (List<Shop.CartRow> group : bySeller.values())
            for (int k = 0; k < group.size(); k++) {
                Shop.CartRow r = group.get(k);
                Shop.Item i = s.item(r.itemNo);
                Map<String, Object> opt = new LinkedHashMap<>();
                for (Map.Entry<String, Integer> e : r.opts.entrySet()) {
                    Shop.Opt o = i.opt(e.getKey());
                    opt.put(e.getKey(), obj("name", o.name, "add", String.valueOf(o.add), "price", String.valueOf(r.unitAmt + o.add),
                            "amt", String.valueOf((r.unitAmt + o.add) * e.getValue()), "qty", String.valueOf(e.getValue())));
                }
                // a sample row costs the regular price once the buyer's other rows of that seller reach the seller's sample basis
                int basis = r.sample ? Shop.num(s.shopOf(i.seller), "sampleBasis") : 0, regular = i.tierPrice(r.qty), bought = 0;
                for (Shop.CartRow c : s.carts.get(owner)) if (!c.sample && s.item(c.itemNo).seller.equals(i.seller) && s.item(c.itemNo).stock > 0) bought += c.amt;
                boolean discount = basis > 0 && bought >= basis, notice = basis > 0 && !discount;
                x.o("element").e("id", i.seller).e("type", r.sample ? "sample" : "normal").d("nick", s.nick(i.seller)).d("memo", r.memo).e("no", r.cartNo);
                if (k == 0) x.e("count", group.size());
                x.e("itemNo", i.no).d("title", i.title).d("opt", opt.isEmpty() ? "" : GSON.toJson(opt)).e("unitAmt", r.unitAmt)
                        .e("domeAmt", i.tierPrice(r.qty)).e("amt", discount ? regular * r.qty : r.amt);
                if (discount) x.e("amt", r.unitAmt - regular);
                x.e("qty", r.qty).e("market", "dome").e("deliAmt", r.deliAmt)
                        .d("pngM", i.thumb()).e("deliWho", deliLabel(r.dw)).e("selectDeliWho", deliLabel(r.dw)).e("changed", i.stock <= 0)
                        .e("changedMsg", i.stock <= 0 ? "soldOut" : "").e("amtBasis", notice ? basis : "").e("amtRemain", notice ? basis - bought : "")
                        .e("amtExpected", notice ? regular : "").d("name", "").e("post", "")
                        .d("addr1", "").d("addr2", "").e("phone", "").e("mobile", "").d("deliReq", "").d("shop", "").c("element");
            }
        return x.c(Shop.ROOT).out();
    }

    private static Out cartError(String msg) { return new X().o("errors").e("dmessage", msg).c("errors").out(); }

    /** Adds or replaces the cart row of an item; amounts are computed from the item's prices, not taken from the request. */
    private Out setCart(Map<String, String> q) {
        String owner = owner(q);
        if (owner == null) return cartError("로그인 정보가 올바르지 않습니다.");
        Shop.Item i = s.item(p(q, "no"));
        if (i == null) return cartError("존재하지 않는 상품입니다.");
        if (i.stock <= 0) return cartError("품절된 상품입니다.");
        boolean sample = p(q, "smp").equals("true");
        Map<String, Integer> opts = new LinkedHashMap<>();
        for (String e : p(q, "selectOpt").split(",")) {
            String[] nq = e.split("\\|\\|");
            if (nq.length < 2 || nq[0].trim().isEmpty()) continue;
            Shop.Opt o = i.opt(nq[0].trim());
            int n = intOr(nq[1], 0);
            if (o == null) return cartError("옵션 정보가 올바르지 않습니다.");
            if (o.qty <= 0) return cartError("품절된 옵션입니다.");
            if (n <= 0 || n > o.qty) return cartError("옵션 수량을 확인해 주세요.");
            opts.merge(o.no, n, Integer::sum);
        }
        if (!i.opts.isEmpty() && opts.isEmpty()) return cartError("옵션을 선택해 주세요.");
        int qty = opts.isEmpty() ? intOr(q.get("qty"), 0) : opts.values().stream().mapToInt(Integer::intValue).sum();
        if (qty <= 0) return cartError("구매수량을 확인해 주세요.");
        if (qty > i.stock) return cartError("재고 수량을 확인해 주세요.");
        if (sample && i.sample <= 0) return cartError("샘플 구매가 불가능한 상품입니다.");
        if (!sample && qty < i.moq) return cartError(i.moq + "개 이상으로만 구매가 가능합니다.");
        if (!sample && qty % i.unit != 0) return cartError(i.unit + "개 단위로만 구매가 가능합니다.");
        List<Shop.CartRow> cart = s.carts.computeIfAbsent(owner, k -> new ArrayList<>());
        Shop.CartRow r = null;
        for (Shop.CartRow c : cart) if (c.itemNo.equals(i.no) && c.sample == sample) r = c;
        if (r == null) {
            r = new Shop.CartRow();
            r.cartNo = ++s.seq;
            r.itemNo = i.no;
            r.sample = sample;
            cart.add(r);
        }
        r.set(i, qty, opts, p(q, "dw"));
        if (q.containsKey("memo")) r.memo = p(q, "memo");
        return new X().o(Shop.ROOT).e("result", "success").e("cartNo", r.cartNo).c(Shop.ROOT).out();
    }

    private Out delCart(Map<String, String> q) {
        String owner = owner(q);
        List<Shop.CartRow> cart = owner == null ? null : s.carts.get(owner);
        if (cart == null || !cart.removeIf(r -> r.itemNo.equals(p(q, "no")))) return result("fail");
        return result("success");
    }

    private Out cartCount(Map<String, String> q) {
        String id = s.check(p(q, "id"), p(q, "sId"));
        if (id == null) return xmlError("LOGIN", "로그인이 필요합니다.");
        return new X().o(Shop.ROOT).e("count", s.carts.getOrDefault("m:" + id, new ArrayList<>()).size()).c(Shop.ROOT).out();
    }

    // ================= members =================

    private Out login(Map<String, String> q) {
        Map<String, Object> m = s.member(p(q, "id"));
        if (m == null || !Shop.str(m, "pw").equals(q.getOrDefault("pw", "")))
            return xmlError("LOGINFAIL", "아이디 또는 비밀번호가 일치하지 않습니다.");
        String id = Shop.str(m, "id"), sId = s.newSession(id);
        // a guest cart of this device moves into the member's cart
        List<Shop.CartRow> guest = s.carts.remove("g:" + p(q, "sess"));
        if (guest != null) s.carts.computeIfAbsent("m:" + id, k -> new ArrayList<>()).addAll(guest);
        boolean keep = p(q, "loginKeep").equals("on");
        return new X().o(Shop.ROOT).e("result", "true").e("id", id).e("grade", Shop.str(m, "grade"))
                .e("loginKeepTime", keep ? "2592000" : "86400").e("sId", sId)
                .e("sIdRenewDate", dateTime(System.currentTimeMillis() + (keep ? 30 : 1) * 86400000L)).e("affid", id).c(Shop.ROOT).out();
    }

    private Out memInfo(Map<String, String> q) {
        String id = s.check(p(q, "id"), p(q, "sId"));
        if (id == null) return xmlError("SESSION", "로그인 정보가 만료되었습니다.");
        Map<String, Object> m = s.member(id), h = Shop.map(m, "home"), b = Shop.map(m, "bank"), c = Shop.map(m, "company");
        X x = new X().o(Shop.ROOT).e("result", "true").e("sId", p(q, "sId")).e("sIdRenewDate", dateTime(System.currentTimeMillis() + 86400000L))
                .e("id", id).e("pass", "********").d("name", Shop.str(m, "name")).e("dateReg", Shop.str(m, "dateReg")).e("mail", Shop.str(m, "mail"))
                .e("mailZine1", Shop.str(m, "mailZine")).d("nick", Shop.str(m, "nick")).e("grade", Shop.str(m, "grade")).e("birth", Shop.str(m, "birth"));
        if (!h.isEmpty())
            x.e("home_zipcode", Shop.str(h, "zipcode")).d("home_address1", Shop.str(h, "address1")).d("home_address2", Shop.str(h, "address2"))
                    .e("home_phone", Shop.str(h, "phone")).e("home_mobile", Shop.str(h, "mobile"));
        if (!b.isEmpty()) x.d("bank_bene", Shop.str(b, "bene")).d("bank_name", Shop.str(b, "name")).e("bank_account", Shop.str(b, "account"));
        if (!c.isEmpty())
            x.d("com_name", Shop.str(c, "name")).d("com_boss", Shop.str(c, "boss")).e("com_cno", Shop.str(c, "cno"))
                    .d("com_condition", Shop.str(c, "condition")).d("com_category", Shop.str(c, "category")).e("com_zipcode", Shop.str(c, "zipcode"))
                    .d("com_address1", Shop.str(c, "address1")).d("com_address2", Shop.str(c, "address2")).e("com_phone", Shop.str(c, "phone"))
                    .e("com_section", Shop.str(c, "section")).e("com_type", Shop.str(c, "type"));
        return x.c(Shop.ROOT).out();
    }

    private Out logout(Map<String, String> q) {
        synchronized (s) { s.sessions.remove(p(q, "sId")); }
        return result("true");
    }

    private Out register(Map<String, String> q) {
        String id = p(q, "id"), pw = q.getOrDefault("pw", ""), mail = p(q, "email");
        if (!id.matches("[a-z0-9]{4,20}") || pw.length() < 4 || pw.length() > 20 || !mail.contains("@"))
            return xmlError("INPUT", "입력 정보를 확인해 주세요.");
        if (s.members.containsKey(id)) return xmlError("DUPID", "이미 사용중인 아이디입니다.");
        Map<String, Object> m = obj("id", id, "pw", pw, "grade", "n", "name", p(q, "name").isEmpty() ? id : p(q, "name"), "nick", p(q, "nick"),
                "mail", mail, "mailZine", p(q, "mailReceive"), "birth", "", "dateReg", dateTime(System.currentTimeMillis()).substring(0, 10),
                "point", 0L, "emoney", 0L, "messages", 0L);
        s.members.put(id, m);
        return result("true");
    }

    private Out setDevice(Map<String, String> q) {
        s.devices.put(p(q, "token"), p(q, "id") + " alarm=" + p(q, "alarm") + " adv=" + p(q, "adv") + " noti=" + p(q, "noti"));
        return result("true");
    }

    private Out memberCount(Map<String, String> q, String tag, String field) {
        String id = s.check(p(q, "id"), p(q, "sId"));
        if (id == null) return xmlError("LOGIN", "로그인이 필요합니다.");
        return new X().o(Shop.ROOT).e(tag, Shop.num(s.member(id), field)).c(Shop.ROOT).out();
    }

    @SuppressWarnings("unchecked")
    private Out myManager(Map<String, String> q) {
        String id = s.check(p(q, "id"), p(q, "sId")), type = p(q, "type");
        if (id == null) return xmlError("LOGIN", "로그인이 필요합니다.");
        List<Object> labels = Shop.list(Shop.map(s.site, "managerLabels"), type);
        if (labels.isEmpty()) return xmlError("TYPE", "type '" + type + "' is not served");
        Map<String, Object> m = s.member(id);
        int[] counts = new int[labels.size()];
        List<Object> given = Shop.list(m, type);
        for (int k = 0; k < counts.length; k++) counts[k] = k < given.size() ? ((Number) given.get(k)).intValue() : 0;
        if (type.equals("item"))
            for (Shop.Item i : s.items) if (i.seller.equals(id)) counts[i.stock > 0 ? 0 : 4]++;
        int total = 0;
        for (int n : counts) total += n;
        X x = new X().o(Shop.ROOT).e("totalItem", total);
        String tag = type.equals("item") ? "items" : "item";
        for (int k = 0; k < counts.length; k++) x.o(tag).e("status", labels.get(k)).e("count", counts[k]).c(tag);
        if (type.equals("sell")) {
            int k = 0;
            for (Object o : Shop.list(s.site, "sellBanners")) {
                Map<String, Object> b = (Map<String, Object>) o;
                x.o("banner").e("url", Shop.str(b, "url")).e("img", Shop.IMG + "myPage/banner_" + (++k) + ".png").e("title", Shop.str(b, "title")).c("banner");
            }
        }
        return x.c(Shop.ROOT).out();
    }

    private Out memberEdit(Map<String, String> q) {
        String id = s.check(p(q, "id"), p(q, "sId"));
        if (id == null) return xmlError("LOGIN", "로그인이 필요합니다.");
        Map<String, Object> m = s.member(id);
        if (!Shop.str(m, "pw").equals(q.getOrDefault("pw", ""))) return xmlError("PASSWORD", "비밀번호가 일치하지 않습니다.");
        if (!p(q, "pw1").isEmpty()) m.put("pw", q.get("pw1"));
        if (!p(q, "email").isEmpty()) m.put("mail", p(q, "email"));
        if (!p(q, "nick").isEmpty()) m.put("nick", p(q, "nick"));
        m.put("mailZine", p(q, "mailChk"));
        if (q.containsKey("zipcode")) { // a business member's edit also carries address, phones and bank
            Map<String, Object> h = new LinkedHashMap<>(Shop.map(m, "home")), b = new LinkedHashMap<>(Shop.map(m, "bank"));
            h.put("zipcode", p(q, "zipcode"));
            h.put("address1", p(q, "addr1"));
            h.put("address2", p(q, "addr2"));
            h.put("mobile", p(q, "mobile"));
            h.put("phone", p(q, "homePhone"));
            b.put("bene", p(q, "bankBene"));
            b.put("name", p(q, "bankName"));
            b.put("account", p(q, "bankAccount"));
            m.put("home", h);
            m.put("bank", b);
        }
        return result("true");
    }

    // ================= small lists =================

    private Out shortUrl(Map<String, String> q) {
        String u = p(q, "url");
        if (u.isEmpty()) return new X().o(Shop.ROOT).e("success", "0").c(Shop.ROOT).out();
        s.shortUrls.add(u);
        return new X().o(Shop.ROOT).e("success", "1").d("data", "http://m.shop.example/s/" + s.shortUrls.size()).c(Shop.ROOT).out();
    }

    /** Target of a short URL made by getShortUrl, or null. */
    synchronized String shortTarget(String path) {
        int n = intOr(path.substring(3), 0);
        return n >= 1 && n <= s.shortUrls.size() ? s.shortUrls.get(n - 1) : null;
    }

    private Out recommend(Map<String, String> q) {
        String sw = p(q, "sw").toLowerCase(Locale.ROOT);
        Set<String> words = new LinkedHashSet<>();
        if (!sw.isEmpty()) {
            for (Object o : Shop.list(s.site, "keywords")) {
                String w = (String) ((List<?>) o).get(0);
                if (w.toLowerCase(Locale.ROOT).contains(sw)) words.add(w);
            }
            for (Shop.Item i : s.items) {
                for (String k : i.kw) if (k.toLowerCase(Locale.ROOT).contains(sw)) words.add(k);
                if (i.title.toLowerCase(Locale.ROOT).contains(sw)) words.add(i.title);
            }
        }
        X x = new X().o(Shop.ROOT);
        words.stream().limit(10).forEach(w -> x.o("item").e("searchWord", w).c("item"));
        return x.c(Shop.ROOT).out();
    }

    @SuppressWarnings("unchecked")
    private Out address(Map<String, String> q) {
        String kw = p(q, "kw");
        X x = new X().o(Shop.ROOT);
        for (Object o : Shop.list(s.site, "addresses")) {
            Map<String, Object> a = (Map<String, Object>) o;
            boolean hit = false;
            for (Object v : a.values()) if (!kw.isEmpty() && v.toString().contains(kw)) hit = true;
            if (!hit) continue;
            x.o("result");
            for (String k : new String[]{"zip", "sido", "sigungu", "eupmyeon", "road", "buildingno", "buildingname", "dongri", "jibun"})
                x.e(k, Shop.str(a, k));
            x.c("result");
        }
        return x.c(Shop.ROOT).out();
    }

    @SuppressWarnings("unchecked")
    private Out lectures() {
        X x = new X().o(Shop.ROOT);
        long day0 = (System.currentTimeMillis() / 86400000L) * 86400000L;
        for (Object o : Shop.list(s.site, "lectures")) {
            Map<String, Object> l = (Map<String, Object>) o;
            long start = day0 + Shop.num(l, "startInDays") * 86400000L + 5 * 3600000L;
            x.o("lecture").e("no", Shop.str(l, "no")).e("title", Shop.str(l, "title")).e("thumb", Shop.IMG + "lecture/" + Shop.str(l, "no") + ".jpg")
                    .e("start", minutes(start)).e("end", minutes(start + Shop.num(l, "hours") * 3600000L)).e("name", Shop.str(l, "name"))
                    .e("fee", Shop.str(l, "fee")).e("capacity", Shop.str(l, "capacity")).e("applicant", Shop.str(l, "applicant")).c("lecture");
        }
        return x.c(Shop.ROOT).out();
    }

    private Out banks() {
        X x = new X().o(Shop.ROOT);
        for (Object o : Shop.list(s.site, "banks")) x.e("bank", o);
        return x.c(Shop.ROOT).out();
    }
}
