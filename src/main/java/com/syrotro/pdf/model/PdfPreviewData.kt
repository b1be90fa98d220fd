/*
 * Room entity that caches a paragraph list for a preview page, kept as a JSON string in pdfList.
 */
package com.syrotro.pdf.model

import androidx.room.Entity
import androidx.room.PrimaryKey

import cn.beldelix.YZConvertUtil

import com.alibaba.fastjson.JSON

import java.io.Serializable
import java.util.LinkedList

@Entity
class PdfPreviewData : Serializable {
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
    var page: Int = 0
    var pdfList: String? = null
    var isVertical: Boolean = false
    var fileId: Long = 0
    var fileVersion: Long = 0
    var page2: Int = 0

    constructor() {}

    /**
     * Leaves isVertical false and fileId, fileVersion and page2 at zero, so rows built here carry
     * no file identity.
     */
    constructor(page: Int, pdfParagraphList: LinkedList<PdfParagraphData>) {
        this.page = page
        this.pdfList = YZConvertUtil.toJson(pdfParagraphList)
    }

    constructor(isVertical: Boolean, fileId: Long, fileVersion: Long, page: Int, page2: Int, pdfParagraphList: LinkedList<PdfParagraphData>) {
        this.isVertical = isVertical
        this.fileId = fileId
        this.fileVersion = fileVersion
        this.page = page
        this.page2 = page2
        this.pdfList = YZConvertUtil.toJson(pdfParagraphList)
    }

    /**
     * Parses pdfList with fastjson into a new LinkedList on every call, so edits to the result
     * never reach the stored string.
     */
    fun pdfList(): LinkedList<PdfParagraphData> {
        return LinkedList(JSON.parseArray(pdfList, PdfParagraphData::class.java))
    }
}
