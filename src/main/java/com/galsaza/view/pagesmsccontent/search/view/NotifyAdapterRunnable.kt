/*
 * Runnable that calls notifyDataSetChanged on the given adapter whenever a Handler runs it.
 */
package com.galsaza.view.pagesmsccontent.search.view

import com.galsaza.view.pagesmsccontent.search.adapter.SearchResultAdapter

internal class NotifyAdapterRunnable(private val adapter: SearchResultAdapter) : Runnable {
    override fun run() {
        adapter.notifyDataSetChanged()
    }
}
