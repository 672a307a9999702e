/*
 * Holds a user's full account record: login and identity fields, money amounts, approval flags,
 * lists of related record IDs and a list of bank cards. Every field is reached through a plain
 * getter and setter with no checks, and name, ID and portrait are also public, so direct writes
 * and setters touch the same storage. Only the nested bank card type can be written to and read
 * back from an Android Parcel; the outer class cannot.
 */
package info.valmelin.dzmp.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * No constructor is declared, so the implicit no-arg one leaves every field null until it is set.
 */
public class UserDetailInfo {

    private String phone;
    private String password;
    private String secondary;
    private String code;
    /**
     * name and ID are public as well as wrapped by getName/setName and getID/setID, so code may
     * bypass the setters; any check later added to a setter would not cover direct field writes.
     */
    public String name;
    public String ID;
    private String superviser;
    private String zone;
    private String realName;
    private String IDCardType;
    private String IDCardNumber;
    private String IDCardPhoto;
    /**
     * balance, coupon, freezeMoney and remaining are Strings, so callers parse them before
     * arithmetic and must handle null or non-numeric text themselves.
     */
    private String balance;
    private String coupon;
    private String session;
    /**
     * level and rank are separate Strings; nothing here relates one to the other.
     */
    private String level;
    private String accid;
    private String token;
    private String tongLianPayID;
    /**
     * isApproved and isWaitingForApprove are Strings rather than booleans; their allowed values
     * are not fixed here, so callers compare against whatever text was stored.
     */
    private String isApproved;
    private String isWaitingForApprove;
    /**
     * openID, weChatOfficialAccountOpenID and unionID are separate fields; none is derived from
     * another here.
     */
    private String openID;
    private String weChatOfficialAccountOpenID;
    private String source;
    private String businessCardID;
    private String businessCardClipID;
    /**
     * None of the lists is created here; each getter returns null until its setter runs or a value
     * is filled in, so callers check for null before iterating.
     */
    private List<String> addressIDList;
    private List<String> orderIDList;
    private List<String> myOrderIDList;
    private List<String> chargeHistoryIDList;
    private List<String> productIDList;
    private List<String> cardIDList;
    private List<String> messageIDList;
    private List<String> unreadMessageIDList;
    private List<String> paymentHistoryIDList;
    private List<String> withdrawIDList;
    /**
     * Unlike the ID lists, this holds full BankCardListBean objects, the only part of this class
     * that can be passed through a Parcel.
     */
    private List<BankCardListBean> bankCardList;
    private String rank;
    private String freezeMoney;
    private String unionID;
    private String remaining;
    /**
     * Public like name and ID, and also exposed through getPortrait/setPortrait.
     */
    public String portrait;

    /**
     * Returns the public ID field, the same value that direct access to ID reads.
     */
    public String getID() {
        return ID;
    }

    /**
     * Writes the same field that direct access to ID writes, with no null or format check.
     */
    public void setID(String ID) {
        this.ID = ID;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSecondary() {
        return secondary;
    }

    public void setSecondary(String secondary) {
        this.secondary = secondary;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSuperviser() {
        return superviser;
    }

    public void setSuperviser(String superviser) {
        this.superviser = superviser;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIDCardType() {
        return IDCardType;
    }

    public void setIDCardType(String IDCardType) {
        this.IDCardType = IDCardType;
    }

    public String getIDCardNumber() {
        return IDCardNumber;
    }

    public void setIDCardNumber(String IDCardNumber) {
        this.IDCardNumber = IDCardNumber;
    }

    public String getIDCardPhoto() {
        return IDCardPhoto;
    }

    public void setIDCardPhoto(String IDCardPhoto) {
        this.IDCardPhoto = IDCardPhoto;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    /**
     * session, token and accid are kept exactly as set; this class never derives one from another.
     */
    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getAccid() {
        return accid;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTongLianPayID() {
        return tongLianPayID;
    }

    public void setTongLianPayID(String tongLianPayID) {
        this.tongLianPayID = tongLianPayID;
    }

    public String getIsApproved() {
        return isApproved;
    }

    public void setIsApproved(String isApproved) {
        this.isApproved = isApproved;
    }

    public String getIsWaitingForApprove() {
        return isWaitingForApprove;
    }

    public void setIsWaitingForApprove(String isWaitingForApprove) {
        this.isWaitingForApprove = isWaitingForApprove;
    }

    public String getOpenID() {
        return openID;
    }

    public void setOpenID(String openID) {
        this.openID = openID;
    }

    public String getWeChatOfficialAccountOpenID() {
        return weChatOfficialAccountOpenID;
    }

    public void setWeChatOfficialAccountOpenID(String weChatOfficialAccountOpenID) {
        this.weChatOfficialAccountOpenID = weChatOfficialAccountOpenID;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getBusinessCardID() {
        return businessCardID;
    }

    public void setBusinessCardID(String businessCardID) {
        this.businessCardID = businessCardID;
    }

    public String getBusinessCardClipID() {
        return businessCardClipID;
    }

    public void setBusinessCardClipID(String businessCardClipID) {
        this.businessCardClipID = businessCardClipID;
    }

    /**
     * Returns the stored list reference, not a copy, so adding to or clearing the result changes
     * this object's list.
     */
    public List<String> getAddressIDList() {
        return addressIDList;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show here
     * too.
     */
    public void setAddressIDList(List<String> addressIDList) {
        this.addressIDList = addressIDList;
    }

    public List<String> getOrderIDList() {
        return orderIDList;
    }

    public void setOrderIDList(List<String> orderIDList) {
        this.orderIDList = orderIDList;
    }

    public List<String> getMyOrderIDList() {
        return myOrderIDList;
    }

    public void setMyOrderIDList(List<String> myOrderIDList) {
        this.myOrderIDList = myOrderIDList;
    }

    public List<String> getChargeHistoryIDList() {
        return chargeHistoryIDList;
    }

    public void setChargeHistoryIDList(List<String> chargeHistoryIDList) {
        this.chargeHistoryIDList = chargeHistoryIDList;
    }

    public List<String> getProductIDList() {
        return productIDList;
    }

    public void setProductIDList(List<String> productIDList) {
        this.productIDList = productIDList;
    }

    public List<String> getCardIDList() {
        return cardIDList;
    }

    public void setCardIDList(List<String> cardIDList) {
        this.cardIDList = cardIDList;
    }

    public List<String> getMessageIDList() {
        return messageIDList;
    }

    public void setMessageIDList(List<String> messageIDList) {
        this.messageIDList = messageIDList;
    }

    public List<String> getUnreadMessageIDList() {
        return unreadMessageIDList;
    }

    public void setUnreadMessageIDList(List<String> unreadMessageIDList) {
        this.unreadMessageIDList = unreadMessageIDList;
    }

    public List<String> getPaymentHistoryIDList() {
        return paymentHistoryIDList;
    }

    public void setPaymentHistoryIDList(List<String> paymentHistoryIDList) {
        this.paymentHistoryIDList = paymentHistoryIDList;
    }

    public List<String> getWithdrawIDList() {
        return withdrawIDList;
    }

    public void setWithdrawIDList(List<String> withdrawIDList) {
        this.withdrawIDList = withdrawIDList;
    }

    /**
     * Same sharing rule as the ID lists: the returned list is the stored one.
     */
    public List<BankCardListBean> getBankCardList() {
        return bankCardList;
    }

    public void setBankCardList(List<BankCardListBean> bankCardList) {
        this.bankCardList = bankCardList;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getFreezeMoney() {
        return freezeMoney;
    }

    public void setFreezeMoney(String freezeMoney) {
        this.freezeMoney = freezeMoney;
    }

    public String getUnionID() {
        return unionID;
    }

    public void setUnionID(String unionID) {
        this.unionID = unionID;
    }

    public String getRemaining() {
        return remaining;
    }

    public void setRemaining(String remaining) {
        this.remaining = remaining;
    }

    /**
     * Bank card record that implements Parcelable so it can be flattened into an Android Parcel;
     * its fields are written and read as eleven Strings in one fixed order.
     */
    public static class BankCardListBean implements Parcelable {

        private String cardNumber;
        private String cardTypeID;
        private String cardName;
        private String logo;
        /**
         * userID links the card to its owner by text; nothing here checks that it matches the
         * outer ID.
         */
        private String userID;
        private String name;
        private String IDType;
        private String IDNumber;
        private String bankReservePhone;
        private String photos;
        private String ID;

        /**
         * Declared because adding the Parcel constructor removes Java's implicit no-arg
         * constructor; this keeps new BankCardListBean() available.
         */
        public BankCardListBean() {

        }

        /**
         * Reads the eleven Strings in exactly the order writeToParcel writes them; Parcel data
         * carries no field names, so any mismatch in order assigns values to the wrong fields. For
         * example, swapping the first two reads would put the card number into cardTypeID.
         */
        protected BankCardListBean(Parcel in) {
            cardNumber = in.readString();
            cardTypeID = in.readString();
            cardName = in.readString();
            logo = in.readString();
            userID = in.readString();
            name = in.readString();
            IDType = in.readString();
            IDNumber = in.readString();
            bankReservePhone = in.readString();
            photos = in.readString();
            ID = in.readString();
        }

        /**
         * Android's Parcelable contract requires this public static CREATOR field to rebuild
         * instances; createFromParcel delegates to the Parcel constructor.
         */
        public static final Creator<BankCardListBean> CREATOR = new Creator<BankCardListBean>() {
            @Override
            public BankCardListBean createFromParcel(Parcel in) {
                return new BankCardListBean(in);
            }

            @Override
            public BankCardListBean[] newArray(int size) {
                return new BankCardListBean[size];
            }
        };

        public String getCardNumber() {
            return cardNumber;
        }

        public void setCardNumber(String cardNumber) {
            this.cardNumber = cardNumber;
        }

        public String getCardTypeID() {
            return cardTypeID;
        }

        public void setCardTypeID(String cardTypeID) {
            this.cardTypeID = cardTypeID;
        }

        public String getCardName() {
            return cardName;
        }

        public void setCardName(String cardName) {
            this.cardName = cardName;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getUserID() {
            return userID;
        }

        public void setUserID(String userID) {
            this.userID = userID;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIDType() {
            return IDType;
        }

        public void setIDType(String IDType) {
            this.IDType = IDType;
        }

        public String getIDNumber() {
            return IDNumber;
        }

        public void setIDNumber(String IDNumber) {
            this.IDNumber = IDNumber;
        }

        public String getBankReservePhone() {
            return bankReservePhone;
        }

        public void setBankReservePhone(String bankReservePhone) {
            this.bankReservePhone = bankReservePhone;
        }

        public String getPhotos() {
            return photos;
        }

        public void setPhotos(String photos) {
            this.photos = photos;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        /**
         * Zero means the flattened data contains no file descriptors, which holds since only
         * Strings are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The flags argument i is ignored; output is the same whatever flags are passed.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Order here defines the Parcel layout: cardNumber first, ID last. Adding a field
            // means writing it here and reading it at the same position in the Parcel constructor.
            // writeString accepts null and readString gives it back as null, so unset fields
            // survive the round trip.
            parcel.writeString(cardNumber);
            parcel.writeString(cardTypeID);
            parcel.writeString(cardName);
            parcel.writeString(logo);
            parcel.writeString(userID);
            parcel.writeString(name);
            parcel.writeString(IDType);
            parcel.writeString(IDNumber);
            parcel.writeString(bankReservePhone);
            parcel.writeString(photos);
            parcel.writeString(ID);
        }
    }
}
