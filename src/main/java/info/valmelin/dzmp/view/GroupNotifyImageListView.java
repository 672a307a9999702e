/*
 * Shows a list of notice image entries as a grid of square tiles, four per row, with one add tile
 * after them. setData hands over the list, and notifyItemDataChanged clears the grid, calls init
 * once per entry and then once more for the add tile. addImg later swaps the add tile for the new
 * entry's tile plus a fresh add tile. Child i of the grid stays paired with entry i of the list,
 * and the delete strip on each image tile keeps that pairing by removing both at the same index.
 * Taps go to OnGroupNotifyItemClick, and getImages exports the entries with renumbered order.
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
import info.valmelin.dzmp.model.GroupNotify;
import info.valmelin.dzmp.model.MainConfig;

import java.util.ArrayList;
import java.util.List;

public class GroupNotifyImageListView extends GridLayout {
    /**
     * Entries shown as image tiles, in child order. setData replaces this by reference, so deletes
     * and addImg also change the caller's list.
     */
    private List<GroupNotify.GroupNoticeImgsBean> groupNoticeImgsBeans = new ArrayList<>();

    private OnGroupNotifyItemClick mOnGroupNotifyItemClick;
    private int width;


    private int dp16;

    private int itemWidth;

    private int itemHeight;

    /**
     * Callbacks for taps on the add tile and on an image tile, and for a delete that has already
     * removed its view and entry.
     */
    public interface OnGroupNotifyItemClick{
        void onAddGroupNotifyItem();

        void onGroupNotifyItemClick();

        void onRemoveGroupNotifyItem();
    }

    private final ImageLoader mImageLoader;

    public GroupNotifyImageListView(Context context) {
        this(context, null);
    }

    public GroupNotifyImageListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupNotifyImageListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Tiles are a quarter of the screen width, not of this view, so four fill a full-width
        // row: 1080 px gives 270 px tiles.
        width = context.getResources().getDisplayMetrics().widthPixels;

        dp16 = context.getResources().getDimensionPixelSize(R.dimen.dp_16);

        itemWidth = width / 4 - 2 * dp16;
        itemHeight = width / 4 - dp16;
        //创建ImageLoader
        mImageLoader = ImageLoader.with(context);
    }


    /**
     * Builds the tile for grid slot position and appends it as the next child. canShow true makes
     * the add tile; false makes an image tile for entry position, which must already be in the
     * list.
     */
    public void init(final int position, boolean canShow) {
        View image = View.inflate(getContext(), R.layout.layout_group_notify_add_img, null);
        FrameLayout root = (FrameLayout)image.findViewById(R.id.ll_add);
        root.setLayoutParams(new FrameLayout.LayoutParams(width/4,width/4));
        // Half of dp16 on each side insets the image, so neighbouring tiles end up dp16 apart.
        root.setPadding(dp16/2,dp16/2,dp16/2,dp16/2);
        ImageView imageView = (ImageView) image.findViewById(R.id.iv_add);
        imageView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        LinearLayout ll_delete = (LinearLayout) image.findViewById(R.id.ll_delete);

        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the delete strip spans the tile width at
        // its bottom edge.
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
                    // The tile's index now, as earlier deletes may have moved it; the view and the
                    // entry go at that same index.
                    int index = indexOfChild(image);
                    removeViewAt(index);

                    // With both gone, the add tile is again at child index size(), which is where
                    // addImg looks for it.
                    groupNoticeImgsBeans.remove(index);

                    if (mOnGroupNotifyItemClick != null){
                        mOnGroupNotifyItemClick.onRemoveGroupNotifyItem();
                    }
                }
            });

            // The image URL is the base address followed by the entry's stored path.
            mImageLoader.loadImage(MainConfig.BaseAddress + groupNoticeImgsBeans.get(position).getImg(), imageView);

            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnGroupNotifyItemClick != null){
                        mOnGroupNotifyItemClick.onGroupNotifyItemClick();
                    }
                }
            });
        }

        // Slots fill rows left to right, four to a row: slot 5 lands in row 1, column 1.
        Spec rowSpec = spec(position / 4, 1F);
        Spec columnSpec = spec(position % 4, 1F);
        LayoutParams params = new LayoutParams(rowSpec, columnSpec);
        params.height= width/4;
        params.width= width/4;
        // A defined row count must hold the tile's row, or GridLayout rejects the params.
        if (getRowCount() <= position / 4) setRowCount(position / 4 + 1);
        this.addView(image, params);
    }

    public void setOnGroupNotifyItemClick(OnGroupNotifyItemClick onGroupNotifyItemClick){
        mOnGroupNotifyItemClick = onGroupNotifyItemClick;
    }

    /**
     * Takes effect only on the next notifyItemDataChanged; the tiles already in the grid are not
     * touched.
     */
    public void setData(List<GroupNotify.GroupNoticeImgsBean> groupNoticeImgsBeans){
        this.groupNoticeImgsBeans = groupNoticeImgsBeans;
    }

    public void notifyItemDataChanged(){
        // Does nothing for a null list; an empty one gets just the add tile.
        if (groupNoticeImgsBeans != null){
            //先移除所有点
            this.removeAllViews();

            //添加条目
            int dataSize = groupNoticeImgsBeans.size();
            int quotient = dataSize / 4;
            int remainder = dataSize % 4;
            int rowCount = quotient;
            // For 4 entries this gives 1 + 1 = 2 rows, so the add tile at slot 4 has row 1. For 5
            // entries it also gives 2. For 3 entries it gives 0, and init raises the count to 1
            // when it places the first tile.
            if (remainder == 0 || (dataSize > 4 && remainder != 0)){
                rowCount++;
            }

            setRowCount(rowCount);

            // Image tiles go in first and the add tile goes in at slot dataSize, so the add tile
            // ends up as the last child.
            for (int i=0;i<groupNoticeImgsBeans.size();i++){
                init(i,false);
            }

            init(dataSize,true);
        }
    }

    /**
     * Expects the grid built by notifyItemDataChanged, with the add tile at child index size().
     * With 3 entries, child 3 is removed, the new entry gets order "3" and slot 3, and a fresh add
     * tile takes slot 4.
     */
    public void addImg(String img){
        //移除末尾的添加按钮
        this.removeViewAt(groupNoticeImgsBeans.size());

        GroupNotify.GroupNoticeImgsBean groupNoticeImgsBean = new GroupNotify.GroupNoticeImgsBean();
        groupNoticeImgsBean.setImg(img);
        groupNoticeImgsBean.setOrder(String.valueOf(groupNoticeImgsBeans.size()));
        groupNoticeImgsBeans.add(groupNoticeImgsBean);

        init(groupNoticeImgsBeans.size()-1,false);

        init(groupNoticeImgsBeans.size(),true);
    }

    /**
     * Returns new beans, not the stored ones, with order renumbered from 0 by list position. After
     * deleting the second of three entries, the orders are 0 and 1.
     */
    public List<GroupNotify.GroupNoticeImgsBean> getImages(){
        List<GroupNotify.GroupNoticeImgsBean> list = new ArrayList<>();

        for (int i=0;i<groupNoticeImgsBeans.size();i++){
            GroupNotify.GroupNoticeImgsBean imgsBean = new GroupNotify.GroupNoticeImgsBean();
            imgsBean.setOrder(String.valueOf(i));
            imgsBean.setImg(groupNoticeImgsBeans.get(i).getImg());
            list.add(imgsBean);
        }

        return list;
    }
}
