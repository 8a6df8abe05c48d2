/*
 * Plain holder for an id, name and picture URL; the constructor takes id before name.
 */
package com.TalriTix.model;

public class FriendItem
{
    public String Name;
    public String Id;
    public String PicUrl;

    public FriendItem(String id, String name, String picUrl)
    {
        Id = id;
        Name = name;
        PicUrl = picUrl;
    }
}
