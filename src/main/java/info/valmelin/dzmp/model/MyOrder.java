/*
 * Represents one order together with three nested Parcelable parts: PaymentBean for the payment,
 * ProductBean for the single ordered product and AddressBean for the delivery address.
 * writeToParcel writes the six order strings and then each part through writeParcelable. The
 * Parcel constructor reads them back in the same sequence, rebuilding each part through its own
 * CREATOR. Each order holds one ProductBean rather than a list.
 */
package info.valmelin.dzmp.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An order of the older order screens (User.GetMyOrderList / User.GetOrderList). Prices in cents.
 */
public class MyOrder implements Parcelable {
    private String ID;
    private String status;
    private String freight;
    private String time;
    private String shipType;
    private String shipNo;
    private PaymentBean payment;
    private ProductBean product;
    private AddressBean address;

    /**
     * The only declared constructor, used by CREATOR. The six strings come first and the three
     * nested parts last, matching writeToParcel. Each readParcelable gets the nested class's own
     * class loader so that the framework can find that class's CREATOR while unflattening.
     */
    protected MyOrder(Parcel in) {
        ID = in.readString();
        status = in.readString();
        freight = in.readString();
        time = in.readString();
        shipType = in.readString();
        shipNo = in.readString();
        // A part written as null by writeParcelable comes back as null here, so getPayment,
        // getProduct and getAddress can return null.
        payment = in.readParcelable(PaymentBean.class.getClassLoader());
        product = in.readParcelable(ProductBean.class.getClassLoader());
        address = in.readParcelable(AddressBean.class.getClassLoader());
    }

    public static final Creator<MyOrder> CREATOR = new Creator<MyOrder>() {
        @Override
        public MyOrder createFromParcel(Parcel in) {
            return new MyOrder(in);
        }

        @Override
        public MyOrder[] newArray(int size) {
            return new MyOrder[size];
        }
    };

    public String getID() {
        return ID;
    }

    public String getStatus() {
        return status;
    }

    public String getFreight() {
        return freight;
    }

    public String getTime() {
        return time;
    }

    public String getShipType() {
        return shipType;
    }

    public String getShipNo() {
        return shipNo;
    }

    public PaymentBean getPayment() {
        return payment;
    }

    public ProductBean getProduct() {
        return product;
    }

    public AddressBean getAddress() {
        return address;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each nested part's writeToParcel appends its own fields, so the whole order becomes one flat
     * sequence: six strings, then the payment, product and address fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ID);
        dest.writeString(status);
        dest.writeString(freight);
        dest.writeString(time);
        dest.writeString(shipType);
        dest.writeString(shipNo);
        // The flags are passed through unchanged to each nested part.
        dest.writeParcelable(payment, flags);
        dest.writeParcelable(product, flags);
        dest.writeParcelable(address, flags);
    }

    /**
     * The payment part of the order; price is text in cents.
     */
    public static class PaymentBean implements Parcelable {
        private String orderID;
        private String type;
        private String price;

        /**
         * Reads orderID, type and price in the order this class's writeToParcel writes them.
         */
        protected PaymentBean(Parcel in) {
            orderID = in.readString();
            type = in.readString();
            price = in.readString();
        }

        public static final Creator<PaymentBean> CREATOR = new Creator<PaymentBean>() {
            @Override
            public PaymentBean createFromParcel(Parcel in) {
                return new PaymentBean(in);
            }

            @Override
            public PaymentBean[] newArray(int size) {
                return new PaymentBean[size];
            }
        };

        public String getOrderID() {
            return orderID;
        }

        public String getType() {
            return type;
        }

        public String getPrice() {
            return price;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(orderID);
            dest.writeString(type);
            dest.writeString(price);
        }
    }

    /**
     * The ordered product. price and count are text, so the subtotal is price times count after
     * parsing; for example, "450" times "2" is 900 cents.
     */
    public static class ProductBean implements Parcelable {
        private String name;
        private String picture;
        private String price;
        private String count;

        /**
         * Reads four strings in the same order as this class's writeToParcel.
         */
        protected ProductBean(Parcel in) {
            name = in.readString();
            picture = in.readString();
            price = in.readString();
            count = in.readString();
        }

        public static final Creator<ProductBean> CREATOR = new Creator<ProductBean>() {
            @Override
            public ProductBean createFromParcel(Parcel in) {
                return new ProductBean(in);
            }

            @Override
            public ProductBean[] newArray(int size) {
                return new ProductBean[size];
            }
        };

        public String getName() {
            return name;
        }

        public String getPicture() {
            return picture;
        }

        public String getPrice() {
            return price;
        }

        public String getCount() {
            return count;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(picture);
            dest.writeString(price);
            dest.writeString(count);
        }
    }

    /**
     * The delivery address carried with the order; area and address are separate strings, so any
     * combined display line is built by the caller.
     */
    public static class AddressBean implements Parcelable {
        private String name;
        private String phone;
        private String area;
        private String address;

        /**
         * Reads name, phone, area and address, matching the writeToParcel below.
         */
        protected AddressBean(Parcel in) {
            name = in.readString();
            phone = in.readString();
            area = in.readString();
            address = in.readString();
        }

        public static final Creator<AddressBean> CREATOR = new Creator<AddressBean>() {
            @Override
            public AddressBean createFromParcel(Parcel in) {
                return new AddressBean(in);
            }

            @Override
            public AddressBean[] newArray(int size) {
                return new AddressBean[size];
            }
        };

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getArea() {
            return area;
        }

        public String getAddress() {
            return address;
        }

        /**
         * Returns 0 because no field of this part holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(phone);
            dest.writeString(area);
            dest.writeString(address);
        }
    }
}
