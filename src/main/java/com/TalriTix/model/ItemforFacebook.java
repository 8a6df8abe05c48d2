/*
 * Wraps a single public item name string and nothing else.
 */
package com.TalriTix.model;

public class ItemforFacebook
{
    public String ItemName;

    public ItemforFacebook(String ItemName)
    {
        this.ItemName = ItemName;
    }
}
