/*
 * Callback contract with separate no-argument positive and negative handlers.
 */
package com.TalriTix.interfaces;

public interface OnClickInterface
{
    void positive();
    void negative();
}
