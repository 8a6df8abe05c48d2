package com.TalriTix.model;

import java.io.File;

/**
 * One status entry: the status File and an int type.
 */
public class statusItem {

        public File StatusItemName;
        public int StatusImageItem;

/**
 * @param StatusItemPath    store the single status File
 * @param StatusItemType    store the single status type
 * */
        public statusItem(File StatusItemPath, int StatusItemType)
        {
        this.StatusImageItem = StatusItemType;
        this.StatusItemName = StatusItemPath;
    }
}
