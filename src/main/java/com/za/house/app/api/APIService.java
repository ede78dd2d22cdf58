/*
 * Declares the app's server endpoints for Retrofit, which builds each method into an HTTP POST to
 * a path resolved against the base URL of the Retrofit instance that creates it. Every call sends
 * the caller's header map, and some also send a prepared RequestBody. Each returns an RxJava
 * Observable that emits the response body as one raw String, which is the text
 * BaseSubscriber.onNext parses for its code field. Nothing is sent until the Observable is
 * subscribed.
 */
package com.za.house.app.api;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

import rx.Observable;

/**
 * A String result needs a converter that yields plain text and an RxJava call adapter on the
 * Retrofit instance. Paths differ in letter case (User/bindbank and user/bindbank, for example)
 * and are sent exactly as written, so changing a path's case changes the URL the request goes to.
 * Methods without a Body parameter send only headers.
 */
public interface APIService {

    //登录获取验证码
    @POST("User/verifycode")
    Observable<String> verifycode(@HeaderMap() Map<String, String> map, @Body RequestBody body);

    //重置
    @POST("User/resetting")
    Observable<String> resetting(@HeaderMap() Map<String, String> map, @Body RequestBody body);

    //首页
    @POST("Project/buillist")
    Observable<String> buillist(@HeaderMap() Map<String, String> map);

    //首页 - 楼盘详情
    @POST("project/sellDetail")
    Observable<String> sellDetail(@HeaderMap() Map<String, String> map, @Body RequestBody body);

    //首页 - 楼盘筛选
    @POST("project/screenBuilding")
    Observable<String> screenBuilding(@HeaderMap() Map<String, String> map, @Body RequestBody body);

    //设置 - 个人资料
    @POST("User/Personaldata")
    Observable<String> personaldata(@HeaderMap() Map<String, String> map);

    //设置 - 修改密码
    @POST("User/changepwd")
    Observable<String> changepwd(@HeaderMap() Map<String, String> map, @Body RequestBody body);

    //设置 - 关于我们
    @POST("index/appVersion")
    Observable<String> appVersion(@HeaderMap() Map<String, String> map, @Body RequestBody body);

    //设置 - 退出登录
    @POST("User/logout")
    Observable<String> logout(@HeaderMap() Map<String, String> map);

    //设置 - 意见反馈
    @POST("user/feedback")
    Observable<String> feedback(@HeaderMap() Map<String, String> map, @Body RequestBody body);

    //工作 - 设置上下班
    @POST("User/Iswork")
    Observable<String> iswork(@HeaderMap() Map<String, String> map);

    //工作 - 我的客户
    @POST("Customer/details")
    Observable<String> details(@HeaderMap() Map<String, String> map, @Body RequestBody body);

    //工作 - 今日带看
    @POST("Customer/listrial")
    Observable<String> listrial(@HeaderMap() Map<String, String> map, @Body RequestBody body);

    //我的 - 绑定银行卡
    @POST("user/bindbank")
    Observable<String> bindbank_get(@HeaderMap() Map<String, String> map);

    //我的 - 绑定银行卡
    @POST("User/bindbank")
    Observable<String> bindbank(@HeaderMap() Map<String, String> map, @Body RequestBody body);

    //我的 - 邀请好友
    @POST("user/invitefriend")
    Observable<String> invitefriend(@HeaderMap() Map<String, String> map);

    //我的 - 我的优惠券
    @POST("user/coupon")
    Observable<String> coupon(@HeaderMap() Map<String, String> map);

    //我的 - 我的优惠券 -- 领取优惠券
    @POST("user/getCoupon")
    Observable<String> getCoupon(@HeaderMap() Map<String, String> map, @Body RequestBody body);

    //我的 - 朋友圈
    @POST("user/mecircle")
    Observable<String> mecircle(@HeaderMap() Map<String, String> map);

    //首页 - 我的积分 ---我的积分
    @POST("Good/myintegrals")
    Observable<String> myintegrals(@HeaderMap() Map<String, String> map);

    //首页 - 我的积分 - 客户搜索
    @POST("Customer/historykh")
    Observable<String> historykh(@HeaderMap() Map<String, String> map);

    //首页 - 我的积分 - 项目销售分析
    @POST("Customer/projectsale")
    Observable<String> projectsale(@HeaderMap() Map<String, String> map, @Body RequestBody body);

    //首页 - 我的积分 - 积分规则
    @POST("Article/ruleMessage")
    Observable<String> ruleMessage(@HeaderMap() Map<String, String> map);

    //里币兑换 - 选地址
    @POST("Good/selectcity")
    Observable<String> selectcity(@HeaderMap() Map<String, String> map, @Body RequestBody body);

    //里币兑换 - 我的地址
    @POST("Good/my_address")
    Observable<String> my_address(@HeaderMap() Map<String, String> map);

    //里币兑换 - 订单提交
    @POST("Good/orderset")
    Observable<String> orderset(@HeaderMap() Map<String, String> map, @Body RequestBody body);


    //里币兑换 - 订单页面
    @POST("Good/orderfill")
    Observable<String> orderfill(@HeaderMap() Map<String, String> map, @Body RequestBody body);


    //首页 - 沙盘订单--我的订单列表
    @POST("Good/my_order")
    Observable<String> my_order(@HeaderMap() Map<String, String> map, @Body RequestBody body);

    // 订单详情
    @POST("Good/orderdetail")
    Observable<String> orderdetail(@HeaderMap() Map<String, String> map, @Body RequestBody body);

    //  -工作 - 我的客户 - 收藏
    @POST("Good/changecollect")
    Observable<String> changecollect(@HeaderMap() Map<String, String> map, @Body RequestBody body);

    // -工作 - 我的客户 - 列表
    @POST("Good/collectgoods")
    Observable<String> collectgoods(@HeaderMap() Map<String, String> map);


    // -工作 - 收货地址 - 新增地址
    @POST("Good/add_address")
    Observable<String> add_address(@HeaderMap() Map<String, String> map, @Body RequestBody body);

    // -工作 - 收货地址 - 编辑地址
    @POST("Good/ediAddress")
    Observable<String> ediAddress(@HeaderMap() Map<String, String> map, @Body RequestBody body);

    // -工作 - 收货地址 - 删除地址
    @POST("Good/delAddress")
    Observable<String> delAddress(@HeaderMap() Map<String, String> map, @Body RequestBody body);


    // -工作 - 个人中心
    @POST("User/index")
    Observable<String> index_center(@HeaderMap() Map<String, String> map);

    // -工作 - 个人中心 - 头像上传
    @POST("User/uploadimg")
    Observable<String> uploadimg(@HeaderMap() Map<String, String> map, @Body RequestBody body);


    // -工作 - 里币商城 - 里币商城首页面
    @POST("Good/goodsindex")
    Observable<String> goodsindex(@HeaderMap() Map<String, String> map);

    // -工作 - 里币商城 - 商品详情
    @POST("Good/gooddetail")
    Observable<String> gooddetail(@HeaderMap() Map<String, String> map, @Body RequestBody body);

    // -工作 - 里币商城  - 商品搜索
    @POST("Good/goodsearch")
    Observable<String> goodsearch(@HeaderMap() Map<String, String> map, @Body RequestBody body);


    // -工作 - 里币商城 - 积分记录
    @POST("Good/changerecord")
    Observable<String> changerecord(@HeaderMap() Map<String, String> map);

    // -工作 - 里币商城 - 积分搜索
    @POST("Good/changesearch")
    Observable<String> changesearch(@HeaderMap() Map<String, String> map, @Body RequestBody body);


    // -工作 - 消息 - 消息首页
    @POST("Message/index")
    Observable<String> index(@HeaderMap() Map<String, String> map);

    // -工作 - 消息 - 文章
    @POST("article/alist")
    Observable<String> alist(@HeaderMap() Map<String, String> map, @Body RequestBody body);

    // -工作 - 消息 - 消息-活动
    @POST("Message/newswx")
    Observable<String> newswx(@HeaderMap() Map<String, String> map, @Body RequestBody body);

    /**
     * Sends headers only, with no body, like the sign-in call declared after it.
     */
    @POST("Good/signintegral")
    Observable<String> signintegral(@HeaderMap() Map<String, String> map);

    // -工作 - 里币商城 - 签到接口
    @POST("Good/addsignint")
    Observable<String> addsignint(@HeaderMap() Map<String, String> map);
}
