/*
 * Copies one Java stack frame into a Parcelable so an exception's frames can reach another
 * process. The public constructor takes the four values from a StackTraceElement. The private
 * constructor is shared with the CREATOR, which reads class name, method name, file name and line
 * number in the order writeToParcel writes them. NotificationDispatcher.onExceptionHappened builds
 * one of these per frame.
 */
package com.nd.sdp.im.transportlayer.aidl.outstream;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A stack frame of a transport-layer exception, carried to the core layer.
 */
public class TStackTraceElement implements Parcelable {
    private final String className;
    private final String methodName;
    private final String fileName;
    private final int lineNumber;

    public TStackTraceElement(StackTraceElement element) {
        // The file name can be null when the frame has no source information. The line number is
        // negative when unknown, and -2 for a native method.
        this(element.getClassName(), element.getMethodName(), element.getFileName(), element.getLineNumber());
    }

    private TStackTraceElement(String className, String methodName, String fileName, int lineNumber) {
        this.className = className;
        this.methodName = methodName;
        this.fileName = fileName;
        this.lineNumber = lineNumber;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(className);
        dest.writeString(methodName);
        dest.writeString(fileName);
        dest.writeInt(lineNumber);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TStackTraceElement> CREATOR = new Creator<TStackTraceElement>() {
        @Override
        public TStackTraceElement createFromParcel(Parcel in) {
            // Arguments evaluate left to right, so the three strings and the int are read in write
            // order.
            return new TStackTraceElement(in.readString(), in.readString(), in.readString(), in.readInt());
        }

        @Override
        public TStackTraceElement[] newArray(int size) {
            return new TStackTraceElement[size];
        }
    };

    public String getClassName() {
        return className;
    }

    public String getMethodName() {
        return methodName;
    }

    public String getFileName() {
        return fileName;
    }

    public int getLineNumber() {
        return lineNumber;
    }
}
