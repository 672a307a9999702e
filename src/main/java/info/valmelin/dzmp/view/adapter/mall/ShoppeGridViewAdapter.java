/*
 * Supplies a grid of shops for an AdapterView, one inflated item per Shoppe showing an icon and a
 * name. The list arrives through setData and stays null until then, which getCount reports as zero
 * rows. getView reuses recycled item views through a ViewHolder kept in the view's tag, so child
 * lookups and item sizing happen once per inflated view and only the image and text change on
 * reuse.
 */
package info.valmelin.dzmp.view.adapter.mall;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvato.common.util.ImageLoader;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.MainConfig;
import info.valmelin.dzmp.model.Shoppe;

import java.util.List;

public class ShoppeGridViewAdapter extends BaseAdapter{

	/**
	 * Screen width in pixels, read once at construction and used to size every item.
	 */
	private final int widthPixels;
	
	private final Context mContext;
	private final ImageLoader mImageLoader;
	private List<Shoppe> shoppes;

	public ShoppeGridViewAdapter(Context context) {
		super();
		mContext = context;
		mImageLoader = ImageLoader.with(context);
		widthPixels = context.getResources().getDisplayMetrics().widthPixels;
	}

	@Override
	public int getCount() {
		return shoppes == null ? 0 : shoppes.size();
	}

	@Override
	public Object getItem(int position) {
		return shoppes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.shoppe_item, parent, false);
			holder.shoppe_item = (LinearLayout) convertView.findViewById(R.id.shoppe_item);
			// Fixes each item's width at one fifth of the screen, e.g. a 1080 px wide screen gives
			// 216 px per item, with height following the content; only fresh views get this, and
			// recycled views keep it.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(widthPixels / 5, LinearLayout.LayoutParams.WRAP_CONTENT);
			holder.shoppe_item.setLayoutParams(params);
			holder.shoppe_img = (ImageView) convertView.findViewById(R.id.shoppe_img);
			holder.shoppe_txt = (TextView) convertView.findViewById(R.id.shoppe_txt);
			// Storing the holder in the tag lets the else branch recover the child views without
			// another findViewById.
			convertView.setTag(holder);
			Log.i("view", "testtestgetView");
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// The icon value is appended to MainConfig.BaseAddress to form the address handed to the
		// image loader.
		mImageLoader.loadImage(MainConfig.BaseAddress + shoppes.get(position).getIcon(), holder.shoppe_img);
		holder.shoppe_txt.setText(shoppes.get(position).getName());
		return convertView;
	}
	
	/**
	 * Only swaps the list reference; the grid shows the new rows once the caller asks it to
	 * refresh.
	 */
	public void setData(List<Shoppe> shoppes) {
		this.shoppes = shoppes;
	}

	static class ViewHolder {
		LinearLayout shoppe_item;
		ImageView shoppe_img;
		TextView shoppe_txt;
	}

}
