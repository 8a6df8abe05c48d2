/*
 * Holds an app's title, description, int image value and URL, set once in the constructor and read
 * through getters. The fields are package-private, so only classes in this package can change them
 * directly.
 */
package com.TalriTix.model;

public class backdialogmodel
{

    String app_title;
    String app_desc;
    int app_image;
    String app_url;

    public backdialogmodel(String app_title, String app_desc, int app_image, String app_url)
    {
        this.app_title = app_title;
        this.app_desc = app_desc;
        this.app_image = app_image;
        this.app_url = app_url;


    }

    public int getApp_image()
    {
        return app_image;
    }

    public String getApp_desc()
    {
        return app_desc;
    }

    public String getApp_title()
    {
        return app_title;
    }

    public String getApp_url()
    {
        return app_url;
    }
}
