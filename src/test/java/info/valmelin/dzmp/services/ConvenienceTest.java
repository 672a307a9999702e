package info.valmelin.dzmp.services;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.page.common.SubCategoryActivity;
import info.valmelin.dzmp.page.convenience.ConvenienceHomeActivity;
import info.valmelin.dzmp.page.convenience.ConvenienceWebActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ConvenienceTest extends ServicesTestBase {

    /** The convenience links (parent 1, by numeric ID); a plain link opens as a web page. */
    @Test
    public void serviceOpensAsAWebPage() throws Exception {
        section(CONVENIENCE);
        assertEquals(Arrays.asList("水费缴纳", "违章查询", "家政服务", "我的商城"), texts());
        assertTrue(click(item("违章查询")) instanceof ConvenienceWebActivity);
        assertEquals("违章查询", shown(R.id.title));
        assertEquals("https://example.com/traffic", webPage());
    }

    /** A link with a goods category opens that category's sub-categories. */
    @Test
    public void categoryLinkOpensItsSubCategories() throws Exception {
        section(CONVENIENCE);
        assertTrue(click(item("家政服务")) instanceof SubCategoryActivity);
        assertEquals(Arrays.asList("家政服务", "保洁", "搬家"), texts());
    }

    /** A category the server doesn't know leaves the user on the section, the loading view closed. */
    @Test
    public void unknownCategoryStaysOnTheSection() throws Exception {
        backend.data.getAsJsonArray("serviceCategories").remove(0);
        section(CONVENIENCE);
        assertTrue(click(item("家政服务")) instanceof ConvenienceHomeActivity);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
