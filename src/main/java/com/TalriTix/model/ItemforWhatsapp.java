/*
 * Wraps a single public item name string and nothing else.
 */
package com.TalriTix.model;

public class ItemforWhatsapp
{
    public String ItemName;

    public ItemforWhatsapp(String ItemName)
    {
        this.ItemName = ItemName;
    }
}
