package info.valmelin.dzmp.page.member;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import info.valmelin.dzmp.model.CardDetail;
import info.valmelin.dzmp.model.OnClipsItemClickListener;
import info.valmelin.dzmp.view.adapter.member.SearchBusinessCardAdapter;

/**
 * 搜索名片: the cards of my clip whose name or company contains the keyword, shown on the IME search
 * action. Rows act as in CardClipActivity.
 */
public class SearchBusinessCardActivity extends CardClipActivity {

  public static void startIntent(Activity activity) {
    activity.startActivity(new Intent(activity, SearchBusinessCardActivity.class));
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    et_search.setVisibility(View.VISIBLE);
    et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          showCards();
          return true;
        }
        return false;
      }
    });
  }

  @Override protected RecyclerView.Adapter createAdapter() {
    SearchBusinessCardAdapter adapter = new SearchBusinessCardAdapter(this);
    adapter.setOnClipsItemClickListener(new OnClipsItemClickListener() {
      @Override public void onItemContainerClick(int position, CardDetail card) {
        showBusinessCard(card);
      }

      @Override public void onItemPhoneClick(int position, CardDetail card) {
        call(card);
      }

      @Override public void onItemMsgClick(int position, CardDetail card) {
        chat(card);
      }

      @Override public void onItemMoreClick(int position, CardDetail card) {
        BusinessCardMoreInfoActivity.startIntent(SearchBusinessCardActivity.this, card.getBusinessCardID());
      }
    });
    adapter.setData(cards);
    return adapter;
  }

  /**
   * An empty keyword shows no card.
   */
  @Override protected boolean accept(CardDetail card) {
    String keyword = et_search.getText().toString().trim();
    return keyword.length() > 0 && (contains(card.getName(), keyword) || contains(card.getCompany(), keyword));
  }

  private static boolean contains(String text, String keyword) {
    return text != null && text.contains(keyword);
  }
}
