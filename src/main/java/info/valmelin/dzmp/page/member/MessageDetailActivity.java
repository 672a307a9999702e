/*
 * Shows one Message passed in the MESSAGE extra: its type and content in two text views under a
 * toolbar with a back chevron. onCreate finishes immediately when the extra is missing, before any
 * layout is set. This means initViews and initActionBar only run with a non-null message and bound
 * views.
 */
package info.valmelin.dzmp.page.member;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvato.common.util.StatusBarUtils;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.Message;

public class MessageDetailActivity extends AppCompatActivity {

    /**
     * The intent extra key under which MessageCenterActivity puts the selected Parcelable message.
     */
    public static final String MESSAGE = "message";
    @Bind(R.id.toolbar)Toolbar toolbar;
    @Bind(R.id.tv_message_type)TextView tv_message_type;
    @Bind(R.id.tv_message_content)TextView tv_message_content;

    private Message message;
    private int theme;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        theme = getIntent().getIntExtra("theme", -1);
        message = getIntent().getParcelableExtra(MESSAGE);
        if (message == null) {
            finish();
            // Returning stops setContentView, binding and the view setup, all of which would fail
            // on a null message.
            return;
        }
        setContentView(R.layout.activity_message_detail);
        // Must come before initActionBar and initViews, which read toolbar and the text views.
        ButterKnife.bind(this);

        StatusBarUtils.tintStatusBar(this);

        // Initialize toolbar.
        initActionBar();
        initViews();
    }

    private void initViews() {
        tv_message_type.setText(message.getType());
        tv_message_content.setText(message.getContent());
    }

    private void initActionBar(){

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            // The title is empty, so the toolbar shows only the chevron up indicator.
            actionBar.setTitle("");
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_chevron_left_white_24dp);
        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow acts as the back button and returns to the message list.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }

}
