package com.za.house.ui.widget;

//1.刷新   2 加载更多   3 刷新显示状态 4 设置listView 获取listview 5 滑动的监听，根据具体的需求在这么多接口里面选择几种，但选择的接口用法和操作一致
public  class test {
}
