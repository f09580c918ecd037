/*
 * Describes one goods item: a code, a collect string and a DataBean. The DataBean holds the item's
 * scalar fields and four lists: pictures, label pairs, items with price and store, and comments.
 * Each comment nests a further list of picture URLs. Every type is read-only through getters, and
 * those getters return the held objects, lists included, rather than copies.
 */
package com.lorritec.baqumall.model;

import java.util.List;

public class GoodsInfo {

    private String code;
    /**
     * collect sits beside code at the top level, not inside data, so it is readable even when data
     * is null.
     */
    private String collect;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getCollect() {
        return collect;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        private String enName;
        private String type;
        private String shaoperName;
        private String companyId;
        private String countryId;
        private String productArea;
        private String defaultPicSrc;
        private String infomation;
        private String marketable;
        private String isFlashSale;
        /**
         * price, yuanjia, countryBili, proportion and praiseRate are doubles and read 0.0 when
         * absent. activityPrice, jifen and fanxian are Strings and read null, so callers must
         * check each kind differently.
         */
        private double price;
        private String activityPrice;
        private double yuanjia;
        private double countryBili;
        private double proportion;
        private double praiseRate;
        private String jifen;
        private String fanxian;
        /**
         * queryNum and clickNumber are Strings, so comparing them as numbers needs parsing; as
         * text, "100" orders before "99".
         */
        private String queryNum;
        private String clickNumber;
        /**
         * mobile, qq, vx and shopPhone are four separate strings, and each may be null on its own
         * when absent.
         */
        private String mobile;
        private String qq;
        private String vx;
        private String shopPhone;
        private String shoperLogo;
        private String shoperContent;
        private String qrCode;
        private String sharePath;
        /**
         * The four lists start null, so a DataBean whose list was never set yields null from that
         * getter, not an empty list; check before iterating.
         */
        private List<GoodspicBean> goodspic;
        private List<WenziBean> wenzi;
        private List<GoodsItemsBean> goodsItems;
        private List<PinglunListBean> pinglunList;

        public String getName() {
            return name;
        }

        public String getEnName() {
            return enName;
        }

        public String getType() {
            return type;
        }

        public String getShaoperName() {
            return shaoperName;
        }

        public String getCompanyId() {
            return companyId;
        }

        public String getCountryId() {
            return countryId;
        }

        public String getProductArea() {
            return productArea;
        }

        public String getDefaultPicSrc() {
            return defaultPicSrc;
        }

        public String getInfomation() {
            return infomation;
        }

        public String getMarketable() {
            return marketable;
        }

        public String getIsFlashSale() {
            return isFlashSale;
        }

        public double getPrice() {
            return price;
        }

        public String getActivityPrice() {
            return activityPrice;
        }

        public double getYuanjia() {
            return yuanjia;
        }

        public double getCountryBili() {
            return countryBili;
        }

        public double getProportion() {
            return proportion;
        }

        public double getPraiseRate() {
            return praiseRate;
        }

        public String getJifen() {
            return jifen;
        }

        public String getFanxian() {
            return fanxian;
        }

        public String getQueryNum() {
            return queryNum;
        }

        public String getClickNumber() {
            return clickNumber;
        }

        public String getMobile() {
            return mobile;
        }

        public String getQq() {
            return qq;
        }

        public String getVx() {
            return vx;
        }

        public String getShopPhone() {
            return shopPhone;
        }

        public String getShoperLogo() {
            return shoperLogo;
        }

        public String getShoperContent() {
            return shoperContent;
        }

        public String getQrCode() {
            return qrCode;
        }

        public String getSharePath() {
            return sharePath;
        }

        /**
         * Returns the held list itself, so adding or removing through it changes this DataBean.
         */
        public List<GoodspicBean> getGoodspic() {
            return goodspic;
        }

        public List<WenziBean> getWenzi() {
            return wenzi;
        }

        public List<GoodsItemsBean> getGoodsItems() {
            return goodsItems;
        }

        public List<PinglunListBean> getPinglunList() {
            return pinglunList;
        }

        public static class GoodspicBean {

            private String picSrc;

            public String getPicSrc() {
                return picSrc;
            }
        }

        public static class WenziBean {

            private String label;
            private String labelEng;

            public String getLabel() {
                return label;
            }

            public String getLabelEng() {
                return labelEng;
            }
        }

        /**
         * Each item pairs an id and a skuJsonHz string with a double price and an int store. store
         * reads 0 when absent, which looks the same as a real zero.
         */
        public static class GoodsItemsBean {

            private String id;
            private String skuJsonHz;
            private double price;
            private int store;

            public String getId() {
                return id;
            }

            public String getSkuJsonHz() {
                return skuJsonHz;
            }

            public double getPrice() {
                return price;
            }

            public int getStore() {
                return store;
            }
        }

        /**
         * Each comment row holds memberName, content, replyContent, a long createtime, an int
         * sincerity and its own picture list.
         */
        public static class PinglunListBean {

            private String memberName;
            private String content;
            private String replyContent;
            /**
             * createtime is a long with no unit fixed in this class, so converting it to a date
             * needs the unit the sender used.
             */
            private long createtime;
            private int sincerity;
            private List<PingPicListBean> pingPicList;

            public String getMemberName() {
                return memberName;
            }

            public String getContent() {
                return content;
            }

            public String getReplyContent() {
                return replyContent;
            }

            public long getCreatetime() {
                return createtime;
            }

            public int getSincerity() {
                return sincerity;
            }

            public List<PingPicListBean> getPingPicList() {
                return pingPicList;
            }

            /**
             * The innermost level holds one picUrl string per picture attached to a comment.
             */
            public static class PingPicListBean {

                private String picUrl;

                public String getPicUrl() {
                    return picUrl;
                }
            }
        }
    }
}
