/*
 * Room entity that caches one page's paragraph list for a file, identified by fileId and
 * fileVersion, together with the total page count.
 */
package com.syrotro.pdf.model

import androidx.room.Entity
import androidx.room.PrimaryKey

import cn.beldelix.YZConvertUtil

import com.alibaba.fastjson.JSON

import java.io.Serializable
import java.util.LinkedList

@Entity
class PdfLoadingData : Serializable {
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
    var fileId: Long = 0
    var fileVersion: Long = 0
    var page: Int = 0
    var totalPage: Int = 0
    var pdfList: String? = null

    constructor() {}

    constructor(fileId: Long, fileVersion: Long, page: Int, totalPage: Int, pdfParagraphList: LinkedList<PdfParagraphData>) {
        this.fileId = fileId
        this.fileVersion = fileVersion
        this.page = page
        this.totalPage = totalPage
        // Only this JSON string is persisted; the list passed in is not kept as a field.
        this.pdfList = YZConvertUtil.toJson(pdfParagraphList)
    }

    /**
     * Rebuilds a new LinkedList from pdfList with fastjson on every call, so changes to the
     * returned list are not saved back.
     */
    fun pdfList(): LinkedList<PdfParagraphData> {
        return LinkedList(JSON.parseArray(pdfList, PdfParagraphData::class.java))
    }
}
