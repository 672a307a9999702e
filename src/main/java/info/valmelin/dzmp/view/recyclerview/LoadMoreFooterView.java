/*
 * Footer shown under a list while the user pulls up to load more items, driven by the
 * SwipeToLoadLayout library through its callbacks. onFinishInflate finds the text, tick image and
 * progress bar that every later callback updates, so the view must be inflated from a layout with
 * those ids before any callback arrives. While dragging, the text switches between a pull hint and
 * a release hint. During loading it shows a loading message with a spinner, and on completion it
 * shows the tick until the next prepare or reset.
 */
package info.valmelin.dzmp.view.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeLoadMoreFooterLayout;

import info.valmelin.dzmp.R;

/**
 * 自定义 SwipeToLoadLayout 的 LoadMore 的视图
 */
public class LoadMoreFooterView extends SwipeLoadMoreFooterLayout {

    private TextView tvLoadMore;
    private ImageView ivSuccess;
    private ProgressBar progressBar;

    /**
     * Drag distance in pixels at which the hint switches to the release text; it is read from
     * resources when the object is constructed.
     */
    private int mFooterHeight = getResources().getDimensionPixelOffset(R.dimen.load_more_footer_height_classic);

    public LoadMoreFooterView(Context context) {
        this(context, null);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tvLoadMore = (TextView) findViewById(R.id.tvLoadMore);
        ivSuccess = (ImageView) findViewById(R.id.ivSuccess);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
    }

    @Override
    public void onPrepare() {
        ivSuccess.setVisibility(View.GONE);
    }

    @Override
    public void onMove(int loadMoreScrollY, boolean isComplete, boolean automatic) {
        // After completion, further moves leave the tick and the text as onComplete left them.
        if (!isComplete) {
            ivSuccess.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            // The offset is compared as -loadMoreScrollY, so only offsets at or below minus the
            // footer height show the release text; with a 60 px height, -70 gives the release text
            // and -40 the pull hint.
            if (-loadMoreScrollY >= mFooterHeight) {
                tvLoadMore.setText("释放刷新");
            } else {
                tvLoadMore.setText("上拉加载更多");
            }
        }
    }

    @Override
    public void onLoadMore() {
        tvLoadMore.setText("加载更多...");
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onComplete() {
        progressBar.setVisibility(View.GONE);
        ivSuccess.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void onReset() {
        ivSuccess.setVisibility(View.GONE);
    }
}
