package com.nd.conference.bean;

import java.util.List;
import java.util.Map;

/**
 * The conference server's media records answer: {"items":[...]}.
 */
public class MediaRecordRsp {
    /**
     * Public and named to match the answer's items field.
     */
    public List<Map<String, Object>> items;
}
