/*
 * Requests the device's current play queue and stores a parsed copy for the current device.
 * fetchCurrentQueue sends a "CurrentQueue" request through the application's current server
 * provider, and QueueCallback handles the reply. On success it pulls each known tag out of the
 * QueueContext text by plain string search, fills a PlayMoreCurrentQueue, saves it in
 * PlayMoreQueueStore under the current device's uuid and calls AlbumInfoNotifier. On failure it
 * clears that device's stored queue and sends the same notification.
 */
package com.galsaza.utils

import android.text.TextUtils
import com.galsaza.action.log.LogManager
import com.galsaza.app.WAApplication
import com.galsaza.model.albuminfo.AlbumInfoNotifier
import com.galsaza.model.playviewmore.PlayMoreCurrentQueue
import com.galsaza.service.callback.ResultCallback
import com.galsaza.view.pagesmsccenter.playmore.PlayMoreQueueStore

class CurrentQueueUtils {
    fun fetchCurrentQueue() {
        LogManager.e("MUZO-UI", "getCurrentQueue+++")
        val serverProvider =
            WAApplication.applicationInstance.currentServerProvider
        // Without a server provider no request is sent, so neither callback runs and the stored
        // queue is left as it was.
        if (serverProvider != null) {
            serverProvider.sendQueueRequest("CurrentQueue", QueueCallback())
        }
    }

    class QueueCallback: ResultCallback {
        override fun onSuccess(o: Map<*, *>?) {
            // A null reply, or one without QueueContext, saves nothing and clears nothing, so any
            // previously stored queue stays.
            if (o == null) return
            // 解析QueueContext信息
            if (o.containsKey("QueueContext")) {
                val currentQueue = PlayMoreCurrentQueue()
                // A null value still yields the text "null", which matches no tag, so every field
                // keeps its default.
                val xml = o["QueueContext"].toString() + ""
                var searchUrl = ""
                // Each tag is read as the text between the first opening tag and the first closing
                // tag. Example: "<Radio>1</Radio>" cuts to "<Radio>1", and removing the opening
                // tag leaves "1". Values stay as raw strings.
                if (xml.contains("<SearchUrl>") && xml.contains("</SearchUrl>")) {
                    val temp = xml.substring(
                        xml.indexOf("<SearchUrl>"),
                        xml.indexOf("</SearchUrl>")
                    )
                    searchUrl = temp.replace("<SearchUrl>", "")
                }

                // When there is no SearchUrl, the first <URL> element found anywhere in the
                // context is used instead.
                if (searchUrl.isNullOrEmpty()) {
                    // 无searchurl 的歌曲Directory队列 解析URL
                    if (xml.contains("<URL>") && xml.contains("</URL>")) {
                        val temp = xml.substring(
                            xml.indexOf("<URL>"),
                            xml.indexOf("</URL>")
                        )
                        searchUrl = temp.replace("<URL>", "")
                    }
                }
                // The raw text is passed through org.teleal.cling.didl.TextEncoder.decode before it is stored.
                currentQueue.search_url = org.teleal.cling.didl.TextEncoder.decode(searchUrl)

                var isRadio = false //是否radio
                if (xml.contains("<Radio>") && xml.contains("</Radio>")) {
                    val temp = xml.substring(
                        xml.indexOf("<Radio>"),
                        xml.indexOf("</Radio>")
                    )
                    val temp2 = temp.replace("<Radio>", "")
                    // Only the exact text "1" marks the queue as radio; any other value or a
                    // missing tag means false.
                    isRadio = temp2 == "1"
                }
                currentQueue.isRadio = isRadio

                // Defaults when the tag is absent: index "1", current page "0", total pages "0",
                // track number "0", and empty text for the rest.
                var lastPlayIndex = "1" //播放的歌曲index
                if (xml.contains("<LastPlayIndex>") && xml.contains("</LastPlayIndex>")) {
                    val temp = xml.substring(
                        xml.indexOf("<LastPlayIndex>"),
                        xml.indexOf("</LastPlayIndex>")
                    )
                    lastPlayIndex = temp.replace("<LastPlayIndex>", "")
                }
                currentQueue.lastPlayIndex = lastPlayIndex

                var currentpage = "0"
                // 当前在第几个page
                if (xml.contains("<CurrentPage>") && xml.contains("</CurrentPage>")) {
                    val temp = xml.substring(
                        xml.indexOf("<CurrentPage>"),
                        xml.indexOf("</CurrentPage>")
                    )
                    currentpage = temp.replace("<CurrentPage>", "")
                }
                currentQueue.currentpage = currentpage

                var totalpages = "0"
                //总共多少个page
                if (xml.contains("<TotalPages>") && xml.contains("</TotalPages>")) {
                    val temp = xml.substring(
                        xml.indexOf("<TotalPages>"),
                        xml.indexOf("</TotalPages>")
                    )
                    totalpages = temp.replace("<TotalPages>", "")
                }
                currentQueue.totalpages = totalpages

                var loginUser = ""
                //登录用户名
                if (xml.contains("<Login_username>") && xml.contains("</Login_username>")) {
                    val temp = xml.substring(
                        xml.indexOf("<Login_username>"),
                        xml.indexOf("</Login_username>")
                    )
                    loginUser = temp.replace("<Login_username>", "")
                }
                currentQueue.loginUserName = loginUser

                var listname = ""
                // 歌单名字
                if (xml.contains("<ListName>") && xml.contains("</ListName>")) {
                    val temp = xml.substring(
                        xml.indexOf("<ListName>"),
                        xml.indexOf("</ListName>")
                    )
                    listname = temp.replace("<ListName>", "")
                }
                currentQueue.setListname(listname)

                var srcParent = ""
                //歌单来源
                if (xml.contains("<SrcParent>") && xml.contains("</SrcParent>")) {
                    val temp = xml.substring(
                        xml.indexOf("<SrcParent>"),
                        xml.indexOf("</SrcParent>")
                    )
                    srcParent = temp.replace("<SrcParent>", "")
                }
                currentQueue.srcParent = srcParent

                var trackxmls = ""
                //歌单中的歌曲xml数据
                if (xml.contains("<Tracks>") && xml.contains("</Tracks>")) {
                    val temp = xml.substring(
                        xml.indexOf("<Tracks>"),
                        xml.indexOf("</Tracks>")
                    )
                    // The Tracks content is kept as unparsed inner XML, nested tags included, for
                    // the queue object to hold as-is.
                    trackxmls = temp.replace("<Tracks>", "")
                }
                currentQueue.setTracks_xml(trackxmls)

                var tracknum = "0"
                //当前播放歌曲的track num
                if (xml.contains("<TrackNumber>") && xml.contains("</TrackNumber>")) {
                    val temp = xml.substring(
                        xml.indexOf("<TrackNumber>"),
                        xml.indexOf("</TrackNumber>")
                    )
                    tracknum = temp.replace("<TrackNumber>", "")
                }
                currentQueue.tracknum = tracknum

                //当前Source
                var source = ""
                if (xml.contains("<Source>") && xml.contains("</Source>")) {
                    val temp = xml.substring(
                        xml.indexOf("<Source>"),
                        xml.indexOf("</Source>")
                    )
                    source = temp.replace("<Source>", "")
                }
                currentQueue.setTrackSource(source)

                //原始来源
                var originSource = ""
                if (xml.contains("<OriginSource>") && xml.contains("</OriginSource>")) {
                    val temp = xml.substring(
                        xml.indexOf("<OriginSource>"),
                        xml.indexOf("</OriginSource>")
                    )
                    originSource = temp.replace("<OriginSource>", "")
                }
                currentQueue.setOriginSource(originSource)

                //SoundScape类型
                var soundScape = ""
                if (xml.contains("<SoundScapeType>") && xml.contains("</SoundScapeType>")) {
                    val temp = xml.substring(
                        xml.indexOf("<SoundScapeType>"),
                        xml.indexOf("</SoundScapeType>")
                    )
                    soundScape = temp.replace("<SoundScapeType>", "")
                }
                currentQueue.setSoundScapeType(soundScape)


                //解析图片uri
                /**
                 * The queue track image
                 */
                var imgUri = ""
                try {
                    // Album art appears entity-escaped inside the text, and the first occurrence
                    // anywhere is taken. Only the opening tag is checked, so if the closing tag is
                    // missing, indexOf gives -1 and substring throws; the catch then leaves imgUri
                    // empty.
                    if (xml.contains("&lt;upnp:albumArtURI&gt;")) {
                        val temp = xml.substring(
                            xml.indexOf("&lt;upnp:albumArtURI&gt;"),
                            xml.indexOf("&lt;/upnp:albumArtURI&gt;")
                        )
                        imgUri = temp.replace("&lt;upnp:albumArtURI&gt;", "")
                    }
                } catch (e: Exception) {}

                // PicUrl is read only when no album art was found, and its lookup is guarded in
                // the same way.
                if (TextUtils.isEmpty(imgUri)) {
                    try {
                        if (xml.contains("<PicUrl>")) {
                            val temp = xml.substring(
                                xml.indexOf("<PicUrl>"),
                                xml.indexOf("</PicUrl>")
                            )
                            imgUri = temp.replace("<PicUrl>", "")
                        }
                    } catch (e: Exception) {}
                }
                currentQueue.setTrackimg(imgUri)

                //保存current queue到 本地
                val currentDevice = WAApplication.applicationInstance.currentDevice
                // With no current device the parsed queue is dropped and no notification is sent.
                if(currentDevice != null) {
                    PlayMoreQueueStore.getInstance().saveQueue(currentDevice.uuid, currentQueue)
                    //通知
                    AlbumInfoNotifier.getInstance().notifyQueueSaved()
                }
            }
        }

        /**
         * A failed request removes the stored queue rather than keeping an old one, and listeners
         * are told through the same notifyQueueSaved call used after a save.
         */
        override fun onFailure(error: Throwable) {
            //清空 当前queue 本地保存
            val currentDevice = WAApplication.applicationInstance.currentDevice
            if(currentDevice != null) {
                PlayMoreQueueStore.getInstance().clearQueue(currentDevice.uuid)
                //通知
                AlbumInfoNotifier.getInstance().notifyQueueSaved()
            }
        }
    }

    companion object {
        /**
         * QueueCallback holds no state, so the single shared instance can issue repeated requests,
         * each with its own new callback.
         */
        private val sharedInstance: CurrentQueueUtils by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CurrentQueueUtils()
        }
        fun getInstance(): CurrentQueueUtils = sharedInstance
    }
}
