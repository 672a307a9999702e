/*
 * Thin wrapper over Glide that builds an image request for a drawable resource, a file or a URL
 * string and loads it into an ImageView. A loader is obtained through one of the static with
 * methods. Each load call starts a new request from the stored RequestManager, caches all variants
 * on disk and shrinks oversized images with CenterInsideTransformation. The specialised loaders
 * differ only in the drawable shown on error or for a null source.
 */
package com.jalvato.common.util;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.jalvato.common.R;

import java.io.File;

public class ImageLoader {

    /**
     * Glide request manager that every load call starts from; it is fixed at construction.
     */
    private RequestManager mManager;
    /**
     * Context handed to each CenterInsideTransformation; loaders made by the with methods always
     * hold the application context here.
     */
    private Context mContext;

    private ImageLoader(Context context) {
        mContext = context;
        mManager = Glide.with(mContext);
    }

    private ImageLoader(Activity activity) {
        mContext = activity;
        mManager = Glide.with(activity);
    }

    private ImageLoader(FragmentActivity activity) {
        mContext = activity;
        mManager = Glide.with(activity);
    }

    private ImageLoader(Fragment fragment) {
        mContext = fragment.getActivity();
        mManager = Glide.with(fragment);
    }

    private ImageLoader(android.app.Fragment fragment) {
        mContext = fragment.getActivity();
        mManager = Glide.with(fragment);
    }

    /**
     * Every with overload passes getApplicationContext(), which is a Context, so each one resolves
     * to the Context constructor. Glide then binds requests to the application lifecycle rather
     * than to an activity or fragment.
     */
    public static ImageLoader with(Context context) {
        return new ImageLoader(context.getApplicationContext());
    }

    public static ImageLoader with(Activity activity) {
        return new ImageLoader(activity.getApplicationContext());
    }

    public static ImageLoader with(FragmentActivity activity) {
        return new ImageLoader(activity.getApplicationContext());
    }

    public static ImageLoader with(Fragment fragment) {
        // Both fragment overloads need an attached fragment; getActivity() returns null otherwise
        // and the call throws.
        return new ImageLoader(fragment.getActivity().getApplicationContext());
    }

    public static ImageLoader with(android.app.Fragment fragment) {
        return new ImageLoader(fragment.getActivity().getApplicationContext());
    }

    /**
     * Caches source and transformed results on disk; the transformation only shrinks images larger
     * than the target size and never enlarges them.
     */
    public void loadImage(@DrawableRes int id, ImageView target) {
        mManager.load(id)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .fitCenter()
                .transform(new BitmapTransformation[]{new CenterInsideTransformation(mContext)})
                .into(target);
    }

    public void loadImage(File file, ImageView target) {
        mManager.load(file)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .fitCenter()
                .transform(new BitmapTransformation[]{new CenterInsideTransformation(mContext)})
                .into(target);
    }

    public void loadImage(String url, ImageView target) {
        mManager.load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .fitCenter()
                .transform(new BitmapTransformation[]{new CenterInsideTransformation(mContext)})
                .into(target);
    }

    /**
     * Shows the grey add icon both when loading fails (error) and when url is null (fallback).
     */
    public void loadAddImage(String url, ImageView target) {
        mManager.load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .fitCenter()
                .error(R.drawable.ic_add_grey_24dp)
                .fallback(R.drawable.ic_add_grey_24dp)
                .transform(new BitmapTransformation[]{new CenterInsideTransformation(mContext)})
                .into(target);
    }

    /**
     * File variant of the add-image load; a null file also shows the add icon.
     */
    public void loadAddImage(File file, ImageView target) {
        mManager.load(file)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .fitCenter()
                .error(R.drawable.ic_add_grey_24dp)
                .fallback(R.drawable.ic_add_grey_24dp)
                .transform(new BitmapTransformation[]{new CenterInsideTransformation(mContext)})
                .into(target);
    }

    /**
     * Same request, with the empty-category icon for failures and null URLs.
     */
    public void loadCategoryImage(String url, ImageView target) {
        mManager.load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .fitCenter()
                .error(R.drawable.ic_category_empty_24dp)
                .fallback(R.drawable.ic_category_empty_24dp)
                .transform(new BitmapTransformation[]{new CenterInsideTransformation(mContext)})
                .into(target);
    }

    /**
     * Falls back to the bank card image on failure or a null URL.
     */
    public void loadBankCard(String url, ImageView target) {
        mManager.load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .fitCenter()
                .error(R.drawable.bank_card_color_image)
                .fallback(R.drawable.bank_card_color_image)
                .transform(new BitmapTransformation[]{new CenterInsideTransformation(mContext)})
                .into(target);
    }

    /**
     * Uses the default portrait when the URL is null or the load fails.
     */
    public void loadPortrait(String url, ImageView target) {
        mManager.load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .fitCenter()
                .error(R.drawable.default_portrait)
                .fallback(R.drawable.default_portrait)
                .transform(new BitmapTransformation[]{new CenterInsideTransformation(mContext)})
                .into(target);
    }
}
