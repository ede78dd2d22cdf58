package com.za.house.netView;

//我的界面回调
public interface MineView {
}
