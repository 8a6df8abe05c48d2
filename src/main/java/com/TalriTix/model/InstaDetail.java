/*
 * Plain holder for an image URL, an integer type code, a profile name and a post time, kept
 * exactly as given.
 */
package com.TalriTix.model;

public class InstaDetail
{
    public String ImgUrl;
    public int type;
    public String profileName;
    public String posttime;

    public InstaDetail(String ImageUrl , int type, String profileName, String posttime)
    {
        this.ImgUrl =  ImageUrl;
        this.type = type;
        this.profileName =profileName;
        this.posttime = posttime;
    }
}
