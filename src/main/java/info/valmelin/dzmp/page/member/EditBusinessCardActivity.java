package info.valmelin.dzmp.page.member;

import android.content.Intent;
import android.support.v4.app.Fragment;

/**
 * Edits one business card field: EditInputActivity started from a fragment. The field code
 * (1 姓名 .. 6 公司简介) is both the request code and the result code; the text comes back in "info".
 */
public class EditBusinessCardActivity extends EditInputActivity {

    public static void startIntent(Fragment fragment, String info, int code) {
        Intent intent = new Intent(fragment.getContext(), EditBusinessCardActivity.class);
        intent.putExtra("code", code);
        intent.putExtra("value", info);
        fragment.startActivityForResult(intent, code);
    }
}
