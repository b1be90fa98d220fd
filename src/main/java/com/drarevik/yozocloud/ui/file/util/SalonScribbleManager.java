/*
 * Keeps scribble records in memory, grouped into one list per file id, behind a single
 * process-wide instance. Each method takes the same ReentrantLock around its map access, so adds,
 * lookups, page filters and deletions on the map do not interleave.
 */
package com.drarevik.yozocloud.ui.file.util;

import com.drarevik.yozocloud.model.SalonScribbleInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class SalonScribbleManager {
    static SalonScribbleManager instance = null;
    private Lock mLock = new ReentrantLock();
    /**
     * Creates the shared instance lazily on the first call and returns that same instance on later
     * calls.
     */
    public static SalonScribbleManager getInstance(){
        if (instance==null){
            instance = new SalonScribbleManager();
        }
        return instance;
    }
    HashMap<Long,List<SalonScribbleInfo>> mFileScribbleInfos  ;

    public SalonScribbleManager() {
        mFileScribbleInfos = new HashMap<>();
    }

    /**
     * Starts a new list the first time a file id is seen. The put afterwards stores it under that
     * id; for an existing list it stores the same object again.
     */
    public void addScribbleInFile(SalonScribbleInfo info,Long fileId){
        mLock.lock();
        List<SalonScribbleInfo> scribbleInfos = mFileScribbleInfos.get(fileId);
        if (scribbleInfos==null){
            scribbleInfos = new ArrayList<>();
        }
        scribbleInfos.add(info);
        mFileScribbleInfos.put(fileId,scribbleInfos);
        mLock.unlock();
    }
    /**
     * Returns the map's own list, not a copy, or null when the file has no scribbles.
     */
    public List<SalonScribbleInfo> getSalonScribbleInfoByFileId(Long fileId){
        List<SalonScribbleInfo> scribbleInfos ;
        mLock.lock();
        scribbleInfos = mFileScribbleInfos.get(fileId);
        mLock.unlock();
        return scribbleInfos;
    }
    /**
     * Always returns a fresh list, which is empty when the file is unknown. For example, scribbles
     * on pages 0, 2 and 2, asked for page 2, give the last two in insertion order.
     */
    public List<SalonScribbleInfo> getSalonScribbleInfoByFileIdInPageIndex(Long fileId,int pageIndex){
        mLock.lock();
        List<SalonScribbleInfo> scribbleInPageIndex = new ArrayList<>();
        List<SalonScribbleInfo> scribbleInfos = mFileScribbleInfos.get(fileId);
        if (scribbleInfos != null && scribbleInfos.size()>0){
            for (int i=0;i<scribbleInfos.size();i++){
                if (scribbleInfos.get(i).getPageIndex()==pageIndex){
                    scribbleInPageIndex.add(scribbleInfos.get(i));
                }
            }
        }
        mLock.unlock();
        return scribbleInPageIndex;
    }
    public void clearAllSalonScribbleInfos(){
        mLock.lock();
        mFileScribbleInfos.clear();
        mLock.unlock();
    }
    public void clearSalonScribbleInfosByFileId(Long fileId){
        mLock.lock();
        mFileScribbleInfos.remove(fileId);
        mLock.unlock();
    }
    /**
     * Removes only the first record whose scribble id equals the given one; any later matches
     * stay. The re-put stores the same list object again.
     */
    public void deleteScibbleInfoByScribbleIdInFile(String scribbleId, Long fileId){
        mLock.lock();
        List<SalonScribbleInfo> scribbleInfos = mFileScribbleInfos.get(fileId);
        if (scribbleInfos != null && scribbleInfos.size()>0){
            boolean needUpdate = false;
            for (Iterator<SalonScribbleInfo> iterator = scribbleInfos.iterator();iterator.hasNext();){
                SalonScribbleInfo info = iterator.next();
                if (info.getScribbleId().equals(scribbleId)){
                    iterator.remove();
                    needUpdate = true;
                    break;
                }
            }
            if (needUpdate){
                mFileScribbleInfos.put(fileId,scribbleInfos);
            }
        }
        mLock.unlock();
    }
}
