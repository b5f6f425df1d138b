// Stand-in for the AWS SDK's TransferUtility, with the server kept in the process: upload copies the file into the stand-in S3 at once.
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.content.Context;

import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3Client;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

public class TransferUtility {

    private static final AtomicInteger nextId = new AtomicInteger(1);

    public TransferUtility(AmazonS3 s3, Context context) {
    }

    public TransferObserver upload(String bucket, String key, File file) {
        int id = nextId.getAndIncrement();
        try {
            byte[] data = Files.readAllBytes(file.toPath());
            AmazonS3Client.putObjectBytes(bucket, key, data);
            return new TransferObserver(id, TransferState.COMPLETED, data.length, null);
        } catch (IOException e) {
            return new TransferObserver(id, TransferState.FAILED, 0, e);
        }
    }
}
