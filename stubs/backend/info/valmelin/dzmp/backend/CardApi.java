// Backend stand-in: business-card handlers (a card, its owner's headlines and activities, the card's line call, the card's mini-program code image).
package info.valmelin.dzmp.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.MockResponse;

class CardApi {

    static void register(final Backend b) {
        b.route("BusinessCard/GetBusinessCard", r -> {
            JsonObject card = b.find("cards", "ID", r.rest);
            return card == null ? Backend.status("NOT_FOUND") : Backend.ok(card);
        });
        b.route("HeadLine/GetUserHeadLines", r ->
                Backend.ok(newest(b, "headlines", r.rest, num(r.p("start"), 0), num(r.p("count"), 20))));
        b.route("Activity/GetFiveActivitys", r -> Backend.ok(newest(b, "activities", r.rest, 0, 5)));
        // the card's code: the page path it leads to, drawn as a QR code
        b.route("QRCode/GetSmallProgram_BusinessCardQRCode", r -> {
            BitMatrix m = new QRCodeWriter().encode(r.p("path"), BarcodeFormat.QR_CODE, 200, 200);
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < m.getWidth(); x++)
                for (int y = 0; y < m.getHeight(); y++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return new MockResponse().setHeader("Content-Type", "image/png").setBody(new okio.Buffer().write(out.toByteArray()));
        });
    }

    /** The user's entries of a list, newest first (by HeadLineTime), from start, at most count. */
    static JsonArray newest(Backend b, String list, String userId, int start, int count) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : b.data.getAsJsonArray(list))
            if (userId.equals(UserApi.str(e.getAsJsonObject(), "UserID"))) mine.add(e.getAsJsonObject());
        mine.sort((x, y) -> UserApi.str(y, "HeadLineTime").compareTo(UserApi.str(x, "HeadLineTime")));
        JsonArray page = new JsonArray();
        for (int i = start; i < mine.size() && i < start + count; i++) page.add(mine.get(i));
        return page;
    }

    static int num(String s, int def) {
        return s == null || s.isEmpty() ? def : Integer.parseInt(s);
    }
}
