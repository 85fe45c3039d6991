/*
 * Holds one device's sleep timer values, and updateRemainTime posts the current remain_time,
 * tagged with the device uuid, through MenuRightFragNotifier.
 */
package com.galsaza.model

import com.galsaza.model.rightfrag_obervable.MenuRightFragNotifier
import com.galsaza.model.rightfrag_obervable.MessageDataItem
import java.io.Serializable

class DevSleepTimerItem(private var uuid: String) : Serializable {
    var sleep_timer: Int = 0
    var remain_time: Int = 0

    fun updateRemainTime() {
        var item: MessageDataItem = MessageDataItem()
        item.strDevUUID = uuid
        item.obj = remain_time
        MenuRightFragNotifier.getInstance().notifySleepTimerUpdate(item)
    }
}
