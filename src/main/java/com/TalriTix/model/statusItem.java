package com.TalriTix.model;

import java.io.File;

/**
 * One status entry: the status File and an int type.
 */
public class statusItem {

        public File StatusItemFile;
        public int StatusItemType;

/**
 * @param StatusItemFile    store the single status File
 * @param StatusItemType    store the single status type
 * */
        public statusItem(File StatusItemFile, int StatusItemType)
        {
        this.StatusItemType = StatusItemType;
        this.StatusItemFile = StatusItemFile;
    }
}
