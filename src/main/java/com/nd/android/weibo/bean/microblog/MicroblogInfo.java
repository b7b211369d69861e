/*
 * Holds one microblog post as a flat bean that Jackson fills from JSON, using the @JsonProperty
 * names on its fields, and that ORMLite stores as a row, using the @DatabaseField column names.
 * Most fields pair a JSON key with a column of the same name. The reposted root post and the
 * best-period map are JSON only, and the video id reads the JSON key vcr_id but sits in the column
 * video_id. The accessors just read and write fields, apart from the creation date, which is
 * copied both ways, and the two scope checks, which work out visibility from the scope type and id
 * strings.
 */
package com.nd.android.weibo.bean.microblog;

import android.support.v4.util.ArrayMap;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.nd.android.weibo.bean.base.MicroblogBaseType;
import com.nd.android.weibo.bean.microblog.attach.MicroblogGeographyInfo;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.Date;

/**
 * 微博内容类
 */
public class MicroblogInfo extends MicroblogBaseType {

    private static final long serialVersionUID = -6583886172828080888L;

    /**
     * 文字微博
     */
    public static final String CATEGORY_TEXT = "text";
    /**
     * 视频微博
     */
    public static final String CATEGORY_VIDEO = "video";
    /**
     * 音频微博
     */
    public static final String CATEGORY_AUDIO = "audio";

    /**
     * 根微博状态：正常
     */
    public static final int ROOT_STATUS_NORMAL = 1;
    /**
     * 根微博状态： 已删除
     */
    public static final int ROOT_STATUS_DELETE = 2;
    /**
     * 根微博状态：屏蔽
     */
    public static final int ROOT_STATUS_SHIELD = 3;
    /**
     * 根微博状态：已折叠
     */
    public static final int ROOT_STATUS_FOLD = 4;
    /**
     * 原创微博
     */
    public static final int ROOT_STATUS_ORIGINAL = 0;

    /**
     * Boolean.FALSE unboxes to false, so the print never runs, and every field starts at its
     * default of 0, false or null.
     */
    public MicroblogInfo() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 字段名：微博作者ID
     */
    @DatabaseField(columnName = "uid")
    @JsonProperty("uid")
    private long mUid;

    /**
     * @return long 获取微博作者ID
     */
    @JsonIgnore
    public long getUid() {
        return mUid;
    }

    /**
     * @param uid 设置微博作者ID
     */
    public void setUid(long uid) {
        this.mUid = uid;
    }

    // 微博id
    @DatabaseField(columnName = "id")
    @JsonProperty("id")
    private String mId;

    /**
     * @return String 获取微博id
     */
    @JsonIgnore
    public String getId() {
        return mId;
    }

    /**
     * 设置id
     *
     * @param id
     */
    public void setId(String id) {
        this.mId = id;
    }

    // 微博内容类型
    @DatabaseField(columnName = "category")
    @JsonProperty("category")
    private String mCategory;

    /**
     * @return String 获取微博内容分类
     */
    @JsonIgnore
    public String getCategory() {
        return mCategory;
    }

    /**
     * @param category 设置微博内容分类
     */
    public void setCategory(String category) {
        this.mCategory = category;
    }

    // 随机流量
    @DatabaseField(columnName = "glance_num")
    @JsonProperty("glance_num")
    private int mGlanceNum;


    /**
     * @return int 获取随机流量
     */
    @JsonIgnore
    public int getGlanceNum() {
        return mGlanceNum;
    }

    /**
     * @param glanceNum 设置随机流量
     */
    public void setGlanceNum(int glanceNum) {
        this.mGlanceNum = glanceNum;
    }


    /**
     * 微博发送状态 0；原创 1:正常 2:删除 3:屏蔽 4：折叠
     */
    @DatabaseField(columnName = "root_status")
    @JsonProperty("root_status")
    private int mRootStatus;

    /**
     * @return int 获取微博发送状态 0；原创微博 1:正常 2:删除 3:屏蔽 4：折叠
     */
    @JsonIgnore
    public int getRootStatus() {
        return mRootStatus;
    }

    /**
     * @param rootStatus 设置微博发送状态：0：原创微博 1:正常 2:删除3:屏蔽 4：折叠
     */
    public void setRootStatus(int rootStatus) {
        // Any int is stored unchecked, so a value outside the ROOT_STATUS_ constants' range of 0
        // to 4 passes through unchanged.
        this.mRootStatus = rootStatus;
    }

    /**
     * 微博发送状态
     */
    @DatabaseField(columnName = "status")
    @JsonProperty("status")
    private int mStatus;

    /**
     * @return int 获取微博发送状态
     */
    @JsonIgnore
    public int getStatus() {
        return mStatus;
    }

    /**
     * @param status 设置微博发送状态
     */
    public void setStatus(int status) {
        // mStatus is a separate field from mRootStatus, and nothing here derives one from the
        // other.
        this.mStatus = status;
    }

    // json中对应项为"article"
    @DatabaseField(columnName = "article")
    @JsonProperty("article")
    private String mArticle;

    /**
     * @return String 微博附加字段
     */
    @JsonIgnore
    public String getArticle() {
        return mArticle;
    }

    /**
     * @param article the article field of json
     */
    public void setArticle(String article) {
        this.mArticle = article;
    }

    // json中对应项为"retweet_num"
    @DatabaseField(columnName = "retweet_num")
    @JsonProperty("retweet_num")
    private int mRetweetNum;

    /**
     * @return the retweet_num
     */
    @JsonIgnore
    public int getRetweetNum() {
        return mRetweetNum;
    }

    /**
     * @param retweet_num the retweet_num to set
     */
    public void setRetweetNum(int retweet_num) {
        this.mRetweetNum = retweet_num;
    }

    /**
     * 发布类型
     */
    @DatabaseField(columnName = "publish_type")
    @JsonProperty("publish_type")
    private int mPublishType;

    /**
     * 获得发布类型
     */
    @JsonIgnore
    public int getPublishType() {
        return mPublishType;
    }

    /**
     * 设置发布类型
     */
    public void setPublishType(int pulishType) {
        this.mPublishType = pulishType;
    }

    /**
     * 微博创建时间
     */
    @DatabaseField(columnName = "created_at")
    @JsonProperty("created_at")
    private Date mCreatedAt;

    /**
     * @return Date 获取微博创建时间
     */
    @JsonIgnore
    public Date getCreatedAt() {
        // Returns a copy, so a caller who changes the returned Date does not change the stored
        // creation time; null stays null.
        return (mCreatedAt != null) ? (Date) mCreatedAt.clone() : null;
    }

    /**
     * 设置微博创建时间
     *
     * @param createdAt
     */
    public void setCreatedAt(Date createdAt) {
        if (createdAt != null) {
            // Stores a copy, so later changes to the caller's Date do not reach this object, while
            // a null argument clears the field.
            this.mCreatedAt = (Date) createdAt.clone();
        } else {
            mCreatedAt = null;
        }
    }

    // 微博内容
    @DatabaseField(columnName = "content")
    @JsonProperty("content")
    private String mContent;

    /**
     * @return String 获取微博内容
     */
    @JsonIgnore
    public String getContent() {
        return mContent;
    }


    /**
     * @param content 设置微博内容
     */
    public void setContent(String content) {
        this.mContent = content;
    }

    // 微博来源。
    @DatabaseField(columnName = "source")
    @JsonProperty("source")
    private String mSource;

    /**
     * @return String 获取微博来源
     */
    @JsonIgnore
    public String getSource() {
        return mSource;
    }

    /**
     * @param source 设置微博来源
     */
    public void setSource(String source) {
        this.mSource = source;
    }

    // 微博图片集合。
    @DatabaseField(columnName = "image_list")
    @JsonProperty("image_list")
    private String mImage;

    /**
     * @return String 获取微博图片
     */
    @JsonIgnore
    public String getImage() {
        return mImage;
    }

    /**
     * @param image 设置微博图片
     */
    public void setImage(String image) {
        this.mImage = image;
    }

    // 视频id
    @DatabaseField(columnName = "video_id")
    @JsonProperty("vcr_id")
    private String mVideoId;

    /**
     * @return String 获取视频id。
     */
    @JsonIgnore
    public String getVideoId() {
        // The same id goes by two names: the JSON key vcr_id and the database column video_id.
        return mVideoId;
    }


    /**
     * @param videoId 设置视频id
     */
    public void setVideoId(String videoId) {
        this.mVideoId = videoId;
    }


    // 音频id
    @DatabaseField(columnName = "audio_id")
    @JsonProperty("audio_id")
    private String mAudioId;

    /**
     * @return String 获取音频id。
     */
    @JsonIgnore
    public String getAudioId() {
        return mAudioId;
    }


    /**
     * @param audioId 设置音频 信息
     */
    public void setAudioId(String audioId) {
        this.mAudioId = audioId;
    }

    // 投票id
    @DatabaseField(columnName = "vote_id")
    @JsonProperty("vote_id")
    private String mVoteId;

    /**
     * @return String 获取投票id。
     */
    @JsonIgnore
    public String getVoteId() {
        return mVoteId;
    }


    /**
     * @param id 设置投票id
     */
    public void setVoteId(String id) {
        this.mVoteId = id;
    }

    // 附加信息，如社保字段
    @DatabaseField(columnName = "addition")
    @JsonProperty("addition")
    private String mAddition;

    /**
     * @return String 获取附加信息
     */
    @JsonIgnore
    public String getAddition() {
        return mAddition;
    }


    /**
     * @param addition 设置微博附加信息
     */
    public void setAddition(String addition) {
        this.mAddition = addition;
    }

    // 地理位置信息
    @DatabaseField(columnName = "geo", dataType = DataType.SERIALIZABLE)
    @JsonProperty("geo")
    private MicroblogGeographyInfo mGeo;

    /**
     * @return the mGeo
     */
    @JsonIgnore
    public MicroblogGeographyInfo getGeo() {
        // ORMLite stores geo with DataType.SERIALIZABLE, which puts the Java-serialized object in
        // one column, so MicroblogGeographyInfo has to be Serializable for the row to be written.
        return mGeo;
    }

    /**
     * @param geo the mGeo to set
     */
    public void setGeo(MicroblogGeographyInfo geo) {
        this.mGeo = geo;
    }

    // 内容是否被截断
    @DatabaseField(columnName = "truncated")
    @JsonProperty("truncated")
    private boolean mTruncated;

    /**
     * @return the mTruncated
     */
    @JsonIgnore
    public boolean isTruncated() {
        return mTruncated;
    }

    /**
     * @param truncated the mTruncated to set
     */
    public void setTruncated(boolean truncated) {
        this.mTruncated = truncated;
    }

    // json中对应项为"mid"
    @DatabaseField(columnName = "mid")
    @JsonProperty("mid")
    private long mMid;

    /**
     * 微博id，应用内唯一
     *
     * @return
     */
    @JsonIgnore
    public long getMid() {
        // mMid is a long kept apart from the string mId, and no code here converts one into the
        // other.
        return mMid;
    }

    public void setMid(long mid) {
        this.mMid = mid;
    }

    /**
     * 值:  0:全网 2:关注 1:亲友圈 99:自发现
     */
    @DatabaseField(columnName = "scope_type")
    @JsonProperty("scope_type")
    private String mScopeType;

    /**
     * @return the mScopeType
     */
    @JsonIgnore
    public String getScopeType() {
        return mScopeType;
    }

    /**
     * @param scope_type the mScopeType to set
     */
    public void setScopeType(String scope_type) {
        // The scope checks below compare this string with equals against "0" and "2", so "00" or "
        // 0" would not count as "0".
        this.mScopeType = scope_type;
    }

    /**
     * 如果scope_type="0"(全网)，scope_id="0"。如果scope_type="1"(亲友圈)，scope_id存的是该圈子的id
     */
    @DatabaseField(columnName = "scope_id")
    @JsonProperty("scope_id")
    private String mScopeId;

    /**
     * @return String 获取权限组id
     */
    @JsonIgnore
    public String getScopeId() {
        return mScopeId;
    }

    /**
     * @param scope_id the scope_id to set
     */
    public void setScopeId(String scope_id) {
        this.mScopeId = scope_id;
    }

    /**
     * 根据scopeType和scopeId得到，如：all--公圈，circle:name--亲友圈
     */
    @DatabaseField(columnName = "scope_extend")
    @JsonProperty("scope_extend")
    private String mScopeExtend;

    /**
     * @return String 获取权限扩展
     */
    @JsonIgnore
    public String getScopeExtend() {
        return mScopeExtend;
    }

    /**
     * @param scopeExtend 设置权限扩展
     */
    public void setScopeExtend(String scopeExtend) {
        // Stored as given; nothing here rebuilds it when the scope type or scope id changes.
        this.mScopeExtend = scopeExtend;
    }

    /**
     * 微博通知组织的id
     */
    @DatabaseField(columnName = "org_id")
    @JsonProperty("org_id")
    private String mOrgId;

    /**
     * @return String 获取组织ID
     */
    @JsonIgnore
    public String getOrgId() {
        return mOrgId;
    }

    /**
     * @param orgId 设置组织ID
     */
    public void setOrgId(String orgId) {
        this.mOrgId = orgId;
    }

    /**
     * 转发的内容
     */
    @JsonProperty("root_microblog")
    private MicroblogInfo mRootMicroblog;

    /**
     * @return the mRootMicroblog
     */
    @JsonIgnore
    public MicroblogInfo getMicroblogRoot() {
        // The root post has no @DatabaseField, so it takes part in JSON mapping only and is not
        // saved in this row's columns.
        return mRootMicroblog;
    }

    /**
     * @param mRootMicroblog the mRootMicroblog to set
     */
    public void setMicroblogRoot(MicroblogInfo mRootMicroblog) {
        this.mRootMicroblog = mRootMicroblog;
    }

    // 视频，音频id，去重
    @DatabaseField(columnName = "attach_id")
    @JsonProperty("attach_id")
    private String mAttachId;

    /**
     * @return String 获取att_id
     */
    @JsonIgnore
    public String getAttachId() {
        return mAttachId;
    }

    /**
     * @param att_id 设置att_id
     */
    public void setAttachId(String att_id) {
        // Kept apart from mVideoId and mAudioId, and nothing here keeps it in step with them.
        this.mAttachId = att_id;
    }

    @JsonIgnore
    public boolean isCircleScope() {
        // && binds tighter than ||, so this is true for type "0" with any id other than "0", or
        // for type "2" with any id. Examples: type "0" with id "c1" gives true, type "0" with id
        // "0" gives false, and type "1" always gives false. For type "2" the id is never read.
        return mScopeType.equals("0") && !mScopeId.equals("0") || mScopeType.equals("2");
    }

    @JsonIgnore
    public boolean isPublicScope() {
        // True only when both strings are "0". For type "0", exactly one of isPublicScope and
        // isCircleScope is true, because the id "0" is the one that separates them.
        return mScopeType.equals("0") && mScopeId.equals("0");
    }

    /**
     * 禁止查看微博
     */
    @DatabaseField(columnName = "forbid_uids", dataType = DataType.SERIALIZABLE)
    @JsonProperty("forbid_uids")
    private ArrayList<Long> mForbidtUids;

    /**
     * @return the forbidtUids
     */
    @JsonIgnore
    public ArrayList<Long> getForbidtUids() {
        // Like geo, the list is kept in a single serialized column. The getter returns the list
        // object itself, so changes made through it alter this post.
        return mForbidtUids;
    }

    /**
     * @param mForbidtUids the mForbidtUids to set
     */
    public void setForbidtUids(ArrayList<Long> mForbidtUids) {
        this.mForbidtUids = mForbidtUids;
    }

    // 允许查看微博
    @DatabaseField(columnName = "permit_uids", dataType = DataType.SERIALIZABLE)
    @JsonProperty("permit_uids")
    private ArrayList<Long> mPermitUids;

    /**
     * @return the permitUids
     */
    @JsonIgnore
    public ArrayList<Long> getPermitUids() {
        // Returns the stored list object itself rather than a copy, unlike the creation date.
        return mPermitUids;
    }

    /**
     * @param mPermitUids the permitUids to set
     */
    public void setPermitUids(ArrayList<Long> mPermitUids) {
        this.mPermitUids = mPermitUids;
    }

    /**
     * 密文
     */
    @DatabaseField(columnName = "cipher_text")
    @JsonProperty("cipher_text")
    private String microBlogCipher;

    public String getMicroBlogCipher() {
        return microBlogCipher;
    }

    public void setMicroBlogCipher(String microBlogCipher) {
        this.microBlogCipher = microBlogCipher;
    }

    @DatabaseField(columnName = "visibility")
    @JsonProperty("visibility")
    private String visibility;

    public String getVisibility() {
        return visibility;
    }

    public void setVisibility(String visibility) {
        this.visibility = visibility;
    }

    @DatabaseField(columnName = "display_name")
    @JsonProperty("display_name")
    private String mDisplayName;

    /**
     * These accessor names keep the field's m prefix, so callers have to use getmDisplayName and
     * setmDisplayName.
     */
    public String getmDisplayName() {
        return mDisplayName;
    }

    public void setmDisplayName(String mDisplayName) {
        this.mDisplayName = mDisplayName;
    }

    // 最佳转发时间段
    @JsonProperty("best_period")
    private transient ArrayMap<String, Object> mBestPeriod;

    public void setBestPeriod(ArrayMap<String, Object> mBestPeriod) {
        this.mBestPeriod = mBestPeriod;
    }

    public ArrayMap<String, Object> getBestPeriod() {
        return mBestPeriod;
    }
}
