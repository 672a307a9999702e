/*
 * Lays out news detail image entries as a four-column grid of screen-quarter tiles, followed by
 * one add tile. The entry list comes in through setData and is drawn by notifyItemDataChanged,
 * which rebuilds every tile through init. addImg grows the grid by one entry without a full
 * rebuild. The list and the grid children share indices, and both addImg and the per-tile delete
 * strip depend on that. Taps on tiles go to the registered OnGroupNotifyItemClick, and getImages
 * returns copies with their order taken from list position.
 */
package info.valmelin.dzmp.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalvato.common.util.ImageLoader;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.MainConfig;
import info.valmelin.dzmp.model.NewsActivityDetail;

import java.util.ArrayList;
import java.util.List;

public class ImageListView extends GridLayout {
    /**
     * This is the list the tiles were built from, kept by reference, so removals and additions
     * made here show up in the list the caller passed in.
     */
    private List<NewsActivityDetail.ImgsBean> imgsBeans = new ArrayList<>();

    private ImageListView.OnGroupNotifyItemClick mOnGroupNotifyItemClick;
    private int width;


    private int dp16;

    private int itemWidth;

    private int itemHeight;

    /**
     * Reports three events: a tap on the add tile, a tap on an image tile, and a delete after both
     * the view and the entry are removed.
     */
    public interface OnGroupNotifyItemClick{
        void onAddGroupNotifyItem();

        void onGroupNotifyItemClick();

        void onRemoveGroupNotifyItem();
    }

    private final ImageLoader mImageLoader;

    public ImageListView(Context context) {
        this(context, null);
    }

    public ImageListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every size here comes from the screen width. A 1080 px screen makes each tile 270 px
        // square whatever the view's own width is.
        width = context.getResources().getDisplayMetrics().widthPixels;

        dp16 = context.getResources().getDimensionPixelSize(R.dimen.dp_16);

        itemWidth = width / 4 - 2 * dp16;
        itemHeight = width / 4 - dp16;
        //创建ImageLoader
        mImageLoader = ImageLoader.with(context);
    }


    /**
     * Appends one tile at grid slot position. With canShow true it is the add tile; with false it
     * shows entry position, which must already be in imgsBeans.
     */
    public void init(final int position, boolean canShow) {
        View image = View.inflate(getContext(), R.layout.layout_group_notify_add_img, null);
        FrameLayout root = (FrameLayout)image.findViewById(R.id.ll_add);
        root.setLayoutParams(new FrameLayout.LayoutParams(width/4,width/4));
        // Insets the image by dp16/2 on every side, which gives dp16 between adjacent tiles.
        root.setPadding(dp16/2,dp16/2,dp16/2,dp16/2);
        ImageView imageView = (ImageView) image.findViewById(R.id.iv_add);
        imageView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        LinearLayout ll_delete = (LinearLayout) image.findViewById(R.id.ll_delete);

        // MATCH_PARENT width and WRAP_CONTENT height, with bottom gravity, lay the delete strip
        // along the tile's lower edge.
        FrameLayout.LayoutParams delet_params = new FrameLayout.LayoutParams(-1, -2);
        delet_params.gravity = Gravity.BOTTOM;
        ll_delete.setLayoutParams(delet_params);

        if (canShow) {
            imageView.setImageResource(R.drawable.add);
            ll_delete.setVisibility(GONE);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnGroupNotifyItemClick != null){
                        mOnGroupNotifyItemClick.onAddGroupNotifyItem();
                    }
                }
            });
        } else {
            ll_delete.setVisibility(VISIBLE);
            ll_delete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The view and the entry go at the tile's index now (earlier deletes may have
                    // moved it), keeping child i paired with entry i.
                    int index = indexOfChild(image);
                    removeViewAt(index);

                    // After this, child index size() is the add tile again, as addImg expects.
                    imgsBeans.remove(index);

                    if (mOnGroupNotifyItemClick != null){
                        mOnGroupNotifyItemClick.onRemoveGroupNotifyItem();
                    }
                }
            });

            // Loads the entry's path relative to the base address into the tile.
            mImageLoader.loadImage(MainConfig.BaseAddress + imgsBeans.get(position).getImg(), imageView);

            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnGroupNotifyItemClick != null){
                        mOnGroupNotifyItemClick.onGroupNotifyItemClick();
                    }
                }
            });
        }

        // The slot maps to row position / 4 and column position % 4, so slot 6 is row 1, column 2.
        Spec rowSpec = spec(position / 4, 1F);
        Spec columnSpec = spec(position % 4, 1F);
        LayoutParams params = new LayoutParams(rowSpec, columnSpec);
        params.height= width/4;
        params.width= width/4;
        // A defined row count must hold the tile's row, or GridLayout rejects the params.
        if (getRowCount() <= position / 4) setRowCount(position / 4 + 1);
        this.addView(image, params);
    }

    public void setOnGroupNotifyItemClick(ImageListView.OnGroupNotifyItemClick onGroupNotifyItemClick){
        mOnGroupNotifyItemClick = onGroupNotifyItemClick;
    }

    /**
     * Nothing is redrawn until notifyItemDataChanged is called.
     */
    public void setData(List<NewsActivityDetail.ImgsBean> imgsBeans){
        this.imgsBeans = imgsBeans;
    }

    public void notifyItemDataChanged(){
        // A null list leaves the grid untouched; an empty one gets just the add tile.
        if (imgsBeans != null){
            //先移除所有点
            this.removeAllViews();

            //添加条目
            int dataSize = imgsBeans.size();
            int quotient = dataSize / 4;
            int remainder = dataSize % 4;
            int rowCount = quotient;
            // Presets the row count: 0 entries give 1 row for the add tile alone, and 8 entries
            // give 3 rows, with the add tile in row 2. Counts that come out too low, such as 0 for
            // 2 entries, are raised by init as the tiles are placed.
            if (remainder == 0 || (dataSize > 4 && remainder != 0)){
                rowCount++;
            }

            setRowCount(rowCount);

            // Entry tiles first, then the add tile at slot dataSize, which leaves the add tile as
            // the last child.
            for (int i=0;i<imgsBeans.size();i++){
                init(i,false);
            }

            init(dataSize,true);
        }
    }

    /**
     * Relies on the add tile sitting at child index size(). For 2 entries, child 2 goes, the new
     * entry gets order "2" and slot 2, and a new add tile takes slot 3.
     */
    public void addImg(String img){
        //移除末尾的添加按钮
        this.removeViewAt(imgsBeans.size());

        NewsActivityDetail.ImgsBean imgsBean = new NewsActivityDetail.ImgsBean();
        imgsBean.setImg(img);
        imgsBean.setOrder(String.valueOf(imgsBeans.size()));
        imgsBeans.add(imgsBean);

        init(imgsBeans.size()-1,false);

        init(imgsBeans.size(),true);
    }

    /**
     * Builds fresh beans whose order is the current index, so any gaps left by deletes are closed:
     * orders always run 0, 1, 2 and so on.
     */
    public List<NewsActivityDetail.ImgsBean> getImages(){
        List<NewsActivityDetail.ImgsBean> list = new ArrayList<>();

        for (int i=0;i<imgsBeans.size();i++){
            NewsActivityDetail.ImgsBean imgsBean = new NewsActivityDetail.ImgsBean();
            imgsBean.setOrder(String.valueOf(i));
            imgsBean.setImg(imgsBeans.get(i).getImg());
            list.add(imgsBean);
        }

        return list;
    }
}
