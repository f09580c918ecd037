/*
 * Declares the app's HTTP API as a Retrofit interface. Retrofit turns each annotated method into a
 * request whose relative path is resolved against the base URL of the Retrofit instance that
 * creates it. The reply is parsed by that instance's converter and delivered through an RxJava
 * Observable. Most calls post a form built from a caller-supplied string map, and the rest carry
 * their parameters in the query string. Several paths are declared more than once, for example
 * index/slideshow, shop/OneRetrun, askbuy/shoucang, shop/buyers and member/updateLoginPassword, so
 * the same reply is parsed into whichever model the chosen method declares.
 */
package com.lorritec.baqumall.utils.webutils;

import com.lorritec.baqumall.model.Advance;
import com.lorritec.baqumall.model.AdvanceLog;
import com.lorritec.baqumall.model.AmuseCommentBean;
import com.lorritec.baqumall.model.BanckCard;
import com.lorritec.baqumall.model.BankListBean;
import com.lorritec.baqumall.model.BannerSlide;
import com.lorritec.baqumall.model.BaseModel;
import com.lorritec.baqumall.model.BuyerBean;
import com.lorritec.baqumall.model.CommonBean;
import com.lorritec.baqumall.model.ContactServiceBean;
import com.lorritec.baqumall.model.CountryBean;
import com.lorritec.baqumall.model.CountryData;
import com.lorritec.baqumall.model.CountryListBean;
import com.lorritec.baqumall.model.DefaultAdress;
import com.lorritec.baqumall.model.DeleteHistoryBean;
import com.lorritec.baqumall.model.DistributorBean;
import com.lorritec.baqumall.model.FansBean;
import com.lorritec.baqumall.model.FenxiaoshangLiebiaoBean;
import com.lorritec.baqumall.model.FlashBean;
import com.lorritec.baqumall.model.GainCountryBean;
import com.lorritec.baqumall.model.GerenGoodsPingjiaBean;
import com.lorritec.baqumall.model.GoodsInfo;
import com.lorritec.baqumall.model.GoodsInfoCommentNum;
import com.lorritec.baqumall.model.GoodsShoucangBean;
import com.lorritec.baqumall.model.GroupMsg;
import com.lorritec.baqumall.model.HomeAD;
import com.lorritec.baqumall.model.HomeBanner;
import com.lorritec.baqumall.model.HomeNewsBean;
import com.lorritec.baqumall.model.HuilvBean;
import com.lorritec.baqumall.model.HuzhuBean;
import com.lorritec.baqumall.model.IpInfoBean;
import com.lorritec.baqumall.model.LevelOneBean;
import com.lorritec.baqumall.model.LevelTwoBean;
import com.lorritec.baqumall.model.LoginBean;
import com.lorritec.baqumall.model.LogisticsBean;
import com.lorritec.baqumall.model.MarketClassify;
import com.lorritec.baqumall.model.MembersBean;
import com.lorritec.baqumall.model.MyZhiTuiBean;
import com.lorritec.baqumall.model.MypublishList;
import com.lorritec.baqumall.model.Order;
import com.lorritec.baqumall.model.OrderDetailsBean;
import com.lorritec.baqumall.model.OrderListBean;
import com.lorritec.baqumall.model.Parities;
import com.lorritec.baqumall.model.PingjiaXiangqingBean;
import com.lorritec.baqumall.model.QiuGouClassify;
import com.lorritec.baqumall.model.QiuGouData;
import com.lorritec.baqumall.model.QiuGouDetail;
import com.lorritec.baqumall.model.QiuGouFirstCat;
import com.lorritec.baqumall.model.QueryNum;
import com.lorritec.baqumall.model.RecommendedGoodsHome;
import com.lorritec.baqumall.model.Regist;
import com.lorritec.baqumall.model.RichTextBean;
import com.lorritec.baqumall.model.SearchGoodsBean;
import com.lorritec.baqumall.model.SearchHistory;
import com.lorritec.baqumall.model.SearchKeywordBean;
import com.lorritec.baqumall.model.ShopCarBean;
import com.lorritec.baqumall.model.ShopCatGoodsListBean;
import com.lorritec.baqumall.model.ShopDetailBean;
import com.lorritec.baqumall.model.ShopGoodsClassBean;
import com.lorritec.baqumall.model.ShopListBean;
import com.lorritec.baqumall.model.ShouxufeiBean;
import com.lorritec.baqumall.model.SimpleBean;
import com.lorritec.baqumall.model.SmsBean;
import com.lorritec.baqumall.model.StoreShoucangBean;
import com.lorritec.baqumall.model.Taocan;
import com.lorritec.baqumall.model.ThirdGoodsBean;
import com.lorritec.baqumall.model.TixianjiluBean;
import com.lorritec.baqumall.model.UpdateBean;
import com.lorritec.baqumall.model.XiaxianTongjiBean;
import com.lorritec.baqumall.model.YujitichengBean;
import com.lorritec.baqumall.model.addcartAdress;
import com.lorritec.baqumall.model.addcartBanck;
import com.lorritec.baqumall.model.addressList;
import com.lorritec.baqumall.model.changepassword;
import com.lorritec.baqumall.model.updateMessage;
import com.lorritec.baqumall.model.updateMobile;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface APIService {
    /**
     * 用户登录
     * @param map
     * @return
     */
    @POST("member/login")
    @FormUrlEncoded
    Observable<LoginBean> UserLogin(@FieldMap Map<String , String > map);
    /**
     * 头部轮播图片
     */
    @POST("index/slideshow")
    @FormUrlEncoded
    Observable<ResponseBody> classifyBanner(@FieldMap Map<String , String > map);

    /**
     * 修改密码密码
     */
    @POST("member/updateLoginPassword")
    @FormUrlEncoded
    Observable<changepassword> ChangePassword(@FieldMap Map<String , String > map);
    /**
     * 忘记密码密码
     */
    @POST("member/recoverLoginPassword")
    @FormUrlEncoded
    Observable<changepassword> forgetPassword(@FieldMap Map<String , String > map);
    /**
     * 提交问题
     */
    @POST("shop/question")
    @FormUrlEncoded
    Observable<changepassword> Takequest(@FieldMap Map<String , String > map);

    /**
     * 获取短信验证码
     *
     * @return
     */
    @GET("member/sendMobileCodeForLogin")
    Observable<SmsBean> getObtain(@QueryMap Map<String , String > map);

    /**
     * 注册
     * @param paramsMap
     * @return
     */
    @POST("member/regist")
    @FormUrlEncoded
    Observable<Regist> Register(@FieldMap Map<String , String > paramsMap);

    /**
     * 添加地址
     * @param paramsMap
     * @return
     */
    @POST("cart/addRecAdr")
    @FormUrlEncoded
    Observable<addcartAdress> addAdress(@FieldMap Map<String , String > paramsMap);
    /**
     * 修改地址
     * @param paramsMap
     * @return
     */
    @POST("cart/updateRecAdr")
    @FormUrlEncoded
    Observable<addcartAdress> updateAdress(@FieldMap Map<String , String > paramsMap);
    /**
     * 接收地址
     * @param paramsMap
     * @return
     */
    @POST("cart/gainRecAdr")
    @FormUrlEncoded
    Observable<addressList> TakeOverAdress(@FieldMap Map<String , String > paramsMap);
    /**
     * 删除地址
     * @param paramsMap
     * @return
     */
    @POST("cart/deleteRecAdr")
    @FormUrlEncoded
    Observable<DefaultAdress> deleteAdress(@FieldMap Map<String , String > paramsMap);
    /**
     * 设置默认地址
     * @param paramsMap
     * @return
     */
    @POST("cart/updateRecAdrIsDefault")
    @FormUrlEncoded
    Observable<DefaultAdress> setdefaultAdress(@FieldMap Map<String ,  String  > paramsMap);
    /**
     * 修改银行卡
     * @param paramsMap
     * @return
     */
    @POST("askbuy/updateBank")
    @FormUrlEncoded
    Observable<addcartBanck> updateBanck(@FieldMap Map<String , String > paramsMap);
    /**
     * 设置默认银行卡
     * @param paramsMap
     * @return
     */
    @POST("askbuy/updateBankMoren")
    @FormUrlEncoded
    Observable<DefaultAdress> setdefaultBanck(@FieldMap Map<String ,  String  > paramsMap);
    /**
     * 删除银行卡
     * @param paramsMap
     * @return
     */
    @POST("askbuy/deleteBank")
    @FormUrlEncoded
    Observable<DefaultAdress> deleteBanck(@FieldMap Map<String , String > paramsMap);
    /**
     * 添加银行卡
     * @param paramsMap
     * @return
     */
    @POST("askbuy/addBank")
    @FormUrlEncoded
    Observable<addcartBanck> addBanck(@FieldMap Map<String , String > paramsMap);
    /**
     * 获取银行卡
     * @param paramsMap
     * @return
     */
    @POST("askbuy/gainBank")
    @FormUrlEncoded
    Observable<BanckCard> getBanckcard(@FieldMap Map<String , String > paramsMap);
    /**
     * 获取国家
     * @param paramsMap
     * @return
     */
    @POST("askbuy/gainCountry")
    @FormUrlEncoded
    Observable<CountryBean> getCountryId(@FieldMap Map<String , String > paramsMap);
    
    /**
     * Each map entry becomes one query parameter, so an empty map requests the bare shop/shopCat
     * path.
     */
    @GET("shop/shopCat")
    Observable<ShopGoodsClassBean> getShopCat(@QueryMap Map<String,String> queryMap);

    /**
     * 主界面广告图片
     */
    @POST("index/slideshow")
    @FormUrlEncoded
    Observable<HomeAD> homeAD(@FieldMap Map<String , String > map);

    /**
     * Same request shape as classifyBanner and homeAD, which use the same path. Only the target
     * model differs, so the fields passed decide which slides come back, and HomeBanner decides
     * what is kept.
     */
    @POST("index/slideshow")
    @FormUrlEncoded
    Observable<HomeBanner> homeBanner(@FieldMap Map<String , String > map);

    /**
     * The version information from index/apkVersions is parsed into UpdateBean. The form fields
     * come entirely from the caller's map.
     */
    @POST("index/apkVersions")
    @FormUrlEncoded
    Observable<UpdateBean> apkVersions(@FieldMap Map<String , String > map);


    /**
     * Uses the same slideshow path as the form-based banner calls, but sends it as a GET with sort
     * and countryId in the query string. For example, sort 2 and countryId "5" give
     * index/slideshow?sort=2&countryId=5. Retrofit leaves out a null countryId entirely, while the
     * int sort is always sent.
     */
    @GET("index/slideshow")
    Observable<BannerSlide> getBannerSlide(@Query("sort") int sort, @Query("countryId") String countryId);


    /**
     * 文件下载
     */
    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String fileUrl);

    /**
     * 获取商城左侧一级
     */
    @GET("goods/firstGoodsCatList")
    Observable<QiuGouFirstCat> firstGoods(@Query("type") int type);

    /**
     * 获取求购分类
     */
    @POST("index/askbuy")
    @FormUrlEncoded
    Observable<QiuGouClassify> qiuGouClassify(@Field("typeo") String typeo);

    /**
     * 获取求购数据
     */
    @POST("index/wantBuy")
    @FormUrlEncoded
    Observable<QiuGouData> wantBuy(@FieldMap Map<String , String> map);

    /**
     * 获取求购详情
     */
    @POST("index/wantBuydetails")
    @FormUrlEncoded
    Observable<QiuGouDetail> qiuGouDetail(@Field("wantBuyId") String wantBuyId);

    /**
     * 商城一级分类获取二级
     */
    @POST("goods/secondGoodsCatList")
    @FormUrlEncoded
    Observable<ThirdGoodsBean> twoGoodsCatList(@FieldMap Map<String , String> map);

    /**
     * 商城二级分类获取三级
     */
    @POST("goods/threeGoodsCatList")
    @FormUrlEncoded
    Observable<ThirdGoodsBean> threeGoodsCatList(@FieldMap Map<String , String> map);

    /**
     * 市场首页分类
     */
    @POST("goods/OneTwoGoodsCatList")
    @FormUrlEncoded
    Observable<MarketClassify> marketClassify(@FieldMap Map<String , String> map);

    /**
     * 根据ID获取内容
     */
    @POST("index/newsdetails")
    @FormUrlEncoded
    Observable<RichTextBean> newsDeatil(@FieldMap Map<String , String> map);

    /**
     * 即将上线接口
     */
    @POST("index/yule")
    @FormUrlEncoded
    Observable<AmuseCommentBean> amuseCommentsList(@FieldMap Map<String , String> map);

    /**
     * Takes no parameters: the query is fixed in the path and resolved against the base URL. The
     * reply is returned as a raw ResponseBody, so the caller must read and parse it, and close it.
     */
    @GET("service/getIpInfo2.php?ip=myip")
    Observable<ResponseBody> getCountryName();

    /**
     * 获取国家信息
     * @return
     */
    @GET("cart/country")
    Observable<CountryData> getCountry();

    /**
     * 创建订单
     */
    @POST("order/createOrder")
    @FormUrlEncoded
    Observable<Order> createOrder(@FieldMap Map<String , String> map);

    /**
     * 测试一键支付接口
     */
    @POST("order/confirmOrder")
    @FormUrlEncoded
    Observable<Order> oneCreateOrder(@FieldMap Map<String , String> map);

    /**
     * 模拟支付回调接口
     */
    @POST("index/payZhifu")
    @FormUrlEncoded
    Observable<ResponseBody> payCallBack(@FieldMap Map<String , String> map);

    /**
     * 人气指数爆品推荐
     */
    @POST("goods/GoodsListTuijian")
    @FormUrlEncoded
    Observable<RecommendedGoodsHome> recommendedGoodsHome(@FieldMap Map<String , String> map);


    /**
     * 头部快讯
     */
    @GET("index/news")
    Observable<HomeNewsBean> homeNews(@QueryMap Map<String , String> map);

    /**
     * 首页头条
     */
    @GET("index/fkqg")
    Observable<FlashBean> flashList(@QueryMap Map<String , String> map);
    /**
     * next页获取数据
     */
    @POST("goods/detail")
    @FormUrlEncoded
    Observable<GoodsInfo> goodsInfo(@FieldMap Map<String , String> map);

    /**
     * 获取数据
     */
    @POST("goods/appPlNum")
    @FormUrlEncoded
    Observable<GoodsInfoCommentNum> goodsInfoCommentNum(@FieldMap Map<String , String> map);

    /**
     * 数量接口
     */
    @POST("goods/queryNum")
    @FormUrlEncoded
    Observable<QueryNum> queryNum(@FieldMap Map<String , String> map);

    /**
     * 主界面市场列表
     * @return
     */
    @POST("goods/OneTwoGoodsCatList")
    @FormUrlEncoded
    Observable<MarketClassify> materialsClassify(@FieldMap Map<String, String> map);

    /**
     * Sent as a GET, so every entry of the map ends up in the URL query string rather than in a
     * form body. The result is parsed into the generic BaseModel.
     */
    @GET("shop/colltion")
    Observable<BaseModel>putShopColltion(@QueryMap Map<String,String> map);
    /**
     * 加入购物车接口
     */
    @POST("cart/addCart")
    @FormUrlEncoded
    Observable<ResponseBody> addShopCar(@FieldMap Map<String , String> map);
    /**
     * 减去数量
     */
    @POST("cart/updateCartNum")
    @FormUrlEncoded
    Observable<ResponseBody> updateCartNum(@FieldMap Map<String , String> map);
    /**
     * 评论
     */
    @POST("index/wantDiscuss")
    @FormUrlEncoded
    Observable<ResponseBody> addCommnet(@FieldMap Map<String , String> map);
    /**
     * 求购添加
     * @param map
     * @return
     */
    @POST("index/addwantBuy")
    @FormUrlEncoded
    Observable<SimpleBean> addWantBuy(@FieldMap Map<String, String> map);

    /**
     * 删除
     * @param map
     * @return
     */
    @POST("cart/delete")
    @FormUrlEncoded
    Observable<ResponseBody> delete(@FieldMap Map<String, String> map);
    /**
     * 获取购物车
     * @param map
     * @return
     */
    @POST("cart/list")
    @FormUrlEncoded
    Observable<ShopCarBean> getShopCar(@FieldMap Map<String, String> map);

    /**
     * 更新密码
     * @param map
     * @return
     */
    @POST("member/updateLoginPassword")
    @FormUrlEncoded
    Observable<ResponseBody> updateLoginPassword(@FieldMap Map<String, String> map);

    /**
     * 查询订单列表
     * @return
     */
    @POST("order/list")
    @FormUrlEncoded
    Observable<OrderListBean> getOrderList(@FieldMap Map<String, String> map);

    /**
     * 订单详情
     * @return
     */
    @POST("order/detail")
    @FormUrlEncoded
    Observable<OrderDetailsBean> getOrderDetail(@FieldMap Map<String, String> map);

    /**
     * 二级分类商品列表
     * @return
     */
    @POST("shop/shopCatGoodsList")
    @FormUrlEncoded
    Observable<ShopCatGoodsListBean> getShopCatGoodsList(@FieldMap Map<String, String> map);

    /**
     * Fetches the search history with the map's entries as query parameters.
     */
    @GET("shop/history")
    Observable<SearchHistory> getShopHistory(@QueryMap Map<String,String> queryMap);
    /**
     * The deletion is also a GET, so its parameters travel in the query string like the fetch
     * above.
     */
    @GET("shop/deleteHistory")
    Observable<DeleteHistoryBean> delHistory(@QueryMap Map<String,String> queryMap);

    /**
     * Keyword suggestions are requested by GET, with the map's entries as query parameters.
     */
    @GET("shop/keywords")
    Observable<SearchKeywordBean> getKeywords(@QueryMap Map<String,String> queryMap);

    /**
     * The search criteria are posted as form fields, and the matching goods are parsed into
     * SearchGoodsBean.
     */
    @POST("goods/GoodsList")
    @FormUrlEncoded
    Observable<SearchGoodsBean> searchGoodsBean(@FieldMap Map<String, String> map);

    /**
     * Shop details are requested by GET, so the map's entries go into the query string.
     */
    @GET("shop/detail")
    Observable<ShopDetailBean> getShopDetail(@QueryMap Map<String,String> query);
    /**
     * The shop list is posted as form fields to askbuy/shopList and parsed into ShopListBean.
     */
    @POST("askbuy/shopList")
    @FormUrlEncoded
    Observable<ShopListBean> getShopList(@FieldMap Map<String, String> map);

    /**
     * 获取折扣
     * @param paramsMap
     * @return
     */
    @POST("member/gaintaocan")
    @FormUrlEncoded
    Observable<Taocan> gaintaocan(@FieldMap Map<String , String > paramsMap);
    /**
     * 选择 币种
     * @param paramsMap
     * @return
     */
    @POST("index/huilv")
    @FormUrlEncoded
    Observable<Parities> parities(@FieldMap Map<String , String > paramsMap);
    /**
     * 获取币种
     * @param paramsMap
     * @return
     */
    @POST("askbuy/gainCountry")
    @FormUrlEncoded
    Observable<GainCountryBean> getGainCountry(@FieldMap Map<String , String > paramsMap);


    /**
     * 订单删除
     * @param map
     * @return
     */
    @POST("/order/delete")
    @FormUrlEncoded
    Observable<CommonBean> deleteOrder(@FieldMap Map<String,String> map);

    /**
     * 订单收货
     * @param map
     * @return
     */
    @POST("/order/receiveGoods")
    @FormUrlEncoded
    Observable<CommonBean> receiveGoods(@FieldMap Map<String,String> map);
    /**
     * 更新订单状态
     * @param map
     * @return
     */
    @POST("/order/updateStatus")
    @FormUrlEncoded
    Observable<CommonBean> updateStatus(@FieldMap Map<String,String> map);

    /**
     * 订单退货
     * @param map
     * @return
     */
    @POST("order/orderReturn")
    @FormUrlEncoded
    Observable<CommonBean> orderReturn(@FieldMap Map<String,String> map);

    /**
     * 物流信息
     * @param map
     * @return
     */
    @POST("/shop/courier")
    @FormUrlEncoded
    Observable<LogisticsBean> getCourier(@FieldMap Map<String,String> map);

    /**
     * 我的评价
     * @param map
     * @return
     */
    @POST("shop/mypinglun")
    @FormUrlEncoded
    Observable<GerenGoodsPingjiaBean> getMyPingjia(@FieldMap Map<String,String> map);
    /**
     * 保存订单评价
     * @param map
     * @return
     */
    @POST("order/saveOrderPingjia")
    @FormUrlEncoded
    Observable<CommonBean> saveOrderPingjia(@FieldMap Map<String,String> map);
    /**
     * 查询评价详情
     * @param map
     * @return
     */
    @POST("order/seePingjia")
    @FormUrlEncoded
    Observable<PingjiaXiangqingBean> seePingjia(@FieldMap Map<String,String> map);
    /**
     * 购买者信息
     * @param map
     * @return
     */
    @POST("shop/buyers")
    @FormUrlEncoded
    Observable<BuyerBean> getBuyer(@FieldMap Map<String,String> map);
    /**
     * 会员信息
     * @param map
     * @return
     */
    @POST("member/members")
    @FormUrlEncoded
    Observable<MembersBean> getMembers(@FieldMap Map<String,String> map);
    /**
     * 定金 交纳
     * @param map
     * @return
     */
    @POST("order/getBag")
    @FormUrlEncoded
    Observable<CommonBean> getBag(@FieldMap Map<String,String> map);
    /**
     * 餘额详情
     * @param map
     * @return
     */
    @POST("member/advanceLog")
    @FormUrlEncoded
    Observable<AdvanceLog> advanceLog(@FieldMap Map<String,String> map);

    /**
     * 获取我的一级会员
     * @param map
     * @return
     */
    @POST("shop/OneRetrun")
    @FormUrlEncoded
    Observable<LevelOneBean> getLevelOne(@FieldMap Map<String,String> map);
    /**
     * 获取我的二级会员
     * @param map
     * @return
     */
    @POST("shop/OneRetrun")
    @FormUrlEncoded
    Observable<LevelTwoBean> getLevelTwo(@FieldMap Map<String,String> map);
    /**
     * 餘额
     * @param map
     * @return
     */
    @POST("member/huzhu")
    @FormUrlEncoded
    Observable<HuzhuBean> getHuzhuMember(@FieldMap Map<String,String> map);
    /**
     * 汇率
     * @param
     * @return
     */
    @GET("index/huilv")
    Observable<HuilvBean> getHuilv(@QueryMap Map<String, String> queryMap);
    /**
     * 首页新动
     * @param
     * @return
     */
    @POST("index/gainXindong")
    @FormUrlEncoded
    Observable<Advance> getXindong(@FieldMap Map<String, String>  used);
    /**
     * Identical to getXindong in path, HTTP method, encoding and response type, so either produces
     * the same request.
     */
    @POST("index/gainXindong")
    @FormUrlEncoded
    Observable<Advance> gainXindong(@FieldMap Map<String, String>  used);
    /**
     * An absolute URL in the annotation replaces the Retrofit base URL for this call. Its query
     * part stays in the URL, and the map's entries go into the form body. The reply is parsed into
     * IpInfoBean.
     */
    @POST("http://ip.taobao.com/service/getIpInfo.php?ip=myip")
    @FormUrlEncoded
    Observable<IpInfoBean> getIpInfo(@FieldMap Map<String, String>  used);
    /**
     * 添加意见反馈
     * @param
     * @return
     */
    @POST("index/kefu")
    @FormUrlEncoded
    Observable<ContactServiceBean> getKefu(@FieldMap Map<String, String>  used);
    /**
     * 个人资料修改
     * @param map
     * @return
     */
    @POST("member/updateMessage")
    @FormUrlEncoded
    Observable<updateMessage> updateMessage(@FieldMap Map<String,String> map);
    /**
     * 绑定电话
     * @param map
     * @return
     */
    @POST("member/updateMobile")
    @FormUrlEncoded
    Observable<updateMobile> updateMobile(@FieldMap Map<String,String> map);
    /**
     * 购买者信息
     * @param map
     * @return
     */
    @POST("shop/buyers")
    @FormUrlEncoded
    Observable<DistributorBean> getBuyers(@FieldMap Map<String,String> map);
    /**
     * 团队信息
     * @param map
     * @return
     */
    @POST("shop/fans")
    @FormUrlEncoded
    Observable<FansBean> getFensituan(@FieldMap Map<String,String> map);
    /**
     * 店铺收藏
     * @param map
     * @return
     */
    @POST("askbuy/shoucang")
    @FormUrlEncoded
    Observable<StoreShoucangBean> getStoreShoucang(@FieldMap Map<String,String> map);
    /**
     * Posts to the same askbuy/shoucang path as getStoreShoucang. The map's fields decide what the
     * server returns, and this method reads the reply as GoodsShoucangBean.
     */
    @POST("askbuy/shoucang")
    @FormUrlEncoded
    Observable<GoodsShoucangBean> getShoucang(@FieldMap Map<String,String> map);
    /**
     * 商品分享
     * @param
     * @return
     */
    @POST("shop/groupbook")
    @FormUrlEncoded
    Observable<GroupMsg> getGroupMsg(@FieldMap Map<String,String> map);

    /**
     * 下线统计
     * @param map
     * @return
     */
    @POST("shop/OneOrderList")
    @FormUrlEncoded
    Observable<XiaxianTongjiBean> getXiaxianTongjiList(@FieldMap Map<String,String> map);
    /**
     * 预计提成
     * @param map
     * @return
     */
    @POST("shop/yujiOrderList")
    @FormUrlEncoded
    Observable<YujitichengBean> getYujiOrderList(@FieldMap Map<String,String> map);
    /**
     * The caller's map is posted to member/memberMessage, and the reply is parsed into
     * FenxiaoshangLiebiaoBean.
     */
    @POST("member/memberMessage")
    @FormUrlEncoded
    Observable<FenxiaoshangLiebiaoBean> getFenxiaoshang(@FieldMap Map<String,String> map);
    /**
     * Returns the raw ResponseBody, so the caller must parse the result itself and close the body.
     */
    @POST("member/updateSecPassword")
    @FormUrlEncoded
    Observable<ResponseBody> updateSecPassword(@FieldMap Map<String,String> map);

    /**
     * Fetched by GET, with the map's entries as query parameters, and parsed into ShouxufeiBean.
     */
    @GET("index/shouxufei")
    Observable<ShouxufeiBean> getShouxuefei(@QueryMap Map<String,String> query);
    /**
     * Paging or filter values, if any, come from the caller's map as query parameters.
     */
    @GET("index/tixianRecord")
    Observable<TixianjiluBean> tixianRecord(@QueryMap Map<String,String> query);
    /**
     * The withdrawal request is a GET, so all of its parameters, amounts included, appear in the
     * URL query string and not in a body.
     */
    @GET("index/withdrawal")
    Observable<CommonBean> withDrawal(@QueryMap Map<String,String> query);

    /**
     * Uses the same path as getBanckcard, but as a GET with query parameters instead of a posted
     * form, and the reply is parsed into BankListBean.
     */
    @GET("askbuy/gainBank")
    Observable<BankListBean> getBankList(@QueryMap Map<String,String> query);

    @FormUrlEncoded
    @POST("shop/mywant")
    Observable<MypublishList> mypublish(@FieldMap Map<String, String> params);

    /**
     * Removes a published request by posting the caller's map. The outcome is parsed into the
     * generic CommonBean.
     */
    @FormUrlEncoded
    @POST("shop/deleteWant")
    Observable<CommonBean> deleteMypublish(@FieldMap Map<String, String> params);

    /**
     * Posts to cart/country with form fields. getCountry reaches the same path by a parameterless
     * GET and reads the reply as CountryData.
     */
    @FormUrlEncoded
    @POST("cart/country")
    Observable<CountryListBean> countryList(@FieldMap Map<String, String> params);
    /**
     * Same path and encoding as Takequest. Only the parsed type differs: CommonBean here,
     * changepassword there.
     */
    @FormUrlEncoded
    @POST("shop/question")
    Observable<CommonBean> setQuestion(@FieldMap Map<String, String> params);
    /**
     * The caller's map is posted to goods/MyZtUser, and the reply is parsed into MyZhiTuiBean.
     */
    @FormUrlEncoded
    @POST("goods/MyZtUser")
    Observable<MyZhiTuiBean> MyZtUser(@FieldMap Map<String, String> params);
}
