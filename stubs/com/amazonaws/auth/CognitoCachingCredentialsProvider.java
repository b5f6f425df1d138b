// Stand-in for the AWS SDK's CognitoCachingCredentialsProvider, with the server kept in the process: it signs in to nothing and holds no credentials.
package com.amazonaws.auth;

import android.content.Context;

import com.amazonaws.regions.Regions;

public class CognitoCachingCredentialsProvider {

    public CognitoCachingCredentialsProvider(Context context, String identityPoolId, Regions region) {
    }
}
