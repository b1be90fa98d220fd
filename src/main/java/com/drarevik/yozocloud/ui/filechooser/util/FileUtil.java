package com.drarevik.yozocloud.ui.filechooser.util;

/**
 * The file chooser's file helpers: the local-file screens' FileUtil (filters, order, formats, sources).
 */
public class FileUtil extends com.drarevik.yozocloud.ui.file.util.FileUtil {
}
