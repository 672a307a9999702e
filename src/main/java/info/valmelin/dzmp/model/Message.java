/*
 * Carries one message's type, content and sendTime between Android components: writeToParcel
 * flattens the three strings into a Parcel, and CREATOR rebuilds a copy by handing that Parcel to
 * the protected constructor.
 */
package info.valmelin.dzmp.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A member message (User.GetMessageList); passed to MessageDetailActivity as a Parcelable extra.
 */
public class Message implements Parcelable {
    private String type;
    private String content;
    private String sendTime;

    /**
     * This is the only declared constructor. A Parcel holds no field names, so the three reads
     * must follow the write order in writeToParcel, or values would silently trade places.
     */
    protected Message(Parcel in) {
        type = in.readString();
        content = in.readString();
        sendTime = in.readString();
    }

    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel in) {
            return new Message(in);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getSendTime() {
        return sendTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(content);
        dest.writeString(sendTime);
    }
}
