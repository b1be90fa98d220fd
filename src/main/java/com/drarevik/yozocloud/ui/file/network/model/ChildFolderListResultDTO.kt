/*
 * Holds a list of FileInfo items as a single result value.
 */
package com.drarevik.yozocloud.ui.file.network.model

import cn.welrolor.FileInfo

data class ChildFolderListResultDTO(
    val fileArr: List<FileInfo>
)
