/*
 * Uploads the file of a FileMessage and emits that message once with its dentry id set, as one
 * cold RxJava chain that does nothing until subscribed. The first stage builds an UploadRequest
 * with a local path and md5. The next stage adds the session id and remote path from the stored
 * session, and then createUploadTask runs a transmit task until it reaches a final status. After
 * success the uploading flag is cleared and md5 and path are saved before the message is emitted;
 * a failure at any stage ends the chain with onError.
 */
package com.nd.im.module_tm.sdk.upload;

import android.text.TextUtils;

import com.nd.im.module_tm.appFactory.TimerServiceConfig;
import com.nd.im.module_tm.sdk.dao.DbManager;
import com.nd.im.module_tm.sdk.dao.entity.TmSessionEntity;
import com.nd.im.module_tm.sdk.video.FileMessage;
import com.nd.im.module_tm.sdk.util.FileUtils;
import com.nd.smartcan.content.base.authorize.IGetSession;

import java.io.File;
import java.util.UUID;

import nd.sdp.android.im.transmit_sdk.TransmitManager;
import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitStatus;
import nd.sdp.android.im.transmit_sdk.task.interfaces.data.IUploadTaskInfo;
import nd.sdp.android.im.transmit_sdk.task.interfaces.task.IUploadTask;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

public class Uploader {
    public Uploader() {
    }

    /**
     * Arguments are checked at call time, so a null message, or one with neither an md5 nor an
     * existing local file, throws before any Observable is returned.
     */
    public Observable<FileMessage> uploadFile(final FileMessage fileMessage) {
        if (fileMessage == null) {
            throw new IllegalArgumentException("Param fileMessage can not be null.");
        } else if (TextUtils.isEmpty(fileMessage.getMd5()) && !FileUtils.isFileExist(fileMessage.getLocalPath())) {
            throw new IllegalArgumentException("File md5 and localPath can not both invalid.");
        } else {
            return Observable.create(new Observable.OnSubscribe<UploadRequest>() {
                @Override
                public void call(Subscriber<? super UploadRequest> subscriber) {
                    this.prepareUpload(subscriber);
                }

                public void prepareUpload(Subscriber<? super UploadRequest> subscriber) {
                    try {
                        UploadRequest request = new UploadRequest();
                        // With no local file, the message is known by md5 alone and gets a
                        // generated path: for md5 "abc" and no file name, the name is "abc"
                        // followed by a random UUID; otherwise the UUID comes before the file
                        // name.
                        if (!FileUtils.isFileExist(fileMessage.getLocalPath())) {
                            request.localPath = "/sdcard/download/" +
                                    (TextUtils.isEmpty(fileMessage.getFileName()) ?
                                            fileMessage.getMd5() + UUID.randomUUID() :
                                            UUID.randomUUID() + fileMessage.getFileName());
                        } else {
                            request.localPath = fileMessage.getLocalPath();
                        }

                        // The argument check guarantees the local file exists whenever md5 is
                        // empty, so the hash is computed from that file and written back into the
                        // message.
                        if (TextUtils.isEmpty(fileMessage.getMd5())) {
                            String localPath = fileMessage.getLocalPath();
                            File file = new File(localPath);
                            String md5 = FileUtils.getFileMd5(file);
                            fileMessage.setMd5(md5);
                        }

                        // Null when the timer service config is missing.
                        request.serviceName = TimerServiceConfig.getServiceName();
                        request.md5 = fileMessage.getMd5();
                        // Emits exactly one request; an exception from hashing or the config
                        // lookup reaches the subscriber as onError instead of escaping.
                        subscriber.onNext(request);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }

                }
            }).flatMap(new Func1<UploadRequest, Observable<UploadRequest>>() {
                @Override
                public Observable<UploadRequest> call(UploadRequest request) {
                    return this.attachSession(request);
                }

                public Observable<UploadRequest> attachSession(final UploadRequest request) {
                    // The same request object is updated in place with the stored session's id and
                    // path, so later stages see every field filled.
                    return DbManager.INSTANCE.getSessionDao().getSession().map(new Func1<TmSessionEntity, UploadRequest>() {
                        @Override
                        public UploadRequest call(TmSessionEntity entity) {
                            return this.fillSession(entity);
                        }

                        public UploadRequest fillSession(TmSessionEntity tmSessionEntity) {
                            request.sessionId = tmSessionEntity.getSessionId();
                            request.remotePath = tmSessionEntity.getPath();
                            return request;
                        }
                    });
                }
            }).flatMap(new Func1<UploadRequest, Observable<FileMessage>>() {
                @Override
                public Observable<FileMessage> call(UploadRequest request) {
                    return this.startUpload(request);
                }

                public Observable<FileMessage> startUpload(UploadRequest request) {
                    return Uploader.createUploadTask(request).map(new Func1<IUploadTaskInfo, FileMessage>() {
                        @Override
                        public FileMessage call(IUploadTaskInfo iUploadTaskInfo) {
                            return checkResult(iUploadTaskInfo);
                        }

                        public FileMessage checkResult(IUploadTaskInfo iUploadTaskInfo) {
                            // Only SUCCESS and FAIL can arrive, since createUploadTask stops at
                            // the first of them; SUCCESS copies the dentry id, and FAIL becomes an
                            // error of the chain.
                            if (iUploadTaskInfo.getTransmitStatus() == TransmitStatus.SUCCESS) {
                                fileMessage.setDentryId(iUploadTaskInfo.getDentryId());
                            }

                            if (iUploadTaskInfo.getTransmitStatus() == TransmitStatus.FAIL) {
                                throw new RuntimeException("uploadFail ");
                            } else {
                                return fileMessage;
                            }
                        }
                    });
                }
            }).doOnNext(new Action1<FileMessage>() {
                @Override
                public void call(FileMessage fileMessage) {
                    this.onUploaded(fileMessage);
                }

                public void onUploaded(FileMessage fileMessage) {
                    // Runs only after a successful upload, since a failed one has already ended
                    // the chain with an error.
                    fileMessage.setUploading(false);
                }
            }).flatMap(new Func1<FileMessage, Observable<FileMessage>>() {
                @Override
                public Observable<FileMessage> call(FileMessage fileMessage) {
                    return this.saveRecord(fileMessage);
                }

                public Observable<FileMessage> saveRecord(final FileMessage message) {
                    // The message is emitted once for each item the save Observable emits.
                    return DbManager.INSTANCE.getFileDao().saveFile(fileMessage.getMd5(), fileMessage.getLocalPath()).map(new Func1<Void, FileMessage>() {
                        @Override
                        public FileMessage call(Void aVoid) {
                            return this.returnResult(aVoid);
                        }

                        public FileMessage returnResult(Void aVoid) {
                            return message;
                        }
                    });
                }
            });
        }
    }

    public static Observable<IUploadTaskInfo> createUploadTask(final UploadRequest request) {
        // Builds a public upload from the local path to the remote path and passes the md5 to
        // quickTransmitBy. The session callback parses sessionId as a UUID, and UUID.fromString
        // throws IllegalArgumentException for text not in that format.
        final IUploadTask task = TransmitManager.taskBuilder(request.serviceName).forUpload().setPublic()
                .fromPath(request.localPath)
                .toPath(request.remotePath)
                .quickTransmitBy(request.md5)
                .getSessionBy(new IGetSession() {
                    @Override
                    public UUID getSession() {
                        return UUID.fromString(request.sessionId);
                    }
                }).build();
        // Submission is tied to subscription, so the task starts only when the returned Observable
        // is subscribed; a submit exception is rethrown unchecked.
        return task.getBean().asObservable().doOnSubscribe(new Action0() {
            @Override
            public void call() {
                try {
                    task.submit();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }).takeFirst(new Func1<IUploadTaskInfo, Boolean>() {
            @Override
            public Boolean call(IUploadTaskInfo iUploadTaskInfo) {
                return this.isFinished(iUploadTaskInfo);
            }

            public Boolean isFinished(IUploadTaskInfo iUploadTaskInfo) {
                TransmitStatus status = iUploadTaskInfo.getTransmitStatus();
                return status == TransmitStatus.SUCCESS || status == TransmitStatus.FAIL;
            }
        });
    }

    /**
     * Mutable holder passed between the upload stages, each stage filling the fields it knows.
     */
    public static class UploadRequest {
        public String localPath;
        public String remotePath;
        public String md5;
        public String sessionId;
        public String serviceName;

        public UploadRequest() {
        }
    }
}
