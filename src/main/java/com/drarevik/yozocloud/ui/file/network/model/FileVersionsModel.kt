/*
 * Holds one version entry of a file as an immutable value, with generated equals, hashCode, copy
 * and toString.
 */
package com.drarevik.yozocloud.ui.file.network.model

/**
 * Only committerName, id, time and version lack defaults, so every construction must supply them;
 * all other properties default to null.
 */
data class FileVersionsModel(
    val committer: Long? = null,
    val committerName: String,
    val curStep: Int?=null,
    val delTime: String?=null,
    val deleteByUserId: Int?=null,
    val deleteByUserName: String?=null,
    val evaluationStatus: Int?=null,
    val fileId: Long?=null,
    val fileName: String?=null,
    val fileRefId: Long?=null,
    val fileStatus: Int?=null,
    val id: Int,
    val pdfPassWord: String?=null,
    val sensitiveHitted: Int?=null,
    val size: Int?=null,
    val status: Int?=null,
    val time: Long,
    val trashDepStep: Int?=null,
    val ver: Int?=null,
    val version: Int,
    val versionLog: String?=null
)
