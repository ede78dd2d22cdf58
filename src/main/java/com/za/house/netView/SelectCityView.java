/*
 * Province, city and area lists each arrive as CityBean items, sharing one failure callback.
 */
package com.za.house.netView;

import com.za.house.model.CityBean;

import java.util.List;

public interface SelectCityView {
    void getProvinceSucceed(List<CityBean> list);
    void getCitySucceed(List<CityBean> list);
    void getAreaSucceed(List<CityBean> list);
    void selectCityFaild();
}
