/*
 * Holds the mall as a two-level list: goods is a list of categories, each with an id, a name and
 * its own t_goods list of items.
 */
package com.za.house.model;

import java.util.List;

/**
 * The mall's goods grouped by category.
 */
public class MallBean {
    private List<GoodsBean> goods;

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    /**
     * A category; showing 2 categories of 4 items each means walking goods and then each t_goods,
     * for 8 item rows.
     */
    public static class GoodsBean {
        private int id;
        private String name;
        private List<TGoodsBean> t_goods;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<TGoodsBean> getT_goods() {
            return t_goods;
        }

        public void setT_goods(List<TGoodsBean> t_goods) {
            this.t_goods = t_goods;
        }

        /** A goods row: the same fields as a search result. */
        public static class TGoodsBean extends ProductSearchBean {
        }
    }
}
