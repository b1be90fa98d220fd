/*
 * Looks up per-task statistics in a ConvertTime object and sorts file suffixes into conversion
 * categories. For a numeric task type, both lookup methods pick the same list getter, reading
 * element 0 as the conversion time and element 1 as the original file size, so each list is
 * expected to hold at least two entries in that order. Every result is also written to a public
 * static field before it is returned, so those fields hold the latest value for all callers. An
 * input that matches no branch returns whatever the previous call left there.
 */
package com.syrotro.pdf.util;

import com.syrotro.pdf.model.ConvertTime;

public class GetPdfConvertStatusUtil {

    /**
     * Last value computed by getConvertTime; starts at 0 and keeps its value when a later call
     * matches no task type.
     */
    public static int mConvertTime;
    /**
     * Last value computed by getConvertFileSize, carried over between calls in the same way as
     * mConvertTime.
     */
    public static int mConvertFileSize;
    /**
     * Last category key from getConvertFileKey; null until a suffix first matches a case.
     */
    public static String mConvertSuffix;

    /**
     * PDF转换业务耗时
     *
     * @param tasktype
     * @param ConvertTime
     * @return
     */
    public static int getConvertTime(int tasktype, ConvertTime ConvertTime) {
        // Each task type number selects one getter; for example tasktype 2 reads getWord2pdf(),
        // and if that list is [1500, 20480] the method stores and returns 1500. Numbers without a
        // branch, such as 10, 13, 14 or 20 to 23, leave mConvertTime untouched.
        if (tasktype == 1) {
            // A null list means there are no statistics for this task, and it is reported as 0; an
            // empty list is not checked, and get(0) would throw IndexOutOfBoundsException.
            if (ConvertTime.getPdf2word() == null) {
                mConvertTime = 0;
            } else {
                // Index 0 holds the time; getConvertFileSize reads index 1 of the same list.
                mConvertTime = ConvertTime.getPdf2word().get(0);
            }

        } else if (tasktype == 2) {
            if (ConvertTime.getWord2pdf() == null) {
                mConvertTime = 0;
            } else {
                mConvertTime = ConvertTime.getWord2pdf().get(0);
            }

        } else if (tasktype == 3) {
            if (ConvertTime.getPdf2ppt() == null) {
                mConvertTime = 0;
            } else {
                mConvertTime = ConvertTime.getPdf2ppt().get(0);
            }

        } else if (tasktype == 4) {
            if (ConvertTime.getPpt2pdf() == null) {
                mConvertTime = 0;
            } else {
                mConvertTime = ConvertTime.getPpt2pdf().get(0);
            }

        } else if (tasktype == 5) {
            if (ConvertTime.getPdf2excel() == null) {
                mConvertTime = 0;
            } else {
                mConvertTime = ConvertTime.getPdf2excel().get(0);
            }

        } else if (tasktype == 6) {
            if (ConvertTime.getExcel2pdf() == null) {
                mConvertTime = 0;
            } else {
                mConvertTime = ConvertTime.getExcel2pdf().get(0);
            }

        } else if (tasktype == 7) {
            if (ConvertTime.getPdf2pic() == null) {
                mConvertTime = 0;
            } else {
                mConvertTime = ConvertTime.getPdf2pic().get(0);
            }

        } else if (tasktype == 8) {
            if (ConvertTime.getPdf2html() == null) {
                mConvertTime = 0;
            } else {
                mConvertTime = ConvertTime.getPdf2html().get(0);
            }

        } else if (tasktype == 9) {
            if (ConvertTime.getPdfaddstain() == null) {
                mConvertTime = 0;
            } else {
                mConvertTime = ConvertTime.getPdfaddstain().get(0);
            }

        } else if (tasktype == 11) {
            // Task type 10 has no branch, so the chain jumps from 9 to 11.
            if (ConvertTime.getPdfmerge() == null) {
                mConvertTime = 0;
            } else {
                mConvertTime = ConvertTime.getPdfmerge().get(0);
            }

        } else if (tasktype == 12) {
            if (ConvertTime.getPdfsplit() == null) {
                mConvertTime = 0;
            } else {
                mConvertTime = ConvertTime.getPdfsplit().get(0);
            }

        } else if (tasktype == 15) {
            if (ConvertTime.getPic2pdf() == null) {
                mConvertTime = 0;
            } else {
                mConvertTime = ConvertTime.getPic2pdf().get(0);
            }

        } else if (tasktype == 16) {
            if (ConvertTime.getPdfaddpages() == null) {
                mConvertTime = 0;
            } else {
                mConvertTime = ConvertTime.getPdfaddpages().get(0);
            }

        } else if (tasktype == 17) {
            if (ConvertTime.getPdf2lpng() == null) {
                mConvertTime = 0;
            } else {
                mConvertTime = ConvertTime.getPdf2lpng().get(0);
            }

        } else if (tasktype == 18) {
            if (ConvertTime.getPdfdecrypt() == null) {
                mConvertTime = 0;
            } else {
                mConvertTime = ConvertTime.getPdfdecrypt().get(0);
            }

        } else if (tasktype == 19) {
            if (ConvertTime.getPdfencrypt() == null) {
                mConvertTime = 0;
            } else {
                mConvertTime = ConvertTime.getPdfencrypt().get(0);
            }

        } else if (tasktype == 24) {
            if (ConvertTime.getPptLongPic() == null) {
                mConvertTime = 0;
            } else {
                mConvertTime = ConvertTime.getPptLongPic().get(0);
            }

        } else if (tasktype == 25) {
            if (ConvertTime.getWordLongPic() == null) {
                mConvertTime = 0;
            } else {
                mConvertTime = ConvertTime.getWordLongPic().get(0);
            }

        }
        // Returns the shared field, which is still 0 if no call has matched a branch yet.
        return mConvertTime;
    }

    /**
     * 原始文件大小, 用于统计单位文件大小转换耗时
     *
     * @param tasktype
     * @param ConvertTime
     * @return
     */
    public static int getConvertFileSize(int tasktype, ConvertTime ConvertTime) {
        // Uses the same task type mapping as getConvertTime but reads index 1; for example, a
        // getPdf2excel() list of [900, 51200] with tasktype 5 gives 51200.
        if (tasktype == 1) {
            if (ConvertTime.getPdf2word() == null) {
                // A null list yields a size of 0, matching the 0 time that getConvertTime returns
                // for the same task.
                mConvertFileSize = 0;
            } else {
                mConvertFileSize = ConvertTime.getPdf2word().get(1);
            }

        } else if (tasktype == 2) {
            if (ConvertTime.getWord2pdf() == null) {
                mConvertFileSize = 0;
            } else {
                mConvertFileSize = ConvertTime.getWord2pdf().get(1);
            }

        } else if (tasktype == 3) {
            if (ConvertTime.getPdf2ppt() == null) {
                mConvertFileSize = 0;
            } else {
                mConvertFileSize = ConvertTime.getPdf2ppt().get(1);
            }

        } else if (tasktype == 4) {
            if (ConvertTime.getPpt2pdf() == null) {
                mConvertFileSize = 0;
            } else {
                mConvertFileSize = ConvertTime.getPpt2pdf().get(1);
            }

        } else if (tasktype == 5) {
            if (ConvertTime.getPdf2excel() == null) {
                mConvertFileSize = 0;
            } else {
                mConvertFileSize = ConvertTime.getPdf2excel().get(1);
            }

        } else if (tasktype == 6) {
            if (ConvertTime.getExcel2pdf() == null) {
                mConvertFileSize = 0;
            } else {
                mConvertFileSize = ConvertTime.getExcel2pdf().get(1);
            }

        } else if (tasktype == 7) {
            if (ConvertTime.getPdf2pic() == null) {
                mConvertFileSize = 0;
            } else {
                mConvertFileSize = ConvertTime.getPdf2pic().get(1);
            }

        } else if (tasktype == 8) {
            if (ConvertTime.getPdf2html() == null) {
                mConvertFileSize = 0;
            } else {
                mConvertFileSize = ConvertTime.getPdf2html().get(1);
            }

        } else if (tasktype == 9) {
            if (ConvertTime.getPdfaddstain() == null) {
                mConvertFileSize = 0;
            } else {
                mConvertFileSize = ConvertTime.getPdfaddstain().get(1);
            }

        } else if (tasktype == 11) {
            if (ConvertTime.getPdfmerge() == null) {
                mConvertFileSize = 0;
            } else {
                mConvertFileSize = ConvertTime.getPdfmerge().get(1);
            }

        } else if (tasktype == 12) {
            if (ConvertTime.getPdfsplit() == null) {
                mConvertFileSize = 0;
            } else {
                mConvertFileSize = ConvertTime.getPdfsplit().get(1);
            }

        } else if (tasktype == 15) {
            if (ConvertTime.getPic2pdf() == null) {
                mConvertFileSize = 0;
            } else {
                mConvertFileSize = ConvertTime.getPic2pdf().get(1);
            }

        } else if (tasktype == 16) {
            if (ConvertTime.getPdfaddpages() == null) {
                mConvertFileSize = 0;
            } else {
                mConvertFileSize = ConvertTime.getPdfaddpages().get(1);
            }

        } else if (tasktype == 17) {
            if (ConvertTime.getPdf2lpng() == null) {
                mConvertFileSize = 0;
            } else {
                mConvertFileSize = ConvertTime.getPdf2lpng().get(1);
            }

        } else if (tasktype == 18) {
            if (ConvertTime.getPdfdecrypt() == null) {
                mConvertFileSize = 0;
            } else {
                mConvertFileSize = ConvertTime.getPdfdecrypt().get(1);
            }

        } else if (tasktype == 19) {
            if (ConvertTime.getPdfencrypt() == null) {
                mConvertFileSize = 0;
            } else {
                mConvertFileSize = ConvertTime.getPdfencrypt().get(1);
            }

        } else if (tasktype == 24) {
            if (ConvertTime.getPptLongPic() == null) {
                mConvertFileSize = 0;
            } else {
                mConvertFileSize = ConvertTime.getPptLongPic().get(1);
            }

        } else if (tasktype == 25) {
            if (ConvertTime.getWordLongPic() == null) {
                mConvertFileSize = 0;
            } else {
                mConvertFileSize = ConvertTime.getWordLongPic().get(1);
            }

        }
        // An unmatched task type returns the size left by the previous call.
        return mConvertFileSize;
    }

    /**
     * 按文件后缀, 拼接转换item数组key
     *
     * @param mSuffix
     * @return
     */
    public static String getConvertFileKey(String mSuffix) {
        // Matching is exact and case-sensitive, so "PDF" or ".pdf" matches no case; a null suffix
        // makes the String switch throw NullPointerException.
        switch (mSuffix) {
            case "pdf":
                // PDF stays its own key, while the other suffixes collapse into word, excel, ppt
                // or image.
                mConvertSuffix = "pdf";
                break;
            case "doc":
            case "docx":
            case "dot":
            case "dotx":
            case "docm":
            case "dotm":
                mConvertSuffix = "word";
                break;
            case "xls":
            case "xlsx":
            case "xlt":
            case "xltx":
            case "xlsm":
            case "xltm":
            // csv is grouped with the spreadsheet formats, so it gets the excel key.
            case "csv":
                mConvertSuffix = "excel";
                break;
            case "ppt":
            case "pptx":
            case "pot":
            case "potx":
            case "pptm":
            case "potm":
                mConvertSuffix = "ppt";
                break;
            case "bmp":
            case "jpg":
            case "gif":
            case "png":
            case "jpeg":
            case "tif":
                mConvertSuffix = "image";
                break;
        }
        // There is no default branch, so an unknown suffix such as "txt" leaves mConvertSuffix as
        // it was and returns the previous key, or null if no suffix has matched before.
        return mConvertSuffix;
    }
}
