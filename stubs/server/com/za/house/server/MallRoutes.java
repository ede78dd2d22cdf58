// Part of the stand-in for the app's server: the points mall (goods, orders, addresses), sign-in, points and coupons.
package com.za.house.server;

import static com.za.house.server.StubServer.FAIL;
import static com.za.house.server.StubServer.filter;
import static com.za.house.server.StubServer.find;
import static com.za.house.server.StubServer.now;
import static com.za.house.server.StubServer.obj;
import static com.za.house.server.StubServer.objects;
import static com.za.house.server.StubServer.pick;
import static com.za.house.server.StubServer.status;
import static com.za.house.server.StubServer.today;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.za.house.server.StubServer.Fail;
import com.za.house.server.StubServer.Q;

import java.time.LocalDate;
import java.util.Collections;
import java.util.List;

class MallRoutes {

    private static final String[] SHIPPING = {"待发货", "待收货", "已完成"};

    static void add(StubServer s) {
        s.auth("Good/goodsindex", q -> {
            JSONArray cats = new JSONArray();
            for (JSONObject c : objects(s.seed.getJSONArray("goods_cats"))) {
                cats.add(obj("id", c.getIntValue("id"), "name", c.getString("name"),
                        "t_goods", goods(s, q.u, filter(all(s), g -> g.getIntValue("cat_id") == c.getIntValue("id")))));
            }
            return obj("goods", cats);
        });
        s.auth("Good/goodsearch", q -> obj("goods", goods(s, q.u, filter(all(s), g -> g.getString("name").contains(q.s("name"))))));
        s.auth("Good/gooddetail", q -> {
            JSONObject g = good(s, q.i("id", 0));
            JSONObject r = item(s, q.u, g);
            r.putAll(pick(g, "is_real", "stock", "expire", "content", "cat_id"));
            return obj("goods", r, "goods_related", goods(s, q.u, filter(all(s), o -> o != g)));
        });
        s.auth("Good/changecollect", q -> {
            JSONObject g = good(s, q.i("goods_id", 0));
            JSONArray c = q.u.getJSONArray("goods_collects");
            boolean had = c.remove(g.getInteger("id"));
            if (!had) {
                c.add(g.getInteger("id"));
            }
            throw new StubServer.Done(had ? "已取消收藏" : "收藏成功", obj("collect", had ? 0 : 1));
        });
        s.auth("Good/collectgoods", q -> {
            JSONArray list = new JSONArray();
            for (Object id : q.u.getJSONArray("goods_collects")) {
                JSONObject g = good(s, (Integer) id);
                JSONObject o = pick(g, "id:goods_id", "name", "integral", "expire");
                o.put("img", s.abs(g.getString("img")));
                o.put("frequency", frequency(s, g));
                o.put("expire", LocalDate.parse(g.getString("expire")).isBefore(LocalDate.now()) ? 1 : 0);
                list.add(0, o);
            }
            return obj("collectList", list);
        });

        // orders
        s.auth("Good/orderfill", q -> {
            JSONObject g = good(s, q.i("goods_id", 0));
            JSONObject r = pick(g, "id:goods_id", "name:goods_name", "integral", "is_real", "stock");
            r.put("img_url", s.abs(g.getString("img")));
            r.put("numbers", 1);
            r.put("my_integrals", q.u.getIntValue("integrals"));
            JSONObject def = find(objects(q.u.getJSONArray("addresses")), "is_default", 1);
            if (def != null) {
                r.putAll(pick(address(s, def), "name", "mobile", "last_addres:address"));
            }
            return obj("List", r);
        });
        s.auth("Good/orderset", q -> {
            JSONObject g = good(s, q.i("goods_id", 0));
            int n = q.i("numbers", 1), total = g.getIntValue("integral") * n;
            boolean real = g.getIntValue("is_real") == 1;
            if (n < 1 || n > g.getIntValue("stock")) {
                throw new Fail(FAIL, "库存不足");
            }
            if (real && (q.s("name").isEmpty() || q.s("mobile").isEmpty() || q.s("address").isEmpty())) {
                throw new Fail(FAIL, "请选择收货地址");
            }
            if (q.u.getIntValue("integrals") < total) {
                throw new Fail(FAIL, "积分不足");
            }
            g.put("stock", g.getIntValue("stock") - n);
            s.exchanged.merge(g.getIntValue("id"), n, Integer::sum);
            int id = s.nextId();
            JSONObject o = obj("id", id, "order_sn", "ZT" + LocalDate.now().toString().replace("-", "") + id, "goods_id", g.getIntValue("id"),
                    "goods_name", g.getString("name"), "img_url", s.abs(g.getString("img")), "integral", total, "numbers", n, "is_real", real ? 1 : 0,
                    "message", q.s("message"), "name", q.s("name"), "mobile", q.s("mobile"), "address", q.s("address"), "add_time", now(),
                    "shipping_status", real ? 0 : 2, "shipping_name", "", "shipping_id", "", "expire", g.getString("expire"));
            if (!real) {
                o.put("card_num", String.valueOf(1000000000L + id * 7919L));
                o.put("pass", Integer.toHexString(id * 40503).toUpperCase());
                o.put("send_time", now());
            }
            q.u.getJSONArray("orders").add(o);
            s.points(q.u, -total, "兑换" + g.getString("name"));
            return obj("info", obj("id", id, "order_sn", o.getString("order_sn"), "goods_name", g.getString("name"), "integral", total,
                    "numbers", n, "is_real", o.getIntValue("is_real"), "integrals", q.u.getIntValue("integrals")));
        });
        // type: absent, 0 or 1 all; 2 to ship; 3 to receive; 4 done
        s.auth("Good/my_order", q -> {
            int type = q.i("type", 0);
            JSONArray list = new JSONArray();
            for (JSONObject o : filter(objects(q.u.getJSONArray("orders")), o -> type < 2 || o.getIntValue("shipping_status") == type - 2)) {
                JSONObject r = pick(o, "id", "is_real", "order_sn", "add_time", "img_url", "goods_name", "integral", "numbers", "shipping_name", "shipping_id");
                r.put("shipping_status", SHIPPING[o.getIntValue("shipping_status")]);
                list.add(0, r);
            }
            return obj("orderList", list);
        });
        s.auth("Good/orderdetail", q -> {
            JSONObject o = find(objects(q.u.getJSONArray("orders")), "id", q.i("id", 0));
            if (o == null) {
                throw new Fail(FAIL, "订单不存在");
            }
            JSONObject info = new JSONObject(true);
            info.putAll(o);
            if (o.getIntValue("is_real") == 1) {
                info.put("shipping_status", SHIPPING[o.getIntValue("shipping_status")]);
            } else {
                info.put("shipping", SHIPPING[o.getIntValue("shipping_status")]);
                info.put("effective", o.getString("expire"));
                info.put("expired", LocalDate.parse(o.getString("expire")).isBefore(LocalDate.now()) ? 1 : 0);
            }
            return obj("is_real", o.getIntValue("is_real"), "info", info);
        });
        s.auth("Good/changerecord", q -> obj("changelog", changes(s, q.u, "", "detail")));
        s.auth("Good/changesearch", q -> obj("changelog", changes(s, q.u, q.s("name"), "name")));

        // addresses
        s.auth("Good/my_address", q -> {
            JSONArray list = new JSONArray();
            for (JSONObject a : objects(q.u.getJSONArray("addresses"))) {
                list.add(address(s, a));
            }
            return obj("city", list);
        });
        s.auth("Good/add_address", q -> {
            return saveAddress(q, null, s);
        });
        s.auth("Good/ediAddress", q -> saveAddress(q, mustAddress(q), s));
        s.auth("Good/delAddress", q -> {
            JSONObject a = mustAddress(q);
            JSONArray all = q.u.getJSONArray("addresses");
            all.remove(a);
            if (a.getIntValue("is_default") == 1 && !all.isEmpty()) {
                all.getJSONObject(0).put("is_default", 1);
            }
            return status(1);
        });
        s.route("Good/selectcity", q -> {
            int parent = q.i("region_id", 1);
            JSONArray list = new JSONArray();
            for (JSONObject r : filter(objects(s.seed.getJSONArray("regions")), r -> r.getIntValue("parent_id") == parent)) {
                list.add(pick(r, "region_id", "region_name", "parent_id"));
            }
            return obj("city", list);
        });

        // sign-in and points
        s.auth("Good/signintegral", q -> {
            JSONArray rewards = s.seed.getJSONArray("sign_rewards"), days = new JSONArray();
            for (int i = 0; i < rewards.size(); i++) {
                days.add(obj("number", i + 1, "total", rewards.getIntValue(i)));
            }
            JSONObject t = s.seed.getJSONObject("tasks");
            return obj("uid", q.u.getIntValue("uid"), "integrals", q.u.getIntValue("integrals"), "continuous", continuous(q.u),
                    "is_sign", q.u.getJSONArray("signs").contains(today()) ? 1 : 0, "sign_continuity", days,
                    "new_task", tasks(s, q.u, t.getJSONArray("new_task")), "growing_task", tasks(s, q.u, t.getJSONArray("growing_task")));
        });
        s.auth("Good/addsignint", q -> {
            if (q.u.getJSONArray("signs").contains(today())) {
                throw new Fail(FAIL, "今天已经签到过了");
            }
            q.u.getJSONArray("signs").add(today());
            JSONArray rewards = s.seed.getJSONArray("sign_rewards");
            int get = rewards.getIntValue(Math.min(continuous(q.u), rewards.size()) - 1);
            s.points(q.u, get, "每日签到");
            return obj("get", String.valueOf(get), "continuous", continuous(q.u));
        });
        s.auth("Good/myintegrals", q -> {
            List<JSONObject> log = objects(q.u.getJSONArray("ilog"));
            Collections.reverse(log);
            return obj("integrals", q.u.getIntValue("integrals"), "integrals_log", log);
        });

        // coupons
        s.auth("user/coupon", q -> {
            JSONArray gotOwner = new JSONArray(), gotOther = new JSONArray(), notOwner = new JSONArray(), notOther = new JSONArray();
            for (JSONObject c : objects(s.seed.getJSONArray("coupons"))) {
                int st = couponStatus(s, c.getIntValue("id"), q.u);
                boolean got = q.u.getJSONObject("coupons").containsKey(c.getString("id"));
                if (!got && st == 2) {
                    continue;
                }
                JSONObject o = pick(c, "id", "discount", "name", "intro", "start_date", "end_date");
                o.put("status", st);
                o.put("link_path", s.abs("/web/coupon?id=" + c.getIntValue("id")));
                boolean owner = c.getIntValue("owner") == 1;
                (got ? (owner ? gotOwner : gotOther) : (owner ? notOwner : notOther)).add(o);
            }
            return obj("get_list", obj("owner", gotOwner, "no_owner", gotOther), "nget_list", obj("owner", notOwner, "no_owner", notOther));
        });
        s.auth("user/getCoupon", q -> {
            JSONObject c = find(objects(s.seed.getJSONArray("coupons")), "id", q.i("id", 0));
            if (c == null) {
                throw new Fail(FAIL, "优惠券不存在");
            }
            if (q.u.getJSONObject("coupons").containsKey(c.getString("id"))) {
                throw new Fail(FAIL, "您已领取过该优惠券");
            }
            if (couponStatus(s, c.getIntValue("id"), q.u) == 2) {
                throw new Fail(FAIL, "优惠券已过期");
            }
            q.u.getJSONObject("coupons").put(c.getString("id"), 0);
            s.message(q.u, 4, "领取优惠券", "您已领取" + c.getString("name"), "优惠", c.getString("discount"));
            return status(1);
        });
    }

    /** 0 unused, 1 used, 2 expired. */
    static int couponStatus(StubServer s, int id, JSONObject u) {
        JSONObject c = find(objects(s.seed.getJSONArray("coupons")), "id", id);
        if (LocalDate.parse(c.getString("end_date")).isBefore(LocalDate.now())) {
            return 2;
        }
        Integer st = u.getJSONObject("coupons").getInteger(String.valueOf(id));
        return st == null ? 0 : st;
    }

    private static List<JSONObject> all(StubServer s) {
        return objects(s.seed.getJSONArray("goods"));
    }

    private static JSONObject good(StubServer s, int id) {
        JSONObject g = find(all(s), "id", id);
        if (g == null) {
            throw new Fail(FAIL, "商品不存在");
        }
        return g;
    }

    private static int frequency(StubServer s, JSONObject g) {
        return s.exchanged.getOrDefault(g.getIntValue("id"), 0);
    }

    /** A goods item as lists read it: img for the mall and search, img_url for related goods. */
    private static JSONObject item(StubServer s, JSONObject u, JSONObject g) {
        JSONObject o = pick(g, "id", "name", "integral");
        o.put("img", s.abs(g.getString("img")));
        o.put("img_url", s.abs(g.getString("img")));
        o.put("frequency", frequency(s, g));
        o.put("collect", u.getJSONArray("goods_collects").contains(g.getInteger("id")) ? 1 : 0);
        return o;
    }

    private static JSONArray goods(StubServer s, JSONObject u, List<JSONObject> gs) {
        JSONArray r = new JSONArray();
        for (JSONObject g : gs) {
            r.add(item(s, u, g));
        }
        return r;
    }

    private static JSONArray changes(StubServer s, JSONObject u, String name, String nameKey) {
        JSONArray r = new JSONArray();
        for (JSONObject o : filter(objects(u.getJSONArray("orders")), o -> o.getString("goods_name").contains(name))) {
            r.add(0, obj("img_url", o.getString("img_url"), nameKey, o.getString("goods_name"), "total", "-" + o.getIntValue("integral"),
                    "add_time", o.getString("add_time"), "id", o.getIntValue("id")));
        }
        return r;
    }

    private static JSONObject mustAddress(Q q) {
        JSONObject a = find(objects(q.u.getJSONArray("addresses")), "id", q.i("id", 0));
        if (a == null) {
            throw new Fail(FAIL, "地址不存在");
        }
        return a;
    }

    /** Adds (a null) or edits an address; the first one, or one marked so, is the default. */
    private static Object saveAddress(Q q, JSONObject a, StubServer s) {
        if (q.s("name").isEmpty() || !q.s("mobile").matches("1\\d{10}") || q.s("address").isEmpty()) {
            throw new Fail(FAIL, "请填写完整的收货信息");
        }
        if (a == null) {
            a = obj("id", s.nextId());
            q.u.getJSONArray("addresses").add(a);
        }
        for (String k : new String[]{"name", "mobile", "province", "city", "districtn", "address"}) {
            a.put(k, q.s(k));
        }
        JSONArray all = q.u.getJSONArray("addresses");
        boolean def = q.i("is_default", 0) == 1 || all.size() == 1;
        if (def) {
            for (JSONObject o : objects(all)) {
                o.put("is_default", 0);
            }
        }
        a.put("is_default", def ? 1 : a.getIntValue("is_default"));
        return status(1);
    }

    /** An address with its full text: region names (when given as ids) and the street. */
    private static JSONObject address(StubServer s, JSONObject a) {
        JSONObject r = pick(a, "id", "name", "mobile", "province", "city", "districtn", "address", "is_default");
        StringBuilder full = new StringBuilder();
        for (String k : new String[]{"province", "city", "districtn"}) {
            JSONObject reg = find(objects(s.seed.getJSONArray("regions")), "region_id", a.getString(k));
            full.append(reg != null ? reg.getString("region_name") : a.getString(k));
        }
        r.put("last_addres", full.append(a.getString("address")).toString());
        return r;
    }

    /** Days signed in a row, up to today (or yesterday when today is not signed yet). */
    private static int continuous(JSONObject u) {
        JSONArray signs = u.getJSONArray("signs");
        LocalDate d = LocalDate.now();
        if (!signs.contains(d.toString())) {
            d = d.minusDays(1);
        }
        int n = 0;
        while (signs.contains(d.toString())) {
            n++;
            d = d.minusDays(1);
        }
        return n;
    }

    /** Tasks with their state: status 1 once done. */
    private static JSONArray tasks(StubServer s, JSONObject u, JSONArray list) {
        JSONArray r = new JSONArray();
        for (JSONObject t : objects(list)) {
            JSONObject o = pick(t, "id", "name", "total");
            o.put("img_url", s.abs(t.getString("img_url")));
            int st = u.getJSONArray("tasks").contains(t.getInteger("id")) ? 1 : 0;
            o.put("status", st);
            o.put("number", st == 1 ? "已完成" : "去完成");
            r.add(o);
        }
        return r;
    }
}
