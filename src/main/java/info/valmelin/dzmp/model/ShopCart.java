/*
 * Represents one cart row that is edited in the cart and passed between screens. The Parcel
 * carries seven strings, then the ProductSpaceBean and SellerBean parts through writeParcelable,
 * then the three boolean flags as single bytes. The Parcel constructor reads them back in that
 * order via CREATOR. Every field has a setter, so with the no-argument constructor the client can
 * assemble a row itself. Because the flags travel through the Parcel, a row keeps its selected and
 * editing state when handed to another screen.
 */
package info.valmelin.dzmp.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A cart row (ShopCart.GetShopCarts), also built by the client for a direct purchase.
 * Prices in cents; select, onEdit and editSpace are client state.
 */
public class ShopCart implements Parcelable {
    private String ID;
    private String productID;
    private String num;
    private String price;
    private String picture;
    private String title;
    private String amount;
    private ProductSpaceBean productSpace;
    private SellerBean seller;
    /**
     * The three flags default to false until a setter or the Parcel constructor sets them.
     */
    private boolean select;
    private boolean onEdit;
    private boolean editSpace;

    public ShopCart() {
    }

    /**
     * Reads the strings first, then the two nested parts, then three bytes. This must mirror
     * writeToParcel exactly, or later values are read from the wrong position.
     */
    protected ShopCart(Parcel in) {
        ID = in.readString();
        productID = in.readString();
        num = in.readString();
        price = in.readString();
        picture = in.readString();
        title = in.readString();
        amount = in.readString();
        // Each nested part is read with its own class's loader so that its CREATOR can be found; a
        // part written as null comes back as null.
        productSpace = in.readParcelable(ProductSpaceBean.class.getClassLoader());
        seller = in.readParcelable(SellerBean.class.getClassLoader());
        // Reads one byte per flag, and any nonzero value counts as true, matching the 1 or 0 that
        // writeToParcel writes.
        select = in.readByte() != 0;
        onEdit = in.readByte() != 0;
        editSpace = in.readByte() != 0;
    }

    public static final Creator<ShopCart> CREATOR = new Creator<ShopCart>() {
        @Override
        public ShopCart createFromParcel(Parcel in) {
            return new ShopCart(in);
        }

        @Override
        public ShopCart[] newArray(int size) {
            return new ShopCart[size];
        }
    };

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getNum() {
        return num;
    }

    /**
     * num is text, so a row's cost is price times num after parsing; for example, price "1999" and
     * num "2" give 3998 cents.
     */
    public void setNum(String num) {
        this.num = num;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public ProductSpaceBean getProductSpace() {
        return productSpace;
    }

    public void setProductSpace(ProductSpaceBean productSpace) {
        this.productSpace = productSpace;
    }

    public SellerBean getSeller() {
        return seller;
    }

    public void setSeller(SellerBean seller) {
        this.seller = seller;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isOnEdit() {
        return onEdit;
    }

    public void setOnEdit(boolean onEdit) {
        this.onEdit = onEdit;
    }

    public boolean isEditSpace() {
        return editSpace;
    }

    public void setEditSpace(boolean editSpace) {
        this.editSpace = editSpace;
    }

    /**
     * Returns 0 because no field, including the nested parts, holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ID);
        dest.writeString(productID);
        dest.writeString(num);
        dest.writeString(price);
        dest.writeString(picture);
        dest.writeString(title);
        dest.writeString(amount);
        dest.writeParcelable(productSpace, flags);
        dest.writeParcelable(seller, flags);
        // Each flag takes one byte, with true written as 1 and false as 0; for example, select
        // true with the other two false writes 1, 0, 0.
        dest.writeByte((byte) (select ? 1 : 0));
        dest.writeByte((byte) (onEdit ? 1 : 0));
        dest.writeByte((byte) (editSpace ? 1 : 0));
    }

    /**
     * The row's chosen specification, parcelled as four strings in declaration order.
     */
    public static class ProductSpaceBean implements Parcelable {
        private String ID;
        private String name;
        private String picture;
        private String stock;

        public ProductSpaceBean() {
        }

        /**
         * Reads four strings in the order the writeToParcel below writes them.
         */
        protected ProductSpaceBean(Parcel in) {
            ID = in.readString();
            name = in.readString();
            picture = in.readString();
            stock = in.readString();
        }

        public static final Creator<ProductSpaceBean> CREATOR = new Creator<ProductSpaceBean>() {
            @Override
            public ProductSpaceBean createFromParcel(Parcel in) {
                return new ProductSpaceBean(in);
            }

            @Override
            public ProductSpaceBean[] newArray(int size) {
                return new ProductSpaceBean[size];
            }
        };

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        /**
         * stock has a setter, and within this class it is read only by writeToParcel.
         */
        public void setStock(String stock) {
            this.stock = stock;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(ID);
            dest.writeString(name);
            dest.writeString(picture);
            dest.writeString(stock);
        }
    }

    /**
     * The seller of the row, parcelled as three strings in declaration order.
     */
    public static class SellerBean implements Parcelable {
        private String ID;
        private String name;
        private String portrait;

        /**
         * Lets the client fill in a seller through the setters when it builds a row itself.
         */
        public SellerBean() {
        }

        protected SellerBean(Parcel in) {
            ID = in.readString();
            name = in.readString();
            portrait = in.readString();
        }

        public static final Creator<SellerBean> CREATOR = new Creator<SellerBean>() {
            @Override
            public SellerBean createFromParcel(Parcel in) {
                return new SellerBean(in);
            }

            @Override
            public SellerBean[] newArray(int size) {
                return new SellerBean[size];
            }
        };

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes ID, name and portrait, the order the Parcel constructor above reads them.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(ID);
            dest.writeString(name);
            dest.writeString(portrait);
        }
    }
}
