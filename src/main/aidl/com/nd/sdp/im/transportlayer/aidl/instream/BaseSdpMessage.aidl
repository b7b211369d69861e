package com.nd.sdp.im.transportlayer.aidl.instream;

parcelable BaseSdpMessage;
