/*
 * Holds one constant, the no-permission message, localized through SkinUtils when the interface
 * initializes.
 */
package com.galsaza.model.permission;

import com.zalsabex.SkinUtils;

public interface PermissionMessages {

    String noPermissionMessage = SkinUtils.localize("you don't have the permission to access this device");

}
