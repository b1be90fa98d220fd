/*
 * Keeps route path strings as compile-time constants, here the one for the PDF conversion screen.
 */
package cn.drarilia

object ARoutePath {

    //PDF转换
    const val PATH_PdfConvertActivity = "/app/ui/pdf/PdfConvertActivity"
}
