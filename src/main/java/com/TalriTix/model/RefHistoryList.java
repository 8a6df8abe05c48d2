/*
 * Holds one referral history entry as seven strings and can be sent through a Parcel, for example
 * inside an Intent or Bundle. writeToParcel writes the fields in the same order the Parcel
 * constructor reads them back, so any new field must be added at the same place in both or later
 * values shift into the wrong fields. CREATOR is the static hook Android uses to rebuild the
 * object and to make typed arrays, and describeContents returns 0 because no file descriptors are
 * included.
 */
package com.TalriTix.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RefHistoryList implements Parcelable
{
    public String Name;
    public String ProductName;
    public String PostDate;
    public String ExpireDate;
    public String RewardPoint;
    public String MobileNo;
    public String EntryType;

    public RefHistoryList(String name, String productName, String postDate, String expireDate, String rewardPoint, String mobileNo, String entryType)
    {
        Name = name;
        ProductName = productName;
        PostDate = postDate;
        ExpireDate = expireDate;
        RewardPoint = rewardPoint;
        MobileNo = mobileNo;
        EntryType = entryType;
    }

    protected RefHistoryList(Parcel in)
    {
        Name = in.readString();
        ProductName = in.readString();
        PostDate = in.readString();
        ExpireDate = in.readString();
        RewardPoint = in.readString();
        MobileNo = in.readString();
        EntryType = in.readString();
    }

    public static final Creator<RefHistoryList> CREATOR = new Creator<RefHistoryList>()
    {
        @Override
        public RefHistoryList createFromParcel(Parcel in)
        {
            return new RefHistoryList(in);
        }

        @Override
        public RefHistoryList[] newArray(int size)
        {
            return new RefHistoryList[size];
        }
    };

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(Name);
        dest.writeString(ProductName);
        dest.writeString(PostDate);
        dest.writeString(ExpireDate);
        dest.writeString(RewardPoint);
        dest.writeString(MobileNo);
        dest.writeString(EntryType);
    }
}
