package com.nd.android.video.sdk.event;

import com.nd.android.video.sdk.model.ParticipantModel;

/**
 * This class use to listen conference event.
 *
 */
public interface IConfEvent {

    /**
     * 当前用户离线后，msdp会再c平台尝试重新登录，但平台不能保证能成功，重新登录后平台会下发该消息
     */
    public void onNetLossMustBeExit();
    /**
     * The current attendance switch mode.
     *
     * @param confMode : The current mode(video mode or audio mode).
     */
    public void onConfModeChangedEvent(int confMode);

    /**
     * A participant join in conference.
     *
     * @param pListPn The participant join in conference.
     */
    public void onPartpJoinedEvent(ParticipantModel pListPn);

    /**
     * A participant exit from conference.
     *
     * @param p the participant exit from conference.
     */
    public void onPartpLeaveEvent(ParticipantModel p);

    /**
     * A Participant change it state.
     *
     * @param p the participant change it state.
     */
    public void onPartpStatusChangedEvent(ParticipantModel p);

    /**
     * Exit from conference.
     *
     * @param cause The conference.
     */
    public void onLeaveConfEvent(String cause);

    /**
     * Invite a partp result event.
     *
     * @param statusCode The result status of invite.
     */
    public void onPartpInviteEvent(int statusCode);

    /**
     * A participant mute or unmute local video stream.
     *
     * @param p      The participant mute or unmute local video stream.
     * @param enable whether mute or unmute local video stream.
     */
    public void onPartpMuteVideoEvent(ParticipantModel p, boolean enable);

    /**
     * whether create a conference succed or other.
     *
     * @param status the status of create conference result.
     * @param confID the confID which be created.
     * @param token  the toke which be created for this conference.
     */

    public interface ICreatConf {

        /**
         * The confID and token are only meaningful when status reports success.
         */
        public void onCreatConfEvent(int status, String confID, String token);
    }

    /**
     * Callback for the result of joining a conference.
     */

    public interface IJoinConf {

        /**
         * The status is the only result given; no conference id is passed back.
         */
        public void onJoinConfEvent(int status);
    }

    /**
     * The first remote video is decoded callback.
     *
     * @param participantModel the participant
     */
    public void onFirstRemoteVideoDecoded(ParticipantModel participantModel);

}
