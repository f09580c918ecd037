/*
 * Parsed list of category entries under a code status string. Each entry has id, name, enName and
 * catPic as strings, and the same shape serves both request levels.
 */
package com.lorritec.baqumall.model;

import java.util.List;

/** Reply of goods/secondGoodsCatList and goods/threeGoodsCatList. */
public class ThirdGoodsBean {

    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String name;
        private String enName;
        private String catPic;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getEnName() {
            return enName;
        }

        public String getCatPic() {
            return catPic;
        }
    }
}
