/*
 * Shows product detail images, each stretched to the screen width with a height that keeps the
 * bitmap's aspect ratio. setData supplies relative image paths. Each holder loads its path through
 * Glide as a bitmap, resizes its ImageView when the bitmap arrives, and opens
 * ImageViewTouchActivity with that path when tapped. A static helper separately fetches and
 * decodes a bitmap over a plain HTTP connection.
 */
package info.valmelin.dzmp.view.adapter.mall;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jalvato.common.util.ImageLoader;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.MainConfig;
import info.valmelin.dzmp.page.ImageViewTouchActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class MyProductImageDetailAdapter extends RecyclerView.Adapter<MyProductImageDetailAdapter.MyProductImageDetailViewHolder> {

    private final LayoutInflater mInflater;
    private final ImageLoader mImageLoader;
    /**
     * Relative image paths; a null list counts as zero items.
     */
    private List<String> mList;
    /**
     * Kept for Glide requests, display metrics, and starting the viewer activity from the holders.
     */
    private Context context;

    public void setData(List<String> list) {
        mList = list;
    }

    public MyProductImageDetailAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mImageLoader = ImageLoader.with(context);
        this.context = context;
    }

    @Override
    public MyProductImageDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyProductImageDetailViewHolder(mInflater.inflate(R.layout.myproduct_image_detail_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyProductImageDetailViewHolder holder, int position) {
        holder.setContent(mList.get(position));
    }


    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    class MyProductImageDetailViewHolder extends RecyclerView.ViewHolder {

        private String urlA;
        private ImageView image;
        /**
         * The pending Glide target for this holder, kept so that a rebind can clear the previous
         * request.
         */
        private SimpleTarget<Bitmap> target;

        public MyProductImageDetailViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.product_detail_item);
            //获取屏幕尺寸
            WindowManager wm = (WindowManager) itemView.getContext().getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            // The width is fixed to the screen width up front; the height stays WRAP_CONTENT until
            // the bitmap's size is known.
            image.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        public void setContent(String s) {

            // A recycled holder may still have a request in flight for its old path. Clearing it
            // stops that result from landing in this ImageView after the new path is bound.
            if (target != null) {
                Glide.clear(target);
            }
            target = Glide.with(context).load(MainConfig.BaseAddress + s).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    int intrinsicWidth = resource.getWidth();
                    int intrinsicHeight = resource.getHeight();
                    // Scales the height by the same factor as the width, multiplying before
                    // dividing to limit integer truncation. A 600x400 bitmap on a 1080-pixel-wide
                    // screen gives 1080 * 400 / 600 = 720.
                    int height1 = context.getResources().getDisplayMetrics().widthPixels * intrinsicHeight / intrinsicWidth;
                    ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
                    layoutParams.height = height1;
                    layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
                    image.setImageBitmap(resource);
                }
            });

            // Stored in a field so the click listener reads the path from the latest bind. The
            // intent extra carries the relative path, without BaseAddress.
            this.urlA = s;
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ImageViewTouchActivity.class);
                    intent.putExtra("TAG_Image_URL", urlA);
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * Blocking download that opens the connection, decodes the response stream, and returns the
     * bitmap, or null on any IOException. It must run off the main thread. The finally block
     * closes the stream and disconnects in either outcome.
     */
    public static Bitmap getBitmapFromURL(String src) {
        HttpURLConnection connection = null;
        InputStream input = null;
        try {
            Log.e("src", src);
            URL url = new URL(src);
            connection = (HttpURLConnection) url
                    .openConnection();
            connection.setDoInput(true);
            connection.connect();
            input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            Log.e("Bitmap", "returned");
            return myBitmap;
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("Exception", e.getMessage());
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException ignored) {
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
