/*
 * Pairs one goods entry with a list of related goods. GoodsBean extends GoodsRelatedBean, so the
 * main goods carries the same id, image, frequency, name, integral and collect fields plus a
 * content string. Code written for GoodsRelatedBean can therefore take a GoodsBean too. The outer
 * bean only stores and returns these objects.
 */
package com.za.house.model;

import java.util.List;

/**
 * A product with the goods related to it.
 */
public class ProductDetailBean {
    private GoodsBean goods;
    /**
     * Null until set; the getter returns the stored list, not a copy.
     */
    private List<GoodsRelatedBean> goods_related;

    public GoodsBean getGoods() {
        return goods;
    }

    public void setGoods(GoodsBean goods) {
        this.goods = goods;
    }

    public List<GoodsRelatedBean> getGoods_related() {
        return goods_related;
    }

    public void setGoods_related(List<GoodsRelatedBean> goods_related) {
        this.goods_related = goods_related;
    }

    /** The goods shown: a related goods' fields and its description. */
    public static class GoodsBean extends GoodsRelatedBean {
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * Base type for both the related goods and GoodsBean, so a field added here appears in both.
     */
    public static class GoodsRelatedBean {
        private int id;
        private String img_url;
        private int frequency;
        private String name;
        private int integral;
        /**
         * Like frequency and integral, collect is an int that starts at 0.
         */
        private int collect;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public int getFrequency() {
            return frequency;
        }

        public void setFrequency(int frequency) {
            this.frequency = frequency;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getIntegral() {
            return integral;
        }

        public void setIntegral(int integral) {
            this.integral = integral;
        }

        public int getCollect() {
            return collect;
        }

        public void setCollect(int collect) {
            this.collect = collect;
        }
    }
}
