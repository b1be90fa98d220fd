/*
 * Describes a salon session on a file, with one speaker kept both as a Contact and as a numeric
 * id, plus a list of audience contacts. The membership checks compare those ids with UserManager's
 * current user id. The add and remove methods change the audience list in place.
 */
package com.drarevik.yozocloud.model;

import com.drarevik.yozocloud.oldnetwork.presenter.mola.UserManager;

import java.util.ArrayList;
import java.util.List;

public class SalonInfo {
    private String id;
    private String fileId;
    private long speakerId;
    private Contact speaker;
    private String salonId;
    private List<Contact> audiences;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public long getSpeakerId() {
        return speakerId;
    }

    public void setSpeakerId(long speakerId) {
        this.speakerId = speakerId;
    }

    public Contact getSpeaker() {
        return speaker;
    }

    public void setSpeaker(Contact speaker) {
        this.speaker = speaker;
        // Copying speakerId from the contact keeps isCurrentUserSpeaker, which reads only the id,
        // in step with the speaker. The speaker must be non-null.
        this.speakerId = speaker.getId();
    }

    public String getSalonId() {
        return salonId;
    }

    public void setSalonId(String salonId) {
        this.salonId = salonId;
    }

    public List<Contact> getAudiences() {
        return audiences;
    }

    public void setAudiences(List<Contact> audiences) {
        this.audiences = audiences;
    }

    public boolean isCurrentUserSpeaker(){
        boolean isSpeaker = false;
        long currentUserId = UserManager.getCurrentUserId();
        if(speakerId==currentUserId){
            isSpeaker = true;
        }
        return isSpeaker;
    }

    /**
     * Returns true at the first audience member whose id matches the current user, and an empty
     * list gives false.
     */
    public boolean isCurrentUserAudience(){
        boolean isAudience = false;
        long currentUserId = UserManager.getCurrentUserId();
        for(int i=0;i<audiences.size();i++){
            Contact audience = audiences.get(i);
            long id = audience.getId();
            if(id==currentUserId){
                isAudience = true;
                break;
            }
        }
        return isAudience;
    }

    public void addCurrentUserAudience(){
        MolaUser user = UserManager.getInstance().getCurrentUser();
        Contact audience = new Contact();
        audience.setId(user.getUserId());
        audience.setName(user.getName());
        // The list is created lazily on the first add. No duplicate check is made, so a second
        // call adds the same user again.
        if(audiences ==null){
            this.audiences = new ArrayList<Contact>();
            audiences.add(audience);
        }else
            audiences.add(audience);
    }

    public boolean hasMe(){
        return (isCurrentUserAudience()||isCurrentUserSpeaker());
    }

    public void leaveAudience(){
        removeAudienceToSpeaker(UserManager.getCurrentUserId());
    }

    /**
     * Removes only the first contact with the given id and then stops, so the loop never steps
     * over a shifted element. An id with no match leaves the list unchanged.
     */
    public void removeAudienceToSpeaker(long audienceId){
        for(int i=0;i<audiences.size();i++){
            Contact audience = audiences.get(i);
            long id = audience.getId();

            if(id==audienceId){
                audiences.remove(i);
                break;
            }
        }

    }
}
