// Stands in for the app's own backend server (the API under Constant.API_HOST): state in memory, seeded from seed.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class BackendServer {

    static class User { String id, name, phone, pwd, face_pic, city, open_id, channel; int p_balance, z_balance; double g_balance; }
    static class Addr { String id, name, phone, area, address, remark, qq_number, zfb_number, zfb_name; }
    static class Good {
        String id, pid, category_id, good_name, img, back_rate, bids, next, owner;
        String[] banner;
        double price, start_price, up_range, now;
        int service_price, tol_buytime, duration, is_dif_buy, countdown;
        long ago, endAt, finalTime;
        boolean ended;
    }
    static class Bid { String good, uid; double price; long time; int p, z; }
    static class Order { String id, uid, good, kind, remark; int status; double gw; }
    static class Msg { String id, uid, title, content; long ago; int is_read; }
    static class Show { String id, uid, good, order, contents, img; long ago; }
    static class Rec { String uid, remark, value; long ago; }
    static class Cfg { String id, auc_number, ret_number; float sum_cost; }
    static class BackSale { String good; List<Cfg> configs; }
    static class Auto { String uid, good; int sum, left; boolean plan; Cfg cfg; }
    static class Pay { String transid, uid, order, good, config; int type; double price; boolean paid; }
    static class Seed {
        int new_user_gift; double coin_rate;
        List<User> users; Map<String, Addr> addresses; List<Map<String, String>> categories; List<Good> goods;
        List<Order> orders; List<String[]> collections; List<Msg> messages; List<Show> shows; List<Rec> records;
        BackSale back_sale; List<Map<String, String>> sys_units; Map<String, List<Map<String, Object>>> banners;
        List<Map<String, String>> user_center; Map<String, String[]> help;
    }

    private static final Gson G = new Gson();
    private static final Set<String> PERSONAL = new HashSet<>(Arrays.asList("get_self_sales", "collect_good", "del_collection",
            "get_user_balance", "get_collections", "update_userinfo", "get_user_info", "do_auction", "do_order", "index",
            "get_order_list", "get_cj_orders", "get_my_shows", "create_one_show", "get_user_message", "read_message",
            "get_new_count", "edit_address", "get_address", "order_detail", "bd_phone", "cx_buy", "get_back_sale",
            "do_back_auction", "sure_order", "get_balance_record", "get_is_show_bcak"));

    private final Seed s;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Good> goods = new LinkedHashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, Addr> addresses;
    private final List<Bid> bids = new ArrayList<>();
    private final List<Show> shows;
    private final List<Msg> messages;
    private final List<Rec> records;
    private final Set<String> collections = new HashSet<>();
    private final List<Auto> autos = new ArrayList<>();
    private final Map<String, Pay> pays = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private int seq = 1000;
    private String base;
    private HttpServer server;
    private ExecutorService pool;

    private BackendServer() {
        s = G.fromJson(new InputStreamReader(BackendServer.class.getResourceAsStream("/backend/seed.json"), StandardCharsets.UTF_8), Seed.class);
        long now = System.currentTimeMillis();
        for (User u : s.users) users.put(u.id, u);
        addresses = s.addresses;
        for (Good g : s.goods) {
            goods.put(g.id, g);
            g.now = g.start_price;
            g.ended = g.next != null;
            g.finalTime = now / 1000 - g.ago;
            g.endAt = g.ended ? g.finalTime * 1000 : now + g.countdown * 1000L;
            String[] who = g.bids.isEmpty() ? new String[0] : g.bids.split(",");
            for (int i = 0; i < who.length; i++) {
                g.now = round(g.now + g.up_range);
                g.owner = who[i];
                bids.add(bid(g.id, who[i], g.now, (g.ended ? g.finalTime : now / 1000) - (who.length - i) * 30L, g.service_price, 0));
            }
        }
        for (Order o : s.orders) {
            if (o.uid == null) o.uid = goods.get(o.good).owner;
            orders.put(o.id, o);
        }
        for (String[] c : s.collections) collections.add(c[0] + "/" + c[1]);
        shows = s.shows;
        messages = s.messages;
        records = s.records;
        for (Msg m : messages) m.ago = now / 1000 - m.ago;
        for (Show h : shows) h.ago = now / 1000 - h.ago;
        for (Rec r : records) r.ago = now / 1000 - r.ago;
    }

    public static BackendServer start(int port) throws IOException {
        BackendServer b = new BackendServer();
        b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        b.server.createContext("/", b::handle);
        b.pool = Executors.newFixedThreadPool(4);
        b.server.setExecutor(b.pool);
        b.server.start();
        return b;
    }

    public int port() { return server.getAddress().getPort(); }

    public String url() { return "http://127.0.0.1:" + port(); }

    public void stop() {
        server.stop(0);
        pool.shutdown();
    }

    public static void main(String[] args) throws IOException {
        BackendServer b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend on " + b.url());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = new HashMap<>();
            parse(ex.getRequestURI().getRawQuery(), p);
            parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
            String host = ex.getRequestHeaders().getFirst("Host");
            if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", png(path.hashCode() | 0x404040));
            } else if (path.startsWith("/files/")) {
                byte[] f;
                synchronized (this) { f = files.get(path.substring(7)); }
                if (f == null) send(ex, 404, "text/plain", new byte[0]); else send(ex, 200, "image/png", f);
            } else if (path.startsWith("/api/help/") && s.help.containsKey(path.substring(10))) {
                String[] h = s.help.get(path.substring(10));
                send(ex, 200, "text/html; charset=utf-8", ("<html><head><meta charset=\"utf-8\"><title>" + h[0] + "</title></head><body><h3>"
                        + h[0] + "</h3><p>" + h[1] + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
            } else {
                JsonObject r;
                synchronized (this) {
                    base = "http://" + (host != null ? host : "127.0.0.1:" + port());
                    tick();
                    r = api(path.substring(path.lastIndexOf('/') + 1), path, p);
                }
                if (r == null) send(ex, 404, "text/plain", new byte[0]);
                else send(ex, 200, "application/json; charset=utf-8", r.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private JsonObject api(String name, String path, Map<String, String> p) {
        if (!path.startsWith("/api/")) return null;
        User u = users.get(p.getOrDefault("user_id", ""));
        if (PERSONAL.contains(name) && u == null) return err(1001, "请先登录");
        Good g = goods.get(p.getOrDefault("good_id", ""));
        String phone = p.getOrDefault("phone", "");
        switch (path) {
            case "/api/login/get_code": {
                if (!phone.matches("1\\d{10}")) return err(1, "手机号格式错误");
                String code = String.valueOf(100000 + new Random().nextInt(900000));
                codes.put(phone, code);
                return ok("验证码已发送", code);
            }
            case "/api/login/check_code":
                return code(p) ? ok(null, null) : err(1, "验证码错误");
            case "/api/login/register": {
                if (!phone.matches("1\\d{10}")) return err(1, "手机号格式错误");
                if (byPhone(phone) != null) return err(1, "该手机号已注册");
                if (p.getOrDefault("pwd", "").isEmpty()) return err(1, "请输入密码");
                User n = newUser("用户" + phone.substring(7), "/img/avatar.png");
                n.phone = phone;
                n.pwd = p.get("pwd");
                return ok("注册成功", profile(n, true));
            }
            case "/api/login": {
                User n = byPhone(phone);
                if (n == null || n.pwd == null || !n.pwd.equalsIgnoreCase(p.getOrDefault("pwd", ""))) return err(1, "手机号或密码错误");
                return ok("登录成功", profile(n, false));
            }
            case "/api/login/third_login": {
                String openId = p.getOrDefault("open_id", ""), channel = p.getOrDefault("channel", "");
                if (openId.isEmpty()) return err(1, "登录失败");
                for (User n : users.values()) if (openId.equals(n.open_id) && channel.equals(n.channel)) return ok("登录成功", profile(n, false));
                User n = newUser(p.getOrDefault("nick_name", "用户"), p.getOrDefault("face_pic", "/img/avatar.png"));
                n.open_id = openId;
                n.channel = channel;
                return ok("登录成功", profile(n, true));
            }
            case "/api/personal/get_user_info":
                return ok(null, profile(u, false));
            case "/api/personal/get_user_balance":
                return ok(null, o("z_balance", String.valueOf(u.z_balance), "p_balance", String.valueOf(u.p_balance), "g_balance", num(u.g_balance)));
            case "/api/personal/update_userinfo":
                if (p.containsKey("name")) u.name = p.get("name");
                if (p.containsKey("face_pic")) u.face_pic = p.get("face_pic");
                return ok("修改成功", null);
            case "/api/personal/file_upload": {
                JsonArray urls = new JsonArray();
                try {
                    for (String f : p.getOrDefault("file_data", "").split(",")) {
                        if (f.isEmpty()) continue;
                        String key = id() + ".png";
                        files.put(key, Base64.getMimeDecoder().decode(f));
                        urls.add(base + "/files/" + key);
                    }
                } catch (IllegalArgumentException e) {
                    return err(1, "图片格式错误");
                }
                return urls.size() == 0 ? err(1, "请选择图片") : ok("上传成功", urls);
            }
            case "/api/personal/bd_phone": {
                if (!code(p)) return err(1, "验证码错误");
                User other = byPhone(phone);
                if (other != null && other != u) return err(1, "该手机号已被绑定");
                u.phone = phone;
                codes.remove(phone);
                return ok("绑定成功", null);
            }
            case "/api/personal/get_address": {
                Addr a = addresses.get(u.id);
                if (a == null) {
                    a = new Addr();
                    a.id = "0";
                    a.name = a.phone = a.area = a.address = a.remark = a.qq_number = a.zfb_number = a.zfb_name = "";
                }
                return ok(null, a);
            }
            case "/api/personal/edit_address": {
                Addr a = new Addr();
                Addr old = addresses.get(u.id);
                a.id = old != null ? old.id : id();
                a.name = p.getOrDefault("name", "");
                a.phone = phone;
                a.area = p.getOrDefault("area", "");
                a.address = p.getOrDefault("address", "");
                a.remark = p.getOrDefault("remark", "");
                a.qq_number = p.getOrDefault("qq_number", "");
                a.zfb_number = p.getOrDefault("zfb_number", "");
                a.zfb_name = p.getOrDefault("zfb_name", "");
                addresses.put(u.id, a);
                return ok("保存成功", a);
            }
            case "/api/sysconfig/get_sys_units": {
                JsonArray a = new JsonArray();
                for (Map<String, String> m : s.sys_units) a.add(o("tab", m.get("tab"), "value", m.get("value").startsWith("/") ? url(m.get("value")) : m.get("value")));
                return ok(null, a);
            }
            case "/api/sysconfig/get_banner": {
                JsonArray a = new JsonArray();
                for (Map<String, Object> m : s.banners.getOrDefault(p.getOrDefault("ad_id", ""), Collections.emptyList())) {
                    int type = ((Number) m.get("url_type")).intValue();
                    String link = (String) m.get("url");
                    a.add(o("img", url((String) m.get("img")), "url", type == 1 ? url(link) : type == 2 ? current(goods.get(link)).id : link, "url_type", type));
                }
                return ok(null, a);
            }
            case "/api/sysconfig/get_user_center": {
                JsonArray a = new JsonArray();
                for (Map<String, String> m : s.user_center) a.add(o("img", url(m.get("img")), "content", m.get("content"), "url", url(m.get("url"))));
                return ok(null, a);
            }
            case "/api/goods/get_all_types":
                return ok(null, s.categories);
            case "/api/goods/get_goods_by_category": {
                String c = p.getOrDefault("category_id", "0");
                return ok(null, list(page(goods.values().stream().filter(x -> !x.ended && ("0".equals(c) || c.equals(x.category_id))).collect(Collectors.toList()), p), u));
            }
            case "/api/goods/get_hot_goods":
                return ok(null, list(page(goods.values().stream().filter(x -> !x.ended)
                        .sorted(Comparator.comparingLong(x -> -logOf(x).size())).collect(Collectors.toList()), p), u));
            case "/api/order/get_self_sales":
                return ok(null, list(page(goods.values().stream().filter(x -> !x.ended && count(u, x) > 0).collect(Collectors.toList()), p), u));
            case "/api/personal/get_collections":
                return ok(null, list(page(goods.values().stream().filter(x -> collected(u, x)).collect(Collectors.toList()), p), u));
            case "/api/goods/get_newest_orders":
                return ok(null, list(page(deals(null), p), u));
            case "/api/personal/collect_good":
                if (g == null) return err(1, "商品不存在");
                collections.add(u.id + "/" + g.id);
                return ok(null, null);
            case "/api/personal/del_collection":
                collections.remove(u.id + "/" + p.getOrDefault("good_id", ""));
                return ok(null, null);
            case "/api/goods/good_detail_info": {
                if (g == null) return err(1, "商品不存在");
                JsonArray banner = new JsonArray();
                for (String b : g.banner) banner.add(url(b));
                return ok(null, o("base_info", good(g, u), "new_good_id", g.next, "banner", banner));
            }
            case "/api/order/get_auction_log": {
                if (g == null) return err(1, "商品不存在");
                int ps = 0, zs = 0;
                JsonArray log = new JsonArray();
                for (Bid b : logOf(g)) {
                    User by = users.get(b.uid);
                    log.add(o("user_name", by.name, "city_name", by.city, "now_price", f(b.price)));
                    if (u != null && b.uid.equals(u.id)) { ps += b.p; zs += b.z; }
                }
                Auto a = auto(u, g);
                return ok(null, o("log_count", log.size(), "p_sum_cost", ps, "z_sum_cost", zs, "sale_status", g.ended ? 2 : 1,
                        "now_price", f(g.now), "now_owner", nameOf(g.owner), "sum_times", a == null ? 0 : a.sum, "left_times", a == null ? 0 : a.left, "log", log));
            }
            case "/api/order/do_auction": {
                if (g == null) return err(1, "商品不存在");
                if (g.ended) return err(1, "本期竞拍已结束");
                if (u.id.equals(g.owner)) return err(1, "您当前已领先");
                String e = bid(g, u, false);
                if (e != null) return err(2, e);
                autos.removeIf(a -> a.uid.equals(u.id) && a.good.equals(g.id));
                int n = toInt(p.get("up_range"), 1);
                if (n > 1) autos.add(auto(u.id, g.id, n, n - 1, false));
                autoBids(g);
                return ok("出价成功", null);
            }
            case "/api/order/get_good_order": {
                JsonArray a = new JsonArray();
                for (String id : p.getOrDefault("good_ids", "").split(",")) {
                    Good x = goods.get(id);
                    if (x != null) a.add(o("id", x.id, "status", x.ended ? 2 : 1, "now_price", f(x.now), "owner_name", nameOf(x.owner)));
                }
                return ok(null, a);
            }
            case "/api/order/get_one_newest": {
                List<Good> d = deals(null);
                if (d.isEmpty()) return err(1, "暂无成交");
                Good x = d.get(0);
                User w = users.get(x.owner);
                return ok(null, o("face_pic", url(w.face_pic), "content", "<font color=\"#FF5000\">" + w.name + "</font> 刚刚以 " + f(x.now) + " 元拍中 " + x.good_name));
            }
            case "/api/order/get_order_broadcast": {
                JsonArray a = new JsonArray();
                for (Good x : deals(null).subList(0, Math.min(10, deals(null).size()))) a.add("恭喜 " + nameOf(x.owner) + " 以 " + f(x.now) + " 元拍中 " + x.good_name);
                return ok(null, a);
            }
            case "/api/order/get_order_list": {
                int st = toInt(p.get("status"), 100);
                List<JsonObject> rows = new ArrayList<>();
                for (Good x : goods.values()) {
                    if (count(u, x) == 0 || (x.ended && u.id.equals(x.owner))) continue;
                    if (!x.ended && (st == 100 || st == 101)) rows.add(row(x, u, "", u.id, 6, 0));
                    if (x.ended && (st == 100 || st == 103)) rows.add(row(x, u, "", x.owner, 5, 0));
                }
                for (Order o : orders.values())
                    if (o.uid.equals(u.id) && o.kind.equals("auction") && (st == 100 || st == 102 || st == o.status)) rows.add(row(goods.get(o.good), u, o.id, o.uid, o.status, o.gw));
                rows.sort(Comparator.comparing(r -> -r.get("final_time").getAsLong()));
                return ok(null, page(rows, p));
            }
            case "/api/order/get_cj_orders": {
                int st = toInt(p.get("status"), 100);
                List<JsonObject> rows = new ArrayList<>();
                for (Order o : orders.values())
                    if (o.uid.equals(u.id) && o.kind.equals("cj") && (st == 100 || st == o.status)) rows.add(row(goods.get(o.good), u, o.id, o.uid, o.status, o.gw));
                Collections.reverse(rows);
                return ok(null, page(rows, p));
            }
            case "/api/order/cx_buy": {
                if (g == null || !g.ended || u.id.equals(g.owner) || count(u, g) == 0) return err(1, "该商品不能差价购买");
                if (g.is_dif_buy != 1) return err(1, "该商品不支持差价购买");
                Order o = null;
                for (Order x : orders.values()) if (x.kind.equals("cj") && x.uid.equals(u.id) && x.good.equals(g.id)) o = x;
                if (o != null && o.status != 0) return err(1, "您已差价购买过该商品");
                if (o == null) {
                    int spent = 0;
                    for (Bid b : logOf(g)) if (b.uid.equals(u.id)) spent += b.p + b.z;
                    o = new Order();
                    o.id = id(); o.uid = u.id; o.good = g.id; o.kind = "cj"; o.gw = Math.min(u.g_balance, spent);
                    orders.put(o.id, o);
                }
                JsonObject d = detail(o, u);
                d.addProperty("is_gw_price_lock", 0);
                return ok(null, d);
            }
            case "/api/order/order_detail": {
                Order o = orders.get(p.getOrDefault("order_id", ""));
                if (o == null || !o.uid.equals(u.id)) return err(1, "订单不存在");
                return ok(null, detail(o, u));
            }
            case "/api/order/sure_order": {
                Order o = orders.get(p.getOrDefault("order_id", ""));
                if (o == null || !o.uid.equals(u.id)) return err(1, "订单不存在");
                if (o.status != 2) return err(1, "该订单当前不能签收");
                o.status = 3;
                return ok("已确认签收", null);
            }
            case "/api/show/get_shows":
                return ok(null, shows(page(shows(x -> true), p)));
            case "/api/show/get_my_shows":
                return ok(null, shows(page(shows(x -> x.uid.equals(u.id)), p)));
            case "/api/show/get_shows_by_good_id":
                if (g == null) return err(1, "商品不存在");
                return ok(null, shows(page(shows(x -> goods.get(x.good).pid.equals(g.pid)), p)));
            case "/api/show/get_old_orders": {
                if (g == null) return err(1, "商品不存在");
                JsonArray a = new JsonArray();
                for (Good x : page(deals(g.pid), p)) {
                    User w = users.get(x.owner);
                    String oid = x.id;
                    for (Order o : orders.values()) if (o.kind.equals("auction") && o.good.equals(x.id)) oid = o.id;
                    a.add(o("order_id", oid, "user_name", w.name, "face_pic", url(w.face_pic), "price", f(x.price), "final_price", f(x.now), "final_time", String.valueOf(x.finalTime)));
                }
                return ok(null, a);
            }
            case "/api/show/create_one_show": {
                Order o = orders.get(p.getOrDefault("order_id", ""));
                if (o == null || !o.uid.equals(u.id)) return err(1, "订单不存在");
                if (o.status != 3) return err(1, "该订单当前不能晒单");
                if (p.getOrDefault("contents", "").isEmpty()) return err(1, "请填写晒单内容");
                Show h = new Show();
                h.id = id(); h.uid = u.id; h.good = o.good; h.order = o.id; h.contents = p.get("contents");
                h.img = p.getOrDefault("img", ""); h.ago = System.currentTimeMillis() / 1000;
                shows.add(h);
                o.status = 5;
                return ok("晒单成功", null);
            }
            case "/api/message/get_user_message":
                return ok(null, messages.stream().filter(m -> m.uid.equals(u.id)).sorted(Comparator.comparingLong(m -> -m.ago)).map(this::msg).collect(Collectors.toList()));
            case "/api/message/get_notice":
                return ok(null, messages.stream().filter(m -> m.uid.isEmpty()).sorted(Comparator.comparingLong(m -> -m.ago)).map(this::msg).collect(Collectors.toList()));
            case "/api/message/read_message":
                for (Msg m : messages) if (m.uid.equals(u.id) && m.id.equals(p.get("message_id"))) m.is_read = 1;
                return ok(null, null);
            case "/api/message/get_new_count":
                return ok(null, o("msg_count", messages.stream().filter(m -> m.uid.equals(u.id) && m.is_read == 0).count()));
            case "/api/personal/get_balance_record": {
                String t = p.getOrDefault("type", "1");
                return ok(null, records.stream().filter(r -> r.uid.equals(u.id) && (t.equals("1") || t.equals("2") == r.value.startsWith("+")))
                        .sorted(Comparator.comparingLong(r -> -r.ago)).map(r -> o("remark", r.remark, "addtime", String.valueOf(r.ago), "balance_value", r.value))
                        .collect(Collectors.toList()));
            }
            case "/api/payment/index": {
                double price = toDouble(p.get("price"));
                if (!(price > 0)) return err(1, "请输入正确的金额");
                return ok(null, String.valueOf((long) Math.floor(price * s.coin_rate)));
            }
            case "/api/payment/do_order": {
                Pay pay = new Pay();
                pay.uid = u.id; pay.type = toInt(p.get("type"), 0); pay.price = toDouble(p.get("price"));
                pay.order = p.get("order_id"); pay.good = p.get("good_id"); pay.config = p.get("config_id");
                if (!(pay.price > 0)) return err(1, "金额错误");
                Order o = orders.get(pay.order == null ? "" : pay.order);
                if (pay.type == 2 || pay.type == 4) {
                    if (o == null || !o.uid.equals(u.id) || o.status != 0 || !o.kind.equals(pay.type == 2 ? "auction" : "cj")) return err(1, "订单不能支付");
                } else if (pay.type == 3) {
                    if (g == null || cfg(pay.config) == null) return err(1, "保赔方案不存在");
                } else if (pay.type != 1) {
                    return err(1, "支付类型错误");
                }
                pay.transid = "T" + System.currentTimeMillis() + id();
                pays.put(pay.transid, pay);
                return ok(null, o("transid", pay.transid));
            }
            case "/api/payment/pay_notice_haibei": {
                Pay pay = pays.get(p.getOrDefault("ordersn", ""));
                return pay == null ? err(1, "订单不存在") : err(1, "未支付");
            }
            case "/api/order/get_back_sale": {
                Good x = current(goods.get(s.back_sale.good));
                if (x.ended) return err(1, "暂无保赔商品");
                return ok(null, o("good_id", x.id, "good_pic", url(x.img), "good_name", x.good_name, "now_price", f(x.now), "back_config", s.back_sale.configs));
            }
            case "/api/personal/get_is_show_bcak": {
                boolean open = s.sys_units.stream().anyMatch(m -> m.get("tab").equals("is_back_open") && m.get("value").equals("1"));
                return ok(null, open && !current(goods.get(s.back_sale.good)).ended ? 1 : 0);
            }
            case "/api/order/do_back_auction": {
                Cfg c = cfg(p.get("config_id"));
                if (g == null || c == null) return err(1, "保赔方案不存在");
                if (pays.values().stream().noneMatch(x -> x.paid && x.type == 3 && x.uid.equals(u.id) && g.id.equals(x.good) && c.id.equals(x.config)))
                    return err(1, "未支付");
                Good x = current(g);
                if (x.ended) return err(1, "本期竞拍已结束");
                Auto a = auto(u.id, x.id, toInt(c.auc_number, 0), toInt(c.auc_number, 0), true);
                a.cfg = c;
                autos.add(a);
                autoBids(x);
                return ok("保赔方案已生效", x.id);
            }
            default:
                return null;
        }
    }

    private void tick() {
        long now = System.currentTimeMillis();
        for (Good g : new ArrayList<>(goods.values())) {
            if (g.ended || g.endAt > now) continue;
            if (g.owner == null) { g.endAt = now + g.duration * 1000L; continue; }
            g.ended = true;
            g.finalTime = g.endAt / 1000;
            Order o = new Order();
            o.id = id(); o.uid = g.owner; o.good = g.id; o.kind = "auction";
            orders.put(o.id, o);
            Msg m = new Msg();
            m.id = id(); m.uid = g.owner; m.title = "拍中通知"; m.content = "恭喜您以 " + f(g.now) + " 元拍中 " + g.good_name + "，请尽快付款。"; m.ago = g.finalTime;
            messages.add(m);
            for (Auto a : autos) {
                if (!a.good.equals(g.id) || !a.plan || a.uid.equals(g.owner)) continue;
                int back = toInt(a.cfg.ret_number, 0);
                users.get(a.uid).z_balance += back;
                record(a.uid, "保赔返还 " + g.good_name, "+" + back);
            }
            autos.removeIf(a -> a.good.equals(g.id));
            Good n = G.fromJson(G.toJson(g), Good.class);
            n.id = id(); n.ended = false; n.owner = null; n.next = null; n.now = n.start_price; n.endAt = now + n.duration * 1000L;
            goods.put(n.id, n);
            g.next = n.id;
        }
    }

    private String bid(Good g, User u, boolean free) {
        int cost = free ? 0 : g.service_price;
        if (u.z_balance + u.p_balance < cost) return "拍币不足，请先充值";
        int z = Math.min(u.z_balance, cost);
        u.z_balance -= z;
        u.p_balance -= cost - z;
        g.now = round(g.now + g.up_range);
        g.owner = u.id;
        g.endAt = System.currentTimeMillis() + g.tol_buytime * 1000L;
        bids.add(bid(g.id, u.id, g.now, System.currentTimeMillis() / 1000, cost - z, z));
        if (cost > 0) record(u.id, "竞拍 " + g.good_name, "-" + cost);
        return null;
    }

    private void autoBids(Good g) {
        for (boolean again = true; again; ) {
            again = false;
            for (Auto a : autos) {
                if (!a.good.equals(g.id) || a.left <= 0 || a.uid.equals(g.owner)) continue;
                a.left--;
                if (bid(g, users.get(a.uid), a.plan) == null) { again = true; break; }
                a.left = 0;
            }
        }
    }

    private JsonObject good(Good g, User u) {
        JsonObject j = o("id", g.id, "good_name", g.good_name, "category_id", g.category_id, "img", url(g.img), "price", f(g.price),
                "now_price", g.now, "owner_name", nameOf(g.owner), "is_on_sale", g.ended ? 2 : 1, "is_collected", collected(u, g) ? 1 : 0,
                "countdown", g.ended ? 0 : Math.max(0, (g.endAt - System.currentTimeMillis() + 999) / 1000), "tol_buytime", g.tol_buytime,
                "final_price", f(g.now), "final_time", String.valueOf(g.ended ? g.finalTime : g.endAt / 1000), "start_price", f(g.start_price),
                "service_price", String.valueOf(g.service_price), "up_range", f(g.up_range), "back_rate", g.back_rate, "is_dif_buy", g.is_dif_buy);
        if (g.next != null) j.addProperty("new_good_id", g.next);
        return j;
    }

    private JsonObject row(Good g, User u, String orderId, String uid, int status, double gw) {
        JsonObject j = good(g, u);
        j.addProperty("order_id", orderId);
        j.addProperty("uid", uid);
        j.addProperty("status", status);
        j.addProperty("order_count", String.valueOf(count(u, g)));
        j.addProperty("gw_price", gw);
        if (orders.containsKey(orderId) && orders.get(orderId).kind.equals("cj")) j.addProperty("final_price", f(g.price));
        return j;
    }

    private JsonObject detail(Order o, User u) {
        Good g = goods.get(o.good);
        Addr a = addresses.get(u.id);
        boolean cj = o.kind.equals("cj");
        return o("order_id", o.id, "good_id", g.id, "good_name", g.good_name, "good_pic", url(g.img), "price", g.price, "final_price", cj ? g.price : g.now,
                "gw_price", o.gw, "status", o.status, "type", cj ? 4 : 2, "consignee", a == null ? "" : a.name, "user_name", a == null ? "" : a.name,
                "c_phone", a == null ? "" : a.phone, "address", a == null ? "" : (a.area + " " + a.address).trim());
    }

    private JsonObject profile(User u, boolean isNew) {
        return o("id", u.id, "name", u.name, "phone", u.phone == null ? "" : u.phone, "face_pic", url(u.face_pic), "alisa", "u" + u.id,
                "is_new_user", isNew, "z_balance", String.valueOf(u.z_balance), "p_balance", String.valueOf(u.p_balance), "g_balance", num(u.g_balance));
    }

    private JsonObject msg(Msg m) {
        return o("id", m.id, "title", m.title, "content", m.content, "addtime", String.valueOf(m.ago), "is_read", m.is_read);
    }

    private List<Show> shows(java.util.function.Predicate<Show> f) {
        return shows.stream().filter(f).sorted(Comparator.comparingLong(h -> -h.ago)).collect(Collectors.toList());
    }

    private JsonArray shows(List<Show> l) {
        JsonArray a = new JsonArray();
        for (Show h : l) {
            User w = users.get(h.uid);
            String img = Arrays.stream(h.img.split(",")).filter(x -> !x.isEmpty()).map(this::url).collect(Collectors.joining(","));
            a.add(o("user_name", w.name, "face_pic", url(w.face_pic), "addtime", String.valueOf(h.ago), "good_name", goods.get(h.good).good_name, "contents", h.contents, "img", img));
        }
        return a;
    }

    private JsonArray list(List<Good> l, User u) {
        JsonArray a = new JsonArray();
        for (Good g : l) a.add(good(g, u));
        return a;
    }

    private List<Good> deals(String pid) {
        return goods.values().stream().filter(x -> x.ended && (pid == null || pid.equals(x.pid)))
                .sorted(Comparator.comparingLong(x -> -x.finalTime)).collect(Collectors.toList());
    }

    private List<Bid> logOf(Good g) {
        List<Bid> l = bids.stream().filter(b -> b.good.equals(g.id)).collect(Collectors.toList());
        Collections.reverse(l);
        return l;
    }

    private int count(User u, Good g) {
        return u == null ? 0 : (int) bids.stream().filter(b -> b.good.equals(g.id) && b.uid.equals(u.id)).count();
    }

    private boolean collected(User u, Good g) { return u != null && collections.contains(u.id + "/" + g.id); }

    private Good current(Good g) {
        while (g.next != null && goods.containsKey(g.next)) g = goods.get(g.next);
        return g;
    }

    private Auto auto(User u, Good g) {
        for (Auto a : autos) if (u != null && a.uid.equals(u.id) && a.good.equals(g.id)) return a;
        return null;
    }

    private static Auto auto(String uid, String good, int sum, int left, boolean plan) {
        Auto a = new Auto();
        a.uid = uid; a.good = good; a.sum = sum; a.left = left; a.plan = plan;
        return a;
    }

    private Cfg cfg(String id) {
        for (Cfg c : s.back_sale.configs) if (c.id.equals(id)) return c;
        return null;
    }

    private boolean code(Map<String, String> p) {
        String c = codes.get(p.getOrDefault("phone", ""));
        return c != null && c.equals(p.get("code"));
    }

    private User byPhone(String phone) {
        for (User u : users.values()) if (phone.equals(u.phone)) return u;
        return null;
    }

    private User newUser(String name, String face) {
        User n = new User();
        n.id = id(); n.name = name; n.face_pic = face; n.city = "未知"; n.z_balance = s.new_user_gift;
        users.put(n.id, n);
        record(n.id, "新用户注册赠送", "+" + s.new_user_gift);
        return n;
    }

    private void record(String uid, String remark, String value) {
        Rec r = new Rec();
        r.uid = uid; r.remark = remark; r.value = value; r.ago = System.currentTimeMillis() / 1000;
        records.add(r);
    }

    private static Bid bid(String good, String uid, double price, long time, int p, int z) {
        Bid b = new Bid();
        b.good = good; b.uid = uid; b.price = price; b.time = time; b.p = p; b.z = z;
        return b;
    }

    private String nameOf(String uid) { return uid == null ? "" : users.get(uid).name; }

    private String id() { return String.valueOf(++seq); }

    private String url(String path) { return path == null || path.isEmpty() || path.startsWith("http") ? path : base + path; }

    private static <T> List<T> page(List<T> l, Map<String, String> p) {
        int size = Math.max(1, toInt(p.get("size"), 10)), from = Math.max(0, toInt(p.get("page"), 1) - 1) * size;
        return from >= l.size() ? Collections.emptyList() : l.subList(from, Math.min(l.size(), from + size));
    }

    private static JsonObject ok(String msg, Object data) {
        JsonObject r = o("errcode", 0, "errmsg", msg);
        r.add("data", data == null ? JsonNull.INSTANCE : data instanceof JsonElement ? (JsonElement) data : G.toJsonTree(data));
        return r;
    }

    private static JsonObject err(int code, String msg) { return o("errcode", code, "errmsg", msg); }

    private static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2)
            j.add((String) kv[i], kv[i + 1] == null ? JsonNull.INSTANCE : kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : G.toJsonTree(kv[i + 1]));
        return j;
    }

    private static double round(double d) { return Math.round(d * 100) / 100.0; }

    private static String f(double d) { return String.format(Locale.US, "%.2f", d); }

    private static String num(double d) { return d == Math.floor(d) ? String.valueOf((long) d) : f(d); }

    private static int toInt(String v, int def) {
        try { return Integer.parseInt(v.trim()); } catch (RuntimeException e) { return def; }
    }

    private static double toDouble(String v) {
        try { return Double.parseDouble(v.trim()); } catch (RuntimeException e) { return Double.NaN; }
    }

    private static void parse(String q, Map<String, String> m) {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }

    private static byte[] png(int rgb) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(out);
        d.write(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10});
        chunk(d, "IHDR", ByteBuffer.allocate(13).putInt(16).putInt(16).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        byte[] raw = new byte[16 * 49];
        for (int i = 0; i < raw.length; i++) {
            int x = i % 49;
            raw[i] = x == 0 ? 0 : (byte) (rgb >> (16 - 8 * ((x - 1) % 3)));
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream dz = new DeflaterOutputStream(z)) { dz.write(raw); }
        chunk(d, "IDAT", z.toByteArray());
        chunk(d, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 c = new CRC32();
        c.update(t);
        c.update(data);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        d.writeInt((int) c.getValue());
    }
}
