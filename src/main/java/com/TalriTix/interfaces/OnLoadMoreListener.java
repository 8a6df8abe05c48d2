/*
 * Single no-argument callback, named for requesting more items to load.
 */
package com.TalriTix.interfaces;

public interface OnLoadMoreListener
{

    void onLoadMore();

}
