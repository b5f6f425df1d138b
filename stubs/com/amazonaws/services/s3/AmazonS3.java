// Stand-in for the AWS SDK's AmazonS3 interface, with the server kept in the process.
package com.amazonaws.services.s3;

import com.amazonaws.regions.Region;

public interface AmazonS3 {

    void setRegion(Region region);
}
