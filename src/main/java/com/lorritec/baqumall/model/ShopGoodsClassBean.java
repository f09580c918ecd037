/*
 * Holds a shop's goods classes as a two-level tree. Each DataBean entry is a top class with an id,
 * a name and an enName, and it carries its own list of sub-classes with the same three fields.
 * There are only getters, so the values come from whatever parses the reply.
 */
package com.lorritec.baqumall.model;

import java.util.List;

/** Reply of shop/shopCat: a shop's goods classes. */
public class ShopGoodsClassBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String name;
        private String enName;
        /**
         * Second level of the tree. It is null until set, so treat null as no sub-classes rather
         * than indexing it.
         */
        private List<QlCompanysGoodsCatListBean> qlCompanysGoodsCatList;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getEnName() {
            return enName;
        }

        public List<QlCompanysGoodsCatListBean> getQlCompanysGoodsCatList() {
            return qlCompanysGoodsCatList;
        }

        public static class QlCompanysGoodsCatListBean {

            private String id;
            private String name;
            private String enName;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getEnName() {
                return enName;
            }
        }
    }
}
