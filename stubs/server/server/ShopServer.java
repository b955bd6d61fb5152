// Stand-in for the shop's backend server (index.php?app=api&act=...), which no registry serves and which cannot be
// reached from here: a small in-memory HTTP server (com.sun.net.httpserver + Gson) for the tests and the start command.
// Only the reference tables in tables.json beside this file are loaded; members, shops, goods and the rest start empty,
// and every reply is computed from that state in the envelope {"error","msg","msg_type","data"}.
package server;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * All state lives in the public in-memory lists and maps below. Each API call runs inside
 * synchronized(this) in handle(), and the public accessors take the same lock, so a test reading
 * state never sees a half-applied call.
 */
public class ShopServer {

    /**
     * Rows are Gson objects whose ids are decimal strings from nid(). Lookups compare fields
     * through s(), so a numeric 5 and a string "5" are equal.
     */
    public final List<JsonObject> members = new ArrayList<>(), shops = new ArrayList<>(), goods = new ArrayList<>(),
            addresses = new ArrayList<>(), follows = new ArrayList<>(), applies = new ArrayList<>(),
            groups = new ArrayList<>(), resellers = new ArrayList<>(), orders = new ArrayList<>(),
            withdrawals = new ArrayList<>(), feedback = new ArrayList<>();
    /** mobile -> SMS code; sign -> member id; client address -> last valid sign (the session). */
    public final Map<String, String> sms = new HashMap<>(), signs = new HashMap<>(), sessions = new HashMap<>();
    /**
     * Bytes of uploaded files keyed by their generated name (u<id>.png or u<id>.jpg), served back
     * under /upload/<name>.
     */
    public final Map<String, byte[]> uploads = new HashMap<>();
    /**
     * Read once in the constructor: "pages" holds [title, text] pairs for /page/ URLs; colors,
     * sizes, categories, logistics and levels are returned or consulted by the API.
     */
    final JsonObject tables;
    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    /**
     * Only used to draw SMS codes.
     */
    final Random rnd = new Random();
    HttpServer http;
    /**
     * seq is one counter shared by ids of every kind, so an id is unique across all lists.
     * requests counts index.php calls, including the 503 answers given while offline.
     */
    int seq, requests;
    /** While set, every API call answers 503, as a server that can't be reached. */
    public volatile boolean offline;

    /**
     * Space-separated key lists: blank() turns USER_STRINGS and SHOP_STRINGS into rows with each
     * key set to "", and fill() copies the SHOP_EDIT keys from a shop_edit request.
     */
    static final String USER_STRINGS = "experience qq real_name weixin avatar alipay taobao sign reg_ip last_ip last_time udid",
            SHOP_STRINGS = "type_id name address description contacter mobile qq weixin email avatar province city district "
                    + "audit_time qrcode poster_pic business_license_pic idcard_pic1 idcard_pic2 return_name return_mobile "
                    + "return_address return_goods_address return_province return_city return_district enterprise_name pay_time expire_time",
            SHOP_EDIT = "name description mobile qq weixin email province city district address return_name return_mobile "
                    + "return_province return_city return_district return_address return_goods_address shipping_first_fee "
                    + "shipping_second_fee shipping_free_min_money";

    /**
     * Business error thrown by handlers. handle() turns it into error 1 with this message, and
     * with type as msg_type: 0 from fail(), -100 for a missing or invalid sign.
     */
    static class Fail extends RuntimeException {
        final int type;

        Fail(String msg, int type) {
            super(msg);
            this.type = type;
        }
    }

    /**
     * One parsed request. p holds the query parameters, then the body parameters, so a body value
     * replaces a query value of the same name. A handler may replace msg before it returns.
     */
    static class Req {
        String ip, msg = "操作成功";
        final Map<String, String> p = new HashMap<>();

        /**
         * Missing keys read as "", so handlers test isEmpty(); has() is what tells an absent key
         * from an empty one.
         */
        String get(String k) {
            return p.getOrDefault(k, "");
        }

        boolean has(String k) {
            return p.containsKey(k);
        }
    }

    /**
     * tables.json is read by a path relative to the working directory, so the process must run
     * from the project root. Port 0 lets the system pick a free loopback port, which url() reports
     * afterwards.
     */
    ShopServer() {
        try {
            tables = JsonParser.parseString(Files.readString(Path.of("stubs/server/server/tables.json"))).getAsJsonObject();
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // One context for every path; handle() does all the routing.
        http.createContext("/", this::handle);
    }

    public static ShopServer start() {
        ShopServer s = new ShopServer();
        s.http.start();
        return s;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        // A delay of 0 closes the server without waiting for open exchanges.
        http.stop(0);
    }

    /** API calls answered so far. */
    public synchronized int requests() {
        return requests;
    }

    public synchronized JsonObject member(String name) {
        return one(members, "name", name);
    }

    public synchronized String smsCode(String mobile) {
        return sms.get(mobile);
    }

    public synchronized JsonObject shopOf(JsonObject member) {
        return one(shops, "member_id", id(member));
    }

    /** Withdrawable income: the member's shop's completed orders minus the withdrawals not refused. */
    public synchronized double income(JsonObject m) {
        // Adds total_price of the orders in status 3 whose shop_id equals the member's, then
        // subtracts withdrawals not refused (-1), pending ones included. Example: received orders
        // of 30 and 20.5 and a pending withdrawal of 10 give 40.5.
        double v = 0;
        for (JsonObject o : orders)
            if (i(o, "status") == 3 && s(o, "shop_id").equals(s(m, "shop_id"))) v += d(o, "total_price");
        for (JsonObject w : where(withdrawals, "member_id", id(m)))
            if (i(w, "status") != -1) v -= d(w, "withdraw_money");
        return round(v);
    }

    // ---------------------------------------------------------------- HTTP

    void handle(HttpExchange ex) throws IOException {
        // Order of routing: stored uploads, then /page/<name>.html texts, then 404 for anything
        // not ending in /index.php. Only index.php calls reach api() and count in requests.
        String path = ex.getRequestURI().getRawPath(), type = "application/json; charset=utf-8";
        byte[] body;
        int code = 200;
        synchronized (this) {
            // Strips a leading /page/ and a trailing .html to find the entry in tables.pages. The
            // lookup runs for every path but is only used for /page/ paths; entry 0 is the title
            // and entry 1 the text.
            JsonArray page = tables.getAsJsonObject("pages").getAsJsonArray(path.replaceAll("^/page/|\\.html$", ""));
            // substring(8) drops the eight characters of "/upload/".
            if (path.startsWith("/upload/") && uploads.containsKey(path.substring(8))) {
                body = uploads.get(path.substring(8));
                type = path.endsWith(".png") ? "image/png" : "image/jpeg";
            } else if (path.startsWith("/page/") && page != null) {
                body = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + page.get(0).getAsString()
                        + "</title></head><body><h3>" + page.get(0).getAsString() + "</h3><p>" + page.get(1).getAsString()
                        + "</p></body></html>").getBytes(UTF_8);
                type = "text/html; charset=utf-8";
            } else if (!path.endsWith("/index.php")) {
                body = "not found".getBytes(UTF_8);
                code = 404;
                type = "text/plain";
            } else if (offline) {
                requests++;
                body = new byte[0];
                code = 503;
            } else {
                JsonObject env;
                requests++;
                // Fail keeps the handler's message and msg_type. Any other runtime exception
                // becomes error 1 with the exception's text, so the client still gets the JSON
                // envelope.
                try {
                    Req r = parse(ex);
                    Object data = api(r);
                    // data may be a JsonElement, a String or a number; o() stores a JsonElement
                    // as-is and anything else as a primitive.
                    env = o("error", 0, "msg", r.msg, "msg_type", 0, "data", data);
                } catch (Fail f) {
                    env = o("error", 1, "msg", f.getMessage(), "msg_type", f.type, "data", "");
                } catch (RuntimeException e) {
                    env = o("error", 1, "msg", "服务器错误：" + e, "msg_type", 0, "data", "");
                }
                // The Gson instance has HTML escaping off, so characters such as < and = stay
                // literal in messages and URLs.
                body = gson.toJson(env).getBytes(UTF_8);
            }
        }
        // The reply is built under the lock and sent after it, so a slow client does not hold up
        // other calls.
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    /**
     * The raw query's characters are reread as ISO-8859-1 bytes and decoded as UTF-8, keeping the
     * bytes that were sent. The body is parsed as multipart only when Content-Type starts with
     * multipart/ and names a boundary; otherwise it is parsed as a form.
     */
    Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.ip = ex.getRemoteAddress().getAddress().getHostAddress();
        String q = ex.getRequestURI().getRawQuery();
        form(r, q == null ? "" : new String(q.getBytes(ISO_8859_1), UTF_8));
        byte[] b = ex.getRequestBody().readAllBytes();
        String ct = Objects.toString(ex.getRequestHeaders().getFirst("Content-Type"), "");
        // The boundary may be quoted, and it ends at a quote or a semicolon.
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct);
        if (ct.startsWith("multipart/") && m.find()) multipart(r, b, m.group(1));
        else form(r, new String(b, UTF_8));
        return r;
    }

    /**
     * Splits on '&' and also on '?', so a '?' inside the string starts a new pair. A pair with no
     * '=' or with an empty key (k == 0) is skipped, and a later duplicate key wins.
     */
    static void form(Req r, String s) {
        for (String kv : s.split("[&?]")) {
            int k = kv.indexOf('=');
            if (k > 0) r.p.put(dec(kv.substring(0, k)), dec(kv.substring(k + 1)));
        }
    }

    /** Percent-decodes once, and once more when the result still holds %XX (values the app encoded itself). */
    static String dec(String v) {
        // Example: "a%2520b" becomes "a%20b" in the first pass; %20 is still present, so the
        // second pass gives "a b". A decode error keeps the value from the last good pass.
        for (int n = 0; n < 2 && (n == 0 || v.matches("(?s).*%[0-9A-Fa-f]{2}.*")); n++)
            try {
                v = URLDecoder.decode(v, "UTF-8");
            } catch (Exception e) {
                break;
            }
        return v;
    }

    /**
     * p is the start of a delimiter, h the blank line that ends the part's headers, and n the next
     * delimiter. The value runs from h+4 to n-2, which drops the CRLF before the delimiter. The
     * walk ends at the closing delimiter, because no delimiter follows it.
     */
    void multipart(Req r, byte[] b, String boundary) {
        byte[] d = ("--" + boundary).getBytes(ISO_8859_1);
        for (int p = idx(b, d, 0), n; p >= 0; p = n) {
            int h = idx(b, "\r\n\r\n".getBytes(ISO_8859_1), p);
            n = idx(b, d, p + d.length);
            // A header end past the next delimiter means a part without headers; the walk stops
            // there instead of reading across parts.
            if (h < 0 || n < 0 || h > n) break;
            String head = new String(b, p, h - p, UTF_8);
            // Math.max keeps the range valid for an empty value, where n-2 would fall before h+4.
            byte[] v = Arrays.copyOfRange(b, h + 4, Math.max(h + 4, n - 2));
            // The [; ] before name= keeps the pattern from matching the name inside filename=.
            Matcher nm = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(head), fm = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (!nm.find()) continue;
            // A plain field is stored as UTF-8 text. A file part with no bytes leaves the
            // parameter absent. Any other file is kept in uploads, and the parameter becomes its
            // download URL, with .png only when the filename ends in .png.
            if (!fm.find()) r.p.put(nm.group(1), new String(v, UTF_8));
            else if (v.length > 0) {
                String name = "u" + nid() + (fm.group(1).toLowerCase().endsWith(".png") ? ".png" : ".jpg");
                uploads.put(name, v);
                r.p.put(nm.group(1), url() + "upload/" + name);
            }
        }
    }

    /**
     * Naive byte search from from, clamped at 0. It returns -1 when the pattern does not occur or
     * is longer than what remains.
     */
    static int idx(byte[] b, byte[] pat, int from) {
        outer:
        for (int k = Math.max(from, 0); k <= b.length - pat.length; k++) {
            for (int j = 0; j < pat.length; j++) if (b[k + j] != pat[j]) continue outer;
            return k;
        }
        return -1;
    }

    // ---------------------------------------------------------------- dispatcher

    Object api(Req r) {
        // Each case returns the envelope's data or throws Fail; an empty or unknown act reaches
        // default.
        String act = r.get("act");
        switch (act) {
            // account
            case "member_login": {
                String n = r.get("name");
                // The login name may be the member's name or mobile, and the password must match
                // exactly. An empty name never matches.
                JsonObject m = members.stream().filter(x -> !n.isEmpty() && (s(x, "name").equals(n) || s(x, "mobile").equals(n))
                        && s(x, "password").equals(r.get("password"))).findFirst().orElseThrow(() -> fail("用户名或密码错误"));
                // Each login records the udid sent, or "" when none is sent.
                m.addProperty("udid", r.get("udid"));
                return signIn(r, m);
            }
            case "member_register": {
                // Checks run in this order: name and password present, name unused, mobile unused
                // when given, then the SMS code stored for that mobile. The code is removed only
                // after every check passes.
                String n = r.get("name"), mob = r.get("mobile");
                if (n.isEmpty() || r.get("password").isEmpty()) throw fail("请填写用户名和密码");
                if (one(members, "name", n) != null) throw fail("用户名已存在");
                if (!mob.isEmpty() && one(members, "mobile", mob) != null) throw fail("该手机号已注册");
                if (r.get("code").isEmpty() || !r.get("code").equals(sms.get(mob))) throw fail("验证码错误");
                sms.remove(mob);
                // USER_STRINGS keys start as "", so every member row has them. member_type,
                // shop_id and shop_type are JSON numbers, and the other fields are strings.
                JsonObject m = set(blank(USER_STRINGS), "id", nid(), "name", n, "password", r.get("password"), "mobile", mob,
                        "status", "1", "experience", "0", "logins", "0", "reg_ip", r.ip, "reg_time", "" + System.currentTimeMillis() / 1000,
                        "member_type", 0, "shop_id", 0, "shop_type", 0);
                members.add(m);
                return signIn(r, m);
            }
            case "sms_register_code", "sms_reset_code": {
                String mob = r.get("mobile");
                boolean known = one(members, "mobile", mob) != null;
                if (mob.isEmpty()) throw fail("请输入手机号");
                // Register needs an unknown mobile and reset a known one. Equality means the wrong
                // case: register with a known mobile, or reset with an unknown one. Each accepted
                // request replaces the code with a new zero-padded 4-digit one, e.g. 7 becomes
                // "0007".
                if (act.equals("sms_register_code") == known) throw fail(known ? "该手机号已注册" : "该手机号未注册");
                sms.put(mob, String.format("%04d", rnd.nextInt(10000)));
                return o("mobile", mob); // the code goes by SMS only; register and reset check it
            }
            case "password_reset": {
                JsonObject m = one(members, "mobile", r.get("mobile"));
                if (m == null || r.get("code").isEmpty() || !r.get("code").equals(sms.get(r.get("mobile")))) throw fail("验证码错误");
                if (r.get("password").isEmpty()) throw fail("请输入新密码");
                sms.remove(r.get("mobile"));
                // password() also removes every sign of the member, so all of the member's logins
                // end.
                return password(m, r.get("password"));
            }
            case "password_modify": {
                JsonObject u = need(r);
                // Passwords are stored and compared as sent.
                if (!s(u, "password").equals(r.get("origin_password"))) throw fail("原密码错误");
                if (r.get("new_password").isEmpty()) throw fail("请输入新密码");
                return password(u, r.get("new_password"));
            }
            case "member_logout": {
                // Works by client address, not by sign: only the session of r.ip and the sign it
                // points to are dropped. Other signs of the member stay valid.
                String sg = sessions.remove(r.ip);
                if (sg != null) signs.remove(sg);
                return "";
            }
            case "sign_check": {
                JsonObject u = need(r);
                // A name that differs from the sign's owner counts as an expired login. data is
                // the withdrawable income with two decimals, e.g. 40.5 gives "40.50".
                if (r.has("name") && !r.get("name").equals(s(u, "name"))) throw new Fail("登录已失效，请重新登录", -100);
                return money(income(u));
            }
            case "avatar_upload": {
                JsonObject u = need(r);
                if (r.get("avatar").isEmpty()) throw fail("请选择头像");
                // When the avatar came as a file, this is already its upload URL, because
                // multipart() replaced the file with its link.
                u.addProperty("avatar", r.get("avatar"));
                return r.get("avatar");
            }
            case "profile_edit":
                // Only the keys sent are changed; a key sent empty clears that field.
                return userJson(fill(need(r), r, "real_name qq weixin alipay taobao"));
            case "feedback_add": {
                // Anonymous feedback is accepted; member_id is then "". The sign may also come
                // from the client's session.
                JsonObject u = user(r, true), f = o("id", nid(), "member_id", u == null ? "" : id(u), "content", r.get("content"), "add_time", now());
                feedback.add(f);
                return f;
            }
            // addresses
            case "address_list":
                return list(where(addresses, "member_id", id(need(r))), r, x -> x);
            case "address_add", "address_edit": {
                // Editing requires the address to belong to the member. is_default becomes "1"
                // only for "1" and "0" otherwise; a new row is appended once, and defaults() then
                // adjusts the member's other rows.
                JsonObject u = need(r), a = act.equals("address_add")
                        ? set(blank("contactman mobile zipcode province city district address"), "id", nid(), "member_id", id(u))
                        : mine(addresses, r.get("id"), u, "地址不存在");
                fill(a, r, "contactman mobile zipcode province city district address");
                a.addProperty("is_default", r.get("is_default").equals("1") ? "1" : "0");
                if (!addresses.contains(a)) addresses.add(a);
                defaults(u, a);
                return a;
            }
            case "address_del": {
                JsonObject u = need(r);
                // Deleting the default address lets defaults() promote the member's first
                // remaining one.
                addresses.remove(mine(addresses, r.get("id"), u, "地址不存在"));
                defaults(u, null);
                return o();
            }
            // browsing, follows
            case "home_feed": {
                JsonObject v = user(r, false);
                // Newest first, on sale only, and filtered by visible(). The sign is optional here
                // and the session is not consulted.
                JsonArray feed = list(rev(goods).stream().filter(g -> i(g, "status") == 1 && visible(g, v)).toList(), r, this::fullGoods);
                // Nothing for the viewer comes back as empty data (HomeModel keeps its goods on an empty array).
                return feed.isEmpty() ? "" : feed;
            }
            case "shop_search": {
                String k = r.get("keyword").toLowerCase();
                // Case-insensitive substring match; an empty keyword matches every shop.
                return list(shops.stream().filter(x -> s(x, "name").toLowerCase().contains(k)).toList(), r, x -> shopJson(x, null));
            }
            case "shop_index": {
                // Looks the shop up by shop_id, or by owner member_id when shop_id is empty. Each
                // call adds one to views.
                JsonObject v = user(r, true), sh = r.get("shop_id").isEmpty() ? one(shops, "member_id", r.get("member_id")) : one(shops, "id", r.get("shop_id"));
                if (sh == null) throw fail("店铺不存在");
                sh.addProperty("views", i(sh, "views") + 1);
                return o("shop", shopJson(sh, v), "goods", list(rev(goods).stream().filter(g -> s(g, "shop_id").equals(id(sh))
                        && i(g, "status") == 1 && visible(g, v)).toList(), r, this::goodsJson));
            }
            case "goods_detail": {
                JsonObject g = one(goods, "id", r.get("goods_id"));
                // Goods hidden from the viewer read as not found. Each view adds one to clicks.
                if (g == null || !visible(g, user(r, false))) throw fail("商品不存在");
                g.addProperty("clicks", i(g, "clicks") + 1);
                return fullGoods(g);
            }
            case "follow_add": {
                JsonObject u = need(r), sh = shop(r.get("shop_id"));
                // Following twice adds no second row.
                if (link(follows, id(u), id(sh)) == null) follows.add(o("member_id", id(u), "shop_id", id(sh), "add_time", now()));
                r.msg = "关注成功";
                return o();
            }
            case "follow_list":
                // Newest follows first; each row is the followed shop as a seller row.
                return list(rev(where(follows, "member_id", id(need(r)))), r, f -> seller(one(shops, "id", s(f, "shop_id")), ""));
            case "follow_del":
                // When no follow row matches, link() gives null and removing it changes nothing.
                follows.remove(link(follows, id(need(r)), r.get("shop_id")));
                r.msg = "已取消关注";
                return o();
            case "fans_list":
                // Followers of the caller's own shop, newest first, as member seller rows.
                return list(rev(where(follows, "shop_id", id(myShop(need(r), r)))), r, f -> seller(one(members, "id", s(f, "member_id")), ""));
            case "fans_del":
                follows.remove(link(follows, r.get("member_id"), id(myShop(need(r), r))));
                r.msg = "已删除该粉丝";
                return o();
            case "supplier_list":
                // Shops the member resells for, each with the member's group in that shop.
                return list(rev(where(resellers, "member_id", id(need(r)))), r, x -> seller(one(shops, "id", s(x, "shop_id")), s(x, "group_id")));
            case "supplier_del":
                resellers.remove(link(resellers, id(need(r)), r.get("shop_id")));
                r.msg = "已取消该供应商";
                return o();
            // shop owner: goods
            case "my_shop": {
                JsonObject u = need(r), sh = shopOf(u);
                // data is "" for a member without a shop. The shop's goods are listed in every
                // status, newest first.
                return sh == null ? "" : o("shop", shopJson(sh, u), "goods", list(rev(where(goods, "shop_id", id(sh))), r, this::goodsJson));
            }
            case "goods_publish":
                return publish(r);
            case "goods_onsale", "goods_offsale": {
                JsonObject g = myGoods(r);
                // On sale is 1 and off sale is 0; home_feed, shop_index and orders only take
                // status 1.
                g.addProperty("status", act.equals("goods_onsale") ? 1 : 0);
                return goodsJson(g);
            }
            case "goods_remove":
                goods.remove(myGoods(r));
                return o();
            case "wholesale_copy": {
                // Copies visible goods of another shop into the member's shop as a new row
                // pointing back through parent_id. The new row keeps the pics, stocks and specs,
                // takes the sent name and price when given, and turns wholesale off. group_ids is
                // limited to the member's own groups, and the time fields are set anew.
                JsonObject u = need(r), sh = myShop(u, r), src = one(goods, "id", r.get("goods_id"));
                if (src == null || !visible(src, u)) throw fail("商品不存在");
                if (s(src, "shop_id").equals(id(sh))) throw fail("不能代理自己店铺的商品");
                JsonObject c = stamp(set(src.deepCopy(), "id", nid(), "shop_id", id(sh), "member_id", id(u), "type_id", s(sh, "type_id"),
                        "parent_id", id(src), "name", r.get("name").isEmpty() ? s(src, "name") : r.get("name"),
                        "price", r.get("price").isEmpty() ? d(src, "price") : round(num(r.get("price"))), "can_wholesale", 0,
                        "group_ids", groupIds(r.get("group_ids"), id(sh)), "clicks", 0, "status", 1));
                goods.add(c);
                r.msg = "已上架到我的店铺";
                return goodsJson(c);
            }
            case "spec_colors", "spec_sizes": {
                // "spec_colors" gives "color" and "spec_sizes" gives "size"; k + "s" names the
                // table, and each entry becomes {shop_id "0", spec_color or spec_size}.
                String k = act.substring(5, act.length() - 1);
                JsonArray a = new JsonArray();
                for (JsonElement e : tables.getAsJsonArray(k + "s")) a.add(o("shop_id", "0", "spec_" + k, e.getAsString()));
                return a;
            }
            // shop application and settings
            case "category_major":
                return tables.get("categories");
            case "logistics_companies":
                return tables.get("logistics");
            case "shop_apply": {
                JsonObject u = need(r);
                // One shop per member.
                if (shopOf(u) != null) throw fail("您已申请过店铺");
                // A wholesale application stands as a retail shop, its fee recorded, until shop_fee_paid.
                int t = r.get("shop_type").equals("2") ? 2 : 1;
                // Every SHOP_STRINGS key starts as "", then the application fields sent overwrite
                // them. shop_type starts at 1, while shop_fee already comes from the level asked
                // for (2 for shop_type "2", else 1).
                JsonObject sh = fill(set(blank(SHOP_STRINGS), "id", nid(), "member_id", id(u), "shop_type", 1, "status", 0, "add_time", now(),
                        "is_persoanl_shop", r.get("is_personal_shop"), "shop_fee", d(level(t), "service_fee"), "pay_status", 0, "views", 0,
                        "shipping_free_min_money", "0", "shipping_first_fee", "0", "shipping_second_fee", "0"), r,
                        "name contacter mobile province city district address type_id invite_code enterprise_name business_license_pic idcard_pic1 idcard_pic2");
                // All six verification flags start at "0".
                for (String k : "enterprise idcard factory vip refund cash".split(" ")) sh.addProperty(k + "_verify", "0");
                shops.add(sh);
                set(u, "shop_id", Integer.parseInt(id(sh)), "shop_type", 1);
                // The member row now carries the new shop's id as a number and shop_type 1.
                return shopJson(sh, u);
            }
            case "shop_edit": {
                JsonObject u = need(r);
                // Only the SHOP_EDIT keys can change, and a shop_id that is sent must be the
                // caller's own.
                return shopJson(fill(myShop(u, r), r, SHOP_EDIT), u);
            }
            case "shop_fee_paid", "shop_upgrade": {
                JsonObject u = need(r), sh = myShop(u, r);
                set(sh, "shop_type", 2, "shop_fee", d(level(2), "service_fee"));
                u.addProperty("shop_type", 2);
                return shopJson(set(sh, "pay_status", 1, "pay_time", now(), "expire_time",
                        new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 365L * 86400000))), u);
            }
            case "shop_levels": {
                JsonObject sh = shopOf(need(r));
                JsonArray a = new JsonArray();
                for (JsonElement e : tables.getAsJsonArray("levels")) {
                    // Each level is copied. Only the level matching the shop's type is selected
                    // "1" and carries its expire_time; a member without a shop gets none selected.
                    boolean cur = sh != null && i(sh, "shop_type") == i(e.getAsJsonObject(), "id");
                    a.add(set(e.getAsJsonObject().deepCopy(), "selected", cur ? "1" : "0", "expire_time", cur ? s(sh, "expire_time") : ""));
                }
                return a;
            }
            // orders
            case "order_create":
                return newOrder(r);
            case "order_list": {
                JsonObject u = need(r);
                // type "2" lists orders of the member's own shop (matched by shop_id); anything
                // else lists orders the member bought. An empty status or "100" means every
                // status.
                String st = r.get("status"), key = r.get("type").equals("2") ? "shop_id" : "member_id", val = s(u, key.equals("shop_id") ? "shop_id" : "id");
                return list(rev(orders).stream().filter(x -> s(x, key).equals(val) && (st.isEmpty() || st.equals("100") || s(x, "status").equals(st))).toList(), r, x -> x);
            }
            case "order_detail": {
                JsonObject u = need(r), x = one(orders, "id", r.get("order_id"));
                // Visible to the buyer and to the owner of the selling shop; && binds tighter than
                // ||, so null is tested first.
                if (x == null || !s(x, "member_id").equals(id(u)) && !s(x, "shop_id").equals(s(u, "shop_id"))) throw fail("订单不存在");
                return x;
            }
            case "order_cancel": {
                // Only status 0 can be cancelled, and it becomes -1. Each line's quantity goes
                // back to the stock of goods that still exist.
                JsonObject x = move(r, "member_id", 0, -1, "该订单不能取消");
                for (JsonElement e : x.getAsJsonArray("goods")) {
                    JsonObject g = one(goods, "id", s(e.getAsJsonObject(), "goods_id"));
                    if (g != null) g.addProperty("stocks", i(g, "stocks") + i(e.getAsJsonObject(), "quantity"));
                }
                return x;
            }
            case "order_paid":
                // The chain is 0 to 1 (paid by the buyer), 1 to 2 (delivered by the shop), and 2
                // to 3 (received by the buyer).
                return move(r, "member_id", 0, 1, "该订单不能付款");
            case "order_receive":
                return set(move(r, "member_id", 2, 3, "该订单不能确认收货"), "shouhuo_time", now());
            case "order_deliver":
                // The shipping number is checked before the order and its status.
                if (r.get("shipping_number").isEmpty()) throw fail("请填写运单号");
                return set(move(r, "shop_id", 1, 2, "该订单不能发货"), "shipping_company", r.get("shipping_company"),
                        "shipping_number", r.get("shipping_number"), "shipping_time", now());
            case "order_refund": {
                JsonObject x = one(orders, "id", r.get("order_id")); // the app sends no sign here
                if (x == null) throw fail("订单不存在");
                // Status 1 or 2 becomes -2, with a return_goods record in status 0 attached to the
                // order.
                if (i(x, "status") != 1 && i(x, "status") != 2) throw fail("该订单不能退货");
                return set(x, "status", -2, "return_goods", o("id", nid(), "order_id", id(x), "member_id", s(x, "member_id"),
                        "reason", r.get("reason"), "status", 0, "add_time", now()));
            }
            // resellers and groups
            case "reseller_apply_add": {
                JsonObject u = need(r), sh = shop(r.get("shop_id"));
                // Checks run in order: not the caller's own shop, not already a reseller, and no
                // pending (status 0) application to the same shop.
                if (s(sh, "member_id").equals(id(u))) throw fail("不能申请自己的店铺");
                if (link(resellers, id(u), id(sh)) != null) throw fail("您已是该店铺的批发商");
                if (applies.stream().anyMatch(a -> s(a, "member_id").equals(id(u)) && s(a, "shop_id").equals(id(sh)) && i(a, "status") == 0))
                    throw fail("您已提交过申请，请等待审核");
                applies.add(o("id", nid(), "member_id", id(u), "shop_id", id(sh), "mobile", r.get("mobile"), "reason", r.get("reason"), "status", 0, "add_time", now()));
                return o();
            }
            case "reseller_applications": {
                // who() accepts either the sign or the session. Only pending applications to the
                // caller's shop are listed, newest first.
                JsonObject sh = myShop(who(r), r);
                return list(rev(applies).stream().filter(a -> s(a, "shop_id").equals(id(sh)) && i(a, "status") == 0).toList(), r, a -> {
                    JsonObject m = one(members, "id", s(a, "member_id"));
                    return o("id", id(a), "member_id", id(m), "name", s(m, "name"), "avatar", s(m, "avatar"), "mobile", s(a, "mobile"), "reason", s(a, "reason"));
                });
            }
            case "reseller_audit": {
                JsonObject sh = myShop(need(r), r), a = one(applies, "id", r.get("id"));
                if (a == null || !s(a, "shop_id").equals(id(sh))) throw fail("申请不存在");
                if (i(a, "status") != 0) throw fail("该申请已处理");
                // status "1" approves, and any other value rejects (-1). Approval adds a reseller
                // row with no group unless one already exists.
                boolean ok = r.get("status").equals("1");
                a.addProperty("status", ok ? 1 : -1);
                if (ok && link(resellers, s(a, "member_id"), id(sh)) == null)
                    resellers.add(o("member_id", s(a, "member_id"), "shop_id", id(sh), "group_id", "", "add_time", now()));
                r.msg = ok ? "已通过申请" : "已拒绝申请";
                return o();
            }
            case "reseller_into_group", "reseller_move": {
                JsonObject sh = myShop(need(r), r), x = link(resellers, r.get("member_id"), id(sh));
                if (x == null) throw fail("该批发商不存在");
                // groupIds() keeps only the shop's own groups and the first id is used. An unknown
                // group gives "" and so clears the group: "".split(",")[0] is "".
                x.addProperty("group_id", groupIds(r.get(act.equals("reseller_move") ? "to_group_id" : "group_id"), id(sh)).split(",")[0]);
                return o();
            }
            case "reseller_groups":
                return o("groups", groupsOf(myShop(need(r), r)));
            case "my_groups": {
                JsonObject sh = myShop(need(r), r);
                // total_resellers counts the shop's resellers, grouped or not.
                return o("total_resellers", where(resellers, "shop_id", id(sh)).size(), "groups", groupsOf(sh));
            }
            case "group_new", "group_rename": {
                // For group_new an id is taken from nid() before the name check, so a rejected
                // create still uses up an id.
                JsonObject sh = myShop(need(r), r), g = act.equals("group_new") ? o("id", nid(), "shop_id", id(sh)) : myGroup(r, sh);
                if (r.get("name").isEmpty()) throw fail("请输入分组名称");
                g.addProperty("name", r.get("name"));
                // A renamed group is already in the list and is not added again.
                if (!groups.contains(g)) groups.add(g);
                return groupJson(g);
            }
            case "group_remove": {
                JsonObject g = myGroup(r, myShop(need(r), r));
                groups.remove(g);
                // where() returns its own list, so the rows can be changed while it is iterated.
                // Goods keep the removed id in group_ids; groupIds() and fullGoods() skip ids that
                // have no group row.
                for (JsonObject x : where(resellers, "group_id", id(g))) x.addProperty("group_id", "");
                return o();
            }
            case "group_members": {
                JsonObject sh = myShop(need(r), r);
                String gid = r.get("group_id");
                // An empty group_id or "0" lists every reseller of the shop.
                return list(where(resellers, "shop_id", id(sh)).stream().filter(x -> gid.isEmpty() || gid.equals("0") || s(x, "group_id").equals(gid)).toList(),
                        r, x -> seller(one(members, "id", s(x, "member_id")), s(x, "group_id")));
            }
            case "member_out_of_group":
                resellers.remove(link(resellers, r.get("member_id"), id(myShop(need(r), r))));
                return o();
            // income
            case "withdraw_apply": {
                JsonObject u = need(r);
                // Pending withdrawals already lower income(), so several requests together cannot
                // exceed it. Example: with income 40.5, a request of 50 fails and one of 40
                // passes, leaving 0.5.
                double m = num(r.get("withdraw_money"));
                if (m <= 0) throw fail("请输入提现金额");
                if (m > income(u)) throw fail("提现金额超过可提现收入");
                JsonObject w = fill(o("id", nid(), "member_id", id(u), "withdraw_money", round(m), "status", 0, "status_name", "审核中",
                        "memo", "", "add_time", now()), r, "name bank_card bank_name bank_branch alipay");
                withdrawals.add(w);
                return w;
            }
            case "withdraw_list":
                // who() lets this run on the session when no sign is sent.
                return list(rev(where(withdrawals, "member_id", id(who(r)))), r, x -> x);
            default:
                throw fail("未知接口：" + act);
        }
    }

    // ---------------------------------------------------------------- handlers too long for the switch

    Object publish(Req r) {
        // Creates goods, or edits the caller's own goods when goods_id is sent; both end on sale
        // (status 1).
        JsonObject u = need(r), sh = myShop(u, r);
        boolean edit = !r.get("goods_id").isEmpty();
        // The new-goods template gives every later read a value: text fields "", numbers 0, pics
        // an empty array.
        JsonObject g = edit ? myGoods(r) : stamp(set(blank("weight sort default_pic group_ids type_id parent_id description name comments"),
                "id", nid(), "shop_id", id(sh), "member_id", id(u), "type_id", s(sh, "type_id"), "sort", "0", "comments", "0", "clicks", 0,
                "price", 0, "market_price", 0, "wholesale_price", 0, "wholesale_min_buy", 0, "can_wholesale", 0, "stocks", 0, "pics", new JsonArray()));
        fill(g, r, "name description weight");
        // The name is checked after fill(), so an edit that sends no name keeps the old one.
        if (s(g, "name").isEmpty()) throw fail("请输入商品名称");
        for (String k : "price market_price wholesale_price wholesale_min_buy can_wholesale stocks".split(" "))
            if (r.has(k)) g.addProperty(k, k.contains("price") ? (Number) round(num(r.get(k))) : (Number) (int) num(r.get(k)));
        JsonArray pics = new JsonArray();
        // Reads pic0 to pic49 and keeps only values starting with http. Pics that are sent replace
        // the whole list; when none are sent the old list stays.
        for (int n = 0; n < 50; n++) if (r.get("pic" + n).startsWith("http")) pics.add(o("pic", r.get("pic" + n)));
        if (pics.size() > 0) g.add("pics", pics);
        pics = g.getAsJsonArray("pics");
        // The first pic becomes default_pic, or "" when there are none.
        g.addProperty("default_pic", pics.size() > 0 ? s(pics.get(0).getAsJsonObject(), "pic") : "");
        for (String[] k : new String[][]{{"colors", "如图"}, {"sizes", "均码"}})
            if (r.has(k[0]) || !edit) {
                JsonArray a = new JsonArray();
                for (String c : r.get(k[0]).split(",")) if (!c.isBlank()) a.add(c.trim());
                if (a.isEmpty()) a.add(k[1]);
                g.add(k[0], a);
            }
        // Same rule as colors: always set on create, and set on edit only when sent.
        if (r.has("group_ids") || !edit) g.addProperty("group_ids", groupIds(r.get("group_ids"), id(sh)));
        g.addProperty("status", 1);
        if (!edit) goods.add(g);
        r.msg = edit ? "商品已修改" : "商品已发布";
        return goodsJson(g);
    }

    /**
     * Every line is checked before anything changes: the goods exist, are on sale and visible, and
     * the quantities per goods fit the stock. Only then are stocks lowered and orders written, one
     * order per shop, in the order shops first appear.
     */
    Object newOrder(Req r) {
        JsonObject u = need(r), ad = mine(addresses, r.get("address_id"), u, "请选择收货地址");
        JsonArray lines;
        try {
            // goods must be a JSON array of lines with goods_id, quantity and the spec fields;
            // anything unparsable reads as no goods chosen.
            lines = JsonParser.parseString(r.get("goods")).getAsJsonArray();
        } catch (RuntimeException e) {
            throw fail("请选择商品");
        }
        Map<String, List<JsonObject>> byShop = new LinkedHashMap<>();
        Map<String, Integer> wanted = new HashMap<>();
        for (JsonElement e : lines) {
            JsonObject l = e.getAsJsonObject(), g = one(goods, "id", s(l, "goods_id"));
            if (g == null || i(g, "status") != 1 || !visible(g, u)) throw fail("商品已下架");
            // Quantities of the same goods are summed across lines. With stock 6, lines of 3 and 4
            // give 7 and fail, and a line of 0 fails at once.
            if (i(l, "quantity") <= 0 || wanted.merge(id(g), i(l, "quantity"), Integer::sum) > i(g, "stocks")) throw fail(s(g, "name") + " 库存不足");
            byShop.computeIfAbsent(s(g, "shop_id"), k -> new ArrayList<>()).add(l);
        }
        if (byShop.isEmpty()) throw fail("请选择商品");
        // All orders of one call share this parent number, a yyyyMMddHHmmss timestamp followed by
        // a fresh id.
        String parent = sn(nid());
        JsonArray out = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> en : byShop.entrySet()) {
            JsonObject sh = one(shops, "id", en.getKey());
            String oid = nid();
            JsonArray og = new JsonArray();
            double sum = 0;
            int qty = 0;
            for (JsonObject l : en.getValue()) {
                JsonObject g = one(goods, "id", s(l, "goods_id"));
                int q = i(l, "quantity");
                // The wholesale price applies per line: the buyer's shop_type must be 1, the goods
                // must allow wholesale, and that line's quantity must reach the minimum.
                boolean ws = i(u, "shop_type") == 1 && i(g, "can_wholesale") == 1 && q >= i(g, "wholesale_min_buy");
                double p = d(g, ws ? "wholesale_price" : "price");
                sum += p * q;
                qty += q;
                g.addProperty("stocks", i(g, "stocks") - q);
                og.add(o("id", nid(), "order_id", oid, "goods_id", id(g), "goods_name", s(g, "name"), "goods_pic", s(g, "default_pic"),
                        "price", money(p), "quantity", "" + q, "spec_color", s(l, "spec_color"), "spec_size", s(l, "spec_size"), "shop_id", en.getKey()));
            }
            // Shipping is free when the shop sets a threshold above 0 and the goods sum reaches
            // it. Otherwise it is the first fee plus the second fee per extra item: first 10,
            // second 2 and 3 items give 14; with threshold 100 and a sum of 120 it is 0.
            double free = d(sh, "shipping_free_min_money"), ship = free > 0 && sum >= free ? 0 : d(sh, "shipping_first_fee") + d(sh, "shipping_second_fee") * (qty - 1);
            // These keys start as "" and are filled later by payment, delivery and receipt.
            JsonObject ord = blank("coupon_sn reseller_id trade_no pay_method shipping_company shipping_number shipping_time shouhuo_time");
            for (String k : "mobile province city district address zipcode".split(" ")) ord.addProperty(k, s(ad, k));
            // total_price is the goods sum plus shipping, rounded to cents. The address fields are
            // copied, so later address edits leave the order unchanged.
            orders.add(set(ord, "id", oid, "order_sn", sn(oid), "parent_order_sn", parent, "member_id", id(u), "member_name", s(u, "name"), "shop_id", en.getKey(),
                    "shop_name", s(sh, "name"), "name", s(ad, "contactman"), "status", 0, "total_price", round(sum + ship), "shipping_price", round(ship),
                    "discount_price", "0", "add_time", now(), "ip", r.ip, "goods", og));
            // The reply holds the same objects as the stored orders.
            out.add(ord);
        }
        r.msg = "下单成功";
        return out;
    }

    // ---------------------------------------------------------------- identity

    JsonObject signIn(Req r, JsonObject m) {
        // Each login makes a new 32-hex sign. Earlier signs stay valid, and the client's session
        // points to the newest.
        String sg = UUID.randomUUID().toString().replace("-", "");
        signs.put(sg, id(m));
        sessions.put(r.ip, sg);
        set(m, "sign", sg, "last_ip", r.ip, "last_time", "" + System.currentTimeMillis() / 1000, "logins", "" + (i(m, "logins") + 1));
        return userJson(m);
    }

    /** Sets a password and drops every sign of the member. */
    JsonObject password(JsonObject m, String p) {
        set(m, "password", p, "sign", "");
        // Removing through the values view drops every sign entry for this member.
        signs.values().removeIf(id(m)::equals);
        return o();
    }

    /** Optional identity: the sign sent, else (session) the client's last valid sign; null when none is valid. */
    JsonObject user(Req r, boolean session) {
        // A sign that is sent always takes precedence; only when none is sent, and session is
        // true, does the client's last sign stand in. An invalid sign that is sent gives null
        // without that fallback, and a valid one becomes the client's session.
        String sg = r.get("sign");
        if (sg.isEmpty() && session) sg = sessions.getOrDefault(r.ip, "");
        JsonObject m = signs.containsKey(sg) ? one(members, "id", signs.get(sg)) : null;
        if (m != null) sessions.put(r.ip, sg);
        return m;
    }

    /** Required sign: missing or wrong gives msg_type -100 (the app logs out and opens the login screen). */
    JsonObject need(Req r) {
        // Never falls back to the session.
        JsonObject m = r.get("sign").isEmpty() ? null : user(r, false);
        if (m == null) throw new Fail("登录已失效，请重新登录", -100);
        return m;
    }

    /** For calls the app makes without a sign but that need a member: the sign if sent, else the session. */
    JsonObject who(Req r) {
        // A sign parameter that is present, even empty, must be valid. Only an absent sign uses
        // the session, and failing that the error has msg_type 0, not -100.
        if (r.has("sign")) return need(r);
        JsonObject m = user(r, true);
        if (m == null) throw fail("请先登录");
        return m;
    }

    // ---------------------------------------------------------------- lookups and views

    JsonObject shop(String id) {
        JsonObject sh = one(shops, "id", id);
        if (sh == null) throw fail("店铺不存在");
        return sh;
    }

    JsonObject myShop(JsonObject u, Req r) {
        JsonObject sh = one(shops, "member_id", id(u));
        if (sh == null) throw fail("您还没有店铺");
        // A shop_id that is sent must be the caller's own shop.
        if (r.has("shop_id") && !r.get("shop_id").equals(id(sh))) throw fail("店铺不存在");
        return sh;
    }

    JsonObject myGoods(Req r) {
        JsonObject sh = myShop(need(r), r), g = one(goods, "id", r.get("goods_id"));
        if (g == null || !s(g, "shop_id").equals(id(sh))) throw fail("商品不存在");
        return g;
    }

    JsonObject myGroup(Req r, JsonObject sh) {
        JsonObject g = one(groups, "id", r.get("group_id"));
        if (g == null || !s(g, "shop_id").equals(id(sh))) throw fail("分组不存在");
        return g;
    }

    /** Status step of an order by its buyer (who = member_id) or its shop's owner (who = shop_id). */
    JsonObject move(Req r, String who, int from, int to, String msg) {
        JsonObject u = need(r), x = one(orders, "id", r.get("order_id"));
        // For shop_id, the member's shop_id must equal the order's; for member_id, the member must
        // be the buyer. Example: order_paid moves the buyer's order from 0 to 1, and any other
        // status fails with msg.
        if (x == null || !s(x, who).equals(s(u, who.equals("shop_id") ? "shop_id" : "id"))) throw fail("订单不存在");
        if (i(x, "status") != from) throw fail(msg);
        x.addProperty("status", to);
        return x;
    }

    static JsonObject mine(List<JsonObject> l, String id, JsonObject u, String msg) {
        JsonObject x = one(l, "id", id);
        // Anything missing, or owned by someone else, fails with the same message.
        if (x == null || !s(x, "member_id").equals(id(u))) throw fail(msg);
        return x;
    }

    static JsonObject link(List<JsonObject> l, String member, String shop) {
        // First row linking the member to the shop, or null.
        for (JsonObject x : l) if (s(x, "member_id").equals(member) && s(x, "shop_id").equals(shop)) return x;
        return null;
    }

    /** Keeps exactly one default address per member (the one just set, else the first). */
    void defaults(JsonObject u, JsonObject a) {
        List<JsonObject> l = where(addresses, "member_id", id(u));
        // Only when a is flagged "1" do the member's other addresses lose their flag. If none is
        // default afterwards, the first in list order becomes it, so a new non-default address
        // does not displace an existing default.
        for (JsonObject x : l) if (a != null && x != a && s(a, "is_default").equals("1")) x.addProperty("is_default", "0");
        if (!l.isEmpty() && l.stream().noneMatch(x -> s(x, "is_default").equals("1"))) l.get(0).addProperty("is_default", "1");
    }

    /** Goods with group_ids are seen by their owner and by the shop's resellers in those groups; others by everyone. */
    boolean visible(JsonObject g, JsonObject v) {
        // Goods with empty group_ids, and goods seen by their owner, are always visible. An
        // anonymous viewer sees no grouped goods.
        if (s(g, "group_ids").isEmpty() || v != null && id(v).equals(s(g, "member_id"))) return true;
        JsonObject x = v == null ? null : link(resellers, id(v), s(g, "shop_id"));
        // The viewer must resell for the goods' shop, and that reseller row's group must be listed
        // in group_ids.
        return x != null && Arrays.asList(s(g, "group_ids").split(",")).contains(s(x, "group_id"));
    }

    /** The ids in a comma list that are groups of the shop ("0", unknown and mangled ids dropped). */
    String groupIds(String raw, String shop) {
        // Example: "3, 7,3,x", where 3 and 7 are groups of the shop, gives "3,7". Trimming,
        // de-duplication and the shop check all apply.
        List<String> ids = new ArrayList<>();
        for (String t : raw.split(",")) {
            JsonObject g = one(groups, "id", t.trim());
            if (g != null && s(g, "shop_id").equals(shop) && !ids.contains(id(g))) ids.add(id(g));
        }
        return String.join(",", ids);
    }

    JsonObject level(int type) {
        // An unknown type falls back to the first level in the table.
        for (JsonElement e : tables.getAsJsonArray("levels")) if (i(e.getAsJsonObject(), "id") == type) return e.getAsJsonObject();
        return tables.getAsJsonArray("levels").get(0).getAsJsonObject();
    }

    JsonObject userJson(JsonObject m) {
        // A copy, so the stored row keeps its password. total_income is added to the copy.
        JsonObject c = m.deepCopy();
        c.remove("password");
        c.addProperty("total_income", income(m));
        return c;
    }

    JsonObject shopJson(JsonObject sh, JsonObject viewer) {
        // Counts are computed anew on each call on a copy. goods counts on-sale goods only, and
        // suppliers counts the shops the owner resells for. The viewer flags are 0 for an
        // anonymous viewer.
        String id = id(sh), v = viewer == null ? "" : id(viewer);
        JsonObject lv = level(i(sh, "shop_type"));
        return set(sh.deepCopy(), "goods", "" + goods.stream().filter(g -> s(g, "shop_id").equals(id) && i(g, "status") == 1).count(),
                "resellers", "" + where(resellers, "shop_id", id).size(), "followers", "" + where(follows, "shop_id", id).size(),
                "suppliers", "" + where(resellers, "member_id", s(sh, "member_id")).size(), "is_follower", link(follows, v, id) == null ? 0 : 1,
                "is_reseller", link(resellers, v, id) == null ? 0 : 1, "max_goods", s(lv, "max_goods"), "max_reseller", s(lv, "max_reseller"));
    }

    JsonObject goodsJson(JsonObject g) {
        // Sums this goods' quantities over orders with status 1 or higher, so unpaid (0),
        // cancelled (-1) and refunded (-2) orders do not count.
        int sales = 0;
        for (JsonObject x : orders)
            if (i(x, "status") >= 1)
                for (JsonElement e : x.getAsJsonArray("goods"))
                    if (s(e.getAsJsonObject(), "goods_id").equals(id(g))) sales += i(e.getAsJsonObject(), "quantity");
        return set(g.deepCopy(), "sales", "" + sales);
    }

    /** GOODS_DETAIL / HOME_GOODS: the goods with its shop's name, avatar, type and place. */
    JsonObject fullGoods(JsonObject g) {
        JsonObject sh = one(shops, "id", s(g, "shop_id"));
        JsonArray gs = new JsonArray();
        // Only ids that still have a group row are listed.
        for (String t : s(g, "group_ids").split(",")) if (one(groups, "id", t) != null) gs.add(groupJson(one(groups, "id", t)));
        // & is escaped first so the entities added after it are not escaped again. "a<b" and a
        // newline then "c" become "<p>a&lt;b<br>c</p>".
        return set(goodsJson(g), "shop_name", s(sh, "name"), "shop_avatar", s(sh, "avatar"), "shop_type", s(sh, "shop_type"),
                "province", s(sh, "province"), "city", s(sh, "city"), "district", s(sh, "district"), "address", s(sh, "address"),
                "member_name", s(one(members, "id", s(g, "member_id")), "name"), "groups", gs,
                "intro", "<p>" + s(g, "description").replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\n", "<br>") + "</p>");
    }

    JsonObject groupJson(JsonObject g) {
        // group_id repeats id, and resellers counts the rows in this group.
        return set(g.deepCopy(), "group_id", id(g), "resellers", where(resellers, "group_id", id(g)).size());
    }

    JsonArray groupsOf(JsonObject sh) {
        JsonArray a = new JsonArray();
        for (JsonObject g : where(groups, "shop_id", id(sh))) a.add(groupJson(g));
        return a;
    }

    /** SELLER row: a shop (supplier, followed shop) or a member (fan, reseller). */
    static JsonObject seller(JsonObject x, String groupId) {
        // A null x gives empty strings, because s() reads null as "".
        return o("id", id(x), "name", s(x, "name"), "avatar", s(x, "avatar"), "group_id", groupId);
    }

    /** Pages by offset/pagesize when sent, else everything. */
    static JsonArray list(List<JsonObject> l, Req r, Function<JsonObject, JsonObject> f) {
        // Values that are not numbers read as 0, and pagesize 0 or below returns everything from
        // offset on. Example: offset 10 and pagesize 5 give items 10 to 14.
        int off = Math.max(0, (int) num(r.get("offset"))), size = (int) num(r.get("pagesize"));
        JsonArray a = new JsonArray();
        for (int k = off; k < l.size() && (size <= 0 || k < off + size); k++) a.add(f.apply(l.get(k)));
        return a;
    }

    // ---------------------------------------------------------------- JSON and small helpers

    String nid() {
        // Pre-increment, so the first id is "1".
        return String.valueOf(++seq);
    }

    static Fail fail(String msg) {
        return new Fail(msg, 0);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String sn(String id) {
        // Used for order numbers: a 14-digit local timestamp followed by the id.
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id;
    }

    static JsonObject stamp(JsonObject g) {
        Date t = new Date();
        // month is the month number without padding followed by 月; day is always two digits.
        return set(g, "add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(t), "month", new SimpleDateFormat("M月").format(t),
                "day", new SimpleDateFormat("dd").format(t));
    }

    static String money(double v) {
        // Locale.ROOT keeps '.' as the decimal separator whatever the default locale is.
        return String.format(Locale.ROOT, "%.2f", v);
    }

    static double round(double v) {
        // Rounds to cents: 10.006 gives 1000.6, which rounds to 1001 and returns 10.01.
        return Math.round(v * 100) / 100.0;
    }

    static double num(String v) {
        try {
            // Trimmed first; empty or unparsable text gives 0.
            return Double.parseDouble(v.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        // A null object, a missing key and JSON null all give "". Arrays and objects give their
        // JSON text, so callers never see null.
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String id(JsonObject o) {
        return s(o, "id");
    }

    static double d(JsonObject o, String k) {
        return num(s(o, k));
    }

    static int i(JsonObject o, String k) {
        // Truncates toward zero: "2.9" gives 2.
        return (int) d(o, k);
    }

    static JsonObject one(List<JsonObject> l, String k, String v) {
        // First match in list order, or null.
        for (JsonObject o : l) if (s(o, k).equals(v)) return o;
        return null;
    }

    static List<JsonObject> where(List<JsonObject> l, String k, String v) {
        // Stream.toList() returns an unmodifiable list, apart from the rows it holds.
        return l.stream().filter(o -> s(o, k).equals(v)).toList();
    }

    static List<JsonObject> rev(List<JsonObject> l) {
        // Rows are appended, so the reversed copy lists newest first.
        List<JsonObject> c = new ArrayList<>(l);
        Collections.reverse(c);
        return c;
    }

    static JsonObject o(Object... kv) {
        return set(new JsonObject(), kv);
    }

    static JsonObject set(JsonObject o, Object... kv) {
        for (int k = 0; k < kv.length; k += 2) {
            // kv holds key/value pairs. A JsonElement is added as it is, a Number stays numeric,
            // and any other value becomes String.valueOf, so null becomes "null".
            if (kv[k + 1] instanceof JsonElement e) o.add((String) kv[k], e);
            else if (kv[k + 1] instanceof Number n) o.addProperty((String) kv[k], n);
            else o.addProperty((String) kv[k], String.valueOf(kv[k + 1]));
        }
        return o;
    }

    static JsonObject blank(String keys) {
        JsonObject o = new JsonObject();
        // Every key starts as "", so readers see the field before it is filled.
        for (String k : keys.split(" ")) o.addProperty(k, "");
        return o;
    }

    static JsonObject fill(JsonObject o, Req r, String keys) {
        // Only keys present in the request are copied; a key sent empty sets the field to "".
        for (String k : keys.split(" ")) if (r.has(k)) o.addProperty(k, r.get(k));
        return o;
    }
}
