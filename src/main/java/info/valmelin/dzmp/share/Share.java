package info.valmelin.dzmp.share;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import info.valmelin.dzmp.model.util.ShareUtil;

/**
 * 分享弹窗: shares a page to a WeChat friend as a mini-program card (weixinRoute), with the web
 * link for old WeChat versions. A product share may name the reward the sharer earns (profit, yuan).
 */
public class Share {

    private final Context context;
    private final String profit;
    private AlertDialog dialog;

    public Share(Context context) {
        this(context, null);
    }

    public Share(Context context, String profit) {
        this.context = context;
        this.profit = profit;
    }

    public void shareDialog(final String img, final String title, String content, final String url, final String weixinRoute) {
        dialog = new AlertDialog.Builder(context)
                .setTitle(profit == null ? "分享到" : "分享赚￥" + profit)
                .setItems(new String[]{"微信好友"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ShareUtil.shareBusinessCardToHaoYou(context, img, url, weixinRoute, title, "YOUR_MINI_PROGRAM_ID");
                    }
                })
                .show();
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
