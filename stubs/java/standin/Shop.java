// Stand-in for the shop's servers: the data set (read from the data directory) and the state kept while it runs.
package standin;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Shop {
    /** Root element / key of every reply; the app's Gson classes are bound to it. */
    static final String ROOT = "domeggook";
    static final String IMG = "http://img.shop.example/";

    static final class Cat {
        String id, title, parent;
        int depth;
    }

    static final class Opt {
        String no, name;
        int add, qty;
    }

    static final class Item {
        String no, title, seller, ca, country, tax, wating, deli;
        int[][] tiers;
        int org, sample, moq, unit, stock, deliAdd, ad, sales, prev, views, favs, reg;
        boolean fast, oversea, com, adult, gamseong;
        int[] lwp;
        Map<String, Object> optStock; // stock of single combinations ("블랙/L": 3); the others have half the item's stock
        Set<Long> ev = new LinkedHashSet<>();
        List<String> kw = new ArrayList<>();
        List<String> groupNames = new ArrayList<>();
        List<List<String>> groupValues = new ArrayList<>();
        List<List<Integer>> groupAdds = new ArrayList<>();
        List<Opt> opts = new ArrayList<>();
        Map<String, Object> cert;

        int price() { return tiers[0][1]; }

        /** Unit price for a total quantity: the last tier whose lower bound it reaches. */
        int tierPrice(int qty) {
            int p = tiers[0][1];
            for (int[] t : tiers) if (qty >= t[0]) p = t[1];
            return p;
        }

        char who() { return deli.charAt(0); }

        /** Delivery fee for a quantity: "p:<fee>" fixed, "p:<q+fee|...>" by quantity; free and cash on delivery cost 0 here. */
        int deliFee(int qty) {
            if (who() != 'p') return 0;
            String r = deli.substring(2);
            if (!r.contains("+")) return Integer.parseInt(r);
            int fee = 0;
            for (String t : r.split("\\|")) {
                String[] qf = t.split("\\+");
                if (qty >= Integer.parseInt(qf[0])) fee = Integer.parseInt(qf[1]);
            }
            return fee;
        }

        String thumb() { return IMG + "item/" + no + "/thumb.jpg"; }

        String large() { return IMG + "item/" + no + "/large.png"; }

        Opt opt(String optNo) {
            for (Opt o : opts) if (o.no.equals(optNo)) return o;
            return null;
        }
    }

    static final class CartRow {
        int cartNo, qty, amt, unitAmt, deliAmt;
        String itemNo, dw, memo = "";
        boolean sample;
        Map<String, Integer> opts = new LinkedHashMap<>();

        /** Quantity, options and amounts from the item's prices (not from the request); dw S or B is kept where the item lets the buyer choose. */
        void set(Item i, int qty, Map<String, Integer> opts, String dw) {
            this.qty = qty;
            this.opts = opts;
            unitAmt = sample ? i.sample : i.tierPrice(qty);
            int sum = 0;
            for (Map.Entry<String, Integer> e : opts.entrySet()) sum += (unitAmt + i.opt(e.getKey()).add) * e.getValue();
            amt = opts.isEmpty() ? unitAmt * qty : sum;
            this.dw = i.who() == 's' ? "S" : i.who() == 'b' ? "B" : dw.equals("S") || dw.equals("B") ? dw : "P";
            deliAmt = this.dw.equals("P") ? i.deliFee(qty) : 0;
        }
    }

    static final class Comment {
        int no;
        String id, memo, date, secret = "", objection = "";
        boolean admin;
        List<String> files = new ArrayList<>();
    }

    static final class Inquiry {
        int no;
        String itemNo, id, title, memo, secret, status, rcvMsg = "0", rcvMail = "0", rcvSms = "0", objection = "";
        long date;
        boolean locked; // hidden by the operator; the writer may ask for a re-review (objection)
        List<String> files = new ArrayList<>();
        List<Comment> comments = new ArrayList<>();
    }

    final Map<String, Cat> cats = new LinkedHashMap<>();
    final List<Item> items = new ArrayList<>();
    final Map<String, Item> itemByNo = new HashMap<>();
    final Map<String, Map<String, Object>> members = new LinkedHashMap<>();
    final Map<String, Object> site;
    final long started = System.currentTimeMillis();

    // state kept while the stand-in runs
    final Map<String, String> sessions = new HashMap<>();
    final Map<String, List<CartRow>> carts = new HashMap<>();
    final Map<String, Set<String>> favItems = new HashMap<>();
    final Map<String, Set<String>> favSellers = new HashMap<>();
    final List<Inquiry> inquiries = new ArrayList<>();
    final Map<String, Integer> searches = new HashMap<>();
    final List<String> shortUrls = new ArrayList<>();
    final Map<String, String> devices = new HashMap<>();
    int seq = 5000;
    private final SecureRandom random = new SecureRandom();

    @SuppressWarnings("unchecked")
    Shop(Path dir) throws Exception {
        Map<String, Object> tree = (Map<String, Object>) read(dir, "categories.json");
        addCats(tree, "", null, 1);
        Map<String, Object> it = (Map<String, Object>) read(dir, "items.json");
        Map<String, Object> def = (Map<String, Object>) it.get("defaults");
        for (Object o : (List<Object>) it.get("items")) {
            Map<String, Object> m = new LinkedHashMap<>(def);
            m.putAll((Map<String, Object>) o);
            Item item = item(m);
            items.add(item);
            itemByNo.put(item.no, item);
        }
        for (Object o : (List<Object>) ((Map<String, Object>) read(dir, "members.json")).get("members")) {
            Map<String, Object> m = new LinkedHashMap<>((Map<String, Object>) o);
            members.put((String) m.get("id"), m);
        }
        site = (Map<String, Object>) read(dir, "site.json");
        for (Object o : list(site, "inquiries")) {
            Map<String, Object> m = (Map<String, Object>) o;
            Inquiry q = new Inquiry();
            q.no = ++seq;
            q.itemNo = str(m, "itemNo");
            q.id = str(m, "id");
            q.title = str(m, "title");
            q.memo = str(m, "memo");
            q.secret = str(m, "secret");
            q.locked = bool(m, "locked");
            q.date = daysAgo(num(m, "daysAgo")) / 1000;
            for (Object c : (List<Object>) m.get("comments")) {
                Map<String, Object> cm = (Map<String, Object>) c;
                Comment k = new Comment();
                k.no = ++seq;
                k.id = str(cm, "id");
                k.memo = str(cm, "memo");
                k.date = Api.dateTime(daysAgo(num(cm, "daysAgo")));
                q.comments.add(k);
            }
            Item item = itemByNo.get(q.itemNo);
            q.status = q.comments.stream().anyMatch(k -> item != null && k.id.equals(item.seller)) ? "REPLY" : "UNREAD";
            inquiries.add(q);
        }
        // rows a member put in the cart before this run; the item may have changed since
        for (Map<String, Object> m : members.values())
            for (Object c : list(m, "cart")) {
                Map<String, Object> cm = (Map<String, Object>) c;
                CartRow r = new CartRow();
                r.cartNo = ++seq;
                r.itemNo = str(cm, "itemNo");
                r.sample = bool(cm, "sample");
                r.set(itemByNo.get(r.itemNo), num(cm, "qty"), new LinkedHashMap<>(), "");
                carts.computeIfAbsent("m:" + m.get("id"), k -> new ArrayList<>()).add(r);
            }
    }

    private static Object read(Path dir, String name) throws Exception {
        return Api.GSON.fromJson(new String(Files.readAllBytes(dir.resolve(name)), StandardCharsets.UTF_8), Object.class);
    }

    @SuppressWarnings("unchecked")
    private void addCats(Map<String, Object> tree, String prefix, String parent, int depth) {
        for (Map.Entry<String, Object> e : tree.entrySet()) {
            Cat c = new Cat();
            String code = e.getKey().substring(0, 2);
            String path = prefix.isEmpty() ? code : prefix + "_" + code;
            StringBuilder id = new StringBuilder(path);
            while (id.length() < 14) id.append("_00");
            c.id = id.toString();
            c.title = e.getKey().substring(3);
            c.depth = depth;
            c.parent = parent;
            cats.put(c.id, c);
            addCats((Map<String, Object>) e.getValue(), path, c.id, depth + 1);
        }
    }

    @SuppressWarnings("unchecked")
    private Item item(Map<String, Object> m) {
        Item i = new Item();
        i.no = str(m, "no");
        i.title = str(m, "title");
        i.seller = str(m, "seller");
        i.ca = str(m, "ca");
        if (!cats.containsKey(i.ca)) throw new IllegalArgumentException("item " + i.no + ": unknown category " + i.ca);
        Object p = m.get("price");
        if (p instanceof List) {
            List<Object> l = (List<Object>) p;
            i.tiers = new int[l.size()][];
            for (int k = 0; k < l.size(); k++) {
                List<Object> t = (List<Object>) l.get(k);
                i.tiers[k] = new int[]{((Number) t.get(0)).intValue(), ((Number) t.get(1)).intValue()};
            }
        } else i.tiers = new int[][]{{1, ((Number) p).intValue()}};
        i.org = num(m, "org");
        i.sample = num(m, "sample");
        i.moq = num(m, "moq");
        i.unit = num(m, "unit");
        i.stock = num(m, "stock");
        i.deli = str(m, "deli");
        i.deliAdd = num(m, "deliAdd");
        i.fast = bool(m, "fast");
        i.country = str(m, "country");
        i.oversea = bool(m, "oversea");
        i.com = bool(m, "com");
        i.adult = bool(m, "adult");
        i.gamseong = bool(m, "gamseong");
        i.ad = num(m, "ad");
        i.sales = num(m, "sales");
        i.prev = num(m, "prev");
        i.views = num(m, "views");
        i.favs = num(m, "favs");
        i.reg = num(m, "reg");
        i.tax = str(m, "tax");
        i.wating = str(m, "wating");
        if (m.get("lwp") != null) {
            List<Object> l = (List<Object>) m.get("lwp");
            i.lwp = new int[]{((Number) l.get(0)).intValue(), ((Number) l.get(1)).intValue()};
        }
        for (Object e : list(m, "ev")) i.ev.add(((Number) e).longValue());
        for (Object k : list(m, "kw")) i.kw.add((String) k);
        i.cert = (Map<String, Object>) m.get("cert");
        i.optStock = map(m, "optStock");
        List<Object> soldout = list(m, "soldout");
        for (Object g : list(m, "opt")) {
            List<Object> gl = (List<Object>) g;
            i.groupNames.add((String) gl.get(0));
            List<String> vals = new ArrayList<>();
            for (Object v : (List<Object>) gl.get(1)) vals.add((String) v);
            i.groupValues.add(vals);
            List<Integer> adds = new ArrayList<>();
            for (int k = 0; k < vals.size(); k++)
                adds.add(gl.size() > 2 ? ((Number) ((List<Object>) gl.get(2)).get(k)).intValue() : 0);
            i.groupAdds.add(adds);
        }
        // one option per combination of group values; its number joins the value positions ("00_02")
        if (!i.groupNames.isEmpty()) combine(i, 0, "", "", 0, soldout);
        return i;
    }

    private void combine(Item i, int g, String no, String name, int add, List<Object> soldout) {
        if (g == i.groupNames.size()) {
            Opt o = new Opt();
            o.no = no;
            o.name = name;
            o.add = add;
            o.qty = soldout.contains(name) ? 0 : i.optStock.containsKey(name) ? ((Number) i.optStock.get(name)).intValue() : Math.max(0, i.stock / 2);
            i.opts.add(o);
            return;
        }
        List<String> vals = i.groupValues.get(g);
        for (int k = 0; k < vals.size(); k++)
            combine(i, g + 1, (g == 0 ? "" : no + "_") + String.format("%02d", k), (g == 0 ? "" : name + "/") + vals.get(k),
                    add + i.groupAdds.get(g).get(k), soldout);
    }

    // ---- small accessors over parsed JSON ----
    static String str(Map<String, Object> m, String k) {
        Object v = m.get(k);
        if (v == null) return "";
        if (v instanceof Double && (Double) v == Math.floor((Double) v)) return Long.toString(((Double) v).longValue());
        return v.toString();
    }

    static int num(Map<String, Object> m, String k) {
        Object v = m.get(k);
        return v == null ? 0 : ((Number) v).intValue();
    }

    static boolean bool(Map<String, Object> m, String k) { return Boolean.TRUE.equals(m.get(k)); }

    @SuppressWarnings("unchecked")
    static List<Object> list(Map<String, Object> m, String k) {
        Object v = m.get(k);
        return v == null ? new ArrayList<>() : (List<Object>) v;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Map<String, Object> m, String k) {
        Object v = m.get(k);
        return v == null ? new LinkedHashMap<>() : (Map<String, Object>) v;
    }

    long daysAgo(int days) { return started - days * 86400000L; }

    // ---- members and sessions ----
    Map<String, Object> member(String id) { return id == null ? null : members.get(id); }

    Map<String, Object> shopOf(String sellerId) { return map(members.get(sellerId), "shop"); }

    String nick(String id) {
        Map<String, Object> m = members.get(id);
        return m == null ? id : str(m, "nick");
    }

    synchronized String newSession(String id) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        sessions.put(s.toString(), id);
        return s.toString();
    }

    /** The member id when sId is a live session of that id, else null. */
    synchronized String check(String id, String sId) {
        if (id == null || sId == null) return null;
        return id.equals(sessions.get(sId)) ? id : null;
    }

    // ---- categories ----
    /** The id's prefix that its subtree shares: "01_02_00_00_00" gives "01_02". */
    static String catPrefix(String id) {
        String p = id;
        while (p.endsWith("_00")) p = p.substring(0, p.length() - 3);
        return p;
    }

    static boolean inCat(Item i, String ca) {
        if (ca == null || ca.isEmpty()) return true;
        return i.ca.startsWith(catPrefix(ca));
    }

    /** The ancestor of the category id at the given depth (1 = top). */
    String ancestor(String id, int depth) {
        Cat c = cats.get(id);
        while (c != null && c.depth > depth) c = cats.get(c.parent);
        return c == null ? null : c.id;
    }

    // ---- items ----
    Item item(String no) { return no == null ? null : itemByNo.get(no.trim()); }

    /** Items in the comparator's order; ties by item number. */
    List<Item> ranked(List<Item> from, Comparator<Item> by) {
        List<Item> l = new ArrayList<>(from);
        l.sort(by.thenComparing(i -> i.no));
        return l;
    }
}
