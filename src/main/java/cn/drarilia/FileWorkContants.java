/*
 * Holds fixed string values passed along when moving between screens. They are compile-time
 * constants, so callers get the literal copied in at build time and must be recompiled after a
 * value changes. Matching is on the value, so MYFOCUSFILEACTIVITY carries "FocusFileFragment".
 */
package cn.drarilia;

/**
 * @Description 对于跳转传递过去的固定值放到这里
 */

public class FileWorkContants {
    public static final String FOLDERACTIVITY = "FolderActivity";
    public static final String SEARCHFILEACTIVITY = "SearchFileActivity";
    public static final String TAGSEARCHRESULTACTIVITY = "TagSearchResultActivity";
    public static final String EMAILBOXFILEACTIVITY = "EmailBoxFileActivity";
    public static final String ENTERPRISEPUBACTIVITY = "EnterPrisePubActivity";
    public static final String EMAILBOXLISTACTIVITY = "EmailBoxListActivity";
    public static final String MYFOCUSFILEACTIVITY = "FocusFileFragment";
    public static final String MYFILEFRAGMENT = "MyFileFragment";
    public static final String SHAREFILEFRAGMENT = "ShareFileFragment";
    public static final String SHAREFILEFRAGMENTOTHER = "ShareFileFragmentOther";
    public static final String TEAMFILEFRAGEMENT = "TeamFileFragement";
    public static final String THELASTFRAGMENT = "TheLastFragment";
}
