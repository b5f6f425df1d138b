// Stand-in for the AWS SDK's TransferState enum, with the server kept in the process.
package com.amazonaws.mobileconnectors.s3.transferutility;

public enum TransferState {
    IN_PROGRESS,
    COMPLETED,
    FAILED
}
