// Stand-in for the camera QR scan screen (the camera is a device).
package info.valmelin.dzmp.scan.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import java.io.InputStream;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * Stand-in for the QR scan screen (the camera is a device): the frame is the picture the intent's
 * data Uri names, decoded with zxing; a code found returns 161 with "qr_scan_result", else no result.
 */
public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getData() != null) {
            try {
                Bitmap frame;
                try (InputStream in = getContentResolver().openInputStream(getIntent().getData())) {
                    frame = BitmapFactory.decodeStream(in);
                }
                int[] pixels = new int[frame.getWidth() * frame.getHeight()];
                frame.getPixels(pixels, 0, frame.getWidth(), 0, 0, frame.getWidth(), frame.getHeight());
                String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                        new RGBLuminanceSource(frame.getWidth(), frame.getHeight(), pixels)))).getText();
                setResult(161, new Intent().putExtra("qr_scan_result", text));
            } catch (Exception e) {
                // not a picture, or no QR code in it: no result
            }
        }
        finish();
    }
}
