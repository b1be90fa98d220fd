/*
 * Holds one conversion option and derives from its fields a PDF check and a map of ConvertBean
 * entries keyed by format.
 */
package com.syrotro.pdf.model

import com.syrotro.pdf.model.AppliactionJsonBean.ConvertBean

import java.io.Serializable
import java.util.HashMap

class PdfPopData(name: String, loge: Int, var convertType: Int, var type: Int, var iconType: Int, var fileKey: String) :
        Serializable {
    var name: String? = name
    var loge: Int? = loge
    var fileId: Long = 0
    val isPdfToFile: Boolean
        get() = if (name!!.subSequence(0, 3) == "PDF") true else false

    fun getConvert(): Map<String, ConvertBean> {
        val convert = HashMap<String, ConvertBean>()
        // iconType 8 gives three fixed entries; any other value gives one pdf entry, e.g. type 5
        // and convertType 10 give ConvertBean(5, 10).
        if (iconType == 8) {
            convert["pdf"] = ConvertBean(17, 77)
            convert["word"] = ConvertBean(25, 69)
            convert["ppt"] = ConvertBean(24, 69)
        } else {
            convert["pdf"] = ConvertBean(type, convertType)
        }
        return convert
    }

}
