package com.galsaza.model.arp;

/** One row of the phone's ARP table (/proc/net/arp): a neighbour's IP, MAC and flags. */
public class ARPHotSpotItem {
    public String ip;
    public String mac;
    public String flag;
}
