/*
 * Holds one record of file, storage and upload attributes as a single immutable value, with
 * Kotlin's generated equality, hashing, copy and toString.
 */
package cn.welrolor

/**
 * Each of the thirty-one properties is a non-nullable val, so every value must be supplied at
 * construction, and pageSize accepts elements of any type.
 */
data class Data(
    val clickConvert: Boolean,
    val code: Int,
    val committer: String,
    val convertType: String,
    val editionId: Int,
    val enterpriseId: String,
    val fileAbsolutePath: String,
    val fileHash: String,
    val fileId: Long,
    val fileName: String,
    val fileRefId: String,
    val fileSize: String,
    val folderId: String,
    val needConvert: Boolean,
    val owner: String,
    val pageCount: Int,
    val pageSize: List<Any>,
    val path: String,
    val pdfHash: String,
    val pdfPassword: String,
    val secUpload: Boolean,
    val sid: String,
    val sourceType: String,
    val storagePath: String,
    val tag: String,
    val topic: String,
    val uploadToken: String,
    val uuid: String,
    val version: Int,
    val wordHash: String,
    val wordStoragePath: String
)
