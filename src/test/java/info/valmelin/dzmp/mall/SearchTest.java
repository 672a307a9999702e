package info.valmelin.dzmp.mall;

import android.app.Activity;
import android.support.design.widget.TabLayout;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.page.mall.MallHome2Activity;
import info.valmelin.dzmp.page.mall.MallSearch2Activity;
import info.valmelin.dzmp.page.mall.SearchResultActivity;
import info.valmelin.dzmp.page.mall.SearchShopResultActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The mall's search bar. */
public class SearchTest extends MallTestBase {

    /** A keyword finds the goods whose name holds it and stays in the history, which searches it again. */
    @Test
    public void keywordSearchAndHistory() throws Exception {
        open(MallHome2Activity.class);
        assertTrue(click(R.id.ll_search) instanceof MallSearch2Activity);
        Activity a = search(R.id.et_search, "茶");
        assertTrue(a instanceof SearchResultActivity);
        assertTrue(texts().toString(), texts().contains("西湖龙井茶"));
        assertFalse(texts().contains("华为智能手机"));
        tap("价格"); // the sort tab reloads the results by price
        assertEquals(1, ((TabLayout) view(R.id.tabLayout)).getSelectedTabPosition());
        assertTrue(texts().toString(), texts().contains("西湖龙井茶"));
        back();
        back();
        click(R.id.ll_search);
        a = tap("茶");
        assertTrue(a instanceof SearchResultActivity);
        assertTrue(texts().contains("西湖龙井茶"));
    }

    /** The 特价 tab keeps the search to special offers (G4: the tab reached the search but was dropped). */
    @Test
    public void tabLimitsTheType() throws Exception {
        open(MallHome2Activity.class);
        click(R.id.ll_search);
        tap("特价");
        search(R.id.et_search, "礼");
        assertTrue(texts().toString(), texts().contains("坚果礼盒"));
        assertFalse(texts().contains("会员礼包"));
    }

    /** The 店铺 tab searches shops by name and shows each with its count of goods on sale. */
    @Test
    public void shopTabFindsShops() throws Exception {
        open(MallHome2Activity.class);
        click(R.id.ll_search);
        tap("店铺");
        Activity a = search(R.id.et_search, "李娜");
        assertTrue(a instanceof SearchShopResultActivity);
        assertTrue(texts().toString(), texts().contains("李娜优选"));
        assertFalse(texts().contains("张伟数码店"));
    }
}
