// Stand-in for the AWS SDK's AmazonS3Client, with the server kept in the process: one static bucket+key to bytes store for the whole JVM.
package com.amazonaws.services.s3;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.regions.Region;

import java.util.HashMap;
import java.util.Map;

public class AmazonS3Client implements AmazonS3 {

    private static final Map<String, byte[]> objects = new HashMap<>();

    private Region region;

    public AmazonS3Client(CognitoCachingCredentialsProvider credentialsProvider) {
    }

    @Override
    public void setRegion(Region region) {
        this.region = region;
    }

    /** A copy of the stored object's bytes, or null when there is no such object. */
    public static synchronized byte[] getObjectBytes(String bucket, String key) {
        byte[] data = objects.get(bucket + "/" + key);
        return data == null ? null : data.clone();
    }

    public static synchronized void putObjectBytes(String bucket, String key, byte[] data) {
        objects.put(bucket + "/" + key, data.clone());
    }

    /** Removes every object (AmazonDynamoDBClient.reset() calls this). */
    public static synchronized void clearObjects() {
        objects.clear();
    }
}
