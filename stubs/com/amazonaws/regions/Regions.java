// Stand-in for the AWS SDK's Regions enum, with the server kept in the process.
package com.amazonaws.regions;

public enum Regions {
    US_EAST_1,
    US_WEST_2
}
