/*
 * Product category holding its sub-categories and ad banners, built through setters or
 * unparcelled, and passed between components as a Parcelable with both nested lists.
 * SubCategoryListBean and ADListBean are Parcelable themselves, so the outer parcel can embed them
 * as typed lists. SubCategoryIDComparator sorts sub-categories by ID parsed as a long. The
 * selected flag, plus select and productStart on each sub-category, are parcelled with the rest,
 * so this state survives being handed between screens.
 */
package info.valmelin.dzmp.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * A product category (Category.GetDetail / Category.GetDetailList). selected is client state only.
 */
public class Category implements Parcelable {
    private String ID;
    private String name;
    private String icon;
    private String section;
    /**
     * Starts as an empty list, so a Category from the no-argument constructor returns a non-null
     * sub-category list. ADList has no default and stays null until it is filled.
     */
    private List<SubCategoryListBean> subCategoryList = new ArrayList<>();
    private List<ADListBean> ADList;
    private boolean selected;

    public Category() {
    }

    protected Category(Parcel in) {
        ID = in.readString();
        name = in.readString();
        icon = in.readString();
        section = in.readString();
        // createTypedArrayList rebuilds each element through that type's CREATOR, matching
        // writeTypedList below. A list written as null comes back as null.
        subCategoryList = in.createTypedArrayList(SubCategoryListBean.CREATOR);
        ADList = in.createTypedArrayList(ADListBean.CREATOR);
        // The boolean travels as one byte: the write side stores 1 or 0, and any nonzero byte
        // reads back as true.
        selected = in.readByte() != 0;
    }

    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getSection() {
        return section;
    }

    /**
     * Returns the live list rather than a copy, so changes made by the caller alter this category.
     */
    public List<SubCategoryListBean> getSubCategoryList() {
        return subCategoryList;
    }

    public List<ADListBean> getADList() {
        return ADList;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ID);
        dest.writeString(name);
        dest.writeString(icon);
        dest.writeString(section);
        dest.writeTypedList(subCategoryList);
        dest.writeTypedList(ADList);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    /**
     * select and productStart are client state: the chosen chip and the next product page.
     */
    public static class SubCategoryListBean implements Parcelable {
        private String ID;
        private String name;
        private String icon;
        private boolean select;
        /**
         * productStart is 0 for a new bean and is parcelled as an int after the select byte.
         */
        private int productStart;

        public SubCategoryListBean() {
        }

        /**
         * Reads ID, name, icon, the select byte and productStart in the order writeToParcel writes
         * them.
         */
        protected SubCategoryListBean(Parcel in) {
            ID = in.readString();
            name = in.readString();
            icon = in.readString();
            select = in.readByte() != 0;
            productStart = in.readInt();
        }

        public static final Creator<SubCategoryListBean> CREATOR = new Creator<SubCategoryListBean>() {
            @Override
            public SubCategoryListBean createFromParcel(Parcel in) {
                return new SubCategoryListBean(in);
            }

            @Override
            public SubCategoryListBean[] newArray(int size) {
                return new SubCategoryListBean[size];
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

        public String getIcon() {
            return icon;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public int getProductStart() {
            return productStart;
        }

        public void setProductStart(int productStart) {
            this.productStart = productStart;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(ID);
            dest.writeString(name);
            dest.writeString(icon);
            dest.writeByte((byte) (select ? 1 : 0));
            dest.writeInt(productStart);
        }
    }

    public static class ADListBean implements Parcelable {
        private String ID;
        private String imageURL;
        private String productID;

        /**
         * Reads ID, imageURL and productID in write order. ADListBean has no setters and only this
         * protected constructor.
         */
        protected ADListBean(Parcel in) {
            ID = in.readString();
            imageURL = in.readString();
            productID = in.readString();
        }

        public static final Creator<ADListBean> CREATOR = new Creator<ADListBean>() {
            @Override
            public ADListBean createFromParcel(Parcel in) {
                return new ADListBean(in);
            }

            @Override
            public ADListBean[] newArray(int size) {
                return new ADListBean[size];
            }
        };

        public String getID() {
            return ID;
        }

        public String getImageURL() {
            return imageURL;
        }

        public String getProductID() {
            return productID;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(ID);
            dest.writeString(imageURL);
            dest.writeString(productID);
        }
    }

    /**
     * Orders sub-categories by numeric ID.
     */
    public static class SubCategoryIDComparator implements Comparator<SubCategoryListBean> {
        @Override
        public int compare(SubCategoryListBean o1, SubCategoryListBean o2) {
            // Parses both IDs as long and compares them numerically. For example, "9" sorts before
            // "10", where string order would put "10" first. A null or non-numeric ID throws
            // NumberFormatException.
            return Long.compare(Long.parseLong(o1.getID()), Long.parseLong(o2.getID()));
        }
    }
}
