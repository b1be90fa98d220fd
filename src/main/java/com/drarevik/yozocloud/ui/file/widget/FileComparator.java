/*
 * Orders FileInfo entries for a file list using one of several sort modes, chosen by an integer
 * that the no-argument constructor reads from the stored "sort_type" preference and the other
 * constructor both uses and saves there. Modes 0, 1 and 2 first group entries as shared folders,
 * then other folders, then everything else, and only within a group compare by modification time,
 * name or size, each in descending order. Modes 3 and 4 skip the grouping and order by recent time
 * or deletion time, newest first.
 */
package com.drarevik.yozocloud.ui.file.widget;

import cn.db.AppCache;
import cn.welrolor.FileInfo;
import cn.beldelix.SpUtils;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class FileComparator implements Comparator<FileInfo> {

    private int mSortType;
    /**
     * Locale-aware collation for names, so text such as Chinese names is ordered by the rules of
     * that locale rather than by raw char codes.
     */
    private Collator collator = Collator.getInstance(Locale.CHINA);

    public FileComparator(){
        // Reads the mode saved by the one-argument constructor, so the last mode chosen there
        // applies to comparators built later.
        mSortType = SpUtils.decodeInt(AppCache.getMv(), "sort_type");
    }
    public FileComparator(int type){
        mSortType = type;
        // Persisting here means a later FileComparator built with the no-argument constructor
        // reuses this mode.
        SpUtils.encode(AppCache.getMv(), "sort_type", type);
    }


    @Override
    public int compare(FileInfo fileInfo_a, FileInfo fileInfo_b){
        // Any mode other than 1 to 4, including a negative or unexpected stored value, falls
        // through to the same ordering as 0.
        switch (mSortType){
            case 0:
                return sortByModifyTimeD(fileInfo_a, fileInfo_b);
            case 1:
                return sortByFileNameD(fileInfo_a, fileInfo_b);
            case 2:
                return sortByFileSizeD(fileInfo_a, fileInfo_b);
            case 3:
                return sortByModifyTimeE(fileInfo_a, fileInfo_b);
            case 4:
                return sortByModifyTimeF(fileInfo_a, fileInfo_b);
            default:
                return sortByModifyTimeD(fileInfo_a, fileInfo_b);

        }

    }

    /**
     * 根据文件修改时间对文件进行排序, 递增
     */
    private int sortByModifyTimeA(FileInfo fileInfo_a, FileInfo fileInfo_b) {
        int j = sortfileType(fileInfo_a,fileInfo_b);
        if (j == -1) {
            return -1;
        } else if (j == 1) {
            return 1;
        }

        if (fileInfo_a.getMtime() > fileInfo_b.getMtime()) {
            return 1;
        } else if (fileInfo_a.getMtime() == fileInfo_b.getMtime()) {
            return 0;
        } else {
            return -1;
        }
    }

    /**
     * 根据文件修改时间对文件进行排序, 递减
     */
    private int sortByModifyTimeD(FileInfo fileInfo_a, FileInfo fileInfo_b) {
        // Grouping decides first: when sortfileType returns -1 or 1 that result is final, and the
        // time comparison below only runs for two entries of the same group.
        int j = sortfileType(fileInfo_a,fileInfo_b);
        if (j == -1) {
            return -1;
        } else if (j == 1) {
            return 1;
        }

        // A larger mtime returns -1, so newer entries come first: mtimes 200 and 100 give -1,
        // putting the 200 entry ahead.
        if (fileInfo_a.getMtime() > fileInfo_b.getMtime()) {
            return -1;
        } else if (fileInfo_a.getMtime() == fileInfo_b.getMtime()) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * 根据文件创建时间对文件进行排序, 递增
     */
    private int sortByCreateTimeA(FileInfo fileInfo_a, FileInfo fileInfo_b) {

        int j = sortfileType(fileInfo_a,fileInfo_b);
        if (j == -1) {
            return -1;
        } else if (j == 1) {
            return 1;
        }


        if (fileInfo_a.getMtime() > fileInfo_b.getMtime()) {
            return 1;
        } else if (fileInfo_a.getMtime() == fileInfo_b.getMtime()) {
            return 0;
        } else {
            return -1;
        }
    }

    /**
     * 根据文件创建时间对文件进行排序, 递减
     */
    private int sortByCreateTimeD(FileInfo fileInfo_a, FileInfo fileInfo_b) {
        int j = sortfileType(fileInfo_a,fileInfo_b);
        if (j == -1) {
            return -1;
        } else if (j == 1) {
            return 1;
        }
        if (fileInfo_a.getCtime() > fileInfo_b.getCtime()) {
            return -1;
        } else if (fileInfo_a.getCtime() == fileInfo_b.getCtime()) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * 根据文件名对文件进行排序, 递增
     */
    private int sortByFileNameA(FileInfo fileInfo_a, FileInfo fileInfo_b) {

        int j = sortfileType(fileInfo_a,fileInfo_b);
        if (j == -1) {
            return -1;
        } else if (j == 1) {
            return 1;
        }
        return collator.getCollationKey(fileInfo_a.getName().toLowerCase()).compareTo(collator.getCollationKey(fileInfo_b.getName().toLowerCase()));
    }

    /**
     * 根据文件名对文件进行排序, 递减
     */
    private int sortByFileNameD(FileInfo fileInfo_a, FileInfo fileInfo_b) {
        int j = sortfileType(fileInfo_a,fileInfo_b);
        if (j == -1) {
            return -1;
        } else if (j == 1) {
            return 1;
        }
        // Negating the collation result reverses alphabetical order; names are lowercased first so
        // case alone does not separate them.
        return -collator.getCollationKey(fileInfo_a.getName().toLowerCase()).compareTo(collator.getCollationKey(fileInfo_b.getName().toLowerCase()));
    }

    /**
     * 根据文件大小对文件进行排序, 递增
     */
    private int sortByFileSizeA(FileInfo fileInfo_a, FileInfo fileInfo_b) {
        int j = sortfileType(fileInfo_a,fileInfo_b);
        if (j == -1) {
            return -1;
        } else if (j == 1) {
            return 1;
        }
        long sizeA = 0;
        long sizeB = 0;
        if (fileInfo_a.getType() == 2){
            sizeA = fileInfo_a.getSize();
        }else {
            sizeA = fileInfo_a.getCurrentVersionSize();
        }
        if (fileInfo_b.getType() == 2){
            sizeB = fileInfo_b.getSize();
        }else {
            sizeB = fileInfo_b.getCurrentVersionSize();
        }
        if (sizeA == 0) sizeA = fileInfo_a.getSize();
        if (sizeB == 0) sizeB = fileInfo_b.getSize();
        if (sizeA > sizeB) {
            return 1;
        } else if (sizeA == sizeB) {
            return 0;
        } else {
            return -1;
        }
    }

    /**
     * 根据文件大小对文件进行排序, 递减
     */
    private int sortByFileSizeD(FileInfo fileInfo_a, FileInfo fileInfo_b) {
        int j = sortfileType(fileInfo_a,fileInfo_b);
        if (j == -1) {
            return -1;
        } else if (j == 1) {
            return 1;
        }
        long sizeA = 0;
        long sizeB = 0;
        // Folders (type 2) are measured by getSize, other entries by getCurrentVersionSize.
        if (fileInfo_a.getType() == 2){
            sizeA = fileInfo_a.getSize();
        }else {
            sizeA = fileInfo_a.getCurrentVersionSize();
        }
        if (fileInfo_b.getType() == 2){
            sizeB = fileInfo_b.getSize();
        }else {
            sizeB = fileInfo_b.getCurrentVersionSize();
        }
        // A zero size falls back to getSize, e.g. a file whose current version size is 0 and whose
        // size is 500 is compared as 500.
        if (sizeA == 0) sizeA = fileInfo_a.getSize();
        if (sizeB == 0) sizeB = fileInfo_b.getSize();
        if (sizeA > sizeB) {
            return -1;
        } else if (sizeA == sizeB) {
            return 0;
        } else {
            return 1;
        }
    }

    private int sortByUnreadD(FileInfo fileInfo_a, FileInfo fileInfo_b) {
        int j = sortfileType(fileInfo_a, fileInfo_b);
        if (j == -1) {
            return -1;
        } else if (j == 1) {
            return 1;
        }
        if (fileInfo_a.getMtime() > fileInfo_b.getMtime()) {
            return -1;
        } else if (fileInfo_a.getMtime() < fileInfo_b.getMtime()) {
            return 1;
        } else {
            if (fileInfo_a.getUnreadFileCount() > fileInfo_b.getUnreadFileCount()) {
                return -1;
            } else if (fileInfo_a.getUnreadFileCount() < fileInfo_b.getUnreadFileCount()) {
                return 1;
            } else {
                if (fileInfo_a.getUnreadFileCount() > fileInfo_b.getUnreadFileCount()) {
                    return -1;
                } else if (fileInfo_a.getUnreadFileCount() == fileInfo_b.getUnreadFileCount()) {
                    return 0;
                } else {
                    return 1;
                }
            }
        }
    }



    /**
     * Ranks each entry 2 for a folder with team mark 2, 1 for any other folder, 0 for anything
     * that is not type 2, and returns -1 when a ranks higher so higher ranks sort first; e.g. a
     * shared folder against a plain file gives 2 > 0 and returns -1.
     */
    private int sortfileType(FileInfo a, FileInfo b){
        int aType = 0;
        int bType = 0;
        if(a.getType() == 2){       //文件夹
            if (2 == a.getTeamMark()){  //共享文件夹
                aType = 2;
            }else {
                aType = 1;
            }
        }
        if(b.getType() == 2){       //文件夹
            if (2 == b.getTeamMark()){  //共享文件夹
                bType = 2;
            }else {
                bType = 1;
            }
        }
        if(aType>bType){
            return -1;
        }else if(aType<bType){
            return 1;
        }else{
            return 0;
        }
    }

    /**
     * 根据文件最近时间对文件进行排序, 递减
     */
    private int sortByModifyTimeE(FileInfo fileInfo_a, FileInfo fileInfo_b) {
        // No grouping here, so folders and files are interleaved purely by recent time, larger
        // first.
        if (fileInfo_a.getRecentTime() > fileInfo_b.getRecentTime()) {
            return -1;
        } else if (fileInfo_a.getRecentTime() == fileInfo_b.getRecentTime()) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * 根据文件删除时间对文件进行排序, 递减
     */
    private int sortByModifyTimeF(FileInfo fileInfo_a, FileInfo fileInfo_b) {
        // Reads the delTime field directly and orders larger deletion times first; grouping by
        // folder type is also skipped.
        long delTimeA = fileInfo_a.delTime;
        long delTimeB = fileInfo_b.delTime;
        if (delTimeA > delTimeB) {
            return -1;
        } else if (delTimeA == delTimeB) {
            return 0;
        } else {
            return 1;
        }
    }

}
