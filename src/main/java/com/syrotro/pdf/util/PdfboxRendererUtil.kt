/*
 * Parses a PDF file with PDFBox into per-page text and image records, stores them through the
 * PdfDataBase DAO, and lays those records out again as screen-sized preview pages. printNewPdf
 * walks the pages from a start index and skips pages already stored for the file id and version.
 * It collects each visible glyph with its graphics state and caches each page-level image bitmap,
 * keeping the returned key. It then inserts every new page record in one batch and reports to the
 * listener. setViewPagerData takes a flat list of type 1 (text) and type 2 (image) paragraphs and
 * flows them top to bottom with a 24dp margin, starting a new preview page whenever the next item
 * would reach the given height.
 */
package com.syrotro.pdf.util

import android.content.Context

import cn.beldelix.YZBaseFileUtil
import cn.beldelix.YZScreenTool

import com.tom_roush.pdfbox.contentstream.operator.color.SetNonStrokingColor
import com.tom_roush.pdfbox.contentstream.operator.color.SetNonStrokingColorN
import com.tom_roush.pdfbox.contentstream.operator.color.SetNonStrokingColorSpace
import com.tom_roush.pdfbox.contentstream.operator.color.SetNonStrokingDeviceCMYKColor
import com.tom_roush.pdfbox.contentstream.operator.color.SetNonStrokingDeviceGrayColor
import com.tom_roush.pdfbox.contentstream.operator.color.SetNonStrokingDeviceRGBColor
import com.tom_roush.pdfbox.contentstream.operator.color.SetStrokingColor
import com.tom_roush.pdfbox.contentstream.operator.color.SetStrokingColorN
import com.tom_roush.pdfbox.contentstream.operator.color.SetStrokingColorSpace
import com.tom_roush.pdfbox.contentstream.operator.color.SetStrokingDeviceCMYKColor
import com.tom_roush.pdfbox.contentstream.operator.color.SetStrokingDeviceGrayColor
import com.tom_roush.pdfbox.contentstream.operator.color.SetStrokingDeviceRGBColor
import com.tom_roush.pdfbox.io.RandomAccessFile
import com.tom_roush.pdfbox.pdfparser.PDFParser
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.graphics.form.PDFormXObject
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject
import com.tom_roush.pdfbox.text.PDFTextStripperByArea
import com.tom_roush.pdfbox.text.TextPosition
import com.syrotro.pdf.activity.PdfLoadingActivity
import com.syrotro.pdf.activity.PdfRendererActivity
import com.syrotro.pdf.db.PdfDataBase
import com.syrotro.pdf.model.PdfLoadingData
import com.syrotro.pdf.model.PdfParagraphData
import com.syrotro.pdf.model.PdfPreviewData
import com.syrotro.pdf.model.PdfTextData

import java.io.File
import java.util.LinkedList

object PdfboxRendererUtil {
    /**
     * Processes pages from the zero-based index page through the last page. pdfName, fileId and
     * fileVersion must be non-null: each !! failure throws inside the try, is only printed by the
     * catch, and no listener callback fires.
     */
    fun printNewPdf(context: Context, fileId: Long?, fileVersion: Long?, page: Int, width: Int, height: Int, pdfName: String?
                    , mOnPdfRenderFinishListener: PdfRendererActivity.OnPdfRenderFinishListener?) {
        // The stripper callback below captures and updates minX and maxX, so they are reset for
        // every page before text is extracted.
        var minX = 0f//每页文字x的最小值
        var maxX = 0f//每页文字x的最大值
        val pdfLoadingDataList = LinkedList<PdfLoadingData>()
        val pdDocument: PDDocument
        val pageSize: Int
        // These are declared outside the try so the finally block can close whatever was opened,
        // even when parsing fails partway through.
        var openedFile: RandomAccessFile? = null
        var openedDocument: PDDocument? = null
        try {

            //获取document对象
            val file = File(pdfName!!)
            val randomAccessFile = RandomAccessFile(file, "r")
            openedFile = randomAccessFile
            val parser = PDFParser(randomAccessFile)
            parser.parse()
            pdDocument = parser.pdDocument
            openedDocument = pdDocument
            pageSize = pdDocument.numberOfPages
            // If page is at or beyond pageSize the loop never runs, and an empty list is still
            // inserted and passed to the finish listener.
            for (i in page until pageSize) {
                val pdfParagraphDataList = LinkedList<PdfParagraphData>()
                val pdfLoadingDao = PdfDataBase.getInstance().pdfLoadingDao()
                // A non-empty result means an earlier call already stored this page for this file
                // id and version. The page is then neither extracted again, reported as progress,
                // nor included in the list given to the finish listener.
                val pdfLoadingData = pdfLoadingDao.getPdfLoadingDataByPage(
                    fileId!!,
                    fileVersion!!,
                    i
                )

                // 已缓存的页跳过
                if (pdfLoadingData != null && pdfLoadingData.isNotEmpty()) {
                    continue
                }
                // minX starts high so the first visible glyph replaces it. A page without visible
                // glyphs keeps minX 10000 and maxX 0 in its stored paragraph.
                minX = 10000f
                maxX = 0f
                val pdfTextDataList = LinkedList<PdfTextData>()

                //获取指定页文件
                val pdPage = pdDocument.getPage(i)

                // Each glyph is recorded after the base class has handled it, together with the
                // graphics state current at that moment, which carries the fill and stroke colors.
                val stripper: PDFTextStripperByArea =
                    object : PDFTextStripperByArea() {
                        override fun processTextPosition(text: TextPosition) {
                            super.processTextPosition(text)
                            val pdGraphicsState = graphicsState
                            val s = text.toString()
                            val trim = s.trim()
                            // Whitespace-only glyphs are dropped and do not affect the x range.
                            // For example, glyphs at x 72, 90 and 540 give minX 72 and maxX 540.
                            if (trim.length > 0) {
                                if (minX > text.x){
                                    minX = text.x
                                }
                                if (maxX < text.x){
                                    maxX = text.x
                                }
                                pdfTextDataList.add(PdfTextData(text, pdGraphicsState))
                            }
                        }
                    }
                // Without these operators, color-setting commands in the content stream would not
                // update graphicsState, so the recorded colors would not follow the page.
                stripper.addOperator(SetStrokingColorSpace())
                stripper.addOperator(SetNonStrokingColorSpace())
                stripper.addOperator(SetStrokingDeviceCMYKColor())
                stripper.addOperator(SetNonStrokingDeviceCMYKColor())
                stripper.addOperator(SetNonStrokingDeviceRGBColor())
                stripper.addOperator(SetStrokingDeviceRGBColor())
                stripper.addOperator(SetNonStrokingDeviceGrayColor())
                stripper.addOperator(SetStrokingDeviceGrayColor())
                stripper.addOperator(SetStrokingColor())
                stripper.addOperator(SetStrokingColorN())
                stripper.addOperator(SetNonStrokingColor())
                stripper.addOperator(SetNonStrokingColorN())
                // Glyphs arrive in reading position rather than content-stream order. Start and
                // end pages are 1-based, so i + 1 limits extraction to the current page. The
                // returned text is discarded because the callback has already filled
                // pdfTextDataList.
                stripper.sortByPosition = true
                stripper.startPage = i + 1
                stripper.endPage = i + 1
                stripper.getText(pdDocument)
                // The single text paragraph (type 1) is added before any image of the page,
                // whatever their positions on the page.
                pdfParagraphDataList.add(PdfParagraphData(1, i, minX,maxX, pdfTextDataList))

                // Image extraction has its own try, so an exception here stops only the remaining
                // images of this page. The page's text is still stored.
                try {
                    val resources = pdPage.resources
                    for (cosName in resources.xObjectNames) {
                        val xObject = resources.getXObject(cosName)
                        if (xObject is PDImageXObject) {
                            val bitmap = xObject.image
                            // The bitmap goes into the loading activity's memory and disk caches.
                            // Only the returned key is kept, in a type 2 paragraph with position
                            // 0,0 and the page's text x range.
                            val key = YZBaseFileUtil.putLoadingPagesBitmapToCache(
                                PdfLoadingActivity.mMemoryCache,
                                PdfLoadingActivity.mDiskCache,
                                bitmap
                            )
                            pdfParagraphDataList.add(
                                PdfParagraphData(
                                    2,
                                    i,
                                    minX,maxX,
                                    0f,
                                    0f,
                                    key
                                )
                            )
                        } else if (xObject is PDFormXObject) {
                            val cosObject = xObject.cosObject.toString()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Each record carries the total page count alongside its own zero-based page
                // index.
                pdfLoadingDataList.add(
                    PdfLoadingData(
                        fileId,
                        fileVersion,
                        i,
                        pageSize,
                        pdfParagraphDataList
                    )
                )

                // Progress uses the zero-based index, so the last page reports pageSize - 1 of
                // pageSize.
                mOnPdfRenderFinishListener?.onPdfRenderProgressListener(i, pageSize)
            }
            pdDocument.close()
            // Everything is inserted in one batch after the loop. An exception on a later page
            // therefore discards pages already extracted in this call, and the next call extracts
            // them again.
            PdfDataBase.getInstance().pdfLoadingDao().insert(pdfLoadingDataList)

            mOnPdfRenderFinishListener?.onPdfRenderFinishListener(pdfLoadingDataList)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Closing in finally releases the file on both the success and failure paths. Errors
            // while closing are only printed.
            try {
                openedDocument?.close()
                openedFile?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Places glyphs left to right from startX and moves to x = margin when the next glyph would
     * not fit or a source line break is detected, advancing y by font size plus margin. Each
     * finished preview page gets the current result size as its index. Page breaks and new lines
     * are decided while handling one item and applied to the next.
     */
    fun setViewPagerData(context: Context, width: Int, height: Int
                         , isVertical: Boolean, fileId: Long, fileVersion: Long = 0,
                         pdfList: LinkedList<PdfParagraphData>): LinkedList<PdfPreviewData> {
        // Three nested lists: glyphs of the current on-screen paragraph, paragraphs of the current
        // preview page, and the finished preview pages that are returned.
        var pdfPreParagraphList = LinkedList<PdfTextData>()
        var pdfAssemblyParagraphDataList = LinkedList<PdfParagraphData>()
        val pdfAssemblyList = LinkedList<PdfPreviewData>()
        // Serves both as page padding and as the gap added between lines and images.
        val margin = YZScreenTool.dp2px(context, 24).toFloat()
        var startY = margin//起始Y
        // On the last element this is not reassigned, so it still holds that element itself from
        // the previous iteration. With a single-element list it stays this empty default.
        var nextParagraph = PdfParagraphData()
        var lastY = 0f
        var startX = 0f//起始x
        var isPageBreak = false// 是否换页
        var isNewLine = false// 是否另起一行
        var isLineBreak = false// 下一项是否换行
        var isWrapped = false// 上一项是否已折行
        pdfList.forEachIndexed { i, next ->
            if (i + 1 != pdfList.size) {
                nextParagraph = pdfList[i + 1]
            }
            if (next.type == 1) {
                // nextText is the next glyph in this paragraph, else the first glyph of a
                // following text paragraph, else an empty PdfTextData whose text is null.
                next.pdfTextList().forEachIndexed { j, text ->
                    val nextText: PdfTextData =
                        if (j + 1 != next.pdfTextList().size) {
                            next.pdfTextList()[j + 1]
                        } else {
                            if (nextParagraph.type == 1 && nextParagraph.pdfTextList().size > 0) {
                                nextParagraph.pdfTextList()[0]
                            } else {
                                PdfTextData()
                            }
                        }

                    //根据下一项的位置判断是否换行
                    if ((j + 1 != next.pdfTextList().size || nextParagraph.type != 2) && nextText.text != null) {
                        if (nextText.y - text.y > 8) {
                            if (nextText.x - 20 < next.minX && text.x + 20 < next.maxX) {
                                isLineBreak = true
                            }
                            if (nextText.x > next.minX) {
                                isLineBreak = true
                            }
                            isNewLine = false
                        } else {
                            isLineBreak = false
                        }
                    } else {
                        // The last glyph before an image, or a glyph with no following glyph,
                        // always ends its line.
                        isLineBreak = true
                    }

                    //当前项的起始坐标
                    if (i == 0 && j == 0) {
                        startX = text.x
                        startY = text.getFontSize() + margin
                        isNewLine = false
                    } else if (isPageBreak) {
                        startX = if (!isNewLine) {
                            margin
                        } else {
                            text.x
                        }
                        startY = text.getFontSize() + margin
                    } else if (isNewLine) {
                        startX = text.x
                        if (!isWrapped) {
                            startY += text.getFontSize() + margin
                        }
                    }

                    //下一项的起始坐标，超出宽度或需要换行时折行
                    var nextX = text.getFontWidth() + startX
                    var nextY: Float
                    if (!(nextText.getFontWidth() + nextX + margin >= width) && !isLineBreak) {
                        nextY = startY
                        isWrapped = false
                    } else {
                        nextX = margin
                        nextY = if (nextText.text != null) {
                            nextText.getFontSize() + startY + margin
                        } else {
                            startY
                        }
                        isWrapped = true
                    }
                    // When this paragraph's last glyph is followed by an image, nextY reserves the
                    // image height plus margin, so the page-break test covers the image too.
                    if (j + 1 == next.pdfTextList().size && (nextParagraph.type == 2 && nextParagraph.bitmap() != null)) {
                        nextY = nextParagraph.bitmap().height + startY + margin
                    }
                    // The flag is applied to the next item, not to the current one.
                    val isNextPageBreak = margin + nextY >= height

                    //加入集合
                    if (isPageBreak) {
                        if (pdfPreParagraphList.size > 0) {
                            pdfAssemblyParagraphDataList.add(
                                PdfParagraphData(
                                    1,
                                    next.page,
                                    next.minX,
                                    next.maxX,
                                    pdfPreParagraphList
                                )
                            )
                            pdfPreParagraphList = LinkedList()
                            pdfPreParagraphList.add(PdfTextData(startX, startY, text))
                        } else {
                            pdfPreParagraphList.add(PdfTextData(startX, startY, text))
                        }
                        if (pdfAssemblyParagraphDataList.size > 0) {
                            pdfAssemblyList.add(
                                PdfPreviewData(
                                    isVertical,
                                    fileId,
                                    fileVersion,
                                    next.page,
                                    pdfAssemblyList.size,
                                    pdfAssemblyParagraphDataList
                                )
                            )
                            pdfAssemblyParagraphDataList = LinkedList()
                        }
                    } else if (isNewLine) {
                        if (pdfPreParagraphList.size > 0) {
                            pdfAssemblyParagraphDataList.add(
                                PdfParagraphData(
                                    1,
                                    next.page,
                                    next.minX,
                                    next.maxX,
                                    pdfPreParagraphList
                                )
                            )
                            pdfPreParagraphList = LinkedList()
                            pdfPreParagraphList.add(PdfTextData(startX, startY, text))
                        } else {
                            pdfPreParagraphList.add(PdfTextData(startX, startY, text))
                        }
                    } else {
                        pdfPreParagraphList.add(PdfTextData(startX, startY, text))
                    }
                    // Hands the decisions and the position computed for this glyph on to the next
                    // one.
                    isPageBreak = isNextPageBreak
                    isNewLine = isLineBreak
                    startY = nextY
                    lastY = startY
                    startX = nextX
                }
            } else {
                // Pending text is flushed first so it stays ahead of the image in reading order.
                if (pdfPreParagraphList.size > 0) {
                    pdfAssemblyParagraphDataList.add(
                        PdfParagraphData(
                            1,
                            next.page,
                            next.minX,
                            next.maxX,
                            pdfPreParagraphList
                        )
                    )
                    pdfPreParagraphList = LinkedList()
                }
                //图片居中位置的x坐标计算
                val imageX = Math.abs(width.toFloat() - next.bitmap()!!.width) / 2
                //图片的y坐标，高度大于页高度时按页高度计算
                val imageY = if (isPageBreak) {
                    margin
                } else if (i == 0) {
                    next.y
                } else {
                    startY - (if (next.bitmap().height > height) height else next.bitmap().height)
                }
                startX = margin
                // lastY is where the next item will start. Text below the image adds its first
                // font size plus margin, and a following image adds its own clamped height plus
                // margin so the break test can see whether it fits.
                if (nextParagraph.type == 1) {
                    if (nextParagraph.pdfTextList().size > 0) {
                        lastY = imageY + (if (next.bitmap().height > height) height else next.bitmap().height) +
                                nextParagraph.pdfTextList()[0].getFontSize() + margin
                    } else {
                        lastY = imageY + (if (next.bitmap().height > height) height else next.bitmap().height)
                    }
                } else if (nextParagraph.bitmap() != null) {
                    lastY = margin + (imageY + (if (next.bitmap().height > height) height else next.bitmap().height) +
                            (if (nextParagraph.bitmap().height > height) height else nextParagraph.bitmap().height))
                }
                val isNextPageBreak: Boolean
                // When the next item would reach the bottom, it starts a new page at the margin.
                if (margin + lastY >= height) {
                    lastY = margin
                    isNextPageBreak = true
                } else {
                    isNextPageBreak = false
                }
                // A break set by the previous item closes the current preview page first, so the
                // image opens the new page.
                if (isPageBreak && pdfAssemblyParagraphDataList.size > 0) {
                    pdfAssemblyList.add(
                        PdfPreviewData(
                            isVertical,
                            fileId,
                            fileVersion,
                            next.page,
                            pdfAssemblyList.size,
                            pdfAssemblyParagraphDataList
                        )
                    )
                    pdfAssemblyParagraphDataList = LinkedList()
                }
                pdfAssemblyParagraphDataList.add(
                    PdfParagraphData(
                        2,
                        next.page,
                        next.minX,
                        next.maxX,
                        imageX,
                        imageY,
                        next.bitmap
                    )
                )
                startY = lastY
                isPageBreak = isNextPageBreak
            }
            // On the last element, leftover text and paragraphs are flushed so the final partial
            // page is returned. An empty pdfList yields an empty result.
            if (i + 1 == pdfList.size) {
                if (pdfPreParagraphList.size > 0) {
                    pdfAssemblyParagraphDataList.add(
                        PdfParagraphData(
                            1,
                            next.page,
                            next.minX,
                            next.maxX,
                            pdfPreParagraphList
                        )
                    )
                }
                if (pdfAssemblyParagraphDataList.size > 0) {
                    pdfAssemblyList.add(
                        PdfPreviewData(
                            isVertical,
                            fileId,
                            fileVersion,
                            next.page,
                            pdfAssemblyList.size,
                            pdfAssemblyParagraphDataList
                        )
                    )
                }
            }
        }
        return pdfAssemblyList
    }
}
