/*
 * Carries a chat partner's details between components as a Parcelable. writeToParcel and the
 * Parcel constructor must keep the same field order, and CREATOR is how Android rebuilds objects
 * from a parcel.
 */
package chat.data;

import android.os.Parcel;
import android.os.Parcelable;

public class UserInfoParcel implements Parcelable {
    public String uuid;
    public int status;
    public String name;
    public String gender;
    public String country;
    public String time;
    public String message;

    @Override
    public int describeContents() {
        // Zero, because the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only uuid, name, gender, country and time are written, so a copy read back has message
        // null and status 0.
        dest.writeString(uuid);
        dest.writeString(name);
        dest.writeString(gender);
        dest.writeString(country);
        dest.writeString(time);
    }

    public UserInfoParcel(Parcel in){
        uuid = in.readString();
        name = in.readString();
        gender = in.readString();
        country = in.readString();
        time = in.readString();
    }

    public UserInfoParcel(String uuidF, String nameF, String genderF, String countryF, String timeF, String messageF) {
        uuid = uuidF;
        name = nameF;
        gender = genderF;
        country = countryF;
        time = timeF;
        message = messageF;
    }

    public static final Parcelable.Creator<UserInfoParcel> CREATOR = new Parcelable.Creator<UserInfoParcel>() {
        public UserInfoParcel createFromParcel(Parcel in) {
            return new UserInfoParcel(in);
        }

        // Returns an array of nulls of the given size for Android to fill.
        public UserInfoParcel[] newArray(int size) {
            return new UserInfoParcel[size];
        }
    };

}
