/*
 * Orders FileInfo entries for a file list using layered rules that each sortBy method repeats.
 * Entries stuck on top come first, newest stick time first. Then directories come before files,
 * and only then does a per-method key decide, such as modify time, name, size or unread counts.
 * compare picks the method from mSortType, which comes from the "sort_type" preference or from the
 * constructor argument. Types 0, 1 and 2 give modify time, name and size, each descending, and any
 * other value falls back to modify time descending. The stuck-on-top and directory checks return
 * early, so the chosen key never places an unstuck entry above a stuck one or a file above a
 * directory.
 */
package com.drarevik.yozocloud.ui.old.widget;

import android.content.SharedPreferences;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.YoZoApplication;
import com.drarevik.yozocloud.model.FileInfo;

import java.text.CollationKey;
import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class FileComparator implements Comparator<FileInfo> {

    /**
     * Selects the branch in compare; only 0, 1 and 2 have their own cases, and every other value
     * sorts like 0.
     */
    private int mSortType;

    /**
     * Reads the saved choice under "sort_type"; when none is stored the fallback is the
     * R.id.file_sort_by_unRead_d resource id, which compare handles like any other int, so unless
     * it equals 0, 1 or 2 it gives modify time descending.
     */
    public FileComparator() {
        SharedPreferences preferences = YoZoApplication.getDefaultPreference();
        mSortType = preferences.getInt("sort_type", R.id.file_sort_by_unRead_d);
    }

    /**
     * Takes the type from the caller instead of the preference and also hands it to
     * YoZoApplication.setSortType, which the no-argument constructor does not do.
     */
    public FileComparator(int type) {
        mSortType = type;
        YoZoApplication.setSortType(mSortType);
    }

    /**
     * A negative result lists lhs first. Example with type 2: two unstuck files whose current
     * version sizes are 300 and 800 give 1 for (300, 800), so the 800-byte file is listed first.
     */
    @Override
    public int compare(FileInfo lhs, FileInfo rhs) {
        switch (mSortType) {
            case 0:
                return sortByModifyTimeD(lhs, rhs);
            case 1:
                return sortByFileNameD(lhs, rhs);
            case 2:
                return sortByFileSizeD(lhs, rhs);
            default:
                return sortByModifyTimeD(lhs, rhs);
        }
    }

    /**
     * Ascending counterpart of sortByModifyTimeD: after the same stuck-on-top and directory steps,
     * the older last modify time sorts first.
     */
    private int sortByModifyTimeA(FileInfo lhs, FileInfo rhs) {
        int lstickOnTopFalag = lhs.isStickOnTop() ? 1 : 0;
        int rstickOnTopFalag = rhs.isStickOnTop() ? 1 : 0;
        if (lstickOnTopFalag > rstickOnTopFalag) {
            return -1;
        } else if (lstickOnTopFalag < rstickOnTopFalag) {
            return 1;
        }
        if (lstickOnTopFalag == 1) {
            if (lhs.getStickTime() > rhs.getStickTime()) {
                return -1;
            } else if (lhs.getStickTime() == rhs.getStickTime()) {
                return 0;
            } else {
                return 1;
            }
        }
        int sortfileType = sortfileType(lhs, rhs);
        if (sortfileType == -1) {
            return -1;
        } else if (sortfileType == 1) {
            return 1;
        }
        if (lhs.getLastModifyTime() > rhs.getLastModifyTime())
            return 1;
        else if (lhs.getLastModifyTime() == rhs.getLastModifyTime())
            return 0;
        else
            return -1;
    }

    private int sortByModifyTimeD(FileInfo lhs, FileInfo rhs) {
        // The stuck flag becomes 0 or 1, so a stuck entry (1) against an unstuck one (0) returns
        // -1 and is placed first.
        int lstickOnTopFalag = lhs.isStickOnTop() ? 1 : 0;
        int rstickOnTopFalag = rhs.isStickOnTop() ? 1 : 0;
        if (lstickOnTopFalag > rstickOnTopFalag) {
            return -1;
        } else if (lstickOnTopFalag < rstickOnTopFalag) {
            return 1;
        }

        // Both flags match here. For two stuck entries the stick time alone decides, larger first,
        // and equal stick times return 0 without checking type or modify time; stick times 200 and
        // 100 give -1, so the 200 entry leads.
        if (lstickOnTopFalag == 1) {
            if (lhs.getStickTime() > rhs.getStickTime()) {
                return -1;
            } else if (lhs.getStickTime() == rhs.getStickTime()) {
                return 0;
            } else {
                return 1;
            }
        }

        // Directories go ahead of files; the modify time decides only when both are the same kind.
        int sortfileType = sortfileType(lhs, rhs);
        if (sortfileType == -1) {
            return -1;
        } else if (sortfileType == 1) {
            return 1;
        }
        // A larger last modify time returns -1, so the most recently modified entry comes first.
        if (lhs.getLastModifyTime() > rhs.getLastModifyTime())
            return -1;
        else if (lhs.getLastModifyTime() == rhs.getLastModifyTime())
            return 0;
        else
            return 1;
    }

    private int sortByCreateTimeA(FileInfo lhs, FileInfo rhs) {
        int lstickOnTopFalag = lhs.isStickOnTop() ? 1 : 0;
        int rstickOnTopFalag = rhs.isStickOnTop() ? 1 : 0;
        if (lstickOnTopFalag > rstickOnTopFalag) {
            return -1;
        } else if (lstickOnTopFalag < rstickOnTopFalag) {
            return 1;
        }

        if (lstickOnTopFalag == 1) {
            if (lhs.getStickTime() > rhs.getStickTime()) {
                return -1;
            } else if (lhs.getStickTime() == rhs.getStickTime()) {
                return 0;
            } else {
                return 1;
            }
        }
        int sortfileType = sortfileType(lhs, rhs);
        if (sortfileType == -1) {
            return -1;
        } else if (sortfileType == 1) {
            return 1;
        }
        if (lhs.getLastModifyTime() > rhs.getLastModifyTime())
            return 1;
        else if (lhs.getLastModifyTime() == rhs.getLastModifyTime())
            return 0;
        else
            return -1;
    }

    /**
     * Same steps as sortByModifyTimeD, but the final key is getCreateTime, newest first.
     */
    private int sortByCreateTimeD(FileInfo lhs, FileInfo rhs) {
        int lstickOnTopFalag = lhs.isStickOnTop() ? 1 : 0;
        int rstickOnTopFalag = rhs.isStickOnTop() ? 1 : 0;
        if (lstickOnTopFalag > rstickOnTopFalag) {
            return -1;
        } else if (lstickOnTopFalag < rstickOnTopFalag) {
            return 1;
        }

        if (lstickOnTopFalag == 1) {
            if (lhs.getStickTime() > rhs.getStickTime()) {
                return -1;
            } else if (lhs.getStickTime() == rhs.getStickTime()) {
                return 0;
            } else {
                return 1;
            }
        }

        int sortfileType = sortfileType(lhs, rhs);
        if (sortfileType == -1) {
            return -1;
        } else if (sortfileType == 1) {
            return 1;
        }
        if (lhs.getCreateTime() > rhs.getCreateTime())
            return -1;
        else if (lhs.getCreateTime() == rhs.getCreateTime())
            return 0;
        else
            return 1;
    }

    /**
     * One Collator for Locale.CHINA serves both name comparisons, so names follow that locale's
     * collation rules rather than raw char values.
     */
    private Collator collator = Collator.getInstance(Locale.CHINA);

    /**
     * Name order ascending after the shared stuck-on-top and directory steps.
     */
    private int sortByFileNameA(FileInfo lhs, FileInfo rhs) {
        int lstickOnTopFalag = lhs.isStickOnTop() ? 1 : 0;
        int rstickOnTopFalag = rhs.isStickOnTop() ? 1 : 0;

        if (lstickOnTopFalag > rstickOnTopFalag) {
            return -1;
        } else if (lstickOnTopFalag < rstickOnTopFalag) {
            return 1;
        }

        if (lstickOnTopFalag == 1) {
            if (lhs.getStickTime() > rhs.getStickTime()) {
                return -1;
            } else if (lhs.getStickTime() == rhs.getStickTime()) {
                return 0;
            } else {
                return 1;
            }
        }

        int sortfileType = sortfileType(lhs, rhs);
        if (sortfileType == -1) {
            return -1;
        } else if (sortfileType == 1) {
            return 1;
        }

        // Names are lowercased before collation, so case differences alone do not change the
        // order; each call builds fresh collation keys for both names.
        CollationKey collationKey1 = collator.getCollationKey(lhs.getFileName().toString().toLowerCase());
        CollationKey collationKey2 = collator.getCollationKey(rhs.getFileName().toString().toLowerCase());
        return collationKey1.compareTo(collationKey2);
    }

    private int sortByFileNameD(FileInfo lhs, FileInfo rhs) {
        int lstickOnTopFalag = lhs.isStickOnTop() ? 1 : 0;
        int rstickOnTopFalag = rhs.isStickOnTop() ? 1 : 0;
        if (lstickOnTopFalag > rstickOnTopFalag) {
            return -1;
        } else if (lstickOnTopFalag < rstickOnTopFalag) {
            return 1;
        }

        if (lstickOnTopFalag == 1) {
            if (lhs.getStickTime() > rhs.getStickTime()) {
                return -1;
            } else if (lhs.getStickTime() == rhs.getStickTime()) {
                return 0;
            } else {
                return 1;
            }
        }

        int sortfileType = sortfileType(lhs, rhs);
        if (sortfileType == -1) {
            return -1;
        } else if (sortfileType == 1) {
            return 1;
        }
        CollationKey collationKey1 = collator.getCollationKey(lhs.getFileName().toString().toLowerCase());
        CollationKey collationKey2 = collator.getCollationKey(rhs.getFileName().toString().toLowerCase());
        // Negating the ascending result gives name order descending, which is what sort type 1
        // uses.
        return -collationKey1.compareTo(collationKey2);
    }


    /**
     * Size ascending after the shared steps, using the same size choice as sortByFileSizeD.
     */
    private int sortByFileSizeA(FileInfo lhs, FileInfo rhs) {
        int lstickOnTopFalag = lhs.isStickOnTop() ? 1 : 0;
        int rstickOnTopFalag = rhs.isStickOnTop() ? 1 : 0;
        if (lstickOnTopFalag > rstickOnTopFalag) {
            return -1;
        } else if (lstickOnTopFalag < rstickOnTopFalag) {
            return 1;
        }

        if (lstickOnTopFalag == 1) {
            if (lhs.getStickTime() > rhs.getStickTime()) {
                return -1;
            } else if (lhs.getStickTime() == rhs.getStickTime()) {
                return 0;
            } else {
                return 1;
            }
        }

        int sortfileType = sortfileType(lhs, rhs);
        if (sortfileType == -1) {
            return -1;
        } else if (sortfileType == 1) {
            return 1;
        }

        long a = lhs.isDir() ? lhs.getFileSize() : lhs.getCurrentVersionSize();
        long b = rhs.isDir() ? rhs.getFileSize() : rhs.getCurrentVersionSize();
        if (a == 0) a = lhs.getFileSize();
        if (b == 0) b = rhs.getFileSize();
        if (a > b)
            return 1;
        else if (a == b)
            return 0;
        else
            return -1;
    }

    private int sortByFileSizeD(FileInfo lhs, FileInfo rhs) {
        int lstickOnTopFalag = lhs.isStickOnTop() ? 1 : 0;
        int rstickOnTopFalag = rhs.isStickOnTop() ? 1 : 0;
        if (lstickOnTopFalag > rstickOnTopFalag) {
            return -1;
        } else if (lstickOnTopFalag < rstickOnTopFalag) {
            return 1;
        }

        if (lstickOnTopFalag == 1) {
            if (lhs.getStickTime() > rhs.getStickTime()) {
                return -1;
            } else if (lhs.getStickTime() == rhs.getStickTime()) {
                return 0;
            } else {
                return 1;
            }
        }

        int sortfileType = sortfileType(lhs, rhs);
        if (sortfileType == -1) {
            return -1;
        } else if (sortfileType == 1) {
            return 1;
        }

        // Directories are measured by getFileSize and files by getCurrentVersionSize.
        long a = lhs.isDir() ? lhs.getFileSize() : lhs.getCurrentVersionSize();
        long b = rhs.isDir() ? rhs.getFileSize() : rhs.getCurrentVersionSize();
        // A zero size falls back to getFileSize; a file whose current version size is 0 and whose
        // file size is 500 is compared as 500.
        if (a == 0) a = lhs.getFileSize();
        if (b == 0) b = rhs.getFileSize();
        // A larger size returns -1, so the biggest entry is listed first.
        if (a > b)
            return -1;
        else if (a == b)
            return 0;
        else
            return 1;
    }

    /**
     * After the shared steps it orders by last modify time newest first, then by more unread
     * files, then by more unread comments, and returns 0 only when all three tie.
     */
    private int sortByUnreadD(FileInfo lhs, FileInfo rhs) {
        int lstickOnTopFalag = lhs.isStickOnTop() ? 1 : 0;
        int rstickOnTopFalag = rhs.isStickOnTop() ? 1 : 0;
        if (lstickOnTopFalag > rstickOnTopFalag) {
            return -1;
        } else if (lstickOnTopFalag < rstickOnTopFalag) {
            return 1;
        }

        if (lstickOnTopFalag == 1) {
            if (lhs.getStickTime() > rhs.getStickTime()) {
                return -1;
            } else if (lhs.getStickTime() == rhs.getStickTime()) {
                return 0;
            } else {
                return 1;
            }
        }

        int sortfileType = sortfileType(lhs, rhs);
        if (sortfileType == -1) {
            return -1;
        } else if (sortfileType == 1) {
            return 1;
        }
        if (lhs.getLastModifyTime() > rhs.getLastModifyTime()) {
            return -1;
        } else if (lhs.getLastModifyTime() < rhs.getLastModifyTime()) {
            return 1;
        }

        if (lhs.getUnreadFileCount() > rhs.getUnreadFileCount()) {
            return -1;
        } else if (lhs.getUnreadFileCount() < rhs.getUnreadFileCount()) {
            return 1;
        }

        if (lhs.getUnreadedCommentCount() > rhs.getUnreadedCommentCount())
            return -1;
        else if (lhs.getUnreadedCommentCount() == rhs.getUnreadedCommentCount())
            return 0;
        else
            return 1;
    }

    /**
     * Returns -1 when only lhs is a directory, 1 when only rhs is, and 0 when both or neither are;
     * callers return the nonzero values at once.
     */
    private int sortfileType(FileInfo lhs, FileInfo rhs) {
        int lfileType = lhs.isDir() ? 1 : 0;
        int rfileType = rhs.isDir() ? 1 : 0;
        if (lfileType > rfileType) {
            return -1;
        } else if (lfileType < rfileType) {
            return 1;
        }
        return 0;
    }
}
