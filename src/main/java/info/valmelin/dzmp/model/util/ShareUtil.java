/*
 * Shares a WeChat mini-program card into a chat session. Glide loads the image at
 * MainConfig.BaseAddress plus img as a Bitmap, and its callback builds the mini-program object,
 * shrinks a 200x200 JPEG thumbnail to at most 32 KB and sends the request through the WeChat open
 * SDK. The share work runs only inside onResourceReady, so the method returns before anything is
 * sent, and nothing is sent when the image never loads.
 */
package info.valmelin.dzmp.model.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import info.valmelin.dzmp.model.MainConfig;

import java.io.ByteArrayOutputStream;

public class ShareUtil {

  private static final String APP_ID = "YOUR_WECHAT_APP_ID";
  private static final String smallProgramID = "YOUR_MINI_PROGRAM_ID";
  public static final String smallProgramCardID = "YOUR_MINI_PROGRAM_CARD_ID";

  /**
   * 缩略图压缩后的最大字节数
   */
  private static final int IMAGE_SIZE = 32 * 1024;

  /**
   * 分享到好友小程序
   */
  public static void shareBusinessCardToHaoYou(Context context, String img,
                                               String shareUrl, String path,
                                               String title, String applet) {

    Glide.with(context)
            .load(MainConfig.BaseAddress + img)
            .asBitmap()
            .into(new SimpleTarget<Bitmap>() {
              @Override
              public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {

                // The fallback link is a WeChat OAuth authorize URL, with shareUrl inserted as
                // given into redirect_uri.
                String shareWebUrl = "https://open.weixin.qq.com/connect/oauth2/authorize?appid=YOUR_WECHAT_APP_ID&redirect_uri=" + shareUrl + "&response_type=code&scope=snsapi_userinfo&state=1#wechat_redirect";

                WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                miniProgramObj.webpageUrl = shareWebUrl; // 兼容低版本的网页链接
                miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
                // 正式版:0，测试版:1，体验版:2
                miniProgramObj.userName = applet;
                // 小程序原始id
                miniProgramObj.path = path;             // 小程序页面路径

                WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                msg.title = title;
                msg.description = "";

                // The image is scaled to a fixed 200x200 whatever its aspect ratio, which caps the
                // size the compression loop starts from.
                Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmap, 200, 200, true);
                /*
                 * 小程序消息封面图片
                 */
                try {

                  ByteArrayOutputStream output = new ByteArrayOutputStream();

                  Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
                  int options = 100;
                  resizedBitmap.compress(format, options, output);
                  byte[] imageByte = output.toByteArray();
                  // JPEG quality drops by 5 each pass, 100, 95, 90 and so on, until the bytes fit
                  // IMAGE_SIZE; if quality goes below 0, compress throws IllegalArgumentException,
                  // the catch swallows it, and the message is sent without a thumbnail.
                  while (imageByte.length > IMAGE_SIZE) {
                    options -= 5;//每次都减少5
                    output.reset();//重置输出流
                    resizedBitmap.compress(Bitmap.CompressFormat.JPEG, options, output);
                    imageByte = output.toByteArray();
                  }
                  // The bitmap is recycled only after the last compress; the thumbnail is decoded
                  // from the kept bytes, not from this bitmap.
                  resizedBitmap.recycle();

                  msg.setThumbImage(BitmapFactory.decodeByteArray(output.toByteArray(), 0, output.toByteArray().length));

                  output.close();
                } catch (Exception e) {
                }

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                //用于描述此请求的唯一标识
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = msg;
                //目标场景
                req.scene = SendMessageToWX.Req.WXSceneSession;

                //将该请求信息通过WXAPIFactory工厂，发送到微信终端程序
                IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID, true);
                // A new API object is created and registered with APP_ID on every share, the same
                // ID that appears in the OAuth URL.
                api.registerApp(APP_ID);
                // Hands the request to the installed WeChat client, and the returned boolean is
                // ignored.
                api.sendReq(req);
              }

            });
  }

  /**
   * 分享到朋友圈
   */
  public static void shareBusinessCardToPengYouQuan(Context context) {
  }
}
