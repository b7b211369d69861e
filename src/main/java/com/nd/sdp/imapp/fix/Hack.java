package com.nd.sdp.imapp.fix;

/**
 * Marker class that the hotfix guard blocks name as a class literal; it has no members.
 */
public class Hack {
}
