/*
 * Immutable response for enabling a skill: a status plus nested account-link, skill and user
 * records, with every field nullable.
 */
package com.galsaza.view.iotaccountcontrol.model.callback

data class EnableSkillCallback(
    val accountLink: AccountLink?,
    val skill: Skill?,
    val status: String?,
    val user: User?
) {
    data class AccountLink(
        val status: String?
    )

    data class Skill(
        val id: String?,
        val stage: String?
    )

    data class User(
        val id: String?
    )
}
