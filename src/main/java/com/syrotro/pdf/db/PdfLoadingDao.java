/*
 * Declares the reads and writes on the loading table; each is filtered by fileId, and most also by
 * fileVersion and page.
 */
package com.syrotro.pdf.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.syrotro.pdf.model.PdfLoadingData;

import java.util.List;

@Dao
public interface PdfLoadingDao {
    @Insert
    void insert(PdfLoadingData pdfLoadingData);
    @Insert
    void insert(List<PdfLoadingData> pdfLoadingDataList);
    /**
     * Returns the number of rows updated; 0 means nothing matched, and no row is created in that
     * case.
     */
    @Query("update pdfLoadingData set pdfList=:pdfParagraphData where fileId=:fileId and fileVersion=:fileVersion and page=:page")
    int updatePdfLoadingDataByPage(long fileId, long fileVersion, int page, String pdfParagraphData);
    /**
     * Removes the file's rows for every version.
     */
    @Query("delete from pdfLoadingData where fileId =:fileId")
    void clearByFileId(long fileId);


    /**
     * 获取 总页数
     *
     * @param fileId
     * @param fileVersion
     */
    @Query("select count(1) from pdfLoadingData where fileId=:fileId and fileVersion=:fileVersion")
    int getListPageSize(long fileId, long fileVersion);


    /**
     * Returns an empty list when no row matches.
     */
    @Query("select * from pdfLoadingData where fileId=:fileId and fileVersion=:fileVersion")
    List<PdfLoadingData> getPdfLoadingData(long fileId, long fileVersion);

    @Query("select * from pdfLoadingData where fileId=:fileId and fileVersion=:fileVersion and page=:page")
    List<PdfLoadingData> getPdfLoadingDataByPage(long fileId, long fileVersion, int page);

}
