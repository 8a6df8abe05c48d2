/*
 * Single no-argument callback for a one-button click.
 */
package com.TalriTix.interfaces;

public interface OnClickWIthOneButton
{
    void onClick();
}
