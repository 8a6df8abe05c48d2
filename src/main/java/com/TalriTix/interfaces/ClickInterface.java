/*
 * Callback contract with one no-argument method for OK and one for Cancel.
 */
package com.TalriTix.interfaces;

public interface ClickInterface
{
    void OK();
    void Cancel();
}
