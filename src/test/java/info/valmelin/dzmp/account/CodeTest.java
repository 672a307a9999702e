/*
 * Covers the account screen's pay-code entry for two stored users. The first already has a code,
 * and the test decodes the QR image on the screen. The second has none and goes through the
 * application form with two photo uploads, then sees a pending status.
 */
package info.valmelin.dzmp.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.page.member.ApplyMyCodeActivity;
import info.valmelin.dzmp.page.member.MyAccountActivity;
import info.valmelin.dzmp.page.member.MyCodeActivity;
import info.valmelin.dzmp.page.member.MyCodeApplyingActivity;

import org.junit.Test;

/** My scan-to-pay code, or the application for one. */
public class CodeTest extends AccountTestBase {

    @Test
    public void openMyPayCode() throws Exception {
        // This login opens the code screen directly, while the default login opens the application
        // form, so where the entry leads depends on the user's stored state.
        home("13800000002", "654321");
        click(R.id.ll_account);
        assertTrue(click(R.id.ll_mycode) instanceof MyCodeActivity);
        assertEquals("海滨贸易公司", text(R.id.tv_name));
        // The bitmap is read back from the image view and decoded with ZXing, so the test checks
        // the encoded payload, not just that an image is there.
        Bitmap code = ((BitmapDrawable) ((ImageView) view(R.id.iv_code)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // Expects the payload to carry the seller id as a key=value pair.
        assertEquals("sellerId=10002", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText());
    }

    @Test
    public void applyForScanToPay() throws Exception {
        home();
        click(R.id.ll_account);
        assertTrue(click(R.id.ll_mycode) instanceof ApplyMyCodeActivity);
        // The empty form gets the address message, not one about the contact or the phone.
        click(R.id.tv_confirm);
        assertEquals("请输入联系地址", toast());
        type(R.id.et_contact, "张伟");
        type(R.id.et_phone, "13800000001");
        type(R.id.et_address, "北京市朝阳区建国路88号");
        click(R.id.tv_confirm);
        // With the text fields filled but no photos, the licence image is the next requirement.
        assertEquals("请上传营业执照", toast());
        // Each image slot opens the picker, and pickPhoto answers it with a new 60x60 PNG file.
        click(R.id.iv_yyzz);
        pickPhoto();
        click(R.id.iv_wsxkz);
        pickPhoto();
        // With both photos set, submitting returns to the account screen.
        assertTrue(click(R.id.tv_confirm) instanceof MyAccountActivity);
        assertEquals("扫码支付申请成功,请耐心等候!", toast());
        // The application is stored under the user's id, together with the typed address.
        assertEquals("北京市朝阳区建国路88号", backend.find("scanPayApplies", "userID", "10001").get("Address").getAsString());
        // The code entry now leads to the pending screen instead of the form.
        assertTrue(click(R.id.ll_mycode) instanceof MyCodeApplyingActivity);
        assertEquals("扫码支付申请审核中", text(R.id.tv_status));
    }
}
