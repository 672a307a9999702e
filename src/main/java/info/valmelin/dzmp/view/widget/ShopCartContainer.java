/*
 * Builds the rows of a shopping cart inside a vertical layout. Each call to addProduct (view mode)
 * or addEditProduct (edit mode) inflates one row, fills it from a ShopCart, and appends it below
 * the earlier rows. Every click area reports the adapterPosition and position captured for its own
 * row to a single listener. The view fields are reassigned on each call, so afterwards they point
 * only at the most recently added row. Click handlers therefore rely on their captured values and
 * their own inflated view, not on these fields.
 */
package info.valmelin.dzmp.view.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvato.common.util.ImageLoader;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.MainConfig;
import info.valmelin.dzmp.model.ShopCart;
import info.valmelin.dzmp.model.util.Utils;

public class ShopCartContainer extends LinearLayout {

    private final ImageLoader mImageLoader;

    /**
     * May be null, in which case clicks are ignored; it is read when a click happens, so it can be
     * set after rows have been added.
     */
    private OnShopCartItemSelectListener mOnShopCartItemSelectListener;

    /**
     * 产品选择容器
     */
    private FrameLayout fl_productSelect;

    /**
     * 产品选择
     */
    private ShopCartSelectView productSelectView;

    /**
     * 产品图片
     */
    private ImageView iv_product;

    /**
     * 产品名称
     */
    private TextView tv_name;

    /**
     * 产品价格
     */
    private TextView tv_price;

    /**
     * 产品数量
     */
    private TextView tv_number;

    /**
     * 编辑购物车，完成操作
     */
    private TextView tv_complete;

    /**
     * 产品规格
     */
    private TextView tv_space;

    /**
     * 数量选择器
     */
    private NumberPicker numberPicker;

    /**
     * 产品规格容器
     */
    private LinearLayout ll_space;

    /**
     * 产品容器
     */
    private LinearLayout ll_product;

    /**
     * Like the other view fields, this is the edit button of the last row added by addProduct and
     * is replaced on each call.
     */
    private FrameLayout fl_edit_shopcart;

    public ShopCartContainer(Context context) {
        this(context, null);
    }

    public ShopCartContainer(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShopCartContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        mImageLoader = ImageLoader.with(context);
    }

    /**
     * Inflates one view-mode row with three click areas: the edit frame calls onEditShopCart, the
     * select frame calls onShopCartItemSelect, and the product body calls onProductClick. The row
     * is appended after any existing rows.
     */
    public void addProduct(ShopCart shopCart, boolean selected, final int adapterPosition, final int position){
        View inflate = View.inflate(getContext(), R.layout.shopcart_product_item, null);
        fl_productSelect = (FrameLayout) inflate.findViewById(R.id.fl_productSelect);
        productSelectView = (ShopCartSelectView) inflate.findViewById(R.id.productSelectView);
        iv_product = (ImageView) inflate.findViewById(R.id.iv_product);
        tv_name = (TextView) inflate.findViewById(R.id.tv_name);
        tv_price = (TextView) inflate.findViewById(R.id.tv_price);
        tv_number = (TextView) inflate.findViewById(R.id.tv_number);
        tv_space = (TextView) inflate.findViewById(R.id.tv_space);
        ll_product = (LinearLayout) inflate.findViewById(R.id.ll_product);
        fl_edit_shopcart = (FrameLayout) inflate.findViewById(R.id.fl_edit_shopcart);
        // The positions are final and captured by each listener, so every row keeps reporting its
        // own positions after later calls overwrite the fields.
        fl_edit_shopcart.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnShopCartItemSelectListener!=null){
                    mOnShopCartItemSelectListener.onEditShopCart(adapterPosition, position);
                }
            }
        });
        fl_productSelect.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnShopCartItemSelectListener!=null){
                    mOnShopCartItemSelectListener.onShopCartItemSelect(adapterPosition, position);
                }
            }
        })
        ;
        ll_product.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnShopCartItemSelectListener!=null){
                    mOnShopCartItemSelectListener.onProductClick(adapterPosition, position);
                }
            }
        });
        // The check icon follows shopCart.isSelect().
        if (shopCart.isSelect()){
            productSelectView.select(true);
        }else {
            productSelectView.select(false);
        }
        tv_name.setText(shopCart.getTitle());
        tv_price.setText(Utils.parseMoney(shopCart.getPrice()));
        // getNum is a String here, since addEditProduct parses it with Integer.valueOf, so it is
        // shown as text.
        tv_number.setText(shopCart.getNum());
        // With a product spec present, the row shows the spec's name and picture; without one, the
        // spec text is cleared to "" and the product's own picture is used.
        if (shopCart.getProductSpace()!=null) {
            tv_space.setText(shopCart.getProductSpace().getName());
            mImageLoader.loadImage(MainConfig.BaseAddress + shopCart.getProductSpace().getPicture(), iv_product);
        }
        else {
            tv_space.setText("");
            mImageLoader.loadImage(MainConfig.BaseAddress + shopCart.getPicture(), iv_product);
        }
        addView(inflate);
    }

    /**
     * Inflates one edit-mode row: a select frame, a quantity picker preset from the cart's count,
     * a spec chooser and a complete button. This layout binds no name view, so tv_name still
     * refers to the last view-mode row.
     */
    public void addEditProduct(ShopCart shopCart, boolean selected, final int adapterPosition, final int position){
        final View inflate = View.inflate(getContext(), R.layout.shopcart_edit_product_item, null);
        fl_productSelect = (FrameLayout) inflate.findViewById(R.id.fl_productSelect);
        productSelectView = (ShopCartSelectView) inflate.findViewById(R.id.productSelectView);
        iv_product = (ImageView) inflate.findViewById(R.id.iv_product);
        tv_price = (TextView) inflate.findViewById(R.id.tv_price);
        tv_number = (TextView) inflate.findViewById(R.id.tv_number);
        tv_complete = (TextView) inflate.findViewById(R.id.tv_complete);
        // inflate is final, so this handler always reads the picker and spec text of its own row.
        tv_complete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnShopCartItemSelectListener!=null){
                    // read this item's own picker and spec, not the last added item's
                    int value = ((NumberPicker) inflate.findViewById(R.id.numberPicker)).getValue();
                    String productSpace = ((TextView) inflate.findViewById(R.id.tv_space)).getText().toString();
                    mOnShopCartItemSelectListener.onCompleteEdit(adapterPosition, position, value, productSpace);
                }
            }
        });
        // Quantity changes are not reported as they happen; the picker is read only when the
        // complete or spec area is clicked.
        numberPicker = (NumberPicker) inflate.findViewById(R.id.numberPicker);
        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            }
        });
        // Integer.valueOf throws NumberFormatException if getNum is not a decimal integer; for
        // example, "3" sets the picker to 3.
        numberPicker.setValue(Integer.valueOf(shopCart.getNum()));
        ll_space = (LinearLayout) inflate.findViewById(R.id.ll_space);
        tv_space = (TextView) inflate.findViewById(R.id.tv_space);
        // The spec area gets a click handler only when a spec exists; otherwise it does nothing
        // and tv_space keeps its inflated text.
        if (shopCart.getProductSpace()!=null) {
            tv_space.setText(shopCart.getProductSpace().getName());
            ll_space.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnShopCartItemSelectListener != null) {
                        // Passes the row's current quantity first, then the two positions, so a
                        // newly chosen spec can carry the edited count.
                        mOnShopCartItemSelectListener.onChooseSpace(((NumberPicker) inflate.findViewById(R.id.numberPicker)).getValue(), adapterPosition, position);
                    }
                }
            });
        }
        fl_productSelect.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnShopCartItemSelectListener!=null){
                    mOnShopCartItemSelectListener.onShopCartItemSelect(adapterPosition, position);
                }
            }
        })
        ;
        if (shopCart.isSelect()){
            productSelectView.select(true);
        }else {
            productSelectView.select(false);
        }
        tv_price.setText(Utils.parseMoney(shopCart.getPrice()));
        tv_number.setText(shopCart.getNum());
        // The picture is chosen the same way as in addProduct: the spec's picture if a spec
        // exists, otherwise the product's.
        if (shopCart.getProductSpace()!=null)
            mImageLoader.loadImage(MainConfig.BaseAddress + shopCart.getProductSpace().getPicture(), iv_product);
        else mImageLoader.loadImage(MainConfig.BaseAddress + shopCart.getPicture(), iv_product);
        // Rows are only ever appended; nothing in this class removes them.
        addView(inflate);
    }

    public void setOnShopCartItemSelectListener(OnShopCartItemSelectListener mOnShopCartItemSelectListener) {
        this.mOnShopCartItemSelectListener = mOnShopCartItemSelectListener;
    }

    /**
     * Every callback receives the adapterPosition and position exactly as they were passed to the
     * add call that created the clicked row.
     */
    public interface OnShopCartItemSelectListener{
        void onShopCartItemSelect(int adapterPositon, int position);

        void onProductClick(int adapterPositon, int position);

        void onChooseSpace(int number, int adapterPosition, int position);

        void onCompleteEdit(int adapterPosition, int position, int number, String spaceName);

        void onEditShopCart(int adapterPosition, int position);
    }

    public static class ShopCartProductItemView extends LinearLayout {

        private ImageLoader mImageLoader;

        public ShopCartProductItemView(Context context) {
            this(context, null);
        }

        public ShopCartProductItemView(Context context, @Nullable AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public ShopCartProductItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        public void setProduct(ShopCart shopCart){

        }
    }

}
