/*
 * Holds the result, error code and error text of one HTTP check, with zero and empty defaults.
 */
package com.galsaza.presenter.autotrack

import java.io.Serializable

class HttpCodeItem : Serializable {
    var result: Int = 0
    var errorcode: Int = 0
    var errorstring: String = ""

}
