/*
 * Row-click callback passing the clicked position; RefProductListDialog uses it to pick the
 * product to share.
 */
package com.TalriTix.interfaces;

public interface RecycleItemClick
{
    void Click(int position);
}
