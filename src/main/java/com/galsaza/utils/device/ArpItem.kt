/*
 * Holds one neighbour-table entry: an IP address and its resolved hostname.
 */
package com.galsaza.utils.device

data class ArpItem(val ip: String, val hostname: String)
