/*
 * Carries one search request's keywords, page index, uuid and paging numbers; keywords, pageIndex,
 * uuid and pageSize are set only by the constructors, while offset and total stay writable from
 * outside.
 */
package com.galsaza.action.unifiedsearch.model

/**
 * 搜索参数
 *
 */

class SearchParams {
    var keywords: String = ""
        private set
    var pageIndex: Int = 0
        private set
    var uuid: String = ""
        private set
    var offset: Int = 0
    var pageSize: Int = 50
        private set
    var total: Int = 0

    /**
     * Leaves offset and total at 0 and pageSize at 50.
     */
    constructor(keywords: String, pageIndex: Int, uuid: String) {
        this.keywords = keywords
        this.pageIndex = pageIndex
        this.uuid = uuid
    }

    constructor(keywords: String, pageIndex: Int, uuid: String, offset: Int, pageSize: Int, total: Int) {
        this.keywords = keywords
        this.pageIndex = pageIndex
        this.uuid = uuid
        this.offset = offset
        this.pageSize = pageSize
        this.total = total
    }

    fun copy(): SearchParams {
        return SearchParams(keywords, pageIndex, uuid, offset, pageSize, total)
    }
}
