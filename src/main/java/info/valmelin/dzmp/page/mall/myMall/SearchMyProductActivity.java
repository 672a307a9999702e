package info.valmelin.dzmp.page.mall.myMall;

import info.valmelin.dzmp.page.mall.MyMallSearchActivity;

/**
 * 搜索我的商品, opened from the posted-products list: the search of one's own mall
 * (MyMallSearchActivity: history, then SearchResultActivity limited to the user's products) under
 * the name MyPostedProductsActivity starts.
 */
public class SearchMyProductActivity extends MyMallSearchActivity {
}
