package com.galsaza.view.iotaccountcontrol.autoenable

/**
 * Callback for the cloud-token step whose outcome needs no handling.
 */
internal object AutoEnableSkillGetCloudTokenClosure : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        // The result is ignored.
    }

}
