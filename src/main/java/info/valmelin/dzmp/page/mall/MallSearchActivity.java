package info.valmelin.dzmp.page.mall;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * The older search inside one seller's mall (extra "id", the seller's user ID). MallSearch2Activity
 * replaced it, so this hands the extra on under that screen's keys.
 */
public class MallSearchActivity extends MallSearch2Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        getIntent().putExtra("type", MallHomeSearch).putExtra("userid", getIntent().getStringExtra("id"));
        super.onCreate(savedInstanceState);
    }
}
