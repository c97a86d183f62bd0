/*
 * Plain data holder for a post: ids, title, type, public flag, start and end dates, status and an
 * outside source type, each with a getter and setter and no checks.
 */
package com.ixvenor.EOP.shimao.model;

/**
 * 帖子
 */
public class Note {

    /**
     * Id is a boxed Long, so it can be null when unset, unlike GroupId and CreateUserId, which
     * default to 0.
     */
    private Long Id;
    private long GroupId;
    private long CreateUserId;
    private String Title;
    private String NoteType;
    /**
     * IsPublic is an int, not a boolean, and nothing here limits its values.
     */
    private int IsPublic;
    /**
     * Dates are kept as plain strings and are never parsed or checked here.
     */
    private String StartDate;
    private String EndDate;
    private String Status;
    private String OutSourceType;

    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        Id = id;
    }

    public long getGroupId() {
        return GroupId;
    }

    public void setGroupId(long groupId) {
        GroupId = groupId;
    }

    public long getCreateUserId() {
        return CreateUserId;
    }

    public void setCreateUserId(long createUserId) {
        CreateUserId = createUserId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getNoteType() {
        return NoteType;
    }

    public void setNoteType(String noteType) {
        NoteType = noteType;
    }

    public int getIsPublic() {
        return IsPublic;
    }

    public void setIsPublic(int isPublic) {
        IsPublic = isPublic;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getOutSourceType() {
        return OutSourceType;
    }

    public void setOutSourceType(String outSourceType) {
        OutSourceType = outSourceType;
    }
}
