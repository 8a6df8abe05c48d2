/*
 * Plain holder pairing an IMEI string with a device string, both set by the constructor.
 */
package com.TalriTix.model;

public class DeviceDetailModel
{

    public String imei, device;

    public DeviceDetailModel(String imei, String device)
    {
        this.imei = imei;
        this.device = device;
    }

}
