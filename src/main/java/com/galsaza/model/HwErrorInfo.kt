/*
 * A serializable holder for hardware error counters and block counts, all zero until set.
 */
package com.galsaza.model

import java.io.Serializable

class HwErrorInfo : Serializable {

    var flashSpaceError: Int = 0
    var ethError: Int = 0
    var soundCardError: Int = 0
    var mfiChipError: Int = 0
    var totalBlockNum: Int = 0
    var badBlockNum: Int = 0
}
