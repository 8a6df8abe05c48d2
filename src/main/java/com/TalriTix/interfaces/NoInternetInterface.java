/*
 * OK and cancel callbacks, each handed a DialogInterface to act on.
 */
package com.TalriTix.interfaces;

import android.content.DialogInterface;

public interface NoInternetInterface
{
    void ok(DialogInterface d);
    void cancel(DialogInterface d);
}
