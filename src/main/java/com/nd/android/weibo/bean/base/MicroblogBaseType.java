package com.nd.android.weibo.bean.base;

import java.io.Serializable;

/**
 * Base of the weibo beans: serialisable, so beans travel in intents and SERIALIZABLE columns.
 */
public class MicroblogBaseType implements Serializable {
    /**
     * A fixed serialVersionUID keeps stored or passed beans readable after compatible changes.
     * Changing it breaks reading older data.
     */
    private static final long serialVersionUID = 1L;
}
