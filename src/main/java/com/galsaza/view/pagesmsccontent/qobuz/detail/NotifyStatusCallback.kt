/*
 * Turns a successful Qobuz load into a status notification: onSuccess ignores the returned items,
 * builds a MessageItem of the constructor's MessageType and passes it to
 * QobuzObervableInstaller.me().notifyQobuzStatus.
 */
package com.galsaza.view.pagesmsccontent.qobuz.detail

import com.galsaza.action.qobuz.QobuzAlbumLoader
import com.galsaza.model.qobuz.QobuzBaseItem
import com.galsaza.model.qobuz.observable.MessageItem
import com.galsaza.model.qobuz.observable.MessageType
import com.galsaza.model.qobuz.observable.QobuzObervableInstaller

class NotifyStatusCallback(private val type: MessageType) : QobuzAlbumLoader.ItemsCallback {
    override fun onSuccess(items: List<QobuzBaseItem>?) {
        val item = MessageItem(type)
        QobuzObervableInstaller.me().notifyQobuzStatus(item)
    }

    override fun onError(e: Throwable?, code: Int) {
        // failures are ignored
    }
}
