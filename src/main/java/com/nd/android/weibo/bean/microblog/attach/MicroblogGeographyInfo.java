package com.nd.android.weibo.bean.microblog.attach;

import java.util.LinkedHashMap;

/**
 * A post's location ({@code geo}) with the keys the server sends; serialisable for the
 * SERIALIZABLE column.
 */
public class MicroblogGeographyInfo extends LinkedHashMap<String, Object> {
    /**
     * Kept fixed so values already stored in the column still deserialise.
     */
    private static final long serialVersionUID = 1L;
}
