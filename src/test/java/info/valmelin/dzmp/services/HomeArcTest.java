/*
 * Checks the home arc: each of its five buttons opens its own section activity, and finishing that
 * section brings IndexActivity back. A back press on the index shows an exit dialog instead of
 * finishing.
 */
package info.valmelin.dzmp.services;

import info.valmelin.dzmp.fragment.ExitAlertDialogFragment;
import info.valmelin.dzmp.page.IndexActivity;
import info.valmelin.dzmp.page.company.CompanyHomeActivity;
import info.valmelin.dzmp.page.convenience.ConvenienceHomeActivity;
import info.valmelin.dzmp.page.mall.MallHome2Activity;
import info.valmelin.dzmp.page.member.MemberHome3Activity;
import info.valmelin.dzmp.page.phone.PhoneHomeActivity;

import android.support.v7.app.AppCompatActivity;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class HomeArcTest extends ServicesTestBase {

    /** Each arc button opens its section; back returns to the arc. */
    @Test
    public void arcButtonsOpenTheirSections() throws Exception {
        assertTrue(home() instanceof IndexActivity);
        // The constants index the arc's SubActionButtons in view-tree order, as arc() finds them.
        assertTrue(arc(MEMBER) instanceof MemberHome3Activity);
        back();
        assertTrue(arc(MALL) instanceof MallHome2Activity);
        back();
        assertTrue(arc(PHONE) instanceof PhoneHomeActivity);
        back();
        assertTrue(arc(CONVENIENCE) instanceof ConvenienceHomeActivity);
        back();
        assertTrue(arc(COMPANY) instanceof CompanyHomeActivity);
        // back() finishes the section and returns the new top activity, which must be the index
        // again.
        assertTrue(back() instanceof IndexActivity);
    }

    /** Back on the arc asks before leaving instead of closing the home screen. */
    @Test
    public void backOnTheArcAsksToLeave() throws Exception {
        AppCompatActivity index = (AppCompatActivity) home();
        // Calls onBackPressed itself, since back() would finish the activity and skip the index's
        // own handling.
        index.onBackPressed();
        run();
        // The index stays open, and the dialog fragment is the first one attached.
        assertFalse(index.isFinishing());
        assertTrue(index.getSupportFragmentManager().getFragments().get(0) instanceof ExitAlertDialogFragment);
    }
}
