// Part of the stand-in for the app's server: accounts, login keys, the start calls and the Mine screens.
package com.za.house.server;

import static com.za.house.server.StubServer.FAIL;
import static com.za.house.server.StubServer.filter;
import static com.za.house.server.StubServer.find;
import static com.za.house.server.StubServer.obj;
import static com.za.house.server.StubServer.objects;
import static com.za.house.server.StubServer.page;
import static com.za.house.server.StubServer.pick;
import static com.za.house.server.StubServer.status;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.za.house.server.StubServer.Fail;
import com.za.house.server.StubServer.Q;

import java.util.Collections;
import java.util.List;

class AccountRoutes {

    static void add(StubServer s) {
        s.keyFree("User/verifycode", q -> {
            String mobile = mobile(q);
            int type = q.i("type", 0);
            if (type < 1 || type > 3) {
                throw new Fail(FAIL, "验证码类型错误");
            }
            if (type == 2 && s.user(mobile) != null) {
                throw new Fail(FAIL, "该手机号已注册");
            }
            if (type != 2 && s.user(mobile) == null) {
                throw new Fail(FAIL, "该手机号未注册");
            }
            s.newCode(mobile, type);
            return status(1);
        });
        s.keyFree("User/reg", q -> {
            String mobile = mobile(q);
            if (q.s("name").isEmpty()) {
                throw new Fail(FAIL, "请输入姓名");
            }
            if (s.user(mobile) != null) {
                throw new Fail(FAIL, "该手机号已注册");
            }
            password(q.s("password"));
            JSONObject inviter = null;
            if (!q.s("invite_code").isEmpty()) {
                inviter = find(s.users, "invite_code", q.s("invite_code"));
                if (inviter == null) {
                    throw new Fail(FAIL, "邀请码不存在");
                }
            }
            s.useCode(mobile, 2, q.s("verify_code"));
            JSONObject u = s.newUser(mobile, q.s("password"), q.s("name"), q.i("sex", 1), q.i("role_id", 0));
            if (inviter != null) {
                u.put("inviter", inviter.getIntValue("uid"));
                s.message(inviter, 4, "好友加入", q.s("name") + "通过您的邀请注册", "好友", q.s("name"));
                s.task(inviter, 6);
            }
            return login(s, u);
        });
        s.keyFree("User/login", q -> {
            JSONObject u = s.user(mobile(q));
            if (u == null || !u.getString("password").equals(q.s("password"))) {
                throw new Fail(FAIL, "手机号或密码错误");
            }
            return login(s, u);
        });
        s.keyFree("User/loginverify", q -> {
            JSONObject u = s.user(mobile(q));
            if (u == null) {
                throw new Fail(FAIL, "该手机号未注册");
            }
            s.useCode(u.getString("mobile"), 1, q.s("verify_code"));
            return login(s, u);
        });
        s.keyFree("User/resetting", q -> {
            JSONObject u = s.user(mobile(q));
            if (u == null) {
                throw new Fail(FAIL, "该手机号未注册");
            }
            password(q.s("password"));
            s.useCode(u.getString("mobile"), 3, q.s("verify_code"));
            u.put("password", q.s("password"));
            return status(1);
        });
        s.auth("User/changepwd", q -> {
            if (!q.u.getString("password").equals(q.s("password1"))) {
                throw new Fail(FAIL, "原密码错误");
            }
            if (!q.s("password2").equals(q.s("password3"))) {
                throw new Fail(FAIL, "两次输入的密码不一致");
            }
            password(q.s("password2"));
            q.u.put("password", q.s("password2"));
            return status(1);
        });
        s.auth("User/logout", q -> {
            s.forgetKey(q.key);
            return status(1);
        });

        // the start
        s.keyFree("index/appVersion", q -> {
            JSONObject v = s.seed.getJSONObject("version");
            if (compare(v.getString("name"), q.s("name")) <= 0) {
                throw new Fail(FAIL, "当前已是最新版本");
            }
            return obj("name", v.getString("name"), "is_force", v.getIntValue("is_force"),
                    "description", v.getString("description"), "download_url", s.abs(v.getString("file")));
        });
        s.route("User/Iswork", q -> obj("is_work", q.u == null ? 0 : q.u.getIntValue("is_work")));
        s.auth("User/index", q -> {
            JSONObject u = q.u;
            List<JSONObject> orders = objects(u.getJSONArray("orders"));
            int coupons = 0;
            for (String id : u.getJSONObject("coupons").keySet()) {
                coupons += MallRoutes.couponStatus(s, Integer.parseInt(id), u) == 0 ? 1 : 0;
            }
            JSONObject r = pick(u, "uid", "name", "mobile", "sex", "role_id", "role_name", "head_logo", "integrals");
            r.put("collect", u.getJSONArray("collects").size() + u.getJSONArray("goods_collects").size());
            r.put("coupon", coupons);
            r.put("is_invite", invited(s, u).size());
            r.put("is_msg", filter(objects(u.getJSONArray("messages")), m -> m.getIntValue("read") == 0).size());
            r.put("ship", filter(orders, o -> o.getIntValue("shipping_status") == 0).size());
            r.put("receipt", filter(orders, o -> o.getIntValue("shipping_status") == 1).size());
            return r;
        });

        // profile
        s.auth("User/Personaldata", q -> pick(q.u, "uid", "name", "mobile", "sex", "head_logo", "intro", "real_name", "identity",
                "account_name", "bank_card", "branch", "role_name"));
        s.auth("User/edituser", q -> set(q, "name", "请输入姓名"));
        s.auth("User/myintro", q -> set(q, "intro", null));
        s.auth("User/identitycard", q -> {
            if (q.s("real_name").isEmpty() || !q.s("identity").matches("\\d{17}[\\dXx]|\\d{15}")) {
                throw new Fail(FAIL, "请输入正确的姓名和身份证号");
            }
            q.u.put("real_name", q.s("real_name"));
            q.u.put("identity", q.s("identity"));
            s.message(q.u, 3, "实名认证", "您的身份认证已通过", "姓名", q.s("real_name"));
            s.task(q.u, 2);
            return status(1);
        });
        // C:/app/User/bindbank and R:User/bindbank bind a card; R:user/bindbank without a body lists the banks
        s.route("User/bindbank", q -> {
            if (q.b.isEmpty()) {
                return obj("bank_list", s.seed.getJSONArray("banks"));
            }
            if (q.u == null) {
                throw new Fail(StubServer.NO_LOGIN, "请先登录");
            }
            if (q.s("account_name").isEmpty() || !q.s("bank_card").matches("\\d{12,19}")) {
                throw new Fail(FAIL, "请输入正确的开户名和银行卡号");
            }
            q.u.put("account_name", q.s("account_name"));
            q.u.put("bank_card", q.s("bank_card"));
            if (!q.s("branch").isEmpty()) {
                q.u.put("branch", q.s("branch"));
            }
            s.message(q.u, 3, "银行卡绑定", "您的银行卡已绑定", "卡号", q.s("bank_card"));
            s.task(q.u, 9);
            return status(1);
        });
        s.auth("User/uploadimg", q -> {
            byte[] png = q.s("image").isEmpty() ? null : StubServer.base64(q.s("image"));
            if (png == null) {
                throw new Fail(FAIL, "图片上传失败");
            }
            String path = "/img/head-" + q.u.getIntValue("uid") + "-" + s.nextId() + ".png";
            s.uploads.put(path, png);
            q.u.put("head_logo", s.abs(path));
            return obj("head_logo", q.u.getString("head_logo"));
        });
        s.auth("user/feedback", q -> {
            if (q.s("content").isEmpty()) {
                throw new Fail(FAIL, "请输入反馈内容");
            }
            q.u.getJSONArray("feedback").add(obj("type", q.i("type", 0), "contact", q.s("contact"), "content", q.s("content")));
            s.message(q.u, 6, "意见反馈", "感谢您的反馈，我们会尽快处理", "反馈内容", q.s("content"));
            return status(1);
        });

        // messages, circle, invitation
        s.auth("Message/index", q -> {
            JSONObject r = new JSONObject(true);
            for (int t = 1; t <= 6; t++) {
                final int mtype = t;
                List<JSONObject> ms = filter(objects(q.u.getJSONArray("messages")), m -> m.getIntValue("mtype") == mtype);
                boolean unread = !filter(ms, m -> m.getIntValue("read") == 0).isEmpty();
                r.put(String.valueOf(t), obj("status", unread ? 1 : 0, "title", ms.isEmpty() ? "暂无消息" : ms.get(ms.size() - 1).getString("title")));
            }
            return r;
        });
        s.auth("Message/newswx", q -> {
            List<JSONObject> ms = filter(objects(q.u.getJSONArray("messages")), m -> m.getIntValue("mtype") == q.i("mtype", 0));
            Collections.reverse(ms);
            JSONArray list = new JSONArray();
            for (JSONObject m : page(ms, q.i("page", 1), q.i("limit", 10))) {
                m.put("read", 1);
                list.add(pick(m, "id", "time", "title", "first", "date", "middle"));
            }
            return obj("list", list);
        });
        s.auth("user/mecircle", q -> {
            JSONArray list = new JSONArray();
            for (JSONObject f : invited(s, q.u)) {
                list.add(pick(f, "head_logo", "name", "role_name", "reg_time:add_time"));
            }
            return obj("list", list, "tj_total", list.size());
        });
        s.auth("user/invitefriend", q -> {
            JSONObject r = pick(q.u, "name", "invite_code", "role_name", "head_logo");
            r.put("qrcode", s.abs("/img/qr-invite-" + q.u.getIntValue("invite_code") + ".png"));
            return r;
        });
    }

    static JSONObject login(StubServer s, JSONObject u) {
        JSONObject r = pick(u, "uid", "mobile", "name", "sex", "role_id", "role_name", "head_logo", "invite_code", "integrals");
        r.put("loginkey", s.issueKey(u));
        return r;
    }

    static List<JSONObject> invited(StubServer s, JSONObject u) {
        return filter(s.users, f -> f.getIntValue("inviter") == u.getIntValue("uid"));
    }

    private static Object set(Q q, String k, String emptyMsg) {
        if (emptyMsg != null && q.s(k).isEmpty()) {
            throw new Fail(FAIL, emptyMsg);
        }
        q.u.put(k, q.s(k));
        return status(1);
    }

    static String mobile(Q q) {
        if (!q.s("mobile").matches("1\\d{10}")) {
            throw new Fail(FAIL, "请输入正确的手机号");
        }
        return q.s("mobile");
    }

    private static void password(String p) {
        if (p.length() < 6 || p.length() > 16) {
            throw new Fail(FAIL, "密码长度为6-16位");
        }
    }

    /** Compares dotted versions by number: "1.0.20" is newer than "1.0.19". */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = num(x, i) - num(y, i);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int num(String[] p, int i) {
        try {
            return i < p.length ? Integer.parseInt(p[i].replaceAll("\\D", "")) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
