/*
 * Declares queries on the preview table, where rows are chosen by fileId, fileVersion and the
 * isVertical flag and then selected by page, counted, read as an offset window, or narrowed to the
 * row with the highest page2.
 */
package com.syrotro.pdf.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.syrotro.pdf.model.PdfPreviewData;

import java.util.List;

@Dao
public interface PdfPreviewDao {
    @Insert
    void insert(PdfPreviewData pdfPreviewData);
    @Insert
    void insert(List<PdfPreviewData> pdfPreviewDataList);
    /**
     * Deletes the file's rows for all versions and both isVertical values.
     */
    @Query("delete from pdfpreviewdata where fileId =:fileId")
    void clearByFileId(long fileId);

    /**
     * 获取渲染面板数据
     *
     * @param isVertical
     * @param fileId
     * @param fileVersion
     * @param page
     */
    @Query("select * from pdfpreviewdata where fileId=:fileId and fileVersion=:fileVersion and isVertical=:isVertical and page=:page")
    List<PdfPreviewData> getListPage(boolean isVertical, long fileId, long fileVersion, int page);

    /**
     * 获取 页数
     *
     * @param fileId
     * @param fileVersion
     * @param isVertical
     */
    @Query("select count(1) from pdfPreviewData where fileId=:fileId and fileVersion=:fileVersion and isVertical=:isVertical")
    int getListPageSize(long fileId, long fileVersion, boolean isVertical);


    /**
     * 获取 渲染中页行数
     * @param isVertical
     * @param fileId
     * @param fileVersion
     * @param page
     */
    @Query("select count(1) from pdfpreviewdata where fileId=:fileId and fileVersion=:fileVersion and isVertical=:isVertical and page=:page" )
    int getListPageSize(boolean isVertical, long fileId, long fileVersion, int page);
    /**
     * 获取渲染面板数据
     *
     * @param isVertical
     * @param fileId
     * @param fileVersion
     * @param index
     */
    @Query("select * from pdfpreviewdata where fileId=:fileId and fileVersion=:fileVersion and isVertical=:isVertical limit 3 offset :index")
    List<PdfPreviewData> getListWithFileVersion(boolean isVertical, long fileId, long fileVersion, int index) ;

    /**
     * Returns up to size matching rows, starting at the zero-based offset index. For example,
     * index 6 with size 3 gives the 7th to 9th matches, and an offset past the end gives an empty
     * list. The overload above fixes size at 3.
     */
    @Query("select * from pdfpreviewdata where fileId=:fileId and fileVersion=:fileVersion and isVertical=:isVertical limit :size offset :index")
    List<PdfPreviewData> getListWithFileVersion(boolean isVertical, long fileId, long fileVersion, int index, int size) ;

    /**
     * Picks the matching row with the largest page2; the query finds no row when nothing matches,
     * and the method then returns null.
     */
    @Query("select * from pdfpreviewdata where fileId=:fileId and fileVersion=:fileVersion and isVertical=:isVertical order by page2 desc limit 1")
    PdfPreviewData getFinallyOne(boolean isVertical, long fileId, long fileVersion);
}
