/*
 * Declares the message-center Retrofit endpoints: incremental sync from a last-update time,
 * history keyed by a publication time, and a form POST that marks one announcement read. Every
 * call is wrapped in DataObject, whose status, message and content the client inspects. userId and
 * appId go out as long values, and the string arguments are sent as given.
 */
package com.torvenix.sdk.http.api.bmSdkApi;

import com.torvenix.sdk.http.bean.MessageCenter.DataObject;
import com.torvenix.sdk.http.bean.MessageCenter.MsgHistoryContentBean;
import com.torvenix.sdk.http.bean.MessageCenter.MsgSyncContentBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MessageCenterService {

    /**
     * 消息列表
     *
     * @param userId         userId
     * @param appId          appId
     * @param classification 消息类型
     * @param lastTime       上次更新消息时间
     */
    @GET("message/sync")
    Call<DataObject<MsgSyncContentBean>> getMessageSync(@Query("userId") long userId,
                                                        @Query("appId") long appId,
                                                        @Query("announcementClassification") String classification,
                                                        @Query("terminalCode") String terminalCode,
                                                        @Query("lastTime") String lastTime);
    /**
     * 消息历史
     *
     * @param userId          userId
     * @param appId           appId
     * @param classification  消息类型
     * @param publicationTime 发布时间
     * @param terminalCode    terminalCode
     */
    @GET("message/announcement/history")
    Call<DataObject<MsgHistoryContentBean>> getMessageHistory(@Query("userId") long userId,
                                                              @Query("appId") long appId,
                                                              @Query("classification") String classification,
                                                              @Query("terminalCode") String terminalCode,
                                                              @Query("publicationTime") String publicationTime);

    /***
     * 某条消息已读
     * @param id 消息Id
     * @param userId 用户Id
     */

    @FormUrlEncoded
    @POST("message/announcement/read")
    Call<DataObject> markAnnouncementRead(@Field("announcementId") long id,
                                          @Field("userId") long userId);


}
