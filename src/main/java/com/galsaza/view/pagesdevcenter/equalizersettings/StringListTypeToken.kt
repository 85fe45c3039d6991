/*
 * A Gson type token that keeps the generic type ArrayList<String>, used when deserializing lists
 * of strings.
 */
package com.galsaza.view.pagesdevcenter.equalizersettings

import com.google.gson.reflect.TypeToken

class StringListTypeToken internal constructor() : TypeToken<ArrayList<String>>()
