package com.nd.android.smartcan.network;

/**
 * An outgoing HTTP request whose headers the header hooks rebuild.
 */
public class NetworkRequest {
}
