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

        public static class TGoodsBean {
            private int id;
            private String img;
            private int frequency;
            private String name;
            private int integral;
            private int collect;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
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
}
