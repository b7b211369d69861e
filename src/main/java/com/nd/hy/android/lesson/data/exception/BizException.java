package com.nd.hy.android.lesson.data.exception;

/**
 * An error answer of the e-learning API, with the server's error code
 * (e.g. {@code ELEARNING-LEARNING-PROGRESS-API/HANG_UP_FORBIDDEN_FAILED}).
 */
public class BizException extends RuntimeException {
    private final String code;

    /**
     * The message is null when the error answer has none. The code comes straight from the answer.
     */
    public BizException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
