package com.nd.smartcan.commons.util.dataRelay;

/**
 * Constants of the biz context relay.
 */
public final class BizConstant {
    private BizConstant() {
    }

    /**
     * Marks which step of a page jump a value is meant for; each flag is its own bit.
     */
    public enum BizFlag {
        /**
         * The values are distinct bits (1, 2, 4), so flags combine with |: BEFORE_PAGE |
         * PAGE_RESULT is 5.
         */
        BEFORE_PAGE(1),
        AFTER_PAGE(1 << 1),
        PAGE_RESULT(1 << 2);

        private final int mFlagValue;

        BizFlag(int flagValue) {
            mFlagValue = flagValue;
        }

        public int getFlagValue() {
            return mFlagValue;
        }
    }
}
