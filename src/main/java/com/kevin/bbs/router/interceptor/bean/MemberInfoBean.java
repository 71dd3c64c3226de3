/*
 * Holds nineteen String values with one getter and one setter each, and no validation, defaults or
 * derived values. Counts such as articleNumber are kept as text, so a caller that needs a number
 * must parse it and handle null or non-numeric values itself.
 */
package com.kevin.bbs.router.interceptor.bean;

import app.common.model.BaseModel;

public final class MemberInfoBean extends BaseModel {


    /**
     * Every field starts null and changes only through its own setter; no field depends on
     * another.
     */
    private String articleMoreLink;

    private String articleNumber;

    private String collectionNumber;

    private String commentNumber;

    private String friendNumber;

    private String goldNumber;

    private String newMsgTip;

    private String otherNumber;

    private String scoreNumber;

    private String shortSmsNumber;

    private String spaceLink;

    private String spaceSize;

    private String spaceVersion;

    private String spaceVisiteCount;


    private String totalCount;

    private String upLimit;

    private String userImageLink;

    private String userName;

    private String userType;

    /**
     * Getters return the stored reference as it is, with no fallback when it is null.
     */
    public final String getArticleMoreLink() {
        return this.articleMoreLink;
    }

    public final String getArticleNumber() {
        return this.articleNumber;
    }

    public final String getCollectionNumber() {
        return this.collectionNumber;
    }

    public final String getCommentNumber() {
        return this.commentNumber;
    }

    public final String getFriendNumber() {
        return this.friendNumber;
    }

    public final String getGoldNumber() {
        return this.goldNumber;
    }

    public final String getNewMsgTip() {
        return this.newMsgTip;
    }


    public final String getOtherNumber() {
        return this.otherNumber;
    }

    public final String getScoreNumber() {
        return this.scoreNumber;
    }

    public final String getShortSmsNumber() {
        return this.shortSmsNumber;
    }

    public final String getSpaceLink() {
        return this.spaceLink;
    }

    public final String getSpaceSize() {
        return this.spaceSize;
    }

    public final String getSpaceVersion() {
        return this.spaceVersion;
    }

    public final String getSpaceVisiteCount() {
        return this.spaceVisiteCount;
    }


    public final String getTotalCount() {
        return this.totalCount;
    }

    public final String getUpLimit() {
        return this.upLimit;
    }

    public final String getUserImageLink() {
        return this.userImageLink;
    }

    public final String getUserName() {
        return this.userName;
    }

    public final String getUserType() {
        return this.userType;
    }

    /**
     * Setters accept any value, including null, and overwrite the field without checks.
     */
    public final void setArticleMoreLink( String articleMoreLink) {
        this.articleMoreLink = articleMoreLink;
    }

    public final void setArticleNumber( String articleNumber) {
        this.articleNumber = articleNumber;
    }

    public final void setCollectionNumber( String collectionNumber) {
        this.collectionNumber = collectionNumber;
    }

    public final void setCommentNumber( String commentNumber) {
        this.commentNumber = commentNumber;
    }

    public final void setFriendNumber( String friendNumber) {
        this.friendNumber = friendNumber;
    }

    public final void setGoldNumber( String goldNumber) {
        this.goldNumber = goldNumber;
    }

    public final void setNewMsgTip( String newMsgTip) {
        this.newMsgTip = newMsgTip;
    }

    public final void setOtherNumber( String otherNumber) {
        this.otherNumber = otherNumber;
    }

    public final void setScoreNumber( String scoreNumber) {
        this.scoreNumber = scoreNumber;
    }

    public final void setShortSmsNumber( String shortSmsNumber) {
        this.shortSmsNumber = shortSmsNumber;
    }

    public final void setSpaceLink( String spaceLink) {
        this.spaceLink = spaceLink;
    }

    public final void setSpaceSize( String spaceSize) {
        this.spaceSize = spaceSize;
    }

    public final void setSpaceVersion( String spaceVersion) {
        this.spaceVersion = spaceVersion;
    }

    public final void setSpaceVisiteCount( String spaceVisiteCount) {
        this.spaceVisiteCount = spaceVisiteCount;
    }

    public final void setTotalCount( String totalCount) {
        this.totalCount = totalCount;
    }

    public final void setUpLimit( String upLimit) {
        this.upLimit = upLimit;
    }

    public final void setUserImageLink( String userImageLink) {
        this.userImageLink = userImageLink;
    }

    public final void setUserName( String userName) {
        this.userName = userName;
    }

    public final void setUserType( String userType) {
        this.userType = userType;
    }

}
