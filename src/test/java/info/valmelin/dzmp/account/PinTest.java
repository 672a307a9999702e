package info.valmelin.dzmp.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.page.mall.UnderLinePayActivity;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The pay password asked before paying a shop by its code. The scan (a camera) hands the mall's pay screen
 * the code of 海滨贸易公司 (10002); 张伟's pay password is 135790.
 */
public class PinTest extends AccountTestBase {

    @Test
    public void payPasswordBeforePaying() throws Exception {
        home();
        host.start(new Intent(RuntimeEnvironment.getApplication(), UnderLinePayActivity.class).putExtra("code", "sellerId=10002"), -1);
        run();
        type(R.id.et_money, "30");
        click(R.id.tv_confirm);
        click(R.id.rb_wxpay);
        click(R.id.btn_pay);
        requested("ScavengingPayment/");
        for (String d : "135791".split("")) tap(d);
        assertEquals("密码验证失败", text(R.id.txt_title));
        assertFalse(requested("ScavengingPayment/"));
        for (String d : "135790".split("")) tap(d);
        assertTrue(requested("ScavengingPayment/WeChatPayment"));
    }

    /** True if the app asked the backend for this path since the last look. */
    private boolean requested(String path) throws Exception {
        boolean found = false;
        RecordedRequest r;
        while ((r = backend.server.takeRequest(0, TimeUnit.SECONDS)) != null) found |= r.getPath().contains(path);
        return found;
    }
}
