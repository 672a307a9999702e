/*
 * Drives the company section through ServicesTestBase: each test opens it from the arc, compares
 * the visible texts, taps a row, then checks the type of the activity left on top and what that
 * screen shows.
 */
package info.valmelin.dzmp.services;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.page.company.CompanyEmptyActivity;
import info.valmelin.dzmp.page.company.IndustrySearchActivity;
import info.valmelin.dzmp.page.company.enterprisewebsite.EnterPriseWebSiteActivity;
import info.valmelin.dzmp.page.convenience.ConvenienceWebActivity;

import java.util.Arrays;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CompanyTest extends ServicesTestBase {

    /** The enterprise links (parent 2); one with a URL opens as a web page, one without as a placeholder. */
    @Test
    public void companyServiceOpens() throws Exception {
        section(COMPANY);
        // The whole list is compared, so the order and count of the rows matter as well as their
        // labels.
        assertEquals(Arrays.asList("工业搜索", "工商查询", "招聘会", "我的商城"), texts());
        assertTrue(click(item("工商查询")) instanceof ConvenienceWebActivity);
        assertEquals("https://example.com/company-check", webPage());
        // Closes the web page so the next item() search runs on the company list again.
        back();
        assertTrue(click(item("招聘会")) instanceof CompanyEmptyActivity);
        assertEquals("招聘会", shown(R.id.title));
    }

    /** 工业搜索 lists the enterprises; one opens with its name. */
    @Test
    public void enterpriseDirectoryOpensAnEnterprise() throws Exception {
        section(COMPANY);
        assertTrue(click(item("工业搜索")) instanceof IndustrySearchActivity);
        // The search screen's texts must be exactly these three names, in this order.
        assertEquals(Arrays.asList("瓦尔梅林科技有限公司", "海滨贸易公司", "东山机械厂"), texts());
        assertTrue(click(item("东山机械厂")) instanceof EnterPriseWebSiteActivity);
        assertEquals("东山机械厂", shown(R.id.title));
    }
}
