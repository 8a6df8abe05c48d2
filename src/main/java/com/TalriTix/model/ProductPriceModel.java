/*
 * Holds one product's price record entirely as strings, including price, grace days, order, notes,
 * expiry date and separate IGST, CGST and SGST values with their totals. The constructor copies
 * all seventeen arguments in order, so a caller must pass them exactly as declared; because every
 * argument is a String, a swapped pair still compiles. No amount is parsed or checked here, so any
 * arithmetic has to convert the strings first.
 */
package com.TalriTix.model;

public class ProductPriceModel
{
    public String appId;
    public String productId;
    public String productType;
    public String details;
    public String price;
    public String graceDays;
    public String pOrder;
    public String notes;
    public String IGST;
    public String CGST;
    public String SGST;
    public String TotIGST;
    public String TotCGST;
    public String TotSGST;
    public String TotalIGST;
    public String TotalSCGST;
    public String ExpiryDate;

    public ProductPriceModel(String appId, String productId, String productType, String details, String price, String graceDays, String pOrder,
                             String notes, String IGST, String CGST, String SGST, String TotIGST, String TotCGST, String TotSGST,
                             String TotalIGST, String TotalSCGST, String ExpiryDate)
    {
        this.appId = appId;
        this.productId = productId;
        this.productType = productType;
        this.details = details;
        this.price = price;
        this.graceDays = graceDays;
        this.pOrder = pOrder;
        this.notes = notes;
        this.IGST = IGST;
        this.CGST = CGST;
        this.SGST = SGST;
        this.TotIGST = TotIGST;
        this.TotCGST = TotCGST;
        this.TotSGST = TotSGST;
        this.TotalIGST = TotalIGST;
        this.TotalSCGST = TotalSCGST;
        this.ExpiryDate = ExpiryDate;


    }
}
