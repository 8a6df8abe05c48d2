/*
 * Holds one referral product: name, code, description, store link and referral benefit.
 * RefProductListDialog gets these from JSON through Gson, which fills the public fields by name,
 * so JSON keys must match these spellings. Only the five strings travel through the Parcel,
 * written and read in the same order. ProductImg is neither set by the constructors nor parcelled,
 * so after a Parcel round trip it holds its default 0.
 */
package com.TalriTix.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RefProductDetailList implements Parcelable
{
    public String ProductName;
    public String ProductCode;
    public String ProductDesc;
    public String ProductLink;
    public String RefBenefit;
    int ProductImg;

    public RefProductDetailList(String productName, String productCode, String productDesc, String productLink, String RefBenefit)
    {
        ProductName = productName;
        ProductCode = productCode;
        ProductDesc = productDesc;
        ProductLink = productLink;
        this.RefBenefit = RefBenefit;
    }

    protected RefProductDetailList(Parcel in)
    {
        ProductName = in.readString();
        ProductCode = in.readString();
        ProductDesc = in.readString();
        ProductLink = in.readString();
        RefBenefit = in.readString();
    }

    public static final Creator<RefProductDetailList> CREATOR = new Creator<RefProductDetailList>()
    {
        @Override
        public RefProductDetailList createFromParcel(Parcel in)
        {
            return new RefProductDetailList(in);
        }

        @Override
        public RefProductDetailList[] newArray(int size)
        {
            return new RefProductDetailList[size];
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
        dest.writeString(ProductName);
        dest.writeString(ProductCode);
        dest.writeString(ProductDesc);
        dest.writeString(ProductLink);
        dest.writeString(RefBenefit);
    }
}
