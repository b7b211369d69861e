/*
 * Adapts one conference participant to the Agora-backed conference manager by creating, attaching
 * and detaching its render view and by starting or stopping its video through that manager.
 * setSuperView builds the view only on the first attach, binding it to local preview for the
 * user's own entry or to remote preview by numeric uid for others. stopRender detaches the view
 * and drops it, so the next attach builds a new one. startMedia and stopMedia keep mVideoState and
 * mVideoAvailable in step with the manager calls, and equality is by user URI.
 */
package com.nd.android.video.agora.bean;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.nd.android.video.agora.manager.impl.AgoraConfManager;
import com.nd.android.video.sdk.model.ParticipantModel;
import com.nd.android.video.util.DebugUtils;

public class AgoraParticipantModel extends ParticipantModel {
	private static final String TAG = "AgoraParticipantModel";
	private AgoraConfManager mConfManager;
	private String ndUserName;
	public AgoraParticipantModel(AgoraConfManager confManager) {
		mConfManager = confManager;
	}

	@Override
	public boolean isVideo() {
		return isVideo;
	}

	@Override
	public void setVideo(boolean bVideo) {
		isVideo = bVideo;
	}

	@Override
	public Boolean isAudioState() {
		return true;
	}

	@Override
	public Boolean isVideoAvailable() {
		return mVideoAvailable;
	}

	@Override
	public Boolean isVideoState() {
		return mVideoState;
	}

	/**
	 * A null container detaches the current view but keeps it for reuse; a non-null container
	 * either gets a new view or the existing one moved in, placed at index 0 so it sits beneath
	 * any other children.
	 */
	@Override
	public void setSuperView(ViewGroup vSuperView) {
		if (vSuperView == null) {
			if (renderView != null) {
				ViewGroup group = (ViewGroup) renderView.getParent();
				if (group != null) {
					group.removeView(renderView);
				}
			}
		} else {
			if (renderView == null) {
				// The container is cleared only when a new view is built, so moving an existing
				// view leaves the other children in place.
				vSuperView.removeAllViews();
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
				renderView = mConfManager.setVideoPlayWnd(params, true);
				if (isMyOwn()) {
					mConfManager.localPreview(renderView, 0);
				} else {
					int uid = 0;
					try {
						// remote participants are addressed by their numeric uid
						uid = Integer.parseInt(getUserUri());
						mConfManager.remotePreview(renderView, 1, uid);
					} catch (NumberFormatException e) {
						e.printStackTrace();
						DebugUtils.loge(DebugUtils.JUSTALK_SDK_ADAPTER, "uid is illegal");
					}
				}
			} else {
				// The view is already attached here, so it returns early instead of removing and
				// re-adding it.
				if (renderView.getParent() == vSuperView) {
					return;
				}
				ViewGroup group = (ViewGroup) renderView.getParent();
				if (group != null) {
					group.removeView(renderView);
				}
			}
			vSuperView.addView(renderView, 0);
		}
	}


	@Override
	public void stopRender() {
		if (renderView != null) {
			ViewGroup group = (ViewGroup) renderView.getParent();
			if (group != null) {
				group.removeView(renderView);
			}
			renderView = null;
		}
	}

	@Override
	public void stopMedia() {
		DebugUtils.logw(DebugUtils.AGOR_SDK_ADAPTER, "stopMedia");
		stopRender();
		if (isMyOwn()) {
			mConfManager.startVideo(false);
			mVideoState = false;
			mVideoAvailable = false;
		} else {
			mConfManager.closePartpVideo(getUserUri());
			mVideoState = false;
			// A remote participant stays marked available after its video is closed, while the
			// local user is marked unavailable.
			mVideoAvailable = true;
		}
	}


	@Override
	public void startMedia() {
		DebugUtils.logw(DebugUtils.AGOR_SDK_ADAPTER, "startMedia");
		if (isMyOwn()) {
			mConfManager.startVideo(true);
		} else {
			mConfManager.openPartpVideo(getUserUri());
		}
		mVideoState = true;
		mVideoAvailable = true;
	}

	@Override
	public boolean equals(Object o) {
		boolean ret = false;
		if (o != null && o instanceof ParticipantModel) {
			ParticipantModel p = (ParticipantModel) o;
			// A match needs the other URI to be non-empty and equal to this one, so a participant
			// with an empty URI equals nothing, not even itself.
			if (!TextUtils.isEmpty(p.getUserUri()) && p.getUserUri().equals(this.getUserUri())) {
				ret = true;
			}
		}
		return ret;
	}

	@Override
	public int hashCode() {
		return super.hashCode();
	}
}
