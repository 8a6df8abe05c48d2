/*
 * Pairs a name with an int image value, both public and set by the constructor.
 */
package com.TalriTix.model;

public class Item
{
    public String ItemName;
    public int ImageItem;

    public Item(String ItemName, int imageItem)
    {
        this.ImageItem = imageItem;
        this.ItemName = ItemName;
    }
}
