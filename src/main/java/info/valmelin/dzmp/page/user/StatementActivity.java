/*
 * Shows one fixed text document chosen by an int type: startIntent passes the type as the "type"
 * extra, and onCreate reads it back and puts a matching title and string resource into the bound
 * views. onLoginSuccess, onLoginFail and onLoadingViewDismiss are empty overrides.
 */
package info.valmelin.dzmp.page.user;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvato.common.util.StatusBarUtils;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;

public class StatementActivity extends LoadingViewBaseActivity {


	/**
	 * Accepted type values for startIntent; onCreate compares against these three only.
	 */
	public static final int Privacy = 0x0a;
	public static final int UserService = 0x0b;
	public static final int Manager = 0x0d;
	@Bind(R.id.toolbar)
	Toolbar toolbar;
	@Bind(R.id.tv_content)
	TextView tv_content;
	@Bind(R.id.title)
	TextView tv_title;
	private int type;

	public static void startIntent(Context context, int type) {
		Intent intent = new Intent(context, StatementActivity.class);
		intent.putExtra("type", type);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Yields -1 when the extra is absent; that matches no constant, so the title and content
		// keep their layout values.
		type = getIntent().getIntExtra("type", -1);
		setContentView(R.layout.activity_statement);
		ButterKnife.bind(this);
		StatusBarUtils.tintStatusBar(this);
		if (type == Privacy) {
			tv_title.setText("隐私声明");
			tv_content.setText(getString(R.string.privacy));
		} else if (type == UserService) {
			tv_title.setText("掌联商圈用户服务协议");
			tv_content.setText(getString(R.string.userservice));
		} else if (type == Manager) {
			tv_title.setText("掌联商圈商家管理规范");
			tv_content.setText(getString(R.string.manager));
		}
		initActionBar(toolbar);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// The home arrow goes back, then still falls through to the superclass handler.
			this.onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onLoginSuccess() {

	}

	@Override
	public void onLoginFail() {

	}

	@Override
	public void onLoadingViewDismiss(DialogInterface dialogInterface) {

	}

	@Override
	protected void onDestroy() {
		// Unbinds after the superclass teardown; nothing in between touches the views.
		super.onDestroy();
		ButterKnife.unbind(this);
	}
}
