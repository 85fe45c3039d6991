/*
 * An empty class with no members, used by MessagePEQUpdater as its type tag.
 */
package com.galsaza.view.pagesdevcenter.equalizersettings.observer

public class PEQUpdateType
