// Part of the stand-in for the app's server: home, buildings, posters, news, commission, recommending and customers.
package com.za.house.server;

import static com.za.house.server.StubServer.FAIL;
import static com.za.house.server.StubServer.filter;
import static com.za.house.server.StubServer.find;
import static com.za.house.server.StubServer.now;
import static com.za.house.server.StubServer.obj;
import static com.za.house.server.StubServer.objects;
import static com.za.house.server.StubServer.page;
import static com.za.house.server.StubServer.pick;
import static com.za.house.server.StubServer.status;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.za.house.server.StubServer.Fail;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class HouseRoutes {

    static void add(StubServer s) {
        s.route("index/index", q -> {
            JSONObject city = city(s, q.s("region_name"));
            int cid = city.getIntValue("region_id");
            JSONArray ads = new JSONArray();
            for (JSONObject a : objects(s.seed.getJSONArray("ads"))) {
                JSONObject ad = pick(a, "link_url", "pic_path", "type", "pid");
                ad.put("link_url", s.abs(a.getString("link_url")));
                ad.put("pic_path", s.abs(a.getString("pic_path")));
                ads.add(ad);
            }
            JSONArray regions = new JSONArray();
            for (JSONObject p : objects(s.seed.getJSONArray("provinces"))) {
                regions.add(obj("province", p.getString("province"), "cityList", p.getJSONArray("cities")));
            }
            return obj("positioningCity", city.getString("region_name"), "positioningCityId", cid, "regionList", regions, "adList", ads,
                    "hotProjectList", products(s, q.u, filter(projects(s), p -> p.getIntValue("city_id") == cid && p.getIntValue("hot") == 1)),
                    "promotionProjectList", products(s, q.u, filter(projects(s), p -> p.getIntValue("city_id") == cid && p.getIntValue("promotion") == 1)));
        });
        s.route("index/cityList", q -> obj("regionList", cities(s)));
        s.route("index/projectList", q -> {
            int type = q.i("type", 0), region = q.i("region_id", 0);
            String name = q.s("name");
            List<JSONObject> l = filter(projects(s), p -> (type != 1 || p.getIntValue("hot") == 1) && (type != 2 || p.getIntValue("promotion") == 1)
                    && (region == 0 || p.getIntValue("city_id") == region) && p.getString("name").contains(name));
            return obj("projectList", products(s, q.u, page(l, q.i("page", 1), q.i("limit", 6))), "count", l.size());
        });
        s.auth("index/projectCollect", q -> {
            JSONObject p = project(s, q.i("pid", 0));
            JSONArray c = q.u.getJSONArray("collects");
            c.remove(p.getInteger("id"));
            if (q.i("is_collect", 0) == 1) {
                c.add(p.getInteger("id"));
            }
            return status(1);
        });
        s.auth("user/collectList", q -> {
            List<JSONObject> l = new ArrayList<>();
            for (Object id : q.u.getJSONArray("collects")) {
                l.add(project(s, (Integer) id));
            }
            Collections.reverse(l);
            return products(s, q.u, page(l, q.i("page", 1), q.i("limit", 10)));
        });
        s.route("project/detail", q -> {
            JSONObject p = project(s, q.i("id", 0));
            JSONObject info = pick(p, "id", "name", "room_name", "room_id", "address", "longitude", "latitude", "map_img", "sell_point", "tags_ids",
                    "price", "promotion_price", "tel", "raw_price", "show:lShow");
            info.put("map_img", s.abs(p.getString("map_img")));
            JSONArray banners = new JSONArray();
            for (Object b : p.getJSONArray("banners")) {
                banners.add(s.abs((String) b));
            }
            info.put("bannerList", banners);
            info.put("is_collect", collected(q.u, p));
            JSONArray htype = new JSONArray();
            for (JSONObject h : objects(p.getJSONArray("htype"))) {
                htype.add(obj("name", h.getString("name"), "description", h.getString("description"), "pic_path", s.abs(h.getString("pic_path"))));
            }
            return obj("info", info, "plan", p.getJSONArray("plan"), "htype", htype,
                    "rePlist", products(s, q.u, filter(projects(s), o -> o.getIntValue("city_id") == p.getIntValue("city_id") && o != p)));
        });
        s.route("project/sellDetail", q -> {
            JSONObject p = q.i("pid", 0) != 0 ? project(s, q.i("pid", 0)) : null;
            int region = p != null ? p.getIntValue("city_id") : q.i("region_id", 0);
            List<JSONObject> inCity = filter(projects(s), o -> o.getIntValue("city_id") == region);
            if (inCity.isEmpty()) {
                throw new Fail(FAIL, "该城市暂无楼盘");
            }
            if (p == null) {
                p = inCity.get(0);
            }
            JSONArray projectList = new JSONArray(), periodList = new JSONArray();
            // the project shown comes first
            projectList.add(pick(p, "id", "name"));
            for (JSONObject o : inCity) {
                if (o != p) {
                    projectList.add(pick(o, "id", "name"));
                }
            }
            for (JSONObject per : objects(p.getJSONArray("periods"))) {
                JSONArray bl = new JSONArray();
                for (JSONObject b : objects(per.getJSONArray("buildings"))) {
                    bl.add(pick(b, "id", "name"));
                }
                periodList.add(obj("id", per.getIntValue("id"), "name", per.getString("name"), "buildingList", bl));
            }
            JSONObject first = p.getJSONArray("periods").getJSONObject(0).getJSONArray("buildings").getJSONObject(0);
            return obj("projectList", projectList, "periodList", periodList, "roomList", floors(first));
        });
        s.route("project/screenBuilding", q -> {
            JSONObject p = project(s, q.i("pid", 0));
            JSONObject per = find(objects(p.getJSONArray("periods")), "id", q.i("period_id", 0));
            if (per == null) {
                throw new Fail(FAIL, "分期不存在");
            }
            List<JSONObject> bs = objects(per.getJSONArray("buildings"));
            JSONObject b = find(bs, "id", q.i("building_id", 0));
            return floors(b != null ? b : bs.get(0));
        });
        s.route("project/posterList", q -> {
            int region = q.i("region_id", 0);
            JSONArray r = new JSONArray();
            for (JSONObject c : cities(s)) {
                int cid = c.getIntValue("region_id");
                List<JSONObject> ps = filter(objects(s.seed.getJSONArray("posters")), o -> o.getIntValue("city_id") == cid);
                if ((region == 0 || region == cid) && !ps.isEmpty()) {
                    JSONArray pl = new JSONArray();
                    for (JSONObject o : ps) {
                        pl.add(obj("id", o.getIntValue("id"), "name", o.getString("name"), "poster", s.abs(o.getString("poster"))));
                    }
                    r.add(obj("region_name", c.getString("region_name"), "poster_list", pl));
                }
            }
            return r;
        });
        s.route("project/posterDetail", q -> {
            JSONObject o = find(objects(s.seed.getJSONArray("posters")), "id", q.i("id", 0));
            if (o == null) {
                throw new Fail(FAIL, "海报不存在");
            }
            String who = q.u == null ? "0" : q.u.getString("uid");
            return obj("poster", s.abs(o.getString("poster")), "qrcode", s.abs("/img/qr-poster-" + o.getIntValue("id") + "-" + who + ".png"));
        });
        s.route("article/alist", q -> {
            JSONArray ads = new JSONArray(), news = new JSONArray();
            for (JSONObject a : filter(objects(s.seed.getJSONArray("ads")), a -> a.getIntValue("type") == 1)) {
                ads.add(obj("pic_path", s.abs(a.getString("pic_path")), "link_url", s.abs(a.getString("link_url")), "type", a.getIntValue("type")));
            }
            for (JSONObject n : page(objects(s.seed.getJSONArray("news")), q.i("page", 1), q.i("limit", 10))) {
                JSONObject item = pick(n, "id", "title", "description", "pic_path", "add_date");
                item.put("pic_path", s.abs(n.getString("pic_path")));
                item.put("link_url", s.abs("/web/news?id=" + n.getIntValue("id")));
                news.add(item);
            }
            return obj("adList", q.i("page", 1) == 1 ? ads : new JSONArray(), "newsList", news);
        });

        // commission, computed from the user's customers: signed = to pay, paid, invalid
        s.auth("User/commission", q -> {
            JSONObject r = obj("wf_commission", commission(s, q.u, 5), "yf_commission", commission(s, q.u, 6), "wx_commission", commission(s, q.u, 2));
            r.put("total_commission", new BigDecimal(r.getJSONObject("wf_commission").getString("total"))
                    .add(new BigDecimal(r.getJSONObject("yf_commission").getString("total"))).toPlainString());
            return r;
        });

        // recommend
        s.route("Article/ruleMessage", q -> obj("info", s.seed.getJSONObject("rule")));
        s.route("Project/buillist", q -> {
            JSONArray r = new JSONArray();
            for (JSONObject p : projects(s)) {
                JSONObject o = pick(p, "id", "name", "cover_img", "commission", "tags_ids", "cat_ids", "city_id");
                o.put("cover_img", s.abs(p.getString("cover_img")));
                r.add(o);
            }
            return r;
        });
        s.auth("Customer/historykh", q -> {
            Map<String, JSONObject> seen = new LinkedHashMap<>();
            for (JSONObject c : mine(s, q.u)) {
                seen.put(c.getString("mobile"), pick(c, "name", "mobile", "sex"));
            }
            return new JSONArray(new ArrayList<Object>(seen.values()));
        });
        s.route("Customer/projectsale", q -> {
            JSONObject p = project(s, q.i("pid", 0));
            List<JSONObject> l = filter(objects(p.getJSONArray("sales")), o -> o.getString("name").contains(q.s("keyword")));
            JSONArray r = new JSONArray();
            for (JSONObject o : page(l, q.i("page", 1), q.i("pageSize", 10))) {
                r.add(pick(o, "id", "name", "tel"));
            }
            return r;
        });
        s.auth("Customer/recommend", q -> {
            String mobile = AccountRoutes.mobile(q);
            if (q.s("name").isEmpty()) {
                throw new Fail(FAIL, "请输入客户姓名");
            }
            if (q.s("pid").isEmpty()) {
                throw new Fail(FAIL, "请选择推荐楼盘");
            }
            List<JSONObject> ps = new ArrayList<>();
            for (String id : q.s("pid").split(",")) {
                JSONObject p = project(s, Integer.parseInt(id.trim()));
                if (!filter(s.customers, c -> c.getString("mobile").equals(mobile) && c.getIntValue("pid") == p.getIntValue("id") && c.getIntValue("status") != 2).isEmpty()) {
                    throw new Fail(FAIL, "该客户已在" + p.getString("name") + "报备");
                }
                ps.add(p);
            }
            for (JSONObject p : ps) {
                JSONObject sale = q.i("sid", 0) == 0 ? null : find(objects(p.getJSONArray("sales")), "id", q.i("sid", 0));
                JSONObject c = obj("cid", s.nextId(), "uid", q.u.getIntValue("uid"), "name", q.s("name"), "mobile", mobile, "sex", q.i("sex", 1),
                        "remark", q.s("remark"), "pid", p.getIntValue("id"), "pname", p.getString("name"), "sale", sale, "add_time", now(), "log", new JSONArray());
                s.customers.add(c);
                progress(s, c, 1, q.s("remark"));
            }
            s.task(q.u, 7);
            return status(1);
        });
        s.auth("Customer/listrial", q -> {
            int step = q.i("vala", 0), sort = q.i("valb", 0);
            String search = q.s("search");
            List<JSONObject> l = filter(mine(s, q.u), c -> (step == 0 || c.getIntValue("status") == step) && (sort != 3 || c.getIntValue("status") != 2)
                    && (c.getString("name").contains(search) || c.getString("mobile").contains(search)));
            final String by = sort == 2 ? "update_time" : "add_time";
            Collections.sort(l, Comparator.comparing((JSONObject c) -> c.getString(by)).thenComparing(c -> c.getIntValue("cid")).reversed());
            JSONArray list = new JSONArray();
            for (JSONObject c : page(l, q.i("page", 1), q.i("limit", 6))) {
                list.add(row(s, c));
            }
            return obj("customerlist", list, "schedulelist", s.seed.getJSONArray("steps"), "tj_total", l.size());
        });
        s.auth("Customer/details", q -> {
            JSONObject c = find(mine(s, q.u), "cid", q.i("cid", 0));
            if (c == null) {
                throw new Fail(FAIL, "客户不存在");
            }
            JSONObject p = project(s, c.getIntValue("pid"));
            JSONObject r = row(s, c);
            r.put("tel", c.getJSONObject("sale") != null ? c.getJSONObject("sale").getString("tel") : p.getString("tel"));
            r.put("add_time", c.getString("add_time"));
            JSONArray units = c.getJSONArray("units") == null ? new JSONArray() : c.getJSONArray("units");
            r.put("is_many", units.size() > 1 ? 1 : 0);
            r.put("change_commission", p.getBigDecimal("amount").multiply(BigDecimal.valueOf(units.size())).toPlainString());
            r.put("taolist", units);
            JSONArray list = new JSONArray();
            for (JSONObject e : objects(c.getJSONArray("log"))) {
                JSONObject item = pick(e, "status", "is_status_name", "add_time", "remark");
                JSONArray lines = new JSONArray();
                if (!e.getString("remark").isEmpty()) {
                    lines.add(obj("contstr", e.getString("remark")));
                }
                item.put("list", lines);
                list.add(0, item);
            }
            r.put("list", list);
            return r;
        });
    }

    /** Moves a report to a step, logging it and telling its agent. */
    static void progress(StubServer s, JSONObject c, int status, String remark) {
        String name = stepName(s, status);
        c.put("status", status);
        c.put("update_time", now());
        c.getJSONArray("log").add(obj("status", status, "is_status_name", name, "add_time", now(), "remark", remark == null ? "" : remark));
        JSONObject agent = find(s.users, "uid", c.getIntValue("uid"));
        s.message(agent, 1, "客户进度", c.getString("name") + " " + name, c.getString("pname"), name);
        if (status == 5 || status == 6) {
            s.message(agent, 2, "佣金通知", status == 5 ? "佣金待发放" : "佣金已发放", c.getString("pname"), project(s, c.getIntValue("pid")).getString("commission"));
        }
        if (status >= 3 && status <= 6) {
            s.task(agent, 8);
        }
    }

    private static String stepName(StubServer s, int status) {
        JSONObject st = find(objects(s.seed.getJSONArray("steps")), "id", status);
        if (st == null) {
            throw new IllegalArgumentException("no step " + status);
        }
        return st.getString("name");
    }

    /** A customer list row. Progress runs over the steps before "invalid". */
    private static JSONObject row(StubServer s, JSONObject c) {
        List<JSONObject> steps = filter(objects(s.seed.getJSONArray("steps")), o -> o.getIntValue("id") != 2);
        int status = c.getIntValue("status");
        JSONObject r = pick(c, "cid", "name:c_name", "name", "mobile", "pid", "pname", "status", "sex");
        r.put("status_name", stepName(s, status));
        r.put("commission", project(s, c.getIntValue("pid")).getString("commission"));
        r.put("whole_progress", steps.size());
        r.put("progress", status == 2 ? 0 : steps.indexOf(find(steps, "id", status)) + 1);
        r.put("change_content1", "推荐时间：" + c.getString("add_time"));
        r.put("change_content2", "更新时间：" + c.getString("update_time"));
        r.put("change_content3", c.getJSONObject("sale") == null ? "" : "置业顾问：" + c.getJSONObject("sale").getString("name"));
        return r;
    }

    private static JSONObject commission(StubServer s, JSONObject u, int status) {
        BigDecimal total = BigDecimal.ZERO;
        JSONArray list = new JSONArray();
        for (JSONObject c : filter(mine(s, u), o -> o.getIntValue("status") == status)) {
            JSONObject p = project(s, c.getIntValue("pid"));
            if (status != 2) {
                total = total.add(p.getBigDecimal("amount"));
            }
            list.add(obj("name", c.getString("name"), "mobile", c.getString("mobile"), "pname", p.getString("name"),
                    "commission", status == 2 ? "0" : p.getBigDecimal("amount").toPlainString(), "tj_time", c.getString("add_time"), "oper_time", c.getString("update_time")));
        }
        return obj("total", total.toPlainString(), "list", list);
    }

    private static List<JSONObject> mine(StubServer s, JSONObject u) {
        return filter(s.customers, c -> c.getIntValue("uid") == u.getIntValue("uid"));
    }

    static List<JSONObject> projects(StubServer s) {
        return objects(s.seed.getJSONArray("projects"));
    }

    static JSONObject project(StubServer s, int id) {
        JSONObject p = find(projects(s), "id", id);
        if (p == null) {
            throw new Fail(FAIL, "楼盘不存在");
        }
        return p;
    }

    private static List<JSONObject> cities(StubServer s) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject p : objects(s.seed.getJSONArray("provinces"))) {
            l.addAll(objects(p.getJSONArray("cities")));
        }
        return l;
    }

    /** The city named, or the first one. */
    private static JSONObject city(StubServer s, String name) {
        JSONObject c = find(cities(s), "region_name", name);
        return c != null ? c : cities(s).get(0);
    }

    private static int collected(JSONObject u, JSONObject p) {
        return u != null && u.getJSONArray("collects").contains(p.getInteger("id")) ? 1 : 0;
    }

    /** Project rows as the lists read them. */
    private static JSONArray products(StubServer s, JSONObject u, List<JSONObject> ps) {
        JSONArray r = new JSONArray();
        for (JSONObject p : ps) {
            JSONObject o = pick(p, "id", "city_id", "name", "room_id", "cover_img", "commission", "tags_ids", "cat_ids");
            o.put("cover_img", s.abs(p.getString("cover_img")));
            o.put("is_collect", collected(u, p));
            r.add(o);
        }
        return r;
    }

    /** A building's rooms by floor: {"1":[{room, status 0 free / 1 sold, bld_area, price, west}], ...}. */
    private static JSONObject floors(JSONObject b) {
        JSONObject r = new JSONObject(true);
        for (int f = 1; f <= b.getIntValue("floors"); f++) {
            JSONArray rooms = new JSONArray();
            for (JSONObject unit : objects(b.getJSONArray("units"))) {
                String room = f + String.format("%02d", unit.getIntValue("no"));
                rooms.add(obj("room", room, "status", b.getJSONArray("sold").contains(room) ? 1 : 0, "bld_area", unit.getString("area") + "㎡",
                        "price", (b.getIntValue("price") + f * 100) + "元/㎡", "west", unit.getString("west")));
            }
            r.put(String.valueOf(f), rooms);
        }
        return r;
    }
}
